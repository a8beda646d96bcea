/*
 * Concrete quiz binding with no variables and no observed fields. The constructor maps the layout
 * into six slots, wraps the two stubs, tags the root and marks everything dirty. Each rebind only
 * clears the dirty flag and runs the bindings of whichever stubs have been inflated.
 */
package com.nd.slp.student.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.student.exam.R;

public class SlpActivityExamQuizBindingImpl extends SlpActivityExamQuizBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root layout; these ids take slots 1 to 5, hence 6 in mapBindings.
        sViewsWithIds.put(R.id.ll_focus, 1);
        sViewsWithIds.put(R.id.title_view_stub, 2);
        sViewsWithIds.put(R.id.fl_quiz_bar, 3);
        sViewsWithIds.put(R.id.vp_quiz, 4);
        sViewsWithIds.put(R.id.state_view_stub, 5);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts all-set until invalidateAll in the constructor replaces it with 0x1, the only bit
     * used.
     */
    private long mDirtyFlags = -1L;
    public SlpActivityExamQuizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SlpActivityExamQuizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[5])
            , new ViewStubProxy((ViewStub) bindings[2])
            , (com.nd.slp.student.exam.widget.QuizViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true for any id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here triggers a rebind.
        return false;
    }

    /**
     * The dirty mask is cleared but never read, since no views are bound to expressions.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
}
