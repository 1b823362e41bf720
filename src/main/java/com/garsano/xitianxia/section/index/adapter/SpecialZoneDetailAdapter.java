/*
 * Fills four special-sale goods cells with a name, a price and a struck-through original price.
 */
package com.garsano.xitianxia.section.index.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.index.model.SpecialZoneDetailModel;

import java.util.List;

/**
 * 特卖专场 详情 的 adapter
 */
public class SpecialZoneDetailAdapter extends CommonAdapter<SpecialZoneDetailModel> {

	public SpecialZoneDetailAdapter(Context mContext, List<SpecialZoneDetailModel> mDatas, int layoutId) {
		super(mContext, mDatas, layoutId);
	}

	@Override
	public int getCount() {
		return 4;
	}
	
	@Override
	public void convert(ViewHolder helper, SpecialZoneDetailModel item, int position) {
		TextView tv = helper.getView(R.id.tvGoodOldPrice);
		// STRIKE_THRU_TEXT_FLAG is ORed in so the paint's existing flags stay set; binding the row
		// again leaves the flag unchanged, because ORing the same bit twice has no further effect.
		tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
		
		helper.setText(R.id.tvGoodName, "商品名称");
		helper.setText(R.id.tvGoodPrice, "￥100");
		// With the values set here, each cell shows ￥100 beside a crossed-out ￥110.
		helper.setText(R.id.tvGoodOldPrice, "￥110");
		
		//TODO img
	}
}
