/*
 * Supplies the goods grid inside each recommendation row; it reports three cells, and convert sets
 * no views.
 */
package com.garsano.xitianxia.section.index.adapter;

import android.content.Context;

import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.store.model.GoodModel;

import java.util.List;

/** 
 * 首页 推荐商品 的 GridView adapter
 */
public class IndexRecommendGridAdapter extends CommonAdapter<GoodModel> {

	public IndexRecommendGridAdapter(Context mContext, List<GoodModel> mDatas, int layoutId) {
		super(mContext, mDatas, layoutId);
	}

	@Override
	public int getCount() {
		// Three cells fill one line of the three-column grid in rows 0 to 3 and two lines of the
		// two-column grid in row 4.
		return 3;
	}

	@Override
	public void convert(ViewHolder helper, GoodModel item, final int position) {
	}
}
