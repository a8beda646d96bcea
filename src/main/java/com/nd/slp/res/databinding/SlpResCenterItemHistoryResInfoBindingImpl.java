/*
 * Keeps a play-history resource row in step with its ResPlayHistoryItemModel and routes its two
 * clicks. Setters record what changed as bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears the bits, derives visibility values, text, rating and drawables from the model,
 * and writes them to the views. Bit 0x1 marks a model change, 0x2 a listener change and 0x8 a full
 * refresh; every view depends only on the model, so all are rewritten when 0x1 or 0x8 is set.
 * Clicks arrive in _internalCallbackOnClick with source id 1 for the row and 2 for the left
 * layout.
 */
package com.nd.slp.res.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;
import com.nd.slp.res.adapter.ResourceHistoryAdapter;
import com.nd.slp.res.generated.callback.OnClickListener;
import com.nd.slp.res.listener.ResPlayHistoryItemListener;
import com.nd.slp.res.vm.ResPlayHistoryItemModel;

public class SlpResCenterItemHistoryResInfoBindingImpl extends SlpResCenterItemHistoryResInfoBinding implements OnClickListener.Listener {

    /**
     * No included layouts and no extra id-only views, so mapBindings collects only the sixteen
     * tagged views.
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
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Row container: its click goes to itemListener, and it is clickable only while the model is
     * valid.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.RelativeLayout mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback89;
    /**
     * Two fixed listeners, one per source id: id 1 is attached to mboundView1 and calls
     * itemListener.onItemClick, and id 2 is attached to resContentLeftLayout and toggles the
     * model's selection.
     */
    private final android.view.View.OnClickListener mCallback90;

    public SlpResCenterItemHistoryResInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, 0 to 15: the public views take slots 3, 9, 2, 5 and 14, and the private
        // fields hold the rest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SlpResCenterItemHistoryResInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the observed-slot count because only the model is observed for changes; the
        // listener and adapter are plain references.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RatingBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tag that mapBindings used to find each view, leaving the view's tag free.
        this.btnSelect.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.ratingBar.setTag(null);
        this.resContentLeftLayout.setTag(null);
        this.textView2.setTag(null);
        this.tvProgress.setTag(null);
        // Ties this binding to the root view so that a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback89 = new OnClickListener(this, 1);
        // Both listeners read mModel and mItemListener only at click time, so they are created
        // once and never replaced.
        mCallback90 = new OnClickListener(this, 2);
        // Schedules the first full bind, so the left-layout listener and the default view states
        // are applied even before setModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x8 alone; both masks that executeBindings tests (0x8 and 0x9) contain it,
                // so every view is rewritten.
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

