/*
 * Hosts a five-tab home screen whose fragments come from the layout and are stored in homeviews by
 * tab index. Taps on the bottom bar reach onClick, which calls changeview. changeview shows only
 * the chosen fragment's view, calls its initView, and swaps the icons and labels of all five tabs.
 * TimerService is started in onCreate and stopped in onDestroy. Request codes 0 to 13 are
 * forwarded to the info fragment, and the back key needs two presses within two seconds to exit.
 */
package com.garsano.xitianxia.section;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.XitianxiaApplication;
import com.garsano.xitianxia.general.base.BaseFragment;
import com.garsano.xitianxia.general.base.BaseFragmentActivityNoSwipe;
import com.garsano.xitianxia.general.util.ToastUtil;
import com.garsano.xitianxia.general.widget.timer.TimerService;
import com.garsano.xitianxia.section.info.InfoFragment;

import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends BaseFragmentActivityNoSwipe implements
		View.OnClickListener {

	private RelativeLayout index, brand, classify, cart, info;
	private ImageView iv_index, iv_brand, iv_classify, iv_cart, iv_info;
	private TextView tv_index, tv_brand, tv_classify, tv_cart, tv_info;

	private InfoFragment infoFragment;
	/**
	 * Indexed by tab: 0 index, 1 brand, 2 classify, 3 cart, 4 info. The cases in onClick and the
	 * branches in changeview rely on this order.
	 */
	private BaseFragment[] homeviews = new BaseFragment[5];

	private void bindViews() {
		index = (RelativeLayout) this.findViewById(R.id.index);
		iv_index = (ImageView) this.findViewById(R.id.iv_index);
		tv_index = (TextView) this.findViewById(R.id.tv_index);
		brand = (RelativeLayout) this.findViewById(R.id.brand);
		iv_brand = (ImageView) this.findViewById(R.id.iv_brand);
		tv_brand = (TextView) this.findViewById(R.id.tv_brand);
		classify = (RelativeLayout) this.findViewById(R.id.classify);
		iv_classify = (ImageView) this.findViewById(R.id.iv_classify);
		tv_classify = (TextView) this.findViewById(R.id.tv_classify);
		cart = (RelativeLayout) this.findViewById(R.id.cart);
		iv_cart = (ImageView) this.findViewById(R.id.iv_cart);
		tv_cart = (TextView) this.findViewById(R.id.tv_cart);
		info = (RelativeLayout) this.findViewById(R.id.info);
		iv_info = (ImageView) this.findViewById(R.id.iv_info);
		tv_info = (TextView) this.findViewById(R.id.tv_info);

		// All five tab containers share this activity's onClick, which dispatches on the clicked
		// view's id.
		index.setOnClickListener(this);
		brand.setOnClickListener(this);
		classify.setOnClickListener(this);
		info.setOnClickListener(this);
		cart.setOnClickListener(this);
	}

	/**
	 * Index of the tab most recently passed to changeview.
	 */
	private int curindex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_home);
		startService(new Intent(HomeActivity.this, TimerService.class));
		// bindViews and initComponet must both run before changeview, because changeview reads the
		// icon and label fields and indexes homeviews.
		bindViews();
		initComponet();
		changeview(0);

	}

	private void initComponet() {
		homeviews[0] = (BaseFragment) this.getSupportFragmentManager()
				.findFragmentById(R.id.frag_index);
		homeviews[1] = (BaseFragment) this.getSupportFragmentManager()
				.findFragmentById(R.id.frag_brand);
		homeviews[2] = (BaseFragment) this.getSupportFragmentManager()
				.findFragmentById(R.id.frag_classify);
		homeviews[3] = (BaseFragment) this.getSupportFragmentManager()
				.findFragmentById(R.id.frag_cart);
		homeviews[4] = (BaseFragment) this.getSupportFragmentManager()
				.findFragmentById(R.id.frag_info);

		// This is the same fragment as homeviews[4], kept with its concrete type so that
		// onActivityResult can call dealResult.
		infoFragment = (InfoFragment) this.getSupportFragmentManager()
				.findFragmentById(R.id.frag_info);
	}

	public void resetVisible(int index) {
		// Every fragment must already have a view, since a null from getView() throws here. An
		// index outside 0 to 4 throws after all the views have been hidden.
		for (int i = 0; i < homeviews.length; i++) {
			homeviews[i].getView().setVisibility(View.GONE);
		}
		homeviews[index].getView().setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.index: // 首页
			changeview(0);
			break;
		case R.id.brand: // 品牌
			changeview(1);
			break;
		case R.id.classify: // 分类
			changeview(2);
			break;
		case R.id.cart: // 购物车
			changeview(3);
			break;
		case R.id.info: // 我的系天下
			changeview(4);
			break;
		}

	}

	private void scaleChange(ImageView iv) {
		// Attaches the scale_change animation resource to the given icon.
		iv.setAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_change));
	}

	/**
	 * 恢复view原始状态
	 */
	private void resetView(ImageView iv, int srcId, TextView tv, int visible) {
		// Sets the icon drawable and shows or hides the label; visible must be a View visibility
		// constant.
		iv.setImageResource(srcId);
		tv.setVisibility(visible);
	}

	// 是否是首页
	private boolean isFirst = true;

	/**
	 * tab切换
	 * 
	 * @param position
	 */
	private void changeview(int position) {
		// In each branch the chosen tab gets its _p drawable with its label hidden, and the other
		// four get their _n drawable with their labels visible.
		this.resetVisible(position);
		this.curindex = position;
		homeviews[curindex].initView();
		if (position == 0) {
			// isFirst skips the animation for the first call, made from onCreate, so only later
			// returns to tab 0 animate; tabs 1 to 4 animate every time.
			if (!isFirst) {
				scaleChange(iv_index);
			}
			isFirst = false;
			resetView(iv_index, R.drawable.btn_shouye_p, tv_index, View.GONE);
			resetView(iv_brand, R.drawable.btn_pinpai_n, tv_brand,
					View.VISIBLE);
			resetView(iv_classify, R.drawable.btn_fenlei_n, tv_classify,
					View.VISIBLE);
			resetView(iv_cart, R.drawable.btn_gouwudai_n, tv_cart, View.VISIBLE);
			resetView(iv_info, R.drawable.btn_wodexitianxia_n, tv_info,
					View.VISIBLE);
		} else if (position == 1) {
			scaleChange(iv_brand);
			resetView(iv_index, R.drawable.btn_shouye_n, tv_index, View.VISIBLE);
			resetView(iv_brand, R.drawable.btn_pinpai_p, tv_brand, View.GONE);
			resetView(iv_classify, R.drawable.btn_fenlei_n, tv_classify,
					View.VISIBLE);
			resetView(iv_cart, R.drawable.btn_gouwudai_n, tv_cart, View.VISIBLE);
			resetView(iv_info, R.drawable.btn_wodexitianxia_n, tv_info,
					View.VISIBLE);
		} else if (position == 2) {
			scaleChange(iv_classify);
			resetView(iv_index, R.drawable.btn_shouye_n, tv_index, View.VISIBLE);
			resetView(iv_brand, R.drawable.btn_pinpai_n, tv_brand, View.VISIBLE);
			resetView(iv_classify, R.drawable.btn_fenlei_p, tv_classify,
					View.GONE);
			resetView(iv_cart, R.drawable.btn_gouwudai_n, tv_cart, View.VISIBLE);
			resetView(iv_info, R.drawable.btn_wodexitianxia_n, tv_info,
					View.VISIBLE);
		} else if (position == 3) {
			scaleChange(iv_cart);
			resetView(iv_index, R.drawable.btn_shouye_n, tv_index, View.VISIBLE);
			resetView(iv_brand, R.drawable.btn_pinpai_n, tv_brand, View.VISIBLE);
			resetView(iv_classify, R.drawable.btn_fenlei_n, tv_classify,
					View.VISIBLE);
			resetView(iv_cart, R.drawable.btn_gouwudai_p, tv_cart, View.GONE);
			resetView(iv_info, R.drawable.btn_wodexitianxia_n, tv_info,
					View.VISIBLE);
		} else if (position == 4) {
			scaleChange(iv_info);
			resetView(iv_index, R.drawable.btn_shouye_n, tv_index, View.VISIBLE);
			resetView(iv_brand, R.drawable.btn_pinpai_n, tv_brand, View.VISIBLE);
			resetView(iv_classify, R.drawable.btn_fenlei_n, tv_classify,
					View.VISIBLE);
			resetView(iv_cart, R.drawable.btn_gouwudai_n, tv_cart, View.VISIBLE);
			resetView(iv_info, R.drawable.btn_wodexitianxia_p, tv_info,
					View.GONE);
		}
	}

	@Override
	protected void onResume() {
		System.out.println("onResume--------A-" + getIntent().getIntExtra("home", 0));
		// If the intent from getIntent() carries home set to 1, every resume switches back to tab
		// 0.
		if (getIntent().getIntExtra("home", 0) == 1) {
			changeview(0);
		}
		super.onResume();
	}

	@Override
	protected void onStart() {
		System.out.println("onStart-------A--");
		super.onStart();
	}

	@Override
	protected void onPause() {
		System.out.println("onPause------A---");
		super.onPause();
	}

	@Override
	protected void onRestart() {
		System.out.println("onRestart-----A----");
		super.onRestart();
	}

	@Override
	protected void onStop() {
		System.out.println("onStop--------A-");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		System.out.println("onDestroy-------A--");
		super.onDestroy();
		// Stops the service that onCreate started, after the superclass teardown.
		stopService(new Intent(HomeActivity.this, TimerService.class));
	}

	private boolean isExit = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key starts the exit check; every key returns false without calling the
		// superclass method.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 0 through 13 inclusive are passed on to the info fragment; other codes get
		// only the superclass call above.
		if (requestCode >= 0 && requestCode <= 13) {
			infoFragment.dealResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 点击退出
	 */
	private void exitBy2Click() {
		// The first press shows the exit toast and opens a two-second window. A second press
		// inside that window finishes the activity and calls exit on the application.
		if (isExit == false) {
			isExit = true;
			ToastUtil.toastShow(this, R.string.exit);
			final Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					// This runs on the Timer's own thread after 2 seconds, so a later single press
					// warns again instead of exiting. Cancelling ends that thread.
					isExit = false;
					tExit.cancel();
				}
			}, 2000);
		} else {
			finish();
			XitianxiaApplication.getInstance().exit();
		}
	}
}
