/*
 * Shows a bottom-styled dialog that lists product parameters through ParamsAdapter, with a cancel
 * button that closes it. Each showDialog call builds a new Dialog and a new list. The only click
 * handled is cancel.
 */
package com.garsano.xitianxia.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.section.gooddetail.adapter.ParamsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情参数
 */
public class GooddetailParamsDialog implements View.OnClickListener {

    private GooddetailParamsDialogCallBack mCallBack;

    private Dialog dialog;
    private Context context;
    private ListView lv;
    private ParamsAdapter adapter;
    private List<String> strList;


    /**
     * Each call replaces dialog, strList and adapter, so an earlier dialog from this instance can
     * no longer be dismissed through onClick.
     */
    public Dialog showDialog(Context context) {
        this.context = context;

        dialog = new Dialog(context, R.style.dialog_bottom);
        dialog.setContentView(R.layout.dialog_params_layout);
        // The adapter gets a fresh empty list on every show.
        strList = new ArrayList<>();
        lv = (ListView) dialog.findViewById(R.id.lv);
        adapter = new ParamsAdapter(context,strList,R.layout.view_params_item);
        lv.setAdapter(adapter);
        dialog.findViewById(R.id.cancel).setOnClickListener(this);


        dialog.show();

        return dialog;
    }

    public void setCallBack(GooddetailParamsDialogCallBack callBack) {
        this.mCallBack = callBack;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Cancel only dismisses. The stored callback is not called on this path.
            case R.id.cancel:
                dialog.dismiss();
                break;
        }
    }

    public interface GooddetailParamsDialogCallBack {

        public void handle(String result);

    }
}
