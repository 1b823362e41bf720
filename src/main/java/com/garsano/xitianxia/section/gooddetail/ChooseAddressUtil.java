/*
 * Controls the address-choice block inside a host layout. The constructor finds its views inside
 * the given view and listens for clicks on the choose label. getDefaultAddress either hides the
 * address row, or fills it and then notifies the registered ChooseCallBack with 0. A click opens
 * the new-address screen when model is null, and otherwise the address list with "from" set to 1.
 * ConfirmOrderActivity calls getDefaultAddress again from onActivityResult.
 */
package com.garsano.xitianxia.section.gooddetail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.section.info.address.MyAddressActivity;
import com.garsano.xitianxia.section.info.address.NewAddressActivity;
import com.garsano.xitianxia.section.info.model.AddressModel;

public class ChooseAddressUtil implements View.OnClickListener {
    private Context mContext;
    private TextView tvAddressChoose;//选择地址
    private RelativeLayout rl_address_choose_address;//有地址
    private TextView tv_address_choose_name;//姓名
    private TextView tv_address_choose_address;//地址
    private TextView tv_address_choose_tel;//电话

    /**
     * Selects the branch in getDefaultAddress: false hides the address row, and true fills it and
     * fires the callback.
     */
    private boolean isHas = true;

    public AddressModel model;

    public void setModel(AddressModel model) {
        this.model = model;
    }

    public void setChooseCallBack(ChooseCallBack chooseCallBack) {
        this.chooseCallBack = chooseCallBack;
    }

    private ChooseCallBack chooseCallBack;

    public ChooseAddressUtil(Context context, View view) {
        mContext = context;
        tvAddressChoose = (TextView) view.findViewById(R.id.tv_address_choose);
        rl_address_choose_address = (RelativeLayout) view.findViewById(R.id.rl_address_choose_address);
        tv_address_choose_name = (TextView) view.findViewById(R.id.tv_address_choose_name);
        tv_address_choose_address = (TextView) view.findViewById(R.id.tv_address_choose_address);
        tv_address_choose_tel = (TextView) view.findViewById(R.id.tv_address_choose_tel);
        tvAddressChoose.setOnClickListener(this);
        // Because model starts non-null, onClick opens MyAddressActivity unless setModel(null) has
        // been called first.
        model = new AddressModel();
    }

    public void getDefaultAddress() {
        //默认地址
        if (!isHas) {
            rl_address_choose_address.setVisibility(View.GONE);
        } else {
            rl_address_choose_address.setVisibility(View.VISIBLE);
            tv_address_choose_name.setText("张三");
            tv_address_choose_tel.setText("13333333333");
            tv_address_choose_address.setText("示例省 示例市 示例路一号");
            // The callback is optional, and fires only after the three texts are set; 0 is the
            // only type passed.
            if (chooseCallBack != null) {
                chooseCallBack.chooseCallBack(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        //跳转添加地址或者 选择地址
        if (model == null) {
            // Both branches pass 1 as the last argument to CommonUtils.toIntent.
            CommonUtils.toIntent(mContext, NewAddressActivity.class, 1);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("from", 1);
            CommonUtils.toIntent(mContext, MyAddressActivity.class, bundle, 1);
        }


    }

    public interface ChooseCallBack {
        void chooseCallBack(int type);
    }
}
