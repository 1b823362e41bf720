/*
 * Order detail body shown as one row that nests an OrderDetaiChildAdapter over the same data list,
 * passing type along so the goods row picks its button state.
 */
package com.garsano.xitianxia.section.info.adapter;

import android.content.Context;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.widget.NoScrollListView;
import com.garsano.xitianxia.section.info.model.OrderModel;

import java.util.List;

public class OrderDetailAdapter extends CommonAdapter<OrderModel> {

    private int type;
    private OrderDetaiChildAdapter childAdapter;

    public OrderDetailAdapter(Context context, List<OrderModel> mDatas, int layoutId,int type) {
        super(context, mDatas, layoutId);
        this.type = type;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public void convert(ViewHolder helper, OrderModel item, int position) {

        // A new child adapter is built on every bind and replaces the one held in childAdapter.
        childAdapter=new OrderDetaiChildAdapter(mContext,mDatas,R.layout.view_orderdetail_child_item,type);
        ((NoScrollListView)helper.getView(R.id.nslvGood)).setAdapter(childAdapter);
    }
}
