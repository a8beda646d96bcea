/*
 * Concrete exam-center binding. It finds the root LinearLayout, the arrow images, the tab layout,
 * the ViewPager and the title stub, and it stores the activity variable. Two dirty flags exist,
 * flag 0 for activity and flag 1 for the whole layout. setActivity only stores the reference, so
 * only invalidateAll drives a rebind, and a rebind only runs the title stub's child binding once
 * that stub has inflated.
 */
package com.nd.slp.student.exam.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.ExamCenterActivity;
import com.nd.slp.student.exam.R;

public class SlpActivityExamCenterBindingImpl extends SlpActivityExamCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers in the bindings array, with slot 0 as the root. The constructor casts each
        // slot to its view type, so these numbers and those casts must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 1);
        sViewsWithIds.put(R.id.iv_left_arrow, 2);
        sViewsWithIds.put(R.id.iv_right_arrow, 3);
        sViewsWithIds.put(R.id.exam_center_tab, 4);
        sViewsWithIds.put(R.id.exam_center_viewpager, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpActivityExamCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SlpActivityExamCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters: tab from 4, pager from 5, left
        // arrow from 2, right arrow from 3, and the title stub from 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the title proxy attach the stub's layout as a child binding once it inflates.
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, the whole-layout flag; the activity flag stays clear.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.activity is accepted. Any other id leaves the state unchanged and returns false.
        if (BR.activity == variableId) {
            setActivity((ExamCenterActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable ExamCenterActivity Activity) {
        // No flag is set and no rebind is requested, and executeBindings never reads the activity.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Both flags are dropped at once; neither of them changes a view in this class.
            mDirtyFlags = 0;
        }
        // Runs the inflated title layout's pending bindings; before the stub inflates there is
        // nothing to run.
        if (this.titleViewStub.getBinding() != null) {
            executeBindingsOn(this.titleViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
