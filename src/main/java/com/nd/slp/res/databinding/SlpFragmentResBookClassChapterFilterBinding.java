/*
 * Declares the view fields, the single bindable fragment variable and the static factories for the
 * layout slp_fragment_res_book_class_chapter_filter. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id and casts the result to this type. A
 * concrete subclass supplies setFragment and the click handling that calls into the stored
 * fragment.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SlpFragmentResBookClassChapterFilterBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.nd.slp.res.fragment.ResClassSettingBookChapterFilterFragment mFragment;

    // binding results
    @NonNull
    public final android.widget.TableLayout filterCenterBookLayout;
    @NonNull
    public final android.widget.TableLayout filterCenterChildVersionLayout;
    @NonNull
    public final android.widget.TableLayout filterCenterGradeLayout;
    @NonNull
    public final android.widget.TableLayout filterCenterPeriodLayout;
    @NonNull
    public final android.widget.TableLayout filterCenterSubjectLayout;
    @NonNull
    public final android.widget.TableLayout filterCenterVersionLayout;
    @NonNull
    public final android.widget.LinearLayout slpLlNdrBook;
    @NonNull
    public final android.widget.LinearLayout slpLlNdrChildVersion;
    @NonNull
    public final android.widget.LinearLayout slpLlNdrGrade;
    @NonNull
    public final android.widget.LinearLayout slpLlNdrPeriod;
    @NonNull
    public final android.widget.LinearLayout slpLlNdrSubject;
    @NonNull
    public final android.widget.LinearLayout slpLlNdrVersion;
    @NonNull
    public final android.widget.TextView textView;

    /**
     * _localFieldCount is the number of observable field slots the subclass tracks. The views
     * arrive in the order the subclass casts them from its bindings array.
     */
    protected SlpFragmentResBookClassChapterFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TableLayout filterCenterBookLayout
        , android.widget.TableLayout filterCenterChildVersionLayout
        , android.widget.TableLayout filterCenterGradeLayout
        , android.widget.TableLayout filterCenterPeriodLayout
        , android.widget.TableLayout filterCenterSubjectLayout
        , android.widget.TableLayout filterCenterVersionLayout
        , android.widget.LinearLayout slpLlNdrBook
        , android.widget.LinearLayout slpLlNdrChildVersion
        , android.widget.LinearLayout slpLlNdrGrade
        , android.widget.LinearLayout slpLlNdrPeriod
        , android.widget.LinearLayout slpLlNdrSubject
        , android.widget.LinearLayout slpLlNdrVersion
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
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
     * The subclass stores the fragment, marks it dirty and requests a rebind.
     */
    public abstract void setFragment(@Nullable com.nd.slp.res.fragment.ResClassSettingBookChapterFilterFragment Fragment);
    @Nullable
    public com.nd.slp.res.fragment.ResClassSettingBookChapterFilterFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static SlpFragmentResBookClassChapterFilterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot false, the root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentResBookClassChapterFilterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because inflateInternal returns the binding created for this layout
        // id.
        return (SlpFragmentResBookClassChapterFilterBinding)ViewDataBinding.inflateInternal(inflater, com.nd.slp.res.R.layout.slp_fragment_res_book_class_chapter_filter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlpFragmentResBookClassChapterFilterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentResBookClassChapterFilterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the caller must add the returned root view itself.
        return (SlpFragmentResBookClassChapterFilterBinding)ViewDataBinding.inflateInternal(inflater, com.nd.slp.res.R.layout.slp_fragment_res_book_class_chapter_filter, null, false, bindingComponent);
    }
    @NonNull
    public static SlpFragmentResBookClassChapterFilterBinding bind(@NonNull android.view.View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentResBookClassChapterFilterBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (SlpFragmentResBookClassChapterFilterBinding)bind(bindingComponent, view, com.nd.slp.res.R.layout.slp_fragment_res_book_class_chapter_filter);
    }

}
