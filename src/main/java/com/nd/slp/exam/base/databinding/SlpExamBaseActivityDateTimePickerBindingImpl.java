/*
 * Implements the date and time picker binding. It maps the inflated views into fields, sends
 * clicks on two text views to the bound activity, and tracks pending work with bit flags. The
 * constructor resolves views through mapBindings, creates two numbered click callbacks and calls
 * invalidateAll, which schedules executeBindings. That pass attaches the callbacks, and
 * _internalCallbackOnClick reads the current activity at click time, so changing the activity
 * later needs no new listeners.
 */
package com.nd.slp.exam.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.exam.base.BR;
import com.nd.slp.exam.base.R;

public class SlpExamBaseActivityDateTimePickerBindingImpl extends SlpExamBaseActivityDateTimePickerBinding implements com.nd.slp.exam.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 hold views with ids. Slots 0 to 2 hold the root and the two text views
        // without ids, which makes the six entries passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 3);
        sViewsWithIds.put(R.id.date_picker, 4);
        sViewsWithIds.put(R.id.time_picker, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public SlpExamBaseActivityDateTimePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SlpExamBaseActivityDateTimePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.DatePicker) bindings[4]
            , (android.widget.TimePicker) bindings[5]
            , new ViewStubProxy((android.view.ViewStub) bindings[3])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Links the stub to this binding so that its own binding, once the stub is inflated, can
        // be refreshed from executeBindings.
        this.titleViewStub.setContainingBinding(this);

        setRootTag(root);
        // listeners
        mCallback1 = new com.nd.slp.exam.base.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.nd.slp.exam.base.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with flag 0x2, the full-rebind flag; executeBindings attaches the
     * click listeners only when this bit is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only BR.activity is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.nd.slp.exam.base.DateTimePickerActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets flag 0x1 and requests a rebind. executeBindings needs no work for this flag because the
     * callbacks read mActivity when they fire.
     */
    @Override
    public void setActivity(@Nullable com.nd.slp.exam.base.DateTimePickerActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    /**
     * Copies and clears the flags under the lock, so changes made while binding stay pending for
     * the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.nd.slp.exam.base.DateTimePickerActivity activity = mActivity;
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        // The stub has a binding only after it has been inflated; from then on, each pass
        // refreshes it.
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.nd.slp.exam.base.DateTimePickerActivity activity = mActivity;
        boolean activityJavaLangObjectNull = false;



        // Source 1 is the first text view and calls onClickCancel; source 2 is the second and
        // calls onClickOk. With no activity set, a click does nothing.
        switch(sourceId) {
        case 1: {
            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {


                activity.onClickCancel(callbackArg_0);
            }
            break;
        }
        case 2: {
            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {


                activity.onClickOk(callbackArg_0);
            }
            break;
        }
        }
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

// dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
/* flag mapping
    flag 0 (0x1L): activity
    flag 1 (0x2L): null
    flag mapping end*/
}
