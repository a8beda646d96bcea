/*
 * Holds a paper's description and its ordered list of parts. Each PartsBean keeps a title, a
 * description and its raw question identity strings. It can also derive the ids without their
 * version through ExamUtil.
 */
package com.nd.slp.student.exam.network.bean;

import com.nd.slp.student.exam.util.ExamUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 考试的试卷：说明与各大题
 */
public class ExamMineUserDataPaperBean implements Serializable {
    private String description;
    /**
     * Null until set; a paper with no parts may come back as null or as an empty list.
     */
    private List<PartsBean> parts;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<PartsBean> getParts() {
        return parts;
    }

    public void setParts(List<PartsBean> parts) {
        this.parts = parts;
    }

    /**
     * 试卷的一个大题：标题、说明与题目标识
     */
    public static class PartsBean implements Serializable {
        private String title;
        private String description;
        /**
         * Raw identities as stored; getQuestionIdsNoVersion derives bare ids from them on each
         * call.
         */
        private List<String> question_identities;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getQuestion_identities() {
            return question_identities;
        }

        public void setQuestion_identities(List<String> question_identities) {
            this.question_identities = question_identities;
        }

        /** The question ids of this part without their version suffix. */
        public List<String> getQuestionIdsNoVersion() {
            // Computed from the current list on every call and not cached, so a later
            // setQuestion_identities takes effect at once; handling of a null list is left to
            // ExamUtil.
            return ExamUtil.getQuestionIdsNoVersion(question_identities);
        }
    }
}
