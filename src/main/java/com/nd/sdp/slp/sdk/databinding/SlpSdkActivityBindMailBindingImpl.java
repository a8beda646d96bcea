/*
 * Connects the mail-binding screen's layout to a BindMailActivity so that five buttons call back
 * into it. The constructor maps the view tree into a twelve-slot array and passes the typed views
 * to the superclass. It also creates five click listeners numbered 1 to 5, all of which land in
 * _internalCallbackOnClick. A dirty-flag word guarded by this object's lock records pending work:
 * invalidateAll and setActivity set bits and request a rebind. executeBindings then clears the
 * word, attaches the listeners when the full-invalidation bit is set, and runs any inflated stub
 * bindings, while clicks read the current activity at the moment of the tap.
 */
package com.nd.sdp.slp.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.slp.sdk.BR;
import com.nd.sdp.slp.sdk.R;

public class SlpSdkActivityBindMailBindingImpl extends SlpSdkActivityBindMailBinding implements com.nd.sdp.slp.sdk.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view without a binding expression a fixed slot in the bindings array, slots 6 to
     * 11; slots 0 to 5 are the views found through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_view_stub, 6);
        sViewsWithIds.put(R.id.tv_top_tips, 7);
        sViewsWithIds.put(R.id.bind_mail, 8);
        sViewsWithIds.put(R.id.tv_mail_tips, 9);
        sViewsWithIds.put(R.id.ll_after_mail_bind_content, 10);
        sViewsWithIds.put(R.id.state_view_stub, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 5, a button with no public field in the superclass, held only so it can carry listener
     * 5.
     */
    @NonNull
    private final android.widget.Button mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Each listener holds a source id that _internalCallbackOnClick switches on: mCallback16 is 1,
     * mCallback17 is 2, mCallback18 is 3, mCallback19 is 4 and mCallback20 is 5.
     */
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback20;

    public SlpSdkActivityBindMailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, covering indices 0 to 11 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SlpSdkActivityBindMailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable fields, so onFieldChange never has anything to handle. The
        // casts depend on the slot layout: 8 is the mail EditText, 1 to 4 the four action buttons,
        // 10 the content layout, 11 and 6 the state and title stubs, and 9 and 7 the two tip
        // texts.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[8]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags that mapBindings used to locate these views, now that they are
        // held in fields.
        this.btBindMail.setTag(null);
        this.btReSendMail.setTag(null);
        this.btRefresh.setTag(null);
        this.btUnbindMail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        // Lets each stub, when it inflates later, attach its own binding to this one so
        // executeBindings can drive it.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        // Associates this binding with the root view so a lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback16 = new com.nd.sdp.slp.sdk.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.nd.sdp.slp.sdk.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.nd.sdp.slp.sdk.generated.callback.OnClickListener(this, 3);
        mCallback19 = new com.nd.sdp.slp.sdk.generated.callback.OnClickListener(this, 4);
        mCallback20 = new com.nd.sdp.slp.sdk.generated.callback.OnClickListener(this, 5);
        // Must come after the listeners are created, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-invalidation bit. Plain assignment drops a pending bit 0,
                // which costs nothing because executeBindings never tests bit 0.
                mDirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bit 0 from setActivity, which executeBindings never
            // acts on.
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
            setActivity((com.nd.sdp.slp.sdk.activity.BindMailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.nd.sdp.slp.sdk.activity.BindMailActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a bit set while this pass runs
        // survives and triggers a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.activity.BindMailActivity activity = mActivity;

        // Only invalidateAll sets this bit, so the listeners are attached after construction and
        // after each full invalidation, not on setActivity.
        if ((dirtyFlags & 0b10L) != 0) {

            this.btBindMail.setOnClickListener(mCallback16);
            this.btReSendMail.setOnClickListener(mCallback18);
            this.btRefresh.setOnClickListener(mCallback17);
            this.btUnbindMail.setOnClickListener(mCallback19);
            this.mboundView5.setOnClickListener(mCallback20);
        }
        // A stub has a binding only after it inflates; until then it is skipped.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each listener in the constructor. For example, a tap on
        // btRefresh fires mCallback17 with id 2 and calls onRefreshClick. Each case copies
        // mActivity once, so a concurrent setActivity(null) cannot clear it between the null check
        // and the call; with no activity set, the tap does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.nd.sdp.slp.sdk.activity.BindMailActivity activity1 = mActivity;
                // activity != null

                boolean activityJavaLangObjectNull1 = false;
                // activity.onBindMailClick()



                activityJavaLangObjectNull1 = (activity1) != (null);
                if (activityJavaLangObjectNull1) {


                    activity1.onBindMailClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                com.nd.sdp.slp.sdk.activity.BindMailActivity activity2 = mActivity;
                // activity != null

                boolean activityJavaLangObjectNull2 = false;
                // activity.onRefreshClick()



                activityJavaLangObjectNull2 = (activity2) != (null);
                if (activityJavaLangObjectNull2) {


                    activity2.onRefreshClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                com.nd.sdp.slp.sdk.activity.BindMailActivity activity3 = mActivity;
                // activity != null

                boolean activityJavaLangObjectNull3 = false;
                // activity.onResendMailClick()



                activityJavaLangObjectNull3 = (activity3) != (null);
                if (activityJavaLangObjectNull3) {


                    activity3.onResendMailClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity
                com.nd.sdp.slp.sdk.activity.BindMailActivity activity4 = mActivity;
                // activity != null

                boolean activityJavaLangObjectNull4 = false;
                // activity.onUnbindClick()



                activityJavaLangObjectNull4 = (activity4) != (null);
                if (activityJavaLangObjectNull4) {


                    activity4.onUnbindClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // activity
                com.nd.sdp.slp.sdk.activity.BindMailActivity activity5 = mActivity;
                // activity != null

                boolean activityJavaLangObjectNull5 = false;
                // activity.backToBindPhone()



                activityJavaLangObjectNull5 = (activity5) != (null);
                if (activityJavaLangObjectNull5) {


                    activity5.backToBindPhone();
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
