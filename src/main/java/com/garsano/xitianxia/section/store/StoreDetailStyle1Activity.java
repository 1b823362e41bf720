/*
 * Store detail screen with a pull-to-refresh scroll view, a goods list, a banner carousel below
 * the store header, and a drop-down popup menu. onCreate binds views and listeners, then initData
 * attaches an adapter to an empty goods list and calls getNetData, which ends any pending refresh
 * and rebuilds the banner from the fixed imageUrls array. Pull refreshes and the classify dialog's
 * callback both re-run getNetData. The popupWindow field is shared state: ibRight builds it on
 * demand through getPopupWindow, and the popup's touch and back-key handlers dismiss it and reset
 * it to null.
 */
package com.garsano.xitianxia.section.store;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseFragmentActivityNoSwipe;
import com.garsano.xitianxia.general.dialog.ClassifyDialog;
import com.garsano.xitianxia.general.dialog.ShareDialog;
import com.garsano.xitianxia.general.util.AppHelper;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.AdCycle.ADInfo;
import com.garsano.xitianxia.general.widget.AdCycle.CycleViewPager;
import com.garsano.xitianxia.general.widget.AdCycle.ViewFactory;
import com.garsano.xitianxia.general.widget.NoScrollListView;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshScrollView;
import com.garsano.xitianxia.section.HomeActivity;
import com.garsano.xitianxia.section.store.adapter.StoreDetailStyle1Adapter;
import com.garsano.xitianxia.section.store.model.StoreDetail1Model;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailStyle1Activity extends BaseFragmentActivityNoSwipe implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,PullToRefreshBase.OnRefreshListener2<ScrollView> {
	
	private ImageButton back;
	private EditText etSearch;
	private ImageButton ibSearch;
	private ImageButton ibFenlei;
	private ImageButton ibRight;
	
	private PullToRefreshScrollView ptrsv;
	
	private NoScrollListView nslv;
	private List<StoreDetail1Model> mList;
	private StoreDetailStyle1Adapter adapter;
	
	private RelativeLayout rlHead;
	private ImageView ivStoreImg;
	private TextView tvStoreName;
	private TextView tvStoreNum;
	private TextView tvStoreGrade;
	private CheckBox cbStoreCollect;
	private TextView tvStoreFans;
	
	/**
	 * Holds the last choice returned by the ClassifyDialog callback in onClick.
	 */
	private String strClassify;
	
	private RelativeLayout rl;
	private CycleViewPager cycleViewPager;
	/**
	 * Carousel pages, rebuilt on each getNetData; padded with one wrap-around copy at each end
	 * (see initBannerData).
	 */
	private List<ImageView> views = new ArrayList<ImageView>();
	private List<ADInfo> infos = new ArrayList<ADInfo>();
	private String[] imageUrls = {
			"http://img.taodiantong.cn/v55183/infoimg/2013-07/130720115322ky.jpg",
			"http://pic30.nipic.com/20130626/8174275_085522448172_2.jpg",
			"http://pic18.nipic.com/20111215/577405_080531548148_2.jpg",
			"http://pic15.nipic.com/20110722/2912365_092519919000_2.jpg",
			"http://pic.58pic.com/58pic/12/64/27/55U58PICrdX.jpg"
			};
	
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			if (cycleViewPager.isCycle()) {
				// Lines up with initBannerData's layout, where page 0 is a copy of the last image
				// and page 1 shows infos[0], so position - 1 gives the index into infos.
				int pos = position - 1;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_detail_style1_layout);
		
		bindViews();
		initData();
	}

	
	private void bindViews(){
		back = (ImageButton) findViewById(R.id.back);
		etSearch = (EditText) findViewById(R.id.etSearch);
		ibSearch = (ImageButton) findViewById(R.id.ibSearch);
		ibFenlei = (ImageButton) findViewById(R.id.ibFenlei);
		ptrsv = (PullToRefreshScrollView) findViewById(R.id.ptrsv);
		ibRight = (ImageButton) findViewById(R.id.ibRight);
		
		rlHead = (RelativeLayout) findViewById(R.id.rlHead);
		ivStoreImg = (ImageView) findViewById(R.id.ivStoreImg);
		tvStoreName = (TextView) findViewById(R.id.tvStoreName);
		tvStoreNum = (TextView) findViewById(R.id.tvStoreNum);
		tvStoreGrade = (TextView) findViewById(R.id.tvStoreGrade);
		
		cbStoreCollect = (CheckBox) findViewById(R.id.cbStoreCollect);
		tvStoreFans = (TextView) findViewById(R.id.tvStoreFans);
		
		nslv = (NoScrollListView) findViewById(R.id.nslvGood);
		nslv.setFocusable(false);
		rl = (RelativeLayout) findViewById(R.id.cycleViewPagerParent2);
		// The banner is full screen width and half as tall, e.g. 1080 px wide gives 1080 x 540,
		// and the BELOW rule puts it under rlHead.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppHelper.getScreenWidth(this.getApplicationContext()),AppHelper.getScreenWidth(this.getApplicationContext())/2); 
		params.addRule(RelativeLayout.BELOW,R.id.rlHead);
		rl.setLayoutParams(params); 
		// The carousel is a fragment declared in the layout, so it is fetched from the support
		// fragment manager rather than with findViewById.
		cycleViewPager = (CycleViewPager) getSupportFragmentManager().findFragmentById(R.id.cycleViewPager2);
		
		back.setOnClickListener(this);
		ibSearch.setOnClickListener(this);
		ibFenlei.setOnClickListener(this);
		ibRight.setOnClickListener(this);
		cbStoreCollect.setOnCheckedChangeListener(this);
		
		ptrsv.setOnRefreshListener(this);
		// Only pulling down from the top triggers a refresh; onPullUpToRefresh still exists
		// because OnRefreshListener2 declares both callbacks.
		ptrsv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		
		
	}

	private void initData(){
		mList = new ArrayList<StoreDetail1Model>();
		adapter = new StoreDetailStyle1Adapter(this, mList, R.layout.view_store_syle1_item);
		nslv.setAdapter(adapter);
		
		getNetData();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibSearch:
			Bundle bundle = new Bundle();
			// The keyword is trimmed, so an empty or blank search field sends an empty string.
			bundle.putString("keyWord", etSearch.getText().toString().trim());
			CommonUtils.toIntent(StoreDetailStyle1Activity.this,StoreGoodDetailActivity.class,bundle,-1);
			break;
			
		case R.id.back:
			finish();
			break;
			
		case R.id.ibFenlei:
			ClassifyDialog dialog =new ClassifyDialog();
			dialog.setCallBack(new ClassifyDialog.ClassifyDialogCallBack(){
				@Override
				public void handle(String str) {
					// The chosen classification is stored before the reload so getNetData runs
					// after strClassify is updated.
					strClassify=str;
					
					getNetData();
				}
			});
			dialog.showDialog(this);
			break;
		case R.id.ibRight:
			// getPopupWindow builds the popup only when none exists; if one exists it is dismissed
			// and kept, and the next line shows it again either way.
			getPopupWindow();
			getWindowManager();  
			// The popup is anchored below ibRight, shifted 10 px right and 28 px down.
			popupWindow.showAsDropDown(ibRight,10,28);  
			break;

		default:
			break;
		}
	}
	
	
    /**
     * Null means no popup is built; set by initPopuptWindow and reset to null by the popup's touch
     * and back-key handlers.
     */
    private PopupWindow popupWindow; 
    /**初始化店铺的popupWindow*/
    protected void initPopuptWindow() {  
        // Inflated with no parent; the true flag on the PopupWindow makes it focusable so key
        // events reach the content view's key listener.
        View popupWindow_view = LayoutInflater.from(this).inflate(  
                R.layout.pop_msg, null, false);  
        // 创建PopupWindow实例  
        popupWindow = new PopupWindow(popupWindow_view,  
                ViewGroup.LayoutParams.WRAP_CONTENT,  
                ViewGroup.LayoutParams.WRAP_CONTENT, true);  
        initPopView(popupWindow_view);
        // 触摸弹窗时关闭  
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {  
            @Override  
            public boolean onTouch(View v, MotionEvent event) {  
                // Any touch on the popup content closes it, and clearing the field makes the next
                // ibRight click build a fresh popup; returning false leaves the event unconsumed.
                if (null != popupWindow && popupWindow.isShowing()) {  
                    popupWindow.dismiss();  
                    popupWindow = null;  
                }  
                return false;  
            }  
        });  
        /** 
         * 设置这两个选项,否则无法获取获取焦点,那么焦点就会被自动传递到Activity上, 
         * 而我的OnKeyListener也就没有了作用 
         */  
        popupWindow_view.setFocusable(true);  
        popupWindow_view.setFocusableInTouchMode(true);  
        // Without the focusable settings above, the back key would go to the activity and this
        // listener would never run.
        popupWindow_view.setOnKeyListener(new View.OnKeyListener() {  
            @Override  
            public boolean onKey(View v, int keyCode, KeyEvent event) {  
                // 监听返回键 
                if (keyCode == KeyEvent.KEYCODE_BACK) {  
                    popupWindow.dismiss(); 
                    popupWindow = null;  
                }
                return false;  
            }  
        });  
    } 

    private void initPopView(View view) {

        TextView  tvHome = (TextView) view.findViewById(R.id.tvHome);
    	TextView tvShare = (TextView) view.findViewById(R.id.tvShare);
    	TextView tvRelative = (TextView) view.findViewById(R.id.tvRelative);
    	
    	// Opens HomeActivity with "home" = 1, then dismisses the popup before finishing so no
    	// window stays attached to the closing activity.
    	tvHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("home", 1);
				CommonUtils.toIntent(StoreDetailStyle1Activity.this,HomeActivity.class,bundle,-1);
				
				popupWindow.dismiss();
				finish();
			}
		});
    	
    	// The share dialog opens over the screen while the popup stays as it is.
    	tvShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareDialog dialog = new ShareDialog();
				dialog.showDialog(StoreDetailStyle1Activity.this);
			}
		});
    	
    	tvRelative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
    }

    /** 
     * 获取PoPuWindow实例 
     */  
    private void getPopupWindow() {  
        // An existing popup is only dismissed, not rebuilt; only a null field leads to
        // initPopuptWindow.
        if (null != popupWindow) {  
            popupWindow.dismiss();  
            return;  
        } else {  
            initPopuptWindow();  
        }  
    } 
    
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		getNetData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		getNetData();
	}
    
	/**
	 * 模仿数据
	 */
	private void getNetData(){
		// getNetData does no background work, so the refresh indicator is reset right away before
		// the banner is rebuilt.
		ptrsv.onRefreshComplete();
		
		initBannerData();
	}

	
	/** 初始化数据 */
	private void initBannerData() {
		// Both lists are cleared first, so repeated refreshes replace the banner instead of adding
		// duplicate pages.
		views.clear();
		infos.clear();
		
		// One ADInfo per URL, labelled with its index for display.
		for (int i = 0; i < imageUrls.length; i++) {
			ADInfo info = new ADInfo();
			info.setUrl(imageUrls[i]);
			info.setContent("图片-->" + i);
			infos.add(info);
		}
		
		// With 5 URLs, views becomes [u4, u0, u1, u2, u3, u4, u0]: 7 pages, with a copy of the
		// last image first and a copy of the first image last for wrap-around. An empty imageUrls
		// would fail here at infos.get(-1).
		views.add(ViewFactory.getImageView(StoreDetailStyle1Activity.this, infos.get(infos.size() - 1).getUrl()));
		for (int i = 0; i < infos.size(); i++) {
			views.add(ViewFactory.getImageView(StoreDetailStyle1Activity.this, infos.get(i).getUrl()));
		}
		views.add(ViewFactory.getImageView(StoreDetailStyle1Activity.this, infos.get(0).getUrl()));

		// Cycle mode matches the padded views list built above. setData gets views and infos
		// together with the click listener, then wheel, time 2000 and a centred indicator are set.
		cycleViewPager.setCycle(true);
		cycleViewPager.setData(views, infos, mAdCycleViewListener);
		cycleViewPager.setWheel(true);
		cycleViewPager.setTime(2000);
		cycleViewPager.setIndicatorCenter();
	}

	@Override
	public void onCheckedChanged(CompoundButton btn, boolean isCheck) {
		
	}
	
	
	   /**
	    * Each lifecycle override prints a tagged marker to standard output before delegating to
	    * the superclass.
	    */
	   @Override  
	    protected void onResume() {  
		   System.out.println("onResume---------B");
	        super.onResume();  
	    }  
	 
	    @Override  
	    protected void onStart() {  
	        System.out.println("onStart---------B");
	        super.onStart();  
	    }  
	 
	    @Override  
	    protected void onPause() {  
	        System.out.println("onPause--------B-");
	        super.onPause();  
	    }  
	 
	    @Override  
	    protected void onRestart() {  
	        System.out.println("onRestart-------B--");
	        super.onRestart();  
	    }  
	 
	    @Override  
	    protected void onStop() {  
	        System.out.println("onStop--------B-");  
	        super.onStop();  
	    }  
	 
	    @Override  
	    protected void onDestroy() {  
	        System.out.println("onDestroy-------B--");  
	        super.onDestroy();  
	    }  
}
