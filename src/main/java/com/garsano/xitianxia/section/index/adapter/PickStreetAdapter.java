/*
 * Shows five two-cell rows of bargain-street goods. A tap on the left or right cell opens
 * GoodDetailActivity with type 1, the same code IndexRecommendAdapter sends for its row 2.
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
import com.garsano.xitianxia.section.index.model.PickStreetModel;

import java.util.List;

/** 
 * 首页 捡漏街的adapter
 */
public class PickStreetAdapter extends CommonAdapter<PickStreetModel> {

	public PickStreetAdapter(Context mContext, List<PickStreetModel> mDatas, int layoutId) {
		super(mContext, mDatas, layoutId);
	}
	
	@Override
	public int getCount() {
		return 5;
	}

	@Override
	public void convert(ViewHolder helper, PickStreetModel item, int position) {
		// The last row, position 4, hides its right cell with INVISIBLE rather than GONE, so the
		// cell still takes up its space and the left cell lays out as in other rows.
		if (position == 4) {
			helper.setVisible(R.id.linRight, View.INVISIBLE);
		} else {
			// Reset to VISIBLE for positions 0 to 3, so visibility depends only on position.
			helper.setVisible(R.id.linRight, View.VISIBLE);
		}
		
		helper.setOnClickListener(R.id.linLeft, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				CommonUtils.toIntent(mContext, GoodDetailActivity.class, bundle, -1);
			}
		});
		
		helper.setOnClickListener(R.id.linRight, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				CommonUtils.toIntent(mContext, GoodDetailActivity.class, bundle, -1);
			}
		});
	}

}
