/*
 * Tests the message list and the notice list it leads to. Taps go through the pull-to-refresh
 * ListView, whose header shifts positions by one, and each screen is started for a result with the
 * tapped position as request code. The opened screens set RESULT_OK on creation. The test feeds
 * that result back by hand, and the list then hides the unread dot of the row that was opened.
 */
package com.garsano.xitianxia.section.info.message;

import static com.garsano.xitianxia.section.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

	/** 点列表第 position 行（含下拉头），返回打开的界面及请求码 */
	private static IntentForResult tap(Activity a, int position, Class<?> opens) {
		((PullToRefreshListView) a.findViewById(R.id.ptrlv)).getRefreshableView().performItemClick(null, position, position);
		IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(opens.getName(), next.intent.getComponent().getClassName());
		// The request code equals the clicked position, e.g. tapping position 3 sends code 3.
		assertEquals(position, next.requestCode);
		return next;
	}

	/** 打开的界面一建好就给出 RESULT_OK，回到列表时交给列表 */
	private static void returnFrom(Activity list, IntentForResult next, Class<? extends Activity> cls) {
		Activity opened = open(cls, next.intent);
		assertEquals(Activity.RESULT_OK, shadowOf(opened).getResultCode());
		// receiveResult delivers RESULT_OK to the list under the request code recorded for that
		// intent.
		shadowOf(list).receiveResult(next.intent, Activity.RESULT_OK, null);
	}

	/**
	 * Reads the unread-dot visibility in data row index, which is the tap position minus one.
	 */
	private static int dot(Activity a, int index, int dotId) {
		ListAdapter list = adapterOf(a.findViewById(R.id.ptrlv));
		return row(a, list, index).findViewById(dotId).getVisibility();
	}

	@Test
	public void noticeRowThenMessagesAndReadOnReturn() {
		MyMessageActivity m = open(MyMessageActivity.class, null);
		ListAdapter list = adapterOf(m.findViewById(R.id.ptrlv));
		assertEquals(10, list.getCount());
		View notice = row(m, list, 0);
		assertEquals(m.getString(R.string.notice), text(notice, R.id.tv_message_item_name));
		// The notice row is first and summarises two new notices.
		assertEquals("[您有2条新消息]", text(notice, R.id.tv_message_content));
		assertEquals("玺天下客服", text(row(m, list, 1), R.id.tv_message_item_name));
		assertEquals("小红", text(row(m, list, 2), R.id.tv_message_item_name));
		assertEquals("在吗 (12条)", text(row(m, list, 2), R.id.tv_message_content));
		assertEquals(View.VISIBLE, dot(m, 0, R.id.iv_message_item_dot));

		// Position 1 is the notice row, which opens the notice list.
		IntentForResult toNotices = tap(m, 1, MyNoticeActivity.class);
		MyNoticeActivity n = open(MyNoticeActivity.class, toNotices.intent);
		assertEquals(Activity.RESULT_OK, shadowOf(n).getResultCode());
		assertEquals("订单通知", text(row(n, adapterOf(n.findViewById(R.id.ptrlv)), 0), R.id.tv_notice_item_type));
		IntentForResult toDetail = tap(n, 2, NoticeDetailActivity.class);
		// The notice row passes an empty "url" extra to the detail screen.
		assertEquals("", toDetail.intent.getStringExtra("url"));
		returnFrom(n, toDetail, NoticeDetailActivity.class);
		// Returning from position 2 clears data row 1's dot only; row 0 stays unread.
		assertEquals(View.GONE, dot(n, 1, R.id.iv_notice_item_dot));
		assertEquals(View.VISIBLE, dot(n, 0, R.id.iv_notice_item_dot));
		// Delivering the notice list's result to the message list clears the notice row's dot.
		shadowOf(m).receiveResult(toNotices.intent, Activity.RESULT_OK, null);
		assertEquals(View.GONE, dot(m, 0, R.id.iv_message_item_dot));

		// Tapping position 3 and returning clears data row 2's dot while row 1 keeps its own.
		returnFrom(m, tap(m, 3, MessageDetailActivity.class), MessageDetailActivity.class);
		assertEquals(View.GONE, dot(m, 2, R.id.iv_message_item_dot));
		assertEquals(View.VISIBLE, dot(m, 1, R.id.iv_message_item_dot));
	}
}
