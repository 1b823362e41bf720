/*
 * Single goods row on the order detail screen whose white button depends on type: type 2 relabels
 * it for a refund request, type 3 hides it, and other types keep the layout's own label. A tap is
 * routed by the button's current text to either the refund application screen or the return detail
 * screen.
 */
package com.garsano.xitianxia.section.info.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.section.info.model.OrderModel;
import com.garsano.xitianxia.section.info.order.ApplyReturnMoneyActivity;
import com.garsano.xitianxia.section.info.order.ReturnDetailActivity;

import java.util.List;

public class OrderDetaiChildAdapter extends CommonAdapter<OrderModel> {

    private int type;

    public OrderDetaiChildAdapter(Context context, List<OrderModel> mDatas, int layoutId, int type) {
        super(context, mDatas, layoutId);
        this.type = type;
    }

    @Override
    public int getCount() {
        // Always one row, whatever the data list holds.
        return 1;
    }

    @Override
    public void convert(ViewHolder helper, OrderModel item, int position) {
        if (type == 2) {
            helper.setText(R.id.btnWhite, "申请退款");
        } else if (type == 3) {
            // Type 3 shows no button.
            helper.setVisible(R.id.btnWhite, View.GONE);
        }


        helper.setOnClickListener(R.id.btnWhite, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnClick(((Button) view).getText().toString());
            }
        });
    }

    /**
     * 申请退款界面和进度界面
     */

    private void btnClick(String str) {
        // Example: with type 2 the label matches and the refund application screen opens. With
        // type 1 or 4 the layout's own label falls to the else branch, which opens the return
        // detail screen.
        if ("申请退款".equals(str)) {
            CommonUtils.toIntent(mContext, ApplyReturnMoneyActivity.class, -1);
        } else {
            CommonUtils.toIntent(mContext, ReturnDetailActivity.class, null, -1);
        }
    }
}
