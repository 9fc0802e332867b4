// Stand-in for MaterialDateRangePicker's DatePickerDialog
// (com.borax12.materialdaterangepicker.date.DatePickerDialog): a DialogFragment with a start and an
// end DatePicker, each under its title, whose confirm button reports both dates to the listener.
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        /** Months are 0-based, as in Calendar. */
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;
    private String startTitle = "";
    private String endTitle = "";

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    public void setStartTitle(String startTitle) {
        this.startTitle = startTitle;
    }

    public void setEndTitle(String endTitle) {
        this.endTitle = endTitle;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both pickers sit in one scrolling column. The library shows the start and end dates on
        // two separate tabs instead.
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        DatePicker start = addPicker(content, startTitle);
        DatePicker end = addPicker(content, endTitle);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(content);
        // The button labels are fixed Chinese text, where the library uses its own localized
        // strings.
        return new AlertDialog.Builder(getActivity())
                .setView(scroll)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        listener.onDateSet(this, start.getYear(), start.getMonth(), start.getDayOfMonth(),
                                end.getYear(), end.getMonth(), end.getDayOfMonth());
                    }
                })
                .create();
    }

    private DatePicker addPicker(LinearLayout content, String title) {
        TextView titleView = new TextView(getActivity());
        titleView.setText(title);
        content.addView(titleView);
        DatePicker picker = new DatePicker(getActivity());
        picker.init(year, month, day, null);
        content.addView(picker);
        return picker;
    }
}
