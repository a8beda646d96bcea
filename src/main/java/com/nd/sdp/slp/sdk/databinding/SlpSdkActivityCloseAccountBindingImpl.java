/*
 * Binds the close-account layout. The constructor maps the layout's views into an index array,
 * keeps the root LinearLayout and one TextView, wraps the two stubs, and ends with invalidateAll
 * so that a first binding pass is scheduled. The shared state is mDirtyFlags, guarded by
 * synchronized(this). invalidateAll and the setter write bits into it, and executeBindings takes
 * and clears them, then applies only the parts they mark. The TextView's click listener routes
 * back into _internalCallbackOnClick, which finishes the activity when one is set.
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

public class SlpSdkActivityCloseAccountBindingImpl extends SlpSdkActivityCloseAccountBinding implements com.nd.sdp.slp.sdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 2 to 5 are the views found by id.
        // Slots 0 and 1, which are not listed here, hold the root layout and the clickable text
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_account_content1, 2);
        sViewsWithIds.put(R.id.close_account_content2, 3);
        sViewsWithIds.put(R.id.state_view_stub, 4);
        sViewsWithIds.put(R.id.title_view_stub, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public SlpSdkActivityCloseAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the bindings array and must exceed the highest slot used, which is
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SlpSdkActivityCloseAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[4])
            , new ViewStubProxy((ViewStub) bindings[5])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Links the stub to this binding, so that once the stub inflates, executeBindings can push
        // passes into its content's binding.
        this.stateViewStub.setContainingBinding(this);

        this.titleViewStub.setContainingBinding(this);

        setRootTag(root);
        // listeners
        mCallback11 = new com.nd.sdp.slp.sdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the bit that attaches the click listener, and
                // any pending 0x1 is dropped, which is harmless because executeBindings never
                // tests 0x1.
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
            setActivity((com.nd.sdp.slp.sdk.activity.CloseAccountActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.nd.sdp.slp.sdk.activity.CloseAccountActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 triggers no work in executeBindings, because the click handler reads
            // mActivity at click time rather than at binding time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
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
            // Copies and clears the flags under the lock. A setter that runs during this pass then
            // re-dirties the flags and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.activity.CloseAccountActivity activity = mActivity;
        // Example: after construction the flags are 0x2, so the listener is attached on the first
        // pass. After only setActivity the flags are 0x1, 0x1 & 0x2 is 0, and this step is
        // skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback11);
        }
        // The stub's binding exists only after the stub is inflated. Until then there is nothing
        // to refresh.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // activity
        com.nd.sdp.slp.sdk.activity.CloseAccountActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // A click can arrive before setActivity runs or after the activity is set to null. In that
        // case the click does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {



            activity.finish();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
