/*
 * Keeps the views of a login layout in step with a HistoryLoginViewModel held in mVm. Each
 * observable the model exposes is registered under a local field id from 0 to 13; a change to one
 * sets a matching bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits, reads only the model values whose bits are set, and pushes them into the views, the
 * included agreement binding and the toolbar ViewStub. Text typed into three text views flows back
 * into the model's ObservableFields through inverse listeners, and clicks on four views reach the
 * model through one shared callback keyed by a source id. The constructor calls invalidateAll, so
 * the first pass binds every view.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import com.nd.sdp.uc.nduc.BR;

/**
 * Implements the click-callback Listener so that the four OnClickListener instances built in the
 * constructor route back into _internalCallbackOnClick with their source ids.
 */
public class NducFragmentHistoryLoginBindingImpl extends NducFragmentHistoryLoginBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one included layout: slot 0, the root, holds the agreement layout, whose
     * binding is stored at index 11 of the 15-slot bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"nduc_module_agreement"},
            new int[] {11},
            new int[] {com.nd.sdp.uc.nduc.R.layout.nduc_module_agreement});
        // Maps view ids that carry no binding expression to their slots, so mapBindings can still
        // find them: the toolbar stub at 1, the two guidelines at 12 and 13, and a plain view at
        // 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.vs_toolbar, 1);
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.gl_start, 12);
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.gl_end, 13);
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.v_input_top, 14);
    }
    /**
     * Root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    /**
     * Image at slot 7; its drawable, visibility and click all follow the model's biometric values.
     */
    private final android.widget.ImageView mBiometricImage;
    /**
     * Click listeners, each built once in the constructor with a fixed source id and attached to
     * its view only on a full invalidate.
     */
    private final View.OnClickListener mForgetPasswordClickListener;
    private final View.OnClickListener mCompleteClickListener;
    private final View.OnClickListener mBiometricClickListener;
    private final View.OnClickListener mSwitchClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPwd1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.passwordVp.textString.get()
            //         is vm.passwordVp.textString.set((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd1);
            // localize variables for thread safety
            // vm.passwordVp
            com.nd.sdp.uc.nduc.bean.CommonViewParams vmPasswordVp = null;
            // vm.passwordVp != null
            boolean vmPasswordVpJavaLangObjectNull = false;
            // vm.passwordVp.textString
            androidx.databinding.ObservableField<java.lang.String> vmPasswordVpTextString = null;
            // vm.passwordVp.textString != null
            boolean vmPasswordVpTextStringJavaLangObjectNull = false;
            // vm
            com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel vm = mVm;



            vmPasswordVpJavaLangObjectNull = (vm) != (null);
            if (vmPasswordVpJavaLangObjectNull) {


                vmPasswordVp = vm.getPasswordVp();

                vmPasswordVpTextStringJavaLangObjectNull = (vmPasswordVp) != (null);
                if (vmPasswordVpTextStringJavaLangObjectNull) {


                    vmPasswordVpTextString = vmPasswordVp.getTextString();

                    vmPasswordVpTextStringJavaLangObjectNull = (vmPasswordVpTextString) != (null);
                    if (vmPasswordVpTextStringJavaLangObjectNull) {




                        // Setting the field notifies this binding through local field id 11, which
                        // marks bit 0x800 and schedules etPwd1's text to be set again from the
                        // model on the next pass.
                        vmPasswordVpTextString.set(((java.lang.String) text));
                    }
                }
            }
        }
    };
    /**
     * Same chain for textView1, writing into vm.accountInputVp.textString; that field is
     * registered as local id 4, so the write marks bit 0x10.
     */
    private androidx.databinding.InverseBindingListener textView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.accountInputVp.textString.get()
            //         is vm.accountInputVp.textString.set((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView1);
            // localize variables for thread safety
            // vm.accountInputVp.textString
            androidx.databinding.ObservableField<java.lang.String> vmAccountInputVpTextString = null;
            // vm.accountInputVp != null
            boolean vmAccountInputVpJavaLangObjectNull = false;
            // vm.accountInputVp
            com.nd.sdp.uc.nduc.bean.CommonViewParams vmAccountInputVp = null;
            // vm.accountInputVp.textString != null
            boolean vmAccountInputVpTextStringJavaLangObjectNull = false;
            // vm
            com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel vm = mVm;



            vmAccountInputVpJavaLangObjectNull = (vm) != (null);
            if (vmAccountInputVpJavaLangObjectNull) {


                vmAccountInputVp = vm.getAccountInputVp();

                vmAccountInputVpTextStringJavaLangObjectNull = (vmAccountInputVp) != (null);
                if (vmAccountInputVpTextStringJavaLangObjectNull) {


                    vmAccountInputVpTextString = vmAccountInputVp.getTextString();

                    vmAccountInputVpTextStringJavaLangObjectNull = (vmAccountInputVpTextString) != (null);
                    if (vmAccountInputVpTextStringJavaLangObjectNull) {




                        vmAccountInputVpTextString.set(((java.lang.String) text));
                    }
                }
            }
        }
    };
    /**
     * Same chain for textView2, writing into vm.orgNameVp.textString, which is registered as local
     * id 10, so the write marks bit 0x400.
     */
    private androidx.databinding.InverseBindingListener textView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.orgNameVp.textString.get()
            //         is vm.orgNameVp.textString.set((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView2);
            // localize variables for thread safety
            // vm.orgNameVp.textString
            androidx.databinding.ObservableField<java.lang.String> vmOrgNameVpTextString = null;
            // vm
            com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel vm = mVm;
            // vm.orgNameVp != null
            boolean vmOrgNameVpJavaLangObjectNull = false;
            // vm.orgNameVp.textString != null
            boolean vmOrgNameVpTextStringJavaLangObjectNull = false;
            // vm.orgNameVp
            com.nd.sdp.uc.nduc.bean.CommonViewParams vmOrgNameVp = null;



            vmOrgNameVpJavaLangObjectNull = (vm) != (null);
            if (vmOrgNameVpJavaLangObjectNull) {


                vmOrgNameVp = vm.getOrgNameVp();

                vmOrgNameVpTextStringJavaLangObjectNull = (vmOrgNameVp) != (null);
                if (vmOrgNameVpTextStringJavaLangObjectNull) {


                    vmOrgNameVpTextString = vmOrgNameVp.getTextString();

                    vmOrgNameVpTextStringJavaLangObjectNull = (vmOrgNameVpTextString) != (null);
                    if (vmOrgNameVpTextStringJavaLangObjectNull) {




                        vmOrgNameVpTextString.set(((java.lang.String) text));
                    }
                }
            }
        }
    };
    /**
     * One bit per reason to rebind. Bits 0x1 to 0x2000 follow local field ids 0 to 13 (bit = 1 <<
     * id, so id 11 gives 0x800); 0x4000 marks a new model from setVm and 0x8000 marks a full
     * invalidate. Starting at -1 sets every bit until the constructor's invalidateAll narrows it
     * to 0x8000.
     */
    private long mDirtyFlags = -1L;
    /**
     * Public entry point: mapBindings walks root and fills a 15-slot array (indices 0 to 14) with
     * the tagged views, the views listed in sViewsWithIds and the included agreement binding.
     */
    public NducFragmentHistoryLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private NducFragmentHistoryLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the slot views to the superclass fields; 14 is the number of observable local
        // field ids, 0 to 13, that this binding can register.
        super(bindingComponent, root, 14
            , (com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding) bindings[11]
            , (android.widget.Button) bindings[6]
            , (com.nd.sdp.uc.nduc.custom.PasswordEditText) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[14]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        // Clears each bound view's tag, which held the marker mapBindings used to find it.
        this.btnComplete.setTag(null);
        this.etPwd1.setTag(null);
        this.loginImg.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mBiometricImage = (android.widget.ImageView) bindings[7];
        this.mBiometricImage.setTag(null);
        this.pbLoading.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.tvForgetPwd.setTag(null);
        this.tvTip.setTag(null);
        // Lets the stub proxy attach the binding of its inflated layout to this one, so
        // executeBindings can reach it through getBinding.
        this.vsToolbar.setContainingBinding(this);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mForgetPasswordClickListener = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 4);
        mCompleteClickListener = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        mBiometricClickListener = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 2);
        mSwitchClickListener = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 3);
        // Leaves only bit 0x8000 set and schedules the first pass, which installs the listeners
        // and, because every read mask includes 0x8000, reads every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: bit 0x8000 alone is enough to drive every branch, because each
        // read and apply mask in executeBindings includes it.
        synchronized(this) {
            mDirtyFlags = 0x8000L;
        }
        // The included agreement binding is invalidated as well, so its own views rebind fully.
        agreement.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any bit here is set, including the agreement bit 0x20, or if the
        // included agreement binding has its own pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (agreement.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.vm is accepted; any other id leaves state untouched and returns false, telling the
     * caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel vm) {
        // The field is written before the flag is set, so a pass triggered by the flag reads the
        // new model.
        this.mVm = vm;
        // Bit 0x4000 is inside every model-read mask, so the next pass rereads every value from
        // the new model and re-registers its observables in place of the old model's.
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Notifies observers of this binding that its vm property changed, then schedules the
        // rebind.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included agreement binding so both follow the same lifecycle.
        agreement.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observable registered under localFieldId changes; the id picks the typed
     * handler that marks its dirty bit. A true result, meaning a bit was set, makes the caller
     * request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPasswordVpRequestFocus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmLoginButtonVpText((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmPasswordVpVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmLoadingProgressVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmAccountInputVpTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                // Id 5 is the included agreement binding; its bit 0x20 lies outside the 0xffdf
                // read mask, and the agreement is flushed at the end of every pass regardless.
                return onChangeAgreement((com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding) object, fieldId);
            case 6 :
                return onChangeVmBindingToolbarVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeVmBiometricIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 8 :
                return onChangeVmLoginButtonVpEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeVmVpForgetPasswordVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeVmOrgNameVpTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVmPasswordVpTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeVmBiometricVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeVmOrgNameVpVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        // Ids outside 0 to 13 mark nothing and do not request a rebind.
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id an observable primitive or field reports on any
     * change of its value, and sets 1 shifted by its local field id; here id 0 gives 0x1, which
     * drives focus on etPwd1.
     */
    private boolean onChangeVmPasswordVpRequestFocus(androidx.databinding.ObservableBoolean VmPasswordVpRequestFocus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 gives 0x2, which drives btnComplete's text.
     */
    private boolean onChangeVmLoginButtonVpText(androidx.databinding.ObservableInt VmLoginButtonVpText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 gives 0x4, which drives etPwd1's visibility.
     */
    private boolean onChangeVmPasswordVpVisibility(androidx.databinding.ObservableInt VmPasswordVpVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 gives 0x8, which drives pbLoading's visibility.
     */
    private boolean onChangeVmLoadingProgressVisibility(androidx.databinding.ObservableInt VmLoadingProgressVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4 gives 0x10, which drives textView1's text.
     */
    private boolean onChangeVmAccountInputVpTextString(androidx.databinding.ObservableField<java.lang.String> VmAccountInputVpTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgreement(com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding Agreement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 gives 0x40, which drives the toolbar stub's visibility.
     */
    private boolean onChangeVmBindingToolbarVisibility(androidx.databinding.ObservableInt VmBindingToolbarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7 gives 0x80, which drives the biometric image's drawable.
     */
    private boolean onChangeVmBiometricIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> VmBiometricIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8 gives 0x100, which drives btnComplete's enabled state.
     */
    private boolean onChangeVmLoginButtonVpEnabled(androidx.databinding.ObservableBoolean VmLoginButtonVpEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9 gives 0x200, which drives tvForgetPwd's visibility.
     */
    private boolean onChangeVmVpForgetPasswordVisibility(androidx.databinding.ObservableInt VmVpForgetPasswordVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10 gives 0x400, which drives textView2's text.
     */
    private boolean onChangeVmOrgNameVpTextString(androidx.databinding.ObservableField<java.lang.String> VmOrgNameVpTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11 gives 0x800, which drives etPwd1's text.
     */
    private boolean onChangeVmPasswordVpTextString(androidx.databinding.ObservableField<java.lang.String> VmPasswordVpTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12 gives 0x1000, which drives the biometric image's visibility.
     */
    private boolean onChangeVmBiometricVisibility(androidx.databinding.ObservableInt VmBiometricVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13 gives 0x2000, which drives textView2's visibility.
     */
    private boolean onChangeVmOrgNameVpVisibility(androidx.databinding.ObservableInt VmOrgNameVpVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * One binding pass in two phases: read the dirty model values into locals, then apply them to
     * the views and flush the nested bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while the pass
        // runs sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep these defaults when the model or a link in a chain is null: ints 0, booleans
        // false, references null. A visibility of 0 is View.VISIBLE, so with no model the progress
        // bar, password field and similar views are shown, with null text.
        int vmLoginButtonVpTextGet = 0;
        androidx.databinding.ObservableInt vmLoadingProgressVisibility = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmPasswordVp = null;
        int vmOrgNameVpVisibilityGet = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmOrgNameVp = null;
        int vmLoadingProgressVisibilityGet = 0;
        int vmBindingToolbarItemLayoutIdInt = 0;
        int vmBindingToolbarVisibilityGet = 0;
        int vmVpForgetPasswordVisibilityGet = 0;
        androidx.databinding.ObservableInt vmLoginButtonVpText = null;
        com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel vm = mVm;
        android.graphics.drawable.Drawable vmBiometricIconGet = null;
        java.lang.String vmOrgNameVpTextStringGet = null;
        boolean vmPasswordVpRequestFocusGet = false;
        androidx.databinding.ObservableBoolean vmPasswordVpRequestFocus = null;
        androidx.databinding.ObservableBoolean vmLoginButtonVpEnabled = null;
        androidx.databinding.ObservableField<java.lang.String> vmOrgNameVpTextString = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> vmBiometricIcon = null;
        int vmPasswordVpVisibilityGet = 0;
        java.lang.String vmPasswordVpTextStringGet = null;
        androidx.databinding.ObservableInt vmPasswordVpVisibility = null;
        androidx.databinding.ObservableInt vmOrgNameVpVisibility = null;
        com.nd.sdp.uc.nduc.model.agreement.AMLogin vmAgreementModule = null;
        androidx.databinding.ObservableInt vmBiometricVisibility = null;
        int vmBiometricVisibilityGet = 0;
        java.lang.String vmAccountInputVpTextStringGet = null;
        boolean vmLoginButtonVpEnabledGet = false;
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter vmPasswordTextWatcher = null;
        androidx.databinding.ObservableField<java.lang.String> vmAccountInputVpTextString = null;
        com.nd.sdp.uc.nduc.binding.BindingToolbar vmBindingToolbar = null;
        androidx.databinding.ObservableInt vmBindingToolbarVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> vmPasswordVpTextString = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmAccountInputVp = null;
        long vmUid = 0L;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpForgetPassword = null;
        androidx.databinding.ObservableInt vmVpForgetPasswordVisibility = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmLoginButtonVp = null;

        // 0xffdf is every bit from 0x1 to 0x8000 except 0x20, the agreement bit, so a change
        // inside the agreement layout alone reads no model values.
        if ((dirtyFlags & 0xffdfL) != 0) {


            // 0xc000 is 0x8000 | 0x4000: these three model properties are plain getters with no
            // registered observable, so they are reread only on a full invalidate or a new model.
            if ((dirtyFlags & 0xc000L) != 0) {

                    if (vm != null) {
                        // read vm.agreementModule
                        vmAgreementModule = vm.getAgreementModule();
                        // read vm.uid
                        vmUid = vm.getUid();
                        // read vm.passwordTextWatcher
                        vmPasswordTextWatcher = vm.getPasswordTextWatcher();
                    }
            }
            // Each block tests its own bit plus 0xc000. Example: a change in
            // loadingProgressVisibility sets 0x8; 0x8 & 0xc008 is nonzero, so only this read and
            // the matching pbLoading update run.
            if ((dirtyFlags & 0xc008L) != 0) {

                    if (vm != null) {
                        // read vm.loadingProgressVisibility
                        vmLoadingProgressVisibility = vm.getLoadingProgressVisibility();
                    }
                    // updateRegistration runs even with a null observable, so the listener on any
                    // earlier observable held under id 3 is dropped.
                    updateRegistration(3, vmLoadingProgressVisibility);


                    if (vmLoadingProgressVisibility != null) {
                        // read vm.loadingProgressVisibility.get()
                        vmLoadingProgressVisibilityGet = vmLoadingProgressVisibility.get();
                    }
            }
            // The parent orgNameVp is read when either of its children is dirty: 0xe400 joins
            // 0x400 (text) and 0x2000 (visibility) with 0xc000.
            if ((dirtyFlags & 0xe400L) != 0) {


                    if (vm != null) {
                        // read vm.orgNameVp
                        vmOrgNameVp = vm.getOrgNameVp();
                    }


                if ((dirtyFlags & 0xc400L) != 0) {


                    if (vmOrgNameVp != null) {
                        // read vm.orgNameVp.textString
                        vmOrgNameVpTextString = vmOrgNameVp.getTextString();
                    }
                    updateRegistration(10, vmOrgNameVpTextString);


                    if (vmOrgNameVpTextString != null) {
                        // read vm.orgNameVp.textString.get()
                        vmOrgNameVpTextStringGet = vmOrgNameVpTextString.get();
                    }
                }
                // 0xe000 is 0xc000 plus the visibility bit 0x2000, so a text-only change skips
                // this read.
                if ((dirtyFlags & 0xe000L) != 0) {


                    if (vmOrgNameVp != null) {
                        // read vm.orgNameVp.visibility
                        vmOrgNameVpVisibility = vmOrgNameVp.getVisibility();
                    }
                    updateRegistration(13, vmOrgNameVpVisibility);


                    if (vmOrgNameVpVisibility != null) {
                        // read vm.orgNameVp.visibility.get()
                        vmOrgNameVpVisibilityGet = vmOrgNameVpVisibility.get();
                    }
                }
            }
            if ((dirtyFlags & 0xc080L) != 0) {

                    if (vm != null) {
                        // read vm.biometricIcon
                        vmBiometricIcon = vm.getBiometricIcon();
                    }
                    updateRegistration(7, vmBiometricIcon);


                    if (vmBiometricIcon != null) {
                        // read vm.biometricIcon.get()
                        vmBiometricIconGet = vmBiometricIcon.get();
                    }
            }
            // 0xc102 joins the text bit 0x2 and the enabled bit 0x100 for loginButtonVp, whose two
            // children are then read under their own masks.
            if ((dirtyFlags & 0xc102L) != 0) {


                    if (vm != null) {
                        // read vm.loginButtonVp
                        vmLoginButtonVp = vm.getLoginButtonVp();
                    }


                if ((dirtyFlags & 0xc002L) != 0) {


                    if (vmLoginButtonVp != null) {
                        // read vm.loginButtonVp.text
                        vmLoginButtonVpText = vmLoginButtonVp.getText();
                    }
                    updateRegistration(1, vmLoginButtonVpText);


                    if (vmLoginButtonVpText != null) {
                        // read vm.loginButtonVp.text.get()
                        vmLoginButtonVpTextGet = vmLoginButtonVpText.get();
                    }
                }
                if ((dirtyFlags & 0xc100L) != 0) {


                    if (vmLoginButtonVp != null) {
                        // read vm.loginButtonVp.enabled
                        vmLoginButtonVpEnabled = vmLoginButtonVp.getEnabled();
                    }
                    updateRegistration(8, vmLoginButtonVpEnabled);


                    if (vmLoginButtonVpEnabled != null) {
                        // read vm.loginButtonVp.enabled.get()
                        vmLoginButtonVpEnabledGet = vmLoginButtonVpEnabled.get();
                    }
                }
            }
            // accountInputVp has only one observable child here, so parent and child are read
            // under the same mask.
            if ((dirtyFlags & 0xc010L) != 0) {

                    if (vm != null) {
                        // read vm.accountInputVp
                        vmAccountInputVp = vm.getAccountInputVp();
                    }


                    if (vmAccountInputVp != null) {
                        // read vm.accountInputVp.textString
                        vmAccountInputVpTextString = vmAccountInputVp.getTextString();
                    }
                    updateRegistration(4, vmAccountInputVpTextString);


                    if (vmAccountInputVpTextString != null) {
                        // read vm.accountInputVp.textString.get()
                        vmAccountInputVpTextStringGet = vmAccountInputVpTextString.get();
                    }
            }
            // biometricVisibility is an observable directly on the model, registered as id 12 with
            // bit 0x1000.
            if ((dirtyFlags & 0xd000L) != 0) {

                    if (vm != null) {
                        // read vm.biometricVisibility
                        vmBiometricVisibility = vm.getBiometricVisibility();
                    }
                    updateRegistration(12, vmBiometricVisibility);


                    if (vmBiometricVisibility != null) {
                        // read vm.biometricVisibility.get()
                        vmBiometricVisibilityGet = vmBiometricVisibility.get();
                    }
            }
            // 0xc805 is 0xc000 | 0x800 | 0x4 | 0x1, the text, visibility and requestFocus bits of
            // passwordVp.
            if ((dirtyFlags & 0xc805L) != 0) {


                    if (vm != null) {
                        // read vm.passwordVp
                        vmPasswordVp = vm.getPasswordVp();
                    }


                if ((dirtyFlags & 0xc001L) != 0) {


                    if (vmPasswordVp != null) {
                        // read vm.passwordVp.requestFocus
                        vmPasswordVpRequestFocus = vmPasswordVp.getRequestFocus();
                    }
                    updateRegistration(0, vmPasswordVpRequestFocus);


                    if (vmPasswordVpRequestFocus != null) {
                        // read vm.passwordVp.requestFocus.get()
                        vmPasswordVpRequestFocusGet = vmPasswordVpRequestFocus.get();
                    }
                }
                if ((dirtyFlags & 0xc004L) != 0) {


                    if (vmPasswordVp != null) {
                        // read vm.passwordVp.visibility
                        vmPasswordVpVisibility = vmPasswordVp.getVisibility();
                    }
                    updateRegistration(2, vmPasswordVpVisibility);


                    if (vmPasswordVpVisibility != null) {
                        // read vm.passwordVp.visibility.get()
                        vmPasswordVpVisibilityGet = vmPasswordVpVisibility.get();
                    }
                }
                if ((dirtyFlags & 0xc800L) != 0) {


                    if (vmPasswordVp != null) {
                        // read vm.passwordVp.textString
                        vmPasswordVpTextString = vmPasswordVp.getTextString();
                    }
                    updateRegistration(11, vmPasswordVpTextString);


                    if (vmPasswordVpTextString != null) {
                        // read vm.passwordVp.textString.get()
                        vmPasswordVpTextStringGet = vmPasswordVpTextString.get();
                    }
                }
            }
            // vpForgetPassword is read only for its visibility, registered as id 9 with bit 0x200.
            if ((dirtyFlags & 0xc200L) != 0) {

                    if (vm != null) {
                        // read vm.vpForgetPassword
                        vmVpForgetPassword = vm.getVpForgetPassword();
                    }


                    if (vmVpForgetPassword != null) {
                        // read vm.vpForgetPassword.visibility
                        vmVpForgetPasswordVisibility = vmVpForgetPassword.getVisibility();
                    }
                    updateRegistration(9, vmVpForgetPasswordVisibility);


                    if (vmVpForgetPasswordVisibility != null) {
                        // read vm.vpForgetPassword.visibility.get()
                        vmVpForgetPasswordVisibilityGet = vmVpForgetPasswordVisibility.get();
                    }
            }
            // The toolbar object supplies both an observable visibility, registered as id 6, and a
            // layout id that is read in the same block.
            if ((dirtyFlags & 0xc040L) != 0) {

                    if (vm != null) {
                        // read vm.bindingToolbar
                        vmBindingToolbar = vm.getBindingToolbar();
                    }


                    if (vmBindingToolbar != null) {
                        // read vm.bindingToolbar.visibility
                        vmBindingToolbarVisibility = vmBindingToolbar.getVisibility();
                    }
                    updateRegistration(6, vmBindingToolbarVisibility);


                    if (vmBindingToolbarVisibility != null) {
                        // read vm.bindingToolbar.visibility.get()
                        vmBindingToolbarVisibilityGet = vmBindingToolbarVisibility.get();
                    }
                    // itemLayoutId is not observable, so it is read only for a new model or a full
                    // invalidate, matching the 0xc000 apply block that hands it to the stub.
                    if ((dirtyFlags & 0xc000L) != 0 && vmBindingToolbar != null) {
                        // read vm.bindingToolbar.itemLayoutId
                        vmBindingToolbarItemLayoutIdInt = vmBindingToolbar.getItemLayoutId();
                    }
            }
        }
        // Apply phase: each block writes the value read above under the same mask as its read, so
        // a view is touched only when its source changed, the model changed or all was
        // invalidated.
        if ((dirtyFlags & 0xc000L) != 0) {

            // The included binding applies the module when executeBindingsOn(agreement) runs at
            // the end of this pass.
            this.agreement.setAm(vmAgreementModule);
            // Hands the model's password TextWatcher to etPwd1 and the model's uid to loginImg
            // through DataBindingHelper; with no model these are null and 0L.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etPwd1, vmPasswordTextWatcher);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.loadOrgAvatar(this.loginImg, vmUid);

                // A ViewStub's layout can only be chosen before it inflates, so the layout id is
                // set only while the stub is uninflated; once inflated, the toolbar object goes to
                // the inflated binding's BR.binding variable instead.
                if (!this.vsToolbar.isInflated()) {
                    this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutIdInt);
                }

                if (this.vsToolbar.isInflated()) {
                    this.vsToolbar.getBinding().setVariable(BR.binding, vmBindingToolbar);
                }
        }
        // btnComplete's enabled state follows loginButtonVp.enabled, and is false when any link of
        // that chain is null.
        if ((dirtyFlags & 0xc100L) != 0) {

            this.btnComplete.setEnabled(vmLoginButtonVpEnabledGet);
        }
        // Listeners are attached only on a full invalidate, not on setVm, because they read mVm at
        // click or edit time and so need no rebinding for a new model.
        if ((dirtyFlags & 0x8000L) != 0) {

            this.btnComplete.setOnClickListener(mCompleteClickListener);
            // With the three callback adapters null, the watcher only reports each text change to
            // the inverse listener, which copies it into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwd1androidTextAttrChanged);
            this.mBiometricImage.setOnClickListener(mBiometricClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textView2androidTextAttrChanged);
            this.tvForgetPwd.setOnClickListener(mForgetPasswordClickListener);
            this.tvTip.setOnClickListener(mSwitchClickListener);
        }
        // setText with an int treats the value as a string resource id, so loginButtonVp.text
        // holds a resource id.
        if ((dirtyFlags & 0xc002L) != 0) {

            this.btnComplete.setText(vmLoginButtonVpTextGet);
        }
        // TextViewBindingAdapter.setText skips the write when the text is unchanged, which stops a
        // loop: a user edit goes to the model through the inverse listener, the model notifies,
        // and this pass would otherwise write the same text back.
        if ((dirtyFlags & 0xc800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd1, vmPasswordVpTextStringGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            this.etPwd1.setVisibility(vmPasswordVpVisibilityGet);
        }
        // Focus follows passwordVp.requestFocus through the DataBindingHelper in the base helper
        // package, a different class from the one used for the TextWatcher and avatar.
        if ((dirtyFlags & 0xc001L) != 0) {

            com.nd.sdp.nduc.base.helper.DataBindingHelper.requestFocus(this.etPwd1, vmPasswordVpRequestFocusGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mBiometricImage, vmBiometricIconGet);
        }
        // 0xd000 is 0xc000 | 0x1000; the biometric image's visibility and drawable are gated
        // separately, by 0x1000 and 0x80.
        if ((dirtyFlags & 0xd000L) != 0) {

            this.mBiometricImage.setVisibility(vmBiometricVisibilityGet);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            this.pbLoading.setVisibility(vmLoadingProgressVisibilityGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, vmAccountInputVpTextStringGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, vmOrgNameVpTextStringGet);
        }
        // textView2's text and visibility come from the same orgNameVp but update independently,
        // under 0x400 and 0x2000.
        if ((dirtyFlags & 0xe000L) != 0) {

            this.textView2.setVisibility(vmOrgNameVpVisibilityGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            this.tvForgetPwd.setVisibility(vmVpForgetPasswordVisibilityGet);
        }
        // Stub visibility is set only before inflation; once the stub has inflated, this block
        // does nothing.
        if ((dirtyFlags & 0xc040L) != 0) {

                if (!this.vsToolbar.isInflated()) {
                    this.vsToolbar.getViewStub().setVisibility(vmBindingToolbarVisibilityGet);
                }
        }
        // Nested bindings run on every pass, even when no bit here was set, so the agreement and
        // inflated toolbar layouts flush their own pending changes in step with this one.
        executeBindingsOn(agreement);
        // getBinding stays null until the stub inflates, so the toolbar binding is skipped before
        // then.
        if (this.vsToolbar.getBinding() != null) {
            executeBindingsOn(this.vsToolbar.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel vm = mVm;



        // Dispatches on the source id given to each listener in the constructor; each case calls
        // the model only if one is set, so clicks before setVm or after setVm(null) do nothing,
        // and an id with no case is ignored.
        switch(sourceId) {
            // Id 1 belongs to btnComplete.
            case 1: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onComplete();
                }
                break;
            }
            // Id 2 belongs to the biometric image.
            case 2: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onBiometricClick();
                }
                break;
            }
            // Id 4 belongs to tvForgetPwd.
            case 4: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onForgetPassword();
                }
                break;
            }
            // Id 3 belongs to tvTip.
            case 3: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onSwitch();
                }
                break;
            }
        }
    }

}
