/*
 * Holds what one quiz view needs for a single question (question, student answer, marking,
 * analysis, mode and flags) and reads or writes the part that belongs to the current sub-question.
 * Every sub-level accessor picks its slot through getSubQuestionPosition, which comes from the
 * QuestionCardInfo or falls back to 0, so the card info must be set before those calls mean
 * anything. The answer writers mutate the shared ExamAnswerBean in place and raise its changed
 * flag only when the stored value actually differs. The nested Builder gathers values with chained
 * setters and copies them into a new instance in create.
 */
package com.nd.slp.student.exam.quiz;

import android.content.Context;
import android.util.SparseArray;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.student.exam.network.bean.ExamAnswerAttachmentDataItemBean;
import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamAnswerSsCompletionBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionAnalysisBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionAnalysisSubBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionMarkedBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionSubBean;
import com.nd.slp.student.exam.util.EmptyUtil;
import com.nd.slp.student.exam.widget.IQuizStartActivityForResult;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 题目数据配置
 */
public class QuizDataConfig implements Serializable {

    private static final long serialVersionUID = 5420151342238841590L;
    /**
     * Defaults to NORMAL_RESPONSE, but Builder.create overwrites it with the builder's value,
     * which is null if setMode was never called there.
     */
    private QuizMode mMode = QuizMode.NORMAL_RESPONSE;
    /**
     * Marked transient, so it is not serialized and comes back null after deserialization; it has
     * to be set again before use.
     */
    private transient Context mContext;
    private ExamQuestionBean mQuestionBean;
    private ExamAnswerBean mAnswerBean;
    private ExamQuestionMarkedBean mMarkedBean;
    private ExamQuestionAnalysisBean mAnalyseBean;

    private SparseArray<String> localAnswer;

    private String mSessionId;
    private QuestionCardInfo mQuestionCardInfo;
    /**
     * Decides whether getQuestionType reads the parent question or the current sub-question;
     * Builder.create replaces this true default with the builder's flag, which defaults to false.
     */
    private boolean mShowParentQuestion = true;
    private IQuizAnswerChangeListener mAnswerListener;
    private IQuizStartActivityForResult mQuizStartForResult;
    private String mCourse;

    private String mExamStatus;
    private String mExamId;

    public boolean isWrongCenter() {
        return mIsWrongCenter;
    }

    public void setIsWrongCenter(boolean isWrongCenter) {
        mIsWrongCenter = isWrongCenter;
    }

    private boolean mIsWrongCenter = false;

    /**
     * Returns -1 when the chosen bean is missing; otherwise it returns the parent question's type
     * when the parent is shown, else the current sub-question's type.
     */
    public int getQuestionType() {
        int type = -1;
        if (isShowParentQuestion()) {
            ExamQuestionBean questionBean = getQuestionBean();
            type = questionBean != null ? (questionBean.getQuestion_type()) : type;
        } else {
            ExamQuestionSubBean subBean = getSubQuestion();
            type = subBean != null ? (subBean.getQuestion_type()) : type;
        }
        return type;
    }

    public String getmExamId() {
        return mExamId;
    }

    public void setmExamId(String mExamId) {
        this.mExamId = mExamId;
    }

    /**
     * 获取该类型的子题目
     */
    public ExamQuestionSubBean getSubQuestion() {
        // Returns null when there is no question, no sub-items, or the position is past the end of
        // the list, so callers must handle null.
        int position = getSubQuestionPosition();
        if (mQuestionBean != null) {
            if (!EmptyUtil.isEmpty(mQuestionBean.getSub_items()) && position < mQuestionBean.getSub_items().size()) {
                ExamQuestionSubBean subBean = mQuestionBean.getSub_items().get(position);
                return subBean;
            }
        }
        return null;
    }

    /**
     * 获取该题所有批改数据列表中 主观标记数据
     */
    public ExamQuestionMarkedBean.SubBean getSubMarked() {
        // Same lookup as getSubQuestion, but against the marking bean's subs list; null when the
        // bean is absent or the position is out of range.
        int position = getSubQuestionPosition();
        if (mMarkedBean != null) {
            if (!EmptyUtil.isEmpty(mMarkedBean.getSubs())
                    && position < mMarkedBean.getSubs().size()) {
                ExamQuestionMarkedBean.SubBean subBean = mMarkedBean.getSubs().get(position);
                return subBean;
            }
        }
        return null;
    }

