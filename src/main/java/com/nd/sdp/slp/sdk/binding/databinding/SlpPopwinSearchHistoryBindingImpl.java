/*
 * Binds the search history popup. A RecyclerView is filled from the view model's searchRecords, a
 * TextView's click calls clearRecords, and the container's visibility follows
 * isDisplayHistoryRecord. Three observable slots are kept: 0 for the isDisplayHistoryRecord
 * ObservableBoolean, 1 for the searchRecords ObservableList, and 2 for the view model itself. Each
 * maps to one bit in mDirtyFlags (0x1, 0x2, 0x4), and 0x8 means a full refresh. executeBindings
 * re-registers slots 0 and 1 against whatever the current view model holds, so replacing the view
 * model moves observation to its new fields.
 */
package com.nd.sdp.slp.sdk.binding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.datastore.realmdata.SearchRecord;
import com.nd.sdp.slp.sdk.binding.BR;
import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;

public class SlpPopwinSearchHistoryBindingImpl extends SlpPopwinSearchHistoryBinding implements com.nd.sdp.slp.sdk.binding.generated.callback.OnClickListener.Listener  {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final RecyclerView mboundView1;
    private final android.widget.TextView mboundView2;
    /**
     * Created once with source id 1; clicks are routed to _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback10;

    /**
     * This starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8.
     */
    private long mDirtyFlags = -1L;
    public SlpPopwinSearchHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the container, index 1 the RecyclerView, and index 2
        // the TextView that clears records.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SlpPopwinSearchHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, one for each case in onFieldChange.
        super(bindingComponent, root, 3
            , (com.nd.sdp.slp.sdk.binding.view.SearchHistoryRecordContainerView) bindings[0]
        );
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.windowSearchHistoryRecord.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.nd.sdp.slp.sdk.binding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies every test in executeBindings, since 0xd, 0xe and 0x8 all
                // contain it, so every view is rewritten.
                mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((CommonSearchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommonSearchModel ViewModel) {
        // Slot 2 now observes the new view model, and any old one stops notifying this binding.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new view model refreshes both the visibility
            // and the list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The index passed to each updateRegistration call decides which handler runs here, so an
        // index must match on both sides.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDisplayHistoryRecord((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSearchRecords((ObservableList<SearchRecord>) object, fieldId);
            case 2 :
                return onChangeViewModel((CommonSearchModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDisplayHistoryRecord(ObservableBoolean ViewModelIsDisplayHistoryRecord, int fieldId) {
        // Only a whole-object notification sets bit 0x1, which re-reads the boolean and resets
        // visibility on the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchRecords(ObservableList<SearchRecord> ViewModelSearchRecords, int fieldId) {
        // Bit 0x2 is in 0xe but not in 0xd, so a list change rebinds the RecyclerView without
        // touching visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CommonSearchModel ViewModel, int fieldId) {
        // A whole-object change marks bit 0x4, which re-reads every field taken from the view
        // model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask under the lock lets a setter that runs during this pass
            // leave its bit for the next one.
            mDirtyFlags = 0;
        }
        CommonSearchModel viewModel = mViewModel;
        int windowSearchHistoryRecordVisibility = 0;
        // The row layout id is chosen whenever the list will be rebound; otherwise it is 0 and
        // goes unused.
        int itemLayoutId = ((dirtyFlags & 0xeL) != 0) ? R.layout.slp_item_recycle_view_search_record : 0;
        ObservableList<SearchRecord> viewModelSearchRecords = null;
        int viewModelItemBRId = 0;
        int viewModelViewModelBRId = 0;
        ObservableBoolean viewModelIsDisplayHistoryRecord = null;
        boolean isDisplayHistoryRecordValue = false;
        // 0xd is isDisplayHistoryRecord (0x1), view model (0x4) or full refresh (0x8). For
        // example, a toggle to true sets 0x1, and 0x1 & 0xd = 0x1, so the value is read and the
        // container becomes VISIBLE; false makes it GONE.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isDisplayHistoryRecord
                    viewModelIsDisplayHistoryRecord = viewModel.isDisplayHistoryRecord;
                }
                // Registering even when the field is null drops the previous ObservableBoolean's
                // listener; with no view model the value stays false and the container is hidden.
                updateRegistration(0, viewModelIsDisplayHistoryRecord);


                if (viewModelIsDisplayHistoryRecord != null) {
                    // read viewModel.isDisplayHistoryRecord.get()
                    isDisplayHistoryRecordValue = viewModelIsDisplayHistoryRecord.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(isDisplayHistoryRecordValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.isDisplayHistoryRecord.get() ? View.VISIBLE : View.GONE
                windowSearchHistoryRecordVisibility = ((isDisplayHistoryRecordValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: adding a record notifies slot 1 and sets 0x2, and 0x2 & 0xe = 0x2, so the list,
        // item BR id and view model BR id are all re-read.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.searchRecords
                    viewModelSearchRecords = viewModel.searchRecords;
                    // read viewModel.itemBRId
                    viewModelItemBRId = viewModel.itemBRId;
                    // read viewModel.viewModelBRId
                    viewModelViewModelBRId = viewModel.viewModelBRId;
                }
                // Re-registering on every list rebind keeps slot 1 watching the list the current
                // view model holds, not one from an earlier view model.
                updateRegistration(1, viewModelSearchRecords);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // All six arguments come from this pass; with no view model, the list and model
            // arguments are null and both BR ids are 0.
            BindingAdapterUtil.setRecycleViewData(this.mboundView1, viewModelSearchRecords, itemLayoutId, viewModelItemBRId, viewModelViewModelBRId, viewModel);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full refresh; the handler reads mViewModel when tapped, so it
            // needs no re-attaching.
            this.mboundView2.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Updated only when bit 0x1, 0x4 or 0x8 was set, so a list-only change keeps the
            // current visibility.
            this.windowSearchHistoryRecord.setVisibility(windowSearchHistoryRecordVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackView) {
        // viewModel
        CommonSearchModel viewModel = mViewModel;


        // viewModel != null
        boolean viewModelNotNull = false;



        // A tap before any view model is set does nothing; otherwise the current view model is
        // asked to clear its records.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {


            viewModel.clearRecords();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isDisplayHistoryRecord
        flag 1 (0x2L): viewModel.searchRecords
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isDisplayHistoryRecord.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.isDisplayHistoryRecord.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
