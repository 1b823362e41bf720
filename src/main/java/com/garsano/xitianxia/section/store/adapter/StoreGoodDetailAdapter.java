/*
 * Goods adapter whose convert binds nothing, so each cell shows its layout exactly as inflated; it
 * does not override getCount.
 */
package com.garsano.xitianxia.section.store.adapter;

import android.content.Context;

import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.store.model.GoodModel;

import java.util.List;

public class StoreGoodDetailAdapter extends CommonAdapter<GoodModel>{

	public StoreGoodDetailAdapter(Context context, List<GoodModel> mDatas,int layoutId) {
		super(context, mDatas, layoutId);
	}
	@Override
	public void convert(ViewHolder helper, GoodModel item, int position) {
		
	}

}
