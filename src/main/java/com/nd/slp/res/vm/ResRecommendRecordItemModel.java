/*
 * Formats one recommendation record row as display strings, joining raw text values with label
 * strings read from resources through AppContextUtils. It also carries the record's resource list
 * and recommend id. No setter notifies observers and every getter builds its text on each call, so
 * values set after binding show only when the row is rebound.
 */
package com.nd.slp.res.vm;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.nd.slp.res.R;
import com.nd.slp.res.network.bean.ResRecommendRecordItemBean;
import com.nd.slp.res.network.bean.ResourceItemBean;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ResRecommendRecordItemModel extends BaseObservable {


    private String date;

    private String count;

    private String stuCount;

    public List<ResourceItemBean> getResources() {
        return resources;
    }

    public void setResources(List<ResourceItemBean> resources) {
        this.resources = resources;
    }


    private List<ResourceItemBean> resources;

    public long getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(long recommendId) {
        this.recommendId = recommendId;
    }


    private long recommendId;

    public String getFinshRate() {

        // Empty or null rate returns an empty string so no label appears; otherwise the label is
        // followed by the rate text as given.
        if(!TextUtils.isEmpty(finshRate)){

            return AppContextUtils.getContext().getResources().getString(R.string.slp_res_rate)+finshRate;

        }
        return "";
    }

    public void setFinshRate(String finshRate) {
        this.finshRate = finshRate;
    }

    private String finshRate;

    public String getStuCount() {
        // The count text is appended as stored and the result ends with two spaces.
        return AppContextUtils.getContext().getResources().getString(R.string.slp_res_center_recommend_number_of_students)+stuCount+"  ";
    }

    public void setStuCount(String stuCount) {
        this.stuCount = stuCount;
    }






    private String teacherName;
    private String teacherId;

    private boolean isTeacherRecommend;

    public  ResRecommendRecordItemModel(ResRecommendRecordItemBean item) {
    }

    public  ResRecommendRecordItemModel() {
    }

    public String getCount() {
        // Same shape as getStuCount: label, stored count text, then two spaces.
        return AppContextUtils.getContext().getResources().getString(R.string.slp_res_Number_of_recommended_resources) + count+"  ";
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDate() {

        String timeFormatStr = "";

        if (!TextUtils.isEmpty(date)) {

            Date time = null;
            // Input must carry milliseconds and a numeric zone offset such as +0800; it is
            // reprinted as year-month-day hour:minute in the device's default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            try {
                time = formatter.parse(date);
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                timeFormatStr = formatter.format(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The resource suffix is always appended, even when the date part is empty.
        return timeFormatStr + AppContextUtils.getContext().getResources().getString(R.string.slp_res_recommend);
    }

    public void setDate(String date) {
        this.date = date;

    }
}
