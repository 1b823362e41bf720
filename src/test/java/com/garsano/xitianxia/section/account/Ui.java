package com.garsano.xitianxia.section.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garsano.xitianxia.R;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** 账号界面测试共用：点击、等待后台回调、按顺序校验、验证码倒计时 */
class Ui {

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 等后台线程（loopj、ImageLoader）把结果送回主线程，最多 seconds 秒 */
	static void await(BooleanSupplier done, int seconds) throws InterruptedException {
		for (long end = System.currentTimeMillis() + seconds * 1000L; !done.getAsBoolean()
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** 等下一个提示并返回其文字 */
	static String awaitToast(int seconds) throws InterruptedException {
		final int n = ShadowToast.shownToastCount();
		await(() -> ShadowToast.shownToastCount() > n, seconds);
		return ShadowToast.getTextOfLatestToast();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/** 点 id 后应提示 resId（0：没有提示） */
	static void clickToasts(Activity a, int id, int resId) {
		int n = ShadowToast.shownToastCount();
		click(a, id);
		assertEquals(n + (resId == 0 ? 0 : 1), ShadowToast.shownToastCount());
		if (resId != 0) {
			assertEquals(a.getString(resId), ShadowToast.getTextOfLatestToast());
		}
	}

	/** steps 为 {输入框, 填入的内容, 随后点 button 应有的提示} 的序列，即代码的校验顺序 */
	static void checksInOrder(Activity a, int button, Object... steps) {
		for (int i = 0; i < steps.length; i += 3) {
			type(a, (Integer) steps[i], (String) steps[i + 1]);
			clickToasts(a, button, (Integer) steps[i + 2]);
		}
	}

	/** 获取验证码：号码不对提示 input_right_tel；号码对（可带空格）则倒计时 60 秒，然后恢复 get_code */
	static void codeCountdown(Activity a) {
		type(a, R.id.etTel, "1380000");
		clickToasts(a, R.id.tvGetAuthCode, R.string.input_right_tel);
		type(a, R.id.etTel, " 13800000001 ");
		clickToasts(a, R.id.tvGetAuthCode, 0);
		TextView tv = a.findViewById(R.id.tvGetAuthCode);
		assertEquals("60秒后可重发", tv.getText().toString());
		assertFalse(tv.isClickable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(a.getString(R.string.get_code), tv.getText().toString());
		assertTrue(tv.isClickable());
	}
}
