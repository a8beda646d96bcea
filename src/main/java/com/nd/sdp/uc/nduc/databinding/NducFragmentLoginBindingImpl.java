/*
 * Binds the login screen's views to a LoginFragmentViewModel. It reads observable values from the
 * view model and writes them to the views, and it routes clicks and text edits back to the model.
 * Every observable that feeds a view is registered in one of 24 local slots, and when it changes
 * the matching onChange method sets one bit in mDirtyFlags. The next executeBindings pass
 * snapshots and clears those bits, re-reads only the values whose bits are set, and applies them;
 * setVm and invalidateAll set two extra bits that are part of every check reading or applying a
 * model value, so either one refreshes everything. The two text fields push typed text back into
 * the model through inverse listeners, the nine click listeners all enter one switch keyed by
 * source id, and the included agreement layout and any inflated stub layouts are brought up to
 * date at the end of each pass.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.nd.sdp.nduc.base.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.OrgRecord;
import com.nd.sdp.uc.nduc.binding.BindingToolbar;
import com.nd.sdp.uc.nduc.binding.vs.ItemVsIconLoginModeList;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;

import rx.functions.Action1;

/**
 * Implements the click callback interface itself, so each of the nine OnClickListener fields
 * forwards to _internalCallbackOnClick with its own source id; the view fields used throughout,
 * such as btnComplete or etMobile, are held by the superclass and filled through the private
 * constructor.
 */
