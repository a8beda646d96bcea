/*
 * Keeps one favorite list row in step with its ResourceFavoriteItemModel. Setters and model
 * property events set bits in mDirtyFlags, requestRebind schedules executeBindings, and that
 * method reads only the properties whose bits are set and writes them into the matching views. Bit
 * 0x1 stands for a new model, 0x2 for the adapter, 0x4 through 0x4000 for single model properties,
 * and 0x8000 for a full refresh. Four listener objects send clicks and long clicks back through
 * _internalCallbackOnClick and _internalCallbackOnLongClick to the current adapter, together with
 * the current model. After construction, every read and write of mDirtyFlags happens under the
 * instance lock.
 */
package com.nd.slp.favorites.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.SlpResCenterConstant;

public class SlpFavoriteFavFavoriteListItemBindingImpl extends SlpFavoriteFavFavoriteListItemBinding implements com.nd.slp.favorites.generated.callback.OnLongClickListener.Listener, com.nd.slp.favorites.generated.callback.OnClickListener.Listener {

    /**
     * Both sIncludes and sViewsWithIds are null, so mapBindings finds views only through their
     * binding tags, with no included layouts and no id lookups.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @Nullable
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN holds bindings[N] from mapBindings; indices 4 and 7 go to the parent's
     * textView2 and ratingBar instead.
     */
    @Nullable
    private final android.widget.ImageView mboundView1;
    @Nullable
    private final android.widget.ImageView mboundView10;
    @Nullable
    private final android.widget.ImageView mboundView11;
    @Nullable
    private final android.widget.TextView mboundView12;
    @Nullable
    private final android.widget.FrameLayout mboundView13;
    @Nullable
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final android.widget.ImageView mboundView3;
    @Nullable
    private final android.widget.ImageView mboundView5;
    @Nullable
    private final android.widget.TextView mboundView6;
    @Nullable
    private final android.widget.TextView mboundView8;
    @Nullable
    private final android.widget.ImageView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener mCallback37;
    /**
     * The four callbacks carry source ids 1 to 4, and the two callback methods at the end switch
     * on those ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    /**
     * Locates the 14 tagged views, indices 0 to 13, in one pass over the inflated tree, then hands
     * the array to the private constructor.
     */
    public SlpFavoriteFavFavoriteListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SlpFavoriteFavFavoriteListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the binding a single observed slot, slot 0, which
        // setModel uses for the model.
        super(bindingComponent, root, 1
            , (android.widget.RatingBar) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find each view, so the tag is free again once
        // lookup is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.FrameLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.ratingBar.setTag(null);
        this.textView2.setTag(null);
        // Links the root view to this binding so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback37 = new com.nd.slp.favorites.generated.callback.OnLongClickListener(this, 3);
        // The second argument is the source id returned to the callbacks: 1 is a click on
        // mboundView1, 2 a click on mboundView2, 3 a long click on mboundView2 and 4 a long click
        // on mboundView13.
        mCallback35 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 1);
        mCallback38 = new com.nd.slp.favorites.generated.callback.OnLongClickListener(this, 4);
        mCallback36 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty, including bit 0x8000, which is the only bit that attaches the
        // four listeners in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags rather than ORing them in. Bit 0x8000 is part of every view
                // mask, so this one bit forces a full pass, and it also replaces the -1L start
                // value.
                mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings instead of running it here, so several changes in a row are
        // applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, a model property event or invalidateAll, means
            // the views lag behind the data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can offer a variable to
        // several bindings; a value of the wrong class throws ClassCastException in the casts
        // below.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.slp.favorites.vm.ResourceFavoriteItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.favorites.adapter.FavoriteAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.slp.favorites.vm.ResourceFavoriteItemModel Model) {
        // Moves the change listener from the old model to the new one in slot 0, so onFieldChange
        // case 0 receives its property events; a null model just drops the old registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every property mask in executeBindings, so a new model refreshes
            // every model-driven view but does not reattach the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.nd.slp.favorites.adapter.FavoriteAdapter Adapter) {
        // The adapter is stored without any registration, so changes inside it are never observed.
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 appears in no mask of executeBindings, so a new adapter changes no view; the
            // callbacks read mAdapter at click time and pick up the new adapter anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model registered in setModel; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.favorites.vm.ResourceFavoriteItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.slp.favorites.vm.ResourceFavoriteItemModel Model, int fieldId) {
        // BR._all means the model reported that every property changed, so it is handled like a
        // new model with bit 0x1.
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
        else if (fieldId == BR.cover) {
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
        else if (fieldId == BR.userAvatar) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.creatorRealName) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.weightedPoint) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.masterRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.excellentRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.recommendRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.playCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.valid) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // Returning false for any other property tells the framework that this binding needs no
        // new pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits in one locked step, so a change that arrives during
        // this pass sets a new bit and starts another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingExpressionModelWeightedPointStringValueOfModelWeightedPoint = null;
        // The model is read once, so every block in this pass sees the same instance even if
        // setModel runs at the same time.
        com.nd.slp.favorites.vm.ResourceFavoriteItemModel Model = mModel;
        float modelWeightedPoint = 0.0f;
        java.lang.String modelUserAvatar = null;
        boolean modelSelected = false;
        java.lang.String androidXDatabindingExpressionModelCover = null;
        java.lang.String stringValueOfModelPlayCount = null;
        int androidXDatabindingExpressionModelExcellentResToIntVisibleGONE = 0;
        android.graphics.drawable.Drawable androidXDatabindingExpressionModelTopMboundView2AndroidCompatGetDrawableMboundView2ContextDrawableSlpFavoriteItemTopSelectorDrawableSlpFavoriteItemSelector = null;
        com.nd.slp.favorites.adapter.FavoriteAdapter Adapter = mAdapter;
        java.lang.String modelCreatorRealName = null;
        java.lang.String modelTitle = null;
        int androidXDatabindingExpressionModelEditModeToIntVisibleGONE = 0;
        android.graphics.drawable.Drawable androidXDatabindingExpressionModelSelectedMboundView1AndroidCompatGetDrawableMboundView1ContextDrawableSlpFavoriteIcBtnSelectedDrawableSlpFavFavIcBtnSelectNormal = null;
        int androidXDatabindingExpressionModelMasterResToIntVisibleGONE = 0;
        int androidXDatabindingExpressionModelRecommendResToIntVisibleGONE = 0;
        boolean modelRecommendRes = false;
        boolean modelTop = false;
        int androidXDatabindingExpressionModelValidToIntVisibilityToIntVisibleGONE = 0;
        boolean androidXDatabindingExpressionModelValid = false;
        java.lang.String stringValueOfModelWeightedPoint = null;
        boolean modelMasterRes = false;
        boolean modelEditMode = false;
        boolean modelExcellentRes = false;

        // Each mask combines a property bit with 0x1 for a new model and 0x8000 for a full
        // refresh. A weightedPoint of 4.5f gives the text "4.5", while a null model leaves 0.0f,
        // which is shown as "0.0".
        if ((dirtyFlags & 0x8201L) != 0) {
                if (Model != null) {
                    // read model.weightedPoint
                    modelWeightedPoint = Model.getWeightedPoint();
                }
                // read String.valueOf(model.weightedPoint)
                androidXDatabindingExpressionModelWeightedPointStringValueOfModelWeightedPoint = java.lang.String.valueOf(modelWeightedPoint);
                stringValueOfModelWeightedPoint = androidXDatabindingExpressionModelWeightedPointStringValueOfModelWeightedPoint;
        }
        // With a null model recommendRes stays false, so mboundView11 becomes GONE.
        if ((dirtyFlags & 0x9001L) != 0) {
                if (Model != null) {
                    // read model.recommendRes
                    modelRecommendRes = Model.isRecommendRes();
                }
                if(modelRecommendRes) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
                // read model.recommendRes ? View.VISIBLE : View.GONE
                androidXDatabindingExpressionModelRecommendResToIntVisibleGONE = (((modelRecommendRes) ? android.view.View.VISIBLE : android.view.View.GONE));
        }
        // A null model counts as 0 plays, so mboundView12 shows "0"; a count of 1200 gives "1200".
        if ((dirtyFlags & 0xa001L) != 0) {
                // read model.playCount
                stringValueOfModelPlayCount = java.lang.String.valueOf(Model != null ? Model.getPlayCount() : 0);
        }
        // top chooses the background of mboundView2 between two selector drawables, which are
        // resolved through that view.
        if ((dirtyFlags & 0x8011L) != 0) {
                if (Model != null) {
                    // read model.top
                    modelTop = Model.isTop();
                }
                if(modelTop) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
                androidXDatabindingExpressionModelTopMboundView2AndroidCompatGetDrawableMboundView2ContextDrawableSlpFavoriteItemTopSelectorDrawableSlpFavoriteItemSelector = getDrawableFromResource(mboundView2, (modelTop) ? R.drawable.slp_favorite_item_top_selector : R.drawable.slp_favorite_item_selector);
        }
        // The test is inverted: mboundView13 is VISIBLE only when the model is not valid, and a
        // null model reads as not valid, so the view is shown.
        if ((dirtyFlags & 0xc001L) != 0) {
                if (Model != null) {
                    // read model.valid
                    androidXDatabindingExpressionModelValid = Model.isValid();
                }
                if(!androidXDatabindingExpressionModelValid) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
                // read !model.valid ? View.VISIBLE : View.GONE
                androidXDatabindingExpressionModelValidToIntVisibilityToIntVisibleGONE = (((!androidXDatabindingExpressionModelValid) ? android.view.View.VISIBLE : android.view.View.GONE));
        }
        // editMode decides whether mboundView1, the view whose click calls onClickSelect, is
        // VISIBLE or GONE.
        if ((dirtyFlags & 0x8009L) != 0) {
                if (Model != null) {
                    // read model.editMode
                    modelEditMode = Model.isEditMode();
                }
                if(modelEditMode) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
                // read model.editMode ? View.VISIBLE : View.GONE
                androidXDatabindingExpressionModelEditModeToIntVisibleGONE = (((modelEditMode) ? android.view.View.VISIBLE : android.view.View.GONE));
        }
        // With a null model the string values stay null, and null is what the view updates below
        // receive.
        if ((dirtyFlags & 0x8081L) != 0) {
                if (Model != null) {
                    // read model.userAvatar
                    modelUserAvatar = Model.getUserAvatar();
                }
        }
        if ((dirtyFlags & 0x8101L) != 0) {
                if (Model != null) {
                    // read model.creatorRealName
                    modelCreatorRealName = Model.getCreatorRealName();
                }
        }
        // masterRes decides whether mboundView9 is shown; excellentRes does the same for
        // mboundView10 further down.
        if ((dirtyFlags & 0x8401L) != 0) {
                if (Model != null) {
                    // read model.masterRes
                    modelMasterRes = Model.isMasterRes();
                }
                if(modelMasterRes) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
                // read model.masterRes ? View.VISIBLE : View.GONE
                androidXDatabindingExpressionModelMasterResToIntVisibleGONE = (((modelMasterRes) ? android.view.View.VISIBLE : android.view.View.GONE));
        }
        if ((dirtyFlags & 0x8041L) != 0) {
                if (Model != null) {
                    // read model.title
                    modelTitle = Model.getTitle();
                }
        }
        // selected chooses which of two drawables mboundView1 shows, slp_favorite_ic_btn_selected
        // or slp_fav_ic_btn_select_normal.
        if ((dirtyFlags & 0x8005L) != 0) {
                if (Model != null) {
                    // read model.selected
                    modelSelected = Model.isSelected();
                }
                if(modelSelected) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }

                // read model.selected ? @drawable/slp_favorite_ic_btn_selected : @drawable/slp_fav_ic_btn_select_normal
                androidXDatabindingExpressionModelSelectedMboundView1AndroidCompatGetDrawableMboundView1ContextDrawableSlpFavoriteIcBtnSelectedDrawableSlpFavFavIcBtnSelectNormal = getDrawableFromResource(mboundView1, (modelSelected) ? R.drawable.slp_favorite_ic_btn_selected : R.drawable.slp_fav_ic_btn_select_normal);
        }
        if ((dirtyFlags & 0x8021L) != 0) {
                if (Model != null) {
                    // read model.cover
                    androidXDatabindingExpressionModelCover = Model.getCover();
                }
        }
        if ((dirtyFlags & 0x8801L) != 0) {
                if (Model != null) {
                    // read model.excellentRes
                    modelExcellentRes = Model.isExcellentRes();
                }
                if(modelExcellentRes) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
                // read model.excellentRes ? View.VISIBLE : View.GONE
                androidXDatabindingExpressionModelExcellentResToIntVisibleGONE = (((modelExcellentRes) ? android.view.View.VISIBLE : android.view.View.GONE));
        }

        // Views are written only after every value is computed, and each write is guarded by the
        // same mask as the block that produced its value, so a view whose property did not change
        // is left alone.
        if ((dirtyFlags & 0x8005L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, androidXDatabindingExpressionModelSelectedMboundView1AndroidCompatGetDrawableMboundView1ContextDrawableSlpFavoriteIcBtnSelectedDrawableSlpFavFavIcBtnSelectNormal);
        }
        if ((dirtyFlags & 0x8009L) != 0) {
            this.mboundView1.setVisibility(androidXDatabindingExpressionModelEditModeToIntVisibleGONE);
        }
        // Only a full refresh attaches listeners. The listener objects are final, so attaching
        // them once after construction is enough.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.mboundView1.setOnClickListener(mCallback35);
            this.mboundView13.setOnLongClickListener(mCallback38);
            this.mboundView2.setOnClickListener(mCallback36);
            this.mboundView2.setOnLongClickListener(mCallback37);
        }
        if ((dirtyFlags & 0x8801L) != 0) {
            this.mboundView10.setVisibility(androidXDatabindingExpressionModelExcellentResToIntVisibleGONE);
        }
        if ((dirtyFlags & 0x9001L) != 0) {
            this.mboundView11.setVisibility(androidXDatabindingExpressionModelRecommendResToIntVisibleGONE);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, stringValueOfModelPlayCount);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            this.mboundView13.setVisibility(androidXDatabindingExpressionModelValidToIntVisibilityToIntVisibleGONE);
        }
        if ((dirtyFlags & 0x8011L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidXDatabindingExpressionModelTopMboundView2AndroidCompatGetDrawableMboundView2ContextDrawableSlpFavoriteItemTopSelectorDrawableSlpFavoriteItemSelector);
        }
        if ((dirtyFlags & 0x8021L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView3, androidXDatabindingExpressionModelCover, SlpResCenterConstant.RES_IC_DEFAULT_VIDEO);
        }
        if ((dirtyFlags & 0x8081L) != 0) {
            // The default avatar drawable is resolved again each time this block runs, and it is
            // passed to loadCircleImage together with the avatar URL.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadCircleImage(this.mboundView5, modelUserAvatar, getDrawableFromResource(mboundView5, R.drawable.slp_ic_circle_default_avatar_small));
        }
        if ((dirtyFlags & 0x8101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelCreatorRealName);
        }
        if ((dirtyFlags & 0x8201L) != 0) {
            // The same weightedPoint feeds both the number in mboundView8 and the rating bar, so
            // the two always show the same value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, stringValueOfModelWeightedPoint);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, modelWeightedPoint);
        }
        if ((dirtyFlags & 0x8401L) != 0) {
            this.mboundView9.setVisibility(androidXDatabindingExpressionModelMasterResToIntVisibleGONE);
        }
        if ((dirtyFlags & 0x8041L) != 0) {
            // textView2 is the view that shows the model's title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, modelTitle);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // Starts at false, so with no adapter, or with an unmatched id, the long click is not
        // reported as handled.
        boolean result = false;
        // The model and adapter are read when the event happens, so later setModel or setAdapter
        // calls take effect without reattaching the listeners.
        com.nd.slp.favorites.vm.ResourceFavoriteItemModel Model = mModel;
        com.nd.slp.favorites.adapter.FavoriteAdapter Adapter = mAdapter;

        switch(sourceId) {
            // Ids 3 and 4, the long clicks on mboundView2 and mboundView13, both go to
            // onLongClickItem, which receives the view argument along with the model.
            case 3: {
                result = (Adapter != null) ? Adapter.onLongClickItem(callbackArg_0, Model) : false;
                break;
            }
            case 4: {
                result = (Adapter != null) ? Adapter.onLongClickItem(callbackArg_0, Model) : false;
                break;
            }
        }
        return result;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.nd.slp.favorites.vm.ResourceFavoriteItemModel Model = mModel;
        com.nd.slp.favorites.adapter.FavoriteAdapter Adapter = mAdapter;

        switch(sourceId) {
            // Id 1 calls onClickSelect and id 2 calls onClickItem. A null adapter drops the click,
            // and the model passed on is null if none was ever set.
            case 1: {
                if((Adapter!=null)) {
                    Adapter.onClickSelect(callbackArg_0,Model);
                }
                break;
            }
            case 2: {
                if((Adapter!=null)) {
                    Adapter.onClickItem(callbackArg_0,Model);
                }
                break;
            }
        }
    }
}
