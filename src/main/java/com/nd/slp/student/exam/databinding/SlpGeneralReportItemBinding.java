/*
 * Typed access to the three text views of the general report item layout (tvRepDate, tvRepName,
 * tvSeeRep). It also holds two bindable variables, an item model and an adapter, whose setters a
 * concrete subclass implements. The static inflate overloads fetch the default component when none
 * is given, inflate slp_general_report_item through the library and cast the result. bind wraps a
 * view already inflated from that layout.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.adapter.GeneralRepAdapter;
import com.nd.slp.student.exam.vm.GeneralRepItemModel;

public abstract class SlpGeneralReportItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvRepDate;

    @NonNull
    public final TextView tvRepName;

    @NonNull
    public final TextView tvSeeRep;

    @Bindable
    protected GeneralRepItemModel mModel;

    @Bindable
    protected GeneralRepAdapter mAdapter;

    /**
     * The three text views arrive from the subclass already resolved; _localFieldCount sizes the
     * base class's table of observed objects.
     */
    protected SlpGeneralReportItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvRepDate, TextView tvRepName,
            TextView tvSeeRep) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRepDate = tvRepDate;
        this.tvRepName = tvRepName;
        this.tvSeeRep = tvSeeRep;
    }

    /**
     * The setter is left to the subclass; the getter returns whatever the subclass last stored in
     * mModel, or null before that.
     */
    public abstract void setModel(@Nullable GeneralRepItemModel model);

    @Nullable
    public GeneralRepItemModel getModel() {
        return mModel;
    }

    public abstract void setAdapter(@Nullable GeneralRepAdapter adapter);

    @Nullable
    public GeneralRepAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static SlpGeneralReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SlpGeneralReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the caller adds the
        // view later.
        return (SlpGeneralReportItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_general_report_item, root,
                attachToRoot, component);
    }

    @NonNull
    public static SlpGeneralReportItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SlpGeneralReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is supplied, so the returned view is detached and the caller must add it to a
        // hierarchy.
        return (SlpGeneralReportItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_general_report_item, null, false, component);
    }

    public static SlpGeneralReportItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SlpGeneralReportItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from slp_general_report_item.
        return (SlpGeneralReportItemBinding) bind(component, view, R.layout.slp_general_report_item);
    }
}
