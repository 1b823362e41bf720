/*
 * Builds the message list by position rather than from the model. Row 0 is the notice entry in
 * orange, row 1 the customer-service entry, and every later row a chat entry with a fixed image, a
 * fixed name and two-colour HTML text. The only model field read is the read flag, which hides the
 * unread dot.
 */
package com.garsano.xitianxia.section.info.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.info.model.MyMessageModel;

import java.util.List;

/**
 * 
 * @category 我的消息
 */
public class MyMessageAdapter extends CommonAdapter<MyMessageModel> {

	public MyMessageAdapter(Context context, List<MyMessageModel> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public void convert(ViewHolder helper, MyMessageModel item, int position) {
		// Resets the content colour on each bind because row 0 turns it orange, and a recycled
		// view would otherwise carry that colour to other rows.
		helper.setTextColor(R.id.tv_message_content, mContext.getResources().getColor(R.color.light_black2));
		// Only a value of 1 counts as read; 0 or any other value shows the dot.
		if (mDatas.get(position).getIsRead() == 1) {

			helper.setVisible(R.id.iv_message_item_dot, View.GONE);
		} else {
			helper.setVisible(R.id.iv_message_item_dot, View.VISIBLE);
		}
		if (position == 0) {
			helper.setImageResource(R.id.iv_message_item_img, R.drawable.ic_tongzhitubiao);
			helper.setText(R.id.tv_message_item_name, mContext.getResources().getString(R.string.notice));
			helper.setTextColor(R.id.tv_message_content, mContext.getResources().getColor(R.color.orange));
			helper.setText(R.id.tv_message_content, "[您有2条新消息]");
		} else if (position == 1) {
			helper.setImageResource(R.id.iv_message_item_img, R.drawable.bg_xitianxiatubiao);
			helper.setText(R.id.tv_message_item_name, "玺天下客服");
			helper.setText(R.id.tv_message_content, "亲，有什么可以帮助您的呢");
		} else {
			helper.setImageResource(R.id.iv_message_item_img, R.drawable.one);
			helper.setText(R.id.tv_message_item_name, "小红");
			((TextView) helper.getView(R.id.tv_message_content)).setText(Html.fromHtml("<font color=\"#5E5E5E\">在吗</font>" + "<font color=\"#A2A2A2\"> (12条)</font>"));
		}

	}

}
