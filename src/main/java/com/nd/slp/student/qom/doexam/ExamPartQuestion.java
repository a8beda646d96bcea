/*
 * Serializable model of one exam-part question: an id plus a nested score configuration holding an
 * integer score.
 */
package com.nd.slp.student.qom.doexam;

import java.io.Serializable;

public class ExamPartQuestion implements Serializable{
    private String id;
    private ScoreConfigBean score_config;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ScoreConfigBean getScore_config() {
        return score_config;
    }

    public void setScore_config(ScoreConfigBean score_config) {
        this.score_config = score_config;
    }

    /**
     * This class is itself Serializable so that serializing the outer question also serializes its
     * score_config.
     */
    public static class ScoreConfigBean implements Serializable{

        private int score;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }

}
