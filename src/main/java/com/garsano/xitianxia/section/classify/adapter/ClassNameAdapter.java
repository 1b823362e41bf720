/*
 * Fills each cell of a category row's inner grid with the same fixed text; the cell count is fixed
 * at five and the item data is not read.
 */
package com.garsano.xitianxia.section.classify.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;

import java.util.List;

/**
 * 分类页面的二级目录的适配器
 */
public class ClassNameAdapter extends CommonAdapter<String> {

	public ClassNameAdapter(Context context, List<String> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public int getCount() {
		// Five cells whatever list is passed in; ClassAdapter passes an empty one.
		return 5;
	}

	@Override
	public void convert(ViewHolder helper, String item, int position) {
		((TextView) helper.getView(R.id.tv_textView_item)).setText("nicai");
	}
}
