/*
 * Shows four home-page banner images in a fixed order, choosing each drawable by position alone;
 * the item model is not read and no click handling is set here.
 */
package com.garsano.xitianxia.section.index.adapter;

import android.content.Context;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.index.model.IndexModel;

import java.util.List;

/** 
 * 首页 特卖专场 adapter
 */
public class IndexBrandAdapter extends CommonAdapter<IndexModel> {
	
	public IndexBrandAdapter(Context mContext, List<IndexModel> mDatas, int layoutId) {
		super(mContext, mDatas, layoutId);
	}
	
	@Override
	public int getCount() {
		// Four rows, matching the four cases in convert.
		return 4;
	}

	@Override
	public void convert(ViewHolder helper, IndexModel item, int position) {
		switch (position) {
		case 0:
			helper.setImageResource(R.id.siv, R.drawable.ic_shouye_one);
			break;
		case 1:
			helper.setImageResource(R.id.siv, R.drawable.ic_shouye_two);
			break;
		case 2:
			helper.setImageResource(R.id.siv, R.drawable.ic_shouye_three);
			break;
		case 3:
			helper.setImageResource(R.id.siv, R.drawable.ic_shouye_four);
			break;
		// A higher count would leave siv without an image set by this method.
		default:
			break;
		}
		
	}
}
