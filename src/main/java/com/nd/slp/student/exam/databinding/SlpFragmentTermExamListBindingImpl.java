/*
 * Binds the term exam list screen: three Spinners (mboundView1, mboundView2, mboundView4), a plain
 * View, a SwipeRefreshLayout, a RecyclerViewExt and a state ViewStub. Setters and observable
 * change callbacks set bits in mDirtyFlags. executeBindings takes a snapshot of those bits, clears
 * them, and updates only the views whose masks match. loadingState and commonCodeModel are
 * observed through registration slots 0 and 1; the fragment is stored but not observed. Spinner
 * selections come back through three OnItemSelected callbacks tagged 1 to 3, and
 * _internalCallbackOnItemSelected routes them to the fragment.
 */
package com.nd.slp.student.exam.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.AdapterViewBindingAdapter;

import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.fragment.TermExamListFragment;

import java.util.List;

public class SlpFragmentTermExamListBindingImpl extends SlpFragmentTermExamListBinding implements com.nd.slp.student.exam.generated.callback.OnItemSelected.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the recycler and the stub are located by id. Slots 0 to 5 are filled by mapBindings
        // without an id entry.
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.state_view_stub, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Spinner filled from availableCourses. Its selections report as source id 1.
     */
    @NonNull
    private final android.widget.Spinner mboundView1;
    /**
     * Spinner filled from grades4Period and reporting source id 2. It is shown or hidden together
     * with mboundView3, depending on the fragment's daily exam type.
     */
    @NonNull
    private final android.widget.Spinner mboundView2;
    /**
     * Plain View whose only binding is sharing mboundView2's visibility.
     */
    @NonNull
    private final android.view.View mboundView3;
    /**
     * Spinner filled from allTermExamStatus. Its selections report as source id 3.
     */
    @NonNull
    private final android.widget.Spinner mboundView4;
    // listeners
    @Nullable
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback3;
    /**
     * Each listener carries the source id given to its constructor, so a single dispatch method
     * can tell the three spinners apart.
     */
    @Nullable
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback1;
    @Nullable
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback2;

    public SlpFragmentTermExamListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SlpFragmentTermExamListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 watches loadingState and slot 1 watches commonCodeModel. The
        // swipe layout is bindings slot 5, the recycler slot 6 and the stub slot 7.
        super(bindingComponent, root, 2
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[6]
            , new ViewStubProxy((ViewStub) bindings[7])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each located view's tag so the tag from the layout does not stay on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Spinner) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Spinner) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Spinner) bindings[4];
        this.mboundView4.setTag(null);
        stateViewStub.setContainingBinding(this);
        swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.nd.slp.student.exam.generated.callback.OnItemSelected(this, 3);
        mCallback1 = new com.nd.slp.student.exam.generated.callback.OnItemSelected(this, 1);
        mCallback2 = new com.nd.slp.student.exam.generated.callback.OnItemSelected(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit. Every mask in executeBindings includes it, so the
                // next pass reads all values, and it is the only bit under which the spinner
                // listeners are attached.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on BR ids. An unknown id returns false and changes nothing.
        if (BR.fragment == variableId) {
            setFragment((com.nd.slp.student.exam.fragment.TermExamListFragment) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.commonCodeModel == variableId) {
            setCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.nd.slp.student.exam.fragment.TermExamListFragment Fragment) {
        // The fragment is not registered for observation. A change in isDailyExamType therefore
        // shows only after setFragment or invalidateAll is called again.
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 selects the visibility step (mask 0x44). notifyPropertyChanged lets
            // listeners on this binding see the new value.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Moves the slot 0 change listener from the previous object to the new one, so later
        // property changes reach onChangeLoadingState through onFieldChange.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    @Override
    public void setCommonCodeModel(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel CommonCodeModel) {
        // Slot 1 routes commonCodeModel changes to onChangeCommonCodeModel. Bit 0x2 matches all
        // three spinner masks, so a new model refreshes every list.
        updateRegistration(1, CommonCodeModel);
        this.mCommonCodeModel = CommonCodeModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.commonCodeModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot from updateRegistration. Returning true tells the
        // library a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
            case 1 :
                return onChangeCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        // Only a whole-object notification (BR._all) marks loadingState dirty. Any other property
        // id returns false, so the swipe layout is not updated for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonCodeModel(com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel CommonCodeModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.availableCourses) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.grades4Period) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.allTermExamStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock. A change that arrives while views are
            // updating sets fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TermExamListFragment fragment = mFragment;
        CommonLoadingState loadingState = mLoadingState;
        CommonCodeModel commonCodeModel = mCommonCodeModel;
        int fragmentIsDailyExamTypeViewGONEViewVISIBLE = 0;
        boolean fragmentIsDailyExamType = false;
        CommonLoadingState.State loadingStateState = null;
        List commonCodeModelAvailableCourses = null;
        List commonCodeModelGrades4Period = null;
        List commonCodeModelAllTermExamStatus = null;

        // 0x44 means the fragment bit (0x4) or the full-refresh bit (0x40). With a null fragment,
        // fragmentIsDailyExamType stays false and the views become VISIBLE.
        if ((dirtyFlags & 0x44L) != 0) {
                if (fragment != null) {
                    // read fragment.isDailyExamType
                    fragmentIsDailyExamType = fragment.isDailyExamType();
                }
            // Records which branch of the ternary was taken, in bits 0x100 or 0x80. No later check
            // in this method reads them.
            if((dirtyFlags & 0x44L) != 0) {
                if(fragmentIsDailyExamType) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read fragment.isDailyExamType ? View.GONE : View.VISIBLE
                fragmentIsDailyExamTypeViewGONEViewVISIBLE = ((fragmentIsDailyExamType) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x41 means the loadingState bit (0x1) or 0x40. With a null loadingState the state stays
        // null, and null is what setRefreshLayoutState receives.
        if ((dirtyFlags & 0x41L) != 0) {
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        // 0x7a is the union of the three list masks below, so the block is skipped unless some
        // list may have changed. Example: a notification for availableCourses alone sets 0x8. Mask
        // 0x4a matches it, but 0x52 and 0x62 do not, so only the course list is read and only
        // mboundView1 is rebound.
        if ((dirtyFlags & 0x7aL) != 0) {
            if ((dirtyFlags & 0x52L) != 0) {
                if (commonCodeModel != null) {
                    // read commonCodeModel.grades4Period
                    commonCodeModelGrades4Period = commonCodeModel.getGrades4Period();
                }
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                if (commonCodeModel != null) {
                    // read commonCodeModel.availableCourses
                    commonCodeModelAvailableCourses = commonCodeModel.getAvailableCourses();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (commonCodeModel != null) {
                    // read commonCodeModel.allTermExamStatus
                    commonCodeModelAllTermExamStatus = commonCodeModel.getAllTermExamStatus();
                }
            }
        }
        // With a null model, setCommonCodeSpinner receives a null list.
        if ((dirtyFlags & 0x4aL) != 0) {
            BindingAdapterUtil.setCommonCodeSpinner(this.mboundView1, commonCodeModelAvailableCourses);
        }
        // Listeners are attached only on a full refresh. The callbacks read mFragment at the
        // moment they fire, so a fragment set later is still reached without reattaching.
        if ((dirtyFlags & 0x40L) != 0) {
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView1, this.mCallback1, (AdapterViewBindingAdapter.OnNothingSelected)null, (InverseBindingListener)null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView2, this.mCallback2, (AdapterViewBindingAdapter.OnNothingSelected)null, (InverseBindingListener)null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView4, this.mCallback3, (AdapterViewBindingAdapter.OnNothingSelected)null, (InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.mboundView2.setVisibility(fragmentIsDailyExamTypeViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(fragmentIsDailyExamTypeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            BindingAdapterUtil.setCommonCodeSpinner(this.mboundView2, commonCodeModelGrades4Period);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdapterUtil.setCommonCodeSpinner(this.mboundView4, commonCodeModelAllTermExamStatus);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
            // Runs after this layout's own views so the stub's inflated binding, if any, is
            // updated in the same pass.
            if (stateViewStub.getBinding() != null) {
                executeBindingsOn(stateViewStub.getBinding());
            }
    }
    /**
     * Receives every spinner selection; sourceId is the id given to the OnItemSelected that fired.
     * The adapter view, selected view and position are passed to the fragment, and the row id
     * callbackArg_3 is not passed on.
     */
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // The fragment is read at call time, so whichever fragment is current gets the event. If
        // no fragment is set, the selection is ignored.
        com.nd.slp.student.exam.fragment.TermExamListFragment fragment = mFragment;

        switch(sourceId) {
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onCourseSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onGradeSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 3: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onStatusSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
