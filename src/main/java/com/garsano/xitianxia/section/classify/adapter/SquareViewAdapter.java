/*
 * Adapter for String items with a fixed count of five cells, whose convert sets nothing on the
 * views.
 */
package com.garsano.xitianxia.section.classify.adapter;

import android.content.Context;

import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;

import java.util.List;

public class SquareViewAdapter extends CommonAdapter<String> {
	public SquareViewAdapter(Context context, List<String> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public int getCount() {
		// The count ignores the data list passed to the constructor.
		return 5;
	}

	@Override
	public void convert(ViewHolder helper, String item, int position) {
	}
}
