/*
 * Binds one list row's views to a resource item model and to two click listeners. Setters and
 * change events from the observed model set bits in a shared dirty mask under the instance lock,
 * then request a rebind. executeBindings later takes and clears that mask, reads only the model
 * values whose bits are set, and pushes them into text, image, visibility, progress and rating
 * views. Clicks on two of the views go through numbered callbacks into _internalCallbackOnClick.
 * That method passes the clicked view and the current model to whichever listener is set at that
 * moment.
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

/**
 * Also acts as the target of both OnClickListener callbacks. Each callback carries a small id (1
 * or 2) that _internalCallbackOnClick switches on to pick the listener.
 */
public class SlpResCenterListItemBindingImpl extends SlpResCenterListItemBinding implements OnClickListener.Listener {

    /**
     * Both lookup tables are null because the layout has no included layouts and no views matched
     * by id alone. The binding array is therefore filled only from tagged views.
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
     * Each mboundView field is a view that has bindings but no id of its own. The number in its
     * name is the slot it is read from in the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.RelativeLayout mboundView14;
    @NonNull
    private final android.widget.ProgressBar mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.FrameLayout mboundView22;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    /**
     * Callback id 2, attached to mboundView7. mCallback62 above carries id 1 and is attached to
     * mboundView4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback63;

    public SlpResCenterListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's tagged views into a 23-slot array, indices 0 to 22.
        // Every index the private constructor reads must fall inside that range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SlpResCenterListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding watches, which is the model at
        // local field id 0. Slots 18, 12, 10, 15 and 9 become the named views held by the parent
        // class.
        super(bindingComponent, root, 1
            , (android.widget.RatingBar) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag after the view is picked up removes the binding marker that
        // mapBindings used to locate it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.ProgressBar) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.FrameLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        // The views held by the parent class get the same tag clearing as the local ones.
        this.ratingBar.setTag(null);
        this.slpResIvMasterRes.setTag(null);
        this.slpResIvUseravatar.setTag(null);
        this.slpResTvProgressBar.setTag(null);
        this.textView2.setTag(null);
        // Links the root view to this binding object so the binding can be found again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback62 = new OnClickListener(this, 1);
        // The two callbacks are built once and reused. They are attached to views only when a pass
        // sees the full-bind bit.
        mCallback63 = new OnClickListener(this, 2);
        // Schedules the first full pass. Until it runs, no view shows model data and neither click
        // callback is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. That is enough because 0x2000000 appears in every
                // mask that executeBindings tests for a view update, so this single bit refreshes
                // all views and attaches the callbacks.
                mDirtyFlags = 0x2000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending. This includes a listener-only bit, which changes
            // no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. Ids this layout does not declare return false so the caller can
        // tell nothing was applied. A known id with an object of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.slp.res.vm.ResourceItemModel) variable);
        }
        else if (BR.itemListener == variableId) {
            setItemListener((com.nd.slp.res.listener.ResCenterListItemListener) variable);
        }
        else if (BR.urgedListener == variableId) {
            setUrgedListener((com.nd.slp.res.listener.ResCenterListUrgedListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.slp.res.vm.ResourceItemModel Model) {
        // Moves the property observer from the previous model to the new one under local field id
        // 0. Later property changes inside the model then arrive at onFieldChange with that id. A
        // null model just leaves nothing observed.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every model-derived mask, so swapping the model refreshes every
            // model-driven view in the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setItemListener(@Nullable com.nd.slp.res.listener.ResCenterListItemListener ItemListener) {
        this.mItemListener = ItemListener;
        synchronized(this) {
            // No view update in executeBindings tests bit 0x2. The click handler reads
            // mItemListener at click time, so the new listener simply takes effect on the next
            // click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemListener);
        super.requestRebind();
    }
    @Override
    public void setUrgedListener(@Nullable com.nd.slp.res.listener.ResCenterListUrgedListener UrgedListener) {
        this.mUrgedListener = UrgedListener;
        synchronized(this) {
            // As with the item listener, bit 0x4 drives no view. The urged listener field is read
            // when mboundView4 is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.urgedListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed. Any other id returns false and leads to no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.res.vm.ResourceItemModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a changed model property into its own dirty bit, from 0x8 up to 0x1000000, so that
     * only the dependent views are refreshed. For example, a title change sets 0x1000; only the
     * 0x2001001 masks include it, so the next pass resets just textView2's text. Returning true
     * asks the base class for a rebind, and unknown property ids return false.
     */
    private boolean onChangeModel(com.nd.slp.res.vm.ResourceItemModel Model, int fieldId) {
        // BR._all means any property may have changed. It sets 0x1, which every model-driven mask
        // includes, so all model views are refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showRecommendTeacher) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.teacherRecommendTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.finshRate) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.urgedTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.urged) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.urgedStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showUrged) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.teacherRecommend) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.cover) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.userAvatar) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.creatorRealName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.masterRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.excellentRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.progress) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.maxProgress) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.intProgress) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.ratingBarDisplay) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.weightedPoint) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.recommendRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.playCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.validated) {
            // validated is the highest property bit. It sits just below the full-bind bit
            // 0x2000000 that invalidateAll uses.
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. A property change that arrives while views are being
        // updated then sets fresh bits for the next pass, instead of being wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at false, 0 or null. When Model is null, views receive these
        // defaults: texts become null, progress becomes 0, and boolean-driven views take their
        // false-case visibility.
        int modelShowRecommendTeacherViewGONEViewVISIBLE = 0;
        boolean modelShowUrged = false;
        int modelShowUrgedViewGONEViewVISIBLE = 0;
        int modelMasterResViewINVISIBLEViewGONE = 0;
        boolean modelShowRecommendTeacher = false;
        float modelWeightedPointFloat = 0.0f;
        int modelIntProgress = 0;
        int modelRecommendResViewGONEViewVISIBLE = 0;
        java.lang.String modelTeacherRecommendTitle = null;
        java.lang.String modelUserAvatar = null;
        boolean modelTeacherRecommend = false;
        int modelTeacherRecommendViewGONEViewVISIBLE = 0;
        int modelMaxProgress = 0;
        // The model and both listeners are copied to locals once, so the whole pass works on one
        // consistent set of references even if a setter runs meanwhile.
        com.nd.slp.res.vm.ResourceItemModel Model = mModel;
        java.lang.String modelWeightedPointString = null;
        int modelUrgedTextColor = 0;
        java.lang.String modelCreatorRealName = null;
        boolean modelRatingBarDisplay = false;
        int modelRatingBarDisplayViewVISIBLEViewINVISIBLE = 0;
        boolean modelRecommendRes = false;
        java.lang.String modelFinshRate = null;
        java.lang.String modelPlayCountString = null;
        int modelTeacherRecommendModelShowUrgedViewGONEViewVISIBLE = 0;
        java.lang.String modelProgress = null;
        boolean modelMasterRes = false;
        java.lang.String modelUrgedStr = null;
        boolean modelExcellentRes = false;
        int modelExcellentResViewINVISIBLEViewVISIBLE = 0;
        java.lang.String modelCover = null;
        com.nd.slp.res.listener.ResCenterListUrgedListener UrgedListener = mUrgedListener;
        java.lang.String modelTitle = null;
        com.nd.slp.res.listener.ResCenterListItemListener ItemListener = mItemListener;
        boolean modelUrged = false;
        boolean modelValidated = false;
        int modelValidatedViewGONEViewVISIBLE = 0;

        // 0x3fffff9 covers every bit from 0x1 to 0x2000000 except the listener bits 0x2 and 0x4. A
        // pass caused only by a listener change therefore skips all model reads.
        if ((dirtyFlags & 0x3fffff9L) != 0) {


            // Each block reads its value when the model was replaced (0x1), a full bind was
            // requested (0x2000000), or its own property bit is set. For example, 0x2000201 joins
            // those two bits with showUrged's 0x200. A true value shows mboundView4; false removes
            // it from layout.
            if ((dirtyFlags & 0x2000201L) != 0) {
                if (Model != null) {
                        // read model.showUrged
                        modelShowUrged = Model.isShowUrged();
                }
                if((dirtyFlags & 0x2000201L) != 0) {
                    if(modelShowUrged) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                        // read model.showUrged ? View.VISIBLE : View.GONE
                        modelShowUrgedViewGONEViewVISIBLE = modelShowUrged ? View.VISIBLE : View.GONE;
            }
            // Unlike the other reads, this one always yields a string, "0" when the model is null.
            // A play count of 37 becomes "37".
            if ((dirtyFlags & 0x2800001L) != 0) {
                        // read model.playCount
                        modelPlayCountString = String.valueOf(Model != null ? Model.getPlayCount() : 0);
            }
            if ((dirtyFlags & 0x2000021L) != 0) {
                if (Model != null) {
                        // read model.finshRate
                        modelFinshRate = Model.getFinshRate();
                }
            }
            // masterRes switches slpResIvMasterRes between VISIBLE and INVISIBLE. When hidden, the
            // view keeps its space in the layout.
            if ((dirtyFlags & 0x2008001L) != 0) {
                if (Model != null) {
                        // read model.masterRes
                        modelMasterRes = Model.isMasterRes();
                }
                if((dirtyFlags & 0x2008001L) != 0) {
                    if(modelMasterRes) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                        // read model.masterRes ? View.VISIBLE : View.INVISIBLE
                        modelMasterResViewINVISIBLEViewGONE = modelMasterRes ? View.VISIBLE : View.INVISIBLE;
            }
            // A false showRecommendTeacher sets mboundView1 to GONE, so it takes no space.
            if ((dirtyFlags & 0x2000009L) != 0) {
                if (Model != null) {
                        // read model.showRecommendTeacher
                        modelShowRecommendTeacher = Model.isShowRecommendTeacher();
                }
                if((dirtyFlags & 0x2000009L) != 0) {
                    if(modelShowRecommendTeacher) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                        // read model.showRecommendTeacher ? View.VISIBLE : View.GONE
                        modelShowRecommendTeacherViewGONEViewVISIBLE = modelShowRecommendTeacher ? View.VISIBLE : View.GONE;
            }
            // The creator's name is shown as-is in mboundView11. A null name from the model, or a
            // null model, sets null text.
            if ((dirtyFlags & 0x2004001L) != 0) {
                if (Model != null) {
                        // read model.creatorRealName
                        modelCreatorRealName = Model.getCreatorRealName();
                }
            }
            // Produces two opposite visibilities. When teacherRecommend is true, mboundView14 and
            // mboundView5 are VISIBLE and mboundView6 is GONE; when it is false, the three views
            // switch.
            if ((dirtyFlags & 0x2000401L) != 0) {
                if (Model != null) {
                        // read model.teacherRecommend
                        modelTeacherRecommend = Model.isTeacherRecommend();
                }
                if((dirtyFlags & 0x2000401L) != 0) {
                    if(modelTeacherRecommend) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }
                        // read model.teacherRecommend ? View.VISIBLE : View.GONE
                        modelTeacherRecommendViewGONEViewVISIBLE = modelTeacherRecommend ? View.VISIBLE : View.GONE;
                        // read model.teacherRecommend ? View.GONE : View.VISIBLE
                        modelTeacherRecommendModelShowUrgedViewGONEViewVISIBLE = modelTeacherRecommend ? View.GONE : View.VISIBLE;
            }
            // The logic is inverted here: a validated model hides mboundView22 with GONE, and an
            // unvalidated one shows it.
            if ((dirtyFlags & 0x3000001L) != 0) {
                if (Model != null) {
                        // read model.validated
                        modelValidated = Model.isValidated();
                }
                if((dirtyFlags & 0x3000001L) != 0) {
                    if(modelValidated) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                        // read model.validated ? View.GONE : View.VISIBLE
                        modelValidatedViewGONEViewVISIBLE = modelValidated ? View.GONE : View.VISIBLE;
            }
            // excellentRes switches mboundView13 between VISIBLE and INVISIBLE, so the view's
            // space is kept when it is hidden.
            if ((dirtyFlags & 0x2010001L) != 0) {
                if (Model != null) {
                        // read model.excellentRes
                        modelExcellentRes = Model.isExcellentRes();
                }
                if((dirtyFlags & 0x2010001L) != 0) {
                    if(modelExcellentRes) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                        // read model.excellentRes ? View.VISIBLE : View.INVISIBLE
                        modelExcellentResViewINVISIBLEViewVISIBLE = modelExcellentRes ? View.VISIBLE : View.INVISIBLE;
            }
            // ratingBarDisplay hides the whole mboundView17 group with INVISIBLE rather than GONE.
            if ((dirtyFlags & 0x2100001L) != 0) {
                if (Model != null) {
                        // read model.ratingBarDisplay
                        modelRatingBarDisplay = Model.isRatingBarDisplay();
                }
                if((dirtyFlags & 0x2100001L) != 0) {
                    if(modelRatingBarDisplay) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                        // read model.ratingBarDisplay ? View.VISIBLE : View.INVISIBLE
                        modelRatingBarDisplayViewVISIBLEViewINVISIBLE = modelRatingBarDisplay ? View.VISIBLE : View.INVISIBLE;
            }
            // The float is kept for the rating bar and also turned into text. For example, 4.5f
            // shows "4.5", and a null model gives 0.0f and "0.0".
            if ((dirtyFlags & 0x2200001L) != 0) {
                if (Model != null) {
                        // read model.weightedPoint
                        modelWeightedPointFloat = Model.getWeightedPoint();
                }
                        // read String.valueOf(model.weightedPoint)
                        modelWeightedPointString = String.valueOf(modelWeightedPointFloat);
            }
            if ((dirtyFlags & 0x2000011L) != 0) {
                if (Model != null) {
                        // read model.teacherRecommendTitle
                        modelTeacherRecommendTitle = Model.getTeacherRecommendTitle();
                }
            }
            if ((dirtyFlags & 0x2002001L) != 0) {
                if (Model != null) {
                        // read model.userAvatar
                        modelUserAvatar = Model.getUserAvatar();
                }
            }
            // urged only sets mboundView4's enabled state. Its text, colour and visibility come
            // from separate properties with their own bits.
            if ((dirtyFlags & 0x2000081L) != 0) {
                if (Model != null) {
                        // read model.urged
                        modelUrged = Model.isUrged();
                }
            }
            // maxProgress and intProgress have separate bits, so either one can update without the
            // other.
            if ((dirtyFlags & 0x2040001L) != 0) {
                if (Model != null) {
                        // read model.maxProgress
                        modelMaxProgress = Model.getMaxProgress();
                }
            }
            // The colour is read as an int and handed to BindingAdapterUtil.setTextColor for
            // mboundView4.
            if ((dirtyFlags & 0x2000041L) != 0) {
                if (Model != null) {
                        // read model.urgedTextColor
                        modelUrgedTextColor = Model.getUrgedTextColor();
                }
            }
            if ((dirtyFlags & 0x2080001L) != 0) {
                if (Model != null) {
                        // read model.intProgress
                        modelIntProgress = Model.getIntProgress();
                }
            }
            // The cover string is passed to loadImage unchanged. It is null when the model is null
            // or returns none.
            if ((dirtyFlags & 0x2000801L) != 0) {
                if (Model != null) {
                        // read model.cover
                        modelCover = Model.getCover();
                }
            }
            // progress is a separate string property shown as text in slpResTvProgressBar. The bar
            // itself uses intProgress and maxProgress.
            if ((dirtyFlags & 0x2020001L) != 0) {
                if (Model != null) {
                        // read model.progress
                        modelProgress = Model.getProgress();
                }
            }
            // recommendRes switches mboundView20 between VISIBLE and GONE.
            if ((dirtyFlags & 0x2400001L) != 0) {
                if (Model != null) {
                        // read model.recommendRes
                        modelRecommendRes = Model.isRecommendRes();
                }
                if((dirtyFlags & 0x2400001L) != 0) {
                    if(modelRecommendRes) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                        // read model.recommendRes ? View.VISIBLE : View.GONE
                        modelRecommendResViewGONEViewVISIBLE = modelRecommendRes ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2001001L) != 0) {
                if (Model != null) {
                        // read model.title
                        modelTitle = Model.getTitle();
                }
            }
            // urgedStr becomes mboundView4's text, which is applied independently of the urged
            // enabled state.
            if ((dirtyFlags & 0x2000101L) != 0) {
                if (Model != null) {
                        // read model.urgedStr
                        modelUrgedStr = Model.getUrgedStr();
                }
            }
        }

        // mboundView4 receives five separate bindings: visibility from showUrged, a click
        // callback, text colour, text, and enabled state. Each is applied under its own mask.
        if ((dirtyFlags & 0x2000201L) != 0) {
            this.mboundView4.setVisibility(modelShowUrgedViewGONEViewVISIBLE);
        }
        // Only invalidateAll sets 0x2000000. Callbacks are therefore attached on the first pass
        // and on any later full invalidation, and are never re-attached for property changes.
        if ((dirtyFlags & 0x2000000L) != 0) {
            this.mboundView4.setOnClickListener(mCallback62);
            this.mboundView7.setOnClickListener(mCallback63);
        }
        // mboundView21 shows the play count string built above.
        if ((dirtyFlags & 0x2800001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, modelPlayCountString);
        }
        if ((dirtyFlags & 0x2000021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelFinshRate);
        }
        if ((dirtyFlags & 0x2008001L) != 0) {
            this.slpResIvMasterRes.setVisibility(modelMasterResViewINVISIBLEViewGONE);
        }
        // Visibility of the outer mboundView1 row comes from showRecommendTeacher alone.
        if ((dirtyFlags & 0x2000009L) != 0) {
            this.mboundView1.setVisibility(modelShowRecommendTeacherViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2004001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, modelCreatorRealName);
        }
        // The three visibility calls share one mask so they never disagree within a pass.
        if ((dirtyFlags & 0x2000401L) != 0) {
            this.mboundView14.setVisibility(modelTeacherRecommendViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(modelTeacherRecommendViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(modelTeacherRecommendModelShowUrgedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2010001L) != 0) {
            this.mboundView13.setVisibility(modelExcellentResViewINVISIBLEViewVISIBLE);
        }
        // The maximum is set before the progress. A ProgressBar clamps progress to its current
        // max, so reversing the order could cut a value such as 80 down to an old max of 50.
        if ((dirtyFlags & 0x2040001L) != 0) {
            this.mboundView16.setMax(modelMaxProgress);
        }
        if ((dirtyFlags & 0x2080001L) != 0) {
            this.mboundView16.setProgress(modelIntProgress);
        }
        if ((dirtyFlags & 0x2100001L) != 0) {
            this.mboundView17.setVisibility(modelRatingBarDisplayViewVISIBLEViewINVISIBLE);
        }
        // Both the label and the RatingBar read the same float in one pass, so they stay in
        // agreement.
        if ((dirtyFlags & 0x2200001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, modelWeightedPointString);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, modelWeightedPointFloat);
        }
        if ((dirtyFlags & 0x2400001L) != 0) {
            this.mboundView20.setVisibility(modelRecommendResViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2000011L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTeacherRecommendTitle);
        }
        // Bit 0x1000000 is the validated property, combined with the model and full-bind bits.
        if ((dirtyFlags & 0x3000001L) != 0) {
            this.mboundView22.setVisibility(modelValidatedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2000041L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView4, modelUrgedTextColor);
        }
        if ((dirtyFlags & 0x2000101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelUrgedStr);
        }
        if ((dirtyFlags & 0x2000081L) != 0) {
            this.mboundView4.setEnabled(modelUrged);
        }
        // loadImage receives the cover string together with the
        // SlpResCenterConstant.RES_IC_DEFAULT_VIDEO value, for mboundView8.
        if ((dirtyFlags & 0x2000801L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView8, modelCover, com.nd.slp.res.SlpResCenterConstant.RES_IC_DEFAULT_VIDEO);
        }
        if ((dirtyFlags & 0x2001001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, modelTitle);
        }
        // The default avatar drawable is looked up from the view's resources on each pass in which
        // the avatar bit is set.
        if ((dirtyFlags & 0x2002001L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadCircleImage(this.slpResIvUseravatar, modelUserAvatar, getDrawableFromResource(this.slpResIvUseravatar, R.drawable.slp_ic_circle_default_avatar_small));
        }
        // Shows the progress text, which may differ from the bar's numeric value.
        if ((dirtyFlags & 0x2020001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.slpResTvProgressBar, modelProgress);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // UrgedListener != null
        boolean UrgedListenerJavaLangObjectNull = false;
        // Model
        com.nd.slp.res.vm.ResourceItemModel Model = mModel;
        // UrgedListener
        com.nd.slp.res.listener.ResCenterListUrgedListener UrgedListener = mUrgedListener;
        // ItemListener != null
        boolean ItemListenerJavaLangObjectNull = false;
        // ItemListener
        com.nd.slp.res.listener.ResCenterListItemListener ItemListener = mItemListener;



        // Callback id 1 comes from mboundView4 and goes to the urged listener; id 2 comes from
        // mboundView7 and goes to the item listener. Both receive the clicked view and the model
        // as it is at click time, which may be null. A null listener turns the click into a no-op,
        // and any other id is ignored.
        switch(sourceId) {
            case 1: {
                // UrgedListener != null
                UrgedListenerJavaLangObjectNull = (UrgedListener) != (null);
                if (UrgedListenerJavaLangObjectNull) {


                    // Passes the same Model reference that was read into a local at the start of
                    // the handler.
                    UrgedListener.onUrgedClick(callbackArg_0, Model);
                }
                break;
            }
            case 2: {
                // ItemListener != null
                ItemListenerJavaLangObjectNull = (ItemListener) != (null);
                if (ItemListenerJavaLangObjectNull) {


                    // The item listener gets the row's model so it can act on the clicked entry.
                    ItemListener.onItemClick(callbackArg_0, Model);
                }
                break;
            }
        }
    }

    /* Flag definitions */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
