/*
 * Binds one LiveClassroomItemModel and one LiveClassroomAdapter to a classroom list item: llItem,
 * the recommend icon and ten other mapped views. The setters and the model's property-change
 * notices set bits in mDirtyFlags and request a rebind. executeBindings takes those bits and
 * clears them under the lock. It then reads only the model properties whose bits are set and
 * writes each one to its view. Click and long-click on llItem come back through two callback
 * objects, which hand the event to the adapter along with the current model.
 */
package com.nd.slp.activroom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.activroom.BR;
import com.nd.slp.activroom.R;

public class SlpArItemClassroomBindingImpl extends SlpArItemClassroomBinding implements com.nd.slp.activroom.generated.callback.OnLongClickListener.Listener, com.nd.slp.activroom.generated.callback.OnClickListener.Listener {

    /**
     * Both values are null, so mapBindings gets no included layouts and no extra id map. Each view
     * is found only by its binding index.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnLongClickListener mCallback10;
    /**
     * Both listeners are created once in the constructor, with source ids 2 (long click) and 1
     * (click). They are attached to llItem only on a full bind, bit 0x400.
     */
    private final android.view.View.OnClickListener mCallback9;

    /**
     * mapBindings walks the root view into 12 slots. Slot 0 is llItem, slot 2 is the recommend
     * icon, and each other slot n is the mboundView field with the same number.
     */
    public SlpArItemClassroomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 1 means only the model (local field 0) can be observed for changes.
     * The adapter is never observed.
     */
    private SlpArItemClassroomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // This clears the tag each view held while it was being mapped, so no view keeps a
        // leftover tag.
        this.ivSlpActivroomRecommend.setTag(null);
        this.llItem.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view, so a later lookup on the same view finds this
        // object.
        setRootTag(root);
        // listeners
        mCallback10 = new com.nd.slp.activroom.generated.callback.OnLongClickListener(this, 2);
        mCallback9 = new com.nd.slp.activroom.generated.callback.OnClickListener(this, 1);
        // This has to run after both callbacks exist, because the full bind it schedules attaches
        // mCallback9 and mCallback10 to llItem.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-bind bit, and every mask in executeBindings includes it, so
                // all views are written, listeners included. Assigning it rather than ORing it
                // drops other pending bits, which 0x400 already covers.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set, and the constructor narrows it to 0x400. So a
            // new binding reports pending work until its first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the value by its BR id to the typed setter. Any id this layout does not declare
     * returns false so the caller can tell the value was ignored. A value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.liveClassroomItemModel == variableId) {
            setLiveClassroomItemModel((com.nd.slp.activroom.model.LiveClassroomItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.activroom.adapter.LiveClassroomAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveClassroomItemModel(@Nullable com.nd.slp.activroom.model.LiveClassroomItemModel LiveClassroomItemModel) {
        // Registers the new model at local field 0, so its later property changes reach
        // onFieldChange.
        updateRegistration(0, LiveClassroomItemModel);
        this.mLiveClassroomItemModel = LiveClassroomItemModel;
        synchronized(this) {
            // Bit 0x1 means the whole model changed. It is part of every model-driven mask below,
            // so all model views are rewritten; only the listener block, which tests 0x400 alone,
            // is skipped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.liveClassroomItemModel);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.nd.slp.activroom.adapter.LiveClassroomAdapter Adapter) {
        // Bit 0x2 is tested by none of the masks in executeBindings, so a new adapter changes no
        // view. The click handlers read mAdapter at the moment of the event.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveClassroomItemModel((com.nd.slp.activroom.model.LiveClassroomItemModel) object, fieldId);
        }
        return false;
    }
    /**
     * Gives each model property its own bit: coverImg 0x4, recommend 0x8, title 0x10, gradeNames
     * 0x20, courseSrcColorId 0x40, courseSrcCStringId 0x80, startDateFormatted 0x100, applyCount
     * 0x200. BR._all sets 0x1, the same as a new model, and unknown ids return false.
     * teacherRealName and liveType have no bit of their own, so their views refresh only on _all,
     * a new model or a full bind.
     */
    private boolean onChangeLiveClassroomItemModel(com.nd.slp.activroom.model.LiveClassroomItemModel LiveClassroomItemModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.coverImg) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.recommend) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.gradeNames) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.courseSrcColorId) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.courseSrcCStringId) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.startDateFormatted) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.applyCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a change that arrives during
            // the pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals keep their defaults (null, 0, false) when the model is null. A null model
        // therefore blanks the texts, hides the recommend icon and grade views 5 and 6, uses color
        // 0, and shows the interactive-class label, because liveType stays 0.
        com.nd.slp.activroom.model.LiveClassroomItemModel liveClassroomItemModel = mLiveClassroomItemModel;
        com.nd.slp.activroom.adapter.LiveClassroomAdapter adapter = mAdapter;
        java.lang.String liveClassroomItemModelCoverImg = null;
        java.lang.String liveClassroomItemModelStartDateFormatted = null;
        int liveClassroomItemModelRecommendVisibilityJavaLangObjectNull = 0;
        java.lang.String liveClassroomItemModelApplyCount = null;
        java.lang.String liveClassroomItemModelTitle = null;
        java.lang.String liveClassroomItemModelGradeNames2 = null;
        java.lang.String liveClassroomItemModelGradeNames1 = null;
        java.lang.String liveClassroomItemModelGradeNames0 = null;
        int liveClassroomItemModelGradeNames1Visibility = 0;
        int liveClassroomItemModelGradeNames2Visibility = 0;
        java.lang.String liveClassroomItemModelCourseSrcCStringId = null;
        boolean liveClassroomItemModelIsInteractive = false;
        java.lang.String liveClassroomItemModelIsInteractiveBooleanTrueMboundView8AndroidStringLectureMboundView8AndroidStringSlpInteractiveClass = null;
        boolean liveClassroomItemModelRecommend = false;
        int liveClassroomItemModelCourseSrcColorId = 0;
        java.lang.String liveClassroomItemModelTeacherRealName = null;
        java.util.List<java.lang.String> liveClassroomItemModelGradeNames = null;
        int liveClassroomItemModelLiveType = 0;

        // 0x7fd covers every low bit except 0x2, so a change to the adapter alone skips every
        // model read.
        if ((dirtyFlags & 0x7fdL) != 0) {


            // liveType 0 picks the slp_interactive_class string and any other value picks
            // slp_lecture. The string is resolved through the resources of mboundView8, the view
            // that shows it. Teacher name and type are read only under 0x401.
            if ((dirtyFlags & 0x401L) != 0) {
                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.teacherRealName
                        liveClassroomItemModelTeacherRealName = liveClassroomItemModel.getTeacherRealName();
                        // read liveClassroomItemModel.liveType
                        liveClassroomItemModelLiveType = liveClassroomItemModel.getLiveType();
                    }


                    // read liveType == 0
                    liveClassroomItemModelIsInteractive = (liveClassroomItemModelLiveType) == (0);
                if((dirtyFlags & 0x401L) != 0) {
                    if(liveClassroomItemModelIsInteractive) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read liveType == 0 ? slp_interactive_class : slp_lecture
                    liveClassroomItemModelIsInteractiveBooleanTrueMboundView8AndroidStringLectureMboundView8AndroidStringSlpInteractiveClass = ((liveClassroomItemModelIsInteractive) ? (mboundView8.getResources().getString(R.string.slp_interactive_class)) : (mboundView8.getResources().getString(R.string.slp_lecture)));
            }


            // Up to three grade names fill mboundView4, 5 and 6. Views 5 and 6 are set to GONE
            // when their name is null; view 4 never has its visibility changed.
            if ((dirtyFlags & 0x421L) != 0) {


                if (liveClassroomItemModel != null) {
                    // read liveClassroomItemModel.gradeNames
                    liveClassroomItemModelGradeNames = liveClassroomItemModel.getGradeNames();
                }


                // Example: with a list of two names, index 2 reads null, so mboundView6 goes GONE
                // while views 4 and 5 show the names. A null list leaves all three names null and
                // hides views 5 and 6.
                if (liveClassroomItemModelGradeNames != null) {
                    // missing positions of the list read as null
                    liveClassroomItemModelGradeNames1 = getFromList(liveClassroomItemModelGradeNames, 1);
                    liveClassroomItemModelGradeNames2 = getFromList(liveClassroomItemModelGradeNames, 2);
                    liveClassroomItemModelGradeNames0 = getFromList(liveClassroomItemModelGradeNames, 0);
                }
                if((dirtyFlags & 0x421L) != 0) {
                    if(liveClassroomItemModelGradeNames1 == null) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x421L) != 0) {
                    if(liveClassroomItemModelGradeNames2 == null) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read gradeNames.get(1) == null ? View.GONE : View.VISIBLE
                    liveClassroomItemModelGradeNames1Visibility = ((liveClassroomItemModelGradeNames1 == null) ? (View.GONE) : (View.VISIBLE));
                    // read gradeNames.get(2) == null ? View.GONE : View.VISIBLE
                    liveClassroomItemModelGradeNames2Visibility = ((liveClassroomItemModelGradeNames2 == null) ? (View.GONE) : (View.VISIBLE));
            }


            // Each block from here on reads one property when its own bit, 0x1 or 0x400 is set.
            // For example, a title change sets 0x10, so only the 0x411 read and the mboundView3
            // write run.
            if ((dirtyFlags & 0x601L) != 0) {





                if (liveClassroomItemModel != null) {
                    // read liveClassroomItemModel.applyCount
                    liveClassroomItemModelApplyCount = liveClassroomItemModel.getApplyCount();
                }


            }


            if ((dirtyFlags & 0x405L) != 0) {





                if (liveClassroomItemModel != null) {
                    // read liveClassroomItemModel.coverImg
                    liveClassroomItemModelCoverImg = liveClassroomItemModel.getCoverImg();
                }
            }


            // A false recommend flag, including the default for a null model, hides the icon with
            // GONE, so the icon takes no space.
            if ((dirtyFlags & 0x409L) != 0) {





                if (liveClassroomItemModel != null) {
                    // read liveClassroomItemModel.recommend
                    liveClassroomItemModelRecommend = liveClassroomItemModel.isRecommend();
                }
                if((dirtyFlags & 0x409L) != 0) {
                    if(liveClassroomItemModelRecommend) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read liveClassroomItemModel.recommend ? View.VISIBLE : View.GONE
                    liveClassroomItemModelRecommendVisibilityJavaLangObjectNull = ((liveClassroomItemModelRecommend) ? (View.VISIBLE) : (View.GONE));
            }


            if ((dirtyFlags & 0x411L) != 0) {





                if (liveClassroomItemModel != null) {
                    // read liveClassroomItemModel.title
                    liveClassroomItemModelTitle = liveClassroomItemModel.getTitle();
                }


            }


            if ((dirtyFlags & 0x481L) != 0) {





                if (liveClassroomItemModel != null) {
                    // read liveClassroomItemModel.courseSrcCStringId
                    liveClassroomItemModelCourseSrcCStringId = liveClassroomItemModel.getCourseSrcCStringId();
                }
            }


            if ((dirtyFlags & 0x501L) != 0) {





                if (liveClassroomItemModel != null) {
                    // read liveClassroomItemModel.startDateFormatted
                    liveClassroomItemModelStartDateFormatted = liveClassroomItemModel.getStartDateFormatted();
                }
            }


            if ((dirtyFlags & 0x441L) != 0) {





                if (liveClassroomItemModel != null) {
                    // read liveClassroomItemModel.courseSrcColorId
                    liveClassroomItemModelCourseSrcColorId = liveClassroomItemModel.getCourseSrcColorId();
                }
            }
        }
        // All writes happen after all reads. Each view is touched only when its mask matches, so
        // views whose data did not change keep their state.
        if ((dirtyFlags & 0x409L) != 0) {

            this.ivSlpActivroomRecommend.setVisibility(liveClassroomItemModelRecommendVisibilityJavaLangObjectNull);
        }
        // The listeners are attached only on the full-bind bit. Because they read the adapter and
        // model at click time, they never need reattaching when either one changes.
        if ((dirtyFlags & 0x400L) != 0) {

            this.llItem.setOnClickListener(mCallback9);
            this.llItem.setOnLongClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            // Runs on a cover change (0x4), a new model or a full bind. The same 16x9 placeholder
            // drawable is passed to both drawable parameters of loadImage.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView1, liveClassroomItemModelCoverImg, getDrawableFromResource(this.mboundView1, R.drawable.slp_activroom_ic_placeholder_16x9), getDrawableFromResource(this.mboundView1, R.drawable.slp_activroom_ic_placeholder_16x9));
        }
        if ((dirtyFlags & 0x501L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, liveClassroomItemModelStartDateFormatted);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, liveClassroomItemModelApplyCount);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, liveClassroomItemModelTitle);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, liveClassroomItemModelGradeNames0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, liveClassroomItemModelGradeNames1);
            this.mboundView5.setVisibility(liveClassroomItemModelGradeNames1Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, liveClassroomItemModelGradeNames2);
            this.mboundView6.setVisibility(liveClassroomItemModelGradeNames2Visibility);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            // The int goes through Converters.convertColorToDrawable, so it is used as a color
            // value for mboundView7's background. The same view gets its text from
            // courseSrcCStringId under a separate bit, 0x80.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, androidx.databinding.adapters.Converters.convertColorToDrawable(liveClassroomItemModelCourseSrcColorId));
        }
        if ((dirtyFlags & 0x481L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, liveClassroomItemModelCourseSrcCStringId);
        }
        // The label and the teacher name share the 0x401 mask because neither has a property bit
        // of its own.
        if ((dirtyFlags & 0x401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, liveClassroomItemModelIsInteractiveBooleanTrueMboundView8AndroidStringLectureMboundView8AndroidStringSlpInteractiveClass);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, liveClassroomItemModelTeacherRealName);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // Called through mCallback10, the only long-click callback, so sourceId is not checked.
        // With no adapter it returns false and the long click counts as not handled. A null model
        // is passed on unchanged.
        com.nd.slp.activroom.adapter.LiveClassroomAdapter adapter = mAdapter;
        com.nd.slp.activroom.model.LiveClassroomItemModel liveClassroomItemModel = mLiveClassroomItemModel;
        boolean adapterJavaLangObjectNull = false;



        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            return adapter.onLongClickClassroomItem(callbackArg_0, liveClassroomItemModel);
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Called through mCallback9 when llItem is clicked. It does nothing if no adapter is set;
        // otherwise it forwards the view and the current model, which may be null.
        com.nd.slp.activroom.adapter.LiveClassroomAdapter adapter = mAdapter;
        com.nd.slp.activroom.model.LiveClassroomItemModel liveClassroomItemModel = mLiveClassroomItemModel;
        boolean adapterJavaLangObjectNull = false;



        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            adapter.onClickClassroomItem(callbackArg_0, liveClassroomItemModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
