/*
 * Loads local image files into ImageViews. loadImage tags the view with the path and shows a
 * cached bitmap at once if there is one; otherwise it queues a decode sized to the view. Each
 * queued task adds one pool job that takes a task from the shared queue in FIFO or LIFO order. A
 * decoded bitmap is cached on the worker thread and set on the main thread only if the view's tag
 * still matches.
 */
package com.garsano.xitianxia.general.widget.imageselect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片加载：后台线程按控件大小压缩解码，主线程显示，带内存缓存
 */
public class ImageLoader {

	/**
	 * 任务调度方式：FIFO先进先出，LIFO后进先出（优先加载最新请求的图片）
	 */
	public enum Type {
		FIFO, LIFO
	}

	private static ImageLoader mInstance;

	private LruCache<String, Bitmap> mLruCache;
	private ExecutorService mThreadPool;
	private LinkedList<Runnable> mTaskQueue = new LinkedList<Runnable>();
	private Type mType;
	private Handler mUIHandler = new Handler(Looper.getMainLooper());

	private ImageLoader(int threadCount, Type type) {
		mType = type;
		mThreadPool = Executors.newFixedThreadPool(threadCount);
		// 缓存用可用内存的1/8
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		// The limit is in bytes, matching sizeOf, so a 64 MB heap limit gives an 8 MB cache.
		mLruCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Row bytes times height is the pixel memory: a 1000x800 ARGB_8888 bitmap is 4000
				// * 800 = 3.2 MB.
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	/**
	 * 单例，线程数和调度方式以第一次调用为准
	 */
	public static ImageLoader getInstance(int threadCount, Type type) {
		if (mInstance == null) {
			synchronized (ImageLoader.class) {
				if (mInstance == null) {
					mInstance = new ImageLoader(threadCount, type);
				}
			}
		}
		return mInstance;
	}

	/**
	 * 加载本地图片到imageView，控件被复用时只显示最后一次请求的图片
	 */
	public void loadImage(final String path, final ImageView imageView) {
		// The tag is set before any return, so a decode still pending for an earlier path finds a
		// different tag and is not shown.
		imageView.setTag(path);
		Bitmap bm = mLruCache.get(path);
		if (bm != null) {
			imageView.setImageBitmap(bm);
			return;
		}
		// The size is read here on the calling thread because the worker thread must not touch the
		// view.
		final int[] size = getImageViewSize(imageView);
		addTask(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decodeSampledBitmap(path, size[0], size[1]);
				if (bitmap == null) {
					return;
				}
				mLruCache.put(path, bitmap);
				mUIHandler.post(new Runnable() {
					@Override
					public void run() {
						if (path.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * 任务入队，线程池中的线程每次按调度方式从队列取一个任务执行
	 */
	private void addTask(Runnable task) {
		synchronized (mTaskQueue) {
			mTaskQueue.add(task);
		}
		mThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				Runnable next;
				synchronized (mTaskQueue) {
					// This job does not carry its own task. When a thread frees up it takes
					// whichever task is at the chosen end, so with LIFO and A, B and C waiting, C
					// runs first.
					next = mType == Type.LIFO ? mTaskQueue.pollLast() : mTaskQueue.pollFirst();
				}
				if (next != null) {
					next.run();
				}
			}
		});
	}

	/**
	 * 控件的显示宽高，未测量时依次取布局参数、最大值、屏幕宽高
	 */
	private int[] getImageViewSize(ImageView imageView) {
		DisplayMetrics metrics = imageView.getContext().getResources().getDisplayMetrics();
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		int width = imageView.getWidth();
		if (width <= 0 && lp != null) {
			width = lp.width;
		}
		if (width <= 0) {
			width = imageView.getMaxWidth();
		}
		// MATCH_PARENT and WRAP_CONTENT are negative and fall through, and MAX_VALUE is
		// ImageView's default when no maximum is set, so the screen size is the last fallback.
		if (width <= 0 || width == Integer.MAX_VALUE) {
			width = metrics.widthPixels;
		}
		int height = imageView.getHeight();
		if (height <= 0 && lp != null) {
			height = lp.height;
		}
		if (height <= 0) {
			height = imageView.getMaxHeight();
		}
		if (height <= 0 || height == Integer.MAX_VALUE) {
			height = metrics.heightPixels;
		}
		return new int[]{width, height};
	}

	/**
	 * 按目标宽高计算采样率后解码
	 */
	private Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int inSampleSize = 1;
		// Doubles the sample size while the halved image would still meet the target in both
		// dimensions. For 4000x3000 with a 1000x700 target it goes 2 (2000x1500), then 4
		// (1000x750), and stops because 500 < 1000.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
