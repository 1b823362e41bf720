/*
 * Shows collected goods and reveals each row's selection checkbox only in edit mode, a flag set
 * through setEdit and read on every bind.
 */
package com.garsano.xitianxia.section.info.adapter;

import android.content.Context;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.info.model.MyCollectGoodModel;

import java.util.List;

/**
 * @category 我收藏的商品adapter
 */
public class MyCollectGoodAdapter extends CommonAdapter<MyCollectGoodModel> {
	private boolean isEdit = false;

	public MyCollectGoodAdapter(Context context, List<MyCollectGoodModel> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	/**
	 * Only stores the flag; rows already on screen keep their checkbox state until the adapter is
	 * refreshed, for example with notifyDataSetChanged.
	 */
	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	@Override
	public void convert(ViewHolder helper, MyCollectGoodModel item, int position) {
		if (isEdit) {
			helper.setVisible(R.id.cbSelect, true);
		} else {
			helper.setVisible(R.id.cbSelect, false);
		}
	}

}
