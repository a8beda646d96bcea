package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ent.activity.DatePickerActivity;

import java.util.Calendar;

public class FoShiDatePickerActivity extends DatePickerActivity {
    /**
     * The picker opens at today, so an unchanged date is today's.
     */
    private long mills = System.currentTimeMillis();
    /**
     * Static field: startForResult sets it before launching, and finish reads it back into the
     * result.
     */
    private static int itemIdx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(null);
    }


    @Override
    public void onChange(Calendar calendar) {
        super.onChange(calendar);
        mills = calendar.getTimeInMillis();
    }

    public static void startForResult(Activity activity, int requestCode, int position) {
        itemIdx = position;
        Intent intent = new Intent(activity, FoShiDatePickerActivity.class);
        intent.putExtra("order_form_field_position", itemIdx);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Back cancels: it finishes without a result.
     */
    @Override
    public void onBackPressed() {
        super.finish();
    }

    /**
     * Every other finish (the done button) reports RESULT_OK with the date and the position.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("order_form_field_date", mills);
        intent.putExtra("order_form_field_position", getIntent().getIntExtra("order_form_field_position", itemIdx));
        FoShiDatePickerActivity.this.setResult(Activity.RESULT_OK, intent);
        super.finish();
    }
}
