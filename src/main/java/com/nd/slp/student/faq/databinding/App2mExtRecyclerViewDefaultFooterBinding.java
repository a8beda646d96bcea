/*
 * Wraps a footer layout that has only a root view and no variables, observed fields or child
 * stubs. Construction maps the root, clears its tag and schedules one rebind. That rebind only
 * resets the dirty flags, so the binding mainly supplies the inflate and bind entry points with
 * their tag check.
 */
package com.nd.slp.student.faq.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.faq.R;

public class App2mExtRecyclerViewDefaultFooterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view ids are looked up, so mapBindings runs with a count of 1 and binds only the root in
     * slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final LinearLayout mRootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public App2mExtRecyclerViewDefaultFooterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single dirty bit stays set from construction until the first executeBindings, so
            // hasPendingBindings reports true until then.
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

    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor reserves zero observed-field slots, so nothing triggers a rebind from
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock is the whole rebind, since there are no views to
        // update.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static App2mExtRecyclerViewDefaultFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static App2mExtRecyclerViewDefaultFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with the footer layout, attaching under root only when
        // attachToRoot is true.
        return (App2mExtRecyclerViewDefaultFooterBinding)android.databinding.DataBindingUtil.<App2mExtRecyclerViewDefaultFooterBinding>inflate(inflater, R.layout.app2m_ext_recycler_view_default_footer, root, attachToRoot, bindingComponent);
    }

    public static App2mExtRecyclerViewDefaultFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static App2mExtRecyclerViewDefaultFooterBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and validates the result through bind.
        return bind(inflater.inflate(R.layout.app2m_ext_recycler_view_default_footer, null, false), bindingComponent);
    }

    public static App2mExtRecyclerViewDefaultFooterBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static App2mExtRecyclerViewDefaultFooterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view still carries this layout's tag, and the message includes the tag
        // that was found.
        if (!"layout/app2m_ext_recycler_view_default_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new App2mExtRecyclerViewDefaultFooterBinding(bindingComponent, view);
    }
}
