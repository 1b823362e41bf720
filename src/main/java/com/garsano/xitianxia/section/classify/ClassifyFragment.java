/*
 * Category screen: a pull-to-refresh list of categories, a search box whose text goes to
 * SearchGoodActivity, and an accordion effect in which tapping a row slides its hidden panel open
 * and slides the previously opened one shut. Pulling down or up adjusts the page counter and
 * reissues the category request, whose callbacks only end the refresh animation. While scrolling,
 * each visible row's image is resized from how far that row has moved above the list's top edge.
 */
package com.garsano.xitianxia.section.classify;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseApi;
import com.garsano.xitianxia.general.base.BaseFragment;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.util.AppLog;
import com.garsano.xitianxia.general.widget.MyImageView;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.classify.adapter.ClassAdapter;

import java.util.ArrayList;

/**
 * 分类
 */
public class ClassifyFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener{
	View view;
	
	private PullToRefreshListView ptrlv;
	private EditText etSearch;
	private ImageButton ibSearch;
	ClassAdapter classAdapter;
	
	/**
	 * Reset to 1 on pull-down and advanced by one on each pull-up.
	 */
	private int page = 1;// 分页页码
	private int pageSize = 10;// 每页大小
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_classify, container, false);
		
		bindViews();
		return view;
	}
	
	private void bindViews(){
		ptrlv = (PullToRefreshListView) view.findViewById(R.id.ptrlv);
		etSearch = (EditText) view.findViewById(R.id.etSearch);
		ibSearch = (ImageButton) view.findViewById(R.id.ibSearch);
		
		ibSearch.setOnClickListener(this);
		
		classAdapter = new ClassAdapter(getActivity(), new ArrayList<>(), R.layout.view_classify_item);
		ptrlv.setOnItemClickListener(this);
		ptrlv.setAdapter(classAdapter);
		ptrlv.setOnRefreshListener(this);
		// BOTH enables pulling in both directions, which route to onPullDownToRefresh and
		// onPullUpToRefresh below.
		ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
		ptrlv.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// 按可见项的滚动位置缩放图片
				for(int i = firstVisibleItem ; i < visibleItemCount+firstVisibleItem ; i++){
					try {
						// A row scrolled 40 px above the list top has getTop() = -40, giving
						// setSize(5, 5), while a row sitting at the top gets (0, 0). An
						// IndexOutOfBoundsException skips just that position and the loop goes on.
						View v = classAdapter.getViewByPosition(i);
						MyImageView iv = (MyImageView) v.findViewById(R.id.iv);
						int[] loc = new int[2];
						iv.getLocationOnScreen(loc);
						Log.v("cdy", "-view.getTop()="+(-v.getTop())+",-view.getTop()/8="+(-v.getTop()/8));
						iv.setSize(-v.getTop()/8, -v.getTop()/8);
					} catch (IndexOutOfBoundsException e) {
					}
				}
			}
		});
	}
	
	/**
	 * ViewHolder tag of the row whose panel is open, or null before the first tap.
	 */
	private ViewHolder mLastViewTag = null;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mLastViewTag != null) {
			// The open row is found by its tag; if no child of the list carries that tag, nothing
			// is collapsed.
			View v = parent.findViewWithTag(mLastViewTag);
			if (v != null) {
				View mChild = v.findViewById(R.id.rl);
				if (mChild != null && mChild.getVisibility() != View.GONE) {
					mChild.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_top));
					mChild.setVisibility(View.GONE);
				}
			}
		}
		
		// Tapping the open row again first slides its panel out and then slides it back in, so it
		// stays open.
		mLastViewTag = (ViewHolder) view.getTag();
		View mChild = view.findViewById(R.id.rl);
		mChild.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_top));
		mChild.setVisibility(View.VISIBLE);
	}
	
	private void getClassifyList(){
		// Success, failure and network error all end the refresh animation, so the list never
		// stays in its loading state.
		ClassifyApi.getInstance().getClassifyList(getActivity(), new BaseApi.RequestCallBack() {
			
			@Override
			public void onSuccess(int statusCode, String message, Object object) {
				ptrlv.onRefreshComplete();
			}
			
			@Override
			public void onNetworkError() {
				ptrlv.onRefreshComplete();
			}
			
			@Override
			public void onFailure(int statusCode, String message, Object object) {
				ptrlv.onRefreshComplete();
			}
		});
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		getClassifyList();
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page ++ ;
		getClassifyList();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.ibSearch:
				Intent intent = new Intent(getActivity(), SearchGoodActivity.class);
				// The text is passed under "keyWord", the key SearchGoodActivity reads in initData
				// to fill its search label.
				intent.putExtra("keyWord", etSearch.getText().toString());
				startActivity(intent);
				break;
		}
	}

	@Override
	public void initView() {
		AppLog.redLog("classify", "--------classify--------");
	}
}