    /**
     * Dispatches a variable id to its typed setter and returns false for any id this layout does
     * not declare.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((ResPlayHistoryItemModel) variable);
        }
        else if (BR.itemListener == variableId) {
            setItemListener((ResPlayHistoryItemListener) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((ResourceHistoryAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ResPlayHistoryItemModel Model) {
        // Moves the change registration in slot 0 from the previous model to this one, so events
        // from a replaced model no longer mark this row dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Bit 0x2 requests a rebind, but neither mask in executeBindings contains it, so no view is
     * rewritten; the listener takes effect because it is read when a click arrives.
     */
    public void setItemListener(@Nullable ResPlayHistoryItemListener ItemListener) {
        this.mItemListener = ItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemListener);
        super.requestRebind();
    }
    public void setAdapter(@Nullable ResourceHistoryAdapter Adapter) {
        this.mAdapter = Adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ResPlayHistoryItemModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (fieldId BR._all) marks the views dirty; events naming one
     * property return false and trigger nothing.
     */
    private boolean onChangeModel(ResPlayHistoryItemModel Model, int fieldId) {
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
        // Reads and clears the flags under the lock in one step, so changes that arrive during the
        // view writes schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float modelWeightedPoint = 0;
        boolean modelIsMaster = false;
        java.lang.String modelCreatorName = null;
        int modelIsMasterViewVISIBLEViewGONE = 0;
        boolean modelIsExcellent = false;
        boolean modelIsValid = false;
        boolean modelShowDelete = false;
        int modelIsExcellentViewVISIBLEViewGONE = 0;
        java.lang.String modelPlayProgress = null;
        java.lang.String modelCover = null;
        java.lang.String modelUserAvatar = null;
        android.graphics.drawable.Drawable modelIsSelectedBtnSelectAndroidDrawableSlpResCenterIcBtnSelectedBtnSelectAndroidDrawableSlpResCenterIcBtnSelectNormal = null;
        java.lang.String modelTitle = null;
        int modelCreatorNameViewVISIBLEViewGONE = 0;
        java.lang.String javaLangStringValueOfModelWeightedPoint = null;
        int modelShowDeleteViewVISIBLEViewGONE = 0;
        boolean modelIsSelected = false;
        int modelIsRecommendViewVISIBLEViewGONE = 0;
        int modelIsValidViewGONEViewVISIBLE1 = 0;
        ResPlayHistoryItemModel model = mModel;
        boolean modelJavaLangStringModelCreatorNameInt0 = false;
        ResPlayHistoryItemListener itemListener = mItemListener;
        boolean modelIsRecommend = false;

        if ((dirtyFlags & 0x9L) != 0) {



                // With a null model every local keeps its default. weightedPoint 0 gives the text
                // "0.0" and an empty rating. isValid false shows view 15 and makes the row
                // unclickable. showDelete false hides the left layout, and a null creatorName
                // hides view 6.
                if (model != null) {
                    // read model.isMaster
                    modelIsMaster = model.isMaster();
                    // read model.creatorName
                    modelCreatorName = model.getCreatorName();
                    // read model.showDelete
                    modelShowDelete = model.isShowDelete();
                    // read model.isValid
                    modelIsValid = model.isValid();
                    // read model.isSelected
                    modelIsSelected = model.isSelected();
                    // read model.isExcellent
                    modelIsExcellent = model.isExcellent();
                    // read model.userAvatar
                    modelUserAvatar = model.getUserAvatar();
                    // read model.isRecommend
                    modelIsRecommend = model.isRecommend();
                    // read model.playProgress
                    modelPlayProgress = model.getPlayProgress();
                    // read model.weightedPoint
                    modelWeightedPoint = model.getWeightedPoint();
                    // read model.cover
                    modelCover = model.getCover();
                    // read model.title
                    modelTitle = model.getTitle();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(modelIsMaster) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(modelShowDelete) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(modelIsValid) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(modelIsSelected) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(modelIsExcellent) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(modelIsRecommend) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read model.isMaster ? View.VISIBLE : View.GONE
                modelIsMasterViewVISIBLEViewGONE = ((modelIsMaster) ? (View.VISIBLE) : (View.GONE));
                // read model.creatorName == null
                modelJavaLangStringModelCreatorNameInt0 = (modelCreatorName) == (null);
                // read model.showDelete ? View.VISIBLE : View.GONE
                modelShowDeleteViewVISIBLEViewGONE = ((modelShowDelete) ? (View.VISIBLE) : (View.GONE));
                // read model.isValid ? View.GONE : View.VISIBLE
                modelIsValidViewGONEViewVISIBLE1 = ((modelIsValid) ? (View.GONE) : (View.VISIBLE));
            // read model.isSelected ? @android:drawable/slp_res_center_ic_btn_selected : @android:drawable/slp_res_center_ic_btn_select_normal
            modelIsSelectedBtnSelectAndroidDrawableSlpResCenterIcBtnSelectedBtnSelectAndroidDrawableSlpResCenterIcBtnSelectNormal = ((modelIsSelected) ? (getDrawableFromResource(btnSelect, R.drawable.slp_res_center_ic_btn_selected)) : (getDrawableFromResource(btnSelect, R.drawable.slp_res_center_ic_btn_select_normal)));
                // read model.isExcellent ? View.VISIBLE : View.GONE
                modelIsExcellentViewVISIBLEViewGONE = ((modelIsExcellent) ? (View.VISIBLE) : (View.GONE));
                // read model.isRecommend ? View.VISIBLE : View.GONE
                modelIsRecommendViewVISIBLEViewGONE = ((modelIsRecommend) ? (View.VISIBLE) : (View.GONE));
                // read model.weightedPoint
                javaLangStringValueOfModelWeightedPoint = java.lang.String.valueOf(modelWeightedPoint);
            if((dirtyFlags & 0x9L) != 0) {
                if(modelJavaLangStringModelCreatorNameInt0) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // read model.creatorName == null ? View.GONE : View.VISIBLE
            modelCreatorNameViewVISIBLEViewGONE = ((modelJavaLangStringModelCreatorNameInt0) ? (View.GONE) : (View.VISIBLE));
        }
        // The left-layout listener never changes, so it is attached only on a full refresh and not
        // on each model change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.resContentLeftLayout.setOnClickListener(mCallback90);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnSelect, modelIsSelectedBtnSelectAndroidDrawableSlpResCenterIcBtnSelectedBtnSelectAndroidDrawableSlpResCenterIcBtnSelectNormal);
            // The third argument sets clickability: with isValid false the listener stays
            // attached, but the row does not respond to clicks.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView1, mCallback89, modelIsValid);
            // String.valueOf on a float always prints a decimal point: 4.5f gives "4.5" and 4f
            // gives "4.0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, javaLangStringValueOfModelWeightedPoint);
            // Views 11, 12 and 13 are each visible only while isMaster, isExcellent or isRecommend
            // is true, respectively.
            this.mboundView11.setVisibility(modelIsMasterViewVISIBLEViewGONE);
            this.mboundView12.setVisibility(modelIsExcellentViewVISIBLEViewGONE);
            this.mboundView13.setVisibility(modelIsRecommendViewVISIBLEViewGONE);
            // View 15 is the inverse of validity: it is shown for an invalid item and hidden for a
            // valid one.
            this.mboundView15.setVisibility(modelIsValidViewGONEViewVISIBLE1);
            // Passes the cover string, together with a fallback constant, to the shared image
            // loader.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView4, modelCover, com.nd.slp.res.SlpResCenterConstant.RES_IC_DEFAULT_VIDEO);
            // View 6 is hidden only when creatorName is null; an empty name still leaves it
            // visible with blank text.
            this.mboundView6.setVisibility(modelCreatorNameViewVISIBLEViewGONE);
            // Fallback drawable for loadCircleImage, resolved from resources on every pass through
            // this block.
            android.graphics.drawable.Drawable mboundView7AndroidDrawableSlpIcCircleDefaultAvatarSmallMboundView7AndroidDrawableSlpIcCircleDefaultAvatarSmall = getDrawableFromResource(mboundView7, R.drawable.slp_ic_circle_default_avatar_small);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadCircleImage(this.mboundView7, modelUserAvatar, mboundView7AndroidDrawableSlpIcCircleDefaultAvatarSmallMboundView7AndroidDrawableSlpIcCircleDefaultAvatarSmall);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelCreatorName);
            // The rating bar gets the raw float while view 10 shows its text form, so both reflect
            // the same weightedPoint.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, modelWeightedPoint);
            // The left layout, whose click toggles the selection, appears only while showDelete is
            // true.
            this.resContentLeftLayout.setVisibility(modelShowDeleteViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgress, modelPlayProgress);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        ResPlayHistoryItemModel model = mModel;
        // itemListener
        ResPlayHistoryItemListener itemListener = mItemListener;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // itemListener != null
        boolean itemListenerJavaLangObjectNull = false;



        // mModel and mItemListener were copied to locals first, so a setter running between a null
        // test and its call cannot change the object used.
        switch(sourceId) {
            // Row click: calls the listener only if one is set, and passes the model as it is,
            // even when it is null.
            case 1: {
                // itemListener != null
                itemListenerJavaLangObjectNull = (itemListener) != (null);
                // itemListener
                if (itemListenerJavaLangObjectNull) {
                    // itemListener.onItemClick(, model)
                    itemListener.onItemClick(callbackArg_0, model);
                }
                break;
            }
            // Left-layout click: toggles the model's selection if a model is bound; the views
            // change only after the model sends a whole-object change event.
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // model
                if (modelJavaLangObjectNull) {
                    // model.toggleSelect()
                    model.toggleSelect();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
