/*
 * Gives a grid exactly two goods cells; convert binds nothing, so each cell shows its layout as
 * inflated, and the list passed in does not affect the count.
 */
package com.garsano.xitianxia.section.store.adapter;

import android.content.Context;

import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.store.model.GoodModel;

import java.util.List;

/**
 * 商家详情类型2的子adapter
 * */

public class StoreDetailStyle2ChildAdapter extends CommonAdapter<GoodModel>{

	public StoreDetailStyle2ChildAdapter(Context context, List<GoodModel> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public int getCount() {
		return 2;
	}
	
	@Override
	public void convert(ViewHolder helper, GoodModel item, int position) {
		
	}

}
