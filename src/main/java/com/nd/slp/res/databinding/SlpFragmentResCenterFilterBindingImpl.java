/*
 * Binds a resource filter screen's layout to an observable filter model and to a fragment that
 * handles clicks, keeping radio-button checks, tags, texts and section visibility in step with the
 * model. Setters and model property notifications only set bits in a dirty-flag word and ask for a
 * rebind. executeBindings later snapshots and clears those bits, re-reads just the model
 * properties whose bits are set, and writes the results to the views. One bit stands for a full
 * refresh, and it is the only path that attaches the constant tags and click listeners. Each click
 * listener carries a small source id and comes back through _internalCallbackOnClick, which reads
 * the current fragment at click time and calls one of its handler methods.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

/**
 * Implements the callback Listener interface so the fifteen OnClickListener objects built in the
 * constructor can route their clicks back into this binding by number. The views exposed through
 * the superclass and the private mboundView fields below are all filled from the same bindings
 * array.
 */
public class SlpFragmentResCenterFilterBindingImpl extends SlpFragmentResCenterFilterBinding implements com.nd.slp.res.generated.callback.OnClickListener.Listener {

    /**
     * With no included layouts, mapBindings resolves every bound view from this layout alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array for views that have an id but no binding
     * expression. These take slots 63 to 74, after the expression-bound views, which use slots 0
     * to 62.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each put pairs a resource id with an array index. Every index must stay below 75, the
        // array size the public constructor passes to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 63, 64 and 65 reach the superclass constructor as a FlowRadioGroup and two
        // RadioGroups. The cast there must match the view type the layout declares for that id, or
        // construction fails with a ClassCastException.
        sViewsWithIds.put(R.id.filter_category_radio_group, 63);
        sViewsWithIds.put(R.id.filter_recourse_radio_group, 64);
        sViewsWithIds.put(R.id.filter_special_radio_group, 65);
        // Slots 66 to 70 hold a radio group, two TableLayouts and two more radio groups, in that
        // order. Each is passed to the superclass constructor by its index, so moving an id here
        // means moving its cast there as well.
        sViewsWithIds.put(R.id.filter_period_radio_theme_group, 66);
        sViewsWithIds.put(R.id.filter_center_one_theme_layout, 67);
        sViewsWithIds.put(R.id.filter_center_two_theme_layout, 68);
        sViewsWithIds.put(R.id.filter_period_radio_group, 69);
        sViewsWithIds.put(R.id.filter_recourse_radio_group_class, 70);
        // Slot 71 is the final TextView argument of the superclass call. Slots 72 to 74 are a
        // TableLayout and two radio groups.
        sViewsWithIds.put(R.id.textView4, 71);
        sViewsWithIds.put(R.id.filter_center_course_layout, 72);
        sViewsWithIds.put(R.id.filter_center_origin_radio_group, 73);
        sViewsWithIds.put(R.id.filter_center_format_radio_group, 74);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each field named mboundViewN holds bindings slot N. It is assigned once in the constructor
     * and used only inside this class, either to bind visibility from the model or to attach a
     * click listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.widget.LinearLayout mboundView29;
    /**
     * ImageView slots 31, 35, 37, 38, 41, 44, 45 and 48 all get click listeners in a full refresh.
     * Slots 35, 37, 41 and 44 also have their visibility bound to the model's delete-icon flags.
     */
    @NonNull
    private final android.widget.ImageView mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    @NonNull
    private final android.widget.LinearLayout mboundView33;
    @NonNull
    private final android.widget.ImageView mboundView35;
    @NonNull
    private final android.widget.ImageView mboundView37;
    /**
     * Slot 38 only takes a click listener, id 6, which forwards to
     * onClickFilterKnowledgeRightArrow.
     */
    @NonNull
    private final android.widget.ImageView mboundView38;
    @NonNull
    private final android.widget.LinearLayout mboundView39;
    @NonNull
    private final android.widget.ImageView mboundView41;
    @NonNull
    private final android.widget.LinearLayout mboundView42;
    @NonNull
    private final android.widget.ImageView mboundView44;
    @NonNull
    private final android.widget.ImageView mboundView45;
    @NonNull
    private final android.widget.LinearLayout mboundView46;
    @NonNull
    private final android.widget.ImageView mboundView48;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Slot 60 is a TextView used only as a click target, id 13, which forwards to
     * onClickFilterReset.
     */
    @NonNull
    private final android.widget.TextView mboundView60;
    /**
     * Slot 62 is a plain View used only as a click target, id 15, which forwards to
     * onClickFilterCancel.
     */
    @NonNull
    private final android.view.View mboundView62;
    // listeners
    private final android.view.View.OnClickListener mCallback70;
    /**
     * Each mCallbackN wraps this binding with source id N minus 65, so mCallback66 reports id 1
     * and mCallback80 reports id 15. The id picks the case in _internalCallbackOnClick. The fields
     * are final, so the same listener objects are reattached on every full refresh.
     */
    private final android.view.View.OnClickListener mCallback71;
    private final android.view.View.OnClickListener mCallback80;
    private final android.view.View.OnClickListener mCallback69;
    private final android.view.View.OnClickListener mCallback67;
    private final android.view.View.OnClickListener mCallback79;
    private final android.view.View.OnClickListener mCallback68;
    private final android.view.View.OnClickListener mCallback77;
    private final android.view.View.OnClickListener mCallback78;
    private final android.view.View.OnClickListener mCallback66;
    private final android.view.View.OnClickListener mCallback74;
    private final android.view.View.OnClickListener mCallback76;
    private final android.view.View.OnClickListener mCallback75;
    private final android.view.View.OnClickListener mCallback72;
    private final android.view.View.OnClickListener mCallback73;

