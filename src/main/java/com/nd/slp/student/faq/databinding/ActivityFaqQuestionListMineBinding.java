/*
 * Binds a list layout to four variables. A course code model fills the first Spinner, a status
 * model fills the second, a loading state drives the SwipeRefreshLayout, and an activity receives
 * the selection callbacks. The constructor pulls these views, a RecyclerViewExt and three
 * ViewStubProxy holders out of the inflated tree, then marks everything dirty. Setters and
 * observed-field changes OR bits into mDirtyFlags. executeBindings takes those bits, reads only
 * the model values whose bits are set and pushes them through BindingAdapterUtil, attaching both
 * selection listeners on a full pass only. Selections come back through
 * _internalCallbackOnItemSelected, whose source id picks the activity method.
 */
package com.nd.slp.student.faq.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.databinding.generated.callback.OnItemSelected;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Spinner;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.faq.FaqQuestionListMineActivity;
import com.nd.slp.student.faq.R;
import com.nd.slp.student.faq.vm.QuestionStatusModel;

public class ActivityFaqQuestionListMineBinding extends ViewDataBinding implements OnItemSelected.Listener{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their index in the mapBindings array. Indexes 0 through 3 (root, both
     * spinners and the refresh layout) are read from that array too, and their tags are cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_view_stub, 4);
        sViewsWithIds.put(R.id.search_view_stub, 5);
        sViewsWithIds.put(R.id.myRecyclerView, 6);
        sViewsWithIds.put(R.id.state_view_stub, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final Spinner mboundView1;
    private final Spinner mboundView2;
    public final com.app2m.widget.recyclerview.RecyclerViewExt myRecyclerView;
    public final ViewStubProxy searchViewStub;
    public final ViewStubProxy stateViewStub;
    public final SwipeRefreshLayout swipyrefreshlayout;
    public final ViewStubProxy titleViewStub;
    // variables
    private CommonCodeModel mCommonCodeModel;
    private FaqQuestionListMineActivity mActivity;
    private CommonLoadingState mLoadingState;
    private QuestionStatusModel mQuestionStatusModel;
    // listeners
    private final AdapterViewBindingAdapter.OnItemSelected mCourseSelectedListener;
    private final AdapterViewBindingAdapter.OnItemSelected mStatusSelectedListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityFaqQuestionListMineBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 for the course code model, 1 for the loading state, 2 for the
        // status model, matching the updateRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 3);
        // The array has 8 entries, and every index cast below must match its view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Spinner) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Spinner) bindings[2];
        this.mboundView2.setTag(null);
        this.myRecyclerView = (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[6];
        this.searchViewStub = new ViewStubProxy((ViewStub) bindings[5]);
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub = new ViewStubProxy((ViewStub) bindings[7]);
        this.stateViewStub.setContainingBinding(this);
        this.swipyrefreshlayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
        this.swipyrefreshlayout.setTag(null);
        this.titleViewStub = new ViewStubProxy((ViewStub) bindings[4]);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCourseSelectedListener = new OnItemSelected(this, 1);
        mStatusSelectedListener = new OnItemSelected(this, 2);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 lies inside every mask in executeBindings (0x31,
                // 0x22, 0x24 and 0x20), so a full pass refreshes both spinners, the refresh state
                // and the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a variable id to its typed setter; a value of the wrong type throws
        // ClassCastException from the cast, and an unknown id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 35 :
                setCommonCodeModel((CommonCodeModel) variable);
                break;
            case 4 :
                setActivity((FaqQuestionListMineActivity) variable);
                break;
            case 108 :
                setLoadingState((CommonLoadingState) variable);
                break;
            case 145 :
                setQuestionStatusModel((QuestionStatusModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setCommonCodeModel(CommonCodeModel CommonCodeModel) {
        // Moves the slot-0 observer from the old course model to the new one; passing null just
        // drops the observer.
        updateRegistration(0, CommonCodeModel);
        this.mCommonCodeModel = CommonCodeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public CommonCodeModel getCommonCodeModel() {
        return mCommonCodeModel;
    }

    public void setActivity(FaqQuestionListMineActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // executeBindings never tests 0x8; both selection callbacks read mActivity at the
            // moment they fire.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public FaqQuestionListMineActivity getActivity() {
        return mActivity;
    }

    public void setLoadingState(CommonLoadingState LoadingState) {
        // Moves the slot-1 observer to the new loading state, so its whole-object changes set bit
        // 0x2.
        updateRegistration(1, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    public void setQuestionStatusModel(QuestionStatusModel QuestionStatusModel) {
        // Moves the slot-2 observer to the new status model, so its whole-object changes set bit
        // 0x4.
        updateRegistration(2, QuestionStatusModel);
        this.mQuestionStatusModel = QuestionStatusModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }
    public QuestionStatusModel getQuestionStatusModel() {
        return mQuestionStatusModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonCodeModel((CommonCodeModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
            case 2 :
                return onChangeQuestionStatusModel((QuestionStatusModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonCodeModel(CommonCodeModel CommonCodeModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the whole course model as changed. Field id 27 sets only the
            // availableCourses bit 0x10, which reaches the 0x31 mask but neither 0x22 nor 0x24, so
            // only the course spinner is refreshed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 27: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        switch (fieldId) {
            // Only a field id of 0 sets the loading-state bit; any other field id returns false
            // and schedules nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuestionStatusModel(QuestionStatusModel QuestionStatusModel, int fieldId) {
        switch (fieldId) {
            // As with the loading state, only field id 0 marks the status model dirty.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a change that arrives mid-pass set new bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals stay null when their model is null or not dirty. A null model therefore
        // passes null to the spinner or refresh adapter.
        java.util.List<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean> commonCodeModelAvailableCourses = null;
        com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel commonCodeModel = mCommonCodeModel;
        com.nd.slp.student.faq.FaqQuestionListMineActivity activity = mActivity;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        java.util.List<String> questionStatusModelStatusNames = null;
        com.nd.slp.student.faq.vm.QuestionStatusModel questionStatusModel = mQuestionStatusModel;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;

        // 0x31 is 0x1 | 0x10 | 0x20: the course model was replaced, its availableCourses changed,
        // or this is a full pass.
        if ((dirtyFlags & 0x31L) != 0) {
                if (commonCodeModel != null) {
                    // read CommonCodeModel.availableCourses
                    commonCodeModelAvailableCourses = commonCodeModel.getAvailableCourses();
                }
        }
        // 0x22 is 0x2 | 0x20: the loading state was replaced or changed as a whole, or this is a
        // full pass.
        if ((dirtyFlags & 0x22L) != 0) {
                if (loadingState != null) {
                    // read LoadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        // 0x24 is 0x4 | 0x20. For example, if only the status model changed (flags 0x4), only this
        // read and the second spinner's update run.
        if ((dirtyFlags & 0x24L) != 0) {
                if (questionStatusModel != null) {
                    // read QuestionStatusModel.statusNames
                    questionStatusModelStatusNames = questionStatusModel.getStatusNames();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setCommonCodeSpinner(this.mboundView1, commonCodeModelAvailableCourses);
        }
        // The listeners never change after the constructor, so only the full-pass bit reattaches
        // them. No nothing-selected handler or inverse listener is supplied.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView1, mCourseSelectedListener, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView2, mStatusSelectedListener, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // api target 1

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setSlpCommonSpinner(this.mboundView2, questionStatusModelStatusNames);
        }
        // Reuses the 0x22 test so the refresh layout only gets a state that was read in this same
        // pass.
        if ((dirtyFlags & 0x22L) != 0) {
            // api target 1

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipyrefreshlayout, loadingStateState);
        }
        // Only stubs whose layout has been inflated have a binding to run.
        if (searchViewStub.getBinding() != null) {
            executeBindingsOn(searchViewStub.getBinding());
        }
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // The source id comes from the constructor: 1 for the course spinner, 2 for the status
        // spinner. The row id argument is not passed on to the activity.
        switch(sourceId) {
            case 1: {
            // localize variables for thread safety
            // activity
            com.nd.slp.student.faq.FaqQuestionListMineActivity activity = mActivity;
            // activity != null
            boolean activityJavaLangObjectNull = false;



            // The activity is read at selection time; if it is null, the selection is ignored.
            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {


                activity.onCourseSelected(callbackArg_0, callbackArg_1, callbackArg_2);
            }
            break;
        }
        case 2: {

            // localize variables for thread safety
            // activity
            com.nd.slp.student.faq.FaqQuestionListMineActivity activity = mActivity;
            // activity != null
            boolean activityJavaLangObjectNull = false;



            // Same null check as the course case, so a status pick is dropped when no activity is
            // set.
            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {


                activity.doQuestionStatusSelect(callbackArg_0, callbackArg_1, callbackArg_2);
            }
            break;
        }
        }
    }
    public static ActivityFaqQuestionListMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqQuestionListMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on the inflated layout belonging to this binding.
        return (ActivityFaqQuestionListMineBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.activity_faq_question_list_mine, root, attachToRoot, bindingComponent);
    }
    public static ActivityFaqQuestionListMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqQuestionListMineBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind so the root tag
        // is checked.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.activity_faq_question_list_mine, null, false), bindingComponent);
    }
    public static ActivityFaqQuestionListMineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqQuestionListMineBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, or a null tag, throws a
        // RuntimeException that shows the tag it found.
        if (!"layout/activity_faq_question_list_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFaqQuestionListMineBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): commonCodeModel
        flag 1 (0x2L): loadingState
        flag 2 (0x4L): questionStatusModel
        flag 3 (0x8L): activity
        flag 4 (0x10L): commonCodeModel.availableCourses
        flag 5 (0x20L): null
    flag mapping end*/
}
