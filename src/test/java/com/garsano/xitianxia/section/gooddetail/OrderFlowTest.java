/*
 * Drives the goods purchase flow end to end under Robolectric. The first test checks the order
 * confirmation screen: its prefilled address, the address picker round trip, the points toggle and
 * discount, the store rows and the submit button. The second test checks the online payment
 * screen: its collapsible details and its pay button, whose intent is fed unchanged into the
 * payment success screen, so the success screen reads exactly the extras the payment screen set.
 */
package com.garsano.xitianxia.section.gooddetail;

import static com.garsano.xitianxia.section.Ui.next;
import static com.garsano.xitianxia.section.Ui.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.section.info.PaySuccessActivity;
import com.garsano.xitianxia.section.info.address.MyAddressActivity;
import com.garsano.xitianxia.section.info.order.OrderDetailActivity;
import com.garsano.xitianxia.section.store.StoreDetailStyle1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** 确认订单、在线支付、支付成功 */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {

	/**
	 * Reads a view's text as a String; the view must exist and be a TextView, otherwise the lookup
	 * returns null or the cast throws and the test errors.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void confirmOrderAddressIntegralStoreAndSubmit() {
		ConfirmOrderActivity a = Robolectric.buildActivity(ConfirmOrderActivity.class).setup().get();
		assertEquals("确认订单", text(a, R.id.tvTitle));
		assertEquals("张三", text(a, R.id.tv_address_choose_name));
		assertEquals("示例省 示例市 示例路一号", text(a, R.id.tv_address_choose_address));

		a.findViewById(R.id.tv_address_choose).performClick();
		// The picker must be started for a result, not with plain startActivity, or this returns
		// null.
		ShadowActivity.IntentForResult address = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MyAddressActivity.class.getName(), address.intent.getComponent().getClassName());
		assertEquals(1, address.intent.getIntExtra("from", 0));
		assertEquals(1, address.requestCode);
		((TextView) a.findViewById(R.id.tv_address_choose_name)).setText("");
		// receiveResult matches the captured intent to its request code 1 and calls
		// onActivityResult with an empty data intent.
		shadowOf(a).receiveResult(address.intent, Activity.RESULT_OK, new Intent());
		assertEquals("张三", text(a, R.id.tv_address_choose_name));

		EditText integral = a.findViewById(R.id.etUseIntegral);
		assertEquals(View.GONE, integral.getVisibility());
		((CheckBox) a.findViewById(R.id.cbSwitch)).setChecked(true);
		assertEquals(View.VISIBLE, integral.getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tvReduceMoney).getVisibility());
		// Typing 250 points must show a 2.5 reduction with no further action, so the label follows
		// the text as it changes.
		integral.setText("250");
		assertEquals("-￥2.5", text(a, R.id.tvReduceMoney));
		((CheckBox) a.findViewById(R.id.cbSwitch)).setChecked(false);
		assertEquals(View.GONE, integral.getVisibility());

		ListView stores = a.findViewById(R.id.nslvStore);
		// Robolectric does no layout pass on its own; populateItems creates the rows so
		// getChildCount and getChildAt see the two stores.
		shadowOf(stores).populateItems();
		assertEquals(2, stores.getChildCount());
		stores.getChildAt(1).findViewById(R.id.tv_confirm_order_storename).performClick();
		opened(a, StoreDetailStyle1Activity.class);

		a.findViewById(R.id.btnSure).performClick();
		opened(a, OnlinePayActivity.class);
	}

	@Test
	public void onlinePayTogglesDetailsPaysAndSeesOrder() {
		OnlinePayActivity a = Robolectric.buildActivity(OnlinePayActivity.class).setup().get();
		TextView money = a.findViewById(R.id.tvPayMoney);
		int[] details = { R.id.linDetail, R.id.rlTime, R.id.view3, R.id.view4 };
		// Two clicks on the pay row: the first shows the detail block and divider views, the
		// second hides them again.
		for (int round = 0; round < 2; round++) {
			a.findViewById(R.id.linPay).performClick();
			int shown = round == 0 ? View.VISIBLE : View.GONE;
			for (int id : details) {
				assertEquals(shown, a.findViewById(id).getVisibility());
			}
			int arrow = round == 0 ? R.drawable.ic_xiangshang : R.drawable.ic_xiangxia;
			// Each getDrawable call returns a new object, so drawables are compared by constant
			// state; index 2 of the compound drawables is the right-hand one, the arrow that
			// points up when expanded and down when collapsed.
			assertEquals(a.getDrawable(arrow).getConstantState(), money.getCompoundDrawables()[2].getConstantState());
		}
		ListView list = a.findViewById(R.id.nslvDetail);
		shadowOf(list).populateItems();
		assertEquals(2, list.getChildCount());
		assertEquals(1, ((ListView) list.getChildAt(0).findViewById(R.id.nslvGoodName)).getAdapter().getCount());

		a.findViewById(R.id.btnPayNow).performClick();
		Intent paid = next(a);
		assertEquals(PaySuccessActivity.class.getName(), paid.getComponent().getClassName());
		assertEquals(0, paid.getIntExtra("type", -1));
		assertTrue(a.isFinishing());

		PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, paid).setup().get();
		success.findViewById(R.id.btnYellow).performClick();
		opened(success, OrderDetailActivity.class);
	}
}
