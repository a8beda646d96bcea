/*
 * Binds the my-answers layout to four variables. A common code model feeds the course spinner, an
 * answer status model supplies titles for the status spinner, and a loading state drives the
 * swipe-refresh layout. A FaqMyAnswersActivity receives selections from both spinners. Setters and
 * change notices set bits in a dirty mask and request a rebind, and executeBindings takes and
 * clears the mask and updates only the views whose bits are set. Only the code model and loading
 * state are observed, in slots 0 and 1. The status model and activity are read when a pass or an
 * event needs them, and the static inflate and bind methods build instances only for a root with
 * the layout's expected tag.
 */
package com.nd.slp.student.faq.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.databinding.generated.callback.OnItemSelected;
import android.util.SparseIntArray;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.faq.FaqMyAnswersActivity;
import com.nd.slp.student.faq.R;
import com.nd.slp.student.faq.vm.AnswerStatusModel;

import java.util.List;

/**
 * Both spinners share one listener interface; the sourceId given to the callback tells them apart.
 */
public class ActivityFaqMyAnswersBinding extends ViewDataBinding implements OnItemSelected.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have ids but no bound expressions take fixed slots 4 to 7. Slots 0 to 3 are
        // the root, the two spinners and the refresh layout.
        sViewsWithIds.put(R.id.title_view_stub, 4);
        sViewsWithIds.put(R.id.search_view_stub, 5);
        sViewsWithIds.put(R.id.myRecyclerView, 6);
        sViewsWithIds.put(R.id.state_view_stub, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Course spinner in slot 1. Its adapter comes from the available courses, and its selections
     * go through mCallback8 with source id 1.
     */
    private final android.widget.Spinner mboundView1;
    /**
     * Status spinner in slot 2. Its adapter comes from answerStatusModel.getTitles(), and its
     * selections go through mCallback9 with source id 2.
     */
    private final android.widget.Spinner mboundView2;
    public final com.app2m.widget.recyclerview.RecyclerViewExt myRecyclerView;
    public final android.databinding.ViewStubProxy searchViewStub;
    public final android.databinding.ViewStubProxy stateViewStub;
    /**
     * Refresh layout in slot 3, driven by loadingState.getState().
     */
    public final android.support.v4.widget.SwipeRefreshLayout swipyrefreshlayout;
    public final android.databinding.ViewStubProxy titleViewStub;
    // variables
    private CommonCodeModel mCommonCodeModel;
    /**
     * Read only in the selection callback, so its bit 0x4 matches no mask and setting it changes
     * no view.
     */
    private FaqMyAnswersActivity mActivity;
    /**
     * Dirty bits: 0x1 code model, 0x2 loading state, 0x4 activity, 0x8 status model, 0x10 the code
     * model's field 27, 0x20 full invalidation. The mask starts at -1L until invalidateAll in the
     * constructor sets it to 0x20.
     */
    private CommonLoadingState mLoadingState;
    /**
     * Never passed to updateRegistration, so changes inside this model request no rebind. Only
     * calling its setter sets bit 0x8.
     */
    private AnswerStatusModel mAnswerStatusModel;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityFaqMyAnswersBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the code model and 1 for the loading state.
        super(bindingComponent, root, 2);
        // Eight slots are the highest index, 7, plus one. If a bound view is missing from the
        // layout, its slot is null and the setTag call below throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Spinner) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Spinner) bindings[2];
        this.mboundView2.setTag(null);
        this.myRecyclerView = (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[6];
        this.searchViewStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[5]);
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[7]);
        this.stateViewStub.setContainingBinding(this);
        this.swipyrefreshlayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
        this.swipyrefreshlayout.setTag(null);
        this.titleViewStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[4]);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback9 = new OnItemSelected(this, 2);
        mCallback8 = new OnItemSelected(this, 1);
        // The first pass runs with only 0x20 set, which is in every mask tested (0x31, 0x22, 0x28,
        // 0x20), so all views and both listeners are set.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Replaces pending bits with 0x20 alone, which is enough for the next pass to redo every view
     * and listener.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Checks only this binding's mask, not the bindings inside the view stubs.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the layout's variable id: 35 code model, 4 activity, 108 loading state, 16
     * status model. Other ids store nothing and return false, and a value of the wrong type throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 35 :
                setCommonCodeModel((CommonCodeModel) variable);
                break;
            case 4 :
                setActivity((FaqMyAnswersActivity) variable);
                break;
            case 108 :
                setLoadingState((CommonLoadingState) variable);
                break;
            case 16 :
                setAnswerStatusModel((AnswerStatusModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setCommonCodeModel(CommonCodeModel CommonCodeModel) {
        // Moves the slot 0 observer to the new model, so later property changes inside it reach
        // onFieldChange.
        updateRegistration(0, CommonCodeModel);
        this.mCommonCodeModel = CommonCodeModel;
        synchronized(this) {
            // Example: 0x1 & 0x31 is nonzero, so the course spinner is rebuilt, while 0x1 misses
            // 0x22, 0x28 and 0x20, so nothing else is touched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public CommonCodeModel getCommonCodeModel() {
        return mCommonCodeModel;
    }
    public void setActivity(FaqMyAnswersActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 is in no mask, so the rebind requested here changes no view. The callback
            // reads the new activity at its next event.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public FaqMyAnswersActivity getActivity() {
        return mActivity;
    }
    public void setLoadingState(CommonLoadingState LoadingState) {
        // Slot 1 observes the loading state so its change notices reach onFieldChange.
        updateRegistration(1, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0x22, so the next pass updates just the refresh layout.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    public void setAnswerStatusModel(AnswerStatusModel AnswerStatusModel) {
        // Bit 0x8 falls only in mask 0x28, so the next pass rereads the titles and refills the
        // status spinner.
        this.mAnswerStatusModel = AnswerStatusModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public AnswerStatusModel getAnswerStatusModel() {
        return mAnswerStatusModel;
    }

    /**
     * localFieldId is the registration slot and fieldId the property within it. A true return
     * means a bit was set and a rebind is needed; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonCodeModel((CommonCodeModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonCodeModel(CommonCodeModel object, int fieldId) {
        // Field 0 (whole object) sets 0x1, and field 27 sets 0x10. Both bits are in mask 0x31, so
        // either one rereads the course list; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(CommonLoadingState object, int fieldId) {
        // Only the whole-object notice, field 0, marks the loading state dirty; a specific
        // property id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and zeroes the mask under the lock, so bits set during this pass carry over to the
     * next. Values are read first, then views are written, each guarded by its mask: 0x31 (0x1,
     * 0x10, 0x20) course spinner, 0x22 (0x2, 0x20) refresh layout, 0x28 (0x8, 0x20) status
     * spinner, 0x20 listeners.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CommonCodeModel commonCodeModel = mCommonCodeModel;
        List<CommonCodeItemBean> commonCodeModelAvailableCourses = null;
        List<String> answerStatusModelTitles = null;
        FaqMyAnswersActivity activity = mActivity;
        CommonLoadingState.State loadingStateState = null;
        CommonLoadingState loadingState = mLoadingState;
        AnswerStatusModel answerStatusModel = mAnswerStatusModel;

        if ((dirtyFlags & 0x31L) != 0) {

            // A null model leaves the course list null, and the spinner helper still receives that
            // null.
            if (commonCodeModel != null) {
                // read commonCodeModel.availableCourses
                commonCodeModelAvailableCourses = commonCodeModel.getAvailableCourses();
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // A null loading state leaves the State null for the refresh helper.
            if (loadingState != null) {
                // read loadingState.state
                loadingStateState = loadingState.getState();
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // A null status model passes a null title list to the status spinner helper.
            if (answerStatusModel != null) {
                // read answerStatusModel.titles
                answerStatusModelTitles = answerStatusModel.getTitles();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            BindingAdapterUtil.setCommonCodeSpinner(this.mboundView1, commonCodeModelAvailableCourses);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full pass (0x20). The two callbacks are fixed objects, so a new
            // activity needs no reattachment.
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView1, mCallback8, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView2, mCallback9, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Fills the status spinner from the titles list read above.
            BindingAdapterUtil.setSlpCommonSpinner(this.mboundView2, answerStatusModelTitles);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            BindingAdapterUtil.setRefreshLayoutState(this.swipyrefreshlayout, loadingStateState);
        }
        // Runs the bindings of any stub layouts already inflated; uninflated stubs are skipped.
        if (this.searchViewStub.getBinding() != null) {
            executeBindingsOn(this.searchViewStub.getBinding());
        }
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
        if (this.titleViewStub.getBinding() != null) {
            executeBindingsOn(this.titleViewStub.getBinding());
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // sourceId picks the spinner: 1 is the course spinner and 2 the status spinner, and any
        // other id does nothing. In both cases the activity is read once into a local and
        // null-checked, so a selection before setActivity is dropped, and the row id callbackArg_3
        // is not passed on.
        switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            // activity
            com.nd.slp.student.faq.FaqMyAnswersActivity activity = mActivity;
            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity.onCourseSelected(parent, view, position)



            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {


                // Passes the course spinner's parent view, item view and position to the activity.
                activity.onCourseSelected(callbackArg_0, callbackArg_1, callbackArg_2);
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // activity
            com.nd.slp.student.faq.FaqMyAnswersActivity activity = mActivity;
            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity.onStatusSelected(parent, view, position)



            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {


                // Passes the status spinner's parent view, item view and position to the activity.
                activity.onStatusSelected(callbackArg_0, callbackArg_1, callbackArg_2);
            }
            break;
        }
        }
    }
    /**
     * Uses the default binding component; the overloads differ only in parent and component
     * arguments.
     */
    public static ActivityFaqMyAnswersBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqMyAnswersBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_faq_my_answers under the given parent and returns its
        // binding, cast to this class.
        return (ActivityFaqMyAnswersBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.activity_faq_my_answers, root, attachToRoot, bindingComponent);
    }
    public static ActivityFaqMyAnswersBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqMyAnswersBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result, which checks the
        // root tag.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.activity_faq_my_answers, null, false), bindingComponent);
    }
    public static ActivityFaqMyAnswersBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqMyAnswersBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root without exactly this tag, including one with no tag, throws RuntimeException
        // showing the tag found.
        if (!"layout/activity_faq_my_answers_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFaqMyAnswersBinding(bindingComponent, view);
    }

    /**
     * Both are built once in the constructor and reused on every full pass.
     */
    private final AdapterViewBindingAdapter.OnItemSelected mCallback9;
    private final AdapterViewBindingAdapter.OnItemSelected mCallback8;
}
