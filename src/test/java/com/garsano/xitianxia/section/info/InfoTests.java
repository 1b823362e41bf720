package com.garsano.xitianxia.section.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的板块各界面测试共用的小工具
 */
public class InfoTests {

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 像应用那样带着 intent 打开界面 */
	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent == null ? null : intent.setClass(
				org.robolectric.RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	public static void click(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	public static void click(Activity a, int id) {
		click(a.getWindow().getDecorView(), id);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** 断言刚打开的是 cls，返回其 intent */
	public static Intent opened(Activity a, Class<?> cls) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** 最新对话框（GeneralDialog / OneButtonDialog）上的文字 */
	public static String dialogText(int id) {
		return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), id);
	}

	/** 点 GeneralDialog 的确定，返回对话框 */
	public static Dialog confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dwp_btn_queren).performClick();
		idle();
		return dialog;
	}

	/** 下拉列表里应用自己的适配器（去掉头部） */
	public static ListAdapter adapterOf(PullToRefreshListView ptrlv) {
		return ((HeaderViewListAdapter) ptrlv.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	public static View row(Activity a, ListAdapter adapter, int position) {
		return adapter.getView(position, null, new FrameLayout(a));
	}
}
