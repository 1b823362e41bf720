/*
 * Shows a bottom-styled dialog with three share targets and a cancel button. onClick reports the
 * label of the tapped target through ShareDialogCallBack and then closes. Each showDialog call
 * builds a new Dialog. The callback is read at click time, so setCallBack may follow showDialog.
 */
package com.garsano.xitianxia.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garsano.xitianxia.R;

/**
 * 分享方式
 */
public class ShareDialog implements View.OnClickListener {

    private ShareDialogCallBack mCallBack;

    private Dialog dialog;
    private Context context;
    private TextView tvWeixin, tvQuan, tvQQ;


    public Dialog showDialog(Context context) {
        this.context = context;

        dialog = new Dialog(context, R.style.dialog_bottom);
        dialog.setContentView(R.layout.dialog_share_layout);

        // The clicks are wired by looking up the views in place, and the TextView fields are not
        // assigned.
        dialog.findViewById(R.id.cancel).setOnClickListener(this);
        dialog.findViewById(R.id.tvWeixin).setOnClickListener(this);
        dialog.findViewById(R.id.tvQuan).setOnClickListener(this);
        dialog.findViewById(R.id.tvQQ).setOnClickListener(this);
        dialog.show();

        return dialog;
    }

    public void setCallBack(ShareDialogCallBack callBack) {
        this.mCallBack = callBack;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A platform hands its name to the callback; cancel only closes the dialog.
            case R.id.tvWeixin:
            case R.id.tvQuan:
            case R.id.tvQQ:
                if (mCallBack != null) {
                    // The string sent is the text shown on the tapped view, so callers comparing
                    // it must match the layout's labels.
                    mCallBack.handle(((TextView) v).getText().toString());
                }
                dialog.dismiss();
                break;
            case R.id.cancel:
                dialog.dismiss();
                break;
        }
    }

    public interface ShareDialogCallBack {

        public void handle(String platform);

    }
}
