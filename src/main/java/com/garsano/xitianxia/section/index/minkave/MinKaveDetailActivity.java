/*
 * Shows a pull-to-refresh list topped by an author header, and tapping the header opens
 * AuthorDetailActivity. onCreate runs bindViews, which wires the back button and both pull
 * directions, then initData, which builds an empty list and adapter, adds the header and calls
 * getNetData once. Each pull gesture sets the page counter and calls getNetData, which refills the
 * header with fixed author text and ends the refresh animation.
 */
package com.garsano.xitianxia.section.index.minkave;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.util.AsyncImageLoader;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.AdCycle.CycleViewPager;
import com.garsano.xitianxia.general.widget.CircleImageView;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.index.adapter.MinkaveDetailAdapter;
import com.garsano.xitianxia.section.index.model.MinkaveDetailModel;

import java.util.ArrayList;
import java.util.List;

public class MinKaveDetailActivity extends BaseActivityNoSwipe implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	private ImageButton back;
	private TextView tvTitle;
	private PullToRefreshListView ptrlv;
	CycleViewPager cycleViewPager;
	/**
	 * Reset to 1 by a pull-down and raised by one on each pull-up, so it reads 3 after two
	 * pull-ups from a fresh load.
	 */
	private int page = 1;
	private int pageSize = 10;
	private MinkaveDetailAdapter adapter;
	private List<MinkaveDetailModel> mList;
	private HeadView headView;

	private void bindViews() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		back = (ImageButton) findViewById(R.id.back);
		ptrlv = (PullToRefreshListView) findViewById(R.id.ptrlv);
		back.setOnClickListener(this);
		ptrlv.setOnRefreshListener(this);
		ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
		tvTitle.setText(R.string.minkave_detail);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.minkave_detail_layout);
		bindViews();
		initData();
	}

	private void initData() {
		mList = new ArrayList<MinkaveDetailModel>();
		adapter = new MinkaveDetailAdapter(this, mList,
				R.layout.view_minkave_detail_item);
		headView = new HeadView(this);
		// The header is added before setAdapter because ListView on Android versions before 4.4
		// rejects header views added after an adapter is set.
		ptrlv.getRefreshableView().addHeaderView(headView);
		ptrlv.setAdapter(adapter);
		getNetData();
	}

	private void getNetData() {
		headView.initData();
		// getNetData finishes synchronously, so the refresh indicator shown by the gesture is
		// closed at once.
		ptrlv.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		getNetData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page++;
		getNetData();
	}

	private class HeadView extends RelativeLayout implements View.OnClickListener {
		private CircleImageView civ;
		private TextView tvAuthorName;
		private TextView tvWorks;
		private RelativeLayout rl;
		private Context mContext;

		public HeadView(Context context) {
			super(context);
			this.mContext = context;
			// Passing this as root attaches the inflated layout as this view's children, which
			// initView then looks up, so inflation must come first.
			inflate(context, R.layout.view_minkave_detail_head, this);
			initView();
		}

		private void initView() {
			civ = (CircleImageView) findViewById(R.id.civAuthor);
			tvAuthorName = (TextView) findViewById(R.id.tvAuthorName);
			tvWorks = (TextView) findViewById(R.id.tvWorks);
			rl = (RelativeLayout) findViewById(R.id.rl);
			rl.setOnClickListener(this);
		}

		public void initData() {
			AsyncImageLoader.setAsynDownloadImages(civ, "");
			tvAuthorName.setText("齐白石");
			tvWorks.setText("作品数量：12件");
		}

		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			// AuthorDetailActivity reads this same "authorName" key to set its title.
			bundle.putString("authorName", "齐白石");
			CommonUtils.toIntent(mContext, AuthorDetailActivity.class, bundle,
					-1);
		}
	}
}
