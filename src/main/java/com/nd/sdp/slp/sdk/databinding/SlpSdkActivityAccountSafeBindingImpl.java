/*
 * Implements the account-safe screen binding. It takes the views found in the inflated layout,
 * attaches click listeners to five rows, sets the visibility of two views from the activity, and
 * runs the bindings of layouts later inflated from the two stubs. Setting the activity or
 * invalidating marks bits in mDirtyFlags and requests a rebind; executeBindings then reads and
 * clears those bits to decide what to refresh. Each click listener carries a numeric source id,
 * and _internalCallbackOnClick switches on that id to call the matching activity method.
 */
package com.nd.sdp.slp.sdk.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.BR;
import com.nd.sdp.slp.sdk.R;

public class SlpSdkActivityAccountSafeBindingImpl extends SlpSdkActivityAccountSafeBinding implements com.nd.sdp.slp.sdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The two stubs are found by id rather than by binding tag, so they get the fixed array
        // slots 7 and 8, after the seven bound views in slots 0 to 6.
        sViewsWithIds.put(R.id.title_view_stub, 7);
        sViewsWithIds.put(R.id.state_view_stub, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    public SlpSdkActivityAccountSafeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots to hold those seven views plus the two stubs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SlpSdkActivityAccountSafeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, which matches onFieldChange always returning false;
        // slot 8 becomes the state stub and slot 7 the title stub.
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[8])
            , new ViewStubProxy((ViewStub) bindings[7])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback7 = new com.nd.sdp.slp.sdk.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.nd.sdp.slp.sdk.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.nd.sdp.slp.sdk.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.nd.sdp.slp.sdk.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.nd.sdp.slp.sdk.generated.callback.OnClickListener(this, 2);
        // Forces a first full binding pass, so listeners and visibility are applied before the
        // screen is used.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the 0x2 bit replaces any pending bits; it still
                // passes the 0x3 checks, so the activity-based visibility is recomputed as well.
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
        // Only the activity variable id is handled; any other id returns false and changes
        // nothing, and a value of the wrong type throws ClassCastException.
        if (BR.activity == variableId) {
            setActivity((com.nd.sdp.slp.sdk.activity.AccountSafeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.nd.sdp.slp.sdk.activity.AccountSafeActivity Activity) {
        // The field is written before the flag so the next pass reads the new activity; ORing 0x1
        // keeps a pending 0x2 full-refresh bit.
        this.mActivity = Activity;
        synchronized(this) {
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
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // marks the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults to 0, which is View.VISIBLE, so with no activity set the two views below are
        // shown.
        int activityGetParentManagerVisibleJavaLangObjectNullViewGONEViewVISIBLE = 0;
        com.nd.sdp.slp.sdk.activity.AccountSafeActivity activity = mActivity;

        // Runs when the activity changed (0x1) or on a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (activity != null) {
                    // read activity.getParentManagerVisible()
                    activityGetParentManagerVisibleJavaLangObjectNullViewGONEViewVISIBLE = activity.getParentManagerVisible();
                }
        }
        // Listeners are set only on a full refresh, because they read mActivity at click time and
        // do not capture it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback3);
            this.mboundView2.setOnClickListener(mCallback4);
            this.mboundView3.setOnClickListener(mCallback5);
            this.mboundView5.setOnClickListener(mCallback6);
            this.mboundView6.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Row 3, the parent-manager row, and view 4 share the single visibility value taken
            // from getParentManagerVisible.
            this.mboundView3.setVisibility(activityGetParentManagerVisibleJavaLangObjectNullViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(activityGetParentManagerVisibleJavaLangObjectNullViewGONEViewVISIBLE);
        }
        // Runs pending bindings of any layout already inflated from a stub; a stub that is not yet
        // inflated has no binding and is skipped.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    /**
     * Reads mActivity once into a local, so the null check and the call use the same object; a
     * click before any activity is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.nd.sdp.slp.sdk.activity.AccountSafeActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        switch(sourceId) {
            // Id 5 comes from the last row, mboundView6.
            case 5: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onThirdAccountClick();
                }
                break;
            }
            // Id 3 comes from mboundView3, the row whose visibility follows
            // getParentManagerVisible.
            case 3: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onParentManagerClick();
                }
                break;
            }
            // Id 4 comes from mboundView5.
            case 4: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onCloseAccountClick();
                }
                break;
            }
            // Id 1 comes from mboundView1.
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onModifyPasswordClick();
                }
                break;
            }
            // Id 2 comes from mboundView2.
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onBindPhoneClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
