/*
 * Keeps the list-item views in step with a FavPhysicalHealthsItemViewModel and routes taps on them
 * to a FavPhysicalHealthsListAdapter. Setters and model property notifications only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, reads
 * from the model only the properties whose bits are set, and pushes them into the matching views.
 * Bit 0x1 means the whole model changed, 0x2 the adapter, 0x4 through 0x800 single model
 * properties, and 0x1000 a full refresh that also attaches the click listeners. The click and
 * long-click callbacks look up mModel and mAdapter at the moment of the tap, so they see the
 * latest values without a rebind.
 */
package com.nd.slp.favorites.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;

public class SlpFavoritePhysicalHealthsListItemBindingImpl extends SlpFavoritePhysicalHealthsListItemBinding implements com.nd.slp.favorites.generated.callback.OnClickListener.Listener, com.nd.slp.favorites.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Select icon: its drawable follows model.selected, its visibility follows model.editMode, and
     * a click on it goes to adapter.onClickSelect.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Item container: its background depends on model.top, and it carries both the item click and
     * the long click.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Shows model.scoreInfo, which is a Spanned, so any styling in it is kept.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Shows model.scoreLevelInfo as text on the model.scoreLevelLableBg background.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private final com.nd.slp.favorites.generated.callback.OnClickListener mCallback25;
    /**
     * Each callback carries a source id (mCallback24 is 1, mCallback25 is 2, this one is 3) that
     * the _internalCallback methods switch on to pick the adapter method.
     */
    private final com.nd.slp.favorites.generated.callback.OnLongClickListener mCallback26;
    private final com.nd.slp.favorites.generated.callback.OnClickListener mCallback24;

    /**
     * Starts at -1, with every bit set, so a binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x1000.
     */
    private long mDirtyFlags = -1L;

    public SlpFavoritePhysicalHealthsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 9 view slots, indexed the way
        // the constructor below reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SlpFavoritePhysicalHealthsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the model being the only tracked observable, under
        // local id 0; slots 5, 4 and 6 become tvGrade, tvTitle and tvTypeName.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvGrade.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTypeName.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback25 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 2);
        mCallback26 = new com.nd.slp.favorites.generated.callback.OnLongClickListener(this, 3);
        mCallback24 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 1);
        // Makes the first pass write every view, even if no model or adapter is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x1000 is part of every mask executeBindings tests, so
                // one full pass covers any bits that were pending before.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the adapter's 0x2, even though that bit
            // updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Lets generic code set variables by BR id; an unknown id leaves the binding untouched and
        // returns false.
        if (BR.model == variableId) {
            setModel((com.nd.slp.favorites.vm.FavPhysicalHealthsItemViewModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.favorites.adapter.FavPhysicalHealthsListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.slp.favorites.vm.FavPhysicalHealthsItemViewModel Model) {
        // Moves the property-change listener from the old model to the new one, so later
        // notifications arrive in onFieldChange under local id 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every per-property mask, so a new model rereads and rewrites all
            // model-driven views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.nd.slp.favorites.adapter.FavPhysicalHealthsListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // No view mask in executeBindings includes 0x2, so a new adapter changes no view; it
            // matters only when a callback reads mAdapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the model registered in setModel; any other id is ignored and
                // reports no change.
                return onChangeModel((com.nd.slp.favorites.vm.FavPhysicalHealthsItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.slp.favorites.vm.FavPhysicalHealthsItemViewModel Model, int fieldId) {
        // BR._all means every property may have changed, so it marks the whole model dirty, as
        // setModel does. Each other known property sets its own bit; for example, a selected
        // change sets 0x4, which only the 0x1005 mask matches, so only the select icon is updated.
        // Unknown ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        else if (fieldId == BR.editMode) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        else if (fieldId == BR.top) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        else if (fieldId == BR.imageDrawbleId) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        else if (fieldId == BR.title) {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        else if (fieldId == BR.grade) {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
            return true;
        }
        else if (fieldId == BR.favTypeName) {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
            return true;
        }
        else if (fieldId == BR.scoreInfo) {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
            return true;
        }
        else if (fieldId == BR.scoreLevelInfo) {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
            return true;
        }
        else if (fieldId == BR.scoreLevelLableBg) {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being written sets fresh bits and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the model is null: null text and drawables, a
        // hidden select icon because edit mode reads false, the non-top background and the
        // unselected icon.
        java.lang.String modelGrade = null;
        java.lang.String modelTitle = null;
        boolean modelIsEditMode = false;
        int modelEditModeVisibility = 0;
        android.text.Spanned modelScoreInfo = null;
        java.lang.String modelFavTypeName = null;
        boolean modelIsSelected = false;
        android.graphics.drawable.Drawable modelSelectedIcon = null;
        boolean modelIsTop = false;
        android.graphics.drawable.Drawable modelTopBackground = null;
        android.graphics.drawable.Drawable modelImageDrawbleId = null;
        com.nd.slp.favorites.vm.FavPhysicalHealthsItemViewModel model = mModel;
        java.lang.String modelScoreLevelInfo = null;
        com.nd.slp.favorites.adapter.FavPhysicalHealthsListAdapter adapter = mAdapter;
        android.graphics.drawable.Drawable modelScoreLevelLableBg = null;

        // 0x1ffd covers every model-related bit but not 0x2, so an adapter-only change skips all
        // model reads.
        if ((dirtyFlags & 0x1ffdL) != 0) {


            if ((dirtyFlags & 0x1201L) != 0) {
                    if (model != null) {
                        // read model.scoreInfo
                        modelScoreInfo = model.getScoreInfo();
                    }
            }


            if ((dirtyFlags & 0x1801L) != 0) {
                    if (model != null) {
                        // read model.scoreLevelLableBg
                        modelScoreLevelLableBg = model.getScoreLevelLableBg();
                    }
            }


            // Unlike the plain reads, top and selected resolve a drawable resource even when the
            // model is null, because the false default still picks the non-top selector or the
            // unselected icon.
            if ((dirtyFlags & 0x1011L) != 0) {
                    if (model != null) {
                        // read model.top
                        modelIsTop = model.isTop();
                    }
                if((dirtyFlags & 0x1011L) != 0) {
                    if(modelIsTop) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // item background selector depends on model.top
                modelTopBackground = getDrawableFromResource(mboundView2, modelIsTop ? R.drawable.slp_favorite_item_top_selector : R.drawable.slp_favorite_item_selector);
            }


            if ((dirtyFlags & 0x1081L) != 0) {
                    if (model != null) {
                        // read model.grade
                        modelGrade = model.getGrade();
                    }
            }


            if ((dirtyFlags & 0x1021L) != 0) {
                    if (model != null) {
                        // read model.imageDrawbleId
                        modelImageDrawbleId = model.getImageDrawbleId();
                    }
            }


            if ((dirtyFlags & 0x1041L) != 0) {
                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
            }


            // Edit mode maps to VISIBLE or GONE, so outside edit mode the select icon takes up no
            // layout space.
            if ((dirtyFlags & 0x1009L) != 0) {
                    if (model != null) {
                        // read model.editMode
                        modelIsEditMode = model.isEditMode();
                    }
                if((dirtyFlags & 0x1009L) != 0) {
                    if(modelIsEditMode) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                // read model.editMode ? View.VISIBLE : View.GONE
                modelEditModeVisibility = ((modelIsEditMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            if ((dirtyFlags & 0x1101L) != 0) {
                    if (model != null) {
                        // read model.favTypeName
                        modelFavTypeName = model.getFavTypeName();
                    }
            }


            if ((dirtyFlags & 0x1401L) != 0) {
                    if (model != null) {
                        // read model.scoreLevelInfo
                        modelScoreLevelInfo = model.getScoreLevelInfo();
                    }
            }


            if ((dirtyFlags & 0x1005L) != 0) {
                    if (model != null) {
                        // read model.selected
                        modelIsSelected = model.isSelected();
                    }
                if((dirtyFlags & 0x1005L) != 0) {
                    if(modelIsSelected) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // select icon depends on model.selected
                modelSelectedIcon = getDrawableFromResource(mboundView1, modelIsSelected ? R.drawable.slp_favorite_ic_btn_selected : R.drawable.slp_favorite_ic_btn_select_normal);
            }
        }
        // Each view is written only when its own mask matches, so unchanged views are left alone;
        // for example, dirtyFlags 0x40 (title) passes only the 0x1041 test below.
        if ((dirtyFlags & 0x1005L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, modelSelectedIcon);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            this.mboundView1.setVisibility(modelEditModeVisibility);
        }
        // Listeners are attached only on a full refresh; because the callbacks read the model and
        // adapter when they fire, they never need reattaching.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.mboundView1.setOnClickListener(mCallback24);
            this.mboundView2.setOnClickListener(mCallback25);
            this.mboundView2.setOnLongClickListener(mCallback26);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, modelTopBackground);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            // model.imageDrawbleId is a Drawable and is set as the background of mboundView3, not
            // as its image.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, modelImageDrawbleId);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelScoreInfo);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelScoreLevelInfo);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, modelScoreLevelLableBg);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGrade, modelGrade);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTypeName, modelFavTypeName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.nd.slp.favorites.vm.FavPhysicalHealthsItemViewModel model = mModel;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.nd.slp.favorites.adapter.FavPhysicalHealthsListAdapter adapter = mAdapter;


        // Source 1 is the select icon and 2 is the item container; with no adapter set, a tap does
        // nothing. The model is passed as it is, so it may be null.
        switch(sourceId) {
            case 1: {
                // adapter.onClickSelect(callbackArg_0, model)
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {



                    adapter.onClickSelect(callbackArg_0, model);
                }
                break;
            }
            case 2: {
                // adapter.onClickItem(callbackArg_0, model)
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {



                    adapter.onClickItem(callbackArg_0, model);
                }
                break;
            }
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.nd.slp.favorites.vm.FavPhysicalHealthsItemViewModel model = mModel;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter.onLongClickItem(callbackArg_0, model)
        boolean adapterOnLongClickItemCallbackArg0ModelResult = false;
        // adapter
        com.nd.slp.favorites.adapter.FavPhysicalHealthsListAdapter adapter = mAdapter;


        // adapter.onLongClickItem(callbackArg_0, model)
        adapterJavaLangObjectNull = (adapter) != (null);
        // Returns false when no adapter is set, so the long press is reported as not handled;
        // otherwise the adapter's result decides.
        if (adapterJavaLangObjectNull) {


            adapterOnLongClickItemCallbackArg0ModelResult = adapter.onLongClickItem(callbackArg_0, model);
        }
        return adapterOnLongClickItemCallbackArg0ModelResult;
    }
}
