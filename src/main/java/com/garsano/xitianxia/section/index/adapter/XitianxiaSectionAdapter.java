/*
 * List adapter for SectionModel rows. Its convert fills only the price-label text view, picking
 * the caption from an int type that is given at construction and can be changed later through
 * setType.
 */
package com.garsano.xitianxia.section.index.adapter;

import android.content.Context;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.index.model.SectionModel;

import java.util.List;

public class XitianxiaSectionAdapter extends CommonAdapter<SectionModel> {
	
	private int type;
	
	public void setType(int type){
		this.type=type;
	}

	public XitianxiaSectionAdapter(Context context, List<SectionModel> mDatas,
			int layoutId,int type) {
		super(context, mDatas, layoutId);
		this.type=type;
	}

	@Override
	public void convert(ViewHolder helper, SectionModel item, int position) {
		// Types 0, 1 and 2 each map to one caption. Any other value leaves the label untouched.
		// After setType the caller must redraw the list, as SectionFragment does with
		// notifyDataSetChanged.
		if(type==0){
			helper.setText(R.id.tvPriceType, "当前价");
		}else if(type==1){
			helper.setText(R.id.tvPriceType, "起拍价");
		}else if(type==2){
			helper.setText(R.id.tvPriceType, "最终价");
		}
	}

}
