/*
 * Data-binding view model for one row in a questionnaire list. The constructor copies every value
 * from a server questionnaire bean once. The @Bindable getters then turn those raw values into
 * display text through the Context's string resources. The model never calls
 * notifyPropertyChanged, so later changes, such as setId, do not refresh a bound view by
 * themselves.
 */
package com.nd.sdp.slp.sdk.vm;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.sdk.R;
import com.nd.sdp.slp.sdk.network.bean.SlpSdkQuestionBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SlpSdkQuestionnaireItemModel extends BaseObservable{
    private String id;// 问卷ID
    private int status;//答题状态
    private int state; // 问卷状态
    private String name; // 问卷名称
    private String createDate;//创建时间
    private int answerNum;//答题数
    private boolean complete;//是否已提交


    private int answerTotal;//题目数量
    private Context mContext;

    /**
     * questionnaire.getAnswer() must be non-null, since complete is read from it. mContext is kept
     * for the string lookups in getStatus and getCreateDate.
     */
    public SlpSdkQuestionnaireItemModel(Context mContext,SlpSdkQuestionBean.MyQuestionQuestionnaireBean questionnaire){
        id=questionnaire.getId();
        status=questionnaire.getSurveyStatus();
        state=questionnaire.getSurveyState();
        name=questionnaire.getSurveyName();
        createDate=questionnaire.getCreateDate();
        answerNum=questionnaire.getAnswerNum();
        answerTotal=questionnaire.getSurveyQuNum();
        this.mContext=mContext;
        complete=questionnaire.getAnswer().isComplete();
    }

    public boolean isComplete() {
        return complete;
    }

    public int getState() {
        return state;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIntStatus() {
        return status;
    }

    @Bindable
    public String getStatus() {
        // Codes 0 and 1 both show the in-progress text, 2 shows stopped and 3 shows done. Any
        // other code falls through to the empty string below.
        switch (status){
            case 0:
                return mContext.getString(R.string.slp_sdk_question_status_ing);
            case 1:
                return mContext.getString(R.string.slp_sdk_question_status_ing);
            case 2:
                return mContext.getString(R.string.slp_sdk_question_status_stop);
            case 3:
                return mContext.getString(R.string.slp_sdk_question_status_ok);
        }
        return "";
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public String getCreateDate() {
        // The localized date label, a colon and the reformatted time are joined; when timeFormat
        // returns "" the label and colon still appear.
        return mContext.getString(R.string.slp_sdk_question_date)+":"+ timeFormat(createDate);
    }

    @Bindable
    public String getAnswerNum() {
        // Combines answered and total counts as text, e.g. answerNum 3 and answerTotal 10 give
        // "3/10".
        return answerNum+"/"+ answerTotal;
    }

    @Bindable
    public int getAnswerTotal() {
        return answerTotal;
    }

    /**
     * Converts a timestamp in the parse pattern below (date, 'T', time with milliseconds, numeric
     * zone offset) into "yyyy-MM-dd HH:mm". Empty or null input returns "".
     */
    public String timeFormat(String date) {
        if(TextUtils.isEmpty(date)){
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Date dt = null;
        try {
            // Input that does not match the pattern throws ParseException. It is printed, dt stays
            // null and the method returns "" instead of failing.
            dt = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(dt == null){
            return "";
        }
        // The output uses the device's default time zone, so the shown hour can differ from the
        // one in the source string when the offsets differ.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(dt);
    }

}
