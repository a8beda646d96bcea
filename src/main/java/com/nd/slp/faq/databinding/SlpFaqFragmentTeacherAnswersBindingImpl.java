/*
 * Concrete binding for the teacher answers layout: it locates the root LinearLayout and the four
 * id'd views, registers no observable fields and binds no expressions of its own. Setting the
 * fragment only stores it, and each binding pass just clears the dirty flags and rebinds the state
 * layer stub once that stub has been inflated.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

public class SlpFaqFragmentTeacherAnswersBindingImpl extends SlpFaqFragmentTeacherAnswersBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 are views found by id; slot 0 is the root LinearLayout, found by its
        // binding tag.
        sViewsWithIds.put(R.id.spinner_answer_select, 1);
        sViewsWithIds.put(R.id.swipy_layout, 2);
        sViewsWithIds.put(R.id.lv_teacher_answers, 3);
        sViewsWithIds.put(R.id.stub_common_state_layer, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpFaqFragmentTeacherAnswersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SlpFaqFragmentTeacherAnswersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[3]
            , (android.widget.Spinner) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stubCommonStateLayer.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; both bits in the flag mapping have no variable, so a
                // pass only touches the stub.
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
        // The fragment is the only variable; any other id returns false.
        if (BR.fragment == variableId) {
            setFragment((com.nd.slp.faq.teacher.fragment.FaqMyAskAnswerFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.nd.slp.faq.teacher.fragment.FaqMyAskAnswerFragment Fragment) {
        // No dirty bit is set and no rebind is requested, so a new fragment changes nothing on
        // screen; it is only readable through getFragment.
        this.mFragment = Fragment;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing every bit makes hasPendingBindings report false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
        // The stub's binding is null until the stub is inflated, and this layer only forwards the
        // pass to it.
        if (this.stubCommonStateLayer.getBinding() != null) {
            executeBindingsOn(this.stubCommonStateLayer.getBinding());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable was registered for any slot.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): null
    flag mapping end*/
}
