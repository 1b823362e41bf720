/*
 * Row adapter for the order detail list on OnlinePayActivity; each row gets a nested
 * NoScrollListView of good names, fed by a fresh OnlineGoodNameAdapter.
 */
package com.garsano.xitianxia.section.gooddetail.adapter;

import android.content.Context;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.widget.NoScrollListView;
import com.garsano.xitianxia.section.gooddetail.model.OnlineOrderDetailModel;

import java.util.ArrayList;
import java.util.List;

public class OnlineOrderDetailAdapter extends CommonAdapter<OnlineOrderDetailModel> {

	private OnlineGoodNameAdapter adapter;

	public OnlineOrderDetailAdapter(Context context, List<OnlineOrderDetailModel> mDatas, int layoutId) {
		super(context, mDatas, layoutId);

	}

	@Override
	public int getCount() {
		// Two rows are reported regardless of mDatas size; OnlinePayActivity passes an empty list
		// here.
		return 2;
	}
 
	@Override
	public void convert(ViewHolder helper, OnlineOrderDetailModel item, int position) {
		// Built anew on every convert call over an empty list; the field ends up holding the
		// adapter of whichever row was bound last.
		adapter = new OnlineGoodNameAdapter(mContext, new ArrayList<String>(), R.layout.view_online_pay_text_item);
		NoScrollListView nslvGoodName = helper.getView(R.id.nslvGoodName);
		nslvGoodName.setAdapter(adapter);
		
	}


}
