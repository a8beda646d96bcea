/*
 * Turns one answered-question entry into bindable display values. The constructor copies ids and
 * text and maps the integer accepted flag to a boolean. It also pre-formats the support and oppose
 * counts into label strings and formats the creation time, and none of these values change
 * afterwards. The delete getters combine the answer and question delete reasons, with the answer's
 * reason taking priority.
 */
package com.nd.slp.faq.vm;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.slp.faq.R;
import com.nd.android.slp.doubleteacher.util.DateUtil;
import com.nd.slp.student.faq.network.bean.MyAnswerItemBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyAnswerItemModel extends BaseObservable {
    private Resources mRes;
    private String askUserId;
    private String questionId;
    private String askTitle;
    private String answerContent;
    private boolean isAccepted;
    private String supportCount;
    private String opposeCount;
    private String createDate;
    private String course;
    private String question_delete_reason;
    private String answer_delete_reason;

    public MyAnswerItemModel(Resources res, MyAnswerItemBean myAnswerItemBean) {
        this.mRes = res;
        this.askUserId = myAnswerItemBean.getAsk_user_id();
        this.questionId = myAnswerItemBean.getQuestion_id();
        this.askTitle = myAnswerItemBean.getTitle();
        this.answerContent = myAnswerItemBean.getContent();
        // Only the value 1 counts as accepted.
        this.isAccepted = myAnswerItemBean.getIs_accepted() == 1;
        // The counts are inserted into label format strings here, so the getters return finished
        // text rather than numbers.
        this.supportCount = String.format(res.getString(R.string.slp_faq_my_answers_support_label_prefix), myAnswerItemBean.getSupport_count());
        this.opposeCount = String.format(res.getString(R.string.slp_faq_my_answers_oppose_label_prefix), myAnswerItemBean.getOppose_count());

        // Uses the same year-month-day hour:minute pattern in the default locale as
        // AnswerItemModel.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        this.createDate = sdf.format(DateUtil.format2Date(myAnswerItemBean.getCreate_date()));

        this.course = myAnswerItemBean.getCourse();

        this.question_delete_reason = myAnswerItemBean.getQuestion_delete_reason();
        this.answer_delete_reason = myAnswerItemBean.getAnswer_delete_reason();
    }

    @Bindable
    public String getQuestion_delete_reason() {
        return question_delete_reason;
    }

    @Bindable
    public String getAnswer_delete_reason() {
        return answer_delete_reason;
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

    /**
     * The answer's reason wins when both are set. The prefix string is always prepended, so with
     * neither reason set the result is just the prefix; isShowReason lets the view hide that case.
     */
    @Bindable
    public String getDeleteReason(){
        String reason = "";
        if (!TextUtils.isEmpty(answer_delete_reason)){
            reason = answer_delete_reason;
        } else if (!TextUtils.isEmpty(question_delete_reason)){
            reason = question_delete_reason;
        }
        return mRes.getString(R.string.slp_faq_delete_why) + reason;
    }

    /**
     * Picks the hint matching the source getDeleteReason would use, checking the answer first.
     * Returns an empty string when neither reason is set.
     */
    @Bindable
    public String getDeleteHint(){
        String reason = "";
        if (!TextUtils.isEmpty(answer_delete_reason)){
            reason = mRes.getString(R.string.slp_faq_delete_answer_admin_hint);
        } else if (!TextUtils.isEmpty(question_delete_reason)){
            reason = mRes.getString(R.string.slp_faq_delete_question_admin_hint);
        }
        return reason;
    }

    /**
     * True when at least one of the two reasons is non-empty, with null and empty treated alike.
     */
    @Bindable
    public boolean isShowReason(){
        if (TextUtils.isEmpty(answer_delete_reason) && TextUtils.isEmpty(question_delete_reason)){
            return false;
        }
        return true;
    }
}
