/*
 * Concrete binding for the online teacher tabs layout. The constructor collects the root and four
 * views by id into an array, passes the typed views to the parent and marks the binding dirty so a
 * first bind happens. setActivity stores the activity and schedules a rebind. executeBindings then
 * connects the search text's click to the activity's handler. One dirty bit covers the single
 * variable.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;

/**
 * Binding of slp_double_teacher_activity_online_teacher_tabs: the course tabs, their pager and the search entry, whose click calls the activity's handler.
 */
public class SlpDoubleTeacherActivityOnlineTeacherTabsBindingImpl extends SlpDoubleTeacherActivityOnlineTeacherTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the bindings array. Slot 0 is the root, which gives 5 slots in
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.online_teacher_tab, 1);
        sViewsWithIds.put(R.id.online_teacher_viewpager, 2);
        sViewsWithIds.put(R.id.title_view_stub, 3);
        sViewsWithIds.put(R.id.tv_search_more, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpDoubleTeacherActivityOnlineTeacherTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SlpDoubleTeacherActivityOnlineTeacherTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (android.widget.TextView) bindings[4]
        );
        // Ties the title stub's proxy to this binding so a view it inflates later is bound as
        // well.
        this.titleViewStub.setContainingBinding(this);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings runs before any activity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, meaning the value was not applied.
        if (BR.activity == variableId) {
            setActivity((com.nd.android.slp.doubleteacher.OnlineTeacherTabsActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable com.nd.android.slp.doubleteacher.OnlineTeacherTabsActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        com.nd.android.slp.doubleteacher.OnlineTeacherTabsActivity activity = mActivity;
        // A null activity clears the listener. Otherwise the reference calls the handler of the
        // activity present at bind time.
        tvSearchMore.setOnClickListener(activity == null ? null : activity::onClickSearchMore);
    }

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1. A value of 0 means no bind is
     * pending.
     */
    private long mDirtyFlags = -1L;
}
