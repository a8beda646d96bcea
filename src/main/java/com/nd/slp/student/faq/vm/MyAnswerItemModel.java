/*
 * Converts one MyAnswerItemBean into fixed display values for a row in the list of the user's own
 * answers. Every value is computed once in the constructor and there are no setters, so the object
 * never changes after construction and the class itself fires no change notifications.
 */
package com.nd.slp.student.faq.vm;

import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.baselibrary.utils.DateUtil;
import com.nd.slp.student.faq.R;
import com.nd.slp.student.faq.network.bean.MyAnswerItemBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 我的回答界面Item对应的ViewModel
 */
public class MyAnswerItemModel extends BaseObservable {
    private String askUserId; // 提问人ID
    private String questionId; // 问题ID
    private String askTitle; // 提问标题
    private String answerContent; // 回答内容
    private boolean isAccepted; // 是否被采纳
    private String supportCount; // 赞的数量
    private String opposeCount; // 反对的数量
    private String createDate; // 回答时间
    private String course; // 科目

    public MyAnswerItemModel(Resources res, MyAnswerItemBean bean) {
        askUserId = bean.getAsk_user_id();
        questionId = bean.getQuestion_id();
        askTitle = bean.getTitle();
        answerContent = bean.getContent();
        // Only an accepted value of 1 counts as accepted; any other number reads as not accepted.
        isAccepted = bean.getIs_accepted() == 1;
        // Counts are formatted into label strings up front with the resource prefix formats, so
        // the getters return ready text rather than numbers.
        supportCount = String.format(res.getString(R.string.slp_faq_my_answers_support_label_prefix),
                bean.getSupport_count());
        opposeCount = String.format(res.getString(R.string.slp_faq_my_answers_oppose_label_prefix),
                bean.getOppose_count());

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // The bean's date string goes through DateUtil and is rendered as year-month-day
        // hour:minute in the device's default locale.
        createDate = dateFormat.format(DateUtil.format2Date(bean.getCreate_date()));

        // The course is passed through as the raw bean value and is not looked up in a code table.
        course = bean.getCourse();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Bindable
    public String getAskUserId() {
        return askUserId;
    }

    @Bindable
    public String getQuestionId() {
        return questionId;
    }

    @Bindable
    public String getAskTitle() {
        return askTitle;
    }

    @Bindable
    public String getAnswerContent() {
        return answerContent;
    }

    @Bindable
    public boolean isAccepted() {
        return isAccepted;
    }

    @Bindable
    public String getSupportCount() {
        return supportCount;
    }

    @Bindable
    public String getOpposeCount() {
        return opposeCount;
    }

    @Bindable
    public String getCreateDate() {
        return createDate;
    }

    @Bindable
    public String getCourse() {
        return course;
    }
}
