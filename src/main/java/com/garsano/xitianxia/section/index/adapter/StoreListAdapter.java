/*
 * Lists shops, each row a header with the shop name and goods count followed by three goods
 * images. Tapping the header opens StoreDetailStyle1Activity, and tapping iv1, iv2 or iv3 opens
 * GoodDetailActivity. Each click passes an empty Bundle, so neither the row nor the item is
 * identified to the opened screen.
 */
package com.garsano.xitianxia.section.index.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.section.gooddetail.GoodDetailActivity;
import com.garsano.xitianxia.section.index.model.StoreListModel;
import com.garsano.xitianxia.section.store.StoreDetailStyle1Activity;

import java.util.List;

/**
 * 捡漏专场 的 adapter
 */
public class StoreListAdapter extends CommonAdapter<StoreListModel> {

	public StoreListAdapter(Context mContext, List<StoreListModel> mDatas, int layoutId) {
		super(mContext, mDatas, layoutId);
	}

	@Override
	public void convert(ViewHolder helper, StoreListModel item, int position) {
		helper.setText(R.id.tvStoreName, "店铺名称");
		helper.setText(R.id.tvStoreNum, "商品1000件");
		//TODO img
		
		helper.setOnClickListener(R.id.rlHead, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new empty Bundle is made on each tap.
				CommonUtils.toIntent(mContext, StoreDetailStyle1Activity.class, new Bundle(), -1);
			}
		});
		
		// Unlike the home-page adapters, no type code is put into the bundle for the detail
		// screen.
		helper.setOnClickListener(R.id.iv1, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtils.toIntent(mContext, GoodDetailActivity.class, new Bundle(), -1);
			}
		});
		helper.setOnClickListener(R.id.iv2, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtils.toIntent(mContext, GoodDetailActivity.class, new Bundle(), -1);
			}
		});
		helper.setOnClickListener(R.id.iv3, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtils.toIntent(mContext, GoodDetailActivity.class, new Bundle(), -1);
			}
		});
	}
}
