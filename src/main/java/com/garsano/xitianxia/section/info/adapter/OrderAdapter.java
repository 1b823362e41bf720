/*
 * Binds each order row of an order list: a store header, a total, a state label, up to three
 * action buttons and a nested goods list. The integer type picks one button set and state text for
 * every row. Tapping the row, its goods list or the header opens another screen. A button tap is
 * routed by the button's current label to btn1Click, btn2Click or btnYellowClick. Each of these
 * either opens a screen or shows a dialog whose confirm action calls one of the small private
 * helpers.
 */
package com.garsano.xitianxia.section.info.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.commonadapter.CommonAdapter;
import com.garsano.xitianxia.general.commonadapter.ViewHolder;
import com.garsano.xitianxia.general.dialog.GeneralDialog;
import com.garsano.xitianxia.general.dialog.OneButtonDialog;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.util.ToastUtil;
import com.garsano.xitianxia.general.widget.NoScrollListView;
import com.garsano.xitianxia.section.gooddetail.OnlinePayActivity;
import com.garsano.xitianxia.section.info.model.OrderModel;
import com.garsano.xitianxia.section.info.order.CommentActivity;
import com.garsano.xitianxia.section.info.order.OrderDetailActivity;
import com.garsano.xitianxia.section.info.order.SeeWuliuActivity;
import com.garsano.xitianxia.section.store.StoreDetailStyle3Activity;

import java.util.List;

public class OrderAdapter extends CommonAdapter<OrderModel> {

    private String strYellow;
    /**
     * One child adapter over the same data list is set on every row's nested list, so all rows
     * share that single instance.
     */
    private OrderChildAdapter adapter;
    /**
     * State shared by all rows: convert gives values 1 to 4 their own button sets, and any other
     * value falls to the finished-trade layout.
     */
    private int type;

    public OrderAdapter(Context context, List<OrderModel> mDatas, int layoutId, int type) {
        super(context, mDatas, layoutId);
        this.type = type;
        adapter = new OrderChildAdapter(mContext, mDatas, R.layout.view_order_child_item);
    }

