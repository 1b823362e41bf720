/*
 * Draws the image as a circle that fills the padded content area, centre-cropped so it covers the
 * whole box. On each draw, onDraw checks whether the drawable object or the content size has
 * changed since the shader was last built. If either has, setupShader gets a bitmap from
 * getBitmap, wraps it in a clamped BitmapShader that is scaled and offset into the padded box, and
 * records the drawable and size. Draws in between reuse the shader already set on the paint.
 */
package com.garsano.xitianxia.general.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：把图片居中裁剪后画成圆
 */
public class CircleImageView extends ImageView {

	/**
	 * Carries the BitmapShader that setupShader installs, so the circle drawn with this paint
	 * shows the cropped image.
	 */
	private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** 生成着色器时用的图片和尺寸，变了就重新生成 */
	private Drawable mShaderDrawable;
	private int mShaderWidth;
	private int mShaderHeight;

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (drawable == null || width <= 0 || height <= 0) {
			return;
		}
		// This is an identity check: setting a different drawable object, or resizing the content
		// area, rebuilds the shader, while redrawing the same drawable keeps the cached one.
		if (drawable != mShaderDrawable || width != mShaderWidth || height != mShaderHeight) {
			if (!setupShader(drawable, width, height)) {
				return;
			}
		}
		// The diameter is the shorter side, so a 200x120 content area gives a radius of 60,
		// centred in the box.
		float radius = Math.min(width, height) / 2f;
		canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, mBitmapPaint);
	}

	/**
	 * 按控件大小居中裁剪图片，做成圆形填充用的着色器
	 */
	private boolean setupShader(Drawable drawable, int width, int height) {
		Bitmap bitmap = getBitmap(drawable, width, height);
		if (bitmap == null) {
			return false;
		}
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		// The larger of the two ratios makes the bitmap cover both sides. For example, a 400x200
		// bitmap in a 100x100 box gives max(0.25, 0.5) = 0.5, so it is drawn at 200x100 and
		// overflows the width.
		float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		// Centres the scaled bitmap in the padded box. In the example above the x offset is
		// paddingLeft + (100 - 200) / 2 = paddingLeft - 50, which crops 50 pixels from each side.
		matrix.postTranslate(getPaddingLeft() + (width - bitmap.getWidth() * scale) / 2f, getPaddingTop()
				+ (height - bitmap.getHeight() * scale) / 2f);
		shader.setLocalMatrix(matrix);
		mBitmapPaint.setShader(shader);
		mShaderDrawable = drawable;
		mShaderWidth = width;
		mShaderHeight = height;
		return true;
	}

	private Bitmap getBitmap(Drawable drawable, int width, int height) {
		// A BitmapDrawable that holds a bitmap gives that same bitmap object directly, with no
		// redraw.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// 颜色等没有固定大小的图片按控件大小画出来
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
		// Falls back to the content size only when the drawable reports no size of its own, for
		// example -1 for a colour.
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The bounds are saved and restored so that drawing into the temporary bitmap does not
		// move the drawable anywhere else it is shown.
		Rect old = drawable.copyBounds();
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		drawable.setBounds(old);
		return bitmap;
	}
}
