/*
 * Declares the views and the two bindable variables of the recommend-record detail layout,
 * together with the static entry points that create a binding for it. Each inflate or bind
 * overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.slp_activity_res_center_res_recommend_record_detail, and the base class resolves the
 * concrete binding for that layout. The setters are abstract so the subclass can track changes;
 * the getters return the protected fields.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.R;

public abstract class SlpActivityResCenterResRecommendRecordDetailBinding extends ViewDataBinding {

    // views
    public final androidx.recyclerview.widget.RecyclerView myRecyclerViewExt;
    public final android.widget.FrameLayout resourceListRoot;
    public final android.widget.TextView slpResTvFinshRate;
    public final androidx.databinding.ViewStubProxy stateViewStub;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView title;
    public final androidx.databinding.ViewStubProxy titleViewStub;
    // variables
    @Bindable
    protected com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState mLoadingState;
    @Bindable
    protected com.nd.slp.res.ResRecommendRecordDetailActivity mActivity;

    /**
     * _localFieldCount is how many observable variables the subclass watches, each in its own
     * registration slot.
     */
    protected SlpActivityResCenterResRecommendRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView myRecyclerViewExt
        , android.widget.FrameLayout resourceListRoot
        , android.widget.TextView slpResTvFinshRate
        , androidx.databinding.ViewStubProxy stateViewStub
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , android.widget.TextView title
        , androidx.databinding.ViewStubProxy titleViewStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecyclerViewExt = myRecyclerViewExt;
        this.resourceListRoot = resourceListRoot;
        this.slpResTvFinshRate = slpResTvFinshRate;
        this.stateViewStub = stateViewStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.title = title;
        this.titleViewStub = titleViewStub;
    }
    public abstract void setLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState);
    public com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    public abstract void setActivity(com.nd.slp.res.ResRecommendRecordDetailActivity Activity);
    public com.nd.slp.res.ResRecommendRecordDetailActivity getActivity() {
        return mActivity;
    }
    /**
     * Uses the default binding component; when attachToRoot is true, the inflated view is added to
     * root, following the LayoutInflater rule.
     */
    public static SlpActivityResCenterResRecommendRecordDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpActivityResCenterResRecommendRecordDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component
    ) {
        return androidx.databinding.ViewDataBinding.<SlpActivityResCenterResRecommendRecordDetailBinding>inflateInternal(
            inflater, R.layout.slp_activity_res_center_res_recommend_record_detail, root, attachToRoot, component
        );
    }
    /**
     * With no parent, the view is inflated detached and is not attached to any ViewGroup.
     */
    public static SlpActivityResCenterResRecommendRecordDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpActivityResCenterResRecommendRecordDetailBinding inflate(android.view.LayoutInflater inflater, Object component
    ) {
        return androidx.databinding.ViewDataBinding.<SlpActivityResCenterResRecommendRecordDetailBinding>inflateInternal(
            inflater, R.layout.slp_activity_res_center_res_recommend_record_detail, null, false, component
        );
    }
    /**
     * Binds a view already inflated from this layout; the layout id lets the base class pick the
     * matching binding.
     */
    public static SlpActivityResCenterResRecommendRecordDetailBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpActivityResCenterResRecommendRecordDetailBinding bind(View view, Object component) {
        return (SlpActivityResCenterResRecommendRecordDetailBinding)bind(component, view, R.layout.slp_activity_res_center_res_recommend_record_detail);
    }
}
