/*
 * Wires the knowledge-selection layout's views into its binding and passes rebinds on to its two
 * view stubs. It declares no observed fields and writes no view values. Its executeBindings clears
 * the dirty mask and runs the pending work of each stub that has already been inflated with a
 * binding. Setting the activity only stores it.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

public class SlpFaqSelectKnowledgeActivityBindingImpl extends SlpFaqSelectKnowledgeActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // IDs map to slots 1 to 5 of the bindings array; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.title_view_stub, 1);
        sViewsWithIds.put(R.id.slp_faq_knowledge_recycler, 2);
        sViewsWithIds.put(R.id.edit_seach, 3);
        sViewsWithIds.put(R.id.tree_container, 4);
        sViewsWithIds.put(R.id.state_view_stub, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpFaqSelectKnowledgeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the length of the bindings array, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SlpFaqSelectKnowledgeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.databinding.ViewStubProxy) new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , (androidx.databinding.ViewStubProxy) new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , (android.widget.FrameLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links each proxy to this binding; the proxy uses that link when its stub is later
        // inflated.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class uses, so any nonzero mask means a rebind is
                // pending.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.nd.slp.faq.FaqSelectKnowledgeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.nd.slp.faq.FaqSelectKnowledgeActivity Activity) {
        // Sets no dirty bit and requests no rebind, so the stored activity is not pushed to any
        // view.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A stub that has not been inflated has no binding and is skipped. A later rebind picks it
        // up once it is inflated.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // 0x2L marks all bindings as dirty
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
