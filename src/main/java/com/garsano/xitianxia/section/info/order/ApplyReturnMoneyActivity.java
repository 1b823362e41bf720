/*
 * Shows a refund request form with an order number, a non-scrolling list of goods drawn from mList
 * through ApplyReturnMoneyAdapter, a type, a reason and a free-text explanation. Tapping the
 * reason opens ApplyReturnMoneyReasonDialog, whose callback writes the chosen text into tvReason.
 * The confirm button routes to btnSure, and back finishes the screen.
 */
package com.garsano.xitianxia.section.info.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.dialog.ApplyReturnMoneyReasonDialog;
import com.garsano.xitianxia.general.widget.NoScrollListView;
import com.garsano.xitianxia.section.info.adapter.ApplyReturnMoneyAdapter;
import com.garsano.xitianxia.section.store.model.GoodModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款
 */
public class ApplyReturnMoneyActivity extends BaseActivityNoSwipe implements View.OnClickListener {
    private ImageButton back;
    private TextView tvTitle;
    private TextView tvOrderNum;
    private NoScrollListView nslv;
    /**
     * Backing list for the goods adapter; it is created empty in initData and nothing in this
     * class adds to it.
     */
    private List<GoodModel> mList;
    private ApplyReturnMoneyAdapter adapter;
    private Button btnSure;
    
    private TextView tvType;
    private TextView tvReason;
    private EditText etExplain;

    /** 绑定控件 */
    private void bindViews() {
          tvOrderNum = (TextView) findViewById(R.id.tvOrderNum);
          nslv = (NoScrollListView) findViewById(R.id.nslv);
          tvType = (TextView) findViewById(R.id.tvType);
          tvReason = (TextView) findViewById(R.id.tvReason);
          etExplain = (EditText) findViewById(R.id.etExplain);
          btnSure = (Button) findViewById(R.id.btnSure);
          back = (ImageButton) findViewById(R.id.back);
          tvTitle = (TextView) findViewById(R.id.tvTitle);

          back.setOnClickListener(this);
          btnSure.setOnClickListener(this);
          tvReason.setOnClickListener(this);
          tvTitle.setText("申请退款");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_return_money_layout);
        bindViews();
        initData();
    }

    private void initData(){
        mList = new ArrayList<GoodModel>();
        // Each goods row is inflated from view_apply_money_item.
        adapter = new ApplyReturnMoneyAdapter(this, mList, R.layout.view_apply_money_item);
        nslv.setAdapter(adapter);
    }
    @Override
    public void onClick(View v) {
    switch (v.getId()) {
    case R.id.btnSure:
      btnSure();
      break;
        case R.id.tvReason:
            // A new dialog is created on each tap of the reason field.
            ApplyReturnMoneyReasonDialog dialog = new ApplyReturnMoneyReasonDialog();
            dialog.showDialog(this);
            dialog.setCallBack(new ApplyReturnMoneyReasonDialog.ApplyReturnMoneyReasonDialogCallBack() {
                @Override
                public void handle(String reason) {
                    // The reason string passed back replaces whatever tvReason showed before.
                    tvReason.setText(reason);
                }
            });
            break;
    case R.id.back:
      finish();
      break;
    default:
      break;
    }
    }
    private void btnSure(){}
}
