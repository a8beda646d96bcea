/*
 * Binds the teacher paper-bank list layout to a CommonPaperBankFragment and a CommonLoadingState.
 * The constructor pulls 31 views out of the inflated tree and attaches nineteen click listeners.
 * Each listener's numeric id routes through _internalCallbackOnClick to a handler on the current
 * fragment. setFragment, setLoadingState and whole-object changes of the observed loading state OR
 * bits into mDirtyFlags under the object lock and request a rebind. executeBindings later
 * snapshots and clears those bits and does only the work they select. A full invalidation wires
 * listeners and filter tags, and a loading-state change pushes the state into the swipe-refresh
 * layout.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.teacher.exam.BR;
import com.nd.slp.teacher.exam.R;
import com.nd.slp.teacher.exam.generated.callback.OnClickListener;

public class SlpExamTeaCommonPaperBankListBindingImpl extends SlpExamTeaCommonPaperBankListBinding implements OnClickListener.Listener {

    /**
     * No layouts are included, so sIncludes stays null and mapBindings has no included bindings to
     * build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the views with ids fixed slots 21 to 30 in the array built by mapBindings; mapBindings
     * fills slots 0 to 20 from the layout itself, and the private constructor reads every slot by
     * these same numbers.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 21);
        sViewsWithIds.put(R.id.state_view_stub, 22);
        sViewsWithIds.put(R.id.search_view, 23);
        sViewsWithIds.put(R.id.filter_layout, 24);
        sViewsWithIds.put(R.id.ll_quiz_type, 25);
        sViewsWithIds.put(R.id.ll_study_section, 26);
        sViewsWithIds.put(R.id.ll_core_concept, 27);
        sViewsWithIds.put(R.id.filter_center_knowledge_name, 28);
        sViewsWithIds.put(R.id.ll_grade, 29);
        sViewsWithIds.put(R.id.ll_temp, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1, mboundView17, mboundView20 and mboundView3 have no public field in the base
     * class; they are kept here so executeBindings can give them click listeners.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.view.View mboundView20;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks root and fills a 31-slot array, indices 0 to 30, so the size must stay one
     * more than the highest slot, 30, used in sViewsWithIds.
     */
    public SlpExamTeaCommonPaperBankListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private SlpExamTeaCommonPaperBankListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the CommonLoadingState, which
        // setLoadingState registers and onFieldChange handles. The casts hand views to the base
        // class in its parameter order, so changing a slot number here without the matching layout
        // change binds the wrong view or throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[30]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[21]
            , (com.nd.sdp.slp.sdk.binding.view.SlpSearchView) bindings[23]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[22])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // Each bound view's tag is reset here so that later tag reads see only the values
        // executeBindings assigns.
        this.btnCancel.setTag(null);
        this.btnReset.setTag(null);
        this.filterPaperTypeArea.setTag(null);
        this.filterPaperTypeCommon.setTag(null);
        this.filterPaperTypePersonal.setTag(null);
        this.filterPaperTypeSchool.setTag(null);
        // filterQuizTypeAll and filterSectionAll get an empty tag here instead of null, and
        // executeBindings sets no tag on either, so this is the tag they keep.
        this.filterQuizTypeAll.setTag("");
        this.filterQuizTypeDaily.setTag(null);
        this.filterQuizTypeSim.setTag(null);
        this.filterQuizTypeUnit.setTag(null);
        this.filterSectionAll.setTag("");
        this.filterSectionHigh.setTag(null);
        this.filterSectionMiddle.setTag(null);
        this.filterSectionSmall.setTag(null);
        this.ivKnowledge1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Ties the stub to this binding so that, once inflated, its own binding can be refreshed
        // from executeBindings.
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        // Marks root as owned by this binding, so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 12);
        // Each OnClickListener carries a fixed sourceId that _internalCallbackOnClick switches on;
        // the field number minus 15 gives the id, so mCallback27 above is id 12 and mCallback23
        // here is id 8.
        mCallback23 = new OnClickListener(this, 8);
        mCallback19 = new OnClickListener(this, 4);
        mCallback30 = new OnClickListener(this, 15);
        mCallback16 = new OnClickListener(this, 1);
        mCallback28 = new OnClickListener(this, 13);
        mCallback24 = new OnClickListener(this, 9);
        mCallback32 = new OnClickListener(this, 17);
        mCallback31 = new OnClickListener(this, 16);
        mCallback17 = new OnClickListener(this, 2);
        mCallback25 = new OnClickListener(this, 10);
        mCallback21 = new OnClickListener(this, 6);
        mCallback33 = new OnClickListener(this, 18);
        mCallback29 = new OnClickListener(this, 14);
        mCallback20 = new OnClickListener(this, 5);
        mCallback26 = new OnClickListener(this, 11);
        mCallback34 = new OnClickListener(this, 19);
        mCallback22 = new OnClickListener(this, 7);
        mCallback18 = new OnClickListener(this, 3);
        // Schedules the first pass with bit 0x4; without it no listener or filter tag is attached
        // until some setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces all bits with 0x4 rather than ORing; executeBindings treats 0x4 as a full pass,
        // and because the mask 0x5 includes it, the loading state is also reapplied.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending; reading under the same lock the setters use makes the
        // check see their latest writes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter and returns false for ids this layout does not
        // declare; a wrong object type for a known id fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment Fragment) {
        // Clicks read mFragment when they happen, so a new fragment takes effect for the next
        // click; the 0x2 bit only triggers a rebind pass.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Moves observation slot 0 from the previous state to the new one, or to nothing when
        // null, so only the current object's changes reach onFieldChange.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other localFieldId returns false, which requests
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        // Only a whole-object change, BR._all, marks bit 0x1 and returns true; a notification for
        // a single property returns false and leaves the refresh layout as it is.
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
        // The flags are copied and zeroed in one locked step, so a setter that runs during this
        // method sets fresh bits for another pass instead of having its change wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateGetState = null;

        // 0x5 is 0x1, a loading-state change, or 0x4, a full pass. Example: after construction the
        // flags are 0x4, and 0x4 & 0x5 = 0x4, so the state is read. After only setFragment they
        // are 0x2, and 0x2 & 0x5 = 0, so nothing here runs.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null loading state, loadingStateGetState stays null and that null is what
                // reaches setRefreshLayoutState below.
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateGetState = loadingState.getState();
                }
        }
        // Listeners and tags use only fixed values, so they are set only when bit 0x4 marks a full
        // pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnCancel.setOnClickListener(mCallback33);
            this.btnReset.setOnClickListener(mCallback32);
            this.filterPaperTypeArea.setOnClickListener(mCallback19);
            // Each filter option's tag goes on the same view that its listener later passes as
            // callbackArg_0, so the fragment handler receives a view carrying that tag.
            this.filterPaperTypeArea.setTag("area");
            this.filterPaperTypeCommon.setOnClickListener(mCallback18);
            this.filterPaperTypeCommon.setTag("common");
            this.filterPaperTypePersonal.setOnClickListener(mCallback21);
            this.filterPaperTypePersonal.setTag("personal");
            this.filterPaperTypeSchool.setOnClickListener(mCallback20);
            this.filterPaperTypeSchool.setTag("school");
            this.filterQuizTypeAll.setOnClickListener(mCallback22);
            this.filterQuizTypeDaily.setOnClickListener(mCallback25);
            this.filterQuizTypeDaily.setTag("DAILYTEST");
            this.filterQuizTypeSim.setOnClickListener(mCallback23);
            this.filterQuizTypeSim.setTag("SIMULATIONTEST");
            this.filterQuizTypeUnit.setOnClickListener(mCallback24);
            this.filterQuizTypeUnit.setTag("UNITTEST");
            this.filterSectionAll.setOnClickListener(mCallback26);
            this.filterSectionHigh.setOnClickListener(mCallback29);
            this.filterSectionHigh.setTag("P3");
            this.filterSectionMiddle.setOnClickListener(mCallback28);
            this.filterSectionMiddle.setTag("P2");
            this.filterSectionSmall.setOnClickListener(mCallback27);
            this.filterSectionSmall.setTag("P1");
            this.ivKnowledge1.setOnClickListener(mCallback30);
            this.mboundView1.setOnClickListener(mCallback16);
            this.mboundView17.setOnClickListener(mCallback31);
            this.mboundView20.setOnClickListener(mCallback34);
            this.mboundView3.setOnClickListener(mCallback17);
        }
        // Uses the state read in the first 0x5 block; both blocks test the same mask, so the value
        // is never stale here.
        if ((dirtyFlags & 0x5L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateGetState);
        }
        // The stub's own binding exists only after the stub has been inflated; until then there is
        // nothing to refresh.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mFragment into a local before the null check, so a concurrent
        // setFragment cannot change the object between the check and the call. A null fragment
        // makes the click a no-op.
        switch(sourceId) {
        // Id 1 comes from mCallback16 on mboundView1.
        case 1: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.onClickClose();
            }
            break;
        }
        // Id 2 comes from mCallback17 on mboundView3, and the clicked view is passed through.
        case 2: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.onClickFilter(callbackArg_0);
            }
            break;
        }
        // Ids 3 to 6 come from the common, area, school and personal paper-type views. All four
        // call the same handler with the clicked view, which carries the tag set in
        // executeBindings.
        case 3: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.onClickPaperBaseType(callbackArg_0);
            }
            break;
        }
        case 4: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.onClickPaperBaseType(callbackArg_0);
            }
            break;
        }
        case 5: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.onClickPaperBaseType(callbackArg_0);
            }
            break;
        }
        case 6: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.onClickPaperBaseType(callbackArg_0);
            }
            break;
        }
        // Ids 7 to 10 come from the quiz-type views: all, simulation, unit and daily, in that
        // order.
        case 7: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.onClickQuizType(callbackArg_0);
            }
            break;
        }
        case 8: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.onClickQuizType(callbackArg_0);
            }
            break;
        }
        case 9: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.onClickQuizType(callbackArg_0);
            }
            break;
        }
        case 10: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.onClickQuizType(callbackArg_0);
            }
            break;
        }
        // Ids 11 to 14 come from the section views: all, small, middle and high, in that order.
        case 11: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.onClickSection(callbackArg_0);
            }
            break;
        }
        case 12: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.onClickSection(callbackArg_0);
            }
            break;
        }
        case 13: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.onClickSection(callbackArg_0);
            }
            break;
        }
        case 14: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.onClickSection(callbackArg_0);
            }
            break;
        }
        // Id 15 comes from mCallback30 on ivKnowledge1.
        case 15: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.resetKnowledge();
            }
            break;
        }
        // Id 16 comes from mCallback31 on mboundView17.
        case 16: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.onClickKnowledge();
            }
            break;
        }
        // Id 17 comes from mCallback32 on btnReset.
        case 17: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.onClickReset();
            }
            break;
        }
        // Id 18 comes from mCallback33, the listener set on btnCancel.
        case 18: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.onClickOk();
            }
            break;
        }
        // Id 19 comes from mCallback34 on mboundView20 and reaches the same handler as id 2.
        case 19: {
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment fragment = mFragment;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {




                fragment.onClickFilter(callbackArg_0);
            }
            break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
