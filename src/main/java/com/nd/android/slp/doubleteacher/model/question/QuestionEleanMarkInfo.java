/*
 * Carries one learner's marked answer: session, paper and question ids with versions, the
 * teacher's score, remarks, an optional image answer and per-sub-item marks, filled by Jackson
 * with unknown keys ignored. The static getMarkResult folds question_answer_status and score into
 * a small result code. hasMarked and isCorrect are thin tests on that code, so changing a mapping
 * in getMarkResult changes both of them. The remark-source flag defaults to true and plays no part
 * in the mark computation.
 */
package com.nd.android.slp.doubleteacher.model.question;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.android.slp.doubleteacher.model.MarkRemarkItemInfo;

import java.io.Serializable;
import java.util.List;
import com.nd.slp.exam.teacher.entity.question.NewImageAnswerInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionEleanMarkInfo implements Serializable {
    private String session_id;

    private long app_id;

    private long user_id; //做题人ID

    private String paper_id; //所作的练习卷

    private int paper_version; //练习卷版本

    private String question_id;

    private int question_version; //做的练习卷中的某道题的版本

    private int question_answer_status;

    private float score;  //教师打分的分数

    private int cost_seconds;

    private String marking_remark;// 点评

    private String marking_user_id;

    /**
     * Unlike the snake_case fields, this field and markRemarkItemInfos take camelCase JSON keys
     * from their accessor names.
     */
    private NewImageAnswerInfo<SubImageAnswerInfo> imageAnswerInfo;

    /**
     * These are per-sub-item marks, and getMarkResult reads only the top-level status and score,
     * never this list.
     */
    private List<QuestionMarkItemInfo> subs;

    private List<MarkRemarkItemInfo> markRemarkItemInfos; // 打分项

    private String comment;

    private String answer;

    /**
     * Starts true and changes only through setMarkRemarkFromServer. Its JSON key from the
     * accessors is markRemarkFromServer.
     */
    private boolean mMarkRemarkFromServer = true;

    public QuestionEleanMarkInfo() {
        super();
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public long getApp_id() {
        return app_id;
    }

    public void setApp_id(long app_id) {
        this.app_id = app_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public int getPaper_version() {
        return paper_version;
    }

    public void setPaper_version(int paper_version) {
        this.paper_version = paper_version;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public int getQuestion_version() {
        return question_version;
    }

    public void setQuestion_version(int question_version) {
        this.question_version = question_version;
    }

    public int getQuestion_answer_status() {
        return question_answer_status;
    }

    public void setQuestion_answer_status(int question_answer_status) {
        this.question_answer_status = question_answer_status;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getCost_seconds() {
        return cost_seconds;
    }

    public void setCost_seconds(int cost_seconds) {
        this.cost_seconds = cost_seconds;
    }

    public String getMarking_remark() {
        return marking_remark;
    }

    public void setMarking_remark(String marking_remark) {
        this.marking_remark = marking_remark;
    }

    public String getMarking_user_id() {
        return marking_user_id;
    }

    public void setMarking_user_id(String marking_user_id) {
        this.marking_user_id = marking_user_id;
    }

    public List<QuestionMarkItemInfo> getSubs() {
        return subs;
    }

    public void setSubs(List<QuestionMarkItemInfo> subs) {
        this.subs = subs;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public NewImageAnswerInfo<SubImageAnswerInfo> getImageAnswerInfo() {
        return imageAnswerInfo;
    }

    public void setImageAnswerInfo(NewImageAnswerInfo<SubImageAnswerInfo> imageAnswerInfo) {
        this.imageAnswerInfo = imageAnswerInfo;
    }

    public List<MarkRemarkItemInfo> getMarkRemarkItemInfos() {
        return markRemarkItemInfos;
    }

    public void setMarkRemarkItemInfos(List<MarkRemarkItemInfo> markRemarkItemInfos) {
        this.markRemarkItemInfos = markRemarkItemInfos;
    }

    public boolean isMarkRemarkFromServer() {
        return mMarkRemarkFromServer;
    }

    public void setMarkRemarkFromServer(boolean markRemarkFromServer) {
        mMarkRemarkFromServer = markRemarkFromServer;
    }

    // result codes: 1 correct, 2 and 3 marked but not fully correct, 4 not marked
    public static int getMarkResult(QuestionEleanMarkInfo markInfo) {
        // A null record yields 2, so hasMarked treats it as marked and isCorrect treats it as not
        // correct.
        if (markInfo == null) {
            return 2;
        }
        int question_answer_status = markInfo.getQuestion_answer_status();
        float score = markInfo.getScore();
        // Status 5 is checked before the score is used, so it yields 1 whatever the score is.
        if (question_answer_status == 5) {
            return 1;
        }

        if (question_answer_status == 7) {
            // Only status 7 depends on the score: a score of 0.5 gives 3, while 0 or a negative
            // score gives 2.
            return score > 0 ? 3 : 2;
        } else if (question_answer_status == 9) {
            return 2;
        } else if (question_answer_status == 30) {
            return 3;
        } else {
            // Every other status yields 4, including 0, which is what a record gets when its
            // status key is missing from the JSON.
            return 4;
        }
    }

    public static boolean hasMarked(QuestionEleanMarkInfo markInfo) {
        // Returns true for results 1, 2 and 3, and also for a null argument.
        return getMarkResult(markInfo) != 4;
    }

    public static boolean isCorrect(QuestionEleanMarkInfo markInfo) {
        return getMarkResult(markInfo) == 1;
    }

}
