/*
 * Declares the typed base for the title-bar stub binding. It exposes four views from
 * R.layout.common_title_bar_stub as final fields, and holds a CommonTitleBar model and a
 * BaseBindingActivity handler as bindable fields whose setters a subclass must implement. Every
 * inflate and bind overload resolves to that same layout. The short forms fill in
 * DataBindingUtil.getDefaultComponent(), and the parent-less inflate passes a null root with no
 * attach.
 */
package com.nd.sdp.slp.sdk.binding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.view.MarqueeTextView;

public abstract class CommonTitleBarStubBinding extends ViewDataBinding {

    public final MarqueeTextView scrollingText;
    public final TextView titleTextIndicator;
    public final TextView tvTitleRight;
    public final TextView tvTitleRight2;

    @Bindable
    protected CommonTitleBar mTitleBar;
    /**
     * Typed as BaseBindingActivity rather than an interface, so only that activity type or a
     * subclass can be set; getHandler returns null until setHandler has run.
     */
    @Bindable
    protected BaseBindingActivity mHandler;

    protected CommonTitleBarStubBinding(Object bindingComponent, View root, int localFieldCount
            , MarqueeTextView scrollingText
            , TextView titleTextIndicator
            , TextView tvTitleRight
            , TextView tvTitleRight2) {
        // localFieldCount fixes how many observable slots the subclass may register with
        // updateRegistration; the view fields are stored after the base constructor returns.
        super(bindingComponent, root, localFieldCount);
        this.scrollingText = scrollingText;
        this.titleTextIndicator = titleTextIndicator;
        this.tvTitleRight = tvTitleRight;
        this.tvTitleRight2 = tvTitleRight2;
    }

    public abstract void setTitleBar(@Nullable CommonTitleBar titleBar);

    public abstract void setHandler(@Nullable BaseBindingActivity handler);

    @Nullable
    public CommonTitleBar getTitleBar() {
        return mTitleBar;
    }

    @Nullable
    public BaseBindingActivity getHandler() {
        return mHandler;
    }

    @NonNull
    public static CommonTitleBarStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonTitleBarStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the layout is bound by a subclass of this type; a mismatch fails here
        // with ClassCastException.
        return (CommonTitleBarStubBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_title_bar_stub, root, attachToRoot, component);
    }

    @NonNull
    public static CommonTitleBarStubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonTitleBarStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CommonTitleBarStubBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_title_bar_stub, null, false, component);
    }

    public static CommonTitleBarStubBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonTitleBarStubBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommonTitleBarStubBinding) bind(component, view, R.layout.common_title_bar_stub);
    }
}
