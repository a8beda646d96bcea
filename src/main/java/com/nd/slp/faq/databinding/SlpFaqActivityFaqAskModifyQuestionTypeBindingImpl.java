/*
 * Connects the slp_faq_activity_faq_ask_modify_question_type layout to its binding: the
 * constructor finds the root, the recycler view and two view stubs, and hands the last three to
 * the base class. setActivity and setVisibleInviteBean store their value, set a dirty bit, notify
 * observers of that property and ask for a rebind. executeBindings reads neither value and only
 * clears the bits, so a rebind changes no view; the stored values serve the base class's fields
 * and property observers.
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
 * Binds the slp_faq_activity_faq_ask_modify_question_type layout: resolves its views by id; the screen's code fills them.
 */
public class SlpFaqActivityFaqAskModifyQuestionTypeBindingImpl extends SlpFaqActivityFaqAskModifyQuestionTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the bindings array; slot 0 is the root, which mapBindings
        // finds by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myRecyclerView, 1);
        sViewsWithIds.put(R.id.state_view_stub, 2);
        sViewsWithIds.put(R.id.title_view_stub, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpFaqActivityFaqAskModifyQuestionTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SlpFaqActivityFaqAskModifyQuestionTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[2])
            , new ViewStubProxy((ViewStub) bindings[3])
        );
        // Ties each stub to this binding, so a layout inflated from the stub later is bound with
        // the same component.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a lookup of the binding from the view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks everything dirty, beside 0x1 for activity and 0x2 for visibleInviteBean.
            mDirtyFlags = 0x4L;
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
            setActivity((com.nd.slp.faq.FaqAskModifyQuestionTypeActivity) variable);
        }
        else if (BR.visibleInviteBean == variableId) {
            setVisibleInviteBean((com.nd.slp.faq.vm.CommonVisibleInviteBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.nd.slp.faq.FaqAskModifyQuestionTypeActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setVisibleInviteBean(@Nullable com.nd.slp.faq.vm.CommonVisibleInviteBean visibleInviteBean) {
        this.mVisibleInviteBean = visibleInviteBean;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visibleInviteBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The -1 start value is replaced by invalidateAll in the constructor, since field initialisers
     * run before the constructor body.
     */
    private long mDirtyFlags = -1L;
}
