/*
 * Binds one favourite FAQ list row to a FaqFavoriteItemModel, an adapter and an item handler, and
 * keeps eleven views in step with the model through bit flags in mDirtyFlags. Setters and change
 * notifications set bits under a lock and ask for a rebind. executeBindings later takes a snapshot
 * of the bits, clears them, reads only the model properties whose bits are set, and writes the
 * results into the matching views. The model and up to five of its attachments are observed, so
 * their notifications come back through onFieldChange as new bits. Clicks and long clicks arrive
 * through numbered callback objects and are routed by id to whichever adapter or handler is held
 * at that moment.
 */
package com.nd.slp.favorites.databinding;

import android.view.View;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;

/**
 * Implements both callback listener interfaces so that each view listener built in the constructor
 * can pass its event back here with its numeric id; _internalCallbackOnClick and
 * _internalCallbackOnLongClick then choose the action by that id.
 */
public class SlpTeacherFaqFavoriteListItemBindingImpl extends SlpTeacherFaqFavoriteListItemBinding implements com.nd.slp.favorites.generated.callback.OnClickListener.Listener, com.nd.slp.favorites.generated.callback.OnLongClickListener.Listener {

    /**
     * Both stay null, so mapBindings gets no included layouts and no extra view ids and finds
     * views only through their binding tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 is the selection icon and mboundView10 the long-clickable frame shown for
     * invalid items. mboundView2 is the row container that carries the top or normal background,
     * and mboundView3 and mboundView4 hold the title and content. mboundView5 to mboundView9 are
     * the thumbnails for attachments 0 to 4, in that order.
     */
    private final android.widget.ImageView mboundView1;
    private final android.widget.FrameLayout mboundView10;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.ImageView mboundView5;
    private final android.widget.ImageView mboundView6;
    private final android.widget.ImageView mboundView7;
    private final android.widget.ImageView mboundView8;
    private final android.widget.ImageView mboundView9;
    // listeners
    private final View.OnClickListener mCallback15;
    /**
     * Each listener carries the id it was built with, from mCallback15 = 1 through mCallback23 =
     * 9. The id, not the field name, selects the branch in the callback methods, so renumbering a
     * listener means changing the matching case as well.
     */
    private final View.OnLongClickListener mCallback23;
    private final View.OnClickListener mCallback19;
    private final View.OnLongClickListener mCallback16;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback22;
    private final View.OnClickListener mCallback18;

