/*
 * Shows each points-record group as a fixed month label above a nested NoScrollListView. One
 * IntegralRecordChildAdapter, built once in the constructor over the same list, is set on every
 * row's nested list, so all groups show the same child rows.
 */
package com.garsano.xitianxia.section.info.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.widget.NoScrollListView;
import com.garsano.xitianxia.section.info.model.IntegralRecordModel;

import java.util.List;

/**
 * @category 积分记录
 */
public class IntegralRecordAdapter extends
		CommonAdapter<IntegralRecordModel> {
	private IntegralRecordChildAdapter childAdapter;

	public IntegralRecordAdapter(Context context,
			List<IntegralRecordModel> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
		// Shared by every row and created once, not on each bind.
		childAdapter = new IntegralRecordChildAdapter(mContext, mDatas, R.layout.view_integral_record_child_item);
	}

	@Override
	public void convert(ViewHolder helper, IntegralRecordModel item,
			int position) {
		((TextView) helper.getView(R.id.tvMonth)).setText("12日");
		((NoScrollListView) helper.getView(R.id.nslv)).setAdapter(childAdapter);

	}
	

}
