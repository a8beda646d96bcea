/*
 * Binding for the resource-detail layout. It holds final references to the layout's views that
 * have ids, plus three bindable variables: a loading state, a detail model and the owning
 * activity. The setters are abstract, so a concrete subclass decides how a new value marks views
 * dirty and starts a rebind. The getters only return the stored field. Every static inflate and
 * bind helper ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.slp_activity_res_center_resource_detail, and the short forms fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.res.R;
import com.nd.slp.res.ResourceDetailActivity;
import com.nd.slp.res.vm.ResourceDetailModel;

public abstract class SlpActivityResCenterResourceDetailBinding extends ViewDataBinding {

    /**
     * These fields are written only through the abstract setters, so a getter returns whatever was
     * last set, which may be null.
     */
    @Bindable
    protected CommonLoadingState mLoadingState;

    @Bindable
    protected ResourceDetailModel mModel;

    @Bindable
    protected ResourceDetailActivity mActivity;
    public final FrameLayout mediaLayout;
    public final LinearLayout resourceDetailCourseWareItemLayout;
    public final LinearLayout resourceDetailStudyResourceItemLayout;
    public final RecyclerView rvRecommend;
    public final FrameLayout slpResCenterResourceDetailFilterContainer;
    public final TextView slpResDetailFollow;
    public final TextView slpResDetailName;
    public final ImageView slpResIvUseravatar;
    public final RelativeLayout slpResTeacherinfoRl;
    /**
     * Both stub fields wrap ViewStubProxy objects, and the views behind them exist only after the
     * stub inflates.
     */
    public final ViewStubProxy stateViewStub;
    public final ViewStubProxy titleViewStub;
    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable slots a
     * subclass registers. Each view argument is stored unchanged in the public field of the same
     * name, so a subclass must pass them in this order: several share a type, and a swap would
     * still compile.
     */
    protected SlpActivityResCenterResourceDetailBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout mediaLayout
        , LinearLayout resourceDetailCourseWareItemLayout
        , LinearLayout resourceDetailStudyResourceItemLayout
        , RecyclerView rvRecommend
        , FrameLayout slpResCenterResourceDetailFilterContainer
        , TextView slpResDetailFollow
        , TextView slpResDetailName
        , ImageView slpResIvUseravatar
        , RelativeLayout slpResTeacherinfoRl
        , ViewStubProxy stateViewStub
        , ViewStubProxy titleViewStub
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mediaLayout = mediaLayout;
        this.resourceDetailCourseWareItemLayout = resourceDetailCourseWareItemLayout;
        this.resourceDetailStudyResourceItemLayout = resourceDetailStudyResourceItemLayout;
        this.rvRecommend = rvRecommend;
        this.slpResCenterResourceDetailFilterContainer = slpResCenterResourceDetailFilterContainer;
        this.slpResDetailFollow = slpResDetailFollow;
        this.slpResDetailName = slpResDetailName;
        this.slpResIvUseravatar = slpResIvUseravatar;
        this.slpResTeacherinfoRl = slpResTeacherinfoRl;
        this.stateViewStub = stateViewStub;
        this.titleViewStub = titleViewStub;
    }
    /**
     * Abstract, so the subclass stores the value and schedules a rebind; null is accepted.
     */
    public abstract void setLoadingState(@Nullable CommonLoadingState LoadingState);
    @Nullable
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    public abstract void setModel(@Nullable ResourceDetailModel Model);
    @Nullable
    public ResourceDetailModel getModel() {
        return mModel;
    }
    public abstract void setActivity(@Nullable ResourceDetailActivity Activity);
    @Nullable
    public ResourceDetailActivity getActivity() {
        return mActivity;
    }
    /**
     * A non-null root with attachToRoot true adds the inflated view to root, as
     * LayoutInflater.inflate does; with false, root only supplies layout params.
     */
    @NonNull
    public static SlpActivityResCenterResourceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SlpActivityResCenterResourceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that is already inflated instead of inflating a new one; the result is marked
     * nullable, so callers must check it.
     */
    @Nullable
    public static SlpActivityResCenterResourceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload taking an explicit binding component; the shorter factories delegate here or to the
     * next overload with the default component.
     */
    @NonNull
    @Deprecated
    public static SlpActivityResCenterResourceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SlpActivityResCenterResourceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_activity_res_center_resource_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static SlpActivityResCenterResourceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SlpActivityResCenterResourceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_activity_res_center_resource_detail, null, false, bindingComponent);
    }
    @Nullable
    @Deprecated
    public static SlpActivityResCenterResourceDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from this class's layout id.
        return (SlpActivityResCenterResourceDetailBinding) bind(bindingComponent, view, R.layout.slp_activity_res_center_resource_detail);
    }
}
