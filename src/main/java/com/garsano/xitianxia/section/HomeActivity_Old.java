/*
 * Hosts five tab fragments in one frame and a bottom bar of five tab buttons that switch between
 * them. A tap on a tab runs changeview, which marks that button as selected, and then
 * switchFragment, which finds or creates the tab's fragment by its class-name tag, hides the one
 * shown before and shows or adds the new one. The oldFragment field carries the shown fragment
 * from one switch to the next, and isFirst lets the very first selection skip the icon animation.
 * The back key needs two presses within two seconds to close the activity and exit the
 * application.
 */
package com.garsano.xitianxia.section;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.XitianxiaApplication;
import com.garsano.xitianxia.general.base.BaseFragment2ActivityNoSwipe;
import com.garsano.xitianxia.general.util.ToastUtil;
import com.garsano.xitianxia.section.brand.BrandFragment;
import com.garsano.xitianxia.section.cart.CartFragment;
import com.garsano.xitianxia.section.classify.ClassifyFragment;
import com.garsano.xitianxia.section.index.IndexFragment;
import com.garsano.xitianxia.section.info.InfoFragment;

import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity_Old extends BaseFragment2ActivityNoSwipe implements
	View.OnClickListener {
    private FrameLayout frag_main;
    private LinearLayout home_nav;
    private RelativeLayout index, brand, classify, cart, info;
    private ImageView iv_index, iv_brand, iv_classify, iv_cart, iv_info;
    private TextView tv_index, tv_brand, tv_classify, tv_cart, tv_info;
    /**
     * Starts true so the changeview(0) call from onCreate does not animate the home icon; the
     * first changeview(0) sets it false for good.
     */
    private boolean isFirst = true;
    private IndexFragment indexFragment;
    private BrandFragment brandFragment;
    private CartFragment cartFragment;
    private ClassifyFragment classifyFragment;
    private InfoFragment infoFragment;

    /**
     * The fragment shown by the last switchFragment call; it is hidden on the next switch unless
     * the same tab is chosen again.
     */
    private Fragment oldFragment;

    private void bindViews() {
	index = (RelativeLayout) findViewById(R.id.index);
	iv_index = (ImageView) findViewById(R.id.iv_index);
	tv_index = (TextView) findViewById(R.id.tv_index);

	brand = (RelativeLayout) findViewById(R.id.brand);
	iv_brand = (ImageView) findViewById(R.id.iv_brand);
	tv_brand = (TextView) findViewById(R.id.tv_brand);

	classify = (RelativeLayout) findViewById(R.id.classify);
	iv_classify = (ImageView) findViewById(R.id.iv_classify);
	tv_classify = (TextView) findViewById(R.id.tv_classify);

	cart = (RelativeLayout) findViewById(R.id.cart);
	iv_cart = (ImageView) findViewById(R.id.iv_cart);
	tv_cart = (TextView) findViewById(R.id.tv_cart);

	info = (RelativeLayout) findViewById(R.id.info);
	iv_info = (ImageView) findViewById(R.id.iv_info);
	tv_info = (TextView) findViewById(R.id.tv_info);

	frag_main = (FrameLayout) findViewById(R.id.frag_main);
	index.setOnClickListener(this);
	brand.setOnClickListener(this);
	classify.setOnClickListener(this);
	info.setOnClickListener(this);
	cart.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_home_old);
	bindViews();
	changeview(0);
	switchFragment(IndexFragment.class);
    }

    /**
     * @param clazz
     *            其中的一个类名.class
     */
    public void switchFragment(Class<? extends Fragment> clazz) {
	// Each tab's tag is its class's full name, so a fragment added on an earlier call, or restored
	// by the manager, is found again here instead of a second copy being made.
	FragmentManager fm = getSupportFragmentManager();
	FragmentTransaction ft = fm.beginTransaction();
	Fragment mFragment = fm.findFragmentByTag(clazz.getName());
	if (mFragment == null) {
	    try {
		mFragment = clazz.newInstance();
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}

	// Keeps a typed reference to each tab's fragment; a class outside the five tabs is still shown
	// but stored in no field.
	if (clazz.getName().equals(IndexFragment.class.getName())) {
	    indexFragment = (IndexFragment) mFragment;
	} else if (clazz.getName().equals(BrandFragment.class.getName())) {
	    brandFragment = (BrandFragment) mFragment;
	} else if (clazz.getName().equals(CartFragment.class.getName())) {
	    cartFragment = (CartFragment) mFragment;
	} else if (clazz.getName().equals(ClassifyFragment.class.getName())) {
	    classifyFragment = (ClassifyFragment) mFragment;
	} else if (clazz.getName().equals(InfoFragment.class.getName())) {
	    infoFragment = (InfoFragment) mFragment;
	}
	// Choosing the tab already on screen skips the hide, so the transaction only shows it again.
	if (oldFragment != null && oldFragment != mFragment) {
	    ft.hide(oldFragment);
	}
	// After a recreate oldFragment is unset while the manager has restored the tab that was shown,
	// so every restored tab but this one is hidden.
	if (oldFragment == null) {
	    for (Class<?> tab : new Class<?>[] { IndexFragment.class, BrandFragment.class, ClassifyFragment.class,
		    CartFragment.class, InfoFragment.class }) {
		Fragment restored = fm.findFragmentByTag(tab.getName());
		if (restored != null && restored != mFragment) {
		    ft.hide(restored);
		}
	    }
	}
	// A fragment already in the manager is only made visible, keeping its views and state; a new
	// one is added to the frame under the class-name tag that the lookup above uses.
	if (mFragment.isAdded()) {
	    ft.show(mFragment);
	} else {
	    ft.add(R.id.frag_main, mFragment, clazz.getName());
	}
	// Commits even after the activity state has been saved, where a plain commit would throw; such
	// a change may be lost if the activity is recreated.
	ft.commitAllowingStateLoss();
	oldFragment = mFragment;
    }

    @Override
    public void onClick(View v) {
	// Each case first updates the bar and then swaps the fragment; the index passed to changeview
	// follows the tab order 0 home, 1 brand, 2 classify, 3 cart, 4 info.
	switch (v.getId()) {
	case R.id.index:// 首页
	    changeview(0);
	    switchFragment(IndexFragment.class);
	    break;
	case R.id.brand:// 品牌风向标
	    changeview(1);
	    switchFragment(BrandFragment.class);
	    break;
	case R.id.classify:// 分类
	    changeview(2);
	    switchFragment(ClassifyFragment.class);
	    break;
	case R.id.cart:// 购物车
	    changeview(3);
	    switchFragment(CartFragment.class);
	    break;
	case R.id.info:// 个人中心
	    changeview(4);
	    switchFragment(InfoFragment.class);
	    break;
	default:
	    break;
	}
    }

    /**
     * Attaches the scale animation to the icon; with no start time set, it plays when the icon is
     * next drawn.
     */
    private void scaleChange(ImageView iv) {
	iv.setAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_change));
    }

    /**
     * Sets one button's icon and its label visibility; visible is one of the View visibility
     * constants.
     */
    private void resetView(ImageView iv, int srcId, TextView tv, int visible) {
	iv.setImageResource(srcId);
	tv.setVisibility(visible);
    }

    /**
     * The selected button gets its _p icon with its label GONE, and the other four get their _n
     * icon with labels visible. For example, changeview(3) animates iv_cart, shows btn_gouwudai_p
     * and hides tv_cart. Index 0 animates only after the first call, and values outside 0 to 4
     * change nothing.
     */
    public void changeview(int indexs) {
	if (indexs == 0) {
	    if (!isFirst) {
		scaleChange(iv_index);
	    }
	    isFirst = false;
	    resetView(iv_index, R.drawable.btn_shouye_p, tv_index, View.GONE);

	    resetView(iv_brand, R.drawable.btn_pinpai_n, tv_brand, View.VISIBLE);
	    resetView(iv_classify, R.drawable.btn_fenlei_n, tv_classify, View.VISIBLE);
	    resetView(iv_cart, R.drawable.btn_gouwudai_n, tv_cart, View.VISIBLE);
	    resetView(iv_info, R.drawable.btn_wodexitianxia_n, tv_info, View.VISIBLE);
	} else if (indexs == 1) {
	    scaleChange(iv_brand);

	    resetView(iv_index, R.drawable.btn_shouye_n, tv_index, View.VISIBLE);
	    resetView(iv_brand, R.drawable.btn_pinpai_p, tv_brand, View.GONE);

	    resetView(iv_classify, R.drawable.btn_fenlei_n, tv_classify, View.VISIBLE);
	    resetView(iv_cart, R.drawable.btn_gouwudai_n, tv_cart, View.VISIBLE);
	    resetView(iv_info, R.drawable.btn_wodexitianxia_n, tv_info, View.VISIBLE);
	} else if (indexs == 2) {
	    scaleChange(iv_classify);

	    resetView(iv_index, R.drawable.btn_shouye_n, tv_index, View.VISIBLE);
	    resetView(iv_brand, R.drawable.btn_pinpai_n, tv_brand, View.VISIBLE);

	    resetView(iv_classify, R.drawable.btn_fenlei_p, tv_classify, View.GONE);
	    resetView(iv_cart, R.drawable.btn_gouwudai_n, tv_cart, View.VISIBLE);
	    resetView(iv_info, R.drawable.btn_wodexitianxia_n, tv_info, View.VISIBLE);
	} else if (indexs == 3) {
	    scaleChange(iv_cart);

	    resetView(iv_index, R.drawable.btn_shouye_n, tv_index, View.VISIBLE);
	    resetView(iv_brand, R.drawable.btn_pinpai_n, tv_brand, View.VISIBLE);
	    resetView(iv_classify, R.drawable.btn_fenlei_n, tv_classify, View.VISIBLE);

	    resetView(iv_cart, R.drawable.btn_gouwudai_p, tv_cart, View.GONE);
	    resetView(iv_info, R.drawable.btn_wodexitianxia_n, tv_info, View.VISIBLE);
	} else if (indexs == 4) {
	    scaleChange(iv_info);

	    resetView(iv_index, R.drawable.btn_shouye_n, tv_index, View.VISIBLE);
	    resetView(iv_brand, R.drawable.btn_pinpai_n, tv_brand, View.VISIBLE);
	    resetView(iv_classify, R.drawable.btn_fenlei_n, tv_classify, View.VISIBLE);
	    resetView(iv_cart, R.drawable.btn_gouwudai_n, tv_cart, View.VISIBLE);

	    resetView(iv_info, R.drawable.btn_wodexitianxia_p, tv_info, View.GONE);
	}
    }

    @Override
    protected void onResume() {
	super.onResume();
    }

    /**
     * 退出
     */
    private boolean isExit=false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    exitBy2Click();
	}
	return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
	// The first press sets isExit and shows the exit toast; a second press while isExit is still
	// true finishes this activity and calls the application's exit.
	if (!isExit) {
	    isExit = true; // 准备退出
	    ToastUtil.toastShow(this, R.string.exit);
	    // A new Timer is made for each first press. Its task runs once after 2000 ms on the
	    // timer's own thread, clears isExit so the next press counts as a first one again, and
	    // cancels the timer so its thread ends.
	    final Timer tExit = new Timer();
	    tExit.schedule(new TimerTask() {
		@Override
		public void run() {
		    isExit = false; // 取消退出
		    tExit.cancel(); // 结束定时器线程
		}
	    }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

	} else {
	    finish();
	    XitianxiaApplication.getInstance().exit();
	}

    }

}
