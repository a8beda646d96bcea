/*
 * Builds the binding model for one exam part on the prepare screen: its plain-text title, its
 * question count and the optional paper description. The count is computed once in the constructor
 * from the part's question ids and the rule map, so later changes to either are not reflected.
 * None of the getters notify, so bound views read the values once.
 */
package com.nd.slp.student.exam.vm;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.slp.exam.teacher.entity.question.QuestionNumRule;
import com.nd.slp.student.exam.network.bean.ExamMineUserDataPaperBean;

import java.util.HashMap;
import java.util.List;

public class ExamPrepareItemModel extends BaseObservable {

    private ExamMineUserDataPaperBean.PartsBean bean;
    private int questionCount;
    private HashMap<String, QuestionNumRule> questionNumRuleHashMap;
    private String paperDescription;

    /**
     * The rule map is keyed by question id without version, the same ids that
     * getQuestionIdsNoVersion returns.
     */
    public ExamPrepareItemModel(ExamMineUserDataPaperBean.PartsBean bean, HashMap<String,QuestionNumRule> questionNumRuleHashMap,
                                String paperDescription) {
        this.bean = bean;
        this.questionNumRuleHashMap = questionNumRuleHashMap;
        this.questionCount = 0;

        this.paperDescription = paperDescription;

        // A null bean or an empty id list leaves the count at 0.
        if (bean != null) {
            List<String> questionIds = bean.getQuestionIdsNoVersion();
            if (questionIds != null && questionIds.size() > 0) {
                for (String id : questionIds) {
                    QuestionNumRule rule = questionNumRuleHashMap.get(id);
                    // A question with a single numbering rule counts as its sub-questions, and any
                    // other question counts as one. For example, with ids a, b, c where a has a
                    // single rule with 3 sub-questions, the count is 3 + 1 + 1 = 5.
                    if (rule != null && rule.isSingleRule()) {
                        questionCount += rule.getSubQuestionCount();
                        continue;
                    }
                    questionCount++;
                }
            }
        }
    }

    @Bindable
    public boolean isShowPaperDescription() {
        return !TextUtils.isEmpty(paperDescription);
    }
    @Bindable
    public String getPaperDescription() {
        return paperDescription;
    }

    @Bindable
    public String getPartTitle() {
        if (bean != null) {
            // From API 24 the flagged fromHtml overload is used, and older devices use the
            // one-argument form. Either way the markup is dropped and surrounding whitespace is
            // trimmed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(bean.getTitle(),Html.FROM_HTML_MODE_LEGACY).toString().trim();
            } else {
                return Html.fromHtml(bean.getTitle()).toString().trim();
            }

        }
        return "";
    }

    @Bindable
    public String getQuestionCount() {
        // Returned as a String so the layout can bind it straight to a text view.
        return questionCount + "";
    }
}
