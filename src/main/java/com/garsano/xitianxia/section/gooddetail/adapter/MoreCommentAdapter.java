/*
 * Fills the comment rows of MoreCommentFragment's list; convert puts the shop-owner reply text
 * into each row's reply view.
 */
package com.garsano.xitianxia.section.gooddetail.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.gooddetail.model.MoreCommentModel;

import java.util.List;

public class MoreCommentAdapter extends CommonAdapter<MoreCommentModel> {

	public MoreCommentAdapter(Context context, List<MoreCommentModel> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public void convert(ViewHolder helper, MoreCommentModel item, int position) {
		// Html.fromHtml turns the br tag into a line break and the font tag into colour, so the
		// label and the reply show on two lines with the reply in grey #A2A2A2; every item gets
		// the same text.
		TextView tv = helper.getView(R.id.tv_morecomment_reply);
		//回复内容
		tv.setText(Html.fromHtml("掌柜回复：<br><font color=\"#A2A2A2\">谢谢宝宝的支持与关注</font>"));
		
	}


}
