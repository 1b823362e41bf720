/*
 * Adapter for the goods rows nested in each ConfirmOrderAdapter row, inflated from the layout
 * passed in; convert fills nothing from the item.
 */
package com.garsano.xitianxia.section.gooddetail.adapter;

import android.content.Context;

import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.gooddetail.model.ConfirmOrderChildModel;

import java.util.List;

public class ConfirmOrderChildAdapter extends CommonAdapter<ConfirmOrderChildModel> {


	public ConfirmOrderChildAdapter(Context context, List<ConfirmOrderChildModel> mDatas, int layoutId) {
		super(context, mDatas, layoutId);

	}

	@Override
	public int getCount() {
		// Fixed at one row, so each nested goods list shows a single row even though
		// ConfirmOrderAdapter gives it an empty list.
		return 1;
	}
 
	@Override
	public void convert(ViewHolder helper, ConfirmOrderChildModel item, int position) {
		
	}


}
