/*
 * Covers the order screens. List rows get their state text and buttons from the type given to
 * OrderAdapter, and the detail screen does the same from its "type" extra. Each button leads to a
 * dialog, a toast or another activity. The file also covers the logistics and comment pages, the
 * refund reason picker, the return-detail links, and the return and dispute forms with picture
 * grids. Dialogs are read through dialogText, and confirm presses the positive button and returns
 * the dialog.
 */
package com.garsano.xitianxia.section.info.order;

import static com.garsano.xitianxia.section.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.widget.NoScrollListView;
import com.garsano.xitianxia.general.widget.imagelook.ui.ImagePagerActivity;
import com.garsano.xitianxia.general.widget.imageselect.MultiImageSelectorActivity;
import com.garsano.xitianxia.section.gooddetail.OnlinePayActivity;
import com.garsano.xitianxia.section.info.adapter.OrderAdapter;
import com.garsano.xitianxia.section.info.model.OrderModel;
import com.garsano.xitianxia.section.store.StoreDetailStyle3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

	/**
	 * Dialog texts shared by list and detail checks; they must match exactly, including the
	 * trailing tab in RECEIVE.
	 */
	private static final String DELAY = "确定要延迟收货吗？\n确定后收货事件将延迟3天";
	private static final String RECEIVE = "请您收到货后再点击确认，否则可能钱货2空！确认收到货了吗？\t";
	private static final String REMIND = "已提醒买家尽快发货！";

	/** 按钮文字，null 表示不显示 */
	private static void assertButton(View root, int id, String label, int hidden) {
		View b = root.findViewById(id);
		// A null label means the button must have the given hidden visibility (GONE in list rows,
		// INVISIBLE in detail); the text is checked only when a label is expected.
		assertEquals(label == null ? hidden : View.VISIBLE, b.getVisibility());
		if (label != null) assertEquals(label, text(root, id));
	}

	private static View orderRow(Activity a, int type) {
		// One blank model is enough: the type passed to the adapter, not the model, decides the
		// state and buttons.
		ArrayList<OrderModel> orders = new ArrayList<OrderModel>(Arrays.asList(new OrderModel()));
		return row(a, new OrderAdapter(a, orders, R.layout.view_order_item, type), 0);
	}

	@Test
	public void ordersByTypeAndTheirButtons() {
		int[] titles = {R.string.all_order, R.string.wait_pay, R.string.wait_delivery, R.string.wait_receive,
				R.string.wait_comment, R.string.return_money_or_after};
		// After the loop, a holds the last opened activity (type 5), which hosts every row built
		// below.
		OrderActivity a = null;
		for (int t = 0; t < titles.length; t++) {
			a = open(OrderActivity.class, new Intent().putExtra("type", t));
			assertEquals(a.getString(titles[t]), text(a, R.id.tvTitle));
		}
		// Each entry holds the state, btn1, btn2 and btnYellow for types 1 to 5; e.g. type 3 gives
		// 待收货 with delay, logistics and confirm-receipt.
		String[][] rows = {{"等待买家付款", null, "取消订单", "立即付款"}, {"待发货", null, null, "提醒发货"},
				{"待收货", "延迟收货", "查看物流", "确认收货"}, {"待评价", "删除订单", "查看物流", "评价"},
				{"交易成功", "查看物流", null, null}};
		for (int t = 1; t <= 5; t++) {
			View row = orderRow(a, t);
			assertEquals("店铺名称", text(row, R.id.tvStoreName));
			assertEquals(rows[t - 1][0], text(row, R.id.tvState));
			assertButton(row, R.id.btn1, rows[t - 1][1], View.GONE);
			assertButton(row, R.id.btn2, rows[t - 1][2], View.GONE);
			assertButton(row, R.id.btnYellow, rows[t - 1][3], View.GONE);
			click(row, R.id.rlOrderIten);
			// Tapping the row body opens the detail screen with the same type.
			assertEquals(t, opened(a, OrderDetailActivity.class).getIntExtra("type", -1));
		}
		assertEquals("售后处理中", text(orderRow(a, 5), R.id.tvStateInfo));

		View row = orderRow(a, 3);
		click(row, R.id.btn1);
		assertEquals(DELAY, dialogText(R.id.dwp_content));
		confirm();
		assertEquals("延迟成功", toast());
		// Once the delay is confirmed, the delay button hides on that row.
		assertEquals(View.GONE, row.findViewById(R.id.btn1).getVisibility());
		click(row, R.id.btnYellow);
		assertEquals(RECEIVE, dialogText(R.id.dwp_content));
		assertFalse(confirm().isShowing());
		click(row, R.id.btn2);
		opened(a, SeeWuliuActivity.class);
		((NoScrollListView) row.findViewById(R.id.nslv)).performItemClick(null, 0, 0);
		assertEquals(3, opened(a, OrderDetailActivity.class).getIntExtra("type", -1));
		click(row, R.id.rlHead);
		opened(a, StoreDetailStyle3Activity.class);

		row = orderRow(a, 4);
		click(row, R.id.btn1);
		assertEquals("您确定要删除该订单吗？", dialogText(R.id.dwp_content));
		confirm();
		assertEquals("删除成功", toast());
		click(row, R.id.btnYellow);
		opened(a, CommentActivity.class);

		row = orderRow(a, 1);
		click(row, R.id.btn2);
		assertEquals("您确定要取消订单吗？", dialogText(R.id.dwp_content));
		confirm();
		assertEquals("取消成功", toast());
		click(row, R.id.btnYellow);
		opened(a, OnlinePayActivity.class);

		click(orderRow(a, 2), R.id.btnYellow);
		// Remind uses a one-button dialog whose text sits in dwp_txt_content and which closes with
		// btnSure.
		assertEquals(REMIND, dialogText(R.id.dwp_txt_content));
		ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** 详情页商品行上的按钮 */
	private static View goodsButton(OrderDetailActivity d) {
		ListAdapter goods = ((ListView) d.findViewById(R.id.nslvGood)).getAdapter();
		// Each goods row nests its own NoScrollListView; the button sits in that inner list's
		// first row.
		NoScrollListView child = row(d, goods, 0).findViewById(R.id.nslvGood);
		return row(d, child.getAdapter(), 0).findViewById(R.id.btnWhite);
	}

	@Test
	public void orderDetailByTypeAndItsButtons() {
		// 状态, 提示(null 隐藏), btn1/btn2/btnYellow(null 不可见)
		String[][] exp = {{"待付款，请于明天之内付款，否则自动关闭", "请你在之内完成支付，否则将自动取消", null, "取消订单", "付款"},
				{"待发货", "马上就发货喽，请耐心等待，谢谢！", null, null, "提醒发货"},
				{"待收货", "还剩自动确认", "延迟收货", "查看物流", "确认收货"},
				{"交易成功", null, null, "删除订单", "评价"}, {"交易成功", null, null, null, "删除订单"}};
		// Length six, so each detail sits at the index of its type; slot 0 stays empty.
		OrderDetailActivity[] d = new OrderDetailActivity[6];
		for (int t = 1; t <= 5; t++) {
			String[] e = exp[t - 1];
			d[t] = open(OrderDetailActivity.class, new Intent().putExtra("type", t));
			assertEquals(d[t].getString(R.string.order_detail), text(d[t], R.id.tvTitle));
			assertEquals(e[0], text(d[t], R.id.tvOrderDetailState));
			View root = d[t].getWindow().getDecorView();
			assertButton(root, R.id.tvStateInfo, e[1], View.GONE);
			// The tick icon shows only for types 4 and 5.
			assertEquals(t <= 3 ? View.GONE : View.VISIBLE, d[t].findViewById(R.id.ivGou).getVisibility());
			assertButton(root, R.id.btn1, e[2], View.INVISIBLE);
			assertButton(root, R.id.btn2, e[3], View.INVISIBLE);
			assertButton(root, R.id.btnYellow, e[4], View.INVISIBLE);
			// Type 3 is skipped because its goods button is hidden (checked after the loop). Type
			// 2 reads 申请退款 and opens the refund form; types 1, 4 and 5 open the return detail.
			if (t != 3) {
				View b = goodsButton(d[t]);
				b.performClick();
				opened(d[t], t == 2 ? ApplyReturnMoneyActivity.class : ReturnDetailActivity.class);
				assertEquals(t == 2, "申请退款".equals(((android.widget.Button) b).getText()));
			}
		}
		assertEquals(View.GONE, goodsButton(d[3]).getVisibility());

		click(d[1], R.id.btnYellow);
		opened(d[1], OnlinePayActivity.class);
		click(d[1], R.id.btn2);
		assertEquals("您确定要取消订单吗？", dialogText(R.id.dwp_content));
		assertFalse(confirm().isShowing());
		click(d[2], R.id.btnYellow);
		assertEquals(REMIND, dialogText(R.id.dwp_txt_content));
		click(d[3], R.id.btn1);
		assertEquals(DELAY, dialogText(R.id.dwp_content));
		confirm();
		assertEquals("延迟成功", toast());
		// The detail screen hides the used delay button as INVISIBLE, keeping its space, where the
		// list uses GONE.
		assertEquals(View.INVISIBLE, d[3].findViewById(R.id.btn1).getVisibility());
		click(d[3], R.id.btn2);
		opened(d[3], SeeWuliuActivity.class);
		click(d[3], R.id.btnYellow);
		assertEquals(RECEIVE, dialogText(R.id.dwp_content));
		click(d[4], R.id.btnYellow);
		opened(d[4], CommentActivity.class);
		for (int t = 4; t <= 5; t++) {
			// Delete is btn2 for type 4 and btnYellow for type 5, and both show the same confirm
			// and toast.
			click(d[t], t == 4 ? R.id.btn2 : R.id.btnYellow);
			assertEquals("您确定要删除该订单吗？", dialogText(R.id.dwp_content));
			confirm();
			assertEquals("删除成功", toast());
		}
	}

	@Test
	public void logisticsAndComment() {
		SeeWuliuActivity w = open(SeeWuliuActivity.class, null);
		assertEquals(w.getString(R.string.see_logistics), text(w, R.id.tvTitle));
		assertEquals("订单号：121313131", text(w, R.id.tvOrderNum));
		assertEquals("共1件商品", text(w, R.id.tvNumTotal));
		assertEquals("实付款：120元", text(w, R.id.tvPayTotal));
		assertEquals("物流公司：申通", text(w, R.id.tvWuliuCompany));
		assertEquals("物流单号：874874545", text(w, R.id.tvWuliuNum));
		ListAdapter goods = ((ListView) w.findViewById(R.id.nslvGood)).getAdapter();
		assertEquals(1, goods.getCount());
		// The goods adapter's row is a bare TextView, so its text is read directly.
		assertEquals(w.getString(R.string.product_name), ((android.widget.TextView) row(w, goods, 0)).getText());

		CommentActivity c = open(CommentActivity.class, null);
		assertEquals(c.getString(R.string.comment), text(c, R.id.tvTitle));
		RatingBar service = c.findViewById(R.id.rb_comment_service);
		RatingBar logistic = c.findViewById(R.id.rb_comment_logistic);
		assertEquals(View.VISIBLE, service.getVisibility());
		assertEquals(5, logistic.getNumStars());
		ListAdapter comments = ((ListView) c.findViewById(R.id.nslvComment)).getAdapter();
		View item = row(c, comments, 0);
		assertEquals(c.getString(R.string.product_name), text(item, R.id.tv_comment_desc));
		assertEquals(5, ((RatingBar) item.findViewById(R.id.rb_comment_star)).getNumStars());
		assertTrue(item.findViewById(R.id.iv_comment_img) instanceof ImageView);
		assertTrue(item.findViewById(R.id.et_comment_content) instanceof EditText);
		GridView grid = item.findViewById(R.id.picGridview);
		assertEquals(1, grid.getAdapter().getCount());
		// With no pictures, the grid holds only the add tile; drawables are compared through their
		// constant state.
		ImageView add = row(c, grid.getAdapter(), 0).findViewById(R.id.ivPic);
		assertEquals(c.getDrawable(R.drawable.icon_addpic_unfocused).getConstantState(),
				add.getDrawable().getConstantState());
	}

	@Test
	public void refundReasonAndReturnDetailButtons() {
		ApplyReturnMoneyActivity m = open(ApplyReturnMoneyActivity.class, null);
		assertEquals("申请退款", text(m, R.id.tvTitle));
		click(m, R.id.tvReason);
		ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
		assertEquals(4, reasons.getAdapter().getCount());
		// Position 1 picks the second of the four reasons, and the dialog closes.
		reasons.performItemClick(null, 1, 1);
		assertEquals("不想要了", text(m, R.id.tvReason));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		ReturnDetailActivity r = open(ReturnDetailActivity.class, null);
		click(r, R.id.btn1);
		opened(r, ApplyPlatformActivity.class);
		click(r, R.id.btn2);
		opened(r, ReturnActivity.class);
		click(r, R.id.btn3);
		opened(r, ApplyReturnMoneyActivity.class);
	}

	@Test
	public void returnAndDisputePicturesAndChecks() {
		ReturnActivity r = open(ReturnActivity.class, null);
		Spinner spinner = r.findViewById(R.id.spinnerbumen);
		assertEquals(4, spinner.getAdapter().getCount());
		assertEquals("德邦物流", spinner.getAdapter().getItem(3));
		GridView grid = r.findViewById(R.id.picGridview);
		// With no pictures, position 0 is the add tile: it opens the picker with camera on, a
		// maximum of 9 and no preselection.
		grid.performItemClick(null, 0, 0);
		Intent pick = opened(r, MultiImageSelectorActivity.class);
		assertTrue(pick.getBooleanExtra("show_camera", false));
		assertEquals(9, pick.getIntExtra("max_select_count", 0));
		assertNull(pick.getStringArrayListExtra("default_list"));
		ArrayList<String> two = new ArrayList<String>(Arrays.asList("/sd/a.jpg", "/sd/b.jpg"));
		// Two returned paths make three tiles: two pictures plus the add tile at the end.
		shadowOf(r).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", two));
		assertEquals(3, grid.getAdapter().getCount());
		// Tapping picture 1 opens the viewer at index 1 with the full list.
		grid.performItemClick(null, 1, 1);
		Intent look = opened(r, ImagePagerActivity.class);
		assertEquals(1, look.getIntExtra("image_index", -1));
		assertEquals(two, look.getStringArrayListExtra("image_urls"));
		ArrayList<String> one = new ArrayList<String>(Arrays.asList("/sd/b.jpg"));
		// The viewer returns one remaining path, leaving two tiles; position 1 is then the add
		// tile, whose picker is preselected with that path.
		shadowOf(r).receiveResult(look, Activity.RESULT_OK, new Intent().putStringArrayListExtra("listurl", one));
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		assertEquals(one, opened(r, MultiImageSelectorActivity.class).getStringArrayListExtra("default_list"));
		// Long-pressing picture 0 asks to delete it; confirming leaves only the add tile.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		assertEquals("确定要删除该图片吗？", dialogText(R.id.dwp_content));
		confirm();
		assertEquals(1, grid.getAdapter().getCount());

		// Commit checks the logistics number, then the explanation, and finishes only when both
		// are filled.
		click(r, R.id.btnCommit);
		assertEquals(r.getString(R.string.input_logistic_num), toast());
		((EditText) r.findViewById(R.id.etReturnLogisticNum)).setText("874874545");
		click(r, R.id.btnCommit);
		assertEquals(r.getString(R.string.input_return_expain), toast());
		((EditText) r.findViewById(R.id.etReturnExplain)).setText("尺码不合适");
		click(r, R.id.btnCommit);
		assertTrue(r.isFinishing());

		ApplyPlatformActivity p = open(ApplyPlatformActivity.class, null);
		((GridView) p.findViewById(R.id.picGridview)).performItemClick(null, 0, 0);
		opened(p, MultiImageSelectorActivity.class);
		// The dispute form's yellow button requires a description, while the white button closes
		// the screen.
		click(p, R.id.btnYellow);
		assertEquals(p.getString(R.string.input_dispute_desc), toast());
		click(p, R.id.btnWhite);
		assertTrue(p.isFinishing());
	}
}
