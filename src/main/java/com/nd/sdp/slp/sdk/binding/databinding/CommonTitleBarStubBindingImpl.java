/*
 * Binds a title-bar layout to a CommonTitleBar view model and routes its four click areas to a
 * BaseBindingActivity handler. Setters and observed property changes set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes those bits, reads only the view-model getters
 * whose bits are set, and pushes the values into the views. Clicks go through four listener
 * objects that carry a source id back into _internalCallbackOnClick, which looks up the current
 * handler at click time. All access to mDirtyFlags is guarded by synchronizing on this.
 */
package com.nd.sdp.slp.sdk.binding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.sdk.binding.BR;
import com.nd.sdp.slp.sdk.binding.generated.callback.OnClickListener;

public class CommonTitleBarStubBindingImpl extends CommonTitleBarStubBinding implements OnClickListener.Listener {

    /**
     * No included layouts and no id-only views, so mapBindings fills the array only from tagged
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * One bit per change kind: 0x1 whole titleBar, 0x2 handler, 0x4 to 0x1000 single titleBar
     * properties, 0x2000 full invalidation. It starts at -1 (all bits set), and the constructor's
     * invalidateAll then narrows it to 0x2000.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.FrameLayout mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;

    public CommonTitleBarStubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, so indexes 0 to 13 are the only valid positions
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CommonTitleBarStubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives one observable slot, id 0, which setTitleBar registers
        // the view model into. Indexes 5, 7, 9 and 12 go to the base class as named public fields.
        super(bindingComponent, root, 1
            , (com.nd.sdp.slp.sdk.view.MarqueeTextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is reset to null once mapping has located it, so it holds no leftover
        // value.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.scrollingText.setTag(null);
        this.titleTextIndicator.setTag(null);
        this.tvTitleRight.setTag(null);
        this.tvTitleRight2.setTag(null);
        // Links this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 4);
        mCallback14 = new OnClickListener(this, 2);
        mCallback15 = new OnClickListener(this, 3);
        mCallback13 = new OnClickListener(this, 1);
        // Schedules the first bind; the 0x2000 bit makes it read every property and attach the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x2000 alone already selects every block in
                // executeBindings.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a setter that has not been bound yet, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false so the caller can tell nothing was set; a value of the
        // wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.nd.sdp.slp.sdk.binding.BaseBindingActivity) variable);
        }
        else if (BR.titleBar == variableId) {
            setTitleBar((com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.nd.sdp.slp.sdk.binding.BaseBindingActivity Handler) {
        // Only sets bit 0x2, which executeBindings never reads for views; clicks fetch mHandler
        // when they happen, so a new handler takes effect without rebinding.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setTitleBar(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar TitleBar) {
        // Moves observation from the previous view model to this one in slot 0, so its property
        // changes reach onFieldChange; null is allowed.
        updateRegistration(0, TitleBar);
        this.mTitleBar = TitleBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleBar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar TitleBar, int fieldId) {
        // BR._all marks the whole view model as changed, the same as replacing it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.leftVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.leftImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.rightVisibility2) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.titleDrawableRight) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.titleTextIndicator) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.rightVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.rightText) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.rightImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.rightText2) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.rightImage2) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // Unlisted properties return false and schedule no rebind. The two right-text background
        // getters have no bit of their own, so they refresh only on 0x1 or 0x2000.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared inside the lock, so a change that arrives during this
        // pass sets fresh bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.binding.BaseBindingActivity Handler = mHandler;
        com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar TitleBar = mTitleBar;
        android.graphics.Bitmap titleRightImage = null;
        java.lang.String titleTitle = null;
        android.graphics.Bitmap titleRightImage2 = null;
        // These defaults stay when TitleBar is null: images and text become null, and visibilities
        // become 0, which is View.VISIBLE.
        int titleRightVisibility2 = 0;
        android.graphics.Bitmap titleLeftImage = null;
        android.graphics.Bitmap titleTitleDrawableRight = null;
        android.graphics.drawable.Drawable titleTitleRightTextDrawableBg = null;
        android.graphics.drawable.Drawable titleTitleRightTextDrawableBg2 = null;
        int titleRightVisibility = 0;
        java.lang.String titleRightText = null;
        java.lang.String titleRightText2 = null;
        int titleLeftVisibility = 0;
        java.lang.String titleTitleTextIndicator = null;

        // 0x3ffd is every bit except 0x2, so a handler-only change skips all view-model reads.
        if ((dirtyFlags & 0x3ffdL) != 0) {


            // Each mask is 0x2000 | the property bit | 0x1. For example, 0x2401 reads rightImage
            // on full invalidation, on a rightImage change (0x400), or when a new titleBar is set.
            if ((dirtyFlags & 0x2401L) != 0) {
                if (TitleBar != null) {
                    // read TitleBar.rightImage
                    titleRightImage = TitleBar.getRightImage();
                }
            }
            if ((dirtyFlags & 0x2021L) != 0) {
                if (TitleBar != null) {
                    // read TitleBar.title
                    titleTitle = TitleBar.getTitle();
                }
            }
            if ((dirtyFlags & 0x3001L) != 0) {
                if (TitleBar != null) {
                    // read TitleBar.rightImage2
                    titleRightImage2 = TitleBar.getRightImage2();
                }
            }
            if ((dirtyFlags & 0x2011L) != 0) {
                if (TitleBar != null) {
                    // read TitleBar.rightVisibility2
                    titleRightVisibility2 = TitleBar.getRightVisibility2();
                }
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                if (TitleBar != null) {
                    // read TitleBar.leftImage
                    titleLeftImage = TitleBar.getLeftImage();
                }
            }
            if ((dirtyFlags & 0x2041L) != 0) {
                if (TitleBar != null) {
                    // read TitleBar.titleDrawableRight
                    titleTitleDrawableRight = TitleBar.getTitleDrawableRight();
                }
            }
            // Both backgrounds share mask 0x2001, so they are read only on full invalidation or on
            // a new or fully changed titleBar.
            if ((dirtyFlags & 0x2001L) != 0) {
                if (TitleBar != null) {
                    // read TitleBar.titleRightTextDrawableBg
                    titleTitleRightTextDrawableBg = TitleBar.getTitleRightTextDrawableBg();
                    // read TitleBar.titleRightTextDrawableBg2
                    titleTitleRightTextDrawableBg2 = TitleBar.getTitleRightTextDrawableBg2();
                }
            }
            if ((dirtyFlags & 0x2101L) != 0) {
                if (TitleBar != null) {
                    // read TitleBar.rightVisibility
                    titleRightVisibility = TitleBar.getRightVisibility();
                }
            }
            if ((dirtyFlags & 0x2201L) != 0) {
                if (TitleBar != null) {
                    // read TitleBar.rightText
                    titleRightText = TitleBar.getRightText();
                }
            }
            if ((dirtyFlags & 0x2801L) != 0) {
                if (TitleBar != null) {
                    // read TitleBar.rightText2
                    titleRightText2 = TitleBar.getRightText2();
                }
            }
            if ((dirtyFlags & 0x2005L) != 0) {
                if (TitleBar != null) {
                    // read TitleBar.leftVisibility
                    titleLeftVisibility = TitleBar.getLeftVisibility();
                }
            }
            if ((dirtyFlags & 0x2081L) != 0) {
                if (TitleBar != null) {
                    // read TitleBar.titleTextIndicator
                    titleTitleTextIndicator = TitleBar.getTitleTextIndicator();
                }
            }
        }
        // Listeners are attached only on full invalidation, normally once after construction. They
        // stay valid because they look up the handler when clicked.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.mboundView1.setOnClickListener(mCallback13);
            this.mboundView11.setOnClickListener(mCallback16);
            this.mboundView4.setOnClickListener(mCallback14);
            this.mboundView8.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x2005L) != 0) {

            this.mboundView1.setVisibility(titleLeftVisibility);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setSrc(this.mboundView10, titleRightImage);
        }
        // One rightVisibility2 value controls both mboundView11 and mboundView3.
        if ((dirtyFlags & 0x2011L) != 0) {

            this.mboundView11.setVisibility(titleRightVisibility2);
            this.mboundView3.setVisibility(titleRightVisibility2);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setSrc(this.mboundView13, titleRightImage2);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setSrc(this.mboundView2, titleLeftImage);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setSrc(this.mboundView6, titleTitleDrawableRight);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            this.mboundView8.setVisibility(titleRightVisibility);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scrollingText, titleTitle);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextIndicator, titleTitleTextIndicator);
        }
        if ((dirtyFlags & 0x2001L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvTitleRight, titleTitleRightTextDrawableBg);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvTitleRight2, titleTitleRightTextDrawableBg2);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleRight, titleRightText);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleRight2, titleRightText2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.nd.sdp.slp.sdk.binding.BaseBindingActivity Handler = mHandler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;


                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {


                    Handler.onClickTitleLeft(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.nd.sdp.slp.sdk.binding.BaseBindingActivity Handler = mHandler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;


                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {


                    Handler.onClickTitleText(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.nd.sdp.slp.sdk.binding.BaseBindingActivity Handler = mHandler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;


                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {


                    Handler.onClickTitleRight(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.nd.sdp.slp.sdk.binding.BaseBindingActivity Handler = mHandler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;


                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {


                    Handler.onClickTitleRight2(callbackArg_0);
                }
                break;
            }
        }
    }
}
