/*
 * Connects a HistoryLoginViewModel to one login layout: account, organization and password text, a
 * completion button, a loading bar, a forget-password link, an avatar image, an included agreement
 * module and a toolbar held in a ViewStub. Calling setVm, or a change in any observable the
 * binding has registered, sets a bit in mDirtyFlags and schedules a rebind. executeBindings then
 * takes and clears those bits, reads only the view-model values the bits cover, re-registers the
 * observables it read, and writes the results to the views. Text typed into the three text fields
 * flows back through the inverse listeners, and clicks reach the view model through
 * _internalCallbackOnClick by source id.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.binding.BindingToolbar;
import com.nd.sdp.uc.nduc.custom.PasswordEditText;
import com.nd.sdp.uc.nduc.generated.callback.OnClickListener;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel;

/**
 * Also acts as the listener for its own click callbacks, so each OnClickListener built in the
 * constructor reports back here with a small source id instead of holding a reference to the view
 * model.
 */
public class NducFragmentHistoryLoginBindingSw600dpLandImpl extends NducFragmentHistoryLoginBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen binding slots (indices 0 to 13) hold every view, include and stub that
        // mapBindings finds; the same count is passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The agreement module is included inside the root view (index 0), and its binding is
        // stored in slot 10, which the private constructor casts to NducModuleAgreementBinding.
        sIncludes.setIncludes(0, 
            new String[] {"nduc_module_agreement"},
            new int[] {10},
            new int[] {R.layout.nduc_module_agreement});
        // Views that have ids but no binding expressions are found by id and given fixed slots:
        // the toolbar stub goes in 1, the two guidelines in 11 and 12, and the input-top view in
        // 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vs_toolbar, 1);
        sViewsWithIds.put(R.id.gl_start, 11);
        sViewsWithIds.put(R.id.gl_end, 12);
        sViewsWithIds.put(R.id.v_input_top, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback24;
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback26;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPwd1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the typed text back into vm.passwordVp.textString
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwd1);
            // mVm is copied to a local once, so the null checks and the set all see the same view
            // model even if setVm runs in between. If the view model, its passwordVp or its
            // textString is null, the typed text is dropped.
            HistoryLoginViewModel vm = mVm;
            if (vm != null) {
                CommonViewParams vmPasswordVp = vm.getPasswordVp();
                if (vmPasswordVp != null) {
                    ObservableField<String> vmPasswordVpTextString = vmPasswordVp.getTextString();
                    if (vmPasswordVpTextString != null) {
                        // Setting the field notifies its listeners, which sets bit 0x400 and
                        // rebinds. TextViewBindingAdapter.setText skips text that has not changed,
                        // so the write-back does not reset the field the user is typing in.
                        vmPasswordVpTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same write-back pattern as the password field, for the account input; the set leads to bit
     * 0x10 and a rebind of textView1.
     */
    private InverseBindingListener textView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the typed text back into vm.accountInputVp.textString
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textView1);
            HistoryLoginViewModel vm = mVm;
            if (vm != null) {
                CommonViewParams vmAccountInputVp = vm.getAccountInputVp();
                if (vmAccountInputVp != null) {
                    ObservableField<String> vmAccountInputVpTextString = vmAccountInputVp.getTextString();
                    if (vmAccountInputVpTextString != null) {
                        vmAccountInputVpTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same write-back pattern for the organization name; the set leads to bit 0x200 and a rebind
     * of textView2.
     */
    private InverseBindingListener textView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the typed text back into vm.orgNameVp.textString
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textView2);
            HistoryLoginViewModel vm = mVm;
            if (vm != null) {
                CommonViewParams vmOrgNameVp = vm.getOrgNameVp();
                if (vmOrgNameVp != null) {
                    ObservableField<String> vmOrgNameVpTextString = vmOrgNameVp.getTextString();
                    if (vmOrgNameVpTextString != null) {
                        vmOrgNameVpTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };

    public NducFragmentHistoryLoginBindingSw600dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 14-entry array by slot index, which the
        // private constructor then casts to the superclass's view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private NducFragmentHistoryLoginBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of local observable ids this binding can register, matching ids 0
        // to 11 used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 12
            , (NducModuleAgreementBinding) bindings[10]
            , (Button) bindings[6]
            , (PasswordEditText) bindings[5]
            , (Guideline) bindings[12]
            , (Guideline) bindings[11]
            , (ImageView) bindings[2]
            , (ProgressBar) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (View) bindings[13]
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        // Clearing each tag removes the marker mapBindings used to find the view, leaving the tag
        // free for other uses.
        this.btnComplete.setTag(null);
        this.etPwd1.setTag(null);
        this.loginImg.setTag(null);
        // The root ConstraintLayout in slot 0 has no field in the superclass, so it is kept here.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbLoading.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.tvForgetPwd.setTag(null);
        this.tvTip.setTag(null);
        // Lets the stub proxy create the toolbar's own binding under this one when the stub
        // inflates, so getBinding() later returns it.
        this.vsToolbar.setContainingBinding(this);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback24 = new OnClickListener(this, 1);
        // Source ids: 1 goes to btnComplete (onComplete), 2 to tvTip (onSwitch) and 3 to
        // tvForgetPwd (onForgetPassword); executeBindings attaches them, and
        // _internalCallbackOnClick dispatches on these numbers.
        mCallback25 = new OnClickListener(this, 2);
        mCallback26 = new OnClickListener(this, 3);
        // Runs after the callbacks exist, because the first pass attaches them to the views under
        // bit 0x2000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2000 is in every mask that executeBindings tests, so this one bit makes
                // the next pass read every value and also attach the click listeners and text
                // watchers that only this bit triggers.
                mDirtyFlags = 0x2000L;
        }
        // The included agreement binding has its own dirty state, so it must be invalidated as
        // well or it would keep stale values.
        agreement.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the bits are read under the lock; the included binding is checked outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included agreement binding counts as pending for this binding too.
        if (agreement.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id returns false so the caller can tell the
        // variable was not taken.
        if (BR.vm == variableId) {
            setVm((HistoryLoginViewModel) variable);
        }
        else {
            // An unknown id is ignored: nothing is stored and no rebind is requested.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable HistoryLoginViewModel Vm) {
        // The field is written before the bit is set, so a pass that sees bit 0x1000 also sees
        // this view model. A null view model is allowed; each read in executeBindings then falls
        // back to null, 0 or false.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1000 is in every mask that executeBindings tests, so a new view model makes
            // the next pass re-read and re-register every observable from it.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.vm);
        // Only schedules the pass; the views change later, in executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner, or its LiveData-backed values would not be
        // observed.
        agreement.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the id given to updateRegistration for one observable, and the
        // matching handler sets that observable's bit. An id outside 0 to 11 returns false, and no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPasswordVpRequestFocus((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmLoginButtonVpText((ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmPasswordVpVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmLoadingProgressVisibility((ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmAccountInputVpTextString((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeAgreement((NducModuleAgreementBinding) object, fieldId);
            case 6 :
                return onChangeVmBindingToolbarVisibility((ObservableInt) object, fieldId);
            case 7 :
                return onChangeVmLoginButtonVpEnabled((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeVmVpForgetPasswordVisibility((ObservableInt) object, fieldId);
            case 9 :
                return onChangeVmOrgNameVpTextString((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeVmPasswordVpTextString((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeVmOrgNameVpVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPasswordVpRequestFocus(ObservableBoolean VmPasswordVpRequestFocus, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableBoolean, ObservableInt and
        // ObservableField send on set) marks the bit; any other property id returns false and
        // causes no rebind. The handlers below follow the same pattern with their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoginButtonVpText(ObservableInt VmLoginButtonVpText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPasswordVpVisibility(ObservableInt VmPasswordVpVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoadingProgressVisibility(ObservableInt VmLoadingProgressVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountInputVpTextString(ObservableField<String> VmAccountInputVpTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgreement(NducModuleAgreementBinding Agreement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x20 is outside the 0x3fdf read mask and is not tested below, so it only
                    // affects hasPendingBindings; the agreement's own values are applied by
                    // executeBindingsOn at the end of every pass.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBindingToolbarVisibility(ObservableInt VmBindingToolbarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoginButtonVpEnabled(ObservableBoolean VmLoginButtonVpEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpForgetPasswordVisibility(ObservableInt VmVpForgetPasswordVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOrgNameVpTextString(ObservableField<String> VmOrgNameVpTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPasswordVpTextString(ObservableField<String> VmPasswordVpTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOrgNameVpVisibility(ObservableInt VmOrgNameVpVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change that arrives while views are
        // being written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value below starts as null, 0 or false and keeps that default when the view model
        // or an intermediate object is null, so views get a blank or zero value instead of a
        // crash.
        HistoryLoginViewModel vm = mVm;
        AMLogin vmAgreementModule = null;
        TextWatcherAdapter vmPasswordTextWatcher = null;
        long vmUid = 0L;
        int vmLoadingProgressVisibilityGet = 0;
        String vmOrgNameVpTextStringGet = null;
        int vmOrgNameVpVisibilityGet = 0;
        int vmLoginButtonVpTextGet = 0;
        boolean vmLoginButtonVpEnabledGet = false;
        String vmAccountInputVpTextStringGet = null;
        boolean vmPasswordVpRequestFocusGet = false;
        int vmPasswordVpVisibilityGet = 0;
        String vmPasswordVpTextStringGet = null;
        int vmVpForgetPasswordVisibilityGet = 0;
        BindingToolbar vmBindingToolbar = null;
        int vmBindingToolbarVisibilityGet = 0;
        int vmBindingToolbarItemLayoutId = 0;

        // 0x3fdf is every bit from 0x1 to 0x2000 except 0x20, so the reads run for any change
        // other than an agreement-only one.
        if ((dirtyFlags & 0x3fdfL) != 0) {
            // Values with no observable of their own (the agreement module, uid and password
            // watcher) are read only when the view model is new or everything was invalidated.
            if ((dirtyFlags & 0x3000L) != 0) {
                if (vm != null) {
                    // read vm.agreementModule
                    vmAgreementModule = vm.getAgreementModule();
                    // read vm.uid
                    vmUid = vm.getUid();
                    // read vm.passwordTextWatcher
                    vmPasswordTextWatcher = vm.getPasswordTextWatcher();
                }
            }
            // Each mask is 0x3000 plus the bit of one observable, so that value is re-read when it
            // changes itself or when the view model changes; for example, flags 0x8 give 0x8 &
            // 0x3008 = 0x8, so only the loading bar is read.
            if ((dirtyFlags & 0x3008L) != 0) {
                ObservableInt vmLoadingProgressVisibility = null;
                if (vm != null) {
                    // read vm.loadingProgressVisibility
                    vmLoadingProgressVisibility = vm.getLoadingProgressVisibility();
                }
                // Moves id 3 to the observable just read. If the view model now returns a
                // different instance or null, the old one stops causing rebinds.
                updateRegistration(3, vmLoadingProgressVisibility);
                if (vmLoadingProgressVisibility != null) {
                    // read vm.loadingProgressVisibility.get()
                    vmLoadingProgressVisibilityGet = vmLoadingProgressVisibility.get();
                }
            }
            // 0x3a00 covers both org-name bits (0x200 text, 0x800 visibility), so orgNameVp is
            // fetched once and shared by the two inner checks.
            if ((dirtyFlags & 0x3a00L) != 0) {
                CommonViewParams vmOrgNameVp = null;
                if (vm != null) {
                    // read vm.orgNameVp
                    vmOrgNameVp = vm.getOrgNameVp();
                }
                // Inside the shared block, each value is read only if its own bit or a view-model
                // bit is set; a text-only change skips the visibility read.
                if ((dirtyFlags & 0x3200L) != 0) {
                    ObservableField<String> vmOrgNameVpTextString = null;
                    if (vmOrgNameVp != null) {
                        // read vm.orgNameVp.textString
                        vmOrgNameVpTextString = vmOrgNameVp.getTextString();
                    }
                    updateRegistration(9, vmOrgNameVpTextString);
                    if (vmOrgNameVpTextString != null) {
                        // read vm.orgNameVp.textString.get()
                        vmOrgNameVpTextStringGet = vmOrgNameVpTextString.get();
                    }
                }
                if ((dirtyFlags & 0x3800L) != 0) {
                    ObservableInt vmOrgNameVpVisibility = null;
                    if (vmOrgNameVp != null) {
                        // read vm.orgNameVp.visibility
                        vmOrgNameVpVisibility = vmOrgNameVp.getVisibility();
                    }
                    updateRegistration(11, vmOrgNameVpVisibility);
                    if (vmOrgNameVpVisibility != null) {
                        // read vm.orgNameVp.visibility.get()
                        vmOrgNameVpVisibilityGet = vmOrgNameVpVisibility.get();
                    }
                }
            }
            // 0x3082 groups the login button's text (0x2) and enabled (0x80) bits so loginButtonVp
            // is fetched once.
            if ((dirtyFlags & 0x3082L) != 0) {
                CommonViewParams vmLoginButtonVp = null;
                if (vm != null) {
                    // read vm.loginButtonVp
                    vmLoginButtonVp = vm.getLoginButtonVp();
                }
                if ((dirtyFlags & 0x3002L) != 0) {
                    ObservableInt vmLoginButtonVpText = null;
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
                if ((dirtyFlags & 0x3080L) != 0) {
                    ObservableBoolean vmLoginButtonVpEnabled = null;
                    if (vmLoginButtonVp != null) {
                        // read vm.loginButtonVp.enabled
                        vmLoginButtonVpEnabled = vmLoginButtonVp.getEnabled();
                    }
                    updateRegistration(7, vmLoginButtonVpEnabled);
                    if (vmLoginButtonVpEnabled != null) {
                        // read vm.loginButtonVp.enabled.get()
                        vmLoginButtonVpEnabledGet = vmLoginButtonVpEnabled.get();
                    }
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                CommonViewParams vmAccountInputVp = null;
                if (vm != null) {
                    // read vm.accountInputVp
                    vmAccountInputVp = vm.getAccountInputVp();
                }
                ObservableField<String> vmAccountInputVpTextString = null;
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
            // 0x3405 groups the password's requestFocus (0x1), visibility (0x4) and text (0x400)
            // bits around a single passwordVp read.
            if ((dirtyFlags & 0x3405L) != 0) {
                CommonViewParams vmPasswordVp = null;
                if (vm != null) {
                    // read vm.passwordVp
                    vmPasswordVp = vm.getPasswordVp();
                }
                if ((dirtyFlags & 0x3001L) != 0) {
                    ObservableBoolean vmPasswordVpRequestFocus = null;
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
                if ((dirtyFlags & 0x3004L) != 0) {
                    ObservableInt vmPasswordVpVisibility = null;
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
                if ((dirtyFlags & 0x3400L) != 0) {
                    ObservableField<String> vmPasswordVpTextString = null;
                    if (vmPasswordVp != null) {
                        // read vm.passwordVp.textString
                        vmPasswordVpTextString = vmPasswordVp.getTextString();
                    }
                    updateRegistration(10, vmPasswordVpTextString);
                    if (vmPasswordVpTextString != null) {
                        // read vm.passwordVp.textString.get()
                        vmPasswordVpTextStringGet = vmPasswordVpTextString.get();
                    }
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                CommonViewParams vmVpForgetPassword = null;
                if (vm != null) {
                    // read vm.vpForgetPassword
                    vmVpForgetPassword = vm.getVpForgetPassword();
                }
                ObservableInt vmVpForgetPasswordVisibility = null;
                if (vmVpForgetPassword != null) {
                    // read vm.vpForgetPassword.visibility
                    vmVpForgetPasswordVisibility = vmVpForgetPassword.getVisibility();
                }
                updateRegistration(8, vmVpForgetPasswordVisibility);
                if (vmVpForgetPasswordVisibility != null) {
                    // read vm.vpForgetPassword.visibility.get()
                    vmVpForgetPasswordVisibilityGet = vmVpForgetPasswordVisibility.get();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                if (vm != null) {
                    // read vm.bindingToolbar
                    vmBindingToolbar = vm.getBindingToolbar();
                }
                ObservableInt vmBindingToolbarVisibility = null;
                if (vmBindingToolbar != null) {
                    // read vm.bindingToolbar.visibility
                    vmBindingToolbarVisibility = vmBindingToolbar.getVisibility();
                }
                updateRegistration(6, vmBindingToolbarVisibility);
                if (vmBindingToolbarVisibility != null) {
                    // read vm.bindingToolbar.visibility.get()
                    vmBindingToolbarVisibilityGet = vmBindingToolbarVisibility.get();
                }
                // The stub's layout id is read only for a new view model or a full invalidate,
                // since it is applied only at those times.
                if ((dirtyFlags & 0x3000L) != 0 && vmBindingToolbar != null) {
                    // read vm.bindingToolbar.itemLayoutId
                    vmBindingToolbarItemLayoutId = vmBindingToolbar.getItemLayoutId();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3000L) != 0) {
            // These three values are pushed only for a new view model or a full invalidate; a
            // later change inside them alone does not reach the views.
            this.agreement.setAm(vmAgreementModule);
            // DataBindingHelper applies the view model's password watcher to the password field; a
            // null watcher is passed through when the view model is null.
            DataBindingHelper.addTextWatcher(this.etPwd1, vmPasswordTextWatcher);
            // The avatar is loaded from the uid, which stays 0 when there is no view model.
            DataBindingHelper.loadOrgAvatar(this.loginImg, vmUid);
            // setHolder
            if (!this.vsToolbar.isInflated()) {
                // The layout is set before the visibility step further down, because making a
                // ViewStub visible inflates it, and it needs its layout resource by then. Once
                // inflated, the layout can no longer change.
                this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutId);
            }
            // After inflation, the toolbar data goes to the stub's own binding as its binding
            // variable.
            if (this.vsToolbar.isInflated()) {
                this.vsToolbar.getBinding().setVariable(BR.binding, vmBindingToolbar);
            }
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // Enabled state and text are applied separately so a change in one does not rewrite
            // the other.
            this.btnComplete.setEnabled(vmLoginButtonVpEnabledGet);
        }
        // Only a full invalidate reaches this block, so listeners and text watchers are attached
        // once in the first pass and are not re-attached when just the view model changes.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.btnComplete.setOnClickListener(mCallback24);
            // Each field gets only its inverse listener, so typed text goes back to the view model
            // through the listeners declared above.
            TextViewBindingAdapter.setTextWatcher(this.etPwd1, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etPwd1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textView1, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, textView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, textView2androidTextAttrChanged);
            this.tvForgetPwd.setOnClickListener(mCallback26);
            this.tvTip.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // The text is an int, so setText treats it as a string resource id; with no view model
            // it is 0.
            this.btnComplete.setText(vmLoginButtonVpTextGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // For all three text fields, TextViewBindingAdapter.setText leaves a field alone when
            // its text already matches, which keeps cursor position during two-way updates.
            TextViewBindingAdapter.setText(this.etPwd1, vmPasswordVpTextStringGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            this.etPwd1.setVisibility(vmPasswordVpVisibilityGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // Focus is requested through a helper whose package differs from the DataBindingHelper
            // imported above.
            com.nd.sdp.nduc.base.helper.DataBindingHelper.requestFocus(this.etPwd1, vmPasswordVpRequestFocusGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            this.pbLoading.setVisibility(vmLoadingProgressVisibilityGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            TextViewBindingAdapter.setText(this.textView1, vmAccountInputVpTextStringGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            TextViewBindingAdapter.setText(this.textView2, vmOrgNameVpTextStringGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            this.textView2.setVisibility(vmOrgNameVpVisibilityGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            this.tvForgetPwd.setVisibility(vmVpForgetPasswordVisibilityGet);
        }
        // Visibility is applied only while the toolbar is still a stub; once inflated, its views
        // are not touched here.
        if ((dirtyFlags & 0x3040L) != 0) {
            // setHolder
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setVisibility(vmBindingToolbarVisibilityGet);
            }
        }
        // The included and inflated bindings are run at the end of this pass so their views update
        // in the same frame as this layout.
        executeBindingsOn(agreement);
        // Until the stub inflates there is no toolbar binding, so this step is skipped.
        if (this.vsToolbar.getBinding() != null) {
            executeBindingsOn(this.vsToolbar.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the number each OnClickListener was built with in the constructor; an
        // unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                HistoryLoginViewModel vm = mVm;


                // mVm is read once into a local so the null check and the call see the same view
                // model; with no view model the click does nothing. Cases 2 and 3 use the same
                // guard.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    // Sent by btnComplete (id 1).
                    vm.onComplete();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                HistoryLoginViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    // Sent by tvTip (id 2).
                    vm.onSwitch();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                HistoryLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Sent by tvForgetPwd (id 3).
                    vm.onForgetPassword();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
