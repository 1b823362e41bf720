/*
 * Robolectric tests that open the three store layouts, the store goods list, the classify dialog
 * and the top-right popup menu. Each test clicks real views and asserts their visibility, child
 * counts, selection state and the activity each click launches. populated() is called before any
 * getChildAt on a list or grid, because that is how the tests get child rows. checkPopup() is the
 * last step of two tests because it leaves the activity finishing.
 */
package com.garsano.xitianxia.section.store;

import static com.garsano.xitianxia.section.Ui.idle;
import static com.garsano.xitianxia.section.Ui.next;
import static com.garsano.xitianxia.section.Ui.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.dialog.ClassifyDialog;
import com.garsano.xitianxia.general.dialog.PopWindowView;
import com.garsano.xitianxia.general.widget.AdCycle.CycleViewPager;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshGridView;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.HomeActivity;
import com.garsano.xitianxia.section.cart.CartActivity;
import com.garsano.xitianxia.section.gooddetail.GoodDetailActivity;
import com.garsano.xitianxia.section.store.adapter.StoreGoodDetailAdapter;
import com.garsano.xitianxia.section.store.model.GoodModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAdapterView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 店铺样式1、2、3，店铺商品，以及分类弹窗和右上角菜单 */
@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {

	/**
	 * Idles first, then has the shadow build a child view for each adapter item, so getChildCount
	 * and getChildAt work without a real layout pass. It returns the same view so the call can
	 * wrap a findViewById cast.
	 */
	static <T extends AdapterView<?>> T populated(T view) {
		idle();
		((ShadowAdapterView<?>) Shadow.extract(view)).populateItems();
		return view;
	}

	/**
	 * Clicks the top-right button and returns the newest popup the shadow application recorded,
	 * after asserting it is showing. checkPopup calls it once per menu item, so each click goes to
	 * a window opened just before.
	 */
	static PopupWindow popup(Activity a) {
		a.findViewById(R.id.ibRight).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup;
	}

	/** 菜单的首页回到首页标签并关闭店铺页，分享打开分享弹窗 */
	static void checkPopup(Activity a) {
		// Share is tested first and Home second, because Home leaves the store activity finishing,
		// as the last assertion checks.
		popup(a).getContentView().findViewById(R.id.tvShare).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		popup(a).getContentView().findViewById(R.id.tvHome).performClick();
		Intent home = next(a);
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(1, home.getIntExtra("home", 0));
		assertTrue(a.isFinishing());

		// A fresh HomeActivity is switched to the cart tab before the "home" intent arrives. The
		// index fragment becoming visible again then shows the intent's effect, not the default
		// tab.
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		controller.get().findViewById(R.id.cart).performClick();
		// Pause, newIntent and resume deliver the intent to a running instance through onNewIntent
		// rather than creating a new activity.
		controller.pause().newIntent(home).resume();
		idle();
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.frag_index).getVisibility());
		assertEquals(View.GONE, controller.get().findViewById(R.id.frag_cart).getVisibility());
	}

	@Test
	public void storeStyle1ShowsBannerAndSectionsAndOpensSearchClassifyMenuAndGoods() {
		StoreDetailStyle1Activity a = Robolectric.buildActivity(StoreDetailStyle1Activity.class).setup().get();
		CycleViewPager banner = (CycleViewPager) ((FragmentActivity) a).getSupportFragmentManager()
				.findFragmentById(R.id.cycleViewPager2);
		assertTrue(banner.isCycle());
		assertEquals(7, ((ViewPager) banner.getView().findViewById(R.id.viewPager)).getAdapter().getCount());

		// Four section rows are expected. Only the first shows its type label without "more", and
		// the fourth shows the classify label.
		ListView sections = populated((ListView) a.findViewById(R.id.nslvGood));
		assertEquals(4, sections.getChildCount());
		assertEquals(View.VISIBLE, sections.getChildAt(0).findViewById(R.id.tv_store_detail1_type).getVisibility());
		assertEquals(View.GONE, sections.getChildAt(0).findViewById(R.id.tv_store_detail1_more).getVisibility());
		assertEquals(View.VISIBLE, sections.getChildAt(3).findViewById(R.id.tv_store_detail1_classify).getVisibility());
		// The second section's grid holds flagged goods, whose old price is shown struck through.
		GridView flagged = populated((GridView) sections.getChildAt(1).findViewById(R.id.nsgv));
		assertEquals(4, flagged.getChildCount());
		TextView oldPrice = flagged.getChildAt(0).findViewById(R.id.tvGoodOldPrice);
		assertEquals(View.VISIBLE, oldPrice.getVisibility());
		// Masking with the flag passes whenever the strike bit is set, whatever other paint flags
		// the view carries.
		assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		GridView plain = populated((GridView) sections.getChildAt(2).findViewById(R.id.nsgv));
		assertEquals(View.VISIBLE, plain.getChildAt(0).findViewById(R.id.tvGoodPrice1).getVisibility());
		assertEquals(View.GONE, plain.getChildAt(0).findViewById(R.id.tvFlag).getVisibility());

		// performItemClick takes the view, position and id, so the fourth tile is clicked at
		// position 3.
		plain.performItemClick(plain.getChildAt(3), 3, 3);
		opened(a, GoodDetailActivity.class);
		sections.getChildAt(2).findViewById(R.id.tv_store_detail1_more).performClick();
		opened(a, StoreGoodDetailActivity.class);

		((EditText) a.findViewById(R.id.etSearch)).setText("  青花瓷 ");
		a.findViewById(R.id.ibSearch).performClick();
		Intent search = next(a);
		assertEquals(StoreGoodDetailActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("青花瓷", search.getStringExtra("keyWord"));

		a.findViewById(R.id.ibFenlei).performClick();
		Dialog classify = ShadowDialog.getLatestDialog();
		assertTrue(classify.isShowing());
		// A null view is enough for the item listener here, and the choice must dismiss the
		// dialog.
		populated((ListView) classify.findViewById(R.id.lv)).performItemClick(null, 1, 1);
		assertFalse(classify.isShowing());

		checkPopup(a);
	}

	@Test
	public void storeGoodsKeyWordSortFilterClassifyMenuAndTile() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreGoodDetailActivity.class)
				.putExtra("keyWord", "青花瓷");
		// The "keyWord" extra must prefill the search box inside the included header.
		StoreGoodDetailActivity a = Robolectric.buildActivity(StoreGoodDetailActivity.class, intent).setup().get();
		View inc = a.findViewById(R.id.inc);
		assertEquals("青花瓷", ((EditText) inc.findViewById(R.id.etSearch)).getText().toString());

		int[] tabs = { R.id.tvDefault, R.id.tvNewest, R.id.tvVolume, R.id.tvPrice };
		assertTrue(a.findViewById(R.id.tvDefault).isSelected());
		// After each tab click, exactly one of the four tabs is selected. tvPrice is left out of
		// the clicks because price is toggled through rlPrice below.
		for (int tab : new int[] { R.id.tvNewest, R.id.tvVolume, R.id.tvDefault }) {
			a.findViewById(tab).performClick();
			for (int other : tabs) {
				assertEquals(other == tab, a.findViewById(other).isSelected());
			}
		}
		View asc = a.findViewById(R.id.ivAsc), desc = a.findViewById(R.id.ivDesc);
		// Three price clicks trace the toggle. Round 0 selects ascending, round 1 descending and
		// round 2 ascending again, while Price stays selected and Default stays unselected.
		for (int round = 0; round < 3; round++) {
			a.findViewById(R.id.rlPrice).performClick();
			assertTrue(a.findViewById(R.id.tvPrice).isSelected());
			assertFalse(a.findViewById(R.id.tvDefault).isSelected());
			assertEquals(round % 2 == 0, asc.isSelected());
			assertEquals(round % 2 == 1, desc.isSelected());
		}
		// Moving to another tab clears both price arrows.
		a.findViewById(R.id.tvVolume).performClick();
		assertFalse(asc.isSelected() || desc.isSelected());

		a.findViewById(R.id.tvFilter).performClick();
		assertEquals("筛选", ShadowToast.getTextOfLatestToast());
		Dialog filter = ShadowDialog.getLatestDialog();
		assertTrue(filter.isShowing());
		assertEquals("品牌", ((TextView) filter.findViewById(R.id.tvBrand2)).getText().toString());
		// Cancelling here comes before the classify click, whose dialog is then the latest one
		// checked.
		filter.findViewById(R.id.tvCancel).performClick();

		a.findViewById(R.id.ibFenlei).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// 列表没有数据来源，像调用方一样交给适配器两件商品
		GridView grid = ((PullToRefreshGridView) a.findViewById(R.id.ptrgv)).getRefreshableView();
		// The grid starts with no items, so its column count is all the layout can be checked on.
		assertEquals(2, grid.getNumColumns());
		List<GoodModel> goods = new ArrayList<GoodModel>(Arrays.asList(new GoodModel(), new GoodModel()));
		// Two empty GoodModel items are enough to get two tiles with the item layout.
		grid.setAdapter(new StoreGoodDetailAdapter(a, goods, R.layout.view_store_good_item));
		populated(grid);
		assertEquals(2, grid.getChildCount());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent tile = next(a);
		assertEquals(GoodDetailActivity.class.getName(), tile.getComponent().getClassName());
		// A tile opened from this screen must carry "type" 2. The default of -1 makes a missing
		// extra fail.
		assertEquals(2, tile.getIntExtra("type", -1));

		checkPopup(a);
	}

	@Test
	public void storeStyles2And3ShowSectionsAndGridsAndOpenGoods() {
		// 从购物车的店铺名进入样式2（列表第 0 个子项是下拉头部）
		CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
		ListView shops = populated(((PullToRefreshListView) cart.findViewById(R.id.ptrlv)).getRefreshableView());
		shops.getChildAt(1).findViewById(R.id.tvCartItemStoreName).performClick();
		Intent fromCart = next(cart);
		assertEquals(StoreDetailStyle2Activity.class.getName(), fromCart.getComponent().getClassName());
		// Style 2 is built from the exact intent the cart emitted, extras included.
		StoreDetailStyle2Activity two = Robolectric.buildActivity(StoreDetailStyle2Activity.class, fromCart).setup().get();
		assertEquals("店铺", ((TextView) two.findViewById(R.id.tvTitle)).getText().toString());
		ListView sections = populated((ListView) two.findViewById(R.id.nslvGood));
		assertEquals(4, sections.getChildCount());
		// For each row, the child count equals the column count (3, 3, 2, 2), so every grid fills
		// exactly one line.
		int[] cells = { 3, 3, 2, 2 };
		for (int row = 0; row < 4; row++) {
			GridView grid = populated((GridView) sections.getChildAt(row).findViewById(R.id.nsgvGood));
			assertEquals(cells[row], grid.getChildCount());
			assertEquals(cells[row], grid.getNumColumns());
		}
		GridView goods = sections.getChildAt(3).findViewById(R.id.nsgvGood);
		// The second tile of the last row, a two-column grid, must open the goods detail.
		goods.performItemClick(goods.getChildAt(1), 1, 1);
		opened(two, GoodDetailActivity.class);

		StoreDetailStyle3Activity three = Robolectric.buildActivity(StoreDetailStyle3Activity.class).setup().get();
		ListView rows = populated((ListView) three.findViewById(R.id.nslvGood));
		assertEquals(6, rows.getChildCount());
		// Only rows 0 to 2 have their headings checked. The grids have 6, 3, 3, 6, 6 and 6 tiles.
		String[] names = { "-产品分类-", "-新品专区-", "-新品专区-" };
		int[] counts = { 6, 3, 3, 6, 6, 6 };
		for (int row = 0; row < 6; row++) {
			if (row < 3) {
				TextView name = rows.getChildAt(row).findViewById(R.id.view_store_style3_item_name);
				assertEquals(names[row], name.getText().toString());
			}
			GridView grid = populated((GridView) rows.getChildAt(row).findViewById(R.id.nsgv));
			assertEquals(counts[row], grid.getChildCount());
		}
		GridView categories = rows.getChildAt(0).findViewById(R.id.nsgv);
		// Position 5 is the last of the six category tiles in row 0.
		categories.performItemClick(categories.getChildAt(5), 5, 5);
		opened(three, GoodDetailActivity.class);
		// The back view must finish style 3 directly.
		three.findViewById(R.id.back).performClick();
		assertTrue(three.isFinishing());
	}

	@Test
	public void classifyDialogAndPopWindowReportTheirChoices() {
		// Style 2 serves only as the host activity for the dialog and the popup.
		Activity a = Robolectric.buildActivity(StoreDetailStyle2Activity.class).setup().get();
		// One list gathers both callbacks' results in call order, so strings and ints share a List
		// of Object.
		final List<Object> got = new ArrayList<Object>();
		ClassifyDialog classify = new ClassifyDialog();
		classify.setCallBack(new ClassifyDialog.ClassifyDialogCallBack() {
			@Override
			public void handle(String str) {
				got.add(str);
			}
		});
		Dialog dialog = classify.showDialog(a);
		ListView lv = populated((ListView) dialog.findViewById(R.id.lv));
		assertEquals("品牌C", ((TextView) lv.getChildAt(2)).getText().toString());
		// Picking item 2 must report its shown text through the callback and dismiss the dialog.
		lv.performItemClick(lv.getChildAt(2), 2, 2);
		assertEquals(Arrays.<Object>asList("品牌C"), got);
		assertFalse(dialog.isShowing());

		PopWindowView pop = new PopWindowView();
		pop.setCallBack(new PopWindowView.PopWindowCallBack() {
			@Override
			public void handle(int action) {
				got.add(action);
			}
		});
		PopupWindow window = pop.init(a);
		assertTrue(window.isFocusable());
		window.getContentView().findViewById(R.id.tvShare).performClick();
		window.getContentView().findViewById(R.id.tvRelative).performClick();
		// Share reports action 2 and Relative reports 3, appended after the dialog's choice.
		assertEquals(Arrays.<Object>asList("品牌C", 2, 3), got);
		// Home is checked by the activity it opens, not by the list.
		window.getContentView().findViewById(R.id.tvHome).performClick();
		opened(a, HomeActivity.class);
	}
}
