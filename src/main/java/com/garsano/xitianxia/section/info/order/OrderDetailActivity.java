/*
 * Shows one order's detail screen and sets its bottom buttons from the integer "type" extra.
 * onCreate inflates the layout, bindViews caches the views and registers this activity as their
 * click listener, and initData then sets the button labels, visibility and status text for that
 * type. Clicks are routed first by view id and then by comparing the clicked button's current
 * label, so the labels written in initData decide which action each button runs. Confirmable
 * actions open a GeneralDialog whose sure listener runs the action and then dismisses the dialog.
 */
package com.garsano.xitianxia.section.info.order;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.dialog.GeneralDialog;
import com.garsano.xitianxia.general.dialog.OneButtonDialog;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.util.ToastUtil;
import com.garsano.xitianxia.general.widget.NoScrollListView;
import com.garsano.xitianxia.section.gooddetail.OnlinePayActivity;
import com.garsano.xitianxia.section.info.adapter.OrderDetailAdapter;
import com.garsano.xitianxia.section.info.model.OrderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 *
 */
public class OrderDetailActivity extends BaseActivityNoSwipe implements OnClickListener{
	private ImageView ivGou; // 交易成功时才有的图标
	private TextView tvStateInfo; // 提示信息
	private ImageButton back; // 返回键
	private TextView tvTitle; // 订单详情标题
	private ScrollView sc;
	private TextView tvOrderDetailState, tvAddName, tvAddTel, tvAddDetail; // 订单状态和收货人信息
	private TextView tvMsg; // 买家留言
	private NoScrollListView nslvGood; // 商品列表
	private TextView tvFreight, tvPay; // 运费、实付
	private RelativeLayout rlOrderInfo; // 订单信息view
	private TextView tvOrderNum, tvOrderTime; // 录单号和时间
	private LinearLayout linBtn; // 最下面的按钮
	/**
	 * Their labels, set per type in initData, are the keys the click handlers match on.
	 */
	private Button btn1, btn2, btnYellow; // 最下面的三个按钮
	private OrderDetailAdapter adapter; // 适配器
	/**
	 * Starts empty and is handed to the adapter as the same instance, so the adapter sees whatever
	 * this list holds.
	 */
	private List<OrderModel> mList; // 商品信息类
	/**
	 * Read once from the intent in initData; values 1 to 4 select a layout, and anything else
	 * falls to the delete-only layout.
	 */
	private int type; // 判断类型

