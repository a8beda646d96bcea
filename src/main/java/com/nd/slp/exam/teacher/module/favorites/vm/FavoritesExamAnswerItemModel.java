/*
 * Observable row model around one CollectionInfo. It formats its counts through Context string
 * resources, tracks selection and delete-mode flags, and reports each selection change to a single
 * OnSelectedChange listener.
 */
package com.nd.slp.exam.teacher.module.favorites.vm;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.slp.exam.teacher.entity.CollectionInfo;
import com.nd.slp.exam.teacher.module.favorites.listener.OnSelectedChange;
import com.nd.slp.teacher.exam.R;

public class FavoritesExamAnswerItemModel extends BaseObservable {

    private boolean selected;
    private boolean showDelete;
    /**
     * Holds at most one listener; each addOnSelectedChange call replaces the previous one.
     */
    private OnSelectedChange mChange;
    private CollectionInfo mExam;
    private Context mContext;

    public FavoritesExamAnswerItemModel(Context context, CollectionInfo exam) {
        mContext = context;
        mExam = exam;
    }

    public CollectionInfo getExam() {
        return mExam;
    }

    /**
     * Notifies bindings and the listener even when the value is unchanged.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyChange();
        if(mChange != null) {
            mChange.onSelected(this, this.selected);
        }
    }

    public void toggleSelect() {
        selected = !selected;
        notifyChange();
        if(mChange != null) {
            mChange.onSelected(this, selected);
        }
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    @Bindable
    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyChange();
    }

    /**
     * This and the other getters below read mExam directly, so the model must be built with a
     * non-null exam.
     */
    @Bindable
    public boolean isValid() {
        return mExam.is_valid();
    }

    public boolean isTop(){
        return mExam.isTop();
    }

    public String getExamName() {
        return mExam.getName();
    }


    /**
     * The total is typical faults plus standard answers, so 3 faults and 5 answers format as 8.
     */
    public String getCollectQuestionCount() {
        int count = mExam.getTypical_fault_count()+mExam.getStandard_answer_count();
        return String.format(mContext.getString(R.string.slp_te_favorites_exam_answer_item_collect_question_count), count);
    }


    public String getStandardAnswerCount () {
        return String.format(mContext.getString(R.string.slp_te_favorites_exam_answer_item_standard_answer_count),  mExam.getStandard_answer_count());
    }


    public String getTypicalFaultCount() {
        return String.format(mContext.getString(R.string.slp_te_favorites_exam_answer_item_typical_fault_count), mExam.getTypical_fault_count());
    }


    /**
     * Despite its name, this replaces any earlier listener rather than adding one.
     */
    public void addOnSelectedChange(OnSelectedChange change) {
        mChange = change;
    }
}
