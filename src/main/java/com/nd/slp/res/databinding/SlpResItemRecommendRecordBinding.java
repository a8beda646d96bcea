/*
 * Declares the binding for the slp_res_item_recommend_record layout: it exposes the container, the
 * exam name and the finish rate text views, and holds the model and adapter variables, whose
 * setters a subclass implements. The static inflate and bind helpers pass that layout resource to
 * the ViewDataBinding base, and the overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.R;
import com.nd.slp.res.adapter.ResRecommendRecordAdapter;
import com.nd.slp.res.vm.ResRecommendRecordItemModel;

public abstract class SlpResItemRecommendRecordBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final TextView examName;
    @NonNull
    public final TextView slpResRecommendTvFinshRate;
    /**
     * Assigned only by the subclass setters; the getters return null until a setter runs.
     */
    @Bindable
    protected ResRecommendRecordItemModel mModel;
    @Bindable
    protected ResRecommendRecordAdapter mAdapter;

    /**
     * The views arrive already looked up from the inflated tree, so these fields are final and set
     * once here.
     */
    protected SlpResItemRecommendRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               LinearLayout contentContainer, TextView examName,
                                               TextView slpResRecommendTvFinshRate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.examName = examName;
        this.slpResRecommendTvFinshRate = slpResRecommendTvFinshRate;
    }
    public abstract void setModel(@Nullable ResRecommendRecordItemModel model);
    @Nullable
    public ResRecommendRecordItemModel getModel() {
        return mModel;
    }

    public abstract void setAdapter(@Nullable ResRecommendRecordAdapter adapter);
    @Nullable
    public ResRecommendRecordAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * With attachToRoot false, the root only supplies layout params and the caller attaches the
     * returned root view.
     */
    @NonNull
    public static SlpResItemRecommendRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpResItemRecommendRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot,
                                                           @Nullable Object bindingComponent) {
        return (SlpResItemRecommendRecordBinding)inflateInternal(inflater, R.layout.slp_res_item_recommend_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlpResItemRecommendRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpResItemRecommendRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied to the root view.
        return (SlpResItemRecommendRecordBinding)inflateInternal(inflater, R.layout.slp_res_item_recommend_record, null, false, bindingComponent);
    }
    public static SlpResItemRecommendRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpResItemRecommendRecordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from slp_res_item_recommend_record.
        return (SlpResItemRecommendRecordBinding)bind(bindingComponent, view, R.layout.slp_res_item_recommend_record); 
    }
}
