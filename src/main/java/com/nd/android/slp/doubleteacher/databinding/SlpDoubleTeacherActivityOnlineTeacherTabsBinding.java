/*
 * Abstract data-binding class for the online teacher tabs layout. It exposes a tab strip, the
 * ViewPager under it, a stub for the title bar and the search text, and it holds the activity
 * variable. The subclass fills these fields and wires only the search text's click to the
 * activity. inflate and bind return the concrete binding through the default component.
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
 * Binding of slp_double_teacher_activity_online_teacher_tabs: the course tabs, their pager and the search entry, whose click calls the activity's handler.
 */
public abstract class SlpDoubleTeacherActivityOnlineTeacherTabsBinding extends ViewDataBinding {

    /**
     * No binding expression touches the tab strip or the pager, so whoever holds the binding must
     * fill them.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout onlineTeacherTab;

    @NonNull
    public final androidx.viewpager.widget.ViewPager onlineTeacherViewpager;

    /**
     * A ViewStubProxy, so the title view exists only after the stub has been inflated.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy titleViewStub;

    /**
     * Its click goes to the activity's search handler once an activity is bound.
     */
    @NonNull
    public final android.widget.TextView tvSearchMore;

    /**
     * Changed through setActivity. A null value removes the search click listener at the next
     * bind.
     */
    @Bindable
    protected com.nd.android.slp.doubleteacher.OnlineTeacherTabsActivity mActivity;

    protected SlpDoubleTeacherActivityOnlineTeacherTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout onlineTeacherTab
        , androidx.viewpager.widget.ViewPager onlineTeacherViewpager
        , androidx.databinding.ViewStubProxy titleViewStub
        , android.widget.TextView tvSearchMore
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.onlineTeacherTab = onlineTeacherTab;
        this.onlineTeacherViewpager = onlineTeacherViewpager;
        this.titleViewStub = titleViewStub;
        this.tvSearchMore = tvSearchMore;
    }

    /**
     * Implementations store the activity, set its dirty bit and schedule a rebind.
     */
    public abstract void setActivity(@Nullable com.nd.android.slp.doubleteacher.OnlineTeacherTabsActivity activity);

    @Nullable
    public com.nd.android.slp.doubleteacher.OnlineTeacherTabsActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static SlpDoubleTeacherActivityOnlineTeacherTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot follow the LayoutInflater rules.
        return ViewDataBinding.<SlpDoubleTeacherActivityOnlineTeacherTabsBinding>inflateInternal(inflater, R.layout.slp_double_teacher_activity_online_teacher_tabs, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SlpDoubleTeacherActivityOnlineTeacherTabsBinding bind(@NonNull View view) {
        // The view must be the root of this layout.
        return (SlpDoubleTeacherActivityOnlineTeacherTabsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_double_teacher_activity_online_teacher_tabs);
    }
}
