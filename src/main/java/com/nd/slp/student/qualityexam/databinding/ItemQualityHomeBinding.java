/*
 * Binds the list item layout that has a RelativeLayout root and a title TextView. The layout has
 * no variables and observes nothing, so setVariable and onFieldChange always return false.
 * executeBindings only clears the dirty flags. Callers use the public view fields directly, and
 * the view objects come from the static inflate or bind factories after a tag check.
 */
package com.nd.slp.student.qualityexam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.player.R;
import com.nd.sdp.imapp.fix.Hack;

@SuppressWarnings("unchecked")
public class ItemQualityHomeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title is slot 1 and its id comes from the com.nd.player R class. Slot 0, the root,
        // is found by its tag instead of an id.
        sViewsWithIds.put(R.id.title, 1);
    }

    // views
    public final RelativeLayout rlItem;
    public final TextView title;

    private long mDirtyFlags = -1L;

    public ItemQualityHomeBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable objects are tracked, which fits an onFieldChange that never
        // reports a change.
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and the title at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rlItem = (RelativeLayout) bindings[0];
        this.rlItem.setTag(null);
        this.title = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
        if (Boolean.FALSE){System.out.println(Hack.class);}
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses, and it just marks the binding as needing a
            // pass.
            mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags makes hasPendingBindings return false after a pass. There are no view
        // values to apply.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ItemQualityHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemQualityHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout resource comes from the com.nd.slp.student.exam R class.
        return (ItemQualityHomeBinding)DataBindingUtil.<ItemQualityHomeBinding>inflate(inflater, com.nd.slp.student.exam.R.layout.item_quality_home, root, attachToRoot, bindingComponent);
    }
    public static ItemQualityHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemQualityHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent so that bind receives the item's own root view.
        return bind(inflater.inflate(com.nd.slp.student.exam.R.layout.item_quality_home, null, false), bindingComponent);
    }
    public static ItemQualityHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemQualityHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/item_quality_home_0". Any other tag, null included,
        // throws a RuntimeException.
        if (!"layout/item_quality_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQualityHomeBinding(bindingComponent, view);
    }
}
