/*
 * Adapter for the bidding list whose convert binds nothing, so each row shows its layout
 * unchanged; the row count comes from CommonAdapter because getCount is not overridden here.
 */
package com.garsano.xitianxia.section.info.adapter;

import android.content.Context;

import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.info.model.MyAuctionModel;

import java.util.List;

/**
 * @category 我的竞价adapter
 */
public class MyAuctionAdapter extends CommonAdapter<MyAuctionModel> {

	public MyAuctionAdapter(Context context, List<MyAuctionModel> mDatas,
			int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public void convert(ViewHolder helper, MyAuctionModel item, int position) {

	}

}
