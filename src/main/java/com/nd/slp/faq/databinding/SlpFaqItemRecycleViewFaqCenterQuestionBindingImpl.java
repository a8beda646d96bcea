/*
 * Fills one question row in a teacher's question list from a question model and sends a tap on the
 * row to the list adapter. Setting the model or the adapter raises a dirty bit and asks for a
 * rebind, and executeBindings takes those bits under the lock. It writes the asker, texts, marks,
 * knowledge points and thumbnail slots when the model bit or the invalidate-all bit is set, and
 * replaces the row's click listener when any bit is set. Neither variable is observed, so a change
 * inside the model shows only after setModel or invalidateAll is called again.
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
import android.widget.TextView;

import com.nd.slp.faq.teacher.BindingAdapterUtil;
import com.nd.slp.faq.teacher.entity.FaqCenterQuestionInfo;

/**
 * Binds the slp_faq_item_recycle_view_faq_center_question layout: the asker, the question and its
 * knowledge points; the adapter loads the thumbnails. A tap opens the question.
 */
public class SlpFaqItemRecycleViewFaqCenterQuestionBindingImpl extends SlpFaqItemRecycleViewFaqCenterQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the flow layout and the five thumbnails are found by id, at indexes 1 to 6; the
        // constructor reads index 0 as the root and 7 to 17 as the views held in the fields below.
        sViewsWithIds.put(R.id.slp_faq_flow_layout, 1);
        sViewsWithIds.put(R.id.slp_faq_tea_question_img1, 2);
        sViewsWithIds.put(R.id.slp_faq_tea_question_img2, 3);
        sViewsWithIds.put(R.id.slp_faq_tea_question_img3, 4);
        sViewsWithIds.put(R.id.slp_faq_tea_question_img4, 5);
        sViewsWithIds.put(R.id.slp_faq_tea_question_img5, 6);
    }

    /**
     * Root of the row, which carries the click listener that opens the question.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // The asker's picture, name, grade and the date; the status; the top and quality marks; the
    // title and content; the subject and the number of answerers.
    private final ImageView mAvatarImage;
    private final TextView mUserNameText;
    private final TextView mGradeText;
    private final TextView mCreateDateText;
    private final TextView mStatusText;
    private final TextView mTopText;
    private final TextView mQualityText;
    private final TextView mTitleText;
    private final TextView mContentText;
    private final TextView mCourseText;
    private final TextView mAnswererCountText;

    public SlpFaqItemRecycleViewFaqCenterQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private SlpFaqItemRecycleViewFaqCenterQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no variable is registered for change notices, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.nd.sdp.slp.sdk.view.FlowLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mAvatarImage = (ImageView) bindings[7];
        this.mUserNameText = (TextView) bindings[8];
        this.mGradeText = (TextView) bindings[9];
        this.mCreateDateText = (TextView) bindings[10];
        this.mStatusText = (TextView) bindings[11];
        this.mTopText = (TextView) bindings[12];
        this.mQualityText = (TextView) bindings[13];
        this.mTitleText = (TextView) bindings[14];
        this.mContentText = (TextView) bindings[15];
        this.mCourseText = (TextView) bindings[16];
        this.mAnswererCountText = (TextView) bindings[17];
        // Clears the tags of slots 7 to 17 now that those views are held in fields; this range
        // must stay in step with the 18 slots passed to mapBindings.
        for (int i = 7; i < 18; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Queues the first bind; with no model yet, only the row listener is set, to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is invalidate-all, inside both the 0x5 and 0x7 masks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a known id with a value of another type throws
        // ClassCastException.
        if (BR.model == variableId) {
            setModel((com.nd.slp.faq.teacher.entity.FaqCenterQuestionInfo) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.faq.teacher.adapter.TeacherFaqListAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.slp.faq.teacher.entity.FaqCenterQuestionInfo model) {
        // Only stores the model and marks bit 0x1; the model is not registered, so later changes
        // inside it are not seen here.
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable com.nd.slp.faq.teacher.adapter.TeacherFaqListAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FaqCenterQuestionInfo model = mModel;
        // Runs on the model bit or the invalidate-all bit, and only with a non-null model; a null
        // model leaves every view as it was.
        if ((dirtyFlags & 0x5L) != 0 && model != null) {
            BindingAdapterUtil.attachImageUrl(mAvatarImage, model.getAsk_user_id());
            // As on the detail, a question that hides its asker shows no name, school or grade.
            boolean showAsker = model.isShowStatus();
            mUserNameText.setText(showAsker ? model.getAsk_user_name()
                    : mUserNameText.getResources().getString(R.string.slp_faq_faq_hide_name));
            mGradeText.setVisibility(showAsker ? View.VISIBLE : View.GONE);
            BindingAdapterUtil.displayGradeName(mGradeText, model.getGrade());
            mCreateDateText.setText(model.getCreateDateStr());
            mStatusText.setText(model.getStatusText(mStatusText.getContext()));
            mTopText.setVisibility(model.isTopNew() ? View.VISIBLE : View.GONE);
            mQualityText.setVisibility(model.isHighQualityNew() ? View.VISIBLE : View.GONE);
            mTitleText.setText(model.getTitle());
            mContentText.setText(model.getContent());
            BindingAdapterUtil.displayCourseName(mCourseText, model.getCourse());
            // The answerer count fills the format argument of the suffix string resource.
            mAnswererCountText.setText(mAnswererCountText.getResources()
                    .getString(R.string.slp_faq_center_answerer_suffix, model.getAnswerer_count()));
            BindingAdapterUtil.setKnowledgeName(slpFaqFlowLayout, model.getTags(), model.getEdu_period(), model.getGrade());
            // Only the slots that hold an attachment show; the adapter loads them.
            int attachments = model.getAttachments() == null ? 0 : model.getAttachments().size();
            ImageView[] thumbnails = {slpFaqTeaQuestionImg1, slpFaqTeaQuestionImg2, slpFaqTeaQuestionImg3,
                    slpFaqTeaQuestionImg4, slpFaqTeaQuestionImg5};
            // For example, two attachments show slots 1 and 2 and hide slots 3 to 5; a null list
            // hides all five, and more than five attachments show all five slots.
            for (int i = 0; i < thumbnails.length; i++) {
                thumbnails[i].setVisibility(i < attachments ? View.VISIBLE : View.GONE);
            }
        }
        com.nd.slp.faq.teacher.adapter.TeacherFaqListAdapter adapter = mAdapter;
        if ((dirtyFlags & 0x7L) != 0) {
            // The listener is re-created on any bit, so a new model gets a listener with its own
            // id. The lambda keeps the local model, not the field, so a tap opens the question
            // bound at that pass, and without an adapter or a model the row has no listener.
            mboundView0.setOnClickListener(adapter == null || model == null ? null
                    : v -> adapter.toQuestionDetail(model.getQuestion_id()));
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows this to 0x4.
     */
    private long mDirtyFlags = -1L;
}
