// Stand-in for jzxiang's pickerview OnDateSetListener (not served as a plain Maven artifact): told
// the chosen moment when the picker is confirmed.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
