/*
 * Hosts a DatePicker inside the container passed to createPickerView. The activity registers
 * itself as the picker's date-change listener there and removes that registration in onDestroy.
 * Each date change is only logged, and a click finishes the activity.
 */
package com.nd.ent.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.ent.widget.DatePicker;
import com.nd.ent.widget.wheel.Util;

import java.util.Calendar;

public class DatePickerActivity extends BasePickerActivity implements DatePicker.OnDateChangeListener, View.OnClickListener {

    private static final String TAG = "DatePickerActivity";

    protected DatePicker mPicker;

    public static void start(Context context) {
        Intent intent = new Intent(context, DatePickerActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void createPickerView(FrameLayout container) {
        mPicker = new DatePicker(this);

        mPicker.addOnDateChangeListener(this);
        container.addView(mPicker, Util.createSDPStandardParams(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPicker is used here without a null check, so createPickerView must have run before
        // onDestroy.
        mPicker.removeOnDateChangeListener(this);
    }

    @Override
    public void onChange(Calendar calendar) {
        // Calendar.MONTH is zero-based, so a March date logs month=[2].
        Log.d(TAG, "onChange: year=[" + calendar.get(Calendar.YEAR) + "], month=[" + calendar.get(Calendar.MONTH) + "], day=[" + calendar.get(Calendar.DAY_OF_MONTH) + "]");

    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
