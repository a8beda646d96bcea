/*
 * Binds one row of the user's own answers. A MyAnswerItemModel supplies the ask title, answer
 * content, support and oppose counts, date and accepted flag, and a FaqMyAnswersAdapter receives
 * row clicks. The setters and the model's property-change callbacks set bits in mDirtyFlags under
 * the instance lock. executeBindings snapshots and clears those bits, reads only the properties
 * whose masks match and updates the matching views. The accepted flag becomes a visibility for the
 * image at index 2, and a click hands the whole item to the adapter.
 */
package com.nd.slp.student.faq.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.nd.app.factory.slp.student.R;

public class FaqMyAnswersItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    /**
     * Wraps this binding with source id 1 so row clicks reach _internalCallbackOnClick; it is
     * attached only on a full-refresh pass.
     */
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Observed in slot 0, so its property changes arrive in onFieldChange with localFieldId 0.
     */
    private com.nd.slp.student.faq.vm.MyAnswerItemModel mMyAnswerItem;
    /**
     * Not observed and read only at click time, so replacing it refreshes no view.
     */
    private com.nd.slp.student.faq.adapter.FaqMyAnswersAdapter mAdapter;
    /**
     * Bit layout: 0x1 new item, 0x2 adapter, 0x4 accepted, 0x8 askTitle, 0x10 answerContent, 0x20
     * supportCount, 0x40 opposeCount, 0x80 createDate, 0x100 full refresh; invalidateAll in the
     * constructor replaces the starting -1.
     */
    private long mDirtyFlags = -1;

    public FaqMyAnswersItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, for the answer item.
        super(bindingComponent, root, 1);
        // Finds the 8 bound views and casts each to its declared widget type before clearing its
        // tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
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
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets only the full-refresh bit, which every view mask contains, so the first pass fills
        // all views and attaches the click listener.
        invalidateAll();
        if (false) {
            System.out.println(com.nd.sdp.imapp.fix.Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, since 0x100 alone already forces every view to
                // refresh.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a wrong object type for a known id fails at the cast.
        boolean variableSet = true;
        // 119: myAnswerItem
        if (119 == variableId) {
            setMyAnswerItem((com.nd.slp.student.faq.vm.MyAnswerItemModel) variable);
        }
        // 5: adapter
        else if (5 == variableId) {
            setAdapter((com.nd.slp.student.faq.adapter.FaqMyAnswersAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMyAnswerItem(com.nd.slp.student.faq.vm.MyAnswerItemModel MyAnswerItem) {
        // Moves the slot-0 change listener to the new item before storing it, so only the current
        // item can mark views dirty.
        updateRegistration(0, MyAnswerItem);
        this.mMyAnswerItem = MyAnswerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    public com.nd.slp.student.faq.vm.MyAnswerItemModel getMyAnswerItem() {
        return mMyAnswerItem;
    }
    public void setAdapter(com.nd.slp.student.faq.adapter.FaqMyAnswersAdapter Adapter) {
        // Sets 0x2, which no view mask tests; the new adapter is only seen by later clicks.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public com.nd.slp.student.faq.adapter.FaqMyAnswersAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is registered, so other slots return false.
                return onChangeMyAnswerItem((com.nd.slp.student.faq.vm.MyAnswerItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyAnswerItem(com.nd.slp.student.faq.vm.MyAnswerItemModel MyAnswerItem, int fieldId) {
        // Field id 0 means any property may have changed, so it is treated as a new item with bit
        // 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each property id sets the single bit its view mask tests, and true lets the base class
        // schedule a rebind; an unlisted id returns false.
        switch (fieldId) {
            case 201: { // supportCount
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 14: { // answerContent
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 129: { // opposeCount
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 45: { // createDate
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 21: { // askTitle
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 3: { // accepted
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int myAnswerItemAcceptedViewVISIBLEViewGONE = 0;
        java.lang.String myAnswerItemAskTitle = null;
        java.lang.String myAnswerItemOpposeCount = null;
        java.lang.String myAnswerItemCreateDate = null;
        boolean myAnswerItemAccepted = false;
        java.lang.String myAnswerItemSupportCount = null;
        java.lang.String myAnswerItemAnswerContent = null;
        // Snapshot and clear under the lock, so changes arriving during the update set new bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single local read keeps all views in this pass consistent with one item.
        com.nd.slp.student.faq.vm.MyAnswerItemModel myAnswerItem = mMyAnswerItem;

        // 0x1fd covers every bit except the adapter's 0x2, so setAdapter alone reads nothing from
        // the item.
        if ((dirtyFlags & 0x1fdL) != 0) {
            // Masks combine 0x100, 0x1 and one property bit; for example, createDate uses 0x181 =
            // 0x100 | 0x80 | 0x1, so an oppose-count change (0x40) skips it.
            if ((dirtyFlags & 0x181L) != 0) {
                if (myAnswerItem != null) {
                    // read myAnswerItem.createDate
                    myAnswerItemCreateDate = myAnswerItem.getCreateDate();
                }
            }
            // accepted true gives 0 (VISIBLE) and false gives 8 (GONE); a null item leaves
            // accepted false, so the image is hidden.
            if ((dirtyFlags & 0x105L) != 0) {
                if (myAnswerItem != null) {
                    // read myAnswerItem.accepted
                    myAnswerItemAccepted = myAnswerItem.isAccepted();
                }
                if((dirtyFlags & 0x105L) != 0) {
                    if(myAnswerItemAccepted) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read (myAnswerItemAccepted) ? (View.VISIBLE) : (View.GONE)
                myAnswerItemAcceptedViewVISIBLEViewGONE = ((myAnswerItemAccepted) ? (0) : (8));
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (myAnswerItem != null) {
                    // read myAnswerItem.opposeCount
                    myAnswerItemOpposeCount = myAnswerItem.getOpposeCount();
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if (myAnswerItem != null) {
                    // read myAnswerItem.supportCount
                    myAnswerItemSupportCount = myAnswerItem.getSupportCount();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (myAnswerItem != null) {
                    // read myAnswerItem.answerContent
                    myAnswerItemAnswerContent = myAnswerItem.getAnswerContent();
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                if (myAnswerItem != null) {
                    // read myAnswerItem.askTitle
                    myAnswerItemAskTitle = myAnswerItem.getAskTitle();
                }
            }
        }
        // Only the full-refresh pass attaches mCallback1, the same instance for the binding's
        // lifetime.
        if ((dirtyFlags & 0x100L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            this.mboundView2.setVisibility(myAnswerItemAcceptedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, myAnswerItemAskTitle);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, myAnswerItemAnswerContent);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, myAnswerItemSupportCount);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, myAnswerItemOpposeCount);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, myAnswerItemCreateDate);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // myAnswerItem
        com.nd.slp.student.faq.vm.MyAnswerItemModel myAnswerItem = mMyAnswerItem;
        // adapter
        com.nd.slp.student.faq.adapter.FaqMyAnswersAdapter adapter = mAdapter;
        // adapter != null
        boolean mAdapterJavaLangObjectNull = false;



        // Only the adapter must be non-null; without it the click is dropped.
        mAdapterJavaLangObjectNull = (adapter) != (null);
        if (mAdapterJavaLangObjectNull) {


            // Unlike the question row, the whole item is passed, and it may be null here because
            // it is not checked.
            adapter.onClickMyAnswerItem(callbackArg_0, myAnswerItem);
        }
    }
    /**
     * The overloads without a component use DataBindingUtil's default component.
     */
    public static FaqMyAnswersItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FaqMyAnswersItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FaqMyAnswersItemBinding)android.databinding.DataBindingUtil.<FaqMyAnswersItemBinding>inflate(inflater, R.layout.faq_my_answers_item, root, attachToRoot, bindingComponent);
    }
    public static FaqMyAnswersItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FaqMyAnswersItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.faq_my_answers_item, null, false), bindingComponent);
    }
    public static FaqMyAnswersItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FaqMyAnswersItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view's tag must equal this layout's tag string, or a RuntimeException reports the
        // tag found.
        if (!"layout/faq_my_answers_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FaqMyAnswersItemBinding(bindingComponent, view);
    }
}
