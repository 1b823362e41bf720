/*
 * Adapter for a goods list of SearchForClassifyGoodModel items. It keeps CommonAdapter's item
 * count, and its convert sets no values on the cell views.
 */
package com.garsano.xitianxia.section.classify.adapter;

import android.content.Context;

import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.classify.model.SearchForClassifyGoodModel;

import java.util.List;

/**
 * 分类商品列表的适配器
 */
public class SearchForClassifyAdapter extends CommonAdapter<SearchForClassifyGoodModel> {

	public SearchForClassifyAdapter(Context context,
			List<SearchForClassifyGoodModel> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public void convert(ViewHolder helper, SearchForClassifyGoodModel item,
			int position) {

	}

}
