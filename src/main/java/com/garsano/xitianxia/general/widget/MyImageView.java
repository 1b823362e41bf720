/*
 * Enlarges the drawn image around its centre while the view keeps its own size. setSize stores
 * extra pixels per side and invalidates only when a value changes, and onDraw scales the canvas
 * before the normal ImageView drawing.
 */
package com.garsano.xitianxia.general.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可随滚动放大的ImageView：setSize给出左右、上下各放大的像素，图片以中心放大，视图大小不变
 */
public class MyImageView extends ImageView {
	/** 左右各放大的像素 */
	private int mAddWidth;
	/** 上下各放大的像素 */
	private int mAddHeight;

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置放大量，负数即缩小
	 */
	public void setSize(int w, int h) {
		if (w != mAddWidth || h != mAddHeight) {
			mAddWidth = w;
			mAddHeight = h;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		if ((mAddWidth == 0 && mAddHeight == 0) || width == 0 || height == 0) {
			super.onDraw(canvas);
			return;
		}
		canvas.save();
		// Turns pixels per side into a ratio: a width of 200 with 20 extra on each side gives (200
		// + 40) / 200 = 1.2, pivoting on the centre.
		canvas.scale((width + 2f * mAddWidth) / width, (height + 2f * mAddHeight) / height, width / 2f, height / 2f);
		super.onDraw(canvas);
		canvas.restore();
	}
}
