/*
 * Binds the artist-session list. getCount is not overridden, so the row count comes from
 * CommonAdapter, and convert sets no views for any model.
 */
package com.garsano.xitianxia.section.index.adapter;

import android.content.Context;

import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.index.model.MinkaveListModel;

import java.util.List;

/**
 * 首页 名家专场 的 adapter
 */
public class MinkaveListAdapter extends CommonAdapter<MinkaveListModel> {

	public MinkaveListAdapter(Context mContext, List<MinkaveListModel> mDatas, int layoutId) {
		super(mContext, mDatas, layoutId);
	}

	@Override
	public void convert(ViewHolder helper, MinkaveListModel item, int position) {
	}
}
