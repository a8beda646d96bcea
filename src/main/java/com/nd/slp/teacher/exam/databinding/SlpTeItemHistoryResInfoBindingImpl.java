/*
 * Binds one play-history resource row. It reads a ResPlayHistoryItemModel and pushes its title,
 * cover, creator, rating, progress and flag states into sixteen mapped views, and routes two
 * clicks back to the item listener and the model. Setters record which input changed as bits in
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits under the
 * instance lock and refreshes only the views the set bits cover. The model is registered as an
 * observable so that a whole-object change marks it dirty again, while the listener is read only
 * when a click arrives.
 */
package com.nd.slp.teacher.exam.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.slp.exam.teacher.restmp.ResPlayHistoryItemListener;
import com.nd.slp.exam.teacher.restmp.SlpResCenterConstant;
import com.nd.slp.exam.teacher.restmp.adapter.ResourceHistoryAdapter;
import com.nd.slp.exam.teacher.restmp.vm.ResPlayHistoryItemModel;
import com.nd.slp.teacher.exam.BR;
import com.nd.slp.teacher.exam.R;
import com.nd.slp.teacher.exam.generated.callback.OnClickListener;

public class SlpTeItemHistoryResInfoBindingImpl extends SlpTeItemHistoryResInfoBinding implements OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views found only by id, so
     * mapBindings locates every view by its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 means the model changed, 0x2 the item listener changed and 0x8 a full invalidation.
     * The initial -1 is replaced by 8 when the constructor calls invalidateAll, so the first pass
     * runs every branch.
     */
    private long mDirtyFlags = -1L;
    /**
     * These views have no public field in the parent binding, and each name's number is the view's
     * index in the bindings array.
     */
    private final RelativeLayout mboundView0;
    private final RelativeLayout mboundView1;
    private final TextView mboundView10;
    private final ImageView mboundView11;
    private final ImageView mboundView12;
    private final ImageView mboundView13;
    private final RelativeLayout mboundView15;
    private final ImageView mboundView4;
    private final LinearLayout mboundView6;
    private final ImageView mboundView7;
    private final TextView mboundView8;
    /**
     * These click wrappers are created once, and source ids 1 and 2 pick the branch taken in
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback9;

    public SlpTeItemHistoryResInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Sixteen is the number of views in the layout, and mapBindings fills an array indexed by
        // each view's binding tag that the private constructor then casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SlpTeItemHistoryResInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, which here is only the model at field id
        // 0. The five views passed next become the parent's public fields.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (RatingBar) bindings[9]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            );
        // Setting each tag to null removes the binding marker that mapBindings located the view
        // by.
        this.btnSelect.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.ratingBar.setTag(null);
        this.resContentLeftLayout.setTag(null);
        this.textView2.setTag(null);
        this.tvProgress.setTag(null);
        // This stores the binding on the root view so that the root can later be resolved back to
        // this binding.
        setRootTag(root);
        // The ids 1 and 2 must match the switch cases in _internalCallbackOnClick, or clicks would
        // fall through without effect.
        mCallback8 = new OnClickListener(this, 1);
        mCallback9 = new OnClickListener(this, 2);
        // Marking everything dirty lets the first executeBindings apply default values even before
        // any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending 0x1 or 0x2 bits are dropped,
                // because 0x8 alone already enters every branch in executeBindings.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true while any setter call, model notification or invalidation has not
            // yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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

    @Override
    public void setModel(ResPlayHistoryItemModel Model) {
        // The observer moves from any previous model to this one (or to none for null) on local
        // field 0, so the model's notifications reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setItemListener(ResPlayHistoryItemListener ItemListener) {
        // This marks only bit 0x2, and executeBindings has no branch for that bit because the
        // listener is read from mItemListener when a click arrives.
        this.mItemListener = ItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemListener);
        super.requestRebind();
    }
    @Override
    public void setAdapter(ResourceHistoryAdapter Adapter) {
        // The adapter is stored without a dirty bit or a rebind, and executeBindings never reads
        // it, so no view depends on it.
        this.mAdapter = Adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setModel, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ResPlayHistoryItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ResPlayHistoryItemModel Model, int fieldId) {
        // Only a whole-object change (BR._all) marks the model dirty and returns true to request a
        // rebind. A notification for a single property returns false and leaves the views
        // unchanged.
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
        // Copying and clearing the flags under the lock means a setter called during this pass
        // marks bits for the next rebind instead of having them erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when the model is null: texts and images get null, booleans
        // false and the rating 0. For example, isValid false shows mboundView15 and makes the row
        // unclickable.
        String modelCreatorName = null;
        String modelTitle = null;
        Drawable boolBtnSelectSlpTeResCenterIcBtnSelectedAndroidDrawableSlpTeResCenterIcBtnSelectNormal = null;
        int modelIsMasterBooleanTrueViewVISIBLEViewGONE = 0;
        boolean modelIsSelected = false;
        int modelIsExcellentViewVISIBLEViewGONE = 0;
        int modelIsValidViewGONEViewVISIBLE = 0;
        int modelIsRecommendViewVISIBLEViewGONE = 0;
        float modelWeightedPoint = 0f;
        int modelIsShowDeleteViewVISIBLEViewGONE = 0;
        String modelPlayProgress = null;
        boolean modelIsValid = false;
        boolean modelIsShowDelete = false;
        ResPlayHistoryItemListener ItemListener = mItemListener;
        String modelUserAvatar = null;
        String modelWeightedPointJavaLangString = null;
        ResPlayHistoryItemModel Model = mModel;
        String modelCover = null;
        boolean modelIsMaster = false;
        boolean modelIsRecommend = false;
        boolean modelCreatorNameJavaLangObjectNull = false;
        int modelCreatorNameJavaLangObjectNullViewGONEViewVISIBLE = 0;
        boolean modelIsExcellent = false;

        // 0x9 covers a model change (0x1) or a full invalidation (0x8), and only then are the
        // model's values read again.
        if ((dirtyFlags & 0x9L) != 0) {



                if (Model != null) {
                    // read Model.isMaster()
                    modelIsMaster = Model.isMaster();
                    // read Model.creatorName
                    modelCreatorName = Model.getCreatorName();
                    // read Model.isShowDelete
                    modelIsShowDelete = Model.isShowDelete();
                    // read Model.isValid
                    modelIsValid = Model.isValid();
                    // read Model.isSelected
                    modelIsSelected = Model.isSelected();
                    // read Model.isExcellent
                    modelIsExcellent = Model.isExcellent();
                    // read Model.userAvatar
                    modelUserAvatar = Model.getUserAvatar();
                    // read Model.isRecommend
                    modelIsRecommend = Model.isRecommend();
                    // read Model.playProgress
                    modelPlayProgress = Model.getPlayProgress();
                    // read Model.weightedPoint
                    modelWeightedPoint = Model.getWeightedPoint();
                    // read Model.cover
                    modelCover = Model.getCover();
                    // read Model.title
                    modelTitle = Model.getTitle();
                }
            // Each branch ORs a bit into the local copy to record which side of a condition was
            // taken. The view updates below are gated only by 0x9 and 0x8.
            if((dirtyFlags & 0x9L) != 0) {
                if(modelIsMaster) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(modelIsShowDelete) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(modelIsValid) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(modelIsSelected) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(modelIsExcellent) {
                        dirtyFlags |= 0x80000L;
                } else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(modelIsRecommend) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (Model.isMaster()) ? View.VISIBLE : View.GONE
                modelIsMasterBooleanTrueViewVISIBLEViewGONE = ((modelIsMaster) ? (View.VISIBLE) : (View.GONE));
                // read Model.creatorName == null
                modelCreatorNameJavaLangObjectNull = (modelCreatorName) == (null);
                // read (Model.isShowDelete) ? View.VISIBLE : View.GONE
                modelIsShowDeleteViewVISIBLEViewGONE = ((modelIsShowDelete) ? (View.VISIBLE) : (View.GONE));
                // read (Model.isValid) ? View.GONE : View.VISIBLE
                modelIsValidViewGONEViewVISIBLE = ((modelIsValid) ? (View.GONE) : (View.VISIBLE));
                // read (Model.isSelected) ? @drawable/slp_te_res_center_ic_btn_selected : @drawable/slp_te_res_center_ic_btn_select_normal
                boolBtnSelectSlpTeResCenterIcBtnSelectedAndroidDrawableSlpTeResCenterIcBtnSelectNormal = ((modelIsSelected) ? (getDrawableFromResource(btnSelect, R.drawable.slp_te_res_center_ic_btn_selected)) : (getDrawableFromResource(btnSelect, R.drawable.slp_te_res_center_ic_btn_select_normal)));
                // read (Model.isExcellent) ? View.VISIBLE : View.GONE
                modelIsExcellentViewVISIBLEViewGONE = ((modelIsExcellent) ? (View.VISIBLE) : (View.GONE));
                // read (Model.isRecommend) ? View.VISIBLE : View.GONE
                modelIsRecommendViewVISIBLEViewGONE = ((modelIsRecommend) ? (View.VISIBLE) : (View.GONE));
                // read String.valueOf(Model.weightedPoint)
                modelWeightedPointJavaLangString = String.valueOf(modelWeightedPoint);
            // A null creatorName sets mboundView6, the creator row, to GONE, and any non-null name
            // shows it.
            if((dirtyFlags & 0x9L) != 0) {
                if(modelCreatorNameJavaLangObjectNull) {
                        dirtyFlags |= 0x20000L;
                } else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read (Model.creatorName == null) ? View.GONE : View.VISIBLE
                modelCreatorNameJavaLangObjectNullViewGONEViewVISIBLE = ((modelCreatorNameJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0x9L) != 0) {

            // The select button switches between the selected and normal drawables on isSelected,
            // so a change in selection appears only after the model is bound again.
            ImageViewBindingAdapter.setImageDrawable(this.btnSelect, boolBtnSelectSlpTeResCenterIcBtnSelectedAndroidDrawableSlpTeResCenterIcBtnSelectNormal);
            // isValid is passed as the clickable flag, so an invalid item keeps callback 1
            // attached but its row is made not clickable.
            ViewBindingAdapter.setOnClick(this.mboundView1, mCallback8, modelIsValid);
            // weightedPoint feeds both this text and the rating bar. For example, 3.5f shows as
            // "3.5" and three and a half stars, and a null model gives "0.0" and an empty bar.
            TextViewBindingAdapter.setText(this.mboundView10, modelWeightedPointJavaLangString);
            this.mboundView11.setVisibility(modelIsMasterBooleanTrueViewVISIBLEViewGONE);
            this.mboundView12.setVisibility(modelIsExcellentViewVISIBLEViewGONE);
            this.mboundView13.setVisibility(modelIsRecommendViewVISIBLEViewGONE);
            this.mboundView15.setVisibility(modelIsValidViewGONEViewVISIBLE);
            // The cover and avatar load through BindingAdapterUtil with fallbacks: a default video
            // icon constant for the cover and a small circular default avatar drawable for the
            // creator.
            BindingAdapterUtil.loadImage(this.mboundView4, modelCover, SlpResCenterConstant.RES_IC_DEFAULT_VIDEO);
            this.mboundView6.setVisibility(modelCreatorNameJavaLangObjectNullViewGONEViewVISIBLE);
            BindingAdapterUtil.loadCircleImage(this.mboundView7, modelUserAvatar, getDrawableFromResource(this.mboundView7, R.drawable.slp_ic_circle_default_avatar_small));
            TextViewBindingAdapter.setText(this.mboundView8, modelCreatorName);
            RatingBarBindingAdapter.setRating(this.ratingBar, modelWeightedPoint);
            // resContentLeftLayout, whose click toggles selection, is visible only when
            // isShowDelete is true.
            this.resContentLeftLayout.setVisibility(modelIsShowDeleteViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.textView2, modelTitle);
            TextViewBindingAdapter.setText(this.tvProgress, modelPlayProgress);
        }
        // The toggle listener never changes, so it is attached only on a full invalidation such as
        // the constructor's first pass.
        if ((dirtyFlags & 0x8L) != 0) {

            this.resContentLeftLayout.setOnClickListener(mCallback9);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Model
                ResPlayHistoryItemModel Model = mModel;
                // itemListener != null
                boolean itemListenerJavaLangObjectNull = false;
                // itemListener
                ResPlayHistoryItemListener ItemListener = mItemListener;



                // For source 1, the row click, a null listener drops the click, and the model is
                // passed as it is, possibly null.
                itemListenerJavaLangObjectNull = (ItemListener) != (null);
                if (itemListenerJavaLangObjectNull) {



                    ItemListener.onItemClick(callbackArg_0, Model);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Model != null
                boolean modelJavaLangObjectNull = false;
                // Model
                ResPlayHistoryItemModel Model = mModel;



                // For source 2, the left-layout click, selection is flipped on the model, and with
                // no model set the click does nothing.
                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {




                    Model.toggleSelect();
                }
                break;
            }
        }
    }
}
