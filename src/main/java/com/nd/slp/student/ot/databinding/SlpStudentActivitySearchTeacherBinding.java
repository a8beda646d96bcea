/*
 * Binds a search screen layout rooted in a LinearLayout: it exposes a RecyclerViewExt, six
 * Spinners, a SwipeRefreshLayout and three ViewStubs, and drives the refresh layout from a
 * CommonLoadingState. setLoadingState, or setVariable with id 108, stores and observes the state,
 * sets dirty bit 0x1 and requests a rebind. A whole-object change event from that state sets the
 * same bit. executeBindings takes and clears the flags under the lock, passes the current State,
 * or null, to BindingAdapterUtil, then runs the bindings of each stub that has been inflated. The
 * static inflate and bind methods build instances, and bind rejects a root without this layout's
 * tag.
 */
package com.nd.slp.student.ot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.ot.R;

public class SlpStudentActivitySearchTeacherBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots in the mapBindings array for views found by id: stubs at 2 and 3, the spinners at
        // 4 to 9, the list at 10 and the state stub at 11. Slots 0 and 1, the root and refresh
        // layout, are not listed.
        sViewsWithIds.put(R.id.title_view_stub, 2);
        sViewsWithIds.put(R.id.search_view_stub, 3);
        // The spinner ids come from the R class of com.nd.app.factory.slp.student, not from this
        // module's R.
        sViewsWithIds.put(com.nd.app.factory.slp.student.R.id.sp_course, 4);
        sViewsWithIds.put(com.nd.app.factory.slp.student.R.id.sp_grade, 5);
        sViewsWithIds.put(com.nd.app.factory.slp.student.R.id.sp_title, 6);
        sViewsWithIds.put(com.nd.app.factory.slp.student.R.id.sp_area, 7);
        sViewsWithIds.put(com.nd.app.factory.slp.student.R.id.sp_gender, 8);
        sViewsWithIds.put(com.nd.app.factory.slp.student.R.id.sp_honorary_title, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.state_view_stub, 11);
    }

    // views
    public final RecyclerViewExt recyclerView;
    public final ViewStubProxy searchViewStub;
    public final Spinner spArea;
    public final Spinner spCourse;
    public final Spinner spGender;
    public final Spinner spGrade;
    public final Spinner spHonoraryTitle;
    public final Spinner spTitle;
    public final ViewStubProxy stateViewStub;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ViewStubProxy titleViewStub;
    private final LinearLayout mboundView0;
    // variables
    private CommonLoadingState mLoadingState;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together means a flag set by another thread during this
        // pass waits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonLoadingState.State loadingStateState = null;
        CommonLoadingState loadingState = mLoadingState;

        // Mask 0x3 joins the state bit 0x1 and the invalidate bit 0x2. For example, after
        // setLoadingState the flags are 0x1, and 0x1 & 0x3 is 1, so the state is read and applied.
        if ((dirtyFlags & 0x3L) != 0) {


            if (loadingState != null) {
                loadingStateState = loadingState.getState();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // The three stubs are run in the order search, state, title, each only when its layout has
        // been inflated.
        if (searchViewStub.getBinding() != null) {
            executeBindingsOn(searchViewStub.getBinding());
        }
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }

    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    public void setLoadingState(CommonLoadingState LoadingState) {
        // Observed field 0 is the id onFieldChange later dispatches on.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 108 is the same variable id that setVariable accepts for this state.
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    private long mDirtyFlags = -1;

    public SlpStudentActivitySearchTeacherBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Twelve slots, 0 through 11, matching the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerViewExt) bindings[10];
        this.searchViewStub = new ViewStubProxy((ViewStub) bindings[3]);
        this.searchViewStub.setContainingBinding(this);
        this.spArea = (Spinner) bindings[7];
        this.spCourse = (Spinner) bindings[4];
        this.spGender = (Spinner) bindings[8];
        this.spGrade = (Spinner) bindings[5];
        this.spHonoraryTitle = (Spinner) bindings[9];
        this.spTitle = (Spinner) bindings[6];
        this.stateViewStub = new ViewStubProxy((ViewStub) bindings[11]);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.swipeRefreshLayout.setTag(null);
        this.titleViewStub = new ViewStubProxy((ViewStub) bindings[2]);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies the state even if none was
        // set.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2; 0x2 falls inside the 0x3 mask, so a full pass still
            // rebinds the refresh layout.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag value counts as pending, including the starting -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids leave the binding unchanged and return false.
        boolean variableSet = true;
        switch (variableId) {
            case 108:
                setLoadingState((CommonLoadingState) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a change to the whole state object, sets bit 0x1 and reports true;
            // other ids are ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public static SlpStudentActivitySearchTeacherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SlpStudentActivitySearchTeacherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SlpStudentActivitySearchTeacherBinding) DataBindingUtil.<SlpStudentActivitySearchTeacherBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.slp_student_activity_search_teacher, root, attachToRoot, bindingComponent);
    }

    public static SlpStudentActivitySearchTeacherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SlpStudentActivitySearchTeacherBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is passed, so the returned root is unattached, and bind then checks its tag.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.slp_student_activity_search_teacher, null, false), bindingComponent);
    }

    public static SlpStudentActivitySearchTeacherBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SlpStudentActivitySearchTeacherBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for another layout, or untagged, throws here before any view is cast.
        if (!"layout/slp_student_activity_search_teacher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SlpStudentActivitySearchTeacherBinding(bindingComponent, view);
    }
}
