/*
 * Walks the auction screens. The zone list opens SectionActivity with the zone name; its three
 * tabs page a ViewPager, and its lots show state, price label and countdown by tab. Clicking a lot
 * opens goods detail with type 4 and the tab as state, also after recreation. Using an auction
 * stamp returns RESULT_OK, and buying one finishes with RESULT_OK once payment success reports
 * back.
 */
package com.garsano.xitianxia.section.index.auction;

import static com.garsano.xitianxia.section.Ui.click;
import static com.garsano.xitianxia.section.Ui.idle;
import static com.garsano.xitianxia.section.Ui.name;
import static com.garsano.xitianxia.section.Ui.next;
import static com.garsano.xitianxia.section.Ui.nextName;
import static com.garsano.xitianxia.section.Ui.recreated;
import static com.garsano.xitianxia.section.Ui.row;
import static com.garsano.xitianxia.section.Ui.selected;
import static com.garsano.xitianxia.section.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.index.adapter.SectionAdapter;
import com.garsano.xitianxia.section.index.adapter.XitianxiaSectionAdapter;
import com.garsano.xitianxia.section.index.model.SectionModel;
import com.garsano.xitianxia.section.info.PaySuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** issue 4 jobs 5-6：拍卖专场、专场、拍卖券 */
@RunWith(RobolectricTestRunner.class)
public class AuctionTest {

