/*
 * Drives the prepare screen's buttons for a term or daily exam from the exam bean, its status
 * string and its session ids. The start countdown is checked first in both button methods, so
 * nothing can be pressed before the begin time. After that the status and exam type choose the
 * label, the background and the enabled state. The read-report button depends only on the type and
 * on whether a report session id exists.
 */
package com.nd.slp.student.exam.vm;

import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.common.utils.DateUtil;
import com.nd.sdp.slp.sdk.biz.ServerTimeUtils;
import com.nd.slp.student.exam.ExamType;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.network.bean.ExamMineBean;
import com.nd.slp.student.exam.util.ExamAbortDateUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

public class ExamPrepareModel extends BaseObservable {

    private ExamMineBean bean;
    private String slpExamStatus;
    private String examType;
    private String reportSessionId;
    private String examSessionId;

    public ExamPrepareModel(ExamMineBean bean, String examType, String examStatus, String reportSessionId, String examSessionId) {
        this.bean = bean;
        this.examType = examType;
        this.slpExamStatus = examStatus;
        this.reportSessionId = reportSessionId;
        this.examSessionId = examSessionId;
    }

    public ExamMineBean getBean() {
        return bean;
    }

    public String getExamType() {
        return examType;
    }

    public void setSlpExamStatus(String slpExamStatus) {
        this.slpExamStatus = slpExamStatus;
    }

    @Bindable
    public String getSlpExamStatus() {
        return slpExamStatus;
    }

    @Bindable
    public boolean isTermExam() {
        return examType.equals(ExamType.Term.getExamType());
    }

    @Bindable
    public boolean isDailyExam() {
        return examType.equals(ExamType.Daily.getExamType());
    }

    /**
     * Gives the milliseconds until the exam begins, as begin time minus the server clock. The
     * device clock is used when no app context is available. For example, a 10:00 begin seen at
     * 09:58 gives 120000, and any positive value means the exam has not started.
     */
    @Bindable
    public long getBeginTimeRemaining() {
        return DateUtil.format2Date(bean.getBegin_time()).getTime()
                - (AppContextUtils.getContext() != null ?
                ServerTimeUtils.getCurrentServerTime(AppContextUtils.getContext()) : System.currentTimeMillis());
    }

    @Bindable
    public String getBeginTime() {
        return ExamAbortDateUtil.format2FriendlyDate(bean.getBegin_time());
    }

    @Bindable
    public String getEndTime() {
        return ExamAbortDateUtil.format2FriendlyDate(bean.getEnd_time());
    }

    /**
     * Returns 0, meaning no text resource, before the begin time and for any status not handled
     * below.
     */
    @Bindable
    @StringRes
    public int getPrepareButtonText() {
        if (getBeginTimeRemaining() > 0) {
            return 0;
        }
        // A missing exam session means the exam was never opened, so it shows "start". An existing
        // session shows "continue".
        if (isTermExam()) {
            switch (slpExamStatus) {
                case "Ready":
                    if (TextUtils.isEmpty(examSessionId)) {
                        return R.string.slp_exam_prepare_button_start_text;
                    }
                    return R.string.slp_exam_prepare_button_continue_text;
                case "UnjoinAndFinished":
                    return R.string.slp_exam_prepare_button_finished_text;
            }

        } else {
            switch (slpExamStatus) {
                case "Ready":
                    if (TextUtils.isEmpty(examSessionId)) {
                        return R.string.slp_exam_prepare_button_start_text;
                    }
                    return R.string.slp_exam_prepare_button_continue_text;
                case "UnjoinAndFinished":
                    return R.string.slp_exam_prepare_button_finished_text;
                case "Marked":
                    return R.string.slp_exam_prepare_button_start_text;
            }

        }
        return 0;
    }

    @Bindable
    public boolean isPrepareButtonRoundBackground() {
        switch (slpExamStatus) {
            case "Ready":
                return true;
            case "Marked":
                return !isTermExam();
        }

        return false;
    }

    @Bindable
    public boolean isShowReadReportButton() {
        return !isTermExam() && !TextUtils.isEmpty(reportSessionId);
    }

    @Bindable
    public boolean isPrepareButtonEnabled() {
        // Follows the same order as getPrepareButtonText, so a button without text is also
        // disabled.
        if (getBeginTimeRemaining() > 0) {
            return false;
        }
        if (isTermExam()) {
            switch (slpExamStatus) {
                case "Ready":
                    return true;
                case "UnjoinAndFinished":
                    return false;
            }

        } else {
            switch (slpExamStatus) {
                case "Ready":
                case "Marked":
                    return true;
                case "UnjoinAndFinished":
                    return false;
            }
        }
        return false;
    }
}
