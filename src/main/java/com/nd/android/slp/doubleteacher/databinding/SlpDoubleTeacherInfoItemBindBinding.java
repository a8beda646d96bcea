/*
 * Defines the typed binding for the slp_double_teacher_info_item_bind layout: view references with
 * ids, plus an adapter model and the adapter itself as bindable variables. A concrete subclass
 * fills the final view fields through the constructor and implements the abstract setters. Callers
 * get instances only through the static inflate and bind factories. Each factory either takes the
 * default DataBindingComponent from DataBindingUtil or accepts one explicitly, then resolves the
 * layout by its resource id.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.adapter.OnlineTeacherKnowPointTeacherAdapter;

public abstract class SlpDoubleTeacherInfoItemBindBinding extends ViewDataBinding {

    /**
     * These references are fixed at construction and marked non-null, so callers may use them
     * directly once an instance exists.
     */
    @NonNull
    public final ImageView ivCourse;
    @NonNull
    public final LinearLayout llEmptyTip;
    @NonNull
    public final LinearLayout llSubscribeTime;
    @NonNull
    public final View otGroupDivider;
    @NonNull
    public final LinearLayout otInfoRoot;
    @NonNull
    public final RelativeLayout otLlTeacherInfoFirst;
    @NonNull
    public final LinearLayout otLlTeacherInfoSecond;
    @NonNull
    public final ImageView otTeacherInfoAvatar;
    @NonNull
    public final TextView otTeacherInfoName;
    @NonNull
    public final TextView otTvTeacherInfoExperence;
    @NonNull
    public final TextView otTvTeacherInfoOnline;
    @NonNull
    public final TextView otTvTeacherInfoProfessionalTitle;
    @NonNull
    public final TextView otTvTeacherInfoUnit;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView tvExam;
    @NonNull
    public final TextView tvGuideCount;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvSubscribeTime;
    /**
     * Protected backing fields for the two variables. The getters return them, and the subclass
     * setters are expected to assign them.
     */
    @Bindable
    protected OnlineTeacherKnowPointTeacherAdapter.Model mModel;
    @Bindable
    protected OnlineTeacherKnowPointTeacherAdapter mAdapter;

    /**
     * Takes the views in a fixed order after the base arguments. A subclass must pass them in this
     * exact sequence, since each is assigned to the field of the same name.
     */
    protected SlpDoubleTeacherInfoItemBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCourse, LinearLayout llEmptyTip, LinearLayout llSubscribeTime, View otGroupDivider,
            LinearLayout otInfoRoot, RelativeLayout otLlTeacherInfoFirst, LinearLayout otLlTeacherInfoSecond,
            ImageView otTeacherInfoAvatar, TextView otTeacherInfoName, TextView otTvTeacherInfoExperence,
            TextView otTvTeacherInfoOnline, TextView otTvTeacherInfoProfessionalTitle, TextView otTvTeacherInfoUnit,
            RatingBar ratingBar, TextView tvExam, TextView tvGuideCount, TextView tvScore,
            TextView tvSubscribeTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCourse = ivCourse;
        this.llEmptyTip = llEmptyTip;
        this.llSubscribeTime = llSubscribeTime;
        this.otGroupDivider = otGroupDivider;
        this.otInfoRoot = otInfoRoot;
        this.otLlTeacherInfoFirst = otLlTeacherInfoFirst;
        this.otLlTeacherInfoSecond = otLlTeacherInfoSecond;
        this.otTeacherInfoAvatar = otTeacherInfoAvatar;
        this.otTeacherInfoName = otTeacherInfoName;
        this.otTvTeacherInfoExperence = otTvTeacherInfoExperence;
        this.otTvTeacherInfoOnline = otTvTeacherInfoOnline;
        this.otTvTeacherInfoProfessionalTitle = otTvTeacherInfoProfessionalTitle;
        this.otTvTeacherInfoUnit = otTvTeacherInfoUnit;
        this.ratingBar = ratingBar;
        this.tvExam = tvExam;
        this.tvGuideCount = tvGuideCount;
        this.tvScore = tvScore;
        this.tvSubscribeTime = tvSubscribeTime;
    }

    /**
     * Abstract so that the layout-specific subclass decides which views and dirty state a new
     * model affects.
     */
    public abstract void setModel(@Nullable OnlineTeacherKnowPointTeacherAdapter.Model Model);
    @Nullable
    public OnlineTeacherKnowPointTeacherAdapter.Model getModel() {
        return mModel;
    }

    public abstract void setAdapter(@Nullable OnlineTeacherKnowPointTeacherAdapter Adapter);
    @Nullable
    public OnlineTeacherKnowPointTeacherAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Uses the default component and defers to the four-argument overload. With attachToRoot true,
     * the inflated view is added to root as well.
     */
    @NonNull
    public static SlpDoubleTeacherInfoItemBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpDoubleTeacherInfoItemBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Looks up the concrete binding class for this layout id and returns it cast to this base
        // type.
        return ViewDataBinding.<SlpDoubleTeacherInfoItemBindBinding>inflateInternal(inflater, R.layout.slp_double_teacher_info_item_bind, root, attachToRoot, bindingComponent);
    }
    /**
     * Has no parent, so the view comes back unattached.
     */
    @NonNull
    public static SlpDoubleTeacherInfoItemBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpDoubleTeacherInfoItemBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null as the parent and false for attaching, so the caller must add the returned
        // root view to a hierarchy itself.
        return ViewDataBinding.<SlpDoubleTeacherInfoItemBindBinding>inflateInternal(inflater, R.layout.slp_double_teacher_info_item_bind, null, false, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated instead of inflating a new one, using the default
     * component.
     */
    @NonNull
    public static SlpDoubleTeacherInfoItemBindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpDoubleTeacherInfoItemBindBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds the view using this layout's resource id and casts the result to this type.
        return (SlpDoubleTeacherInfoItemBindBinding)bind(bindingComponent, view, R.layout.slp_double_teacher_info_item_bind);
    }
}
