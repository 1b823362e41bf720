package com.garsano.xitianxia.general.widget.pulltorefresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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

	@Override
	protected boolean isReadyForPullStart() {
		GridViewWithHeaderAndFooter gv = getRefreshableView();
		if (gv.getChildCount() == 0) {
			return true;
		}
		return gv.getFirstVisiblePosition() == 0 && gv.getChildAt(0).getTop() >= gv.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		GridViewWithHeaderAndFooter gv = getRefreshableView();
		if (gv.getChildCount() == 0) {
			return true;
		}
		View last = gv.getChildAt(gv.getChildCount() - 1);
		return gv.getLastVisiblePosition() >= gv.getCount() - 1
				&& last.getBottom() <= gv.getHeight() - gv.getPaddingBottom();
	}
}
