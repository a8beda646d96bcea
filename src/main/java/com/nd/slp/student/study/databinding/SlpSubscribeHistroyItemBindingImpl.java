/*
 * Binds one subscription-history row layout to a SubscribeHistoryItemModel and a
 * SubscribeHistoryAdapter. Setters and property-change callbacks record what changed as bits in a
 * shared dirty mask and request a rebind. executeBindings later snapshots and clears that mask,
 * reads only the model getters whose bits are set, and writes text, colour, visibility and the
 * expand icon to the cached views. Clicks on three views go through numbered OnClickListener
 * callbacks into _internalCallbackOnClick, which forwards them with the current model to the
 * adapter when one is set. Reads and writes of the dirty mask are synchronized on this object.
 */
package com.nd.slp.student.study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.student.study.BR;
import com.nd.slp.student.study.R;

/**
 * Dirty bits used throughout: 0x1 model reference, 0x2 adapter, 0x4 groupHeader, 0x8
 * subscribeDateFormatted, 0x10 courseName, 0x20 teacherName, 0x40 rangeText, 0x80 statusName,
 * 0x100 statusColor, 0x200 reasonAreaExpand, 0x400 subscribeReason and 0x800 full rebind. Most
 * view writes are guarded by a mask of 0x800, 0x1 and the bit of the property they show. So
 * replacing the model or invalidating refreshes everything, while a single property change touches
 * only its own view.
 */
