/*
 * Binds the master-subscribe screen layout to four variables: a MasterSubscribeActivity that
 * receives clicks and spinner selections, a CommonLoadingState, an AvailableSubscribeTimeModel and
 * a Subscribe7DaysModel. Setters and observable change callbacks only OR bits into the shared
 * mDirtyFlags mask under the object's lock and request a rebind. executeBindings later takes and
 * clears that mask, reads just the model values whose bits are set, and writes them to the seven
 * day cells, the time spinner, the length counters and the visibility of the content and no-data
 * panels. Ten listener objects route view events back, by numeric source id, to the activity, and
 * static inflate and bind methods build instances from the layout.
 */
package com.nd.slp.student.study.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnItemSelected;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.baselibrary.widget.view.PhotoPickerView;
import com.nd.slp.student.study.MasterSubscribeActivity;
import com.nd.slp.student.study.R;
import com.nd.slp.student.study.vm.AvailableSubscribeTimeModel;
import com.nd.slp.student.study.vm.Subscribe7DaysModel;

/**
 * Implements both callback listener interfaces so that every click and spinner selection wired in
 * this layout arrives at one of the two _internalCallback methods below, keyed by the source id
 * each listener object was created with.
 */
public class SlpActivityMasterSubscribeBinding extends ViewDataBinding implements OnClickListener.Listener, OnItemSelected.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static{
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 30);
        sViewsWithIds.put(R.id.ppv_answer, 31);
        sViewsWithIds.put(R.id.myRecyclerView, 32);
        sViewsWithIds.put(R.id.state_view_stub, 33);
        sViewsWithIds.put(R.id.iv_empty, 34);
        sViewsWithIds.put(R.id.tv_nodata_tip, 35);
    }

    // views
    @NonNull
    public final EditText etSubscribeDesc;
    /**
     * Slot 34, reached only by id; no binding expression writes to it.
     */
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    private final LinearLayout mboundView0;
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
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView20;
    @NonNull
    private final TextView mboundView21;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final Spinner mboundView23;
    @NonNull
    private final TextView mboundView27;
    @NonNull
    private final RelativeLayout mboundView28;
    @NonNull
    private final TextView mboundView29;
    @NonNull
    private final TextView mboundView3;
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
    @NonNull
    public final RecyclerView myRecyclerView;
    @NonNull
    public final PhotoPickerView ppvAnswer;
    @NonNull
    public final ViewStubProxy stateViewStub;
    @NonNull
    public final ViewStubProxy titleViewStub;
    @NonNull
    public final TextView tvNodataTip;
    @NonNull
    public final TextView tvSubscribeDescCurLength;
    @NonNull
    public final TextView tvSubscribeDescMaxLength;
    // variables
    private MasterSubscribeActivity mActivity;
    /**
     * Each of the three model fields below is paired with an observation slot through
     * updateRegistration, so its property changes reach onFieldChange.
     */
    private CommonLoadingState mLoadingState;
    private AvailableSubscribeTimeModel mAvailableSubscribeTimeModel;
    private Subscribe7DaysModel mSubscribe7DaysModel;
    // listeners
    private final View.OnClickListener mCallback124;
    /**
     * Each listener holds this binding and a fixed source id from 1 to 10; the id, not the field
     * name, picks the branch in the callback methods, e.g. mCallback125 carries id 5 and reports
     * day index 4.
     */
    private final View.OnClickListener mCallback125;
    private final View.OnClickListener mCallback122;
    private final View.OnClickListener mCallback123;
    private final AdapterViewBindingAdapter.OnItemSelected mCallback128;
    private final View.OnClickListener mCallback129;
    private final View.OnClickListener mCallback121;
    private final View.OnClickListener mCallback126;
    private final View.OnClickListener mCallback130;
    private final View.OnClickListener mCallback127;
    // builtin databinding fields
    private long mDirtyFlags = -1L;

    /**
     * Resolves the 36 views of the inflated layout by slot index, clears the binding tags of bound
     * views, wires the stub proxies and listener objects, and ends with invalidateAll so the first
     * pass writes every view and attaches the listeners.
     */
    public SlpActivityMasterSubscribeBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the number of observation slots, matching localFieldId 0 to 10 in onFieldChange
        // and the slot ids passed to updateRegistration.
        super(bindingComponent, root, 11);
        // mapBindings walks the view tree and fills a 36-entry array: tagged views go to the index
        // in their tag (slots 0 to 29) and the id-only views to the slots given in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        this.etSubscribeDesc = (EditText) bindings[26];
        // The binding tag is needed only for mapBindings, so it is cleared once the view is found;
        // views reached only by id, such as ivEmpty and ppvAnswer, are not touched.
        this.etSubscribeDesc.setTag(null);
        this.ivEmpty = (ImageView) bindings[34];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (Spinner) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView27 = (TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (RelativeLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.myRecyclerView = (RecyclerView) bindings[32];
        this.ppvAnswer = (PhotoPickerView) bindings[31];
        this.stateViewStub = new ViewStubProxy((ViewStub) bindings[33]);
        // Lets a later inflation of the stub attach its child binding to this binding, which
        // executeBindings then drives.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub = new ViewStubProxy((ViewStub) bindings[30]);
        this.titleViewStub.setContainingBinding(this);
        this.tvNodataTip = (TextView) bindings[35];
        this.tvSubscribeDescCurLength = (TextView) bindings[25];
        this.tvSubscribeDescCurLength.setTag(null);
        this.tvSubscribeDescMaxLength = (TextView) bindings[24];
        this.tvSubscribeDescMaxLength.setTag(null);
        // Marks the root view with this binding so a lookup starting from the view can find it.
        setRootTag(root);
        // listeners
        mCallback124 = new OnClickListener(this, 4);
        mCallback125 = new OnClickListener(this, 5);
        mCallback122 = new OnClickListener(this, 2);
        mCallback123 = new OnClickListener(this, 3);
        mCallback128 = new OnItemSelected(this, 8);
        mCallback129 = new OnClickListener(this, 9);
        mCallback121 = new OnClickListener(this, 1);
        mCallback126 = new OnClickListener(this, 6);
        mCallback130 = new OnClickListener(this, 10);
        mCallback127 = new OnClickListener(this, 7);
        // Relies on the listener fields being assigned above, because the pass it schedules
        // attaches them to the views.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Replaces rather than ORs the mask with 0x400000, a bit that every mask tested in
     * executeBindings contains, so the next pass recomputes and writes everything and also
     * reattaches the click listeners, which are set only under that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several changes
        // in a row are merged into one pass.
        requestRebind();
    }

    /**
     * Reports only this binding's own dirty bits; pending work in the stub child bindings is not
     * consulted.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 4 is the activity, 108 the loading state, 28 the available-time
     * model and 196 the seven-day model. Any other id returns false so the caller can tell the
     * variable does not belong to this layout; a value of the wrong type throws ClassCastException
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setActivity((MasterSubscribeActivity) variable);
        }
        else if (108 == variableId) {
            setLoadingState((CommonLoadingState) variable);
        }
        else if (28 == variableId) {
            setAvailableSubscribeTimeModel((AvailableSubscribeTimeModel) variable);
        }
        else if (196 == variableId) {
            setSubscribe7DaysModel((Subscribe7DaysModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x800, which no mask in executeBindings tests, so no view is rewritten; no observer
     * is registered either, because both callback methods read mActivity when the event happens.
     */
    public void setActivity(@Nullable MasterSubscribeActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public MasterSubscribeActivity getActivity() {
        return mActivity;
    }
    /**
     * Order matters: updateRegistration first moves observation slot 4 to the new object, so its
     * later changes arrive through onChangeLoadingState; then bit 0x10 marks the content panel
     * visibility as stale.
     */
    public void setLoadingState(@Nullable CommonLoadingState LoadingState) {
        updateRegistration(4, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    /**
     * Slot 6 watches the model object itself; its isNodata field is a separate ObservableBoolean
     * registered into slot 7 during executeBindings, since changes to that value notify only its
     * own listeners.
     */
    public void setAvailableSubscribeTimeModel(@Nullable AvailableSubscribeTimeModel AvailableSubscribeTimeModel) {
        updateRegistration(6, AvailableSubscribeTimeModel);
        this.mAvailableSubscribeTimeModel = AvailableSubscribeTimeModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public AvailableSubscribeTimeModel getAvailableSubscribeTimeModel() {
        return mAvailableSubscribeTimeModel;
    }
    /**
     * Slot 10 watches the seven-day model; each day entity gets its own slot (0, 1, 2, 3, 5, 8 or
     * 9) when executeBindings reads the list, so replacing the model does not by itself
     * re-register the days until the next pass.
     */
    public void setSubscribe7DaysModel(@Nullable Subscribe7DaysModel Subscribe7DaysModel) {
        updateRegistration(10, Subscribe7DaysModel);
        this.mSubscribe7DaysModel = Subscribe7DaysModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    public Subscribe7DaysModel getSubscribe7DaysModel() {
        return mSubscribe7DaysModel;
    }

    /**
     * Called when any registered observable changes: localFieldId is the slot given to
     * updateRegistration and fieldId the changed property, 0 meaning all properties. True means a
     * dirty bit was set and a rebind is wanted; unknown slots return false. Slots are not in day
     * order, e.g. slot 0 holds days[6] and slot 2 holds days[0].
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubscribe7DaysModelDays6((Subscribe7DaysModel.DayEntity) object, fieldId);
            case 1 :
                return onChangeSubscribe7DaysModelDays3((Subscribe7DaysModel.DayEntity) object, fieldId);
            case 2 :
                return onChangeSubscribe7DaysModelDays0((Subscribe7DaysModel.DayEntity) object, fieldId);
            case 3 :
                return onChangeSubscribe7DaysModelDays5((Subscribe7DaysModel.DayEntity) object, fieldId);
            case 4 :
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
            case 5 :
                return onChangeSubscribe7DaysModelDays2((Subscribe7DaysModel.DayEntity) object, fieldId);
            case 6 :
                return onChangeAvailableSubscribeTimeModel((AvailableSubscribeTimeModel) object, fieldId);
            case 7 :
                return onChangeAvailableSubscribeTimeModelIsNodata((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeSubscribe7DaysModelDays4((Subscribe7DaysModel.DayEntity) object, fieldId);
            case 9 :
                return onChangeSubscribe7DaysModelDays1((Subscribe7DaysModel.DayEntity) object, fieldId);
            case 10 :
                return onChangeSubscribe7DaysModel((Subscribe7DaysModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property 0 marks all of days[6] stale with bit 0x1, both texts and background; property 29
     * sets 0x1000, which only the background mask 0x501401 contains, so only the background of
     * mboundView20 is redrawn. Other properties are ignored.
     */
    private boolean onChangeSubscribe7DaysModelDays6(Subscribe7DaysModel.DayEntity Subscribe7DaysModelDays6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same scheme for days[3]: 0x2 for a full change, 0x2000 for property 29, which feeds only the
     * background of mboundView11.
     */
    private boolean onChangeSubscribe7DaysModelDays3(Subscribe7DaysModel.DayEntity Subscribe7DaysModelDays3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same scheme for days[0]: 0x4 for a full change, 0x4000 for property 29, which feeds only the
     * background of mboundView2.
     */
    private boolean onChangeSubscribe7DaysModelDays0(Subscribe7DaysModel.DayEntity Subscribe7DaysModelDays0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same scheme for days[5]: 0x8 for a full change, 0x8000 for property 29, which feeds only the
     * background of mboundView17.
     */
    private boolean onChangeSubscribe7DaysModelDays5(Subscribe7DaysModel.DayEntity Subscribe7DaysModelDays5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change (property 0) is acted on; bit 0x10 lies in mask 0x4000d0, so the
     * content panel visibility is recomputed.
     */
    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same scheme for days[2]: 0x20 for a full change, 0x10000 for property 29, which feeds only
     * the background of mboundView8.
     */
    private boolean onChangeSubscribe7DaysModelDays2(Subscribe7DaysModel.DayEntity Subscribe7DaysModelDays2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property 149 sets 0x20000, which appears only in mask 0x420040, so it refreshes the spinner
     * items, the spinner visibility and the enabled state of mboundView27 without touching the
     * no-data visibility.
     */
    private boolean onChangeAvailableSubscribeTimeModel(AvailableSubscribeTimeModel AvailableSubscribeTimeModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 lies in masks 0x4000d0 and 0x4000c0, so a change of isNodata updates both the
     * content panel mboundView1 and the no-data panel mboundView28.
     */
    private boolean onChangeAvailableSubscribeTimeModelIsNodata(ObservableBoolean AvailableSubscribeTimeModelIsNodata, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same scheme for days[4]: 0x100 for a full change, 0x40000 for property 29, which feeds only
     * the background of mboundView14.
     */
    private boolean onChangeSubscribe7DaysModelDays4(Subscribe7DaysModel.DayEntity Subscribe7DaysModelDays4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same scheme for days[1]: 0x200 for a full change, 0x80000 for property 29, which feeds only
     * the background of mboundView5.
     */
    private boolean onChangeSubscribe7DaysModelDays1(Subscribe7DaysModel.DayEntity Subscribe7DaysModelDays1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property 51 sets 0x100000, which is in every day mask, so all seven cells are reloaded from
     * getDays(); property 151 sets 0x200000, which is only in 0x600400 and refreshes the reason
     * length counter. Neither affects the max length.
     */
    private boolean onChangeSubscribe7DaysModel(Subscribe7DaysModel Subscribe7DaysModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty mask under the lock, so a change arriving mid-pass sets fresh
     * bits and triggers another pass instead of being lost. Then it computes only the values whose
     * masks meet the taken bits, ORing branch bits 0x800000 and up into the local copy as
     * conditions are decided, and finally writes each view whose mask meets the bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int subscribe7DaysModelDays0BackgroundResId = 0;
        java.lang.String subscribe7DaysModelDays6WeekDay = null;
        java.lang.String subscribe7DaysModelDays6Day = null;
        com.nd.slp.student.study.vm.Subscribe7DaysModel.DayEntity subscribe7DaysModelDays6 = null;
        java.lang.String subscribe7DaysModelDays1WeekDay = null;
        java.lang.String subscribe7DaysModelDays1Day = null;
        int loadingStateGetLoadingVisibility = 0;
        java.lang.String subscribe7DaysModelDays3WeekDay = null;
        int subscribe7DaysModelDays3BackgroundResId = 0;
        boolean loadingStateGetLoadingVisibilityViewVISIBLE = false;
        java.lang.String subscribe7DaysModelDays3Day = null;
        com.nd.slp.student.study.vm.Subscribe7DaysModel.DayEntity subscribe7DaysModelDays4 = null;
        // The variables are read into locals once, so the whole pass works with one value per
        // variable even if a setter runs meanwhile.
        com.nd.slp.student.study.vm.AvailableSubscribeTimeModel availableSubscribeTimeModel = mAvailableSubscribeTimeModel;
        int subscribe7DaysModelMaxLength = 0;
        java.lang.String subscribe7DaysModelDays5WeekDay = null;
        java.lang.String subscribe7DaysModelDays4WeekDay = null;
        com.nd.slp.student.study.vm.Subscribe7DaysModel.DayEntity subscribe7DaysModelDays5 = null;
        boolean availableSubscribeTimeModelIsNodataGet = false;
        java.lang.String subscribe7DaysModelDays2WeekDay = null;
        java.lang.String subscribe7DaysModelDays4Day = null;
        boolean availableSubscribeTimeModelRangeTextsEmpty = false;
        com.nd.slp.student.study.vm.Subscribe7DaysModel.DayEntity subscribe7DaysModelDays0 = null;
        int subscribe7DaysModelDays6BackgroundResId = 0;
        com.nd.slp.student.study.vm.Subscribe7DaysModel.DayEntity subscribe7DaysModelDays1 = null;
        int subscribe7DaysModelDays5BackgroundResId = 0;
        CommonLoadingState loadingState = mLoadingState;
        int subscribe7DaysModelDays4BackgroundResId = 0;
        boolean availableSubscribeTimeModelRangeTextsEmptyBooleanFalseBooleanTrue = false;
        java.lang.String subscribe7DaysModelDays2Day = null;
        int availableSubscribeTimeModelIsNodataViewVISIBLEViewGONE = 0;
        int loadingStateGetLoadingVisibilityViewVISIBLEViewGONEAvailableSubscribeTimeModelIsNodataViewGONEViewVISIBLE = 0;
        java.lang.String subscribe7DaysModelDays5Day = null;
        java.lang.String subscribe7DaysModelDays0WeekDay = null;
        ObservableBoolean availableSubscribeTimeModelIsNodata = null;
        java.lang.String subscribe7DaysModelDays0Day = null;
        com.nd.slp.student.study.vm.Subscribe7DaysModel.DayEntity subscribe7DaysModelDays3 = null;
        int availableSubscribeTimeModelIsNodataViewGONEViewVISIBLE = 0;
        int availableSubscribeTimeModelRangeTextsEmptyViewINVISIBLEViewVISIBLE = 0;
        com.nd.slp.student.study.MasterSubscribeActivity activity = mActivity;
        java.lang.String tvSubscribeDescMaxLengthAndroidStringSlpSpritStringValueOfSubscribe7DaysModelMaxLength = null;
        int subscribe7DaysModelReasonLength = 0;
        com.nd.slp.student.study.vm.Subscribe7DaysModel subscribe7DaysModel = mSubscribe7DaysModel;
        int subscribe7DaysModelDays1BackgroundResId = 0;
        int subscribe7DaysModelDays2BackgroundResId = 0;
        java.lang.String stringValueOfSubscribe7DaysModelReasonLength = null;
        java.util.List<java.lang.String> availableSubscribeTimeModelRangeTexts = null;
        java.util.List<com.nd.slp.student.study.vm.Subscribe7DaysModel.DayEntity> subscribe7DaysModelDays = null;
        com.nd.slp.student.study.vm.Subscribe7DaysModel.DayEntity subscribe7DaysModelDays2 = null;

        // Recomputed when the loading state (0x10), the available-time model (0x40), isNodata
        // (0x80) or everything (0x400000) is dirty. A null loadingState leaves the visibility at
        // 0, which equals View.VISIBLE, so with no loading state the screen counts as loading and
        // mboundView1 is hidden.
        if ((dirtyFlags & 0x4000d0L) != 0) {



                if (loadingState != null) {
                    // read loadingState.loadingVisibility
                    loadingStateGetLoadingVisibility = loadingState.getLoadingVisibility();
                }


                // read loadingStateGetLoadingVisibility == android.view.View.VISIBLE
                loadingStateGetLoadingVisibilityViewVISIBLE = loadingStateGetLoadingVisibility == android.view.View.VISIBLE;
            // Records which way the content-visibility choice goes: 0x4000000 when loading is
            // shown, 0x2000000 when not; only 0x2000000 triggers the later block that works out
            // the not-loading visibility.
            if((dirtyFlags & 0x4000d0L) != 0) {
                if(loadingStateGetLoadingVisibilityViewVISIBLE) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
        }
        // Groups the no-data flag (mask 0x4000c0) and the spinner ranges (mask 0x420040), both
        // read from the available-time model.
        if ((dirtyFlags & 0x4200c0L) != 0) {

            if ((dirtyFlags & 0x4000c0L) != 0) {

                    if (availableSubscribeTimeModel != null) {
                        // read availableSubscribeTimeModel.isNodata
                        availableSubscribeTimeModelIsNodata = availableSubscribeTimeModel.isNodata;
                    }
                    // Re-registering slot 7 on each pass moves observation to whatever
                    // ObservableBoolean the model holds now, or drops it when that is null, so a
                    // replaced isNodata object is still tracked.
                    updateRegistration(7, availableSubscribeTimeModelIsNodata);


                    // A null model or null isNodata leaves the flag false, which makes
                    // mboundView28 GONE.
                    if (availableSubscribeTimeModelIsNodata != null) {
                        // read availableSubscribeTimeModel.isNodata.get()
                        availableSubscribeTimeModelIsNodataGet = availableSubscribeTimeModelIsNodata.get();
                    }
                if((dirtyFlags & 0x4000c0L) != 0) {
                    if(availableSubscribeTimeModelIsNodataGet) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x2000000L) != 0) {
                    if(availableSubscribeTimeModelIsNodataGet) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }


                    // read availableSubscribeTimeModel.isNodata.get() ? View.VISIBLE : View.GONE
                    availableSubscribeTimeModelIsNodataViewVISIBLEViewGONE = availableSubscribeTimeModelIsNodataGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // One isEmpty check drives three outputs: spinner visibility, spinner items and
            // whether mboundView27 is enabled. An empty list gives INVISIBLE and disabled; a null
            // list counts as not empty, so the spinner stays VISIBLE and mboundView27 stays
            // enabled.
            if ((dirtyFlags & 0x420040L) != 0) {


                    if (availableSubscribeTimeModel != null) {
                        // read availableSubscribeTimeModel.rangeTexts
                        availableSubscribeTimeModelRangeTexts = availableSubscribeTimeModel.getRangeTexts();
                    }


                    if (availableSubscribeTimeModelRangeTexts != null) {
                        // read availableSubscribeTimeModel.rangeTexts.isEmpty()
                        availableSubscribeTimeModelRangeTextsEmpty = availableSubscribeTimeModelRangeTexts.isEmpty();
                    }
                if((dirtyFlags & 0x420040L) != 0) {
                    if(availableSubscribeTimeModelRangeTextsEmpty) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read availableSubscribeTimeModel.rangeTexts.isEmpty() ? View.INVISIBLE : View.VISIBLE
                    availableSubscribeTimeModelRangeTextsEmptyViewINVISIBLEViewVISIBLE = availableSubscribeTimeModelRangeTextsEmpty ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                    // read availableSubscribeTimeModel.rangeTexts.isEmpty() ? false : true
                    availableSubscribeTimeModelRangeTextsEmptyBooleanFalseBooleanTrue = availableSubscribeTimeModelRangeTextsEmpty ? false : true;
            }
        }
        // Every value read from Subscribe7DaysModel sits under this mask; each inner block narrows
        // it to the bits of its own outputs.
        if ((dirtyFlags & 0x7df72fL) != 0) {



                // Mask 0x600400: model replaced, property 151 or a full refresh; with a null model
                // the counter shows "0".
                if ((dirtyFlags & 0x600400L) != 0) {

                        if (subscribe7DaysModel != null) {
                            // read subscribe7DaysModel.reasonLength
                            subscribe7DaysModelReasonLength = subscribe7DaysModel.getReasonLength();
                        }
                    // read String.valueOf(subscribe7DaysModel.reasonLength)
                    stringValueOfSubscribe7DaysModelReasonLength = java.lang.String.valueOf(subscribe7DaysModelReasonLength);
                }
                // Example: maxLength 200 sets the EditText limit to 200 and the label to the
                // slp_sprit string followed by "200"; with a null model both use 0.
                if ((dirtyFlags & 0x400400L) != 0) {

                        if (subscribe7DaysModel != null) {
                            // read subscribe7DaysModel.maxLength
                            subscribe7DaysModelMaxLength = subscribe7DaysModel.getMaxLength();
                        }
                    // read String.valueOf(subscribe7DaysModel.maxLength)
                    java.lang.String stringValueOfSubscribe7DaysModelMaxLength = java.lang.String.valueOf(subscribe7DaysModelMaxLength);
                    // read (tvSubscribeDescMaxLength.getResources().getString(R.string.slp_sprit)) + (String.valueOf(subscribe7DaysModel.maxLength))
                    tvSubscribeDescMaxLengthAndroidStringSlpSpritStringValueOfSubscribe7DaysModelMaxLength = (tvSubscribeDescMaxLength.getResources().getString(R.string.slp_sprit)) + (stringValueOfSubscribe7DaysModelMaxLength);
                }
                // getDays() is read once here and shared by all seven cell blocks below.
                if ((dirtyFlags & 0x5df72fL) != 0) {


                        if (subscribe7DaysModel != null) {
                            // read subscribe7DaysModel.days
                            subscribe7DaysModelDays = subscribe7DaysModel.getDays();
                        }
                    // Each cell block uses getFromList, which gives null when the list is null or
                    // too short for the index; e.g. a five-entry list leaves days[5] and days[6]
                    // null, so those cells get null texts and background id 0.
                    if ((dirtyFlags & 0x501401L) != 0) {


                            if (subscribe7DaysModelDays != null) {
                                // read subscribe7DaysModel.days.get(6)
                                subscribe7DaysModelDays6 = getFromList(subscribe7DaysModelDays, 6);
                            }
                        // Registers slot 0 on the current days[6] entity, or clears it when null,
                        // so observation follows whatever object sits at that index; this is how
                        // entity changes reach onChangeSubscribe7DaysModelDays6.
                        updateRegistration(0, subscribe7DaysModelDays6);


                        // Inner mask 0x500401 omits 0x1000, so a property 29 change skips the day
                        // and weekday reads and only the background is rewritten.
                        if ((dirtyFlags & 0x500401L) != 0) {

                                if (subscribe7DaysModelDays6 != null) {
                                    // read subscribe7DaysModel.days.get(6).weekDay
                                    subscribe7DaysModelDays6WeekDay = subscribe7DaysModelDays6.getWeekDay();
                                    // read subscribe7DaysModel.days.get(6).day
                                    subscribe7DaysModelDays6Day = subscribe7DaysModelDays6.getDay();
                                }
                        }
                        // The background id is read whenever the outer mask matched, with no
                        // narrower check.
                        if (subscribe7DaysModelDays6 != null) {
                            // read subscribe7DaysModel.days.get(6).backgroundResId
                            subscribe7DaysModelDays6BackgroundResId = subscribe7DaysModelDays6.getBackgroundResId();
                        }
                    }
                    // Same pattern for days[3] in slot 1: the outer mask adds 0x2000 for its
                    // background, the inner mask 0x500402 covers its two texts.
                    if ((dirtyFlags & 0x502402L) != 0) {


                            if (subscribe7DaysModelDays != null) {
                                // read subscribe7DaysModel.days.get(3)
                                subscribe7DaysModelDays3 = getFromList(subscribe7DaysModelDays, 3);
                            }
                        updateRegistration(1, subscribe7DaysModelDays3);


                        if ((dirtyFlags & 0x500402L) != 0) {

                                if (subscribe7DaysModelDays3 != null) {
                                    // read subscribe7DaysModel.days.get(3).day
                                    subscribe7DaysModelDays3Day = subscribe7DaysModelDays3.getDay();
                                    // read subscribe7DaysModel.days.get(3).weekDay
                                    subscribe7DaysModelDays3WeekDay = subscribe7DaysModelDays3.getWeekDay();
                                }
                        }
                        if (subscribe7DaysModelDays3 != null) {
                            // read subscribe7DaysModel.days.get(3).backgroundResId
                            subscribe7DaysModelDays3BackgroundResId = subscribe7DaysModelDays3.getBackgroundResId();
                        }
                    }
                    // Same pattern for days[0] in slot 2: outer mask with 0x4000 for the
                    // background, inner mask 0x500404 for the texts.
                    if ((dirtyFlags & 0x504404L) != 0) {


                            if (subscribe7DaysModelDays != null) {
                                // read subscribe7DaysModel.days.get(0)
                                subscribe7DaysModelDays0 = getFromList(subscribe7DaysModelDays, 0);
                            }
                        updateRegistration(2, subscribe7DaysModelDays0);


                        if ((dirtyFlags & 0x500404L) != 0) {

                                if (subscribe7DaysModelDays0 != null) {
                                    // read subscribe7DaysModel.days.get(0).weekDay
                                    subscribe7DaysModelDays0WeekDay = subscribe7DaysModelDays0.getWeekDay();
                                    // read subscribe7DaysModel.days.get(0).day
                                    subscribe7DaysModelDays0Day = subscribe7DaysModelDays0.getDay();
                                }
                        }
                        if (subscribe7DaysModelDays0 != null) {
                            // read subscribe7DaysModel.days.get(0).backgroundResId
                            subscribe7DaysModelDays0BackgroundResId = subscribe7DaysModelDays0.getBackgroundResId();
                        }
                    }
                    // Same pattern for days[5] in slot 3: outer mask with 0x8000 for the
                    // background, inner mask 0x500408 for the texts.
                    if ((dirtyFlags & 0x508408L) != 0) {


                            if (subscribe7DaysModelDays != null) {
                                // read subscribe7DaysModel.days.get(5)
                                subscribe7DaysModelDays5 = getFromList(subscribe7DaysModelDays, 5);
                            }
                        updateRegistration(3, subscribe7DaysModelDays5);


                        if ((dirtyFlags & 0x500408L) != 0) {

                                if (subscribe7DaysModelDays5 != null) {
                                    // read subscribe7DaysModel.days.get(5).weekDay
                                    subscribe7DaysModelDays5WeekDay = subscribe7DaysModelDays5.getWeekDay();
                                    // read subscribe7DaysModel.days.get(5).day
                                    subscribe7DaysModelDays5Day = subscribe7DaysModelDays5.getDay();
                                }
                        }
                        if (subscribe7DaysModelDays5 != null) {
                            // read subscribe7DaysModel.days.get(5).backgroundResId
                            subscribe7DaysModelDays5BackgroundResId = subscribe7DaysModelDays5.getBackgroundResId();
                        }
                    }
                    // Same pattern for days[2] in slot 5: outer mask with 0x10000 for the
                    // background, inner mask 0x500420 for the texts.
                    if ((dirtyFlags & 0x510420L) != 0) {


                            if (subscribe7DaysModelDays != null) {
                                // read subscribe7DaysModel.days.get(2)
                                subscribe7DaysModelDays2 = getFromList(subscribe7DaysModelDays, 2);
                            }
                        updateRegistration(5, subscribe7DaysModelDays2);


                        if ((dirtyFlags & 0x500420L) != 0) {

                                if (subscribe7DaysModelDays2 != null) {
                                    // read subscribe7DaysModel.days.get(2).weekDay
                                    subscribe7DaysModelDays2WeekDay = subscribe7DaysModelDays2.getWeekDay();
                                    // read subscribe7DaysModel.days.get(2).day
                                    subscribe7DaysModelDays2Day = subscribe7DaysModelDays2.getDay();
                                }
                        }
                        if (subscribe7DaysModelDays2 != null) {
                            // read subscribe7DaysModel.days.get(2).backgroundResId
                            subscribe7DaysModelDays2BackgroundResId = subscribe7DaysModelDays2.getBackgroundResId();
                        }
                    }
                    // Same pattern for days[4] in slot 8, with the background read before the text
                    // check; the order has no effect on the result.
                    if ((dirtyFlags & 0x540500L) != 0) {


                            if (subscribe7DaysModelDays != null) {
                                // read subscribe7DaysModel.days.get(4)
                                subscribe7DaysModelDays4 = getFromList(subscribe7DaysModelDays, 4);
                            }
                        updateRegistration(8, subscribe7DaysModelDays4);


                        if (subscribe7DaysModelDays4 != null) {
                            // read subscribe7DaysModel.days.get(4).backgroundResId
                            subscribe7DaysModelDays4BackgroundResId = subscribe7DaysModelDays4.getBackgroundResId();
                        }
                        if ((dirtyFlags & 0x500500L) != 0) {

                                if (subscribe7DaysModelDays4 != null) {
                                    // read subscribe7DaysModel.days.get(4).day
                                    subscribe7DaysModelDays4Day = subscribe7DaysModelDays4.getDay();
                                    // read subscribe7DaysModel.days.get(4).weekDay
                                    subscribe7DaysModelDays4WeekDay = subscribe7DaysModelDays4.getWeekDay();
                                }
                        }
                    }
                    // Same pattern for days[1] in slot 9: outer mask with 0x80000 for the
                    // background, inner mask 0x500600 for the texts.
                    if ((dirtyFlags & 0x580600L) != 0) {


                            if (subscribe7DaysModelDays != null) {
                                // read subscribe7DaysModel.days.get(1)
                                subscribe7DaysModelDays1 = getFromList(subscribe7DaysModelDays, 1);
                            }
                        updateRegistration(9, subscribe7DaysModelDays1);


                        if (subscribe7DaysModelDays1 != null) {
                            // read subscribe7DaysModel.days.get(1).backgroundResId
                            subscribe7DaysModelDays1BackgroundResId = subscribe7DaysModelDays1.getBackgroundResId();
                        }
                        if ((dirtyFlags & 0x500600L) != 0) {

                                if (subscribe7DaysModelDays1 != null) {
                                    // read subscribe7DaysModel.days.get(1).day
                                    subscribe7DaysModelDays1Day = subscribe7DaysModelDays1.getDay();
                                    // read subscribe7DaysModel.days.get(1).weekDay
                                    subscribe7DaysModelDays1WeekDay = subscribe7DaysModelDays1.getWeekDay();
                                }
                        }
                    }
                }
        }
        // Runs only when loading is not visible (0x2000000 set above); it reads isNodata again and
        // registers slot 7 so the content panel can fall to GONE for no data or VISIBLE when there
        // is data.
        if ((dirtyFlags & 0x2000000L) != 0) {

                if (availableSubscribeTimeModel != null) {
                    // read availableSubscribeTimeModel.isNodata
                    availableSubscribeTimeModelIsNodata = availableSubscribeTimeModel.isNodata;
                }
                updateRegistration(7, availableSubscribeTimeModelIsNodata);


                if (availableSubscribeTimeModelIsNodata != null) {
                    // read availableSubscribeTimeModel.isNodata.get()
                    availableSubscribeTimeModelIsNodataGet = availableSubscribeTimeModelIsNodata.get();
                }
            if((dirtyFlags & 0x4000c0L) != 0) {
                if(availableSubscribeTimeModelIsNodataGet) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x2000000L) != 0) {
                if(availableSubscribeTimeModelIsNodataGet) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }


                // read availableSubscribeTimeModel.isNodata.get() ? View.GONE : View.VISIBLE
                availableSubscribeTimeModelIsNodataViewGONEViewVISIBLE = availableSubscribeTimeModelIsNodataGet ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Final content-panel visibility: GONE while loading, else GONE for no data and VISIBLE
        // when there is data; e.g. loading hidden with isNodata false gives VISIBLE, and loading
        // shown gives GONE whatever isNodata holds.
        if ((dirtyFlags & 0x4000d0L) != 0) {
                // read (loadingStateGetLoadingVisibilityViewVISIBLE) ? (View.GONE) : (availableSubscribeTimeModel.isNodata.get() ? View.GONE : View.VISIBLE)
                loadingStateGetLoadingVisibilityViewVISIBLEViewGONEAvailableSubscribeTimeModelIsNodataViewGONEViewVISIBLE = loadingStateGetLoadingVisibilityViewVISIBLE ? android.view.View.GONE : availableSubscribeTimeModelIsNodataViewGONEViewVISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x400400L) != 0) {

            // api target 1

            TextViewBindingAdapter.setMaxLength(this.etSubscribeDesc, subscribe7DaysModelMaxLength);
                // Both outputs depend on maxLength, so they share mask 0x400400 and are written
                // together.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubscribeDescMaxLength, tvSubscribeDescMaxLengthAndroidStringSlpSpritStringValueOfSubscribe7DaysModelMaxLength);
        }
        // Shares mask 0x4000d0 with the computation above, so the value written is always the one
        // just computed.
        if ((dirtyFlags & 0x4000d0L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(loadingStateGetLoadingVisibilityViewVISIBLEViewGONEAvailableSubscribeTimeModelIsNodataViewGONEViewVISIBLE);
        }
        // Cell texts of days[2]: mboundView9 gets the day text and mboundView10 the weekday text.
        if ((dirtyFlags & 0x500420L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, subscribe7DaysModelDays2WeekDay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, subscribe7DaysModelDays2Day);
        }
        if ((dirtyFlags & 0x502402L) != 0) {
            // api target 1

            BindingAdapterUtil.setBackground(this.mboundView11, subscribe7DaysModelDays3BackgroundResId);
        }
        // Listeners are attached only under 0x400000, i.e. on a pass after invalidateAll; the
        // constructor's call makes the first pass attach them and later passes leave them in
        // place.
        if ((dirtyFlags & 0x400000L) != 0) {
            // api target 1

            this.mboundView11.setOnClickListener(mCallback124);
            this.mboundView14.setOnClickListener(mCallback125);
            this.mboundView17.setOnClickListener(mCallback126);
            this.mboundView2.setOnClickListener(mCallback121);
            this.mboundView20.setOnClickListener(mCallback127);
            // The spinner gets only an item-selected callback; the nothing-selected and
            // inverse-binding listeners are passed as null.
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView23, mCallback128, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (android.databinding.InverseBindingListener)null);
            this.mboundView27.setOnClickListener(mCallback129);
            this.mboundView29.setOnClickListener(mCallback130);
            this.mboundView5.setOnClickListener(mCallback122);
            this.mboundView8.setOnClickListener(mCallback123);
        }
        // Cell texts of days[3]: mboundView12 gets the day text and mboundView13 the weekday text.
        if ((dirtyFlags & 0x500402L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, subscribe7DaysModelDays3Day);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, subscribe7DaysModelDays3WeekDay);
        }
        if ((dirtyFlags & 0x540500L) != 0) {
            // api target 1

            BindingAdapterUtil.setBackground(this.mboundView14, subscribe7DaysModelDays4BackgroundResId);
        }
        if ((dirtyFlags & 0x500500L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, subscribe7DaysModelDays4Day);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, subscribe7DaysModelDays4WeekDay);
        }
        if ((dirtyFlags & 0x508408L) != 0) {
            // api target 1

            BindingAdapterUtil.setBackground(this.mboundView17, subscribe7DaysModelDays5BackgroundResId);
        }
        if ((dirtyFlags & 0x500408L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, subscribe7DaysModelDays5Day);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, subscribe7DaysModelDays5WeekDay);
        }
        if ((dirtyFlags & 0x504404L) != 0) {
            // api target 1

            BindingAdapterUtil.setBackground(this.mboundView2, subscribe7DaysModelDays0BackgroundResId);
        }
        if ((dirtyFlags & 0x501401L) != 0) {
            // api target 1

            BindingAdapterUtil.setBackground(this.mboundView20, subscribe7DaysModelDays6BackgroundResId);
        }
        if ((dirtyFlags & 0x500401L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, subscribe7DaysModelDays6Day);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, subscribe7DaysModelDays6WeekDay);
        }
        // Spinner visibility and items and the enabled state of mboundView27 all come from the
        // same rangeTexts read, so they are written together.
        if ((dirtyFlags & 0x420040L) != 0) {
            // api target 1

            this.mboundView23.setVisibility(availableSubscribeTimeModelRangeTextsEmptyViewINVISIBLEViewVISIBLE);
            // BindingAdapterUtil.setSlpCommonSpinner receives the list as read, including null
            // when the model or its list is absent.
            BindingAdapterUtil.setSlpCommonSpinner(this.mboundView23, availableSubscribeTimeModelRangeTexts);
            this.mboundView27.setEnabled(availableSubscribeTimeModelRangeTextsEmptyBooleanFalseBooleanTrue);
        }
        // Written whenever the isNodata part of the state changes, independently of the loading
        // state.
        if ((dirtyFlags & 0x4000c0L) != 0) {
            // api target 1

            this.mboundView28.setVisibility(availableSubscribeTimeModelIsNodataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x500404L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, subscribe7DaysModelDays0Day);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, subscribe7DaysModelDays0WeekDay);
        }
        if ((dirtyFlags & 0x580600L) != 0) {
            // api target 1

            BindingAdapterUtil.setBackground(this.mboundView5, subscribe7DaysModelDays1BackgroundResId);
        }
        if ((dirtyFlags & 0x500600L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, subscribe7DaysModelDays1Day);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, subscribe7DaysModelDays1WeekDay);
        }
        if ((dirtyFlags & 0x510420L) != 0) {
            // api target 1

            BindingAdapterUtil.setBackground(this.mboundView8, subscribe7DaysModelDays2BackgroundResId);
        }
        // Mask 0x600400 matches the one that computed the string, so the counter is written only
        // when reasonLength was read.
        if ((dirtyFlags & 0x600400L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubscribeDescCurLength, stringValueOfSubscribe7DaysModelReasonLength);
        }
        // Child bindings of inflated stubs are executed after this binding's own writes; a stub
        // not yet inflated has no binding and is skipped.
        if (this.stateViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stateViewStub.getBinding());
        }
        if (this.titleViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.titleViewStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.nd.slp.student.study.MasterSubscribeActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // Source ids 1 to 7 are the seven day cells and pass day index sourceId - 1, e.g. id 4
        // from mboundView11 passes 3; id 9 calls onClickSubscribe and id 10 searchOtherTeacher.
        // Each branch does nothing when no activity is set, and id 8 never arrives here because
        // the spinner reports through the item-selected method.
        switch(sourceId) {
            case 4: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onClickSubscribe7Days(callbackArg_0, 3);
                }
                break;
            }
            case 5: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onClickSubscribe7Days(callbackArg_0, 4);
                }
                break;
            }
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onClickSubscribe7Days(callbackArg_0, 1);
                }
                break;
            }
            case 3: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onClickSubscribe7Days(callbackArg_0, 2);
                }
                break;
            }
            case 9: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onClickSubscribe(callbackArg_0);
                }
                break;
            }
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onClickSubscribe7Days(callbackArg_0, 0);
                }
                break;
            }
            case 6: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onClickSubscribe7Days(callbackArg_0, 5);
                }
                break;
            }
            case 10: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.searchOtherTeacher();
                }
                break;
            }
            case 7: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onClickSubscribe7Days(callbackArg_0, 6);
                }
                break;
            }
        }
    }
    /**
     * Serves the single item-selected listener (id 8) without checking sourceId; it forwards the
     * parent, the selected view and the position, drops the row id, and does nothing when no
     * activity is set.
     */
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.nd.slp.student.study.MasterSubscribeActivity activity = mActivity;



        // activity != null
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.onAvailableTimeSelected(callbackArg_0, callbackArg_1, callbackArg_2);
        }
    }
    /**
     * Same as the four-argument overload with the default DataBindingComponent.
     */
    @NonNull
    public static SlpActivityMasterSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate builds the view tree and this binding in one step and attaches it to
     * root only when attachToRoot is true; the layout id comes from the com.nd.slp.student.ot R
     * class.
     */
    @NonNull
    public static SlpActivityMasterSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SlpActivityMasterSubscribeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.nd.slp.student.ot.R.layout.slp_activity_master_subscribe, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlpActivityMasterSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and hands the view to bind, which checks its layout tag before
     * constructing the binding.
     */
    @NonNull
    public static SlpActivityMasterSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.nd.slp.student.ot.R.layout.slp_activity_master_subscribe, null, false), bindingComponent);
    }
    @NonNull
    public static SlpActivityMasterSubscribeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a root tagged with this layout's name; any other view throws RuntimeException
     * naming the actual tag. The constructor clears that tag through mboundView0, the slot-0 root,
     * so binding the same view a second time also throws.
     */
    @NonNull
    public static SlpActivityMasterSubscribeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/slp_activity_master_subscribe_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SlpActivityMasterSubscribeBinding(bindingComponent, view);
    }
}
