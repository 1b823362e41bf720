/*
 * Keeps the Style 2 title, back button and pull-down refresh, overriding only the two hooks the
 * base onCreate calls for layout and adapter.
 */
package com.garsano.xitianxia.section.store;

import android.widget.ListAdapter;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.section.store.adapter.StoreDetailStyle3Adapter;

/**
 * 店铺详情（样式3）：产品分类、两个新品专区和三个商品分区，点任一格进入商品详情；
 * 标题、下拉刷新与样式2相同
 */
public class StoreDetailStyle3Activity extends StoreDetailStyle2Activity {

	@Override
	protected int getLayoutId() {
		return R.layout.store_detail_style3_layout;
	}

	@Override
	protected ListAdapter createAdapter() {
		return new StoreDetailStyle3Adapter(this);
	}
}
