/*
 * Carries the settings of one exam session as a serializable value, built through the nested
 * ExamConfigBuilder and read back only through getters. ExamDramaDirector takes it from its launch
 * bundle under "EXAM_CONFIG" and consults it in its handlers, so the object travels between
 * components by serialization.
 */
package com.nd.ele.android.hightech.problem.common;

import com.nd.hy.android.ele.exam.data.model.Paper;

import java.io.Serializable;
import java.util.List;

public class ExamConfig implements Serializable {

    private String mExamId;
    private String           mSessionId;
    private String           mExamTitle;
    private List<Paper.PaperPart> mPaperParts;
    private List<String>          mQuizIdList;
    /**
     * Holds one of the ExamType codes; left unset it stays 0, which matches no ExamType constant,
     * so isResponse and isAnalyse both return false for it.
     */
    private int  mExamType;
    private int  mStartPosition;
    private boolean mIsSubmitByAllDone;

    public String getExamId() {
        return mExamId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getExamTitle() {
        return mExamTitle;
    }

    public List<Paper.PaperPart> getPaperParts() {
        return mPaperParts;
    }

    public List<String> getQuizIdList() {
        return mQuizIdList;
    }


    public int getExamType() {
        return mExamType;
    }

    public int getStartPosition() {
        return mStartPosition;
    }

    public boolean isSubmitByAllDone() {
        return mIsSubmitByAllDone;
    }

    /**
     * Chained setters each return the builder itself; any field left unset keeps its Java default
     * (null, 0 or false) in the built config.
     */
    public static class ExamConfigBuilder {
        private String paperId;
        private String                sessionId;
        private String                examTitle;
        private List<Paper.PaperPart> paperParts;
        private List<String>          quizIdList;
        private int                   examType;
        private int                   startPosition;
        private boolean submitByAllDone;

        public ExamConfigBuilder setExamId(String examId) {
            // The exam id is kept under the name paperId and lands in mExamId when fillConfig
            // runs.
            this.paperId = examId;
            return this;
        }

        public ExamConfigBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public ExamConfigBuilder setExamTitle(String examTitle) {
            this.examTitle = examTitle;
            return this;
        }

        public ExamConfigBuilder setPaperParts(List<Paper.PaperPart> paperParts) {
            this.paperParts = paperParts;
            return this;
        }

        public ExamConfigBuilder setQuizIdList(List<String> quizIdList) {
            this.quizIdList = quizIdList;
            return this;
        }

        public ExamConfigBuilder setExamType(int examType) {
            this.examType = examType;
            return this;
        }

        public ExamConfigBuilder setStartPosition(int position) {
            this.startPosition = position;
            return this;
        }

        public ExamConfigBuilder setSubmitByAllDone(boolean submitByAllDone) {
            this.submitByAllDone = submitByAllDone;
            return this;
        }



        /**
         * Writes straight into the outer class's private fields; the lists are assigned by
         * reference, so later changes to a list passed to a setter show through the built config.
         */
        private void fillConfig(ExamConfig examConfig) {
            examConfig.mExamId = paperId;
            examConfig.mSessionId = sessionId;
            examConfig.mExamTitle = examTitle;
            examConfig.mPaperParts = paperParts;
            examConfig.mQuizIdList = quizIdList;
            examConfig.mExamType = examType;
            examConfig.mStartPosition = startPosition;
            examConfig.mIsSubmitByAllDone = submitByAllDone;
        }

        /**
         * Each call yields a new ExamConfig from the current builder state, so one builder can
         * produce several configs.
         */
        public ExamConfig build() {
            ExamConfig examConfig = new ExamConfig();
            fillConfig(examConfig);
            return examConfig;
        }
    }
}
