/*
 * Connects the slp_faq_activity_faq_center_teacher layout to its binding: the constructor finds
 * the root, the search view, the tab row and the view pager, and hands the last three to the base
 * class. setViewModel stores the view model, sets bit 0x1, notifies observers of viewModel and
 * asks for a rebind. executeBindings only clears the bits, so no view takes a value from the view
 * model.
 */
package com.nd.slp.faq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;
import com.nd.sdp.slp.sdk.binding.view.SlpSearchView;
import com.nd.slp.faq.teacher.vm.FaqCenterViewModel;
import com.nd.slp.exam.teacher.widget.slidingtabs.SlidingTabLayout;

/**
 * Binds the slp_faq_activity_faq_center_teacher layout: resolves its views by id; the screen's code fills them.
 */
public class SlpFaqActivityFaqCenterTeacherBindingImpl extends SlpFaqActivityFaqCenterTeacherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are cast in this same order in the constructor; slot 0 is the root.
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.stl_tab, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpFaqActivityFaqCenterTeacherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SlpFaqActivityFaqCenterTeacherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since no observable is watched.
        super(bindingComponent, root, 0
            , (SlpSearchView) bindings[1]
            , (SlidingTabLayout) bindings[2]
            , (ViewPager) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks everything dirty; 0x1 is the view model's bit.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any other id returns false, since viewModel is this layout's only variable.
        if (BR.viewModel == variableId) {
            setViewModel((FaqCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FaqCenterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = -1L;
}
