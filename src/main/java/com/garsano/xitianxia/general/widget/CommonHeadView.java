/*
 * Inflates the given layout into itself and, once initData is called, shows a fixed drawable in
 * that layout's R.id.iv ImageView, whose height is set to half the screen width. Subclasses pass
 * their own layout and drawable through the protected constructor, and the public constructor uses
 * the brand header pair.
 */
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
	/** 头部大图 */
	private int picture;

	public CommonHeadView(Context context) {
		this(context, R.layout.view_brand_head, R.drawable.bg_toububeijing);
	}

	/**
	 * 子类用自己的布局和大图
	 */
	protected CommonHeadView(Context context, int layoutId, int picture) {
		super(context);
		mContext = context;
		this.picture = picture;
		inflate(context, layoutId, this);
		iv = (ImageView) findViewById(R.id.iv);
	}

	/**
	 * 显示头部大图，高度为屏幕宽度的一半
	 */
	public void initData() {
		iv.getLayoutParams().height = AppHelper.getScreenWidth(mContext) / 2;
		iv.setImageResource(picture);
		iv.requestLayout();
	}
}
