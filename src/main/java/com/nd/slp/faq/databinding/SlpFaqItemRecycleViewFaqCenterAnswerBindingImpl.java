/*
 * Fills one answer row of an answer list from an answer model and routes its taps to a view model.
 * Setting either variable, or a change the model reports, raises a bit in mDirtyFlags and asks for
 * a rebind. executeBindings then takes and clears those bits under the lock. It writes the texts
 * and visibilities when the model bit or the invalidate-all bit is set, and replaces the click
 * listeners when any bit is set. The model is registered as an observed field, so its own change
 * notices mark the row for rebinding; the view model is not registered.
 */
package com.nd.slp.faq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import com.nd.slp.faq.teacher.entity.FaqCenterAnswerInfo;
import com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel;

/**
 * Binds the slp_faq_item_recycle_view_faq_center_answer layout: resolves its views by id; the screen's code fills them.
 */
public class SlpFaqItemRecycleViewFaqCenterAnswerBindingImpl extends SlpFaqItemRecycleViewFaqCenterAnswerBinding {

    /**
     * There are no included layouts; sViewsWithIds gives the binding-array index of each view
     * found by id, indexes 1 to 13, while the constructor reads index 0 as the root and 14 to 17
     * as the bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_delete_reason, 1);
        sViewsWithIds.put(R.id.slp_faq_answer_audio_text, 2);
        sViewsWithIds.put(R.id.slp_faq_answer_audio_tips, 3);
        sViewsWithIds.put(R.id.slp_faq_audio_ll, 4);
        sViewsWithIds.put(R.id.slp_faq_audio_play_ll, 5);
        sViewsWithIds.put(R.id.slp_faq_audio_playing, 6);
        sViewsWithIds.put(R.id.slp_faq_delete_hint, 7);
        sViewsWithIds.put(R.id.slp_faq_delete_reason, 8);
        sViewsWithIds.put(R.id.slp_faq_tv_time, 9);
        sViewsWithIds.put(R.id.slp_iv_delete_icon, 10);
        sViewsWithIds.put(R.id.tv_comment, 11);
        sViewsWithIds.put(R.id.tv_opposition, 12);
        sViewsWithIds.put(R.id.tv_support_count, 13);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView17;

    public SlpFaqItemRecycleViewFaqCenterAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into an 18-slot array, one slot for each view the constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private SlpFaqItemRecycleViewFaqCenterAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, which setModel uses for the model.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        setRootTag(root);
        // Schedules a first bind: with no variables yet, it sets the five click listeners to null
        // and leaves the texts alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 means invalidate all; it is inside both the 0x5 and 0x7 masks, so the next
            // executeBindings runs both blocks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a set or change until the next executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than model or viewModel, so the caller can tell the
        // variable does not belong to this layout; a value of the wrong type for a known id throws
        // ClassCastException.
        if (BR.model == variableId) {
            setModel((FaqCenterAnswerInfo) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((FaqCenterDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable FaqCenterAnswerInfo model) {
        // Moves the observation in local slot 0 to the new model, so changes from the previous
        // model stop reaching onFieldChange.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FaqCenterDetailViewModel viewModel) {
        // The view model is not registered, so a change inside it does not rebind the row; only a
        // new setViewModel call does.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A vote changes the answer's counts, and the answer tells of it with notifyChange.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a set that arrives during the bind raises
            // new bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The answer's texts: what it says, when, its votes and comments, and why it was deleted.
        FaqCenterAnswerInfo model = mModel;
        // Mask 0x5 is the model bit or invalidate-all; with a null model nothing here runs, so the
        // views keep what they last showed.
        if ((dirtyFlags & 0x5L) != 0 && model != null) {
            mboundView14.setText(model.getContent());
            slpFaqTvTime.setText(model.getCreateDateStr());
            tvSupportCount.setText(String.valueOf(model.getSupport_count()));
            tvOpposition.setText(String.valueOf(model.getOppose_count()));
            tvComment.setText(String.valueOf(model.getComment_count()));
            slpFaqDeleteReason.setText(model.getDelete_reason());
            rlDeleteReason.setVisibility(model.haveDeleteReason() ? View.GONE : View.VISIBLE);
            // The writer of an answer may edit it; others may complain about it.
            mboundView15.setVisibility(model.isCurrentUserAnswer() ? View.VISIBLE : View.GONE);
            mboundView16.setVisibility(model.isComplainVisibility() ? View.VISIBLE : View.GONE);
            mboundView17.setVisibility(model.isCurrentUserAnswer() ? View.VISIBLE : View.GONE);
        }
        FaqCenterDetailViewModel viewModel = mViewModel;
        // Mask 0x7 covers any bit, so a new model alone also replaces the listeners. The lambdas
        // read mModel when tapped, so a tap acts on the model current at that moment, and a null
        // view model clears all five listeners.
        if ((dirtyFlags & 0x7L) != 0) {
            mboundView15.setOnClickListener(viewModel == null ? null : v -> viewModel.onEditAnswerClick(mModel));
            mboundView16.setOnClickListener(viewModel == null ? null : v -> viewModel.onComplaintClick(mModel));
            mboundView17.setOnClickListener(viewModel == null ? null : v -> viewModel.onDeleteAnswerClick(mModel));
            tvSupportCount.setOnClickListener(viewModel == null ? null : v -> viewModel.onSupportClick(mModel));
            tvOpposition.setOnClickListener(viewModel == null ? null : v -> viewModel.onOppositionClick(mModel));
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
}
