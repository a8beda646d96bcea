/*
 * Binds the quiz fragment layout. The constructor finds a RelativeLayout root and six children by
 * id through sViewsWithIds, hands the children to the parent class as fields, and wraps the three
 * ViewStubs in ViewStubProxy objects. There are no variables and no observed fields, so
 * executeBindings sets nothing itself; it only forwards pending work to the stubs that have been
 * inflated. mDirtyFlags is guarded by synchronized(this) and is the state that invalidateAll,
 * hasPendingBindings and executeBindings share.
 */
package com.nd.slp.student.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.student.exam.R;

public class SlpFragmentQuizBindingImpl extends SlpFragmentQuizBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the seven-element array that mapBindings fills.
        // Slot 0 holds the root, which is why numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vs_keyboard, 1);
        sViewsWithIds.put(R.id.vs_sub_quiz, 2);
        sViewsWithIds.put(R.id.spoken_quiz, 3);
        sViewsWithIds.put(R.id.normal_quiz_scrollview, 4);
        sViewsWithIds.put(R.id.llyt_quiz, 5);
        sViewsWithIds.put(R.id.state_view_stub, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SlpFragmentQuizBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SlpFragmentQuizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is ever registered, which is why onFieldChange
        // returns false. Arguments follow the parent's parameter order, not slot order: slot 5
        // (llyt_quiz) comes first and slot 1 (vs_keyboard) fifth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[6])
            , new ViewStubProxy((ViewStub) bindings[1])
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links each stub proxy to this binding so that a layout inflated from the stub later is
        // tied to it. executeBindings reaches those child bindings through these proxies.
        stateViewStub.setContainingBinding(this);
        vsKeyboard.setContainingBinding(this);
        vsSubQuiz.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class sets. Any nonzero value keeps hasPendingBindings
                // true until the next executeBindings.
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored here, and every id is reported as set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the stubs are touched, so a rebind requested during
            // this pass sets fresh flags for the next pass.
            mDirtyFlags = 0;
        }
            // getBinding is null until the stub has been inflated, so an uninflated stub is
            // skipped.
            if (stateViewStub.getBinding() != null) {
                executeBindingsOn(stateViewStub.getBinding());
            }
            if (vsKeyboard.getBinding() != null) {
                executeBindingsOn(vsKeyboard.getBinding());
            }
            if (vsSubQuiz.getBinding() != null) {
                executeBindingsOn(vsSubQuiz.getBinding());
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
