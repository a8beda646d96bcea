/*
 * Wraps one exam list entry for data binding, turning its raw course and status codes into display
 * values. These values are names from code tables, a friendly end date, a text-color resource id,
 * a background drawable, and a course logo given either as a URL from the system config or as a
 * bundled icon. Every getter reads the bean again on each call. No method here calls notifyChange,
 * so bound views update only when the model is bound again.
 */
package com.nd.slp.student.exam.vm;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.sdk.biz.CourseLogoBiz;
import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.network.bean.ExamListItemBean;
import com.nd.slp.student.exam.util.ExamAbortDateUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 封装了 显示 course 的bean
 */

public class ExamItemModel extends BaseObservable {
    /**
     * The wrapped list entry; its course and status codes drive every getter below.
     */
    private ExamListItemBean bean;
    private SlpSystemConfig slpSystemConfig;

    public ExamItemModel(ExamListItemBean bean, SlpSystemConfig slpSystemConfig) {
        this.bean = bean;
        this.slpSystemConfig = slpSystemConfig;
    }

    public ExamListItemBean getBean() {
        return bean;
    }

    @Bindable
    public String getCourseName() {
        // Looks up the display name for the raw course code in the COURSE code table.
        return SlpDataStoreFactory.getItemName(CodeTable.COURSE, bean.getCourse());
    }

    @Bindable
    public String getExamName() {
        return bean.getTitle();
    }

    @Bindable
    public String getEndDate() {

        // Turns the raw end date into a friendly string through ExamAbortDateUtil.
        return ExamAbortDateUtil.format2FriendlyDate(bean.getEnd_date());

    }

    @Bindable
    public String getStatus() {
        // Looks up the status name in the EXAM_STATUS2 table and logs it, together with the raw
        // code, on every bind.
        String status = SlpDataStoreFactory.getItemName(CodeTable.EXAM_STATUS2, bean.getStatus());

        Log.d("ExamItemModel", bean.getTitle() + "   " + status + "    " + bean.getStatus());
        return status;
    }

    @Bindable
    public int getStatusColor() {

        // Returns a color resource id, not a color value, so the binding has to resolve it.
        int colorResourceId = 0;
        // The status must be non-null, because a switch on a null String throws
        // NullPointerException; any code other than the five listed falls back to the normal text
        // color.
        switch (bean.getStatus()) {
            case "Ready":
                colorResourceId = R.color.slp_term_exam_status_ready;
                break;
            case "Unstart":
                colorResourceId = R.color.slp_term_exam_status_unstart;
                break;
            case "Submit":
                colorResourceId = R.color.slp_term_exam_status_submit;
                break;
            case "Marked":
                colorResourceId = R.color.slp_term_exam_status_3FD1AD;
                break;
            case "UnjoinAndFinished":
                colorResourceId = R.color.slp_term_exam_status_unjoin_and_finished;

                break;
            default:
                colorResourceId = R.color.slp_sdk_normal_text;

        }


        return colorResourceId;
    }

    @Bindable
    public Drawable getUtsBackground() {

        // Uses the same five status codes as getStatusColor. UnjoinAndFinished and any unknown
        // status share the bg4 background, and drawables are loaded through the application
        // context.
        Drawable drawable = null;
        switch (bean.getStatus()) {
            case "Ready":
                drawable = AppContextUtils.getContext().getResources().getDrawable(R.drawable.slp_exam_ready_bg1);

                break;
            case "Unstart":
                drawable = AppContextUtils.getContext().getResources().getDrawable(R.drawable.slp_exam_ready_bg);
                break;
            case "Submit":
                drawable = AppContextUtils.getContext().getResources().getDrawable(R.drawable.slp_exam_ready_bg3);
                break;
            case "Marked":
                drawable = AppContextUtils.getContext().getResources().getDrawable(R.drawable.slp_exam_ready_bg2);
                break;
            case "UnjoinAndFinished":
                drawable = AppContextUtils.getContext().getResources().getDrawable(R.drawable.slp_exam_ready_bg4);
                break;
            default:
                drawable = AppContextUtils.getContext().getResources().getDrawable(R.drawable.slp_exam_ready_bg4);

        }

        return drawable;
    }

    @Bindable
    public String getCourseLogo() {

        // Without a system config, an empty URL is returned.
        if (slpSystemConfig == null) {
            return "";
        }

        // Builds the logo URL from the config value and the course code.
        return CourseLogoBiz.getNormalImageUrl(slpSystemConfig.getValue(), bean.getCourse());
    }

    @Bindable
    public Drawable getDrawableCourseLogo() {

        // The course must be non-null, since equals is called on it. Nine codes map to bundled
        // icons (for example, "MA" gives the ma icon), and any other code gets the placeholder.
        if (bean.getCourse().equals("BI")) {
            return AppContextUtils.getContext().getResources().getDrawable(R.drawable.slp_knowdege_map_icon_bi);

        } else if (bean.getCourse().equals("CH")) {
            return AppContextUtils.getContext().getResources().getDrawable(R.drawable.slp_knowdege_map_icon_ch);

        } else if (bean.getCourse().equals("CN")) {
            return AppContextUtils.getContext().getResources().getDrawable(R.drawable.slp_knowdege_map_icon_cn);

        } else if (bean.getCourse().equals("DF")) {
            return AppContextUtils.getContext().getResources().getDrawable(R.drawable.slp_knowdege_map_icon_df);

        } else if (bean.getCourse().equals("EN")) {
            return AppContextUtils.getContext().getResources().getDrawable(R.drawable.slp_knowdege_map_icon_en);

        } else if (bean.getCourse().equals("GE")) {
            return AppContextUtils.getContext().getResources().getDrawable(R.drawable.slp_knowdege_map_icon_ge);

        } else if (bean.getCourse().equals("HI")) {
            return AppContextUtils.getContext().getResources().getDrawable(R.drawable.slp_knowdege_map_icon_hi);

        } else if (bean.getCourse().equals("MA")) {
            return AppContextUtils.getContext().getResources().getDrawable(R.drawable.slp_knowdege_map_icon_ma);

        } else if (bean.getCourse().equals("PH")) {
            return AppContextUtils.getContext().getResources().getDrawable(R.drawable.slp_knowdege_map_icon_ph);

        } else {
            return AppContextUtils.getContext().getResources().getDrawable(R.drawable.slp_ic_course_place_holder);
        }

    }
}
