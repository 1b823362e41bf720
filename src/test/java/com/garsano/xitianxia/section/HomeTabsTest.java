/*
 * Exercises the content of the five home tabs by launching HomeActivity, clicking a tab and
 * inspecting the fragment container that openTab returns; home then holds that activity for
 * checking started screens. Runs at 1200dp height so the grids and lists here lay out all their
 * rows as child views, which the tests count and index with getChildAt. row maps a data index to
 * its child view by adding the header views the pull-to-refresh lists carry and subtracting the
 * first visible position. The classify refresh test points ApiConfig.BASE_URL at a local HTTP
 * server.
 */
package com.garsano.xitianxia.section;

import static com.garsano.xitianxia.section.Ui.idle;
import static com.garsano.xitianxia.section.Ui.next;
import static com.garsano.xitianxia.section.Ui.opened;
import static com.garsano.xitianxia.section.Ui.pullDown;
import static com.garsano.xitianxia.section.Ui.spinning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.marco.ApiConfig;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.section.account.AccountConfig;
import com.garsano.xitianxia.section.account.LoginActivity;
import com.garsano.xitianxia.section.account.ModifyInfoActivity;
import com.garsano.xitianxia.section.account.RegisterActivity;
import com.garsano.xitianxia.section.classify.SearchGoodActivity;
import com.garsano.xitianxia.section.classify.SecondClassifyActiviy;
import com.garsano.xitianxia.section.gooddetail.ConfirmOrderActivity;
import com.garsano.xitianxia.section.gooddetail.GoodDetailActivity;
import com.garsano.xitianxia.section.index.SearchActivity;
import com.garsano.xitianxia.section.index.auction.AuctionZoneActivity;
import com.garsano.xitianxia.section.index.minkave.MinkaveActivity;
import com.garsano.xitianxia.section.index.pickstreet.PickStreetActivity;
import com.garsano.xitianxia.section.index.special.SpecialSellActivity;
import com.garsano.xitianxia.section.info.IntegralRecordActivity;
import com.garsano.xitianxia.section.info.UpdatePwdActivity;
import com.garsano.xitianxia.section.info.address.MyAddressActivity;
import com.garsano.xitianxia.section.info.auction.MyAuctionActivity;
import com.garsano.xitianxia.section.info.collect.MyCollectActivity;
import com.garsano.xitianxia.section.info.message.MyMessageActivity;
import com.garsano.xitianxia.section.info.more.MoreActivity;
import com.garsano.xitianxia.section.info.order.OrderActivity;
import com.garsano.xitianxia.section.store.StoreDetailStyle1Activity;
import com.garsano.xitianxia.section.store.StoreDetailStyle3Activity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页的五个tab：首页、品牌、分类、购物车、我的系天下（issue 2 jobs 5-9）
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeTabsTest {

	/**
	 * Set by openTab; each call builds a fresh activity, so state never carries over between tabs.
	 */
	private HomeActivity home;

	/** 启动首页，点tab，返回该tab的fragment视图 */
	private View openTab(int tabId, int fragId) {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(tabId).performClick();
		idle();
		// The returned view is the tab's container, so the lookups that follow are scoped to that
		// tab.
		return home.findViewById(fragId);
	}

	private static void assertImage(View iv, int drawableId) {
		assertEquals(iv.getContext().getDrawable(drawableId).getConstantState(),
				((ImageView) iv).getDrawable().getConstantState());
	}

	/** 带下拉头部的列表中，数据第i项的行 */
	private static View row(ListView list, int i) {
		// With one header and first visible position 0, data item 2 is child 3.
		return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
	}

	// ---------- job 5: 首页 ----------

	@Test
	public void homeBannerPagesThroughFiveImagesWithDotsFollowing() {
		View index = openTab(R.id.index, R.id.frag_index);
		ViewPager pager = index.findViewById(R.id.viewPager);
		ViewGroup dots = index.findViewById(R.id.layout_viewpager_indicator);
		// The pager's adapter reports seven pages while only five dots exist, so the dot checks
		// use the page number modulo five.
		assertEquals(7, pager.getAdapter().getCount());
		assertEquals(5, dots.getChildCount());
		// Six steps of two seconds each: after five advances the highlight is back on dot 0, since
		// 5 % 5 is 0.
		for (int page = 0; page <= 5; page++) {
			for (int i = 0; i < 5; i++) {
				assertImage(dots.getChildAt(i), i == page % 5 ? R.drawable.ic_lunbotu_huang : R.drawable.ic_lunbotu_bai);
			}
			// Advancing the main looper by 2000 ms moves the banner on one page, as the next
			// iteration checks.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		}
	}

	@Test
	public void homeShowsFourBrandTilesAndFiveRecommendBlocks() {
		View index = openTab(R.id.index, R.id.frag_index);
		GridView brands = index.findViewById(R.id.gvBrand);
		ListView blocks = index.findViewById(R.id.lvRecommend);
		int[] tiles = {R.drawable.ic_shouye_one, R.drawable.ic_shouye_two, R.drawable.ic_shouye_three, R.drawable.ic_shouye_four};
		// Child views rather than adapter counts are checked, which needs every tile laid out.
		assertEquals(4, brands.getChildCount());
		for (int i = 0; i < 4; i++) {
			assertImage(brands.getChildAt(i).findViewById(R.id.siv), tiles[i]);
		}
		String[] names = {"-特卖推荐-", "-名家推荐-", "-捡漏推荐-", "-拍卖推荐-", "-商品推荐-"};
		assertEquals(5, blocks.getChildCount());
		for (int i = 0; i < 5; i++) {
			View block = blocks.getChildAt(i);
			assertEquals(names[i], ((TextView) block.findViewById(R.id.tvRecommendName)).getText().toString());
			// Only the first four blocks show the header image; the fifth, the goods block, hides
			// it.
			assertEquals(i < 4 ? View.VISIBLE : View.GONE, block.findViewById(R.id.ivRecommend).getVisibility());
			assertEquals(3, ((GridView) block.findViewById(R.id.nsgv)).getChildCount());
		}
	}

	@Test
	public void homeEntriesOpenTheirScreens() {
		View index = openTab(R.id.index, R.id.frag_index);
		int[] entries = {R.id.tvAuction, R.id.rlCoupon, R.id.tvRuleStreet, R.id.tvMinkave, R.id.tvRegister,
				R.id.tvSearch, R.id.tvMsg};
		Class<?>[] screens = {AuctionZoneActivity.class, SpecialSellActivity.class, PickStreetActivity.class,
				MinkaveActivity.class, RegisterActivity.class, SearchActivity.class, MyMessageActivity.class};
		for (int i = 0; i < entries.length; i++) {
			index.findViewById(entries[i]).performClick();
			opened(home, screens[i]);
		}
	}

	@Test
	public void homeBrandTileOpensStoreAndRecommendCellOpensGoodDetailWithType() {
		View index = openTab(R.id.index, R.id.frag_index);
		GridView brands = index.findViewById(R.id.gvBrand);
		brands.performItemClick(brands.getChildAt(2), 2, 2);
		opened(home, StoreDetailStyle1Activity.class);

		ListView blocks = index.findViewById(R.id.lvRecommend);
		// types[i] is the type extra expected from block i in the names order; the third block,
		// for example, opens goods detail with type 1.
		int[] types = {2, 3, 1, 4, 0};
		Class<?>[] heads = {SpecialSellActivity.class, MinkaveActivity.class, PickStreetActivity.class,
				AuctionZoneActivity.class};
		for (int i = 0; i < 5; i++) {
			GridView cells = blocks.getChildAt(i).findViewById(R.id.nsgv);
			cells.performItemClick(cells.getChildAt(1), 1, 1);
			assertEquals(types[i], opened(home, GoodDetailActivity.class).getIntExtra("type", -1));
			// The fifth block has no header image, so only four header links are tapped.
			if (i < 4) {
				blocks.getChildAt(i).findViewById(R.id.ivRecommend).performClick();
				opened(home, heads[i]);
			}
		}
	}

	// ---------- job 6: 品牌 ----------

	@Test
	public void brandTabShowsTenTilesAndTheTappedOneToastsItsIndexAndOpensItsStore() {
		View brand = openTab(R.id.brand, R.id.frag_brand);
		// getRefreshableView unwraps the pull-to-refresh container to the GridView it holds.
		GridView grid = (GridView) ((PullToRefreshBase<?>) brand.findViewById(R.id.ptrlv)).getRefreshableView();
		assertEquals(10, grid.getAdapter().getCount());
		assertEquals(10, grid.getChildCount());
		for (int i = 0; i < 10; i++) {
			grid.getChildAt(i).findViewById(R.id.item_brand).performClick();
			// Each tap toasts the tile's index as text, such as "3" for the fourth tile, then
			// opens the Style 3 store detail.
			assertEquals("" + i, ShadowToast.getTextOfLatestToast());
			opened(home, StoreDetailStyle3Activity.class);
		}
	}

	// ---------- job 7: 分类 ----------

	private ListView classifyList() {
		View classify = openTab(R.id.classify, R.id.frag_classify);
		return (ListView) ((PullToRefreshBase<?>) classify.findViewById(R.id.ptrlv)).getRefreshableView();
	}

	private void tapRow(ListView list, int i) {
		// performItemClick takes the adapter position, which counts header views, while row takes
		// the data index.
		int position = list.getHeaderViewsCount() + i;
		list.performItemClick(row(list, i), position, position);
		idle();
	}

	@Test
	public void classifyTabShowsEightRowsAndExpandsOnePanelAtATime() {
		ListView list = classifyList();
		// getCount includes headers, so subtracting them leaves the eight data rows.
		assertEquals(8, list.getCount() - list.getHeaderViewsCount());
		tapRow(list, 0);
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.rl).getVisibility());
		tapRow(list, 2);
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.rl).getVisibility());
		assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.rl).getVisibility());
	}

	@Test
	public void classifyPanelCellOpensSecondClassifyWithName() {
		ListView list = classifyList();
		tapRow(list, 1);
		GridView cells = row(list, 1).findViewById(R.id.gv);
		// Row 1's expanded panel holds five cells; cell 3 is tapped below.
		assertEquals(5, cells.getChildCount());
		cells.performItemClick(cells.getChildAt(3), 3, 3);
		assertEquals("二级类目", opened(home, SecondClassifyActiviy.class).getStringExtra("name"));
	}

	@Test
	public void classifySearchOpensSearchGoodWithTypedKeyWord() {
		View classify = openTab(R.id.classify, R.id.frag_classify);
		((EditText) classify.findViewById(R.id.etSearch)).setText("玉镯");
		classify.findViewById(R.id.ibSearch).performClick();
		assertEquals("玉镯", opened(home, SearchGoodActivity.class).getStringExtra("keyWord"));
	}

	private static void waitUntilStopped(View ptr) throws InterruptedException {
		// Polls up to 500 times at 10 ms, about five seconds, idling the looper so the reply can
		// stop the spinner.
		for (int i = 0; i < 500 && spinning(ptr); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	@Test
	public void classifyPullSendsRequestAndStopsSpinnerWhateverTheReply() throws Exception {
		final List<String> requests = new ArrayList<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Recorded on the server's thread; the list is read only after the spinner has
			// stopped.
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
			byte[] body = "{\"code\":1,\"msg\":\"ok\"}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// The trailing slash plus the classify API's placeholder path gives the request path /url
		// asserted below.
		ApiConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		classifyList();
		View ptr = home.findViewById(R.id.frag_classify).findViewById(R.id.ptrlv);

		pullDown(ptr);
		assertTrue(spinning(ptr));
		waitUntilStopped(ptr);
		assertFalse(spinning(ptr));
		// Exactly one POST reached the server for the single pull.
		assertEquals("[POST /url]", requests.toString());

		// 服务器不在时（网络错误）转圈也停
		server.stop(0);
		pullDown(ptr);
		assertTrue(spinning(ptr));
		waitUntilStopped(ptr);
		assertFalse(spinning(ptr));
	}

	// ---------- job 8: 购物车 ----------

	private ListView cartList() {
		View cart = openTab(R.id.cart, R.id.frag_cart);
		return (ListView) ((PullToRefreshBase<?>) cart.findViewById(R.id.ptrlv)).getRefreshableView();
	}

	private static CheckBox shopBox(ListView list, int shop) {
		return row(list, shop).findViewById(R.id.cbCartItem);
	}

	private static CheckBox goodBox(ListView list, int shop, int good) {
		ViewGroup goods = row(list, shop).findViewById(R.id.linear_childholder);
		return goods.getChildAt(good).findViewById(R.id.cbCartChildItem);
	}

	private static void click(View v) {
		v.performClick();
		idle();
	}

	@Test
	public void cartChecksFollowGoodShopAndSelectAllRules() {
		ListView list = cartList();
		CheckBox all = home.findViewById(R.id.frag_cart).findViewById(R.id.cbSelectAll);
		// Three shops, each with two goods, as the goodBox indices below assume.
		assertEquals(3, list.getCount() - list.getHeaderViewsCount());
		// 店铺的商品全选中时店铺才选中
		click(goodBox(list, 0, 0));
		assertFalse(shopBox(list, 0).isChecked());
		click(goodBox(list, 0, 1));
		assertTrue(shopBox(list, 0).isChecked());
		// 选中店铺即选中它的全部商品
		click(shopBox(list, 1));
		assertTrue(goodBox(list, 1, 0).isChecked() && goodBox(list, 1, 1).isChecked());
		assertFalse(all.isChecked());
		// 全部商品选中时全选也选中；取消一个商品只取消全选，不连带其他商品
		click(shopBox(list, 2));
		assertTrue(all.isChecked());
		click(goodBox(list, 2, 0));
		assertFalse(all.isChecked());
		assertTrue(goodBox(list, 2, 1).isChecked() && goodBox(list, 0, 0).isChecked());
		// 全选选中/取消每一个商品
		click(all);
		for (int shop = 0; shop < 3; shop++) {
			assertTrue(shopBox(list, shop).isChecked());
		}
		click(all);
		for (int shop = 0; shop < 3; shop++) {
			assertFalse(goodBox(list, shop, 0).isChecked() || goodBox(list, shop, 1).isChecked());
		}
	}

	@Test
	public void cartEditModeDeletesCheckedGoodsAndEmptiedShops() {
		ListView list = cartList();
		View cart = home.findViewById(R.id.frag_cart);
		TextView edit = cart.findViewById(R.id.tv_viewstub_edit);
		TextView button = cart.findViewById(R.id.btnYellow);
		TextView total = cart.findViewById(R.id.tvTotal);
		click(edit);
		assertEquals("完成", edit.getText().toString());
		assertEquals("删除", button.getText().toString());
		assertEquals("", total.getText().toString());
		// Deletes both goods of shop 0 and one good of shop 1: shop 0 disappears, leaving two
		// shops, the first now holding one good and the second two.
		click(shopBox(list, 0));
		click(goodBox(list, 1, 0));
		click(button);
		assertEquals(2, list.getCount() - list.getHeaderViewsCount());
		assertEquals(1, ((ViewGroup) row(list, 0).findViewById(R.id.linear_childholder)).getChildCount());
		assertEquals(2, ((ViewGroup) row(list, 1).findViewById(R.id.linear_childholder)).getChildCount());
		assertFalse(goodBox(list, 0, 0).isChecked());
		click(edit);
		assertEquals("编辑", edit.getText().toString());
		assertEquals("结算", button.getText().toString());
		assertEquals("合计：￥121不含运费", total.getText().toString());
		assertNull(next(home));
	}

	@Test
	public void cartSettleOpensConfirmOrder() {
		cartList();
		click(home.findViewById(R.id.frag_cart).findViewById(R.id.btnYellow));
		opened(home, ConfirmOrderActivity.class);
	}

	// ---------- job 9: 我的系天下 ----------

	private static final int[] INFO_ENTRIES = {R.id.rl, R.id.ivMsg, R.id.tvAllOrder, R.id.tvWaitPay,
			R.id.tvWaitDelivery, R.id.tvWaitReceive, R.id.tvWaitComment, R.id.tvReturn, R.id.tvMyIntegral,
			R.id.tvMyCollect, R.id.tvMyAuction, R.id.tvUpdateLoginPwd, R.id.tvManageAddr};

	@Test
	public void infoLoggedOutEntriesOpenLoginWithTheirRequestCode() {
		View info = openTab(R.id.info, R.id.frag_info);
		assertEquals("注册/登录", ((TextView) info.findViewById(R.id.tvAccount)).getText().toString());
		for (int i = 0; i < INFO_ENTRIES.length; i++) {
			info.findViewById(INFO_ENTRIES[i]).performClick();
			ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
			assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
			// Request codes run from 1 in INFO_ENTRIES order; tvMyIntegral, the ninth entry, uses
			// 9.
			assertEquals(i + 1, login.requestCode);
		}
		// tvMore opens MoreActivity directly even when logged out.
		info.findViewById(R.id.tvMore).performClick();
		opened(home, MoreActivity.class);
	}

	@Test
	public void infoLoggedInEntriesOpenTheirScreens() {
		// Login state is set before the tab is built, so the fragment shows its logged-in entries.
		AccountConfig.setLoginState(true);
		View info = openTab(R.id.info, R.id.frag_info);
		Class<?>[] screens = {ModifyInfoActivity.class, MyMessageActivity.class, OrderActivity.class,
				OrderActivity.class, OrderActivity.class, OrderActivity.class, OrderActivity.class, OrderActivity.class,
				IntegralRecordActivity.class, MyCollectActivity.class, MyAuctionActivity.class, UpdatePwdActivity.class,
				MyAddressActivity.class};
		for (int i = 0; i < INFO_ENTRIES.length; i++) {
			info.findViewById(INFO_ENTRIES[i]).performClick();
			Intent intent = opened(home, screens[i]);
			if (screens[i] == OrderActivity.class) {
				// Order entries start at the third slot: tvAllOrder gives type 0, tvWaitPay 1, up
				// to tvReturn 5.
				assertEquals(i - 2, intent.getIntExtra("type", -1));
			}
		}
		info.findViewById(R.id.tvMore).performClick();
		opened(home, MoreActivity.class);
	}
}
