/*
 * Binds the views of a resource detail screen to a ResourceDetailModel and routes their clicks to
 * a ResourceDetailActivity. The setters and the model's property-change callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, reads
 * only the model getters whose bits are set, and pushes text, drawables, visibility and
 * clickability onto the views. Thirteen OnClickListener instances carry ids 1 to 13, and all of
 * them lead into _internalCallbackOnClick, which looks up the current activity at click time. Bit
 * 0x80000 marks a full rebind and is part of every view-update mask, so invalidateAll refreshes
 * every view and reattaches the fixed click listeners.
 */
package com.nd.slp.res.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.res.BR;
import com.nd.slp.res.R;
import com.nd.slp.res.ResourceDetailActivity;
import com.nd.slp.res.generated.callback.OnClickListener;
import com.nd.slp.res.vm.ResourceDetailModel;

/**
 * 资源详情DataBinding类
 */
public class SlpActivityResCenterResourceDetailBindingImpl extends SlpActivityResCenterResourceDetailBinding implements com.nd.slp.res.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings maps no included-layout bindings for this root.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Places views that have an id but no binding expression into slots 31 to 39 of the 40-slot
     * array that mapBindings builds and the private constructor unpacks.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a view id with its slot. For example, title_view_stub lands in
        // bindings[31], which the constructor wraps in a ViewStubProxy exposed as titleViewStub.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 31);
        sViewsWithIds.put(R.id.slp_res_teacherinfo_rl, 32);
        sViewsWithIds.put(R.id.slp_res_iv_useravatar, 33);
        sViewsWithIds.put(R.id.slp_res_detail_name, 34);
        sViewsWithIds.put(R.id.rv_recommend, 35);
        sViewsWithIds.put(R.id.resource_detail_course_ware_item_layout, 36);
        sViewsWithIds.put(R.id.resource_detail_study_resource_item_layout, 37);
        sViewsWithIds.put(R.id.state_view_stub, 38);
        sViewsWithIds.put(R.id.slp_res_center_resource_detail_filter_container, 39);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Each bound view is named after its slot in the bindings array. For example, mboundView10 is
     * bindings[10], the view that gets callback id 7 and so calls onClickUserAvatar.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    /**
     * Receives the model's introduction as a SpannableStringBuilder through BindingAdapterUtil
     * rather than the plain TextView adapter.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.ImageView mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.ImageView mboundView24;
    /**
     * First of the voting row views. Its clickability, the icon in mboundView27 and the title in
     * mboundView26 all follow the model's voting properties.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.ImageView mboundView27;
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView30;
    @NonNull
    private final android.widget.ImageButton mboundView4;
    @NonNull
    private final android.widget.ImageButton mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Carries four bindings: the favorite count label as text, a selected or unselected drawable
     * on its left, visibility from the unknown-favorite flag, and callback id 5.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // callback impls
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each callback field's suffix is 12 more than the id passed to its OnClickListener. For
     * example, mCallback23 carries id 11, which _internalCallbackOnClick maps to
     * onClickMicroCourseQuestion.
     */
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;
    /**
     * Pending-change bits, guarded by synchronized(this). 0x1 is the model, 0x2 the loading state,
     * 0x4 the activity, 0x8 through 0x40000 single model properties in the order onChangeModel
     * tests them, and 0x80000 a full rebind. It starts as -1L, but the constructor's invalidateAll
     * replaces that with 0x80000.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings scans the inflated root into a 40-slot array, indices 0 to 39. It finds bound
     * views by their tags and finds the rest through sViewsWithIds, then hands the array to the
     * private constructor.
     */
    public SlpActivityResCenterResourceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private SlpActivityResCenterResourceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: the model at index 0 and the loading
        // state at index 1, matching the indices used by updateRegistration and onFieldChange. The
        // other arguments are views the superclass exposes by name.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1]
            , (LinearLayout) bindings[36]
            , (LinearLayout) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (android.widget.FrameLayout) bindings[39]
            , (TextView) bindings[11]
            , (android.widget.TextView) bindings[34]
            , (ImageView) bindings[33]
            , (RelativeLayout) bindings[32]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[38])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[31])
            );
        // Clearing each tag right after the view is captured removes the markers mapBindings
        // matched on, so they are not left on the views.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.ImageView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.ImageView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // mediaLayout and slpResDetailFollow are superclass fields that also receive bindings, so
        // their markers are cleared too.
        this.mediaLayout.setTag(null);
        this.slpResDetailFollow.setTag(null);
        // Linking each stub proxy to this binding lets a layout it inflates later act as a child
        // binding, which executeBindings then runs on every pass.
        this.stateViewStub.setContainingBinding(this);

        this.titleViewStub.setContainingBinding(this);

        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 3);
        // These ids are the sourceId values switched on in _internalCallbackOnClick. Which view
        // each listener is attached to is decided in executeBindings.
        mCallback23 = new OnClickListener(this, 11);
        mCallback19 = new OnClickListener(this, 7);
        mCallback16 = new OnClickListener(this, 4);
        mCallback24 = new OnClickListener(this, 12);
        mCallback17 = new OnClickListener(this, 5);
        mCallback25 = new OnClickListener(this, 13);
        mCallback13 = new OnClickListener(this, 1);
        mCallback21 = new OnClickListener(this, 9);
        mCallback20 = new OnClickListener(this, 8);
        mCallback14 = new OnClickListener(this, 2);
        mCallback22 = new OnClickListener(this, 10);
        mCallback18 = new OnClickListener(this, 6);
        // Requests the first pass. With the flags at 0x80000, every masked block runs once against
        // the current model, which is still null unless setModel has been called.
        invalidateAll();
    }

    /**
     * Assigns 0x80000 rather than ORing it in. Every view-update mask in executeBindings includes
     * that bit, so any finer pending bits it overwrites are covered anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sends a variable id to its typed setter. A non-null value of the wrong type throws
        // ClassCastException, and an unknown id returns false without changing anything.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((ResourceDetailModel) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((ResourceDetailActivity) variable);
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
    public void setModel(@Nullable ResourceDetailModel Model) {
        // Moves the property listener on local field 0 to the new model before storing it, so
        // events from the old model no longer reach onChangeModel. A null model just leaves the
        // slot unregistered.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 appears in every model-dependent mask, so replacing the model re-reads every
            // getter on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable ResourceDetailActivity Activity) {
        // No listener is registered, because the activity is read only inside
        // _internalCallbackOnClick when a click happens. Bit 0x4 is not in any executeBindings
        // mask, so this rebind changes none of this binding's views.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setLoadingState(@Nullable CommonLoadingState LoadingState) {
        // Registers the loading state as local field 1 so its change events reach
        // onChangeLoadingState. executeBindings never reads it or tests bit 0x2, so the pass this
        // requests only re-runs any inflated stub bindings.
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
        // The local field index is the one given to updateRegistration. Returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ResourceDetailModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into that property's own dirty bit, so the next pass refreshes
     * only the views that depend on it. For example, a BR.favorite event sets 0x40, so only the
     * 0x80041 blocks run and swap the drawable on mboundView8. BR._all maps to 0x1, which every
     * model block tests. Property ids not listed return false and cause no rebind.
     */
    private boolean onChangeModel(ResourceDetailModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.h5orThirdRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.playCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.favoriteCountLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.favorite) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.unknownFavoriteStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.showDlnaIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.introduction) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.examClickable) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.unitExamTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.hasDiscussion) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.discussionTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.hasQuestion) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.questionTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.hasVoting) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.votingTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) is recorded. Any other property id of the loading state
     * returns false.
     */
    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each read block tests a mask made of 0x80000 (full rebind), 0x1 (model replaced) and one
     * property bit, and calls that getter only then. When the model is null all reads are skipped
     * and the defaults declared below stay. Views are written afterwards under the same masks, so
     * a value is pushed only in a pass that just computed it.
     */
    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get with a null model. For example, courseShowActivity
        // 0 makes both course visibilities VISIBLE, and the H5 flag false shows mediaLayout and
        // hides mboundView2.
        boolean modelHasVoting = false;
        int votingVisibility = 0;
        java.lang.String modelPlayCount = null;
        boolean modelRecommendRecommend = false;
        int courseShowActivity = 0;
        int recommendVisibility = 0;
        boolean courseShowActivityEq0 = false;
        int courseVisibility = 0;
        boolean courseShowActivityEq1 = false;
        boolean isShow = false;
        int courseBlockVisibility = 0;
        java.lang.String modelFavoriteCountLabel = null;
        Drawable slpResCenterFavoriteSelectedModelFavoriteBoo = null;
        // Fields are copied into locals once, so the whole pass works with one model and one
        // activity even if a setter runs meanwhile.
        com.nd.slp.res.vm.ResourceDetailModel model = mModel;
        boolean modelExamClickable = false;
        com.nd.slp.res.ResourceDetailActivity activity = mActivity;
        boolean modelIsH5orThirdRes = false;
        int h5ContainerVisibility = 0;
        int mediaVisibility = 0;
        SpannableStringBuilder modelIntroduction = null;
        java.lang.String modelQuestionTitle = null;
        boolean modelIsFavorite = false;
        boolean modelHasQuestion = false;
        int questionVisibility = 0;
        java.lang.String modelVotingTitle = null;
        boolean modelUnknownFavoriteStatus = false;
        int unknownFavoriteVisibility = 0;
        boolean modelIsShowDlnaIcon = false;
        int dlnaVisibility = 0;
        boolean modelHasDiscussion = false;
        int discussionIconVisibility = 0;
        java.lang.String modelTitle = null;
        java.lang.String modelUnitExamTitle = null;
        java.lang.String modelDiscussionTitle = null;

        // 0xa0001 is 0x80000 plus 0x20000 (hasVoting) plus 0x1 (model replaced).
        if ((dirtyFlags & 0xa0001L) != 0) {
            if (model != null) {
                // read model.isHasVoting()
                modelHasVoting = model.isHasVoting();
            }
            // The re-test and the high bits ORed into the local dirtyFlags record which branch was
            // taken. They are never written back to mDirtyFlags, and of these bits only 0x40000000
            // is read later in this pass.
            if((dirtyFlags & 0xa0001L) != 0) {
                if(modelHasVoting) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }

                // read modelHasVoting ? View.VISIBLE : View.INVISIBLE
                votingVisibility = (modelHasVoting) ? View.VISIBLE : View.INVISIBLE;
        }
        // 0x80011 adds the playCount bit 0x10; the value goes into mboundView6.
        if ((dirtyFlags & 0x80011L) != 0) {
            if (model != null) {
                // read model.playCount
                modelPlayCount = model.getPlayCount();
            }
        }
        // The recommend and course blocks have no property bit of their own, only 0x1 and 0x80000.
        // No property event refreshes them; they change only when the model object is replaced or
        // a full rebind runs.
        if ((dirtyFlags & 0x80001L) != 0) {

            if (model != null) {
                // read model.isRecommendRecommend()
                modelRecommendRecommend = model.isRecommendRecommend();
                // read model.getCourseShowActivity()
                courseShowActivity = model.getCourseShowActivity();
            }
            if((dirtyFlags & 0x80001L) != 0) {
                if(modelRecommendRecommend) {
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000L;
                }
            }

                // read modelRecommendRecommend ? View.VISIBLE : View.GONE
                recommendVisibility = (modelRecommendRecommend) ? View.VISIBLE : View.GONE;

                // read (courseShowActivity == 0)
                courseShowActivityEq0 = (courseShowActivity == 0);
            // A courseShowActivity of 0 sets 0x80000000, and any other value sets 0x40000000. The
            // latter is what lets the later check compute courseShowActivityEq1.
            if((dirtyFlags & 0x80001L) != 0) {
                if(courseShowActivityEq0) {
                        dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x1000000000L;
                }
            }

                // read courseShowActivityEq0 ? View.VISIBLE : View.GONE
                courseVisibility = (courseShowActivityEq0) ? View.VISIBLE : View.GONE;
        }
        // 0x80041 adds the favorite bit 0x40. The drawable is resolved with mboundView8's context,
        // and both the selected and unselected drawables are resource lookups.
        if ((dirtyFlags & 0x80041L) != 0) {

            if (model != null) {
                // read model.isFavorite()
                modelIsFavorite = model.isFavorite();
            }
            if((dirtyFlags & 0x80041L) != 0) {
                if(modelIsFavorite) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                // read modelIsFavorite ? @drawable/slp_res_center_favorite_selected : @drawable/slp_res_center_favorite_unselected
                slpResCenterFavoriteSelectedModelFavoriteBoo = (modelIsFavorite) ? getDrawableFromResource(mboundView8, R.drawable.slp_res_center_favorite_selected) : getDrawableFromResource(mboundView8, R.drawable.slp_res_center_favorite_unselected);
        }
        // The exam-clickable flag only sets whether mboundView17 accepts clicks; its listener is
        // always callback id 9.
        if ((dirtyFlags & 0x80801L) != 0) {
            if (model != null) {
                // read model.isExamClickable()
                modelExamClickable = model.isExamClickable();
            }
        }
        // mediaVisibility and h5ContainerVisibility are always opposites. When the resource is H5
        // or third-party, mboundView2 shows and mediaLayout and mboundView7 are GONE; otherwise
        // the reverse.
        if ((dirtyFlags & 0x80009L) != 0) {

            if (model != null) {
                // read model.isH5orThirdRes()
                modelIsH5orThirdRes = model.isH5orThirdRes();
            }
            if((dirtyFlags & 0x80009L) != 0) {
                if(modelIsH5orThirdRes) {
                        dirtyFlags |= 0x800000000L;
                    dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                    dirtyFlags |= 0x10000000000L;
                }
            }

                // read modelIsH5orThirdRes ? View.GONE : View.VISIBLE
                mediaVisibility = (modelIsH5orThirdRes) ? View.GONE : View.VISIBLE;
                // read modelIsH5orThirdRes ? View.VISIBLE : View.GONE
                h5ContainerVisibility = (modelIsH5orThirdRes) ? View.VISIBLE : View.GONE;
        }
        // 0x80401 adds the introduction bit 0x400. The value stays a SpannableStringBuilder so its
        // spans reach mboundView14.
        if ((dirtyFlags & 0x80401L) != 0) {
            if (model != null) {
                // read model.introduction
                modelIntroduction = model.getIntroduction();
            }
        }
        // 0x80021 adds the favoriteCountLabel bit 0x20; the label becomes mboundView8's text.
        if ((dirtyFlags & 0x80021L) != 0) {
            if (model != null) {
                // read model.favoriteCountLabel
                modelFavoriteCountLabel = model.getFavoriteCountLabel();
            }
        }
        // 0x90001 adds the questionTitle bit 0x10000; the title goes into mboundView23.
        if ((dirtyFlags & 0x90001L) != 0) {
            if (model != null) {
                // read model.questionTitle
                modelQuestionTitle = model.getQuestionTitle();
            }
        }
        // 0x80101 adds the showDlnaIcon bit 0x100. The icon in mboundView9 uses GONE when hidden,
        // so it takes no space.
        if ((dirtyFlags & 0x80101L) != 0) {

            if (model != null) {
                // read model.isShowDlnaIcon()
                modelIsShowDlnaIcon = model.isShowDlnaIcon();
            }
            if((dirtyFlags & 0x80101L) != 0) {
                if(modelIsShowDlnaIcon) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }

                // read modelIsShowDlnaIcon ? View.VISIBLE : View.GONE
                dlnaVisibility = (modelIsShowDlnaIcon) ? View.VISIBLE : View.GONE;
        }
        // 0x88001 adds the hasQuestion bit 0x8000. Without a question the icon is INVISIBLE,
        // keeping its space, and the row stops accepting clicks.
        if ((dirtyFlags & 0x88001L) != 0) {
            if (model != null) {
                // read model.isHasQuestion()
                modelHasQuestion = model.isHasQuestion();
            }
            if((dirtyFlags & 0x88001L) != 0) {
                if(modelHasQuestion) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }

                // read modelHasQuestion ? View.VISIBLE : View.INVISIBLE
                questionVisibility = (modelHasQuestion) ? View.VISIBLE : View.INVISIBLE;
        }
        // 0xc0001 adds the votingTitle bit 0x40000; the title goes into mboundView26.
        if ((dirtyFlags & 0xc0001L) != 0) {
            if (model != null) {
                // read model.votingTitle
                modelVotingTitle = model.getVotingTitle();
            }
        }
        // 0x80081 adds the unknownFavoriteStatus bit 0x80. While the status is unknown,
        // mboundView8 turns INVISIBLE and keeps its layout space.
        if ((dirtyFlags & 0x80081L) != 0) {

            if (model != null) {
                // read model.isUnknownFavoriteStatus()
                modelUnknownFavoriteStatus = model.isUnknownFavoriteStatus();
            }
            if((dirtyFlags & 0x80081L) != 0) {
                if(modelUnknownFavoriteStatus) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }

                // read modelUnknownFavoriteStatus ? View.INVISIBLE : View.VISIBLE
                unknownFavoriteVisibility = (modelUnknownFavoriteStatus) ? View.INVISIBLE : View.VISIBLE;
        }
        // 0x82001 adds the hasDiscussion bit 0x2000, which drives two discussion rows and their
        // two icons.
        if ((dirtyFlags & 0x82001L) != 0) {
            if (model != null) {
                // read model.isHasDiscussion()
                modelHasDiscussion = model.isHasDiscussion();
            }
            if((dirtyFlags & 0x82001L) != 0) {
                if(modelHasDiscussion) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }

                // read modelHasDiscussion ? View.VISIBLE : View.INVISIBLE
                discussionIconVisibility = (modelHasDiscussion) ? View.VISIBLE : View.INVISIBLE;
        }
        // 0x80201 adds the title bit 0x200; the title goes into mboundView12.
        if ((dirtyFlags & 0x80201L) != 0) {
            if (model != null) {
                // read model.title
                modelTitle = model.getTitle();
            }
        }
        // 0x81001 adds the unitExamTitle bit 0x1000; the title goes into mboundView18.
        if ((dirtyFlags & 0x81001L) != 0) {
            if (model != null) {
                // read model.unitExamTitle
                modelUnitExamTitle = model.getUnitExamTitle();
            }
        }
        // 0x84001 adds the discussionTitle bit 0x4000. The same title fills both mboundView20 and
        // mboundView29.
        if ((dirtyFlags & 0x84001L) != 0) {
            if (model != null) {
                // read model.discussionTitle
                modelDiscussionTitle = model.getDiscussionTitle();
            }
        }

        // Runs only when courseShowActivity was non-zero in this pass. For a value of 0,
        // courseShowActivityEq1 stays false, which does not matter because isShow short-circuits
        // to true.
        if ((dirtyFlags & 0x40000000L) != 0) {
                // read (courseShowActivity == 1)
                courseShowActivityEq1 = (courseShowActivity == 1);
        }
        // isShow is true when courseShowActivity is 0 or 1. Tracing it: 0 makes the course row and
        // block both VISIBLE, 1 hides mboundView17 but keeps mboundView15 and mboundView16
        // VISIBLE, and 2 makes all three GONE.
        if ((dirtyFlags & 0x80001L) != 0) {

                // read courseShowActivityEq0 ? true : courseShowActivityEq1
                isShow = (courseShowActivityEq0) ? true : courseShowActivityEq1;
            if((dirtyFlags & 0x80001L) != 0) {
                if(isShow) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }

                // read isShow ? View.VISIBLE : View.GONE
                courseBlockVisibility = (isShow) ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x80000L) != 0) {
            // These fixed listeners are attached only on a full rebind, since they never change.
            // This pairing of views with ids is what _internalCallbackOnClick relies on; for
            // example, mboundView3 gets id 1 (onClickH5Res) and slpResDetailFollow gets id 8
            // (onClickFollowUser).
            this.mboundView10.setOnClickListener(mCallback19);
            this.mboundView3.setOnClickListener(mCallback13);
            this.mboundView4.setOnClickListener(mCallback14);
            this.mboundView5.setOnClickListener(mCallback15);
            this.mboundView7.setOnClickListener(mCallback16);
            this.mboundView8.setOnClickListener(mCallback17);
            this.mboundView9.setOnClickListener(mCallback18);
            this.slpResDetailFollow.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x80201L) != 0) {
            // Writes the title into mboundView12 through the TextView adapter.
            TextViewBindingAdapter.setText(this.mboundView12, modelTitle);
        }
        if ((dirtyFlags & 0x80001L) != 0) {
            // mboundView13 uses GONE when recommendation is off, so it takes no space.
            this.mboundView13.setVisibility(recommendVisibility);
            this.mboundView15.setVisibility(courseBlockVisibility);
            this.mboundView16.setVisibility(courseBlockVisibility);
            this.mboundView17.setVisibility(courseVisibility);
        }
        if ((dirtyFlags & 0x80401L) != 0) {
            // Writes the introduction spans into mboundView14 through BindingAdapterUtil.
            BindingAdapterUtil.setText(this.mboundView14, modelIntroduction);
        }
        if ((dirtyFlags & 0x80801L) != 0) {
            // ViewBindingAdapter.setOnClick sets the listener and the clickable flag together, so
            // mboundView17 keeps callback id 9 but ignores taps while the exam flag is false.
            ViewBindingAdapter.setOnClick(this.mboundView17, mCallback21, modelExamClickable);
        }
        if ((dirtyFlags & 0x81001L) != 0) {
            // Writes the unit exam title into mboundView18.
            TextViewBindingAdapter.setText(this.mboundView18, modelUnitExamTitle);
        }
        if ((dirtyFlags & 0x82001L) != 0) {
            // Both discussion rows follow hasDiscussion. mboundView19 (id 10) and mboundView28 (id
            // 13) each end up calling onClickDiscussion.
            ViewBindingAdapter.setOnClick(this.mboundView19, mCallback22, modelHasDiscussion);
            this.mboundView21.setVisibility(discussionIconVisibility);
            ViewBindingAdapter.setOnClick(this.mboundView28, mCallback25, modelHasDiscussion);
            this.mboundView30.setVisibility(discussionIconVisibility);
        }
        if ((dirtyFlags & 0x80009L) != 0) {
            // mboundView7 is the same view that carries callback id 4 (share), so the share
            // control hides together with mediaLayout for H5 or third-party resources.
            this.mboundView2.setVisibility(h5ContainerVisibility);
            this.mboundView7.setVisibility(mediaVisibility);
            this.mediaLayout.setVisibility(mediaVisibility);
        }
        if ((dirtyFlags & 0x84001L) != 0) {
            // Writes the discussion title into both mboundView20 and mboundView29.
            TextViewBindingAdapter.setText(this.mboundView20, modelDiscussionTitle);
            TextViewBindingAdapter.setText(this.mboundView29, modelDiscussionTitle);
        }
        if ((dirtyFlags & 0x88001L) != 0) {
            // The question row mboundView22 takes callback id 11 and is clickable only when
            // hasQuestion is true; its icon in mboundView24 follows the same flag.
            ViewBindingAdapter.setOnClick(this.mboundView22, mCallback23, modelHasQuestion);
            this.mboundView24.setVisibility(questionVisibility);
        }
        if ((dirtyFlags & 0x90001L) != 0) {
            // Writes the question title into mboundView23.
            TextViewBindingAdapter.setText(this.mboundView23, modelQuestionTitle);
        }
        if ((dirtyFlags & 0xa0001L) != 0) {
            // The voting row mboundView25 takes callback id 12 and is clickable only when
            // hasVoting is true; its icon in mboundView27 follows the same flag.
            ViewBindingAdapter.setOnClick(this.mboundView25, mCallback24, modelHasVoting);
            this.mboundView27.setVisibility(votingVisibility);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            // Writes the voting title into mboundView26.
            TextViewBindingAdapter.setText(this.mboundView26, modelVotingTitle);
        }
        if ((dirtyFlags & 0x80011L) != 0) {
            // Writes the play count into mboundView6.
            TextViewBindingAdapter.setText(this.mboundView6, modelPlayCount);
        }
        if ((dirtyFlags & 0x80021L) != 0) {
            // Writes the favorite count label into mboundView8.
            TextViewBindingAdapter.setText(this.mboundView8, modelFavoriteCountLabel);
        }
        if ((dirtyFlags & 0x80041L) != 0) {
            // Swaps the left drawable on mboundView8 between the selected and unselected favorite
            // images.
            TextViewBindingAdapter.setDrawableLeft(this.mboundView8, slpResCenterFavoriteSelectedModelFavoriteBoo);
        }
        if ((dirtyFlags & 0x80081L) != 0) {
            // Hides mboundView8 while the favorite status is unknown.
            this.mboundView8.setVisibility(unknownFavoriteVisibility);
        }
        if ((dirtyFlags & 0x80101L) != 0) {
            // Shows or hides the DLNA icon in mboundView9.
            this.mboundView9.setVisibility(dlnaVisibility);
        }
        // A stub has a binding only after it is inflated. When it has one, it is run in this same
        // pass so its pending changes apply together with this binding's changes.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (this.titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }

    /**
     * Every listener created in the constructor calls here with its id. Each case reads mActivity
     * again and ignores the click while no activity is set, and ids outside 1 to 13 do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                        com.nd.slp.res.ResourceDetailActivity activity = mActivity;


                        boolean activityNotNull = (activity != null);
                if (activityNotNull) {
                    // Id 1 comes from mboundView3, which shows only for H5 or third-party
                    // resources because it sits in the H5 container mboundView2.
                    activity.onClickH5Res(callbackArg_0);
                }
                        break;
            }
            case 2: {
                        com.nd.slp.res.ResourceDetailActivity activity = mActivity;


                        boolean activityNotNull = (activity != null);
                if (activityNotNull) {
                    // Id 2, from mboundView4, passes no view and simply calls the activity's back
                    // handling.
                    activity.onBackPressed();
                }
                        break;
            }
            case 3: {
                        com.nd.slp.res.ResourceDetailActivity activity = mActivity;


                        boolean activityNotNull = (activity != null);
                if (activityNotNull) {
                    // Id 3, from mboundView5, passes the clicked view so the activity can anchor a
                    // drop-down to it.
                    activity.showAsDropDown(callbackArg_0);
                }
                        break;
            }
            case 4: {
                        com.nd.slp.res.ResourceDetailActivity activity = mActivity;


                        boolean activityNotNull = (activity != null);
                if (activityNotNull) {
                    activity.onClickShare(callbackArg_0);
                }
                        break;
            }
            case 5: {
                        com.nd.slp.res.ResourceDetailActivity activity = mActivity;


                        boolean activityNotNull = (activity != null);
                if (activityNotNull) {
                    // Id 5 comes from mboundView8, the same view whose drawable shows the favorite
                    // state.
                    activity.onClickFavorite(callbackArg_0);
                }
                        break;
            }
            case 6: {
                        com.nd.slp.res.ResourceDetailActivity activity = mActivity;


                        boolean activityNotNull = (activity != null);
                if (activityNotNull) {
                    // Id 6 comes from mboundView9, which is visible only while showDlnaIcon is
                    // true.
                    activity.onClickDlna(callbackArg_0);
                }
                        break;
            }
            case 7: {
                        com.nd.slp.res.ResourceDetailActivity activity = mActivity;


                        boolean activityNotNull = (activity != null);
                if (activityNotNull) {
                    activity.onClickUserAvatar(callbackArg_0);
                }
                        break;
            }
            case 8: {
                        com.nd.slp.res.ResourceDetailActivity activity = mActivity;


                        boolean activityNotNull = (activity != null);
                if (activityNotNull) {
                    activity.onClickFollowUser(callbackArg_0);
                }
                        break;
            }
            case 9: {
                        com.nd.slp.res.ResourceDetailActivity activity = mActivity;


                        boolean activityNotNull = (activity != null);
                if (activityNotNull) {
                    // Id 9 reaches here only when mboundView17 is clickable, which requires the
                    // exam flag to be true.
                    activity.onClickMicroCourseUnitExam(callbackArg_0);
                }
                        break;
            }
            case 10: {
                        com.nd.slp.res.ResourceDetailActivity activity = mActivity;


                        boolean activityNotNull = (activity != null);
                if (activityNotNull) {
                    activity.onClickDiscussion(callbackArg_0);
                }
                        break;
            }
            case 11: {
                        com.nd.slp.res.ResourceDetailActivity activity = mActivity;


                        boolean activityNotNull = (activity != null);
                if (activityNotNull) {
                    // Id 11 reaches here only while hasQuestion keeps mboundView22 clickable.
                    activity.onClickMicroCourseQuestion(callbackArg_0);
                }
                        break;
            }
            case 12: {
                        com.nd.slp.res.ResourceDetailActivity activity = mActivity;


                        boolean activityNotNull = (activity != null);
                if (activityNotNull) {
                    // Id 12 reaches here only while hasVoting keeps mboundView25 clickable.
                    activity.onClickMicroCourseVoting(callbackArg_0);
                }
                        break;
            }
            case 13: {
                        com.nd.slp.res.ResourceDetailActivity activity = mActivity;


                        boolean activityNotNull = (activity != null);
                if (activityNotNull) {
                    // Id 13 comes from the second discussion row, mboundView28, and calls the same
                    // handler as id 10.
                    activity.onClickDiscussion(callbackArg_0);
                }
                        break;
            }
        }
    }
}
