/*
 * Binds one row of the answer list to a MyAnswerItemModel and a FaqMyAnswersAdapter. Each setter
 * and each observed property change of the item sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, reads only the item properties whose bits are
 * set, and pushes them into the matching views. The LinearLayout of the row gets a click listener
 * that hands the clicked view and the current item to the adapter. Only the item is observed,
 * through registration slot 0, so its property changes arrive in onFieldChange; the adapter is not
 * observed.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

public class SlpFaqMyAnswersItemBindingImpl extends SlpFaqMyAnswersItemBinding implements com.nd.slp.faq.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so null is what mapBindings receives for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Puts the delete icon's id at slot 11 of the bindings array; the private constructor
        // passes that slot on as the delete icon view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.slp_iv_delete_icon, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Created in the constructor with source id 1; a click calls back into
     * _internalCallbackOnClick, which does not look at the id.
     */
    private final android.view.View.OnClickListener mCallback85;

    /**
     * Collects the views of the root into an array of 12 slots, indices 0 to 11, and hands it to
     * the private constructor.
     */
    public SlpFaqMyAnswersItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SlpFaqMyAnswersItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the single observed object, the answer item in slot 0.
        // Slots 2, 3, 4 and 11 become the views the base class exposes by name, so their order
        // here must match its parameters.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            );
        // Slots 0, 1 and 5 to 10 are kept as private fields, and their tags are set to null, as
        // are those of the three named base views below.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rlDeleteReason.setTag(null);
        this.slpFaqDeleteHint.setTag(null);
        this.slpFaqDeleteReason.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback85 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 1);
        // Runs last so that the first rebind it schedules finds every view field and the listener
        // already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the full-refresh bit. Every view mask in executeBindings includes it,
                // and it is the only bit that installs the click listener. It also replaces the
                // all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit still waits for executeBindings, which resets mDirtyFlags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare. A value of the wrong type for a
        // known id fails its cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.myAnswerItem == variableId) {
            setMyAnswerItem((com.nd.slp.faq.vm.MyAnswerItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.faq.adapter.FaqMyAnswersAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyAnswerItem(@Nullable com.nd.slp.faq.vm.MyAnswerItemModel MyAnswerItem) {
        // Moves the observer in slot 0 to the new item, so later property changes of this item,
        // and not of the old one, reach onFieldChange.
        updateRegistration(0, MyAnswerItem);
        this.mMyAnswerItem = MyAnswerItem;
        synchronized(this) {
            // Bit 0x1 is in every item mask, so a new item refreshes all views that come from the
            // item. A null item sets their texts to null and makes the accepted icon and the
            // reason row GONE.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.myAnswerItem);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.nd.slp.faq.adapter.FaqMyAnswersAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 is outside the 0xffd read mask and outside every view mask, so a new adapter
            // changes no view; the click handler reads mAdapter only when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeMyAnswerItem((com.nd.slp.faq.vm.MyAnswerItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyAnswerItem(com.nd.slp.faq.vm.MyAnswerItemModel MyAnswerItem, int fieldId) {
        // A change to all properties sets the same bit as a new item and so refreshes every item
        // view. A field id not listed below returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showReason) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.deleteHint) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.deleteReason) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.accepted) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.askTitle) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.answerContent) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.supportCount) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.opposeCount) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.createDate) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under one lock, so a change that arrives while views are
        // being set lands in a fresh mDirtyFlags and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when the item is null: null texts and false
        // flags. Each visibility value is recomputed inside the same mask it is later written
        // under.
        boolean myAnswerItemIsAccepted = false;
        int myAnswerItemIsShowReasonViewVISIBLEViewGONE = 0;
        int myAnswerItemIsAcceptedViewVISIBLEViewGONE = 0;
        boolean myAnswerItemIsShowReason = false;
        java.lang.String myAnswerItemSupportCount = null;
        java.lang.String myAnswerItemDeleteHint = null;
        java.lang.String myAnswerItemOpposeCount = null;
        java.lang.String myAnswerItemDeleteReason = null;
        java.lang.String myAnswerItemAnswerContent = null;
        java.lang.String myAnswerItemCreateDate = null;
        com.nd.slp.faq.vm.MyAnswerItemModel myAnswerItem = mMyAnswerItem;
        java.lang.String myAnswerItemAskTitle = null;

        // 0xffd covers every bit except the adapter's 0x2, so a change of the adapter alone reads
        // no item property.
        if ((dirtyFlags & 0xffdL) != 0) {


                // Each mask is the property's own bit plus 0x1 (new item) and 0x800 (full
                // refresh). For example, askTitle's 0x40 gives 0x841.
                if ((dirtyFlags & 0x841L) != 0) {
                        if (myAnswerItem != null) {
                            // read myAnswerItem.askTitle
                            myAnswerItemAskTitle = myAnswerItem.getAskTitle();
                        }
                }
                if ((dirtyFlags & 0x881L) != 0) {
                        if (myAnswerItem != null) {
                            // read myAnswerItem.answerContent
                            myAnswerItemAnswerContent = myAnswerItem.getAnswerContent();
                        }
                }
                if ((dirtyFlags & 0x811L) != 0) {
                        if (myAnswerItem != null) {
                            // read myAnswerItem.deleteReason
                            myAnswerItemDeleteReason = myAnswerItem.getDeleteReason();
                        }
                }
                if ((dirtyFlags & 0x901L) != 0) {
                        if (myAnswerItem != null) {
                            // read myAnswerItem.supportCount
                            myAnswerItemSupportCount = myAnswerItem.getSupportCount();
                        }
                }
                if ((dirtyFlags & 0xa01L) != 0) {
                        if (myAnswerItem != null) {
                            // read myAnswerItem.opposeCount
                            myAnswerItemOpposeCount = myAnswerItem.getOpposeCount();
                        }
                }
                if ((dirtyFlags & 0xc01L) != 0) {
                        if (myAnswerItem != null) {
                            // read myAnswerItem.createDate
                            myAnswerItemCreateDate = myAnswerItem.getCreateDate();
                        }
                }
                if ((dirtyFlags & 0x809L) != 0) {
                        if (myAnswerItem != null) {
                            // read myAnswerItem.deleteHint
                            myAnswerItemDeleteHint = myAnswerItem.getDeleteHint();
                        }
                }

                // With a null item accepted stays false, so the icon in mboundView5 becomes GONE;
                // true gives VISIBLE.
                if ((dirtyFlags & 0x821L) != 0) {

                        if (myAnswerItem != null) {
                            // read myAnswerItem.accepted
                            myAnswerItemIsAccepted = myAnswerItem.isAccepted();
                        }
                    if((dirtyFlags & 0x821L) != 0) {
                        if(myAnswerItemIsAccepted) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read myAnswerItem.accepted ? View.VISIBLE : View.GONE
                        myAnswerItemIsAcceptedViewVISIBLEViewGONE = ((myAnswerItemIsAccepted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // showReason set to true shows the rlDeleteReason row; false or a null item gives
                // GONE.
                if ((dirtyFlags & 0x805L) != 0) {

                        if (myAnswerItem != null) {
                            // read myAnswerItem.showReason
                            myAnswerItemIsShowReason = myAnswerItem.isShowReason();
                        }
                    if((dirtyFlags & 0x805L) != 0) {
                        if(myAnswerItemIsShowReason) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read myAnswerItem.showReason ? View.VISIBLE : View.GONE
                        myAnswerItemIsShowReasonViewVISIBLEViewGONE = ((myAnswerItemIsShowReason) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // The listener never changes, so it is installed only on a full refresh, that is at
        // construction or after invalidateAll.
        if ((dirtyFlags & 0x800L) != 0) {

            this.mboundView1.setOnClickListener(mCallback85);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // Each view is written under the same mask its value was read under above, so a view
            // is only set with a value read in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, myAnswerItemCreateDate);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            this.mboundView5.setVisibility(myAnswerItemIsAcceptedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, myAnswerItemAskTitle);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, myAnswerItemAnswerContent);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, myAnswerItemSupportCount);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, myAnswerItemOpposeCount);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            this.rlDeleteReason.setVisibility(myAnswerItemIsShowReasonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.slpFaqDeleteHint, myAnswerItemDeleteHint);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.slpFaqDeleteReason, myAnswerItemDeleteReason);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // myAnswerItem
        com.nd.slp.faq.vm.MyAnswerItemModel myAnswerItem = mMyAnswerItem;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.nd.slp.faq.adapter.FaqMyAnswersAdapter adapter = mAdapter;



        // Both fields are read at click time, so the adapter and item set most recently are used.
        // With no adapter the click does nothing, and a null item is passed on as null.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            adapter.onClickMyAnswerItem(callbackArg_0, myAnswerItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
