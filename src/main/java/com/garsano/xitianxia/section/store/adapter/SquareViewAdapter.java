/*
 * Fills a grid with exactly three cells, each showing the same fixed drawable; the list given to
 * the constructor does not decide how many cells appear.
 */
package com.garsano.xitianxia.section.store.adapter;

import android.content.Context;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;

import java.util.List;

/**
 * 店铺里的广场imgeview适配器
 * */

public class SquareViewAdapter extends CommonAdapter<String>{

	public SquareViewAdapter(Context context, List<String> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}
	
	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public void convert(ViewHolder helper, String item, int position) {
		// Item and position are ignored, so every cell looks identical.
		helper.setImageResource(R.id.siv, R.drawable.ic_a);
	}

}
