/*
 * Declares the view fields and bindable variables of the select-study layout and provides static
 * factories that inflate or bind that layout. The factory overloads without a component argument
 * use DataBindingUtil's default component and delegate to the overloads that take one. Those
 * overloads pass R.layout.slp_student_activity_select_study to ViewDataBinding, which returns the
 * concrete binding for that layout, and the result is cast to this type. Subclasses implement
 * setLoadingState and setActivity, and the getters return the stored fields.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

/**
 * Only abstract setters are declared here; how each variable reaches the views is up to the
 * concrete subclass.
 */
public abstract class SlpStudentActivitySelectStudyBinding extends ViewDataBinding {
    /**
     * Both ViewStubProxy fields wrap stubs whose inner views and bindings exist only after the
     * stub is inflated.
     */
    public final ViewStubProxy slpStuSearchViewStub;
    public final RecyclerViewExt slpStudentRecommendStudy;
    public final android.widget.TextView slpStudentRecommendStydyEmpty;
    public final RecyclerViewExt slpStudentSelectStudy;
    public final android.widget.TextView slpStudentSelectStydyEmpty;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ViewStubProxy titleViewStub;
    /**
     * Holds the loading state that the concrete binding observes and pushes into
     * swipeRefreshLayout.
     */
    @Bindable
    protected CommonLoadingState mLoadingState;
    @Bindable
    protected com.nd.sdp.component.slp.student.SlpStudentSelectStudyActivity mActivity;

    /**
     * localFieldCount is the number of observable variables the subclass tracks by local field id.
     */
    protected SlpStudentActivitySelectStudyBinding(Object bindingComponent, View root, int localFieldCount,
                                                   ViewStubProxy slpStuSearchViewStub,
                                                   RecyclerViewExt slpStudentRecommendStudy,
                                                   android.widget.TextView slpStudentRecommendStydyEmpty,
                                                   RecyclerViewExt slpStudentSelectStudy,
                                                   android.widget.TextView slpStudentSelectStydyEmpty,
                                                   SwipeRefreshLayout swipeRefreshLayout,
                                                   ViewStubProxy titleViewStub
                                                   ) {
        super(bindingComponent, root, localFieldCount);
        this.slpStuSearchViewStub = slpStuSearchViewStub;
        this.slpStudentRecommendStudy = slpStudentRecommendStudy;
        this.slpStudentRecommendStydyEmpty = slpStudentRecommendStydyEmpty;
        this.slpStudentSelectStudy = slpStudentSelectStudy;
        this.slpStudentSelectStydyEmpty = slpStudentSelectStydyEmpty;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleViewStub = titleViewStub;
    }
    public abstract void setLoadingState(CommonLoadingState LoadingState);
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    public abstract void setActivity(com.nd.sdp.component.slp.student.SlpStudentSelectStudyActivity Activity);
    public com.nd.sdp.component.slp.student.SlpStudentSelectStudyActivity getActivity() {
        return mActivity;
    }

    public static SlpStudentActivitySelectStudyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpStudentActivitySelectStudyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot follows the usual LayoutInflater rule: when it is true, the inflated root
        // is added to root.
        return (SlpStudentActivitySelectStudyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_student_activity_select_study, root, attachToRoot, bindingComponent);
    }
    public static SlpStudentActivitySelectStudyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpStudentActivitySelectStudyBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so no parent supplies layout params for
        // the root.
        return (SlpStudentActivitySelectStudyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_student_activity_select_study, null, false, bindingComponent);
    }
    public static SlpStudentActivitySelectStudyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpStudentActivitySelectStudyBinding bind(View view, Object bindingComponent) {
        // The view must be the root of this layout, because the layout id is passed to identify
        // it.
        return (SlpStudentActivitySelectStudyBinding)bind(bindingComponent, view, R.layout.slp_student_activity_select_study);
    }
}