    public List<ExamAnswerAttachmentDataItemBean> getSubAttachAnswer() {
        int position = getSubQuestionPosition();
        // Attachments are kept in a SparseArray keyed by sub-question position, so a position with
        // nothing stored returns null.
        SparseArray<List<ExamAnswerAttachmentDataItemBean>> attachmentDataItems = mAnswerBean.getSparseArrayAttachmentDataItem();
        if (attachmentDataItems != null) {
            List<ExamAnswerAttachmentDataItemBean> itemBeanList = attachmentDataItems.get(position);
            return itemBeanList;
        }
        return null;
    }

    /**
     * Unlike the answer writers below, this sets the flag to the given value without comparing
     * anything; it does nothing when no answer bean is set.
     */
    public void setAnswerChange(boolean change) {
        if (mAnswerBean != null) {
            mAnswerBean.setAnswerChanged(change);
        }
    }

    public void setSubAttachAnswer(List<ExamAnswerAttachmentDataItemBean> answerStrings) {
        int position = getSubQuestionPosition();
        SparseArray<List<ExamAnswerAttachmentDataItemBean>> attachmentDataItems = mAnswerBean.getSparseArrayAttachmentDataItem();
        // The SparseArray is created and attached on first use so that later reads through
        // getSubAttachAnswer find it; put then replaces any list already stored for this position.
        if (attachmentDataItems == null) {
            attachmentDataItems = new SparseArray<>();
            mAnswerBean.setSparseArrayAttachmentDataItem(attachmentDataItems);
        }
        attachmentDataItems.put(position, answerStrings);
    }


    /**
     * Only overwrites an existing slot in ss and never grows the list, so a position at or past
     * its size is ignored. The changed flag is raised only when the new string differs, so saving
     * the same answer again leaves the flag as it was.
     */
    public void setSubAnswer(String answerString) {
        int position = getSubQuestionPosition();
        if (mAnswerBean != null) {
            if (!EmptyUtil.isEmpty(mAnswerBean.getSs()) && position < mAnswerBean.getSs().size()) {
                if (!mAnswerBean.getSs().get(position).equals(answerString)) {
                    mAnswerBean.getSs().set(position, answerString);
                    mAnswerBean.setAnswerChanged(true);
                }
            }
        }
    }

    /**
     * 完形填空 提交
     *
     * @param position 空的下标
     * @param value    作答内容
     */
    public void setCompletionSubAnswer(int position, String value) {
        // Here position is the blank's index within the current sub-question, while the whole list
        // is stored under getSubQuestionPosition().
        List<ExamAnswerSsCompletionBean> ssCompletionBeenList = getCompletionAnswerList();
        // When no list exists or it is too short for this blank, a fresh list with one bean per
        // sub-item is built, each constructed with i + 1, and it replaces anything stored for this
        // sub-question. Example: with 4 sub-items and position 2 and no list, beans are built with
        // 1 to 4.
        if (ssCompletionBeenList == null || ssCompletionBeenList.size() < position + 1) {
            ssCompletionBeenList = new ArrayList<>();
            int subSize = mQuestionBean.getSub_items().size();
            for (int i = 0; i < subSize; i++) {
                ssCompletionBeenList.add(new ExamAnswerSsCompletionBean(i + 1));
            }
            mAnswerBean.getCompletionBeanList().put(getSubQuestionPosition(), ssCompletionBeenList);
        }

        ExamAnswerSsCompletionBean ssCompletionBean = null;
        if (position >= 0 && position < ssCompletionBeenList.size()) {
            ssCompletionBean = ssCompletionBeenList.get(position);
        }
        // Fills a null entry inside the list so the bean can then be updated in place below.
        if (ssCompletionBean == null) {
            ssCompletionBean = new ExamAnswerSsCompletionBean();
            ssCompletionBeenList.set(position, ssCompletionBean);
        }

        List<Integer> index = ssCompletionBean.getIndex();
        if (index == null) {
            index = new ArrayList<>();
            ssCompletionBean.setIndex(index);
        }
        // The blank's index is stored 1-based: position 2 is recorded as 3, which matches the
        // index - 1 conversion in answerToLocalStruct.
        if (index.size() == 0) {
            index.add(position + 1);
        }


        List<String> values = ssCompletionBean.getValue();
        if (values == null) {
            values = new ArrayList<>();
            ssCompletionBean.setValue(values);
        }
        // Only the first value is used. The changed flag is raised when a value is first added, or
        // when it differs from the stored one, including when it replaces a null.
        if (values.size() == 0) {
            values.add(value);
            mAnswerBean.setAnswerChanged(true);
        } else {
            if (values.get(0) == null || !values.get(0).equals(value)) {
                values.set(0, value);
                mAnswerBean.setAnswerChanged(true);
            }
        }
    }

