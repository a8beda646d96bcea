/*
 * Declares the view references and two bindable variables, an adapter and an item model, for the
 * slp_sp_side_seport_item layout. It also provides static factories that inflate that layout or
 * bind to an inflated instance of it. All inflate and bind overloads reach the data binding
 * library with this one layout resource, and the library returns the concrete subclass. That
 * subclass implements setAdapter and setModel, and the getters return the protected fields those
 * setters fill.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.health.adapter.ConstitutionSpAdapter;
import com.nd.sdp.component.slp.health.view.vm.ConstitutionSpItemModel;

abstract public class SlpSpSideSeportItemBinding extends ViewDataBinding {
    /**
     * Public final views, assigned once in the constructor from views the subclass has located.
     */
    @NonNull
    public final ImageView ivTest;
    @NonNull
    public final LinearLayout llFirst;
    @NonNull
    public final LinearLayout llSecond;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Bindable
    protected ConstitutionSpAdapter mAdapter;
    /**
     * The row's data model, which the layout reads when bindings run.
     */
    @Bindable
    protected ConstitutionSpItemModel mModel;

    /**
     * _localFieldCount tells the base class how many observable objects the subclass tracks.
     */
    protected SlpSpSideSeportItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivTest, LinearLayout llFirst, LinearLayout llSecond, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTest = ivTest;
        this.llFirst = llFirst;
        this.llSecond = llSecond;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract, so the concrete binding decides whether setting a value marks dirty bits and
     * requests a rebind.
     */
    public abstract void setAdapter(ConstitutionSpAdapter adapter);
    public abstract void setModel(ConstitutionSpItemModel model);
    public ConstitutionSpAdapter getAdapter() {
        return mAdapter;
    }
    public ConstitutionSpItemModel getModel() {
        return mModel;
    }
    @NonNull
    public static SlpSpSideSeportItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which is null unless one has been
        // installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpSpSideSeportItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the row is not added to root, and root only supplies layout
        // params. This is the usual choice for list rows that the list attaches itself.
        return (SlpSpSideSeportItemBinding)ViewDataBinding.<SlpSpSideSeportItemBinding>inflateInternal(inflater, com.nd.sdp.component.slp.health.R.layout.slp_sp_side_seport_item, root, attachToRoot, component);
    }
    @NonNull
    public static SlpSpSideSeportItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpSpSideSeportItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the row gets no layout params until it is added to a
        // container.
        return (SlpSpSideSeportItemBinding)ViewDataBinding.<SlpSpSideSeportItemBinding>inflateInternal(inflater, com.nd.sdp.component.slp.health.R.layout.slp_sp_side_seport_item, null, false, component);
    }
    public static SlpSpSideSeportItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpSpSideSeportItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // view must be the root of slp_sp_side_seport_item for the library to produce this binding
        // type, and the cast relies on that.
        return (SlpSpSideSeportItemBinding)bind(component, view, com.nd.sdp.component.slp.health.R.layout.slp_sp_side_seport_item);
    }
}
