package com.nd.android.slp.doubleteacher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the tablet (sw600dp) variant of slp_double_teacher_activity_online_teacher_home, which
 * holds the same views as the phone layout.
 */
public class SlpDoubleTeacherActivityOnlineTeacherHomeBindingSw600dpImpl extends SlpDoubleTeacherActivityOnlineTeacherHomeBindingImpl {

    public SlpDoubleTeacherActivityOnlineTeacherHomeBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
