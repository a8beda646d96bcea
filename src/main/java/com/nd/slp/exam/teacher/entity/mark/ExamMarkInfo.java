/*
 * Jackson tree for one question. ExamMarkInfo holds a question id and a list of
 * DetailAnalysisBean. Each of those points to a DeviationBean, a ScoreCatBean and SentencesBean
 * entries, which in turn hold CommentBean lists. Every nested class is static and ignores unknown
 * keys, so the mapper builds the whole tree from the nested JSON objects in one pass.
 */
package com.nd.slp.exam.teacher.entity.mark;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The analysis of a student's written answer to one question: for each sub question, its word
 * count, how far it strays from the topic, its scores by category (1 words, 2 sentences,
 * 3 structure, 4 content), a comment and comments on its sentences.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamMarkInfo implements Serializable {
    private String question_id;
    private List<DetailAnalysisBean> detail_analysis;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public List<DetailAnalysisBean> getDetail_analysis() {
        return detail_analysis;
    }

    public void setDetail_analysis(List<DetailAnalysisBean> detail_analysis) {
        this.detail_analysis = detail_analysis;
    }

    /**
     * Static so Jackson can instantiate it without an ExamMarkInfo.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DetailAnalysisBean implements Serializable {
        /**
         * Says which sub question this entry describes; the list keeps whatever order the JSON
         * gives.
         */
        private int sub_question_number;
        private int word_count;
        /**
         * A nested object whose only mapped field is degree, a string.
         */
        private DeviationBean deviation;
        private ScoreCatBean score_cat;
        private String comment;
        /**
         * Each sentence carries its own comment list, apart from the overall comment string above.
         */
        private List<SentencesBean> sentences;

        public int getSub_question_number() {
            return sub_question_number;
        }

        public void setSub_question_number(int sub_question_number) {
            this.sub_question_number = sub_question_number;
        }

        public int getWord_count() {
            return word_count;
        }

        public void setWord_count(int word_count) {
            this.word_count = word_count;
        }

        public DeviationBean getDeviation() {
            return deviation;
        }

        public void setDeviation(DeviationBean deviation) {
            this.deviation = deviation;
        }

        public ScoreCatBean getScore_cat() {
            return score_cat;
        }

        public void setScore_cat(ScoreCatBean score_cat) {
            this.score_cat = score_cat;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public List<SentencesBean> getSentences() {
            return sentences;
        }

        public void setSentences(List<SentencesBean> sentences) {
            this.sentences = sentences;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class DeviationBean implements Serializable {
            private String degree;

            public String getDegree() {
                return degree;
            }

            public void setDegree(String degree) {
                this.degree = degree;
            }
        }

        /**
         * Maps an object keyed by the digits 1 to 4 onto four fixed fields instead of a map, so a
         * key beyond 4 is dropped by ignoreUnknown.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ScoreCatBean implements Serializable {
            @JsonProperty("1")
            private ScoreBean _$1;
            @JsonProperty("2")
            private ScoreBean _$2;
            @JsonProperty("3")
            private ScoreBean _$3;
            @JsonProperty("4")
            private ScoreBean _$4;

            /**
             * The accessors carry the same key as the field, so the getter and setter stay on "1"
             * instead of Jackson deriving a name from get_$1.
             */
            @JsonProperty("1")
            public ScoreBean get_$1() {
                return _$1;
            }

            @JsonProperty("1")
            public void set_$1(ScoreBean _$1) {
                this._$1 = _$1;
            }

            @JsonProperty("2")
            public ScoreBean get_$2() {
                return _$2;
            }

            @JsonProperty("2")
            public void set_$2(ScoreBean _$2) {
                this._$2 = _$2;
            }

            @JsonProperty("3")
            public ScoreBean get_$3() {
                return _$3;
            }

            @JsonProperty("3")
            public void set_$3(ScoreBean _$3) {
                this._$3 = _$3;
            }

            @JsonProperty("4")
            public ScoreBean get_$4() {
                return _$4;
            }

            @JsonProperty("4")
            public void set_$4(ScoreBean _$4) {
                this._$4 = _$4;
            }

            /**
             * A key absent from score_cat leaves its slot null, while a present object without a
             * score reads 0.0.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class ScoreBean implements Serializable {
                private double score;

                public double getScore() {
                    return score;
                }

                public void setScore(double score) {
                    this.score = score;
                }
            }
        }

        /**
         * Pairs the text of one sentence with its list of comments.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class SentencesBean implements Serializable {
            private String text;
            /**
             * Shares the name comment with DetailAnalysisBean's string field, but here it is a
             * list of CommentBean.
             */
            private List<CommentBean> comment;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public List<CommentBean> getComment() {
                return comment;
            }

            public void setComment(List<CommentBean> comment) {
                this.comment = comment;
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class CommentBean implements Serializable {
                /**
                 * cat and msg are plain strings; no category values are checked here.
                 */
                private String cat;
                private String msg;

                public String getCat() {
                    return cat;
                }

                public void setCat(String cat) {
                    this.cat = cat;
                }

                public String getMsg() {
                    return msg;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }
            }
        }
    }
}
