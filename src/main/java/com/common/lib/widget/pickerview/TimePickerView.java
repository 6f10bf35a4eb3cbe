/*
 * Builds a dialog pinned to the bottom of the screen, with a cancel/confirm bar above a platform
 * DatePicker that can be bounded by earliest and latest times in milliseconds. The constructor
 * creates the whole view tree and wires both buttons, so callers only set a listener and call
 * show. Confirm turns the picker's year, month and day into a Date at midnight local time, hands
 * it to the listener and dismisses the dialog. Cancel only dismisses.
 */
package com.common.lib.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 底部弹出的时间选择；确定后回调OnTimeSelectListener。
 */
public class TimePickerView {

    /**
     * 选择的内容
     */
    public enum Type {
        YEAR_MONTH_DAY
    }

    private Dialog mDialog;
    private DatePicker mDatePicker;
    private OnTimeSelectListener mListener;

    /**
     * @param minTime 最早可选的时间（毫秒），小于0为不限
     * @param maxTime 最晚可选的时间（毫秒），小于0为不限
     */
    public TimePickerView(Context context, Type type, long minTime, long maxTime) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = createButton(context, "取消");
        TextView submit = createButton(context, "确定");
        View space = new View(context);
        bar.addView(cancel);
        // A zero-width view with weight 1 takes all the leftover width, which pushes cancel to the
        // left edge and confirm to the right edge.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDatePicker = new DatePicker(context);
        // Only a negative value means no bound, so 0 is still applied as a real bound at the
        // epoch.
        if (minTime >= 0) mDatePicker.setMinDate(minTime);
        if (maxTime >= 0) mDatePicker.setMaxDate(maxTime);
        root.addView(mDatePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            // Bottom gravity plus full width makes the dialog sit as a sheet across the bottom;
            // the null check guards a dialog that has no window.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear() zeroes every field, including hour, minute, second and millisecond, so
                // the Date is midnight of the picked day in the default time zone rather than
                // carrying the current time of day. getMonth() is zero-based, as Calendar.set
                // expects.
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                // The listener is optional; the dialog is dismissed whether or not one is set.
                if (mListener != null) {
                    mListener.onTimeSelect(calendar.getTime());
                }
                mDialog.dismiss();
            }
        });
    }

    private static TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.parseColor("#EE4DB5"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 12dp is converted to pixels for the current screen; for example, at density 2 this gives
        // 24px padding on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    /**
     * 选定时间的回调
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