    /**
     * Looks up the completion list stored under the current sub-question position; it returns null
     * at once when there is no answer bean.
     */
    public List<ExamAnswerSsCompletionBean> getCompletionAnswerList() {
        if (mAnswerBean == null) {
            return null;
        }

        return mAnswerBean.getCompletionBeanList().get(getSubQuestionPosition());
    }

    /**
     * Reads the plain answer string at the current sub-question position; null when there is no
     * answer bean or the ss list is empty or too short.
     */
    public String getSubAnswer() {

        int position = getSubQuestionPosition();
        if (mAnswerBean != null) {
            if (!EmptyUtil.isEmpty(mAnswerBean.getSs()) && position < mAnswerBean.getSs().size()) {
                String answerString = mAnswerBean.getSs().get(position);

                return answerString;
            }
        }
        return null;
    }

    /**
     * 获取该题所有解析数据列表中 该类型的解析
     */
    public ExamQuestionAnalysisSubBean getSubAnalyse() {
        // Null when the analysis bean is absent or its sub_items list has no entry at this
        // position.
        int position = getSubQuestionPosition();
        if (mAnalyseBean != null) {
            if (!EmptyUtil.isEmpty(mAnalyseBean.getSub_items()) && position < mAnalyseBean.getSub_items().size()) {
                ExamQuestionAnalysisSubBean subAnalysisBean = mAnalyseBean.getSub_items().get(position);
                return subAnalysisBean;
            }
        }
        return null;
    }

