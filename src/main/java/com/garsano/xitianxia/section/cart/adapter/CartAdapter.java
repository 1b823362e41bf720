/*
 * Renders the shopping cart as one row per shop, where each row holds that shop's goods as
 * inflated child views with check boxes, plus a shop-level check box. Both kinds of box write into
 * the shared CartModel objects, call notifyDataSetChanged so every row is redrawn from that state,
 * and then notify the optional OnChildCheckedListener. The shop box is not stored anywhere; each
 * redraw works it out again from the goods' checked flags. Tapping a good opens the goods detail
 * screen, and tapping the shop name opens the store screen.
 */
package com.garsano.xitianxia.section.cart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.section.cart.model.CartModel;
import com.garsano.xitianxia.section.gooddetail.GoodDetailActivity;
import com.garsano.xitianxia.section.store.StoreDetailStyle2Activity;

import java.util.List;

@SuppressLint("InflateParams")
public class CartAdapter extends CommonAdapter<List<CartModel>> {
	
	/** 选中Child时的回调 **/
	public interface OnChildCheckedListener {
		void onCheckedChanged(boolean isChecked);
	}
	
	/**
	 * May be null; both check handlers skip the callback in that case.
	 */
	private OnChildCheckedListener listener;
	
	public CartAdapter(Context context, List<List<CartModel>> mDatas, int layoutId, OnChildCheckedListener listener) {
		super(context, mDatas, layoutId);
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public void convert(ViewHolder helper, final List<CartModel> shop, final int position) {
		// 给子item注册点击事件
		LinearLayout childHolder = helper.getView(R.id.linear_childholder);
		// Rows are recycled, so the goods views left from a previous shop are cleared before this
		// shop's goods are added.
		childHolder.removeAllViews();
		for (int i = 0; i < shop.size(); i++) {
			// Copied into a final local so the listener below updates the good at this index when
			// it fires.
			final int j = i;
			View view = LayoutInflater.from(mContext).inflate(R.layout.view_cart_child_item, null);
			final CheckBox checkBox_child = (CheckBox) view.findViewById(R.id.cbCartChildItem);
			checkBox_child.setChecked(shop.get(i).isChecked());
			childHolder.addView(view);
			checkBox_child.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					shop.get(j).setChecked(isChecked);
					// The redraw rebuilds this row, which derives the shop box again from the
					// updated goods.
					notifyDataSetChanged();
					if (listener != null) {
						listener.onCheckedChanged(isChecked);
					}
				}
			});
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				// 点击子Item
				public void onClick(View v) {
					CommonUtils.toIntent(mContext, GoodDetailActivity.class, -1);
				}
			});
		}
		
		// 设置店铺名称
		helper.setText(R.id.tvCartItemStoreName, "店铺" + position);
		// 点击店铺名称进入店铺
		helper.setOnClickListener(R.id.tvCartItemStoreName, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtils.toIntent(mContext, StoreDetailStyle2Activity.class, -1);
			}
		});
		// The shop box may be a recycled view still holding another shop's listener; clearing it
		// first keeps the setChecked calls below from firing that listener and checking or
		// unchecking a different shop's goods.
		final CheckBox checkBox_parent = (CheckBox) helper.getView(R.id.cbCartItem);
		// 清除回调
		checkBox_parent.setOnCheckedChangeListener(null);

		// checkedCount counts the checked goods. Three goods with two checked gives checkedCount = 2,
		// so the shop box is unchecked. An empty shop has size 0 == checkedCount, so it shows as checked.
		int checkedCount = 0;
		for (CartModel cartModel : shop) {
			if (cartModel.isChecked()) {
				checkedCount++;
			}
		}
		// 全选
		if (shop.size() == checkedCount) {
			checkBox_parent.setChecked(true);
		// 全不选
		} else if (checkedCount == 0) {
			checkBox_parent.setChecked(false);
		// 不全选
		} else {
			checkBox_parent.setOnCheckedChangeListener(null);
			// 不触发回调，以免所有子Item被取消选中
			checkBox_parent.setChecked(false);
		}

		// 全选被点击时
		checkBox_parent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Tapping the shop box copies its new state to every good in the shop, so
				// unchecking it unchecks all of them.
				for (CartModel cartModel : shop) {
					cartModel.setChecked(isChecked);
				}
				notifyDataSetChanged();
				if (listener != null) {
					listener.onCheckedChanged(isChecked);
				}
			}
		});
	}
}
