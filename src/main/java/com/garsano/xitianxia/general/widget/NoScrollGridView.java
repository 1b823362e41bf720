/*
 * Measures with a very large AT_MOST height every time, so the grid reports the full height of all
 * its rows and can sit inside a scrolling parent without scrolling itself.
 */
package com.garsano.xitianxia.general.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的GridView：量出全部格子的高度，用于嵌在ScrollView或其他列表里
 */
public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度给一个足够大的AT_MOST，让所有条目都量进去
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Shifting right by 2 keeps the size within the 30 bits that a MeasureSpec leaves beside
		// its two mode bits.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
