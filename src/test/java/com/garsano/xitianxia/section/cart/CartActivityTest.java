/*
 * Robolectric test for the shopping cart: shop and item checkboxes, select all, deleting in edit
 * mode, settling and going back. Rows are read as list children after populateItems, and the
 * helpers look views up again on every call, so each check sees the rows as redrawn after the
 * previous change.
 */
package com.garsano.xitianxia.section.cart;

import static com.garsano.xitianxia.section.Ui.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.gooddetail.ConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 从商品详情打开的购物车 */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

	private CartActivity a;
	private ListView lv;

	/** 第 shop 个店铺的行（列表带一个头部） */
	private View shop(int shop) {
		// Idles and repopulates before each lookup so rows redrawn after a checkbox change are
		// read fresh.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(lv).populateItems();
		// The index is shifted past the header, so shop 0 is the first data row.
		return lv.getChildAt(shop + lv.getHeaderViewsCount());
	}

	private CheckBox good(int shop, int good) {
		ViewGroup holder = shop(shop).findViewById(R.id.linear_childholder);
		// A shop's items are the children of its linear_childholder; good is the index within that
		// shop.
		return holder.getChildAt(good).findViewById(R.id.cbCartChildItem);
	}

	private CheckBox shopBox(int shop) {
		return shop(shop).findViewById(R.id.cbCartItem);
	}

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void cartChecksEditsDeletesSettlesAndGoesBack() {
		a = Robolectric.buildActivity(CartActivity.class).setup().get();
		lv = ((PullToRefreshListView) a.findViewById(R.id.ptrlv)).getRefreshableView();
		CheckBox all = a.findViewById(R.id.cbSelectAll);
		assertEquals("店铺2", ((TextView) shop(2).findViewById(R.id.tvCartItemStoreName)).getText().toString());
		assertEquals(3, ((ViewGroup) shop(0).findViewById(R.id.linear_childholder)).getChildCount());

		// Before each tick the shop box must still be unchecked; only the third tick may check it.
		for (int i = 0; i < 3; i++) {
			assertFalse(shopBox(0).isChecked());
			good(0, i).setChecked(true);
		}
		assertTrue(shopBox(0).isChecked());
		assertFalse(all.isChecked());

		// Ticking a shop must tick its items, and select all must tick every item. Unticking one
		// item must clear select all and that shop's box but leave its other items ticked.
		shopBox(1).setChecked(true);
		assertTrue(good(1, 2).isChecked());
		all.setChecked(true);
		assertTrue(good(2, 1).isChecked());
		good(2, 1).setChecked(false);
		assertFalse(all.isChecked());
		assertTrue(good(2, 0).isChecked());
		assertFalse(shopBox(2).isChecked());

		a.findViewById(R.id.tv_viewstub_edit).performClick();
		assertEquals("完成", text(R.id.tv_viewstub_edit));
		assertEquals("删除", text(R.id.btnYellow));
		// Edit mode clears the total and turns the yellow button into delete.
		assertEquals("", text(R.id.tvTotal));
		a.findViewById(R.id.btnYellow).performClick();
		// Everything except shop 2's second item was ticked, so deletion must leave one shop
		// holding that one unticked item.
		assertEquals(1, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
		assertEquals(1, ((ViewGroup) shop(0).findViewById(R.id.linear_childholder)).getChildCount());
		assertFalse(good(0, 0).isChecked());

		a.findViewById(R.id.tv_viewstub_edit).performClick();
		assertEquals("编辑", text(R.id.tv_viewstub_edit));
		assertEquals("结算", text(R.id.btnYellow));
		// Leaving edit mode restores settle and the total for the selection that remains.
		assertEquals("合计：￥121不含运费", text(R.id.tvTotal));
		a.findViewById(R.id.btnYellow).performClick();
		opened(a, ConfirmOrderActivity.class);

		a.findViewById(R.id.back).performClick();
		assertTrue(a.isFinishing());
	}
}
