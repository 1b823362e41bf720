/*
 * Adapter for the good names nested in each OnlineOrderDetailAdapter row; it holds strings, and
 * convert writes nothing into the row.
 */
package com.garsano.xitianxia.section.gooddetail.adapter;

import android.content.Context;

import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;

import java.util.List;

public class OnlineGoodNameAdapter extends CommonAdapter<String> {

	public OnlineGoodNameAdapter(Context context, List<String> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}
	

	@Override
	public int getCount() {
		// One row is always reported, whatever the list size.
		return 1;
	}

	@Override
	public void convert(ViewHolder helper, String item, int position) {
		 
	}


}
