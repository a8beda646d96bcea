/*
 * Gives typed access to the search-teacher screen layout: one final field per view the screen code
 * needs, plus three bindable variables (loading state, subscribe view model, activity) whose
 * setters a concrete subclass supplies. Every static inflate and bind entry point passes the same
 * fixed layout resource to ViewDataBinding, so each instance is tied to that one layout. inflate
 * creates a new view tree, while bind attaches to a tree that already exists. Callers then set the
 * variables, and the subclass turns those values into view updates.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.TeacherResearchActivity;
import com.nd.android.slp.doubleteacher.model.SeachTeacherSubscribeViewModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public abstract class SlpDoubleTeacherActivitySearchTeacherBinding extends ViewDataBinding {

    /**
     * Clickable row; the concrete binding sends its clicks to the activity's onClickKnowledge.
     */
    @NonNull
    public final LinearLayout knowledgeLayout;

    @NonNull
    public final LinearLayout llSelected;

    /**
     * These final view fields hold whatever the constructor receives, so they keep pointing at the
     * same views for the life of the binding.
     */
    @NonNull
    public final LinearLayout llSubscribe;

    @NonNull
    public final FrameLayout progressLayout;

    @NonNull
    public final RecyclerViewExt recyclerView;

    /**
     * Proxy for a view stub whose content exists only after the stub inflates; the concrete
     * binding checks the proxy's binding for null before rebinding it.
     */
    @NonNull
    public final ViewStubProxy searchViewStub;

    @NonNull
    public final TextView selectedKnowledge;

    /**
     * The six Spinner fields are the screen's filter selectors; this class stores them but binds
     * no values to them.
     */
    @NonNull
    public final Spinner spArea;

    @NonNull
    public final Spinner spCourse;

    @NonNull
    public final Spinner spGender;

    @NonNull
    public final Spinner spGrade;

    @NonNull
    public final Spinner spHonoraryTitle;

    @NonNull
    public final Spinner spTitle;

    @NonNull
    public final ViewStubProxy stateViewStub;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final ViewStubProxy titleViewStub;

    /**
     * Protected so the subclass setter can write it; the getter returns the last value set, or
     * null until a setter has run.
     */
    @Bindable
    protected CommonLoadingState mLoadingState;

    @Bindable
    protected SeachTeacherSubscribeViewModel mSubscribeViewModel;

    @Bindable
    protected TeacherResearchActivity mActivity;

    /**
     * _localFieldCount is the number of observable slots the superclass tracks for this binding;
     * the concrete subclass passes 5. The view arguments must arrive in exactly this order,
     * because each one is assigned to the field of the same position.
     */
    protected SlpDoubleTeacherActivitySearchTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout knowledgeLayout, LinearLayout llSelected, LinearLayout llSubscribe, FrameLayout progressLayout, RecyclerViewExt recyclerView, ViewStubProxy searchViewStub, TextView selectedKnowledge, Spinner spArea, Spinner spCourse, Spinner spGender, Spinner spGrade, Spinner spHonoraryTitle, Spinner spTitle, ViewStubProxy stateViewStub, SwipeRefreshLayout swipeRefreshLayout, ViewStubProxy titleViewStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.knowledgeLayout = knowledgeLayout;
        this.llSelected = llSelected;
        this.llSubscribe = llSubscribe;
        this.progressLayout = progressLayout;
        this.recyclerView = recyclerView;
        this.searchViewStub = searchViewStub;
        this.selectedKnowledge = selectedKnowledge;
        this.spArea = spArea;
        this.spCourse = spCourse;
        this.spGender = spGender;
        this.spGrade = spGrade;
        this.spHonoraryTitle = spHonoraryTitle;
        this.spTitle = spTitle;
        this.stateViewStub = stateViewStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleViewStub = titleViewStub;
    }

    @Nullable
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    /**
     * Implementations store the value, watch it for changes and schedule a rebind, so the screen
     * reflects the new state on the next binding pass.
     */
    public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

    @Nullable
    public SeachTeacherSubscribeViewModel getSubscribeViewModel() {
        return mSubscribeViewModel;
    }

    public abstract void setSubscribeViewModel(@Nullable SeachTeacherSubscribeViewModel subscribeViewModel);

    @Nullable
    public TeacherResearchActivity getActivity() {
        return mActivity;
    }

    public abstract void setActivity(@Nullable TeacherResearchActivity activity);

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters and the caller must add the returned root view to a parent itself.
     */
    @NonNull
    public static SlpDoubleTeacherActivitySearchTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SlpDoubleTeacherActivitySearchTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SlpDoubleTeacherActivitySearchTeacherBinding)ViewDataBinding.<SlpDoubleTeacherActivitySearchTeacherBinding>inflateInternal(inflater, R.layout.slp_double_teacher_activity_search_teacher, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container until
     * the caller attaches it.
     */
    @NonNull
    public static SlpDoubleTeacherActivitySearchTeacherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SlpDoubleTeacherActivitySearchTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SlpDoubleTeacherActivitySearchTeacherBinding)ViewDataBinding.<SlpDoubleTeacherActivitySearchTeacherBinding>inflateInternal(inflater, R.layout.slp_double_teacher_activity_search_teacher, null, false, component);
    }

    /**
     * The view should be the root of a tree inflated from this same layout, because the lookup
     * below passes that layout id along with it.
     */
    public static SlpDoubleTeacherActivitySearchTeacherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SlpDoubleTeacherActivitySearchTeacherBinding bind(@NonNull View view, @Nullable Object component) {
        return (SlpDoubleTeacherActivitySearchTeacherBinding)bind(component, view, R.layout.slp_double_teacher_activity_search_teacher);
    }
}
