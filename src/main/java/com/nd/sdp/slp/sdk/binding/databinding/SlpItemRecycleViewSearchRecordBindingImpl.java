/*
 * Binds a search history row: it shows the record's keyword in a TextView and, on a tap, passes
 * that keyword to CommonSearchModel.onSearch. Pending work is kept as bits in mDirtyFlags (0x1
 * view model, 0x2 model, 0x4 full refresh), set by the setters and by the observable callback.
 * executeBindings clears the mask and acts on the bits that were set. The click listener is a
 * callback object made once in the constructor and attached only on a full refresh. It forwards to
 * _internalCallbackOnClick, which reads the fields at tap time.
 */
package com.nd.sdp.slp.sdk.binding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nd.sdp.slp.sdk.binding.BR;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;

public class SlpItemRecycleViewSearchRecordBindingImpl extends SlpItemRecycleViewSearchRecordBinding implements com.nd.sdp.slp.sdk.binding.generated.callback.OnClickListener.Listener  {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    /**
     * Created once with source id 1; its clicks arrive in _internalCallbackOnClick carrying that
     * id.
     */
    private final View.OnClickListener mCallback11;

    private long mDirtyFlags = -1L;
    public SlpItemRecycleViewSearchRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the LinearLayout and index 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlpItemRecycleViewSearchRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the one setViewModel registers the CommonSearchModel in.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.nd.sdp.slp.sdk.binding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the click listener, so this reset is what
                // wires the row on the first pass.
                mDirtyFlags = 0x4L;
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
        if (BR.model == variableId) {
            setModel((com.nd.sdp.slp.datastore.realmdata.SearchRecord) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CommonSearchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.sdp.slp.datastore.realmdata.SearchRecord Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CommonSearchModel ViewModel) {
        // Moves slot 0's observation from the previous view model to this one, so onFieldChange
        // reports only the current object; passing null just drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings does not test bit 0x1 because no view shows the view model; the
            // click handler reads mViewModel directly when tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CommonSearchModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CommonSearchModel ViewModel, int fieldId) {
        // Only a whole-object notification (BR._all) marks the view model dirty; other field ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The swap happens under the lock so a concurrent setter's bit lands in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelKeyword = null;
        com.nd.sdp.slp.datastore.realmdata.SearchRecord model = mModel;
        CommonSearchModel viewModel = mViewModel;

        // 0x6 is model (0x2) or full refresh (0x4); a view-model-only change (0x1 & 0x6 = 0) skips
        // both the keyword read and the text update.
        if ((dirtyFlags & 0x6L) != 0) {



                if (model != null) {
                    // read model.keyword
                    modelKeyword = model.keyword;
                }
        }
        // The listener reads fields at tap time, so it is attached once on a full refresh and
        // never needs re-attaching when the model or view model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null model leaves modelKeyword null, so the row's text is cleared.
            TextViewBindingAdapter.setText(this.mboundView1, modelKeyword);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackView) {
        // model
        com.nd.sdp.slp.datastore.realmdata.SearchRecord model = mModel;
        // viewModel
        CommonSearchModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNotNull = false;
        // model != null
        boolean modelNotNull = false;



        // A tap that arrives before either variable is set is ignored, because both nulls are
        // checked before any call.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {



            modelNotNull = (model) != (null);
            if (modelNotNull) {



                // mModel is read at tap time, so a record that was set but not yet rebound is the
                // one searched.
                viewModel.onSearch(model.keyword);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
