package com.nd.slp.student.qom.doexam;

import com.nd.slp.student.qom.guidestep.BaseGuideStep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One part of a quality exam paper. Gson fills the plain fields; ExamDataStore builds the guide
 * steps itself, so they are kept out of Gson's reach.
 */
public class ExamPart implements Serializable {
    private String title;
    private int time_limit;
    private QomTagsBean qom_tags;
    private List<ExamPartQuestion> questions;
    private transient List<BaseGuideStep> guideSteps;

    public String getTitle() {
        return title;
    }

    public int getTimeLimit() {
        return time_limit;
    }

    public QomTagsBean getQomTags() {
        return qom_tags;
    }

    public List<ExamPartQuestion> getQuestions() {
        return questions;
    }

    public List<BaseGuideStep> getGuideSteps() {
        if (guideSteps == null) {
            guideSteps = new ArrayList<>();
        }
        return guideSteps;
    }

    public static class QomTagsBean implements Serializable {
        private String qom;

        public String getQom() {
            return qom;
        }
    }
}
