/*
 * Exercises the pick-street screen. The list's last header holds an auto-scrolling banner and the
 * sort bar. The filter dialog opens brand and price picker dialogs whose choices return to it and
 * are copied to the activity on confirm. Rows built by the list adapter open goods detail with
 * type 1.
 */
package com.garsano.xitianxia.section.index.pickstreet;

import static com.garsano.xitianxia.section.Ui.click;
import static com.garsano.xitianxia.section.Ui.next;
import static com.garsano.xitianxia.section.Ui.row;
import static com.garsano.xitianxia.section.Ui.selected;
import static com.garsano.xitianxia.section.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** issue 4 job 4：捡漏街 */
@RunWith(RobolectricTestRunner.class)
public class PickStreetTest {

	/** 在最新弹出的品牌/价格对话框里点第 position 行，返回该对话框 */
	private static Dialog pickRow(int position) {
		// Reads the newest dialog, so call it right after the picker is opened; the view, position
		// and id given to the click all use the row's position.
		Dialog d = ShadowDialog.getLatestDialog();
		ListView lv = (ListView) d.findViewById(R.id.lv);
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		return d;
	}

	@Test
	public void pickStreetBannerSortFilterAndRows() {
		PickStreetActivity a = Robolectric.buildActivity(PickStreetActivity.class).setup().get();
		assertEquals("捡漏街", text(a, R.id.tvTitle));
		ListView lv = ((PullToRefreshListView) a.findViewById(R.id.ptrlv)).getRefreshableView();
		View head = lv.getAdapter().getView(lv.getHeaderViewsCount() - 1, null, lv);

		ViewPager banner = (ViewPager) head.findViewById(R.id.ssv).findViewById(R.id.viewPager);
		assertEquals(2, banner.getAdapter().getCount());
		assertEquals(0, banner.getCurrentItem());
		// Six seconds of main-looper time let the banner timer move it from page 0 to page 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(1, banner.getCurrentItem());

		click(head.findViewById(R.id.tvNewest));
		assertTrue(selected(head.findViewById(R.id.tvNewest)));
		assertFalse(selected(head.findViewById(R.id.tvDefault)));
		// Price sort toggles: the first click selects ascending, the second switches to
		// descending; choosing another sort clears the price tab.
		click(head.findViewById(R.id.rlPrice));
		assertTrue(selected(head.findViewById(R.id.tvPrice)));
		assertFalse(selected(head.findViewById(R.id.tvNewest)));
		assertTrue(head.findViewById(R.id.ivAsc).isSelected());
		click(head.findViewById(R.id.rlPrice));
		assertTrue(head.findViewById(R.id.ivDesc).isSelected());
		assertFalse(head.findViewById(R.id.ivAsc).isSelected());
		click(head.findViewById(R.id.tvDefault));
		assertTrue(selected(head.findViewById(R.id.tvDefault)));
		assertFalse(selected(head.findViewById(R.id.tvPrice)));

		click(a, R.id.tvFilter);
		Dialog filter = ShadowDialog.getLatestDialog();
		assertEquals("分类", text(filter.findViewById(R.id.tvBrand2)));
		assertEquals("全部", text(filter.findViewById(R.id.tvBrand)));
		// Here the first filter row is hidden and the label reads category, unlike the section
		// screen's filter where that row shows.
		assertEquals(View.GONE, filter.findViewById(R.id.lin0).getVisibility());
		click(filter.findViewById(R.id.lin1));
		// The brand picker is a separate dialog that closes after a pick and writes the chosen
		// brand into the filter dialog.
		Dialog brands = pickRow(2);
		assertNotSame(filter, brands);
		assertFalse(brands.isShowing());
		assertEquals("品牌2", text(filter.findViewById(R.id.tvBrand)));
		click(filter.findViewById(R.id.lin2));
		pickRow(0);
		assertEquals("100-2000", text(filter.findViewById(R.id.tvPrice)));
		click(filter.findViewById(R.id.tvSure));
		// Confirming copies both choices into activity fields, read here by reflection.
		assertEquals("品牌2", ReflectionHelpers.getField(a, "strBrand"));
		assertEquals("100-2000", ReflectionHelpers.getField(a, "strPrice"));

		ListAdapter rows = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
		assertEquals(5, rows.getCount());
		// The fifth row's right half is INVISIBLE, so it still takes its space.
		assertEquals(View.INVISIBLE, row(a, rows, 4).findViewById(R.id.linRight).getVisibility());
		click(row(a, rows, 0).findViewById(R.id.linRight));
		assertEquals(1, next(a).getIntExtra("type", -1));
	}
}
