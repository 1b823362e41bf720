/*
 * Builds and returns a separate focusable PopupWindow from the pop_msg layout. The layout offers
 * home, share and related entries. Although the class extends PopupWindow, callers use the window
 * that init returns, not this object. Home navigates directly. Share and related report action
 * codes 2 and 3 through PopWindowCallBack, which is read at click time.
 */
package com.garsano.xitianxia.general.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.section.HomeActivity;

public class PopWindowView extends PopupWindow {

    private PopupWindow popupWindow;
    private Context mContext;
    private PopWindowCallBack callBack;

    public void setCallBack(PopWindowCallBack callBack) {
        this.callBack = callBack;
    }

    public PopupWindow init(Context context) {
        mContext = context;
        View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.pop_msg, null, false);
        // The fourth argument makes the popup focusable. It is sized to its content.
        popupWindow = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        initPopView(popupWindow_view);
        // A touch reaching this listener dismisses the popup and clears the field. Returning false
        // leaves the event unconsumed.
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    // After this, popupWindow stays null until init runs again.
                    popupWindow = null;
                }
                return false;
            }
        });

        return popupWindow;
    }

    private void initPopView(View view) {
        TextView tvHome = (TextView) view.findViewById(R.id.tvHome);
        TextView tvShare = (TextView) view.findViewById(R.id.tvShare);
        TextView tvRelative = (TextView) view.findViewById(R.id.tvRelative);
        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens without dismissing the popup.
                CommonUtils.toIntent(mContext, HomeActivity.class, -1);
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Share reports 2 and related reports 3. Nothing is reported when no callback
                    // is set.
                    callBack.handle(2);
                }
            }
        });
        tvRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.handle(3);
                }
            }
        });
    }


    public interface PopWindowCallBack {
        public void handle(int action);
    }
}
