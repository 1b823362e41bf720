/*
 * Row helper that inflates a layout once, stores itself as the row's tag, and caches child views
 * by id in a SparseArray so findViewById runs once per id per row. The setters look views up
 * through that cache and return this so calls can be chained.
 */
package com.garsano.xitianxia.general.commonadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用 ViewHolder，作为行视图的 tag 缓存其子视图
 */
public class ViewHolder {

	private final SparseArray<View> mViews = new SparseArray<View>();
	private View mConvertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		mConvertView.setTag(this);
	}

	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId);
		}
		// A recycled row must have been built by this class with the same layout, because its tag
		// is cast straight back to ViewHolder.
		return (ViewHolder) convertView.getTag();
	}

	public View getConvertView() {
		return mConvertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			// A missing id is cached as null, so the lookup repeats on the next call and the
			// caller receives null.
			mViews.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolder setText(int viewId, String text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	public ViewHolder setTextColor(int viewId, int color) {
		TextView view = getView(viewId);
		view.setTextColor(color);
		return this;
	}

	public ViewHolder setImageResource(int viewId, int drawableId) {
		ImageView view = getView(viewId);
		view.setImageResource(drawableId);
		return this;
	}

	public ViewHolder setVisible(int viewId, int visibility) {
		getView(viewId).setVisibility(visibility);
		return this;
	}

	public ViewHolder setVisible(int viewId, boolean visible) {
		// false maps to GONE rather than INVISIBLE, so the hidden view takes up no space.
		return setVisible(viewId, visible ? View.VISIBLE : View.GONE);
	}

	public ViewHolder setChecked(int viewId, boolean checked) {
		CompoundButton view = getView(viewId);
		view.setChecked(checked);
		return this;
	}

	public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
		getView(viewId).setOnClickListener(listener);
		return this;
	}
}
