/*
 * Builds the four sections of a store detail page, each holding a grid of goods served by a
 * StoreDetailStyle1ChildAdapter. The row position decides which header views show, and it is
 * passed on to the child adapter as its flag. That flag switches the child cells between a single
 * price and a struck-through old price. Tapping a grid cell opens the good detail screen, and the
 * "more" label opens the store goods screen.
 */
package com.garsano.xitianxia.section.store.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.NoScrollGridView;
import com.garsano.xitianxia.section.gooddetail.GoodDetailActivity;
import com.garsano.xitianxia.section.store.StoreGoodDetailActivity;
import com.garsano.xitianxia.section.store.model.GoodModel;
import com.garsano.xitianxia.section.store.model.StoreDetail1Model;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailStyle1Adapter extends CommonAdapter<StoreDetail1Model>{

	public StoreDetailStyle1Adapter(Context context, List<StoreDetail1Model> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}
	
	@Override
	public int getCount() {
		// Fixed at four rows whatever the list holds: rows 0 and 1 take the first branch in
		// convert, rows 2 and 3 the second.
		return 4;
	}
	/**
	 * Holds only the child adapter built by the latest convert call; each call replaces it.
	 */
	private StoreDetailStyle1ChildAdapter adapter;
	
	@Override
	public void convert(ViewHolder helper, StoreDetail1Model item, final int position) {
		if (position < 2) {
			helper.setVisible(R.id.tv_store_detail1_type, View.VISIBLE);
			helper.setVisible(R.id.tv_store_detail1_classify, View.GONE);
			helper.setVisible(R.id.tv_store_detail1_more, View.GONE);
		}else{
			helper.setVisible(R.id.tv_store_detail1_type, View.GONE);
			helper.setVisible(R.id.tv_store_detail1_classify, View.VISIBLE);
			helper.setVisible(R.id.tv_store_detail1_more, View.VISIBLE);
		}
		// Position is passed as the child flag, so only row 1 (flag 1) shows the old-price layout,
		// while rows 0, 2 and 3 show the single price.
		adapter = new StoreDetailStyle1ChildAdapter(mContext, new ArrayList<GoodModel>(), R.layout.view_store_style1_child_item,position);
		((NoScrollGridView)helper.getView(R.id.nsgv)).setAdapter(adapter);
		
		((NoScrollGridView)helper.getView(R.id.nsgv)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped cell is not passed on, so every cell opens the same screen with an
				// empty Bundle.
				CommonUtils.toIntent(mContext, GoodDetailActivity.class, new Bundle(), -1);
			}
		});
		
		helper.setOnClickListener(R.id.tv_store_detail1_more, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtils.toIntent(mContext, StoreGoodDetailActivity.class, new Bundle(), -1);
			}
		});
	}
}
