package com.nd.ent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.ent.picker.R;

/**
 * A screen that hosts one picker, made by the subclass in createPickerView, above a done button.
 * A subclass that is a View.OnClickListener gets the button's clicks.
 */
public abstract class BasePickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ent_picker_activity);
        createPickerView((FrameLayout) findViewById(R.id.ent_picker_container));
        if (this instanceof View.OnClickListener) {
            findViewById(R.id.ent_picker_done).setOnClickListener((View.OnClickListener) this);
        }
    }

    protected abstract void createPickerView(FrameLayout container);
}
