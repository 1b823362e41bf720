/*
 * Drives the special-sale screens under Robolectric: the two-page sale activity with its selling
 * and sold-out lists, then the zone detail screen's countdown, sort tabs, price filter dialog and
 * goods grid. One test walks the whole flow in order, so later steps rely on state left by earlier
 * ones. After the activity is recreated, the selling list is still taken from the first activity's
 * pager adapter, and the resulting navigation is checked on that first activity. The shared Ui
 * helpers do the clicking, looper idling, text reading and row building.
 */
package com.garsano.xitianxia.section.index.special;

import static com.garsano.xitianxia.section.Ui.click;
import static com.garsano.xitianxia.section.Ui.idle;
import static com.garsano.xitianxia.section.Ui.next;
import static com.garsano.xitianxia.section.Ui.nextName;
import static com.garsano.xitianxia.section.Ui.recreated;
import static com.garsano.xitianxia.section.Ui.row;
import static com.garsano.xitianxia.section.Ui.selected;
import static com.garsano.xitianxia.section.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshGridView;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** issue 4 job 3：特卖（正在特卖 / 已售罄）与特卖专区详情 */
@RunWith(RobolectricTestRunner.class)
public class SpecialSaleTest {

	/** 页面 fragment 的列表（support 库把根视图包在一层 FrameLayout 里） */
	private static ListView list(Fragment f) {
		// The first child of the fragment's root must be the pull-to-refresh wrapper;
		// getRefreshableView unwraps the inner ListView. Any other layout makes the cast throw and
		// fails the test here.
		return ((PullToRefreshListView) ((ViewGroup) f.getView()).getChildAt(0)).getRefreshableView();
	}

	@Test
	public void specialSaleTabsPagesZoneDetailSortFilterAndTiles() {
		SpecialSellActivity a = Robolectric.buildActivity(SpecialSellActivity.class).setup().get();
		assertEquals("特卖专区", text(a, R.id.tvTitle));
		ViewPager pager = (ViewPager) a.findViewById(R.id.mViewPager);
		FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
		assertTrue(pages.getItem(0) instanceof SpecialSellingFragment);
		assertTrue(pages.getItem(1) instanceof SpecialSoldFragment);
		click(a, R.id.tvSold);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(selected(a.findViewById(R.id.tvSold)));
		assertFalse(selected(a.findViewById(R.id.tvSelling)));
		ListView sold = list(pages.getItem(1));
		// Headers occupy indices 0 to count-1, so this asks the adapter for the last header view,
		// which carries the sold-out notice.
		View soldHead = sold.getAdapter().getView(sold.getHeaderViewsCount() - 1, null, sold);
		assertEquals("抱歉，商品已售罄", text(soldHead));
		// Subtracting headers from the total count leaves the data rows: ten sold-out items are
		// expected.
		assertEquals(10, sold.getCount() - sold.getHeaderViewsCount());
		pager.setCurrentItem(0);
		// Setting the page only queues work; idling the main looper lets the page-change listener
		// update the tab selection before the asserts.
		idle();
		assertTrue(selected(a.findViewById(R.id.tvSelling)));
		assertFalse(selected(a.findViewById(R.id.tvSold)));

		// 重建（如旋转）后，系统恢复的页照样能切换
		SpecialSellActivity r = recreated(SpecialSellActivity.class, null);
		click(r, R.id.tvSold);
		assertTrue(selected(r.findViewById(R.id.tvSold)));

		// Deliberately uses the adapter of the first activity a, so the click below is verified
		// with nextName(a), not on the recreated one.
		ListView selling = list(pages.getItem(0));
		int first = selling.getHeaderViewsCount();
		// Position equals the header count, so the click lands on the first data row rather than
		// on a header.
		selling.performItemClick(selling.getAdapter().getView(first, null, selling), first, 0);
		assertEquals("SpecialZoneDetailActivity", nextName(a));

		SpecialZoneDetailActivity d = Robolectric.buildActivity(SpecialZoneDetailActivity.class).setup().get();
		assertEquals("01:00:00", text(d, R.id.cvTime));
		// Idling the main looper for 2 seconds runs the countdown's scheduled ticks, taking
		// 01:00:00 to 00:59:58.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("00:59:58", text(d, R.id.cvTime));

		int[] tabs = { R.id.tvDefault, R.id.tvNewest, R.id.tvVolume, R.id.tvPrice };
		// Only the first three sort tabs are clicked by their own id; price is reached through its
		// container rlPrice below. After each click exactly the clicked tab must be selected, e.g.
		// i=1 leaves only tvNewest selected.
		for (int i = 0; i < 3; i++) {
			click(d, tabs[i]);
			for (int j = 0; j < 4; j++) {
				assertEquals(i == j, selected(d.findViewById(tabs[j])));
			}
		}
		// The first tap on the price container selects price with the ascending arrow; the second
		// tap flips it to descending.
		click(d, R.id.rlPrice);
		assertTrue(selected(d.findViewById(R.id.tvPrice)));
		assertFalse(selected(d.findViewById(R.id.tvVolume)));
		assertTrue(d.findViewById(R.id.ivAsc).isSelected());
		click(d, R.id.rlPrice);
		assertFalse(d.findViewById(R.id.ivAsc).isSelected());
		assertTrue(d.findViewById(R.id.ivDesc).isSelected());

		assertEquals(View.VISIBLE, d.findViewById(R.id.tvFilter).getVisibility());
		click(d, R.id.tvFilter);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("价格", text(dialog.findViewById(R.id.tvTitle)));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.rlPrice).getVisibility());
		((EditText) dialog.findViewById(R.id.etLow)).setText(" 100");
		((EditText) dialog.findViewById(R.id.etHigh)).setText("2000 ");
		// The inputs carry stray spaces (" 100", "2000 "); after Sure the dialog closes and the
		// activity stores the trimmed bounds joined by a hyphen, read here by reflection as
		// "100-2000".
		click(dialog.findViewById(R.id.tvSure));
		assertFalse(dialog.isShowing());
		assertEquals("100-2000", ReflectionHelpers.getField(d, "strPrice"));

		GridView grid = ((PullToRefreshGridView) d.findViewById(R.id.ptrgv)).getRefreshableView();
		// Four tiles are expected in the grid's adapter.
		assertEquals(4, grid.getAdapter().getCount());
		View tile = row(d, grid.getAdapter(), 0);
		assertEquals("商品名称", text(tile.findViewById(R.id.tvGoodName)));
		assertEquals("￥100", text(tile.findViewById(R.id.tvGoodPrice)));
		TextView old = (TextView) tile.findViewById(R.id.tvGoodOldPrice);
		assertEquals("￥110", text(old));
		// The old price must be drawn struck through, checked through the paint flags rather than
		// the text.
		assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		grid.performItemClick(tile, 0, 0);
		// Opening a tile starts the next screen with extra "type" set to 2; -1 is the fallback if
		// the extra is absent.
		assertEquals(2, next(d).getIntExtra("type", -1));
	}
}
