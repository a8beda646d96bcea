/*
 * Abstract data-binding class for the online teacher home layout. It exposes the back button, the
 * two entry rows and a stub for a state view, and it holds the activity variable. The concrete
 * subclass fills these fields and turns the activity into click listeners. inflate and bind build
 * an instance through the default binding component, so callers get the subclass without naming
 * it.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.android.slp.doubleteacher.R;

/**
 * Binding of slp_double_teacher_activity_online_teacher_home: the entries to tutorship and the live classroom, and the back button; each click calls the activity's handler.
 */
public abstract class SlpDoubleTeacherActivityOnlineTeacherHomeBinding extends ViewDataBinding {

    /**
     * These fields are final and are set once in the constructor from views the subclass finds by
     * id.
     */
    @NonNull
    public final android.widget.ImageButton ibtnBack;

    @NonNull
    public final android.widget.LinearLayout llLiveClassroom;

    @NonNull
    public final android.widget.LinearLayout llTutorShip;

    /**
     * Wraps a ViewStub, so the view it inflates exists only after the stub has been inflated.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy stateViewStub;

    /**
     * Set through setActivity. A null value clears the click listeners at the next bind.
     */
    @Bindable
    protected com.nd.android.slp.doubleteacher.OnlineTeacherHomeActivity mActivity;

    protected SlpDoubleTeacherActivityOnlineTeacherHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton ibtnBack
        , android.widget.LinearLayout llLiveClassroom
        , android.widget.LinearLayout llTutorShip
        , androidx.databinding.ViewStubProxy stateViewStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibtnBack = ibtnBack;
        this.llLiveClassroom = llLiveClassroom;
        this.llTutorShip = llTutorShip;
        this.stateViewStub = stateViewStub;
    }

    /**
     * Implementations store the activity, mark the binding dirty and schedule a rebind.
     */
    public abstract void setActivity(@Nullable com.nd.android.slp.doubleteacher.OnlineTeacherHomeActivity activity);

    @Nullable
    public com.nd.android.slp.doubleteacher.OnlineTeacherHomeActivity getActivity() {
        return mActivity;
    }

    /**
     * Inflates the layout and returns its binding. root and attachToRoot follow the LayoutInflater
     * rules.
     */
    @NonNull
    public static SlpDoubleTeacherActivityOnlineTeacherHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SlpDoubleTeacherActivityOnlineTeacherHomeBinding>inflateInternal(inflater, R.layout.slp_double_teacher_activity_online_teacher_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of this layout and must already be inflated.
     */
    @NonNull
    public static SlpDoubleTeacherActivityOnlineTeacherHomeBinding bind(@NonNull View view) {
        return (SlpDoubleTeacherActivityOnlineTeacherHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_double_teacher_activity_online_teacher_home);
    }
}
