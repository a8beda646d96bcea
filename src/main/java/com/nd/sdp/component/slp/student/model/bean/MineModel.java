package com.nd.sdp.component.slp.student.model.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.smartcan.content.CsManager;

/**
 * Observable profile summary holding the user's name, school, area and three counters, which its
 * bindable getters turn into display strings. Setters only store values and call no notify method.
 */
public class MineModel extends BaseObservable {

    private int askCount;
    private int acceptCount;
    private int answerCount;

    private String userName;
    private String schoolName;
    private String areaName;

    @Bindable
    public String getUserName() {
        return userName;
    }

    @Bindable
    public String getSchoolName() {
        return schoolName;
    }

    @Bindable
    public String getAreaName() {
        return areaName;
    }

    /**
     * Counts are padded with one space: the ask count on the right, the answer and accept counts
     * on the left.
     */
    @Bindable
    public String getAskCount() {
        return askCount+" ";
    }

    @Bindable
    public String getAnswerCount() {
        return " "+answerCount;
    }

    @Bindable
    public String getAcceptCount() {
        return " "+acceptCount;
    }

    /**
     * Acceptance percentage is accepted over answered times 100, truncated by the int cast: 2
     * accepted of 3 answered gives 66.67 and shows " 66". A zero answer count returns " 0" first,
     * so the division never runs with a zero divisor.
     */
    @Bindable
    public String getAcceptRate() {
        if(answerCount==0){
            return " 0";
        }else{
            return " "+(int)(acceptCount*1.f/answerCount*100);
        }
    }

    @Bindable
    public String getUserHeadPhotoUrl(){
        return CsManager.getRealAvatar(Long.valueOf(UserInfoBiz.getInstance().getUserInfo().getId()),null,120);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public void setAcceptCount(int acceptCount) {
        this.acceptCount = acceptCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
