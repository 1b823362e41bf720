/*
 * Fills the goods grids in rows 3 to 5 of StoreDetailStyle3Adapter, each with six cells laid out
 * three per row; convert binds nothing, so each cell shows the layout it is given unchanged.
 */
package com.garsano.xitianxia.section.store.adapter;

import android.content.Context;

import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.store.model.GoodModel;

import java.util.List;

/**
 * store style3item3 的nsgv的adapter
 * */

public class StoreStyle3Item3GridAdapter extends CommonAdapter<GoodModel>{

	public StoreStyle3Item3GridAdapter(Context context, List<GoodModel> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public int getCount() {
		return 6;
	}
	
	
	@Override
	public void convert(ViewHolder helper, GoodModel item, int position) {
		
	}
}
