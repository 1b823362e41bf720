/*
 * Covers the new home screen's tab bar, the older fragment-based home, the double-back exit and
 * the countdown timer service. The parallel arrays are indexed by tab in the order home, brand,
 * classify, cart, info, and assertTabs checks every tab against the selected index. Tabs are
 * clicked from last to first, so each click changes the selected tab. The timer test starts the
 * service the home activity requested and advances the main looper clock one second at a time.
 */
package com.garsano.xitianxia.section;

import static com.garsano.xitianxia.section.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.Start;
import com.garsano.xitianxia.general.widget.timer.TimerEventListner;
import com.garsano.xitianxia.general.widget.timer.TimerService;
import com.garsano.xitianxia.general.widget.timer.TimerTextView;
import com.garsano.xitianxia.section.account.LoginActivity;
import com.garsano.xitianxia.section.brand.BrandFragment;
import com.garsano.xitianxia.section.cart.CartFragment;
import com.garsano.xitianxia.section.classify.ClassifyFragment;
import com.garsano.xitianxia.section.index.IndexFragment;
import com.garsano.xitianxia.section.info.InfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * All six arrays must keep the same length and order; index i in each refers to the same tab.
	 */
	private static final int[] TABS = {R.id.index, R.id.brand, R.id.classify, R.id.cart, R.id.info};
	private static final int[] ICONS = {R.id.iv_index, R.id.iv_brand, R.id.iv_classify, R.id.iv_cart, R.id.iv_info};
	private static final int[] LABELS = {R.id.tv_index, R.id.tv_brand, R.id.tv_classify, R.id.tv_cart, R.id.tv_info};
	private static final int[] FRAGMENTS = {R.id.frag_index, R.id.frag_brand, R.id.frag_classify, R.id.frag_cart, R.id.frag_info};
	private static final int[] ICONS_N = {R.drawable.btn_shouye_n, R.drawable.btn_pinpai_n, R.drawable.btn_fenlei_n,
			R.drawable.btn_gouwudai_n, R.drawable.btn_wodexitianxia_n};
	private static final int[] ICONS_P = {R.drawable.btn_shouye_p, R.drawable.btn_pinpai_p, R.drawable.btn_fenlei_p,
			R.drawable.btn_gouwudai_p, R.drawable.btn_wodexitianxia_p};

	private static void assertIcon(Activity activity, int viewId, int drawableId) {
		ImageView iv = activity.findViewById(viewId);
		// Drawables are compared by constant state because each getDrawable call returns a new
		// instance, while instances from the same resource share their state.
		assertEquals(activity.getDrawable(drawableId).getConstantState(), iv.getDrawable().getConstantState());
	}

	/** 选中的 tab 图标为 _p、文字隐藏，其余为 _n、文字显示 */
	private static void assertTabs(Activity activity, int selected) {
		for (int i = 0; i < TABS.length; i++) {
			assertIcon(activity, ICONS[i], i == selected ? ICONS_P[i] : ICONS_N[i]);
			assertEquals(i == selected ? View.GONE : View.VISIBLE, activity.findViewById(LABELS[i]).getVisibility());
		}
	}

	@Test
	public void launcherOpensHomeTabAndTabsShowTheirFragmentAlone() throws Exception {
		Activity activity = Start.launch();
		assertTrue(activity instanceof HomeActivity);
		// At launch only the first container is checked; the others are checked after each click.
		assertEquals(View.VISIBLE, activity.findViewById(FRAGMENTS[0]).getVisibility());
		assertTabs(activity, 0);
		// The start tab is index and the loop begins at info, so every click selects a different
		// tab from the current one.
		for (int tab = TABS.length - 1; tab >= 0; tab--) {
			activity.findViewById(TABS[tab]).performClick();
			idle();
			for (int i = 0; i < FRAGMENTS.length; i++) {
				View fragment = activity.findViewById(FRAGMENTS[i]);
				// The new home toggles its fixed fragment containers between VISIBLE and GONE.
				assertEquals(i == tab ? View.VISIBLE : View.GONE, fragment.getVisibility());
			}
			assertTabs(activity, tab);
		}
	}

	@Test
	public void oldHomeTabsSwitchIconsAndFragments() {
		HomeActivity_Old activity = Robolectric.buildActivity(HomeActivity_Old.class).setup().get();
		Class<?>[] fragments = {IndexFragment.class, BrandFragment.class, ClassifyFragment.class, CartFragment.class,
				InfoFragment.class};
		for (int tab = TABS.length - 1; tab >= 0; tab--) {
			activity.findViewById(TABS[tab]).performClick();
			idle();
			assertTabs(activity, tab);
			for (int i = 0; i < fragments.length; i++) {
				// The old home tags each fragment with its class name; a tab never opened has no
				// fragment under its tag, which counts as not visible.
				Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(fragments[i].getName());
				assertEquals(i == tab, fragment != null && fragment.isVisible());
			}
		}

		// 在分类页时重建（如旋转）：回到首页，系统恢复的分类页不再叠在上面
		ActivityController<HomeActivity_Old> controller = Robolectric.buildActivity(HomeActivity_Old.class).setup();
		controller.get().findViewById(R.id.classify).performClick();
		idle();
		// recreate destroys and rebuilds the activity, restoring the saved fragments while the
		// rebuilt activity selects tab 0.
		activity = controller.recreate().get();
		idle();
		assertTabs(activity, 0);
		for (int i = 0; i < fragments.length; i++) {
			Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(fragments[i].getName());
			// After recreation both the index fragment and the restored classify fragment exist,
			// but only index is visible.
			assertEquals(i == 0 || i == 2, fragment != null);
			assertEquals(i == 0, fragment != null && fragment.isVisible());
		}
	}

	@Test
	public void backTwiceExitsAndClosesEveryActivity() {
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The first back press only shows the exit toast; the second finishes both the home and
		// the separately built login activity.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(home.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
		assertTrue(!home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
		assertTrue(login.isFinishing());
	}

	@Test
	public void timerServiceTicksTimerTextViewToTheEnd() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Robolectric records the service intent started during setup instead of running it, so
		// the service is started by hand with that intent.
		Intent started = shadowOf(home).getNextStartedService();
		assertEquals(TimerService.class.getName(), started.getComponent().getClassName());
		// Flags 0 and start id 1, as for a first start.
		Robolectric.buildService(TimerService.class, started).create().startCommand(0, 1);

		final List<String> events = new ArrayList<String>();
		TimerTextView tv = new TimerTextView(home);
		tv.addObserve(new TimerEventListner() {
			@Override
			public void onTimeOver(int position) {
				events.add("over" + position);
			}

			@Override
			public void onTimeNotice(int position, long time) {
				events.add("notice" + time);
			}
		});
		// With 2000 ms the text starts at 00:00:03; three one-second ticks then give notices at
		// 2000 and 1000 ms and time-over with position 7, the last argument.
		tv.setTime(2000, "", TimerTextView.NONE, 7);
		assertEquals("00:00:03", tv.getText().toString());
		for (int i = 0; i < 3; i++) {
			// Each idleFor advances the looper clock by one second, running any ticks due in that
			// span.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertEquals("[notice2000, notice1000, over7]", events.toString());
		assertEquals("00:00:00", ((TextView) tv).getText().toString());
	}
}
