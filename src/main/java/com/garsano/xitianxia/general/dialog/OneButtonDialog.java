/*
 * Shows a custom-styled dialog with a content message and a single button. The caller adjusts the
 * button text, its click handler, cancelability and title visibility. Every helper uses fields
 * that showDialog assigns, so showDialog must be called first.
 */
package com.garsano.xitianxia.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garsano.xitianxia.R;

/**
 * 有一个button的dialog
 */
public class OneButtonDialog {
    private Button sure;

    public Dialog showDialog(Context context, String title) {
        dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(R.layout.dialog_one_button);

        ((TextView) dialog.findViewById(R.id.dwp_txt_content)).setText(title);

        dialog.show();

        // The button is looked up after show(). Until sure(l) is called it has no click handler,
        // so tapping it does nothing.
        sure = (Button) dialog.findViewById(R.id.btnSure);


        return dialog;
    }

    public void setSureText(String text){
        sure.setText(text);
    }

    public void sure(View.OnClickListener l){
        sure.setOnClickListener(l);
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public void setCancel(boolean cancelable){
        dialog.setCancelable(cancelable);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setTitleVisible(int visible){
        ((TextView) dialog.findViewById(R.id.dwp_txt_title)).setVisibility(visible);
    }

    Dialog dialog;
}
