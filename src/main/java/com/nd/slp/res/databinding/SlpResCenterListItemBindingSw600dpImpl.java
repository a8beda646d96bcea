/*
 * Keeps one resource-list row in step with a ResourceItemModel and two click listeners. The
 * constructor maps 23 views, clears their tags and schedules a full bind. The model and listener
 * setters, and property-change callbacks from the model, each set a bit in the shared mDirtyFlags
 * and ask for a rebind. executeBindings then takes and clears those bits under the lock, calls
 * only the model getters whose bits are set, and pushes the values into text, visibility, image,
 * rating and progress views. Clicks on two views come back through _internalCallbackOnClick, which
 * forwards them with the current model to whichever listener is set at that moment.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

/**
 * Implements the callback Listener interface so that the two click wrappers built in the
 * constructor, each given this and a source id, call back into _internalCallbackOnClick.
 */
public class SlpResCenterListItemBindingSw600dpImpl extends SlpResCenterListItemBinding implements com.nd.slp.res.generated.callback.OnClickListener.Listener {

    /**
     * Both this and sViewsWithIds are null, so mapBindings is given no included layouts and no
     * id-only views; the 23 binding slots are filled only from the views' binding tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN holds bindings[N]. The number is the slot index used in the constructor,
     * not a view id, so renumbering slots means renaming these fields and every cast below.
     */
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.ImageView mboundView14;
    private final android.widget.ImageView mboundView15;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView16;
    private final android.widget.RelativeLayout mboundView19;
    private final android.widget.TextView mboundView2;
    private final android.widget.ProgressBar mboundView21;
    private final android.widget.FrameLayout mboundView22;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.view.View mboundView5;
    private final android.view.View mboundView6;
    private final android.widget.LinearLayout mboundView7;
    private final android.widget.ImageView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback60;
    /**
     * Both wrappers are final, built once in the constructor and attached only on a full rebind.
     * Their source ids, 1 for mCallback60 and 2 for mCallback61, pick the branch in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback61;

    public SlpResCenterListItemBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 23 is the size of the bindings array, slots 0 to 22. Every index cast in the private
        // constructor must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SlpResCenterListItemBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, namely slot 0, the model registered in
        // setModel. The views in slots 17, 13, 10, 20, 9 and 18 go to the base class, whose fields
        // ratingBar, slpResIvMasterRes, slpResIvUseravatar, slpResTvProgressBar, textView2 and
        // tvRatingBar are used below. Every other slot is kept in a field of this class.
        super(bindingComponent, root, 1
            , (android.widget.RatingBar) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            );
        // Each view is stored first and then its tag is set to null, clearing the binding tag
        // mapBindings used to find it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.ProgressBar) bindings[21];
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
        // The six views held by the base class carry binding tags too and are cleared the same
        // way.
        this.ratingBar.setTag(null);
        this.slpResIvMasterRes.setTag(null);
        this.slpResIvUseravatar.setTag(null);
        this.slpResTvProgressBar.setTag(null);
        this.textView2.setTag(null);
        this.tvRatingBar.setTag(null);
        // Marks the root view with this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback60 = new com.nd.slp.res.generated.callback.OnClickListener(this, 1);
        mCallback61 = new com.nd.slp.res.generated.callback.OnClickListener(this, 2);
        // This sets only the full-rebind bit, and that bit is in every mask in executeBindings.
        // The first pass therefore reads every model property, attaches both click listeners and
        // fills every view, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 25 is part of every mask executeBindings tests, so
                // the full-rebind bit alone already covers any bits it overwrites.
                mDirtyFlags = 0x2000000L;
        }
        // Schedules executeBindings instead of running it here, so several changes in a row merge
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the listener bits 1 and 2, which no view
            // update in executeBindings tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a variable by its BR id to the matching typed setter. An object of the wrong type
        // makes the cast throw ClassCastException.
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
            // An unknown id leaves the binding untouched and returns false, so a caller can tell
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.nd.slp.res.vm.ResourceItemModel Model) {
        // Moves the change observer for local field 0 onto the new model and off the previous one,
        // so the model's later property changes reach onFieldChange. Passing null only removes the
        // observer.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 is in every model-dependent mask, so a new model refreshes every model-driven
            // view. The click listeners are not touched, because they are gated on bit 25 alone.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model variable changed. This is separate from
        // the rebind request that follows.
        notifyPropertyChanged(BR.model);
        // Repeated setter calls before the scheduled pass runs only OR more bits into mDirtyFlags,
        // so they still lead to a single executeBindings.
        super.requestRebind();
    }
    @Override
    public void setItemListener(com.nd.slp.res.listener.ResCenterListItemListener ItemListener) {
        // No view update tests bit 1. The new listener takes effect because the click callback
        // reads mItemListener at click time, not at bind time.
        this.mItemListener = ItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemListener);
        super.requestRebind();
    }
    @Override
    public void setUrgedListener(com.nd.slp.res.listener.ResCenterListUrgedListener UrgedListener) {
        // Like the item listener, this one is read by the click callback each time mboundView4 is
        // clicked. Bit 2 therefore only marks the binding as pending.
        this.mUrgedListener = UrgedListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.urgedListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only observed field, the model registered in setModel. Any other
        // id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.res.vm.ResourceItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.slp.res.vm.ResourceItemModel Model, int fieldId) {
        // Maps each model property id to one dirty bit. BR._all sets bit 0, which re-reads every
        // property, the same as replacing the model. For example, a title change sets 0x1000; in
        // executeBindings only the blocks masked with 0x2001001 run, reading the title and setting
        // textView2.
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
        else if (fieldId == BR.urged) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.urgedStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.urgedTextColor) {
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
        else if (fieldId == BR.playCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.masterRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.excellentRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.recommendRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.ratingBarDisplay) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.weightedPoint) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.progress) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.maxProgress) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.intProgress) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.validated) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        // A property this row does not bind returns false, which reports that nothing here
        // changed, so no rebind is asked for.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are read and cleared in one locked step. A change that arrives while
        // views are being set raises fresh bits and leads to another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals once, so a setter running on another thread cannot
        // swap the model partway through a pass.
        com.nd.slp.res.vm.ResourceItemModel model = mModel;
        com.nd.slp.res.listener.ResCenterListItemListener itemListener = mItemListener;
        com.nd.slp.res.listener.ResCenterListUrgedListener urgedListener = mUrgedListener;
        // These defaults are what the views get when the model is null: null strings, 0 and false.
        // Traced through, a null model hides mboundView4, because showUrged false gives GONE, and
        // shows mboundView22, because validated false gives VISIBLE.
        java.lang.String modelCreatorRealName = null;
        java.lang.String modelTeacherRecommendTitle = null;
        java.lang.String stringValueOfModelPlayCount = null;
        java.lang.String modelUrgedStr = null;
        java.lang.String modelFinshRate = null;
        java.lang.String modelCover = null;
        float modelWeightedPoint = 0.0f;
        java.lang.String stringValueOfModelWeightedPoint = null;
        java.lang.String modelUserAvatar = null;
        java.lang.String modelProgress = null;
        java.lang.String modelTitle = null;
        int modelIntProgress = 0;
        int modelMaxProgress = 0;
        int modelUrgedTextColor = 0;
        boolean modelIsUrged = false;
        boolean modelShowUrged = false;
        boolean modelMasterRes = false;
        boolean modelShowRecommendTeacher = false;
        boolean modelTeacherRecommend = false;
        boolean modelValidated = false;
        boolean modelExcellentRes = false;
        boolean modelRecommendRes = false;
        boolean modelRatingBarDisplay = false;
        int modelIsShowUrgedViewVISIBLEViewGONE = 0;
        int modelIsMasterResViewVISIBLEInvisible = 0;
        int modelIsShowRecommendTeacherViewVISIBLEViewGONE = 0;
        int modelIsTeacherRecommendViewVISIBLEViewGONE = 0;
        int modelIsTeacherRecommendViewGONEViewVISIBLE = 0;
        int modelValidatedViewGONEViewVISIBLE = 0;
        int modelIsExcellentResViewVISIBLEInvisible = 0;
        int modelIsRecommendResViewVISIBLEViewGONE = 0;
        int modelIsRatingBarDisplayViewVISIBLEInvisible = 0;

        // 0x3fffff9 is bits 0 to 25 without bits 1 and 2. A pass caused only by a listener setter
        // therefore skips every model read.
        if ((dirtyFlags & 0x3fffff9L) != 0) {


            // Each block's mask joins bit 25 (full rebind), bit 0 (new model or _all) and one
            // property bit; here 0x2000201 adds 0x200 for showUrged. The matching view update
            // below uses the same mask, so a value is pushed only in the pass that read it.
            if ((dirtyFlags & 0x2000201L) != 0) {

                    // A null model leaves the default, so showUrged counts as false.
                    if (model != null) {
                        // read model.showUrged
                        modelShowUrged = model.isShowUrged();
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
                    modelIsShowUrgedViewVISIBLEViewGONE = modelShowUrged ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The int from getPlayCount is turned into text with String.valueOf. A null model
            // gives "0", so mboundView12 shows 0 rather than staying empty.
            if ((dirtyFlags & 0x2008001L) != 0) {

                    // read String.valueOf(model.playCount)
                    stringValueOfModelPlayCount = java.lang.String.valueOf(model != null ? model.getPlayCount() : 0);
            }
            if ((dirtyFlags & 0x2000021L) != 0) {

                    if (model != null) {
                        // read model.finshRate
                        modelFinshRate = model.getFinshRate();
                    }
            }
            // masterRes, excellentRes and ratingBarDisplay map false to INVISIBLE, which keeps the
            // view's space in the layout. The other flags map to GONE, which removes that space.
            if ((dirtyFlags & 0x2010001L) != 0) {

                    if (model != null) {
                        // read model.masterRes
                        modelMasterRes = model.isMasterRes();
                    }
                if((dirtyFlags & 0x2010001L) != 0) {
                    if(modelMasterRes) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                    // read model.masterRes ? View.VISIBLE : View.INVISIBLE
                    modelIsMasterResViewVISIBLEInvisible = modelMasterRes ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            // showRecommendTeacher controls only mboundView1, using GONE, so the hidden part takes
            // no room in the row.
            if ((dirtyFlags & 0x2000009L) != 0) {

                    if (model != null) {
                        // read model.showRecommendTeacher
                        modelShowRecommendTeacher = model.isShowRecommendTeacher();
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
                    modelIsShowRecommendTeacherViewVISIBLEViewGONE = modelShowRecommendTeacher ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x2004001L) != 0) {

                    if (model != null) {
                        // read model.creatorRealName
                        modelCreatorRealName = model.getCreatorRealName();
                    }
            }
            // One flag drives two opposite values. True gives VISIBLE for mboundView19 and
            // mboundView5 and GONE for mboundView6; false swaps them.
            if ((dirtyFlags & 0x2000401L) != 0) {

                    if (model != null) {
                        // read model.teacherRecommend
                        modelTeacherRecommend = model.isTeacherRecommend();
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
                    modelIsTeacherRecommendViewVISIBLEViewGONE = modelTeacherRecommend ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read model.teacherRecommend ? View.GONE : View.VISIBLE
                    modelIsTeacherRecommendViewGONEViewVISIBLE = modelTeacherRecommend ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x2000081L) != 0) {

                    if (model != null) {
                        // read model.urgedStr
                        modelUrgedStr = model.getUrgedStr();
                    }
            }
            // 0x3000001 is bit 24 (validated) plus bits 25 and 0. The mapping is inverted, so a
            // validated model hides mboundView22.
            if ((dirtyFlags & 0x3000001L) != 0) {

                    if (model != null) {
                        // read model.validated
                        modelValidated = model.isValidated();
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
                    modelValidatedViewGONEViewVISIBLE = modelValidated ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x2020001L) != 0) {

                    if (model != null) {
                        // read model.excellentRes
                        modelExcellentRes = model.isExcellentRes();
                    }
                if((dirtyFlags & 0x2020001L) != 0) {
                    if(modelExcellentRes) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                    // read model.excellentRes ? View.VISIBLE : View.INVISIBLE
                    modelIsExcellentResViewVISIBLEInvisible = modelExcellentRes ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0x2800001L) != 0) {

                    if (model != null) {
                        // read model.intProgress
                        modelIntProgress = model.getIntProgress();
                    }
            }
            if ((dirtyFlags & 0x2000801L) != 0) {

                    if (model != null) {
                        // read model.cover
                        modelCover = model.getCover();
                    }
            }
            // weightedPoint feeds both the rating bar and its label, formatted with
            // String.valueOf. For example, 4.5f gives "4.5", and a null model gives "0.0" with a
            // rating of 0.
            if ((dirtyFlags & 0x2100001L) != 0) {

                    if (model != null) {
                        // read model.weightedPoint
                        modelWeightedPoint = model.getWeightedPoint();
                    }
                    // read String.valueOf(model.weightedPoint)
                    stringValueOfModelWeightedPoint = java.lang.String.valueOf(modelWeightedPoint);
            }
            if ((dirtyFlags & 0x2040001L) != 0) {

                    if (model != null) {
                        // read model.recommendRes
                        modelRecommendRes = model.isRecommendRes();
                    }
                if((dirtyFlags & 0x2040001L) != 0) {
                    if(modelRecommendRes) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                    // read model.recommendRes ? View.VISIBLE : View.GONE
                    modelIsRecommendResViewVISIBLEViewGONE = modelRecommendRes ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x2000011L) != 0) {

                    if (model != null) {
                        // read model.teacherRecommendTitle
                        modelTeacherRecommendTitle = model.getTeacherRecommendTitle();
                    }
            }
            if ((dirtyFlags & 0x2002001L) != 0) {

                    if (model != null) {
                        // read model.userAvatar
                        modelUserAvatar = model.getUserAvatar();
                    }
            }
            if ((dirtyFlags & 0x2000041L) != 0) {

                    if (model != null) {
                        // read model.urged
                        modelIsUrged = model.isUrged();
                    }
            }
            if ((dirtyFlags & 0x2200001L) != 0) {

                    if (model != null) {
                        // read model.progress
                        modelProgress = model.getProgress();
                    }
            }
            if ((dirtyFlags & 0x2001001L) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
            }
            if ((dirtyFlags & 0x2400001L) != 0) {

                    if (model != null) {
                        // read model.maxProgress
                        modelMaxProgress = model.getMaxProgress();
                    }
            }
            if ((dirtyFlags & 0x2000101L) != 0) {

                    if (model != null) {
                        // read model.urgedTextColor
                        modelUrgedTextColor = model.getUrgedTextColor();
                    }
            }
            // The result sets only mboundView16's visibility. The rating value itself is bound
            // separately under 0x2100001.
            if ((dirtyFlags & 0x2080001L) != 0) {

                    if (model != null) {
                        // read model.ratingBarDisplay
                        modelRatingBarDisplay = model.isRatingBarDisplay();
                    }
                if((dirtyFlags & 0x2080001L) != 0) {
                    if(modelRatingBarDisplay) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                    // read model.ratingBarDisplay ? View.VISIBLE : View.INVISIBLE
                    modelIsRatingBarDisplayViewVISIBLEInvisible = modelRatingBarDisplay ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
        }
        // View updates follow, each under the same mask as the read that produced its value. A
        // view whose bit is clear keeps what it showed before.
        if ((dirtyFlags & 0x2000009L) != 0) {

            this.mboundView1.setVisibility(modelIsShowRecommendTeacherViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2004001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, modelCreatorRealName);
        }
        if ((dirtyFlags & 0x2008001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, stringValueOfModelPlayCount);
        }
        if ((dirtyFlags & 0x2020001L) != 0) {

            this.mboundView14.setVisibility(modelIsExcellentResViewVISIBLEInvisible);
        }
        if ((dirtyFlags & 0x2040001L) != 0) {

            this.mboundView15.setVisibility(modelIsRecommendResViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2080001L) != 0) {

            this.mboundView16.setVisibility(modelIsRatingBarDisplayViewVISIBLEInvisible);
        }
        // Three views change together from a single teacherRecommend read.
        if ((dirtyFlags & 0x2000401L) != 0) {

            this.mboundView19.setVisibility(modelIsTeacherRecommendViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(modelIsTeacherRecommendViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(modelIsTeacherRecommendViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2000011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTeacherRecommendTitle);
        }
        // setMax runs before setProgress in the same pass because ProgressBar clamps progress to
        // its current max. With an old max of 100, a new max of 200 and progress 150, the reverse
        // order would store 100.
        if ((dirtyFlags & 0x2400001L) != 0) {

            this.mboundView21.setMax(modelMaxProgress);
        }
        if ((dirtyFlags & 0x2800001L) != 0) {

            this.mboundView21.setProgress(modelIntProgress);
        }
        if ((dirtyFlags & 0x3000001L) != 0) {

            this.mboundView22.setVisibility(modelValidatedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2000021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelFinshRate);
        }
        // mboundView4 takes five properties, each under its own bit: enabled from urged here, then
        // the click listener, text, text color and visibility.
        if ((dirtyFlags & 0x2000041L) != 0) {

            this.mboundView4.setEnabled(modelIsUrged);
        }
        // Only bit 25 gates the listeners, so they are attached on the first pass after
        // construction and after any invalidateAll, never on ordinary property changes. The
        // wrappers are final, so attaching them then is enough.
        if ((dirtyFlags & 0x2000000L) != 0) {

            this.mboundView4.setOnClickListener(mCallback60);
            this.mboundView7.setOnClickListener(mCallback61);
        }
        if ((dirtyFlags & 0x2000081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelUrgedStr);
        }
        // The int from getUrgedTextColor goes through BindingAdapterUtil.setTextColor. A null
        // model passes 0.
        if ((dirtyFlags & 0x2000101L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView4, modelUrgedTextColor);
        }
        if ((dirtyFlags & 0x2000201L) != 0) {

            this.mboundView4.setVisibility(modelIsShowUrgedViewVISIBLEViewGONE);
        }
        // The cover string is passed to BindingAdapterUtil.loadImage together with
        // SlpResCenterConstant.RES_IC_DEFAULT_VIDEO. With a null model the cover is null.
        if ((dirtyFlags & 0x2000801L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView8, modelCover, com.nd.slp.res.SlpResCenterConstant.RES_IC_DEFAULT_VIDEO);
        }
        if ((dirtyFlags & 0x2100001L) != 0) {

            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, modelWeightedPoint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRatingBar, stringValueOfModelWeightedPoint);
        }
        if ((dirtyFlags & 0x2010001L) != 0) {

            this.slpResIvMasterRes.setVisibility(modelIsMasterResViewVISIBLEInvisible);
        }
        if ((dirtyFlags & 0x2002001L) != 0) {

            // The slp_res_top_iv drawable is looked up through the avatar view on each avatar
            // update and passed to loadCircleImage with the avatar string.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadCircleImage(this.slpResIvUseravatar, modelUserAvatar, getDrawableFromResource(this.slpResIvUseravatar, R.drawable.slp_res_top_iv));
        }
        if ((dirtyFlags & 0x2200001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.slpResTvProgressBar, modelProgress);
        }
        if ((dirtyFlags & 0x2001001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, modelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given when the wrapper was built: 1 for mCallback60 on mboundView4, 2
        // for mCallback61 on mboundView7. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.nd.slp.res.vm.ResourceItemModel model = mModel;
                // Both fields are read at click time, so the most recently set listener and model
                // are used even if no rebind has run since.
                com.nd.slp.res.listener.ResCenterListUrgedListener urgedListener = mUrgedListener;
                // urgedListener != null
                boolean urgedListenerJavaLangObjectNull = false;
                urgedListenerJavaLangObjectNull = (urgedListener) != (null);
                // Without an urged listener the click is dropped. When one is set it gets the
                // clicked view and the model, even if the model is null.
                if (urgedListenerJavaLangObjectNull) {



                    urgedListener.onUrgedClick(callbackArg_0, model);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.nd.slp.res.vm.ResourceItemModel model = mModel;
                com.nd.slp.res.listener.ResCenterListItemListener itemListener = mItemListener;
                // itemListener != null
                boolean itemListenerJavaLangObjectNull = false;
                itemListenerJavaLangObjectNull = (itemListener) != (null);
                // The same rule holds for the row click on mboundView7. It is ignored without an
                // item listener; otherwise it is forwarded with the view and the current model,
                // which may be null.
                if (itemListenerJavaLangObjectNull) {



                    itemListener.onItemClick(callbackArg_0, model);
                }
                break;
            }
        }
    }
    // dirty flag: bit 0 model, bit 1 itemListener, bit 2 urgedListener,
    // bits 3-24 model properties, bit 25 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
