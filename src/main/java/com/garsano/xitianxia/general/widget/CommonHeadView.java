package com.garsano.xitianxia.general.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.util.AppHelper;

/**
 * 列表的通用头部：一张宽2高1的大图
 */
public class CommonHeadView extends RelativeLayout {
	private Context mContext;
	private ImageView iv;

	public CommonHeadView(Context context) {
		super(context);
		mContext = context;
		inflate(context, R.layout.view_brand_head, this);
		iv = (ImageView) findViewById(R.id.iv);
	}

	/**
	 * 显示头部大图，高度为屏幕宽度的一半
	 */
	public void initData() {
		iv.getLayoutParams().height = AppHelper.getScreenWidth(mContext) / 2;
		iv.setImageResource(R.drawable.bg_toububeijing);
		iv.requestLayout();
	}
}
