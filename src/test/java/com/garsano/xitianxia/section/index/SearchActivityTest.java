/*
 * Covers the search screen and the store list. Tapping a keyword tag fills the search box, a popup
 * switches the search scope between goods and stores, and the search button opens the goods or
 * store results with the keyword. The store list's search bar opens search, and rows made by
 * StoreListAdapter open store detail or goods detail.
 */
package com.garsano.xitianxia.section.index;

import static com.garsano.xitianxia.section.Ui.click;
import static com.garsano.xitianxia.section.Ui.name;
import static com.garsano.xitianxia.section.Ui.next;
import static com.garsano.xitianxia.section.Ui.nextName;
import static com.garsano.xitianxia.section.Ui.row;
import static com.garsano.xitianxia.section.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.widget.FlowLayout;
import com.garsano.xitianxia.section.index.adapter.StoreListAdapter;
import com.garsano.xitianxia.section.index.model.StoreListModel;
import com.garsano.xitianxia.section.store.StoreListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** issue 4 job 1：搜索、店铺列表 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	private static PopupWindow popup() {
		// Fetches the most recent popup, so after the scope popup is opened again a later call
		// returns the new window.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void searchFillsKeywordSwitchesScopeAndOpensGoodsOrStores() {
		SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
		FlowLayout fl = (FlowLayout) a.findViewById(R.id.fl);
		// The tag layout holds five tags; the third one's text becomes the keyword while the scope
		// stays on goods.
		assertEquals(5, fl.getChildCount());
		click(fl.getChildAt(2));
		assertEquals("但看到哪", text(a, R.id.etSearch));
		assertEquals("商品", text(a, R.id.tvSelect));

		click(a, R.id.tvSelect);
		assertTrue(popup().isShowing());
		click(popup().getContentView().findViewById(R.id.tvStore));
		// Picking a scope closes the popup and relabels the selector.
		assertFalse(popup().isShowing());
		assertEquals("店铺", text(a, R.id.tvSelect));
		click(a, R.id.ibSearch);
		Intent intent = next(a);
		assertEquals(StoreListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("但看到哪", intent.getStringExtra("keyWord"));

		click(a, R.id.tvSelect);
		// Switching back to goods before typing a new word, so the next search goes to the goods
		// results rather than the store list.
		click(popup().getContentView().findViewById(R.id.tvGood));
		((EditText) a.findViewById(R.id.etSearch)).setText("玉镯");
		click(a, R.id.ibSearch);
		intent = next(a);
		assertEquals("SearchGoodActivity", name(intent));
		assertEquals("玉镯", intent.getStringExtra("keyWord"));

		// 店铺列表：搜索栏回到搜索，店铺行的头部进店铺、商品图进商品详情
		StoreListActivity s = Robolectric.buildActivity(StoreListActivity.class).setup().get();
		click(s, R.id.tvSearch);
		assertEquals("SearchActivity", nextName(s));
		// The adapter gets one model with no fields set, so the texts asserted below do not come
		// from loaded data.
		List<StoreListModel> stores = new ArrayList<StoreListModel>();
		stores.add(new StoreListModel());
		StoreListAdapter adapter = new StoreListAdapter(s, stores, R.layout.view_store_list_item);
		assertEquals(1, adapter.getCount());
		View r = row(s, adapter, 0);
		assertEquals("店铺名称", text(r.findViewById(R.id.tvStoreName)));
		assertEquals("商品1000件", text(r.findViewById(R.id.tvStoreNum)));
		click(r.findViewById(R.id.rlHead));
		assertEquals("StoreDetailStyle1Activity", nextName(s));
		click(r.findViewById(R.id.iv2));
		intent = next(s);
		assertEquals("GoodDetailActivity", name(intent));
		// Unlike the goods detail links in the other tests, this one sends no type extra.
		assertFalse(intent.hasExtra("type"));
	}
}
