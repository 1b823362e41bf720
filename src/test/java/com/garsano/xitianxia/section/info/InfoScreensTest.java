/*
 * Checks the points record screen, the auction stamps title and the change-password screen. For
 * points, a pull-down refresh must refill the total and stop the spinner, and the month adapter
 * nests an entry list in each row. For the password screen, each press of Sure reports the first
 * unmet condition, and requesting a code starts a 60-second resend countdown on the main looper.
 */
package com.garsano.xitianxia.section.info;

import static com.garsano.xitianxia.section.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.section.info.adapter.IntegralRecordAdapter;
import com.garsano.xitianxia.section.info.auction.MyAuctionActivity;
import com.garsano.xitianxia.section.info.model.IntegralRecordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	@Test
	public void integralTotalMonthsOfThreeEntriesAndAuctionStamps() {
		IntegralRecordActivity a = open(IntegralRecordActivity.class, null);
		assertEquals(a.getString(R.string.integral_record), text(a, R.id.tvTitle));
		assertEquals("5050", text(a, R.id.tvNum));
		// 下拉刷新：重新取数，转圈随即停下
		((TextView) a.findViewById(R.id.tvNum)).setText("");
		View list = a.findViewById(R.id.ptrlv);
		pullDown(list);
		assertEquals("5050", text(a, R.id.tvNum));
		// The spinner is already stopped right after pullDown, so the reload finishes without
		// waiting on the looper.
		assertFalse(spinning(list));
		ArrayList<IntegralRecordModel> months = new ArrayList<IntegralRecordModel>(
				Arrays.asList(new IntegralRecordModel(), new IntegralRecordModel()));
		// The adapter is built directly with two blank models, so the texts asserted below are
		// what it renders for such models, not data set by the test.
		View month = row(a, new IntegralRecordAdapter(a, months, R.layout.view_integral_record_item), 1);
		assertEquals("12日", text(month, R.id.tvMonth));
		ListAdapter entries = ((ListView) month.findViewById(R.id.nslv)).getAdapter();
		assertEquals(3, entries.getCount());
		View entry = row(a, entries, 2);
		assertEquals("25日", text(entry, R.id.tvDay));
		assertEquals("商品abcdemadadjakjdjkadjka", text(entry, R.id.tvName));
		assertEquals("+120", text(entry, R.id.tvIntegral));

		MyAuctionActivity s = open(MyAuctionActivity.class, null);
		assertEquals(s.getString(R.string.my_auction_stamps), text(s, R.id.tvTitle));
	}

	@Test
	public void updatePwdChecksInOrderAndCodeCountdown() {
		UpdatePwdActivity u = open(UpdatePwdActivity.class, null);
		assertEquals(u.getString(R.string.update_login_pwd), text(u, R.id.tvTitle));
		// Each pass clicks Sure before typing, so message i describes the form after i inputs:
		// empty password, empty repeat, repeat "abc12" not matching "abc123", then missing code.
		// etRePwd appears twice because the wrong repeat is corrected on the third pass.
		int[] fields = {R.id.etPwd, R.id.etRePwd, R.id.etRePwd, R.id.etAuthCode};
		String[] typed = {"abc123", "abc12", "abc123", "1234"};
		int[] msgs = {R.string.input_new_pwd, R.string.input_again_new_pwd, R.string.input_pwd_different, R.string.input_code};
		for (int i = 0; i < msgs.length; i++) {
			click(u, R.id.btnSure);
			assertEquals(u.getString(msgs[i]), toast());
			((EditText) u.findViewById(fields[i])).setText(typed[i]);
		}
		click(u, R.id.tvGetAuthCode);
		View code = u.findViewById(R.id.tvGetAuthCode);
		// The resend link stops taking clicks while the countdown runs.
		assertFalse(code.isClickable());
		// One second in, the label reads 59; another 60 seconds ends the countdown, restoring the
		// get-code label and clickability.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59秒后可重发", text(u, R.id.tvGetAuthCode));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals(u.getString(R.string.get_code), text(u, R.id.tvGetAuthCode));
		assertTrue(code.isClickable());
	}
}
