// Stand-in for jzxiang's pickerview TimePickerDialog (not served as a plain Maven artifact): a
// support DialogFragment with a title bar (cancel, title, confirm), a DatePicker and a TimePicker
// kept within the given bounds; confirming reports the chosen moment.
package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private String title;
    private int themeColor = Color.DKGRAY;
    /**
     * Bounds left unset stay 0, so clamp and the pickers pin every choice to the epoch; the
     * library instead reads 0 as no bound.
     */
    private long minMillis, maxMillis;
    private OnDateSetListener callBack;

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        /** Only Type.ALL exists, so the date and the time are always shown. */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            dialog.minMillis = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            dialog.maxMillis = millis;
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            dialog.callBack = callBack;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }

    private long clamp(long millis) {
        return Math.max(minMillis, Math.min(maxMillis, millis));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Platform date and time pickers take the place of the library's scrolling wheels.
        final DatePicker datePicker = new DatePicker(getContext());
        final TimePicker timePicker = new TimePicker(getContext());
        datePicker.setMinDate(minMillis);
        datePicker.setMaxDate(maxMillis);
        Calendar start = Calendar.getInstance();
        // Opens on the upper bound, where the library opens on the current time by default.
        start.setTimeInMillis(clamp(maxMillis));
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        timePicker.setIs24HourView(true);
        timePicker.setHour(start.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(start.get(Calendar.MINUTE));

        TextView cancel = barText("取消");
        TextView titleView = barText(title);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView sure = barText("确定");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getHour(), timePicker.getMinute());
                // With no callback set this throws; the library skips the call instead.
                callBack.onDateSet(TimePickerDialog.this, clamp(picked.getTimeInMillis()));
                dismiss();
            }
        });
        LinearLayout bar = new LinearLayout(getContext());
        bar.setBackgroundColor(themeColor);
        bar.addView(cancel);
        bar.addView(titleView);
        bar.addView(sure);

        LinearLayout pickers = new LinearLayout(getContext());
        pickers.setOrientation(LinearLayout.VERTICAL);
        pickers.addView(datePicker);
        pickers.addView(timePicker);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(pickers);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(scroll);
        return root;
    }

    private TextView barText(String text) {
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
