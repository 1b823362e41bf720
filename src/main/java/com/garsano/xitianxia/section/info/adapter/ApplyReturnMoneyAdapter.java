/*
 * Shows a single row for the return or exchange request screen: getCount returns 1 whatever the
 * list holds, and convert sets nothing, so the row keeps its layout's own content.
 */
package com.garsano.xitianxia.section.info.adapter;

import android.content.Context;

import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.store.model.GoodModel;

import java.util.List;

/**
 * @category 申请退换货
 */
public class ApplyReturnMoneyAdapter extends CommonAdapter<GoodModel> {

	public ApplyReturnMoneyAdapter(Context context, List<GoodModel> mDatas,
			int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public void convert(ViewHolder helper, GoodModel item, int position) {

	}

}
