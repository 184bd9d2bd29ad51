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
 * 选择日期：选中的日期（当日零点）以 RESULT_OK 交回目标 Fragment 的 onActivityResult，请求码 0
 */
public class DatePickerDialog extends DialogFragment implements android.app.DatePickerDialog.OnDateSetListener {
    public static final String EXTRA_DATE = "com.bignerdranch.android.criminalintent.date";

    public static DatePickerDialog newInstance(Date selected, Date max, Date min) {
        Bundle args = new Bundle();
        args.putSerializable("selected", selected);
        args.putSerializable("max", max);
        args.putSerializable("min", min);
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setTarget(Fragment fragment) {
        setTargetFragment(fragment, 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        c.setTime((Date) getArguments().getSerializable("selected"));
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(), this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        dialog.getDatePicker().setMaxDate(((Date) getArguments().getSerializable("max")).getTime());
        dialog.getDatePicker().setMinDate(((Date) getArguments().getSerializable("min")).getTime());
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                new Intent().putExtra(EXTRA_DATE, c.getTime()));
    }
}
