/*
 * Confirmation screen for buying an auction voucher. It fills the item name, amount and date with
 * fixed literal values, tracks the payment method chosen in the included radio group, and on pay
 * shows a toast for that method and opens PaySuccessActivity. When that screen comes back with
 * RESULT_OK, this activity passes RESULT_OK on to its own caller and closes, so both screens end
 * together.
 */
package com.garsano.xitianxia.section.index.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.util.ToastUtil;
import com.garsano.xitianxia.section.info.PaySuccessActivity;

public class AuctionConfirmActivity extends BaseActivityNoSwipe implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
	
	private TextView tvTitle,tvGoodName,tvTradeMoney,tvBuyTime;
	private ImageButton back;
	private View incPayWay;
	private Button btnPay;
	private RadioGroup rg;
	/**
	 * Index of the payment method, 0, 1 or 2, written only by onCheckedChanged. It starts at 0,
	 * the first branch in pay.
	 */
	private int payWay=0;
	
	private void bindViews() {
		tvTitle=(TextView)findViewById(R.id.tvTitle);
		back=(ImageButton)findViewById(R.id.back);
		tvGoodName=(TextView)findViewById(R.id.tvGoodName);
		tvTradeMoney=(TextView)findViewById(R.id.tvTradeMoney);
		tvBuyTime=(TextView)findViewById(R.id.tvBuyTime);
		incPayWay=findViewById(R.id.incPayWay);
		// The radio group is looked up inside the included pay-way layout, so incPayWay has to be
		// found first.
		rg=(RadioGroup)incPayWay.findViewById(R.id.rg);
		btnPay=(Button)findViewById(R.id.btnPay);
		
		back.setOnClickListener(this);
		btnPay.setOnClickListener(this);
		rg.setOnCheckedChangeListener(this);
		
		tvTitle.setText(getResources().getString(R.string.auction_stamps_confirm));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auction_confirm_layout);
		bindViews();
		initData();
	}
	
	private void initData(){
		tvGoodName.setText("100元拍卖劵");
		tvTradeMoney.setText("￥"+"100");
		tvBuyTime.setText("2016-03-08");
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPay:
			pay();
			break;
		case R.id.back:
			finish();
			break;
		}
	}
	
	/**
	 * Any payWay other than 0 or 1 falls through to the last toast. The success screen is then
	 * opened with a bundle holding type 1, whatever method was chosen.
	 */
	private void pay(){
		if(payWay==0){
			ToastUtil.toastShow(this, "支付宝支付");
		}else if(payWay==1){
			ToastUtil.toastShow(this, "银联支付");
		}else{
			ToastUtil.toastShow(this, "微信支付");
		}
		Bundle bundle=new Bundle();
		bundle.putInt("type", 1);
		CommonUtils.toIntent(this, PaySuccessActivity.class, bundle, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is forwarded, and the request code is not checked. Any other result
		// leaves this screen open.
		if(resultCode==RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id outside the three buttons leaves payWay unchanged.
		switch (checkedId) {
		case R.id.rbAlipay:
			payWay=0;
			break;
		case R.id.rbUnionpay:
			payWay=1;
			break;
		case R.id.rbWeixinpay:
			payWay=2;
			break;
		}
	}

}
