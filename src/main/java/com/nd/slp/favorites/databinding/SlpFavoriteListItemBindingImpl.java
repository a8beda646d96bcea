/*
 * Binds one favorite list row to a FaqFavoriteItemModel: the title and answer text, up to five
 * attachment thumbnails, the select icon image, a row background, the visibility of the select
 * icon and of a frame, and eleven click and long-click listeners. Setters and change callbacks
 * only OR bits into mDirtyFlags under the object lock and request a rebind. executeBindings later
 * takes and clears those bits, reads only the model values whose masks overlap them and updates
 * only the matching views. Bits 0 to 5 track the observed model and its five attachment elements,
 * bits 6 and 7 the adapter and handler, bits 8 to 14 single model properties, and bit 15 a full
 * refresh. The click callbacks read mModel, mAdapter and mHandler at the moment of the event, so
 * they are wired once and never rebuilt when those values change.
 */
package com.nd.slp.favorites.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.AttachmentModel;
import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.adapter.FaqFavoriteListAdapter;
import com.nd.slp.favorites.generated.callback.OnClickListener;
import com.nd.slp.favorites.generated.callback.OnLongClickListener;
import com.nd.slp.favorites.util.AnswerItemHandler;
import com.nd.slp.favorites.vm.FaqFavoriteItemModel;

import java.util.List;

/**
 * Implements both generated listener interfaces so that every clickable view in the row reports to
 * this object with a small integer source id, which _internalCallbackOnClick and
 * _internalCallbackOnLongClick switch on.
 */
