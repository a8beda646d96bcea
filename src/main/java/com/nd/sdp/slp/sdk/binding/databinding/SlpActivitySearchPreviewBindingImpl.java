/*
 * Binds the search-preview layout to a SearchPreviewViewModel and a CommonLoadingState through
 * Android data binding. Setters and observable callbacks only set bits in mDirtyFlags under the
 * object lock and then request a rebind. executeBindings later takes a snapshot of those bits,
 * clears them, and pushes only the affected values into the views. The loading state controls
 * whether the RecyclerViewExt is visible, and isHideRecord shows or hides the records container.
 * searchRecords and the two Integer id fields feed the inner RecyclerView through
 * BindingAdapterUtil. The button's click goes through mCallback12 to _internalCallbackOnClick,
 * which asks the current view model to clear its records.
 */
package com.nd.sdp.slp.sdk.binding.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.datastore.realmdata.SearchRecord;
import com.nd.sdp.slp.sdk.binding.BR;
import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.binding.generated.callback.OnClickListener;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.view.SlpSearchView;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.SearchPreviewViewModel;

public class SlpActivitySearchPreviewBindingImpl extends SlpActivitySearchPreviewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots in the bindings array:
        // the search view at 5 and the two stubs at 6 and 7. Slots 0 to 4 hold the views that
        // carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 5);
        sViewsWithIds.put(R.id.search_view_stub, 6);
        sViewsWithIds.put(R.id.state_view_stub, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RecyclerViewExt mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final RecyclerView mboundView4;
    // listeners
    private final View.OnClickListener mCallback12;

    public SlpActivitySearchPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the array that mapBindings fills, slots 0 through 7, matching the
        // indices cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SlpActivitySearchPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable ids, 0 through 5. These are the ids used by
        // updateRegistration and dispatched in onFieldChange.
        super(bindingComponent, root, 6
            , (SlpSearchView) bindings[5]
            , new ViewStubProxy((ViewStub) bindings[6])
            , new ViewStubProxy((ViewStub) bindings[7])
            );
        // Each expression-bound view is kept from its slot, and its tag is reset to null once it
        // has been captured.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerViewExt) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        // Linking the stub proxies to this binding lets executeBindings run the bindings of their
        // inflated layouts later through executeBindingsOn.
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags rather than OR-ing them. 0x40 is flag 6,
                // which is tied to no variable. It is the only bit that installs the click
                // listener, and it is included in the 0x79, 0x44 and 0x62 masks, so a full
                // invalidate re-reads every value.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true whenever a setter, a field change or invalidateAll has marked work that
            // executeBindings has not yet consumed. Bits 7 to 10 never reach this field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Unknown variable ids return false so the caller can tell nothing was applied. A
            // value of the wrong type fails the cast with a ClassCastException.
            if (BR.loadingState == variableId) {
                setLoadingState((CommonLoadingState) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((SearchPreviewViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable CommonLoadingState LoadingState) {
        // Registering under local id 2 makes the binding observe the new state object. Its later
        // notifications then arrive at onFieldChange case 2 and set the same 0x4 bit.
        updateRegistration(2, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SearchPreviewViewModel ViewModel) {
        // The view model itself is observed under id 5. Its nested observable fields are
        // registered later, during executeBindings, once the new view model has been read.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateRegistration. Returning true tells the
        // base class a dirty bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchRecords((ObservableList<SearchRecord>) object, fieldId);
            case 1 :
                return onChangeViewModelIsHideRecord((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
            case 3 :
                return onChangeViewModelItemBRId((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelViewModelBRId((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModel((SearchPreviewViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchRecords(ObservableList<SearchRecord> ViewModelSearchRecords, int fieldId) {
        // Only a BR._all notification marks bit 0x1. Any other property id returns false and
        // triggers no rebind. The handlers below follow the same rule for their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsHideRecord(ObservableBoolean ViewModelIsHideRecord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItemBRId(ObservableField<Integer> ViewModelItemBRId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelViewModelBRId(ObservableField<Integer> ViewModelViewModelBRId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(SearchPreviewViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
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
            // Copying the flags and zeroing them under the lock means changes that arrive during
            // this pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableList<SearchRecord> viewModelSearchRecords = null;
        int viewModelBRIdGet = 0;
        // The variables are read once into locals, so a setter that runs mid-bind cannot mix an
        // old object with a new one.
        CommonLoadingState LoadingState = mLoadingState;
        int viewModelItemBRIdGet = 0;
        ObservableField<Integer> viewModelItemBRId = null;
        boolean isFinished = false;
        int loadingStateVisibility = 0;
        ObservableBoolean viewModelIsHideRecord = null;
        boolean viewModelIsHideRecordGet = false;
        ObservableField<Integer> viewModelViewModelBRId = null;
        CommonLoadingState.State loadingStateState = null;
        SearchPreviewViewModel viewModel = mViewModel;
        Integer viewModelBRIdGetViewModelBRId = null;
        int viewModelIsHideRecordVISIBLEGONE = 0;
        Integer viewModelItemBRIdGetItemBRId = null;

        // 0x79 covers bits 0, 3, 4, 5 and 6: the records list, itemBRId, viewModelBRId, the view
        // model, or a full invalidate. Any of these re-reads the three fields and recomputes the
        // adapter arguments.
        if ((dirtyFlags & 0x79L) != 0) {

            if (viewModel != null) {
                // read viewModel.searchRecords
                viewModelSearchRecords = viewModel.searchRecords;
                // read viewModel.itemBRId
                viewModelItemBRId = viewModel.itemBRId;
                // read viewModel.viewModelBRId
                viewModelViewModelBRId = viewModel.viewModelBRId;
            }
            // The three fields are re-registered under ids 0, 3 and 4 so that later changes to
            // them mark their own bits. With a null view model, null is registered in their place.
            updateRegistration(0, viewModelSearchRecords);
            updateRegistration(3, viewModelItemBRId);
            updateRegistration(4, viewModelViewModelBRId);


            if (viewModelItemBRId != null) {
                // read viewModel.itemBRId.get()
                viewModelItemBRIdGetItemBRId = viewModelItemBRId.get();
            }
            if (viewModelViewModelBRId != null) {
                // read viewModel.viewModelBRId.get()
                viewModelBRIdGetViewModelBRId = viewModelViewModelBRId.get();
            }


            // read viewModel.itemBRId.get()
            viewModelItemBRIdGet = ViewDataBinding.safeUnbox(viewModelItemBRIdGetItemBRId);
            // read viewModel.viewModelBRId.get()
            viewModelBRIdGet = ViewDataBinding.safeUnbox(viewModelBRIdGetViewModelBRId);
        }
        // 0x44 covers bit 2 (loading state) and bit 6 (full invalidate).
        if ((dirtyFlags & 0x44L) != 0) {


                if (LoadingState != null) {
                    // read loadingState.state
                    loadingStateState = LoadingState.getState();
                }


                // read loadingState.state == State.FINISHED
                isFinished = (loadingStateState) == (CommonLoadingState.State.FINISHED);
            if((dirtyFlags & 0x44L) != 0) {
                if(isFinished) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read loadingState.state == State.FINISHED ? View.VISIBLE : View.GONE
                loadingStateVisibility = (isFinished) ? (View.VISIBLE) : (View.GONE);
        }
        // 0x62 covers bits 1, 5 and 6. isHideRecord is read and registered here under id 1,
        // separately from the fields in the 0x79 block.
        if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isHideRecord
                    viewModelIsHideRecord = viewModel.isHideRecord;
                }
                updateRegistration(1, viewModelIsHideRecord);


                if (viewModelIsHideRecord != null) {
                    // read viewModel.isHideRecord.get()
                    viewModelIsHideRecordGet = viewModelIsHideRecord.get();
                }
            if((dirtyFlags & 0x62L) != 0) {
                if(viewModelIsHideRecordGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read viewModel.isHideRecord.get() ? View.GONE : View.VISIBLE
                viewModelIsHideRecordVISIBLEGONE = (viewModelIsHideRecordGet) ? (View.GONE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 0x44L) != 0) {

                this.mboundView1.setVisibility(loadingStateVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {

                this.mboundView2.setVisibility(viewModelIsHideRecordVISIBLEGONE);
        }
        // The listener is installed only on a full invalidate, because mCallback12 never changes
        // after construction.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView3.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x79L) != 0) {

            // Passes the records, the item layout, both ids and the view model itself. With no
            // view model, this becomes a null list, 0, 0 and null.
            BindingAdapterUtil.setRecycleViewData(this.mboundView4, viewModelSearchRecords, R.layout.slp_item_recycle_view_pre_search_record, viewModelItemBRIdGet, viewModelBRIdGet, viewModel);
        }
        // getBinding is null until a stub is inflated, so a stub's bindings run only once it
        // exists, and always after this binding's own views.
        if (searchViewStub.getBinding() != null) {
            executeBindingsOn(searchViewStub.getBinding());
        }
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    // callback1
    @Override
    public final void _internalCallbackOnClick(int id, View view) {

        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SearchPreviewViewModel viewModel = mViewModel;



        // mViewModel is read once at click time, so a click before any view model is set does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.clearRecords();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchRecords
        flag 1 (0x2L): viewModel.isHideRecord
        flag 2 (0x4L): loadingState
        flag 3 (0x8L): viewModel.itemBRId
        flag 4 (0x10L): viewModel.viewModelBRId
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): loadingState.state == State.FINISHED ? View.VISIBLE : View.GONE
        flag 8 (0x100L): loadingState.state == State.FINISHED ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.isHideRecord.get() ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.isHideRecord.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
