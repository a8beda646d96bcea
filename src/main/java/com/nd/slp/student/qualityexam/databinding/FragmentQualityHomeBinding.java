/*
 * Binds the quality home fragment layout to one observable CommonLoadingState. The constructor
 * maps the inflated view tree into fields. setLoadingState, or a change reported by the observed
 * state object, sets bits in mDirtyFlags and asks for a rebind. executeBindings later reads the
 * state and switches the scroll view and refresh layout between visible and invisible. mDirtyFlags
 * is shared between callers and the rebind pass, so every read and write of it happens under the
 * object's lock. The static inflate and bind factories all end in the constructor, and bind checks
 * the root view's tag first.
 */
package com.nd.slp.student.qualityexam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.view.FlowLayout;
import com.nd.slp.student.qualityexam.R;

@SuppressWarnings("unchecked")
public class FragmentQualityHomeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps view ids to their slot in the array returned by mapBindings. Slots 0 to 2 are not
     * listed here: they hold the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quality_category_module, 3);
        sViewsWithIds.put(R.id.quality_category_domain, 4);
        sViewsWithIds.put(R.id.user_base_info_layout, 5);
        sViewsWithIds.put(R.id.user_base_info, 6);
        sViewsWithIds.put(com.nd.sdp.uc.R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.state_view_stub, 8);
    }

    // views
    public final FlowLayout qualityCategoryDomain;
    public final FlowLayout qualityCategoryModule;
    public final RecyclerViewExt recyclerView;
    public final ViewStubProxy stateViewStub;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView userBaseInfo;
    public final LinearLayout userBaseInfoLayout;
    private final ScrollView contentScrollView;
    private final LinearLayout rootLayout;
    // variables
    private CommonLoadingState mLoadingState;

    /**
     * Starts as -1, with every bit set, so a pass is pending before invalidateAll first runs. Bit
     * 0x1 means the loading state changed and 0x2 means everything is invalid. Bits 0x4 to 0x80
     * are only set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentQualityHomeBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed objects, which matches the single local field id 0 used
        // by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // Nine slots, indexes 0 to 8, which cover both the tagged views and the ids listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentScrollView = (ScrollView) bindings[2];
        this.contentScrollView.setTag(null);
        this.qualityCategoryDomain = (FlowLayout) bindings[4];
        this.qualityCategoryModule = (FlowLayout) bindings[3];
        this.recyclerView = (RecyclerViewExt) bindings[7];
        // The stub is wrapped so that the layout it inflates later can be bound. Linking it to
        // this binding lets executeBindings run that layout's bindings as well.
        this.stateViewStub = new ViewStubProxy((ViewStub) bindings[8]);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.swipeRefreshLayout.setTag(null);
        this.userBaseInfo = (TextView) bindings[6];
        this.userBaseInfoLayout = (LinearLayout) bindings[5];
        setRootTag(root);
        // Forces a first pass so the visibilities are applied even if no loading state is ever
        // set.
        invalidateAll();
        if (Boolean.FALSE){System.out.println(Hack.class);}
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which replaces any pending bits. Bit 0x2 lies inside the
            // 0x3 mask that executeBindings tests, so every binding runs again.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 108 is the same id that setLoadingState passes to notifyPropertyChanged. Any other
            // id returns false, telling the caller this layout has no such variable.
            case 108:
                setLoadingState((CommonLoadingState) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setLoadingState(CommonLoadingState loadingState) {
        // Moves the observer in slot 0 to the new object, so its later property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, loadingState);
        this.mLoadingState = loadingState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks bit 0x1 and returns true. Changes to any other property of the state
     * object are ignored.
     */
    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during this pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loadingStatePending = false;
        CommonLoadingState.State loadingStateState = null;
        int loadingStateContentVisibleViewINVISIBLEViewVISIBLE = 0;
        CommonLoadingState loadingState = mLoadingState;
        int loadingStateRefreshVisibleViewVISIBLEViewINVISIBLE = 0;
        boolean loadingStateFinished = false;

        // The 0x3 mask is true for a state change (0x1) or for a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // A null loadingState leaves the state null, so the FINISHED and PENDING checks
                // both come out false.
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }

                // read loadingState.state == FINISHED
                loadingStateFinished = loadingStateState == CommonLoadingState.State.FINISHED;
            // Records the branch taken in the local flags. Bit 0x4 means the state is not
            // FINISHED, and only that bit lets the PENDING check below run.
            if ((dirtyFlags & 0x3L) != 0) {
                if (loadingStateFinished) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }

                loadingStateRefreshVisibleViewVISIBLEViewINVISIBLE = ((loadingStateFinished) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // PENDING is only tested when the state is not FINISHED. Otherwise loadingStatePending
        // keeps its default of false.
        if ((dirtyFlags & 0x4L) != 0) {

                // read loadingState.state == PENDING
                loadingStatePending = loadingStateState == CommonLoadingState.State.PENDING;
        }
        // Worked cases: a PENDING state leaves both the content and the refresh layout INVISIBLE.
        // A FINISHED state hides the content and shows the refresh layout. Any other state, or
        // null, shows the content and hides the refresh layout.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean loadingStateFinishedOrPending;
                if (loadingStateFinished) {
                    loadingStateFinishedOrPending = true;
                }
                else {
                    loadingStateFinishedOrPending = loadingStatePending;
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if (loadingStateFinishedOrPending) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                loadingStateContentVisibleViewINVISIBLEViewVISIBLE = ((loadingStateFinishedOrPending) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.contentScrollView.setVisibility(loadingStateContentVisibleViewINVISIBLEViewVISIBLE);
            this.swipeRefreshLayout.setVisibility(loadingStateRefreshVisibleViewVISIBLEViewINVISIBLE);
            // Passes the raw state on, which may be null, so the refresh layout adapter can update
            // its own refreshing indicator.
            BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // The stub has a binding only after it has been inflated. Until then there is nothing to
        // run.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    /**
     * The factories without a component use DataBindingUtil's default component.
     */
    public static FragmentQualityHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentQualityHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout resource comes from the com.nd.slp.student.exam R class, while most ids in
        // sViewsWithIds come from this module's R.
        return (FragmentQualityHomeBinding)DataBindingUtil.<FragmentQualityHomeBinding>inflate(inflater, com.nd.slp.student.exam.R.layout.fragment_quality_home, root, attachToRoot, bindingComponent);
    }
    public static FragmentQualityHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentQualityHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so bind receives the layout's own root view.
        return bind(inflater.inflate(com.nd.slp.student.exam.R.layout.fragment_quality_home, null, false), bindingComponent);
    }
    public static FragmentQualityHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentQualityHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_quality_home_0". Any other view, or a null
        // tag, throws with the actual tag in the message.
        if (!"layout/fragment_quality_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentQualityHomeBinding(bindingComponent, view);
    }
}
