/*
 * Keeps one list item's views in step with a ResourceSelectItemModel. Setters and model property
 * events set bits in mDirtyFlags. executeBindings snapshots and clears those bits, reads only the
 * model properties whose bits are set, and pushes them into text, image, visibility and rating
 * calls. Bit 0x8000 stands for a full refresh and is part of every apply mask, so invalidateAll
 * rewrites everything, and a full refresh is what attaches the two click listeners. Clicks route
 * through _internalCallbackOnClick, which reads mModel and either mAdapter or mItemListener at the
 * moment of the click.
 */
package com.nd.slp.res.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;
import com.nd.slp.res.generated.callback.OnClickListener;

public class SlpResCenterSelectListItemBindingImpl extends SlpResCenterSelectListItemBinding implements OnClickListener.Listener {

    /**
     * Both are null because this layout has no included layouts and no extra id-mapped views for
     * mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These are fixed slots from the bindings array; indexes 4 and 8 go to the base class fields
     * ratingBar and textView2 instead.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.FrameLayout mboundView14;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    /**
     * Each callback is reused for the life of the binding, and the number given at construction
     * comes back as sourceId in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback58;

    public SlpResCenterSelectListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, covering the indexes 0 to 14 read in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SlpResCenterSelectListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable objects tracked, which is only the model registered as
        // local field 0 in setModel.
        super(bindingComponent, root, 1
            , (android.widget.RatingBar) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag after capture leaves the view's tag free for other code once the
        // binding holds the reference.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.FrameLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.ratingBar.setTag(null);
        this.textView2.setTag(null);
        // Ties this binding to the root view so it can be retrieved from that view.
        setRootTag(root);
        // listeners
        mCallback59 = new OnClickListener(this, 2);
        // Ids 1 and 2 select the adapter branch and the item-listener branch in
        // _internalCallbackOnClick respectively.
        mCallback58 = new OnClickListener(this, 1);
        // Runs after every field is assigned, so the first binding pass finds all views and
        // callbacks ready.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bits are replaced. Nothing is
                // lost, because 0x8000 sits in every apply mask and forces a full pass.
                mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending; executeBindings is what clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Lets callers set variables by BR id. An unknown id returns false and changes nothing,
        // while a value of the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.slp.res.vm.ResourceSelectItemModel) variable);
        }
        else if (BR.itemListener == variableId) {
            setItemListener((com.nd.slp.res.listener.ResCenterSelectListItemListener) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.res.adapter.ResCenterExtSelectAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.slp.res.vm.ResourceSelectItemModel Model) {
        // Registers the new model as local field 0, replacing any earlier one, so its property
        // notifications arrive in onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 appears in every model-derived mask, so setting a new model, or null, recomputes
            // all of its views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setItemListener(@Nullable com.nd.slp.res.listener.ResCenterSelectListItemListener ItemListener) {
        // No apply block tests 0x2. The click handler reads mItemListener when tapped, so a new
        // listener works without a rebind.
        this.mItemListener = ItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemListener);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.nd.slp.res.adapter.ResCenterExtSelectAdapter Adapter) {
        // Like the item listener, the adapter is read at click time; 0x4 only marks the binding as
        // pending.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed; any other id returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.res.vm.ResourceSelectItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.slp.res.vm.ResourceSelectItemModel Model, int fieldId) {
        // BR._all means the whole model changed, so the broad 0x1 bit is used instead of a single
        // property bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.cover) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.userAvatar) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.creatorRealName) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.ratingBarDisplay) {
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
        else if (fieldId == BR.validated) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // Unknown property ids return false and are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A change that arrives while views
        // are being written sets new bits and leads to another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local. Each read below checks it for null and falls back
        // to a default.
        final com.nd.slp.res.vm.ResourceSelectItemModel model = mModel;
        float modelWeightedPointFloat0 = 0f;
        String stringValueOfModelWeightedPoint = null;
        boolean modelSelected = false;
        java.lang.String modelCover = null;
        int modelMasterResViewGONEViewVISIBLE = 0;
        boolean modelExcellentRes = false;
        int modelValidatedViewGONEViewVISIBLE = 0;
        java.lang.String modelTitle = null;
        int modelExcellentResViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable modelSelectedImageViewAndroidDrawableSlpResCenterIcBtnSelectedImageViewAndroidDrawableSlpResCenterIcBtnSelectNormal = null;
        java.lang.String modelUserAvatar = null;
        boolean modelRecommendRes = false;
        int modelRecommendResViewGONEViewVISIBLE = 0;
        boolean modelMasterRes = false;
        int modelRatingBarDisplayViewINVISIBLEViewVISIBLE = 0;
        java.lang.String modelCreatorRealName = null;
        boolean modelValidated = false;
        int modelPlayCount = 0;
        boolean modelRatingBarDisplay = false;
        java.lang.String stringValueOfModelPlayCount1 = null;

        // 0xfff9 is bits 0 to 15 without 0x2 and 0x4, so a pass caused only by a listener or
        // adapter change reads nothing from the model.
        if ((dirtyFlags & 0xfff9L) != 0) {


            // Example: a weightedPoint event sets 0x200, and 0x200 & 0x8201 is nonzero, so the
            // value is read. The same float later feeds both mboundView9's text and the rating
            // bar. With no model the value is 0.0f, shown as "0.0".
            if ((dirtyFlags & 0x8201L) != 0) {
                    // read model != null ? model.getWeightedPoint() : 0.0f
                    modelWeightedPointFloat0 = ((model) != null) ? model.getWeightedPoint() : 0.0f;
                // read String.valueOf(model != null ? model.getWeightedPoint() : 0.0f)
                stringValueOfModelWeightedPoint = String.valueOf(modelWeightedPointFloat0);
            }


            // The recommended, master and excellent flags map true to VISIBLE, and false,
            // including a null model, to GONE.
            if ((dirtyFlags & 0x9001L) != 0) {

                if(model != null) {
                    // read model.isRecommendRes()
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
                // read model.isRecommendRes() ? View.VISIBLE : View.GONE
                modelRecommendResViewGONEViewVISIBLE = (modelRecommendRes) ? View.VISIBLE : View.GONE;
            }


            // A null model gives a play count of 0, displayed as "0".
            if ((dirtyFlags & 0xa001L) != 0) {

                    // read model != null ? model.getPlayCount() : 0
                    modelPlayCount = ((model) != null) ? model.getPlayCount() : 0;
                // read String.valueOf(model != null ? model.getPlayCount() : 0)
                stringValueOfModelPlayCount1 = String.valueOf(modelPlayCount);
            }

            // Plain string reads stay null when the model is null, and that null is passed on to
            // the image loader or to setText.
            if ((dirtyFlags & 0x8041L) != 0) {
                if(model != null) {
                    // read model.getUserAvatar()
                    modelUserAvatar = model.getUserAvatar();
                }
            }


            if ((dirtyFlags & 0x8401L) != 0) {

                if(model != null) {
                    // read model.isMasterRes()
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
                // read model.isMasterRes() ? View.VISIBLE : View.GONE
                modelMasterResViewGONEViewVISIBLE = (modelMasterRes) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x8081L) != 0) {
                if(model != null) {
                    // read model.getCreatorRealName()
                    modelCreatorRealName = model.getCreatorRealName();
                }
            }
            if ((dirtyFlags & 0x8021L) != 0) {
                if(model != null) {
                    // read model.getTitle()
                    modelTitle = model.getTitle();
                }
            }


            // This one is inverted: a validated model hides mboundView14 with GONE, while false or
            // a null model shows it.
            if ((dirtyFlags & 0xc001L) != 0) {

                if(model != null) {
                    // read model.isValidated()
                    modelValidated = model.isValidated();
                }
                if((dirtyFlags & 0xc001L) != 0) {
                    if(modelValidated) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read model.isValidated() ? View.GONE : View.VISIBLE
                modelValidatedViewGONEViewVISIBLE = (modelValidated) ? View.GONE : View.VISIBLE;
            }


            if ((dirtyFlags & 0x8801L) != 0) {

                if(model != null) {
                    // read model.isExcellentRes()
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
                // read model.isExcellentRes() ? View.VISIBLE : View.GONE
                modelExcellentResViewGONEViewVISIBLE = (modelExcellentRes) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x8011L) != 0) {
                if(model != null) {
                    // read model.getCover()
                    modelCover = model.getCover();
                }
            }


            // Both drawables are resolved through mboundView1, the same view that carries the
            // adapter click listener.
            if ((dirtyFlags & 0x8009L) != 0) {

                if(model != null) {
                    // read model.isSelected()
                    modelSelected = model.isSelected();
                }
                if((dirtyFlags & 0x8009L) != 0) {
                    if(modelSelected) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // read model.isSelected() ? @drawable/slp_res_center_ic_btn_selected : @drawable/slp_res_center_ic_btn_select_normal
                    modelSelectedImageViewAndroidDrawableSlpResCenterIcBtnSelectedImageViewAndroidDrawableSlpResCenterIcBtnSelectNormal = ((modelSelected) ? (getDrawableFromResource(mboundView1, R.drawable.slp_res_center_ic_btn_selected)) : (getDrawableFromResource(mboundView1, R.drawable.slp_res_center_ic_btn_select_normal)));
            }


            // Uses INVISIBLE instead of GONE, so mboundView7 keeps its space in the row when the
            // rating is hidden.
            if ((dirtyFlags & 0x8101L) != 0) {

                if(model != null) {
                    // read model.isRatingBarDisplay()
                    modelRatingBarDisplay = model.isRatingBarDisplay();
                }
                if((dirtyFlags & 0x8101L) != 0) {
                    if(modelRatingBarDisplay) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // read model.isRatingBarDisplay() ? View.VISIBLE : View.INVISIBLE
                modelRatingBarDisplayViewINVISIBLEViewVISIBLE = (modelRatingBarDisplay) ? View.VISIBLE : View.INVISIBLE;
            }
        }
        // In the apply phase, each block repeats the mask of the read that produced its value, so
        // a view is written only when one of its inputs changed.
        if ((dirtyFlags & 0x8009L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, modelSelectedImageViewAndroidDrawableSlpResCenterIcBtnSelectedImageViewAndroidDrawableSlpResCenterIcBtnSelectNormal);
        }
        // Listeners are set only on a full refresh. The callback objects are final, so model
        // changes never need to reattach them.
        if ((dirtyFlags & 0x8000L) != 0) {

            this.mboundView1.setOnClickListener(mCallback58);
            this.mboundView2.setOnClickListener(mCallback59);
        }
        if ((dirtyFlags & 0x8401L) != 0) {

            this.mboundView10.setVisibility(modelMasterResViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x8801L) != 0) {

            this.mboundView11.setVisibility(modelExcellentResViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9001L) != 0) {

            this.mboundView12.setVisibility(modelRecommendResViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xa001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, stringValueOfModelPlayCount1);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            this.mboundView14.setVisibility(modelValidatedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x8011L) != 0) {

            // The third argument, a default image constant, is handed to the loader along with the
            // cover string, which may be null.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView3, modelCover, com.nd.slp.res.SlpResCenterConstant.RES_IC_DEFAULT_VIDEO);
        }
        if ((dirtyFlags & 0x8041L) != 0) {

            // The avatar default drawable is resolved from mboundView5's resources on every pass
            // that reaches this block.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadCircleImage(this.mboundView5, modelUserAvatar, getDrawableFromResource(mboundView5, R.drawable.slp_ic_circle_default_avatar_small));
        }
        if ((dirtyFlags & 0x8081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelCreatorRealName);
        }
        if ((dirtyFlags & 0x8101L) != 0) {

            this.mboundView7.setVisibility(modelRatingBarDisplayViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x8201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, stringValueOfModelWeightedPoint);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, modelWeightedPointFloat0);
        }
        if ((dirtyFlags & 0x8021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, modelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the OnClickListener at construction: 2 for mboundView2 and 1
        // for mboundView1.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.nd.slp.res.vm.ResourceSelectItemModel model = mModel;
                com.nd.slp.res.listener.ResCenterSelectListItemListener itemListener = mItemListener;
                boolean itemListenerJavaLangObjectNull = false;



                itemListenerJavaLangObjectNull = (itemListener) != (null);
                // With no item listener set, the click is dropped. When a listener exists, a null
                // model is still passed on to it.
                if (itemListenerJavaLangObjectNull) {




                    itemListener.onItemClick(callbackArg_0, model);
                }
                break;
            }
            // Case 1 is the image view mboundView1, whose drawable reflects model.selected; the
            // adapter receives the clicked view and the current model.
            case 1: {
                // localize variables for thread safety
                com.nd.slp.res.vm.ResourceSelectItemModel model = mModel;
                boolean adapterJavaLangObjectNull = false;
                com.nd.slp.res.adapter.ResCenterExtSelectAdapter adapter = mAdapter;


                adapterJavaLangObjectNull = (adapter) != (null);
                // The image click follows the same rule: with no adapter set, nothing happens.
                if (adapterJavaLangObjectNull) {


                    adapter.onImageItemClick(callbackArg_0, model);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /*flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): itemListener
        flag 2 (0x4L): adapter
        flag 3 (0x8L): model.selected
        flag 4 (0x10L): model.cover
        flag 5 (0x20L): model.title
        flag 6 (0x40L): model.userAvatar
        flag 7 (0x80L): model.creatorRealName
        flag 8 (0x100L): model.ratingBarDisplay
        flag 9 (0x200L): model.weightedPoint
        flag 10 (0x400L): model.masterRes
        flag 11 (0x800L): model.excellentRes
        flag 12 (0x1000L): model.recommendRes
        flag 13 (0x2000L): model.playCount
        flag 14 (0x4000L): model.validated
        flag 15 (0x8000L): null
        flag 16 (0x10000L): model.validated ? View.GONE : View.VISIBLE
        flag 17 (0x20000L): model.validated ? View.GONE : View.VISIBLE
        flag 18 (0x40000L): model.selected ? @drawable/slp_res_center_ic_btn_selected : @drawable/slp_res_center_ic_btn_select_normal
        flag 19 (0x80000L): model.selected ? @drawable/slp_res_center_ic_btn_selected : @drawable/slp_res_center_ic_btn_select_normal
        flag 20 (0x100000L): model.ratingBarDisplay ? View.VISIBLE : View.INVISIBLE
        flag 21 (0x200000L): model.ratingBarDisplay ? View.VISIBLE : View.INVISIBLE
        flag 22 (0x400000L): model.masterRes ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): model.masterRes ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): model.recommendRes ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): model.recommendRes ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): model.excellentRes ? View.VISIBLE : View.GONE
        flag 27 (0x8000000L): model.excellentRes ? View.VISIBLE : View.GONE
    flag mapping end*/
}
