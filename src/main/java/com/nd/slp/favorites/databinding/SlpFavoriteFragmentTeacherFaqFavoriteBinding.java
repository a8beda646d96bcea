/*
 * Declares the typed binding for the slp_favorite_fragment_teacher_faq_favorite layout. It holds
 * six views, two of them stubs wrapped in ViewStubProxy, and three bindable variables: a loading
 * state, the owning TeacherFaqFavoriteFragment and a FaqFavoriteModel, whose setters subclasses
 * supply. Callers get an instance by inflating the layout or by binding an existing view. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones,
 * which hand the layout id to ViewDataBinding.
 */
package com.nd.slp.favorites.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SlpFavoriteFragmentTeacherFaqFavoriteBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Bindable values are held in protected fields that subclasses assign through the abstract
     * setters and that the getters read.
     */
    @androidx.databinding.Bindable
    protected com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState mLoadingState;
    @androidx.databinding.Bindable
    protected com.nd.slp.favorites.fragment.TeacherFaqFavoriteFragment mFragment;
    @androidx.databinding.Bindable
    protected com.nd.slp.favorites.vm.FaqFavoriteModel mModel;
    /**
     * Views are passed in by the subclass constructor and are final, so they refer to the same
     * views for the binding's lifetime.
     */
    @NonNull
    public final android.widget.TableLayout favoriteFilterLayout;
    @NonNull
    public final android.widget.LinearLayout favoriteFilterRootLayout;
    @NonNull
    public final com.app2m.widget.recyclerview.RecyclerViewExt myRecyclerViewExt;
    /**
     * Each proxy wraps a stub whose layout is inflated only when needed.
     */
    public final androidx.databinding.ViewStubProxy searchViewStub;
    public final androidx.databinding.ViewStubProxy stateViewStub;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    /**
     * localFieldCount tells ViewDataBinding how many observed slots the subclass uses.
     */
    protected SlpFavoriteFragmentTeacherFaqFavoriteBinding(@Nullable java.lang.Object bindingComponent, @NonNull android.view.View root, int localFieldCount
        , @NonNull android.widget.TableLayout favoriteFilterLayout
        , @NonNull android.widget.LinearLayout favoriteFilterRootLayout
        , @NonNull com.app2m.widget.recyclerview.RecyclerViewExt myRecyclerViewExt
        , @NonNull androidx.databinding.ViewStubProxy searchViewStub
        , @NonNull androidx.databinding.ViewStubProxy stateViewStub
        , @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.favoriteFilterLayout = favoriteFilterLayout;
        this.favoriteFilterRootLayout = favoriteFilterRootLayout;
        this.myRecyclerViewExt = myRecyclerViewExt;
        this.searchViewStub = searchViewStub;
        this.stateViewStub = stateViewStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    public abstract void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState);
    @Nullable
    public com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    public abstract void setFragment(@Nullable com.nd.slp.favorites.fragment.TeacherFaqFavoriteFragment Fragment);
    @Nullable
    public com.nd.slp.favorites.fragment.TeacherFaqFavoriteFragment getFragment() {
        return mFragment;
    }
    public abstract void setModel(@Nullable com.nd.slp.favorites.vm.FaqFavoriteModel Model);
    @Nullable
    public com.nd.slp.favorites.vm.FaqFavoriteModel getModel() {
        return mModel;
    }

    @NonNull
    public static com.nd.slp.favorites.databinding.SlpFavoriteFragmentTeacherFaqFavoriteBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.nd.slp.favorites.databinding.SlpFavoriteFragmentTeacherFaqFavoriteBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // The layout id selects the binding for this layout, and the result is typed as this
        // class.
        return androidx.databinding.ViewDataBinding.<SlpFavoriteFragmentTeacherFaqFavoriteBinding>inflateInternal(inflater, com.nd.slp.favorites.R.layout.slp_favorite_fragment_teacher_faq_favorite, root, attachToRoot, component);
    }
    @NonNull
    public static com.nd.slp.favorites.databinding.SlpFavoriteFragmentTeacherFaqFavoriteBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.nd.slp.favorites.databinding.SlpFavoriteFragmentTeacherFaqFavoriteBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<SlpFavoriteFragmentTeacherFaqFavoriteBinding>inflateInternal(inflater, com.nd.slp.favorites.R.layout.slp_favorite_fragment_teacher_faq_favorite, null, false, component);
    }
    @NonNull
    public static com.nd.slp.favorites.databinding.SlpFavoriteFragmentTeacherFaqFavoriteBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.nd.slp.favorites.databinding.SlpFavoriteFragmentTeacherFaqFavoriteBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (com.nd.slp.favorites.databinding.SlpFavoriteFragmentTeacherFaqFavoriteBinding)bind(component, view, com.nd.slp.favorites.R.layout.slp_favorite_fragment_teacher_faq_favorite);
    }
}
