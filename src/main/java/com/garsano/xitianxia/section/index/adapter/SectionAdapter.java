/*
 * Binds the goods of one auction session, switching labels by a single type shared by every row.
 * Type 0 shows a running countdown with the current price, type 1 shows a not-yet-started state
 * with the starting price, and any other value shows an ended state with the final price.
 */
package com.garsano.xitianxia.section.index.adapter;

import android.content.Context;
import android.view.View;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.widget.countdown.CountdownView;
import com.garsano.xitianxia.section.index.model.SectionModel;

import java.util.List;

/** 
 * 某一个拍卖专场中的所有商品的adapter
 */
public class SectionAdapter extends CommonAdapter<SectionModel> {
	
	/**
	 * Read on each convert call, so a value set through setData applies to rows bound after the
	 * change.
	 */
	private int type;//type 条目的状态类型
	
	public void setData(int type) {
		this.type = type;
	}
	
	public SectionAdapter(Context mContext, List<SectionModel> mDatas, int layoutId,int type) {
		super(mContext, mDatas, layoutId);
		this.type = type;
	}

	@Override
	public void convert(ViewHolder helper, SectionModel item, int position) {
		// Hidden first so only type 0 shows the countdown; all other types leave it GONE.
		helper.setVisible(R.id.cvSectionItemState, View.GONE);
		if (type == 0) {
			//正在拍卖
			helper.setVisible(R.id.cvSectionItemState, View.VISIBLE);
			// The countdown below starts at 3600000 * 24 * 15 ms, that is 15 days or 1,296,000,000
			// ms, the same for every row, and its end listener has an empty body.
			helper.setText(R.id.tvSectionItemState, "距结束");
			
			((CountdownView)helper.getView(R.id.cvSectionItemState)).start(3600000*24L*15);//TODO 倒计时时间
			((CountdownView)helper.getView(R.id.cvSectionItemState)).setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
				@Override
				public void onEnd(CountdownView cv) {
				}
			});
			
			helper.setText(R.id.tvPriceType, "当前价");
			//TODO 商品状态
			//TODO 图片
		} else if (type == 1) {
			//即将开始
			helper.setText(R.id.tvSectionItemState, "即将开始");
			helper.setText(R.id.tvPriceType, "起拍价");
			
			//TODO 商品状态
			//TODO 图片
		} else {
			//已结束
			helper.setText(R.id.tvSectionItemState, "已结束");
			// Any type other than 0 and 1, such as 2 or -1, lands here.
			helper.setText(R.id.tvPriceType, "最终价");
			
			//TODO 商品状态
			//TODO 图片
		}
	}
}
