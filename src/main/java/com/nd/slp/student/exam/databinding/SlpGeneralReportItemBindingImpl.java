/*
 * Keeps one report list row in sync with a GeneralRepItemModel. Setters and observed property
 * changes set bits in mDirtyFlags, and requestRebind schedules executeBindings, which takes the
 * bits and copies the report name and creation date into the two text views. A click on the inner
 * row layout goes through mCallback27 back into _internalCallbackOnClick, which passes the current
 * model to the adapter. After construction, every update and read of mDirtyFlags happens under the
 * instance lock, so bits set from setters are not lost when a binding pass clears them.
 */
package com.nd.slp.student.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.generated.callback.OnClickListener;

public class SlpGeneralReportItemBindingImpl extends SlpGeneralReportItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_see_rep has no binding expression but still gets slot 4, so mapBindings finds it and
        // it can be passed to the parent constructor.
        sViewsWithIds.put(R.id.tv_see_rep, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.view.View.OnClickListener mCallback27;

    /**
     * Bit meanings: 0x1 model replaced, 0x2 adapter replaced, 0x4 repName changed, 0x8 createDate
     * changed, 0x10 full refresh. Every bit starts set, and invalidateAll in the constructor
     * narrows this to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public SlpGeneralReportItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a five-slot array; slot 4 comes from the id in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SlpGeneralReportItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects this binding watches; the model takes that
        // single slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views have been found, so the layout's binding tags do not
        // stay on the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvRepDate.setTag(null);
        this.tvRepName.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back as sourceId when the listener fires; this row has only that
        // one click source.
        mCallback27 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set, and every mask in executeBindings includes it,
                // so the first pass sets both texts and attaches the click listener.
                mDirtyFlags = 0x10L;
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
        // Returns false for ids this layout does not declare, so callers can tell that the
        // variable was ignored.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.slp.student.exam.vm.GeneralRepItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.student.exam.adapter.GeneralRepAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.nd.slp.student.exam.vm.GeneralRepItemModel Model) {
        // Moves the observer from the previous model to this one, so later property changes arrive
        // in onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.nd.slp.student.exam.adapter.GeneralRepAdapter Adapter) {
        // The adapter is not observed and no text depends on it. Setting only the adapter leads to
        // a pass that updates no view, and the click handler reads the field at click time.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.student.exam.vm.GeneralRepItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.slp.student.exam.vm.GeneralRepItemModel ModelObj, int fieldId) {
        // BR._all means any property may have changed, so it is treated like a new model and both
        // texts are refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.repName) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        else if (fieldId == BR.createDate) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        // Other property ids of the model set no bit and return false, because no view here
        // depends on them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step means changes that arrive during the
            // pass set fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String modelRepName = null;
        com.nd.slp.student.exam.vm.GeneralRepItemModel model = mModel;
        com.nd.slp.student.exam.adapter.GeneralRepAdapter adapter = mAdapter;
        java.lang.String modelCreateDate = null;

        // Example: after setModel only 0x1 is set. Both 0x1 & 0x19 and 0x1 & 0x15 are non-zero, so
        // both getters run and both texts are set, while 0x1 & 0x10 is zero, so the listener is
        // not reattached. A repName change alone sets 0x4, which passes only the 0x15 test.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (((dirtyFlags & 0x19L) != 0)) {
                    // With a null model the local stays null, and the view is given null text.
                    if (model != null) {
                        // read model.createDate
                        modelCreateDate = model.getCreateDate();
                    }
            }
            if (((dirtyFlags & 0x15L) != 0)) {
                    if (model != null) {
                        // read model.repName
                        modelRepName = model.getRepName();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener object never changes, so it is set only on a full refresh.
            this.mboundView1.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRepDate, modelCreateDate);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRepName, modelRepName);
        }
    }

    /**
     * Reads mModel and mAdapter at click time, so the latest model set on this row is passed. With
     * no adapter the click does nothing. sourceId is not checked because 1 is the only source.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // adapter != null
        boolean modelJavaLangObjectNull = false;
        com.nd.slp.student.exam.vm.GeneralRepItemModel model = mModel;
        com.nd.slp.student.exam.adapter.GeneralRepAdapter adapter = mAdapter;


        modelJavaLangObjectNull = (adapter) != (null);
        if (modelJavaLangObjectNull) {


            adapter.onClickItem(callbackArg_0, model);
        }
    }
}
