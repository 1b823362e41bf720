/*
 * Shows a bottom-styled dialog with two labelled options and a cancel button, and reports which
 * option was tapped. The caller supplies both labels as string resource ids. onClick turns the
 * tapped view into an index for BottomDialogCallBack.
 */
package com.garsano.xitianxia.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garsano.xitianxia.R;

/**
 * 对话框底部显示
 */
public class BottomDialog implements View.OnClickListener {

    private BottomDialogCallBack mCallBack;

    private Dialog dialog;
    private Context context;
    private TextView type1,type2;
    
    
    /**
     * type1ResId and type2ResId go to TextView.setText(int), so they must be string resource ids,
     * not raw text.
     */
    public Dialog showDialog(Context context,int type1ResId,int type2ResId) {
        this.context = context;

        dialog = new Dialog(context, R.style.dialog_bottom);
        dialog.setContentView(R.layout.dialog_bottom_layout);
        type1 = (TextView) dialog.findViewById(R.id.type1);
        type2 = (TextView) dialog.findViewById(R.id.type2);

        dialog.findViewById(R.id.cancel).setOnClickListener(this);
        type1.setOnClickListener(this);
        type2.setOnClickListener(this);

        type1.setText(type1ResId);
        type2.setText(type2ResId);
        dialog.show();

        return dialog;
    }

    public void setCallBack(BottomDialogCallBack callBack) {
        this.mCallBack = callBack;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type1:
                if (mCallBack!=null) {
                    // The first option reports 0 and the second reports 1. Cancel dismisses
                    // without calling back.
                    mCallBack.handle(0);
                }
                dialog.dismiss();
                break;
            case R.id.type2:
                if (mCallBack!=null) {
                    mCallBack.handle(1);
                }
                dialog.dismiss();
                break;
            case R.id.cancel:
                dialog.dismiss();
                break;
        }
    }

    public interface BottomDialogCallBack {

        public void handle(int type);

    }
}
