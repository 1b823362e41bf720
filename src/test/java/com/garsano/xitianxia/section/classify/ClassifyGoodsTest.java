/*
 * Robolectric tests for the second-level category screen and the goods search screen, which share
 * sort tabs and a filter dialog checked by checkSortAndFilter. The filter dialog opens a second
 * choice dialog for each row through pick; the chosen values must show in the filter and still be
 * there the next time it opens. The category test also opens a goods cell, and the search test
 * reopens search from its search box.
 */
package com.garsano.xitianxia.section.classify;

import static com.garsano.xitianxia.section.Ui.idle;
import static com.garsano.xitianxia.section.Ui.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshGridView;
import com.garsano.xitianxia.section.gooddetail.GoodDetailActivity;
import com.garsano.xitianxia.section.index.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 二级分类与搜索商品：排序、筛选、进入商品 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyGoodsTest {

	static String text(Object owner, int id) {
		// owner must be an activity or a dialog; anything else fails the cast.
		TextView tv = owner instanceof Activity ? ((Activity) owner).findViewById(id) : ((Dialog) owner).findViewById(id);
		return tv.getText().toString();
	}

	/** 在筛选里的品牌或价格行上点选第 row 行 */
	static void pick(Dialog filter, int line, int row) {
		filter.findViewById(line).performClick();
		// The choice list is the newest dialog, opened by the row click.
		Dialog choices = ShadowDialog.getLatestDialog();
		ListView lv = choices.findViewById(R.id.lv);
		idle();
		// Idling lets the adapter data arrive and populateItems lays out the children, so
		// getChildAt(row) is not null.
		shadowOf(lv).populateItems();
		// row is passed as both position and id; the choice dialog must close after the pick.
		lv.performItemClick(lv.getChildAt(row), row, row);
		assertFalse(choices.isShowing());
	}

	/** 排序标签、价格升降切换，筛选选出的品牌和价格交回界面，下次打开筛选时带上 */
	static void checkSortAndFilter(Activity a) {
		int[] tabs = { R.id.tvDefault, R.id.tvNewest, R.id.tvVolume, R.id.tvPrice };
		// Only the tapped tab may be selected.
		a.findViewById(R.id.tvNewest).performClick();
		for (int tab : tabs) {
			assertEquals(tab == R.id.tvNewest, a.findViewById(tab).isSelected());
		}
		// The first tap on the price area selects price with the ascending arrow; the second
		// switches to descending.
		a.findViewById(R.id.rlPrice).performClick();
		assertTrue(a.findViewById(R.id.tvPrice).isSelected() && a.findViewById(R.id.ivAsc).isSelected());
		a.findViewById(R.id.rlPrice).performClick();
		assertTrue(a.findViewById(R.id.ivDesc).isSelected() && !a.findViewById(R.id.ivAsc).isSelected());
		a.findViewById(R.id.tvDefault).performClick();
		// Going back to the default tab must deselect the price tab and its descending arrow.
		assertFalse(a.findViewById(R.id.ivDesc).isSelected() || a.findViewById(R.id.tvPrice).isSelected());

		a.findViewById(R.id.tvFilter).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		assertEquals("品牌", text(filter, R.id.tvBrand2));
		// Brand row 2 must show "品牌2" and price row 0 "100-2000".
		pick(filter, R.id.lin1, 2);
		assertEquals("品牌2", text(filter, R.id.tvBrand));
		pick(filter, R.id.lin2, 0);
		assertEquals("100-2000", text(filter, R.id.tvPrice));
		filter.findViewById(R.id.tvSure).performClick();
		assertFalse(filter.isShowing());

		// A newly opened filter dialog must carry the previous choices.
		a.findViewById(R.id.tvFilter).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		assertEquals("品牌2", text(again, R.id.tvBrand));
		assertEquals("100-2000", text(again, R.id.tvPrice));
	}

	@Test
	public void secondClassifyAndSearchGoodsSortFilterAndOpen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondClassifyActiviy.class).putExtra("name", "瓷器");
		SecondClassifyActiviy a = Robolectric.buildActivity(SecondClassifyActiviy.class, intent).setup().get();
		assertEquals("瓷器", text(a, R.id.tvTitle));
		checkSortAndFilter(a);

		GridView grid = ((PullToRefreshGridView) a.findViewById(R.id.ptrgv)).getRefreshableView();
		idle();
		shadowOf(grid).populateItems();
		// Four cells are expected; tapping the last must open the detail screen with type 0.
		assertEquals(4, grid.getChildCount());
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		Intent cell = opened(a, GoodDetailActivity.class);
		assertEquals(0, cell.getIntExtra("type", -1));

		intent = new Intent(RuntimeEnvironment.getApplication(), SearchGoodActivity.class).putExtra("keyWord", "玉镯");
		SearchGoodActivity search = Robolectric.buildActivity(SearchGoodActivity.class, intent).setup().get();
		assertEquals("玉镯", text(search, R.id.tvSearch));
		checkSortAndFilter(search);
		search.findViewById(R.id.tvSearch).performClick();
		opened(search, SearchActivity.class);
	}
}