    /**
     * Store name and money are fixed literal text, not fields of item. The labels set here also
     * serve as the keys the click handlers compare against, so a label changed here must also be
     * changed in the matching equals check.
     */
    @Override
    public void convert(final ViewHolder helper, OrderModel item, final int position) {
        ((NoScrollListView) helper.getView(R.id.nslv)).setAdapter(adapter);
        ((TextView) helper.getView(R.id.tvStoreName)).setText("店铺名称");
        ((TextView) helper.getView(R.id.tvMoney)).setText("￥100.00(含运费￥10.00)");
        //根据type的不同   按钮的状态就不同
        //待付款
        if (type == 1) {
            helper.setVisible(R.id.btn1, false);
            helper.setVisible(R.id.btn2, true);
            helper.setVisible(R.id.btnYellow, true);
            helper.setText(R.id.btn2, "取消订单");
            helper.setText(R.id.btnYellow, "立即付款");
            ((TextView) helper.getView(R.id.tvState)).setText("等待买家付款");
        }
        //待发货
        else if (type == 2) {
            helper.setVisible(R.id.btn1, false);
            helper.setVisible(R.id.btn2, false);
            helper.setVisible(R.id.btnYellow, true);
            helper.setText(R.id.btnYellow, "提醒发货");
            ((TextView) helper.getView(R.id.tvState)).setText("待发货");
        }
        //待收货
        else if (type == 3) {
            // Example: with type 3 all three buttons show. Tapping btn1 reaches the delay branch
            // of btn1Click, and confirming it hides btn1 on this row.
            helper.setVisible(R.id.btn1, true);
            helper.setVisible(R.id.btn2, true);
            helper.setVisible(R.id.btnYellow, true);
            helper.setText(R.id.btn1, "延迟收货");
            helper.setText(R.id.btn2, "查看物流");
            helper.setText(R.id.btnYellow, "确认收货");
            ((TextView) helper.getView(R.id.tvState)).setText("待收货");
        }
        //待评价
        else if (type == 4) {
            helper.setVisible(R.id.btn1, true);
            helper.setVisible(R.id.btn2, true);
            helper.setVisible(R.id.btnYellow, true);
            helper.setText(R.id.btn1, "删除订单");
            helper.setText(R.id.btn2, "查看物流");
            helper.setText(R.id.btnYellow, "评价");
            ((TextView) helper.getView(R.id.tvState)).setText("待评价");
        }
        //交易成功
        else {
            // Only this branch writes tvStateInfo, and only btn1 stays visible, labelled so
            // btn1Click opens the logistics screen.
            helper.setVisible(R.id.btn1, true);
            helper.setVisible(R.id.btn2, false);
            helper.setVisible(R.id.btnYellow, false);
            helper.setText(R.id.btn1, "查看物流");
            ((TextView) helper.getView(R.id.tvState)).setText("交易成功");
            ((TextView) helper.getView(R.id.tvStateInfo)).setText("售后处理中");
        }

        // Tapping the row body, or any item of its goods list below, opens the order detail with
        // the same type under the key "type"; the row position is not passed.
        helper.setOnClickListener(R.id.rlOrderIten, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                CommonUtils.toIntent(mContext, OrderDetailActivity.class, bundle, -1);
            }
        });

        ((NoScrollListView) helper.getView(R.id.nslv)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                CommonUtils.toIntent(mContext, OrderDetailActivity.class, bundle, -1);
            }
        });

        // The label is read from the tapped Button at click time, so it matches whatever convert
        // last set; the view must be a Button or the cast throws.
        helper.setOnClickListener(R.id.btn1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1Click(((Button) view).getText().toString(), position, helper);
            }
        });

        helper.setOnClickListener(R.id.btn2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn2Click(((Button) view).getText().toString(), position);
            }
        });

        helper.setOnClickListener(R.id.btnYellow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnYellowClick(((Button) view).getText().toString(), position);
            }
        });

        // The store header opens the store screen with an empty bundle.
        helper.setOnClickListener(R.id.rlHead, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                CommonUtils.toIntent(mContext, StoreDetailStyle3Activity.class, bundle,-1);
            }
        });
    }

    /**
     * Each label is tested with a separate if, but the labels differ, so at most one branch runs.
     * The (Activity) casts require the adapter's context to be an Activity.
     */
    private void btn1Click(String str, int position, ViewHolder holder) {
        if ("延迟收货".equals(str)) {
            final GeneralDialog dialog = new GeneralDialog();
            dialog.showDialog((Activity) mContext, "确定要延迟收货吗？\n确定后收货事件将延迟3天");
            dialog.sure(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delay();
                    dialog.dismiss();
                    // Runs only after the confirm tap, and hides btn1 on the holder captured when
                    // this row was bound.
                    holder.setVisible(R.id.btn1,false);
                }
            });
        }
        if ("删除订单".equals(str)) {
            final GeneralDialog dialog = new GeneralDialog();
            dialog.showDialog((Activity) mContext, "您确定要删除该订单吗？");
            dialog.sure(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.toastShow(mContext, "删除成功");
                    dialog.dismiss();
                }
            });
        }
        // Reached from the finished-trade layout, where btn1 carries this label.
        if ("查看物流".equals(str)) {
            Bundle bundle = new Bundle();
            CommonUtils.toIntent(mContext, SeeWuliuActivity.class, bundle,-1);
        }
    }

    /**
     * Handles cancel on awaiting-payment rows, and the logistics label that btn2 carries for types
     * 3 and 4.
     */
    private void btn2Click(String str, int position) {
        if ("取消订单".equals(str)) {
            final GeneralDialog dialog = new GeneralDialog();
            dialog.showDialog((Activity) mContext, "您确定要取消订单吗？");
            dialog.sure(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelOrder();
                    dialog.dismiss();
                }
            });
        }
        if ("查看物流".equals(str)) {
            Bundle bundle = new Bundle();
            CommonUtils.toIntent(mContext, SeeWuliuActivity.class, bundle,-1);
        }
    }

    private void btnYellowClick(String str, int position) {
        // The bundle is created on every tap but passed only to the payment screen; the review
        // screen gets null.
        Bundle bundle = new Bundle();
        if ("立即付款".equals(str)){
            CommonUtils.toIntent(mContext,OnlinePayActivity.class, bundle,-1);
        }
        if ("提醒发货".equals(str)) {
            remind();
        }
        if ("确认收货".equals(str)) {
            final GeneralDialog dialog = new GeneralDialog();
            dialog.showDialog((Activity) mContext, "请您收到货后再点击确认，否则可能钱货2空！确认收到货了吗？\t");
            dialog.sure(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmOrder();
                    dialog.dismiss();
                }
            });
        }
        if ("评价".equals(str)) {
            CommonUtils.toIntent(mContext, CommentActivity.class, null,-1);
        }

    }


    /**
     * Shows a one-button notice rather than a confirmation, and its only button just closes it; it
     * takes the plain Context with no Activity cast.
     */
    private void remind() {
        final OneButtonDialog dialog = new OneButtonDialog();
        dialog.showDialog(mContext, "已提醒买家尽快发货！");
        dialog.sure(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void confirmOrder() {
    }

    /**
     * Only shows a toast; no order data is changed.
     */
    private void delay() {
        ToastUtil.toastShow(mContext, "延迟成功");
    }

    /**
     * Only shows a toast; no order data is changed.
     */
    private void cancelOrder() {
        ToastUtil.toastShow(mContext, "取消成功");
    }
}
