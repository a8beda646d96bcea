/*
 * Builds the bindable view state for one answer in a question's answer list from an AnswerBean,
 * plus the asker's id and the question status supplied by the caller. The constructor resolves the
 * avatar URL, the formatted date, the grade or teacher labels by role, and the wrapped attachments
 * once. Vote counts stay as ints so the support and oppose setters can move them by one and
 * refresh every bound view, while the asker and accept-button checks read the signed-in user at
 * each call.
 */
package com.nd.slp.student.faq.vm;

import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.sdk.binding.vm.AttachmentModel;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.slp.student.baselibrary.utils.DateUtil;
import com.nd.slp.student.faq.R;
import com.nd.slp.student.faq.network.bean.AnswerBean;
import com.nd.smartcan.content.CsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AnswerItemModel extends BaseObservable {
    private String askUserId;
    private String questionStatus;
    private String answerId;
    private String answerUserId;
    private String answerUserName;
    private String userAvatar;
    private String role;
    private String schoolName;
    private String content;
    private String grade;
    private String teacherTitle;
    private String teacherYears;
    private String createDate;
    private int support;
    private int oppose;
    private boolean isSupported;
    private boolean isOpposed;

    private boolean answerAccepted;
    private Resources res;
    private final List<AttachmentModel> attachments = new ArrayList<>(5);

    /**
     * Preconditions: the answer user id must parse as a long and the bean's attachment list must
     * be non-null, otherwise the constructor throws.
     */
    public AnswerItemModel(Resources res, AnswerBean answerItemBean, String askUserId, String status) {
        this.res = res;
        this.askUserId = askUserId;
        this.questionStatus = status;

        answerId = answerItemBean.getAnswer_id();
        answerUserId = answerItemBean.getAnswer_user();
        role = answerItemBean.getRole();
        // Flags arrive as ints from the bean; only the value 1 counts as true, so 0 or any other
        // number reads as false.
        isSupported = answerItemBean.getIs_supported() == 1;
        isOpposed = answerItemBean.getIs_opposed() == 1;
        answerAccepted = answerItemBean.getIs_accepted() == 1;
        userAvatar = CsManager.getRealAvatar(Long.parseLong(answerUserId), null, 120);
        answerUserName = answerItemBean.getAnswer_user_name();
        schoolName = answerItemBean.getSchool_name();
        content = answerItemBean.getContent();
        support = answerItemBean.getSupport_count();
        oppose = answerItemBean.getOppose_count();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // The bean's date string is parsed by DateUtil and rendered again as year-month-day
        // hour:minute in the device's default locale.
        createDate = dateFormat.format(DateUtil.format2Date(answerItemBean.getCreate_date()));

        // Role decides which labels exist: students get a grade, teachers get a title and years of
        // teaching, and any other role leaves all three null.
        if ("STUDENT".equals(role)) {
            grade = SlpDataStoreFactory.getItemName(CodeTable.GRADE, answerItemBean.getGrade());
            // When the grade code has no name in the code table, the raw grade value is shown
            // through the grade-suffix format instead.
            if (TextUtils.isEmpty(grade)) {
                grade = String.format(res.getString(R.string.slp_grade_suffix), answerItemBean.getGrade());
            }
        } else if ("TEACHER".equals(role)) {
            teacherTitle = SlpDataStoreFactory.getItemName(CodeTable.PROFESSIONAL_TITLE, answerItemBean.getProfessional_title());
            teacherYears = String.format(res.getString(R.string.slp_teacher_years_suffix), answerItemBean.getTeach_years());
        }

        for (AttachmentBean bean : answerItemBean.getAttachments()) {
            attachments.add(new AttachmentModel(bean));
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getAskUserId() {
        return askUserId;
    }

    public String getAnswerUserId() {
        return answerUserId;
    }

    public String getAnswerId() {
        return answerId;
    }

    @Bindable
    public String getUserAvatar() {
        return userAvatar;
    }

    @Bindable
    public String getAnswerUserName() {
        return answerUserName;
    }

    @Bindable
    public String getSchoolName() {
        return schoolName;
    }

    public String getRole() {
        return role;
    }

    @Bindable
    public String getContent() {
        return content;
    }

    @Bindable
    public String getGrade() {
        return grade;
    }

    @Bindable
    public String getTeacherTitle() {
        return teacherTitle;
    }

    @Bindable
    public String getTeacherYears() {
        return teacherYears;
    }

    @Bindable
    public List<AttachmentModel> getAttachments() {
        return attachments;
    }

    /**
     * Recomputed on each call from the int count, so the label follows setSupported without any
     * extra stored text.
     */
    @Bindable
    public String getSupport() {
        return String.format(res.getString(R.string.slp_faq_answer_support_btn), support);
    }

    @Bindable
    public String getOppose() {
        return String.format(res.getString(R.string.slp_faq_answer_oppose_btn), oppose);
    }

    @Bindable
    public String getCreateDate() {
        return createDate;
    }

    public String getQuestionStatus() {
        return questionStatus;
    }

    @Bindable
    public boolean isSupported() {
        return isSupported;
    }

    /**
     * Changing the flag moves the count by exactly one: a count of 3 becomes 4 on true and goes
     * back to 3 on false, while a repeated call with the current value changes nothing.
     * notifyChange refreshes every binding because the label getter is derived from the count.
     */
    public void setSupported(boolean supported) {
        if (isSupported != supported) {
            isSupported = supported;
            if (isSupported) {
                support++;
            } else {
                support--;
            }
            notifyChange();
        }
    }

    @Bindable
    public boolean isOpposed() {
        return isOpposed;
    }

    /**
     * Mirrors setSupported for the oppose count; the two flags are kept independently, so setting
     * one never clears the other.
     */
    public void setOpposed(boolean opposed) {
        if (isOpposed != opposed) {
            isOpposed = opposed;
            if (isOpposed) {
                oppose++;
            } else {
                oppose--;
            }
            notifyChange();
        }
    }

    @Bindable
    public boolean isAnswerAccepted() {
        return answerAccepted;
    }

    @Bindable
    public boolean isStudent() {
        return "STUDENT".equals(role);
    }

    @Bindable
    public boolean isTeacher() {
        return "TEACHER".equals(role);
    }

    /**
     * Compares the signed-in user's id with the asker id at each call, so the result follows
     * whoever is signed in now rather than at construction.
     */
    @Bindable
    public boolean isAskUser() {
        return UserInfoBiz.getInstance().getUserInfo().getId().equals(askUserId);
    }

    /**
     * Visible only to the asker while the question status is anything other than resolved, a null
     * status included.
     */
    @Bindable
    public int getAcceptBtnVisibility() {
        return isAskUser() && !"resolved".equals(questionStatus) ? View.VISIBLE : View.GONE;
    }

    public void setAnswerAccepted(boolean answerAccepted) {
        this.answerAccepted = answerAccepted;
    }
}
