/*
 * Wraps the select-teacher screen's layout and exposes its list view and three lazily inflated
 * stub areas (title, search and state) as public fields. Construction maps the view tree into an
 * index array, wraps each ViewStub in a ViewStubProxy owned by this binding, and schedules a first
 * rebind. Each rebind only forwards to the stub bindings that have already been inflated. The
 * loading-state variable is stored and returned but is never read while binding.
 */
package com.nd.slp.student.faq.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.faq.R;

public class ActivityFaqSelectTeacherBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so the include table passed to mapBindings is null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so the four ids take slots 1 to 4 and the array needs size 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 1);
        sViewsWithIds.put(R.id.search_view_stub, 2);
        sViewsWithIds.put(R.id.myRecyclerView, 3);
        sViewsWithIds.put(R.id.state_view_stub, 4);
    }

    private final LinearLayout mRootLayout;
    public final RecyclerView myRecyclerView;
    public final ViewStubProxy searchViewStub;
    public final ViewStubProxy stateViewStub;
    public final ViewStubProxy titleViewStub;
    // variables
    private CommonLoadingState mLoadingState;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivityFaqSelectTeacherBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, and changes on it arrive in onFieldChange as
        // local id 0.
        super(bindingComponent, root, 1);
        // The count 5 covers the root plus the four slots registered in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag stores this binding on it.
        this.mRootLayout.setTag(null);
        this.myRecyclerView = (RecyclerView) bindings[3];
        // Each stub is wrapped so its later inflation can be tracked, and setContainingBinding
        // ties the inflated child binding back to this parent.
        this.searchViewStub = new ViewStubProxy((ViewStub) bindings[2]);
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub = new ViewStubProxy((ViewStub) bindings[4]);
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub = new ViewStubProxy((ViewStub) bindings[1]);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // Sets the initial dirty bit, so the first frame runs executeBindings and
        // hasPendingBindings reports true until then.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh; bit 0x1 is set only by onChangeLoadingState.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x2 left by the constructor, counts as pending until
            // executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 108 is the only one accepted here, and any other id returns false so the
        // caller knows it was not handled.
        switch (variableId) {
            case 108:
                setLoadingState((CommonLoadingState) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setLoadingState(CommonLoadingState loadingState) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so this call
        // alone changes nothing on screen.
        this.mLoadingState = loadingState;
    }

    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the single slot reserved in the constructor; any other id returns
                // false, so no rebind follows.
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true so the base class schedules a rebind; other
            // field ids are ignored.
            case 0:
            {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset under the lock, so a change that arrives mid-bind sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A stub that has not been inflated returns null and is skipped. Inflated stubs run their
        // pending bindings now, so the children stay in step with this parent.
        ViewDataBinding searchViewStubBinding = searchViewStub.getBinding();
        if (searchViewStubBinding != null) {
            executeBindingsOn(searchViewStubBinding);
        }
        ViewDataBinding stateViewStubBinding = stateViewStub.getBinding();
        if (stateViewStubBinding != null) {
            executeBindingsOn(stateViewStubBinding);
        }
        ViewDataBinding titleViewStubBinding = titleViewStub.getBinding();
        if (titleViewStubBinding != null) {
            executeBindingsOn(titleViewStubBinding);
        }
    }

    public static ActivityFaqSelectTeacherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, and DataBindingUtil attaches the result under root
        // only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFaqSelectTeacherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityFaqSelectTeacherBinding)android.databinding.DataBindingUtil.<ActivityFaqSelectTeacherBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.activity_faq_select_teacher, root, attachToRoot, bindingComponent);
    }

    public static ActivityFaqSelectTeacherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFaqSelectTeacherBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container supplies layout params, then validates the view
        // through bind.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.activity_faq_select_teacher, null, false), bindingComponent);
    }

    public static ActivityFaqSelectTeacherBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFaqSelectTeacherBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must still carry this layout's tag. A view from another layout, or one whose
        // tag an earlier bind already cleared, throws here.
        if (!"layout/activity_faq_select_teacher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFaqSelectTeacherBinding(bindingComponent, view);
    }
}
