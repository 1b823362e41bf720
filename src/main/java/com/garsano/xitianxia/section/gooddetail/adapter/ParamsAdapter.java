/*
 * Adapter over strings for rows inflated from the given layout; convert writes nothing from the
 * item.
 */
package com.garsano.xitianxia.section.gooddetail.adapter;

import android.content.Context;

import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;

import java.util.List;

public class ParamsAdapter extends CommonAdapter<String> {

	public ParamsAdapter(Context context, List<String> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public int getCount() {
		// Always reports five rows, however many strings mDatas holds.
		return 5;
	}
 
	@Override
	public void convert(ViewHolder helper, String item, int position) {
		
		
	}


}
