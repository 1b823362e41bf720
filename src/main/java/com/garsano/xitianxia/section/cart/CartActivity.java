/*
 * Runs a shopping cart screen over three shops that hold three CartModel entries each, kept as a
 * list of lists and shown by CartAdapter. The select-all checkbox and each item's checkbox are
 * kept in step through two listeners. The edit text toggles isEdit, which decides whether the
 * yellow button deletes the checked items or opens ConfirmOrderActivity. onCreate must bind the
 * views before initData, because initData sets the adapter and listener on widgets that bindViews
 * looks up.
 */
package com.garsano.xitianxia.section.cart;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.cart.adapter.CartAdapter;
import com.garsano.xitianxia.section.cart.model.CartModel;
import com.garsano.xitianxia.section.gooddetail.ConfirmOrderActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CartActivity extends BaseActivityNoSwipe implements
		android.view.View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>, CompoundButton.OnCheckedChangeListener {

	private PullToRefreshListView ptrlv;
	private CartAdapter adapter;
	private TextView tvEdit;
	private ImageButton back;
	private CheckBox cbSelectAll;

	private TextView tvTitle;
	private ViewStub stub;

	/**
	 * False means checkout mode and true means delete mode; only a tap on the edit text view flips
	 * it.
	 */
	private boolean isEdit = false;
	private Button btnYellow;
	private TextView tvTotal;
	/**
	 * Select-all handler: copies the checkbox state onto every item in every shop and redraws the
	 * list, so checking it with 9 items marks all 9.
	 */
	private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			for (List<CartModel> shop : mShopList) {
				for (CartModel cartModel : shop) {
					cartModel.setChecked(isChecked);
				}
			}
			adapter.notifyDataSetChanged();
		}
	};
	private List<CartModel> shop1 = new ArrayList<CartModel>();
	private List<CartModel> shop2 = new ArrayList<CartModel>();
	private List<CartModel> shop3 = new ArrayList<CartModel>();
	/**
	 * The outer list has one entry per shop, and each inner list holds that shop's items. The same
	 * lists are passed to CartAdapter, so removals made here show up after notifyDataSetChanged.
	 */
	private List<List<CartModel>> mShopList = new ArrayList<List<CartModel>>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_cart);
		bindViews();
		initData();
		getNetData();
	}
	private void initData() {
		
		shop1.add(new CartModel());
		shop1.add(new CartModel());
		shop1.add(new CartModel());
		
		shop2.add(new CartModel());
		shop2.add(new CartModel());
		shop2.add(new CartModel());
		
		shop3.add(new CartModel());
		shop3.add(new CartModel());
		shop3.add(new CartModel());
		
		mShopList.add(shop1);
		mShopList.add(shop2);
		mShopList.add(shop3);
		
		
		
		adapter = new CartAdapter(this, mShopList, R.layout.view_cart_item, new CartAdapter.OnChildCheckedListener() {
			
			@Override
			public void onCheckedChanged(boolean boxState) {
				
				if (allSelected()) {//当子项全部选中时，全选按钮也被选中
					// With the listener attached, this also marks every item checked, which
					// changes no item but redraws the list.
					cbSelectAll.setChecked(true);
				} else {
					// The listener is detached while unchecking, so that one cleared item does
					// not, through the select-all handler, clear every other item. CompoundButton
					// calls its listener only when the state actually changes.
					cbSelectAll.setOnCheckedChangeListener(null);
					cbSelectAll.setChecked(false);
					cbSelectAll.setOnCheckedChangeListener(listener);
				}
				
			}
		});
		ptrlv.setAdapter(adapter);
		// Replaces the `this` listener set in bindViews, since a CompoundButton keeps only one
		// listener.
		cbSelectAll.setOnCheckedChangeListener(listener);
	}

	
	/**
	 * Counts all items and the checked ones across shops and compares the two. With 3 shops of 3
	 * items and 8 checked it returns false; with no items at all it returns true.
	 */
	private boolean allSelected() {
		//所有总条目
		int count = 0;
		//所有被选择的条目
		int selectedCount = 0;
		//获得所有总条目
		for (List<CartModel> shop : mShopList) {
			for (CartModel model : shop) {
				count ++;
			}
		}
		//获得所有被选择的条目
		for (List<CartModel> shop : mShopList) {
			for (CartModel cartModel : shop) {
				if (cartModel.isChecked()) {
					selectedCount ++;
				}
			}
		}
		//判断是否相等
		return count == selectedCount;
	}
	private void getNetData() {
		ptrlv.onRefreshComplete();
	}

	@SuppressWarnings("deprecation")
	private void bindViews() {
		stub = (ViewStub) findViewById(R.id.vs_right_edit);
		// The edit text view exists only after the stub is inflated, so the inflate must come
		// before the lookup below.
		stub.inflate();
		tvEdit = (TextView) findViewById(R.id.tv_viewstub_edit);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		ptrlv = (PullToRefreshListView) findViewById(R.id.ptrlv);
		tvTotal=(TextView) findViewById(R.id.tvTotal);
		btnYellow = (Button) findViewById(R.id.btnYellow);
		cbSelectAll = (CheckBox) findViewById(R.id.cbSelectAll);
		back = (ImageButton) findViewById(R.id.back);
		
		btnYellow.setOnClickListener(this);
		tvEdit.setOnClickListener(this);
		cbSelectAll.setOnCheckedChangeListener(this);
		ptrlv.setOnRefreshListener(this);
		// Only pulling from the top is enabled, so pull-down is the refresh gesture in use.
		ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		back.setOnClickListener(this);
		tvTitle.setText(getResources().getString(R.string.cart));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_viewstub_edit:
			if (isEdit) {
				// 可编辑状态
				tvEdit.setText(getResources().getString(R.string.edit));
				btnYellow
						.setText(getResources().getString(R.string.sattle));
				// The total is set as a fixed text; it is not computed from the items.
				tvTotal.setText("合计：￥121不含运费");
				isEdit = false;
			} else {
				// 不可编辑状态
				tvEdit.setText(getResources().getString(R.string.finish));
				btnYellow
						.setText(getResources().getString(R.string.delete));
				tvTotal.setText("");
				isEdit = true;
			}
			break;
		case R.id.btnYellow:
			if (isEdit) {
				
				// Explicit iterators let items and emptied shops be removed during the loop
				// without a ConcurrentModificationException. A shop whose 3 items are all checked
				// is itself dropped, leaving 2 shops.
				Iterator<List<CartModel>> iterator = mShopList.iterator();
				while (iterator.hasNext()) {
					List<CartModel> shop = iterator.next();
					Iterator<CartModel> ShopIterator = shop.iterator();
					while (ShopIterator.hasNext()) {
						CartModel cartModel = ShopIterator.next();
						if (cartModel.isChecked()) {
							ShopIterator.remove();						
						}
					}
					if (shop.isEmpty()) {
						iterator.remove();
					}
				}
				adapter.notifyDataSetChanged();
			}else {
				Bundle bundle = new Bundle();
				CommonUtils.toIntent(this,ConfirmOrderActivity.class, bundle, -1);
			}
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		getNetData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	/**
	 * Empty; it only serves the registration in bindViews, which initData later replaces.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
}
