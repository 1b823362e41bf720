/*
 * Builds the home screen: a pull-to-refresh scroll view holding a looping picture banner, a brand
 * grid, a recommendation list and shortcut buttons that open other screens. onCreateView inflates
 * the layout once and then runs bindViews, initBannerData and initData in that order, because the
 * last two use the views and the banner pager that bindViews looks up. getNetData asks IndexApi
 * for the home data. On success it appends slides, shops and events to the fragment's lists,
 * rebuilds the banner and tells both adapters to redraw. A touch listener on the inner scroll view
 * shows or hides the top bar and the back-to-top button according to the direction of each drag.
 */
package com.garsano.xitianxia.section.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseApi;
import com.garsano.xitianxia.general.base.BaseFragment;
import com.garsano.xitianxia.general.util.AppHelper;
import com.garsano.xitianxia.general.util.AppLog;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.util.ToastUtil;
import com.garsano.xitianxia.general.widget.AdCycle.ADInfo;
import com.garsano.xitianxia.general.widget.AdCycle.CycleViewPager;
import com.garsano.xitianxia.general.widget.AdCycle.ViewFactory;
import com.garsano.xitianxia.general.widget.NoScrollGridView;
import com.garsano.xitianxia.general.widget.NoScrollListView;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshScrollView;
import com.garsano.xitianxia.section.account.RegisterActivity;
import com.garsano.xitianxia.section.index.adapter.IndexBrandAdapter;
import com.garsano.xitianxia.section.index.adapter.IndexRecommendAdapter;
import com.garsano.xitianxia.section.index.auction.AuctionZoneActivity;
import com.garsano.xitianxia.section.index.minkave.MinkaveActivity;
import com.garsano.xitianxia.section.index.model.EventsList;
import com.garsano.xitianxia.section.index.model.IndexModel;
import com.garsano.xitianxia.section.index.model.ShopArr;
import com.garsano.xitianxia.section.index.model.SlideArr;
import com.garsano.xitianxia.section.index.pickstreet.PickStreetActivity;
import com.garsano.xitianxia.section.index.special.SpecialSellActivity;
import com.garsano.xitianxia.section.info.message.MyMessageActivity;
import com.garsano.xitianxia.section.store.StoreDetailStyle1Activity;
import com.garsano.xitianxia.section.store.StoreListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView> {


    /**
     * Outer pull-to-refresh container; its inner ScrollView gets the touch listener and the
     * scroll-to-top calls.
     */
    private PullToRefreshScrollView ptrsv;
    private NoScrollListView mListView_recommend;
    private NoScrollGridView mGridView_brand;

    private LinearLayout linHead;
    private TextView tvAuction, tvCoupon, tvRuleStreet, tvMinkave, tvRegister;
    private ImageView ivCoupon, toTop;
    /**
     * Root view, kept across onCreateView calls so the layout is inflated and bound only once per
     * fragment instance.
     */
    private View view;
    private RelativeLayout rlCoupon, rlHead;
    private TextView tvSearch, tvMsg;
    /**
     * Banner slides from index replies; when non-empty they replace the built-in pictures in
     * initBannerData. Each successful reply appends to this list rather than replacing it.
     */
    private ArrayList<SlideArr> slides = new ArrayList<>();
    /**
     * Filled from the reply's shop list; events below is filled from its events list.
     */
    private ArrayList<ShopArr> recommends = new ArrayList<>();
    private ArrayList<EventsList> events = new ArrayList<>();
    private RelativeLayout rl;
    private CycleViewPager cycleViewPager;

    private IndexBrandAdapter mBrandAdapter;
    private IndexRecommendAdapter mRecommendAdapter;
    /**
     * The same list instance is handed to both the brand grid adapter and the recommendation
     * adapter.
     */
    private List<IndexModel> mList = new ArrayList<>();
    private TextView tvMsgNum;


    /**
     * Has to run before initBannerData and initData: it looks up every view they use and registers
     * this fragment as click and refresh listener.
     */
    private void bindViews() {
        ptrsv = (PullToRefreshScrollView) view.findViewById(R.id.ptrsv);
        mListView_recommend = (NoScrollListView) view.findViewById(R.id.lvRecommend);
        mGridView_brand = (NoScrollGridView) view.findViewById(R.id.gvBrand);
        ptrsv.getRefreshableView().smoothScrollTo(0, 0);
        linHead = (LinearLayout) view.findViewById(R.id.linHead);
        tvAuction = (TextView) view.findViewById(R.id.tvAuction);
        tvCoupon = (TextView) view.findViewById(R.id.tvCoupon);
        ivCoupon = (ImageView) view.findViewById(R.id.ivCoupon);
        tvRuleStreet = (TextView) view.findViewById(R.id.tvRuleStreet);
        tvMinkave = (TextView) view.findViewById(R.id.tvMinkave);
        tvRegister = (TextView) view.findViewById(R.id.tvRegister);
        rlCoupon = (RelativeLayout) view.findViewById(R.id.rlCoupon);
        rlHead = (RelativeLayout) view.findViewById(R.id.rlHead);
        tvSearch = (TextView) view.findViewById(R.id.tvSearch);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        tvMsgNum = (TextView) view.findViewById(R.id.tvMsgNum);
        toTop = (ImageView) view.findViewById(R.id.toTop);

        rl = (RelativeLayout) view.findViewById(R.id.cycleViewPagerParent2);
        // Sizes the banner parent to the full screen width and half that height, a 2:1 box; on a
        // 1080-pixel-wide screen it becomes 1080 by 540.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppHelper.getScreenWidth(getActivity()), AppHelper.getScreenWidth(getActivity()) / 2);
        rl.setLayoutParams(params);
        // The banner pager is a fragment, looked up by id among the hosting activity's fragments
        // rather than among this fragment's views.
        cycleViewPager = (CycleViewPager) getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.cycleViewPager3);

        tvAuction.setOnClickListener(this);
        rlCoupon.setOnClickListener(this);
        tvRuleStreet.setOnClickListener(this);
        tvMinkave.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        ptrsv.setOnRefreshListener(this);
        // BOTH allows pulling at the top and at the bottom, which call onPullDownToRefresh and
        // onPullUpToRefresh respectively.
        ptrsv.setMode(PullToRefreshBase.Mode.BOTH);
        tvSearch.setOnClickListener(this);
        tvMsg.setOnClickListener(this);
        toTop.setOnClickListener(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached view is returned as is, so the setup below runs only once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_index, container, false);

            bindViews();
            initBannerData();
            initData();
        }
        return view;
    }

    private void initData() {

        mBrandAdapter = new IndexBrandAdapter(getActivity(), mList, R.layout.view_square_imageview);
        mGridView_brand.setAdapter(mBrandAdapter);
        mRecommendAdapter = new IndexRecommendAdapter(getActivity(), mList, R.layout.view_recommend_item);
        mListView_recommend.setAdapter(mRecommendAdapter);

        // Decides header and back-to-top visibility from how far the content has moved since the
        // current drag began.
        ptrsv.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {

            // Scroll position at the start of the current drag; isFirst makes the first
            // ACTION_MOVE of each gesture record it, and ACTION_UP re-arms it.
            private int First_ScrollY_Move;
            private int ScrollY_Move;
            boolean isFirst = true;

            private int Cha;
            private int ScrollY_Up;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // 手指離开屏幕
                    case MotionEvent.ACTION_UP:
                        // Re-arming isFirst here makes the next gesture measure from its own
                        // starting point.
                        ScrollY_Up = v.getScrollY();
                        isFirst = true;
                        // 手指離开时已回到顶部则隐藏标题栏
                        if (ScrollY_Up == 0) {
                            rlHead.setVisibility(View.GONE);
                        }
                        break;

                    // 监控滑动距离
                    case MotionEvent.ACTION_MOVE:
                        if (isFirst) {
                            First_ScrollY_Move = v.getScrollY();
                            isFirst = false;
                        }
                        ScrollY_Move = v.getScrollY();
                        // Cha is the distance moved so far: positive when the content has scrolled
                        // further down, negative when it has gone back toward the top.
                        Cha = (ScrollY_Move - First_ScrollY_Move);

                        // Entered when the content has not moved down since the drag began; Cha is
                        // then zero or negative, so the 200 bound always holds. A drag from 300 to
                        // 250 gives Cha -50 and hides the bar and the button.
                        if (First_ScrollY_Move >= ScrollY_Move && Cha <= 200) {
                            // Combined with the outer test, this passes only when the position is
                            // unchanged and at least 150. A still finger at 300 therefore leaves
                            // visibility as it is, while a still finger at 100 hides both.
                            if (First_ScrollY_Move <= ScrollY_Move && Cha >= -200 && ScrollY_Move >= 150) {
                                break;
                            }
                            rlHead.setVisibility(View.GONE);
                            toTop.setVisibility(View.INVISIBLE);
                            break;
                        }
                        // Any downward movement since the start, for example from 300 to 400,
                        // shows the bar and the back-to-top button.
                        rlHead.setVisibility(View.VISIBLE);
                        toTop.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

                // Returning false leaves the event unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }
        });
        // Every grid item opens the store detail screen with an empty bundle; the clicked position
        // and id are not read.
        mGridView_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                CommonUtils.toIntent(getActivity(), StoreDetailStyle1Activity.class, bundle, -1);
            }
        });

    }

    /**
     * Banner image views and their ADInfo entries; both lists are cleared and rebuilt on each
     * initBannerData call.
     */
    private List<ImageView> views = new ArrayList<ImageView>();
    private List<ADInfo> infos = new ArrayList<ADInfo>();

    /**
     * Always has at least one picture to work with, either the five built-in addresses or a
     * non-empty slide list. That keeps the get(0) and size() - 1 lookups below in range.
     */
    private void initBannerData() {
        String[] imageUrls = {
                "http://img.taodiantong.cn/v55183/infoimg/2013-07/130720115322ky.jpg",
                "http://pic30.nipic.com/20130626/8174275_085522448172_2.jpg",
                "http://pic18.nipic.com/20111215/577405_080531548148_2.jpg",
                "http://pic15.nipic.com/20110722/2912365_092519919000_2.jpg",
                "http://pic.58pic.com/58pic/12/64/27/55U58PICrdX.jpg"
        };
        // Slides from an index reply take the place of the built-in pictures.
        if (!slides.isEmpty()) {
            imageUrls = new String[slides.size()];
            for (int i = 0; i < imageUrls.length; i++) {
                imageUrls[i] = slides.get(i).getSlidePic();
            }
        }

        views.clear();
        infos.clear();
        // Creates one ADInfo per picture, labelled with its index.
        for (int i = 0; i < imageUrls.length; i++) {
            ADInfo info = new ADInfo();
            info.setUrl(imageUrls[i]);
            info.setContent("图片-->" + i);
            infos.add(info);

        }
        // 将最后一个ImageView添加进来
        views.add(ViewFactory.getImageView(getActivity(), infos.get(infos.size() - 1).getUrl()));
        // views ends up two entries longer than infos: the last picture, then every picture in
        // order, then the first. With five pictures, views holds 7 images, which lets the pager
        // wrap around at both ends.
        for (int i = 0; i < infos.size(); i++) {
            views.add(ViewFactory.getImageView(getActivity(), infos.get(i).getUrl()));
        }
        // 将第一个ImageView添加进来
        views.add(ViewFactory.getImageView(getActivity(), infos.get(0).getUrl()));
        // 在加载数据前设置是否循环
        cycleViewPager.setCycle(true);
        // mAdCycleViewListener receives taps on the banner images.
        cycleViewPager.setData(views, infos, mAdCycleViewListener);
        // 设置轮播
        cycleViewPager.setWheel(true);
        // 设置轮播时间
        cycleViewPager.setTime(2000);
        // 设置圆点指示图标组居中显示
        cycleViewPager.setIndicatorCenter();
    }

    /**
     * With cycling on, pager positions are offset by the extra leading image, so position 1
     * corresponds to infos index 0; subtracting one undoes that offset.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                int index = position - 1;
            }
        }

    };

    /**
     * Requests the home data. The success branch casts the result to IndexModel and reads
     * getContent and its three lists directly.
     */
    private void getNetData() {
        IndexApi.getInstance().requestIndex(getActivity(), new BaseApi.RequestCallBack() {

            @Override
            public void onSuccess(int code, String msg, Object object) {
                IndexModel model = (IndexModel) object;
                IndexModel.Content content = model.getContent();

                List<SlideArr> slideArr = content.getSlideArr();
                // Slides are added before initBannerData is called, so the rebuilt banner uses
                // them instead of the built-in pictures.
                slides.addAll(slideArr);

                initBannerData();

                List<ShopArr> shopArr = content.getShopArr();
                recommends.addAll(shopArr);
                // Shops go into recommends followed by a brand grid refresh; events go into events
                // followed by a recommendation list refresh.
                mBrandAdapter.notifyDataSetChanged();

                List<EventsList> eventsList = content.getEventsList();
                events.addAll(eventsList);
                mRecommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNetworkError() {
                // Network and server failures only show a toast; the lists and banner are left as
                // they were.
                ToastUtil.toastShow(getActivity(), R.string.net_error);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                ToastUtil.toastShow(getActivity(), msg);
            }
        });
        // Ends the refresh indicator in the same call that issues the request, without waiting for
        // the callback.
        ptrsv.onRefreshComplete();
    }

    @Override
    public void initView() {
        AppLog.redLog("index", "--------index--------");
    }

    /**
     * Opens the store list with a plain Intent instead of going through CommonUtils.toIntent.
     */
    public void test() {
        Intent intent = new Intent(getActivity(), StoreListActivity.class);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {

        // Shortcut buttons each open their screen through CommonUtils.toIntent with -1 as the last
        // argument. toTop instead scrolls the inner view back to the top.
        switch (v.getId()) {
            case R.id.tvAuction:
                CommonUtils.toIntent(getActivity(), AuctionZoneActivity.class, -1);
                break;
            case R.id.rlCoupon:
                CommonUtils.toIntent(getActivity(), SpecialSellActivity.class, -1);
                break;
            case R.id.tvRuleStreet:
                CommonUtils.toIntent(getActivity(), PickStreetActivity.class, -1);
                break;
            case R.id.tvMinkave:
                CommonUtils.toIntent(getActivity(), MinkaveActivity.class, -1);
                break;
            case R.id.tvRegister:
                CommonUtils.toIntent(getActivity(), RegisterActivity.class, -1);
                break;
            case R.id.tvSearch:
                CommonUtils.toIntent(getActivity(), SearchActivity.class, -1);
                break;
            case R.id.tvMsg:
                CommonUtils.toIntent(getActivity(), MyMessageActivity.class, -1);
                break;
            case R.id.toTop:
                // Jumps straight to the top and hides the button; the touch listener shows it
                // again on the next downward drag.
                ptrsv.getRefreshableView().scrollTo(0, 0);
                toTop.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Both pull directions end the refresh animation straight away without reloading any data.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        ptrsv.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        ptrsv.onRefreshComplete();
    }
}
