/*
 * Fills the nested list of a points-record group with three rows of fixed day, item name and
 * points text. getCount returns 3 whatever the list holds, and convert ignores the item.
 */
package com.garsano.xitianxia.section.info.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.info.model.IntegralRecordModel;

import java.util.List;

public class IntegralRecordChildAdapter extends
		CommonAdapter<IntegralRecordModel> {

	public IntegralRecordChildAdapter(Context context,
			List<IntegralRecordModel> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public void convert(ViewHolder helper, IntegralRecordModel item,
			int position) {
		((TextView) helper.getView(R.id.tvDay)).setText("25日");
		((TextView) helper.getView(R.id.tvName)).setText("商品abcdemadadjakjdjkadjka");
		((TextView) helper.getView(R.id.tvIntegral)).setText("+120");
	}

}