	private void bindViews() {
		back = (ImageButton) findViewById(R.id.back);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		sc = (ScrollView) findViewById(R.id.sc);
		tvOrderDetailState = (TextView) findViewById(R.id.tvOrderDetailState);
		tvAddName = (TextView) findViewById(R.id.tvAddName);
		tvAddTel = (TextView) findViewById(R.id.tvAddTel);
		tvAddDetail = (TextView) findViewById(R.id.tvAddDetail);
		tvMsg = (TextView) findViewById(R.id.tvMsg);
		nslvGood = (NoScrollListView) findViewById(R.id.nslvGood);
		tvFreight = (TextView) findViewById(R.id.tvFreight);
		tvPay = (TextView) findViewById(R.id.tvPay);
		rlOrderInfo = (RelativeLayout) findViewById(R.id.rlOrderInfo);
		tvOrderNum = (TextView) findViewById(R.id.tvOrderNum);
		tvOrderTime = (TextView) findViewById(R.id.tvOrderTime);
		linBtn = (LinearLayout) findViewById(R.id.linBtn);
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		btnYellow = (Button) findViewById(R.id.btnYellow);
		tvStateInfo = (TextView) findViewById(R.id.tvStateInfo);
		ivGou = (ImageView) findViewById(R.id.ivGou);
		back.setOnClickListener(this);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btnYellow.setOnClickListener(this);
		// Posting defers the scroll until the view has been laid out, so the screen opens at the
		// top; a direct scrollTo before layout could be overridden.
		sc.post(new Runnable() {
			public void run() {
				sc.scrollTo(0, 0);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before bindViews, and bindViews must run before initData,
		// because initData writes to the bound views.
		setContentView(R.layout.orderdetail_layout);
		bindViews();
		initData();
	}

	/**
	 * 初始化各个数据
	 */
	private void initData() {
		// A missing extra gives 0, which selects the final else branch.
		type = getIntent().getIntExtra("type", 0);
		mList = new ArrayList<OrderModel>();
		adapter = new OrderDetailAdapter(this, mList, R.layout.view_orderdetail_item,type);
		nslvGood.setAdapter(adapter);
		// INVISIBLE, unlike GONE, keeps btn1's space, so the other two buttons stay in the same
		// place in every layout.
		if(type == 1){//待付款
			ivGou.setVisibility(View.GONE);
			btn1.setVisibility(View.INVISIBLE);
			btn2.setText("取消订单");
			btnYellow.setText("付款");
			tvOrderDetailState.setText("待付款，请于明天之内付款，否则自动关闭");
			tvStateInfo.setVisibility(View.VISIBLE);
			tvStateInfo.setText("请你在之内完成支付，否则将自动取消");
		}else if(type == 2){//待发货
			ivGou.setVisibility(View.GONE);
			btn1.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.INVISIBLE);
			btnYellow.setText("提醒发货");
			tvOrderDetailState.setText("待发货");
			tvStateInfo.setVisibility(View.VISIBLE);
			tvStateInfo.setText("马上就发货喽，请耐心等待，谢谢！");
		}else if(type == 3){//待收货
			ivGou.setVisibility(View.GONE);
			btn1.setText("延迟收货");
			btn2.setText("查看物流");
			btnYellow.setText("确认收货");
			tvOrderDetailState.setText("待收货");
			ivGou.setVisibility(View.GONE);
			tvStateInfo.setVisibility(View.VISIBLE);
			tvStateInfo.setText("还剩自动确认");
		}else if(type == 4){//交易成功
			btn1.setVisibility(View.INVISIBLE);
			btn2.setText("删除订单");
			btnYellow.setText("评价");
			tvOrderDetailState.setText("交易成功");
		}else{
			btn1.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.INVISIBLE);
			btnYellow.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_dingdanxaingqing));
			btnYellow.setTextColor(getResources().getColor(R.color.gray_color));
			btnYellow.setText("删除订单");
			tvOrderDetailState.setText("交易成功");
		}
		// Runs after the views are configured, so the type-based layout is already in place when
		// it starts.
		getNetData();
	}

	/**
	 * 获取网络数据
	 */
	private void getNetData() {
	}

	@Override
	public void onClick(View v) {
		// The text variable declared in the first case is reused by the later cases, because a
		// switch body shares one scope.
		switch (v.getId()) {
		case R.id.btnYellow:
			String text = ((Button)v).getText().toString();
			btnYellowClick(text);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.btn1:
			text = ((Button)v).getText().toString();
			btnWhiteClick(text);
			break;
		case R.id.btn2:
			text = ((Button)v).getText().toString();
			btn2Click(text);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The three label checks are independent ifs, but a button holds one label at a time, so at
	 * most one branch runs.
	 */
	private void btn2Click(String text) {
		if("查看物流".equals(text)){
			CommonUtils.toIntent(this, SeeWuliuActivity.class, new Bundle(), -1);
		}
		if("删除订单".equals(text)){
			// The dialog is final so the anonymous listener can dismiss it.
			final GeneralDialog dialog = new GeneralDialog();
			dialog.showDialog(this, "您确定要删除该订单吗？");
			dialog.sure(new OnClickListener() {
				public void onClick(View v) {
					ToastUtil.toastShow(OrderDetailActivity.this, "删除成功");
					dialog.dismiss();
				}
			});
		}
		if("取消订单".equals(text)){
			final GeneralDialog dialog = new GeneralDialog();
			dialog.showDialog(this, "您确定要取消订单吗？");
			dialog.sure(new OnClickListener() {
				public void onClick(View v) {
					cancelOrder();
					dialog.dismiss();
				}
			});
		}
	}

	/**
	 * Handles btn1 by its label, the same way btn2Click handles btn2.
	 */
	private void btnWhiteClick(String text) {
		if("取消订单".equals(text)){
			final GeneralDialog dialog = new GeneralDialog();
			dialog.showDialog(this, "您确定要取消订单吗？");
			dialog.sure(new OnClickListener() {
				public void onClick(View v) {
					cancelOrder();
					dialog.dismiss();
				}
			});
		}
		if("延迟收货".equals(text)){
			delay();
		}
	}
	
	/**
	 * After the user confirms, btn1 is hidden so the delay cannot be requested again while this
	 * activity instance lives.
	 */
	private void delay() {
		final GeneralDialog dialog = new GeneralDialog();
		dialog.showDialog(this, "确定要延迟收货吗？\n确定后收货事件将延迟3天");
		dialog.sure(new OnClickListener() {
			public void onClick(View v) {
				ToastUtil.toastShow(OrderDetailActivity.this, "延迟成功");
				dialog.dismiss();
				btn1.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * The same empty bundle is passed to the payment screen; the other branches ignore it.
	 */
	private void btnYellowClick(String text) {
		Bundle bundle = new Bundle();
		if("付款".equals(text)){
			CommonUtils.toIntent(this, OnlinePayActivity.class, bundle, -1);
		}
		if("提醒发货".equals(text)){
			remind();
		}
		if("确认收货".equals(text)){
			final GeneralDialog dialog = new GeneralDialog();
			// confirmOrder runs before the dialog is dismissed.
			dialog.showDialog(this, "请您收到货后再点击确认，否则可能钱货2空！确认收到货了吗？\t");
			dialog.sure(new OnClickListener() {
				public void onClick(View v) {
					confirmOrder();
					dialog.dismiss();
				}
			});
		}
		if("评价".equals(text)){
			// Passes a null bundle, unlike the payment branch.
			CommonUtils.toIntent(this, CommentActivity.class, null, -1);
		}
		if("删除订单".equals(text)){
			final GeneralDialog dialog = new GeneralDialog();
			dialog.showDialog(this, "您确定要删除该订单吗？");
			dialog.sure(new OnClickListener() {
				public void onClick(View v) {
					ToastUtil.toastShow(OrderDetailActivity.this, "删除成功");
					dialog.dismiss();
				}
			});
		}
				
		
	}
	
	/**
	 * 确认订单
	 */
	private void confirmOrder() {
		
	}

	/**
	 * 提醒发货
	 */
	private void remind() {
		// The single-button dialog only dismisses itself; there is no other action.
		final OneButtonDialog dialog = new OneButtonDialog();
		dialog.showDialog(this, "已提醒买家尽快发货！");
		dialog.sure(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 取消订单
	 */
	private void cancelOrder() {
		
	}

		
}
