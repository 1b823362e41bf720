/*
 * Generic list adapter that gets a row from ViewHolder, reusing the recycled row's holder when one
 * is passed in. It hands the holder, the item and the position to the subclass's convert.
 */
package com.garsano.xitianxia.general.commonadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用适配器：子类只需实现 convert。
 * getCount 可被子类改成固定数目，超出数据的位置 item 为 null
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mDatas;
	protected int layoutId;

	public CommonAdapter(Context context, List<T> mDatas, int layoutId) {
		this.mContext = context;
		this.mDatas = mDatas;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		// Positions past the end of the data return null, so convert must handle a null item when
		// getCount is overridden to report more rows than there is data.
		return position < mDatas.size() ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId);
		convert(holder, getItem(position), position);
		return holder.getConvertView();
	}

	public abstract void convert(ViewHolder helper, T item, int position);
}
