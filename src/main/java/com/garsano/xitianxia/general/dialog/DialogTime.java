/*
 * Bottom dialog with year, month and day wheels covering 1900 to 2100. It opens on a preset or the
 * current date and reports the choice as a yyyy-MM-dd string. The year and month wheels share one
 * listener that rebuilds the day wheel for that month's length, keeping the chosen day where
 * possible. setTime must run before showDialog, which copies the calendar into the wheels once.
 */
package com.garsano.xitianxia.general.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.widget.wheelview.OnWheelChangedListener;
import com.garsano.xitianxia.general.widget.wheelview.WheelAdapter;
import com.garsano.xitianxia.general.widget.wheelview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择对话框（年、月、日滚轮）
 */
public class DialogTime implements View.OnClickListener {

    /**
     * Inclusive range; year wheel index i shows START_YEAR + i, so index 0 is 1900 and index 200
     * is 2100.
     */
    private static final int START_YEAR = 1900, END_YEAR = 2100;

    private TimeCallBack mCallBack;

    private Dialog dialog;
    private WheelView year, month, day;
    /**
     * 初始显示的时间，默认当前时间
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * 预设时间，格式 yyyy-MM-dd，须在showDialog之前调用
     */
    public void setTime(String time) {
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(time));
        } catch (ParseException e) {
            // 格式不对时保留当前时间
        }
    }

    public void setTimeCallBack(TimeCallBack callBack) {
        this.mCallBack = callBack;
    }

    public Dialog showDialog(Activity context, boolean hasTime) {
        dialog = new Dialog(context, R.style.dialog_bottom);
        dialog.setContentView(R.layout.datepicker);
        year = (WheelView) dialog.findViewById(R.id.year);
        month = (WheelView) dialog.findViewById(R.id.month);
        day = (WheelView) dialog.findViewById(R.id.day);

        year.setAdapter(new NumericAdapter(START_YEAR, END_YEAR, "%d"));
        year.setCurrentItem(calendar.get(Calendar.YEAR) - START_YEAR);
        month.setAdapter(new NumericAdapter(1, 12, "%02d"));
        // Calendar.MONTH is zero-based, which matches the month wheel's index: index 0 shows "01".
        month.setCurrentItem(calendar.get(Calendar.MONTH));
        // Must follow the year and month setup, because updateDays reads both wheels to size the
        // day list.
        updateDays();
        // The day index is day-of-month minus one, so the 15th is index 14.
        day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

        // 年、月变化时刷新当月天数
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        year.addChangingListener(listener);
        month.addChangingListener(listener);

        dialog.findViewById(R.id.btConfirm).setOnClickListener(this);
        dialog.findViewById(R.id.btCancel).setOnClickListener(this);

        dialog.show();
        return dialog;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time and other fields, so only the year, the month and day 1
        // decide the month length.
        c.clear();
        c.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
        // Calendar supplies the real length, leap years included: month index 1 gives 29 in a year
        // divisible by 4 but not by 100, and gives 28 in 1900.
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // setAdapter会回到第一项，保留原来选的日（超出当月天数时取最后一天）
        int current = day.getCurrentItem();
        day.setAdapter(new NumericAdapter(1, max, "%02d"));
        // Clamps the old day, e.g. index 30 (the 31st) moving to a 30-day month becomes index 29.
        day.setCurrentItem(Math.min(current, max - 1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btConfirm:
                // Without a callback, confirm only closes the dialog.
                if (mCallBack != null) {
                    // yyyy-MM-dd
                    mCallBack.handle(itemOf(year) + "-" + itemOf(month) + "-" + itemOf(day));
                }
                dialog.dismiss();
                break;
            case R.id.btCancel:
                dialog.dismiss();
                break;
        }
    }

    private String itemOf(WheelView wheel) {
        // Returns the formatted label, so month and day arrive zero-padded, e.g. 2 becomes "02".
        return wheel.getAdapter().getItem(wheel.getCurrentItem());
    }

    public interface TimeCallBack {
        public void handle(String timeStr);
    }

    /**
     * 数字滚轮适配器
     */
    private static class NumericAdapter implements WheelAdapter {

        private int minValue, maxValue;
        private String format;

        public NumericAdapter(int minValue, int maxValue, String format) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.format = format;
        }

        @Override
        public int getItemsCount() {
            // Inclusive count: 1..12 gives 12 and 1900..2100 gives 201.
            return maxValue - minValue + 1;
        }

        @Override
        public String getItem(int index) {
            // Locale.US keeps ASCII digits whatever the device locale is.
            return String.format(Locale.US, format, minValue + index);
        }

        @Override
        public int getMaximumLength() {
            // Checking only the first and last labels is enough because values rise from min to
            // max and are never negative.
            return Math.max(getItem(0).length(), getItem(getItemsCount() - 1).length());
        }
    }
}
