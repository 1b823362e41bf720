/*
 * Follows the masters flow. The list screen's header opens the detail screen, whose top block
 * opens the author screen with the author name extra. Its works list opens goods detail with type
 * 3 from any of four clickable parts. A row built by MinkaveListAdapter is measured to prove it
 * has real height, a name and a non-empty description.
 */
package com.garsano.xitianxia.section.index.minkave;

import static com.garsano.xitianxia.section.Ui.click;
import static com.garsano.xitianxia.section.Ui.idle;
import static com.garsano.xitianxia.section.Ui.next;
import static com.garsano.xitianxia.section.Ui.nextName;
import static com.garsano.xitianxia.section.Ui.row;
import static com.garsano.xitianxia.section.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.widget.CommonHeadView;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.index.adapter.MinkaveListAdapter;
import com.garsano.xitianxia.section.index.model.MinkaveListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** issue 4 job 2：名家 → 名家详情 → 作者 / 作品 */
@RunWith(RobolectricTestRunner.class)
public class MinkaveTest {

	@Test
	public void minkaveOpensDetailWhoseHeaderOpensAuthorAndWorksOpenGoods() {
		MinkaveActivity m = Robolectric.buildActivity(MinkaveActivity.class).setup().get();
		assertEquals("名家", text(m, R.id.tvTitle));
		ListView lv = ((PullToRefreshListView) m.findViewById(R.id.ptrlv)).getRefreshableView();
		// Index of the last header view; the header here is a CommonHeadView, and clicking it at
		// this position starts the detail screen.
		int last = lv.getHeaderViewsCount() - 1;
		View head = lv.getAdapter().getView(last, null, lv);
		assertTrue(head instanceof CommonHeadView);
		// 名家列表的行：图片和两行文字，有高度可点
		View item = row(m, new MinkaveListAdapter(m, Collections.singletonList(new MinkaveListModel()),
				R.layout.view_minkave_list_item), 0);
		// Exactly 480 px wide; a height spec of 0 is UNSPECIFIED, so the row takes the height its
		// content asks for.
		item.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
		assertTrue(item.getMeasuredHeight() > item.findViewById(R.id.ivMinkaveImg).getMeasuredHeight());
		// The image is 150 dp converted to pixels with the screen density, within 1 px; at density
		// 1.5 that is 225 px.
		assertEquals(150 * m.getResources().getDisplayMetrics().density,
				item.findViewById(R.id.ivMinkaveImg).getMeasuredHeight(), 1);
		assertEquals(m.getString(R.string.author_name), text(item.findViewById(R.id.tvAuthName)));
		assertTrue(text(item.findViewById(R.id.tvAuthDes)).length() > 0);
		lv.performItemClick(head, last, 0);
		idle();
		assertEquals("MinKaveDetailActivity", nextName(m));

		MinKaveDetailActivity d = Robolectric.buildActivity(MinKaveDetailActivity.class).setup().get();
		assertEquals("名家详情", text(d, R.id.tvTitle));
		assertEquals("齐白石", text(d, R.id.tvAuthorName));
		assertEquals("作品数量：12件", text(d, R.id.tvWorks));
		click(d, R.id.rl);
		Intent author = next(d);
		assertEquals("齐白石", author.getStringExtra("authorName"));
		AuthorDetailActivity a = Robolectric.buildActivity(AuthorDetailActivity.class, author).setup().get();
		assertEquals("齐白石", text(a, R.id.tvTitle));

		ListView dlv = ((PullToRefreshListView) d.findViewById(R.id.ptrlv)).getRefreshableView();
		ListAdapter works = ((HeaderViewListAdapter) dlv.getAdapter()).getWrappedAdapter();
		assertEquals(5, works.getCount());
		// Five works; the fifth row hides its left half.
		assertEquals(View.GONE, row(d, works, 4).findViewById(R.id.rlMinkaveLeft).getVisibility());
		// Each of the four parts is clicked on a freshly built row 0 and must open goods detail
		// with type 3.
		for (int id : new int[] { R.id.siMinkaveDetailLeft, R.id.rlMinkaveRight, R.id.siMinkaveDetailRight, R.id.rlMinkaveLeft }) {
			click(row(d, works, 0).findViewById(id));
			assertEquals(3, next(d).getIntExtra("type", -1));
		}
	}
}
