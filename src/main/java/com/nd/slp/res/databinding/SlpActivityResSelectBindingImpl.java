/*
 * Binds the resource-select screen's views and sends their events to the activity. The constructor
 * finds the ten views, wraps the two ViewStubs and builds three callbacks that all report back to
 * this object with different source ids. It then calls invalidateAll, so the first executeBindings
 * pass attaches two click listeners and a spinner-selection listener. Later passes only refresh
 * any inflated stub bindings. Every event goes through the _internalCallback methods to the
 * current activity and is dropped while no activity is set. Setters, observed-field changes and
 * executeBindings share the dirty flags under this object's lock.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

/**
 * One instance receives every click and spinner selection from its callback objects, and the
 * integer source id given to each callback tells them apart.
 */
public class SlpActivityResSelectBindingImpl extends SlpActivityResSelectBinding implements com.nd.slp.res.generated.callback.OnClickListener.Listener, com.nd.slp.res.generated.callback.OnItemSelected.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings puts each view found by these ids into the slot given here, so slots 4 to 9
        // must agree with the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 4);
        sViewsWithIds.put(R.id.search_view_stub, 5);
        sViewsWithIds.put(R.id.list_container, 6);
        sViewsWithIds.put(R.id.layout_select, 7);
        sViewsWithIds.put(R.id.res_select_student_btn, 8);
        sViewsWithIds.put(R.id.filter_container, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.CheckedTextView mboundView3;
    /**
     * Built once in the constructor and attached only during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // dirty flags
    private long mDirtyFlags = -1L;

    public SlpActivityResSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 10 slots, indices 0 to 9, which the private constructor casts to their widget
        // types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SlpActivityResSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable field slots; slot 0 is the sort-type model handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.Button) bindings[8]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , (android.widget.Spinner) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.CheckedTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.searchViewStub.setContainingBinding(this);
        this.spinnerCategory.setTag(null);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback4 = new com.nd.slp.res.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.nd.slp.res.generated.callback.OnItemSelected(this, 1);
        mCallback6 = new com.nd.slp.res.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing, because 0x4 is the only bit executeBindings
                // tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, not those of the stub bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout does not use that
        // variable.
        if (BR.sortTypeModel == variableId) {
            setSortTypeModel((com.nd.slp.res.vm.ResCenterSortTypeModel) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.slp.res.SlpResSelectRecommendActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSortTypeModel(@Nullable com.nd.slp.res.vm.ResCenterSortTypeModel SortTypeModel) {
        this.mSortTypeModel = SortTypeModel;
    }
    @Override
    public void setActivity(@Nullable com.nd.slp.res.SlpResSelectRecommendActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // This sets 0x2, but executeBindings acts only on 0x4. A new activity still takes
            // effect because each callback reads mActivity when the event happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSortTypeModel((com.nd.slp.res.vm.ResCenterSortTypeModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSortTypeModel(com.nd.slp.res.vm.ResCenterSortTypeModel SortTypeModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the model dirty. A single-property change
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under one lock. A flag set by another thread during this
        // pass therefore stays pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.res.SlpResSelectRecommendActivity activity = mActivity;
        // Example: after setActivity alone the flags are 0x2, this test fails and the listeners
        // already attached stay in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback6);
            this.mboundView3.setOnClickListener(mCallback4);
            // The nothing-selected listener and the inverse-binding listener are both null, so
            // only real selections are forwarded.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerCategory, mCallback5, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
        }
        // A stub that has not been inflated has no binding and is skipped.
        if (searchViewStub.getBinding() != null) {
            executeBindingsOn(searchViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // mActivity is read at click time, so a click before setActivity, or after it is
                // set to null, does nothing.
                com.nd.slp.res.SlpResSelectRecommendActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onClickFilter(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.nd.slp.res.SlpResSelectRecommendActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onClickExcellent(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView adapterView, android.view.View view, int position, long id) {
        com.nd.slp.res.SlpResSelectRecommendActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            // The spinner's row id is dropped. The source id is not checked because only one
            // selection callback exists.
            activity.onCategorySelected(adapterView, view, position);
        }
    }
}
