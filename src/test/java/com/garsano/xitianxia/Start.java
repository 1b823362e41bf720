/*
 * Launches the app's launcher activity under Robolectric on a fixed 360x640dp xhdpi screen with
 * native graphics, prints its visible text and saves a PNG of it. launch resolves the launcher
 * intent from the package manager, builds and sets up that activity, then drains the main looper
 * so posted work has run. collectTexts walks the view tree depth-first, and screenshot measures,
 * lays out and draws the decor view into a bitmap. launch is also called by other tests.
 */
package com.garsano.xitianxia;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动应用：以 Android 的方式（先 Application）启动清单里的启动界面，打印屏幕上的文字，
 * 并把屏幕画成 target/start.png。README 的启动命令按名运行本类。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

	/** 启动清单中的 MAIN/LAUNCHER 界面，返回已显示的界面 */
	public static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertNotNull("no launcher activity in the manifest", intent);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() drives create, start, postCreate, resume and visible, so the returned activity
		// has an attached window.
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		// Runs any tasks posted to the main looper during start-up so the returned screen reflects
		// them.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** 屏幕上可见的文字 */
	public static void collectTexts(View view, StringBuilder out) {
		// A hidden or gone view prunes its whole subtree, since children of a non-visible parent
		// are not on screen.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty text views are skipped so the output has no blank lines; each non-empty text ends
		// with a newline.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), out);
			}
		}
	}

	/** 把界面画成 PNG */
	public static File screenshot(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		// EXACTLY specs force the decor to the display size, 720x1280 pixels under the configured
		// w360dp-h640dp-xhdpi qualifiers, since xhdpi is a 2x density.
		decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		decor.draw(new android.graphics.Canvas(bitmap));
		// The path is relative to the working directory; mkdirs creates the target folder when it
		// is missing.
		File file = new File("target", name);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// The quality argument has no effect for PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	@Test
	public void start() throws Exception {
		// Prints only: beyond launch finding a launcher activity, the test passes as long as
		// nothing throws.
		Activity activity = launch();
		StringBuilder texts = new StringBuilder();
		collectTexts(activity.getWindow().getDecorView(), texts);
		System.out.println("== " + activity.getClass().getSimpleName() + " ==\n" + texts);
		System.out.println("screenshot: " + screenshot(activity, "start.png").getAbsolutePath());
	}
}
