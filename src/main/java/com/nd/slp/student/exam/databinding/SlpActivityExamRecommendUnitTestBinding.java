/*
 * Abstract binding for the recommended unit-test screen, exposing a RecyclerView and two view stub
 * proxies. It holds two @Bindable variables, a CommonLoadingState and an
 * ExamRecommendUnitTestActivity, with getters here and setters left to the subclass. The static
 * inflate and bind factories resolve to R.layout.slp_activity_exam_recommend_unit_test and return
 * the binding cast to this type.
 */
package com.nd.slp.student.exam.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.exam.ExamRecommendUnitTestActivity;
import com.nd.slp.student.exam.R;

abstract public class SlpActivityExamRecommendUnitTestBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView myRecyclerView;
    /**
     * Protected so the subclass setters can write it; the getter returns whatever was last set, or
     * null.
     */
    @Bindable
    protected CommonLoadingState mLoadingState;
    @Bindable
    protected ExamRecommendUnitTestActivity mActivity;
  public final androidx.databinding.ViewStubProxy stateViewStub;
  public final androidx.databinding.ViewStubProxy titleViewStub;

    /**
     * _localFieldCount is the number of observable slots given to ViewDataBinding; the subclass
     * passes 1.
     */
    protected SlpActivityExamRecommendUnitTestBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView myRecyclerView
        , androidx.databinding.ViewStubProxy stateViewStub
        , androidx.databinding.ViewStubProxy titleViewStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecyclerView = myRecyclerView;
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
    }

    //getters and abstract setter
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }


    /**
     * The subclass decides whether setting this marks anything dirty.
     */
    public abstract void setLoadingState(CommonLoadingState LoadingState);
    //getters and abstract setter
    public ExamRecommendUnitTestActivity getActivity() {
        return mActivity;
    }


    public abstract void setActivity(ExamRecommendUnitTestActivity Activity);

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated root is added
     * to root.
     */
    public static SlpActivityExamRecommendUnitTestBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the given component straight to inflateInternal.
     */
    @Deprecated
    public static SlpActivityExamRecommendUnitTestBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, java.lang.Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<SlpActivityExamRecommendUnitTestBinding>inflateInternal(inflater, R.layout.slp_activity_exam_recommend_unit_test, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching.
     */
    public static SlpActivityExamRecommendUnitTestBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpActivityExamRecommendUnitTestBinding inflate(android.view.LayoutInflater inflater, java.lang.Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<SlpActivityExamRecommendUnitTestBinding>inflateInternal(inflater, R.layout.slp_activity_exam_recommend_unit_test, null, false, bindingComponent);
    }
    /**
     * The view must be the root of this layout for the cast in the two-argument overload to hold.
     */
    public static SlpActivityExamRecommendUnitTestBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpActivityExamRecommendUnitTestBinding bind(android.view.View view, java.lang.Object bindingComponent) {
        return (SlpActivityExamRecommendUnitTestBinding)bind(bindingComponent, view, R.layout.slp_activity_exam_recommend_unit_test);
    }
}
