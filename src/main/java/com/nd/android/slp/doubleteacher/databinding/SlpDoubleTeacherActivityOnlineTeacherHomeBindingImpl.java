/*
 * Concrete binding for the online teacher home layout. The constructor maps views by id into an
 * array, passes them to the abstract parent and marks everything dirty so the first bind runs.
 * setActivity and setVariable store the activity and schedule a rebind. executeBindings then
 * points the three click listeners at the activity's handlers. One dirty bit covers the only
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
 * Binding of slp_double_teacher_activity_online_teacher_home: the entries to tutorship and the live classroom, and the back button; each click calls the activity's handler.
 */
public class SlpDoubleTeacherActivityOnlineTeacherHomeBindingImpl extends SlpDoubleTeacherActivityOnlineTeacherHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. Slot 0 is the root LinearLayout, which
        // is why mapBindings is asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ibtn_back, 1);
        sViewsWithIds.put(R.id.ll_live_classroom, 2);
        sViewsWithIds.put(R.id.ll_tutor_ship, 3);
        sViewsWithIds.put(R.id.state_view_stub, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpDoubleTeacherActivityOnlineTeacherHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SlpDoubleTeacherActivityOnlineTeacherHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
        );
        // Ties the stub's proxy to this binding so the view it inflates later belongs to it.
        this.stateViewStub.setContainingBinding(this);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then marks the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first executeBindings runs even before any activity is set.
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
        // Only the activity variable belongs to this layout. Any other id returns false, so the
        // caller knows the value was not applied.
        if (BR.activity == variableId) {
            setActivity((com.nd.android.slp.doubleteacher.OnlineTeacherHomeActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable com.nd.android.slp.doubleteacher.OnlineTeacherHomeActivity activity) {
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
        com.nd.android.slp.doubleteacher.OnlineTeacherHomeActivity activity = mActivity;
        // Each method reference is taken from the activity present at bind time. A null activity
        // clears all three listeners, and only a later setActivity restores the clicks.
        ibtnBack.setOnClickListener(activity == null ? null : activity::onClickBack);
        llTutorShip.setOnClickListener(activity == null ? null : activity::onClickTutorship);
        llLiveClassroom.setOnClickListener(activity == null ? null : activity::onClickLiveClassroom);
    }

    /**
     * Holds -1 until invalidateAll in the constructor sets it to 1. A value of 0 means no bind is
     * pending.
     */
    private long mDirtyFlags = -1L;
}
