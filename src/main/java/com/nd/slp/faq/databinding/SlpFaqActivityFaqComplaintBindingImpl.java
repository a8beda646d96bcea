/*
 * Keeps the complaint screen's two edit texts and the view model's content and phone fields in
 * step both ways. Each executeBindings pass registers both observable fields, writes their values
 * into the views and installs text watchers, and the watchers write typed text back into the
 * fields. A field change reaches onFieldChange, which sets the single dirty bit and so leads to
 * another full pass. Replacing the view model through setVariable runs invalidateAll, which
 * rebinds both views to the new fields.
 */
package com.nd.slp.faq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.teacher.vm.FaqComplaintViewModel;

/**
 * Binds the slp_faq_activity_faq_complaint layout: the complaint's content and phone edit texts
 * both ways to the view model's content and phone; the screen's code fills the other views.
 */
public class SlpFaqActivityFaqComplaintBindingImpl extends SlpFaqActivityFaqComplaintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    @NonNull
    private final EditText mboundView2;
    @Nullable
    private FaqComplaintViewModel mViewModel;

    /**
     * Called after each edit of mboundView1; with no view model set, the typed text is not stored
     * anywhere else.
     */
    private final InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mViewModel != null) {
                mViewModel.content.set(TextViewBindingAdapter.getTextString(mboundView1));
            }
        }
    };
    private final InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mViewModel != null) {
                mViewModel.phone.set(TextViewBindingAdapter.getTextString(mboundView2));
            }
        }
    };

    public SlpFaqActivityFaqComplaintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root and the two edit texts, found by layout tags because no view is listed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SlpFaqActivityFaqComplaintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, one for each registration slot used in executeBindings.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // Stored without a property notification; invalidateAll schedules the rebind instead.
            this.mViewModel = (FaqComplaintViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class schedule a rebind for any watched field's change.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        FaqComplaintViewModel viewModel = mViewModel;
        ObservableField<String> content = viewModel != null ? viewModel.content : null;
        ObservableField<String> phone = viewModel != null ? viewModel.phone : null;
        // A null field clears the slot's earlier registration, so a replaced view model stops
        // triggering rebinds.
        updateRegistration(0, content);
        updateRegistration(1, phone);
        // An unchanged text is not set again, so typing into the content box, which updates
        // content and rebinds, leaves the cursor and text as they are.
        TextViewBindingAdapter.setText(mboundView1, content != null ? content.get() : null);
        TextViewBindingAdapter.setText(mboundView2, phone != null ? phone.get() : null);
        // Each pass replaces the earlier watcher rather than stacking a new one, so one edit
        // writes back once.
        TextViewBindingAdapter.setTextWatcher(mboundView1, null, null, null, mboundView1androidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(mboundView2, null, null, null, mboundView2androidTextAttrChanged);
    }

    private long mDirtyFlags = -1L;
}
