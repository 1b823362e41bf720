/*
 * Supplies the goods cells of the SecondClassifyActiviy grid with a fixed count of four; convert
 * sets no values on the cell views.
 */
package com.garsano.xitianxia.section.classify.adapter;

import android.content.Context;

import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.classify.model.SecondClassifyGoodModel;

import java.util.List;

/**
 * 二级目录的适配器
 */
public class SecondClassifyAdapter extends CommonAdapter<SecondClassifyGoodModel> {

	public SecondClassifyAdapter(Context context,
			List<SecondClassifyGoodModel> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public int getCount() {
		// Four cells whatever the size of mList, which SecondClassifyActiviy creates empty.
		return 4;
	}

	@Override
	public void convert(ViewHolder helper, SecondClassifyGoodModel item,
			int position) {
		
	}

}
