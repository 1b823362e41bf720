/*
 * Nested goods list for an order row; it reports exactly one item whatever the list size, and
 * binds nothing, so that item shows its layout as inflated.
 */
package com.garsano.xitianxia.section.info.adapter;

import android.content.Context;

import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.section.info.model.OrderModel;

import java.util.List;

public class OrderChildAdapter extends CommonAdapter<OrderModel> {

    public OrderChildAdapter(Context context, List<OrderModel> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public int getCount() {
        // Fixed at one, even for an empty or longer data list.
        return 1;
    }

    @Override
    public void convert(ViewHolder helper, OrderModel item, int position) {

    }
}
