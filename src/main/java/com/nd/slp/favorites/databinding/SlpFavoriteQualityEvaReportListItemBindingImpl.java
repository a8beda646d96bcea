/*
 * Binds a FavQualityEvaReportItemViewModel and a FavQualityEvaReportListAdapter to a list row of
 * five views: a root LinearLayout, a select ImageView, an inner LinearLayout, a title TextView and
 * a FrameLayout. Each model property notice sets its own dirty bit. executeBindings then calls
 * only the getters whose bit, or the whole-model bit 0x1, is set, and writes only to the views
 * those values feed. Clicks and long clicks go through four callback objects carrying source ids 1
 * to 4. These lead back to _internalCallbackOnClick and _internalCallbackOnLongClick, which pass
 * the current model to the adapter. The adapter is not observed and no view write depends on it.
 */
package com.nd.slp.favorites.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;

public class SlpFavoriteQualityEvaReportListItemBindingImpl extends SlpFavoriteQualityEvaReportListItemBinding implements com.nd.slp.favorites.generated.callback.OnClickListener.Listener, com.nd.slp.favorites.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views found by id alone, so only the tagged views are
        // collected.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener mCallback78;
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback77;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;

    public SlpFavoriteQualityEvaReportListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 5 tagged views indexed by tag number, in the order the
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SlpFavoriteQualityEvaReportListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used for the model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback78 = new com.nd.slp.favorites.generated.callback.OnLongClickListener(this, 4);
        mCallback76 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 2);
        mCallback77 = new com.nd.slp.favorites.generated.callback.OnLongClickListener(this, 3);
        mCallback75 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the constant bit, and every mask in executeBindings includes it. Setting
                // only this bit therefore re-reads every model property and attaches the
                // listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means some bit still waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts the model or the adapter. Any other id returns false.
        if (BR.model == variableId) {
            setModel((com.nd.slp.favorites.vm.FavQualityEvaReportItemViewModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.favorites.adapter.FavQualityEvaReportListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.slp.favorites.vm.FavQualityEvaReportItemViewModel Model) {
        // Observing the model in slot 0 routes its property notices to onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.nd.slp.favorites.adapter.FavQualityEvaReportListAdapter Adapter) {
        // The adapter is not registered, so changes inside it are never noticed.
        this.mAdapter = Adapter;
        synchronized(this) {
            // No mask tested in executeBindings contains 0x2, so the rebind this triggers writes
            // nothing. The new adapter takes effect at the next click, when the callbacks read
            // mAdapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot. Notices from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.favorites.vm.FavQualityEvaReportItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.slp.favorites.vm.FavQualityEvaReportItemViewModel Model, int fieldId) {
        // BR._all sets 0x1, which every group mask contains, so all model-derived views are
        // refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.editMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.top) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.valid) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value keeps its default when its group is skipped. Only the writes under the same
        // masks use these values, so a skipped default never reaches a view.
        boolean modelValid = false;
        android.graphics.drawable.Drawable modelTopBackground = null;
        boolean modelIsEditMode = false;
        boolean modelIsSelected = false;
        int modelEditModeVisibility = 0;
        int modelValidVisibility = 0;
        boolean modelIsTop = false;
        java.lang.String modelTitle = null;
        android.graphics.drawable.Drawable modelSelectedDrawable = null;
        com.nd.slp.favorites.vm.FavQualityEvaReportItemViewModel model = mModel;

        // 0xfd is every bit from 0 to 7 except the adapter's 0x2, so an adapter-only change skips
        // all reads.
        if ((dirtyFlags & 0xfdL) != 0) {


            // 0xc1 is the model, model.valid and the constant bit. The value is inverted, so the
            // FrameLayout is GONE for a valid model and VISIBLE otherwise. A null model gives
            // valid false and therefore VISIBLE.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (model != null) {
                        // read model.valid
                        modelValid = model.isValid();
                    }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if(modelValid) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read !model.valid
                    modelValid = !modelValid;
                // read !model.valid ? View.VISIBLE : View.GONE
                modelValidVisibility = ((modelValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x89 is the model, model.editMode and the constant bit. In edit mode the select
            // ImageView is VISIBLE, otherwise GONE, and a null model counts as not in edit mode.
            if ((dirtyFlags & 0x89L) != 0) {
                    if (model != null) {
                        // read model.editMode
                        modelIsEditMode = model.isEditMode();
                    }
                if ((dirtyFlags & 0x89L) != 0) {
                    if(modelIsEditMode) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read model.editMode ? View.VISIBLE : View.GONE
                    modelEditModeVisibility = ((modelIsEditMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x91 is the model, model.top and the constant bit. A top item gets
            // slp_favorite_item_top_selector as the inner layout background, and any other item
            // gets slp_favorite_item_selector. The drawable is loaded from resources on each pass.
            if ((dirtyFlags & 0x91L) != 0) {
                    if (model != null) {
                        // read model.top
                        modelIsTop = model.isTop();
                    }
                if ((dirtyFlags & 0x91L) != 0) {
                    if(modelIsTop) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read model.top ? @drawable/slp_favorite_item_top_selector : @drawable/slp_favorite_item_selector
                    modelTopBackground = ((modelIsTop) ? (getDrawableFromResource(mboundView2, R.drawable.slp_favorite_item_top_selector)) : (getDrawableFromResource(mboundView2, R.drawable.slp_favorite_item_selector)));
            }
            // 0xa1 is the model, model.title and the constant bit. A null model leaves the title
            // null.
            if ((dirtyFlags & 0xa1L) != 0) {
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
            }
            // 0x85 is the model, model.selected and the constant bit. The ImageView shows
            // slp_favorite_ic_btn_selected when selected and slp_favorite_ic_btn_select_normal
            // otherwise.
            if ((dirtyFlags & 0x85L) != 0) {
                    if (model != null) {
                        // read model.selected
                        modelIsSelected = model.isSelected();
                    }
                if ((dirtyFlags & 0x85L) != 0) {
                    if(modelIsSelected) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read model.selected ? @drawable/slp_favorite_ic_btn_selected : @drawable/slp_favorite_ic_btn_select_normal
                    modelSelectedDrawable = ((modelIsSelected) ? (getDrawableFromResource(mboundView1, R.drawable.slp_favorite_ic_btn_selected)) : (getDrawableFromResource(mboundView1, R.drawable.slp_favorite_ic_btn_select_normal)));
            }
        }
        // Each write is guarded by the same mask as its read, so a view is touched only when its
        // source bit was set.
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, modelSelectedDrawable);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // The same ImageView gets its drawable from the selected bit and its visibility from
            // the editMode bit, so each can change without the other.
            this.mboundView1.setVisibility(modelEditModeVisibility);
        }
        // Only invalidateAll sets 0x80, so the listeners are attached in the first bind after
        // construction and again only after a later invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView1.setOnClickListener(mCallback75);
            this.mboundView2.setOnClickListener(mCallback76);
            this.mboundView2.setOnLongClickListener(mCallback77);
            this.mboundView4.setOnLongClickListener(mCallback78);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // The same mboundView2 also gets the click and long-click listeners above. Its
            // background and its listeners come from different bits.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, modelTopBackground);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelTitle);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Applies the inverted valid value read earlier.
            this.mboundView4.setVisibility(modelValidVisibility);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, android.view.View view) {
        // Long clicks on sources 3 and 4 take the same path. The adapter's return value tells the
        // view whether the event was consumed, and with no adapter the method returns false, so
        // the event is not consumed.
        switch(sourceId) {
            case 3: {
                // The model and adapter are read at the time of the event, so the latest set
                // values are used. A null model is passed on unchanged.
                com.nd.slp.favorites.vm.FavQualityEvaReportItemViewModel model = mModel;
                com.nd.slp.favorites.adapter.FavQualityEvaReportListAdapter adapter = mAdapter;
                if (adapter != null) {
                    return adapter.onLongClickItem(view, model);
                }
                return false;
            }
            case 4: {
                com.nd.slp.favorites.vm.FavQualityEvaReportItemViewModel model = mModel;
                com.nd.slp.favorites.adapter.FavQualityEvaReportListAdapter adapter = mAdapter;
                if (adapter != null) {
                    return adapter.onLongClickItem(view, model);
                }
                return false;
            }
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Source 1, the ImageView, goes to onClickSelect and source 2, the inner layout, goes to
        // onClickItem. With no adapter the click does nothing.
        switch(sourceId) {
            case 1: {
                com.nd.slp.favorites.vm.FavQualityEvaReportItemViewModel model = mModel;
                com.nd.slp.favorites.adapter.FavQualityEvaReportListAdapter adapter = mAdapter;
                if (adapter != null) {
                    adapter.onClickSelect(view, model);
                }
                break;
            }
            case 2: {
                com.nd.slp.favorites.vm.FavQualityEvaReportItemViewModel model = mModel;
                com.nd.slp.favorites.adapter.FavQualityEvaReportListAdapter adapter = mAdapter;
                if (adapter != null) {
                    adapter.onClickItem(view, model);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): adapter
        flag 2 (0x4L): model.selected
        flag 3 (0x8L): model.editMode
        flag 4 (0x10L): model.top
        flag 5 (0x20L): model.title
        flag 6 (0x40L): model.valid
        flag 7 (0x80L): null
        flag 8 (0x100L): !model.valid ? View.VISIBLE : View.GONE
        flag 9 (0x200L): !model.valid ? View.VISIBLE : View.GONE
        flag 10 (0x400L): model.selected ? @drawable/slp_favorite_ic_btn_selected : @drawable/slp_favorite_ic_btn_select_normal
        flag 11 (0x800L): model.selected ? @drawable/slp_favorite_ic_btn_selected : @drawable/slp_favorite_ic_btn_select_normal
        flag 12 (0x1000L): model.top ? @drawable/slp_favorite_item_top_selector : @drawable/slp_favorite_item_selector
        flag 13 (0x2000L): model.top ? @drawable/slp_favorite_item_top_selector : @drawable/slp_favorite_item_selector
        flag 14 (0x4000L): model.editMode ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): model.editMode ? View.VISIBLE : View.GONE
    flag mapping end*/
}
