/*
 * List version of the pull-to-refresh container: a ListView is the content, and the pull header is
 * placed inside the list as a header view rather than above it, so it scrolls with the rows. The
 * setters forward adapter, click and scroll listeners to the ListView; the footer and edge checks
 * come from the base class.
 */
package com.garsano.xitianxia.general.widget.pulltorefresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的 ListView
 * 加载头部作为 ListView 的第一个 HeaderView,所以数据第 i 项的 position 是 i+1
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}

	/**
	 * 头部包在 FrameLayout 里加进 ListView,头部隐藏时这一行高度为 0
	 */
	@Override
	protected void addHeaderLayout(View header) {
		FrameLayout frame = new FrameLayout(getContext());
		frame.addView(header, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		// Passing false makes the header row unselectable; because this runs in the base
		// constructor, it comes ahead of any header view added later by callers.
		getRefreshableView().addHeaderView(frame, null, false);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		getRefreshableView().setOnScrollListener(listener);
	}
}
