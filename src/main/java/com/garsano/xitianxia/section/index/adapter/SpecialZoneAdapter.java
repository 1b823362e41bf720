/*
 * Backs the special-sale zone list with ten rows. convert checks whether the adapter was built
 * with view_special_selling_item, but sets no views in either branch.
 */
package com.garsano.xitianxia.section.index.adapter;

import android.content.Context;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.index.model.SpecialZoneModel;

import java.util.List;

/**
 * 特卖专场 adapter
 */
public class SpecialZoneAdapter extends CommonAdapter<SpecialZoneModel> {

	public SpecialZoneAdapter(Context mContext, List<SpecialZoneModel> mDatas,
			int layoutId) {
		super(mContext, mDatas, layoutId);
	}

	@Override
	public int getCount() {
		return 10;
	}
	
	@Override
	public void convert(ViewHolder helper, SpecialZoneModel item, int position) {
		// layoutId is inherited from CommonAdapter, so one adapter class can serve two item
		// layouts.
		if (layoutId == R.layout.view_special_selling_item) {
		} else {
		}
		
	}
}
