/*
 * Grid version of the pull-to-refresh container: it supplies a GridViewWithHeaderAndFooter as
 * content and forwards adapter and item-click setters to it. It keeps the base class's AbsListView
 * edge checks and places the header as a plain child above the grid.
 */
package com.garsano.xitianxia.general.widget.pulltorefresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 可下拉刷新、上拉加载的 GridView
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridViewWithHeaderAndFooter> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridViewWithHeaderAndFooter createRefreshableView(Context context, AttributeSet attrs) {
		return new GridViewWithHeaderAndFooter(context);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
