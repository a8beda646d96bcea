/*
 * Wraps one answer as a data-binding view model. The constructor copies values from the answer
 * bean into fields: it turns the server's integer flags into booleans, resolves the avatar URL,
 * formats the creation date, and builds role labels and attachment models. Most getters then
 * return those cached fields. The permission and visibility getters instead compare the signed-in
 * user from UserInfoBiz with the asker and answerer ids and check the question status on every
 * read. The support, oppose and collection setters update their fields and call notifyChange so
 * bound views refresh.
 */
package com.nd.slp.faq.vm;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.sdk.binding.vm.AttachmentModel;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.slp.faq.R;
import com.nd.slp.faq.SlpFaqConstant;
import com.nd.android.slp.doubleteacher.util.DateUtil;
import com.nd.slp.faq.network.bean.AnswerBean;
import com.nd.smartcan.content.CsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AnswerItemModel extends BaseObservable {
    private Resources res;
    private String answerId;
    private String answerUserName;
    private String answerUserId;
    private String askUserId;
    private String schoolName;
    private boolean isSupported;
    private boolean isOpposed;
    private boolean answerAccepted;
    private String userAvatar;
    private String role;
    private String grade;
    private String teacherTitle;
    private String teacherYears;
    private String content;
    private String answerIdea;
    private String createDate;
    /**
     * Filled once by the constructor with one AttachmentModel per attachment bean. The getter
     * hands out this same list, so changes made to it show through the model.
     */
    private final List<AttachmentModel> attachments = new ArrayList<>(5);
    private int support;
    private int oppose;
    private int commentCount;
    private boolean isCollection;
    private String favorite_id;
    private String questionStatus;
    private String questionDeleteReason;
    private AnswerBean answerBean;
    private boolean mIsAudioPlay;
    private String audioText;

    /**
     * Reads every field from answerBean at once, so answerBean and its attachment list must be
     * non-null; an enhanced for over a null list throws NullPointerException. The answer user id
     * must parse as a long, or Long.parseLong throws NumberFormatException. askUserId,
     * questionStatus and questionDeleteReason come from the enclosing question and drive the
     * permission and visibility getters.
     */
    public AnswerItemModel(Resources res, AnswerBean answerBean, String askUserId, String questionStatus, String questionDeleteReason) {
        this.res = res;
        this.askUserId = askUserId;
        this.questionStatus = questionStatus;
        this.answerId = answerBean.getAnswer_id();
        this.answerUserId = answerBean.getAnswer_user();
        this.role = answerBean.getRole();
        // The server sends these flags as integers, and only the value 1 counts as true, so 0, 2
        // or -1 all map to false.
        this.isSupported = answerBean.getIs_supported() == 1;
        this.isOpposed = answerBean.getIs_opposed() == 1;
        this.answerAccepted = answerBean.getIs_accepted() == 1;
        // The avatar URL is resolved once here from the numeric user id at size 120, and
        // getUserAvatar returns this cached string.
        this.userAvatar = CsManager.getRealAvatar(Long.parseLong(answerUserId), null, 120);
        this.answerUserName = answerBean.getAnswer_user_name();
        this.schoolName = answerBean.getSchool_name();
        this.content = answerBean.getContent();
        this.answerIdea = answerBean.getAnswerIdea();
        this.support = answerBean.getSupport_count();
        this.oppose = answerBean.getOppose_count();
        this.commentCount = answerBean.getComment_count();
        this.isCollection = answerBean.getIs_collection();
        this.favorite_id = answerBean.getFavorite_id();
        this.answerBean = answerBean;
        this.questionDeleteReason = questionDeleteReason;

        // Formats the creation time as year-month-day hour:minute in the device's default locale;
        // a time of 9:05 in the morning renders its time part as 09:05.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        this.createDate = sdf.format(DateUtil.format2Date(answerBean.getCreate_date()));

        // Only STUDENT and TEACHER answers get role labels; for any other role, grade,
        // teacherTitle and teacherYears stay null.
        if ("STUDENT".equals(role)) {
            this.grade = SlpDataStoreFactory.getItemName(CodeTable.GRADE, answerBean.getGrade());
            // When the grade code has no name in the code table, the raw grade value is put into
            // the grade suffix format string instead, so a label is still produced.
            if (TextUtils.isEmpty(grade)) {
                grade = String.format(res.getString(R.string.slp_grade_suffix), answerBean.getGrade());
            }
        } else if ("TEACHER".equals(role)) {
            this.teacherTitle = SlpDataStoreFactory.getItemName(CodeTable.PROFESSIONAL_TITLE, answerBean.getProfessional_title());
            this.teacherYears = String.format(res.getString(R.string.slp_teacher_years_suffix), answerBean.getTeach_years());
        }

        for (AttachmentBean attachmentBean : answerBean.getAttachments()) {
            attachments.add(new AttachmentModel(attachmentBean));
        }

    }

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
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
        return this.userAvatar;
    }

    /**
     * Returns a boxed Boolean that is true only when the answer itself has a non-empty delete
     * reason, read live from the current answerBean.
     */
    public Boolean isDeleteReason() {
        return !TextUtils.isEmpty(answerBean.getDelete_reason());
    }

    /**
     * True when either the answer or its question carries a delete reason; getAcceptBtnVisibility
     * uses this to hide the accept button.
     */
    public Boolean isDeleteOrQuestionReason() {
        return !TextUtils.isEmpty(answerBean.getDelete_reason()) || !TextUtils.isEmpty(questionDeleteReason);
    }

    @Bindable
    public String getDeleteReason() {
        return answerBean.getDelete_reason();
    }

    /**
     * The real answerer name is returned only when the question status passes isShowStatus;
     * otherwise a fixed string resource is returned in its place.
     */
    @Bindable
    public String getAnswerUserName() {
        if (isShowStatus()) {
            return answerUserName;
        }
        return res.getString(R.string.slp_faq_faq_hide_name);
    }

    public Boolean isShowStatus() {
        return SlpFaqConstant.isShowStatus(questionStatus);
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
    public String getAnswerIdea() {
        return answerIdea;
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
     * Counters are exposed as strings for direct text binding, so a support count of 3 yields "3".
     */
    @Bindable
    public String getSupport() {
        return "" + support;
    }

    @Bindable
    public String getOppose() {
        return "" + oppose;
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

    @Bindable
    public boolean isCollection() {
        return isCollection;
    }

    /**
     * notifyChange refreshes every bindable property, not just isCollection.
     */
    public void setCollection(boolean collection) {
        isCollection = collection;
        notifyChange();
    }

    /**
     * The early return keeps the count in step with the flag. Starting from support 3 and not
     * supported, setSupported(true) gives 4, a second setSupported(true) leaves 4, and
     * setSupported(false) returns it to 3. Support and oppose are tracked separately, so setting
     * one does not clear the other.
     */
    public void setSupported(boolean supported) {
        if (this.isSupported == supported) return;
        this.isSupported = supported;
        if (supported) {
            support += 1;
        } else {
            support -= 1;
        }
        notifyChange();
    }

    @Bindable
    public boolean isOpposed() {
        return isOpposed;
    }

    /**
     * Uses the same guard and counting as setSupported, applied to the oppose flag and count.
     */
    public void setOpposed(boolean opposed) {
        if (this.isOpposed == opposed) return;
        this.isOpposed = opposed;
        if (opposed) {
            oppose += 1;
        } else {
            oppose -= 1;
        }
        notifyChange();
    }

    @Bindable
    public String getCommentCount() {
        return "" + commentCount;
    }

    @Bindable
    public boolean isAnswerAccepted() {
        return answerAccepted;
    }


    /**
     * getGrade is filled for every STUDENT answer, but these role checks also require
     * isShowStatus, so role badges hide together with the answerer name.
     */
    @Bindable
    public boolean isStudent() {
        return isShowStatus() && "STUDENT".equals(role);
    }

    @Bindable
    public boolean isTeacher() {
        return isShowStatus() && "TEACHER".equals(role);
    }

    /**
     * Compares the signed-in user's id with the question's asker on every call rather than caching
     * the result.
     */
    @Bindable
    public boolean isAskUser() {
        return UserInfoBiz.getInstance().getUserInfo().getId().equals(askUserId);
    }

    /**
     * Visible only when all three conditions hold: the current user asked the question, the status
     * is not "resolved", and neither the answer nor the question has a delete reason. The asker
     * viewing an undeleted "waiting" question sees the button, and once the status is "resolved"
     * it is GONE.
     */
    @Bindable
    public int getAcceptBtnVisibility() {
        return isAskUser() && !"resolved".equals(questionStatus) && !isDeleteOrQuestionReason() ? View.VISIBLE : View.GONE;
    }

    /**
     * Unlike the other setters, this one sends no change notification, so bound views see the new
     * value only at the next notifyChange or rebind.
     */
    public void setAnswerAccepted(boolean answerAccepted) {
        this.answerAccepted = answerAccepted;
    }

    /**
     * Editable only by the answer's author while the question is not "resolved"; a delete reason
     * is not checked here.
     */
    @Bindable
    public boolean getAnswerEditable() {
        return (!"resolved".equals(questionStatus)) &&
                UserInfoBiz.getInstance().getUserInfo().getId().equals(answerUserId);
    }

    @Bindable
    public String getFavorite() {
        return "";
    }

    public AnswerBean getAnswerBean() {
        return answerBean;
    }

    /**
     * Swapping the bean changes only the values read from it live, such as the delete reason and
     * the voice file. Values the constructor copied, such as content and counters, keep their old
     * values.
     */
    public void setAnswerBean(AnswerBean answerBean) {
        this.answerBean = answerBean;
    }


    /**
     * True whenever the current bean's voice file is non-null.
     */
    public boolean isRecomendAudioVisibility() {
        return answerBean.getVoice_file() != null;
    }


    public void onAudioTextClick(AnswerItemModel selectModel){};


    public String getAudioText() {
        return audioText;
    }

    public void setAudioText(String audioText) {
        this.audioText = audioText;
    }

    public String getAudioTime() {
        return "";
    }
}
