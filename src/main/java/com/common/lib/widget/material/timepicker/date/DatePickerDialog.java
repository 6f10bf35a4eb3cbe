/*
 * Wraps the platform date picker dialog in a retained DialogFragment that holds a year, a
 * zero-based month and a day, and reports the picked date to a listener. newInstance stores the
 * starting date and listener and turns on instance retention, so the same object outlives a
 * configuration change. onAttach then rebinds the listener to a new activity that implements the
 * interface, and onCreateDialog rebuilds the platform dialog from the stored fields. onDestroyView
 * clears the dismiss message of a retained dialog, so tearing down its view on a rotation does not
 * send that message.
 */
package com.common.lib.widget.material.timepicker.date;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

/**
 * 选择日期的对话框，用getFragmentManager()显示；选定后回调OnDateSetListener（月份从0开始）。
 */
public class DatePickerDialog extends DialogFragment {

    private OnDateSetListener mCallBack;
    private int mYear;
    private int mMonthOfYear;
    private int mDayOfMonth;

    public DatePickerDialog() {
    }

    /**
     * The date is kept in fields rather than an arguments Bundle, so it outlives recreation only
     * because setRetainInstance(true) keeps this same instance alive.
     */
    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.mCallBack = callBack;
        dialog.mYear = year;
        dialog.mMonthOfYear = monthOfYear;
        dialog.mDayOfMonth = dayOfMonth;
        dialog.setRetainInstance(true);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 旋转后保留的对话框把选定的日期交给新建的页面
        if (activity instanceof OnDateSetListener) {
            mCallBack = (OnDateSetListener) activity;
        }
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // Only a retained fragment needs this; a non-retained one is rebuilt from scratch and its
        // old dialog may dismiss normally.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The month is passed through unchanged in both directions, so it stays zero-based,
        // matching the platform picker and Calendar.
        return new android.app.DatePickerDialog(getActivity(), new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // 再次打开时停在选过的日期
                mYear = year;
                mMonthOfYear = month;
                mDayOfMonth = dayOfMonth;
                if (mCallBack != null) {
                    mCallBack.onDateSet(DatePickerDialog.this, year, month, dayOfMonth);
                }
            }
        }, mYear, mMonthOfYear, mDayOfMonth);
    }

    /**
     * 选定日期的回调
     */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }
}
