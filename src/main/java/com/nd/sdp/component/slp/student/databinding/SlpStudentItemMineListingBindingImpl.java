/*
 * Binds one row of a listing. A model supplies the title text and the visibility of a dot view,
 * and a click on the whole row reports the view and the current position to a click listener.
 * Setters and model property changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the object's lock and updates only the
 * views whose bits are set. The model is the only observed field; the listener and position are
 * read when a click happens, not during binding.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.component.slp.student.BR;
import com.nd.sdp.component.slp.student.R;

public class SlpStudentItemMineListingBindingImpl extends SlpStudentItemMineListingBinding implements com.nd.sdp.component.slp.student.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts. sViewsWithIds maps the arrow icon id to slot 3 of the
     * bindings array, the one view here with no binding expression.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_arrow, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public SlpStudentItemMineListingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views into an array: slot 0 is the root layout, 1 the title, 2
        // the dot and 3 the arrow icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SlpStudentItemMineListingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields, matching the single model registration in slot
        // 0 made by setModel.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.dot.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.nd.sdp.component.slp.student.generated.callback.OnClickListener(this, 1);
        // Sets the flags to 0x20 alone, so the first pass sets the text, the dot visibility and
        // the row click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit. It replaces any pending bits rather than adding to
                // them, and every block in executeBindings tests for it.
                mDirtyFlags = 0x20L;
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
        // Returns false for any variable id this layout does not declare, so the caller can tell
        // the value was not accepted.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.sdp.component.slp.student.model.bean.MineListingItemModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((com.nd.sdp.component.slp.student.listener.OnItemClickListener) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.sdp.component.slp.student.model.bean.MineListingItemModel Model) {
        // Registers the model in observed slot 0 so its property changes reach onFieldChange; this
        // happens before mModel is stored.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks the model itself as changed, which re-reads both the title and the dot
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.nd.sdp.component.slp.student.listener.OnItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 has no view block in executeBindings; the new listener is only used on the
            // next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Like the listener, the position bit updates no view; clicks read mPosition directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.sdp.component.slp.student.model.bean.MineListingItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.sdp.component.slp.student.model.bean.MineListingItemModel Model, int fieldId) {
        // Returning true asks the base class to rebind, while a property this row does not display
        // returns false and is ignored. Example: a title change sets 0x8, which matches the title
        // mask 0x29 but not the dot mask 0x31, so only the text is reset.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.dotVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.component.slp.student.model.bean.MineListingItemModel Model = mModel;
        com.nd.sdp.component.slp.student.listener.OnItemClickListener ClickListener = mClickListener;
        java.lang.Integer Position = mPosition;
        // With a null model the title becomes null and the dot gets visibility 0, the value of
        // View.VISIBLE.
        int dotDotVisibility = 0;
        java.lang.String modelTitle = null;

        // 0x29 covers the model (0x1), the title (0x8) or a full rebind (0x20).
        if ((dirtyFlags & 0x29L) != 0) {



                    if (Model != null) {
                        // read model.title
                        modelTitle = Model.getTitle();
                    }
        }
        // 0x31 covers the model (0x1), the dot visibility (0x10) or a full rebind (0x20).
        if ((dirtyFlags & 0x31L) != 0) {



                    if (Model != null) {
                        // read model.dotVisibility
                        dotDotVisibility = Model.getDotVisibility();
                    }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.dot.setVisibility(dotDotVisibility);
        }
        // The row click listener is attached only on a full rebind, since mCallback15 never
        // changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        }
    }
    /**
     * Listener and position are read once into locals. A null listener drops the click, and a null
     * position is passed through as is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        com.nd.sdp.component.slp.student.listener.OnItemClickListener ClickListener = mClickListener;
        // position
        java.lang.Integer Position = mPosition;
        // clickListener != null
        boolean ClickListenerJavaLangObjectNull = false;



        ClickListenerJavaLangObjectNull = (ClickListener) != (null);
        if (ClickListenerJavaLangObjectNull) {


            ClickListener.onItemClick(callbackArg_0, Position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
