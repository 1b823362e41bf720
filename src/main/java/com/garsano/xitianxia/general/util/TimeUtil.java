/*
 * Drives a resend countdown on a TextView. start disables clicks, and the CountDownTimer then
 * rewrites the label on each tick. A natural finish or a call to cancel re-enables clicks and
 * restores the get-code text, but only a natural finish notifies the OnFinishListener.
 */
package com.garsano.xitianxia.general.util;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.garsano.xitianxia.R;

/**
 * 时间辅助类
 */
@SuppressLint("ResourceAsColor")
public class TimeUtil {
    
    private CountDownTimer countDownTimer;
    private TextView tv;
    private OnFinishListener listener;

    public TimeUtil(TextView tvSend, int max, int interval) {
        tv = tvSend;
        // Seconds are converted to milliseconds, and the tick is 10 ms shorter than the interval:
        // a max of 60 and an interval of 1 give a 60000 ms run with 990 ms ticks.
        countDownTimer = new CountDownTimer(max * 1000, interval * 1000 - 10) {
            
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 15 ms before the integer division keeps a tick that lands just under a
                // whole second from losing a second: 58995 ms shows 59, not 58.
                tv.setText((millisUntilFinished + 15) / 1000 + "秒后可重发" );
            }
            
            @Override
            public void onFinish() {
                tv.setClickable(true);
                tv.setText(R.string.get_code);
                if (listener != null) listener.finish();
            }
        };
    }
    
    public void start() {
        tv.setClickable(false);
        countDownTimer.start();
    }
    
    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }
    
    public interface OnFinishListener {
        public void finish();
    }

    public void cancel() {
        countDownTimer.cancel();
        tv.setClickable(true);
        tv.setText(R.string.get_code);
    }
}
