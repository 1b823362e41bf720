/*
 * Binds DealRecordModel items into rows that CommonAdapter builds from the given layout id;
 * convert writes nothing from the item, so each row shows only what its layout defines.
 */
package com.garsano.xitianxia.section.gooddetail.adapter;

import android.content.Context;

import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.gooddetail.model.DealRecordModel;

import java.util.List;

public class DealRecordAdapter extends CommonAdapter<DealRecordModel> {

	public DealRecordAdapter(Context context, List<DealRecordModel> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public void convert(ViewHolder helper, DealRecordModel item, int position) {
		
		
	}


}