    /**
     * mapBindings walks the inflated root and fills a 75-slot array, using the tags placed on
     * bound views and sIncludes and sViewsWithIds for the rest. The private constructor then
     * unpacks that array.
     */
    public SlpFragmentResCenterFilterBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 75, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observable local fields. Only the filter model is
     * registered, at local field id 0, which is why onFieldChange has a single case.
     */
    private SlpFragmentResCenterFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (com.nd.slp.res.widget.view.FlowRadioGroup) bindings[63]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TableLayout) bindings[72]
            , (android.widget.RadioButton) bindings[53]
            , (android.widget.RadioButton) bindings[57]
            , (android.widget.RadioGroup) bindings[74]
            , (android.widget.RadioButton) bindings[58]
            , (android.widget.RadioButton) bindings[59]
            , (android.widget.RadioButton) bindings[56]
            , (android.widget.RadioButton) bindings[55]
            , (android.widget.RadioButton) bindings[54]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TableLayout) bindings[67]
            , (android.widget.RadioButton) bindings[49]
            , (android.widget.RadioGroup) bindings[73]
            , (android.widget.RadioButton) bindings[52]
            , (android.widget.RadioButton) bindings[50]
            , (android.widget.RadioButton) bindings[51]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TableLayout) bindings[68]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioGroup) bindings[69]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioGroup) bindings[66]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioGroup) bindings[64]
            , (android.widget.RadioGroup) bindings[70]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioGroup) bindings[65]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[71]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find it, so the
        // tag is free for the constant values set in the first full refresh.
        this.filterCategoryRadioCourse.setTag(null);
        this.filterCategoryRadioExamination.setTag(null);
        this.filterCategoryRadioHige.setTag(null);
        this.filterCategoryRadioMental.setTag(null);
        this.filterCategoryRadioMide.setTag(null);
        this.filterCategoryRadioNoCourse.setTag(null);
        this.filterCategoryRadioOther.setTag(null);
        this.filterCategoryRadioPhysical.setTag(null);
        this.filterCenterCompetenceName.setTag(null);
        // The five "All" buttons get an empty-string tag here instead of null. For the format,
        // origin, period and theme "All" buttons, the checked state later comes from comparing a
        // model string with the empty string.
        this.filterCenterFormatRadioAll.setTag("");
        this.filterCenterFormatRadioDocument.setTag(null);
        this.filterCenterFormatRadioH5.setTag(null);
        this.filterCenterFormatRadioOther.setTag(null);
        this.filterCenterFormatRadioPic.setTag(null);
        this.filterCenterFormatRadioPpt.setTag(null);
        this.filterCenterFormatRadioVideo.setTag(null);
        this.filterCenterKnowledgeName.setTag(null);
        this.filterCenterOriginRadioAll.setTag("");
        this.filterCenterOriginRadioRecommend.setTag(null);
        this.filterCenterOriginRadioTeacher.setTag(null);
        this.filterCenterOriginRadioTeacherPhysicalPsychology.setTag(null);
        this.filterCenterQoutaName.setTag(null);
        this.filterCenterQuotaCompetenceName.setTag(null);
        this.filterCenterQuotaName.setTag(null);
        this.filterCenterSelectBook.setTag(null);
        this.filterPeriodRadioAll.setTag("");
        this.filterPeriodRadioP1.setTag(null);
        this.filterPeriodRadioP2.setTag(null);
        this.filterPeriodRadioP3.setTag(null);
        this.filterPeriodRadioThemeOne.setTag(null);
        this.filterPeriodRadioThemeTwo.setTag(null);
        this.filterResourceRadioAll.setTag("");
        this.filterResourceRadioBookVersion.setTag(null);
        this.filterResourceRadioEdition.setTag(null);
        this.filterResourceRadioKnowledgeMap.setTag(null);
        this.filterResourceRadioPublic.setTag(null);
        this.filterResourceRadioRegion.setTag(null);
        this.filterResourceRadioThemeAll.setTag("");
        // Each private slot is cast to the widget type it has in the layout. A mismatch surfaces
        // here as a ClassCastException during construction, not later during binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView31 = (android.widget.ImageView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView35 = (android.widget.ImageView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView37 = (android.widget.ImageView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.ImageView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.LinearLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView41 = (android.widget.ImageView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.LinearLayout) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView44 = (android.widget.ImageView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (android.widget.ImageView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (android.widget.LinearLayout) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView48 = (android.widget.ImageView) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView60 = (android.widget.TextView) bindings[60];
        this.mboundView60.setTag(null);
        this.mboundView62 = (android.view.View) bindings[62];
        this.mboundView62.setTag(null);
        // textView is a superclass field. It keeps no tag and later receives the listener with id
        // 14, which forwards to onClickFilterConfirm.
        this.textView.setTag(null);
        // setRootTag ties this binding to the root view so the data binding library can find the
        // binding again from that view.
        setRootTag(root);
        // listeners
        mCallback70 = new com.nd.slp.res.generated.callback.OnClickListener(this, 5);
        // Listeners are created here but attached only in executeBindings under the full-refresh
        // bit. No click can reach _internalCallbackOnClick before the first pass has run.
        mCallback71 = new com.nd.slp.res.generated.callback.OnClickListener(this, 6);
        mCallback80 = new com.nd.slp.res.generated.callback.OnClickListener(this, 15);
        mCallback69 = new com.nd.slp.res.generated.callback.OnClickListener(this, 4);
        mCallback67 = new com.nd.slp.res.generated.callback.OnClickListener(this, 2);
        mCallback79 = new com.nd.slp.res.generated.callback.OnClickListener(this, 14);
        mCallback68 = new com.nd.slp.res.generated.callback.OnClickListener(this, 3);
        mCallback77 = new com.nd.slp.res.generated.callback.OnClickListener(this, 12);
        mCallback78 = new com.nd.slp.res.generated.callback.OnClickListener(this, 13);
        mCallback66 = new com.nd.slp.res.generated.callback.OnClickListener(this, 1);
        mCallback74 = new com.nd.slp.res.generated.callback.OnClickListener(this, 9);
        mCallback76 = new com.nd.slp.res.generated.callback.OnClickListener(this, 11);
        mCallback75 = new com.nd.slp.res.generated.callback.OnClickListener(this, 10);
        mCallback72 = new com.nd.slp.res.generated.callback.OnClickListener(this, 7);
        mCallback73 = new com.nd.slp.res.generated.callback.OnClickListener(this, 8);
        // Marks everything dirty and schedules the first pass, so the first executeBindings takes
        // the full-refresh path that sets tags, listeners and every model-driven value.
        invalidateAll();
    }

    /**
     * Resets both dirty words to just the full-refresh bit 0x4000000000, which is bit 38. Every
     * test mask in executeBindings includes that bit, so the next pass recomputes and writes every
     * binding and reattaches tags and listeners. This also replaces the all-ones start value the
     * dirty fields get from their initializers.
     */
    @Override
    public void invalidateAll() {
        // Every setter and onChangeFilterModel take the same monitor, so their bit updates and the
        // snapshot in executeBindings never interleave.
        synchronized(this) {
                mDirtyFlags = 0x4000000000L;
                mDirtyFlags_1 = 0x0L;
        }
        // requestRebind only schedules a pass; the view writes happen later in executeBindings.
        requestRebind();
    }

    /**
     * Reports pending work when either dirty word holds any bit. After a pass clears both words,
     * it returns false until a setter or a model notification sets a bit again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a layout variable by its BR id. Any id other than fragment or filterModel returns
     * false, so a generic caller can tell that the variable does not belong to this layout. An
     * object of the wrong type for a known id fails at the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.nd.slp.res.fragment.ResCenterFilterFragment) variable);
        }
        else if (BR.filterModel == variableId) {
            setFilterModel((com.nd.slp.res.vm.ResCenterFilterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the click target and sets bit 0x2. No listener is registered because the fragment is
     * not observed. executeBindings leaves this bit out of its compute mask, so a new fragment by
     * itself changes no view. The callbacks read mFragment when a click happens, so the new value
     * applies from the next click; null makes later clicks do nothing.
     */
    @Override
    public void setFragment(@Nullable com.nd.slp.res.fragment.ResCenterFilterFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    /**
     * updateRegistration at local field 0 moves the change listener from any previous model to
     * this one, so later property notifications reach onFieldChange. Bit 0x1 is in every compute
     * and apply mask, so replacing the model re-reads all properties. With null, every plain flag
     * section becomes GONE or INVISIBLE and every check is cleared. The inverted document-format
     * and master-origin buttons become VISIBLE.
     */
    @Override
    public void setFilterModel(@Nullable com.nd.slp.res.vm.ResCenterFilterModel FilterModel) {
        updateRegistration(0, FilterModel);
        this.mFilterModel = FilterModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filterModel);
        super.requestRebind();
    }

    /**
     * Only local field 0 exists, so any other id returns false. The return value tells the library
     * whether to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilterModel((com.nd.slp.res.vm.ResCenterFilterModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns one property notification from the model into that property's own dirty bit, from 0x4
     * up to 0x2000000000. BR._all maps to 0x1, the same bit a new model sets, which forces a
     * re-read of everything. Returning true asks for a rebind. Any unlisted id returns false, so
     * showStudentTheme, showOneTheme, showTwoTheme, showResourceEdition and showPeriod change the
     * screen only through _all, a new model or invalidateAll.
     */
    private boolean onChangeFilterModel(com.nd.slp.res.vm.ResCenterFilterModel FilterModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.noCourseType) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.noCourseTypeViewTag) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.noCourseTypeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.studentRole) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.showRecourseLayout) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.resource1) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.resourceVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.resource2) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.resource3) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.resource4) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.showTeacherSpecial) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.oneTheme) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.eduPeriod) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.showClassLayout) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.knowledgeMap) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.bookVersion) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.showBookChapterLayout) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.bookChapter) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.showCoursesLayout) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.showCoreIdeaLayout) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.knowledgeName) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.showDeleteKnowledgeIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.quotaBizCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == BR.showDeleteQuotaIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == BR.showKnowledgeCompetenceLayout) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == BR.competenceName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == BR.showDeleteCompetenceIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == BR.showCompetenceQuota) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == BR.quotaCompetenceBizCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == BR.showDeleteQuotaCompetenceIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == BR.showQuotaLayout) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == BR.qoutaName) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == BR.resOrigin) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == BR.showDoubleTeacher) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == BR.assetType) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == BR.showH5ResFormat) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        // Property ids this binding does not use fall through here, so no bit is set and no rebind
        // is requested.
        return false;
    }

    /**
     * Snapshots and clears both dirty words under the lock, then works only on the local copy. A
     * notification that lands during a pass sets fresh bits and gets its own later pass instead of
     * being lost. mFragment and mFilterModel are read once into locals. The work runs in two
     * phases: compute blocks read model properties into locals, then apply blocks write to views.
     * Each block is gated by a mask of its property bit, 0x1 and 0x4000000000.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // field com.nd.slp.res.fragment.ResCenterFilterFragment fragment
        com.nd.slp.res.fragment.ResCenterFilterFragment fragment = mFragment;
        // field com.nd.slp.res.vm.ResCenterFilterModel filterModel
        com.nd.slp.res.vm.ResCenterFilterModel filterModel = mFilterModel;

        // Locals start as false, null or 0 and keep those values when their block is skipped or
        // the model is null. Each apply block is gated by the same mask as the compute block that
        // fills its locals, so a default never overwrites a view whose property did not change.
        boolean filterModelShowBookChapterLayout = false;
        int filterModelShowBookChapterLayoutVisibility = 0;
        boolean filterModelShowDeleteQuotaIcon = false;
        int filterModelShowDeleteQuotaIconVisibility = 0;
        boolean filterModelShowH5ResFormat = false;
        int filterModelShowH5ResFormatVisibility = 0;
        int filterModelShowH5ResFormatDocumentVisibility = 0;
        boolean filterModelStudentRole = false;
        int filterModelStudentRoleVisibility = 0;
        java.lang.String filterModelOneTheme = null;
        boolean filterModelOneThemeSlpUse = false;
        boolean filterModelOneThemeMasterOperate = false;
        boolean filterModelOneThemeAll = false;
        java.lang.String filterModelNoCourseTypeViewTag = null;
        java.lang.String filterModelNoCourseType = null;
        boolean filterModelNoCoursePsychology = false;
        boolean filterModelNoCourseNone = false;
        boolean filterModelNoCoursePhysical = false;
        boolean filterModelNoCourseTypeMatchesViewTag = false;
        java.lang.Boolean filterModelKnowledgeMap = null;
        boolean filterModelKnowledgeMapChecked = false;
        boolean filterModelShowCoreIdeaLayout = false;
        int filterModelShowCoreIdeaLayoutVisibility = 0;
        boolean filterModelShowStudentTheme = false;
        boolean filterModelShowTwoTheme = false;
        boolean filterModelShowOneTheme = false;
        boolean filterModelShowResourceEdition = false;
        boolean filterModelShowPeriod = false;
        int filterModelShowStudentThemeVisibility = 0;
        int filterModelShowTwoThemeVisibility = 0;
        int filterModelShowOneThemeVisibility = 0;
        int filterModelShowResourceEditionVisibility = 0;
        int filterModelShowPeriodVisibility = 0;
        java.lang.String filterModelEduPeriod = null;
        boolean filterModelPeriodAll = false;
        boolean filterModelPeriodP1 = false;
        boolean filterModelPeriodP2 = false;
        boolean filterModelPeriodP3 = false;
        boolean filterModelShowTeacherSpecial = false;
        int filterModelShowTeacherSpecialVisibility = 0;
        java.lang.Boolean filterModelBookVersion = null;
        boolean filterModelBookVersionChecked = false;
        boolean filterModelShowDeleteQuotaCompetenceIcon = false;
        int filterModelShowDeleteQuotaCompetenceIconVisibility = 0;
        boolean filterModelShowDoubleTeacher = false;
        int filterModelShowDoubleTeacherVisibility = 0;
        int filterModelShowDoubleTeacherMasterVisibility = 0;
        java.lang.String filterModelQuotaCompetenceBizCode = null;
        java.lang.String filterModelCompetenceName = null;
        boolean filterModelShowCoursesLayout = false;
        int filterModelShowCoursesLayoutVisibility = 0;
        java.lang.String filterModelQoutaName = null;
        boolean filterModelShowQuotaLayout = false;
        int filterModelShowQuotaLayoutVisibility = 0;
        java.lang.String filterModelKnowledgeName = null;
        boolean filterModelShowDeleteCompetenceIcon = false;
        int filterModelShowDeleteCompetenceIconVisibility = 0;
        boolean filterModelShowDeleteKnowledgeIcon = false;
        int filterModelShowDeleteKnowledgeIconVisibility = 0;
        java.lang.String filterModelResOrigin = null;
        boolean filterModelResOriginMaster = false;
        boolean filterModelResOriginAll = false;
        boolean filterModelResOriginLocalThird = false;
        java.lang.Boolean filterModelResource4 = null;
        boolean filterModelResource4Checked = false;
        int filterModelNoCourseTypeText = 0;
        boolean filterModelShowCompetenceQuota = false;
        int filterModelShowCompetenceQuotaVisibility = 0;
        java.lang.Boolean filterModelResourceVisibility = null;
        int filterModelResourceVisibilityVisibility = 0;
        java.lang.Boolean filterModelResource3 = null;
        boolean filterModelResource3Checked = false;
        boolean filterModelShowKnowledgeCompetenceLayout = false;
        int filterModelShowKnowledgeCompetenceLayoutVisibility = 0;
        java.lang.String filterModelBookChapter = null;
        boolean filterModelShowClassLayout = false;
        int filterModelShowClassLayoutVisibility = 0;
        java.lang.Boolean filterModelResource2 = null;
        boolean filterModelResource2Checked = false;
        boolean filterModelShowRecourseLayout = false;
        int filterModelShowRecourseLayoutVisibility = 0;
        java.lang.String filterModelQuotaBizCode = null;
        java.lang.Boolean filterModelResource1 = null;
        boolean filterModelResource1Checked = false;
        java.lang.String filterModelAssetType = null;
        boolean filterModelAssetTypeImage = false;
        boolean filterModelAssetTypePpt = false;
        boolean filterModelAssetTypeOther = false;
        boolean filterModelAssetTypeH5 = false;
        boolean filterModelAssetTypeVideo = false;
        boolean filterModelAssetTypeAll = false;
        boolean filterModelAssetTypeDocument = false;

        // 0x7ffffffffdL covers bits 0 to 38 except bit 1, the fragment bit. When only setFragment
        // ran, every model read is skipped. Every apply mask also lacks bit 1, so no view is
        // touched either.
        if ((dirtyFlags & 0x7ffffffffdL) != 0) {


                // Example: a full refresh (0x4000000000) or a new model (0x1) enters every block.
                // A lone showBookChapterLayout notification (0x40000) enters only this block and
                // the apply block for slot 29. A null model leaves the flag false, so that
                // container becomes GONE.
                if ((dirtyFlags & 0x4000040001L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.showBookChapterLayout
                        filterModelShowBookChapterLayout = filterModel.isShowBookChapterLayout();
                    }
                    if((dirtyFlags & 0x4000040001L) != 0) {
                        if(filterModelShowBookChapterLayout) {
                                dirtyFlags |= 0x400000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000000000L;
                        }
                    }
                    // Containers use GONE, so a hidden section takes no space in the filter panel.
                    filterModelShowBookChapterLayoutVisibility = ((filterModelShowBookChapterLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Delete icons use INVISIBLE rather than GONE, so each icon keeps its layout space
                // while hidden.
                if ((dirtyFlags & 0x4002000001L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.showDeleteQuotaIcon
                        filterModelShowDeleteQuotaIcon = filterModel.isShowDeleteQuotaIcon();
                    }
                    if((dirtyFlags & 0x4002000001L) != 0) {
                        if(filterModelShowDeleteQuotaIcon) {
                                dirtyFlags |= 0x10000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000000L;
                        }
                    }
                    filterModelShowDeleteQuotaIconVisibility = ((filterModelShowDeleteQuotaIcon) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                // One flag drives two opposite visibilities. When showH5ResFormat is true, the H5,
                // other, picture and ppt format buttons show and the document button is GONE. When
                // it is false, including with a null model, the reverse holds. The video button is
                // not bound to this flag.
                if ((dirtyFlags & 0x6000000001L) != 0) {

                        if (filterModel != null) {
                            // read filterModel.showH5ResFormat
                            filterModelShowH5ResFormat = filterModel.isShowH5ResFormat();
                        }
                    filterModelShowH5ResFormatVisibility = ((filterModelShowH5ResFormat) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    filterModelShowH5ResFormatDocumentVisibility = ((filterModelShowH5ResFormat) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // studentRole is turned into one visibility value that the apply block gives to
                // both the mental and physical category buttons.
                if ((dirtyFlags & 0x4000000021L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.studentRole
                        filterModelStudentRole = filterModel.isStudentRole();
                    }
                    if((dirtyFlags & 0x4000000021L) != 0) {
                        if(filterModelStudentRole) {
                                dirtyFlags |= 0x4000000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000000000L;
                        }
                    }
                    filterModelStudentRoleVisibility = ((filterModelStudentRole) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // oneTheme selects at most one of the three theme buttons by exact, case-sensitive
                // match. "slp_use" checks theme one, "master_operate" checks theme two, and ""
                // checks the theme "All" button. Any other value, or null, leaves all three
                // unchecked.
                if ((dirtyFlags & 0x4000002001L) != 0) {

                        if (filterModel != null) {
                            // read filterModel.oneTheme
                            filterModelOneTheme = filterModel.getOneTheme();
                        }
                        if(filterModelOneTheme != null) {
                            // read filterModel.oneTheme.equals("slp_use")
                            filterModelOneThemeSlpUse = filterModelOneTheme.equals("slp_use");
                            // read filterModel.oneTheme.equals("master_operate")
                            filterModelOneThemeMasterOperate = filterModelOneTheme.equals("master_operate");
                            // read filterModel.oneTheme.equals("")
                            filterModelOneThemeAll = filterModelOneTheme.equals("");
                        }
                }
                // The mask 0x400000000d combines bits 0x4 and 0x8 because the no-course button's
                // checked state compares noCourseType with noCourseTypeViewTag, so a change to
                // either needs both values read.
                if ((dirtyFlags & 0x400000000dL) != 0) {

                        if (filterModel != null) {
                            // read filterModel.noCourseTypeViewTag
                            filterModelNoCourseTypeViewTag = filterModel.getNoCourseTypeViewTag();
                            // read filterModel.noCourseType
                            filterModelNoCourseType = filterModel.getNoCourseType();
                        }
                    // Only a noCourseType change, a new model or a full refresh re-evaluates the
                    // three fixed category strings. A view-tag change alone skips this step and
                    // leaves those three buttons as they were.
                    if((dirtyFlags & 0x4000000005L) != 0) {
                        // Example: "PSYCHOLOGY" sets only the psychology local to true, so the
                        // mental button is checked and the course and physical buttons are
                        // cleared. Null leaves all three false.
                        if((filterModelNoCourseType) != (null)) {
                            // read filterModel.noCourseType.equals("PSYCHOLOGY")
                            filterModelNoCoursePsychology = filterModelNoCourseType.equals("PSYCHOLOGY");
                            // read filterModel.noCourseType.equals("NONE")
                            filterModelNoCourseNone = filterModelNoCourseType.equals("NONE");
                            // read filterModel.noCourseType.equals("PHYSICAL")
                            filterModelNoCoursePhysical = filterModelNoCourseType.equals("PHYSICAL");
                        }
                    }
                        // A null noCourseType skips the test, and equals with a null view tag
                        // returns false, so the no-course button is unchecked in both cases. It is
                        // checked only when the two strings are equal.
                        if(filterModelNoCourseType != null) {
                                // read filterModel.noCourseType.equals(filterModel.noCourseTypeViewTag)
                                filterModelNoCourseTypeMatchesViewTag = filterModelNoCourseType.equals(filterModelNoCourseTypeViewTag);
                        }
                }
                // safeUnbox turns a null Boolean into false, so a model that has not set
                // knowledgeMap shows the knowledge-map button unchecked instead of throwing on
                // unboxing.
                if ((dirtyFlags & 0x4000010001L) != 0) {

                        if (filterModel != null) {
                            // read filterModel.knowledgeMap
                            filterModelKnowledgeMap = filterModel.getKnowledgeMap();
                        }
                        // read ViewDataBinding.safeUnbox(filterModel.knowledgeMap)
                        filterModelKnowledgeMapChecked = androidx.databinding.ViewDataBinding.safeUnbox(filterModelKnowledgeMap);
                }
                // Bit 0x200000 maps showCoreIdeaLayout to VISIBLE or GONE for the container in
                // slot 33.
                if ((dirtyFlags & 0x4000200001L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.showCoreIdeaLayout
                        filterModelShowCoreIdeaLayout = filterModel.isShowCoreIdeaLayout();
                    }
                    if((dirtyFlags & 0x4000200001L) != 0) {
                        if(filterModelShowCoreIdeaLayout) {
                                dirtyFlags |= 0x400000000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000000L;
                        }
                    }
                    filterModelShowCoreIdeaLayoutVisibility = ((filterModelShowCoreIdeaLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // These five flags have no property bit of their own, so this block runs only on
                // 0x1 or the full-refresh bit. The apply block with the same mask sets the edition
                // button and the containers in slots 15, 19, 20 and 21.
                if ((dirtyFlags & 0x4000000001L) != 0) {

                        if (filterModel != null) {
                            // read filterModel.showStudentTheme
                            filterModelShowStudentTheme = filterModel.isShowStudentTheme();
                            // read filterModel.showTwoTheme
                            filterModelShowTwoTheme = filterModel.isShowTwoTheme();
                            // read filterModel.showOneTheme
                            filterModelShowOneTheme = filterModel.isShowOneTheme();
                            // read filterModel.showResourceEdition
                            filterModelShowResourceEdition = filterModel.isShowResourceEdition();
                            // read filterModel.showPeriod
                            filterModelShowPeriod = filterModel.isShowPeriod();
                        }
                    if((dirtyFlags & 0x4000000001L) != 0) {
                        if(filterModelShowStudentTheme) {
                                dirtyFlags |= 0x40000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000L;
                        }
                    }
                    if((dirtyFlags & 0x4000000001L) != 0) {
                        if(filterModelShowTwoTheme) {
                                dirtyFlags |= 0x4000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000000L;
                        }
                    }
                    if((dirtyFlags & 0x4000000001L) != 0) {
                        if(filterModelShowResourceEdition) {
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000L;
                        }
                    }
                    filterModelShowStudentThemeVisibility = ((filterModelShowStudentTheme) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    filterModelShowTwoThemeVisibility = ((filterModelShowTwoTheme) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    filterModelShowOneThemeVisibility = ((filterModelShowOneTheme) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    filterModelShowResourceEditionVisibility = ((filterModelShowResourceEdition) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    filterModelShowPeriodVisibility = ((filterModelShowPeriod) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // eduPeriod chooses among the four period buttons by exact match. "" checks the
                // "All" button, and "P1", "P2" or "P3" checks its own button. Example: "P2" gives
                // P2 true and the others false, and the apply block writes all four, clearing any
                // earlier check. An unknown value or null unchecks all four.
                if ((dirtyFlags & 0x4000004001L) != 0) {

                        if (filterModel != null) {
                            // read filterModel.eduPeriod
                            filterModelEduPeriod = filterModel.getEduPeriod();
                        }
                        if(filterModelEduPeriod != null) {
                            // read filterModel.eduPeriod.equals("")
                            filterModelPeriodAll = filterModelEduPeriod.equals("");
                            // read filterModel.eduPeriod.equals("P3")
                            filterModelPeriodP3 = filterModelEduPeriod.equals("P3");
                            // read filterModel.eduPeriod.equals("P1")
                            filterModelPeriodP1 = filterModelEduPeriod.equals("P1");
                            // read filterModel.eduPeriod.equals("P2")
                            filterModelPeriodP2 = filterModelEduPeriod.equals("P2");
                        }
                }
                // Bit 0x1000 maps showTeacherSpecial to VISIBLE or GONE for the container in slot
                // 11.
                if ((dirtyFlags & 0x4000001001L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.showTeacherSpecial
                        filterModelShowTeacherSpecial = filterModel.isShowTeacherSpecial();
                    }
                    if((dirtyFlags & 0x4000001001L) != 0) {
                        if(filterModelShowTeacherSpecial) {
                                dirtyFlags |= 0x1000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000000L;
                        }
                    }
                    filterModelShowTeacherSpecialVisibility = ((filterModelShowTeacherSpecial) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // bookVersion is unboxed the same way as knowledgeMap, so null shows the
                // book-version button unchecked.
                if ((dirtyFlags & 0x4000020001L) != 0) {

                        if (filterModel != null) {
                            // read filterModel.bookVersion
                            filterModelBookVersion = filterModel.getBookVersion();
                        }
                        // read ViewDataBinding.safeUnbox(filterModel.bookVersion)
                        filterModelBookVersionChecked = androidx.databinding.ViewDataBinding.safeUnbox(filterModelBookVersion);
                }
                // showDeleteQuotaCompetenceIcon maps to VISIBLE or INVISIBLE for the icon in slot
                // 44.
                if ((dirtyFlags & 0x4080000001L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.showDeleteQuotaCompetenceIcon
                        filterModelShowDeleteQuotaCompetenceIcon = filterModel.isShowDeleteQuotaCompetenceIcon();
                    }
                    if((dirtyFlags & 0x4080000001L) != 0) {
                        if(filterModelShowDeleteQuotaCompetenceIcon) {
                        }
                        else {
                                dirtyFlags |= 0x8000000000000000L;
                        }
                    }
                    filterModelShowDeleteQuotaCompetenceIconVisibility = ((filterModelShowDeleteQuotaCompetenceIcon) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                // showDoubleTeacher drives two complementary values. True shows the button tagged
                // "teacher" and hides the one tagged "master"; false does the reverse. Both are
                // written in the same apply block, so one of the two is visible after each pass.
                if ((dirtyFlags & 0x4800000001L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.showDoubleTeacher
                        filterModelShowDoubleTeacher = filterModel.isShowDoubleTeacher();
                    }
                    if((dirtyFlags & 0x4800000001L) != 0) {
                        if(filterModelShowDoubleTeacher) {
                                dirtyFlags |= 0x40000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000000L;
                        }
                    }
                    filterModelShowDoubleTeacherVisibility = ((filterModelShowDoubleTeacher) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    filterModelShowDoubleTeacherMasterVisibility = ((filterModelShowDoubleTeacher) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // Text blocks pass the string through unchanged. filterCenterQuotaCompetenceName
                // shows quotaCompetenceBizCode, not a name property.
                if ((dirtyFlags & 0x4040000001L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.quotaCompetenceBizCode
                        filterModelQuotaCompetenceBizCode = filterModel.getQuotaCompetenceBizCode();
                    }
                }
                if ((dirtyFlags & 0x4008000001L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.competenceName
                        filterModelCompetenceName = filterModel.getCompetenceName();
                    }
                }
                // Bit 0x100000 maps showCoursesLayout to VISIBLE or GONE for the container in slot
                // 32.
                if ((dirtyFlags & 0x4000100001L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.showCoursesLayout
                        filterModelShowCoursesLayout = filterModel.isShowCoursesLayout();
                    }
                    filterModelShowCoursesLayoutVisibility = ((filterModelShowCoursesLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // qoutaName feeds filterCenterQoutaName, a different view from
                // filterCenterQuotaName, which shows quotaBizCode.
                if ((dirtyFlags & 0x4200000001L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.qoutaName
                        filterModelQoutaName = filterModel.getQoutaName();
                    }
                }
                // Bit 0x100000000 maps showQuotaLayout to VISIBLE or GONE for the container in
                // slot 46.
                if ((dirtyFlags & 0x4100000001L) != 0) {

                        if (filterModel != null) {
                            // read filterModel.showQuotaLayout
                            filterModelShowQuotaLayout = filterModel.isShowQuotaLayout();
                        }
                    if((dirtyFlags & 0x4100000001L) != 0) {
                        if(filterModelShowQuotaLayout) {
                                dirtyFlags |= 0x100000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000L;
                        }
                    }
                    filterModelShowQuotaLayoutVisibility = ((filterModelShowQuotaLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x4000400001L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.knowledgeName
                        filterModelKnowledgeName = filterModel.getKnowledgeName();
                    }
                }
                // The competence delete icon in slot 41 uses INVISIBLE when the flag is false,
                // like the other delete icons.
                if ((dirtyFlags & 0x4010000001L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.showDeleteCompetenceIcon
                        filterModelShowDeleteCompetenceIcon = filterModel.isShowDeleteCompetenceIcon();
                    }
                    filterModelShowDeleteCompetenceIconVisibility = ((filterModelShowDeleteCompetenceIcon) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                if ((dirtyFlags & 0x4000800001L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.showDeleteKnowledgeIcon
                        filterModelShowDeleteKnowledgeIcon = filterModel.isShowDeleteKnowledgeIcon();
                    }
                    filterModelShowDeleteKnowledgeIconVisibility = ((filterModelShowDeleteKnowledgeIcon) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                // resOrigin is matched exactly. "" checks the origin "All" button, "master" checks
                // the teacher button, and "local,third" checks the recommend button. The physical
                // and psychology button tagged "teacher" has no checked binding, only visibility.
                // Null or any other value unchecks all three bound buttons.
                if ((dirtyFlags & 0x4400000001L) != 0) {

                        if (filterModel != null) {
                            // read filterModel.resOrigin
                            filterModelResOrigin = filterModel.getResOrigin();
                        }
                        if(filterModelResOrigin != null) {
                            // read filterModel.resOrigin.equals("master")
                            filterModelResOriginMaster = filterModelResOrigin.equals("master");
                            // read filterModel.resOrigin.equals("")
                            filterModelResOriginAll = filterModelResOrigin.equals("");
                            // read filterModel.resOrigin.equals("local,third")
                            filterModelResOriginLocalThird = filterModelResOrigin.equals("local,third");
                        }
                }
                // resource4 is unboxed with safeUnbox, so null leaves the edition button
                // unchecked.
                if ((dirtyFlags & 0x4000000801L) != 0) {

                        if (filterModel != null) {
                            // read filterModel.resource4
                            filterModelResource4 = filterModel.getResource4();
                        }
                        // read ViewDataBinding.safeUnbox(filterModel.resource4)
                        filterModelResource4Checked = androidx.databinding.ViewDataBinding.safeUnbox(filterModelResource4);
                }
                // noCourseTypeText is an int that defaults to 0 with a null model. It goes to
                // BindingAdapterUtil.setText rather than the standard text adapter.
                if ((dirtyFlags & 0x4000000011L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.noCourseTypeText
                        filterModelNoCourseTypeText = filterModel.getNoCourseTypeText();
                    }
                }
                // Bit 0x20000000 maps showCompetenceQuota to VISIBLE or GONE for the container in
                // slot 42.
                if ((dirtyFlags & 0x4020000001L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.showCompetenceQuota
                        filterModelShowCompetenceQuota = filterModel.isShowCompetenceQuota();
                    }
                    filterModelShowCompetenceQuotaVisibility = ((filterModelShowCompetenceQuota) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // resourceVisibility is a Boolean. safeUnbox maps null to false, so the resource
                // "All" button stays GONE until the model sets the value to true.
                if ((dirtyFlags & 0x4000000101L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.resourceVisibility
                        filterModelResourceVisibility = filterModel.getResourceVisibility();
                    }
                    filterModelResourceVisibilityVisibility = ((androidx.databinding.ViewDataBinding.safeUnbox(filterModelResourceVisibility)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // resource3 and resource2 below are unboxed the same way, so null leaves the
                // region and public buttons unchecked.
                if ((dirtyFlags & 0x4000000401L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.resource3
                        filterModelResource3 = filterModel.getResource3();
                    }
                    // read ViewDataBinding.safeUnbox(filterModel.resource3)
                    filterModelResource3Checked = androidx.databinding.ViewDataBinding.safeUnbox(filterModelResource3);
                }
                // Bit 0x4000000 maps showKnowledgeCompetenceLayout to VISIBLE or GONE for the
                // container in slot 39.
                if ((dirtyFlags & 0x4004000001L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.showKnowledgeCompetenceLayout
                        filterModelShowKnowledgeCompetenceLayout = filterModel.isShowKnowledgeCompetenceLayout();
                    }
                    if((dirtyFlags & 0x4004000001L) != 0) {
                        if(filterModelShowKnowledgeCompetenceLayout) {
                                dirtyFlags |= 0x100000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000000L;
                        }
                    }
                    filterModelShowKnowledgeCompetenceLayoutVisibility = ((filterModelShowKnowledgeCompetenceLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x4000080001L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.bookChapter
                        filterModelBookChapter = filterModel.getBookChapter();
                    }
                }
                // Bit 0x8000 maps showClassLayout to VISIBLE or GONE for the container in slot 26.
                if ((dirtyFlags & 0x4000008001L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.showClassLayout
                        filterModelShowClassLayout = filterModel.isShowClassLayout();
                    }
                    filterModelShowClassLayoutVisibility = ((filterModelShowClassLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x4000000201L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.resource2
                        filterModelResource2 = filterModel.getResource2();
                    }
                    // read ViewDataBinding.safeUnbox(filterModel.resource2)
                    filterModelResource2Checked = androidx.databinding.ViewDataBinding.safeUnbox(filterModelResource2);
                }
                // Bit 0x40 maps showRecourseLayout to VISIBLE or GONE for the container in slot 6.
                if ((dirtyFlags & 0x4000000041L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.showRecourseLayout
                        filterModelShowRecourseLayout = filterModel.isShowRecourseLayout();
                    }
                    if((dirtyFlags & 0x4000000041L) != 0) {
                        if(filterModelShowRecourseLayout) {
                                dirtyFlags |= 0x1000000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000000000L;
                        }
                    }
                    filterModelShowRecourseLayoutVisibility = ((filterModelShowRecourseLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x4001000001L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.quotaBizCode
                        filterModelQuotaBizCode = filterModel.getQuotaBizCode();
                    }
                }
                // resource1 drives the resource "All" button's checked state, unboxed so that null
                // means unchecked.
                if ((dirtyFlags & 0x4000000081L) != 0) {
                    if (filterModel != null) {
                        // read filterModel.resource1
                        filterModelResource1 = filterModel.getResource1();
                    }
                    // read ViewDataBinding.safeUnbox(filterModel.resource1)
                    filterModelResource1Checked = androidx.databinding.ViewDataBinding.safeUnbox(filterModelResource1);
                }
                // assetType is matched exactly against "image", "ppt", "h5", "video" and
                // "document", and against "" for the format "All" button. A null value leaves
                // every format button unchecked, and the apply block writes all seven on each
                // pass.
                if ((dirtyFlags & 0x5000000001L) != 0) {

                        if (filterModel != null) {
                            // read filterModel.assetType
                            filterModelAssetType = filterModel.getAssetType();
                        }
                        if(filterModelAssetType != null) {
                            // read filterModel.assetType.equals("image")
                            filterModelAssetTypeImage = filterModelAssetType.equals("image");
                            // read filterModel.assetType.equals("ppt")
                            filterModelAssetTypePpt = filterModelAssetType.equals("ppt");
                            // read filterModel.assetType.equals("document")
                            filterModelAssetTypeOther = filterModelAssetType.equals("document");
                            // read filterModel.assetType.equals("h5")
                            filterModelAssetTypeH5 = filterModelAssetType.equals("h5");
                            // read filterModel.assetType.equals("video")
                            filterModelAssetTypeVideo = filterModelAssetType.equals("video");
                            // read filterModel.assetType.equals("")
                            filterModelAssetTypeAll = filterModelAssetType.equals("");
                            // read filterModel.assetType.equals("document")
                            filterModelAssetTypeDocument = filterModelAssetType.equals("document");
                        }
                }
        }
        // Apply phase: each block re-tests the mask of the compute block that filled its locals.
        // These three category buttons follow noCourseType only.
        if ((dirtyFlags & 0x4000000005L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCategoryRadioCourse, filterModelNoCourseNone);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCategoryRadioMental, filterModelNoCoursePsychology);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCategoryRadioPhysical, filterModelNoCoursePhysical);
        }
        // Runs only for the full-refresh bit. It sets the constant tag each button carries, which
        // are the same strings the compute blocks compare against, such as "P1" on the P1 button
        // and "master" on the teacher origin button. It also attaches all fifteen click listeners.
        // In this class only invalidateAll sets this bit, so a new model or a property change
        // never repeats this work.
        if ((dirtyFlags & 0x4000000000L) != 0) {

            this.filterCategoryRadioCourse.setTag("NONE");
            this.filterCategoryRadioExamination.setTag("SPECIS");
            this.filterCategoryRadioHige.setTag("HIGE");
            this.filterCategoryRadioMental.setTag("PSYCHOLOGY");
            this.filterCategoryRadioMide.setTag("MIDE");
            this.filterCategoryRadioOther.setTag("OTHER");
            this.filterCategoryRadioPhysical.setTag("PHYSICAL");
            // Listener ids: 7 competence name, 2 knowledge name, 9 quota-competence name and 4
            // quota name. The image views take 1, 3, 5, 6, 8, 10, 11 and 12. Slot 60 takes 13,
            // textView takes 14 and slot 62 takes 15.
            this.filterCenterCompetenceName.setOnClickListener(mCallback72);
            this.filterCenterFormatRadioDocument.setTag("document");
            this.filterCenterFormatRadioH5.setTag("h5");
            this.filterCenterFormatRadioOther.setTag("document");
            this.filterCenterFormatRadioPic.setTag("image");
            this.filterCenterFormatRadioPpt.setTag("ppt");
            this.filterCenterFormatRadioVideo.setTag("video");
            this.filterCenterKnowledgeName.setOnClickListener(mCallback67);
            this.filterCenterOriginRadioRecommend.setTag("local,third");
            this.filterCenterOriginRadioTeacher.setTag("master");
            this.filterCenterOriginRadioTeacherPhysicalPsychology.setTag("teacher");
            this.filterCenterQuotaCompetenceName.setOnClickListener(mCallback74);
            this.filterCenterQuotaName.setOnClickListener(mCallback69);
            this.filterPeriodRadioP1.setTag("P1");
            this.filterPeriodRadioP2.setTag("P2");
            this.filterPeriodRadioP3.setTag("P3");
            this.filterPeriodRadioThemeOne.setTag("slp_use");
            this.filterPeriodRadioThemeTwo.setTag("master_operate");
            this.filterResourceRadioBookVersion.setTag("book_version");
            // The resource buttons carry fixed tags "1", "0" and "2" for edition, public and
            // region, plus "book_version" and "knowledge_map". Their checked states come from
            // separate Boolean properties, not from these tags.
            this.filterResourceRadioEdition.setTag("1");
            this.filterResourceRadioKnowledgeMap.setTag("knowledge_map");
            this.filterResourceRadioPublic.setTag("0");
            this.filterResourceRadioRegion.setTag("2");
            this.mboundView31.setOnClickListener(mCallback66);
            this.mboundView35.setOnClickListener(mCallback68);
            this.mboundView37.setOnClickListener(mCallback70);
            this.mboundView38.setOnClickListener(mCallback71);
            this.mboundView41.setOnClickListener(mCallback73);
            this.mboundView44.setOnClickListener(mCallback75);
            this.mboundView45.setOnClickListener(mCallback76);
            this.mboundView48.setOnClickListener(mCallback77);
            this.mboundView60.setOnClickListener(mCallback78);
            this.mboundView62.setOnClickListener(mCallback80);
            this.textView.setOnClickListener(mCallback79);
        }
        // Both buttons share one visibility value, so they always appear or hide together.
        if ((dirtyFlags & 0x4000000021L) != 0) {

            this.filterCategoryRadioMental.setVisibility(filterModelStudentRoleVisibility);
            this.filterCategoryRadioPhysical.setVisibility(filterModelStudentRoleVisibility);
        }
        // Runs when noCourseType or the view tag changes, because the checked state depends on
        // comparing the two.
        if ((dirtyFlags & 0x400000000dL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCategoryRadioNoCourse, filterModelNoCourseTypeMatchesViewTag);
        }
        // Unlike the other category buttons, the no-course button takes its tag from the model, so
        // the tag and the checked comparison use the same string.
        if ((dirtyFlags & 0x4000000009L) != 0) {

            this.filterCategoryRadioNoCourse.setTag(filterModelNoCourseTypeViewTag);
        }
        // The no-course button's text comes from an int property rather than a string.
        if ((dirtyFlags & 0x4000000011L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setText(this.filterCategoryRadioNoCourse, filterModelNoCourseTypeText);
        }
        if ((dirtyFlags & 0x4008000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterCenterCompetenceName, filterModelCompetenceName);
        }
        // All seven format buttons are written together, so the previous check is cleared whenever
        // assetType changes.
        if ((dirtyFlags & 0x5000000001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterFormatRadioAll, filterModelAssetTypeAll);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterFormatRadioDocument, filterModelAssetTypeDocument);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterFormatRadioH5, filterModelAssetTypeH5);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterFormatRadioOther, filterModelAssetTypeOther);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterFormatRadioPic, filterModelAssetTypeImage);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterFormatRadioPpt, filterModelAssetTypePpt);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterFormatRadioVideo, filterModelAssetTypeVideo);
        }
        // Document visibility is the inverse of the other four, so the format row shows either the
        // document button or the H5, other, picture and ppt buttons.
        if ((dirtyFlags & 0x6000000001L) != 0) {

            this.filterCenterFormatRadioDocument.setVisibility(filterModelShowH5ResFormatDocumentVisibility);
            this.filterCenterFormatRadioH5.setVisibility(filterModelShowH5ResFormatVisibility);
            this.filterCenterFormatRadioOther.setVisibility(filterModelShowH5ResFormatVisibility);
            this.filterCenterFormatRadioPic.setVisibility(filterModelShowH5ResFormatVisibility);
            this.filterCenterFormatRadioPpt.setVisibility(filterModelShowH5ResFormatVisibility);
        }
        if ((dirtyFlags & 0x4000400001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterCenterKnowledgeName, filterModelKnowledgeName);
        }
        // The three origin checks are written together from one resOrigin value.
        if ((dirtyFlags & 0x4400000001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterOriginRadioAll, filterModelResOriginAll);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterOriginRadioRecommend, filterModelResOriginLocalThird);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterOriginRadioTeacher, filterModelResOriginMaster);
        }
        // The master button gets the inverted value and the physical and psychology button gets
        // the direct one, so they swap as showDoubleTeacher flips.
        if ((dirtyFlags & 0x4800000001L) != 0) {

            this.filterCenterOriginRadioTeacher.setVisibility(filterModelShowDoubleTeacherMasterVisibility);
            this.filterCenterOriginRadioTeacherPhysicalPsychology.setVisibility(filterModelShowDoubleTeacherVisibility);
        }
        if ((dirtyFlags & 0x4200000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterCenterQoutaName, filterModelQoutaName);
        }
        if ((dirtyFlags & 0x4040000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterCenterQuotaCompetenceName, filterModelQuotaCompetenceBizCode);
        }
        if ((dirtyFlags & 0x4001000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterCenterQuotaName, filterModelQuotaBizCode);
        }
        if ((dirtyFlags & 0x4000080001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterCenterSelectBook, filterModelBookChapter);
        }
        // Writes all four period checks from one eduPeriod value, clearing any earlier selection.
        if ((dirtyFlags & 0x4000004001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterPeriodRadioAll, filterModelPeriodAll);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterPeriodRadioP1, filterModelPeriodP1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterPeriodRadioP2, filterModelPeriodP2);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterPeriodRadioP3, filterModelPeriodP3);
        }
        // Writes the three theme checks from one oneTheme value.
        if ((dirtyFlags & 0x4000002001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterPeriodRadioThemeOne, filterModelOneThemeSlpUse);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterPeriodRadioThemeTwo, filterModelOneThemeMasterOperate);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterResourceRadioThemeAll, filterModelOneThemeAll);
        }
        // Each resource button follows its own Boolean, so nothing here stops several of them from
        // being checked in the same pass.
        if ((dirtyFlags & 0x4000000081L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterResourceRadioAll, filterModelResource1Checked);
        }
        if ((dirtyFlags & 0x4000000101L) != 0) {

            this.filterResourceRadioAll.setVisibility(filterModelResourceVisibilityVisibility);
        }
        if ((dirtyFlags & 0x4000020001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterResourceRadioBookVersion, filterModelBookVersionChecked);
        }
        if ((dirtyFlags & 0x4000000801L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterResourceRadioEdition, filterModelResource4Checked);
        }
        // These five targets depend only on flags without their own property bit, so they refresh
        // only on a new model, BR._all or a full refresh.
        if ((dirtyFlags & 0x4000000001L) != 0) {

            this.filterResourceRadioEdition.setVisibility(filterModelShowResourceEditionVisibility);
            this.mboundView15.setVisibility(filterModelShowStudentThemeVisibility);
            this.mboundView19.setVisibility(filterModelShowOneThemeVisibility);
            this.mboundView20.setVisibility(filterModelShowTwoThemeVisibility);
            this.mboundView21.setVisibility(filterModelShowPeriodVisibility);
        }
        if ((dirtyFlags & 0x4000010001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterResourceRadioKnowledgeMap, filterModelKnowledgeMapChecked);
        }
        if ((dirtyFlags & 0x4000000201L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterResourceRadioPublic, filterModelResource2Checked);
        }
        if ((dirtyFlags & 0x4000000401L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterResourceRadioRegion, filterModelResource3Checked);
        }
        // Each remaining block maps one model flag to one container or icon through the visibility
        // computed above: slots 11, 26, 29, 32, 33, 35, 37, 39, 41, 42, 44, 46 and 6.
        if ((dirtyFlags & 0x4000001001L) != 0) {

            this.mboundView11.setVisibility(filterModelShowTeacherSpecialVisibility);
        }
        if ((dirtyFlags & 0x4000008001L) != 0) {

            this.mboundView26.setVisibility(filterModelShowClassLayoutVisibility);
        }
        if ((dirtyFlags & 0x4000040001L) != 0) {

            this.mboundView29.setVisibility(filterModelShowBookChapterLayoutVisibility);
        }
        if ((dirtyFlags & 0x4000100001L) != 0) {

            this.mboundView32.setVisibility(filterModelShowCoursesLayoutVisibility);
        }
        if ((dirtyFlags & 0x4000200001L) != 0) {

            this.mboundView33.setVisibility(filterModelShowCoreIdeaLayoutVisibility);
        }
        if ((dirtyFlags & 0x4000800001L) != 0) {

            this.mboundView35.setVisibility(filterModelShowDeleteKnowledgeIconVisibility);
        }
        if ((dirtyFlags & 0x4002000001L) != 0) {

            this.mboundView37.setVisibility(filterModelShowDeleteQuotaIconVisibility);
        }
        if ((dirtyFlags & 0x4004000001L) != 0) {

            this.mboundView39.setVisibility(filterModelShowKnowledgeCompetenceLayoutVisibility);
        }
        if ((dirtyFlags & 0x4010000001L) != 0) {

            this.mboundView41.setVisibility(filterModelShowDeleteCompetenceIconVisibility);
        }
        if ((dirtyFlags & 0x4020000001L) != 0) {

            this.mboundView42.setVisibility(filterModelShowCompetenceQuotaVisibility);
        }
        if ((dirtyFlags & 0x4080000001L) != 0) {

            this.mboundView44.setVisibility(filterModelShowDeleteQuotaCompetenceIconVisibility);
        }
        if ((dirtyFlags & 0x4100000001L) != 0) {

            this.mboundView46.setVisibility(filterModelShowQuotaLayoutVisibility);
        }
        if ((dirtyFlags & 0x4000000041L) != 0) {

            this.mboundView6.setVisibility(filterModelShowRecourseLayoutVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes a click by the source id built into its listener. Each case reads mFragment when
        // the click happens, so the handler belongs to whichever fragment was set last; with no
        // fragment the click is dropped. The clicked view is passed on unchanged. An id outside 1
        // to 15 matches no case and does nothing.
        switch(sourceId) {
            // Id 1 comes from the image in slot 31 and calls onClickFilterBookChapterRightArrow.
            case 1: {
                // fragment.onClickFilterBookChapterRightArrow(callbackArg_0)
                com.nd.slp.res.fragment.ResCenterFilterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentNull = (fragment) != (null);
                if (fragmentNull) {
                    fragment.onClickFilterBookChapterRightArrow(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from filterCenterKnowledgeName.
            case 2: {
                // fragment.onClickFilterKnowledgeName(callbackArg_0)
                com.nd.slp.res.fragment.ResCenterFilterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentNull = (fragment) != (null);
                if (fragmentNull) {
                    fragment.onClickFilterKnowledgeName(callbackArg_0);
                }
                break;
            }
            // Id 3 comes from the knowledge delete icon in slot 35, which is clickable even while
            // INVISIBLE hides it, because only its visibility changes.
            case 3: {
                // fragment.onClickFilterKnowledgeDeleteIcon(callbackArg_0)
                com.nd.slp.res.fragment.ResCenterFilterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentNull = (fragment) != (null);
                if (fragmentNull) {
                    fragment.onClickFilterKnowledgeDeleteIcon(callbackArg_0);
                }
                break;
            }
            // Id 4 comes from filterCenterQuotaName.
            case 4: {
                // fragment.onClickFilterQuotaName(callbackArg_0)
                com.nd.slp.res.fragment.ResCenterFilterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentNull = (fragment) != (null);
                if (fragmentNull) {
                    fragment.onClickFilterQuotaName(callbackArg_0);
                }
                break;
            }
            // Id 5 comes from the quota delete icon in slot 37.
            case 5: {
                // fragment.onClickFilterQuotaDeleteIcon(callbackArg_0)
                com.nd.slp.res.fragment.ResCenterFilterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentNull = (fragment) != (null);
                if (fragmentNull) {
                    fragment.onClickFilterQuotaDeleteIcon(callbackArg_0);
                }
                break;
            }
            case 6: {
                // fragment.onClickFilterKnowledgeRightArrow(callbackArg_0)
                com.nd.slp.res.fragment.ResCenterFilterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentNull = (fragment) != (null);
                if (fragmentNull) {
                    fragment.onClickFilterKnowledgeRightArrow(callbackArg_0);
                }
                break;
            }
            // Id 7 comes from filterCenterCompetenceName.
            case 7: {
                // fragment.onClickFilterCompetenceName(callbackArg_0)
                com.nd.slp.res.fragment.ResCenterFilterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentNull = (fragment) != (null);
                if (fragmentNull) {
                    fragment.onClickFilterCompetenceName(callbackArg_0);
                }
                break;
            }
            // Id 8 comes from the competence delete icon in slot 41.
            case 8: {
                // fragment.onClickFilterCompetenceDeleteIcon(callbackArg_0)
                com.nd.slp.res.fragment.ResCenterFilterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentNull = (fragment) != (null);
                if (fragmentNull) {
                    fragment.onClickFilterCompetenceDeleteIcon(callbackArg_0);
                }
                break;
            }
            // Id 9 comes from filterCenterQuotaCompetenceName.
            case 9: {
                // fragment.onClickFilterQuotaCompetenceName(callbackArg_0)
                com.nd.slp.res.fragment.ResCenterFilterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentNull = (fragment) != (null);
                if (fragmentNull) {
                    fragment.onClickFilterQuotaCompetenceName(callbackArg_0);
                }
                break;
            }
            // Id 10 comes from the icon in slot 44.
            case 10: {
                // fragment.onClickFilterQuotaCompetenceDeleteIcon(callbackArg_0)
                com.nd.slp.res.fragment.ResCenterFilterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentNull = (fragment) != (null);
                if (fragmentNull) {
                    fragment.onClickFilterQuotaCompetenceDeleteIcon(callbackArg_0);
                }
                break;
            }
            // Id 11 comes from the image in slot 45.
            case 11: {
                // fragment.onClickFilterCompetenceRightArrow(callbackArg_0)
                com.nd.slp.res.fragment.ResCenterFilterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentNull = (fragment) != (null);
                if (fragmentNull) {
                    fragment.onClickFilterCompetenceRightArrow(callbackArg_0);
                }
                break;
            }
            // Id 12 comes from the image in slot 48.
            case 12: {
                // fragment.onClickFilterQuotaRightArrow(callbackArg_0)
                com.nd.slp.res.fragment.ResCenterFilterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentNull = (fragment) != (null);
                if (fragmentNull) {
                    fragment.onClickFilterQuotaRightArrow(callbackArg_0);
                }
                break;
            }
            // Id 13 comes from the TextView in slot 60.
            case 13: {
                // fragment.onClickFilterReset(callbackArg_0)
                com.nd.slp.res.fragment.ResCenterFilterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentNull = (fragment) != (null);
                if (fragmentNull) {
                    fragment.onClickFilterReset(callbackArg_0);
                }
                break;
            }
            // Id 14 comes from textView.
            case 14: {
                // fragment.onClickFilterConfirm(callbackArg_0)
                com.nd.slp.res.fragment.ResCenterFilterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentNull = (fragment) != (null);
                if (fragmentNull) {
                    fragment.onClickFilterConfirm(callbackArg_0);
                }
                break;
            }
            // Id 15 comes from the View in slot 62.
            case 15: {
                // fragment.onClickFilterCancel(callbackArg_0)
                com.nd.slp.res.fragment.ResCenterFilterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentNull = (fragment) != (null);
                if (fragmentNull) {
                    fragment.onClickFilterCancel(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both dirty words start as all ones, but the constructor's invalidateAll replaces them before
     * the first pass runs.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
