/*
 * Shows collected stores with the price label always hidden and the selection checkbox shown only
 * in edit mode, which setEdit toggles and convert reads on every bind.
 */
package com.garsano.xitianxia.section.info.adapter;

import android.content.Context;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.info.model.MyCollectStoreModel;

import java.util.List;

/**
 * @category 我收藏的店铺adapter
 */
public class MyCollectStoreAdapter extends CommonAdapter<MyCollectStoreModel> {
	private boolean isEdit = false;

	public MyCollectStoreAdapter(Context context, List<MyCollectStoreModel> mDatas,
			int layoutId) {
		super(context, mDatas, layoutId);
	}

	/**
	 * Does not redraw; call notifyDataSetChanged afterwards so visible rows pick up the new mode.
	 */
	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	@Override
	public void convert(ViewHolder helper, MyCollectStoreModel item, int position) {
		helper.setVisible(R.id.tvPrice, false);
		if (isEdit) {
			helper.setVisible(R.id.cbSelect, true);
		} else {
			helper.setVisible(R.id.cbSelect, false);
		}
	}

}