    /**
     * Finds the 11 views of the layout, indices 0 to 10, by their binding tags and passes them to
     * the private constructor in that index order.
     */
    public SlpTeacherFaqFavoriteListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SlpTeacherFaqFavoriteListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots used with updateRegistration: slot 0 holds the
        // model and slots 1 to 5 hold single attachments.
        super(bindingComponent, root, 6
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag drops the marker that mapBindings used to locate the view; the same
        // step repeats for every bound view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback15 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 1);
        mCallback23 = new com.nd.slp.favorites.generated.callback.OnLongClickListener(this, 9);
        mCallback19 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 5);
        mCallback16 = new com.nd.slp.favorites.generated.callback.OnLongClickListener(this, 2);
        mCallback17 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 3);
        mCallback21 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 7);
        mCallback20 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 6);
        mCallback22 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 8);
        mCallback18 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 4);
        // Schedules the first full bind, so the views reflect the model once executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with only 0x8000. Every mask that
                // executeBindings tests includes 0x8000, so a pass started this way reads every
                // model property. It is also the only kind of pass that attaches the click
                // listeners.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use. Any nonzero value means some change
        // has not yet reached the views.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a variable to its typed setter by BR id. An unknown id changes nothing and
        // returns false, which tells the caller this layout does not declare that variable. A
        // value of the wrong type for a known id fails in the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.slp.favorites.vm.FaqFavoriteItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.favorites.adapter.FaqTeacherFavoriteListAdapter) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.nd.slp.favorites.util.AnswerItemHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(com.nd.slp.favorites.vm.FaqFavoriteItemModel Model) {
        // Moves observation in slot 0 to the new model, so its later property notifications reach
        // onFieldChange case 0. Bit 0x1 is in every model mask, so the next pass re-reads all
        // model properties.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // notifyPropertyChanged lets observers of this binding see the new model. requestRebind
        // schedules executeBindings instead of updating the views at once.
        super.requestRebind();
    }
    public void setAdapter(com.nd.slp.favorites.adapter.FaqTeacherFavoriteListAdapter Adapter) {
        // Only bit 0x40 is set. No view update in executeBindings tests that bit, and the outer
        // mask leaves it out, so a new adapter changes no view. The click callbacks simply read
        // mAdapter when an event arrives.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setHandler(com.nd.slp.favorites.util.AnswerItemHandler Handler) {
        // Bit 0x80 behaves like the adapter bit: it updates no view, and mHandler is read only
        // when a thumbnail is tapped.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the observable slot back to what was registered there. Slot 0 is the model; slots 1
        // to 5 are the attachments at list positions 1, 4, 0, 3 and 2, in that order, as
        // registered by executeBindings. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.favorites.vm.FaqFavoriteItemModel) object, fieldId);
            case 1 :
                return onChangeModelAttachments1((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 2 :
                return onChangeModelAttachments4((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 3 :
                return onChangeModelAttachments0((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 4 :
                return onChangeModelAttachments3((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 5 :
                return onChangeModelAttachments2((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
        }
        // An unknown slot is ignored and no rebind follows.
        return false;
    }
    private boolean onChangeModel(com.nd.slp.favorites.vm.FaqFavoriteItemModel Model, int fieldId) {
        // A whole-object change (_all) sets 0x1, which every model mask includes, so all
        // properties are re-read. A named property sets only its own bit. For example, a title
        // change sets 0x800, and only the 0x8801 block re-reads the title and writes it to
        // mboundView3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.editMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.top) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.attachments) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.valid) {
            // 0x4000 feeds only the 0xc001 block, which shows or hides mboundView10.
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // Properties this row does not display return false and cause no rebind.
        return false;
    }
    private boolean onChangeModelAttachments1(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel Model, int fieldId) {
        // A slot 1 attachment is watched only for whole-object changes, and any named property
        // change on it returns false. Bit 0x2 falls only inside mask 0xa003, so just the second
        // thumbnail, mboundView6, is reloaded.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAttachments4(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel Model, int fieldId) {
        // Slot 2 holds attachments[4]; its bit 0x4 lies only in mask 0xa005, which reloads
        // mboundView9.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAttachments0(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel Model, int fieldId) {
        // Slot 3 holds attachments[0]; its bit 0x8 lies only in mask 0xa009, which reloads
        // mboundView5.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAttachments3(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel Model, int fieldId) {
        // Slot 4 holds attachments[3]; its bit 0x10 lies only in mask 0xa011, which reloads
        // mboundView8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAttachments2(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel Model, int fieldId) {
        // Slot 5 holds attachments[2]; its bit 0x20 lies only in mask 0xa021, which reloads
        // mboundView7.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the snapshot and zeroes the field in one locked step. A change that arrives while
        // this pass runs sets a fresh bit and is handled on the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at the value a null model would give: false, null or 0. With no model
        // the texts are set to null, the normal background and icon are used, and the visibility
        // rules below see false.
        boolean modelValid = false;
        com.nd.slp.favorites.vm.FaqFavoriteItemModel model = mModel;
        boolean modelEditMode = false;
        java.util.List<com.nd.sdp.slp.sdk.binding.vm.AttachmentModel> modelAttachments = null;
        boolean modelTop = false;
        android.graphics.drawable.Drawable topBackground = null;
        java.lang.String modelContent = null;
        boolean modelSelected = false;
        java.lang.String modelTitle = null;
        com.nd.slp.favorites.adapter.FaqTeacherFavoriteListAdapter adapter = mAdapter;
        com.nd.slp.favorites.util.AnswerItemHandler handler = mHandler;
        android.graphics.drawable.Drawable selectedDrawable = null;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel modelAttachments4AttachmentModel = null;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel modelAttachments0AttachmentModel = null;
        int modelAttachments1Visibility = 0;
        int modelAttachments4Visibility = 0;
        int modelAttachments0Visibility = 0;
        int modelAttachments3Visibility = 0;
        int modelAttachments2Visibility = 0;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel modelAttachments3AttachmentModel = null;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel modelAttachments1AttachmentModel = null;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel modelAttachments2AttachmentModel = null;
        int modelEditModeViewVISIBLEViewGONE = 0;
        int modelValidInvViewVISIBLEViewGONE = 0;

        // The mask covers every bit except adapter (0x40) and handler (0x80), so a pass started
        // only by those setters reads nothing from the model.
        if ((dirtyFlags & (0x3fL | 0xff00L)) != 0) {


            // Runs for a new model (0x1), a valid change (0x4000) or a full rebind (0x8000).
            if ((dirtyFlags & 0xc001L) != 0) {
                    if (model != null) {
                        // read model.valid
                        modelValid = model.isValid();
                    }
                    // The frame mboundView10 is VISIBLE when the model is not valid and GONE when
                    // it is valid. With no model, modelValid stays false, so the frame is shown.
                    if((dirtyFlags & 0xc001L) != 0) {
                        if(!modelValid) {
                                // The high bits set here and in the later blocks record which
                                // branch was taken, only on the local copy; mDirtyFlags is not
                                // touched.
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }


                    // read !model.valid ? View.VISIBLE : View.GONE
                    modelValidInvViewVISIBLEViewGONE = ((!modelValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Content is only read here; the apply step below writes it to mboundView4 under the
            // same 0x9001 mask.
            if ((dirtyFlags & 0x9001L) != 0) {



                    if (model != null) {
                        // read model.content
                        modelContent = model.getContent();
                    }
            }
            // Entered when the model, the attachments list, any watched attachment or the
            // full-rebind bit is dirty. The list is read once and shared by the five slot blocks
            // below.
            if ((dirtyFlags & 0xa03fL) != 0) {


                    if (model != null) {
                        // read model.attachments
                        modelAttachments = model.getAttachments();
                    }
                // Each slot block fetches one position with getFromList, which yields null for a
                // null list or a position past its end. It then re-points its observer slot, here
                // slot 1, at that element. For a list of two attachments, positions 0 and 1 are
                // found and shown, while positions 2, 3 and 4 come back null. Those thumbnails
                // become INVISIBLE, which keeps their space in the row.
                if((dirtyFlags & 0xa003L) != 0) {
                        if(modelAttachments != null) {
                                // read model.attachments[1]
                                modelAttachments1AttachmentModel = getFromList(modelAttachments, 1);
                        }
                        // Registration follows every re-read; without it, a whole-object change to
                        // the element now at this position would not reach onFieldChange.
                        updateRegistration(1, modelAttachments1AttachmentModel);
                        if(modelAttachments1AttachmentModel == null) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                        // read (model.attachments[1] != null) ? View.VISIBLE : View.INVISIBLE
                        modelAttachments1Visibility = ((modelAttachments1AttachmentModel == null) ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
                }
                // Position 4 uses slot 2 and mask 0xa005. Slot numbers follow the order of these
                // blocks, not the list positions.
                if((dirtyFlags & 0xa005L) != 0) {
                        if(modelAttachments != null) {
                            // read model.attachments[4]
                            modelAttachments4AttachmentModel = getFromList(modelAttachments, 4);
                        }
                        updateRegistration(2, modelAttachments4AttachmentModel);
                        if(modelAttachments4AttachmentModel == null) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                        // read (model.attachments[4] != null) ? View.VISIBLE : View.INVISIBLE
                        modelAttachments4Visibility = ((modelAttachments4AttachmentModel == null) ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
                }
                // Position 0 uses slot 3 and mask 0xa009 and feeds the first thumbnail,
                // mboundView5.
                if((dirtyFlags & 0xa009L) != 0) {
                        if(modelAttachments != null) {
                            // read model.attachments[0]
                            modelAttachments0AttachmentModel = getFromList(modelAttachments, 0);
                        }
                        updateRegistration(3, modelAttachments0AttachmentModel);
                        if(modelAttachments0AttachmentModel == null) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                        // read (model.attachments[0] != null) ? View.VISIBLE : View.INVISIBLE
                        modelAttachments0Visibility = ((modelAttachments0AttachmentModel == null) ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
                }
                // Position 3 uses slot 4 and mask 0xa011 and feeds mboundView8.
                if((dirtyFlags & 0xa011L) != 0) {
                        if(modelAttachments != null) {
                            // read model.attachments[3]
                            modelAttachments3AttachmentModel = getFromList(modelAttachments, 3);
                        }
                        updateRegistration(4, modelAttachments3AttachmentModel);
                        if(modelAttachments3AttachmentModel == null) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                        // read (model.attachments[3] != null) ? View.VISIBLE : View.INVISIBLE
                        modelAttachments3Visibility = ((modelAttachments3AttachmentModel == null) ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
                }
                // Position 2 uses slot 5 and mask 0xa021 and feeds mboundView7.
                if((dirtyFlags & 0xa021L) != 0) {
                        if(modelAttachments != null) {
                            // read model.attachments[2]
                            modelAttachments2AttachmentModel = getFromList(modelAttachments, 2);
                        }
                        updateRegistration(5, modelAttachments2AttachmentModel);
                        if(modelAttachments2AttachmentModel == null) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                        // read (model.attachments[2] != null) ? View.VISIBLE : View.INVISIBLE
                        modelAttachments2Visibility = ((modelAttachments2AttachmentModel == null) ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
                }
            }
            // A model marked top gives the row container mboundView2 the top selector drawable.
            // Any other case, including a null model, gets the normal selector.
            if ((dirtyFlags & 0x8401L) != 0) {



                    if (model != null) {
                        // read model.top
                        modelTop = model.isTop();
                    }
                if((dirtyFlags & 0x8401L) != 0) {
                        if(modelTop) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                }
                // read model.top ? top selector : normal selector
                topBackground = getDrawableFromResource(this.mboundView2, modelTop ? R.drawable.slp_favorite_item_top_selector : R.drawable.slp_favorite_item_selector);
            }
            // Title is re-read only when the title, model or full-rebind bit is set.
            if ((dirtyFlags & 0x8801L) != 0) {



                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
            }
            // Edit mode makes the selection icon mboundView1 VISIBLE; otherwise it is GONE, so it
            // takes no space and receives no taps.
            if ((dirtyFlags & 0x8201L) != 0) {



                    if (model != null) {
                        // read model.editMode
                        modelEditMode = model.isEditMode();
                    }
                if((dirtyFlags & 0x8201L) != 0) {
                        if(modelEditMode) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                }
                // read (model.editMode) ? View.VISIBLE : View.GONE
                modelEditModeViewVISIBLEViewGONE = ((modelEditMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The selected state picks between the selected icon and the normal select icon. This
            // block and the edit-mode block write to the same view, mboundView1, but to different
            // properties under different masks.
            if ((dirtyFlags & 0x8101L) != 0) {



                    if (model != null) {
                        // read model.selected
                        modelSelected = model.isSelected();
                    }
                if((dirtyFlags & 0x8101L) != 0) {
                        if(modelSelected) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                }
                // read model.selected ? selected icon : normal icon
                selectedDrawable = getDrawableFromResource(this.mboundView1, modelSelected ? R.drawable.slp_favorite_ic_btn_selected : R.drawable.slp_favorite_ic_btn_select_normal);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8101L) != 0) {
            // From here the computed values are applied, each under the same mask that computed
            // it. A view is written only when a value it depends on was recomputed in this pass,
            // so no view gets a default left by a skipped block.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, selectedDrawable);
        }
        if ((dirtyFlags & 0x8201L) != 0) {
            this.mboundView1.setVisibility(modelEditModeViewVISIBLEViewGONE);
        }
        // Listeners are attached only when 0x8000 is set by invalidateAll. They read mModel,
        // mAdapter and mHandler when an event fires, so replacing those later needs no
        // re-attachment. mboundView0 and the content text mboundView4 get no listener.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.mboundView1.setOnClickListener(mCallback15);
            this.mboundView10.setOnLongClickListener(mCallback23);
            this.mboundView2.setOnLongClickListener(mCallback16);
            this.mboundView3.setOnClickListener(mCallback17);
            this.mboundView5.setOnClickListener(mCallback18);
            this.mboundView6.setOnClickListener(mCallback19);
            this.mboundView7.setOnClickListener(mCallback20);
            this.mboundView8.setOnClickListener(mCallback21);
            this.mboundView9.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            this.mboundView10.setVisibility(modelValidInvViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8401L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView2, topBackground);
        }
        if ((dirtyFlags & 0x8801L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, modelTitle);
        }
        if ((dirtyFlags & 0x9001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, modelContent);
        }
        if ((dirtyFlags & 0xa009L) != 0) {
            this.mboundView5.setVisibility(modelAttachments0Visibility);
            // Each thumbnail gets its visibility first. loadImage is then called even when the
            // attachment is null and the view INVISIBLE, with the same placeholder and error
            // drawables used for every thumbnail.
            BindingAdapterUtil.loadImage(this.mboundView5, modelAttachments0AttachmentModel,
                    getDrawableFromResource(this.mboundView5, R.drawable.slp_favorite_thumbnail_place_holder),
                    getDrawableFromResource(this.mboundView5, R.drawable.slp_favorite_thumbnail_error));
        }
        if ((dirtyFlags & 0xa003L) != 0) {
            // Position 1 goes to mboundView6. The view order mboundView5 to mboundView9 matches
            // list positions 0 to 4 and the positions the click callbacks pass to the handler.
            this.mboundView6.setVisibility(modelAttachments1Visibility);
            BindingAdapterUtil.loadImage(this.mboundView6, modelAttachments1AttachmentModel,
                    getDrawableFromResource(this.mboundView6, R.drawable.slp_favorite_thumbnail_place_holder),
                    getDrawableFromResource(this.mboundView6, R.drawable.slp_favorite_thumbnail_error));
        }
        if ((dirtyFlags & 0xa021L) != 0) {
            this.mboundView7.setVisibility(modelAttachments2Visibility);
            BindingAdapterUtil.loadImage(this.mboundView7, modelAttachments2AttachmentModel,
                    getDrawableFromResource(this.mboundView7, R.drawable.slp_favorite_thumbnail_place_holder),
                    getDrawableFromResource(this.mboundView7, R.drawable.slp_favorite_thumbnail_error));
        }
        if ((dirtyFlags & 0xa011L) != 0) {
            this.mboundView8.setVisibility(modelAttachments3Visibility);
            BindingAdapterUtil.loadImage(this.mboundView8, modelAttachments3AttachmentModel,
                    getDrawableFromResource(this.mboundView8, R.drawable.slp_favorite_thumbnail_place_holder),
                    getDrawableFromResource(this.mboundView8, R.drawable.slp_favorite_thumbnail_error));
        }
        if ((dirtyFlags & 0xa005L) != 0) {
            this.mboundView9.setVisibility(modelAttachments4Visibility);
            BindingAdapterUtil.loadImage(this.mboundView9, modelAttachments4AttachmentModel,
                    getDrawableFromResource(this.mboundView9, R.drawable.slp_favorite_thumbnail_place_holder),
                    getDrawableFromResource(this.mboundView9, R.drawable.slp_favorite_thumbnail_error));
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Entered from the click listeners with the id set in the constructor. Id 1 toggles
        // selection through mboundView1, id 3 opens the item from its title mboundView3, and ids 4
        // to 8 open thumbnails 0 to 4 on mboundView5 to mboundView9. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.nd.slp.favorites.vm.FaqFavoriteItemModel model = mModel;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // model
                com.nd.slp.favorites.vm.FaqFavoriteItemModel modelCast = null;
                // adapter
                com.nd.slp.favorites.adapter.FaqTeacherFavoriteListAdapter adapter = mAdapter;



                // With no adapter the tap is dropped. The model is not checked, so onClickSelect
                // may receive null.
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    // callback: adapter.onClickSelect(callbackArg_0, model)
                    modelCast = model;
                    adapter.onClickSelect(callbackArg_0, modelCast);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // model
                com.nd.slp.favorites.vm.FaqFavoriteItemModel model = mModel;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // model.attachments
                java.util.List<com.nd.sdp.slp.sdk.binding.vm.AttachmentModel> modelAttachments = null;
                // handler
                com.nd.slp.favorites.util.AnswerItemHandler handler = mHandler;
                // model != null
                boolean modelJavaLangObjectNull = false;



                // Thumbnail taps need both a handler and a model; if either is null nothing
                // happens. The handler receives the whole attachments list, which may be null if
                // getAttachments returns null, plus the tapped position: here 3, for mboundView8.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {

                        modelAttachments = model.getAttachments();
                        // callback: handler.onClickThumbnail(callbackArg_0, model.attachments, 3)
                        handler.onClickThumbnail(callbackArg_0, modelAttachments, 3);
                    }
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // model
                com.nd.slp.favorites.vm.FaqFavoriteItemModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.nd.slp.favorites.util.AnswerItemHandler handler = mHandler;
                // model.attachments
                java.util.List<com.nd.sdp.slp.sdk.binding.vm.AttachmentModel> modelAttachments = null;



                // Id 6 is the thumbnail mboundView7 and passes position 2.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {

                        modelAttachments = model.getAttachments();
                        // callback: handler.onClickThumbnail(callbackArg_0, model.attachments, 2)
                        handler.onClickThumbnail(callbackArg_0, modelAttachments, 2);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                com.nd.slp.favorites.vm.FaqFavoriteItemModel model = mModel;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // model
                com.nd.slp.favorites.vm.FaqFavoriteItemModel modelCast = null;
                // adapter
                com.nd.slp.favorites.adapter.FaqTeacherFavoriteListAdapter adapter = mAdapter;



                // Id 3 is a tap on the title text. As with selection, only the adapter is
                // required, and a null model is passed through.
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    // callback: adapter.onClickItem(callbackArg_0, model)
                    modelCast = model;
                    adapter.onClickItem(callbackArg_0, modelCast);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.attachments
                java.util.List<com.nd.sdp.slp.sdk.binding.vm.AttachmentModel> modelAttachments = null;
                // model
                com.nd.slp.favorites.vm.FaqFavoriteItemModel model = mModel;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.nd.slp.favorites.util.AnswerItemHandler handler = mHandler;



                // Id 5 is the thumbnail mboundView6 and passes position 1.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {

                        modelAttachments = model.getAttachments();
                        // callback: handler.onClickThumbnail(callbackArg_0, model.attachments, 1)
                        handler.onClickThumbnail(callbackArg_0, modelAttachments, 1);
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model
                com.nd.slp.favorites.vm.FaqFavoriteItemModel model = mModel;
                // model.attachments
                java.util.List<com.nd.sdp.slp.sdk.binding.vm.AttachmentModel> modelAttachments = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // handler
                com.nd.slp.favorites.util.AnswerItemHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                // Id 4 is the first thumbnail, mboundView5, and passes position 0.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {

                        modelAttachments = model.getAttachments();
                        // callback: handler.onClickThumbnail(callbackArg_0, model.attachments, 0)
                        handler.onClickThumbnail(callbackArg_0, modelAttachments, 0);
                    }
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // model
                com.nd.slp.favorites.vm.FaqFavoriteItemModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // handler
                com.nd.slp.favorites.util.AnswerItemHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // model.attachments
                java.util.List<com.nd.sdp.slp.sdk.binding.vm.AttachmentModel> modelAttachments = null;



                // Id 8 is the last thumbnail, mboundView9, and passes position 4.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {

                        modelAttachments = model.getAttachments();
                        // callback: handler.onClickThumbnail(callbackArg_0, model.attachments, 4)
                        handler.onClickThumbnail(callbackArg_0, modelAttachments, 4);
                    }
                }
                break;
            }
        }
    }
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 9 (the frame mboundView10) and 2 (the row container mboundView2) both go to
        // adapter.onLongClickItem and return its answer, which tells the view whether the long
        // press was consumed.
        switch(sourceId) {
            case 9: {
                // localize variables for thread safety
                // model
                com.nd.slp.favorites.vm.FaqFavoriteItemModel model = mModel;
                // adapter
                com.nd.slp.favorites.adapter.FaqTeacherFavoriteListAdapter adapter = mAdapter;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // model
                com.nd.slp.favorites.vm.FaqFavoriteItemModel modelCast = null;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    // callback: adapter.onLongClickItem(callbackArg_0, model)
                    modelCast = model;
                    return adapter.onLongClickItem(callbackArg_0, modelCast);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.nd.slp.favorites.vm.FaqFavoriteItemModel model = mModel;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.nd.slp.favorites.adapter.FaqTeacherFavoriteListAdapter adapter = mAdapter;
                // model
                com.nd.slp.favorites.vm.FaqFavoriteItemModel modelCast = null;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    // callback: adapter.onLongClickItem(callbackArg_0, model)
                    modelCast = model;
                    return adapter.onLongClickItem(callbackArg_0, modelCast);
                }
                break;
            }
        }
        // Reached with no adapter or an unknown id. False reports the long press as not handled,
        // so the view's own long-press handling continues.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
