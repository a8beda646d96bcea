/*
 * Declares the view holder for the phone bind/unbind layout. It keeps final references to the
 * phone and code fields, the mail button, the no-remind checkbox and two stub proxies, plus the
 * activity and model the layout reads. Every inflate and bind helper resolves to the
 * slp_sdk_activity_bind_unbind_phone layout. The two setters are abstract so the concrete binding
 * can mark its dirty bits and schedule a rebind, and the getters return whatever was last set, or
 * null before that.
 */
package com.nd.sdp.slp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.R;
import com.nd.sdp.slp.sdk.activity.BindUnbindPhoneActivity;
import com.nd.sdp.slp.sdk.vm.BindUnbindPhoneModel;

public abstract class SlpSdkActivityBindUnbindPhoneBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected BindUnbindPhoneActivity mActivity;
    /**
     * Both variables are written only through the subclass setters; the getters below simply
     * return them.
     */
    @Bindable
    protected BindUnbindPhoneModel mModel;
    // views
    @NonNull
    public final EditText bindPhoneNumber;
    @NonNull
    public final EditText bindSmsCode;
    @NonNull
    public final Button btBindMail;
    @NonNull
    public final CheckBox slpCbNoRemindAgin;
    @NonNull
    public final ViewStubProxy stateViewStub;
    @NonNull
    public final ViewStubProxy titleViewStub;


    /**
     * _localFieldCount is the number of observable objects the subclass will register; the
     * concrete binding passes 1, for the model.
     */
    protected SlpSdkActivityBindUnbindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText bindPhoneNumber, EditText bindSmsCode, Button btBindMail, CheckBox slpCbNoRemindAgin, ViewStubProxy stateViewStub, ViewStubProxy titleViewStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bindPhoneNumber = bindPhoneNumber;
        this.bindSmsCode = bindSmsCode;
        this.btBindMail = btBindMail;
        this.slpCbNoRemindAgin = slpCbNoRemindAgin;
        this.stateViewStub = stateViewStub;
        this.titleViewStub = titleViewStub;
    }
    public abstract void setActivity(@Nullable BindUnbindPhoneActivity Activity);
    @Nullable
    public BindUnbindPhoneActivity getActivity() {
        return mActivity;
    }
    public abstract void setModel(@Nullable BindUnbindPhoneModel Model);
    @Nullable
    public BindUnbindPhoneModel getModel() {
        return mModel;
    }

    /**
     * Uses the default binding component; pass attachToRoot false to get the view back without
     * adding it to root.
     */
    @NonNull
    public static SlpSdkActivityBindUnbindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpSdkActivityBindUnbindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because this layout id yields a binding of this type.
        return (SlpSdkActivityBindUnbindPhoneBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.slp_sdk_activity_bind_unbind_phone, root, attachToRoot, component);
    }
    @NonNull
    public static SlpSdkActivityBindUnbindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpSdkActivityBindUnbindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (SlpSdkActivityBindUnbindPhoneBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.slp_sdk_activity_bind_unbind_phone, null, false, component);
    }
    /**
     * Binds a view of this layout that is already inflated, instead of inflating a new one.
     */
    public static SlpSdkActivityBindUnbindPhoneBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpSdkActivityBindUnbindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
        return (SlpSdkActivityBindUnbindPhoneBinding)bind(component, view, R.layout.slp_sdk_activity_bind_unbind_phone);
    }
}
