/*
 * Binds one favorite-list row to a ResourceFavoriteItemModel and a FavoriteAdapter using a 64-bit
 * dirty mask. setModel registers the model in observer slot 0 and sets bit 0x1. Each property
 * event from the model is turned into its own bit (0x4–0x4000) by onChangeModel, and invalidateAll
 * sets 0x8000. executeBindings takes and clears the mask, recomputes only the value groups whose
 * bits overlap it, then writes those values to the matching views. Four listener objects with
 * source ids 1–4 send clicks and long clicks back into _internalCallbackOnClick and
 * _internalCallbackOnLongClick, which call the adapter with the model current at the time of the
 * event.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.RatingBarBindingAdapter;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

public class SlpResCenterFavoriteListItemBindingImpl extends SlpResCenterFavoriteListItemBinding implements com.nd.slp.res.generated.callback.OnLongClickListener.Listener, com.nd.slp.res.generated.callback.OnClickListener.Listener {

    /**
     * With no includes and no id map, every bound view is found only through its layout tag.
     */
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
     * Each mboundViewN holds slot N of the bindings array, so the suffix is the array index, not a
     * view id.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.FrameLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    private final android.view.View.OnLongClickListener mCallback57;
    /**
     * Source ids: 1 is a click on mboundView1, 2 a click on mboundView2, 3 a long click on
     * mboundView2, and 4 a long click on mboundView13. The dispatch methods switch on these ids.
     */
    private final android.view.View.OnClickListener mCallback55;
    private final android.view.View.OnLongClickListener mCallback56;
    private final android.view.View.OnClickListener mCallback54;

    public SlpResCenterFavoriteListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots hold indices 0–13; the row uses every one of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SlpResCenterFavoriteListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (index 0) is reserved for the model. The rating bar sits at slot 7
        // and the title text at slot 4.
        super(bindingComponent, root, 1
            , (android.widget.RatingBar) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag after lookup leaves the views' tags unused by this binding.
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
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback57 = new com.nd.slp.res.generated.callback.OnLongClickListener(this, 4);
        mCallback55 = new com.nd.slp.res.generated.callback.OnClickListener(this, 2);
        mCallback56 = new com.nd.slp.res.generated.callback.OnLongClickListener(this, 3);
        mCallback54 = new com.nd.slp.res.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8000 is part of every group mask in executeBindings, so a full
                // invalidation recomputes every value and reattaches the listeners.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including adapter-only bit 0x2, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts BR.model and BR.adapter only; other ids return false without side effects.
        if (BR.model == variableId) {
            setModel((com.nd.slp.res.vm.ResourceFavoriteItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.res.adapter.FavoriteAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.slp.res.vm.ResourceFavoriteItemModel Model) {
        // Moves the slot-0 observation to the new model, so events from the old model stop marking
        // this row dirty. A null model just leaves the slot empty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 appears in every value group's mask, so a new model refreshes every bound
            // property. The 0x8000-only listener block is not part of that refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.nd.slp.res.adapter.FavoriteAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The outer test in executeBindings masks out 0x2 (0xfffd), so an adapter change alone
            // updates no view. The callbacks read mAdapter when an event fires.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (the model) is registered. A true result from the model handler tells the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.res.vm.ResourceFavoriteItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.slp.res.vm.ResourceFavoriteItemModel Model, int fieldId) {
        // Maps each model property event to one bit. For example, an event for BR.title sets 0x40,
        // so only the 0x8041 group reruns and only textView2 is rewritten. BR._all sets 0x1 and
        // refreshes everything. An unknown property returns false and causes no rebind.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so a property event arriving mid-pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (0, false, null) are what a view receives when the model is null. A value
        // whose group is skipped is never applied.
        float modelWeightedPointJavaLangStringModelWeightedPointFloat = 0f;
        com.nd.slp.res.vm.ResourceFavoriteItemModel model = mModel;
        java.lang.String modelWeightedPointJavaLangString = null;
        int modelIsRecommendResViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable modelIsSelectedBooleanTrueImgBtn1114111AndroidDrawableSlpResCenterIcBtnSelectNormal = null;
        int viewEditModeVISIBLEViewGONE = 0;
        java.lang.String modelUserAvatar = null;
        int viewMasterResVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable modelIsTopBooleanTrueTmp2097152AndroidDrawableSlpResCenterFavoriteItemTopSelectorTmp1048576AndroidDrawableSlpResCenterFavoriteItemSelector = null;
        int viewValidVISIBLEViewGONE = 0;
        int viewRecommendResViewGONEViewVISIBLE = 0;
        java.lang.String modelTitle = null;
        boolean modelSelectedBooleanTrue = false;
        com.nd.slp.res.adapter.FavoriteAdapter adapter = mAdapter;
        java.lang.String getPlayCodeTmp = null;
        java.lang.String modelCoverJavaLangString = null;
        int modelExcellentResViewGONEViewVISIBLE = 0;
        java.lang.String modelCreatorRealName = null;

        // 0xfffd covers bits 0–15 except the adapter bit, so an adapter-only change skips every
        // model read.
        if ((dirtyFlags & 0xfffdL) != 0) {


            // With a null model the score stays 0f and the text becomes "0.0". A model score of
            // 4.5f gives the text "4.5" and the same 4.5 rating.
            if ((dirtyFlags & 0x8201L) != 0) {

                    if (model != null) {
                        // read model.weightedPoint
                        modelWeightedPointJavaLangStringModelWeightedPointFloat = model.getWeightedPoint();
                    }


                    // read String.valueOf(model.weightedPoint)
                    modelWeightedPointJavaLangString = java.lang.String.valueOf(modelWeightedPointJavaLangStringModelWeightedPointFloat);
            }
            // The flag is inverted: a valid model hides mboundView13 (GONE), while an invalid or
            // null model shows it (VISIBLE).
            if ((dirtyFlags & 0xc001L) != 0) {


                    // read model.valid
                    boolean modelValid = false;
                    // read !model.valid
                    boolean modelValidJavaLangObjectNull = false;
                    if (model != null) {
                        // read model.valid
                        modelValid = model.isValid();
                    }
                    // read !model.valid
                    modelValidJavaLangObjectNull = !modelValid;
                if((dirtyFlags & 0xc001L) != 0) {
                    if(modelValidJavaLangObjectNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read !model.valid ? VISIBLE : GONE
                    viewValidVISIBLEViewGONE = ((modelValidJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // mboundView11 is VISIBLE only when the model reports recommendRes; a null model
            // leaves it GONE.
            if ((dirtyFlags & 0x9001L) != 0) {


                    // read model.recommendRes
                    boolean modelRecommendRes = false;
                    if (model != null) {
                        // read model.recommendRes
                        modelRecommendRes = model.isRecommendRes();
                    }
                if((dirtyFlags & 0x9001L) != 0) {
                    if(modelRecommendRes) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                    // read model.recommendRes ? VISIBLE : GONE
                    viewRecommendResViewGONEViewVISIBLE = ((modelRecommendRes) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null model gives a play count of 0, so mboundView12 shows "0".
            if ((dirtyFlags & 0xa001L) != 0) {


                // read model != null ? model.playCount : 0
                int modelPlayCountInt0 = 0;
                modelPlayCountInt0 = ((model != null) ? (model.getPlayCount()) : (0));


                // read String.valueOf(model != null ? model.playCount : 0)
                getPlayCodeTmp = java.lang.String.valueOf(modelPlayCountInt0);
            }
            // Picks the row background for mboundView2: the top selector for a pinned item,
            // otherwise the normal selector. A null model gets the normal one.
            if ((dirtyFlags & 0x8011L) != 0) {


                // read model.top
                boolean modelTop = false;
                if (model != null) {
                    // read model.top
                    modelTop = model.isTop();
                }
                if((dirtyFlags & 0x8011L) != 0) {
                    if(modelTop) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                // read model.top ? @drawable/slp_res_center_favorite_item_top_selector : @drawable/slp_res_center_favorite_item_selector
                modelIsTopBooleanTrueTmp2097152AndroidDrawableSlpResCenterFavoriteItemTopSelectorTmp1048576AndroidDrawableSlpResCenterFavoriteItemSelector = ((modelTop) ? (getDrawableFromResource(mboundView2, R.drawable.slp_res_center_favorite_item_top_selector)) : (getDrawableFromResource(mboundView2, R.drawable.slp_res_center_favorite_item_selector)));
            }
            // A null model leaves the avatar URL null; loadCircleImage also receives the small
            // default avatar drawable.
            if ((dirtyFlags & 0x8081L) != 0) {



                    if (model != null) {
                        // read model.userAvatar
                        modelUserAvatar = model.getUserAvatar();
                    }
            }
            // mboundView9 is VISIBLE only when masterRes is true.
            if ((dirtyFlags & 0x8401L) != 0) {


                    // read model.masterRes
                    boolean modelMasterRes = false;
                    if (model != null) {
                        // read model.masterRes
                        modelMasterRes = model.isMasterRes();
                    }
                if((dirtyFlags & 0x8401L) != 0) {
                    if(modelMasterRes) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // read model.masterRes ? VISIBLE : GONE
                    viewMasterResVISIBLEViewGONE = ((modelMasterRes) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The creator name goes to mboundView6 as is, including null.
            if ((dirtyFlags & 0x8101L) != 0) {



                    if (model != null) {
                        // read model.creatorRealName
                        modelCreatorRealName = model.getCreatorRealName();
                    }
            }
            // The title feeds textView2, the public title view of the base class.
            if ((dirtyFlags & 0x8041L) != 0) {



                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
            }
            // editMode controls whether mboundView1, the selection icon and click source 1, is
            // shown at all.
            if ((dirtyFlags & 0x8009L) != 0) {


                    // read model.editMode
                    boolean modelEditMode = false;
                    if (model != null) {
                        // read model.editMode
                        modelEditMode = model.isEditMode();
                    }
                if((dirtyFlags & 0x8009L) != 0) {
                    if(modelEditMode) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                    // read model.editMode ? VISIBLE : GONE
                    viewEditModeVISIBLEViewGONE = ((modelEditMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // mboundView10 is VISIBLE only when excellentRes is true.
            if ((dirtyFlags & 0x8801L) != 0) {


                    // read model.excellentRes
                    boolean modelExcellentRes = false;
                    if (model != null) {
                        // read model.excellentRes
                        modelExcellentRes = model.isExcellentRes();
                    }
                if((dirtyFlags & 0x8801L) != 0) {
                    if(modelExcellentRes) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                    // read model.excellentRes ? VISIBLE : GONE
                    modelExcellentResViewGONEViewVISIBLE = ((modelExcellentRes) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The cover URL is loaded into mboundView3 with
            // SlpResCenterConstant.RES_IC_DEFAULT_VIDEO as the fallback argument.
            if ((dirtyFlags & 0x8021L) != 0) {



                    if (model != null) {
                        // read model.cover
                        modelCoverJavaLangString = model.getCover();
                    }
            }
            // Chooses the selected or normal selection icon for mboundView1; a null model gets the
            // normal icon.
            if ((dirtyFlags & 0x8005L) != 0) {
                if (model != null) {
                    // read model.selected
                    modelSelectedBooleanTrue = model.isSelected();
                }
                if((dirtyFlags & 0x8005L) != 0) {
                    if(modelSelectedBooleanTrue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                // read model.selected ? @drawable/slp_res_center_ic_btn_selected : @drawable/slp_res_center_ic_btn_select_normal
                modelIsSelectedBooleanTrueImgBtn1114111AndroidDrawableSlpResCenterIcBtnSelectNormal = ((modelSelectedBooleanTrue) ? (getDrawableFromResource(mboundView1, R.drawable.slp_res_center_ic_btn_selected)) : (getDrawableFromResource(mboundView1, R.drawable.slp_res_center_ic_btn_select_normal)));
            }
        }
        // Each apply step uses the same mask as the group that computed its value, so a view is
        // only written with a value computed in this pass.
        if ((dirtyFlags & 0x8005L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, modelIsSelectedBooleanTrueImgBtn1114111AndroidDrawableSlpResCenterIcBtnSelectNormal);
        }
        if ((dirtyFlags & 0x8009L) != 0) {

            this.mboundView1.setVisibility(viewEditModeVISIBLEViewGONE);
        }
        // Only a full invalidation attaches the listeners. They are final and read mModel and
        // mAdapter at event time, so attaching them once is enough.
        if ((dirtyFlags & 0x8000L) != 0) {

            this.mboundView1.setOnClickListener(mCallback54);
            this.mboundView13.setOnLongClickListener(mCallback57);
            this.mboundView2.setOnClickListener(mCallback55);
            this.mboundView2.setOnLongClickListener(mCallback56);
        }
        if ((dirtyFlags & 0x8801L) != 0) {

            this.mboundView10.setVisibility(modelExcellentResViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9001L) != 0) {

            this.mboundView11.setVisibility(viewRecommendResViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xa001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, getPlayCodeTmp);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            this.mboundView13.setVisibility(viewValidVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8011L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, modelIsTopBooleanTrueTmp2097152AndroidDrawableSlpResCenterFavoriteItemTopSelectorTmp1048576AndroidDrawableSlpResCenterFavoriteItemSelector);
        }
        if ((dirtyFlags & 0x8021L) != 0) {

            // Passes the cover URL and the default constant to BindingAdapterUtil.loadImage for
            // mboundView3.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView3, modelCoverJavaLangString, com.nd.slp.res.SlpResCenterConstant.RES_IC_DEFAULT_VIDEO);
        }
        if ((dirtyFlags & 0x8081L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadCircleImage(this.mboundView5, modelUserAvatar, getDrawableFromResource(mboundView5, R.drawable.slp_ic_circle_default_avatar_small));
        }
        if ((dirtyFlags & 0x8101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelCreatorRealName);
        }
        if ((dirtyFlags & 0x8201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelWeightedPointJavaLangString);
            // The same float drives both the score text and the rating bar, so they always show
            // the same number.
            RatingBarBindingAdapter.setRating(this.ratingBar, modelWeightedPointJavaLangStringModelWeightedPointFloat);
        }
        if ((dirtyFlags & 0x8401L) != 0) {

            this.mboundView9.setVisibility(viewMasterResVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, modelTitle);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // model
        com.nd.slp.res.vm.ResourceFavoriteItemModel model = mModel;
        // adapter
        com.nd.slp.res.adapter.FavoriteAdapter adapter = mAdapter;



        // Ids 3 and 4 both call onLongClickItem with the pressed view and the current model. The
        // model may be null. The adapter's result decides whether the long click is consumed.
        switch(sourceId) {
            case 3: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if(adapterJavaLangObjectNull) {





                    return adapter.onLongClickItem(callbackArg_0, model);
                }
                // A missing adapter returns false, so the long click is reported as not handled.
                return false;
            }
            case 4: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if(adapterJavaLangObjectNull) {





                    return adapter.onLongClickItem(callbackArg_0, model);
                }
                return false;
            }
        }
        // Any other source id is not handled.
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // model
        com.nd.slp.res.vm.ResourceFavoriteItemModel model = mModel;
        // adapter
        com.nd.slp.res.adapter.FavoriteAdapter adapter = mAdapter;



        // Id 1 (selection icon) calls onClickSelect and id 2 (row body) calls onClickItem. Without
        // an adapter the click does nothing.
        switch(sourceId) {
            case 1: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if(adapterJavaLangObjectNull) {


                    adapter.onClickSelect(callbackArg_0, model);
                }
                break;
            }
            case 2: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if(adapterJavaLangObjectNull) {


                    adapter.onClickItem(callbackArg_0, model);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): adapter
        flag 2 (0x4L): model.selected
        flag 3 (0x8L): model.editMode
        flag 4 (0x10L): model.top
        flag 5 (0x20L): model.cover
        flag 6 (0x40L): model.title
        flag 7 (0x80L): model.userAvatar
        flag 8 (0x100L): model.creatorRealName
        flag 9 (0x200L): model.weightedPoint
        flag 10 (0x400L): model.masterRes
        flag 11 (0x800L): model.excellentRes
        flag 12 (0x1000L): model.recommendRes
        flag 13 (0x2000L): model.playCount
        flag 14 (0x4000L): model.valid
        flag 15 (0x8000L): invalidate all
        flag 16 (0x10000L): !model.valid ? VISIBLE : GONE
        flag 17 (0x20000L): !model.valid ? VISIBLE : GONE
        flag 18 (0x40000L): model.selected ? @drawable/slp_res_center_ic_btn_selected : @drawable/slp_res_center_ic_btn_select_normal
        flag 19 (0x80000L): model.selected ? @drawable/slp_res_center_ic_btn_selected : @drawable/slp_res_center_ic_btn_select_normal
        flag 20 (0x100000L): model.top ? @drawable/slp_res_center_favorite_item_top_selector : @drawable/slp_res_center_favorite_item_selector
        flag 21 (0x200000L): model.top ? @drawable/slp_res_center_favorite_item_top_selector : @drawable/slp_res_center_favorite_item_selector
        flag 22 (0x400000L): model.masterRes ? VISIBLE : GONE
        flag 23 (0x800000L): model.masterRes ? VISIBLE : GONE
        flag 24 (0x1000000L): model.recommendRes ? VISIBLE : GONE
        flag 25 (0x2000000L): model.recommendRes ? VISIBLE : GONE
        flag 26 (0x4000000L): model.excellentRes ? VISIBLE : GONE
        flag 27 (0x8000000L): model.excellentRes ? VISIBLE : GONE
        flag 28 (0x10000000L): model.editMode ? VISIBLE : GONE
        flag 29 (0x20000000L): model.editMode ? VISIBLE : GONE
    flag mapping end*/
}
