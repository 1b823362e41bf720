/*
 * Draws a fixed four goods cells whose price views depend on a flag set at construction. Flag 1
 * shows the tag, the current price and a struck-through old price; any other value shows only the
 * single price view.
 */
package com.garsano.xitianxia.section.store.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.store.model.GoodModel;

import java.util.List;

public class StoreDetailStyle1ChildAdapter extends CommonAdapter<GoodModel>{
	
	/**
	 * Set once in the constructor; StoreDetailStyle1Adapter passes its row position here.
	 */
	private int flag;

	public StoreDetailStyle1ChildAdapter(Context context,
			List<GoodModel> mDatas, int layoutId,int flag) {
		super(context, mDatas, layoutId);
		this.flag = flag;
	}


	@Override
	public int getCount() {
			return 4;
	}

	@Override
	public void convert(ViewHolder helper, GoodModel item, int position) {
		if (flag == 1) {
			helper.setVisible(R.id.tvFlag, View.VISIBLE);
			helper.setVisible(R.id.tvGoodPrice1, View.GONE);
			helper.setVisible(R.id.tvGoodPrice, View.VISIBLE);
			helper.setVisible(R.id.tvGoodOldPrice, View.VISIBLE);
			TextView tvOldPrice = helper.getView(R.id.tvGoodOldPrice);
			// ORs the strike-through bit into the existing paint flags, so other paint flags are
			// kept. The bit is never cleared, but the else branch hides this view.
			tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}else {
			helper.setVisible(R.id.tvFlag, View.GONE);
			helper.setVisible(R.id.tvGoodPrice1, View.VISIBLE);
			helper.setVisible(R.id.tvGoodPrice, View.GONE);
			helper.setVisible(R.id.tvGoodOldPrice, View.GONE);
		}
	}

}
