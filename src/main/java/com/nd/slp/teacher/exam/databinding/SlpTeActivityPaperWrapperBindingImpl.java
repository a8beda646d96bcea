/*
 * Concrete binding for the paper wrapper layout; it only locates views. The static id table gives
 * nine views their slots, the root FrameLayout takes slot 0, and the constructor hands all ten to
 * the parent. No observable is watched, so executeBindings only clears the dirty flags and
 * setActivity only stores its argument.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.teacher.exam.BR;
import com.nd.slp.teacher.exam.R;

public class SlpTeActivityPaperWrapperBindingImpl extends SlpTeActivityPaperWrapperBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, so mapBindings places tv_go_test at
        // index 1 and the rest in order up to viewpager at 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_go_test, 1);
        sViewsWithIds.put(R.id.iv_left_arrow, 2);
        sViewsWithIds.put(R.id.iv_right_arrow, 3);
        sViewsWithIds.put(R.id.stl_tab, 4);
        sViewsWithIds.put(R.id.search_filter_layout, 5);
        sViewsWithIds.put(R.id.search_view, 6);
        sViewsWithIds.put(R.id.ll_filter_flag, 7);
        sViewsWithIds.put(R.id.tv_filter, 8);
        sViewsWithIds.put(R.id.viewpager, 9);
    }
    private long mDirtyFlags = -1L;

    public SlpTeActivityPaperWrapperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at index 0 plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SlpTeActivityPaperWrapperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable registration is ever made; the casts below must
        // match the slot numbers in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.nd.sdp.slp.sdk.binding.view.SlpSearchView) bindings[6]
            , (com.nd.slp.exam.teacher.widget.slidingtabs.SlidingTabLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        // Only the root was found by binding tag; the other views were found by id.
        this.flContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since no expression in this layout needs finer tracking.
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
        if (BR.activity == variableId) {
            setActivity((com.nd.slp.exam.teacher.activity.PaperWrapperActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.nd.slp.exam.teacher.activity.PaperWrapperActivity Activity) {
        // Stores the activity without setting a dirty bit or requesting a rebind; executeBindings
        // reads no variable.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so no change ever calls for a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
