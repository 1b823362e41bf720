/*
 * Fills the category grid in row 0 of StoreDetailStyle3Adapter with six cells; convert binds
 * nothing, so every cell shows its layout unchanged, and the list passed in does not set the
 * count.
 */
package com.garsano.xitianxia.section.store.adapter;

import android.content.Context;

import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;

import java.util.List;

/**
 * 类型3中gridView的adapter
 * */

public class StoreStyle3Item1GridAdapter extends CommonAdapter<String>{

	public StoreStyle3Item1GridAdapter(Context context, List<String> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public int getCount() {
		return 6;
	}

	@Override
	public void convert(ViewHolder helper, String item, int position) {
	}

}