    /**
     * answerString 本地转换
     *
     * @param subBean      子题目
     * @param answerString 作答内容
     */
    public SparseArray<String> answerToLocalStruct(ExamQuestionSubBean subBean, String answerString) {
        // A null sub-question or an empty answer gives null, while a type-20 answer that cannot be
        // parsed gives an empty map.
        if (subBean == null || EmptyUtil.isEmpty(answerString)) {
            return null;
        }
        SparseArray<String> mapAnswer = new SparseArray<>();
        // For every type other than 20 the whole answer string is stored under key 0.
        if (subBean.getQuestion_type() != 20) {
            mapAnswer.put(0, answerString);
        } else {
            List<ExamAnswerSsCompletionBean> ssCompletionBeenList = null;
            // Type-20 answers are parsed as a JSON list of completion beans. Each entry's first
            // index (1-based) becomes a 0-based key for its first value, so [{index:[2],
            // value:["x"]}] gives key 1 -> "x". A parse failure is only printed, and the loop then
            // sees no list; null entries are skipped.
            try {
                ssCompletionBeenList = ObjectMapperUtils.getMapperInstance().readValue(answerString, ObjectMapperUtils.constructParametricType(ArrayList.class, ExamAnswerSsCompletionBean.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!EmptyUtil.isEmpty(ssCompletionBeenList)) {
                for (int i = 0; i < ssCompletionBeenList.size(); i++) {
                    ExamAnswerSsCompletionBean ssCompletionBean = ssCompletionBeenList.get(i);
                    if (ssCompletionBean != null) {
                        int index = ssCompletionBean.getIndex().get(0);
                        String value = ssCompletionBean.getValue().get(0);
                        mapAnswer.put(index - 1, value);
                    }
                }
            }
        }
        return mapAnswer;
    }

    public QuizMode getMode() {
        return mMode;
    }

    public void setMode(QuizMode mode) {
        mMode = mode;
    }

    public ExamQuestionBean getQuestionBean() {
        return mQuestionBean;
    }

    public void setQuestionBean(ExamQuestionBean questionBean) {
        mQuestionBean = questionBean;
    }

    public ExamAnswerBean getAnswerBean() {
        return mAnswerBean;
    }

    public void setAnswerBean(ExamAnswerBean answerBean) {
        mAnswerBean = answerBean;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public ExamQuestionAnalysisBean getAnalysisBean() {
        return mAnalyseBean;
    }

    public void setAnalysisBean(ExamQuestionAnalysisBean analyseBean) {
        mAnalyseBean = analyseBean;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public IQuizAnswerChangeListener getAnswerListener() {
        return mAnswerListener;
    }

    public void setAnswerListener(IQuizAnswerChangeListener answerListener) {
        mAnswerListener = answerListener;
    }

    public ExamQuestionMarkedBean getMarkedBean() {
        return mMarkedBean;
    }

    public void setMarkedBean(ExamQuestionMarkedBean markedBean) {
        mMarkedBean = markedBean;
    }

    public boolean isShowParentQuestion() {
        return mShowParentQuestion;
    }

    public void setShowParentQuestion(boolean showParentQuestion) {
        mShowParentQuestion = showParentQuestion;
    }


    public IQuizStartActivityForResult getQuizStartForResult() {
        return mQuizStartForResult;
    }

    public void setQuizStartForResult(IQuizStartActivityForResult quizStartForResult) {
        mQuizStartForResult = quizStartForResult;
    }

    public String getCourse() {
        return mCourse;
    }

    public void setCourse(String course) {
        mCourse = course;
    }

    public String getExamStatus() {
        return mExamStatus;
    }

    public void setExamStatus(String examStatus) {
        mExamStatus = examStatus;
    }

    public QuestionCardInfo getQuestionCardInfo() {
        return mQuestionCardInfo;
    }

    public void setQuestionCardInfo(QuestionCardInfo questionCardInfo) {
        mQuestionCardInfo = questionCardInfo;
    }

    /**
     * 获取题目下标
     */
    public int getSubQuestionPosition() {
        // Falls back to 0 when there is no card info, so every sub-level accessor then targets the
        // first sub-question and its answer slot.
        if (mQuestionCardInfo != null) {
            return mQuestionCardInfo.subQuestionPosition;
        } else {
            return 0;
        }
    }

    public static class Builder {
        private Context context;
        private QuizMode mode;
        private ExamQuestionBean questionBean;
        private ExamAnswerBean answerBean;
        private ExamQuestionMarkedBean markedBean;
        private ExamQuestionAnalysisBean analysisBean;
        private String sessionId;
        private String mExamId;
        private boolean showIndexBeforeQuizType;
        private boolean showParentQuestion;
        private QuestionCardInfo questionCardInfo;
        private IQuizAnswerChangeListener listener;
        private IQuizStartActivityForResult quizStartForResult;
        private String course;
        private String examStatus;
        private boolean mIsWrongCenter = false;

        public Builder setCourse(String course) {
            this.course = course;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMode(QuizMode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setQuestion(ExamQuestionBean questionBean) {
            this.questionBean = questionBean;
            return this;
        }

        public Builder setAnswer(ExamAnswerBean answerBean) {
            this.answerBean = answerBean;
            return this;
        }

        public Builder setMarked(ExamQuestionMarkedBean markedBean) {
            this.markedBean = markedBean;
            return this;
        }

        public Builder setAnalyse(ExamQuestionAnalysisBean analysisBean) {
            this.analysisBean = analysisBean;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * 一些标识
         */
        public Builder setQuestionCardInfo(QuestionCardInfo questionCardInfo) {
            this.questionCardInfo = questionCardInfo;
            return this;
        }

        public Builder setShowParentQuestion(boolean showParentQuestion) {
            this.showParentQuestion = showParentQuestion;
            return this;
        }

        public Builder setAnswerListener(IQuizAnswerChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setQuizStartForResultIntf(IQuizStartActivityForResult quizStartForResult) {
            this.quizStartForResult = quizStartForResult;
            return this;
        }

        public Builder setExamStatus(String examStatus) {
            this.examStatus = examStatus;
            return this;
        }

        public Builder setmExamId(String mExamId) {
            this.mExamId = mExamId;
            return this;
        }

        public Builder setIsWrongCenter(boolean isWrongCenter) {
            mIsWrongCenter = isWrongCenter;
            return this;
        }

        public Builder setShowIndexBeforeQuizType(boolean showIndexBeforeQuizType) {
            this.showIndexBeforeQuizType = showIndexBeforeQuizType;
            return this;
        }

        /**
         * Copies each builder field onto a fresh config. Fields never set arrive as null or false
         * and replace the config's own defaults, for example the NORMAL_RESPONSE mode and the
         * shown parent question.
         */
        public QuizDataConfig create() {
            QuizDataConfig config = new QuizDataConfig();
            config.setContext(context);
            config.setmExamId(mExamId);
            config.setCourse(course);
            config.setMode(mode);
            config.setQuestionBean(questionBean);
            config.setAnswerBean(answerBean);
            config.setMarkedBean(markedBean);
            config.setAnalysisBean(analysisBean);
            config.setSessionId(sessionId);
            config.setQuestionCardInfo(questionCardInfo);
            config.setShowParentQuestion(showParentQuestion);
            config.setAnswerListener(listener);
            config.setQuizStartForResult(quizStartForResult);
            config.setExamStatus(examStatus);
            config.setIsWrongCenter(mIsWrongCenter);
            return config;
        }

    }
}
