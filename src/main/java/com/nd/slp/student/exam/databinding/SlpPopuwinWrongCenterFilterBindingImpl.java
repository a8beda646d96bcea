/*
 * Binds a filter layout to a WrongCenterDetailVM. Three FlowLayouts are filled from the view
 * model's observable code lists, two text views show knowledge and quota names derived from its
 * conditions, and two delete icons follow two observable booleans. Observable changes arrive
 * through onFieldChange, which sets one bit in mDirtyFlags per watched slot. executeBindings then
 * takes and clears those bits under the lock and refreshes only the views whose masks match.
 * Clicks and long clicks go through callback objects that carry a numeric source id back into
 * _internalCallbackOnClick or _internalCallbackOnLongClick, which forward to the view model or to
 * its fragment.
 */
package com.nd.slp.student.exam.databinding;

import android.view.View;

import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.R;

/**
 * Acts as the listener for every click and long-click callback object it creates, so each event
 * comes back here tagged with the source id given at construction.
 */
public class SlpPopuwinWrongCenterFilterBindingImpl extends SlpPopuwinWrongCenterFilterBinding implements com.nd.slp.student.exam.generated.callback.OnClickListener.Listener, com.nd.slp.student.exam.generated.callback.OnLongClickListener.Listener {

    /**
     * Both tables are null, so there are no included layouts and no views are looked up by id;
     * mapBindings finds the 13 views through their binding tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Filled by executeBindings, all with the same item layout: mboundView1 from wrongTexts,
     * mboundView2 from questionTypes, and mboundView9 from timeTypes.
     */
    private final com.wefika.flowlayout.FlowLayout mboundView1;
    private final com.wefika.flowlayout.FlowLayout mboundView2;
    /**
     * Knowledge delete icon: VISIBLE or INVISIBLE per showDeleteKnowledgeIcon, and a click calls
     * onClickFilterKnowledgeDeleteIcon.
     */
    private final android.widget.ImageView mboundView4;
    /**
     * VISIBLE when isShowKnowledgeQuota(conditions) is true, otherwise GONE.
     */
    private final android.widget.LinearLayout mboundView5;
    /**
     * Quota delete icon, shown per showDeleteQuotaIcon; a click calls
     * onClickFilterQuotaDeleteIcon.
     */
    private final android.widget.ImageView mboundView7;
    /**
     * A click is passed, with the clicked view, to the fragment's
     * onClickFilterKnowledgeRightArrow.
     */
    private final android.widget.ImageView mboundView8;
    private final com.wefika.flowlayout.FlowLayout mboundView9;
    /**
     * A click calls onClickFilterReset; mboundView12 below calls the fragment's
     * onClickFilterCancel.
     */
    private final android.widget.TextView mboundView10;
    private final android.view.View mboundView12;
    // listeners
    private final android.view.View.OnClickListener mCallback14;
    /**
     * The number in a callback's name is not its source id: mCallback8 carries id 1, mCallback9 id
     * 2, and so on up to mCallback17 with id 10, as set in the constructor.
     */
    private final android.view.View.OnLongClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnLongClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback9;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills a 13-slot array with the views found by tag, indexed by the number in each
     * tag; the private constructor then takes its entries.
     */
    public SlpPopuwinWrongCenterFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 7 as the count of observable slots, matching cases 0 to 6 in onFieldChange, and hands
     * the three TextViews at indices 3, 6 and 11 to the base class.
     */
    private SlpPopuwinWrongCenterFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        // Each mapped view has its binding tag cleared once it is held in a field.
        this.filterCenterKnowledgeName.setTag(null);
        this.filterCenterQuotaName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.wefika.flowlayout.FlowLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (com.wefika.flowlayout.FlowLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.wefika.flowlayout.FlowLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.textView.setTag(null);
        // Tags the root view so this binding can later be found from it.
        setRootTag(root);
        // Each callback wraps this binding with a fixed source id. They are built before
        // invalidateAll so that the first executeBindings pass can attach them.
        mCallback14 = new com.nd.slp.student.exam.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.nd.slp.student.exam.generated.callback.OnLongClickListener(this, 1);
        mCallback16 = new com.nd.slp.student.exam.generated.callback.OnClickListener(this, 9);
        mCallback11 = new com.nd.slp.student.exam.generated.callback.OnLongClickListener(this, 4);
        mCallback13 = new com.nd.slp.student.exam.generated.callback.OnClickListener(this, 6);
        mCallback15 = new com.nd.slp.student.exam.generated.callback.OnClickListener(this, 8);
        mCallback10 = new com.nd.slp.student.exam.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.nd.slp.student.exam.generated.callback.OnClickListener(this, 5);
        mCallback17 = new com.nd.slp.student.exam.generated.callback.OnClickListener(this, 10);
        mCallback9 = new com.nd.slp.student.exam.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Sets only bit 0x80, replacing the all-ones starting value. Every mask tested in
     * executeBindings includes 0x80, so this still recomputes all values and attaches the
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including the time between invalidateAll and the next
     * executeBindings.
     */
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
     * Accepts only BR.viewModel and returns false for any other id. A value that is not a
     * WrongCenterDetailVM fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.student.exam.vm.WrongCenterDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new view model in slot 5 before storing it, so its own change notifications
     * reach onChangeViewModel. It then marks bit 0x20, which falls in every view-model-dependent
     * mask, and requests a rebind.
     */
    @Override
    public void setViewModel(com.nd.slp.student.exam.vm.WrongCenterDetailVM ViewModel) {
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot to bit map: 0 questionTypes 0x1, 1 wrongTexts 0x2, 2 timeTypes 0x4, 3 conditions 0x8, 4
     * showDeleteKnowledgeIcon 0x10, 5 the view model 0x20, 6 showDeleteQuotaIcon 0x40. An unknown
     * slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuestionTypes((androidx.databinding.ObservableList<com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean>) object, fieldId);
            case 1 :
                return onChangeViewModelWrongTexts((androidx.databinding.ObservableList<com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean>) object, fieldId);
            case 2 :
                return onChangeViewModelTimeTypes((androidx.databinding.ObservableList<com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean>) object, fieldId);
            case 3 :
                return onChangeViewModelConditions((androidx.databinding.ObservableField<com.nd.slp.exam.base.bean.FilterConditions>) object, fieldId);
            case 4 :
                return onChangeViewModelShowDeleteKnowledgeIcon((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModel((com.nd.slp.student.exam.vm.WrongCenterDetailVM) object, fieldId);
            case 6 :
                return onChangeViewModelShowDeleteQuotaIcon((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification sets the bit and returns true; any other field id returns false
     * and leaves the flags unchanged. The handlers below follow the same rule, each for its own
     * bit.
     */
    private boolean onChangeViewModelQuestionTypes(androidx.databinding.ObservableList<com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean> ViewModelQuestionTypes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWrongTexts(androidx.databinding.ObservableList<com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean> ViewModelWrongTexts, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimeTypes(androidx.databinding.ObservableList<com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean> ViewModelTimeTypes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConditions(androidx.databinding.ObservableField<com.nd.slp.exam.base.bean.FilterConditions> ViewModelConditions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDeleteKnowledgeIcon(androidx.databinding.ObservableBoolean ViewModelShowDeleteKnowledgeIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is also set by setViewModel, so replacing the view model and a whole-object change
     * on it refresh the same views.
     */
    private boolean onChangeViewModel(com.nd.slp.student.exam.vm.WrongCenterDetailVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDeleteQuotaIcon(androidx.databinding.ObservableBoolean ViewModelShowDeleteQuotaIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, then works only from the copy. Changes that
     * arrive during the pass set fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelKnowledgeName = null;
        androidx.databinding.ObservableField<com.nd.slp.exam.base.bean.FilterConditions> viewModelConditions = null;
        int viewModelFlowItemBRId = 0;
        androidx.databinding.ObservableList<com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean> viewModelQuestionTypes = null;
        androidx.databinding.ObservableList<com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean> viewModelWrongTexts = null;
        androidx.databinding.ObservableList<com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean> viewModelTimeTypes = null;
        int viewModelSdkBRId = 0;
        java.lang.String viewModelQuotaNameDetermineQuotaNameViewModelConditions = null;
        androidx.databinding.ObservableBoolean viewModelShowDeleteQuotaIcon = null;
        int viewModelVisibilityConvertKnowledgeLayoutVisibile8ViewGONEViewVISIBLE = 0;
        int viewModelVisibilityConvertShowDeleteQuotaIcon4ViewINTVISIBLEViewVISIBLE = 0;
        boolean viewModelShowDeleteKnowledgeIconGet = false;
        boolean viewModelShowKnowledgeQuota = false;
        int viewModelDpToPix75 = 0;
        androidx.databinding.ObservableBoolean viewModelShowDeleteKnowledgeIcon = null;
        boolean viewModelShowDeleteQuotaIconGet = false;
        int viewModelVisibilityConvertShowDeleteKnowledgeIcon4ViewINTVISIBLEViewVISIBLE = 0;
        int filterItemLayout = 0;
        // mViewModel is read once, so every value in this pass comes from the same view model,
        // which may be null.
        com.nd.slp.student.exam.vm.WrongCenterDetailVM viewModel = mViewModel;

        // All three flow layouts need the item layout, so mask 0xa7 covers the list bits 0x1, 0x2
        // and 0x4 plus 0x20 and 0x80.
        if ((dirtyFlags & 0xa7L) != 0) {
            filterItemLayout = R.layout.slp_exam_wrong_center_filter_item;
        }
        // 0xff covers bits 0x1 through 0x80, so this block runs whenever any tracked change is
        // pending.
        if ((dirtyFlags & 0xffL) != 0) {

            // Mask 0xa1 is the list's own bit 0x1 plus 0x20 and 0x80. Re-registering slot 0 moves
            // the listener to the current list, or to none when the view model is null.
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.questionTypes
                    viewModelQuestionTypes = viewModel.questionTypes;
                }
                updateRegistration(0, viewModelQuestionTypes);
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.wrongTexts
                    viewModelWrongTexts = viewModel.wrongTexts;
                }
                updateRegistration(1, viewModelWrongTexts);
            }
            // The item BR id, the view-model BR id and dpToPix(75) are shared by the three flow
            // layouts; with a null view model they stay 0.
            if ((dirtyFlags & 0xa7L) != 0) {
                if (viewModel != null) {
                    viewModelFlowItemBRId = viewModel.flowItemBRId;
                    viewModelDpToPix75 = viewModel.dpToPix(75);
                    viewModelSdkBRId = viewModel.viewModelBRId;
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.timeTypes
                    viewModelTimeTypes = viewModel.timeTypes;
                }
                updateRegistration(2, viewModelTimeTypes);
            }
            // Example: if only conditions fire, the flags are 0x8. Since 0x8 & 0xa8 is non-zero,
            // the names and the mboundView5 visibility are recomputed. Since 0x8 & 0xa7 is zero,
            // the flow layouts are left alone.
            if ((dirtyFlags & 0xa8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.conditions
                    viewModelConditions = viewModel.conditions;
                }
                updateRegistration(3, viewModelConditions);
                if (viewModel != null) {
                    viewModelShowKnowledgeQuota = viewModel.isShowKnowledgeQuota(viewModelConditions);
                    viewModelKnowledgeName = viewModel.showKnowledgeName(viewModelConditions);
                    viewModelQuotaNameDetermineQuotaNameViewModelConditions = viewModel.getQuotaBizCode(viewModelConditions);
                }
                if (viewModelShowKnowledgeQuota) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                // A null view model leaves the flag false, so mboundView5 becomes GONE.
                viewModelVisibilityConvertKnowledgeLayoutVisibile8ViewGONEViewVISIBLE = (viewModelShowKnowledgeQuota) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // A null view model or a null ObservableBoolean leaves the value false, which yields
            // INVISIBLE. Unlike GONE, INVISIBLE lets the icon keep its space in the layout.
            if ((dirtyFlags & 0xb0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showDeleteKnowledgeIcon
                    viewModelShowDeleteKnowledgeIcon = viewModel.showDeleteKnowledgeIcon;
                }
                updateRegistration(4, viewModelShowDeleteKnowledgeIcon);
                if (viewModelShowDeleteKnowledgeIcon != null) {
                    // read viewModel.showDeleteKnowledgeIcon.get()
                    viewModelShowDeleteKnowledgeIconGet = viewModelShowDeleteKnowledgeIcon.get();
                }
                if(viewModelShowDeleteKnowledgeIconGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                // read viewModel.showDeleteKnowledgeIcon.get() ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                viewModelVisibilityConvertShowDeleteKnowledgeIcon4ViewINTVISIBLEViewVISIBLE = (viewModelShowDeleteKnowledgeIconGet) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            // Mask 0xe0 pairs the quota icon's bit 0x40 with 0x20 and 0x80, with the same null
            // handling as the knowledge icon above.
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showDeleteQuotaIcon
                    viewModelShowDeleteQuotaIcon = viewModel.showDeleteQuotaIcon;
                }
                updateRegistration(6, viewModelShowDeleteQuotaIcon);
                if (viewModelShowDeleteQuotaIcon != null) {
                    // read viewModel.showDeleteQuotaIcon.get()
                    viewModelShowDeleteQuotaIconGet = viewModelShowDeleteQuotaIcon.get();
                }
                if(viewModelShowDeleteQuotaIconGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // read viewModel.showDeleteQuotaIcon.get() ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                viewModelVisibilityConvertShowDeleteQuotaIcon4ViewINTVISIBLEViewVISIBLE = (viewModelShowDeleteQuotaIconGet) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
        }
        // Listeners are set only on the full-invalidation bit. They read mViewModel at click time,
        // so replacing the view model needs no re-attachment.
        if ((dirtyFlags & 0x80L) != 0) {
            this.filterCenterKnowledgeName.setOnLongClickListener(mCallback8);
            this.filterCenterKnowledgeName.setOnClickListener(mCallback9);
            this.filterCenterQuotaName.setOnLongClickListener(mCallback11);
            this.filterCenterQuotaName.setOnClickListener(mCallback12);
            this.mboundView10.setOnClickListener(mCallback15);
            this.mboundView12.setOnClickListener(mCallback17);
            this.mboundView4.setOnClickListener(mCallback10);
            this.mboundView7.setOnClickListener(mCallback13);
            this.mboundView8.setOnClickListener(mCallback14);
            this.textView.setOnClickListener(mCallback16);
        }
        // Shares mask 0xa8 with the block that computed these values, so the views are written
        // only when those values were recomputed.
        if ((dirtyFlags & 0xa8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterCenterKnowledgeName, viewModelKnowledgeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterCenterQuotaName, viewModelQuotaNameDetermineQuotaNameViewModelConditions);
            this.mboundView5.setVisibility(viewModelVisibilityConvertKnowledgeLayoutVisibile8ViewGONEViewVISIBLE);
        }
        // Each flow layout is rebuilt from its own list, using the shared layout, ids and 75-dp
        // value computed under mask 0xa7.
        if ((dirtyFlags & 0xa2L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setFlowViewItem(this.mboundView1, viewModelWrongTexts, filterItemLayout, viewModelFlowItemBRId, viewModelSdkBRId, viewModel, viewModelDpToPix75);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setFlowViewItem(this.mboundView2, viewModelQuestionTypes, filterItemLayout, viewModelFlowItemBRId, viewModelSdkBRId, viewModel, viewModelDpToPix75);
        }
        // Visibility values here and below are written only under the same mask that computed
        // them.
        if ((dirtyFlags & 0xb0L) != 0) {
            this.mboundView4.setVisibility(viewModelVisibilityConvertShowDeleteKnowledgeIcon4ViewINTVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.mboundView7.setVisibility(viewModelVisibilityConvertShowDeleteQuotaIcon4ViewINTVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setFlowViewItem(this.mboundView9, viewModelTimeTypes, filterItemLayout, viewModelFlowItemBRId, viewModelSdkBRId, viewModel, viewModelDpToPix75);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 and 4 come from mCallback8 on the knowledge name and mCallback11 on the
        // quota name. The view model's return value decides whether the long click counts as
        // handled; a null view model or any other id yields false.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel.onKnowledgeLongClick()
                boolean viewModelOnKnowledgeLongClick = false;
                // viewModel
                com.nd.slp.student.exam.vm.WrongCenterDetailVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelOnKnowledgeLongClick = viewModel.onKnowledgeLongClick();
                }
                return viewModelOnKnowledgeLongClick;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel.onQuotaLongClick()
                boolean viewModelOnQuotaLongClick = false;
                // viewModel
                com.nd.slp.student.exam.vm.WrongCenterDetailVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelOnQuotaLongClick = viewModel.onQuotaLongClick();
                }
                return viewModelOnQuotaLongClick;
            }
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Clicking the knowledge name (id 2) hides its delete icon; id 5 below does the same
            // for the quota name.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.nd.slp.student.exam.vm.WrongCenterDetailVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setIsShowDeleteKnowledgeIcon(false);
                }
                break;
            }
            // Id 3 comes from the knowledge delete icon mboundView4, and id 6 below from the quota
            // delete icon mboundView7.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.nd.slp.student.exam.vm.WrongCenterDetailVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickFilterKnowledgeDeleteIcon();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.nd.slp.student.exam.vm.WrongCenterDetailVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setIsShowDeleteQuotaIcon(false);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.nd.slp.student.exam.vm.WrongCenterDetailVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickFilterQuotaDeleteIcon();
                }
                break;
            }
            // Ids 7 and 10 reach the fragment returned by getView(). Nothing runs if either the
            // view model or that fragment is null.
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.nd.slp.student.exam.vm.WrongCenterDetailVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getView()
                com.nd.slp.student.exam.fragment.WrongCenterDetailFragment viewModelView = null;
                // viewModel.getView() != null
                boolean viewModelViewJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelView = viewModel.getView();

                    viewModelViewJavaLangObjectNull = (viewModelView) != (null);
                    if (viewModelViewJavaLangObjectNull) {

                        viewModelView.onClickFilterKnowledgeRightArrow(callbackArg_0);
                    }
                }
                break;
            }
            // Id 8 comes from mboundView10 and id 9 from textView.
            case 8: {
                // localize variables for thread safety
                // viewModel
                com.nd.slp.student.exam.vm.WrongCenterDetailVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickFilterReset();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel
                com.nd.slp.student.exam.vm.WrongCenterDetailVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickFilterConfirm();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel
                com.nd.slp.student.exam.vm.WrongCenterDetailVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getView()
                com.nd.slp.student.exam.fragment.WrongCenterDetailFragment viewModelView = null;
                // viewModel.getView() != null
                boolean viewModelViewJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelView = viewModel.getView();

                    viewModelViewJavaLangObjectNull = (viewModelView) != (null);
                    if (viewModelViewJavaLangObjectNull) {

                        viewModelView.onClickFilterCancel();
                    }
                }
                break;
            }
        }
    }
}
