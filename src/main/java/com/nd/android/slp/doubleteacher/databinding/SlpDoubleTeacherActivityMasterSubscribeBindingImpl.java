/*
 * Keeps the master-subscribe screen's views in step with four bound variables: an available-time
 * model, a seven-day model, a loading state and the hosting MasterSubscribeActivity. The setters
 * and the observable callbacks routed through onFieldChange only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears that mask, reads just the model values
 * whose bits are set, and writes just the views that depend on them. Clicks on the seven day
 * cells, the subscribe and search actions, and spinner selections come back through numbered
 * callback objects and are forwarded to the activity when one is set. Bit 0x400000 stands for a
 * full refresh, and it is the only bit invalidateAll sets.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.MasterSubscribeActivity;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.model.AvailableSubscribeTimeModel;
import com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

import java.util.List;

/**
 * Implementing both callback listener interfaces lets one binding object receive every click and
 * item selection; the events are told apart only by the source id each callback object was built
 * with.
 */
public class SlpDoubleTeacherActivityMasterSubscribeBindingImpl extends SlpDoubleTeacherActivityMasterSubscribeBinding implements com.nd.android.slp.doubleteacher.generated.callback.OnClickListener.Listener, com.nd.android.slp.doubleteacher.generated.callback.OnItemSelected.Listener {

    /**
     * Null because the layout has no included binding layouts, so mapBindings has nothing extra to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that no expression touches to fixed slots 32 to 37 in the bindings array, so
     * mapBindings can place them by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 32);
        sViewsWithIds.put(R.id.ppv_answer, 33);
        sViewsWithIds.put(R.id.myRecyclerView, 34);
        sViewsWithIds.put(R.id.state_view_stub, 35);
        sViewsWithIds.put(R.id.iv_empty, 36);
        sViewsWithIds.put(R.id.tv_nodata_tip, 37);
    }
    /**
     * Bit set of pending work, with one bit per variable, observed property or derived choice,
     * read and cleared together under synchronized(this). The initial -1 sets every bit until the
     * constructor's invalidateAll narrows it to the full-refresh bit 0x400000. Bits 23 to 34 are
     * never stored here: executeBindings sets them only in its local copy, to record which branch
     * of a condition was taken.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Holds the subscribe-time area, which is hidden while loading or when the available-time
     * model reports no data.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final LinearLayout mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final TextView mboundView19;
    /**
     * Day 0 cell: its background follows days[0].backgroundResId, and a click reports index 0 to
     * the activity. mboundView3 and mboundView4 show that day's day and weekday text. The cells at
     * mboundView5, 8, 11, 14, 17 and 20 hold days 1 to 6 in the same way.
     */
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView20;
    @NonNull
    private final TextView mboundView21;
    @NonNull
    private final TextView mboundView22;
    /**
     * Spinner filled from availableSubscribeTimeModel.rangeTexts; it turns INVISIBLE, still
     * holding its space, when that list is empty.
     */
    @NonNull
    private final Spinner mboundView23;
    /**
     * Subscribe action: it is enabled unless rangeTexts is an empty list, and a click calls
     * activity.onClickSubscribe.
     */
    @NonNull
    private final TextView mboundView27;
    /**
     * mboundView28 and mboundView29 share one visibility, which is VISIBLE only when the model's
     * isDisplaySubscribed() returns true.
     */
    @NonNull
    private final LinearLayout mboundView28;
    @NonNull
    private final LinearLayout mboundView29;
    @NonNull
    private final TextView mboundView3;
    /**
     * No-data panel, VISIBLE exactly when isNodata holds true; it mirrors the subscribe-time area,
     * which hides on that same value.
     */
    @NonNull
    private final RelativeLayout mboundView30;
    /**
     * A click here calls activity.searchOtherTeacher().
     */
    @NonNull
    private final TextView mboundView31;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final TextView mboundView9;
    // listeners
    private final View.OnClickListener mCallback23;
    /**
     * These listeners are built once in the constructor and attached to their views only when the
     * full-refresh bit 0x400000 is set, so partial rebinds never re-create or re-attach them.
     */
    private final View.OnClickListener mCallback19;
    private final AdapterViewBindingAdapter.OnItemSelected mCallback24;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback26;
    private final View.OnClickListener mCallback22;
    private final View.OnClickListener mCallback18;

