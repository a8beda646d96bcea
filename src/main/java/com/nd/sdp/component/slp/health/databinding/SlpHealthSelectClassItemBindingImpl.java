/*
 * Binds a SpTeacherClassesNameIdInfo entry and a SpClassAdapter to the
 * slp_health_select_class_item row: examName shows the class name, selectIconView shows an icon
 * value the adapter picks for the entry, and a tap on the row goes to the adapter. Setters only
 * set a dirty bit and request a rebind, and executeBindings clears the bits under the lock and
 * updates the views those bits select. The entry is not observed, so edits inside it appear only
 * after setModel is called again.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.health.BR;

public class SlpHealthSelectClassItemBindingImpl extends SlpHealthSelectClassItemBinding implements com.nd.sdp.component.slp.health.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView selectIconView;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public SlpHealthSelectClassItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots: bindings[0] is rootLayout, bindings[1] selectIconView and bindings[2]
        // examName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SlpHealthSelectClassItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.examName.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectIconView = (android.widget.ImageView) bindings[1];
        this.selectIconView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.nd.sdp.component.slp.health.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the full-rebind bit alone; 0x4 is in
                // both view masks and also installs the click listener.
                mDirtyFlags = 0x4L;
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
        if (BR.model == variableId) {
            setModel((com.nd.sdp.component.slp.health.network.entity.SpTeacherClassesNameIdInfo) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.sdp.component.slp.health.adapter.SpClassAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.sdp.component.slp.health.network.entity.SpTeacherClassesNameIdInfo Model) {
        // No updateRegistration call is made, so the entry is stored but not listened to.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.nd.sdp.component.slp.health.adapter.SpClassAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 is in mask 0x7 but not 0x5, so a new adapter re-picks the icon and leaves
            // the text alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.component.slp.health.network.entity.SpTeacherClassesNameIdInfo Model = mModel;
        com.nd.sdp.component.slp.health.adapter.SpClassAdapter Adapter = mAdapter;
        java.lang.String modelClassName = null;
        int adapterGetSelectIconModel = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if ((dirtyFlags & 0x5L) != 0 && Model != null) {
                    // read model.getClassName()
                    modelClassName = Model.getClassName();
                }

                // The icon depends on both adapter and entry, so it is recomputed for any bit;
                // with a null adapter the value stays 0 and 0 is passed to setSrc.
                if (Adapter != null) {
                    // read adapter.getSelectIcon(model)
                    adapterGetSelectIconModel = Adapter.getSelectIcon(Model);
                }
        }
        // For example, setAdapter alone leaves bits 0x2: 0x2 & 0x5 is 0, so the text is kept,
        // while 0x2 & 0x7 is nonzero, so the icon set below is redone.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.examName, modelClassName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // clickListener never changes after construction, so it is attached only on a full
            // rebind.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setSrc(this.selectIconView, adapterGetSelectIconModel);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.nd.sdp.component.slp.health.network.entity.SpTeacherClassesNameIdInfo Model = mModel;
        // adapter
        com.nd.sdp.component.slp.health.adapter.SpClassAdapter Adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // Adapter and entry are read at tap time; a null adapter makes the tap do nothing, while a
        // null entry is still passed to onItemClick.
        adapterJavaLangObjectNull = (Adapter) != (null);
        if (adapterJavaLangObjectNull) {


            Adapter.onItemClick(callbackArg_0, Model);
        }
    }
    // dirty flag: 0x1 model, 0x2 adapter, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
