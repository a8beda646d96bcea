/*
 * Binding for the resource-select layout. It has public final fields for the filter and list
 * containers, the selection layout, the student button, the category spinner and the search and
 * title stubs. It also keeps two bindable variables: the SlpResSelectRecommendActivity and a
 * ResCenterSortTypeModel. Their setters are abstract and left to a subclass, and the getters
 * return the last stored value. Every static inflate and bind helper resolves to
 * R.layout.slp_activity_res_select, and the shorter ones fill in DataBindingUtil's default
 * component.
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.res.R;
import com.nd.slp.res.SlpResSelectRecommendActivity;
import com.nd.slp.res.vm.ResCenterSortTypeModel;

public abstract class SlpActivityResSelectBinding extends ViewDataBinding {
    @Bindable
    protected SlpResSelectRecommendActivity mActivity;
    public final FrameLayout filterContainer;
    public final LinearLayout layoutSelect;
    public final FrameLayout listContainer;
    public final Button resSelectStudentBtn;
    /**
     * The view behind this ViewStubProxy, like the one behind titleViewStub, exists only after the
     * stub inflates.
     */
    public final ViewStubProxy searchViewStub;
    public final Spinner spinnerCategory;
    public final ViewStubProxy titleViewStub;
    @Bindable
    protected ResCenterSortTypeModel mSortTypeModel;

    /**
     * Views are stored unchanged in the order given. filterContainer and listContainer are both
     * FrameLayout, and the two stubs are both ViewStubProxy, so swapped arguments would compile
     * without error.
     */
    protected SlpActivityResSelectBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout filterContainer, LinearLayout layoutSelect, FrameLayout listContainer, Button resSelectStudentBtn, ViewStubProxy searchViewStub, Spinner spinnerCategory, ViewStubProxy titleViewStub
    ) {
        super(bindingComponent, root, localFieldCount);
        this.filterContainer = filterContainer;
        this.layoutSelect = layoutSelect;
        this.listContainer = listContainer;
        this.resSelectStudentBtn = resSelectStudentBtn;
        this.searchViewStub = searchViewStub;
        this.spinnerCategory = spinnerCategory;
        this.titleViewStub = titleViewStub;
    }

    /**
     * Abstract; the subclass stores the activity and schedules a rebind.
     */
    public abstract void setActivity(@Nullable SlpResSelectRecommendActivity Activity);

    @Nullable
    public SlpResSelectRecommendActivity getActivity() {
        return mActivity;
    }

    /**
     * Accepts null, after which getSortTypeModel returns null.
     */
    public abstract void setSortTypeModel(@Nullable ResCenterSortTypeModel SortTypeModel);

    @Nullable
    public ResCenterSortTypeModel getSortTypeModel() {
        return mSortTypeModel;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the view is not added to it.
     */
    @NonNull
    public static SlpActivityResSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SlpActivityResSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static SlpActivityResSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SlpActivityResSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SlpActivityResSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_activity_res_select, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and never attaches the result.
     */
    @NonNull
    @Deprecated
    public static SlpActivityResSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SlpActivityResSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_activity_res_select, null, false, bindingComponent);
    }

    @Nullable
    @Deprecated
    public static SlpActivityResSelectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from R.layout.slp_activity_res_select.
        return (SlpActivityResSelectBinding) bind(bindingComponent, view, R.layout.slp_activity_res_select);
    }
}
