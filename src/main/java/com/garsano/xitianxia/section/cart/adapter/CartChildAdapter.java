/*
 * Adapter for a flat list of CartChildModel rows in which every row's check box mirrors one
 * adapter-wide flag set by setParentChecked rather than any per-item state, and tapping a row
 * opens the goods detail screen.
 */
package com.garsano.xitianxia.section.cart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.section.cart.model.CartChildModel;
import com.garsano.xitianxia.section.gooddetail.GoodDetailActivity;

import java.util.List;

public class CartChildAdapter extends CommonAdapter<CartChildModel> {

	/**
	 * One value shared by all rows; false until setParentChecked is called.
	 */
	private boolean isParentChecked = false;
	private int checkCount;

	public CartChildAdapter(Context context, List<CartChildModel> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	public void setParentChecked(boolean isParentChecked) {
		this.isParentChecked = isParentChecked;
		// Makes convert run again so each visible box picks up the new flag.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public void convert(ViewHolder helper, CartChildModel item, int position) {
		helper.setChecked(R.id.cbCartChildItem, isParentChecked);
		CheckBox checkBox = helper.getView(R.id.cbCartChildItem);
		// The listener does nothing, so ticking a box by hand changes neither the item nor the
		// shared flag.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			}
		});
		helper.setOnClickListener(R.id.rl, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtils.toIntent(mContext, GoodDetailActivity.class, -1);
			}
		});
	}
}