public class SlpFavoriteListItemBindingImpl extends SlpFavoriteListItemBinding  implements OnClickListener.Listener, OnLongClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the one view that mapBindings finds by resource id instead of by binding tag, placing
     * it at slot 13 of the bindings array. sIncludes is null because the layout includes no other
     * binding layouts.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slp_fav_faq_tag_ll, 13);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Views taken from bindings slots 0, 1, 2, 4 to 9 and 12. Slots 5 to 9 show attachments 0 to 4
     * in that order. Slot 1 is the select icon, slot 2 the LinearLayout whose background follows
     * model.top, and slot 12 the frame that is hidden for valid models.
     */
    private final ImageView mboundView1;
    private final FrameLayout mboundView12;
    private final LinearLayout mboundView2;
    private final TextView mboundView4;
    private final ImageView mboundView5;
    private final ImageView mboundView6;
    private final ImageView mboundView7;
    private final ImageView mboundView8;
    private final ImageView mboundView9;
    // listeners
    private final View.OnClickListener mCallback39;
    /**
     * Each callback keeps the source id given to it in the constructor. That id, not the field
     * name, decides which switch branch handles the event.
     */
    private final View.OnClickListener mCallback47;
    private final View.OnClickListener mCallback43;
    private final View.OnClickListener mCallback42;
    private final View.OnClickListener mCallback48;
    private final View.OnClickListener mCallback44;
    private final View.OnLongClickListener mCallback49;
    private final View.OnClickListener mCallback45;
    private final View.OnLongClickListener mCallback40;
    private final View.OnClickListener mCallback46;
    private final View.OnClickListener mCallback41;

    /**
     * Finds the 14 views of the inflated row, placing tagged views by their tags and the tag
     * layout by its id, and passes the resulting array to the private constructor.
     */
    public SlpFavoriteListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SlpFavoriteListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots used with updateRegistration: the model at slot
        // 0 and the five attachment elements at slots 1 to 5, which match the cases in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[3]
            );
        // Each setTag(null) clears the tag that mapBindings used to locate the view, once the view
        // is held in a field.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Views held by the parent binding are cleared the same way. The slot 13 view is not
        // touched here because it was found by id, not by tag.
        this.slpFavAddTag.setTag(null);
        this.slpFavEditStudy.setTag(null);
        this.slpFavFaqTitle.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 1);
        // Ids 1 and 3 to 10 are clicks, and ids 2 and 11 are long clicks. Any change to an id must
        // be repeated in the matching switch case, or the view's events will fall through
        // unhandled.
        mCallback47 = new OnClickListener(this, 9);
        mCallback43 = new OnClickListener(this, 5);
        mCallback42 = new OnClickListener(this, 4);
        mCallback48 = new OnClickListener(this, 10);
        mCallback44 = new OnClickListener(this, 6);
        mCallback49 = new OnLongClickListener(this, 11);
        mCallback45 = new OnClickListener(this, 7);
        mCallback40 = new OnLongClickListener(this, 2);
        mCallback46 = new OnClickListener(this, 8);
        mCallback41 = new OnClickListener(this, 3);
        // Sets only the full-refresh bit, which every view mask in executeBindings contains. The
        // first pass therefore fills all views and wires all listeners, even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any pending bits are dropped. This loses nothing,
                // because 0x8000 alone matches every update block, and bits 6 and 7 drive no view.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set. The bits are cleared only at the start
        // of executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches a generic variable id to the typed setter. An unknown id changes nothing and
        // returns false. A value of the wrong type fails with a ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((FaqFavoriteItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((FaqFavoriteListAdapter) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((AnswerItemHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(FaqFavoriteItemModel Model) {
        // Moves observation from the previous model to this one at slot 0, so later property
        // changes of this model arrive in onChangeModel. A null model simply ends the observation.
        updateRegistration(0, Model);
        this.mModel = Model;
        // Bit 0x1 is part of every model-driven mask, so a new model refreshes the title, answer,
        // select icon, background, both visibilities and all five thumbnails in the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * The adapter is not observed, and its bit 0x40 lies outside the 0xff3f gate and every view
     * mask, so a new adapter updates no view. The click callbacks simply read the new value at
     * event time.
     */
    @Override
    public void setAdapter(FaqFavoriteListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    /**
     * As with the adapter, bit 0x80 triggers no view update. The handler is only read when a
     * thumbnail is clicked.
     */
    @Override
    public void setHandler(AnswerItemHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot numbers follow the updateRegistration calls in executeBindings. Slot 1 is
            // attachment 1, but slot 2 is attachment 4, slot 3 is attachment 0, slot 4 is
            // attachment 3 and slot 5 is attachment 2. A true return makes the base class schedule
            // a rebind. An unknown slot returns false.
            case 0 :
                return onChangeModel((FaqFavoriteItemModel) object, fieldId);
            case 1 :
                return onChangeModelAttachments1((AttachmentModel) object, fieldId);
            case 2 :
                return onChangeModelAttachments4((AttachmentModel) object, fieldId);
            case 3 :
                return onChangeModelAttachments0((AttachmentModel) object, fieldId);
            case 4 :
                return onChangeModelAttachments3((AttachmentModel) object, fieldId);
            case 5 :
                return onChangeModelAttachments2((AttachmentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(FaqFavoriteItemModel Model, int fieldId) {
        // BR._all signals that any or all properties may have changed. It sets the whole-model
        // bit, which is in every model mask, instead of setting each property bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each known property sets one bit, so only the views that depend on it are updated. For
        // example, a title change sets 0x800, and in executeBindings only the 0x8801 block and its
        // setText run. An unlisted property id returns false and causes no rebind.
        if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == BR.editMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == BR.top) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == BR.answer) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == BR.attachments) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == BR.valid) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * An attachment element reacts only to a whole-object change. Its bit reloads only its own
     * thumbnail: 0x2 here matches only the 0xa003 blocks, so only mboundView6 is updated. The
     * other four element handlers follow the same pattern with their own bits.
     */
    private boolean onChangeModelAttachments1(AttachmentModel ModelAttachments1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAttachments4(AttachmentModel ModelAttachments4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAttachments0(AttachmentModel ModelAttachments0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAttachments3(AttachmentModel ModelAttachments3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAttachments2(AttachmentModel ModelAttachments2, int fieldId) {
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
        long dirtyFlags = 0;
        // Copies and zeroes the pending bits under the lock. A change that arrives during this
        // pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelAnswer = null;
        // The model is read once into a local. Each getter below runs only when its block's mask
        // matches. A null model leaves strings null, booleans false and attachments null.
        FaqFavoriteItemModel model = mModel;
        AttachmentModel attachmentModels0 = null;
        AttachmentModel attachmentModels1 = null;
        AttachmentModel attachmentModels2 = null;
        AttachmentModel attachmentModels3 = null;
        AttachmentModel attachmentModels4 = null;
        Drawable viewBackgroundDrawable = null;
        Drawable viewBackgroundDrawab1 = null;
        String modelTitl = null;
        int integerModelIsEditModeGoneViewVisibil = 0;
        int integerModelIsValidGoneViewVisi = 0;
        int attachmentModels0Null = 0;
        int attachmentModels1Null = 0;
        int attachments2Null = 0;
        int attachments3Null = 0;
        int attachmentModels4Null = 0;
        List<AttachmentModel> modelAttachments = null;

        // 0xff3f covers bits 0 to 5 and 8 to 15. When only the adapter or handler bit is set,
        // every read is skipped, and no later mask matches either.
        if ((dirtyFlags & 0xff3fL) != 0) {
            // 0xc001 combines the full refresh, the whole model and model.valid. A valid model
            // hides the frame with GONE. An invalid or null model shows it.
            if ((dirtyFlags & 0xc001L) != 0) {
                // read model.valid
                boolean modelIsValid = false;
                if (model != null) {
                    modelIsValid = model.isValid();
                }
                if ((dirtyFlags & 0xc001L) != 0) {
                    if (modelIsValid) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // read model.valid ? View.GONE : View.VISIBLE
                integerModelIsValidGoneViewVisi = ((modelIsValid) ? (View.GONE) : (View.VISIBLE));
            }
            // The answer is read for a full refresh, a new model or an answer change. With a null
            // model the answer text becomes null.
            if ((dirtyFlags & 0x9001L) != 0 && model != null) {
                // read model.answer
                modelAnswer = model.getAnswer();
            }
            // The list is fetched when the list property, the model, a full refresh or any single
            // element bit is set, because each element block below needs the list.
            if ((dirtyFlags & 0xa03fL) != 0) {
                if (model != null) {
                    // read model.attachments
                    modelAttachments = model.getAttachments();
                }
                // Attachment 1 is re-read when the list, the model or its own element bit 0x2
                // changes. getFromList returns null for an index beyond the list, so a one-item
                // list leaves this thumbnail null and INVISIBLE. Unlike GONE, INVISIBLE keeps the
                // thumbnail's space in the row.
                if ((dirtyFlags & 0xa003L) != 0) {
                    if (modelAttachments != null) {
                        // read model.attachments.get(1)
                        attachmentModels1 = getFromList(modelAttachments, 1);
                    }
                    // Observes the current element in slot 1, so its changes reach
                    // onChangeModelAttachments1. Passing null drops the earlier observation, so a
                    // removed element no longer triggers rebinds.
                    updateRegistration(1, attachmentModels1);
                    boolean attachmentModels1IsNull = attachmentModels1 == null;
                    if ((dirtyFlags & 0xa003L) != 0) {
                        if (attachmentModels1IsNull) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    // read model.attachments.get(1) == null ? View.INVISIBLE : View.VISIBLE
                    attachmentModels1Null = ((attachmentModels1IsNull) ? (View.INVISIBLE) : (View.VISIBLE));
                }
                // Attachment 4 follows the same pattern in slot 2 with bit 0x4. It is visible only
                // when the list holds at least five items.
                if ((dirtyFlags & 0xa005L) != 0) {
                    if (modelAttachments != null) {
                        // read model.attachments.get(4)
                        attachmentModels4 = getFromList(modelAttachments, 4);
                    }
                    updateRegistration(2, attachmentModels4);
                    boolean attachmentModels4IsNull = attachmentModels4 == null;
                    if ((dirtyFlags & 0xa005L) != 0) {
                        if (attachmentModels4IsNull) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    // read model.attachments.get(4) == null ? View.INVISIBLE : View.VISIBLE
                    attachmentModels4Null = ((attachmentModels4IsNull) ? (View.INVISIBLE) : (View.VISIBLE));
                }
                // Attachment 0 uses slot 3 and bit 0x8. A null or empty list hides all five
                // thumbnails. For example, three items show thumbnails 0 to 2 and leave 3 and 4
                // INVISIBLE.
                if ((dirtyFlags & 0xa009L) != 0) {
                    if (modelAttachments != null) {
                        // read model.attachments.get(0)
                        attachmentModels0 = getFromList(modelAttachments, 0);
                    }
                    updateRegistration(3, attachmentModels0);
                    boolean attachmentModels0IsNull = attachmentModels0 == null;
                    if ((dirtyFlags & 0xa009L) != 0) {
                        if (attachmentModels0IsNull) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                    // read model.attachments.get(0) == null ? View.INVISIBLE : View.VISIBLE
                    attachmentModels0Null = ((attachmentModels0IsNull) ? (View.INVISIBLE) : (View.VISIBLE));
                }
                // Attachment 3 uses slot 4 and bit 0x10. It is shown only when the list has at
                // least four items.
                if ((dirtyFlags & 0xa011L) != 0) {
                    if (modelAttachments != null) {
                        // read model.attachments.get(3)
                        attachmentModels3 = getFromList(modelAttachments, 3);
                    }
                    updateRegistration(4, attachmentModels3);
                    boolean attachmentModels3IsNull = attachmentModels3 == null;
                    if ((dirtyFlags & 0xa011L) != 0) {
                        if (attachmentModels3IsNull) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                    // read model.attachments.get(3) == null ? View.INVISIBLE : View.VISIBLE
                    attachments3Null = ((attachmentModels3IsNull) ? (View.INVISIBLE) : (View.VISIBLE));
                }
                // Attachment 2 uses slot 5 and bit 0x20. It is shown only when the list has at
                // least three items.
                if ((dirtyFlags & 0xa021L) != 0) {
                    if (modelAttachments != null) {
                        // read model.attachments.get(2)
                        attachmentModels2 = getFromList(modelAttachments, 2);
                    }
                    updateRegistration(5, attachmentModels2);
                    boolean attachmentModels2IsNull = attachmentModels2 == null;
                    if ((dirtyFlags & 0xa021L) != 0) {
                        if (attachmentModels2IsNull) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    // read model.attachments.get(2) == null ? View.INVISIBLE : View.VISIBLE
                    attachments2Null = ((attachmentModels2IsNull) ? (View.INVISIBLE) : (View.VISIBLE));
                }
            }
            // model.top chooses the background of mboundView2: the top selector when true, and the
            // plain selector when false or when the model is null. Both drawables are resolved
            // through that view's resources.
            if ((dirtyFlags & 0x8401L) != 0) {
                // read model.top
                boolean modelIsTop = false;
                if (model != null) {
                    modelIsTop = model.isTop();
                }
                if ((dirtyFlags & 0x8401L) != 0) {
                    if (modelIsTop) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read model.top ? @drawable/slp_favorite_item_top_selector : @drawable/slp_favorite_item_selector
                viewBackgroundDrawable = getDrawableFromResource(mboundView2,
                        modelIsTop ? R.drawable.slp_favorite_item_top_selector : R.drawable.slp_favorite_item_selector);
            }
            // The title is read only for a full refresh, a new model or a title change. A null
            // model gives null text.
            if ((dirtyFlags & 0x8801L) != 0 && model != null) {
                // read model.title
                modelTitl = model.getTitle();
            }
            // Edit mode makes the select icon VISIBLE. Otherwise the icon is GONE, so it and its
            // click target take no space outside edit mode.
            if ((dirtyFlags & 0x8201L) != 0) {
                // read model.editMode
                boolean modelIsEditMode = false;
                if (model != null) {
                    modelIsEditMode = model.isEditMode();
                }
                if ((dirtyFlags & 0x8201L) != 0) {
                    if (modelIsEditMode) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                // read model.editMode ? View.VISIBLE : View.GONE
                integerModelIsEditModeGoneViewVisibil = ((modelIsEditMode) ? (View.VISIBLE) : (View.GONE));
            }
            // model.selected picks the checked icon or the normal icon for mboundView1. An
            // unselected item or a null model gets the normal icon.
            if ((dirtyFlags & 0x8101L) != 0) {
                // read model.selected
                boolean modelIsSelected = false;
                if (model != null) {
                    modelIsSelected = model.isSelected();
                }
                if ((dirtyFlags & 0x8101L) != 0) {
                    if (modelIsSelected) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // read model.selected ? @drawable/slp_favorite_ic_btn_selected : @drawable/slp_favorite_ic_btn_select_normal
                viewBackgroundDrawab1 = (modelIsSelected) ?
                    getDrawableFromResource(mboundView1, R.drawable.slp_favorite_ic_btn_selected)
                    : getDrawableFromResource(mboundView1, R.drawable.slp_favorite_ic_btn_select_normal);
            }
        }
        // Each value is applied under the same mask that computed it. Views outside the current
        // pass keep their state, and a value left at its default is never written by mistake.
        if ((dirtyFlags & 0x8101L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, viewBackgroundDrawab1);
        }
        // Listeners are set only on a full refresh. Because each callback fetches the model,
        // adapter and handler when the event fires, later model or adapter changes need no
        // rewiring.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.mboundView1.setOnClickListener(mCallback39);
            this.mboundView12.setOnLongClickListener(mCallback49);
            this.mboundView2.setOnLongClickListener(mCallback40);
            this.mboundView5.setOnClickListener(mCallback42);
            this.mboundView6.setOnClickListener(mCallback43);
            this.mboundView7.setOnClickListener(mCallback44);
            this.mboundView8.setOnClickListener(mCallback45);
            this.mboundView9.setOnClickListener(mCallback46);
            this.slpFavAddTag.setOnClickListener(mCallback47);
            this.slpFavEditStudy.setOnClickListener(mCallback48);
            this.slpFavFaqTitle.setOnClickListener(mCallback41);
        }
        // The select icon's visibility and image come from separate bits, editMode and selected,
        // so toggling one does not reapply the other.
        if ((dirtyFlags & 0x8201L) != 0) {
            this.mboundView1.setVisibility(integerModelIsEditModeGoneViewVisibil);
        }
        // A full refresh or a new model reapplies the frame visibility along with a valid change.
        if ((dirtyFlags & 0xc001L) != 0) {
            this.mboundView12.setVisibility(integerModelIsValidGoneViewVisi);
        }
        if ((dirtyFlags & 0x8401L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView2, viewBackgroundDrawable);
        }
        // The answer text goes to mboundView4 whenever the 0x9001 block above ran.
        if ((dirtyFlags & 0x9001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, modelAnswer);
        }
        // Each thumbnail gets its visibility first, then an image load with the shared placeholder
        // and error drawables. The load call still runs when the element is null and the view has
        // just been made INVISIBLE.
        if ((0xa009L & dirtyFlags) != 0) {
            this.mboundView5.setVisibility(attachmentModels0Null);
            BindingAdapterUtil.loadImage(this.mboundView5, attachmentModels0, getDrawableFromResource(mboundView5, R.drawable.slp_favorite_thumbnail_place_holder), getDrawableFromResource(mboundView5, R.drawable.slp_favorite_thumbnail_error));
        }
        if ((dirtyFlags & 0xa003L) != 0) {
            this.mboundView6.setVisibility(attachmentModels1Null);
            BindingAdapterUtil.loadImage(this.mboundView6, attachmentModels1, getDrawableFromResource(mboundView6, R.drawable.slp_favorite_thumbnail_place_holder), getDrawableFromResource(mboundView6, R.drawable.slp_favorite_thumbnail_error));
        }
        if ((0xa021L & dirtyFlags) != 0) {
            this.mboundView7.setVisibility(attachments2Null);
            BindingAdapterUtil.loadImage(this.mboundView7, attachmentModels2, getDrawableFromResource(mboundView7, R.drawable.slp_favorite_thumbnail_place_holder), getDrawableFromResource(mboundView7, R.drawable.slp_favorite_thumbnail_error));
        }
        if ((0xa011L & dirtyFlags) != 0) {
            this.mboundView8.setVisibility(attachments3Null);
            BindingAdapterUtil.loadImage(this.mboundView8, attachmentModels3, getDrawableFromResource(mboundView8, R.drawable.slp_favorite_thumbnail_place_holder), getDrawableFromResource(mboundView8, R.drawable.slp_favorite_thumbnail_error));
        }
        if ((0xa005L & dirtyFlags) != 0) {
            this.mboundView9.setVisibility(attachmentModels4Null);
            BindingAdapterUtil.loadImage(this.mboundView9, attachmentModels4, getDrawableFromResource(mboundView9, R.drawable.slp_favorite_thumbnail_place_holder), getDrawableFromResource(mboundView9, R.drawable.slp_favorite_thumbnail_error));
        }
        // The title view set here also carries the id 3 click callback, which opens the item
        // through the adapter.
        if ((dirtyFlags & 0x8801L) != 0) {
            TextViewBindingAdapter.setText(this.slpFavFaqTitle, modelTitl);
        }
    }

    /**
     * Reads the three variables at event time, so a click always acts on the row's current model,
     * adapter and handler.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // model
        FaqFavoriteItemModel model = mModel;
        // adapter
        FaqFavoriteListAdapter adapter = mAdapter;
        // handler
        AnswerItemHandler handler = mHandler;

        // Adapter actions (ids 1, 3, 9, 10) need only a non-null adapter and may pass a null
        // model. Thumbnail actions (ids 4 to 8) also need the model, because they read its
        // attachment list. The thumbnail index passed is the id minus four: id 7, wired to
        // mboundView8, passes index 3.
        switch(sourceId) {
            // Id 10 comes from the edit-study view.
            case 10: {
                // adapter != null
                if (adapter != null) {
                    adapter.onClickEditStudyItem(view, model);
                }
                break;
            }
            case 7: {
                // handler != null && model != null
                if (handler != null && model != null) {
                    handler.onClickThumbnail(view, model.getAttachments(), 3);
                }
                break;
            }
            case 8: {
                // handler != null && model != null
                if (handler != null && model != null) {
                    handler.onClickThumbnail(view, model.getAttachments(), 4);
                }
                break;
            }
            // Id 3 comes from the title view and passes the whole item to the adapter.
            case 3: {
                // adapter != null
                if (adapter != null) {
                    adapter.onClickItem(view, model);
                }
                break;
            }
            case 4: {
                // handler != null && model != null
                if (handler != null && model != null) {
                    handler.onClickThumbnail(view, model.getAttachments(), 0);
                }
                break;
            }
            case 5: {
                // handler != null && model != null
                if (handler != null && model != null) {
                    handler.onClickThumbnail(view, model.getAttachments(), 1);
                }
                break;
            }
            case 6: {
                // handler != null && model != null
                if (handler != null && model != null) {
                    handler.onClickThumbnail(view, model.getAttachments(), 2);
                }
                break;
            }
            // Id 9 comes from the add-tag view.
            case 9: {
                // adapter != null
                if (adapter != null) {
                    adapter.onClickAddTagItem(view, model);
                }
                break;
            }
            // Id 1 comes from the select icon, which is clickable only while edit mode keeps it
            // visible.
            case 1: {
                // adapter != null
                if (adapter != null) {
                    adapter.onClickSelect(view, model);
                }
                break;
            }
        }
    }
    /**
     * Long clicks from the row LinearLayout (id 2) and the frame (id 11) both go to
     * adapter.onLongClickItem, and its result is returned unchanged. A missing adapter yields
     * false, which tells Android the long click was not consumed.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View view) {
        // model
        FaqFavoriteItemModel model = mModel;
        // adapter
        FaqFavoriteListAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter != null ? adapter.onLongClickItem(view, model):false
        boolean adapterJavaLangObjectNullOnLongClickModel3 = false;
        // adapter != null
        boolean adapterJavaLangObjectNullObjec = false;
        // adapter != null ? adapter.onLongClickItem(view, model):false
        boolean adapterJavaLangObjectNullOnLongClickModel = false;

        switch(sourceId) {
            case 11: {
                // adapter != null
                adapterJavaLangObjectNullObjec = (adapter) != (null);
                // adapter != null ? adapter.onLongClickItem(view, model):false
                adapterJavaLangObjectNullOnLongClickModel3 = ((adapterJavaLangObjectNullObjec) ? (adapter.onLongClickItem(view, model)) : (false));
                return adapterJavaLangObjectNullOnLongClickModel3;
            }
            case 2: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                // adapter != null ? adapter.onLongClickItem(view, model):false
                adapterJavaLangObjectNullOnLongClickModel = ((adapterJavaLangObjectNull) ? (adapter.onLongClickItem(view, model)) : (false));
                return adapterJavaLangObjectNullOnLongClickModel;
            }
        }
        // Any other source id is reported as not consumed.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.attachments.get(1)
        flag 2 (0x4L): model.attachments.get(4)
        flag 3 (0x8L): model.attachments.get(0)
        flag 4 (0x10L): model.attachments.get(3)
        flag 5 (0x20L): model.attachments.get(2)
        flag 6 (0x40L): adapter
        flag 7 (0x80L): handler
        flag 8 (0x100L): model.selected
        flag 9 (0x200L): model.editMode
        flag 10 (0x400L): model.top
        flag 11 (0x800L): model.title
        flag 12 (0x1000L): model.answer
        flag 13 (0x2000L): model.attachments
        flag 14 (0x4000L): model.valid
        flag 15 (0x8000L): null
        flag 16 (0x10000L): model.top ? @drawable/slp_favorite_item_top_selector : @drawable/slp_favorite_item_selector
        flag 17 (0x20000L): model.top ? @drawable/slp_favorite_item_top_selector : @drawable/slp_favorite_item_selector
        flag 18 (0x40000L): model.attachments.get(1) == null ? View.INVISIBLE : View.VISIBLE
        flag 19 (0x80000L): model.attachments.get(1) == null ? View.INVISIBLE : View.VISIBLE
        flag 20 (0x100000L): model.attachments.get(4) == null ? View.INVISIBLE : View.VISIBLE
        flag 21 (0x200000L): model.attachments.get(4) == null ? View.INVISIBLE : View.VISIBLE
        flag 22 (0x400000L): model.valid ? View.GONE : View.VISIBLE
        flag 23 (0x800000L): model.valid ? View.GONE : View.VISIBLE
        flag 24 (0x1000000L): model.selected ? @drawable/slp_favorite_ic_btn_selected : @drawable/slp_favorite_ic_btn_select_normal
        flag 25 (0x2000000L): model.selected ? @drawable/slp_favorite_ic_btn_selected : @drawable/slp_favorite_ic_btn_select_normal
        flag 26 (0x4000000L): model.attachments.get(2) == null ? View.INVISIBLE : View.VISIBLE
        flag 27 (0x8000000L): model.attachments.get(2) == null ? View.INVISIBLE : View.VISIBLE
        flag 28 (0x10000000L): model.attachments.get(0) == null ? View.INVISIBLE : View.VISIBLE
        flag 29 (0x20000000L): model.attachments.get(0) == null ? View.INVISIBLE : View.VISIBLE
        flag 30 (0x40000000L): model.attachments.get(3) == null ? View.INVISIBLE : View.VISIBLE
        flag 31 (0x80000000L): model.attachments.get(3) == null ? View.INVISIBLE : View.VISIBLE
        flag 32 (0x100000000L): model.editMode ? View.VISIBLE : View.GONE
        flag 33 (0x200000000L): model.editMode ? View.VISIBLE : View.GONE
    flag mapping end*/
}
