/*
 * Builds the order confirmation screen from an address block run by ChooseAddressUtil, a goods
 * list, a message field and an optional points deduction. initData registers a callback so that
 * getFreight runs each time the default address is shown, then shows the address and attaches the
 * goods adapter. Checking the switch reveals the points input, and typing points rewrites the
 * deduction text by dividing by integralRatio. Returning from any started activity refreshes the
 * address, and the confirm button opens OnlinePayActivity.
 */
package com.garsano.xitianxia.section.gooddetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.util.AppLog;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.NoScrollListView;
import com.garsano.xitianxia.section.gooddetail.adapter.ConfirmOrderAdapter;
import com.garsano.xitianxia.section.gooddetail.model.ConfirmOrderGoodModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单
 */

public class ConfirmOrderActivity extends BaseActivityNoSwipe implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ImageButton back;//返回
    private TextView tvTitle;//标题
    private ScrollView sc;
    private NoScrollListView nslvStore;
    private EditText etMsg;//输入留言
    private TextView tvUseIntrgral;//使用积分
    private CheckBox cbSwitch;
    private EditText etUseIntegral;//使用积分
    private View view3;
    private TextView tvReduceMoney;//积分抵扣
    private TextView tvFreight;//运费
    private TextView tvGoodMoney;//金额
    private TextView tvPayMoney;//实际支付
    private TextView tvGetIntegral;//赠送积分
    private Button btnSure;//确认支付


    /**
     * Points per one yuan: 250 points give 250 / 100 = 2.5, shown as "-￥2.5".
     */
    private int integralRatio = 100;//多少积分抵一元
    private List<ConfirmOrderGoodModel> mList;
    private ConfirmOrderAdapter adapter;
    private ChooseAddressUtil chooseAddressUtil;

    private View view_address_choose;

    private void bindViews() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        back = (ImageButton) findViewById(R.id.back);
        sc = (ScrollView) findViewById(R.id.sc);
        nslvStore = (NoScrollListView) findViewById(R.id.nslvStore);
        etMsg = (EditText) findViewById(R.id.etMsg);
        tvUseIntrgral = (TextView) findViewById(R.id.tvUseIntrgral);
        cbSwitch = (CheckBox) findViewById(R.id.cbSwitch);
        etUseIntegral = (EditText) findViewById(R.id.etUseIntegral);
        view3 = findViewById(R.id.view3);
        tvReduceMoney = (TextView) findViewById(R.id.tvReduceMoney);
        tvFreight = (TextView) findViewById(R.id.tvFreight);
        tvGoodMoney = (TextView) findViewById(R.id.tvGoodMoney);
        tvPayMoney = (TextView) findViewById(R.id.tvPayMoney);
        tvGetIntegral = (TextView) findViewById(R.id.tvGetIntegral);
        btnSure = (Button) findViewById(R.id.btnSure);
        view_address_choose = findViewById(R.id.view_address_choose);

        back.setOnClickListener(this);
        btnSure.setOnClickListener(this);

        cbSwitch.setOnCheckedChangeListener(this);
        tvTitle.setText(getResources().getString(R.string.confirm_order));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_order_layout);
        bindViews();

        // initData must follow bindViews, because ChooseAddressUtil searches view_address_choose
        // for its child views and the TextWatcher is attached to etUseIntegral.
        initData();
    }

    private void initData() {
        //初始化
        chooseAddressUtil = new ChooseAddressUtil(this, view_address_choose);
        // This is set before getDefaultAddress is called below, so the first display of the
        // address already triggers getFreight.
        chooseAddressUtil.setChooseCallBack(new ChooseAddressUtil.ChooseCallBack() {
            @Override
            public void chooseCallBack(int type) {
                getFreight();
            }
        });
        etUseIntegral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text clears the deduction. Any other text must parse as a number, or
                // Double.parseDouble throws NumberFormatException. The division is done in double,
                // so 50 points gives 0.5 rather than 0.
                if (!TextUtils.isEmpty(s)) {
                    double integral = Double.parseDouble(s.toString().trim());
                    tvReduceMoney.setText("-￥" + integral / integralRatio);
                } else {
                    tvReduceMoney.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        chooseAddressUtil.getDefaultAddress();
        mList = new ArrayList<ConfirmOrderGoodModel>();
        adapter = new ConfirmOrderAdapter(this, mList, R.layout.view_confirm_order_item);
        nslvStore.setAdapter(adapter);


    }

    //获取默认地址运费
    public void getFreight() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSure:
                //确认支付
                Bundle bundle = new Bundle();
                // The bundle carries no extras; -1 is the last argument passed to
                // CommonUtils.toIntent.
                CommonUtils.toIntent(this, OnlinePayActivity.class, bundle, -1);

                break;
            case R.id.back:
                finish();//默认为返回
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppLog.redLog("confirm", "isChecked-------" + isChecked);

        // The divider, points input and deduction text are shown or hidden together. Hiding them
        // leaves the typed points in etUseIntegral.
        if (isChecked) {
            view3.setVisibility(View.VISIBLE);
            etUseIntegral.setVisibility(View.VISIBLE);
            tvReduceMoney.setVisibility(View.VISIBLE);

        } else {
            view3.setVisibility(View.GONE);
            etUseIntegral.setVisibility(View.GONE);
            tvReduceMoney.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode, resultCode and data are not checked. Any returning activity, including the
        // address screens, re-runs getDefaultAddress, and through the callback getFreight.
        chooseAddressUtil.getDefaultAddress();
    }
}
