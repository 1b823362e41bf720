/*
 * Downloads images on a shared pool of three threads and sets the decoded bitmap on the ImageView
 * through a main-thread Handler, since views may only be touched on the UI thread. Both public
 * methods take the same path, and nothing is cached, so every call downloads again.
 */
package com.garsano.xitianxia.general.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载网络图片：后台线程下载，主线程显示
 */
public class AsyncImageLoader {

	/**
	 * At most three downloads run at once; further calls wait in the queue.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private static final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 加载头像
	 */
	public static void setAsynAvatarImages(ImageView imageView, String url) {
		load(imageView, url);
	}

	/**
	 * 加载图片
	 */
	public static void setAsynDownloadImages(ImageView imageView, String url) {
		load(imageView, url);
	}

	private static void load(final ImageView imageView, final String url) {
		if (imageView == null || StringUtils.isEmpty(url)) {
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap;
				try {
					InputStream in = new URL(url).openStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					// Any failure is logged, and the view keeps whatever image it already had.
					AppLog.redLog("AsyncImageLoader", url + " " + e);
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						// decodeStream returns null for data it cannot decode; the view is then
						// left unchanged.
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}
}
