/*
 * Shows each notice row with the same fixed type, date and content text; only the unread dot
 * depends on the model, and it is shown unless the read flag equals 1.
 */
package com.garsano.xitianxia.section.info.adapter;

import android.content.Context;
import android.view.View;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.info.model.MyNoticeModel;

import java.util.List;

/**
 * 
 * @category 我的通知
 */
public class MyNoticeAdapter extends CommonAdapter<MyNoticeModel> {

	public MyNoticeAdapter(Context context, List<MyNoticeModel> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public void convert(ViewHolder helper, MyNoticeModel item, int position) {
		helper.setText(R.id.tv_notice_item_type, "订单通知");
		helper.setText(R.id.tv_notice_item_date, "2014-12-02");
		helper.setText(R.id.tv_notice_item_content, "安康和大伙的卡号的卡号的卡号的卡号的的贺卡接电话可骄傲和打卡机的哈");
		// Both branches are needed: a recycled row view keeps the dot's last visibility unless it
		// is set on every bind.
		if (mDatas.get(position).getIsRead() == 1) {
			helper.setVisible(R.id.iv_notice_item_dot, View.GONE);
		} else {
			helper.setVisible(R.id.iv_notice_item_dot, View.VISIBLE);
		}

	}

}
