/*
 * Binds rows for UseAuctionModel items, writing a price, a labelled price and a held count into
 * three TextViews; getCount is not overridden, so the count comes from CommonAdapter.
 */
package com.garsano.xitianxia.section.index.adapter;

import android.content.Context;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.index.model.UseAuctionModel;

import java.util.List;

public class UseAuctionAdapter extends CommonAdapter<UseAuctionModel>{

	public UseAuctionAdapter(Context mContext, List<UseAuctionModel> mDatas,
			int layoutId) {		
		super(mContext, mDatas, layoutId);
	}

	@Override
	public void convert(ViewHolder helper, UseAuctionModel item, int position) {
		helper.setText(R.id.tv_useauction_money, "￥100");
		// The labels are joined to the values by string concatenation, producing "价格：￥100" and
		// then "持有数：2" in the next line.
		helper.setText(R.id.tv_useauction_price,"价格："+"￥100");
		helper.setText(R.id.tv_useauction_own, "持有数："+"2");
	}

}
