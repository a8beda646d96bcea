/*
 * Holds the views of the paper bank list layout as final fields, along with two bindable
 * variables: the fragment and the loading state. A subclass implements the setters for those
 * variables. The constructor only stores the views handed over by the subclass. The static inflate
 * method inflates slp_exam_tea_common_paper_bank_list with the default binding component and
 * returns the binding created for that layout.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.view.SlpSearchView;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment;
import com.nd.slp.teacher.exam.R;

/**
 * Binding of the paper bank list: the list with its search bar and loading state, and the filter
 * panel of sources, paper types, periods, grades and knowledge points.
 */
public abstract class SlpExamTeaCommonPaperBankListBinding extends ViewDataBinding {
    /**
     * All view fields below are final and are set once by the constructor from its arguments, so
     * they never change for the life of the binding.
     */
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnReset;
    @NonNull
    public final TextView filterCenterKnowledgeName;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final TextView filterPaperTypeArea;
    @NonNull
    public final TextView filterPaperTypeCommon;
    @NonNull
    public final TextView filterPaperTypePersonal;
    @NonNull
    public final TextView filterPaperTypeSchool;
    @NonNull
    public final TextView filterQuizTypeAll;
    @NonNull
    public final TextView filterQuizTypeDaily;
    @NonNull
    public final TextView filterQuizTypeSim;
    @NonNull
    public final TextView filterQuizTypeUnit;
    @NonNull
    public final TextView filterSectionAll;
    @NonNull
    public final TextView filterSectionHigh;
    @NonNull
    public final TextView filterSectionMiddle;
    @NonNull
    public final TextView filterSectionSmall;
    @NonNull
    public final ImageView ivKnowledge1;
    @NonNull
    public final LinearLayout llCoreConcept;
    @NonNull
    public final LinearLayout llGrade;
    @NonNull
    public final LinearLayout llQuizType;
    @NonNull
    public final LinearLayout llStudySection;
    @NonNull
    public final LinearLayout llTemp;
    /**
     * RecyclerViewExt comes from the app2m widget library, not from the platform RecyclerView.
     */
    @NonNull
    public final RecyclerViewExt recyclerView;
    @NonNull
    public final SlpSearchView searchView;
    /**
     * This is a ViewStubProxy, not a View. Its inflated view does not exist until the stub is
     * inflated, and isInflated tells which case holds.
     */
    @NonNull
    public final ViewStubProxy stateViewStub;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Protected so the subclass setter can store the value. getFragment returns null until it is
     * set.
     */
    @Bindable
    protected CommonPaperBankFragment mFragment;
    /**
     * Like mFragment, this is stored by the subclass setter and stays null until set.
     */
    @Bindable
    protected CommonLoadingState mLoadingState;

    /**
     * The subclass must pass the views in this order. Most parameters share the type TextView or
     * LinearLayout, so two swapped arguments would still compile and would bind the wrong views.
     */
    protected SlpExamTeaCommonPaperBankListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnCancel,
            TextView btnReset,
            TextView filterCenterKnowledgeName,
            LinearLayout filterLayout,
            TextView filterPaperTypeArea,
            TextView filterPaperTypeCommon,
            TextView filterPaperTypePersonal,
            TextView filterPaperTypeSchool,
            TextView filterQuizTypeAll,
            TextView filterQuizTypeDaily,
            TextView filterQuizTypeSim,
            TextView filterQuizTypeUnit,
            TextView filterSectionAll,
            TextView filterSectionHigh,
            TextView filterSectionMiddle,
            TextView filterSectionSmall,
            ImageView ivKnowledge1,
            LinearLayout llCoreConcept,
            LinearLayout llGrade,
            LinearLayout llQuizType,
            LinearLayout llStudySection,
            LinearLayout llTemp,
            RecyclerViewExt recyclerView,
            SlpSearchView searchView,
            ViewStubProxy stateViewStub,
            SwipeRefreshLayout swipeRefreshLayout) {
        // _localFieldCount tells the base class how many observed slots to reserve for change
        // notices.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnReset = btnReset;
        this.filterCenterKnowledgeName = filterCenterKnowledgeName;
        this.filterLayout = filterLayout;
        this.filterPaperTypeArea = filterPaperTypeArea;
        this.filterPaperTypeCommon = filterPaperTypeCommon;
        this.filterPaperTypePersonal = filterPaperTypePersonal;
        this.filterPaperTypeSchool = filterPaperTypeSchool;
        this.filterQuizTypeAll = filterQuizTypeAll;
        this.filterQuizTypeDaily = filterQuizTypeDaily;
        this.filterQuizTypeSim = filterQuizTypeSim;
        this.filterQuizTypeUnit = filterQuizTypeUnit;
        this.filterSectionAll = filterSectionAll;
        this.filterSectionHigh = filterSectionHigh;
        this.filterSectionMiddle = filterSectionMiddle;
        this.filterSectionSmall = filterSectionSmall;
        this.ivKnowledge1 = ivKnowledge1;
        this.llCoreConcept = llCoreConcept;
        this.llGrade = llGrade;
        this.llQuizType = llQuizType;
        this.llStudySection = llStudySection;
        this.llTemp = llTemp;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.stateViewStub = stateViewStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * An implementation must store the value in mFragment, because getFragment reads only that
     * field.
     */
    public abstract void setFragment(@Nullable CommonPaperBankFragment fragment);

    @Nullable
    public CommonPaperBankFragment getFragment() {
        return mFragment;
    }

    /**
     * An implementation must store the value in mLoadingState, because getLoadingState reads only
     * that field.
     */
    public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

    @Nullable
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    @NonNull
    public static SlpExamTeaCommonPaperBankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Always uses the default binding component. root supplies the layout parameters, and if
        // attachToRoot is true, the inflated view is also added to it.
        return ViewDataBinding.<SlpExamTeaCommonPaperBankListBinding>inflateInternal(inflater, R.layout.slp_exam_tea_common_paper_bank_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
