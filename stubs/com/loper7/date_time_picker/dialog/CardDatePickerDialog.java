// Stand-in for loper7 DateTimePicker's CardDatePickerDialog
// (com.loper7.date_time_picker.dialog.CardDatePickerDialog): an AlertDialog with a DatePicker when the
// display types ask for year/month/day (0, 1, 2) and a 24-hour TimePicker when they ask for hour or
// minute (3, 4); the choose button reports the picked time in epoch millis, seconds set to 0.
package com.loper7.date_time_picker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CardDatePickerDialog extends AlertDialog {

    private CardDatePickerDialog(Builder builder) {
        super(builder.context);
        setTitle(builder.title);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(builder.defaultTime);
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(builder.context);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        datePicker.setVisibility(builder.showsDate() ? View.VISIBLE : View.GONE);
        content.addView(datePicker);
        TimePicker timePicker = new TimePicker(builder.context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        // Added only when shown: the time picker holds a view with the id the dialog puts its
        // buttons in, so a hidden one would hide the choose button too.
        if (builder.showsTime()) {
            content.addView(timePicker);
        }
        setView(content);
        setButton(DialogInterface.BUTTON_POSITIVE, builder.chooseText, (dialog, which) -> {
            if (builder.showsDate()) {
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
            if (builder.showsTime()) {
                calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                calendar.set(Calendar.MINUTE, timePicker.getMinute());
            }
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (builder.onChoose != null) builder.onChoose.invoke(calendar.getTimeInMillis());
        });
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private int[] displayTypes = {0, 1, 2, 3, 4};
        private long defaultTime = System.currentTimeMillis();
        private String chooseText = "确定";
        private Function1<Long, Unit> onChoose;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** 0 year, 1 month, 2 day, 3 hour, 4 minute. */
        public Builder setDisplayType(int... types) {
            this.displayTypes = types;
            return this;
        }

        public Builder setDefaultTime(long millis) {
            this.defaultTime = millis;
            return this;
        }

        /** The stand-in has no "back to now" button, so this changes nothing. */
        public Builder showBackNow(boolean show) {
            return this;
        }

        public Builder setOnChoose(String text, Function1<Long, Unit> listener) {
            this.chooseText = text;
            this.onChoose = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }

        private boolean shows(int from, int to) {
            for (int type : displayTypes) {
                if (type >= from && type <= to) return true;
            }
            return false;
        }

        boolean showsDate() {
            return shows(0, 2);
        }

        boolean showsTime() {
            return shows(3, 4);
        }
    }
}
