/*
 * Exercises the address list and the address form. The list shows sample rows with a default
 * marker, opens the form in "edit" or "new" mode, moves the default radio, deletes a row, and in
 * chooser mode (extra "from" = 1) finishes once a row is picked. The form's save checks fields in
 * a fixed order and toasts the first missing one.
 */
package com.garsano.xitianxia.section.info.address;

import static com.garsano.xitianxia.section.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioButton;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.section.info.model.AddressModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {

	private static void type(NewAddressActivity n, int id, String s) {
		((EditText) n.findViewById(id)).setText(s);
	}

	/**
	 * Saves through the title bar's right button and expects the toast naming the first field
	 * still missing.
	 */
	private static void saveShows(NewAddressActivity n, int msg) {
		click(n, R.id.tvRight);
		assertEquals(n.getString(msg), toast());
	}

	@Test
	public void addressesEditDeleteChooseAndNewAddressChecks() {
		MyAddressActivity a = open(MyAddressActivity.class, null);
		assertEquals(a.getString(R.string.receive_address), text(a, R.id.tvTitle));
		ListAdapter list = adapterOf(a.findViewById(R.id.ptrlv));
		assertEquals(10, list.getCount());
		// In the sample data, row 0 is the default address and row 1 is an ordinary one.
		View first = row(a, list, 0), second = row(a, list, 1);
		assertEquals("张三", text(second, R.id.tvName));
		assertEquals("12345678900", text(second, R.id.tvTel));
		// Province, city, district and street are joined with tab characters.
		assertEquals("福建\t厦门\t思明区\t软件园二期", text(second, R.id.tvAddress));
		assertEquals(View.VISIBLE, first.findViewById(R.id.tvDefault).getVisibility());
		assertEquals(View.GONE, second.findViewById(R.id.tvDefault).getVisibility());
		click(second, R.id.tvEdit);
		// The edit intent is kept and reused below to open the form in edit mode.
		Intent edit = opened(a, NewAddressActivity.class);
		assertEquals("edit", edit.getStringExtra("type"));
		assertTrue(edit.getSerializableExtra("model") instanceof AddressModel);
		click(a, R.id.tvRight);
		assertEquals("new", opened(a, NewAddressActivity.class).getStringExtra("type"));
		// Rows are fetched again because the adapter redraws them; the default check moves from
		// row 0 to row 1.
		click(second, R.id.cbSet);
		assertTrue(((RadioButton) row(a, list, 1).findViewById(R.id.cbSet)).isChecked());
		assertFalse(((RadioButton) row(a, list, 0).findViewById(R.id.cbSet)).isChecked());
		// In normal mode, setting a default must not close the list.
		assertFalse(a.isFinishing());
		click(second, R.id.tvDelete);
		assertEquals("删除地址", toast());
		// The delete shows a toast and drops the count from ten to nine.
		assertEquals(9, list.getCount());

		// With "from" = 1 the list acts as a picker, so ticking any row finishes the activity.
		MyAddressActivity choose = open(MyAddressActivity.class, new Intent().putExtra("from", 1));
		click(row(choose, adapterOf(choose.findViewById(R.id.ptrlv)), 2), R.id.cbSet);
		assertTrue(choose.isFinishing());

		NewAddressActivity e = open(NewAddressActivity.class, edit);
		assertEquals(e.getString(R.string.update_address), text(e, R.id.tvTitle));
		NewAddressActivity n = open(NewAddressActivity.class, new Intent().putExtra("type", "new"));
		assertEquals(n.getString(R.string.add_address), text(n, R.id.tvTitle));
		// The save attempts step through the fields in order: name, phone, postcode, region,
		// detailed address; each is filled before trying again.
		saveShows(n, R.string.input_real_name);
		type(n, R.id.etReceiver, "李四");
		saveShows(n, R.string.input_tel);
		type(n, R.id.etTel, "13800138000");
		saveShows(n, R.string.input_zipcode);
		type(n, R.id.etZipCode, "361000");
		saveShows(n, R.string.input_select_region);
		click(n, R.id.tvRegion);
		// Confirming the region picker unchanged leaves its initial choice, shown as "北京市 东城区".
		ShadowDialog.getLatestDialog().findViewById(R.id.btConfirm).performClick();
		assertEquals("北京市 东城区", text(n, R.id.tvRegion));
		saveShows(n, R.string.input_detel_address);
	}
}
