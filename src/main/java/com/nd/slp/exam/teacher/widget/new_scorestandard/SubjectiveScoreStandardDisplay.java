/*
 * Draws the marking rubric for a subjective question or sub-question and reports score changes.
 * displayScoreStandard builds a ScoreStandardView through getCommonScoreStandarVeiw, which
 * converts the item and its remark record into the bean types the view renders. Each built view is
 * added to the shared view list. When a choice changes in any view, the listener sums the scores
 * of every view in that list, adds the question's objective score and passes the total on.
 */
package com.nd.slp.exam.teacher.widget.new_scorestandard;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.slp.exam.teacher.entity.mark.MarkRemarkItemInfo;
import com.nd.slp.exam.teacher.entity.mark.MarkRemarkSubItemInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionItemInfo;
import com.nd.slp.exam.teacher.entity.question.ScoreStandardInfo;
import com.nd.slp.exam.teacher.entity.question.ScoreStandardItemInfo;
import com.nd.slp.exam.teacher.entity.question.SubImageAnswerInfo;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.widget.new_question.QuestionAndMarkInfo;
import com.nd.slp.exam.teacher.widget.new_question.QuestionContainView;
import com.nd.slp.exam.teacher.widget.new_question.QuestionUtils;
import com.nd.slp.exam.teacher.widget.score.OnItemChangeListener;
import com.nd.slp.exam.teacher.widget.score.ScoreStandardView;
import com.nd.slp.exam.teacher.widget.score.bean.MarkRemarkItem;
import com.nd.slp.exam.teacher.widget.score.bean.MarkRemarkSubItem;
import com.nd.slp.exam.teacher.widget.score.bean.QuestionItem;
import com.nd.slp.exam.teacher.widget.score.bean.ScoreStandard;
import com.nd.slp.exam.teacher.widget.score.bean.ScoreStandardItem;
import com.nd.slp.teacher.exam.R;

import java.util.ArrayList;
import java.util.List;

public class SubjectiveScoreStandardDisplay extends BaseScoreStandardDisplay {
    public SubjectiveScoreStandardDisplay(QuestionAndMarkInfo question) {
        super(question);
    }

    @Override
    protected void beforeDisplay(QuestionContainView container) {
    }

    @Override
    protected void displayScoreStandard(QuestionContainView container) {
        boolean belongComplex = mQuestion.isBelongComplex();
        List<QuestionItemInfo> itemList = mQuestion.getQuestionItemList();

        if (EmptyUtil.isEmpty(itemList)) {
            return;
        }

        final Context context = container.getContext();
        QuestionItemInfo item = itemList.get(mSubQuestionIndex);
        if (item == null) {
            return;
        }

        // When every sub-question of a composite is listed, the heading shows the body and a
        // one-based label, so index 1 reads "(2)" followed by the type name.
        if (!isSingleDisplayRule() && belongComplex) {
            View stem = QuestionUtils.getCommonView(context, item.getBody(), null,
                    "(" + (mSubQuestionIndex + 1) + ")" + QuestionUtils.getQuestionTypeName(context, item.getQuestion_type()));
            container.addView(stem);
        }

        // type 25 with custom type 101 and no photo answer: show a hint instead of the score standard
        if (mQuestion.getCurrentMode() == 0 && item.getQuestion_type() == 25
                && item.getCustom_question_type() == 101
                && !hasPhotoAnswer()) {
            // Builds the hint in code as a full-width, centred 13sp text instead of inflating a
            // layout.
            TextView emptyTv = new TextView(context);
            emptyTv.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            emptyTv.setGravity(Gravity.CENTER);
            emptyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            emptyTv.setTextColor(context.getResources().getColor(R.color.slp_color_333333));
            emptyTv.setText(R.string.slp_te_no_need_mark);
            container.addView(emptyTv);

            // The rubric view is built but not shown, so it is still registered in the shared view
            // list and counted when totals are summed.
            getCommonScoreStandarVeiw(context, item);
        } else {
            container.addView(getCommonScoreStandarVeiw(context, item));
        }
    }

    /**
     * Looks up the image-answer entry whose q value equals the one-based sub-question number, so
     * index 0 matches q 1. The first match decides, and it counts only if its sub-data list is
     * non-empty. A null link along the chain, or no matching entry, gives false.
     */
    private boolean hasPhotoAnswer() {
        if (mQuestion.getQuestionEleanMarkInfo() != null
                && mQuestion.getQuestionEleanMarkInfo().getImageAnswerInfo() != null
                && mQuestion.getQuestionEleanMarkInfo().getImageAnswerInfo().getData() != null) {

            for (SubImageAnswerInfo info: mQuestion.getQuestionEleanMarkInfo().getImageAnswerInfo().getData()) {
                if (mSubQuestionIndex + 1 == info.getQ()) {
                    return info.getSub_data() != null && !info.getSub_data().isEmpty();
                }
            }
        }

        return false;
    }

    @Override
    protected void afterDisplay(QuestionContainView container) {
    }

