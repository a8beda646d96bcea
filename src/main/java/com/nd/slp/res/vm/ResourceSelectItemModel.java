/*
 * Wraps one resource item for a data-bound list, exposing display values computed on demand from
 * the bean, optional teacher-recommendation details and a selection flag. The full constructor
 * takes the recommendation details and hides the rating bar. The one-argument constructor chains
 * into it with empty recommendation data and then shows the rating bar. setSelected notifies all
 * bindings, so every @Bindable getter is read again.
 */
package com.nd.slp.res.vm;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils;
import com.nd.slp.res.R;
import com.nd.slp.res.network.bean.ResourceItemBean;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ResourceSelectItemModel extends BaseObservable{

    private ResourceItemBean itemBean;

    private boolean isTeacherRecommend;

    private String teacherId;

    private String teacherName;

    private String recommendDate;

    private long recommendId;

    private boolean selected = false;

    private boolean isRatingBarDisplay;

    private Resources resources;

    public ResourceSelectItemModel(ResourceItemBean itemBean,boolean isTeacherRecommend,long recommendId,String teacherId,String teacherName,String recommendDate){

        this.itemBean = itemBean;

        this.isTeacherRecommend = isTeacherRecommend;

        this.recommendId = recommendId;

        this.teacherId = teacherId;

        this.teacherName = teacherName;

        this.recommendDate = recommendDate;

        // Fetched once from the application context and used only to format the teacher
        // recommendation title.
        this.resources = AppFactory.instance()
                .getIApfApplication()
                .getApplicationContext().getResources();

        this.isRatingBarDisplay = false;
    }

    public ResourceSelectItemModel(ResourceItemBean itemBean){
        this(itemBean,false,0,null,null,null);

        // Runs after the chained constructor set this to false, so plain items show the rating bar
        // while recommended items do not.
        this.isRatingBarDisplay = true;

        this.selected = false;
    }

    public ResourceItemBean getItemBean() {
        return itemBean;
    }

    @Bindable
    public String getTitle() {
        return itemBean.getTitle();
    }

    @Bindable
    public String getCreatorRealName() {
        return itemBean.getCreator_real_name();
    }

    @Bindable
    public String getCover() {
        return itemBean.getCover();
    }

    @Bindable
    public boolean isMasterRes() {
        // When the user has jurisdiction, the master badge is hidden whatever the origin says.
        if(JurisdictionUtils.isJurisdiction){
            return false;//若有权限,不根据origin字段显示发布状态
        }else{
            return "master".equals(itemBean.getOrigin());
        }
    }

    @Bindable
    public boolean isRatingBarDisplay(){

        return isRatingBarDisplay;
    }

    @Bindable
    public boolean isRecommendRes() {

        // True only when origin equals the whole string "local,third", not when it merely contains
        // one of the parts.
        return "local,third".equals(itemBean.getOrigin());
    }

    @Bindable
    public boolean isExcellentRes() {
        return itemBean.is_excellent();
    }

    @Bindable
    public int getPlayCount() {
        return itemBean.getPlay_count();
    }

    @Bindable
    public float getWeightedPoint() {
        // Going through String.valueOf rounds the printed decimal rather than its binary form, so
        // a point of 4.25 rounds half-up to 4.3.
        BigDecimal b = new BigDecimal(String.valueOf(itemBean.getWeighted_point()));
        double   f1  = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return (float) f1;
    }

    @Bindable
    public String getUserAvatar() {
        long userId = 0L;
        try {
            // A missing or non-numeric creator id leaves userId at 0 instead of failing, and the
            // avatar is still requested at size 80.
            userId = Long.valueOf(itemBean.getCreator_id());
        } catch (NumberFormatException e) {}
        return CsManager.getRealAvatar(userId, null, 80);
    }

    @Bindable
    public boolean isTeacherRecommend() {
        return isTeacherRecommend;
    }

    @Bindable
    public boolean isShowRecommendTeacher(){
       // The one-argument constructor passes a null teacher id, so plain items never show the
       // recommending teacher.
       return !TextUtils.isEmpty(teacherId);
    }

    @Bindable
    public String getTeacherRecommendTitle(){

        // The template gets the formatted date first and the teacher name second, and each falls
        // back to an empty string, so it never receives null.
        return String.format(resources.getString(R.string.slp_res_teacher_recommend_item_title),getRecommendDate(),getTeacherName());
    }

    private String getTeacherName(){

        if(TextUtils.isEmpty(teacherName)){
           return "";
        }

        return teacherName;
    }

    private String getRecommendDate(){
        if(!TextUtils.isEmpty(recommendDate)) {
            Date date = null;
            try {
                // Input must carry milliseconds and a numeric zone offset such as +0800; only
                // year-month-day is kept, in the device's default zone, and a parse failure falls
                // through to the empty string.
                date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(recommendDate);
                String result = new SimpleDateFormat("yyyy-MM-dd").format(date);
                return result;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    @Bindable
    public boolean isValidated(){
        // An item counts as valid only if it is flagged valid and is also not deleted.
        return itemBean.is_valid() && !itemBean.is_deleted();
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Notifies every property, not just the selection, so all bound views of this row refresh.
        notifyChange();
    }
}
