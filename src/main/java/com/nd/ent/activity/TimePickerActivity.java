/*
 * Works like the date screen but for times: a TimePicker is built into the container passed to
 * createPickerView. This activity listens to the picker's changes until onDestroy, and a click
 * finishes the activity.
 */
package com.nd.ent.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.ent.widget.TimePicker;
import com.nd.ent.widget.wheel.Util;

import java.util.Calendar;

public class TimePickerActivity extends BasePickerActivity implements View.OnClickListener, TimePicker.OnTimeChangeListener {


    protected TimePicker mPicker;

    public static void start(Context context) {
        Intent intent = new Intent(context, TimePickerActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void createPickerView(FrameLayout container) {
        mPicker = new TimePicker(this);
        mPicker.addOnDateChangeListener(this);
        container.addView(mPicker, Util.createSDPStandardParams(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPicker is used here without a null check, so createPickerView must have set it before
        // onDestroy.
        mPicker.removeOnDateChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }


    /**
     * Time changes reach this method, but its body is empty, so they have no effect.
     */
    @Override
    public void onChange(Calendar calendar) {

    }
}
