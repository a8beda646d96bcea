/*
 * Binds one live-classroom list row to a LiveClassroomItemModel and a LiveClassroomAdapter.
 * Observable property changes on the model arrive through onFieldChange, and each one sets its own
 * bit in mDirtyFlags. The setters and invalidateAll also set bits and then request a rebind.
 * executeBindings takes a snapshot of the bits, clears them, reads only the model properties whose
 * bits are set, and writes those values into the row's image, text and visibility. A row click
 * goes through a single callback that passes the clicked view and the current model to the
 * adapter, and the static inflate and bind methods build instances from the
 * slp_live_classroom_item layout.
 */
package com.nd.slp.student.study.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.slp.student.study.R;
import com.nd.slp.student.study.adapter.LiveClassroomAdapter;
import com.nd.slp.student.study.vm.LiveClassroomItemModel;

import java.util.List;

/**
 * Implements OnClickListener.Listener so that the row's click listener can call back into
 * _internalCallbackOnClick with its source id.
 */
public class SlpLiveClassroomItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView slpClassroomItemTitle;
    /**
     * The mboundView fields hold the views at the matching indexes of the mapped-bindings array,
     * and the number in each name is that index; index 2 is held as slpClassroomItemTitle instead.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    // variables
    @Nullable
    private LiveClassroomItemModel mLiveClassroomItemModel;
    /**
     * Kept only for click dispatch: no branch of executeBindings reads the adapter, so setting it
     * refreshes no view.
     */
    @Nullable
    private LiveClassroomAdapter mAdapter;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback41;

    // runtime flags
    private long mDirtyFlags = -1L;

    public SlpLiveClassroomItemBinding(@NonNull final DataBindingComponent bindingComponent,
                                       @NonNull final View root) {
        // The 1 tells the base class to track one observable local field, which is the model
        // registered at local field id 0 in setLiveClassroomItemModel.
        super(bindingComponent, root, 1);
        // There are no includes and no id-only views, so the views come only from the layout's
        // binding tags, and ten slots cover indexes 0 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag served only as a marker for mapBindings, so it is cleared once the view has been
        // captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.slpClassroomItemTitle = (TextView) bindings[2];
        this.slpClassroomItemTitle.setTag(null);
        // Stores this binding on the root view so that lookups from that view later return this
        // instance.
        setRootTag(root);
        // listeners
        this.mCallback41 = new OnClickListener(this, 1);
        // mDirtyFlags starts at -1, but this call replaces it with the full-refresh bit, so the
        // first pass writes every view and attaches the click listener.
        invalidateAll();
        if (Boolean.FALSE) { // keeps a reference to the Hack class
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing. 512 is bit 0x200, and every view mask in executeBindings
            // contains it, so this single bit refreshes everything.
            mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the adapter's 0x2 that writes nothing, counts as a pending
            // binding until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the value
        // was not taken. A known id with a value of the wrong type fails at the cast.
        boolean variableSet = true;
        switch (variableId) {
            case 107 :
                setLiveClassroomItemModel((LiveClassroomItemModel) variable);
                break;
            case 5 :
                setAdapter((LiveClassroomAdapter) variable);
                break;
            default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setLiveClassroomItemModel(@Nullable LiveClassroomItemModel liveClassroomItemModel) {
        // Moves the observer from the previous model to this one under local field id 0, so only
        // the current model's property changes reach onFieldChange.
        updateRegistration(0, liveClassroomItemModel);
        this.mLiveClassroomItemModel = liveClassroomItemModel;
        synchronized(this) {
            // Every model mask contains 0x1, so a new model refreshes every model-derived view.
            // With a null model, the texts become null, slpClassroomItemTitle goes GONE and the
            // second and third grade views are hidden.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Nullable
    public LiveClassroomItemModel getLiveClassroomItemModel() {
        return mLiveClassroomItemModel;
    }
    public void setAdapter(@Nullable LiveClassroomAdapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            // Bit 0x2 lies outside 0x3fd and outside every view mask, so the requested rebind
            // writes nothing. The new adapter takes effect at the next click, because the callback
            // reads mAdapter at that time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public LiveClassroomAdapter getAdapter() {
        return mAdapter;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered. Returning true tells the base class that a bit was
        // set, and the base class then schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveClassroomItemModel((LiveClassroomItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveClassroomItemModel(LiveClassroomItemModel LiveClassroomItemModel, int fieldId) {
        // Each model property id gets its own bit, so one property change refreshes only its
        // views. For example, id 44 sets 0x4, which only the 0x205 cover-image branch reads. An
        // unknown id returns false and triggers nothing.
        switch (fieldId) {
            case 44 : {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Id 19 sets 0x8, which the 0x209 branch reads to show or hide slpClassroomItemTitle
            // from apply.
            case 19 : {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 214 : {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 42 : {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 79 : {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 188 : {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // Id 0 sets 0x1, the same bit a new model sets, so every model-derived view is
            // rewritten.
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Id 20 sets 0x100, which only the 0x301 applyCount branch reads.
            case 20 : {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives while views are
        // being written sets fresh bits and gets its own pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String liveClassroomItemModelCourseName = null;
        java.util.List<java.lang.String> liveClassroomItemModelGradeNames = null;
        java.lang.String liveClassroomItemModelStartDateFormatted = null;
        java.lang.String gradeNames2 = null;
        // Fields are copied into locals once, so the whole pass uses one model and one adapter
        // even if a setter runs at the same time.
        LiveClassroomItemModel liveClassroomItemModel = mLiveClassroomItemModel;
        java.lang.String liveClassroomItemModelApplyCount = null;
        boolean gradeNames2JavaLangObjectNull = false;
        java.lang.String liveClassroomItemModelTitle = null;
        boolean liveClassroomItemModelApply = false;
        LiveClassroomAdapter adapter = mAdapter;
        java.lang.String gradeNames1 = null;
        int liveClassroomItemModelApplyViewVISIBLEViewGONE = 0;
        java.lang.String liveClassroomItemModelCoverImg = null;
        int gradeNames2JavaLangObjectNullViewGONEViewVISIBLE = 0;
        boolean gradeNames1JavaLangObjectNull = false;
        java.lang.String gradeNames = null;
        int gradeNames1JavaLangObjectNullViewGONEViewVISIBLE = 0;

        // 0x3fd covers every bit from 0x1 to 0x200 except the adapter's 0x2, so a change to the
        // adapter alone skips all model reads.
        if ((dirtyFlags & 0x3fdL) != 0) {


            // Example: with only 0x8 set, 0x8 & 0x209 is nonzero but 0x8 misses every other mask,
            // so only apply is read and only slpClassroomItemTitle is written. With no model,
            // apply stays false and the view goes GONE.
            if ((dirtyFlags & 0x209L) != 0) {
                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.apply
                        liveClassroomItemModelApply = liveClassroomItemModel.isApply();
                    }
                if((dirtyFlags & 0x209L) != 0) {
                    if(liveClassroomItemModelApply) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read liveClassroomItemModel.apply ? View.VISIBLE : View.GONE
                    liveClassroomItemModelApplyViewVISIBLEViewGONE = ((liveClassroomItemModelApply) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x221L) != 0) {


                if (liveClassroomItemModel != null) {
                    // read liveClassroomItemModel.courseName
                    liveClassroomItemModelCourseName = liveClassroomItemModel.getCourseName();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {


                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.gradeNames
                        liveClassroomItemModelGradeNames = liveClassroomItemModel.getGradeNames();
                    }


                    // getFromList returns null for an index past the end of the list. So a
                    // two-entry list fills names 0 and 1 and leaves the third null, which hides
                    // mboundView7 while mboundView6 stays visible. A null model or a null list
                    // leaves all three names null.
                    if (liveClassroomItemModelGradeNames != null) {
                        // read gradeNames[2], gradeNames[1], gradeNames[0]
                        gradeNames2 = getFromList(liveClassroomItemModelGradeNames, 2);
                        gradeNames1 = getFromList(liveClassroomItemModelGradeNames, 1);
                        gradeNames = getFromList(liveClassroomItemModelGradeNames, 0);
                    }


                    // read gradeNames[2] == null
                    gradeNames2JavaLangObjectNull = (gradeNames2) == (null);
                    // read gradeNames[1] == null
                    gradeNames1JavaLangObjectNull = (gradeNames1) == (null);
                if((dirtyFlags & 0x241L) != 0) {
                    if(gradeNames2JavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x241L) != 0) {
                    if(gradeNames1JavaLangObjectNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read gradeNames[2] == null ? View.GONE : View.VISIBLE
                    gradeNames2JavaLangObjectNullViewGONEViewVISIBLE = ((gradeNames2JavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read gradeNames[1] == null ? View.GONE : View.VISIBLE
                    gradeNames1JavaLangObjectNullViewGONEViewVISIBLE = ((gradeNames1JavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x301L) != 0) {


                if (liveClassroomItemModel != null) {
                    // read liveClassroomItemModel.applyCount
                    liveClassroomItemModelApplyCount = liveClassroomItemModel.getApplyCount();
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {


                if (liveClassroomItemModel != null) {
                    // read liveClassroomItemModel.startDateFormatted
                    liveClassroomItemModelStartDateFormatted = liveClassroomItemModel.getStartDateFormatted();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {


                if (liveClassroomItemModel != null) {
                    // read liveClassroomItemModel.title
                    liveClassroomItemModelTitle = liveClassroomItemModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x205L) != 0) {


                if (liveClassroomItemModel != null) {
                    // read liveClassroomItemModel.coverImg
                    liveClassroomItemModelCoverImg = liveClassroomItemModel.getCoverImg();
                }
            }
        }
        // The listener is attached only on a full refresh, which the constructor triggers.
        // mCallback41 never changes, so one attachment serves every later click.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView0.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            // Runs when the cover image changes (0x4), when the model is replaced (0x1) or on a
            // full refresh (0x200). The placeholder and error drawables come from this module's
            // resources.
            BindingAdapterUtil.loadImage(this.mboundView1, liveClassroomItemModelCoverImg, getDrawableFromResource(mboundView1, R.drawable.slp_ic_thumbnail_place_holder), getDrawableFromResource(mboundView1, R.drawable.slp_ic_thumbnail_error));
        }
        if ((dirtyFlags & 0x211L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, liveClassroomItemModelTitle);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, liveClassroomItemModelCourseName);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // mboundView5 gets the first grade name and no visibility change, so it stays shown
            // even when the list is empty. Only the second and third grade views collapse.
            TextViewBindingAdapter.setText(this.mboundView5, gradeNames);
            this.mboundView6.setVisibility(gradeNames1JavaLangObjectNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView6, gradeNames1);
            this.mboundView7.setVisibility(gradeNames2JavaLangObjectNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView7, gradeNames2);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, liveClassroomItemModelStartDateFormatted);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView9, liveClassroomItemModelApplyCount);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // Driven by apply alone; the title text itself goes to mboundView3.
            this.slpClassroomItemTitle.setVisibility(liveClassroomItemModelApplyViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // adapter
        LiveClassroomAdapter adapter = mAdapter;
        // liveClassroomItemModel
        LiveClassroomItemModel liveClassroomItemModel = mLiveClassroomItemModel;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // sourceId is not checked, since the only callback this binding creates has id 1. A null
        // adapter drops the click, while a null model is still passed on.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            adapter.onClickClassroomItem(callbackArg_0, liveClassroomItemModel);
        }
    }
    @NonNull
    public static SlpLiveClassroomItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                      @Nullable final ViewGroup root,
                                                      final boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SlpLiveClassroomItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                      @Nullable final ViewGroup root,
                                                      final boolean attachToRoot,
                                                      @Nullable final DataBindingComponent bindingComponent) {
        // The parent, when given, supplies layout params for the inflated root, and attachToRoot
        // decides whether the root is also added to it.
        return DataBindingUtil.<SlpLiveClassroomItemBinding>inflate(inflater, com.nd.slp.student.ot.R.layout.slp_live_classroom_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlpLiveClassroomItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SlpLiveClassroomItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                      @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the root
        // tag is still checked.
        return bind(inflater.inflate(com.nd.slp.student.ot.R.layout.slp_live_classroom_item, null, false), bindingComponent);
    }
    @NonNull
    public static SlpLiveClassroomItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SlpLiveClassroomItemBinding bind(@NonNull final View view,
                                                   @Nullable final DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from this layout, reporting the tag it found,
        // instead of mapping views whose indexes may not match.
        if (!"layout/slp_live_classroom_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SlpLiveClassroomItemBinding(bindingComponent, view);
    }

}
