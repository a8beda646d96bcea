/*
 * Concrete binding for the wrong-center detail layout. It shows a total label built by the view
 * model, drives the swipe refresh layout from the loading state and routes clicks on two text
 * views to the fragment. Setters and change callbacks set bits in mDirtyFlags (0x1 total, 0x2
 * loading state, 0x4 view model, 0x8 fragment, 0x10 full invalidation) and then request a rebind.
 * executeBindings takes and clears those bits under the object lock and refreshes only the views
 * whose mask matches. Click listeners are attached on full passes, and they look up mFragment only
 * when a click arrives.
 */
package com.nd.slp.student.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.fragment.WrongCenterDetailFragment;
import com.nd.slp.student.exam.generated.callback.OnClickListener;
import com.nd.slp.student.exam.vm.WrongCenterDetailVM;

public class SlpFragmentWrongCenterDetailBindingImpl extends SlpFragmentWrongCenterDetailBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by id sit at indices 5 to 7 of the bindings array. Index 0 is the root, 1 to
        // 3 are the text views and 4 is the swipe refresh layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_filter, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.state_view_stub, 7);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView textView1;

    @NonNull
    private final TextView textView2;

    @NonNull
    private final TextView textView3;

    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    @Nullable
    private final View.OnClickListener mCallback2;

    private long mDirtyFlags = -1L;

    public SlpFragmentWrongCenterDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SlpFragmentWrongCenterDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 sizes the observed-object table: slot 0 for viewModel.total, 1 for the loading
        // state and 2 for the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (RecyclerViewExt) bindings[6]
                , (LinearLayout) bindings[5]
                , (ViewStubProxy) new ViewStubProxy((ViewStub) bindings[7])
                , (SwipeRefreshLayout) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView1 = (TextView) bindings[1];
        this.textView1.setTag(null);
        this.textView2 = (TextView) bindings[2];
        this.textView2.setTag(null);
        this.textView3 = (TextView) bindings[3];
        this.textView3.setTag(null);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The second argument is the source id passed back to _internalCallbackOnClick. Listener 1
        // goes on textView2 and listener 2 on textView3, so a click on textView3 reaches
        // onFilterClick.
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x10 is set, yet every mask in executeBindings includes it, so a full pass
            // updates the label, the refresh state and the listeners.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((WrongCenterDetailFragment) variable);
        } else if (BR.loadingState == variableId) {
            setLoadingState((CommonLoadingState) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((WrongCenterDetailVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable WrongCenterDetailFragment Fragment) {
        // The 0x8 bit marks a pass as pending, but no mask in executeBindings tests it. A new
        // fragment takes effect because the click handlers read mFragment at click time.
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setLoadingState(@Nullable CommonLoadingState LoadingState) {
        updateRegistration(1, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable WrongCenterDetailVM ViewModel) {
        // Registering in slot 2 means a whole-object change on the view model reaches
        // onChangeViewModel and sets 0x4. That bit makes executeBindings re-read the total and
        // rebuild the label.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                // The cast relies on slot 0 being registered only with viewModel.total, which
                // executeBindings does.
                return onChangeViewModelTotal((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
            case 2 :
                return onChangeViewModel((WrongCenterDetailVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTotal(ObservableField<Integer> ViewModelTotal, int fieldId) {
        // Each of these handlers reacts only to BR._all; a notification for a single property id
        // returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(WrongCenterDetailVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WrongCenterDetailFragment fragment = mFragment;
        CommonLoadingState loadingState = mLoadingState;
        WrongCenterDetailVM viewModel = mViewModel;
        CommonLoadingState.State loadingStateGetState = null;
        ObservableField<Integer> viewModelTotal = null;
        Integer viewModelTotalGet = null;
        int viewModelTotalGetUnboxed = 0;
        String viewModelTotalGetTotalLabel = null;

        // 0x12 is the loading-state bit plus full invalidation. Setting only the view model gives
        // 0x4 & 0x12 = 0, so the refresh layout is left alone.
        if ((dirtyFlags & 0x12L) != 0) {



                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateGetState = loadingState.getState();
                }
        }
        // 0x15 covers the total, the view model and full invalidation. For example, setViewModel
        // sets 0x4, and 0x4 & 0x15 = 0x4, so the label is rebuilt.
        if ((dirtyFlags & 0x15L) != 0) {


                if (viewModel != null) {
                    // read viewModel.total
                    viewModelTotal = viewModel.total;
                }
            // Registering again on every such pass moves slot 0 to the current view model's total
            // field, so replacing the view model also switches which observable feeds the label.
            updateRegistration(0, viewModelTotal);


            if (viewModelTotal != null) {
                // read viewModel.total.get()
                viewModelTotalGet = viewModelTotal.get();
            }


            // read safeUnbox(viewModel.total.get())
            viewModelTotalGetUnboxed = ViewDataBinding.safeUnbox(viewModelTotalGet);


            if (viewModel != null) {
                // read viewModel.getTotalLabel(safeUnbox(viewModel.total.get()))
                viewModelTotalGetTotalLabel = viewModel.getTotalLabel(viewModelTotalGetUnboxed);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.textView1, viewModelTotalGetTotalLabel);
        }
        // Bit 0x10 is set only by invalidateAll, so the listeners are attached on the first pass
        // and on full invalidations, not on every rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.textView2.setOnClickListener(mCallback1);
            this.textView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateGetState);
        }
        // A layout inflated from the state stub has its own bindings run on each pass, whatever
        // the flags.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
    }
    // source 1 opens the wrong-question manager, source 2 the filter
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source 2 is passed to onFilterCallback, and any id other than 1 or 2 returns just below
        // without doing anything.
        if (sourceId == 2) {
            onFilterCallback(sourceId, callbackArg_0);
            return;
        }
        if (sourceId != 1) {
            return;
        }
        // localize variables for thread safety
        // fragment
        WrongCenterDetailFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        // A click that arrives before setFragment, or after the fragment is set to null, does
        // nothing.
        if (fragmentJavaLangObjectNull) {




            fragment.onManagerWrongTextClick(callbackArg_0);
        }
    }
    private void onFilterCallback(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        WrongCenterDetailFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            // As on the manager path, the click is dropped while no fragment is set.
            fragment.onFilterClick(callbackArg_0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.total
        flag 1 (0x2L): loadingState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
    flag mapping end*/
}
