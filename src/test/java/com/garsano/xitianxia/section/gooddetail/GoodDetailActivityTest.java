/*
 * Robolectric tests for the goods detail screen, built by open from a type extra and a state
 * extra. Types 0 to 4 each get their own title, view stub part, detail label and bottom bar; type
 * 4 is the auction layout, where state sets the bid button. Other tests follow each entry to the
 * activity it starts, including the comment screen across recreation, and the bid and buy flows
 * that end at ConfirmOrderActivity.
 */
package com.garsano.xitianxia.section.gooddetail;

import static com.garsano.xitianxia.section.Ui.next;
import static com.garsano.xitianxia.section.Ui.opened;
import static com.garsano.xitianxia.section.Ui.recreated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.dialog.ShareDialog;
import com.garsano.xitianxia.section.cart.CartActivity;
import com.garsano.xitianxia.section.gooddetail.adapter.MoreCommentAdapter;
import com.garsano.xitianxia.section.gooddetail.model.MoreCommentModel;
import com.garsano.xitianxia.section.index.auction.UseAuctionActivity;
import com.garsano.xitianxia.section.index.minkave.MinKaveDetailActivity;
import com.garsano.xitianxia.section.index.pickstreet.PickStreetActivity;
import com.garsano.xitianxia.section.store.StoreDetailStyle1Activity;
import com.garsano.xitianxia.section.store.StoreDetailStyle2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** 商品详情：各类型的界面、各入口、出价与购买 */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailActivityTest {

	static GoodDetailActivity open(int type, int state) {
		// Each call builds a new activity, so nothing carries over between steps.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class)
				.putExtra("type", type).putExtra("state", state);
		return Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
	}

	/**
	 * Clicks and then drains the main looper, like Ui.click.
	 */
	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void goodsDetailShowsTitlePartBottomBarAndPriceForEachType() {
		// The arrays are indexed by type, 0 to 4.
		String[] titles = { "商品详情", "捡漏街商品详情", "特卖商品详情", "名家商品详情", "拍卖商品详情" };
		int[] parts = { R.id.viewstub_gooddetail_part1, R.id.viewstub_gooddetail_part1,
				R.id.viewstub_gooddetail_part1, R.id.viewstub_gooddetail_part2, R.id.viewstub_gooddetail_part3 };
		String[] details = { "店铺", "捡漏街", "店铺", "名家详情" };
		for (int type = 0; type < 5; type++) {
			GoodDetailActivity a = open(type, 0);
			assertEquals(titles[type], text(a, R.id.tvTitle));
			assertNotNull(a.findViewById(parts[type]));
			// Only type 4 hides the common bottom bar and shows the auction bar.
			assertEquals(type == 4 ? View.GONE : View.VISIBLE, a.findViewById(R.id.rlCommon).getVisibility());
			assertEquals(type == 4 ? View.VISIBLE : View.GONE, a.findViewById(R.id.rlAuction).getVisibility());
			// The details array has no entry for type 4.
			if (type < 4) {
				assertEquals(details[type], text(a, R.id.tvDetail));
			}
		}
		// Type 7 gets no part1 stub.
		assertNull(open(7, 0).findViewById(R.id.viewstub_gooddetail_part1));

		GoodDetailActivity pick = open(1, 0);
		assertEquals(View.GONE, pick.findViewById(R.id.viewComment).getVisibility());
		assertEquals("提示文案：爱的痕迹卡号的骄傲客户端看教案和看见", text(pick, R.id.tvPromt));

		GoodDetailActivity special = open(2, 0);
		// The special sale shows the discounted price and an old price drawn with the
		// strike-through paint flag.
		assertEquals("￥500[5.5折]", text(special, R.id.tvPrice));
		TextView oldPrice = special.findViewById(R.id.tvOldPrice);
		assertEquals(View.VISIBLE, oldPrice.getVisibility());
		assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals(View.VISIBLE, special.findViewById(R.id.linSpecial).getVisibility());
		assertTrue(text(special, R.id.cvSpecialTime).contains("05"));

		String[] labels = { "出价", "出价", "立即购买" };
		// For the auction, state 0 shows an orange "出价", state 1 a grey "出价", state 2 a grey
		// "立即购买"; every state hides the cart icon and labels the record "出价记录".
		for (int state = 0; state < 3; state++) {
			GoodDetailActivity a = open(4, state);
			assertEquals(labels[state], text(a, R.id.btnBid));
			int colour = ((ColorDrawable) a.findViewById(R.id.btnBid).getBackground()).getColor();
			assertEquals(state == 0 ? a.getResources().getColor(R.color.orange) : Color.parseColor("#BFBFBF"), colour);
			assertEquals(View.GONE, a.findViewById(R.id.iv_viewstub_image).getVisibility());
			assertEquals("出价记录", text(a, R.id.tvDealRecord));
			assertEquals(state == 0, text(a, R.id.cvAuctionTime).contains("10"));
		}
	}

	@Test
	public void goodsDetailEntriesOpenRecordsCommentsCartShareAndDetailByType() {
		GoodDetailActivity a = open(0, 0);
		click(a, R.id.tvProductParams);
		Dialog params = ShadowDialog.getLatestDialog();
		assertTrue(params.isShowing());
		// The product parameter dialog must list five rows.
		assertEquals(5, ((ListView) params.findViewById(R.id.lv)).getAdapter().getCount());
		click(a, R.id.tvDealRecord);
		Intent deals = opened(a, DealRecordActivity.class);
		// The started intent is used to build the record screen and check its title.
		assertEquals("成交记录", text(Robolectric.buildActivity(DealRecordActivity.class, deals).setup().get(), R.id.tvTitle));
		click(a, R.id.iv_viewstub_image);
		opened(a, CartActivity.class);
		click(a, R.id.tvShare);
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		share.findViewById(R.id.cancel).performClick();
		assertFalse(share.isShowing());
		// 点分享平台：回调拿到平台名，弹窗关闭
		final StringBuilder platform = new StringBuilder();
		// A standalone ShareDialog with a callback checks what a platform tap reports, separately
		// from the screen's own dialog.
		ShareDialog shareTo = new ShareDialog();
		shareTo.setCallBack(platform::append);
		share = shareTo.showDialog(a);
		share.findViewById(R.id.tvQuan).performClick();
		// Tapping tvQuan must pass "朋友圈" to the callback and close the dialog.
		assertEquals("朋友圈", platform.toString());
		assertFalse(share.isShowing());

		GoodDetailActivity auction = open(4, 0);
		click(auction, R.id.tvDealRecord);
		Intent bids = opened(auction, BidRecordActivity.class);
		assertEquals("出价记录", text(Robolectric.buildActivity(BidRecordActivity.class, bids).setup().get(), R.id.tvTitle));

		// Goes back to the type 0 screen built earlier.
		click(a, R.id.tvGoodComment);
		Intent comments = opened(a, MoreCommentActivity.class);
		MoreCommentActivity more = Robolectric.buildActivity(MoreCommentActivity.class, comments).setup().get();
		ViewPager pager = more.findViewById(R.id.viewPager);
		// The bask tab shows a count of 0, and the all tab starts selected.
		assertEquals("晒单（0）", text(more, R.id.tvBask));
		assertTrue(more.findViewById(R.id.tvAll).isSelected());
		click(more, R.id.tvBask);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(more.findViewById(R.id.tvBask).isSelected());
		assertFalse(more.findViewById(R.id.tvAll).isSelected());
		// Moving the pager back must select the all tab again, so the tabs follow the pager both
		// ways.
		pager.setCurrentItem(0);
		assertTrue(more.findViewById(R.id.tvAll).isSelected());
		// 重建（如旋转）后，换到系统恢复的晒单页照常
		MoreCommentActivity again = recreated(MoreCommentActivity.class, comments);
		click(again, R.id.tvBask);
		assertTrue(again.findViewById(R.id.tvBask).isSelected());
		assertFalse(more.findViewById(R.id.tvBask).isSelected());
		// 评论列表没有数据来源，像调用方一样交给适配器一条评论：每行显示掌柜回复
		MoreCommentAdapter rows = new MoreCommentAdapter(more, Arrays.asList(new MoreCommentModel()), R.layout.view_more_comment_item);
		View row = rows.getView(0, null, pager);
		assertEquals("掌柜回复：\n谢谢宝宝的支持与关注", ((TextView) row.findViewById(R.id.tv_morecomment_reply)).getText().toString());

		// Indexed by type 0 to 3: the screen each detail entry must open.
		Class<?>[] detail = { StoreDetailStyle2Activity.class, PickStreetActivity.class,
				StoreDetailStyle1Activity.class, MinKaveDetailActivity.class };
		for (int type = 0; type < detail.length; type++) {
			GoodDetailActivity d = open(type, 0);
			click(d, R.id.tvDetail);
			opened(d, detail[type]);
		}
	}

	@Test
	public void bidFlowAndSpecificationDialogsLeadToOrder() {
		GoodDetailActivity a = open(4, 0);
		click(a, R.id.btnBid);
		ShadowActivity.IntentForResult bid = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(UseAuctionActivity.class.getName(), bid.intent.getComponent().getClassName());
		// The bid uses request code 1; the same start also shows up for opened, which takes it
		// from the plain started list.
		assertEquals(1, bid.requestCode);
		opened(a, UseAuctionActivity.class);
		// 没用拍卖券就返回：再点仍去用券，不提示出价成功
		shadowOf(a).receiveResult(bid.intent, Activity.RESULT_CANCELED, null);
		click(a, R.id.btnBid);
		assertNull(ShadowToast.getTextOfLatestToast());
		opened(a, UseAuctionActivity.class);
		// After RESULT_OK, the next tap must show the success toast.
		shadowOf(a).receiveResult(bid.intent, Activity.RESULT_OK, null);
		click(a, R.id.btnBid);
		assertEquals("出价成功!", ShadowToast.getTextOfLatestToast());

		// In state 2 the button goes straight to order confirmation.
		GoodDetailActivity ended = open(4, 2);
		click(ended, R.id.btnBid);
		opened(ended, ConfirmOrderActivity.class);

		GoodDetailActivity good = open(0, 0);
		// Add to cart opens a specification dialog; confirming closes it and starts no activity.
		click(good, R.id.btnAddCart);
		Dialog spec = ShadowDialog.getLatestDialog();
		assertTrue(spec.isShowing());
		spec.findViewById(R.id.btnSure).performClick();
		assertFalse(spec.isShowing());
		assertNull(next(good));
		click(good, R.id.btnBuyNow);
		Dialog buy = ShadowDialog.getLatestDialog();
		// Buy now must open a different dialog, whose confirm starts order confirmation.
		assertTrue(buy != spec && buy.isShowing());
		buy.findViewById(R.id.btnSure).performClick();
		opened(good, ConfirmOrderActivity.class);
	}
}