	/**
	 * Unwraps the pull-to-refresh widget to the ListView it scrolls, whose adapter includes any
	 * header views.
	 */
	private static ListView list(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.ptrlv)).getRefreshableView();
	}

	/** 专场第 page 页的列表（support 库把根视图包在一层 FrameLayout 里） */
	private static ListView page(SectionActivity s, int page) {
		// The fragment returned for the page must already have its view, or getView() is null and
		// the chain fails.
		Fragment f = ((FragmentPagerAdapter) ((ViewPager) s.findViewById(R.id.mViewPager)).getAdapter()).getItem(page);
		return ((PullToRefreshListView) ((ViewGroup) f.getView()).findViewById(R.id.ptrlv)).getRefreshableView();
	}

	private static SectionActivity section(String name, int belong) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SectionActivity.class)
				.putExtra("name", name).putExtra("belong", belong);
		return Robolectric.buildActivity(SectionActivity.class, intent).setup().get();
	}

	@Test
	public void auctionZonesOpenSectionWithTabsFilterLotsAndXitianxiaList() {
		AuctionZoneActivity z = Robolectric.buildActivity(AuctionZoneActivity.class).setup().get();
		// Unwrapping the header adapter makes the count of six and row index 3 refer to zones
		// only, not to header views.
		ListAdapter zones = ((HeaderViewListAdapter) list(z).getAdapter()).getWrappedAdapter();
		assertEquals(6, zones.getCount());
		View zone = row(z, zones, 3);
		assertEquals("书画专场", text(zone.findViewById(R.id.tvAuctionTxt)));
		click(zone.findViewById(R.id.linAuction));
		Intent intent = next(z);
		assertEquals("SectionActivity", name(intent));
		assertEquals("书画专场", intent.getStringExtra("name"));

		SectionActivity s = Robolectric.buildActivity(SectionActivity.class, intent).setup().get();
		assertEquals("书画专场", text(s, R.id.tvTitle));
		ViewPager pager = (ViewPager) s.findViewById(R.id.mViewPager);
		int[] tabs = { R.id.tvAuctioning, R.id.tvAuction, R.id.tvAuctioned };
		// Tabs are clicked from last to first so every click moves the pager; after each, exactly
		// one tab reports selected, the one matching the pager's current item.
		for (int i : new int[] { 2, 1, 0 }) {
			click(s, tabs[i]);
			assertEquals(i, pager.getCurrentItem());
			for (int j = 0; j < 3; j++) {
				assertEquals(i == j, selected(s.findViewById(tabs[j])));
			}
		}
		click(s, R.id.tvFilter);
		Dialog filter = ShadowDialog.getLatestDialog();
		assertEquals("品牌", text(filter.findViewById(R.id.tvBrand2)));
		assertEquals(View.VISIBLE, filter.findViewById(R.id.lin0).getVisibility());

		// 专场的拍品：按 tab 显示状态与价格类型，点开是拍卖商品详情
		List<SectionModel> lots = new ArrayList<SectionModel>();
		lots.add(new SectionModel());
		// The last argument is the tab type; type 0 shows the time-to-end label, the current-price
		// label and a visible countdown.
		SectionAdapter adapter = new SectionAdapter(s, lots, R.layout.view_section_item, 0);
		View lot = row(s, adapter, 0);
		assertEquals("距结束", text(lot.findViewById(R.id.tvSectionItemState)));
		assertEquals("当前价", text(lot.findViewById(R.id.tvPriceType)));
		assertEquals("15天00:00:00", text(lot.findViewById(R.id.cvSectionItemState)));
		// One second of main-looper time ticks the countdown once: 15天00:00:00 minus one second is
		// 14天23:59:59.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("14天23:59:59", text(lot.findViewById(R.id.cvSectionItemState)));
		String[][] shown = { { "即将开始", "起拍价" }, { "已结束", "最终价" } };
		ListView lv;
		// Types 1 and 2 are matched to rows 0 and 1 of the expected table; both hide the
		// countdown.
		for (int type = 1; type <= 2; type++) {
			adapter.setData(type);
			lot = row(s, adapter, 0);
			assertEquals(shown[type - 1][0], text(lot.findViewById(R.id.tvSectionItemState)));
			assertEquals(shown[type - 1][1], text(lot.findViewById(R.id.tvPriceType)));
			assertEquals(View.GONE, lot.findViewById(R.id.cvSectionItemState).getVisibility());
			lv = page(s, type);
			// The position passed is the first row after the headers, since the item listener
			// counts headers; the started intent carries type 4 and the page's tab as state.
			lv.performItemClick(lot, lv.getHeaderViewsCount(), 0);
			intent = next(s);
			assertEquals(4, intent.getIntExtra("type", -1));
			assertEquals(type, intent.getIntExtra("state", -1));
		}

		// 重建（如旋转）后，系统恢复的页照样能切换，点拍品仍带本页的状态
		SectionActivity r = recreated(SectionActivity.class, intent);
		click(r, R.id.tvAuctioned);
		assertTrue(selected(r.findViewById(R.id.tvAuctioned)));
		lv = page(r, 2);
		lv.performItemClick(row(r, adapter, 0), lv.getHeaderViewsCount(), 0);
		assertEquals(2, next(r).getIntExtra("state", -1));

		// belong = 1：另一种专场列表，带头部倒计时
		SectionActivity x = section("系天下专场", 1);
		lv = page(x, 0);
		// With belong 1 the first page uses XitianxiaSectionAdapter and its last header shows a
		// two-day countdown, while page 1 shows the upcoming label and hides it.
		assertTrue(((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter() instanceof XitianxiaSectionAdapter);
		View head = lv.getAdapter().getView(lv.getHeaderViewsCount() - 1, null, lv);
		assertEquals("距结束", text(head.findViewById(R.id.tv_section_head_state)));
		assertEquals("2天00:00:00", text(head.findViewById(R.id.cv_section_head_time)));
		lv = page(x, 1);
		head = lv.getAdapter().getView(lv.getHeaderViewsCount() - 1, null, lv);
		assertEquals("即将开始", text(head.findViewById(R.id.tv_state)));
		assertEquals(View.GONE, head.findViewById(R.id.cv_section_head_time).getVisibility());
	}

	@Test
	public void auctionStampsUseReturnsOkAndBuyingPaysThenFinishes() {
		UseAuctionActivity u = Robolectric.buildActivity(UseAuctionActivity.class).setup().get();
		assertEquals("使用拍卖券", text(u, R.id.tvTitle));
		click(u, R.id.tvToBuy);
		assertEquals("AuctionConfirmActivity", nextName(u));
		click(u, R.id.tvUse);
		assertTrue(u.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(u).getResultCode());

		AuctionConfirmActivity c = Robolectric.buildActivity(AuctionConfirmActivity.class).setup().get();
		assertEquals("100元拍卖劵", text(c, R.id.tvGoodName));
		String[] toasts = { "支付宝支付", "银联支付", "微信支付" };
		int[] ways = { R.id.rbAlipay, R.id.rbUnionpay, R.id.rbWeixinpay };
		ShadowActivity.IntentForResult pay = null;
		// Each payment button is checked in turn; paying shows a toast naming the method and
		// starts the success screen for a result with request code 1 and type 1, and pay keeps the
		// last such request.
		for (int i = 0; i < 3; i++) {
			click(c, ways[i]);
			assertTrue(((RadioButton) c.findViewById(ways[i])).isChecked());
			click(c, R.id.btnPay);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			pay = shadowOf(c).getNextStartedActivityForResult();
			assertEquals(1, pay.requestCode);
			assertEquals(1, pay.intent.getIntExtra("type", -1));
		}

		// With type 1 the success screen's button finishes it with RESULT_OK, whereas type 0 in
		// the order flow opens order detail.
		PaySuccessActivity p = Robolectric.buildActivity(PaySuccessActivity.class, pay.intent).setup().get();
		click(p, R.id.btnYellow);
		assertTrue(p.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
		// Delivering RESULT_OK for request 1 and running queued tasks makes the confirm screen
		// finish with RESULT_OK as well.
		shadowOf(c).receiveResult(pay.intent, Activity.RESULT_OK, null);
		idle();
		assertTrue(c.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
	}
}
