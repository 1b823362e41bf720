/*
 * Shows a bottom-styled dialog that lists fixed reasons for a refund request and reports the
 * tapped reason to the caller. showDialog builds a new Dialog, fills a ListView from the array and
 * attaches the listeners. setCallBack may come before or after showDialog, because the item
 * listener reads mCallBack only when a row is tapped. Cancel closes the dialog and reports
 * nothing.
 */
package com.garsano.xitianxia.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garsano.xitianxia.R;

/**
 * 申请退货原因对话框
 */
public class ApplyReturnMoneyReasonDialog implements View.OnClickListener {

    private ApplyReturnMoneyReasonDialogCallBack mCallBack;

    private Dialog dialog;
    private Context context;
    private ArrayAdapter<String> adapter;
    /**
     * The callback receives each entry exactly as written here, including the trailing tab on the
     * first one.
     */
    private String[] array = new String[]{"拍错/订单信息错误\t", "不想要了", "未按约定时间发货","其他"};
    private ListView lv;


    public Dialog showDialog(Context context) {
        this.context = context;

        dialog = new Dialog(context, R.style.dialog_bottom);
        dialog.setContentView(R.layout.dialog_return_money_reason_layout);
        lv = (ListView) dialog.findViewById(R.id.lv);
        adapter = new ArrayAdapter<>(context, R.layout.view_apply_return_money_reason_item, array);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mCallBack!=null) {
                    // The adapter returns the array element at the tapped position, so the
                    // callback string is the row text.
                    mCallBack.handle(parent.getAdapter().getItem(position).toString());
                }
                // Dismissal happens whether or not a callback is set.
                dialog.dismiss();

            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(this);

        dialog.show();

        return dialog;
    }

    public void setCallBack(ApplyReturnMoneyReasonDialogCallBack callBack) {
        this.mCallBack = callBack;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.cancel:
                dialog.dismiss();
                break;
        }
    }

    public interface ApplyReturnMoneyReasonDialogCallBack {

        public void handle(String reason);

    }
}
