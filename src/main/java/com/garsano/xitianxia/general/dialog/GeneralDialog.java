/*
 * Confirm dialog that shows a message with two buttons. Cancel always dismisses, while the confirm
 * button does nothing until sure() attaches a listener. Callers therefore call showDialog, then
 * sure, and close the dialog from their own listener.
 */
package com.garsano.xitianxia.general.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garsano.xitianxia.R;

/**
 * 通用确认对话框（确定/取消）
 */
public class GeneralDialog {

    private Dialog dialog;
    private Button btnSure, btnCancel;

    public Dialog showDialog(Activity context, String message) {
        dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(R.layout.dialog_delete_prompt);

        ((TextView) dialog.findViewById(R.id.dwp_content)).setText(message);
        btnSure = (Button) dialog.findViewById(R.id.dwp_btn_queren);
        btnCancel = (Button) dialog.findViewById(R.id.dwp_btn_quxiao);
        // 取消只关闭对话框
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * 确定按钮的点击事件，须在showDialog之后调用
     */
    public void sure(View.OnClickListener l) {
        // btnSure is null before showDialog, so calling this first throws NullPointerException.
        btnSure.setOnClickListener(l);
    }

    public void dismiss() {
        // Also needs showDialog first; it closes the dialog from the most recent call.
        dialog.dismiss();
    }
}
