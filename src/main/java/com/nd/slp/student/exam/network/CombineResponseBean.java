/*
 * Holds a course together with the exam record and the question, answer, marked and analysis lists
 * from one combined request, and can be serialized. getRebuildAnswers lazily builds, once, a list
 * of answers in paper order, each joined with its question, marked result and analysis. That list
 * is transient, so after deserialization it is rebuilt on first access. The constructors without
 * marked or analysis data store empty lists there, so the rebuild can iterate them without null
 * checks.
 */
package com.nd.slp.student.exam.network;

import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamMineBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionAnalysisBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionMarkedBean;
import com.nd.slp.student.exam.util.ExamUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 组合请求返回
 */

public class CombineResponseBean implements Serializable {
    /**
     * Fixed so that serialized instances keep matching this class.
     */
    private static final long serialVersionUID = -2951561860995199615L;
    private String mCourse;
    private ExamMineBean examMineBean;
    private List<ExamQuestionBean> questions;
    private List<ExamAnswerBean> answers;
    private List<ExamQuestionMarkedBean> markedQuestions;
    private List<ExamQuestionAnalysisBean> analyses;

    /**
     * Cache for getRebuildAnswers; null until first built.
     */
    private transient List<ExamAnswerBean> rebuildAnswers;

    /**
     * Used when only questions and answers were fetched; the marked and analysis lists start
     * empty.
     */
    public CombineResponseBean(String course, ExamMineBean examMineBean, List<ExamQuestionBean> questions, List<ExamAnswerBean> answers) {
        this.examMineBean = examMineBean;
        this.questions = questions;
        this.answers = answers;
        this.markedQuestions = new ArrayList<>();
        this.analyses = new ArrayList<>();
        mCourse = course;
    }

    /**
     * Used when analyses were also fetched; only the marked list starts empty.
     */
    public CombineResponseBean(String course, ExamMineBean examMineBean, List<ExamQuestionBean> questions, List<ExamAnswerBean> answers, List<ExamQuestionAnalysisBean> analyses) {
        this.examMineBean = examMineBean;
        this.questions = questions;
        this.answers = answers;
        this.markedQuestions = new ArrayList<>();
        this.analyses = analyses;
        mCourse = course;
    }

    public CombineResponseBean(String course, ExamMineBean examMineBean, List<ExamQuestionBean> questions, List<ExamAnswerBean> answers, List<ExamQuestionMarkedBean> markedQuestions, List<ExamQuestionAnalysisBean> analyses) {
        this.examMineBean = examMineBean;
        this.questions = questions;
        this.answers = answers;
        this.markedQuestions = markedQuestions;
        this.analyses = analyses;
        mCourse = course;
    }

    public ExamMineBean getExamMineBean() {
        return examMineBean;
    }

    public List<ExamQuestionBean> getQuestions() {
        return questions;
    }

    public List<ExamAnswerBean> getAnswers() {
        return answers;
    }

    public List<ExamQuestionMarkedBean> getMarkedQuestions() {
        return markedQuestions;
    }

    public List<ExamQuestionAnalysisBean> getAnalyses() {
        return analyses;
    }

    public String getCourse() {
        return mCourse;
    }

    public void setCourse(String course) {
        mCourse = course;
    }

    /**
     * Synchronized so that concurrent first calls build the list once. Later calls return the same
     * list, so changes to the source lists after the first call are not reflected.
     */
    public synchronized List<ExamAnswerBean> getRebuildAnswers() {
        if (rebuildAnswers == null) {
            rebuildAnswers = rebuildAnswers();
        }
        return rebuildAnswers;
    }

    /**
     * Walks ids in paper order from ExamUtil.getQuestionIdsNoVersion and skips ids with no
     * matching question. For example, ids [a, b] with a question only for b give one entry, for b.
     * Each lookup is a linear scan of its list.
     */
    private List<ExamAnswerBean> rebuildAnswers() {
        // 重构试题和答案，根据试卷顺序重排
        List<ExamAnswerBean> bs = new ArrayList<>();
        List<String> ids = ExamUtil.getQuestionIdsNoVersion(getExamMineBean());
        for (String id : ids) {
            // 试题
            ExamQuestionBean questionBean = null;
            for (ExamQuestionBean bean : getQuestions()) {
                if (bean.getId().equals(id)) {
                    questionBean = bean;
                    break;
                }
            }
            if (questionBean != null) {
                // 答案
                ExamAnswerBean answerBean = null;
                for (ExamAnswerBean bean : getAnswers()) {
                    if (bean.getId().equals(id)) {
                        answerBean = bean;
                        break;
                    }
                }
                // A found answer gets its question attached; if the setter throws, the error is
                // only printed and the answer is still added.
                if (answerBean != null) {
                    try {
                        answerBean.setQuestionBean(questionBean);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no answer for the question, a new one is built from it, so every
                    // matched question gives exactly one entry.
                    answerBean = new ExamAnswerBean(questionBean);
                }
                // 完备判卷
                ExamQuestionMarkedBean markedBean = null;
                for (ExamQuestionMarkedBean bean : getMarkedQuestions()) {
                    // Marked results are matched by question_id, while the other lists match by
                    // getId.
                    if (bean.getQuestion_id().equals(id)) {
                        markedBean = bean;
                        break;
                    }
                }
                if (markedBean != null) {
                    answerBean.setMarkedBean(markedBean);
                }
                // 答案解析
                ExamQuestionAnalysisBean analysisBean = null;
                for (ExamQuestionAnalysisBean bean : getAnalyses()) {
                    if (bean.getId().equals(id)) {
                        analysisBean = bean;
                        break;
                    }
                }
                if (analysisBean != null) {
                    answerBean.setAnalysisBean(analysisBean);
                }
                // Answers taken from the answers list are changed in place, so the objects
                // returned by getAnswers also carry these links.
                bs.add(answerBean);
            }
        }
        return bs;
    }
}
