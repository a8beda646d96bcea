/*
 * Keeps the FAQ favorites screen's views in step with three bound variables: a FaqFavoriteModel, a
 * CommonLoadingState and a FAQFavoriteFragment. Setters and change callbacks record what changed
 * as bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those
 * bits and updates only the views whose masks overlap them, reading each needed model getter once
 * per pass. The model and the loading state are observed under local field ids 0 and 1. The
 * fragment is not observed and is read only when a click arrives. Eight click listeners, each
 * tagged with a source id, feed one dispatch method that forwards to the fragment.
 */
package com.nd.slp.favorites.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.fragment.FAQFavoriteFragment;
import com.nd.slp.favorites.generated.callback.OnClickListener;
import com.nd.slp.favorites.vm.FaqFavoriteModel;

/**
 * Implementing the Listener interface lets each OnClickListener built in the constructor call back
 * into _internalCallbackOnClick with its own source id.
 */
public class SlpFavoriteFragmentFaqFavoriteBindingImpl
    extends SlpFavoriteFragmentFaqFavoriteBinding
    implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings resolves every view from this one hierarchy.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to their slots 16 to 22 in the bindings
     * array; slots 0 to 15 are found by binding tag instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view_stub, 16);
        sViewsWithIds.put(R.id.myRecyclerViewExt, 17);
        sViewsWithIds.put(R.id.state_view_stub, 18);
        sViewsWithIds.put(R.id.favorite_filter_root_layout, 19);
        sViewsWithIds.put(R.id.favorite_filter_layout, 20);
        sViewsWithIds.put(R.id.favorite_filter_root_tag_layout, 21);
        sViewsWithIds.put(R.id.favorite_filter_tag_layout, 22);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView10;
    /**
     * Enabled only when model.selectedCount is non-zero; its click carries source id 5.
     */
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final LinearLayout mboundView12;
    /**
     * Visible only while model.showFilter is true, otherwise GONE.
     */
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    /**
     * A plain View whose only role here is to be the click target for source id 8.
     */
    @NonNull
    private final View mboundView15;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    /**
     * Shows one of two drawables, chosen by model.selectedAll.
     */
    @NonNull
    private final ImageView mboundView9;
    /**
     * Pending-work bits: 0x1 model, 0x2 loading state, 0x4 fragment, 0x8 to 0x400 single model
     * properties, and 0x800 a full rebind. The initial -1 is replaced with 0x800 by invalidateAll
     * in the constructor. Every read and write is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public SlpFavoriteFragmentFaqFavoriteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Locates 23 views under root, by binding tag or through sViewsWithIds, and hands the
        // array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SlpFavoriteFragmentFaqFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, matching the two observable registrations used by the
        // setters: id 0 for the model and id 1 for the loading state.
        super(bindingComponent, root, 2
            , (TableLayout) bindings[20]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[21]
            , (TableLayout) bindings[22]
            , (RecyclerViewExt) bindings[17]
            , new ViewStubProxy((ViewStub) bindings[16])
            , new ViewStubProxy((ViewStub) bindings[18])
            , (SwipeRefreshLayout) bindings[6]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find this view; the
        // same is done for each mapped view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Links any layout later inflated from these stubs to this binding; executeBindings then
        // rebinds such a layout in the same pass.
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 5);
        mCallback12 = new OnClickListener(this, 6);
        mCallback9 = new OnClickListener(this, 3);
        mCallback13 = new OnClickListener(this, 7);
        mCallback8 = new OnClickListener(this, 2);
        mCallback14 = new OnClickListener(this, 8);
        mCallback10 = new OnClickListener(this, 4);
        mCallback7 = new OnClickListener(this, 1);
        // Must follow the listener assignments, because the first pass attaches those fields to
        // the views; it marks everything dirty so every view is set at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits are replaced. 0x800 is part of every
                // mask tested in executeBindings, so the next pass refreshes all views and
                // attaches the listeners.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between a change being recorded and executeBindings clearing the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the three handled returns false and changes nothing; a value of the
        // wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((FaqFavoriteModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((FAQFavoriteFragment) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((CommonLoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable FaqFavoriteModel Model) {
        // Moves the observer from the previous model to this one under local id 0, so the model's
        // property notifications reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is in every model mask, so a new model, null included, refreshes every
            // model-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable FAQFavoriteFragment Fragment) {
        // Not registered for changes, and bit 0x4 appears in no mask in executeBindings, so no
        // view changes here; clicks read the field at the moment they happen.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(@Nullable CommonLoadingState LoadingState) {
        // Observed under local id 1, which onFieldChange sends to onChangeLoadingState.
        updateRegistration(1, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class a rebind is needed, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((FaqFavoriteModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(FaqFavoriteModel Model, int fieldId) {
        // BR._all means the whole object changed, so it marks the model bit 0x1, which every model
        // mask includes, rather than one property bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.courseLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.emptyResult) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.totalLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.editMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.selectedAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.selectedCountLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.selectedCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.showFilter) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Notifications for properties with no bit here return false and cause no rebind.
        return false;
    }
    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        // Only a BR._all notification counts; a change reported for a single field returns false
        // and leaves the refresh layout as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change during this pass sets fresh bits and gets
        // its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Spanned modelSelectedCountLabel = null;
        String modelCourseLabel = null;
        String modelTotalLabel = null;
        boolean modelShowFilter = false;
        int modelShowFilterVisibility = 0;
        int modelSelectedCount = 0;
        boolean modelSelectedCountZero = false;
        boolean modelSelectedCountNotZero = false;
        boolean modelEmptyResult = false;
        boolean modelNotEmptyResult = false;
        int mboundView1TextColor = 0;
        int mboundView3TextColor = 0;
        boolean modelEditMode = false;
        int modelEditModeHiddenVisibility = 0;
        int modelEditModeShownVisibility = 0;
        boolean modelSelectedAll = false;
        Drawable mboundView9Drawable = null;
        // Local copies keep the whole pass consistent even if a setter replaces the field
        // meanwhile.
        FaqFavoriteModel model = mModel;
        CommonLoadingState loadingState = mLoadingState;
        CommonLoadingState.State loadingStateState = null;

        // 0xff9 covers 0x1, the property bits 0x8 to 0x400, and 0x800: everything except the
        // loading state and fragment bits.
        if ((dirtyFlags & 0xff9L) != 0) {

                // Each block tests its own property bit plus 0x1 and 0x800; for example 0x901 is
                // 0x800, 0x100 for selectedCountLabel, and 0x1. A null model leaves the defaults
                // of null text, false and 0.
                if ((dirtyFlags & 0x901L) != 0) {
                        if (model != null) {
                            // read model.selectedCountLabel
                            modelSelectedCountLabel = model.getSelectedCountLabel();
                        }
                }
                if ((dirtyFlags & 0x809L) != 0) {
                        if (model != null) {
                            // read model.courseLabel
                            modelCourseLabel = model.getCourseLabel();
                        }
                }
                // With showFilter false or a null model, mboundView12 becomes GONE.
                if ((dirtyFlags & 0xc01L) != 0) {
                        if (model != null) {
                            // read model.showFilter
                            modelShowFilter = model.isShowFilter();
                        }
                    if((dirtyFlags & 0xc01L) != 0) {
                        if(modelShowFilter) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }

                        // read model.showFilter ? View.VISIBLE : View.GONE
                        modelShowFilterVisibility = ((modelShowFilter) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x821L) != 0) {
                        if (model != null) {
                            // read model.totalLabel
                            modelTotalLabel = model.getTotalLabel();
                        }
                }
                // With a null model selectedCount stays 0, so modelSelectedCountNotZero is false
                // and mboundView11 ends up disabled.
                if ((dirtyFlags & 0xa01L) != 0) {
                        if (model != null) {
                            // read model.selectedCount
                            modelSelectedCount = model.getSelectedCount();
                        }
                        // read model.selectedCount == 0
                        modelSelectedCountZero = ((modelSelectedCount) == (0));
                    if((dirtyFlags & 0xa01L) != 0) {
                        if(modelSelectedCountZero) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }

                        // read !(model.selectedCount == 0)
                        modelSelectedCountNotZero = !modelSelectedCountZero;
                }
                // emptyResult drives three things. True gives both texts slp_sdk_normal_text and
                // makes mboundView3 non-clickable. False gives slp_def_text and a clickable
                // mboundView3.
                if ((dirtyFlags & 0x811L) != 0) {
                        if (model != null) {
                            // read model.emptyResult
                            modelEmptyResult = model.isEmptyResult();
                        }
                    if((dirtyFlags & 0x811L) != 0) {
                        if(modelEmptyResult) {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x1000000L;
                        }
                    }

                        // read !model.emptyResult
                        modelNotEmptyResult = !modelEmptyResult;
                        // read model.emptyResult ? @color/slp_sdk_normal_text : @color/slp_def_text
                        mboundView3TextColor = ((modelEmptyResult) ? (getColorFromResource(mboundView3, R.color.slp_sdk_normal_text)) : (getColorFromResource(mboundView3, R.color.slp_def_text)));
                        // read model.emptyResult ? @color/slp_sdk_normal_text : @color/slp_def_text
                        mboundView1TextColor = getColorFromResource(mboundView1, (modelEmptyResult) ? (R.color.slp_sdk_normal_text) : (R.color.slp_def_text));
                }
                // editMode true hides mboundView3 and shows mboundView4 and mboundView7; false,
                // including a null model, does the reverse.
                if ((dirtyFlags & 0x841L) != 0) {
                        if (model != null) {
                            // read model.editMode
                            modelEditMode = model.isEditMode();
                        }
                    if((dirtyFlags & 0x841L) != 0) {
                        if(modelEditMode) {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x4000000L;
                        }
                    }

                        // read model.editMode ? View.GONE : View.VISIBLE
                        modelEditModeHiddenVisibility = ((modelEditMode) ? (View.GONE) : (View.VISIBLE));
                        // read model.editMode ? View.VISIBLE : View.GONE
                        modelEditModeShownVisibility = ((modelEditMode) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x881L) != 0) {
                        if (model != null) {
                            // read model.selectedAll
                            modelSelectedAll = model.isSelectedAll();
                        }
                    if((dirtyFlags & 0x881L) != 0) {
                        if(modelSelectedAll) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }

                        // A null model counts as not selected and gets the normal icon.
                        mboundView9Drawable = getDrawableFromResource(mboundView9, modelSelectedAll ? R.drawable.slp_favorite_ic_btn_selected : R.drawable.slp_favorite_ic_btn_select_normal);
                }
        }

        // 0x802 is the loading-state bit plus a full rebind; a model change never touches the
        // refresh layout.
        if ((dirtyFlags & 0x802L) != 0) {
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }

        if ((dirtyFlags & 0x809L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelCourseLabel);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            BindingAdapterUtil.setTextColor(this.mboundView1, mboundView1TextColor);
            BindingAdapterUtil.setTextColor(this.mboundView3, mboundView3TextColor);
            // setOnClick attaches mCallback7 and uses modelNotEmptyResult as the clickable flag,
            // so this listener is re-set on every emptyResult change rather than only on a full
            // rebind.
            ViewBindingAdapter.setOnClick(this.mboundView3, mCallback7, modelNotEmptyResult);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, modelSelectedCountLabel);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            // For example selectedCount 3 enables mboundView11, and 0 disables it.
            this.mboundView11.setEnabled(modelSelectedCountNotZero);
        }
        // These listeners never change, so they are attached only when 0x800 is set: on the first
        // pass or after invalidateAll.
        if ((dirtyFlags & 0x800L) != 0) {
            this.mboundView11.setOnClickListener(mCallback11);
            this.mboundView13.setOnClickListener(mCallback12);
            this.mboundView14.setOnClickListener(mCallback13);
            this.mboundView15.setOnClickListener(mCallback14);
            this.mboundView4.setOnClickListener(mCallback8);
            this.mboundView5.setOnClickListener(mCallback9);
            this.mboundView8.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.mboundView12.setVisibility(modelShowFilterVisibility);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, modelTotalLabel);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            this.mboundView3.setVisibility(modelEditModeHiddenVisibility);
            this.mboundView4.setVisibility(modelEditModeShownVisibility);
            this.mboundView7.setVisibility(modelEditModeShownVisibility);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView9, mboundView9Drawable);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            // A null loading state passes a null state to the adapter.
            BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // A stub that has not been inflated has no binding and is skipped; an inflated one is
        // bound within the same pass.
        if (searchViewStub.getBinding() != null) {
            executeBindingsOn(searchViewStub.getBinding());
        }
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    // listeners
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback7;

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        FAQFavoriteFragment fragment = mFragment;
        // mFragment is read once, so a concurrent setFragment cannot null it between the check and
        // the call; with no fragment set, every click is ignored.
        boolean fragmentNotNull = (fragment) != (null);

        // Source ids match the constructor: 1 mboundView3 edit mode, 2 mboundView4 edit complete,
        // 3 mboundView5 filter, 4 mboundView8 select all, 5 mboundView11 batch delete, and 6 to 8
        // for mboundView13 to 15, which are filter reset, confirm and cancel.
        switch(sourceId) {
            case 5: {
                if (fragmentNotNull) {
                    fragment.onClickBatchDelete(callbackArg_0);
                }
                break;
            }
            case 6: {
                if (fragmentNotNull) {
                    fragment.onClickFilterReset(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (fragmentNotNull) {
                    fragment.onClickFilter(callbackArg_0);
                }
                break;
            }
            case 7: {
                if (fragmentNotNull) {
                    fragment.onClickFilterConfirm(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (fragmentNotNull) {
                    fragment.onClickEditComplete(callbackArg_0);
                }
                break;
            }
            case 8: {
                if (fragmentNotNull) {
                    fragment.onClickFilterCancel(callbackArg_0);
                }
                break;
            }
            case 4: {
                if (fragmentNotNull) {
                    fragment.onClickSelectAll(callbackArg_0);
                }
                break;
            }
            case 1: {
                if (fragmentNotNull) {
                    fragment.onClickEditMode(callbackArg_0);
                }
                break;
            }
        }
    }
}
