/*
 * A CommonHeadView that uses the view_special_head layout and the bg_beijingtu image and inherits
 * the rest.
 */
package com.garsano.xitianxia.general.widget;

import android.content.Context;

import com.garsano.xitianxia.R;

/**
 * 特卖专区列表的头部：一张宽2高1的大图
 */
public class SpecialHeadView extends CommonHeadView {

	public SpecialHeadView(Context context) {
		super(context, R.layout.view_special_head, R.drawable.bg_beijingtu);
	}
}
