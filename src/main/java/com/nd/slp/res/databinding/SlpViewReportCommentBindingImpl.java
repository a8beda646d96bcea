/*
 * Wires three menu rows to methods on ResourceDetailActivity. executeBindings gives each row a
 * generated OnClickListener with source id 1, 2 or 3, and _internalCallbackOnClick reads the
 * current activity and dispatches on that id. Because the activity is read at click time,
 * setActivity takes effect for listeners that already exist, although it still schedules a rebind
 * that recreates them.
 */
package com.nd.slp.res.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

/**
 * Binds the slp_view_report_comment layout.
 */
public class SlpViewReportCommentBindingImpl extends SlpViewReportCommentBinding
        implements com.nd.slp.res.generated.callback.OnClickListener.Listener {

    /**
     * Puts the recommend container into slot 1, which the constructor hands to the base type.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.slp_res_report_commend_recommend_ll, 1);
    }

    // The menu rows: 2 rates the resource, 3 reports it, 4 (in the teachers' row) recommends it.
    private final View mboundView2;
    private final View mboundView3;
    private final View mboundView4;

    /**
     * Starts at -1 so the first pass installs the listeners.
     */
    private long mDirtyFlags = -1;

    public SlpViewReportCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root, the container, and the three menu rows at indexes 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SlpViewReportCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; the activity changes only through setActivity.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1]);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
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
    public boolean setVariable(int variableId, Object variable) {
        if (BR.activity == variableId) {
            setActivity((com.nd.slp.res.ResourceDetailActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setActivity(com.nd.slp.res.ResourceDetailActivity activity) {
        this.mActivity = activity;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock, so the check below works on a snapshot even if
            // invalidateAll runs at the same time.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are rebuilt only when something was dirty. Since onFieldChange returns false,
        // after the first pass only invalidateAll, through setActivity, makes the flags non-zero.
        if (dirtyFlags != 0) {
            this.mboundView2.setOnClickListener(new com.nd.slp.res.generated.callback.OnClickListener(this, 1));
            this.mboundView3.setOnClickListener(new com.nd.slp.res.generated.callback.OnClickListener(this, 2));
            this.mboundView4.setOnClickListener(new com.nd.slp.res.generated.callback.OnClickListener(this, 3));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        com.nd.slp.res.ResourceDetailActivity activity = mActivity;
        // A click before setActivity, or after it was set to null, does nothing.
        if (activity == null) {
            return;
        }
        // Source ids 1 to 3 match the ids given in executeBindings; any other id falls through
        // with no action.
        switch (sourceId) {
            case 1:
                activity.onClickCommonItem();
                break;
            case 2:
                activity.onClickReportItem();
                break;
            case 3:
                activity.onClickRecommendItem();
                break;
        }
    }
}
