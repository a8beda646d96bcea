/*
 * Builds the bindable row state for one question from a QuestionItemBean and the string, color and
 * drawable resources. The constructor derives every display value once: avatar, grade, date,
 * course name, range text, a combined description line, the attachment icon and list, and a status
 * badge chosen by the status code. The getters then only return stored values, and the few setters
 * only replace a stored field.
 */
package com.nd.slp.student.faq.vm;

import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.sdk.binding.vm.AttachmentModel;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.slp.student.baselibrary.utils.DateUtil;
import com.nd.slp.student.faq.R;
import com.nd.slp.student.faq.network.bean.QuestionItemBean;
import com.nd.smartcan.content.CsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuestionItemModel extends BaseObservable {
    private String questionId;
    private String askUserId;
    private String userAvatar;
    private String userName;
    private String grade;
    private String createDate;
    private String title;
    private String content;
    private String courseName;
    private String schoolName;
    private String targetRange;
    private int attachmentIconVisibility;
    private String answererCount;
    private String status;
    /**
     * Filled once in the constructor from the bean's attachments; five is only the initial
     * capacity, and the list grows past it.
     */
    private final List<AttachmentModel> attachments = new ArrayList<>(5);

    private int resolvedViewVisibility;
    private String statusName;
    private int statusTextColor;
    private Drawable statusViewBackgroundDrawable;
    private String descMultiple;

    /**
     * Resources are used only during construction and are not kept.
     */
    public QuestionItemModel(Resources res, QuestionItemBean questionItemBean) {
        askUserId = questionItemBean.getAsk_user_id();
        questionId = questionItemBean.getQuestion_id();
        // The asker id must parse as a long; otherwise the constructor throws
        // NumberFormatException.
        userAvatar = CsManager.getRealAvatar(Long.parseLong(questionItemBean.getAsk_user_id()), null, 120);
        userName = questionItemBean.getAsk_user_name();
        grade = SlpDataStoreFactory.getItemName(CodeTable.GRADE, questionItemBean.getGrade());
        // A grade code missing from the code table falls back to the raw value in the grade-suffix
        // format.
        if (TextUtils.isEmpty(grade)) {
            grade = String.format(res.getString(R.string.slp_grade_suffix), questionItemBean.getGrade());
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        createDate = dateFormat.format(DateUtil.format2Date(questionItemBean.getCreate_date()));
        title = questionItemBean.getTitle();
        content = questionItemBean.getContent();
        courseName = SlpDataStoreFactory.getItemName(CodeTable.COURSE, questionItemBean.getCourse());
        schoolName = questionItemBean.getSchool_name();

        // Matching ignores case, and an empty or missing range means all. Any value other than
        // all, student_visible or teacher_visible leaves targetRange null.
        if (TextUtils.isEmpty(questionItemBean.getTarget_range()) || questionItemBean.getTarget_range().equalsIgnoreCase("all")) {
            targetRange = res.getString(R.string.slp_faq_question_range_all);
        } else if (questionItemBean.getTarget_range().equalsIgnoreCase("student_visible")) {
            targetRange = res.getString(R.string.slp_faq_question_range_student);
        } else if (questionItemBean.getTarget_range().equalsIgnoreCase("teacher_visible")) {
            targetRange = res.getString(R.string.slp_faq_question_range_teacher);
        }

        List<AttachmentBean> attachments = questionItemBean.getAttachments();
        // The icon shows only for a non-null, non-empty attachment list; a null list also skips
        // the copy loop below, so the model's list stays empty.
        attachmentIconVisibility = attachments != null && !attachments.isEmpty() ? View.VISIBLE : View.GONE;
        answererCount = String.format(res.getString(R.string.slp_faq_center_answerer_suffix), questionItemBean.getAnswerer_count());

        status = questionItemBean.getStatus();
        if (attachments != null) {
            for (AttachmentBean bean : questionItemBean.getAttachments()) {
                this.attachments.add(new AttachmentModel(bean));
            }
        }

        String answerCount = String.format(res.getString(R.string.slp_faq_question_list_mine_answer_count),
                questionItemBean.getAnswer_count());
        // Joins the range text, the formatted answer count and the date with slashes, in that
        // order; a null targetRange shows up as the text null here, because string concatenation
        // renders null that way.
        descMultiple = targetRange + "/" + answerCount + "/" + createDate;

        // Each known status sets the badge text, text color and background together;
        // statusTextColor holds a color resource id, not a resolved color value. An unknown or
        // null status leaves the badge name and drawable null and the color 0.
        if ("resolved".equals(status)) {
            resolvedViewVisibility = View.VISIBLE;
            statusTextColor = R.color.holo_blue_light;
            statusViewBackgroundDrawable = res.getDrawable(R.drawable.slp_faq_shp_rect_rightangle_blue_white);
            statusName = res.getString(R.string.slp_faq_answer_status_resolved);
        } else if ("unresolved".equals(status)) {
            resolvedViewVisibility = View.GONE;
            statusTextColor = R.color.holo_red_light;
            statusViewBackgroundDrawable = res.getDrawable(R.drawable.slp_faq_shp_rect_rightangle_red_white);
            statusName = res.getString(R.string.slp_faq_answer_status_unresolved);
        } else if ("waiting".equals(status)) {
            resolvedViewVisibility = View.GONE;
            statusTextColor = R.color.holo_orange_light;
            statusViewBackgroundDrawable = res.getDrawable(R.drawable.slp_faq_shp_rect_rightangle_orange_white);
            statusName = res.getString(R.string.slp_faq_answer_status_waiting);
        }

        // Needed for unknown or null statuses: the field defaults to 0, which equals View.VISIBLE,
        // so without this the resolved view would show for them.
        if (!"resolved".equals(status)) {
            resolvedViewVisibility = View.GONE;
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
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

    @Bindable
    public String getUserName() {
        return userName;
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
    public String getAnswererCount() {
        return answererCount;
    }

    /**
     * Reformats the count with the same answerer-suffix format the constructor uses, so a value of
     * 5 becomes the same text the constructor would build for 5.
     */
    public void setAnswererCount(Resources res, int answererCount) {
        this.answererCount = String.format(res.getString(R.string.slp_faq_center_answerer_suffix), answererCount);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    @Bindable
    public List<AttachmentModel> getAttachments() {
        return attachments;
    }

    @Bindable
    public int getResolvedViewVisibility() {
        return resolvedViewVisibility;
    }

    @Bindable
    public String getStatusName() {
        return statusName;
    }

    @Bindable
    public int getStatusTextColor() {
        return statusTextColor;
    }

    @Bindable
    public Drawable getStatusViewBackgroundDrawable() {
        return statusViewBackgroundDrawable;
    }

    @Bindable
    public String getDescMultiple() {
        return descMultiple;
    }
}