public class NducFragmentLoginBindingImpl extends NducFragmentLoginBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one included layout: the agreement layout sits under the root view (index 0),
     * and its binding is stored in slot 20 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression, mapped to their slots in the bindings
     * array so they can still be handed to the superclass: slots 1 and 18 are the two view stubs,
     * 21 and 22 the guidelines, 23 and 24 plain views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 matches the size of the bindings array that mapBindings builds in the public
        // constructor; slots 0 to 24 are all read by the private constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, 
            new String[] {"nduc_module_agreement"},
            new int[] {20},
            new int[] {R.layout.nduc_module_agreement});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vs_toolbar, 1);
        sViewsWithIds.put(R.id.vs_icon_list, 18);
        sViewsWithIds.put(R.id.gl_start, 21);
        sViewsWithIds.put(R.id.gl_end, 22);
        sViewsWithIds.put(R.id.v_input_top, 23);
        sViewsWithIds.put(R.id.view, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * ConstraintLayout Group whose visibility follows the switch item's visibility (slot 6, bit
     * 0x40), so the widgets it references are shown or hidden together.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView5;
    /**
     * Group whose visibility follows the switch item's edit params (slot 7, bit 0x80).
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView6;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    /**
     * Source id 6, attached to tvRegister; a click calls vm.onRegister().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    /**
     * Source id 9, attached to tvForgetPwd2, whose text and visibility come from the
     * switch-login-mode values; a click calls vm.onSwitchLoginMode().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    /**
     * Source id 4, attached to btnComplete; a click calls vm.onComplete().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    /**
     * Source id 7, attached to tvGuestLogin; a click calls vm.onGuestLogin().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    /**
     * Source id 5, attached to btnComplete2, whose visibility follows vm.getOneKeyVisibility(); a
     * click calls vm.onOneKeyLogin().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    /**
     * Source id 8, attached to tvForgetPwd; a click calls vm.onForgetPassword().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    /**
     * Source id 2, attached to tvEdit; a click makes the same AccountInputModule.onSwitch() call
     * as switchItem.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    /**
     * Source id 3, attached to tvMobileRegion; a click calls
     * AccountInputModule.onSelectMobileRegion().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    // listeners
    private InverseBindingListener etMobileandroidTextAttrChanged = new InverseBindingListener() {
        // Runs whenever etMobile's text changes, once setTextWatcher has hooked it up during a
        // full invalidation. It walks vm, then the account input module, then the account item,
        // then its text field, and stops silently at the first null, so text typed before a model
        // is set is not stored anywhere. A successful set notifies slot 17, which marks bit
        // 0x20000 and schedules a pass that writes the same text back; that echo ends there
        // because the adapter's setText leaves the view alone when the content has not changed.
        @Override
        public void onChange() {
            // Inverse of VmAccountInputModuleVpAccountItemTextString.get()
            //         is VmAccountInputModuleVpAccountItemTextString.set((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etMobile);
            // localize variables for thread safety
            // vm
            com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getAccountInputModule()
            com.nd.sdp.uc.nduc.model.AccountInputModule vmAccountInputModule = null;
            // vm.getAccountInputModule() != null
            boolean vmAccountInputModuleJavaLangObjectNull = false;
            // vm.getAccountInputModule().getVpAccountItem()
            com.nd.sdp.uc.nduc.bean.CommonViewParams vmAccountInputModuleVpAccountItem = null;
            // vm.getAccountInputModule().getVpAccountItem() != null
            boolean vmAccountInputModuleVpAccountItemJavaLangObjectNull = false;
            // vm.getAccountInputModule().getVpAccountItem().getTextString()
            androidx.databinding.ObservableField<java.lang.String> vmAccountInputModuleVpAccountItemTextString = null;
            // vm.getAccountInputModule().getVpAccountItem().getTextString() != null
            boolean vmAccountInputModuleVpAccountItemTextStringJavaLangObjectNull = false;



            // Example: with no view model set yet, vm is null, the whole chain below is skipped,
            // and the edit stays only in the view.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAccountInputModule = vm.getAccountInputModule();

                vmAccountInputModuleJavaLangObjectNull = (vmAccountInputModule) != (null);
                if (vmAccountInputModuleJavaLangObjectNull) {


                    vmAccountInputModuleVpAccountItem = vmAccountInputModule.getVpAccountItem();

                    vmAccountInputModuleVpAccountItemJavaLangObjectNull = (vmAccountInputModuleVpAccountItem) != (null);
                    if (vmAccountInputModuleVpAccountItemJavaLangObjectNull) {


                        vmAccountInputModuleVpAccountItemTextString = vmAccountInputModuleVpAccountItem.getTextString();

                        vmAccountInputModuleVpAccountItemTextStringJavaLangObjectNull = (vmAccountInputModuleVpAccountItemTextString) != (null);
                        if (vmAccountInputModuleVpAccountItemTextStringJavaLangObjectNull) {




                            // This set notifies the field's observers, which include this binding
                            // through slot 17, so the model and etMobile stay in step.
                            vmAccountInputModuleVpAccountItemTextString.set(((java.lang.String) (text)));
                        }
                    }
                }
            }
        }
    };
    /**
     * Same round trip for etPassword, through vm.getVpPassword().getTextString(), which this
     * binding observes in slot 14 (bit 0x4000); a null model, password params or text field ends
     * it without storing the text.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of VmVpPasswordTextString.get()
            //         is VmVpPasswordTextString.set((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // vm.getVpPassword()
            com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpPassword = null;
            // vm.getVpPassword() != null
            boolean vmVpPasswordJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getVpPassword().getTextString()
            androidx.databinding.ObservableField<java.lang.String> vmVpPasswordTextString = null;
            // vm
            com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel vm = mVm;
            // vm.getVpPassword().getTextString() != null
            boolean vmVpPasswordTextStringJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmVpPassword = vm.getVpPassword();

                vmVpPasswordJavaLangObjectNull = (vmVpPassword) != (null);
                if (vmVpPasswordJavaLangObjectNull) {


                    vmVpPasswordTextString = vmVpPassword.getTextString();

                    vmVpPasswordTextStringJavaLangObjectNull = (vmVpPasswordTextString) != (null);
                    if (vmVpPasswordTextStringJavaLangObjectNull) {




                        vmVpPasswordTextString.set(((java.lang.String) (text)));
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root, including the included agreement layout, and returns 25
     * entries indexed by the slot numbers in sIncludes and sViewsWithIds; the private constructor
     * then casts each entry to its view type.
     */
    public NducFragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The order matters: the superclass receives the views first, then their tags are cleared, the
     * stubs are linked to this binding, the click listeners are created, and only then does
     * invalidateAll schedule the first full pass, which attaches those listeners.
     */
    private NducFragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 24 is the number of local observable slots, matching cases 0 to 23 in onFieldChange.
        super(bindingComponent, root, 24
            , (com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding) bindings[20]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (com.nd.sdp.uc.nduc.custom.MobileOrEmailAutoCompleteTextView) bindings[8]
            , (com.nd.sdp.uc.nduc.custom.PasswordEditText) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (android.widget.ProgressBar) bindings[19]
            , (com.nd.sdp.uc.nduc.custom.OrgRecordAutoCompleteTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[18])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        // mapBindings located these views through their binding tags; once the views are held in
        // fields the tags are no longer needed and are cleared.
        this.btnComplete.setTag(null);
        this.btnComplete2.setTag(null);
        this.etMobile.setTag(null);
        this.etPassword.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.Group) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.Group) bindings[6];
        this.mboundView6.setTag(null);
        this.pbLoading.setTag(null);
        this.switchItem.setTag(null);
        this.tvEdit.setTag(null);
        this.tvForgetPwd.setTag(null);
        this.tvForgetPwd2.setTag(null);
        this.tvGuestLogin.setTag(null);
        this.tvMobileRegion.setTag(null);
        this.tvNoAccount.setTag(null);
        this.tvRegister.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTip.setTag(null);
        // Linking the stubs lets a stub's layout, once inflated, get its own binding tied to this
        // one, which executeBindings then feeds through BR.binding.
        this.vsIconList.setContainingBinding(this);
        this.vsToolbar.setContainingBinding(this);
        // Tags the root view with this binding so it can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback44 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        // Each listener carries its source id, and the field number differs from that id, so the
        // mapping from field to view is fixed by the setOnClickListener calls in executeBindings.
        mCallback49 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 6);
        mCallback52 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 9);
        mCallback47 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 4);
        mCallback50 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 7);
        mCallback48 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 5);
        mCallback51 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 8);
        mCallback45 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 2);
        mCallback46 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 3);
        // Schedules the first full pass only after every listener field has been assigned, since
        // that pass attaches them to the views.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2000000 alone instead of adding to them. That is enough
     * because 0x2000000 is part of every check in executeBindings, and it is the only bit that
     * reattaches the click and text listeners. The included agreement binding is invalidated too,
     * so it also redoes all of its bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: slots 0 to 23 use bits 0x1 to 0x800000 (slot n is bit 1<<n), setVm
                // uses 0x1000000 and invalidateAll uses 0x2000000; the field's initial value of
                // all ones is replaced here by the constructor's call.
                mDirtyFlags = 0x2000000L;
        }
        agreement.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        // Tells observers of this binding that vm changed; requestRebind then schedules the pass
        // rather than binding immediately.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.agreement.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmAccountInputModuleVpAccountItemRequestFocus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmAccountInputModuleVpSwitchItemEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmSwitchLoginModeVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmLoadingProgressVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmAccountInputModuleOrgRecord((androidx.databinding.ObservableField<com.nd.sdp.uc.nduc.bean.OrgRecord>) object, fieldId);
            case 5 :
                return onChangeVmBindingToolbarVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeVmAccountInputModuleVpSwitchItemVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeVmAccountInputModuleVpSwitchItemEditVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeVmAccountInputModuleVpAccountItemHint((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeVmItemVsIconLoginModeListVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeVmAccountInputModuleVpMobileRegionItemTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVmAccountInputModuleVpMobileRegionItemVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeVmVpGuestLoginVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeVmSwitchLoginModeTextId((androidx.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeVmVpPasswordTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeVmAccountInputModuleVpSwitchItemTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeVmVpPasswordRequestFocus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeVmAccountInputModuleVpAccountItemTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                // The agreement binding takes slot 18, and its bit 0x40000 is left out of the mask
                // that guards the read phase.
                return onChangeAgreement((com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding) object, fieldId);
            case 19 :
                return onChangeVmAccountInputModuleVpSwitchItemHint((androidx.databinding.ObservableInt) object, fieldId);
            case 20 :
                return onChangeVmVpPasswordVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 21 :
                return onChangeVmOneKeyVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 22 :
                return onChangeVmAccountInputModuleVpAccountItemInputType((androidx.databinding.ObservableInt) object, fieldId);
            case 23 :
                return onChangeVmCompleteEnableOb((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all is handled, and the Observable value types report every set with that id, so
     * each change to this field lands here. Bit 0x1 drives DataBindingHelper.requestFocus on
     * etMobile.
     */
    private boolean onChangeVmAccountInputModuleVpAccountItemRequestFocus(androidx.databinding.ObservableBoolean VmAccountInputModuleVpAccountItemRequestFocus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 re-reads the switch item's enabled flag, applied through switchItem.setEnabled.
     */
    private boolean onChangeVmAccountInputModuleVpSwitchItemEnabled(androidx.databinding.ObservableBoolean VmAccountInputModuleVpSwitchItemEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 controls tvForgetPwd2's visibility.
     */
    private boolean onChangeVmSwitchLoginModeVisibility(androidx.databinding.ObservableInt VmSwitchLoginModeVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 controls pbLoading's visibility.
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
     * Bit 0x10 re-reads the selected OrgRecord, which is handed to DataBindingHelper.addOrgRecord
     * on switchItem.
     */
    private boolean onChangeVmAccountInputModuleOrgRecord(androidx.databinding.ObservableField<com.nd.sdp.uc.nduc.bean.OrgRecord> VmAccountInputModuleOrgRecord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 re-reads the toolbar stub's visibility, which takes effect only while the stub is
     * not inflated.
     */
    private boolean onChangeVmBindingToolbarVisibility(androidx.databinding.ObservableInt VmBindingToolbarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 sets the visibility of the mboundView5 group.
     */
    private boolean onChangeVmAccountInputModuleVpSwitchItemVisibility(androidx.databinding.ObservableInt VmAccountInputModuleVpSwitchItemVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 sets the visibility of the mboundView6 group.
     */
    private boolean onChangeVmAccountInputModuleVpSwitchItemEditVisibility(androidx.databinding.ObservableInt VmAccountInputModuleVpSwitchItemEditVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 re-reads etMobile's hint, applied as a string resource id.
     */
    private boolean onChangeVmAccountInputModuleVpAccountItemHint(androidx.databinding.ObservableInt VmAccountInputModuleVpAccountItemHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 re-reads the icon-list stub's visibility, applied only while the stub is not
     * inflated.
     */
    private boolean onChangeVmItemVsIconLoginModeListVisibility(androidx.databinding.ObservableInt VmItemVsIconLoginModeListVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 re-reads tvMobileRegion's text.
     */
    private boolean onChangeVmAccountInputModuleVpMobileRegionItemTextString(androidx.databinding.ObservableField<java.lang.String> VmAccountInputModuleVpMobileRegionItemTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 updates both tvMobileRegion's visibility and etMobile's start padding, which is
     * derived from that visibility.
     */
    private boolean onChangeVmAccountInputModuleVpMobileRegionItemVisibility(androidx.databinding.ObservableInt VmAccountInputModuleVpMobileRegionItemVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 controls tvGuestLogin's visibility.
     */
    private boolean onChangeVmVpGuestLoginVisibility(androidx.databinding.ObservableInt VmVpGuestLoginVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 re-reads tvForgetPwd2's text, applied as a string resource id.
     */
    private boolean onChangeVmSwitchLoginModeTextId(androidx.databinding.ObservableInt VmSwitchLoginModeTextId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 writes the model's password text into etPassword; the inverse listener's own
     * writes also arrive here.
     */
    private boolean onChangeVmVpPasswordTextString(androidx.databinding.ObservableField<java.lang.String> VmVpPasswordTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 writes the switch item's text into switchItem.
     */
    private boolean onChangeVmAccountInputModuleVpSwitchItemTextString(androidx.databinding.ObservableField<java.lang.String> VmAccountInputModuleVpSwitchItemTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 drives DataBindingHelper.requestFocus on etPassword.
     */
    private boolean onChangeVmVpPasswordRequestFocus(androidx.databinding.ObservableBoolean VmVpPasswordRequestFocus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 writes the account text into etMobile, including the echo of text the user just
     * typed.
     */
    private boolean onChangeVmAccountInputModuleVpAccountItemTextString(androidx.databinding.ObservableField<java.lang.String> VmAccountInputModuleVpAccountItemTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * No check in executeBindings includes bit 0x40000; the agreement layout is refreshed by the
     * executeBindingsOn(agreement) call that ends every pass.
     */
    private boolean onChangeAgreement(com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding Agreement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 re-reads switchItem's hint, applied as a string resource id.
     */
    private boolean onChangeVmAccountInputModuleVpSwitchItemHint(androidx.databinding.ObservableInt VmAccountInputModuleVpSwitchItemHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100000 controls etPassword's visibility.
     */
    private boolean onChangeVmVpPasswordVisibility(androidx.databinding.ObservableInt VmVpPasswordVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200000 controls btnComplete2's visibility.
     */
    private boolean onChangeVmOneKeyVisibility(androidx.databinding.ObservableInt VmOneKeyVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400000 re-reads etMobile's input type, applied only when getBuildSdkInt() is at least
     * 3.
     */
    private boolean onChangeVmAccountInputModuleVpAccountItemInputType(androidx.databinding.ObservableInt VmAccountInputModuleVpAccountItemInputType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800000 controls whether btnComplete is enabled.
     */
    private boolean onChangeVmCompleteEnableOb(androidx.databinding.ObservableBoolean VmCompleteEnableOb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change arriving while this pass runs
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        LoginFragmentViewModel vm = mVm;
        ItemVsIconLoginModeList vmItemVsIconLoginModeList = null;
        int vmItemVsIconLoginModeListVisibility = 0;
        int vmItemVsIconLoginModeListItemLayoutId = 0;
        AMLogin vmAgreementModule = null;
        int vmCompleteTextId = 0;
        int vmSubtitleId = 0;
        TextWatcherAdapter vmPasswordInputTextWatcher = null;
        String vmTip = null;
        int vmRegisterVisibility = 0;
        int vmForgetPswVisibility = 0;
        int tvTipVisibility = 0;
        int vmSwitchLoginModeVisibility = 0;
        int vmVpGuestLoginVisibility = 0;
        int vmLoadingProgressVisibility = 0;
        String vmVpPasswordTextString = null;
        boolean vmVpPasswordRequestFocus = false;
        int vmVpPasswordVisibility = 0;
        BindingToolbar vmBindingToolbar = null;
        int vmBindingToolbarVisibility = 0;
        int vmBindingToolbarItemLayoutId = 0;
        int vmSwitchLoginModeTextId = 0;
        TextWatcherAdapter accountInputModuleAccountTextWatcher = null;
        Action1<OrgRecord> vmAccountInputModuleOrgRecordAction1 = null;
        View.OnFocusChangeListener vmAccountInputModuleOnAccountItemFocusChangeListener = null;
        String vmAccountInputModuleEmailSuffix = null;
        OrgRecord vmAccountInputModuleOrgRecord = null;
        boolean vmAccountInputModuleVpAccountItemRequestFocus = false;
        int vmAccountInputModuleVpAccountItemHint = 0;
        String vmAccountInputModuleVpAccountItemTextString = null;
        int vmAccountInputModuleVpAccountItemInputType = 0;
        String vmAccountInputModuleVpMobileRegionItemTextString = null;
        int vmAccountInputModuleVpMobileRegionItemVisibility = 0;
        float etMobilePaddingStart = 0.0F;
        int vmAccountInputModuleVpSwitchItemEditVisibility = 0;
        boolean vmAccountInputModuleVpSwitchItemEnabled = false;
        int vmAccountInputModuleVpSwitchItemVisibility = 0;
        String vmAccountInputModuleVpSwitchItemTextString = null;
        int vmAccountInputModuleVpSwitchItemHint = 0;
        int vmOneKeyVisibility = 0;
        boolean vmCompleteEnableOb = false;

        // 0x3fbffff is every bit from 0x1 through 0x2000000 except 0x40000, the agreement slot, so
        // an agreement-only change skips all reads; no applier below tests that bit either, so
        // such a pass only reaches the executeBindingsOn calls at the end.
        if ((dirtyFlags & 0x3fbffffL) != 0) {
            // Each mask joins one or more slot bits with the two whole-model bits (0x1000000 from
            // setVm, 0x2000000 from invalidateAll); 0x3000200 here re-reads the icon list when
            // slot 9 fires or when the whole model must be refreshed.
            if ((dirtyFlags & 0x3000200L) != 0) {
                if (vm != null) {
                    vmItemVsIconLoginModeList = vm.getItemVsIconLoginModeList();
                }
                ObservableInt visibility = null;
                if (vmItemVsIconLoginModeList != null) {
                    visibility = vmItemVsIconLoginModeList.getVisibility();
                }
                // updateRegistration is called even when visibility is null: a null drops any
                // earlier registration in slot 9, so an observable from a replaced model stops
                // triggering rebinds.
                updateRegistration(9, visibility);
                if (visibility != null) {
                    vmItemVsIconLoginModeListVisibility = visibility.get();
                }
                // The layout id is a plain value with no observable behind it, so it is read only
                // on the whole-model bits and not when visibility alone changes.
                if ((dirtyFlags & 0x3000000L) != 0 && vmItemVsIconLoginModeList != null) {
                    vmItemVsIconLoginModeListItemLayoutId = vmItemVsIconLoginModeList.getItemLayoutId();
                }
            }
            // Everything in this block comes from plain getters, so these values change on screen
            // only after setVm or invalidateAll, never on their own.
            if ((dirtyFlags & 0x3000000L) != 0) {
                if (vm != null) {
                    vmAgreementModule = vm.getAgreementModule();
                    vmCompleteTextId = vm.getCompleteTextId();
                    vmSubtitleId = vm.getSubtitleId();
                    vmPasswordInputTextWatcher = vm.getPasswordInputTextWatcher();
                    vmTip = vm.getTip();
                    vmRegisterVisibility = vm.registerVisibility();
                    vmForgetPswVisibility = vm.forgetPswVisibility();
                }
                // TextUtils.isEmpty is true for both null and an empty string; for example
                // getTip() returning "" gives View.GONE, and so does a null model, since vmTip
                // then stays null.
                boolean vmTipEmpty = TextUtils.isEmpty(vmTip);
                if ((dirtyFlags & 0x3000000L) != 0) {
                    dirtyFlags |= vmTipEmpty ? 0x8000000L : 0x4000000L;
                }
                // the tip is hidden when it has no text
                tvTipVisibility = vmTipEmpty ? View.GONE : View.VISIBLE;
            }
            // The switch-login-mode visibility is observed in slot 2 and later applied to
            // tvForgetPwd2.
            if ((dirtyFlags & 0x3000004L) != 0) {
                ObservableInt switchLoginModeVisibility = null;
                if (vm != null) {
                    switchLoginModeVisibility = vm.getSwitchLoginModeVisibility();
                }
                updateRegistration(2, switchLoginModeVisibility);
                if (switchLoginModeVisibility != null) {
                    vmSwitchLoginModeVisibility = switchLoginModeVisibility.get();
                }
            }
            if ((dirtyFlags & 0x3001000L) != 0) {
                CommonViewParams vmVpGuestLogin = null;
                if (vm != null) {
                    vmVpGuestLogin = vm.getVpGuestLogin();
                }
                ObservableInt visibility = null;
                if (vmVpGuestLogin != null) {
                    visibility = vmVpGuestLogin.getVisibility();
                }
                updateRegistration(12, visibility);
                if (visibility != null) {
                    vmVpGuestLoginVisibility = visibility.get();
                }
            }
            if ((dirtyFlags & 0x3000008L) != 0) {
                ObservableInt loadingProgressVisibility = null;
                if (vm != null) {
                    loadingProgressVisibility = vm.getLoadingProgressVisibility();
                }
                updateRegistration(3, loadingProgressVisibility);
                if (loadingProgressVisibility != null) {
                    vmLoadingProgressVisibility = loadingProgressVisibility.get();
                }
            }
            // The password params object is fetched once for all three of its fields; 0x3114000 is
            // the union of their masks (text 0x4000, focus 0x10000, visibility 0x100000) plus the
            // two whole-model bits.
            if ((dirtyFlags & 0x3114000L) != 0) {
                CommonViewParams vmVpPassword = null;
                if (vm != null) {
                    vmVpPassword = vm.getVpPassword();
                }
                if ((dirtyFlags & 0x3004000L) != 0) {
                    ObservableField<String> textString = null;
                    if (vmVpPassword != null) {
                        textString = vmVpPassword.getTextString();
                    }
                    updateRegistration(14, textString);
                    if (textString != null) {
                        vmVpPasswordTextString = textString.get();
                    }
                }
                if ((dirtyFlags & 0x3010000L) != 0) {
                    ObservableBoolean requestFocus = null;
                    if (vmVpPassword != null) {
                        requestFocus = vmVpPassword.getRequestFocus();
                    }
                    updateRegistration(16, requestFocus);
                    if (requestFocus != null) {
                        vmVpPasswordRequestFocus = requestFocus.get();
                    }
                }
                if ((dirtyFlags & 0x3100000L) != 0) {
                    ObservableInt visibility = null;
                    if (vmVpPassword != null) {
                        visibility = vmVpPassword.getVisibility();
                    }
                    updateRegistration(20, visibility);
                    if (visibility != null) {
                        vmVpPasswordVisibility = visibility.get();
                    }
                }
            }
            // Same shape as the icon-list block: the toolbar's visibility is observed in slot 5,
            // while its layout id is read only on the whole-model bits.
            if ((dirtyFlags & 0x3000020L) != 0) {
                if (vm != null) {
                    vmBindingToolbar = vm.getBindingToolbar();
                }
                ObservableInt visibility = null;
                if (vmBindingToolbar != null) {
                    visibility = vmBindingToolbar.getVisibility();
                }
                updateRegistration(5, visibility);
                if (visibility != null) {
                    vmBindingToolbarVisibility = visibility.get();
                }
                if ((dirtyFlags & 0x3000000L) != 0 && vmBindingToolbar != null) {
                    vmBindingToolbarItemLayoutId = vmBindingToolbar.getItemLayoutId();
                }
            }
            if ((dirtyFlags & 0x3002000L) != 0) {
                ObservableInt switchLoginModeTextId = null;
                if (vm != null) {
                    switchLoginModeTextId = vm.getSwitchLoginModeTextId();
                }
                updateRegistration(13, switchLoginModeTextId);
                if (switchLoginModeTextId != null) {
                    vmSwitchLoginModeTextId = switchLoginModeTextId.get();
                }
            }
            // 0x34a8dd3 is the union of every slot fed from the account input module (slots 0, 1,
            // 4, 6, 7, 8, 10, 11, 15, 17, 19 and 22), so the module is fetched once if any of them
            // changed.
            if ((dirtyFlags & 0x34a8dd3L) != 0) {
                AccountInputModule vmAccountInputModule = null;
                if (vm != null) {
                    vmAccountInputModule = vm.getAccountInputModule();
                }
                // The account text watcher, org record action, focus listener and email suffix are
                // plain values, read only when the whole model is refreshed.
                if ((dirtyFlags & 0x3000000L) != 0 && vmAccountInputModule != null) {
                    accountInputModuleAccountTextWatcher = vmAccountInputModule.getAccountTextWatcher();
                    vmAccountInputModuleOrgRecordAction1 = vmAccountInputModule.getOrgRecordAction1();
                    vmAccountInputModuleOnAccountItemFocusChangeListener = vmAccountInputModule.getOnAccountItemFocusChangeListener();
                    vmAccountInputModuleEmailSuffix = vmAccountInputModule.getEmailSuffix();
                }
                if ((dirtyFlags & 0x3000010L) != 0) {
                    ObservableField<OrgRecord> orgRecord = null;
                    if (vmAccountInputModule != null) {
                        orgRecord = vmAccountInputModule.getOrgRecord();
                    }
                    updateRegistration(4, orgRecord);
                    if (orgRecord != null) {
                        vmAccountInputModuleOrgRecord = orgRecord.get();
                    }
                }
                // 0x3420101 groups the account item's focus (0x1), hint (0x100), text (0x20000)
                // and input type (0x400000).
                if ((dirtyFlags & 0x3420101L) != 0) {
                    CommonViewParams vmAccountInputModuleVpAccountItem = null;
                    if (vmAccountInputModule != null) {
                        vmAccountInputModuleVpAccountItem = vmAccountInputModule.getVpAccountItem();
                    }
                    if ((dirtyFlags & 0x3000001L) != 0) {
                        ObservableBoolean requestFocus = null;
                        if (vmAccountInputModuleVpAccountItem != null) {
                            requestFocus = vmAccountInputModuleVpAccountItem.getRequestFocus();
                        }
                        updateRegistration(0, requestFocus);
                        if (requestFocus != null) {
                            vmAccountInputModuleVpAccountItemRequestFocus = requestFocus.get();
                        }
                    }
                    if ((dirtyFlags & 0x3000100L) != 0) {
                        ObservableInt hint = null;
                        if (vmAccountInputModuleVpAccountItem != null) {
                            hint = vmAccountInputModuleVpAccountItem.getHint();
                        }
                        updateRegistration(8, hint);
                        if (hint != null) {
                            vmAccountInputModuleVpAccountItemHint = hint.get();
                        }
                    }
                    if ((dirtyFlags & 0x3020000L) != 0) {
                        ObservableField<String> textString = null;
                        if (vmAccountInputModuleVpAccountItem != null) {
                            textString = vmAccountInputModuleVpAccountItem.getTextString();
                        }
                        updateRegistration(17, textString);
                        if (textString != null) {
                            vmAccountInputModuleVpAccountItemTextString = textString.get();
                        }
                    }
                    if ((dirtyFlags & 0x3400000L) != 0) {
                        ObservableInt inputType = null;
                        if (vmAccountInputModuleVpAccountItem != null) {
                            inputType = vmAccountInputModuleVpAccountItem.getInputType();
                        }
                        updateRegistration(22, inputType);
                        if (inputType != null) {
                            vmAccountInputModuleVpAccountItemInputType = inputType.get();
                        }
                    }
                }
                // 0x3000c00 groups the mobile region item's text (0x400) and visibility (0x800).
                if ((dirtyFlags & 0x3000c00L) != 0) {
                    CommonViewParams vmAccountInputModuleVpMobileRegionItem = null;
                    if (vmAccountInputModule != null) {
                        vmAccountInputModuleVpMobileRegionItem = vmAccountInputModule.getVpMobileRegionItem();
                    }
                    if ((dirtyFlags & 0x3000400L) != 0) {
                        ObservableField<String> textString = null;
                        if (vmAccountInputModuleVpMobileRegionItem != null) {
                            textString = vmAccountInputModuleVpMobileRegionItem.getTextString();
                        }
                        updateRegistration(10, textString);
                        if (textString != null) {
                            vmAccountInputModuleVpMobileRegionItemTextString = textString.get();
                        }
                    }
                    if ((dirtyFlags & 0x3000800L) != 0) {
                        ObservableInt visibility = null;
                        if (vmAccountInputModuleVpMobileRegionItem != null) {
                            visibility = vmAccountInputModuleVpMobileRegionItem.getVisibility();
                        }
                        updateRegistration(11, visibility);
                        if (visibility != null) {
                            vmAccountInputModuleVpMobileRegionItemVisibility = visibility.get();
                        }
                        // Visibility 0 is View.VISIBLE, while INVISIBLE (4) and GONE (8) both
                        // count as hidden, so a GONE region label gives etMobile the tiny start
                        // padding. With no region item at all the local stays 0 and the wide
                        // padding is chosen.
                        boolean vmAccountInputModuleVpMobileRegionItemVisibilityInt0 = vmAccountInputModuleVpMobileRegionItemVisibility == 0;
                        if ((dirtyFlags & 0x3000800L) != 0) {
                            dirtyFlags |= vmAccountInputModuleVpMobileRegionItemVisibilityInt0 ? 0x20000000L : 0x10000000L;
                        }
                        // leave room for the region label when it is shown
                        etMobilePaddingStart = this.etMobile.getResources().getDimension(
                                vmAccountInputModuleVpMobileRegionItemVisibilityInt0 ? R.dimen.nd_uc_margin_very_huge : R.dimen.nd_uc_margin_tiny);
                    }
                }
                // The switch item's edit params feed only their visibility, observed in slot 7 and
                // applied to the mboundView6 group.
                if ((dirtyFlags & 0x3000080L) != 0) {
                    CommonViewParams vmAccountInputModuleVpSwitchItemEdit = null;
                    if (vmAccountInputModule != null) {
                        vmAccountInputModuleVpSwitchItemEdit = vmAccountInputModule.getVpSwitchItemEdit();
                    }
                    ObservableInt visibility = null;
                    if (vmAccountInputModuleVpSwitchItemEdit != null) {
                        visibility = vmAccountInputModuleVpSwitchItemEdit.getVisibility();
                    }
                    updateRegistration(7, visibility);
                    if (visibility != null) {
                        vmAccountInputModuleVpSwitchItemEditVisibility = visibility.get();
                    }
                }
                // 0x3088042 groups the switch item's enabled flag (0x2), visibility (0x40), text
                // (0x8000) and hint (0x80000).
                if ((dirtyFlags & 0x3088042L) != 0) {
                    CommonViewParams vmAccountInputModuleVpSwitchItem = null;
                    if (vmAccountInputModule != null) {
                        vmAccountInputModuleVpSwitchItem = vmAccountInputModule.getVpSwitchItem();
                    }
                    if ((dirtyFlags & 0x3000002L) != 0) {
                        ObservableBoolean enabled = null;
                        if (vmAccountInputModuleVpSwitchItem != null) {
                            enabled = vmAccountInputModuleVpSwitchItem.getEnabled();
                        }
                        updateRegistration(1, enabled);
                        if (enabled != null) {
                            vmAccountInputModuleVpSwitchItemEnabled = enabled.get();
                        }
                    }
                    if ((dirtyFlags & 0x3000040L) != 0) {
                        ObservableInt visibility = null;
                        if (vmAccountInputModuleVpSwitchItem != null) {
                            visibility = vmAccountInputModuleVpSwitchItem.getVisibility();
                        }
                        updateRegistration(6, visibility);
                        if (visibility != null) {
                            vmAccountInputModuleVpSwitchItemVisibility = visibility.get();
                        }
                    }
                    if ((dirtyFlags & 0x3008000L) != 0) {
                        ObservableField<String> textString = null;
                        if (vmAccountInputModuleVpSwitchItem != null) {
                            textString = vmAccountInputModuleVpSwitchItem.getTextString();
                        }
                        updateRegistration(15, textString);
                        if (textString != null) {
                            vmAccountInputModuleVpSwitchItemTextString = textString.get();
                        }
                    }
                    if ((dirtyFlags & 0x3080000L) != 0) {
                        ObservableInt hint = null;
                        if (vmAccountInputModuleVpSwitchItem != null) {
                            hint = vmAccountInputModuleVpSwitchItem.getHint();
                        }
                        updateRegistration(19, hint);
                        if (hint != null) {
                            vmAccountInputModuleVpSwitchItemHint = hint.get();
                        }
                    }
                }
            }
            // The one-key visibility is observed in slot 21 and applied to btnComplete2.
            if ((dirtyFlags & 0x3200000L) != 0) {
                ObservableInt oneKeyVisibility = null;
                if (vm != null) {
                    oneKeyVisibility = vm.getOneKeyVisibility();
                }
                updateRegistration(21, oneKeyVisibility);
                if (oneKeyVisibility != null) {
                    vmOneKeyVisibility = oneKeyVisibility.get();
                }
            }
            // The complete-enable flag is observed in slot 23; with no model it stays false.
            if ((dirtyFlags & 0x3800000L) != 0) {
                ObservableBoolean completeEnableOb = null;
                if (vm != null) {
                    completeEnableOb = vm.getCompleteEnableOb();
                }
                updateRegistration(23, completeEnableOb);
                if (completeEnableOb != null) {
                    vmCompleteEnableOb = completeEnableOb.get();
                }
            }
        }
        // Whole-model values are applied here, only after setVm or invalidateAll. A stub's layout
        // resource is set only while that stub is still uninflated; once inflated, the model's
        // icon-list or toolbar object is passed to the inflated binding as BR.binding instead.
        if ((dirtyFlags & 0x3000000L) != 0) {
            // The included agreement binding receives the model's agreement module as its
            // variable.
            this.agreement.setAm(vmAgreementModule);
            this.btnComplete.setText(vmCompleteTextId);
            DataBindingHelper.addTextWatcher(this.etMobile, vmAccountInputModuleOnAccountItemFocusChangeListener);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etMobile, accountInputModuleAccountTextWatcher);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addEmailSuffixList(this.etMobile, vmAccountInputModuleEmailSuffix);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etPassword, vmPasswordInputTextWatcher);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.setOnOrgRecordSelectItemAction1(this.switchItem, vmAccountInputModuleOrgRecordAction1);
            this.tvForgetPwd.setVisibility(vmForgetPswVisibility);
            this.tvNoAccount.setVisibility(vmRegisterVisibility);
            this.tvRegister.setVisibility(vmRegisterVisibility);
            this.tvSubtitle.setText(vmSubtitleId);
            TextViewBindingAdapter.setText(this.tvTip, vmTip);
            this.tvTip.setVisibility(tvTipVisibility);
            if (!this.vsIconList.isInflated()) {
                    this.vsIconList.getViewStub().setLayoutResource(vmItemVsIconLoginModeListItemLayoutId);
            }
            if (this.vsIconList.isInflated()) {
                    this.vsIconList.getBinding().setVariable(BR.binding, vmItemVsIconLoginModeList);
            }
            if (!this.vsToolbar.isInflated()) {
                    this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutId);
            }
            if (this.vsToolbar.isInflated()) {
                    this.vsToolbar.getBinding().setVariable(BR.binding, vmBindingToolbar);
            }
        }
        // btnComplete stays disabled whenever the flag reads false, including when no model is
        // set.
        if ((dirtyFlags & 0x3800000L) != 0) {
            // api target 1

            this.btnComplete.setEnabled(vmCompleteEnableOb);
        }
        // Only a full invalidation reaches this block: the listeners read mVm when they fire, so
        // they are attached once and not again on setVm. Passing null for the before, on and after
        // callbacks leaves only the inverse listeners, which copy typed text into the model.
        if ((dirtyFlags & 0x2000000L) != 0) {
            this.btnComplete.setOnClickListener(mCallback47);
            this.btnComplete2.setOnClickListener(mCallback48);
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = (TextViewBindingAdapter.BeforeTextChanged) null;
            TextViewBindingAdapter.OnTextChanged onTextChanged = (TextViewBindingAdapter.OnTextChanged) null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = (TextViewBindingAdapter.AfterTextChanged) null;
            TextViewBindingAdapter.setTextWatcher(this.etMobile, beforeTextChanged, onTextChanged, afterTextChanged, etMobileandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, beforeTextChanged, onTextChanged, afterTextChanged, etPasswordandroidTextAttrChanged);
            // switchItem and tvEdit both end in AccountInputModule.onSwitch().
            this.switchItem.setOnClickListener(mCallback44);
            this.tvEdit.setOnClickListener(mCallback45);
            this.tvForgetPwd.setOnClickListener(mCallback51);
            this.tvForgetPwd2.setOnClickListener(mCallback52);
            this.tvGuestLogin.setOnClickListener(mCallback50);
            this.tvMobileRegion.setOnClickListener(mCallback46);
            this.tvRegister.setOnClickListener(mCallback49);
        }
        if ((dirtyFlags & 0x3200000L) != 0) {
            // api target 1

            this.btnComplete2.setVisibility(vmOneKeyVisibility);
        }
        if ((dirtyFlags & 0x3000100L) != 0) {
            // api target 1

            this.etMobile.setHint(vmAccountInputModuleVpAccountItemHint);
        }
        // On a build below 3 the input type is read and observed but never applied to etMobile.
        if ((dirtyFlags & 0x3400000L) != 0) {
            if (getBuildSdkInt() >= 3) {
            // api target 3

                this.etMobile.setInputType(vmAccountInputModuleVpAccountItemInputType);
            }
        }
        // Padding and label visibility share bit 0x800, so the label and the space reserved for it
        // change in the same pass.
        if ((dirtyFlags & 0x3000800L) != 0) {
            // api target 1

            ViewBindingAdapter.setPaddingStart(this.etMobile, etMobilePaddingStart);
            this.tvMobileRegion.setVisibility(vmAccountInputModuleVpMobileRegionItemVisibility);
        }
        // The adapter's setText leaves etMobile untouched when its content already equals the
        // model's text, which is what ends the inverse-listener echo.
        if ((dirtyFlags & 0x3020000L) != 0) {
            TextViewBindingAdapter.setText(this.etMobile, vmAccountInputModuleVpAccountItemTextString);
        }
        if ((dirtyFlags & 0x3000001L) != 0) {
            DataBindingHelper.requestFocus(this.etMobile, vmAccountInputModuleVpAccountItemRequestFocus);
        }
        if ((dirtyFlags & 0x3004000L) != 0) {
            TextViewBindingAdapter.setText(this.etPassword, vmVpPasswordTextString);
        }
        if ((dirtyFlags & 0x3100000L) != 0) {
            this.etPassword.setVisibility(vmVpPasswordVisibility);
        }
        if ((dirtyFlags & 0x3010000L) != 0) {
            DataBindingHelper.requestFocus(this.etPassword, vmVpPasswordRequestFocus);
        }
        if ((dirtyFlags & 0x3000040L) != 0) {
            // api target 1

            this.mboundView5.setVisibility(vmAccountInputModuleVpSwitchItemVisibility);
        }
        if ((dirtyFlags & 0x3000080L) != 0) {
            // api target 1

            this.mboundView6.setVisibility(vmAccountInputModuleVpSwitchItemEditVisibility);
        }
        if ((dirtyFlags & 0x3000008L) != 0) {
            // api target 1

            this.pbLoading.setVisibility(vmLoadingProgressVisibility);
        }
        // switchItem takes its enabled flag, hint and text from the switch item params, each
        // behind its own slot bit (1, 19 and 15).
        if ((dirtyFlags & 0x3000002L) != 0) {
            // api target 1

            this.switchItem.setEnabled(vmAccountInputModuleVpSwitchItemEnabled);
        }
        if ((dirtyFlags & 0x3080000L) != 0) {
            // api target 1

            this.switchItem.setHint(vmAccountInputModuleVpSwitchItemHint);
        }
        if ((dirtyFlags & 0x3008000L) != 0) {
            TextViewBindingAdapter.setText(this.switchItem, vmAccountInputModuleVpSwitchItemTextString);
        }
        // Re-applied whenever slot 4 reports a new OrgRecord in the observable field, or on a
        // whole-model refresh.
        if ((dirtyFlags & 0x3000010L) != 0) {
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addOrgRecord(this.switchItem, vmAccountInputModuleOrgRecord);
        }
        if ((dirtyFlags & 0x3002000L) != 0) {
            // api target 1

            this.tvForgetPwd2.setText(vmSwitchLoginModeTextId);
        }
        if ((dirtyFlags & 0x3000004L) != 0) {
            // api target 1

            this.tvForgetPwd2.setVisibility(vmSwitchLoginModeVisibility);
        }
        if ((dirtyFlags & 0x3001000L) != 0) {
            this.tvGuestLogin.setVisibility(vmVpGuestLoginVisibility);
        }
        if ((dirtyFlags & 0x3000400L) != 0) {
            TextViewBindingAdapter.setText(this.tvMobileRegion, vmAccountInputModuleVpMobileRegionItemTextString);
        }
        // Stub visibility is applied only while the stub is uninflated; once inflated, later
        // visibility changes from these slots are not applied to its views here.
        if ((dirtyFlags & 0x3000200L) != 0) {
            if (!this.vsIconList.isInflated()) {
                this.vsIconList.getViewStub().setVisibility(vmItemVsIconLoginModeListVisibility);
            }
        }
        if ((dirtyFlags & 0x3000020L) != 0) {
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setVisibility(vmBindingToolbarVisibility);
            }
        }
        // Finishes by running the pending bindings of the included agreement layout and of each
        // stub layout that has been inflated, so they reflect this pass; a stub not yet inflated
        // has no binding and is skipped.
        executeBindingsOn(agreement);
            if (this.vsIconList.getBinding() != null) {
                executeBindingsOn(this.vsIconList.getBinding());
            }
            if (this.vsToolbar.getBinding() != null) {
                executeBindingsOn(this.vsToolbar.getBinding());
            }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View clickedView) {
        // Dispatches by the source id each OnClickListener was built with. Every case reads mVm at
        // click time and does nothing if it is null, or, for ids 1 to 3, if the account input
        // module is null, so clicks before setVm are ignored.
        switch(sourceId) {
            // Id 1 comes from switchItem.
            case 1: {
                // localize variables for thread safety
                // vm.getAccountInputModule()
                com.nd.sdp.uc.nduc.model.AccountInputModule vmAccountInputModule = null;
                // vm
                com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel vm = mVm;
                // vm.getAccountInputModule() != null
                boolean vmAccountInputModuleJavaLangObjectNull = false;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vmAccountInputModule = vm.getAccountInputModule();

                    vmAccountInputModuleJavaLangObjectNull = (vmAccountInputModule) != (null);
                    if (vmAccountInputModuleJavaLangObjectNull) {




                        vmAccountInputModule.onSwitch();
                    }
                }
                break;
            }
            // Id 2 comes from tvEdit and makes the same onSwitch() call as id 1.
            case 2: {
                // localize variables for thread safety
                // vm.getAccountInputModule()
                com.nd.sdp.uc.nduc.model.AccountInputModule vmAccountInputModule = null;
                // vm
                com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel vm = mVm;
                // vm.getAccountInputModule() != null
                boolean vmAccountInputModuleJavaLangObjectNull = false;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vmAccountInputModule = vm.getAccountInputModule();

                    vmAccountInputModuleJavaLangObjectNull = (vmAccountInputModule) != (null);
                    if (vmAccountInputModuleJavaLangObjectNull) {




                        vmAccountInputModule.onSwitch();
                    }
                }
                break;
            }
            // Id 3 comes from tvMobileRegion, whose visibility follows the region item's slot 11.
            case 3: {
                // localize variables for thread safety
                // vm.getAccountInputModule()
                com.nd.sdp.uc.nduc.model.AccountInputModule vmAccountInputModule = null;
                // vm
                com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel vm = mVm;
                // vm.getAccountInputModule() != null
                boolean vmAccountInputModuleJavaLangObjectNull = false;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vmAccountInputModule = vm.getAccountInputModule();

                    vmAccountInputModuleJavaLangObjectNull = (vmAccountInputModule) != (null);
                    if (vmAccountInputModuleJavaLangObjectNull) {




                        vmAccountInputModule.onSelectMobileRegion();
                    }
                }
                break;
            }
            // Id 4 comes from btnComplete, which is enabled or disabled through the
            // complete-enable flag in slot 23.
            case 4: {
                // localize variables for thread safety
                // vm
                com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onComplete();
                }
                break;
            }
            // Id 5 comes from btnComplete2, which slot 21 shows or hides.
            case 5: {
                // localize variables for thread safety
                // vm
                com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onOneKeyLogin();
                }
                break;
            }
            // Id 6 comes from tvRegister, whose visibility is shared with tvNoAccount through
            // vm.registerVisibility().
            case 6: {
                // localize variables for thread safety
                // vm
                com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onRegister();
                }
                break;
            }
            // Id 7 comes from tvGuestLogin, whose visibility follows slot 12.
            case 7: {
                // localize variables for thread safety
                // vm
                com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onGuestLogin();
                }
                break;
            }
            // Id 8 comes from tvForgetPwd, whose visibility comes from vm.forgetPswVisibility().
            case 8: {
                // localize variables for thread safety
                // vm
                com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onForgetPassword();
                }
                break;
            }
            // Id 9 comes from tvForgetPwd2, whose text and visibility come from slots 13 and 2.
            case 9: {
                // localize variables for thread safety
                // vm
                com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onSwitchLoginMode();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
