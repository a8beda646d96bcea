/*
 * Wraps one wrong-answer bean for data binding, exposing its question id as a bindable property.
 */
package com.nd.slp.student.exam.vm;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.slp.student.exam.network.bean.ExamWrongAnswerItemBean;

public class WrongItemVM extends BaseObservable {

    private ExamWrongAnswerItemBean itemBean;

    /**
     * Keeps the bean passed in; getItemBean returns that same reference.
     */
    public WrongItemVM(ExamWrongAnswerItemBean itemBean) {
        this.itemBean = itemBean;
    }

    public ExamWrongAnswerItemBean getItemBean() {
        return itemBean;
    }

    @Bindable
    public String getQuestionId(){
        return itemBean.getQuestion_id();
    }
}
