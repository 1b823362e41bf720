/*
 * Adapter for store groups on the order confirmation list. On each row, a click on the store name
 * opens StoreDetailStyle1Activity, and a nested NoScrollListView of goods is backed by a
 * ConfirmOrderChildAdapter.
 */
package com.garsano.xitianxia.section.gooddetail.adapter;

import android.content.Context;
import android.view.View;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.NoScrollListView;
import com.garsano.xitianxia.section.gooddetail.model.ConfirmOrderChildModel;
import com.garsano.xitianxia.section.gooddetail.model.ConfirmOrderGoodModel;
import com.garsano.xitianxia.section.store.StoreDetailStyle1Activity;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderAdapter extends CommonAdapter<ConfirmOrderGoodModel> {

	private ConfirmOrderChildAdapter adapter;
	
	public ConfirmOrderAdapter(Context context, List<ConfirmOrderGoodModel> mDatas, int layoutId) {
		super(context, mDatas, layoutId);

	}

	@Override
	public int getCount() {
		// Reports two rows no matter how many items mDatas holds.
		return 2;
	}
 
	@Override
	public void convert(ViewHolder helper, ConfirmOrderGoodModel item, int position) {
		helper.setOnClickListener(R.id.tv_confirm_order_storename, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CommonUtils.toIntent(mContext,
						StoreDetailStyle1Activity.class,
						-1);
			}
		});

		// A new child adapter over an empty list is built on every convert call and attached to
		// that row's nested list; the adapter field keeps only the adapter of the row bound most
		// recently.
		adapter = new ConfirmOrderChildAdapter(mContext, new ArrayList<ConfirmOrderChildModel>(), R.layout.view_confirm_order_child_item);
		NoScrollListView nslvGood = helper.getView(R.id.nslvGood);
		nslvGood.setAdapter(adapter);
		
		
	}


}
