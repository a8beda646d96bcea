/*
 * Holds the state of the question title bar while an exam is being answered: position, total, the
 * sub-question flag, the marked result and the countdown text. Most setters notify only their own
 * property. setCurPostion instead refreshes every binding, because the index, the hide flag and
 * the answer status all depend on the current position. answerStatus reads the marked result at
 * that same position.
 */
package com.nd.slp.student.exam.vm;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.network.bean.ExamQuestionMarkedBean;

import java.util.List;

public class ExamQuestionBarMode extends BaseObservable {
    //子题
    private boolean isSubQuestion;

    /**
     * Marked state of the current question, toggled through setMark.
     */
    private boolean isMark;

    /**
     * When isSubQuestion is set, this indexes markedBean's sub list as well as the bar's position.
     */
    private int curPostion;

    private int total;

    private boolean isComplex;

    private ExamQuestionMarkedBean markedBean;

    private boolean isCountDownMode;

    private String surplusTime;

    private String examStatus;

    private String quizNumRule;

    private boolean isSingleQuizNumRule;

    private int virtualQuizPosition;



    /**
     * Hides the index only for a top-level question whose numbering rule is single. Its
     * sub-questions still show their index.
     */
    @Bindable
    public boolean  isHideTitleBarIndex(){
        return isSingleQuizNumRule && (!isSubQuestion);
    }

    /**
     * Sends no notification, so the bar picks this up only on a later refresh such as
     * setCurPostion's notifyChange.
     */
    public void setSingleQuizNumRule(boolean singleQuizNumRule) {
        isSingleQuizNumRule = singleQuizNumRule;
    }

    @Bindable
    public int getVirtualQuizPosition() {
        return virtualQuizPosition;
    }

    /**
     * Sends no notification, like setSingleQuizNumRule.
     */
    public void setVirtualQuizPosition(int virtualQuizPosition) {
        this.virtualQuizPosition = virtualQuizPosition;
    }

    @Bindable
    public boolean isSubQuestion() {
        return isSubQuestion;
    }

    public void setSubQuestion(boolean subQuestion) {
        isSubQuestion = subQuestion;
        notifyPropertyChanged(BR.subQuestion);
    }

    @Bindable
    public boolean isMark() {
        return isMark;
    }

    public void setMark(boolean mark) {
        isMark = mark;
        notifyPropertyChanged(BR.mark);
    }

    @Bindable
    public int getCurPostion() {
        return curPostion;
    }

    public void setCurPostion(int curPostion) {
        this.curPostion = curPostion;
        notifyChange();
    }

    @Bindable
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
        notifyPropertyChanged(BR.total);
    }

    @Bindable
    public boolean isComplex() {
        return isComplex;
    }

    public void setComplex(boolean complex) {
        isComplex = complex;
        notifyPropertyChanged(BR.complex);
    }

    @Bindable
    public ExamQuestionMarkedBean getMarkedBean() {
        return markedBean;
    }

    public void setMarkedBean(ExamQuestionMarkedBean markedBean) {
        this.markedBean = markedBean;
        notifyPropertyChanged(BR.markedBean);
    }

    @Bindable
    public String getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(String examStatus) {
        this.examStatus = examStatus;
        notifyPropertyChanged(BR.examStatus);
    }

    /**
     * 获取当前下标题答案状态
     * @return
     */
    public int answerStatus() {
        int status = 7;
        if (isSubQuestion()){
            if (markedBean!=null){
                List<ExamQuestionMarkedBean.SubBean> subBeanList = markedBean.getSubs();
                if (subBeanList != null) {
                    int subCurPosition = getCurPostion();
                    if (subCurPosition < subBeanList.size()) {
                        ExamQuestionMarkedBean.SubBean subBean =subBeanList.get(subCurPosition);
                        if (subBean!=null){
                            status = subBean.getQuestion_answer_status();
                        }
                    }
                }
            }
        }else {
            if (markedBean!=null){
                status = markedBean.getQuestion_answer_status();
            }
        }
        return status;
    }
    @Bindable
    public boolean isCountDountMode() {
        return isCountDownMode;
    }

    /**
     * Sends no notification, so the flag must be set before the layout first binds or before a
     * full refresh.
     */
    public void setCountDownMode(boolean countDownMode) {
        isCountDownMode = countDownMode;
    }
    @Bindable
    public String getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(String surplusTime) {
        this.surplusTime = surplusTime;
        notifyPropertyChanged(BR.surplusTime);
    }
}
