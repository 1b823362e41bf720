/*
 * Shows an after-sale request with a list of its records and three bottom buttons. onCreate
 * inflates the layout, binds the views and then runs initData, which attaches an empty record list
 * to the adapter before calling getNetData. onClick routes by view id and then by the button's
 * current label, and only some labels open another screen: platform arbitration, the return form
 * or the refund request.
 */
package com.garsano.xitianxia.section.info.order;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.NoScrollListView;
import com.garsano.xitianxia.section.info.adapter.ReturnDetailRecordAdapter;
import com.garsano.xitianxia.section.info.model.ReturnDetailRecordModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后详情
 *
 */
public class ReturnDetailActivity extends BaseActivityNoSwipe implements OnClickListener{
	private ImageButton back; // 返回键
	private TextView tvTitle; // 标题
	private TextView tvReturnDetailState; // 售后状态
	private TextView tvReturnDetailInfo; // 售后信息
	private TextView tvReturnStoreName; // 店铺名称
	private ImageView ivReturnStorekefu; // 跳到商店客服
	private TextView tvReturnType, tvReturnMoney; // 类型、金额
	private TextView tvReturnReason, tvReturnExplain; // 原因和说明
	private TextView tvReturnNum, tvReturnApplyTime; // 申请编号和申请时间
	private NoScrollListView nslvRecord; // 记录
	private LinearLayout linReturnBottom; // 底部view
	/**
	 * No code in this class sets their labels, so they show the layout's text, and onClick
	 * compares against that text.
	 */
	private Button btn1, btn2, btn3; // 底部的三个按钮
	private ReturnDetailRecordAdapter adapter;
	private List<ReturnDetailRecordModel> mList; // 记录列表信息

	private void bindViews() {
		back = (ImageButton) findViewById(R.id.back);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvReturnDetailState = (TextView) findViewById(R.id.tvReturnDetailState);
		tvReturnDetailInfo = (TextView) findViewById(R.id.tvReturnDetailInfo);
		tvReturnStoreName = (TextView) findViewById(R.id.tvReturnStoreName);
		ivReturnStorekefu = (ImageView) findViewById(R.id.ivReturnStorekefu);
		tvReturnType = (TextView) findViewById(R.id.tvReturnType);
		tvReturnMoney = (TextView) findViewById(R.id.tvReturnMoney);
		tvReturnReason = (TextView) findViewById(R.id.tvReturnReason);
		tvReturnExplain = (TextView) findViewById(R.id.tvReturnExplain);
		tvReturnNum = (TextView) findViewById(R.id.tvReturnNum);
		tvReturnApplyTime = (TextView) findViewById(R.id.tvReturnApplyTime);
		nslvRecord = (NoScrollListView) findViewById(R.id.nslvRecord);
		linReturnBottom = (LinearLayout) findViewById(R.id.linReturnBottom);
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		btn3 = (Button) findViewById(R.id.btn3);
		back.setOnClickListener(this);
		ivReturnStorekefu.setOnClickListener(this);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		// The title is fixed here, whatever state the request is in.
		tvTitle.setText("撤销退货申请");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.return_detail_layout);
		bindViews();
		initData();
	}

	private void initData() {
		mList = new ArrayList<ReturnDetailRecordModel>();
		// The adapter gets the same empty list instance that mList holds.
		adapter = new ReturnDetailRecordAdapter(this, mList, R.layout.view_return_record_item);
		nslvRecord.setAdapter(adapter);
		getNetData();
	}
	

	private void getNetData() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn1:
			// Reads the label from the bound field rather than from v; both refer to btn1 under
			// this case.
			if("申请平台介入".equals(btn1.getText().toString())){
				CommonUtils.toIntent(this, ApplyPlatformActivity.class, null,-1);
			}
			break;
		case R.id.btn2:
			if("退货".equals(btn2.getText().toString())){
				// Opens the return form with a null bundle, as the other navigations in this
				// method do.
				CommonUtils.toIntent(this, ReturnActivity.class, null,-1);
			}else if("重新申请".equals(btn2.getText().toString())){
				
			}
			break;
		case R.id.btn3:
			if("撤销申请".equals(btn3.getText().toString())){
				
			}else if("申请退款".equals(btn3.getText().toString())){
				// This call uses the toIntent overload that takes no bundle argument.
				CommonUtils.toIntent(this, ApplyReturnMoneyActivity.class, -1);
			}else if("修改申请".equals(btn3.getText().toString())){
				
			}
			break;
		default:
			break;
		}
	}

}
