/*
 * Connects the phone bind/unbind layout to a BindUnbindPhoneActivity and an observable
 * BindUnbindPhoneModel. The model is registered as observed field 0, so its property changes
 * arrive in onChangeModel, which turns each listed property id into one dirty bit; setModel,
 * setActivity and invalidateAll set bits as well and request a rebind. executeBindings takes and
 * clears the bit word, calls only the model getters whose masks match, and pushes the results into
 * text, visibility and enabled state. In the other direction, text watchers on the phone and code
 * fields write edits back into the model, and three click listeners route taps to the activity.
 */
package com.nd.sdp.slp.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.slp.sdk.BR;
import com.nd.sdp.slp.sdk.R;

public class SlpSdkActivityBindUnbindPhoneBindingImpl extends SlpSdkActivityBindUnbindPhoneBinding implements com.nd.sdp.slp.sdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the two stubs need fixed slots, 9 and 10; slots 0 to 8 are views found by their
        // binding tags.
        sViewsWithIds.put(R.id.title_view_stub, 9);
        sViewsWithIds.put(R.id.state_view_stub, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Top reminder text; both its text and its visibility come from the model.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.Button mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Source ids do not follow the field names: mCallback12 is 1 (send SMS, on mboundView4),
     * mCallback13 is 2 (bind or unbind, on mboundView7) and mCallback14 is 3 (bind mail, on
     * btBindMail).
     */
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback12;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener bindPhoneNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on each text change of the phone field once its watcher is installed, and copies
        // the text into model.setBindPhoneNum; with no model the edit is not stored.
        // TextViewBindingAdapter.setText leaves a field alone when its text is unchanged, so a
        // later rebind does not echo the same value back.
        @Override
        public void onChange() {
            // Inverse of model.bindPhoneNum
            //         is model.setBindPhoneNum((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(bindPhoneNumber);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.nd.sdp.slp.sdk.vm.BindUnbindPhoneModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setBindPhoneNum(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same write-back for the SMS code field, into setBindSmsCode.
     */
    private androidx.databinding.InverseBindingListener bindSmsCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.bindSmsCode
            //         is model.setBindSmsCode((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(bindSmsCode);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.nd.sdp.slp.sdk.vm.BindUnbindPhoneModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setBindSmsCode(((java.lang.String) callbackArg_0));
            }
        }
    };

    public SlpSdkActivityBindUnbindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SlpSdkActivityBindUnbindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, id 0, for the model. Slots: 2 is the phone field, 5
        // the code field, 8 the mail button, 6 the checkbox, and 10 and 9 the state and title
        // stubs.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.CheckBox) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            );
        this.bindPhoneNumber.setTag(null);
        this.bindSmsCode.setTag(null);
        this.btBindMail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.slpCbNoRemindAgin.setTag(null);
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback13 = new com.nd.sdp.slp.sdk.generated.callback.OnClickListener(this, 2);
        mCallback14 = new com.nd.sdp.slp.sdk.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.nd.sdp.slp.sdk.generated.callback.OnClickListener(this, 1);
        // Must come after the listeners are created, since the pass it schedules installs the
        // watchers and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is bit 9, and every mask tested in executeBindings includes it, so this
                // one bit makes the next pass read every model value and update every view. The
                // assignment can drop pending bits, but bit 9 already covers them.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bit 1 from setActivity, which executeBindings never
            // tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.sdp.slp.sdk.vm.BindUnbindPhoneModel) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.sdp.slp.sdk.activity.BindUnbindPhoneActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.sdp.slp.sdk.vm.BindUnbindPhoneModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.nd.sdp.slp.sdk.activity.BindUnbindPhoneActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.sdp.slp.sdk.vm.BindUnbindPhoneModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each model property id to one dirty bit. For example, BR.sendSmsEnabled sets 0x20, so
     * the next pass runs only the 0x221 blocks: it reads isSendSmsEnabled and sets mboundView4
     * enabled. BR._all sets bit 0 and re-reads everything. Ids not listed, including the phone and
     * code text, return false and cause no rebind.
     */
    private boolean onChangeModel(com.nd.sdp.slp.sdk.vm.BindUnbindPhoneModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.topReminder) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showTopReminder) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showInvalidTip) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.sendSmsEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.showCheckBox) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.bindingButtonEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.buttonString) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears under the lock, so a bit set during the pass survives for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.getButtonString()
        java.lang.String modelButtonString = null;
        // model.isSendSmsEnabled()
        boolean modelIsSendSmsEnabled = false;
        int modelShowCheckBoxViewGONEViewVISIBLE = 0;
        int modelShowInvalidTipViewVISIBLEViewGONE = 0;
        // model.getBindSmsCode()
        java.lang.String modelBindSmsCode = null;
        // model.getBindPhoneNum()
        java.lang.String modelBindPhoneNum = null;
        // model.getTopReminder()
        java.lang.String modelTopReminder = null;
        // model
        com.nd.sdp.slp.sdk.vm.BindUnbindPhoneModel model = mModel;
        // model.isShowCheckBox()
        boolean modelShowCheckBox = false;
        // model.isBindingButtonEnabled()
        boolean modelIsBindingButtonEnabled = false;
        // activity
        com.nd.sdp.slp.sdk.activity.BindUnbindPhoneActivity activity = mActivity;
        int modelShowTopReminderViewVISIBLEViewGONE = 0;

        // 0x3fd is bits 0 to 9 without bit 1, so a change of activity alone calls no model getter.
        if ((dirtyFlags & 0x3fdL) != 0) {


            // Each mask combines bit 0 (model), bit 9 (full invalidation) and one property bit;
            // 0x301 adds bit 8, buttonString.
            if ((dirtyFlags & 0x301L) != 0) {
                    if (model != null) {
                        // read model.getButtonString()
                        modelButtonString = model.getButtonString();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                    if (model != null) {
                        // read model.isSendSmsEnabled()
                        modelIsSendSmsEnabled = model.isSendSmsEnabled();
                    }
            }
            // 0x201 has no property bit, so the two field texts are re-read only for a new model,
            // BR._all or a full invalidation, never for a single-property notification.
            if ((dirtyFlags & 0x201L) != 0) {

                    if (model != null) {
                        // read model.getBindSmsCode()
                        modelBindSmsCode = model.getBindSmsCode();
                        // read model.getBindPhoneNum()
                        modelBindPhoneNum = model.getBindPhoneNum();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {

                    if (model != null) {
                        // read model.getTopReminder()
                        modelTopReminder = model.getTopReminder();
                    }
            }
            // read model.getShowTopReminder()
            if ((dirtyFlags & 0x209L) != 0) {




                // getShowTopReminder returns the visibility value itself, which goes straight to
                // setVisibility.
                if (model != null) {
                    modelShowTopReminderViewVISIBLEViewGONE = model.getShowTopReminder();
                }
                else {
                    modelShowTopReminderViewVISIBLEViewGONE = 0;
                }
            }
            // read model.isShowCheckBox()
            if ((dirtyFlags & 0x241L) != 0) {
                    // The checkbox is VISIBLE only when isShowCheckBox is true; a null model
                    // leaves the flag false, so the checkbox is GONE.
                    if (model != null) {
                        // read model.isShowCheckBox()
                        modelShowCheckBox = model.isShowCheckBox();
                    }
                if((dirtyFlags & 0x241L) != 0) {
                    if(modelShowCheckBox) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read showCheckBox ? View.VISIBLE : View.GONE
                modelShowCheckBoxViewGONEViewVISIBLE = ((modelShowCheckBox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // read model.isBindingButtonEnabled()
            if ((dirtyFlags & 0x281L) != 0) {
                    if (model != null) {
                        // read model.isBindingButtonEnabled()
                        modelIsBindingButtonEnabled = model.isBindingButtonEnabled();
                    }
            }
            // read model.getShowInvalidTip()
            if ((dirtyFlags & 0x211L) != 0) {




                // Same as the top reminder: the int reaches setVisibility unchanged, and the 0
                // used for a null model equals View.VISIBLE.
                if (model != null) {
                    modelShowInvalidTipViewVISIBLEViewGONE = model.getShowInvalidTip();
                }
                else {
                    modelShowInvalidTipViewVISIBLEViewGONE = 0;
                }
            }
        }
        // Runs before the watchers are installed below, so on the first pass the model's text
        // fills the fields without being written back.
        if ((dirtyFlags & 0x201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bindPhoneNumber, modelBindPhoneNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bindSmsCode, modelBindSmsCode);
        }
        // Bit 9 only, so watchers and listeners are installed once per full invalidation. They
        // read mModel and mActivity when they fire, so replacing either needs no reinstallation.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bindPhoneNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, bindPhoneNumberandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bindSmsCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, bindSmsCodeandroidTextAttrChanged);
            this.btBindMail.setOnClickListener(mCallback14);
            // Only this listener, id 1, passes the clicked view on, to onClickSendSms.
            this.mboundView4.setOnClickListener(mCallback12);
            this.mboundView7.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelTopReminder);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // Takes the model's int as given, so getShowTopReminder must return a View visibility
            // constant.
            this.mboundView1.setVisibility(modelShowTopReminderViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            this.mboundView3.setVisibility(modelShowInvalidTipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // Enabled state follows isSendSmsEnabled, and is false with no model.
            this.mboundView4.setEnabled(modelIsSendSmsEnabled);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.mboundView7.setEnabled(modelIsBindingButtonEnabled);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Button label from getButtonString, null with no model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelButtonString);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            this.slpCbNoRemindAgin.setVisibility(modelShowCheckBoxViewGONEViewVISIBLE);
        }
        // Runs inflated stubs only; an uninflated stub has no binding.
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
        // Dispatches on the listener id; the local names activity1 to activity3 do not match the
        // case numbers. For example, a tap on btBindMail fires mCallback14 with id 3 and calls
        // onClickBindMail. Each case copies mActivity once, so a concurrent setActivity(null)
        // cannot slip in between the check and the call.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // activity
                com.nd.sdp.slp.sdk.activity.BindUnbindPhoneActivity activity1 = mActivity;
                // activity != null

                boolean activityJavaLangObjectNull1 = false;
                // activity.onClickBindOrUnbind()



                activityJavaLangObjectNull1 = (activity1) != (null);
                if (activityJavaLangObjectNull1) {


                    activity1.onClickBindOrUnbind();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                com.nd.sdp.slp.sdk.activity.BindUnbindPhoneActivity activity3 = mActivity;
                // activity != null

                boolean activityJavaLangObjectNull3 = false;
                // activity.onClickBindMail()



                activityJavaLangObjectNull3 = (activity3) != (null);
                if (activityJavaLangObjectNull3) {


                    activity3.onClickBindMail();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // activity
                com.nd.sdp.slp.sdk.activity.BindUnbindPhoneActivity activity2 = mActivity;
                // activity != null

                boolean activityJavaLangObjectNull2 = false;
                // activity.onClickSendSms(callbackArg_0)



                activityJavaLangObjectNull2 = (activity2) != (null);
                if (activityJavaLangObjectNull2) {


                    activity2.onClickSendSms(callbackArg_0);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): activity
        flag 2 (0x4L): model.topReminder
        flag 3 (0x8L): model.showTopReminder
        flag 4 (0x10L): model.showInvalidTip
        flag 5 (0x20L): model.sendSmsEnabled
        flag 6 (0x40L): model.showCheckBox
        flag 7 (0x80L): model.bindingButtonEnabled
        flag 8 (0x100L): model.buttonString
        flag 9 (0x200L): null
        flag 10 (0x400L): model.showCheckBox is false
        flag 11 (0x800L): model.showCheckBox is true
    flag mapping end*/
}
