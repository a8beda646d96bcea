/*
 * Turns one question bean into ready-to-display values for a data-bound list row. The constructor
 * does nearly all the work. It copies ids and text and looks up grade and course names in the code
 * table. It formats the date and counts into localized strings, maps the range and the top and
 * high-quality flags to texts, drawables and visibility constants, and wraps each attachment and
 * the voice file in AttachmentModel. Most getters return these stored values, but the status name,
 * the status drawables and the user name are worked out on each call from the stored status string
 * and the kept Resources.
 */
package com.nd.slp.faq.vm;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.sdk.binding.vm.AttachmentModel;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.slp.faq.R;
import com.nd.slp.faq.SlpFaqConstant;
import com.nd.android.slp.doubleteacher.util.DateUtil;
import com.nd.slp.faq.network.bean.QuestionItemBean;
import com.nd.smartcan.content.CsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuestionItemModel extends BaseObservable {
    /**
     * Kept from the constructor so the status-dependent getters can load strings and drawables
     * later.
     */
    private Resources mResources;
    /**
     * Filled once in the constructor with one AttachmentModel per bean attachment; getAttachments
     * hands out this same list.
     */
    private final List<AttachmentModel> attachments = new ArrayList<>(5);
    private String      delete_reason;
    private String      askUserId;
    private String      questionId;
    private String      userAvatar;
    private String      userName;
    private String      grade;
    private String      createDate;
    private String      title;
    private String      content;
    private String      courseName;
    private String      schoolName;
    private String      targetRange;
    private String      answererCount;
    private String      status;
    private String descMultiple;
    /**
     * Visibility fields hold View.VISIBLE or View.GONE, ready to bind as a view's visibility.
     */
    private int         attachmentIconVisibility;
    private int         resolvedViewVisibility;
    private int         topVisibility;
    private Drawable    topBg;
    private int         qualityVisibility;
    private Drawable    qualityBg;
    /**
     * Holds a color resource id, not a resolved color value; it is 0 when the status is none of
     * the three known codes.
     */
    private int         statusTextColor;
    private int         answerCount;
    /**
     * Any positive value means the item came from a recommendation, as isRecommendFrom checks.
     */
    private int         isFromRecommend;
    private AttachmentModel voice_file;
    /**
     * 记录列表item
     */
    private long logId;

    /**
     * Expects a non-null bean whose ask user id is a decimal number, because Long.parseLong throws
     * NumberFormatException otherwise.
     */
    public QuestionItemModel(Resources res, QuestionItemBean question, int isFromRecommend) {
        this.mResources = res;
        delete_reason = question.getDelete_reason();
        askUserId = question.getAsk_user_id();
        questionId = question.getQuestion_id();
        userAvatar = CsManager.getRealAvatar(Long.parseLong(question.getAsk_user_id()), null, 120);
        userName = question.getAsk_user_name();
        // Both badges start hidden and are shown only when the bean flag equals exactly 1.
        topVisibility = View.GONE;
        qualityVisibility = View.GONE;
        // voice_file stays null when the bean has no voice file, so callers of getVoice_file must
        // check for null.
        if (question.getVoice_file() != null){
            voice_file = new AttachmentModel(question.getVoice_file());
        }
        this.isFromRecommend = isFromRecommend;
        if (question.getIsTop() == 1) {
            topVisibility = View.VISIBLE;
            topBg = res.getDrawable(R.drawable.slp_faq_ic_top);
        }

        if (question.getIsHighQuality() == 1) {
            qualityVisibility = View.VISIBLE;
            qualityBg = res.getDrawable(R.drawable.slp_faq_ic_quality);
        }
        grade = SlpDataStoreFactory.getItemName(CodeTable.GRADE, question.getGrade());
        // When the code table has no name for the grade code, the raw code is put into the grade
        // suffix format instead.
        if (TextUtils.isEmpty(grade)) {
            grade = String.format(res.getString(R.string.slp_grade_suffix), question.getGrade());
        }
        // The date from DateUtil.format2Date is shown to the minute using the device's default
        // locale.
        createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(DateUtil.format2Date(question.getCreate_date()));
        title = question.getTitle();
        content = question.getContent();
        courseName = SlpDataStoreFactory.getItemName(CodeTable.COURSE, question.getCourse());
        schoolName = question.getSchool_name();

        // An empty range or "all" in any letter case maps to the all-visible text, while
        // "student_visible" and "teacher_visible" each map to their own text.
        if (!TextUtils.isEmpty(question.getTarget_range()) && !question.getTarget_range().equalsIgnoreCase("all")) {
            if (question.getTarget_range().equalsIgnoreCase("student_visible")) {
                targetRange = res.getString(R.string.slp_faq_question_range_student);
            } else if (question.getTarget_range().equalsIgnoreCase("teacher_visible")) {
                targetRange = res.getString(R.string.slp_faq_question_range_teacher);
            }
        } else {
            targetRange = res.getString(R.string.slp_faq_question_range_all);
        }
        List<AttachmentBean> attachData = question.getAttachments();
        // The icon shows only when the attachment list is non-null and non-empty.
        attachmentIconVisibility = (attachData != null && attachData.isEmpty() == false) ? View.VISIBLE : View.GONE;
        answererCount = String.format(res.getString(R.string.slp_faq_center_answerer_suffix), question.getAnswerer_count());
        status = question.getStatus();
        if(attachData != null){
            for (AttachmentBean item:question.getAttachments()){
                attachments.add(new AttachmentModel(item));
            }
        }
        String ansStatus = String.format(res.getString(R.string.slp_faq_question_list_mine_answer_count), question.getAnswer_count());
        // Joins three parts with slashes, so range text, answer-count text and date become
        // "range/answers/date".
        descMultiple =  targetRange + "/" + ansStatus + "/" + createDate;
        answerCount = question.getAnswer_count();
        // Maps the three known status codes to a color resource; any other status leaves
        // statusTextColor at 0.
        if ("resolved".equals(status)) {
            resolvedViewVisibility = View.VISIBLE;
            statusTextColor = R.color.holo_blue_light;
        } else if ("unresolved".equals(status)) {
            resolvedViewVisibility = View.GONE;
            statusTextColor = R.color.holo_red_light;
        } else if ("waiting".equals(status)) {
            resolvedViewVisibility = View.GONE;
            statusTextColor = R.color.holo_orange_light;
        }
        resolvedViewVisibility = View.GONE;
    }
    public AttachmentModel getVoice_file(){
        return voice_file;
    }
    /**
     * Loaded on every call rather than cached, and null when the status is not a known code.
     */
    @Bindable
    public Drawable getQuestionStatusButtonBackground()
    {
        Drawable dr = null;
        if ("resolved".equals(status))
        {
            dr = mResources.getDrawable(R.drawable.slp_faq_student_faq_question_status_resolved);
        }
        else if ("unresolved".equals(status))
        {
            dr = mResources.getDrawable(R.drawable.slp_faq_student_faq_question_status_un_resolved);
        }
        else if ("waiting".equals(status))
        {
            dr = mResources.getDrawable(R.drawable.slp_faq_student_faq_question_status_waiting);
        }
        return dr;
    }

    public String getAskUserId() {
        return askUserId;
    }

    public String getQuestionId() {
        return questionId;
    }

    @Bindable
    public String getUserAvatar() {
        return userAvatar;
    }

    /**
     * Shows the real name only when SlpFaqConstant.isShowStatus accepts the current status,
     * otherwise the hidden-name placeholder.
     */
    @Bindable
    public String getUserName() {
        return isShowStatus() ? userName : mResources.getString(R.string.slp_faq_faq_hide_name);
    }

    /**
     * Returns an empty string when there is no reason, otherwise the localized prefix followed by
     * the reason.
     */
    @Bindable
    public String getDeleteReason() {
        return TextUtils.isEmpty(delete_reason) ? "" : (mResources.getString(R.string.slp_faq_delete_why) + delete_reason);
    }

    /**
     * Returns an int flag rather than a boolean: 1 when a delete reason is present and 0
     * otherwise.
     */
    public int isDeleteReason() {
        return !TextUtils.isEmpty(delete_reason) ? 1 : 0;
    }


    public Boolean isShowStatus() {

        return SlpFaqConstant.isShowStatus(status);
    }

    @Bindable
    public String getGrade() {
        return grade;
    }

    @Bindable
    public String getCreateDate() {
        return createDate;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    /**
     * The setters change the field without notifying bindings, so bound views show the new value
     * only after a rebind.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Bindable
    public String getCourseName() {
        return courseName;
    }

    @Bindable
    public String getSchoolName() {
        return schoolName;
    }

    @Bindable
    public String getTargetRange() {
        return targetRange;
    }

    @Bindable
    public int getAttachmentIconVisibility() {
        return attachmentIconVisibility;
    }

    @Bindable
    public boolean isRecommendFrom()
    {
        return isFromRecommend > 0;
    }

    public int getFromRecommend()
    {
        return isFromRecommend;
    }
    @Bindable
    public Drawable getTopBg() {
        return topBg;
    }

    @Bindable
    public int getTopVisibility() {
        return topVisibility;
    }

    @Bindable
    public Drawable getQualityBg() {
        return qualityBg;
    }

    @Bindable
    public int getQualityVisibility() {
        return qualityVisibility;
    }

    @Bindable
    public String getAnswererCount() {
        return answererCount;
    }

    /**
     * Rebuilds the text with the same format string the constructor uses, and like the other
     * setters it sends no change notification.
     */
    public void setAnswererCount(Resources res, int count) {
        this.answererCount = String.format(res.getString(R.string.slp_faq_center_answerer_suffix), count);
    }

    /**
     * Uses the numeric answer count from the bean, not the formatted text.
     */
    public boolean hasAnswer() {
        return this.answerCount > 0;
    }
    @Bindable
    public String getStatus(){
        return status;
    }
    /**
     * Returns the backing list itself, not a copy.
     */
    @Bindable
    public List<AttachmentModel> getAttachments(){
        return attachments;
    }


    @Bindable
    public int getResolvedViewVisibility() {
        return resolvedViewVisibility;
    }

    /**
     * Returns an empty string for any status other than the three known codes.
     */
    @Bindable
    public String getStatusName()
    {
        String statusName = "";
        if("resolved".equals(status))
        {
            statusName = mResources.getString(R.string.slp_faq_answer_status_resolved);
        }
        else if("unresolved".equals(status))
        {
            statusName = mResources.getString(R.string.slp_faq_answer_status_unresolved);
        }
        else if("waiting".equals(status))
        {
            statusName = mResources.getString(R.string.slp_faq_answer_status_waiting);
        }
        return statusName;
    }

    @Bindable
    public int getStatusTextColor()
    {
        return statusTextColor;
    }

    /**
     * Uses the same three-way status mapping as the button background and returns null for an
     * unknown status.
     */
    @Bindable
    public Drawable getStatusViewBackgroundDrawable()
    {
        Drawable dr = null;
        if("resolved".equals(status))
        {
            dr = mResources.getDrawable(R.drawable.slp_faq_shp_rect_rightangle_blue_white);
        }
        else if("unresolved".equals(status))
        {
            dr = mResources.getDrawable(R.drawable.slp_faq_shp_rect_rightangle_red_white);
        }
        else if("waiting".equals(status))
        {
            dr = mResources.getDrawable(R.drawable.slp_faq_shp_rect_rightangle_orange_white);
        }

        return dr;
    }

    /**
     * logId is never read from the bean; it stays 0 until a caller sets it after construction.
     */
    public void setLogId(long logId) {
        this.logId = logId;
    }

    public long getLogId() {
        return logId;
    }
    @Bindable
    public String getDescMultiple(){
        return descMultiple;
    }
}
