/*
 * Connects the slp_faq_activity_faq_corp_view layout to its activity through click handlers. Three
 * views without ids are found by their layout tags, and the first executeBindings pass gives each
 * an OnClickListener from the callback package carrying source id 1, 2 or 3. A click reaches
 * _internalCallbackOnClick, which reads the current activity and calls the method for that id. The
 * activity is read at click time, so setActivity needs no new listeners; it only sets bit 0x1,
 * notifies and asks for a rebind.
 */
package com.nd.slp.faq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

/**
 * Binds the slp_faq_activity_faq_corp_view layout: resolves its views by id; the screen's code fills them,
 * and its cancel, rotate and cut buttons call the activity's methods of those names.
 */
public class SlpFaqActivityFaqCorpViewBindingImpl extends SlpFaqActivityFaqCorpViewBinding
        implements com.nd.slp.faq.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the CorpView has an id; slots 2 to 4 are the clickable views, found by tag.
        sViewsWithIds.put(R.id.slp_faq_corp_view, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView4;

    public SlpFaqActivityFaqCorpViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, the CorpView and the three clickable views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SlpFaqActivityFaqCorpViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.nd.slp.faq.weiget.CorpView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks everything dirty, and executeBindings tests it before installing
            // listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.nd.slp.faq.SlpFaqCorpViewActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.nd.slp.faq.SlpFaqCorpViewActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copied and cleared together under the lock, so a bit set during this pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation installs listeners; after setActivity the flags are 0x1, 0x1 &
        // 0x2 is 0, and the listeners already set are kept.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView2.setOnClickListener(new com.nd.slp.faq.generated.callback.OnClickListener(this, 1));
            this.mboundView3.setOnClickListener(new com.nd.slp.faq.generated.callback.OnClickListener(this, 2));
            this.mboundView4.setOnClickListener(new com.nd.slp.faq.generated.callback.OnClickListener(this, 3));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        com.nd.slp.faq.SlpFaqCorpViewActivity activity = mActivity;
        // A click before setActivity, or after it was set to null, does nothing.
        if (activity == null) {
            return;
        }
        // The ids follow the listeners set in executeBindings: 1 for mboundView2, 2 for
        // mboundView3, 3 for mboundView4.
        switch (sourceId) {
            case 1:
                activity.cancel(callbackArg_0);
                break;
            case 2:
                activity.rotate90(callbackArg_0);
                break;
            case 3:
                activity.cut(callbackArg_0);
                break;
            default:
                break;
        }
    }

    private long mDirtyFlags = -1L;
}
