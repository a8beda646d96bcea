/*
 * Declares the binding for the slp_fragment_faq_book_class_chapter_filter layout, exposing
 * thirteen of its views as final public fields plus one bindable
 * FaqClassSettingBookChapterFilterFragment. Six TableLayout fields and six LinearLayout fields
 * share the suffixes Book, ChildVersion, Grade, Period, Subject and Version, and one TextView
 * completes the set. The constructor only stores the views it is handed, and the static inflate
 * and bind methods create or wrap the layout and return it cast to this type.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.R;
import com.nd.slp.faq.fragment.FaqClassSettingBookChapterFilterFragment;

public abstract class SlpFragmentFaqBookClassChapterFilterBinding extends ViewDataBinding {

    /**
     * Each view field is marked non-null and is final once construction ends, so callers can use
     * it directly without a lookup.
     */
    @NonNull
    public final TableLayout filterCenterBookLayout;
    @NonNull
    public final TableLayout filterCenterChildVersionLayout;
    @NonNull
    public final TableLayout filterCenterGradeLayout;
    @NonNull
    public final TableLayout filterCenterPeriodLayout;
    @NonNull
    public final TableLayout filterCenterSubjectLayout;
    @NonNull
    public final TableLayout filterCenterVersionLayout;
    /**
     * LinearLayout fields, in the same suffix order as the TableLayout group above.
     */
    @NonNull
    public final LinearLayout slpLlNdrBook;
    @NonNull
    public final LinearLayout slpLlNdrChildVersion;
    @NonNull
    public final LinearLayout slpLlNdrGrade;
    @NonNull
    public final LinearLayout slpLlNdrPeriod;
    @NonNull
    public final LinearLayout slpLlNdrSubject;
    @NonNull
    public final LinearLayout slpLlNdrVersion;
    @NonNull
    public final TextView textView;
    // fields
    @Bindable
    protected FaqClassSettingBookChapterFilterFragment mFragment;
    // methods
    public abstract void setFragment(@Nullable FaqClassSettingBookChapterFilterFragment Fragment);
    /**
     * Returns mFragment, which stays null until a subclass's setFragment assigns it.
     */
    @Nullable
    public FaqClassSettingBookChapterFilterFragment getFragment() {
        return mFragment;
    }
    /**
     * The twelve layouts must arrive in this exact order; six share TableLayout and six share
     * LinearLayout, so swapping two of one kind still compiles but stores the wrong view in a
     * field.
     */
    protected SlpFragmentFaqBookClassChapterFilterBinding(Object bindingComponent, View root, int localFieldCount
        , TableLayout filterCenterBookLayout
        , TableLayout filterCenterChildVersionLayout
        , TableLayout filterCenterGradeLayout
        , TableLayout filterCenterPeriodLayout
        , TableLayout filterCenterSubjectLayout
        , TableLayout filterCenterVersionLayout
        , LinearLayout slpLlNdrBook
        , LinearLayout slpLlNdrChildVersion
        , LinearLayout slpLlNdrGrade
        , LinearLayout slpLlNdrPeriod
        , LinearLayout slpLlNdrSubject
        , LinearLayout slpLlNdrVersion
        , TextView textView
        ) {
        // The base class receives the observable slot count, and the view fields are assigned
        // after it returns.
        super(bindingComponent, root, localFieldCount);
        this.filterCenterBookLayout = filterCenterBookLayout;
        this.filterCenterChildVersionLayout = filterCenterChildVersionLayout;
        this.filterCenterGradeLayout = filterCenterGradeLayout;
        this.filterCenterPeriodLayout = filterCenterPeriodLayout;
        this.filterCenterSubjectLayout = filterCenterSubjectLayout;
        this.filterCenterVersionLayout = filterCenterVersionLayout;
        this.slpLlNdrBook = slpLlNdrBook;
        this.slpLlNdrChildVersion = slpLlNdrChildVersion;
        this.slpLlNdrGrade = slpLlNdrGrade;
        this.slpLlNdrPeriod = slpLlNdrPeriod;
        this.slpLlNdrSubject = slpLlNdrSubject;
        this.slpLlNdrVersion = slpLlNdrVersion;
        this.textView = textView;
    }
    /**
     * Uses the default component, then goes through the deprecated overload.
     */
    @NonNull
    public static SlpFragmentFaqBookClassChapterFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SlpFragmentFaqBookClassChapterFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentFaqBookClassChapterFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The inflated root is added to root only when attachToRoot is true.
        return (SlpFragmentFaqBookClassChapterFilterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_fragment_faq_book_class_chapter_filter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static SlpFragmentFaqBookClassChapterFilterBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (SlpFragmentFaqBookClassChapterFilterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_fragment_faq_book_class_chapter_filter, null, false, bindingComponent);
    }
    /**
     * bind expects a view inflated from this same layout, and the cast relies on that.
     */
    public static SlpFragmentFaqBookClassChapterFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpFragmentFaqBookClassChapterFilterBinding bind(@NonNull View view, Object bindingComponent) {
        return (SlpFragmentFaqBookClassChapterFilterBinding)bind(bindingComponent, view, R.layout.slp_fragment_faq_book_class_chapter_filter);
    }
}
