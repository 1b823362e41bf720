/*
 * Builds a four-row store detail list where each row holds one grid. Rows 0 and 1 show three
 * square images in three columns, and rows 2 and 3 show two goods cells in two columns. Every cell
 * tap opens the good detail screen.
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
import com.garsano.xitianxia.section.store.model.GoodModel;
import com.garsano.xitianxia.section.store.model.StoreDetailStyle2Model;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家详情类型2的adapter
 * */

public class StoreDetailStyle2Adapter extends CommonAdapter<StoreDetailStyle2Model>{
	/**
	 * Like childAdapter below, keeps only the adapter created by the latest convert call.
	 */
	private SquareViewAdapter adapter;
	
	public StoreDetailStyle2Adapter(Context context, List<StoreDetailStyle2Model> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}
	
	@Override
	public int getCount() {
		return 4;
	}
	
	private StoreDetailStyle2ChildAdapter childAdapter;
	
	@Override
	public void convert(ViewHolder helper, StoreDetailStyle2Model item, int position) {
		// The column count is set on every bind because the two branches need different counts for
		// the same grid id.
		if (position < 2 ) {
			((NoScrollGridView)helper.getView(R.id.nsgvGood)).setNumColumns(3);
			adapter = new SquareViewAdapter(mContext, new ArrayList<String>(), R.layout.view_square_imageview);
			((NoScrollGridView)helper.getView(R.id.nsgvGood)).setAdapter(adapter);
		}else{
			((NoScrollGridView)helper.getView(R.id.nsgvGood)).setNumColumns(2);
			childAdapter = new StoreDetailStyle2ChildAdapter(mContext, new ArrayList<GoodModel>(), R.layout.view_store_style2_child_item);
			((NoScrollGridView)helper.getView(R.id.nsgvGood)).setAdapter(childAdapter);
		}
		((NoScrollGridView)helper.getView(R.id.nsgvGood)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CommonUtils.toIntent(mContext, GoodDetailActivity.class, new Bundle(), -1);
			}
		});
	}
}
