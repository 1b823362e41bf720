/*
 * Plain GridView subclass that PullToRefreshGridView builds as its pullable content; it adds no
 * behaviour of its own.
 */
package com.garsano.xitianxia.general.widget.pulltorefresh.view;

import android.content.Context;
import android.widget.GridView;

/**
 * PullToRefreshGridView 里可刷新的 GridView
 */
public class GridViewWithHeaderAndFooter extends GridView {

	public GridViewWithHeaderAndFooter(Context context) {
		super(context);
	}
}
