/*
 * Shows a payment result screen whose prompt, button label and button action depend on the int
 * extra "type": 0 for an ordinary order, 1 for an auction. The value is read once in initData,
 * after bindViews has found the views, and kept in type for doSth to use when the yellow button is
 * tapped.
 */
package com.garsano.xitianxia.section.info;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.section.info.order.OrderDetailActivity;

public class PaySuccessActivity extends BaseActivityNoSwipe implements View.OnClickListener
{
    private TextView tvTitle;
    private ImageButton back;

    private TextView tvPromt;
    private Button btnYellow;

    private int type;//0:普通订单，1：拍卖

    private void bindViews()
    {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        back = (ImageButton) findViewById(R.id.back);
        tvPromt = (TextView) findViewById(R.id.tvPromt);
        btnYellow = (Button) findViewById(R.id.btnYellow);

        back.setOnClickListener(this);
        btnYellow.setOnClickListener(this);
        tvTitle.setText(getResources().getString(R.string.pay_success));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_success_layout);
        bindViews();
        initData();
    }

    private void initData()
    {
        // A missing extra defaults to 0, the order case; any value other than 0 or 1 leaves the
        // layout's own texts and makes the yellow button do nothing.
        type = getIntent().getIntExtra("type", 0);

        if(type == 0){
            tvPromt.setText("订单支付成功！");
            btnYellow.setText(getResources().getString(R.string.see_order));
        }else if(type == 1){
            tvPromt.setText("付款金额：100元，拍卖劵购买成功\n马上去使用吧！");
            btnYellow.setText(getResources().getString(R.string.go_use));
        }

    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId()){
            case R.id.btnYellow:
                doSth();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * For an order opens OrderDetailActivity; for an auction returns RESULT_OK to the caller and
     * closes this screen.
     */
    private void doSth()
    {
        if(type == 0){
            CommonUtils.toIntent(this, OrderDetailActivity.class, null, -1);
        }else if(type == 1){
            setResult(RESULT_OK);
            finish();
        }
    }

}
