/*
 * Checks the favourites screen. Its two title tabs follow the ViewPager both ways, and the right
 * title button toggles an edit mode that shows checkboxes on both pages' rows and a bottom bar.
 * Delete asks for confirmation, and cancel leaves edit mode. After recreation, edit mode must
 * still reach both restored pages.
 */
package com.garsano.xitianxia.section.info.collect;

import static com.garsano.xitianxia.section.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

	/** 两页（商品、店铺）列表行的勾选框是否显示 */
	private static void assertChecks(MyCollectActivity a, int visibility) {
		ViewPager pager = a.findViewById(R.id.mViewPager);
		// With ViewPager's default offscreen limit of one, both pages stay attached as children,
		// so both can be inspected.
		assertEquals(2, pager.getChildCount());
		for (int i = 0; i < 2; i++) {
			PullToRefreshListView page = pager.getChildAt(i).findViewById(R.id.ptrlv);
			// Only the first row of each page is built and its checkbox visibility compared.
			assertEquals(visibility, row(a, adapterOf(page), 0).findViewById(R.id.cbSelect).getVisibility());
		}
	}

	@Test
	public void tabsFollowPagesEditShowsChecksAndDeleteAsks() {
		MyCollectActivity a = open(MyCollectActivity.class, null);
		ViewPager pager = a.findViewById(R.id.mViewPager);
		View goods = a.findViewById(R.id.tvTitle), stores = a.findViewById(R.id.tvTitle2);
		assertTrue(goods.isSelected());
		click(a, R.id.tvTitle2);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(stores.isSelected());
		assertFalse(goods.isSelected());
		pager.setCurrentItem(0);
		// Idling lets the page-change listener move the tab selection before the asserts.
		idle();
		assertTrue(goods.isSelected());
		assertFalse(stores.isSelected());

		assertChecks(a, View.GONE);
		click(a, R.id.tvRight);
		assertEquals("完成", text(a, R.id.tvRight));
		assertEquals(View.VISIBLE, a.findViewById(R.id.linBottom).getVisibility());
		assertChecks(a, View.VISIBLE);
		click(a, R.id.tvDelete);
		assertEquals("确认要取消收藏吗？", dialogText(R.id.dwp_content));
		// confirm presses the dialog's positive button; the dialog must be gone afterwards.
		assertFalse(confirm().isShowing());
		click(a, R.id.tvCancel);
		// Cancel in the bottom bar ends edit mode: the label returns to 编辑, the bar hides and the
		// checkboxes go.
		assertEquals("编辑", text(a, R.id.tvRight));
		assertEquals(View.GONE, a.findViewById(R.id.linBottom).getVisibility());
		assertChecks(a, View.GONE);

		// 重建（如旋转）后，编辑照样作用于系统恢复的两页，换页照常
		MyCollectActivity r = recreated(MyCollectActivity.class, null);
		click(r, R.id.tvRight);
		assertChecks(r, View.VISIBLE);
		click(r, R.id.tvTitle2);
		assertTrue(r.findViewById(R.id.tvTitle2).isSelected());
	}
}
