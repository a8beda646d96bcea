/*
 * Declares the binding for a question item in the FAQ center list. It holds a
 * FaqCenterQuestionInfo model and a TeacherFaqListAdapter, and exposes a flow layout and five
 * image views as public final fields so callers reach them without lookups. Static inflate and
 * bind methods tie it to the slp_faq_item_recycle_view_faq_center_question layout. The setters are
 * abstract and left to a concrete binding.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SlpFaqItemRecycleViewFaqCenterQuestionBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.nd.slp.faq.teacher.entity.FaqCenterQuestionInfo mModel;
    /**
     * The adapter is held as a second bindable variable alongside the model. Both stay null until
     * their setters run.
     */
    @Bindable
    protected com.nd.slp.faq.teacher.adapter.TeacherFaqListAdapter mAdapter;
    // views
    @NonNull
    public final com.nd.sdp.slp.sdk.view.FlowLayout slpFaqFlowLayout;
    /**
     * Image views 1 to 5 are separate fields rather than an array, so any code that fills them
     * addresses each one by name.
     */
    @NonNull
    public final android.widget.ImageView slpFaqTeaQuestionImg1;
    @NonNull
    public final android.widget.ImageView slpFaqTeaQuestionImg2;
    @NonNull
    public final android.widget.ImageView slpFaqTeaQuestionImg3;
    @NonNull
    public final android.widget.ImageView slpFaqTeaQuestionImg4;
    @NonNull
    public final android.widget.ImageView slpFaqTeaQuestionImg5;
    /**
     * The concrete binding passes in the views it found in the inflated layout. Each is stored as
     * given and, being final, is never reassigned.
     */
    protected SlpFaqItemRecycleViewFaqCenterQuestionBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , com.nd.sdp.slp.sdk.view.FlowLayout slpFaqFlowLayout
        , android.widget.ImageView slpFaqTeaQuestionImg1
        , android.widget.ImageView slpFaqTeaQuestionImg2
        , android.widget.ImageView slpFaqTeaQuestionImg3
        , android.widget.ImageView slpFaqTeaQuestionImg4
        , android.widget.ImageView slpFaqTeaQuestionImg5
    ) {
        // localFieldCount tells the base class how many observable slots to reserve.
        super(bindingComponent, root, localFieldCount);
        this.slpFaqFlowLayout = slpFaqFlowLayout;
        this.slpFaqTeaQuestionImg1 = slpFaqTeaQuestionImg1;
        this.slpFaqTeaQuestionImg2 = slpFaqTeaQuestionImg2;
        this.slpFaqTeaQuestionImg3 = slpFaqTeaQuestionImg3;
        this.slpFaqTeaQuestionImg4 = slpFaqTeaQuestionImg4;
        this.slpFaqTeaQuestionImg5 = slpFaqTeaQuestionImg5;
    }
    // getters
    @Nullable
    public com.nd.slp.faq.teacher.entity.FaqCenterQuestionInfo getModel() {
        // Returns the model last stored by the concrete setter, or null.
        return mModel;
    }
    @Nullable
    public com.nd.slp.faq.teacher.adapter.TeacherFaqListAdapter getAdapter() {
        // Returns the adapter last stored, or null before setAdapter runs.
        return mAdapter;
    }
    // setters
    public abstract void setModel(@Nullable com.nd.slp.faq.teacher.entity.FaqCenterQuestionInfo Model);
    public abstract void setAdapter(@Nullable com.nd.slp.faq.teacher.adapter.TeacherFaqListAdapter Adapter);
    // inflate
    @NonNull
    public static com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, the parent only provides layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the question layout and returns its binding typed as this class.
        return ViewDataBinding.<SlpFaqItemRecycleViewFaqCenterQuestionBinding>inflateInternal(inflater, com.nd.slp.faq.R.layout.slp_faq_item_recycle_view_faq_center_question, root, attachToRoot, component);
    }
    @NonNull
    public static com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout parameters and is not attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SlpFaqItemRecycleViewFaqCenterQuestionBinding>inflateInternal(inflater, com.nd.slp.faq.R.layout.slp_faq_item_recycle_view_faq_center_question, null, false, component);
    }
    public static com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterQuestionBinding bind(@NonNull View view) {
        // The view must be the root of this layout, because the result is cast to this type.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterQuestionBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the view against this layout id and casts the result.
        return (SlpFaqItemRecycleViewFaqCenterQuestionBinding)bind(component, view, com.nd.slp.faq.R.layout.slp_faq_item_recycle_view_faq_center_question);
    }
}
