/*
 * Builds carousel pages: each call inflates the view_banner layout as a standalone ImageView and
 * passes it with the URL to AsyncImageLoader before returning it.
 */
package com.garsano.xitianxia.general.widget.AdCycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.util.AsyncImageLoader;

/**
 * 生成轮播用的ImageView
 */
public class ViewFactory {

	/**
	 * 生成一个ImageView并异步加载url的图片
	 */
	public static ImageView getImageView(Context context, String url) {
		// With a null parent the inflated root is returned as is, and the cast requires that root
		// to be an ImageView.
		ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
		AsyncImageLoader.setAsynDownloadImages(imageView, url);
		return imageView;
	}
}
