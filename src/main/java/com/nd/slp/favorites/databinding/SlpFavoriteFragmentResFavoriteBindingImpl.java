/*
 * Binds a resource-favorites layout to a ResourceFavoriteModel, a CommonLoadingState and a
 * ResourceFavoriteFragment through AndroidX data binding. Setters and observable change callbacks
 * set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those
 * bits, rereads only the model properties whose bits are set, and pushes them into text,
 * visibility, checked state, colors, drawables and the refresh layout. Eight views send clicks
 * through OnClickListener instances carrying ids 1 to 8, which _internalCallbackOnClick routes to
 * the fragment held at click time. The constructor's invalidateAll sets a full-rebind bit, so the
 * first pass applies every view and also attaches the radio tags and most click listeners.
 */
package com.nd.slp.favorites.databinding;

import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.fragment.ResourceFavoriteFragment;
import com.nd.slp.favorites.vm.ResourceFavoriteModel;

/**
 * Implements the callback Listener so that the eight shared OnClickListener objects can call back
 * into _internalCallbackOnClick with their own id.
 */
public class SlpFavoriteFragmentResFavoriteBindingImpl extends SlpFavoriteFragmentResFavoriteBinding implements com.nd.slp.favorites.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives views that have ids but no binding expressions fixed slots 23 to 28 in the
        // bindings array, so mapBindings can place them; every slot must stay below the array size
        // of 29 passed in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nd.slp.favorites.R.id.search_view_stub, 23);
        sViewsWithIds.put(com.nd.slp.favorites.R.id.myRecyclerViewExt, 24);
        sViewsWithIds.put(com.nd.slp.favorites.R.id.state_view_stub, 25);
        sViewsWithIds.put(com.nd.slp.favorites.R.id.favorite_filter_category_radio_group, 26);
        sViewsWithIds.put(com.nd.slp.favorites.R.id.favorite_filter_course_root_layout, 27);
        sViewsWithIds.put(com.nd.slp.favorites.R.id.favorite_filter_course_layout, 28);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.TextView courseLabelView;
    @Nullable
    private final android.widget.TextView selectedCountView;
    @NonNull
    private final android.widget.TextView batchDeleteView;
    @NonNull
    private final android.widget.LinearLayout filterContainer;
    @NonNull
    private final android.widget.TextView totalLabelView;
    @NonNull
    private final android.widget.TextView filterResetView;
    @NonNull
    private final android.widget.TextView filterConfirmView;
    @NonNull
    private final android.view.View filterCancelView;
    @NonNull
    private final android.widget.TextView emptyResultView;
    @NonNull
    private final android.widget.TextView editCompleteView;
    @NonNull
    private final android.widget.TextView filterView;
    @NonNull
    private final android.widget.LinearLayout nonEditContainer;
    @NonNull
    private final android.widget.LinearLayout selectAllView;
    @NonNull
    private final android.widget.ImageView selectIconView;

    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener editModeClick;
    @Nullable
    private final android.view.View.OnClickListener filterCancelClick;
    @Nullable
    private final android.view.View.OnClickListener selectAllClick;
    @Nullable
    private final android.view.View.OnClickListener batchDeleteClick;
    @Nullable
    private final android.view.View.OnClickListener filterResetClick;
    @Nullable
    private final android.view.View.OnClickListener editCompleteClick;
    @Nullable
    private final android.view.View.OnClickListener filterConfirmClick;
    @Nullable
    private final android.view.View.OnClickListener filterClick;
    // bits 0-2: model, loadingState, fragment; bits 3-13: model properties; bit 14: full rebind
    private long mDirtyFlags = -1L;

    public SlpFavoriteFragmentResFavoriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 29-slot array: slots 0 to 22 come from
        // tagged views, and slots 23 to 28 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private SlpFavoriteFragmentResFavoriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class how many observable slots this binding uses. Slot 0 holds the
        // model and slot 1 holds the loading state, matching the updateRegistration calls and the
        // onFieldChange cases.
        super(bindingComponent, root, 2
            , (android.widget.RadioGroup) bindings[26]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.TableLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[24]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[23])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[25])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            );
        // Clearing the tags removes the markers that were needed only to locate these views; the
        // radio buttons get new tags during the first full-rebind pass.
        this.favoriteFilterCategoryRadioGroup2.setTag(null);
        this.filterCenterOriginRadioAll.setTag(null);
        this.filterCenterOriginRadioPhysical.setTag(null);
        this.filterCenterOriginRadioPsychology.setTag(null);
        this.filterCenterOriginRadioRecommend.setTag(null);
        this.filterCenterOriginRadioTeacher.setTag(null);
        this.filterCenterOriginSpecial.setTag(null);
        // Slot 0 is the layout root; the remaining slots up to 22 are views that carry binding
        // expressions.
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.courseLabelView = (android.widget.TextView) bindings[1];
        this.courseLabelView.setTag(null);
        this.selectedCountView = (android.widget.TextView) bindings[10];
        this.selectedCountView.setTag(null);
        this.batchDeleteView = (android.widget.TextView) bindings[11];
        this.batchDeleteView.setTag(null);
        this.filterContainer = (android.widget.LinearLayout) bindings[12];
        this.filterContainer.setTag(null);
        this.totalLabelView = (android.widget.TextView) bindings[2];
        this.totalLabelView.setTag(null);
        this.filterResetView = (android.widget.TextView) bindings[20];
        this.filterResetView.setTag(null);
        this.filterConfirmView = (android.widget.TextView) bindings[21];
        this.filterConfirmView.setTag(null);
        this.filterCancelView = (android.view.View) bindings[22];
        this.filterCancelView.setTag(null);
        this.emptyResultView = (android.widget.TextView) bindings[3];
        this.emptyResultView.setTag(null);
        this.editCompleteView = (android.widget.TextView) bindings[4];
        this.editCompleteView.setTag(null);
        this.filterView = (android.widget.TextView) bindings[5];
        this.filterView.setTag(null);
        this.nonEditContainer = (android.widget.LinearLayout) bindings[7];
        this.nonEditContainer.setTag(null);
        this.selectAllView = (android.widget.LinearLayout) bindings[8];
        this.selectAllView.setTag(null);
        this.selectIconView = (android.widget.ImageView) bindings[9];
        this.selectIconView.setTag(null);
        // Each stub proxy needs the containing binding so that the stub's own binding can be
        // attached and rebound through this one once it is inflated.
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        editModeClick = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 1);
        filterCancelClick = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 8);
        selectAllClick = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 4);
        batchDeleteClick = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 5);
        filterResetClick = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 6);
        editCompleteClick = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 2);
        filterConfirmClick = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 7);
        filterClick = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty so that the first executeBindings applies every view, tag and
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4000 is part of every mask tested in
                // executeBindings, so this bit alone forces every block to run and any lower bits
                // add nothing.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts, including the fragment bit 0x4, even though no bind block
            // reads that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller knows nothing was
        // stored.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((ResourceFavoriteModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((ResourceFavoriteFragment) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((CommonLoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ResourceFavoriteModel Model) {
        // Registering slot 0 before storing the field moves the observer from the old model to the
        // new one, so later property changes on the new model reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        // Uses the same lock that executeBindings takes to copy and clear the flags, so a bit set
        // here is never lost between that copy and that clear.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // requestRebind schedules a pass rather than running one, so several setters called in a
        // row are applied together.
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable ResourceFavoriteFragment Fragment) {
        // The fragment is not registered for changes, and its bit 0x4 is in no executeBindings
        // mask, because the fragment is read only when a click arrives.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(@Nullable CommonLoadingState LoadingState) {
        // Slot 1 routes change notifications from the loading state to onChangeLoadingState.
        updateRegistration(1, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ResourceFavoriteModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
        }
        return false;
    }
    /**
     * Gives each listed model property its own bit, from 0x8 to 0x2000, while BR._all sets the
     * whole-model bit 0x1. Returning true asks the base class for a rebind; returning false for an
     * unlisted property leaves the views untouched.
     */
    private boolean onChangeModel(ResourceFavoriteModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.courseLabel) {
            synchronized(this) {
                    // Example: a courseLabel change sets 0x8. In executeBindings, 0x8 & 0x4009 is
                    // nonzero, so the course label text is reread and set. But 0x8 & 0x4801 is
                    // zero, so the radio checks stay as they are.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.emptyResult) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.totalLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.editMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.selectedAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.selectedCountLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.selectedCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.showFilter) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.filterCategory) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.tchsOrStus) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.teacher) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        // Only a whole-object notification sets bit 0x2; any other field id returns false and
        // causes no rebind of the refresh layout.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means that a change signalled while views are being
        // updated sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or the loading state is null:
        // null texts, false flags and a count of 0.
        Spanned model_SelectedCountLabel = null;
        java.lang.String filterCategoryModel = null;
        java.lang.String courseLabelModel = null;
        java.lang.String totalLabelModel = null;
        int modelSelectedCount = 0;
        boolean modelEditMode = false;
        boolean modelSelectedAll = false;
        boolean modelIsEmptyResult = false;
        boolean modelIsTeacher = false;
        boolean modelCategory_PSYCHOLOGY = false;
        java.lang.String modelTchsOrStus = null;
        boolean modelCategory_not_course = false;
        boolean modelCategory_course = false;
        boolean modelCategory = false;
        boolean specialCount0ModelFilterCatego = false;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;
        boolean modelCategory_SPECIS = false;
        boolean modelCategory_PHYSICALPADDING = false;
        boolean modelIsShowFilter = false;

        ResourceFavoriteModel model = mModel;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;

        // 0x7ff9 covers bit 0 and bits 3 to 14, that is the model, its properties and the full
        // rebind. A change to only the loading state (0x2) therefore skips every model read.
        if ((dirtyFlags & 0x7ff9L) != 0) {


            // Each mask below is 0x4000 | 0x1 | the property's own bit, so a property is reread on
            // a full rebind, when a new model is set, or when that property alone changes.
            if (((dirtyFlags & 0x4101L) != 0)) {

                    if (model != null) {
                        // read model.selectedCountLabel
                        model_SelectedCountLabel = model.getSelectedCountLabel();
                    }
            }
            if (((dirtyFlags & 0x4801L) != 0)) {

                    if (model != null) {
                        // read model.filterCategory
                        filterCategoryModel = model.getFilterCategory();
                    }


                    // Each comparison is exact, trailing spaces included, and uses the same
                    // strings that the full-rebind block sets as radio button tags. When the
                    // category is null, or matches none of these strings, every flag stays false
                    // and no button is checked.
                    if (filterCategoryModel != null) {
                        // read model.getFilterCategory().equals("PSYCHOLOGY ")
                        modelCategory_PSYCHOLOGY = filterCategoryModel.equals("PSYCHOLOGY ");
                        // read model.getFilterCategory().equals("not_course")
                        modelCategory_not_course = filterCategoryModel.equals("not_course");
                        // read model.getFilterCategory().equals("course")
                        modelCategory_course = filterCategoryModel.equals("course");
                        // read model.getFilterCategory().equals("")
                        modelCategory = filterCategoryModel.equals("");
                        // read model.getFilterCategory().equals("SPECIS")
                        modelCategory_SPECIS = filterCategoryModel.equals("SPECIS");
                        // read model.getFilterCategory().equals("PHYSICAL  ")
                        modelCategory_PHYSICALPADDING = filterCategoryModel.equals("PHYSICAL  ");
                    }
            }
            if (((dirtyFlags & 0x4009L) != 0)) {

                    if (model != null) {
                        // read model.courseLabel
                        courseLabelModel = model.getCourseLabel();
                    }
            }
            if (((dirtyFlags & 0x4401L) != 0)) {

                    if (model != null) {
                        // read model.showFilter
                        modelIsShowFilter = model.isShowFilter();
                    }

                // Bits from 0x8000 upward are set only on the local copy, to record which branch
                // of a condition was taken; they are never written back to mDirtyFlags.
                if((dirtyFlags & 0x4401L) != 0) {
                    if(modelIsShowFilter) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }
            if (((dirtyFlags & 0x4021L) != 0)) {

                    if (model != null) {
                        // read model.totalLabel
                        totalLabelModel = model.getTotalLabel();
                    }
            }
            if (((dirtyFlags & 0x5001L) != 0)) {

                    if (model != null) {
                        // read model.tchsOrStus
                        modelTchsOrStus = model.getTchsOrStus();
                    }
            }
            if (((dirtyFlags & 0x6001L) != 0)) {

                    if (model != null) {
                        // read model.teacher
                        modelIsTeacher = model.isTeacher();
                    }
                // Example: isTeacher() returning true sets 0x100000 here, and later both the
                // second category group and the psychology radio become GONE.
                if((dirtyFlags & 0x6001L) != 0) {
                    if(modelIsTeacher) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            if (((dirtyFlags & 0x4201L) != 0)) {

                    if (model != null) {
                        // read model.selectedCount
                        modelSelectedCount = model.getSelectedCount();
                    }


                    // read model.selectedCount == 0
                    specialCount0ModelFilterCatego = (modelSelectedCount) == (0);
                if((dirtyFlags & 0x4201L) != 0) {
                    if(specialCount0ModelFilterCatego) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if (((dirtyFlags & 0x4011L) != 0)) {

                    if (model != null) {
                        // read model.emptyResult
                        modelIsEmptyResult = model.isEmptyResult();
                    }
                // One emptyResult value drives three outputs later: two text colors and whether
                // the empty-result view is clickable.
                if((dirtyFlags & 0x4011L) != 0) {
                    if(modelIsEmptyResult) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                }
            }
            if (((dirtyFlags & 0x4041L) != 0)) {

                    if (model != null) {
                        // read model.editMode
                        modelEditMode = model.isEditMode();
                    }
                if((dirtyFlags & 0x4041L) != 0) {
                    if(modelEditMode) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
            }
            if (((dirtyFlags & 0x4081L) != 0)) {

                    if (model != null) {
                        // read model.selectedAll
                        modelSelectedAll = model.isSelectedAll();
                    }
                if((dirtyFlags & 0x4081L) != 0) {
                    if(modelSelectedAll) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
        }
        // The loading state is read outside the model block because its bit 0x2 is not in the mask
        // 0x7ff9.
        if ((dirtyFlags & 0x4002L) != 0) {

                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // A null model counts as not a teacher, so both views stay visible until a model says
            // otherwise.
            this.favoriteFilterCategoryRadioGroup2.setVisibility((modelIsTeacher) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            this.filterCenterOriginRadioPsychology.setVisibility((modelIsTeacher) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Only a full rebind reaches this block, so the radio tags and seven click listeners are
        // set once after invalidateAll and not on ordinary property changes; editModeClick is
        // attached separately below.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.filterCenterOriginRadioAll.setTag(("".toString()));
            this.filterCenterOriginRadioPhysical.setTag(("PHYSICAL  ".toString()));
            this.filterCenterOriginRadioPsychology.setTag(("PSYCHOLOGY ".toString()));
            this.filterCenterOriginRadioRecommend.setTag(("not_course".toString()));
            this.filterCenterOriginRadioTeacher.setTag(("course".toString()));
            this.filterCenterOriginSpecial.setTag(("SPECIS".toString()));
            this.batchDeleteView.setOnClickListener(batchDeleteClick);
            this.filterResetView.setOnClickListener(filterResetClick);
            this.filterConfirmView.setOnClickListener(filterConfirmClick);
            this.filterCancelView.setOnClickListener(filterCancelClick);
            this.editCompleteView.setOnClickListener(editCompleteClick);
            this.filterView.setOnClickListener(filterClick);
            this.selectAllView.setOnClickListener(selectAllClick);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            // Every button gets an explicit value, unchecked ones included, so that when the
            // category moves from one string to another the old button is cleared as the new one
            // is checked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterOriginRadioAll, modelCategory);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterOriginRadioPhysical, modelCategory_PHYSICALPADDING);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterOriginRadioPsychology, modelCategory_PSYCHOLOGY);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterOriginRadioRecommend, modelCategory_not_course);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterOriginRadioTeacher, modelCategory_course);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterOriginSpecial, modelCategory_SPECIS);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            // The recommend radio takes its text from tchsOrStus, under its own bit 0x1000,
            // independently of its checked state.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterCenterOriginRadioRecommend, modelTchsOrStus);
        }
        if ((dirtyFlags & 0x4009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseLabelView, courseLabelModel);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            // Both views switch between the same two colors depending on emptyResult, and each
            // color is resolved against that view.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.courseLabelView, (modelIsEmptyResult) ? (getColorFromResource(courseLabelView, R.color.slp_sdk_normal_text)) : (getColorFromResource(courseLabelView, R.color.slp_def_text)));
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.emptyResultView, (modelIsEmptyResult) ? (getColorFromResource(emptyResultView, R.color.slp_sdk_normal_text)) : (getColorFromResource(emptyResultView, R.color.slp_def_text)));
            // The empty-result view gets editModeClick (id 1). Its clickable state is the inverse
            // of emptyResult, so while the result is empty the view is set not clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.emptyResultView, editModeClick, !modelIsEmptyResult);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedCountView, model_SelectedCountLabel);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            this.batchDeleteView.setEnabled(!specialCount0ModelFilterCatego);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            // The filter container takes no space while showFilter is false.
            this.filterContainer.setVisibility((modelIsShowFilter) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalLabelView, totalLabelModel);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            // When editMode is true, emptyResultView hides and editCompleteView and
            // nonEditContainer show; when it is false, the reverse holds.
            this.emptyResultView.setVisibility((modelEditMode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            this.editCompleteView.setVisibility((modelEditMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            this.nonEditContainer.setVisibility((modelEditMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            // The select-all icon swaps between two drawables depending on selectedAll; a null
            // model shows the unselected one.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.selectIconView, (modelSelectedAll) ? (getDrawableFromResource(selectIconView, R.drawable.slp_favorite_ic_btn_selected)) : (getDrawableFromResource(selectIconView, R.drawable.slp_fav_ic_btn_select_normal)));
        }
        if ((dirtyFlags & 0x4002L) != 0) {

            // loadingStateState stays null when no loading state is set, and that null is passed
            // on to setRefreshLayoutState.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
            // These checks run on every pass regardless of the dirty bits. A stub that is not yet
            // inflated has no binding and is skipped; once inflated, its pending bindings run in
            // the same pass as this one.
            if (this.searchViewStub.getBinding() != null) {
                executeBindingsOn(this.searchViewStub.getBinding());
            }
            if (this.stateViewStub.getBinding() != null) {
                executeBindingsOn(this.stateViewStub.getBinding());
            }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.nd.slp.favorites.fragment.ResourceFavoriteFragment fragment = mFragment;



        // The fragment is copied into a local and checked once. A click that arrives with no
        // fragment set is dropped silently, and a setFragment call made during the click cannot
        // null the reference partway through.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            // The ids come from the constructor: 1 edit mode (on the empty-result view), 2 edit
            // complete, 3 filter, 4 select all, 5 batch delete, 6 filter reset, 7 filter confirm,
            // 8 filter cancel. Any other id does nothing.
            switch(sourceId) {
                case 1: {
                    fragment.onClickEditMode(callbackArg_0);
                    break;
                }
                case 2: {
                    fragment.onClickEditComplete(callbackArg_0);
                    break;
                }
                case 3: {
                    fragment.onClickFilter(callbackArg_0);
                    break;
                }
                case 4: {
                    fragment.onClickSelectAll(callbackArg_0);
                    break;
                }
                case 5: {
                    fragment.onClickBatchDelete(callbackArg_0);
                    break;
                }
                case 6: {
                    fragment.onClickFilterReset(callbackArg_0);
                    break;
                }
                case 7: {
                    fragment.onClickFilterConfirm(callbackArg_0);
                    break;
                }
                case 8: {
                    fragment.onClickFilterCancel(callbackArg_0);
                    break;
                }
            }
        }
    }
}