public class SlpSubscribeHistroyItemBindingImpl extends SlpSubscribeHistroyItemBinding implements com.nd.slp.student.study.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets a null table for them.
        sIncludes = null;
        // Only the GridView needs an id mapping; it lands at index 11 of the bindings array and is
        // passed to the base class, while indices 0 to 10 become the cached views below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gv_attachment, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the root view and fills a 12-slot array, indices 0 to 11, with the views
     * this binding keeps, then hands it to the private constructor.
     */
    public SlpSubscribeHistroyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SlpSubscribeHistroyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot in the base class; slot 0 is the model registered
        // by setHistoryItemModel.
        super(bindingComponent, root, 1
            , (android.widget.GridView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared right after its view is cached, since the mapping step that located
        // the view is already done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback4 = new com.nd.slp.student.study.generated.callback.OnClickListener(this, 3);
        // Ids 1 to 3 are the sourceId values _internalCallbackOnClick switches on: 1 for the row
        // area mboundView3, 2 for mboundView5 and 3 for the button mboundView10, matching where
        // executeBindings attaches them.
        mCallback2 = new com.nd.slp.student.study.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.nd.slp.student.study.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit so the first executeBindings fills every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because every guard mask in executeBindings includes
                // 0x800, so that bit alone covers any bits set earlier.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the all-ones start value held before the constructor
     * calls invalidateAll.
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
     * Generic code calls this with a BR id; it returns false for any id this layout does not
     * declare, so the caller can tell the variable was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.historyItemModel == variableId) {
            setHistoryItemModel((com.nd.slp.student.study.vm.SubscribeHistoryItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.student.study.adapter.SubscribeHistoryAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHistoryItemModel(@Nullable com.nd.slp.student.study.vm.SubscribeHistoryItemModel HistoryItemModel) {
        // Registers the model in observed slot 0, dropping any listener on the previous model, so
        // later property changes on this model reach onFieldChange with localFieldId 0. Passing
        // null clears the slot, and the next pass writes the default values to every view.
        updateRegistration(0, HistoryItemModel);
        this.mHistoryItemModel = HistoryItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.historyItemModel);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.nd.slp.student.study.adapter.SubscribeHistoryAdapter Adapter) {
        // The adapter is not observed, and no view write depends on bit 0x2. It is read only when
        // a click happens, so a new adapter takes effect on the next click even before the rebind
        // runs.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; a false return tells the base class nothing relevant changed and no
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeHistoryItemModel((com.nd.slp.student.study.vm.SubscribeHistoryItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHistoryItemModel(com.nd.slp.student.study.vm.SubscribeHistoryItemModel HistoryItemModel, int fieldId) {
        // BR._all means the whole object changed, so it sets the same bit as replacing the model
        // and every model-backed view is rewritten. Each named property sets only its own bit. For
        // example, a teacherName change sets 0x20, which passes only the 0x821 guard and rewrites
        // mboundView5.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.groupHeader) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.subscribeDateFormatted) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.courseName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.teacherName) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.rangeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.statusName) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.statusColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.reasonAreaExpand) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.subscribeReason) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Properties this layout does not track return false, reasonEmpty among them; reasonEmpty
        // is read only when bit 0x1 or 0x800 is set.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask inside the lock means a change that arrives while views are
        // being written sets a fresh bit and is handled by the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once so every read in this pass uses the same model and
        // adapter even if a setter runs meanwhile.
        com.nd.slp.student.study.vm.SubscribeHistoryItemModel historyItemModel = mHistoryItemModel;
        com.nd.slp.student.study.adapter.SubscribeHistoryAdapter adapter = mAdapter;
        // These initial values are what the views receive when the model is null. Texts become
        // null and the colour 0. With all booleans false, the group header is hidden, the reason
        // button is shown, the reason area is hidden and the collapse icon is used.
        java.lang.String historyItemModelSubscribeDateFormatted = null;
        java.lang.String historyItemModelCourseName = null;
        java.lang.String historyItemModelStatusName = null;
        android.graphics.drawable.Drawable mboundView10AndroidDrawableReasonAreaExpandMboundView10AndroidDrawableReasonAreaCollapse = null;
        java.lang.String historyItemModelTeacherName = null;
        java.lang.String historyItemModelRangeText = null;
        int mboundView1AndroidVisibleViewGONEViewVISIBLE = 0;
        int mboundView10AndroidViewVisibleMboundView10AndroidViewGONEViewVISIBLE = 0;
        int historyItemModelStatusColor = 0;
        java.lang.String historyItemModelSubscribeReason = null;
        int mboundView8AndroidViewVisibleMboundView8AndroidViewGONEViewVISIBLE = 0;
        boolean historyItemModelGroupHeader = false;
        boolean historyItemModelReasonAreaExpand = false;
        boolean historyItemModelReasonEmpty = false;

        // 0xffd is every low bit except 0x2, so a pass caused only by setAdapter skips all model
        // reads. The view writes below are then skipped too, since none of their masks include
        // 0x2.
        if ((dirtyFlags & 0xffdL) != 0) {


            // Each read below runs only when its guard mask overlaps the dirty bits, and it also
            // checks the model for null.
            if (((dirtyFlags & 0x811L) != 0)) {

                    if (historyItemModel != null) {
                        // read historyItemModel.courseName
                        historyItemModelCourseName = historyItemModel.getCourseName();
                    }
            }
            // groupHeader decides whether the header strip mboundView1 is VISIBLE or GONE; false,
            // including from a null model, hides it.
            if (((dirtyFlags & 0x805L) != 0)) {

                    if (historyItemModel != null) {
                        // read historyItemModel.groupHeader
                        historyItemModelGroupHeader = historyItemModel.isGroupHeader();
                    }
                if((dirtyFlags & 0x805L) != 0) {
                    if(historyItemModelGroupHeader) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // read historyItemModel.groupHeader ? View.VISIBLE : View.GONE
                    mboundView1AndroidVisibleViewGONEViewVISIBLE = ((historyItemModelGroupHeader) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x841L) != 0)) {

                    if (historyItemModel != null) {
                        // read historyItemModel.rangeText
                        historyItemModelRangeText = historyItemModel.getRangeText();
                    }
            }
            if (((dirtyFlags & 0x881L) != 0)) {

                    if (historyItemModel != null) {
                        // read historyItemModel.statusName
                        historyItemModelStatusName = historyItemModel.getStatusName();
                    }
            }
            // reasonEmpty has no bit of its own, so the reason button's visibility follows it only
            // on a full rebind, a whole-object change or a model replacement; an empty reason
            // hides the button.
            if (((dirtyFlags & 0x801L) != 0)) {

                    if (historyItemModel != null) {
                        // read historyItemModel.reasonEmpty
                        historyItemModelReasonEmpty = historyItemModel.isReasonEmpty();
                    }
                if((dirtyFlags & 0x801L) != 0) {
                    if(historyItemModelReasonEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read historyItemModel.reasonEmpty ? View.GONE : View.VISIBLE
                    mboundView10AndroidViewVisibleMboundView10AndroidViewGONEViewVISIBLE = ((historyItemModelReasonEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if (((dirtyFlags & 0x901L) != 0)) {

                    if (historyItemModel != null) {
                        // read historyItemModel.statusColor
                        historyItemModelStatusColor = historyItemModel.getStatusColor();
                    }
            }
            if (((dirtyFlags & 0x821L) != 0)) {

                    if (historyItemModel != null) {
                        // read historyItemModel.teacherName
                        historyItemModelTeacherName = historyItemModel.getTeacherName();
                    }
            }
            if (((dirtyFlags & 0xc01L) != 0)) {

                    if (historyItemModel != null) {
                        // read historyItemModel.subscribeReason
                        historyItemModelSubscribeReason = historyItemModel.getSubscribeReason();
                    }
            }
            // reasonAreaExpand picks both the button icon (the expand or collaspe drawable) and
            // the visibility of the reason area mboundView8, so both writes share the 0xa01 guard
            // below.
            if (((dirtyFlags & 0xa01L) != 0)) {

                    if (historyItemModel != null) {
                        // read historyItemModel.reasonAreaExpand
                        historyItemModelReasonAreaExpand = historyItemModel.isReasonAreaExpand();
                    }
                if((dirtyFlags & 0xa01L) != 0) {
                    if(historyItemModelReasonAreaExpand) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read getDrawableFromResource(mboundView10, historyItemModelReasonAreaExpand ? R.drawable.slp_ic_subscribe_reason_expand : R.drawable.slp_ic_subscribe_reason_collaspe)
                    mboundView10AndroidDrawableReasonAreaExpandMboundView10AndroidDrawableReasonAreaCollapse = getDrawableFromResource(mboundView10, historyItemModelReasonAreaExpand ? R.drawable.slp_ic_subscribe_reason_expand : R.drawable.slp_ic_subscribe_reason_collaspe);
                    // read historyItemModel.reasonAreaExpand ? View.VISIBLE : View.GONE
                    mboundView8AndroidViewVisibleMboundView8AndroidViewGONEViewVISIBLE = ((historyItemModelReasonAreaExpand) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x809L) != 0)) {

                    if (historyItemModel != null) {
                        // read historyItemModel.subscribeDateFormatted
                        historyItemModelSubscribeDateFormatted = historyItemModel.getSubscribeDateFormatted();
                    }
            }
        }
        // Each write repeats the guard of the value it uses, so a view is only written with a
        // value computed in this same pass.
        if ((dirtyFlags & 0x805L) != 0) {

            this.mboundView1.setVisibility(mboundView1AndroidVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView10, mboundView10AndroidDrawableReasonAreaExpandMboundView10AndroidDrawableReasonAreaCollapse);
            this.mboundView8.setVisibility(mboundView8AndroidViewVisibleMboundView8AndroidViewGONEViewVISIBLE);
        }
        // Listeners are attached only on a full rebind. They read the current model and adapter at
        // click time, so they need no update when either one changes.
        if ((dirtyFlags & 0x800L) != 0) {

            this.mboundView10.setOnClickListener(mCallback4);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x801L) != 0) {

            this.mboundView10.setVisibility(mboundView10AndroidViewVisibleMboundView10AndroidViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, historyItemModelSubscribeDateFormatted);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, historyItemModelCourseName);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, historyItemModelTeacherName);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, historyItemModelRangeText);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, historyItemModelStatusName);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            // The raw int from getStatusColor goes to BindingAdapterUtil.setTextColor, or 0 when
            // the model is null.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView7, historyItemModelStatusColor);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, historyItemModelSubscribeReason);
        }
    }
    /**
     * Dispatches clicks by the id given to each OnClickListener, reading the model and adapter at
     * click time rather than from the last bind. A null adapter drops the click, and a null model
     * is passed on as is. For example, tapping mboundView5, the view holding teacherName, arrives
     * with sourceId 2 and calls onClickTeacherName with that view and the current model.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // historyItemModel
        com.nd.slp.student.study.vm.SubscribeHistoryItemModel historyItemModel = null;
        // adapter != null
        boolean adapter_Boolean = false;
        // adapter
        com.nd.slp.student.study.adapter.SubscribeHistoryAdapter adapter = null;

        switch(sourceId) {
            case 1: {
                // historyItemModel
                historyItemModel = mHistoryItemModel;
                // adapter
                adapter = mAdapter;


                // adapter != null
                adapter_Boolean = (adapter) != (null);
                if (adapter_Boolean) {

                    adapter.onClickHistoryItem(callbackArg_0, historyItemModel);
                }
                break;
            }
            case 2: {
                // historyItemModel
                historyItemModel = mHistoryItemModel;
                // adapter
                adapter = mAdapter;


                // adapter != null
                adapter_Boolean = (adapter) != (null);
                if (adapter_Boolean) {

                    adapter.onClickTeacherName(callbackArg_0, historyItemModel);
                }
                break;
            }
            case 3: {
                // historyItemModel
                historyItemModel = mHistoryItemModel;
                // adapter
                adapter = mAdapter;


                // adapter != null
                adapter_Boolean = (adapter) != (null);
                if (adapter_Boolean) {

                    adapter.onClickReasonAreaExpand(callbackArg_0, historyItemModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
