/*
 * Shows one product detail screen whose layout and actions depend on the "type" extra. onCreate
 * binds the fixed views, finds the banner fragment, then calls initData. initData inflates one of
 * three detail stubs, sets titles, the bottom bar and countdowns, fills the banner and attaches
 * the picture adapter. The name and price text fields are shared between the three stub variants,
 * so each field is set only by the init method that looks it up and stays null otherwise. Every
 * registered click goes to one onClick switch that routes by view id, and for some ids also by
 * type or by button label; isFirst and onActivityResult together track the first bid.
 */
package com.garsano.xitianxia.section.gooddetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseFragmentActivityNoSwipe;
import com.garsano.xitianxia.general.dialog.GooddetailParamsDialog;
import com.garsano.xitianxia.general.dialog.ShareDialog;
import com.garsano.xitianxia.general.dialog.SpecificationDialog;
import com.garsano.xitianxia.general.util.AppHelper;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.util.ToastUtil;
import com.garsano.xitianxia.general.widget.AdCycle.ADInfo;
import com.garsano.xitianxia.general.widget.AdCycle.CycleViewPager;
import com.garsano.xitianxia.general.widget.AdCycle.ViewFactory;
import com.garsano.xitianxia.general.widget.CircleImageView;
import com.garsano.xitianxia.general.widget.NoScrollListView;
import com.garsano.xitianxia.general.widget.countdown.CountdownView;
import com.garsano.xitianxia.section.cart.CartActivity;
import com.garsano.xitianxia.section.classify.adapter.SquareViewAdapter;
import com.garsano.xitianxia.section.index.auction.UseAuctionActivity;
import com.garsano.xitianxia.section.index.minkave.MinKaveDetailActivity;
import com.garsano.xitianxia.section.index.pickstreet.PickStreetActivity;
import com.garsano.xitianxia.section.store.StoreDetailStyle1Activity;
import com.garsano.xitianxia.section.store.StoreDetailStyle2Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodDetailActivity extends BaseFragmentActivityNoSwipe implements View.OnClickListener {

	/**
	 * Found in initBannerView, which onCreate runs before initData, so it is set by the time
	 * initBannerData configures it.
	 */
	CycleViewPager cycleViewPager;
	private RelativeLayout rl;

	private ImageButton back;
	private TextView tvTitle;
	private ImageView ivRight;
	private LinearLayout linPromt;
	private View view1, view;
	private TextView tvPromt, tvPromt2;//提示文案
	private TextView tvProductParams;//商品参数
	private TextView tvDealRecord;//交易记录（拍卖为出价记录）
	private TextView tvGoodComment;//商品评论
	/**
	 * Set by whichever initViewStub method runs: tvOldPrice only by the common stub, tvBrowseNum
	 * only by the named-artist stub, and tvStartPrice through tvMarketPrice only by the auction
	 * stub; tvShare is not looked up for auctions.
	 */
	private TextView tvGoodName, tvShare, tvPrice, tvOldPrice, tvShip, tvFreight, tvBrowseNum, tvStartPrice,
	tvRangePrice, tvCurrentPrice, tvMarketPrice;//共有商品名称，分享，价格，快递运费，原价，浏览次数,起拍价
	private View view4;//底边线
	private View view5;//短底边线
	private NoScrollListView nslvPic;
	private RelativeLayout rlBottom;

	private LinearLayout rlAuction;//拍卖底部
	private Button btnBid;//出价购买按钮
	private CountdownView cvAuctionTime;//拍卖倒计时时间

	private RelativeLayout rlCommon;//商品底部
	private LinearLayout linSpecial;//特卖倒计时布局
	private CountdownView cvSpecialTime;//特卖倒计时时间
	private TextView tvService, tvDetail;//服务，详情入口（店铺，捡漏街，名家详情）
	private CheckBox tvCollect;//收藏
	private Button btnAddCart;//加入购物车
	private Button btnBuyNow;//立即购买

	private View viewComment;//评论模块布局

	private TextView tvCommentName;//评论用户名
	private RatingBar rbStar;//星级评分
	private TextView tvCommentContent;//评论内容
	private TextView tvSize, tvTime;//评论型号和时间

	private ViewStub stub;

	private ViewStub viewStubCommon;//普通商品详情
	private ViewStub viewStubAuction;//拍卖商品详情
	private ViewStub viewStubMinkave;//名家商品详情
	private TextView tvCommentTime;

	private CircleImageView civ;

	/**
	 * Read from the "type" extra in initData; a value outside 0 to 4 inflates no detail stub, so
	 * the shared name and price fields stay null.
	 */
	private int type = 0;//0普通，1捡漏街，2即时特卖，3名家，4拍卖

	private SquareViewAdapter adapter;

	/**
	 * Cleared on the first 出价 tap and set back to true by onActivityResult when request 1 does not
	 * return RESULT_OK.
	 */
	private boolean isFirst = true;//是否是第一次出价
	private Button btnAdd, btnSub;
	private EditText etNum;//购买商品数量

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_detail_layout);

		// Must run before initData, which writes to tvTitle, tvDetail, linSpecial and the other
		// views bound here.
		bindViews();
		// Must run before initData because initBannerData, called at its end, configures
		// cycleViewPager.
		initBannerView();
		initData();
	}

	private void bindViews() {

		stub = (ViewStub)findViewById(R.id.vs_right);
		// The title bar's right slot is a ViewStub, and iv_viewstub_image can only be found after
		// it is inflated.
		stub.inflate();

		ivRight = (ImageView)findViewById(R.id.iv_viewstub_image);
		ivRight.setImageResource(R.drawable.ic_gouwudai);

		back = (ImageButton)findViewById(R.id.back);
		tvTitle = (TextView)findViewById(R.id.tvTitle);
		linPromt = (LinearLayout)findViewById(R.id.linPromt);
		view1 = findViewById(R.id.view1);
		view = findViewById(R.id.view);
		tvPromt = (TextView)findViewById(R.id.tvPromt);
		tvPromt2 = (TextView)findViewById(R.id.tvPromt2);
		tvProductParams = (TextView)findViewById(R.id.tvProductParams);
		tvDealRecord = (TextView)findViewById(R.id.tvDealRecord);
		tvGoodComment = (TextView)findViewById(R.id.tvGoodComment);
		view4 = findViewById(R.id.view4);
		view5 = findViewById(R.id.view5);

		viewComment = findViewById(R.id.viewComment);

		// The comment row's widgets are looked up inside viewComment, so these ids resolve within
		// that block rather than the whole screen.
		civ = (CircleImageView)viewComment.findViewById(R.id.civ);
		tvCommentName = (TextView)viewComment.findViewById(R.id.tv_comment_name);
		rbStar = (RatingBar)viewComment.findViewById(R.id.rb_star);
		tvCommentContent = (TextView)viewComment.findViewById(R.id.tv_morecomment_content);
		tvSize = (TextView)viewComment.findViewById(R.id.tv_morecomment_size);
		tvCommentTime = (TextView)viewComment.findViewById(R.id.tv_morecomment_time);

		rlBottom = (RelativeLayout)findViewById(R.id.rlBottom);

		rlAuction = (LinearLayout)findViewById(R.id.rlAuction);
		btnBid = (Button)findViewById(R.id.btnBid);
		cvAuctionTime = (CountdownView)findViewById(R.id.cvAuctionTime);
		// The auction button and the common bottom bar both get listeners here; initData decides
		// which bar is visible.
		btnBid.setOnClickListener(this);

		rlCommon = (RelativeLayout)findViewById(R.id.rlCommon);
		linSpecial = (LinearLayout)findViewById(R.id.linSpecial);
		cvSpecialTime = (CountdownView)findViewById(R.id.cvSpecialTime);
		tvService = (TextView)findViewById(R.id.tvService);
		tvDetail = (TextView)findViewById(R.id.tvDetail);
		tvCollect = (CheckBox)findViewById(R.id.tvCollect);
		btnAddCart = (Button)findViewById(R.id.btnAddCart);
		btnBuyNow = (Button)findViewById(R.id.btnBuyNow);

		tvService.setOnClickListener(this);
		tvDetail.setOnClickListener(this);
		tvCollect.setOnClickListener(this);
		btnAddCart.setOnClickListener(this);
		btnBuyNow.setOnClickListener(this);

		nslvPic = (NoScrollListView)findViewById(R.id.nslvPic);

		back.setOnClickListener(this);
		ivRight.setOnClickListener(this);
		tvProductParams.setOnClickListener(this);
		tvDealRecord.setOnClickListener(this);
		tvGoodComment.setOnClickListener(this);

		// The cart icon is shown by default; the auction type hides it again in initData.
		ivRight.setVisibility(View.VISIBLE);
	}

	/**
	 * views holds the pager pages and infos the banner data; initBannerData clears and rebuilds
	 * both.
	 */
	private List<ImageView> views = new ArrayList<ImageView>();
	private List<ADInfo> infos = new ArrayList<ADInfo>();

	/**
	 * Five image addresses feed the banner; with the two wraparound copies, views ends up with
	 * seven pages.
	 */
	private String[] imageUrls = { "http://img.taodiantong.cn/v55183/infoimg/2013-07/130720115322ky.jpg",
			"http://pic30.nipic.com/20130626/8174275_085522448172_2.jpg",
			"http://pic18.nipic.com/20111215/577405_080531548148_2.jpg",
			"http://pic15.nipic.com/20110722/2912365_092519919000_2.jpg",
			"http://pic.58pic.com/58pic/12/64/27/55U58PICrdX.jpg" };

	/**
	 * Creates one ADInfo per address, then pads the pages as last image, every image in order,
	 * first image. With five addresses this gives pages [4, 0, 1, 2, 3, 4, 0]. imageUrls must not
	 * be empty, or infos.get(infos.size() - 1) throws IndexOutOfBoundsException.
	 */
	private void initBannerData() {

		views.clear();
		infos.clear();

		for (int i = 0; i < imageUrls.length; i++) {
			ADInfo info = new ADInfo();
			info.setUrl(imageUrls[i]);
			info.setContent("图片-->" + i);
			infos.add(info);
		}

		// 将最后一个ImageView添加进来
		views.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1).getUrl()));
		for (int i = 0; i < infos.size(); i++) {
			views.add(ViewFactory.getImageView(this, infos.get(i).getUrl()));
		}

		// 将第一个ImageView添加进来
		views.add(ViewFactory.getImageView(this, infos.get(0).getUrl()));

		// 设置循环，在调用setData方法前调用
		cycleViewPager.setCycle(true);

		// 设置数据
		cycleViewPager.setData(views, infos, mAdCycleViewListener);
		// Called after setData, together with the timer and the indicator settings below.
		cycleViewPager.setWheel(true);

		// 设置轮播时间
		cycleViewPager.setTime(2000);
		// 设置圆点指示图标组居中显示
		cycleViewPager.setIndicatorCenter();
	}

	/**
	 * Passed to setData. When cycling, the pager index is shifted back by one because page 0 is
	 * the leading copy of the last image, so page 1 maps to infos index 0.
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			if (cycleViewPager.isCycle()) {
				position = position - 1;
			}
		}

	};

	private void initBannerView() {
		rl = (RelativeLayout)findViewById(R.id.cycleViewPagerParent2);
		// The banner's height is set to the screen width and its width fills the parent, which
		// makes the banner square on a full-width layout; a screen 1080 px wide gives a 1080 by
		// 1080 banner.
		LinearLayout.LayoutParams pragrm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				AppHelper.getScreenWidth(getApplicationContext()));
		rl.setLayoutParams(pragrm);

		// The fragment is declared in the layout, so it is fetched by id from the support fragment
		// manager.
		cycleViewPager =
				(CycleViewPager)getSupportFragmentManager().findFragmentById(R.id.cycleViewPager2);
	}

	/**
	 * Serves types 0, 1 and 2. Lookups are scoped to this variant's container, because each stub
	 * layout has its own tvGoodName, tvShip and tvFreight.
	 */
	private void initViewStubCommon() {
		viewStubCommon = (ViewStub)findViewById(R.id.viewStubCommon);
		viewStubCommon.inflate();

		View detailPart = findViewById(R.id.viewstub_gooddetail_part1);
		tvGoodName = (TextView)detailPart.findViewById(R.id.tvGoodName);
		tvShare = (TextView)detailPart.findViewById(R.id.tvShare);
		tvPrice = (TextView)detailPart.findViewById(R.id.tvPrice);
		tvOldPrice = (TextView)detailPart.findViewById(R.id.tvOldPrice);
		tvShip = (TextView)detailPart.findViewById(R.id.tvShip);
		tvFreight = (TextView)detailPart.findViewById(R.id.tvFreight);

		tvShare.setOnClickListener(this);

		// Only the flash-sale type shows the old price; the strike-through flag is OR-ed into the
		// existing paint flags, so the flags already set are kept.
		if (type == 2) {
			tvPrice.setText("￥500[5.5折]");
			tvOldPrice.setVisibility(View.VISIBLE);
			tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}

	}

	/**
	 * The named-artist variant has no old price and adds the browse count.
	 */
	private void initViewStubMinkave() {
		viewStubMinkave = (ViewStub)findViewById(R.id.viewStubMinkave);
		viewStubMinkave.inflate();

		View detailPart = findViewById(R.id.viewstub_gooddetail_part2);
		tvGoodName = (TextView)detailPart.findViewById(R.id.tvGoodName);
		tvShare = (TextView)detailPart.findViewById(R.id.tvShare);
		tvPrice = (TextView)detailPart.findViewById(R.id.tvPrice);
		tvShip = (TextView)detailPart.findViewById(R.id.tvShip);
		tvFreight = (TextView)detailPart.findViewById(R.id.tvFreight);
		tvBrowseNum = (TextView)detailPart.findViewById(R.id.tvBrowseNum);

		tvShare.setOnClickListener(this);

	}

	/**
	 * The auction variant looks up no share view, so no share listener is set for type 4.
	 */
	private void initViewStubAuction() {
		viewStubAuction = (ViewStub)findViewById(R.id.viewStubAuction);
		viewStubAuction.inflate();

		View detailPart = findViewById(R.id.viewstub_gooddetail_part3);
		tvGoodName = (TextView)detailPart.findViewById(R.id.tvGoodName);
		tvStartPrice = (TextView)detailPart.findViewById(R.id.tvStartPrice);
		tvRangePrice = (TextView)detailPart.findViewById(R.id.tvRangePrice);
		tvCurrentPrice = (TextView)detailPart.findViewById(R.id.tvCurrentPrice);
		tvMarketPrice = (TextView)detailPart.findViewById(R.id.tvMarketPrice);
		tvShip = (TextView)detailPart.findViewById(R.id.tvShip);
		tvFreight = (TextView)detailPart.findViewById(R.id.tvFreight);
	}

	private void initData() {

		// A missing extra gives 0, the ordinary product.
		type = getIntent().getIntExtra("type", 0);
		//0普通，1捡漏街,2即时特卖，3名家，4拍卖

		if (type == 0) {
			tvTitle.setText("商品详情");
			tvDetail.setText("店铺");

			initViewStubCommon();

		} else if (type == 1) {
			tvTitle.setText("捡漏街商品详情");

			// Reuses the common stub, then hides the separators, the comment block and the second
			// prompt line.
			initViewStubCommon();

			view4.setVisibility(View.GONE);
			view5.setVisibility(View.GONE);
			viewComment.setVisibility(View.GONE);
			tvPromt2.setVisibility(View.GONE);
			tvPromt.setText("提示文案：爱的痕迹卡号的骄傲客户端看教案和看见");

			tvDetail.setText("捡漏街");
			Drawable dra = getResources().getDrawable(R.drawable.ic_jianloujie_detail);
			// 这一步必须要做,否则不会显示.
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			// setCompoundDrawables draws the drawable with the bounds already set on it, which is
			// why setBounds runs first; the second slot is the top, so the icon sits above the
			// label.
			tvDetail.setCompoundDrawables(null, dra, null, null);

		} else if (type == 2) {
			tvTitle.setText("特卖商品详情");

			initViewStubCommon();
			linSpecial.setVisibility(View.VISIBLE);
			cvSpecialTime.start(300000);
			tvDetail.setText("店铺");

		} else if (type == 3) {
			tvTitle.setText("名家商品详情");

			initViewStubMinkave();

			tvDetail.setText("名家详情");
			Drawable dra = getResources().getDrawable(R.drawable.ic_mingjiaxiangqin);
			// 这一步必须要做,否则不会显示.
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			tvDetail.setCompoundDrawables(null, dra, null, null);

		} else if (type == 4) {
			// State 0 is open for bids with a countdown. State 1 is greyed and disabled but keeps the
			// 出价 label. Any other state is greyed and labelled 立即购买.
			int state = getIntent().getIntExtra("state", 0);

			tvTitle.setText("拍卖商品详情");

			initViewStubAuction();
			// The auction screen drops the cart icon, the prompt row and two separators, then
			// swaps the common bottom bar for rlAuction.
			ivRight.setVisibility(View.GONE);
			linPromt.setVisibility(View.GONE);
			view1.setVisibility(View.GONE);
			view.setVisibility(View.GONE);

			// Relabels the two tabs; for type 4 onClick sends tvDealRecord to BidRecordActivity
			// instead of DealRecordActivity.
			tvProductParams.setText("商品参数");
			tvDealRecord.setText("出价记录");

			rlCommon.setVisibility(View.GONE);
			rlAuction.setVisibility(View.VISIBLE);
			btnBid.setVisibility(View.VISIBLE);

			//拍卖状态
			if (state == 0) {
				btnBid.setBackgroundColor(
						getResources().getColor(R.color.orange));
				// onClick dispatches on this label, so the text set here decides what a tap does.
				btnBid.setText("出价");

				cvAuctionTime.start(600000);

			} else if (state == 1) {
				btnBid.setBackgroundColor(Color.parseColor("#BFBFBF"));

				btnBid.setText("出价");
				btnBid.setEnabled(false);
			} else {
				btnBid.setBackgroundColor(Color.parseColor("#BFBFBF"));

				// Any state other than 0 or 1, for example 2, gets this label; the button stays
				// enabled, and a tap opens ConfirmOrderActivity.
				btnBid.setText("立即购买");

			}

		}

		// Runs for every type, after the variant has been set up.
		initBannerData();

		// The adapter starts with an empty list of image addresses.
		adapter = new SquareViewAdapter(this, new ArrayList<String>(), R.layout.view_square_imageview);
		nslvPic.setAdapter(adapter);

		getNetData();
	}

	private void getNetData() {

	}

	@Override
	public void onClick(View v) {
		// Receives every listener registered in bindViews and in the stub init methods.
		switch (v.getId()) {
		case R.id.tvProductParams:
			GooddetailParamsDialog dialog = new GooddetailParamsDialog();
			dialog.showDialog(this);

			break;

		case R.id.tvDealRecord:
			Bundle bundle = new Bundle();
			// The same tab opens bid records for auctions and deal records for every other type.
			if (type == 4) {
				CommonUtils.toIntent(this, BidRecordActivity.class, bundle, -1);
			} else {
				CommonUtils.toIntent(this, DealRecordActivity.class, bundle, -1);
			}

			break;

		case R.id.tvGoodComment:
			Bundle bundle2 = new Bundle();
			CommonUtils.toIntent(this, MoreCommentActivity.class, bundle2, -1);
			break;

		case R.id.btnBid:
			Bundle bundle3 = new Bundle();

			String str = btnBid.getText().toString();

			// This dispatches on the label; the state-1 button is disabled, so taps do not reach it.
			if ("出价".equals(str)) {
				// Only the first bid opens UseAuctionActivity, and it passes 1 where other calls
				// pass -1. Once a stamp is used there, later taps only show a toast; leaving it
				// without one opens it again (onActivityResult). isFirst lives on the instance, so
				// a recreated activity starts over.
				if (isFirst) {
					isFirst = false;
					CommonUtils.toIntent(this, UseAuctionActivity.class, bundle3, 1);

				} else {
					ToastUtil.toastShow(this, "出价成功!");
				}

			} else {
				CommonUtils.toIntent(this, ConfirmOrderActivity.class, bundle3, -1);

			}

			break;

		case R.id.tvDetail://店铺（名家详情，捡漏街详情）
			// Type 4 has no case because the auction screen hides rlCommon, which holds tvDetail;
			// any other unmatched type does nothing.
			if (type == 0) {//店铺
				CommonUtils.toIntent(this, StoreDetailStyle2Activity.class, -1);

			} else if (type == 1) {//捡漏街详情

				CommonUtils.toIntent(this, PickStreetActivity.class, -1);

			} else if (type == 2) {//店铺

				CommonUtils.toIntent(this, StoreDetailStyle1Activity.class, -1);

			} else if (type == 3) {//名家详情

				CommonUtils.toIntent(this, MinKaveDetailActivity.class, -1);
			}

			break;

		case R.id.tvCollect:
			collect();

			break;

		case R.id.btnAddCart:

			// Opens the same specification dialog as buyNow but sets no callback on it.
			add2Cart();

			break;

		case R.id.btnBuyNow:

			buyNow();

			break;

		case R.id.back:
			finish();

			break;

		case R.id.tvShare:
			ShareDialog share = new ShareDialog();
			share.showDialog(this);

			break;

		case R.id.iv_viewstub_image:
			// The cart icon; initData hides it for auctions.
			CommonUtils.toIntent(this, CartActivity.class, -1);

			break;

		default:
			break;

		}
	}

	private void add2Cart() {
		// Unlike buyNow, no callback is set here, so this method starts no navigation.
		SpecificationDialog dialog = new SpecificationDialog();
		dialog.showDialog(this);
	}

	private void collect() {

	}

	private void buyNow() {
		SpecificationDialog dialog = new SpecificationDialog();
		dialog.showDialog(this);

		// The callback is set after showDialog, and confirming opens the order page.
		dialog.setCallBack(new SpecificationDialog.SpecificationDialogCallBack() {

			@Override
			public void handle(String result) {
				Bundle bundle = new Bundle();
				CommonUtils.toIntent(GoodDetailActivity.this, ConfirmOrderActivity.class, bundle, -1);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 is acted on; the other launches in onClick pass -1.
		super.onActivityResult(requestCode, resultCode, data);
		// The first bid counts only once an auction stamp was used.
		if (requestCode == 1 && resultCode != RESULT_OK) {
			// For example, leaving UseAuctionActivity with RESULT_CANCELED lets the next 出价 tap
			// open it again.
			isFirst = true;
		}

	}

}
