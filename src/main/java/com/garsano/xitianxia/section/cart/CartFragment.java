/*
 * Fragment form of the cart screen: builds its view once, fills three shops with two CartModel
 * entries each and shows them through CartAdapter. The select-all checkbox and the per-item
 * checkboxes are kept in step through two listeners. The edit text toggles isEdit, which decides
 * whether the yellow button deletes the checked items or opens ConfirmOrderActivity. The back
 * button is hidden and has no click handler, and a pull-down only ends the refresh indicator.
 */
package com.garsano.xitianxia.section.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseFragment;
import com.garsano.xitianxia.general.util.AppLog;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.cart.adapter.CartAdapter;
import com.garsano.xitianxia.section.cart.model.CartModel;
import com.garsano.xitianxia.section.gooddetail.ConfirmOrderActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 购物车
 * 
 */
public class CartFragment extends BaseFragment implements
		android.view.View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private PullToRefreshListView ptrlv;
	private CartAdapter adapter;
	private TextView tvEdit;
	private ImageButton back;
	private CheckBox cbSelectAll;

	private TextView tvTitle;
	private ViewStub stub;
	/**
	 * Cached root view; it is non-null after the first onCreateView.
	 */
	private View view;

	/**
	 * False means checkout mode and true means delete mode; only a tap on the edit text view flips
	 * it.
	 */
	private boolean isEdit = false;
	private Button btnYellow;
	private TextView tvTotal;
	/**
	 * Select-all handler: copies the checkbox state onto every item in every shop and redraws the
	 * list, so checking it with 6 items marks all 6.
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
	 * One entry per shop, each holding that shop's items. CartAdapter gets these same lists, so
	 * deletions here are what it shows after notifyDataSetChanged.
	 */
	private List<List<CartModel>> mShopList = new ArrayList<List<CartModel>>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The null guard keeps initData from running again. A second run would grow each shop to
		// four items and mShopList to six entries.
		if (view == null) {
			view = LayoutInflater.from(getActivity()).inflate(
					R.layout.fragment_cart, container, false);
			bindViews();
			initData();
			getNetData();
		}
		return view;
	}

	private void initData() {

		shop1.add(new CartModel());
		shop1.add(new CartModel());

		shop2.add(new CartModel());
		shop2.add(new CartModel());

		shop3.add(new CartModel());
		shop3.add(new CartModel());

		mShopList.add(shop1);
		mShopList.add(shop2);
		mShopList.add(shop3);

		adapter = new CartAdapter(getActivity(), mShopList,
				R.layout.view_cart_item, new CartAdapter.OnChildCheckedListener() {

					@Override
					public void onCheckedChanged(boolean boxState) {

						// With the listener attached, a change to checked also marks every item
						// checked and redraws the list.
						if (allSelected()) {// 当子项全部选中时，全选按钮也被选中
							cbSelectAll.setChecked(true);
						} else {
							// The listener is detached while unchecking, so one cleared item does
							// not clear all the others through the select-all handler.
							// CompoundButton fires its listener only on an actual state change.
							cbSelectAll.setOnCheckedChangeListener(null);
							cbSelectAll.setChecked(false);
							cbSelectAll.setOnCheckedChangeListener(listener);
						}

					}
				});
		ptrlv.setAdapter(adapter);
		// Set here rather than in bindViews because the handler uses adapter, which exists only
		// from this point.
		cbSelectAll.setOnCheckedChangeListener(listener);
	}

	/**
	 * Counts all items and the checked ones, then compares them. With 6 items and 5 checked it
	 * returns false; an emptied cart gives 0 == 0 and returns true.
	 */
	private boolean allSelected() {
		// 所有总条目
		int count = 0;
		// 所有被选择的条目
		int selectedCount = 0;
		// 获得所有总条目
		for (List<CartModel> shop : mShopList) {
			for (CartModel model : shop) {
				count++;
			}
		}
		// 获得所有被选择的条目
		for (List<CartModel> shop : mShopList) {
			for (CartModel cartModel : shop) {
				if (cartModel.isChecked()) {
					selectedCount++;
				}
			}
		}
		// 判断是否相等
		return count == selectedCount;
	}

	private void getNetData() {
		ptrlv.onRefreshComplete();
	}

	@SuppressWarnings("deprecation")
	private void bindViews() {
		stub = (ViewStub) view.findViewById(R.id.vs_right_edit);
		// The edit text view exists only once the stub is inflated, so this must run before its
		// lookup.
		stub.inflate();
		tvEdit = (TextView) view.findViewById(R.id.tv_viewstub_edit);
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		ptrlv = (PullToRefreshListView) view.findViewById(R.id.ptrlv);
		tvTotal = (TextView) view.findViewById(R.id.tvTotal);
		btnYellow = (Button) view.findViewById(R.id.btnYellow);
		cbSelectAll = (CheckBox) view.findViewById(R.id.cbSelectAll);
		back = (ImageButton) view.findViewById(R.id.back);
		// INVISIBLE hides the button but keeps its space in the header. No listener is set on it,
		// so onClick has no back case.
		back.setVisibility(View.INVISIBLE);

		btnYellow.setOnClickListener(this);
		tvEdit.setOnClickListener(this);
		ptrlv.setOnRefreshListener(this);
		// Only pulling from the top is enabled, so pull-down is the one refresh gesture in use.
		ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		tvTitle.setText(getResources().getString(R.string.cart));
	}

	@Override
	public void initView() {
		AppLog.redLog("cart", "--------cart--------");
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
				
				// Explicit iterators allow removal during the loop without a
				// ConcurrentModificationException. A shop left with no items is removed too, so
				// checking both items of one shop leaves 2 shops.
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
				CommonUtils.toIntent(getActivity(),
						ConfirmOrderActivity.class, bundle, -1);
			}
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

}
