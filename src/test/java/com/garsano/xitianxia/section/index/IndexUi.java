package com.garsano.xitianxia.section.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garsano.xitianxia.R;

/** 首页各专区测试共用的小工具 */
public class IndexUi {

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void click(View v) {
		v.performClick();
		idle();
	}

	public static void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	public static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	public static String text(Activity a, int id) {
		return text(a.findViewById(id));
	}

	/** 下一个被启动的界面，没有时为 null */
	public static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** intent 要打开的界面的类名（不带包名） */
	public static String name(Intent intent) {
		return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	public static String nextName(Activity a) {
		return name(next(a));
	}

	/** 像 ListView 一样取 adapter 的第 position 行 */
	public static View row(Activity a, ListAdapter adapter, int position) {
		return adapter.getView(position, null, new LinearLayout(a));
	}

	/** 标签或排序项是否选中；文字颜色须随之（选中金色，否则浅黑） */
	public static boolean selected(View v) {
		boolean selected = v.isSelected();
		assertEquals(v.getContext().getColor(selected ? R.color.gold : R.color.light_black),
				((TextView) v).getCurrentTextColor());
		return selected;
	}
}