    /**
     * Inflates a ScoreStandardView and renders the converted question and remark data with the
     * mode mapped by QuestionUtils. It then wires the view's change listener and registers it in
     * the shared list. Callers may add the returned view to the container or drop it.
     */
    private View getCommonScoreStandarVeiw(Context context, QuestionItemInfo item) {
        ScoreStandardView scoreStandardView = (ScoreStandardView) LayoutInflater
                .from(context).inflate(R.layout.slp_te_view_scor_standard, null);
        scoreStandardView.setChoiceDrawable(R.drawable.slp_te_sel_rb_score);

        List subs = null;
        if (mQuestion.getQuestionEleanMarkInfo() != null) {
            subs = mQuestion.getQuestionEleanMarkInfo().getSubs();
        }

        scoreStandardView.render(getScoreQuestionData(item), getScoreData(item),
                QuestionUtils.getStandardMode(mQuestion.getCurrentMode()),
                subs, mSubQuestionIndex);

        scoreStandardView.setOnItemChangeListener(new OnItemChangeListener() {
            @Override
            public void onScoreStandardItemChange(float score, MarkRemarkSubItem item) {
                // With a non-empty shared list, the score from the callback is discarded and
                // rebuilt as the sum of each view's current remark score, skipping null views and
                // views with no remark. That list may hold views from several display objects.
                // With a null or empty list, the callback score is kept.
                if (mScoreStandardViewList != null && mScoreStandardViewList.size() > 0) {
                    score = 0;
                    for (int i = 0; i < mScoreStandardViewList.size(); i++) {
                        ScoreStandardView scoreStandardView = mScoreStandardViewList.get(i);
                        if (scoreStandardView == null) {
                            continue;
                        }

                        MarkRemarkItem markRemarkItem = scoreStandardView.getMarkRemarkItem();
                        if (markRemarkItem != null) {
                            score += markRemarkItem.getScore();
                        }
                    }
                }

                // The objective part is added on top, so rubric views at 2 and 3 and an objective
                // score of 4 report 9.
                score += QuestionUtils.getObjectiveScore(mQuestion.getQuestionInfo(), mQuestion.getMarkItemList());
                if (mItemChangeListener != null) {
                    mItemChangeListener.onScoreStandardItemChange(score, item);
                }
            }
        });

        // With no shared list the view still renders, but no listener includes it in a total.
        if (mScoreStandardViewList != null) {
            mScoreStandardViewList.add(scoreStandardView);
        }

        return scoreStandardView;
    }

    /**
     * Finds the remark record whose sq_code equals the item's and copies it into a MarkRemarkItem.
     * It returns null when there are no remarks or none matches. The item's sq_code must be
     * non-null, and because the loop does not stop at a match, the last record with that code
     * wins.
     */
    private MarkRemarkItem getScoreData(QuestionItemInfo item) {
        List<MarkRemarkItemInfo> remarkItemList = mQuestion.getRemarkItemList();
        if (EmptyUtil.isEmpty(remarkItemList)) {
            return null;
        }

        List<MarkRemarkSubItem> items = new ArrayList<>();
        MarkRemarkItemInfo itemInfo = null;
        for (int i = 0; i < remarkItemList.size(); i++) {
            if (item.getSq_code().equals(remarkItemList.get(i).getSq_code())) {
                itemInfo = remarkItemList.get(i);
            }
        }

        MarkRemarkItem markRemarkData = null;
        if(itemInfo != null) {
            markRemarkData = new MarkRemarkItem();
            List<MarkRemarkSubItemInfo> itemsInfos = itemInfo.getItems();
            // Sub-items carry only the mark index and standard code; with no sub-items, setItems
            // is never called.
            if(itemsInfos != null && itemsInfos.size() > 0) {
                for(int i = 0; i<itemsInfos.size(); i++){
                    MarkRemarkSubItemInfo subInfo = itemsInfos.get(i);
                    MarkRemarkSubItem subItem = new MarkRemarkSubItem();
                    subItem.setMarkIndex(subInfo.getMark_index());
                    subItem.setStandardCode(subInfo.getStandard_code());
                    items.add(subItem);
                }
                markRemarkData.setItems(items);
            }

            markRemarkData.setSqCode(itemInfo.getSq_code());
            markRemarkData.setScore(itemInfo.getScore());
            markRemarkData.setQuestionAnswerStatus(itemInfo.getQuestion_answer_status());
        }

        return markRemarkData;
    }

    /**
     * Converts the item's score standards into a QuestionItem, where each non-null standard
     * becomes a ScoreStandard holding its non-null mark entries as score and remark pairs. With no
     * standards, only the sq_code is set.
     */
    private QuestionItem getScoreQuestionData(QuestionItemInfo item) {
        QuestionItem questionData = new QuestionItem();
        questionData.setSqCode(item.getSq_code());

        List<ScoreStandardInfo> scoreStandardInfos = item.getItems();
        if (EmptyUtil.isEmpty(scoreStandardInfos)) {
            return questionData;
        }

        List<ScoreStandard> standardDatas = new ArrayList<>();
        for (int i = 0; i < scoreStandardInfos.size(); i++) {
            ScoreStandardInfo subInfo = scoreStandardInfos.get(i);
            List<ScoreStandardItem> itemsData = new ArrayList<>();
            if (subInfo != null) {
                List<ScoreStandardItemInfo> items = subInfo.getMark_items();
                if (items != null) {
                    for (int j = 0; j < items.size(); j++) {
                        ScoreStandardItemInfo itemInfo = items.get(j);
                        if (itemInfo != null) {
                            itemsData.add(new ScoreStandardItem(itemInfo.getScore(), itemInfo.getRemark()));
                        }
                    }
                }

                standardDatas.add(new ScoreStandard(subInfo.getStandard_code(), subInfo.getPaper_id(), itemsData));
            }

            // The max score comes from the first standard only, so a null first entry leaves it
            // unset even when later entries exist.
            if (i == 0 && subInfo != null) {
                questionData.setMaxScore(subInfo.getMax_score());
            }
        }

        questionData.setItems(standardDatas);
        return questionData;
    }
}
