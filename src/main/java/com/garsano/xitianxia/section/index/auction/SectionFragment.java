/*
 * One pull-to-refresh auction list page whose row adapter and header depend on belong, read from
 * the arguments, and on type, set by the host. When belong is 1 it uses XitianxiaSectionAdapter
 * with a HeadView header; otherwise it uses SectionAdapter. setAdapter builds the adapter once and
 * on later calls only pushes the current type and redraws. Pulls reset or advance the page counter
 * and then just end the refresh, and a row tap opens GoodDetailActivity carrying type 4 and this
 * page's type as state.
 */
package com.garsano.xitianxia.section.index.auction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseFragment;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.countdown.CountdownView;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.gooddetail.GoodDetailActivity;
import com.garsano.xitianxia.section.index.adapter.SectionAdapter;
import com.garsano.xitianxia.section.index.adapter.XitianxiaSectionAdapter;
import com.garsano.xitianxia.section.index.model.SectionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 拍卖
 *
 */
public class SectionFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>,
		AdapterView.OnItemClickListener {

	private View view;
	private PullToRefreshListView ptrlv;
	private SectionAdapter adapter;
	/**
	 * Set through setType before the view is created. It is read each time the adapter or header
	 * is built or updated.
	 */
	public  int type=0;
	private int page = 1;
	private int pageSize = 10;
	private List<SectionModel> mList;
	private int belong;
	private HeadView mHeadView;
	private XitianxiaSectionAdapter xitianxiaSectionAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.view_sectionfragment_layout, null);
		bindViews();
		initData();
		return view;
	}

	private void initData() {
		// The arguments must already be set when the view is created; the host sets them in
		// getItem.
		belong = getArguments().getInt("belong");
		mList = new ArrayList<SectionModel>();
		setAdapter();
	}

	private void setAdapter() {
		if (belong == 1) {
			if (xitianxiaSectionAdapter == null) {
				xitianxiaSectionAdapter = new XitianxiaSectionAdapter(
						getActivity(), mList, R.layout.view_xitianxia_section_item,type);
				// The previous header is removed before a new one is added, so the list holds one
				// HeadView.
				ptrlv.getRefreshableView().removeHeaderView(mHeadView);
				mHeadView = new HeadView(getActivity());
				ptrlv.getRefreshableView().addHeaderView(mHeadView);
				// The header is added before setAdapter, as ListView requires for header views on
				// older platforms.
				ptrlv.setAdapter(xitianxiaSectionAdapter);
				// The header's state is fixed from type only here. The else branch below updates
				// the adapter but not the header.
				mHeadView.initData(type);
			} else {
				xitianxiaSectionAdapter.setType(type);
				xitianxiaSectionAdapter.notifyDataSetChanged();
			}

		} else {
			if (adapter == null) {
				adapter = new SectionAdapter(getActivity(), mList,
						R.layout.view_section_item,type);
				ptrlv.setAdapter(adapter);
			} else {
				adapter.setData(type);
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void bindViews() {
		ptrlv = (PullToRefreshListView) view.findViewById(R.id.ptrlv);
		ptrlv.setOnRefreshListener(this);
		ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
		ptrlv.setOnItemClickListener(this);
	}

	@Override
	public void initView() {
		setAdapter();
	}

	/**
	 * Only ends the pull-to-refresh indicator. No rows are loaded, so mList stays as created.
	 */
	private void getNetData() {
		ptrlv.onRefreshComplete();
	}

	public void setType(int type) {
		this.type=type;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull from the top restarts at page 1.
		page = 1;
		getNetData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Each pull from the bottom adds one to page, with no upper bound here.
		page++;
		getNetData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// The tapped position is not passed on, so every row opens the same detail screen for this
		// page's type.
		bundle.putInt("type", 4);
		bundle.putInt("state",type);
		CommonUtils.toIntent(getActivity(), GoodDetailActivity.class, bundle,
				-1);
	}

	private class HeadView extends RelativeLayout {

		private TextView tvState,tv_state;
		private CountdownView cv;
		private Context mContext;

		public HeadView(Context context) {
			super(context);
			mContext = context;
			inflate(context, R.layout.view_xitianxia_section_head, this);
			initView();
		}

		private void initView() {
			tvState = (TextView) findViewById(R.id.tv_section_head_state);
			cv = (CountdownView) findViewById(R.id.cv_section_head_time);
			tv_state=(TextView)findViewById(R.id.tv_state);
		}

		@SuppressLint("NewApi")
		public void initData(int type) {
			// Type 0 shows the label and a countdown started at two days (172,800,000 ms). Type 1
			// and any other value hide both and write their status into tv_state instead.
			if (type == 0) {// 拍卖中
				tvState.setVisibility(View.VISIBLE);
				cv.setVisibility(View.VISIBLE);
				tvState.setText("距结束");
				cv.start(TimeUnit.DAYS.toMillis(2));
			} else if (type == 1) {// 即将开始
				tvState.setVisibility(View.GONE);
				cv.setVisibility(View.GONE);
				tv_state.setText("即将开始");
			} else {// 已结束
				tvState.setVisibility(View.GONE);
				cv.setVisibility(View.GONE);
				tv_state.setText("已结束");
			}
		}

	}

}
