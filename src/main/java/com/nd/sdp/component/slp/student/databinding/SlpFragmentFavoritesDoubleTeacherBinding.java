/*
 * Binds the favourites screen for double-teacher courses to two observable objects, a loading
 * state and a favourites model, and routes eight click sources to a fragment. Setters and change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes those
 * bits, reads only the model values whose masks are hit, and pushes text, colours, drawables and
 * visibility into the views. Clicks reach the fragment through numbered listener ids, and both
 * stub bindings are executed after the screen's own views are bound.
 */
package com.nd.sdp.component.slp.student.databinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.nd.sdp.component.slp.student.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.view.vm.FavoriteTeacherModel;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

/**
 * Each OnClickListener built in the constructor holds this binding and a source id, and calls back
 * into _internalCallbackOnClick with that id.
 */
public class SlpFragmentFavoritesDoubleTeacherBinding extends androidx.databinding.ViewDataBinding  implements com.nd.sdp.component.slp.student.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 14 to 18 for views that have ids but no binding expressions;
     * slots 0 to 13 are found through the layout's binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.favorites_control_layout, 14);
        sViewsWithIds.put(R.id.search_view_stub, 15);
        sViewsWithIds.put(R.id.myRecyclerViewExt, 16);
        sViewsWithIds.put(R.id.state_view_stub, 17);
        sViewsWithIds.put(R.id.res_history_course_layout, 18);
    }
    // views
    public final android.widget.RelativeLayout favoritesContent;
    public final android.widget.LinearLayout favoritesControlLayout;
    public final android.widget.TextView favoritesTotal;
    /**
     * These private views are reached only through binding expressions, so they are not exposed
     * like the id-named public views.
     */
    private final android.widget.LinearLayout mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.view.View mboundView13;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.RelativeLayout mboundView5;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    public final com.app2m.widget.recyclerview.RecyclerViewExt myRecyclerViewExt;
    public final android.widget.TableLayout resHistoryCourseLayout;
    public final androidx.databinding.ViewStubProxy searchViewStub;
    public final android.widget.ImageView selectAll;
    public final androidx.databinding.ViewStubProxy stateViewStub;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    // variables
    private com.nd.sdp.component.slp.student.view.fragment.FavoritesDoubleTeacherFragment mActivity;
    private com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState mLoadingState;
    private com.nd.sdp.component.slp.student.view.vm.FavoriteTeacherModel mModel;
    /**
     * Bit meaning: 0x1 loading state, 0x2 model, 0x4 activity, 0x8 model field 177, 0x10 model
     * field 173, 0x20 full rebind; higher bits are branch markers set inside executeBindings only.
     * The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback43;
    private final View.OnClickListener mCallback44;
    private final View.OnClickListener mCallback49;
    private final View.OnClickListener mCallback47;
    private final View.OnClickListener mCallback50;
    private final View.OnClickListener mCallback48;
    private final View.OnClickListener mCallback45;
    private final View.OnClickListener mCallback46;

    /**
     * Takes the inflated root, looks up all 19 bound views in one pass, wires the stubs and
     * listeners, and schedules a first full bind.
     */
    public SlpFragmentFavoritesDoubleTeacherBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots: slot 0 for the loading state and slot 1 for the
        // model, as used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // The returned array is indexed by binding slot, so each cast below must match the view
        // type at that slot in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.favoritesContent = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the binding marker the layout used to find this view, leaving
        // the tag free for other use.
        this.favoritesContent.setTag(null);
        this.favoritesControlLayout = (android.widget.LinearLayout) bindings[14];
        this.favoritesTotal = (android.widget.TextView) bindings[1];
        this.favoritesTotal.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.myRecyclerViewExt = (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[16];
        this.resHistoryCourseLayout = (android.widget.TableLayout) bindings[18];
        // The stubs are wrapped so that, once inflated, their own bindings are tied to this one
        // and executed at the end of executeBindings.
        this.searchViewStub = new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[15]);
        this.searchViewStub.setContainingBinding(this);
        this.selectAll = (android.widget.ImageView) bindings[6];
        this.selectAll.setTag(null);
        this.stateViewStub = new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[17]);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4];
        this.swipeRefreshLayout.setTag(null);
        // Links the root view to this binding so the binding can later be found again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback43 = new OnClickListener(this, 1);
        // Source ids: 1 manager text, 2 filter button, 3 select-all image, 4 second select-all
        // view, 5 delete button, 6 filter reset, 7 filter confirm, 8 filter window hide.
        mCallback44 = new OnClickListener(this, 2);
        mCallback49 = new OnClickListener(this, 7);
        mCallback47 = new OnClickListener(this, 5);
        mCallback50 = new OnClickListener(this, 8);
        mCallback48 = new OnClickListener(this, 6);
        mCallback45 = new OnClickListener(this, 3);
        mCallback46 = new OnClickListener(this, 4);
        // Sets only the full-rebind bit, so the first executeBindings call runs every block,
        // including attaching the click listeners.
        invalidateAll();
        if (Boolean.FALSE) {
            // keeps the Hack class referenced
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        // The flags are assigned, not ORed, because 0x20 alone already opens every mask in
        // executeBindings, so other pending bits add nothing.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the activity bit 0x4, even though no view update in
            // executeBindings depends on it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The BR ids of activity, loadingState and model match those sent by notifyPropertyChanged in the setters. For any
        // other id this returns false, so callers can tell that the variable is not part of this
        // layout.
        boolean variableSet = true;
        switch (variableId) {
            case com.nd.sdp.component.slp.student.BR.activity :
                // A value of the wrong type for its id fails this cast with a ClassCastException
                // instead of returning false.
                setActivity((com.nd.sdp.component.slp.student.view.fragment.FavoritesDoubleTeacherFragment) variable);
                break;
            case com.nd.sdp.component.slp.student.BR.loadingState :
                setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
                break;
            case com.nd.sdp.component.slp.student.BR.model :
                setModel((com.nd.sdp.component.slp.student.view.vm.FavoriteTeacherModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The fragment is stored but not observed, and executeBindings tests no mask that contains
     * 0x4; the click handlers read mActivity when a click happens, so a new fragment takes effect
     * without any view being rebound.
     */
    public void setActivity(com.nd.sdp.component.slp.student.view.fragment.FavoritesDoubleTeacherFragment Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.nd.sdp.component.slp.student.BR.activity);
        super.requestRebind();
    }
    public com.nd.sdp.component.slp.student.view.fragment.FavoritesDoubleTeacherFragment getActivity() {
        return mActivity;
    }
    public void setLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Moves the observer in slot 0 to the new object, so later property changes on it come
        // back through onFieldChange with localFieldId 0.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.nd.sdp.component.slp.student.BR.loadingState);
        super.requestRebind();
    }
    public com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    public void setModel(com.nd.sdp.component.slp.student.view.vm.FavoriteTeacherModel Model) {
        // Slot 1 observation makes model property changes arrive in onChangeModel, which maps the
        // field id to a dirty bit.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.nd.sdp.component.slp.student.BR.model);
        super.requestRebind();
    }
    public com.nd.sdp.component.slp.student.view.vm.FavoriteTeacherModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; unknown slots return false so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
            case 1 :
                return onChangeModel((com.nd.sdp.component.slp.student.view.vm.FavoriteTeacherModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change of every property, so it marks the whole loading
            // state dirty; any other id is ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModel(com.nd.sdp.component.slp.student.view.vm.FavoriteTeacherModel Model, int fieldId) {
        switch (fieldId) {
            // A whole-model change sets the same bit as setModel, so it refreshes every
            // model-driven view.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Bit 0x10 falls inside masks 0x3a and 0x32 but not 0x2a, so this id alone only
            // refreshes the courses layout and the filter text colour.
            case 173: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // Field 177 on its own refreshes the manager button and the delete layout (mask 0x2a).
            case 177: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        // Returning false for other ids tells the caller that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change that arrives while binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the model or loading state is null: nothing
        // selected, delete layout hidden, zero counts and null texts.
        boolean modelShowDeleteLayout = false;
        int coursesTextColor = 0;
        int deleteLayoutVisibility = 0;
        boolean modelIsSelectAll = false;
        java.lang.String managerText = null;
        CommonLoadingState.State loadingStateState = null;
        boolean deleteEnabled = false;
        int deleteButtonColor = 0;
        int modelSelectedCount = 0;
        CommonLoadingState loadingState = mLoadingState;
        FavoriteTeacherModel model = mModel;
        boolean managerEnabled = false;
        int managerTextColor = 0;
        Drawable managerDrawable = null;
        int modelTotal = 0;
        Spanned modelTotalText = null;
        boolean totalNotZero = false;
        boolean modelIsShowDeleteLayout = false;
        Spanned modelSelectedCountText = null;
        boolean modelIsShowCoursesLayout = false;
        int coursesLayoutVisibility = 0;
        Drawable selectAllDrawable = null;
        int totalTextColor = 0;

        // The refresh state is read only for a new loading state or a full rebind; a null loading
        // state leaves the state null.
        if ((dirtyFlags & 0x21L) != 0) {
                    if (loadingState != null) {
                        // read loadingState.state
                        loadingStateState = loadingState.getState();
                    }
        }
        // Mask 0x3a is the union of every model-related bit: new model, field 177, field 173 and
        // full rebind.
        if ((dirtyFlags & 0x3aL) != 0) {


            if ((dirtyFlags & 0x2aL) != 0) {
                    if (model != null) {
                        // read model.isShowDeleteLayout
                        modelShowDeleteLayout = model.isShowDeleteLayout();
                    }
                if((dirtyFlags & 0x2aL) != 0) {
                    // Branch bits record which side was taken; of these, only 0x10000 and 0x40000
                    // are tested later, and both are set only when the delete layout is hidden.
                    if(modelShowDeleteLayout) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                }


                        // read model.isShowDeleteLayout ? @string/slp_student_favorites_manager_ok : @string/slp_student_favorites_manager
                        managerText = ((modelShowDeleteLayout) ? (mboundView2.getResources().getString(R.string.slp_student_favorites_manager_ok)) : (mboundView2.getResources().getString(R.string.slp_student_favorites_manager)));


                        // read model.isShowDeleteLayout ? @drawable/slp_student_ic_complete : @drawable/slp_student_ic_manager
                        managerDrawable = ((modelShowDeleteLayout) ? (getDrawableFromResource(mboundView2, R.drawable.slp_student_ic_complete)) : (getDrawableFromResource(mboundView2, R.drawable.slp_student_ic_manager)));
            }
            // 0x2a covers a new model, a full rebind or a change to field 177. A change to field
            // 173 alone does not reach the selection, total text or delete-layout visibility.
            if ((dirtyFlags & 0x2aL) != 0) {
                    // A null model leaves all five values at their defaults, so the select-all
                    // image shows the unselected drawable and the delete button stays gray and
                    // disabled.
                    if (model != null) {
                        // read model.isSelectAll
                        modelIsSelectAll = model.isSelectAll();
                        // read model.selectedCount
                        modelSelectedCount = model.getSelectedCount();
                        // read model.totalText
                        modelTotalText = model.getTotalText();
                        // read model.isShowDeleteLayout
                        modelIsShowDeleteLayout = model.isShowDeleteLayout();
                        // read model.selectedCountText
                        modelSelectedCountText = model.getSelectedCountText();
                    }
                // The branch bits are recorded only for a new model or full rebind (0x22), but the
                // values below are computed for field 177 as well.
                if((dirtyFlags & 0x22L) != 0) {
                    if(modelIsSelectAll) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0x22L) != 0) {
                    if(modelIsShowDeleteLayout) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                        // read model.isSelectAll ? @drawable/slp_student_ic_btn_selected : @drawable/slp_student_ic_btn_select_normal
                        selectAllDrawable = ((modelIsSelectAll) ? (getDrawableFromResource(selectAll, R.drawable.slp_student_ic_btn_selected)) : (getDrawableFromResource(selectAll, R.drawable.slp_student_ic_btn_select_normal)));


                        // read model.selectedCount > 0
                        boolean selectedCountPositive = (modelSelectedCount) > (0);


                        // read model.isShowDeleteLayout ? View.VISIBLE : View.GONE
                        deleteLayoutVisibility = ((modelIsShowDeleteLayout) ? (View.VISIBLE) : (View.GONE));
                if((dirtyFlags & 0x22L) != 0) {
                    if(selectedCountPositive) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                        // delete is only clickable when something is selected
                        deleteEnabled = selectedCountPositive;


                        // read model.selectedCount > 0 ? @color/slp_student_favorite_delete_btn_bg_red : @color/slp_student_favorite_delete_btn_bg_gray
                        deleteButtonColor = ((selectedCountPositive) ? (getColorFromResource(mboundView9, R.color.slp_student_favorite_delete_btn_bg_red)) : (getColorFromResource(mboundView9, R.color.slp_student_favorite_delete_btn_bg_gray)));
            }
            // Mask 0x32 adds field 173 to the new-model and full-rebind bits, so the courses
            // layout refreshes on its own field id as well as on a full model change.
            if ((dirtyFlags & 0x32L) != 0) {

                        if (model != null) {
                            // read model.isShowCoursesLayout
                            modelIsShowCoursesLayout = model.isShowCoursesLayout();
                        }
                if((dirtyFlags & 0x32L) != 0) {
                    if(modelIsShowCoursesLayout) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000000L;
                    }
                }


                        // read model.isShowCoursesLayout ? @color/slp_theme_color : @color/slp_def_text
                        coursesTextColor = ((modelIsShowCoursesLayout) ? (getColorFromResource(mboundView3, com.nd.slp.res.R.color.slp_theme_color)) : (getColorFromResource(mboundView3, com.nd.sdp.slp.sdk.R.color.slp_def_text)));


                        // read model.isShowCoursesLayout ? View.VISIBLE : View.GONE
                        coursesLayoutVisibility = ((modelIsShowCoursesLayout) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // The total is read only when the delete layout is hidden. For example, a total of 0 makes
        // totalIsZero true, so the manager button gets the dark grey colour and is disabled; a
        // total of 5 gives the default text colour and an enabled button. A null model leaves the
        // total at 0.
        if ((dirtyFlags & 0x50000L) != 0) {

                    if (model != null) {
                        // read model.total
                        modelTotal = model.getTotal();
                    }


                    // read model.total == 0
                    boolean totalIsZero = (modelTotal) == (0);
            if((dirtyFlags & 0x10000L) != 0) {
                if(totalIsZero) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x40000L) != 0) {
                if(totalIsZero) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if((dirtyFlags & 0x10000L) != 0) {
                    totalNotZero = ((totalIsZero) ? (false) : (true));
            }
            if((dirtyFlags & 0x40000L) != 0) {
                    // read model.total == 0 ? @color/slp_sdk_dark_grey : @color/slp_def_text
                    totalTextColor = ((totalIsZero) ? (getColorFromResource(mboundView2, R.color.slp_sdk_dark_grey)) : (getColorFromResource(mboundView2, com.nd.sdp.slp.sdk.R.color.slp_def_text)));
            }
        }
        // With the delete layout open, the button is enabled with the default colour and the
        // unread total values are ignored. With the layout closed, it takes the total-based
        // enabled flag and colour computed above.
        if ((dirtyFlags & 0x2aL) != 0) {

                // the manager button stays usable while deleting, otherwise only when there are favorites
                managerEnabled = ((modelShowDeleteLayout) ? (true) : (totalNotZero));
                managerTextColor = ((modelShowDeleteLayout) ? (getColorFromResource(mboundView2, com.nd.sdp.slp.sdk.R.color.slp_def_text)) : (totalTextColor));
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Applies the total text, the delete layout visibility, the selected-count text, and
            // the select-all drawable together, since all of them come from the same model reads.
            TextViewBindingAdapter.setText(this.favoritesTotal, modelTotalText);
            this.mboundView5.setVisibility(deleteLayoutVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, modelSelectedCountText);
            ViewBindingAdapter.setBackground(this.mboundView9, Converters.convertColorToDrawable(deleteButtonColor));
            // Sets the delete listener and makes the button clickable only when the selected count
            // is above zero.
            ViewBindingAdapter.setOnClick(this.mboundView9, mCallback47, deleteEnabled);
            ImageViewBindingAdapter.setImageDrawable(this.selectAll, selectAllDrawable);
        }
        // Shows or hides the courses layout and colours the filter text from the same
        // courses-layout flag.
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView10.setVisibility(coursesLayoutVisibility);
            BindingAdapterUtil.setTextColor(this.mboundView3, coursesTextColor);
        }
        // The listeners never change, so they are attached only on a full rebind and not on every
        // property change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView11.setOnClickListener(mCallback48);
            this.mboundView12.setOnClickListener(mCallback49);
            this.mboundView13.setOnClickListener(mCallback50);
            this.mboundView2.setOnClickListener(mCallback43);
            this.mboundView3.setOnClickListener(mCallback44);
            this.mboundView7.setOnClickListener(mCallback46);
            this.selectAll.setOnClickListener(mCallback45);
        }
        // The manager button's drawable, enabled state, text and colour are set together from the
        // delete-layout flag and the total-based values.
        if ((dirtyFlags & 0x2aL) != 0) {

            TextViewBindingAdapter.setDrawableRight(this.mboundView2, managerDrawable);
            this.mboundView2.setEnabled(managerEnabled);
            TextViewBindingAdapter.setText(this.mboundView2, managerText);
            BindingAdapterUtil.setTextColor(this.mboundView2, managerTextColor);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The same adapter is given a null state when no loading state is bound.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // A stub's binding exists only after the stub is inflated; until then there is nothing to
        // execute.
        if (searchViewStub.getBinding() != null) {
            executeBindingsOn(searchViewStub.getBinding());
        }
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mActivity at click time and does nothing when no fragment is bound, so
        // an early click before setActivity is silently dropped.
        switch(sourceId) {
            case 1: {
                // activity.onManager(view)
                boolean activityJavaLangObjectNull = false;
                // activity
                com.nd.sdp.component.slp.student.view.fragment.FavoritesDoubleTeacherFragment activity = mActivity;
                // activity.onManager(view)


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onManager(callbackArg_0);
                }
                break;
            }
            case 2: {
                // activity.showFilterWindow(view)
                boolean activityJavaLangObjectNull = false;
                // activity
                com.nd.sdp.component.slp.student.view.fragment.FavoritesDoubleTeacherFragment activity = mActivity;
                // activity.showFilterWindow(view)


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.showFilterWindow(callbackArg_0);
                }
                break;
            }
            case 3: {
                // activity.toggleSelectAll(view)
                boolean activityJavaLangObjectNull = false;
                // activity
                com.nd.sdp.component.slp.student.view.fragment.FavoritesDoubleTeacherFragment activity = mActivity;
                // activity.toggleSelectAll(view)


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.toggleSelectAll(callbackArg_0);
                }
                break;
            }
            // The second select-all view calls the same toggle as the image, so both views share
            // one behaviour.
            case 4: {
                // activity.toggleSelectAll(view)
                boolean activityJavaLangObjectNull = false;
                // activity
                com.nd.sdp.component.slp.student.view.fragment.FavoritesDoubleTeacherFragment activity = mActivity;
                // activity.toggleSelectAll(view)


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.toggleSelectAll(callbackArg_0);
                }
                break;
            }
            // Only reachable while the delete button is clickable, that is, while the selected
            // count is above zero.
            case 5: {
                // activity.onActionDelete(view)
                boolean activityJavaLangObjectNull = false;
                // activity
                com.nd.sdp.component.slp.student.view.fragment.FavoritesDoubleTeacherFragment activity = mActivity;
                // activity.onActionDelete(view)


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onActionDelete(callbackArg_0);
                }
                break;
            }
            case 6: {
                // activity.onClickFilterReset(view)
                boolean activityJavaLangObjectNull = false;
                // activity
                com.nd.sdp.component.slp.student.view.fragment.FavoritesDoubleTeacherFragment activity = mActivity;
                // activity.onClickFilterReset(view)


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onClickFilterReset(callbackArg_0);
                }
                break;
            }
            case 7: {
                // activity.onClickFilterConfirm(view)
                boolean activityJavaLangObjectNull = false;
                // activity
                com.nd.sdp.component.slp.student.view.fragment.FavoritesDoubleTeacherFragment activity = mActivity;
                // activity.onClickFilterConfirm(view)


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onClickFilterConfirm(callbackArg_0);
                }
                break;
            }
            case 8: {
                // activity.hideFilterWindow(view)
                boolean activityJavaLangObjectNull = false;
                // activity
                com.nd.sdp.component.slp.student.view.fragment.FavoritesDoubleTeacherFragment activity = mActivity;
                // activity.hideFilterWindow(view)


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.hideFilterWindow(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component; attachToRoot is passed through to the inflater.
     */
    public static SlpFragmentFavoritesDoubleTeacherBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SlpFragmentFavoritesDoubleTeacherBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, androidx.databinding.DataBindingComponent bindingComponent) {
        return (SlpFragmentFavoritesDoubleTeacherBinding)androidx.databinding.DataBindingUtil.<SlpFragmentFavoritesDoubleTeacherBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.slp_fragment_favorites_double_teacher, root, attachToRoot, bindingComponent);
    }
    public static SlpFragmentFavoritesDoubleTeacherBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SlpFragmentFavoritesDoubleTeacherBinding inflate(android.view.LayoutInflater inflater, androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is not attached anywhere and gets no layout params
        // from a container.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.slp_fragment_favorites_double_teacher, null, false), bindingComponent);
    }
    public static SlpFragmentFavoritesDoubleTeacherBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SlpFragmentFavoritesDoubleTeacherBinding bind(android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // The root of the layout carries this tag; any other view, such as one from a different
        // layout, is rejected before the constructor casts the bound views.
        if (!"layout/slp_fragment_favorites_double_teacher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SlpFragmentFavoritesDoubleTeacherBinding(bindingComponent, view);
    }
}
