/*
 * Supplies a finished exam's list row in the review list: button text and state, score text and
 * ability icon, all derived on each call from the item bean's status, test type and report fields.
 * "Submit" means the exam is waiting for a report, and "Marked" means a report exists. A unit test
 * hides the score in favour of an icon.
 */
package com.nd.slp.student.exam.vm;

import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.common.utils.DateUtil;
import com.nd.sdp.slp.sdk.biz.ServerTimeUtils;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.network.bean.ExamListItemBean;
import com.nd.smartcan.frame.util.AppContextUtils;

public class ExamReviewModel extends BaseObservable {

    private ExamListItemBean bean;
    public ExamReviewModel(ExamListItemBean bean) {
        this.bean = bean;
    }

    @Bindable
    @StringRes
    public int getReviewButtonText() {
        // A submitted exam whose end date has passed on the server clock shows the
        // waiting-for-analysis text, and before that the waiting-for-report text. Any status other
        // than Submit or Marked gives 0, meaning no text.
        switch (bean.getStatus()) {
            case "Submit":
                if (ServerTimeUtils.getCurrentServerTime(AppContextUtils.getContext()) >= DateUtil.format2Long(bean.getEnd_date())) {
                    return R.string.slp_exam_review_button_waiting_report_analysis_text;
                }
                return R.string.slp_exam_review_button_waiting_report_text;
            case "Marked":
                return R.string.slp_exam_review_button_reading_report_text;
        }
        return 0;
    }

    @Bindable
    public boolean isReviewButtonRoundBackground() {
        if ("Marked".equals(bean.getStatus())) {
            return true;
        }
        return false;
    }

    /**
     * Empty while the score icon is shown. Otherwise a whole score loses its trailing ".0", so
     * 85.0 becomes "85" and 100.0 becomes "100", while 85.5 stays "85.5".
     */
    @Bindable
    public String getExamScore() {
        if (isShowScoreIcon()) {
            return "";
        }
        String score = bean.getScore() + "";
        if (score.endsWith(".0")) {
            score = score.substring(0, score.indexOf(".0"));
        }
        return score;
    }

    @Bindable
    public boolean isShowScoreIcon() {
        if (bean.getTest_type().equals("UNITTEST") || "Submit".equals(bean.getStatus())) {
            return true;
        }
        return false;
    }

    /**
     * The level string picks one of five icons only once the exam is marked. An unknown level, a
     * missing level or any other status gives the unknown icon.
     */
    @Bindable
    public int getAbilityLevelIcon() {
        if (bean.getStatus().equals("Marked") && !TextUtils.isEmpty(bean.getAbility_level())) {
            switch (bean.getAbility_level()) {
                case "not_up":
                    return R.drawable.slp_ic_uts_notup;
                case "up":
                    return R.drawable.slp_ic_uts_up;
                case "good":
                    return R.drawable.slp_ic_uts_good;
                case "outstanding":
                    return R.drawable.slp_ic_uts_outstanding;
                case "excellence":
                    return R.drawable.slp_ic_uts_excellence;
                default:
                    return R.drawable.slp_ic_uts_unknown;
            }
        } else {
            return R.drawable.slp_ic_uts_unknown;
        }
    }


    @Bindable
    public boolean isReviewButtonEnabled() {
        // Needs both a Marked status and a report session id, since the report cannot be opened
        // without the id.
        if (("Marked".equals(bean.getStatus())) && !TextUtils.isEmpty(bean.getReport_session_id())) {
            return true;
        }
        return false;
    }
}
