/*
 * Binds the teacher FAQ favorites fragment layout to a FaqFavoriteModel, a CommonLoadingState and
 * the TeacherFaqFavoriteFragment that handles clicks. Setters and observed property changes set
 * bits in one dirty-flag mask and request a rebind. executeBindings later consumes that mask and
 * pushes only the affected values into the views. Each property has its own bit: 1 model, 2
 * loading state, 4 fragment, 8 course label, 16 empty result, 32 total label, 64 edit mode, 128
 * select-all, 256 selected-count label, 512 selected count, 1024 filter visibility and 2048 full
 * invalidation. Eight click listeners carry ids 1 to 8, and each forwards to a fragment handler
 * looked up at click time.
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
import com.nd.slp.favorites.fragment.TeacherFaqFavoriteFragment;
import com.nd.slp.favorites.generated.callback.OnClickListener;
import com.nd.slp.favorites.vm.FaqFavoriteModel;

/**
 * Also acts as the target of the generated OnClickListener instances, which call back into
 * _internalCallbackOnClick with their numeric id.
 */
public class SlpFavoriteFragmentTeacherFaqFavoriteBindingImpl extends SlpFavoriteFragmentTeacherFaqFavoriteBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 16 to 20 of the bindings array; slots 0 to 15 are views found
     * through their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by synchronized(this), because setters and observer callbacks can set bits while
     * executeBindings reads and clears the mask.
     */
    private long mDirtyFlags;
    private final FrameLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView10;
    private final TextView mboundView11;
    private final LinearLayout mboundView12;
    private final TextView mboundView13;
    private final TextView mboundView14;
    private final View mboundView15;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final LinearLayout mboundView7;
    private final LinearLayout mboundView8;
    private final ImageView mboundView9;
    /**
     * Each listener field wraps one id; the field number does not match the id (mCallback27 is id
     * 1, mCallback34 is id 8), so use the id when tracing a view to its handler.
     */
    private final View.OnClickListener mCallback27;
    private final View.OnClickListener mCallback33;
    private final View.OnClickListener mCallback29;
    private final View.OnClickListener mCallback30;
    private final View.OnClickListener mCallback28;
    private final View.OnClickListener mCallback34;
    private final View.OnClickListener mCallback32;
    private final View.OnClickListener mCallback31;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.search_view_stub, 16);
        sparseIntArray.put(R.id.myRecyclerViewExt, 17);
        sparseIntArray.put(R.id.state_view_stub, 18);
        sparseIntArray.put(R.id.favorite_filter_root_layout, 19);
        sparseIntArray.put(R.id.favorite_filter_layout, 20);
    }

    public SlpFavoriteFragmentTeacherFaqFavoriteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's 21 bound views into one array: tagged views in slots 0 to 15 and
        // id-mapped views in slots 16 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private SlpFavoriteFragmentTeacherFaqFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the count of observed local fields, matching the two updateRegistration
        // slots used by setModel (0) and setLoadingState (1). Slot 6 is the SwipeRefreshLayout,
        // and the two stubs are wrapped so bindings inside them can be inflated later.
        super(bindingComponent, root, 2, (TableLayout) bindings[20], (LinearLayout) bindings[19], (RecyclerViewExt) bindings[17], new ViewStubProxy((ViewStub) bindings[16]), new ViewStubProxy((ViewStub) bindings[18]), (SwipeRefreshLayout) bindings[6]);
        this.mDirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        // Clears the binding tag that mapBindings used to find the view, here and for every view
        // below.
        frameLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.mboundView1 = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[10];
        this.mboundView10 = textView2;
        textView2.setTag(null);
        TextView textView3 = (TextView) bindings[11];
        this.mboundView11 = textView3;
        textView3.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[12];
        this.mboundView12 = linearLayout;
        linearLayout.setTag(null);
        TextView textView4 = (TextView) bindings[13];
        this.mboundView13 = textView4;
        textView4.setTag(null);
        TextView textView5 = (TextView) bindings[14];
        this.mboundView14 = textView5;
        textView5.setTag(null);
        View view2 = (View) bindings[15];
        this.mboundView15 = view2;
        view2.setTag(null);
        TextView textView6 = (TextView) bindings[2];
        this.mboundView2 = textView6;
        textView6.setTag(null);
        TextView textView7 = (TextView) bindings[3];
        this.mboundView3 = textView7;
        textView7.setTag(null);
        TextView textView8 = (TextView) bindings[4];
        this.mboundView4 = textView8;
        textView8.setTag(null);
        TextView textView9 = (TextView) bindings[5];
        this.mboundView5 = textView9;
        textView9.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[7];
        this.mboundView7 = linearLayout2;
        linearLayout2.setTag(null);
        LinearLayout linearLayout3 = (LinearLayout) bindings[8];
        this.mboundView8 = linearLayout3;
        linearLayout3.setTag(null);
        ImageView imageView = (ImageView) bindings[9];
        this.mboundView9 = imageView;
        imageView.setTag(null);
        // Links the stub proxies to this binding so their inflated bindings share its component
        // and can be refreshed from executeBindings.
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // The ids given here are the case numbers in _internalCallbackOnClick; changing one here
        // means changing the matching case there.
        this.mCallback27 = new OnClickListener(this, 1);
        this.mCallback33 = new OnClickListener(this, 7);
        this.mCallback29 = new OnClickListener(this, 3);
        this.mCallback30 = new OnClickListener(this, 4);
        this.mCallback28 = new OnClickListener(this, 2);
        this.mCallback34 = new OnClickListener(this, 8);
        this.mCallback32 = new OnClickListener(this, 6);
        this.mCallback31 = new OnClickListener(this, 5);
        // Forces the first bind to set every view, since no flag has been raised by a setter yet.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 2048 is part of every mask in executeBindings
            // and so already selects every update.
            this.mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id this layout does not declare, so callers can detect
        // that nothing was bound.
        if (BR.model == variableId) {
            setModel((FaqFavoriteModel) variable);
        } else if (BR.fragment == variableId) {
            setFragment((TeacherFaqFavoriteFragment) variable);
        } else if (BR.loadingState != variableId) {
            return false;
        } else {
            setLoadingState((CommonLoadingState) variable);
        }
        return true;
    }

    @Override // com.nd.slp.favorites.databinding.SlpFavoriteFragmentTeacherFaqFavoriteBinding
    public void setModel(FaqFavoriteModel Model) {
        // Moves the property observer in slot 0 onto the new model, so its change events reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override // com.nd.slp.favorites.databinding.SlpFavoriteFragmentTeacherFaqFavoriteBinding
    public void setFragment(TeacherFaqFavoriteFragment Fragment) {
        // No updateRegistration and no view update depend on bit 4; the click handlers read
        // mFragment when a click happens, so a new fragment takes effect without rebinding the
        // listeners.
        this.mFragment = Fragment;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override // com.nd.slp.favorites.databinding.SlpFavoriteFragmentTeacherFaqFavoriteBinding
    public void setLoadingState(CommonLoadingState LoadingState) {
        updateRegistration(1, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot passed to updateRegistration: 0 for the model, 1 for the
        // loading state; returning true asks the framework to rebind.
        switch (localFieldId) {
            case 0:
                return onChangeModel((FaqFavoriteModel) object, fieldId);
            case 1:
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Turns a model property id into its own dirty bit, so a later executeBindings touches only
     * views fed by that property; BR._all marks the whole model dirty with bit 1.
     */
    private boolean onChangeModel(FaqFavoriteModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.courseLabel) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == BR.emptyResult) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == BR.totalLabel) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == BR.editMode) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == BR.selectedAll) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == BR.selectedCountLabel) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == BR.selectedCount) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId != BR.showFilter) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
    }

    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        // Only a whole-object change counts; the loading state's state value is bound as a whole,
        // so there are no finer bits.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and clears the shared mask under the lock, so flags raised while
            // views are being updated are kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FaqFavoriteModel model = this.mModel;
        TeacherFaqFavoriteFragment fragment = this.mFragment;
        CommonLoadingState loadingState = this.mLoadingState;
        boolean selectedAll = false;
        Spanned selectedCountLabel;
        String courseLabel;
        int emptyViewTextColor;
        int courseLabelTextColor;
        Drawable selectAllDrawable;
        int filterVisibility;
        int editModeVisibility;
        boolean hasSelection;
        boolean notEmpty;
        String totalLabel;
        int editCompleteVisibility;
        // Mask 0xff9 holds every model-related bit plus 2048; each value below uses model bit 1,
        // 2048 and its own property bit, for example 0x809 for the course label (1 + 8 + 2048).
        if ((dirtyFlags & 0xff9L) != 0L) {
            // Values computed as null or 0 when their bits are clear are never written, because
            // each view update further down checks the same mask.
            selectedCountLabel = (dirtyFlags & 0x901L) != 0L && model != null ? model.getSelectedCountLabel() : null;
            courseLabel = (dirtyFlags & 0x809L) != 0L && model != null ? model.getCourseLabel() : null;
            long selectedCountDirty = dirtyFlags & 0xa01L;
            if (selectedCountDirty != 0L) {
                // A null model counts as zero selected. For example, selectedCount 3 gives
                // hasSelection true and enables the batch-delete view; 0 disables it.
                boolean noneSelected = (model != null ? model.getSelectedCount() : 0) == 0;
                if (selectedCountDirty != 0L) {
                    dirtyFlags |= noneSelected ? 0x80000L : 0x40000L;
                }
                hasSelection = !noneSelected;
            } else {
                hasSelection = false;
            }
            long emptyResultDirty = dirtyFlags & 0x811L;
            if (emptyResultDirty != 0L) {
                // An empty result switches both mboundView1 and mboundView3 to the normal text
                // color and turns off mboundView3's click through notEmpty; otherwise both use the
                // default text color.
                boolean emptyResult = model != null && model.isEmptyResult();
                if (emptyResultDirty != 0L) {
                    if (emptyResult) {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x200000L | 0x2000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x100000L | 0x1000000L;
                    }
                }
                notEmpty = !emptyResult;
                emptyViewTextColor = getColorFromResource(this.mboundView3, emptyResult ? R.color.slp_sdk_normal_text : R.color.slp_def_text);
                courseLabelTextColor = getColorFromResource(this.mboundView1, emptyResult ? R.color.slp_sdk_normal_text : R.color.slp_def_text);
            } else {
                emptyViewTextColor = 0;
                courseLabelTextColor = 0;
                notEmpty = false;
            }
            // Defaults to GONE so that the edit-complete and mboundView7 views stay hidden unless
            // edit mode is on.
            editCompleteVisibility = View.GONE;
            long showFilterDirty = dirtyFlags & 0xc01L;
            if (showFilterDirty != 0L) {
                boolean showFilter = model != null && model.isShowFilter();
                if (showFilterDirty != 0L) {
                    dirtyFlags |= showFilter ? 0x20000L : 0x10000L;
                }
                filterVisibility = showFilter ? View.VISIBLE : View.GONE;
            } else {
                filterVisibility = 0;
            }
            long editModeDirty = dirtyFlags & 0x841L;
            if (editModeDirty != 0L) {
                boolean editMode = model != null && model.isEditMode();
                if (editModeDirty != 0L) {
                    if (editMode) {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x8000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x4000000L;
                    }
                }
                // Edit mode and its controls are mutually exclusive: the edit-mode entry
                // (mboundView3) is hidden while editing, and mboundView4 and mboundView7 are shown
                // only while editing.
                editModeVisibility = editMode ? View.GONE : View.VISIBLE;
                if (editMode) {
                    editCompleteVisibility = View.VISIBLE;
                }
            } else {
                editModeVisibility = 0;
                editCompleteVisibility = 0;
            }
            totalLabel = (dirtyFlags & 0x821L) != 0L && model != null ? model.getTotalLabel() : null;
            long selectedAllDirty = dirtyFlags & 0x881L;
            if (selectedAllDirty != 0L) {
                if (model != null) {
                    selectedAll = model.isSelectedAll();
                }
                if (selectedAllDirty != 0L) {
                    dirtyFlags |= selectedAll ? 0x800000L : 0x400000L;
                }
                // Picks the selected or the normal select-all icon from isSelectedAll; a null
                // model leaves selectedAll false and shows the normal icon.
                selectAllDrawable = getDrawableFromResource(this.mboundView9, selectedAll ? R.drawable.slp_favorite_ic_btn_selected : R.drawable.slp_favorite_ic_btn_select_normal);
            } else {
                selectAllDrawable = null;
            }
        } else {
            selectAllDrawable = null;
            selectedCountLabel = null;
            courseLabel = null;
            totalLabel = null;
            emptyViewTextColor = 0;
            courseLabelTextColor = 0;
            notEmpty = false;
            hasSelection = false;
            filterVisibility = 0;
            editModeVisibility = 0;
            editCompleteVisibility = 0;
        }
        long loadingStateDirty = dirtyFlags & 0x802L;
        // Reads the state only when the loading-state bit or full invalidation is set; a null
        // loading state passes a null state to the refresh layout adapter.
        CommonLoadingState.State state = loadingStateDirty != 0L && loadingState != null ? loadingState.getState() : null;
        if ((dirtyFlags & 0x809L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, courseLabel);
        }
        if ((dirtyFlags & 0x811L) != 0L) {
            BindingAdapterUtil.setTextColor(this.mboundView1, courseLabelTextColor);
            BindingAdapterUtil.setTextColor(this.mboundView3, emptyViewTextColor);
            // Sets the click listener and clickability together, so the edit-mode entry ignores
            // taps while the result is empty.
            ViewBindingAdapter.setOnClick(this.mboundView3, this.mCallback27, notEmpty);
        }
        if ((dirtyFlags & 0x901L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView10, selectedCountLabel);
        }
        if ((dirtyFlags & 0xa01L) != 0L) {
            this.mboundView11.setEnabled(hasSelection);
        }
        // Listeners are attached only on a full invalidation because they are fixed for the
        // binding's lifetime and look up the fragment at click time.
        if ((dirtyFlags & 0x800L) != 0L) {
            this.mboundView11.setOnClickListener(this.mCallback31);
            this.mboundView13.setOnClickListener(this.mCallback32);
            this.mboundView14.setOnClickListener(this.mCallback33);
            this.mboundView15.setOnClickListener(this.mCallback34);
            this.mboundView4.setOnClickListener(this.mCallback28);
            this.mboundView5.setOnClickListener(this.mCallback29);
            this.mboundView8.setOnClickListener(this.mCallback30);
        }
        if ((dirtyFlags & 0xc01L) != 0L) {
            this.mboundView12.setVisibility(filterVisibility);
        }
        if ((dirtyFlags & 0x821L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, totalLabel);
        }
        if ((dirtyFlags & 0x841L) != 0L) {
            this.mboundView3.setVisibility(editModeVisibility);
            this.mboundView4.setVisibility(editCompleteVisibility);
            this.mboundView7.setVisibility(editCompleteVisibility);
        }
        if ((dirtyFlags & 0x881L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView9, selectAllDrawable);
        }
        if (loadingStateDirty != 0L) {
            BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, state);
        }
        // Stub contents exist only after the stub is inflated; once they exist, their pending
        // bindings are run in the same pass as this one.
        if (this.searchViewStub.getBinding() != null) {
            executeBindingsOn(this.searchViewStub.getBinding());
        }
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
    }

    @Override // com.nd.slp.favorites.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1:
                TeacherFaqFavoriteFragment fragment = this.mFragment;
                if (fragment != null) {
                    fragment.onClickEditMode(callbackArg_0);
                    return;
                }
                return;
            case 2:
                TeacherFaqFavoriteFragment fragment2 = this.mFragment;
                if (fragment2 != null) {
                    fragment2.onClickEditComplete(callbackArg_0);
                    return;
                }
                return;
            case 3:
                TeacherFaqFavoriteFragment fragment3 = this.mFragment;
                if (fragment3 != null) {
                    fragment3.onClickFilter(callbackArg_0);
                    return;
                }
                return;
            case 4:
                TeacherFaqFavoriteFragment fragment4 = this.mFragment;
                if (fragment4 != null) {
                    fragment4.onClickSelectAll(callbackArg_0);
                    return;
                }
                return;
            case 5:
                TeacherFaqFavoriteFragment fragment5 = this.mFragment;
                if (fragment5 != null) {
                    fragment5.onClickBatchDelete(callbackArg_0);
                    return;
                }
                return;
            case 6:
                TeacherFaqFavoriteFragment fragment6 = this.mFragment;
                if (fragment6 != null) {
                    fragment6.onClickFilterReset(callbackArg_0);
                    return;
                }
                return;
            case 7:
                TeacherFaqFavoriteFragment fragment7 = this.mFragment;
                if (fragment7 != null) {
                    fragment7.onClickFilterConfirm(callbackArg_0);
                    return;
                }
                return;
            case 8:
                TeacherFaqFavoriteFragment fragment8 = this.mFragment;
                if (fragment8 != null) {
                    fragment8.onClickFilterCancel(callbackArg_0);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
