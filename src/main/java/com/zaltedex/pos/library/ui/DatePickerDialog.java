/*
 * Date picker wrapped in a support DialogFragment. newInstance keeps the selected, latest and
 * earliest dates as milliseconds in the arguments. onCreateDialog opens the platform picker at the
 * selected day within those bounds. onDateSet returns the chosen day to the fragment given to
 * setTarget, which must be called before the dialog is shown.
 */
package com.zaltedex.pos.library.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择日期：选中日的零点以 RESULT_OK 交回目标 Fragment 的 onActivityResult，请求码 0
 */
public class DatePickerDialog extends DialogFragment implements android.app.DatePickerDialog.OnDateSetListener {
    public static DatePickerDialog newInstance(Date selected, Date max, Date min) {
        Bundle args = new Bundle();
        // Kept in the arguments so the dialog can be rebuilt from them when it is recreated. The
        // order is selected, max, min, and all three dates must be non-null.
        args.putLongArray("dates", new long[]{selected.getTime(), max.getTime(), min.getTime()});
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setTarget(Fragment fragment) {
        setTargetFragment(fragment, 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long[] dates = getArguments().getLongArray("dates");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dates[0]);
        // Calendar.MONTH and the picker both count months from 0, so the month passes through
        // unchanged.
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(), this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        dialog.getDatePicker().setMaxDate(dates[1]);
        dialog.getDatePicker().setMinDate(dates[2]);
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, so the result is 00:00:00.000 on the chosen day in the
        // default time zone; for example, month index 2 and day 5 give midnight on that day.
        c.clear();
        c.set(year, month, day);
        // The receiver must read the Date under this same extra key; the request code is the 0 set
        // by setTarget.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                new Intent().putExtra("com.bignerdranch.android.criminalintent.date", c.getTime()));
    }
}
