/*
 * Renders one row holding a picture grid. Each bind creates a fresh GridAdapter over mSelectPath
 * and attaches it to the row's GridView. Because the grid keeps a reference to that same list,
 * paths the caller adds to mSelectPath show up once the grid redraws.
 */
package com.garsano.xitianxia.section.info.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.GridView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.info.model.CommentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 发表评价
 */
public class CommentAdapter extends CommonAdapter<CommentModel> {
	public ArrayList<String> mSelectPath = new ArrayList<String>();
	private GridAdapter adapter;

	public CommentAdapter(Context context, List<CommentModel> mDatas,
			int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public int getCount() {
		// One row regardless of how many CommentModel items are supplied.
		return 1;
	}

	@Override
	public void convert(ViewHolder helper, CommentModel item, int position) {

		adapter = new GridAdapter((Activity) mContext, mSelectPath);
		GridView gridView = helper.getView(R.id.picGridview);
		gridView.setAdapter(adapter);
	}

	public void setAdapter() {

	}
}
