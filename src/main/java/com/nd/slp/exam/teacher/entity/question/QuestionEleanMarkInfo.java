/*
 * Holds one student's answer to one question together with its marking: session, paper and
 * question ids and versions, status code, score, time spent, remark, marking user, sub-item marks,
 * text and image answers, and remark points. Three static helpers turn the status code into an
 * icon index and from it decide whether the question is marked and whether it is correct. Jackson
 * binds the fields through the accessors and skips unknown keys.
 */
package com.nd.slp.exam.teacher.entity.question;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.slp.exam.teacher.entity.mark.MarkRemarkItemInfo;
import com.nd.slp.exam.teacher.entity.mark.QuestionMarkItemInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 批改及答案信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionEleanMarkInfo implements Serializable {
    private static final long serialVersionUID = -3360008825606592524L;
    /**
     * 题目考核评估评语
     */
    private String comment;
    /**
     * 会话Id
     */
    private String session_id;
    /**
     * 应用业务id
     */
    private long app_id;
    /**
     * 用户的user_id
     */
    private long user_id;
    /**
     * 试卷ID
     */
    private String paper_id;
    /**
     * 试卷版本信息
     */
    private int paper_version;
    /**
     * 批改题目的题号
     */
    private String question_id;
    /**
     * 	批改题目的版本号
     */
    private int question_version;
    /**
     * 批改结果的状态
     */
    private int question_answer_status;
    /**
     * 题目得分,主观题可能是小数值
     */
    private float score;
    /**
     * 考核题目的耗时,单位:秒
     */
    private int cost_seconds;
    /**
     * 题目批改备注
     */
    private String marking_remark;
    /**
     * 批改老师的个人ID
     */
    private String marking_user_id;
    /**
     * 批改子项列表
     */
    private List<QuestionMarkItemInfo> subs;
    /**
     * 答题用户的文本答案
     */
    private String answer;

    /**
     * 答题用户的图片答案
     */
    private NewImageAnswerInfo<SubImageAnswerInfo> imageAnswerInfo;

    /**
     * 批改备注点
     */
    private List<MarkRemarkItemInfo> markRemarkItemInfos;

    /**
     * 批改备注点是否来自服务器
     */
    private boolean mMarkRemarkFromServer = true;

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

    /**
     * The application and user ids are longs here, while marking_user_id is a string.
     */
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

    /**
     * Time spent, in whole seconds; it stays 0 when absent.
     */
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

    /**
     * Sub-item marks use QuestionMarkItemInfo, a different type from the subs of
     * QuestionMarkResultInfo.
     */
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

    /**
     * The image answer is a generic container of SubImageAnswerInfo parts and is null until set.
     */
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

    /**
     * Defaults to true, so remark points count as coming from the server unless a caller clears
     * the flag.
     */
    public boolean isMarkRemarkFromServer() {
        return mMarkRemarkFromServer;
    }

    public void setMarkRemarkFromServer(boolean markRemarkFromServer) {
        mMarkRemarkFromServer = markRemarkFromServer;
    }

    /**
     * 由批改状态值获得结果值
     * @return 对错图标索引 对：1，错：2，半对半错：3，未批改：4
     */
    public static int getMarkResult(QuestionEleanMarkInfo qeInfo) {
        // Starts at 2 (wrong), so a null argument, and status 7 without a positive score, both end
        // there.
        int result = 2;

        if (null == qeInfo) {
            return result;
        }

        int stateVal = qeInfo.getQuestion_answer_status();
        float scoreVal = qeInfo.getScore();

        // Status 5 gives 1, and status 7 gives 3 only when the score is above 0, so 7 with 1.5
        // gives 3 while 7 with 0 stays 2. Status 9 gives 2, status 30 gives 3, and any other
        // value, including the default 0, gives 4.
        if (5 == stateVal) {
            result = 1;
        } else if (7 == stateVal) {
            if (scoreVal > 0) {
                result = 3;
            }
        } else if (9 == stateVal) {
            result = 2;
        } else if (30 == stateVal) {
            result = 3;
        } else {
            result = 4;
        }

        return result;
    }

	/**
	 * 判断是否批改过
	 */
    public static boolean hasMarked(QuestionEleanMarkInfo qeInfo) {
        boolean isMarked = false;

        // Every result but 4 counts as marked, so statuses 5, 7, 9 and 30 and a null argument all
        // return true, while status 0 returns false.
        if (4 != getMarkResult(qeInfo)) {
            isMarked = true;
        }

        return isMarked;
    }

	/**
	 * 是否是对题
	 */
    public static boolean isCorrect(QuestionEleanMarkInfo qeInfo) {
        boolean isCorrect = false;

        // Only status 5 maps to 1, so partial results such as 30, or 7 with a positive score, are
        // not correct.
        if (1 == getMarkResult(qeInfo)) {
            isCorrect = true;
        }

        return isCorrect;
    }
}
