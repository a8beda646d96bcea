/*
 * Base activity that sets a subclass's layout and fills its annotated fields from the launching
 * intent before handing control to the subclass. The same static restore routine works on any
 * object and bundle.
 */
package com.nd.sdp.android.ele.common.base.view.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.hy.android.commons.data.Restore;

import java.lang.reflect.Field;

/**
 * The e-learning screens: the layout of {@link #getLayoutId()}, the {@link Restore} fields filled from the
 * intent's extras, then {@link #afterCreate(Bundle)}.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        restore(this, getIntent().getExtras());
        afterCreate(savedInstanceState);
    }

    public static void restore(Object target, Bundle values) {
        // An intent without extras leaves every field as it was.
        if (values == null) {
            return;
        }
        // getDeclaredFields covers only the target's own class, so @Restore fields declared in a
        // superclass are not filled.
        for (Field field : target.getClass().getDeclaredFields()) {
            Restore restore = field.getAnnotation(Restore.class);
            // A field whose key is absent keeps its current value.
            if (restore != null && values.containsKey(restore.value())) {
                try {
                    // This lets private fields be written.
                    field.setAccessible(true);
                    field.set(target, values.get(restore.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
