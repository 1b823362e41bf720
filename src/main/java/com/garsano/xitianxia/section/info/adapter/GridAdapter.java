/*
 * Backs a grid of image thumbnails in two modes chosen by type. In mode 0 it shows local paths
 * through ImageLoader plus a trailing add-picture tile, up to nine cells. In mode 1 it shows
 * server images by turning each entry into a URL with ApiConfig.getImageUrl and loading it with
 * AsyncImageLoader. The list is held by reference, so changes the caller makes appear after
 * notifyDataSetChanged or setData.
 */
package com.garsano.xitianxia.section.info.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.marco.ApiConfig;
import com.garsano.xitianxia.general.util.AsyncImageLoader;
import com.garsano.xitianxia.general.widget.imageselect.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 上传图片Adapter
 */
public class GridAdapter extends BaseAdapter {

	private Activity mContext;
	private ImageLoader mImageLoader;

	/**
	 * Stores the caller's list itself, not a copy, and leaves the grid in mode 0.
	 */
	public GridAdapter(Activity context, ArrayList<String> arrayList) {
		mContext = context;
		tempSelectBitmap = arrayList;
		mImageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
	}

	public GridAdapter(Activity context, ArrayList<String> arrayList, int type) {
		mContext = context;
		tempSelectBitmap = arrayList;
		this.type = type;
		mImageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
	}

	/**
	 * Field initializers run before any constructor body, so the three-argument constructor's
	 * value replaces this default, and the constructors' list assignment replaces the empty list
	 * declared below.
	 */
	private int type = 0;// 默认是0,不是查看; 1是查看图片

	public void setData(ArrayList<String> arrayList) {
		tempSelectBitmap = arrayList;
		notifyDataSetChanged();
	}

	private List<String> tempSelectBitmap = new ArrayList<String>();

	@Override
	public int getCount() {
		// Nine entries cap the grid at nine cells with no add tile; otherwise mode 0 adds one cell
		// for that tile. Example: 3 paths in mode 0 give 4 cells, with position 3 as the add tile;
		// in mode 1 they give 3 cells.
		return tempSelectBitmap.size() == 9 ? 9
				: (type == 0 ? tempSelectBitmap.size() + 1 : tempSelectBitmap
						.size());
	}

	@Override
	public Object getItem(int position) {
		// Returns no item and a fixed id, so only positions identify cells.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflates only when no recycled view is passed in, caching the ImageView in the tag so
		// later binds skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_gridview_item, null);
			viewHolder.ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (type == 0) {// 上传图片
			// A position equal to the list size is the extra add tile counted by getCount.
			if (position == tempSelectBitmap.size()) {
				viewHolder.ivPic.setVisibility(View.VISIBLE);
				viewHolder.ivPic.setImageDrawable(mContext.getResources()
						.getDrawable(R.drawable.icon_addpic_unfocused));
			} else {
				mImageLoader.loadImage(tempSelectBitmap.get(position),
						viewHolder.ivPic);
			}

		} else {// 查看图片
			if (position == tempSelectBitmap.size()) {
				viewHolder.ivPic.setImageDrawable(mContext.getResources()
						.getDrawable(R.drawable.icon_addpic_unfocused));
				viewHolder.ivPic.setVisibility(View.GONE);
			} else {
				AsyncImageLoader.setAsynAvatarImages(viewHolder.ivPic,
						ApiConfig.getImageUrl(tempSelectBitmap.get(position)));
			}
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView ivPic;
	}
}