    /**
     * mapBindings walks the inflated root and fills a 38-element array: slots 0 to 31 hold the
     * views the layout binds, and slots 32 to 37 come from sViewsWithIds. The private constructor
     * then reads views out of that array by index.
     */
    public SlpDoubleTeacherActivityMasterSubscribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private SlpDoubleTeacherActivityMasterSubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 passed here sizes the table of observed objects and matches the localFieldId
        // values 0 to 10 used by updateRegistration and onFieldChange. Both ViewStubs are wrapped
        // in ViewStubProxy so the binding can notice when they inflate.
        super(bindingComponent, root, 11
            , (android.widget.EditText) bindings[26]
            , (android.widget.ImageView) bindings[36]
            , (RecyclerView) bindings[34]
            , (com.nd.android.slp.doubleteacher.view.PhotoPickerView) bindings[33]
            , new ViewStubProxy((ViewStub) bindings[35])
            , new ViewStubProxy((ViewStub) bindings[32])
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            );
        // Clearing each view's tag drops the binding marker that mapBindings used to locate it,
        // which leaves the tag free for other code.
        this.etSubscribeDesc.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.Spinner) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.RelativeLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Linking the stubs to this binding lets a binding created when a stub inflates be driven
        // from the end of executeBindings.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        this.tvSubscribeDescCurLength.setTag(null);
        this.tvSubscribeDescMaxLength.setTag(null);
        // Tags the root with this binding, so the binding can be looked up again from the root
        // view.
        setRootTag(root);
        // listeners
        mCallback23 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 7);
        mCallback19 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 3);
        mCallback24 = new com.nd.android.slp.doubleteacher.generated.callback.OnItemSelected(this, 8);
        mCallback17 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 1);
        mCallback25 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 9);
        mCallback21 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 5);
        mCallback20 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 4);
        mCallback26 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 10);
        mCallback22 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 6);
        mCallback18 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 2);
        // Forces the first executeBindings to write every view and attach all listeners, since
        // nothing has been bound before it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: the full-refresh bit alone is enough, because every
                // block in executeBindings that writes a view tests a mask containing 0x400000.
                mDirtyFlags = 0x400000L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several
        // invalidations before the next frame merge into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, including bits left by a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare and leaves all state
        // unchanged. A value of the wrong type for a known id fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.availableSubscribeTimeModel == variableId) {
            setAvailableSubscribeTimeModel((com.nd.android.slp.doubleteacher.model.AvailableSubscribeTimeModel) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.android.slp.doubleteacher.MasterSubscribeActivity) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.subscribe7DaysModel == variableId) {
            setSubscribe7DaysModel((com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAvailableSubscribeTimeModel(@Nullable com.nd.android.slp.doubleteacher.model.AvailableSubscribeTimeModel AvailableSubscribeTimeModel) {
        // Re-registers slot 3 on the new model and drops the observer on the previous one, so the
        // new model's property changes reach onFieldChange; a null model just detaches. Bit 0x8
        // then marks every view derived from this model.
        updateRegistration(3, AvailableSubscribeTimeModel);
        this.mAvailableSubscribeTimeModel = AvailableSubscribeTimeModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.availableSubscribeTimeModel);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.nd.android.slp.doubleteacher.MasterSubscribeActivity Activity) {
        // The activity is not registered for changes, and no view block in executeBindings tests
        // bit 0x800. The click and selection handlers read mActivity when an event arrives, so a
        // new activity takes effect on the next event.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Slot 9 tracks the loading state; bit 0x200 reruns the loading check that decides whether
        // the subscribe-time area may show.
        updateRegistration(9, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    @Override
    public void setSubscribe7DaysModel(@Nullable com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel Subscribe7DaysModel) {
        // Slot 10 tracks the seven-day model itself. The DayEntity objects inside it are
        // registered separately, in slots 0 to 2 and 5 to 8, during executeBindings.
        updateRegistration(10, Subscribe7DaysModel);
        this.mSubscribe7DaysModel = Subscribe7DaysModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.subscribe7DaysModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the base class the change matters and leads to a rebind; false,
        // including any slot outside 0 to 10, ignores it. Each case casts to the type registered
        // in that slot, so these slot numbers must match the updateRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onChangeSubscribe7DaysModelDays6((com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel.DayEntity) object, fieldId);
            case 1 :
                return onChangeSubscribe7DaysModelDays2((com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel.DayEntity) object, fieldId);
            case 2 :
                return onChangeSubscribe7DaysModelDays3((com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel.DayEntity) object, fieldId);
            case 3 :
                return onChangeAvailableSubscribeTimeModel((com.nd.android.slp.doubleteacher.model.AvailableSubscribeTimeModel) object, fieldId);
            case 4 :
                return onChangeAvailableSubscribeTimeModelIsNodata((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeSubscribe7DaysModelDays4((com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel.DayEntity) object, fieldId);
            case 6 :
                return onChangeSubscribe7DaysModelDays0((com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel.DayEntity) object, fieldId);
            case 7 :
                return onChangeSubscribe7DaysModelDays5((com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel.DayEntity) object, fieldId);
            case 8 :
                return onChangeSubscribe7DaysModelDays1((com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel.DayEntity) object, fieldId);
            case 9 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
            case 10 :
                return onChangeSubscribe7DaysModel((com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel) object, fieldId);
        }
        return false;
    }
    /**
     * DayEntity handlers: BR._all marks the whole entity, while a backgroundResId change sets a
     * narrower bit. For days[6], 0x1000 falls inside 0x501401 (the mboundView20 background) but
     * not inside 0x500401 (its day and weekday text), so only the background is rewritten. Other
     * properties of the entity are ignored.
     */
    private boolean onChangeSubscribe7DaysModelDays6(com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel.DayEntity Subscribe7DaysModelDays6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.backgroundResId) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for days[2]: 0x2000 refreshes only mboundView8's background, through mask
     * 0x502402.
     */
    private boolean onChangeSubscribe7DaysModelDays2(com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel.DayEntity Subscribe7DaysModelDays2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.backgroundResId) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * For days[3], 0x4000 reaches mask 0x504404 (the mboundView11 background) only.
     */
    private boolean onChangeSubscribe7DaysModelDays3(com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel.DayEntity Subscribe7DaysModelDays3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.backgroundResId) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only rangeTexts has its own bit. 0x8000 is in 0x408008, which refreshes the spinner, its
     * visibility and the subscribe action's enabled state. It is not in 0x400008, so
     * isDisplaySubscribed is not re-read. A change to any other single property is dropped here.
     */
    private boolean onChangeAvailableSubscribeTimeModel(com.nd.android.slp.doubleteacher.model.AvailableSubscribeTimeModel AvailableSubscribeTimeModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.rangeTexts) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * An ObservableBoolean reports every change as BR._all, so one bit covers it. 0x10 is in both
     * 0x400018 and 0x400218, so it refreshes both the no-data panel and the subscribe-time area.
     */
    private boolean onChangeAvailableSubscribeTimeModelIsNodata(ObservableBoolean AvailableSubscribeTimeModelIsNodata, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * For days[4], 0x10000 reaches mask 0x510420 (the mboundView14 background) only.
     */
    private boolean onChangeSubscribe7DaysModelDays4(com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel.DayEntity Subscribe7DaysModelDays4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BR.backgroundResId) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * For days[0], 0x20000 reaches mask 0x520440 (the mboundView2 background) only.
     */
    private boolean onChangeSubscribe7DaysModelDays0(com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel.DayEntity Subscribe7DaysModelDays0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == BR.backgroundResId) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * For days[5], 0x40000 reaches mask 0x540480 (the mboundView17 background) only.
     */
    private boolean onChangeSubscribe7DaysModelDays5(com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel.DayEntity Subscribe7DaysModelDays5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == BR.backgroundResId) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * For days[1], 0x80000 reaches mask 0x580500 (the mboundView5 background) only.
     */
    private boolean onChangeSubscribe7DaysModelDays1(com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel.DayEntity Subscribe7DaysModelDays1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == BR.backgroundResId) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a BR._all notification counts here; a notification naming a specific property of the
     * loading state returns false and causes no rebind.
     */
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * The days bit 0x100000 is in 0x5f75e7 and in every per-day mask, so replacing the list
     * re-reads all seven entries and re-registers their observers. The reasonLength bit 0x200000
     * is only in 0x600400 and 0x7f75e7, so it rewrites just tvSubscribeDescCurLength without
     * touching the days.
     */
    private boolean onChangeSubscribe7DaysModel(com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel Subscribe7DaysModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == BR.days) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        if (fieldId == BR.reasonLength) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost. The four variables are
        // also copied into locals, so one pass works from a single set of references.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AvailableSubscribeTimeModel availableSubscribeTimeModel = mAvailableSubscribeTimeModel;
        MasterSubscribeActivity activity = mActivity;
        CommonLoadingState loadingState = mLoadingState;
        Subscribe7DaysModel subscribe7DaysModel = mSubscribe7DaysModel;
        // The defaults below are what the views get when a model or list is null: false booleans,
        // 0 resource ids, View.VISIBLE (0) visibilities and null texts.
        ObservableBoolean availableSubscribeTimeModelIsNodata = null;
        boolean availableSubscribeTimeModelIsNodataGet = false;
        int availableSubscribeTimeModelIsNodataVisibility = 0;
        boolean availableSubscribeTimeModelDisplaySubscribed = false;
        int availableSubscribeTimeModelDisplaySubscribedVisibility = 0;
        List<String> availableSubscribeTimeModelRangeTexts = null;
        boolean availableSubscribeTimeModelRangeTextsEmpty = false;
        boolean availableSubscribeTimeModelRangeTextsNotEmpty = false;
        int availableSubscribeTimeModelRangeTextsVisibility = 0;
        boolean loadingStateLoadingVisible = false;
        int subscribeTimeVisibility = 0;
        String subscribe7DaysModelReasonLength = null;
        int subscribe7DaysModelMaxLength = 0;
        String subscribe7DaysModelMaxLengthText = null;
        List<Subscribe7DaysModel.DayEntity> subscribe7DaysModelDays = null;
        Subscribe7DaysModel.DayEntity subscribe7DaysModelDays0 = null;
        Subscribe7DaysModel.DayEntity subscribe7DaysModelDays1 = null;
        Subscribe7DaysModel.DayEntity subscribe7DaysModelDays2 = null;
        Subscribe7DaysModel.DayEntity subscribe7DaysModelDays3 = null;
        Subscribe7DaysModel.DayEntity subscribe7DaysModelDays4 = null;
        Subscribe7DaysModel.DayEntity subscribe7DaysModelDays5 = null;
        Subscribe7DaysModel.DayEntity subscribe7DaysModelDays6 = null;
        String subscribe7DaysModelDays0Day = null;
        String subscribe7DaysModelDays1Day = null;
        String subscribe7DaysModelDays2Day = null;
        String subscribe7DaysModelDays3Day = null;
        String subscribe7DaysModelDays4Day = null;
        String subscribe7DaysModelDays5Day = null;
        String subscribe7DaysModelDays6Day = null;
        String subscribe7DaysModelDays0WeekDay = null;
        String subscribe7DaysModelDays1WeekDay = null;
        String subscribe7DaysModelDays2WeekDay = null;
        String subscribe7DaysModelDays3WeekDay = null;
        String subscribe7DaysModelDays4WeekDay = null;
        String subscribe7DaysModelDays5WeekDay = null;
        String subscribe7DaysModelDays6WeekDay = null;
        int subscribe7DaysModelDays0BackgroundResId = 0;
        int subscribe7DaysModelDays1BackgroundResId = 0;
        int subscribe7DaysModelDays2BackgroundResId = 0;
        int subscribe7DaysModelDays3BackgroundResId = 0;
        int subscribe7DaysModelDays4BackgroundResId = 0;
        int subscribe7DaysModelDays5BackgroundResId = 0;
        int subscribe7DaysModelDays6BackgroundResId = 0;

        // 0x408018 covers the available-time model (0x8), its isNodata (0x10), its rangeTexts
        // (0x8000) and full refresh; the three inner blocks narrow this further.
        if ((dirtyFlags & 0x408018L) != 0) {


                if ((dirtyFlags & 0x400018L) != 0) {

                        if (availableSubscribeTimeModel != null) {
                            // read availableSubscribeTimeModel.isNodata
                            availableSubscribeTimeModelIsNodata = availableSubscribeTimeModel.isNodata;
                        }
                        // Done even when isNodata is null, so the observer moves to the model's
                        // current ObservableBoolean or is dropped. Reading .get() without this
                        // registration would miss later changes.
                        updateRegistration(4, availableSubscribeTimeModelIsNodata);


                        if (availableSubscribeTimeModelIsNodata != null) {
                            // read availableSubscribeTimeModel.isNodata.get()
                            availableSubscribeTimeModelIsNodataGet = availableSubscribeTimeModelIsNodata.get();
                        }
                        if((dirtyFlags & 0x8000000L) != 0) {
                            if(availableSubscribeTimeModelIsNodataGet) {
                                    dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000L;
                            }
                        }
                        if((dirtyFlags & 0x400018L) != 0) {
                            if(availableSubscribeTimeModelIsNodataGet) {
                                    dirtyFlags |= 0x100000000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000000L;
                            }
                        }


                        // read availableSubscribeTimeModel.isNodata.get() ? View.VISIBLE : View.GONE
                        availableSubscribeTimeModelIsNodataVisibility = ((availableSubscribeTimeModelIsNodataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // With a null model, isDisplaySubscribed stays false, so mboundView28 and
                // mboundView29 end up GONE.
                if ((dirtyFlags & 0x400008L) != 0) {

                        if (availableSubscribeTimeModel != null) {
                            // read availableSubscribeTimeModel.isDisplaySubscribed
                            availableSubscribeTimeModelDisplaySubscribed = availableSubscribeTimeModel.isDisplaySubscribed();
                        }
                    if((dirtyFlags & 0x400008L) != 0) {
                        if(availableSubscribeTimeModelDisplaySubscribed) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }


                        // read availableSubscribeTimeModel.isDisplaySubscribed ? View.VISIBLE : View.GONE
                        availableSubscribeTimeModelDisplaySubscribedVisibility = ((availableSubscribeTimeModelDisplaySubscribed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // A null model or null list leaves the empty flag false, so the spinner stays
                // VISIBLE and the subscribe action stays enabled. Only a non-null empty list
                // changes this: for example, rangeTexts of size 0 gives NotEmpty false and
                // visibility INVISIBLE.
                if ((dirtyFlags & 0x408008L) != 0) {

                        if (availableSubscribeTimeModel != null) {
                            // read availableSubscribeTimeModel.rangeTexts
                            availableSubscribeTimeModelRangeTexts = availableSubscribeTimeModel.getRangeTexts();
                        }


                        if (availableSubscribeTimeModelRangeTexts != null) {
                            // read availableSubscribeTimeModel.rangeTexts.empty
                            availableSubscribeTimeModelRangeTextsEmpty = availableSubscribeTimeModelRangeTexts.isEmpty();
                        }
                    if((dirtyFlags & 0x408008L) != 0) {
                        if(availableSubscribeTimeModelRangeTextsEmpty) {
                                dirtyFlags |= 0x4000000L;
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x200000000L;
                        }
                    }


                        // read availableSubscribeTimeModel.rangeTexts.empty ? false : true
                        availableSubscribeTimeModelRangeTextsNotEmpty = ((availableSubscribeTimeModelRangeTextsEmpty) ? (false) : (true));

                        // read availableSubscribeTimeModel.rangeTexts.empty ? View.INVISIBLE : View.VISIBLE
                        availableSubscribeTimeModelRangeTextsVisibility = ((availableSubscribeTimeModelRangeTextsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                }
        }
        // A null loadingState yields 0, and View.VISIBLE is 0, so with no loading state the screen
        // counts as loading and the subscribe-time area is hidden. The outcome is recorded as bit
        // 0x10000000 (loading) or 0x8000000 (not loading) in the local mask for the blocks below.
        if ((dirtyFlags & 0x400218L) != 0) {


                // read loadingState.loadingVisibility == View.VISIBLE
                loadingStateLoadingVisible = ((loadingState != null) ? (loadingState.getLoadingVisibility()) : 0) == (android.view.View.VISIBLE);
            if((dirtyFlags & 0x400218L) != 0) {
                if(loadingStateLoadingVisible) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
        }
        // 0x7f75e7 gathers every bit about the seven-day model: the model, its days list, its
        // reasonLength, each DayEntity and each entity's backgroundResId, plus full refresh.
        if ((dirtyFlags & 0x7f75e7L) != 0) {

                if ((dirtyFlags & 0x600400L) != 0) {

                        // read String.valueOf(subscribe7DaysModel.reasonLength)
                        subscribe7DaysModelReasonLength = java.lang.String.valueOf((subscribe7DaysModel != null) ? (subscribe7DaysModel.getReasonLength()) : 0);
                }
                // Excludes only the reasonLength bit, so a change to reasonLength alone skips
                // re-reading the days list.
                if ((dirtyFlags & 0x5f75e7L) != 0) {

                        if (subscribe7DaysModel != null) {
                            // read subscribe7DaysModel.days
                            subscribe7DaysModelDays = subscribe7DaysModel.getDays();
                        }

                    // getFromList yields null when the list is null or has no element at the
                    // index. A missing day therefore keeps null texts and background id 0. For
                    // example, a list of five entries fills days 0 to 4 and leaves days 5 and 6
                    // with null text and id 0.
                    if ((dirtyFlags & 0x501401L) != 0) {
                        if (subscribe7DaysModelDays != null) {
                            // read getFromList(subscribe7DaysModel.days, 6)
                            subscribe7DaysModelDays6 = getFromList(subscribe7DaysModelDays, 6);
                        }
                        // Registering slot 0 on the entity now at index 6 moves the observer off
                        // any entity previously there, so the callbacks follow the list's current
                        // contents.
                        updateRegistration(0, subscribe7DaysModelDays6);
                        // Day and weekday are read only under 0x500401. A change limited to
                        // backgroundResId (0x1000) passes the outer mask but skips these reads,
                        // while the background below is read in either case.
                        if ((dirtyFlags & 0x500401L) != 0 && subscribe7DaysModelDays6 != null) {
                            subscribe7DaysModelDays6Day = subscribe7DaysModelDays6.getDay();
                            subscribe7DaysModelDays6WeekDay = subscribe7DaysModelDays6.getWeekDay();
                        }
                        if (subscribe7DaysModelDays6 != null) {
                            subscribe7DaysModelDays6BackgroundResId = subscribe7DaysModelDays6.getBackgroundResId();
                        }
                    }
                    // Days 2, 3, 4, 0, 5 and 1 below follow the same steps, each with its own
                    // slot, outer mask and text mask. The order of these blocks does not matter,
                    // since each touches only its own locals.
                    if ((dirtyFlags & 0x502402L) != 0) {
                        if (subscribe7DaysModelDays != null) {
                            // read getFromList(subscribe7DaysModel.days, 2)
                            subscribe7DaysModelDays2 = getFromList(subscribe7DaysModelDays, 2);
                        }
                        updateRegistration(1, subscribe7DaysModelDays2);
                        if ((dirtyFlags & 0x500402L) != 0 && subscribe7DaysModelDays2 != null) {
                            subscribe7DaysModelDays2WeekDay = subscribe7DaysModelDays2.getWeekDay();
                            subscribe7DaysModelDays2Day = subscribe7DaysModelDays2.getDay();
                        }
                        if (subscribe7DaysModelDays2 != null) {
                            subscribe7DaysModelDays2BackgroundResId = subscribe7DaysModelDays2.getBackgroundResId();
                        }
                    }
                    if ((dirtyFlags & 0x504404L) != 0) {
                        if (subscribe7DaysModelDays != null) {
                            // read getFromList(subscribe7DaysModel.days, 3)
                            subscribe7DaysModelDays3 = getFromList(subscribe7DaysModelDays, 3);
                        }
                        updateRegistration(2, subscribe7DaysModelDays3);
                        if ((dirtyFlags & 0x500404L) != 0 && subscribe7DaysModelDays3 != null) {
                            subscribe7DaysModelDays3Day = subscribe7DaysModelDays3.getDay();
                            subscribe7DaysModelDays3WeekDay = subscribe7DaysModelDays3.getWeekDay();
                        }
                        if (subscribe7DaysModelDays3 != null) {
                            subscribe7DaysModelDays3BackgroundResId = subscribe7DaysModelDays3.getBackgroundResId();
                        }
                    }
                    if ((dirtyFlags & 0x510420L) != 0) {
                        if (subscribe7DaysModelDays != null) {
                            // read getFromList(subscribe7DaysModel.days, 4)
                            subscribe7DaysModelDays4 = getFromList(subscribe7DaysModelDays, 4);
                        }
                        updateRegistration(5, subscribe7DaysModelDays4);
                        if (subscribe7DaysModelDays4 != null) {
                            subscribe7DaysModelDays4BackgroundResId = subscribe7DaysModelDays4.getBackgroundResId();
                        }
                        if ((dirtyFlags & 0x500420L) != 0 && subscribe7DaysModelDays4 != null) {
                            subscribe7DaysModelDays4Day = subscribe7DaysModelDays4.getDay();
                            subscribe7DaysModelDays4WeekDay = subscribe7DaysModelDays4.getWeekDay();
                        }
                    }
                    if ((dirtyFlags & 0x520440L) != 0) {
                        if (subscribe7DaysModelDays != null) {
                            // read getFromList(subscribe7DaysModel.days, 0)
                            subscribe7DaysModelDays0 = getFromList(subscribe7DaysModelDays, 0);
                        }
                        updateRegistration(6, subscribe7DaysModelDays0);
                        if ((dirtyFlags & 0x500440L) != 0 && subscribe7DaysModelDays0 != null) {
                            subscribe7DaysModelDays0WeekDay = subscribe7DaysModelDays0.getWeekDay();
                            subscribe7DaysModelDays0Day = subscribe7DaysModelDays0.getDay();
                        }
                        if (subscribe7DaysModelDays0 != null) {
                            subscribe7DaysModelDays0BackgroundResId = subscribe7DaysModelDays0.getBackgroundResId();
                        }
                    }
                    if ((dirtyFlags & 0x540480L) != 0) {
                        if (subscribe7DaysModelDays != null) {
                            // read getFromList(subscribe7DaysModel.days, 5)
                            subscribe7DaysModelDays5 = getFromList(subscribe7DaysModelDays, 5);
                        }
                        updateRegistration(7, subscribe7DaysModelDays5);
                        if ((dirtyFlags & 0x500480L) != 0 && subscribe7DaysModelDays5 != null) {
                            subscribe7DaysModelDays5WeekDay = subscribe7DaysModelDays5.getWeekDay();
                            subscribe7DaysModelDays5Day = subscribe7DaysModelDays5.getDay();
                        }
                        if (subscribe7DaysModelDays5 != null) {
                            subscribe7DaysModelDays5BackgroundResId = subscribe7DaysModelDays5.getBackgroundResId();
                        }
                    }
                    if ((dirtyFlags & 0x580500L) != 0) {
                        if (subscribe7DaysModelDays != null) {
                            // read getFromList(subscribe7DaysModel.days, 1)
                            subscribe7DaysModelDays1 = getFromList(subscribe7DaysModelDays, 1);
                        }
                        updateRegistration(8, subscribe7DaysModelDays1);
                        if (subscribe7DaysModelDays1 != null) {
                            subscribe7DaysModelDays1BackgroundResId = subscribe7DaysModelDays1.getBackgroundResId();
                        }
                        if ((dirtyFlags & 0x500500L) != 0 && subscribe7DaysModelDays1 != null) {
                            subscribe7DaysModelDays1WeekDay = subscribe7DaysModelDays1.getWeekDay();
                            subscribe7DaysModelDays1Day = subscribe7DaysModelDays1.getDay();
                        }
                    }
                }
                // maxLength has no bit of its own, so a change to it alone goes unnoticed until
                // the model is set again or reports BR._all. A null model gives 0. The label is
                // the slp_dt_sprit string resource followed by the number, so a maxLength of 200
                // appends "200".
                if ((dirtyFlags & 0x400400L) != 0) {

                        if (subscribe7DaysModel != null) {
                            // read subscribe7DaysModel.maxLength
                            subscribe7DaysModelMaxLength = subscribe7DaysModel.getMaxLength();
                        }


                        // read tvSubscribeDescMaxLength.getResources().getString(R.string.slp_dt_sprit) + String.valueOf(subscribe7DaysModel.maxLength)
                        subscribe7DaysModelMaxLengthText = tvSubscribeDescMaxLength.getResources().getString(R.string.slp_dt_sprit) + java.lang.String.valueOf(subscribe7DaysModelMaxLength);
                }
        }
        // Reached only when the loading check above set 0x8000000, meaning nothing is loading.
        // isNodata is read again here because a change to the loading state alone (0x200) skips
        // the earlier 0x400018 block. With isNodata true the area becomes GONE; otherwise it is
        // VISIBLE.
        if ((dirtyFlags & 0x8000000L) != 0) {

                if (availableSubscribeTimeModel != null) {
                    // read availableSubscribeTimeModel.isNodata
                    availableSubscribeTimeModelIsNodata = availableSubscribeTimeModel.isNodata;
                }
                updateRegistration(4, availableSubscribeTimeModelIsNodata);


                if (availableSubscribeTimeModelIsNodata != null) {
                    // read availableSubscribeTimeModel.isNodata.get()
                    availableSubscribeTimeModelIsNodataGet = availableSubscribeTimeModelIsNodata.get();
                }
            if((dirtyFlags & 0x8000000L) != 0) {
                if(availableSubscribeTimeModelIsNodataGet) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x400018L) != 0) {
                if(availableSubscribeTimeModelIsNodataGet) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }


                // read availableSubscribeTimeModel.isNodata.get() ? View.GONE : View.VISIBLE
                subscribeTimeVisibility = ((availableSubscribeTimeModelIsNodataGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Together with the block above this gives three outcomes: loading gives GONE; not loading
        // with isNodata true gives GONE; not loading with isNodata false gives VISIBLE.
        if ((dirtyFlags & 0x400218L) != 0) {

                // while loading, the subscribe time area stays hidden
                if (loadingStateLoadingVisible) {
                    subscribeTimeVisibility = android.view.View.GONE;
                }
        }
        // Applies the model's maxLength as the description field's input limit and shows that
        // limit in tvSubscribeDescMaxLength.
        if ((dirtyFlags & 0x400400L) != 0) {

            TextViewBindingAdapter.setMaxLength(this.etSubscribeDesc, subscribe7DaysModelMaxLength);
            TextViewBindingAdapter.setText(this.tvSubscribeDescMaxLength, subscribe7DaysModelMaxLengthText);
        }
        if ((dirtyFlags & 0x400218L) != 0) {

            // Written whenever loading, isNodata, the available-time model or full refresh is
            // dirty, using the value settled by the two blocks above.
            this.mboundView1.setVisibility(subscribeTimeVisibility);
        }
        // days[2] texts: the weekday goes into mboundView10 and the day into mboundView9.
        if ((dirtyFlags & 0x500402L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, subscribe7DaysModelDays2WeekDay);
            TextViewBindingAdapter.setText(this.mboundView9, subscribe7DaysModelDays2Day);
        }
        if ((dirtyFlags & 0x504404L) != 0) {

            // BindingAdapterUtil.setBackground receives the entity's resource id, or 0 when the
            // entity is missing.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setBackground(this.mboundView11, subscribe7DaysModelDays3BackgroundResId);
        }
        // Listeners are attached only under the full-refresh bit. The callback objects are final,
        // so a later invalidateAll re-attaches the same objects.
        if ((dirtyFlags & 0x400000L) != 0) {

            this.mboundView11.setOnClickListener(mCallback20);
            this.mboundView14.setOnClickListener(mCallback21);
            this.mboundView17.setOnClickListener(mCallback22);
            this.mboundView2.setOnClickListener(mCallback17);
            this.mboundView20.setOnClickListener(mCallback23);
            // Only item selection is wired: nothing-selected and two-way binding get null, so the
            // spinner's selection is not written back into any model.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView23, mCallback24,
                    (AdapterViewBindingAdapter.OnNothingSelected) null, (InverseBindingListener) null);
            this.mboundView27.setOnClickListener(mCallback25);
            this.mboundView31.setOnClickListener(mCallback26);
            this.mboundView5.setOnClickListener(mCallback18);
            this.mboundView8.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x500404L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView12, subscribe7DaysModelDays3Day);
            TextViewBindingAdapter.setText(this.mboundView13, subscribe7DaysModelDays3WeekDay);
        }
        if ((dirtyFlags & 0x510420L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setBackground(this.mboundView14, subscribe7DaysModelDays4BackgroundResId);
        }
        if ((dirtyFlags & 0x500420L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView15, subscribe7DaysModelDays4Day);
            TextViewBindingAdapter.setText(this.mboundView16, subscribe7DaysModelDays4WeekDay);
        }
        if ((dirtyFlags & 0x540480L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setBackground(this.mboundView17, subscribe7DaysModelDays5BackgroundResId);
        }
        if ((dirtyFlags & 0x500480L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView18, subscribe7DaysModelDays5Day);
            TextViewBindingAdapter.setText(this.mboundView19, subscribe7DaysModelDays5WeekDay);
        }
        if ((dirtyFlags & 0x520440L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setBackground(this.mboundView2, subscribe7DaysModelDays0BackgroundResId);
        }
        if ((dirtyFlags & 0x501401L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setBackground(this.mboundView20, subscribe7DaysModelDays6BackgroundResId);
        }
        if ((dirtyFlags & 0x500401L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView21, subscribe7DaysModelDays6Day);
            TextViewBindingAdapter.setText(this.mboundView22, subscribe7DaysModelDays6WeekDay);
        }
        // setSlpCommonSpinner gets the list as it is, null included. The spinner's visibility and
        // the subscribe action's enabled state come from the same empty check.
        if ((dirtyFlags & 0x408008L) != 0) {

            this.mboundView23.setVisibility(availableSubscribeTimeModelRangeTextsVisibility);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setSlpCommonSpinner(this.mboundView23, availableSubscribeTimeModelRangeTexts);
            this.mboundView27.setEnabled(availableSubscribeTimeModelRangeTextsNotEmpty);
        }
        if ((dirtyFlags & 0x400008L) != 0) {

            this.mboundView28.setVisibility(availableSubscribeTimeModelDisplaySubscribedVisibility);
            this.mboundView29.setVisibility(availableSubscribeTimeModelDisplaySubscribedVisibility);
        }
        if ((dirtyFlags & 0x500440L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, subscribe7DaysModelDays0Day);
            TextViewBindingAdapter.setText(this.mboundView4, subscribe7DaysModelDays0WeekDay);
        }
        // Shows the no-data panel exactly when isNodata is true, the opposite of the
        // subscribe-time area when nothing is loading.
        if ((dirtyFlags & 0x400018L) != 0) {

            this.mboundView30.setVisibility(availableSubscribeTimeModelIsNodataVisibility);
        }
        if ((dirtyFlags & 0x580500L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setBackground(this.mboundView5, subscribe7DaysModelDays1BackgroundResId);
        }
        if ((dirtyFlags & 0x500500L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, subscribe7DaysModelDays1Day);
            TextViewBindingAdapter.setText(this.mboundView7, subscribe7DaysModelDays1WeekDay);
        }
        if ((dirtyFlags & 0x502402L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setBackground(this.mboundView8, subscribe7DaysModelDays2BackgroundResId);
        }
        // Shows the String.valueOf(reasonLength) text built above.
        if ((dirtyFlags & 0x600400L) != 0) {

            TextViewBindingAdapter.setText(this.tvSubscribeDescCurLength, subscribe7DaysModelReasonLength);
        }
        // A stub binding exists only after its ViewStub inflates; from then on, it is brought up
        // to date at the end of every pass of this binding.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.nd.android.slp.doubleteacher.MasterSubscribeActivity activity = mActivity;
        // activity != null
        boolean activityNotNull = false;



        // The activity is read once into a local, so the reference checked for null is the one
        // called; a null activity turns every click into a no-op. Ids 1 to 7 pass day indexes 0 to
        // 6. Id 8 never arrives here, because it belongs to the spinner's item-selected callback.
        switch(sourceId) {
            case 1: {

                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    // activity.onClickSubscribe7Days(view, 0)
                    activity.onClickSubscribe7Days(callbackArg_0, 0);
                }
                break;
            }
            case 2: {

                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    // activity.onClickSubscribe7Days(view, 1)
                    activity.onClickSubscribe7Days(callbackArg_0, 1);
                }
                break;
            }
            case 3: {

                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    // activity.onClickSubscribe7Days(view, 2)
                    activity.onClickSubscribe7Days(callbackArg_0, 2);
                }
                break;
            }
            case 4: {

                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    // activity.onClickSubscribe7Days(view, 3)
                    activity.onClickSubscribe7Days(callbackArg_0, 3);
                }
                break;
            }
            case 5: {

                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    // activity.onClickSubscribe7Days(view, 4)
                    activity.onClickSubscribe7Days(callbackArg_0, 4);
                }
                break;
            }
            case 6: {

                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    // activity.onClickSubscribe7Days(view, 5)
                    activity.onClickSubscribe7Days(callbackArg_0, 5);
                }
                break;
            }
            case 7: {

                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    // activity.onClickSubscribe7Days(view, 6)
                    activity.onClickSubscribe7Days(callbackArg_0, 6);
                }
                break;
            }
            // Id 9 comes from mboundView27, which is disabled while rangeTexts is an empty list.
            case 9: {

                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    // activity.onClickSubscribe(view)
                    activity.onClickSubscribe(callbackArg_0);
                }
                break;
            }
            // Id 10 comes from mboundView31.
            case 10: {

                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    // activity.searchOtherTeacher()
                    activity.searchOtherTeacher();
                }
                break;
            }
        }
    }
    /**
     * Only the spinner uses this path, so sourceId is not checked. The row id argument is dropped,
     * and the activity receives the parent, view and position. A null activity ignores the
     * selection.
     */
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        com.nd.android.slp.doubleteacher.MasterSubscribeActivity activity = mActivity;
        // activity != null
        boolean activityNotNull = false;



        activityNotNull = (activity) != (null);
        if (activityNotNull) {
            // activity.onAvailableTimeSelected(parent, view, position)
            activity.onAvailableTimeSelected(callbackArg_0, callbackArg_1, callbackArg_2);
        }
    }
    /* flag mapping
        flag 0 (0x1L): subscribe7DaysModel.days[6]
        flag 1 (0x2L): subscribe7DaysModel.days[2]
        flag 2 (0x4L): subscribe7DaysModel.days[3]
        flag 3 (0x8L): availableSubscribeTimeModel
        flag 4 (0x10L): availableSubscribeTimeModel.isNodata
        flag 5 (0x20L): subscribe7DaysModel.days[4]
        flag 6 (0x40L): subscribe7DaysModel.days[0]
        flag 7 (0x80L): subscribe7DaysModel.days[5]
        flag 8 (0x100L): subscribe7DaysModel.days[1]
        flag 9 (0x200L): loadingState
        flag 10 (0x400L): subscribe7DaysModel
        flag 11 (0x800L): activity
        flag 12 (0x1000L): subscribe7DaysModel.days[6].backgroundResId
        flag 13 (0x2000L): subscribe7DaysModel.days[2].backgroundResId
        flag 14 (0x4000L): subscribe7DaysModel.days[3].backgroundResId
        flag 15 (0x8000L): availableSubscribeTimeModel.rangeTexts
        flag 16 (0x10000L): subscribe7DaysModel.days[4].backgroundResId
        flag 17 (0x20000L): subscribe7DaysModel.days[0].backgroundResId
        flag 18 (0x40000L): subscribe7DaysModel.days[5].backgroundResId
        flag 19 (0x80000L): subscribe7DaysModel.days[1].backgroundResId
        flag 20 (0x100000L): subscribe7DaysModel.days
        flag 21 (0x200000L): subscribe7DaysModel.reasonLength
        flag 22 (0x400000L): null
        flag 23 (0x800000L): availableSubscribeTimeModel.isNodata.get() ? View.GONE : View.VISIBLE
        flag 24 (0x1000000L): availableSubscribeTimeModel.isNodata.get() ? View.GONE : View.VISIBLE
        flag 25 (0x2000000L): availableSubscribeTimeModel.rangeTexts.empty ? View.INVISIBLE : View.VISIBLE
        flag 26 (0x4000000L): availableSubscribeTimeModel.rangeTexts.empty ? View.INVISIBLE : View.VISIBLE
        flag 27 (0x8000000L): loadingState.loadingVisibility == View.VISIBLE
        flag 28 (0x10000000L): loadingState.loadingVisibility == View.VISIBLE
        flag 29 (0x20000000L): availableSubscribeTimeModel.isDisplaySubscribed ? View.VISIBLE : View.GONE
        flag 30 (0x40000000L): availableSubscribeTimeModel.isDisplaySubscribed ? View.VISIBLE : View.GONE
        flag 31 (0x80000000L): availableSubscribeTimeModel.isNodata.get() ? View.VISIBLE : View.GONE
        flag 32 (0x100000000L): availableSubscribeTimeModel.isNodata.get() ? View.VISIBLE : View.GONE
        flag 33 (0x200000000L): availableSubscribeTimeModel.rangeTexts.empty ? false : true
        flag 34 (0x400000000L): availableSubscribeTimeModel.rangeTexts.empty ? false : true
    flag mapping end*/
}
