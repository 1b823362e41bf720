/*
 * Shared helpers for Robolectric UI tests: they click views, read text, look at the next started
 * activity, build list rows, work with dialogs and toasts, and wait for background work. Most
 * action helpers end by draining the main looper through idle(), so anything a listener posted has
 * run before the caller asserts. Background results are awaited by polling a condition while
 * draining the looper, up to a time limit. The toast checks compare ShadowToast's running count
 * before and after a click.
 */
package com.garsano.xitianxia.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** 各界面测试共用：点击、取文字、下一个被启动的界面、列表的行、对话框、等待后台回调 */
public class Ui {

	public static void idle() {
		// Runs the tasks already due on the paused main looper; delayed tasks stay queued, which
		// is why codeCountdown advances the clock with idleFor instead.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 像应用那样带着 intent 打开界面 */
	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// A null intent is passed through unchanged; otherwise setClass points the caller's own
		// intent at cls, so callers may hand in an intent without a target.
		return Robolectric.buildActivity(cls, intent == null ? null
				: intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	/** 像旋转屏幕那样重建界面：fragment 由系统恢复，返回新的界面 */
	public static <T extends Activity> T recreated(Class<T> cls, Intent intent) {
		// Same intent handling as open, but the controller is kept so the activity can be
		// recreated after setup.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent == null ? null
				: intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup();
		// After recreate, c.get() returns the rebuilt instance, not the one setup created.
		c.recreate();
		idle();
		return c.get();
	}

	public static void click(View v) {
		// performClick runs the listener synchronously; idle then runs whatever the listener
		// posted.
		v.performClick();
		idle();
	}

	public static void click(View root, int id) {
		// If id is not in the tree, findViewById returns null and click throws a
		// NullPointerException.
		click(root.findViewById(id));
	}

	public static void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	public static String text(View v) {
		// Works for any TextView subclass such as EditText or Button; any other view fails the
		// cast.
		return ((TextView) v).getText().toString();
	}

	public static String text(View root, int id) {
		return text(root.findViewById(id));
	}

	public static String text(Activity a, int id) {
		return text(a.findViewById(id));
	}

	/**
	 * Does not idle; the next click helper drains the looper.
	 */
	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** 下一个被启动的界面，没有时为 null */
	public static Intent next(Activity a) {
		// Idles first so a start posted from a click handler is recorded. getNextStartedActivity
		// removes the intent it returns, so a second call gives the following one or null.
		idle();
		return shadowOf(a).getNextStartedActivity();
	}

	/** intent 要打开的界面的类名（不带包名） */
	public static String name(Intent intent) {
		// The greedy pattern strips everything through the last dot, so ".section.HomeActivity"
		// becomes "HomeActivity". A null intent gives null.
		return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	public static String nextName(Activity a) {
		return name(next(a));
	}

	/** 断言下一个被启动的是 cls，返回其 intent */
	public static Intent opened(Activity a, Class<?> cls) {
		Intent intent = next(a);
		// Compares fully qualified names, so a same-named class in another package fails. If
		// nothing was started, intent is null and this throws a NullPointerException rather than
		// an assertion failure.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** 像列表一样取 adapter 的第 position 行 */
	public static View row(Activity a, ListAdapter adapter, int position) {
		// A new FrameLayout is the parent so inflated rows get layout params; a null convertView
		// makes the adapter build a fresh row on each call.
		return adapter.getView(position, null, new FrameLayout(a));
	}

	/** 下拉列表里应用自己的适配器（去掉头部） */
	public static ListAdapter adapterOf(PullToRefreshListView ptrlv) {
		// The refreshable list wraps its adapter in a HeaderViewListAdapter; unwrapping gives
		// positions that start at the first data row.
		return ((HeaderViewListAdapter) ptrlv.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	/** 标签或排序项是否选中；文字颜色须随之（选中金色，否则浅黑） */
	public static boolean selected(View v) {
		boolean selected = v.isSelected();
		// The colour is asserted before the state is returned, so every caller that checks
		// selection also checks the colour.
		assertEquals(v.getContext().getColor(selected ? R.color.gold : R.color.light_black),
				((TextView) v).getCurrentTextColor());
		return selected;
	}

	/** 在下拉控件上从上往下拉一段再松手 */
	public static void pullDown(View ptr) {
		// All four events share the down time t, and each event time is 10 ms after the previous
		// one.
		long t = SystemClock.uptimeMillis();
		// Down at y 20, moves to 60 and then 400, up at 400: a 380 pixel downward drag at x 100.
		int[] ys = {20, 60, 400, 400};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < ys.length; i++) {
			MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0);
			ptr.dispatchTouchEvent(e);
			// Events come from MotionEvent's pool, so each one is recycled after dispatch.
			e.recycle();
		}
	}

	/** 下拉头部的转圈是否显示 */
	public static boolean spinning(View ptr) {
		// isShown is true only if the spinner and all its ancestors are visible, so a hidden
		// header gives false.
		return ptr.findViewById(R.id.pull_to_refresh_progress).isShown();
	}

	public static String toast() {
		// Null when no toast has been shown in the current test.
		return ShadowToast.getTextOfLatestToast();
	}

	/** 最新对话框（GeneralDialog / OneButtonDialog）上的文字 */
	public static String dialogText(int id) {
		// Searches the dialog's content view, so id must be a view inside the dialog's layout.
		return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), id);
	}

	/** 点 GeneralDialog 的确定，返回对话框 */
	public static Dialog confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog is fetched before the click and returned, so the caller can check afterwards
		// whether it closed.
		click(dialog.findViewById(R.id.dwp_btn_queren));
		return dialog;
	}

	/** 等后台线程（loopj、ImageLoader）把结果送回主线程，最多 seconds 秒 */
	public static void await(BooleanSupplier done, int seconds) throws InterruptedException {
		// Each round tests done first and then the deadline, drains the looper so results posted
		// by background threads arrive, and sleeps 20 ms. seconds * 1000L is computed as a long,
		// so large values do not overflow int.
		for (long end = System.currentTimeMillis() + seconds * 1000L; !done.getAsBoolean()
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			idle();
		}
		// A final check, so a timeout fails here with an assertion.
		assertTrue(done.getAsBoolean());
	}

	/** 等下一个提示并返回其文字 */
	public static String awaitToast(int seconds) throws InterruptedException {
		// Waiting for the count to rise ignores toasts already shown, even one with the same text.
		final int n = ShadowToast.shownToastCount();
		await(() -> ShadowToast.shownToastCount() > n, seconds);
		return toast();
	}

	/** 点 id 后应提示 resId（0：没有提示） */
	public static void clickToasts(Activity a, int id, int resId) {
		int n = ShadowToast.shownToastCount();
		click(a, id);
		// Exactly one new toast for a nonzero resId and none for 0; a click that shows two toasts
		// fails as well.
		assertEquals(n + (resId == 0 ? 0 : 1), ShadowToast.shownToastCount());
		if (resId != 0) {
			assertEquals(a.getString(resId), toast());
		}
	}

	/** steps 为 {输入框, 填入的内容, 随后点 button 应有的提示} 的序列，即代码的校验顺序 */
	public static void checksInOrder(Activity a, int button, Object... steps) {
		// Steps are read in triples; a length that is not a multiple of three throws
		// ArrayIndexOutOfBoundsException. Fields keep their earlier text, so each triple fixes one
		// more field, e.g. (etTel, "12345", input_right_tel) expects the phone check to fail
		// before any later check.
		for (int i = 0; i < steps.length; i += 3) {
			type(a, (Integer) steps[i], (String) steps[i + 1]);
			clickToasts(a, button, (Integer) steps[i + 2]);
		}
	}

	/** 获取验证码：号码不对提示 input_right_tel；号码对（可带空格）则倒计时 60 秒，然后恢复 get_code */
	public static void codeCountdown(Activity a) {
		// Seven digits is too short and must produce the input_right_tel toast.
		type(a, R.id.etTel, "1380000");
		clickToasts(a, R.id.tvGetAuthCode, R.string.input_right_tel);
		// Spaces around a valid number must be accepted, and this click must show no toast.
		type(a, R.id.etTel, " 13800000001 ");
		clickToasts(a, R.id.tvGetAuthCode, 0);
		TextView tv = a.findViewById(R.id.tvGetAuthCode);
		assertEquals("60秒后可重发", tv.getText().toString());
		assertFalse(tv.isClickable());
		// Moves the looper clock 61 seconds ahead so every delayed countdown callback runs; the
		// extra second covers the final tick.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(a.getString(R.string.get_code), tv.getText().toString());
		assertTrue(tv.isClickable());
	}
}
