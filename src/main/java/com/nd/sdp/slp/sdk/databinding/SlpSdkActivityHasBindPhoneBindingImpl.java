/*
 * Binds the bound-phone layout. The constructor maps five views into an index array, keeps the
 * root, a TextView and two Buttons, wraps the title stub, builds two click listeners and ends with
 * invalidateAll. Setters OR a bit into mDirtyFlags under a lock and request a rebind.
 * executeBindings then takes and clears the bits, sets the text when the phone string or the
 * full-refresh bit is dirty, and attaches both listeners only on a full refresh. Each listener
 * carries a source id, and _internalCallbackOnClick uses that id to choose which activity method
 * to call.
 */
package com.nd.sdp.slp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.BR;
import com.nd.sdp.slp.sdk.R;

public class SlpSdkActivityHasBindPhoneBindingImpl extends SlpSdkActivityHasBindPhoneBinding implements com.nd.sdp.slp.sdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the stub is found by id, in slot 4. Slots 0 to 3 hold the root, the text view and
        // the two buttons.
        sViewsWithIds.put(R.id.title_view_stub, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public SlpSdkActivityHasBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the bindings array size, one more than the highest slot used, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SlpSdkActivityHasBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[4])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.titleViewStub.setContainingBinding(this);

        setRootTag(root);
        // listeners
        mCallback1 = new com.nd.sdp.slp.sdk.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.nd.sdp.slp.sdk.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-refresh bit 0x4. Because the mask 0x6 in executeBindings
                // includes it, the first pass sets the text as well as the listeners.
                mDirtyFlags = 0x4L;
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
        // An unknown variable id returns false and leaves all state unchanged.
        if (BR.activity == variableId) {
            setActivity((com.nd.sdp.slp.sdk.activity.HasBindPhoneActivity) variable);
        }
        else if (BR.maskPhoneNum == variableId) {
            setMaskPhoneNum((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.nd.sdp.slp.sdk.activity.HasBindPhoneActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // executeBindings never tests bit 0x1. Clicks read mActivity directly, so no view work
            // follows from this setter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    public void setMaskPhoneNum(@Nullable String MaskPhoneNum) {
        this.mMaskPhoneNum = MaskPhoneNum;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x6, so the next pass rewrites the text view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.maskPhoneNum);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a setter running mid-pass re-dirties the flags
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.activity.HasBindPhoneActivity activity = mActivity;
        java.lang.String maskPhoneNum = mMaskPhoneNum;
        // Example: after only setMaskPhoneNum the flags are 0x2. 0x2 & 0x6 is nonzero, so the text
        // updates, while 0x2 & 0x4 is zero, so the listeners are left alone.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, maskPhoneNum);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        // The stub's binding exists only after inflation. Until then nothing is refreshed here.
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // activity
        com.nd.sdp.slp.sdk.activity.HasBindPhoneActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // A source id other than 1 or 2 matches no case, and the click is ignored.
        switch(sourceId) {
            case 1: {

                // With a null activity, for example before setActivity runs, the click does
                // nothing.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickRebind(view);
                }
                break;
            }
            case 2: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickUnbind(view);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): maskPhoneNum
        flag 2 (0x4L): null
    flag mapping end*/
}
