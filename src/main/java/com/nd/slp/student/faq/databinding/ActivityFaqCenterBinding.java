/*
 * Connects the FAQ center layout's views to three variables. A common code model feeds the course
 * spinner, a loading state drives the swipe-refresh layout, and a FaqCenterActivity receives the
 * spinner's selections and the button's clicks. Setters and change notices only set bits in a
 * dirty mask and request a rebind. executeBindings later takes and clears that mask and updates
 * just the views whose bits are set. The code model and loading state are observed in registration
 * slots 0 and 1, while the activity is read only when a listener fires. The static inflate and
 * bind methods build instances and require the layout's expected root tag.
 */
package com.nd.slp.student.faq.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnItemSelected;
import android.util.SparseIntArray;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.faq.FaqCenterActivity;
import com.nd.slp.student.faq.R;

import java.util.List;

/**
 * Implements both listener interfaces, so the callback objects built in the constructor send item
 * selections and clicks back to this binding's _internalCallback methods, which pass them on to
 * the activity.
 */
public class ActivityFaqCenterBinding extends ViewDataBinding implements OnItemSelected.Listener, OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have ids but no bound expressions get fixed slots 4 to 7 in the array that
        // mapBindings fills. Slots 0 to 3 hold the root, the spinner, the button and the refresh
        // layout.
        sViewsWithIds.put(R.id.title_view_stub, 4);
        sViewsWithIds.put(R.id.search_view_stub, 5);
        sViewsWithIds.put(R.id.myRecyclerView, 6);
        sViewsWithIds.put(R.id.state_view_stub, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Course spinner in slot 1. Its adapter comes from the model's available courses, and its
     * selections go through mCallback6.
     */
    private final android.widget.Spinner mboundView1;
    /**
     * Button in slot 2. Its clicks go through mCallback7 to activity.onClickAskBtn.
     */
    private final android.widget.Button mboundView2;
    public final com.app2m.widget.recyclerview.RecyclerViewExt myRecyclerView;
    /**
     * Each stub proxy wraps a ViewStub. Once a stub is inflated, its binding is run at the end of
     * executeBindings.
     */
    public final android.databinding.ViewStubProxy searchViewStub;
    public final android.databinding.ViewStubProxy stateViewStub;
    /**
     * Refresh layout in slot 3, whose state follows loadingState.getState().
     */
    public final android.support.v4.widget.SwipeRefreshLayout swipyrefreshlayout;
    public final android.databinding.ViewStubProxy titleViewStub;
    // variables
    private CommonCodeModel mCommonCodeModel;
    /**
     * Read only inside the listener callbacks, so setting it never changes a view. Its dirty bit
     * 0x4 is in no mask that executeBindings tests.
     */
    private FaqCenterActivity mActivity;
    /**
     * Dirty bits: 0x1 code model, 0x2 loading state, 0x4 activity, 0x8 the code model's field 27,
     * 0x10 full invalidation. The mask starts at -1L (all bits set) until invalidateAll in the
     * constructor narrows it to 0x10.
     */
    private CommonLoadingState mLoadingState;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityFaqCenterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots: slot 0 for the code model and slot 1 for the
        // loading state. updateRegistration and onFieldChange both use these slot numbers.
        super(bindingComponent, root, 2);
        // Eight slots are the highest index, 7, plus one. A bound view missing from the inflated
        // layout leaves its slot null, and the setTag call on it below throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags on bound views are cleared once they are mapped; setRootTag then tags the root with
        // this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Spinner) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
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
        mCallback7 = new OnClickListener(this, 2);
        // Source ids 1 and 2 come back as sourceId, but the callbacks here ignore it because each
        // listener type has a single source.
        mCallback6 = new OnItemSelected(this, 1);
        // Schedules the first pass with only bit 0x10 set. That bit is in every mask
        // executeBindings tests (0x19, 0x10, 0x12), so all views and both listeners get set.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Replaces any pending bits rather than adding to them. 0x10 alone still passes every mask, so
     * the next pass rebuilds everything.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports only this binding's own pending bits, not those of bindings inflated from the view
     * stubs.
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
     * Dispatches on the layout's variable id: 35 is the code model, 4 the activity and 108 the
     * loading state. Any other id stores nothing and returns false, and a value of the wrong type
     * throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 35 :
                setCommonCodeModel((CommonCodeModel) variable);
                break;
            case 4 :
                setActivity((FaqCenterActivity) variable);
                break;
            case 108 :
                setLoadingState((CommonLoadingState) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setCommonCodeModel(CommonCodeModel CommonCodeModel) {
        // Moves the slot 0 observer to the new model, so property changes inside it later reach
        // onFieldChange.
        updateRegistration(0, CommonCodeModel);
        this.mCommonCodeModel = CommonCodeModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread the available courses and rebuild the spinner
            // adapter. The bit is set under the same lock executeBindings uses, so a pass already
            // running keeps it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 35 changed. requestRebind then
        // schedules executeBindings instead of running it at once.
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public CommonCodeModel getCommonCodeModel() {
        return mCommonCodeModel;
    }
    public void setActivity(FaqCenterActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 matches no mask, so the rebind requested here leaves the views as they are.
            // The callbacks use the new activity from their next event on.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public FaqCenterActivity getActivity() {
        return mActivity;
    }
    public void setLoadingState(CommonLoadingState LoadingState) {
        // Slot 1 observes the loading state, so its own change notices reach onFieldChange.
        updateRegistration(1, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            // Bit 0x2 is covered only by mask 0x12: 0x2 & 0x19 and 0x2 & 0x10 are both 0. So the
            // next pass updates only the refresh layout.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    /**
     * Handles change notices from observed variables. localFieldId is the registration slot and
     * fieldId the property inside it. Returning true means a bit was set and a rebind follows;
     * unknown slots return false.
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
        // Field 0 means the whole object changed, so it is treated like replacing the model (bit
        // 0x1). Field 27 sets 0x8, which is also in mask 0x19, so both cases reread the course
        // list; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(CommonLoadingState object, int fieldId) {
        // Only the whole-object notice (field 0) counts here. A notice naming any specific
        // property returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the dirty mask under the lock, so bits set while this pass runs survive
     * for the next one. All values are read first, then views are written, each write guarded by
     * its mask: 0x19 (0x1, 0x8, 0x10) for the spinner adapter, 0x10 for listeners, 0x12 (0x2,
     * 0x10) for the refresh state.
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
        FaqCenterActivity activity = mActivity;
        CommonLoadingState.State loadingStateState = null;
        CommonLoadingState loadingState = mLoadingState;

        if ((dirtyFlags & 0x19L) != 0) {

            // A null model leaves the list null, and the spinner helper below is still called with
            // that null.
            if (commonCodeModel != null) {
                // read commonCodeModel.availableCourses
                commonCodeModelAvailableCourses = commonCodeModel.getAvailableCourses();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            if (loadingState != null) {
                // read loadingState.state
                loadingStateState = loadingState.getState();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            BindingAdapterUtil.setCommonCodeSpinner(this.mboundView1, commonCodeModelAvailableCourses);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only when 0x10 is set, that is on the first pass or after
            // invalidateAll. They are fixed objects, so swapping the activity needs no
            // reattachment.
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView1, mCallback6, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (android.databinding.InverseBindingListener)null);
            this.mboundView2.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // A null loading state passes a null State to the helper.
            BindingAdapterUtil.setRefreshLayoutState(this.swipyrefreshlayout, loadingStateState);
        }
        // Runs the pending bindings of each stub's layout once it has been inflated; stubs not yet
        // inflated have no binding and are skipped.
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
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // mActivity.onCourseSelected(parent, view, position)
        com.nd.slp.student.faq.FaqCenterActivity mActivity = this.mActivity;



        // Reads mActivity once into a local and checks it, so a selection that arrives before
        // setActivity, or after it is set to null, is dropped. The row id callbackArg_3 is not
        // passed on.
        activityJavaLangObjectNull = (mActivity) != (null);
        if (activityJavaLangObjectNull) {


            mActivity.onCourseSelected(callbackArg_0, callbackArg_1, callbackArg_2);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // mActivity.onClickAskBtn(view)
        com.nd.slp.student.faq.FaqCenterActivity mActivity = this.mActivity;



        // Same single read and null check, so a click with no activity set does nothing.
        activityJavaLangObjectNull = (mActivity) != (null);
        if (activityJavaLangObjectNull) {


            mActivity.onClickAskBtn(callbackArg_0);
        }
    }
    /**
     * Uses the default binding component; the overloads differ only in whether a parent and
     * component are given.
     */
    public static ActivityFaqCenterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqCenterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_faq_center under the given parent and returns its
        // binding, cast to this class.
        return (ActivityFaqCenterBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.activity_faq_center, root, attachToRoot, bindingComponent);
    }
    public static ActivityFaqCenterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqCenterBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the root to bind for the tag
        // check.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.activity_faq_center, null, false), bindingComponent);
    }
    public static ActivityFaqCenterBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqCenterBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals the layout's expected tag string. Any other view,
        // including one with no tag, throws RuntimeException naming the tag it found.
        if (!"layout/activity_faq_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFaqCenterBinding(bindingComponent, view);
    }

    /**
     * Built once in the constructor and reused by every pass that attaches listeners.
     */
    private final AdapterViewBindingAdapter.OnItemSelected mCallback6;
    private final View.OnClickListener mCallback7;
}
