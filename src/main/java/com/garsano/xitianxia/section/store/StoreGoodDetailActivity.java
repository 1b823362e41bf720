/*
 * Shows a store's goods in a two-column pull-to-refresh grid, with a search keyword taken from the
 * launching intent. The default, newest, volume and price tabs set a sort index, pos, which picks
 * one of five page counters. The tabs, the search button, the classify dialog callback and both
 * pull gestures all end in getNetData, which ends the grid's refresh state. The top-right button
 * toggles a popup menu whose items go home or open a share dialog. Tapping a grid item opens the
 * goods detail screen.
 */
package com.garsano.xitianxia.section.store;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.dialog.ClassifyDialog;
import com.garsano.xitianxia.general.dialog.FilterDialog;
import com.garsano.xitianxia.general.dialog.ShareDialog;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.util.ToastUtil;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.GridViewWithHeaderAndFooter;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshGridView;
import com.garsano.xitianxia.section.HomeActivity;
import com.garsano.xitianxia.section.gooddetail.GoodDetailActivity;
import com.garsano.xitianxia.section.store.adapter.StoreGoodDetailAdapter;
import com.garsano.xitianxia.section.store.model.GoodModel;

import java.util.ArrayList;
import java.util.List;

public class StoreGoodDetailActivity extends BaseActivityNoSwipe implements
		PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter>, View.OnClickListener,
		AdapterView.OnItemClickListener {
	private View titlePart;
	private ImageButton back;
	private EditText etSearch;
	private ImageButton ibSearch;
	private ImageButton ibFenlei;
	private ImageButton ibRight;
	private PullToRefreshGridView ptrgv;
	private TextView tvDefault;
	private TextView tvNewest;
	private TextView tvVolume;
	private TextView tvPrice;
	private TextView tvFilter;

	private RelativeLayout rlPrice;
	private ImageView ivDesc;
	private ImageView ivAsc;
	private PopupWindow popupWindow;

	private String keyWord;
	private List<GoodModel> mList;
	private StoreGoodDetailAdapter adapter;
	private int pageSize = 10;
	/**
	 * One page counter per sort mode, indexed by pos: 0 default, 1 newest, 2 volume, 3 price
	 * ascending, 4 price descending. Each starts at 1, so switching modes keeps each mode's own
	 * paging position.
	 */
	private int[] page = new int[] { 1, 1, 1, 1, 1 };
	/**
	 * Current index into page. The sort tabs set it and the pull handlers read it.
	 */
	private int pos = 0;
	/**
	 * Holds the direction the next price tap will pick, not the one in use. True means the next
	 * tap goes to ascending (pos 3).
	 */
	private boolean isAsc = true;

	private void bindViews() {
		titlePart = findViewById(R.id.inc);
		back = (ImageButton) titlePart.findViewById(R.id.back);
		etSearch = (EditText) titlePart.findViewById(R.id.etSearch);
		ibSearch = (ImageButton) titlePart.findViewById(R.id.ibSearch);
		ibFenlei = (ImageButton) titlePart.findViewById(R.id.ibFenlei);
		ibRight = (ImageButton) titlePart.findViewById(R.id.ibRight);
		back.setOnClickListener(this);
		ibSearch.setOnClickListener(this);
		ibFenlei.setOnClickListener(this);
		ibRight.setOnClickListener(this);

		ptrgv = (PullToRefreshGridView) findViewById(R.id.ptrgv);
		tvDefault = (TextView) findViewById(R.id.tvDefault);
		tvNewest = (TextView) findViewById(R.id.tvNewest);
		tvVolume = (TextView) findViewById(R.id.tvVolume);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		tvFilter = (TextView) findViewById(R.id.tvFilter);
		rlPrice = (RelativeLayout) findViewById(R.id.rlPrice);
		ivDesc = (ImageView) findViewById(R.id.ivDesc);
		ivAsc = (ImageView) findViewById(R.id.ivAsc);
		tvDefault.setOnClickListener(this);
		tvNewest.setOnClickListener(this);
		tvVolume.setOnClickListener(this);
		tvFilter.setOnClickListener(this);
		rlPrice.setOnClickListener(this);
		ptrgv.setOnRefreshListener(this);
		// BOTH enables pull-down and pull-up, so both onPullDownToRefresh and onPullUpToRefresh
		// below can be reached.
		ptrgv.setMode(PullToRefreshBase.Mode.BOTH);
		ptrgv.getRefreshableView().setNumColumns(2);
		ptrgv.getRefreshableView().setVerticalSpacing(10);
		ptrgv.getRefreshableView().setHorizontalSpacing(10);
		ptrgv.setOnItemClickListener(this);
		// The default tab starts highlighted, matching the initial pos of 0.
		tvDefault.setSelected(true);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_good_detail_layout);
		bindViews();
		initData();

	}

	private void initData() {
		// If the extra is absent, keyWord is null and setText leaves the search box empty.
		keyWord = getIntent().getStringExtra("keyWord");
		etSearch.setText(keyWord);
		mList = new ArrayList<GoodModel>();
		adapter = new StoreGoodDetailAdapter(this, mList,
				R.layout.view_store_good_item);
		ptrgv.setAdapter(adapter);
		// Runs once at creation, so the grid's refresh state is ended before any user action.
		getNetData();
	}

	private void getNetData() {

		// Only ends the pull-to-refresh indicator. The sort tabs, search button, classify callback
		// and both pull gestures all route through here.
		ptrgv.onRefreshComplete();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A price tap toggles direction. With isAsc true it selects the ascending arrow, sets pos
		// to 3 and flips isAsc to false, so the next tap selects descending and pos 4. Three taps
		// in a row give pos 3, 4, 3.
		case R.id.rlPrice:
			tvPrice.setSelected(true);
			tvVolume.setSelected(false);
			tvNewest.setSelected(false);
			tvDefault.setSelected(false);
			if (isAsc) {
				ivAsc.setSelected(true);
				ivDesc.setSelected(false);
				isAsc = false;
				pos = 3;
				getNetData();
			} else {
				ivAsc.setSelected(false);
				ivDesc.setSelected(true);
				isAsc = true;
				pos = 4;
				getNetData();
			}
			break;
		case R.id.ibSearch:
			getNetData();
			break;
		case R.id.back:
			finish();
			break;

		case R.id.tvFilter:
			filter();
			break;

		case R.id.tvDefault:
			pos = 0;
			tvDefault.setSelected(true);
			tvNewest.setSelected(false);
			tvVolume.setSelected(false);
			tvPrice.setSelected(false);
			ivAsc.setSelected(false);
			ivDesc.setSelected(false);
			// Resetting isAsc and clearing both arrows means the next price tap starts again at
			// ascending. The newest and volume branches do the same.
			isAsc = true;

			getNetData();
			break;
		case R.id.tvNewest:
			pos = 1;
			tvNewest.setSelected(true);
			tvDefault.setSelected(false);
			tvVolume.setSelected(false);
			tvPrice.setSelected(false);
			ivAsc.setSelected(false);
			ivDesc.setSelected(false);
			isAsc = true;
			getNetData();
			break;
		case R.id.tvVolume:
			pos = 2;
			tvVolume.setSelected(true);
			tvNewest.setSelected(false);
			tvDefault.setSelected(false);
			tvPrice.setSelected(false);
			ivAsc.setSelected(false);
			ivDesc.setSelected(false);
			isAsc = true;

			getNetData();
			break;
		// The value chosen in the classify dialog is not passed on; its callback only triggers
		// getNetData.
		case R.id.ibFenlei:
			ClassifyDialog dialog = new ClassifyDialog();
			dialog.setCallBack(new ClassifyDialog.ClassifyDialogCallBack() {

				@Override
				public void handle(String value) {
					getNetData();

				}
			});
			dialog.showDialog(this);
			break;
		case R.id.ibRight://右上角
			// Either builds the popup or dismisses the one that exists; the field stays non-null
			// in both cases, so the show call below has a window to use.
			getPopupWindow();
			getWindowManager();
			popupWindow.showAsDropDown(ibRight, 10, 28); // 显示在按钮下方，偏移(10, 28)
			break;
			
		default:
			break;
		}

	}
	
	/**
	 * Builds the popup from pop_msg with focusable set to true, so it takes touch and key focus.
	 * Both dismiss paths below set popupWindow to null, so the next ibRight tap builds a fresh
	 * one.
	 */
	protected void initPopuptWindow() { 
		// 获取自定义布局文件的视图
		View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.pop_msg, null, false); 
		// 创建PopupWindow实例，宽高自适应
		popupWindow = new PopupWindow(popupWindow_view , LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true); 
		initPopView(popupWindow_view);
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() { 
			public boolean onTouch(View v, MotionEvent event) { 
				// 触摸弹窗时关闭popupwindow
				if (popupWindow != null && popupWindow.isShowing()) { 
					popupWindow.dismiss();
					popupWindow = null;
				} 
				return false; 
			} 
		}); 
		popupWindow_view.setFocusable(true);
		popupWindow_view.setFocusableInTouchMode(true);
		// 按返回键关闭popupwindow
		popupWindow_view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The back key closes only the popup here. Returning false leaves the event
				// unconsumed.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				return false;
			}
		});
	}
	/**
	 * Wires the items inflated into the popup. It looks them up in the given view, not in the
	 * activity layout.
	 */
	private void initPopView(View view) {
		TextView tvHome = (TextView) view.findViewById(R.id.tvHome);
		TextView tvShare = (TextView) view.findViewById(R.id.tvShare);
		TextView tvRelative = (TextView) view.findViewById(R.id.tvRelative);
		tvHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The flag home = 1 reaches HomeActivity through the bundle.
				bundle.putInt("home", 1);
				CommonUtils.toIntent(StoreGoodDetailActivity.this, HomeActivity.class, bundle, -1);
				// Finishing keeps back navigation from returning to this screen; the popup goes first.
				popupWindow.dismiss();
				finish();
			}
		});
		tvShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShareDialog dialog = new ShareDialog();
				dialog.showDialog(StoreGoodDetailActivity.this);
			}
		});
		tvRelative.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
	}
	/**
	 * Called before each show. A live popup is dismissed but the field keeps its value; otherwise
	 * initPopuptWindow creates one. Either way popupWindow is non-null when onClick shows it.
	 */
	private void getPopupWindow() {
		if (popupWindow != null) {
			popupWindow.dismiss();
	
		} 
    	else {
			initPopuptWindow();
		}
	}
	/**
	 * Shows a toast, then opens the filter dialog with the brand label.
	 */
	private void filter() {
		ToastUtil.showLong(this, "筛选");
		FilterDialog dialog = new FilterDialog();
		dialog.setCallBack(new FilterDialog.FilterDialogCallBack() {

			@Override
			public void handle(String strBrand, String strPrice) {
				
			}
		});
		dialog.showDialog(this, "品牌", 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Every item opens GoodDetailActivity with the same bundle, type = 2, whatever position
		// was tapped.
		Bundle bundle = new Bundle();
		bundle.putInt("type", 2);
		CommonUtils.toIntent(this, GoodDetailActivity.class, bundle, -1);
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		// Pull-down resets only the current sort mode's counter to 1; the other four are left as
		// they are.
		page[pos] = 1;
		getNetData();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		// Pull-up advances only the current mode's counter. For example, two pull-ups in newest
		// mode leave page[1] at 3 while the other entries keep their values.
		page[pos]++;
		getNetData();
	}

}
