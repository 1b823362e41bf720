/*
 * Shows a pull-to-refresh list of street items under a header view that holds a banner slideshow
 * and three sort tabs. onCreate binds the views, then initData builds an empty list with its
 * adapter, attaches the header before setting the adapter, and loads through getNetData. A
 * pull-down puts page back to 1 and a pull-up advances it, and both go through getNetData, as does
 * each price-sort tap in the header; getNetData rebuilds the banner entries and ends the refresh
 * animation. The filter dialog opens on the current brand and price strings and writes the chosen
 * values back to this activity's fields.
 */
package com.garsano.xitianxia.section.index.pickstreet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.dialog.FilterDialog;
import com.garsano.xitianxia.general.util.AppHelper;
import com.garsano.xitianxia.general.widget.SlideShowView;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.index.adapter.PickStreetAdapter;
import com.garsano.xitianxia.section.index.model.BannerInfoModel;
import com.garsano.xitianxia.section.index.model.PickStreetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @类作用:拼街
 */
public class PickStreetActivity extends BaseActivityNoSwipe implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {

	private TextView tvTitle;
	private TextView tvFilter;
	private ImageButton back;
	private PullToRefreshListView ptrlv;
	private List<PickStreetModel> mList;
	private PickStreetAdapter adapter;
	private HeadView headView;
	/**
	 * page starts at 1, a pull-down puts it back to 1 and each pull-up adds one, so after two
	 * pull-ups from a fresh start it is 3.
	 */
	private int page = 1;
	private int pageSize = 10;
	/**
	 * Brand and price choices are kept here between dialog openings; both start with the same
	 * default text, which the dialog receives the first time it opens.
	 */
	private String strBrand = "全部";
	private String strPrice = "全部";
	
	private void bindViews() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		back = (ImageButton)findViewById(R.id.back);
		ptrlv = (PullToRefreshListView)findViewById(R.id.ptrlv);
		tvFilter = (TextView) findViewById(R.id.tvFilter);
		
		back.setOnClickListener(this);
		ptrlv.setOnRefreshListener(this);
		// BOTH lets the list be pulled from the top and from the bottom, so both
		// onPullDownToRefresh and onPullUpToRefresh can fire.
		ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
		tvFilter.setVisibility(View.VISIBLE);
		tvFilter.setOnClickListener(this);
		tvTitle.setText(getResources().getString(R.string.picker_street));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pick_street_layout);
		bindViews();
		initData();
	}
	
	private void initData() {
		mList = new ArrayList<PickStreetModel>();
		adapter = new PickStreetAdapter(this, mList, R.layout.view_pick_street_item);
		headView = new HeadView(this);
		// The header is added before setAdapter because some platform versions reject a ListView
		// header added after the adapter is set.
		ptrlv.getRefreshableView().addHeaderView(headView);
		ptrlv.setAdapter(adapter);
		getNetData();
	}
	
	private void getNetData() {
		// A new list of banner entries is built on every call; onRefreshComplete then ends any
		// pull indicator a gesture started.
		headView.initData();
		ptrlv.onRefreshComplete();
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
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.tvFilter:
			filter();
			break;
		}
	}
	
	private void filter() {
		FilterDialog dialog = new FilterDialog();
		// Passing the current choices lets the dialog open on the last selection rather than on
		// the defaults.
		dialog.setBrandAndPrice(strBrand, strPrice);
		dialog.setCallBack(new FilterDialog.FilterDialogCallBack() {			
			@Override
			public void handle(String strBrand, String strPrice) {
				// The qualified names are needed because the callback parameters shadow the
				// activity fields of the same names.
				PickStreetActivity.this.strBrand = strBrand;
				PickStreetActivity.this.strPrice = strPrice;
			}
		});
		dialog.showDialog(this, "分类", 0);
	}
	
	/**
	 * Header row for the list: a banner slideshow and the default, newest and price tabs, where
	 * the selected state marks the active tab.
	 */
	private class HeadView extends RelativeLayout implements View.OnClickListener{
		
		private SlideShowView ssv;
		private TextView tvDefault;
		private TextView tvNewest;
		private RelativeLayout rlPrice;
		private ImageView ivAsc;
		private ImageView ivDesc;
		private TextView tvPrice;
		/**
		 * Decides which arrow the next price tap lights: true lights ivAsc and flips this to
		 * false, false lights ivDesc and flips it back to true.
		 */
		private boolean isAsc = true;
		private ArrayList<BannerInfoModel> imageUrls;
		private Context mContext;
		
		public HeadView(Context context) {
			super(context);
			mContext = context;
			inflate(context, R.layout.view_pick_street_head, this);
			initView();
		}
		
		private void initView(){
			ssv = (SlideShowView)findViewById(R.id.ssv);
			tvDefault = (TextView)findViewById(R.id.tvDefault);
			tvNewest = (TextView)findViewById(R.id.tvNewest);
			rlPrice = (RelativeLayout)findViewById(R.id.rlPrice);
			ivDesc = (ImageView)findViewById(R.id.ivDesc);
			ivAsc = (ImageView)findViewById(R.id.ivAsc);
			tvPrice = (TextView)findViewById(R.id.tvPrice);
			
			tvDefault.setOnClickListener(this);
			tvNewest.setOnClickListener(this);
			rlPrice.setOnClickListener(this);
			
			tvDefault.setSelected(true);
			
			// Setting the height to the screen width makes the slideshow square across the full
			// width.
			LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, AppHelper.getScreenWidth(mContext));
			ssv.setLayoutParams(params);
		}
		
		public void initData() {
			imageUrls = new ArrayList<BannerInfoModel>();
			BannerInfoModel model = new BannerInfoModel();
			model.setUrl("http://image.zcool.com.cn/56/35/1303967876491.jpg");

			BannerInfoModel model1 = new BannerInfoModel();
			model1.setUrl("http://image.zcool.com.cn/59/54/m_1303967870670.jpg");

			imageUrls.add(model);
			imageUrls.add(model1);
			ssv.setImageUrls(imageUrls);
		}
		
		@Override
		public void onClick(View v) {
			// The default and newest tabs reset isAsc to true, so the next price tap always starts
			// on the ascending arrow; for example price, price, newest, price lights ascending,
			// then descending, then ascending again.
			switch(v.getId()){
			case R.id.tvDefault:
				tvDefault.setSelected(true);
				tvNewest.setSelected(false);
				tvDefault.setSelected(true);
				tvNewest.setSelected(false);
				tvPrice.setSelected(false);
				ivAsc.setSelected(false);
				ivDesc.setSelected(false);
				isAsc = true;
				break;
			case R.id.tvNewest:
				tvNewest.setSelected(true);
				tvDefault.setSelected(false);
				tvPrice.setSelected(false);
				ivAsc.setSelected(false);
				ivDesc.setSelected(false);
				isAsc = true;
				break;
			case R.id.rlPrice:
				tvPrice.setSelected(true);
				tvNewest.setSelected(false);
				tvDefault.setSelected(false);
				if (isAsc) {
					ivAsc.setSelected(true);
					ivDesc.setSelected(false);
					isAsc = false;
				} else {
					ivAsc.setSelected(false);
					ivDesc.setSelected(true);
					isAsc = true;
				}
				// Only the price tab reloads here; getNetData is the outer activity's method,
				// reachable because HeadView is an inner class.
				getNetData();
				break;
			}
		}
		
	}
	
}
