/*
 * Adapts one live lesson's info bean for data binding, turning raw fields into label strings,
 * formatted times, name lists and boolean flags that bound views read through the @Bindable
 * getters. All getters read the shared bean, plus the history flag and the knowledge code-to-name
 * map given at construction. setEnrollState changes the bean in place and calls notifyChange, so
 * every bound value is re-read. setFromHistory does not notify, so bound views only pick up the
 * new flag on their next refresh.
 */
package com.nd.slp.activroom.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.slp.activroom.R;
import com.nd.slp.activroom.helper.CoursePicIdGetUtil;
import com.nd.slp.activroom.network.bean.LiveCourseInfoBean;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 直播课详情Model
 *
 */
@SuppressWarnings("unused")
public class LiveCourseDetailModel extends BaseObservable {

    private Resources resources;
    private LiveCourseInfoBean liveCourseInfoBean;
    /**
     * Chooses which count getEnrollStudentCount shows: the join count when true, the enroll count
     * otherwise.
     */
    private boolean isFromHistory;
    /**
     * Maps knowledge codes to display names. It may be null, in which case getKnowledgeNames
     * returns an empty string.
     */
    private Map<String, String> mapKnowledgeCodeName;
    private Context mContext;

    /**
     * 构造器
     *
     * @param resources            资源
     * @param lessonDetailInfoBean 直播课详情信息
     * @param mapKnowledgeCodeName 知识名字
     * @param context              上下文
     */
    public LiveCourseDetailModel(Resources resources, LiveCourseInfoBean lessonDetailInfoBean, Map<String, String> mapKnowledgeCodeName, Context context) {
        this.resources = resources;
        this.liveCourseInfoBean = lessonDetailInfoBean;
        this.mapKnowledgeCodeName = mapKnowledgeCodeName;
        this.mContext = context;
    }

    /**
     * 设置选课状态
     *
     * @param enrollState 报名状态
     */
    public void setEnrollState(boolean enrollState) {
        // The state strings must match what isEnroll compares against ("applyed").
        liveCourseInfoBean.setApply_state(enrollState ? "applyed" : "no_apply");
        // The count is adjusted locally by one rather than re-read from the server, so calling
        // twice with the same value shifts it twice.
        liveCourseInfoBean.setEnroll_student_count(enrollState ? liveCourseInfoBean.getEnroll_student_count() + 1 : liveCourseInfoBean.getEnroll_student_count() - 1);
        notifyChange();
    }

    /**
     * 获取实际直播时长，课后显示
     *
     * @return 直播时长
     */
    @Bindable
    public String getActualDuration() {
        StringBuilder sb = new StringBuilder();
        // actual_duration is in seconds. For example, 3725 gives hour 1, min (3725-3600)/60 = 2
        // and trueSecond (3725%3600)%60 = 5, producing "01:02:05".
        long second = liveCourseInfoBean.getActual_duration();
        long hour = second / (60 * 60);
        long min = (second - hour * 60 * 60) / 60;
        long trueSecond = (second %  3600) % 60;
        // Each part is zero-padded to two digits only when below 10. An hour count of 100 or more
        // prints in full.
        sb.append((hour < 10 ? ("0" + hour) : hour + "")).append(":").append((min < 10 ? ("0" + min) : min + "")).append(":").append((trueSecond < 10 ? ("0" + trueSecond) : trueSecond + ""));

        return String.format(AppContextUtils.getContext().getString(R.string.slp_live_classroom_duration), sb.toString());
    }

    /**
     * 获取学生是否从历史进入详情页的 历史的话 显示 3 人参与 按钮是灰色的 不可点击
     *
     * @return isFromHistory
     */
    @Bindable
    public boolean isFromHistory() {
        return this.isFromHistory;
    }

    /**
     * 是否属于推荐
     * @return true则是推荐课 false不是推荐课
     */
    @Bindable
    public boolean isRecommend(){
        return liveCourseInfoBean.getIsRecommend() == 1;
    }

    /**
     * 设置状态
     *
     * @param isFromHistory isFromHistory
     */
    public void setFromHistory(boolean isFromHistory) {
        this.isFromHistory = isFromHistory;
    }

    /**
     * 获取(探究报名)状态
     *
     * @return 探究报名状态
     */
    @Bindable
    public String getApply_state() {
        return liveCourseInfoBean.getApply_state();
    }

    /**
     * 获取直播课标题
     *
     * @return 直播课标题
     */
    @Bindable
    public String getTitle() {
        return liveCourseInfoBean.getTitle();
    }

    /**
     * 获取报名人数
     *
     * @return 报名人数
     */
    @Bindable
    public String getEnrollStudentCount() {
        String enrollStudentCount;
        // A lesson entered from history shows how many actually joined, not how many signed up.
        if (isFromHistory) {
            enrollStudentCount = String.valueOf(liveCourseInfoBean.getJoin_student_count());
        } else {
            enrollStudentCount = String.valueOf(liveCourseInfoBean.getEnroll_student_count());
        }

        return enrollStudentCount;
    }

    /**
     * 获取直播时长
     *
     * @return 直播时长
     */
    @Bindable
    public Long getDuration() {
        return liveCourseInfoBean.getDuration();
    }

    /**
     * 获取直播开始时间
     *
     * @return 开始时间
     */
    public Long getStartTime() {
        return liveCourseInfoBean.getStart_time();
    }

    /**
     * 获取教师真实姓名（全名）
     *
     * @return 真实姓名（全名）
     */
    @Bindable
    public String getTeacherRealName() {
        // A null or empty name is swapped for "" so the formatted label never shows "null".
        String teacherRealName = TextUtils.isEmpty(liveCourseInfoBean.getTeacher_real_name()) ? "" : liveCourseInfoBean.getTeacher_real_name();
        return String.format(resources.getString(R.string.slp_ot_course_teacher_label), teacherRealName);
    }

    /**
     * 获取直播课状态
     *
     * @return 直播课状态
     */
    @Bindable
    public String getLessonState() {
        return liveCourseInfoBean.getLesson_state();
    }

    /**
     * 获取年级名称
     *
     * @return 年级名称
     */
    @Bindable
    public List<String> getGrade() {
        return convertGradeName(liveCourseInfoBean.getGrade());
    }

    /**
     * 获取封面图
     *
     * @return 封面图
     */
    @Bindable
    public String getCoverImg() {
        return liveCourseInfoBean.getCover_img();
    }

    /**
     * 获取直播开始时间
     *
     * @return 直播开始时间
     */
    @Bindable
    public String getStartDateFormatted() {
        // A new formatter is built on each call. start_time is read as epoch milliseconds and
        // printed in the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        return formatter.format(new Date(liveCourseInfoBean.getStart_time()));
    }

    /**
     * 获取课程简介 Synopsis
     *
     * @return 课程简介
     */
    @Bindable
    public String getSynopsis() {
        // Null or empty text becomes "" so the label keeps its prefix with an empty value.
        String synopsis = TextUtils.isEmpty(liveCourseInfoBean.getSynopsis()) ? "" : liveCourseInfoBean.getSynopsis();

        return mContext.getString(R.string.slp_ot_course_synopsis_label, synopsis);
    }

    /**
     * 获取教师所在学校
     *
     * @return 学校名称
     */
    @Bindable
    public String getTeacherSchool() {
        String school = TextUtils.isEmpty(liveCourseInfoBean.getSchoolName()) ? "" : liveCourseInfoBean.getSchoolName();
        return mContext.getString(R.string.slp_ot_course_teacher_school_label, school);
    }

    /**
     * 获取推荐原因
     *
     * @return 推荐原因
     */
    @Bindable
    public String getRecommend() {
        String recommend = TextUtils.isEmpty(liveCourseInfoBean.getRecommendReason()) ? "" : liveCourseInfoBean.getRecommendReason();

        return mContext.getString(R.string.slp_ot_course_recommend_label, recommend);
    }

    /**
     * 获取直播时长并由秒转换分
     *
     * @return 时长
     */
    @Bindable
    public String getDurationParse2Minute() {
        Long duration = liveCourseInfoBean.getDuration();

        if (duration != null) {
            // Converts seconds to whole minutes, rounding down but never below 1. For example, 30
            // gives 1 and 150 gives 2.
            duration = duration / 60 < 1 ? 1 : duration / 60;
            return AppContextUtils.getContext().getString(R.string.slp_ot_course_minute_suffix_label, String.valueOf(duration));
        }
        // A null duration yields an empty string instead of a minutes label.
        return "";
    }

    /**
     * 是否选择直播课
     *
     * @return 是否选择直播课 true/false
     */
    @Bindable
    public boolean isEnroll() {
        // The null check comes first because contentEquals would fail on a null state.
        return liveCourseInfoBean.getApply_state() != null && liveCourseInfoBean.getApply_state().contentEquals("applyed");
    }

    /**
     * 报名是否禁用
     *
     * @return 报名是否禁用 true/false
     */
    @Bindable
    public boolean isEnrollDisabled() {
        // Enrolling is disabled as soon as the start time has passed, whatever the current apply
        // state is.
        return !isCanGotoStudy();
    }

    /**
     * 直播课是否开始
     *
     * @return 直播课是否开始 true/false
     */
    @Bindable
    public boolean isCourseStart() {
        // Any state other than "no_start" counts as started.
        return !liveCourseInfoBean.getLesson_state().contentEquals("no_start");
    }

    /**
     * 是否可以进入学习空间
     *
     * @return 是否可以进入学习空间 true/false
     */
    @Bindable
    public boolean isCanGotoStudy() {
        Date startDate = new Date(liveCourseInfoBean.getStart_time());
        Date currentDate = new Date();

        // The comparison is strict, so at the exact start millisecond the lesson is not yet
        // enterable.
        return currentDate.getTime() > startDate.getTime();
    }

    /**
     * 是否报名满员(互动课)
     *
     * @return 满员返回true 不满员返回false
     */
    @Bindable
    public boolean isFullEnroll() {
        // The full check applies only to live_type 0, with a fixed capacity of 120. Other lesson
        // types are never reported as full.
        return isInteractionCourse() && liveCourseInfoBean.getEnroll_student_count() >= 120;
    }

    /**
     * 是否有报名名额(互动课)
     */
    @Bindable
    public boolean isFullEnrollNew() {
        // This is not simply the negation of isFullEnroll. For a lesson that is not an interaction
        // course, both methods return false.
        return isInteractionCourse() && liveCourseInfoBean.getEnroll_student_count() < 120;
    }

    /**
     * 是否是互动教学课型
     *
     * @return 互动教学课型返回true 其它返回false
     */
    @Bindable
    public boolean isInteractionCourse() {
        return liveCourseInfoBean.getLive_type() == 0;
    }

    /**
     * 翻译年级名称
     *
     * @param gradeList 年级编码列表
     * @return 年级名称列表
     */
    private List<String> convertGradeName(List<String> gradeList) {
        // Resolves grade codes through the shared grade code table. If either list is null or
        // empty, the result is an empty list.
        List<CommonCodeItemBean> codeList = SlpDataStoreFactory.getCodeList(CodeTable.GRADE);
        List<String> resultList = new ArrayList<>();

        if (gradeList != null && !gradeList.isEmpty() && codeList != null && !codeList.isEmpty()) {
            int codeLength = codeList.size();
            int gradeLength = gradeList.size();

            String code;
            for (int i = 0; i < gradeLength; i++) {
                code = gradeList.get(i);
                // Each grade code is looked up by a case-insensitive linear scan, and the first
                // match is taken. Unmatched codes are dropped, output order follows gradeList, and
                // duplicates are kept.
                for (int k = 0; k < codeLength; k++) {
                    CommonCodeItemBean commonCodeItemBean = codeList.get(k);
                    if (commonCodeItemBean.getCode().equalsIgnoreCase(code)) {
                        resultList.add(commonCodeItemBean.getName());
                        break;
                    }
                }
            }
        }

        return resultList;
    }

    /**
     * 获得直播课课程图像图片
     *
     * @return 图标图片
     */
    @Bindable
    public Drawable getCourseImageResId() {
        // All three course visuals are looked up from the lesson's course code through
        // CoursePicIdGetUtil.
        return CoursePicIdGetUtil.getCourseRectPicId(liveCourseInfoBean.getCourse());
    }

    /**
     * 获取颜色ID
     */
    @Bindable
    public int getCourseSrcColorId() {
        return CoursePicIdGetUtil.getCourseSrcColorId(liveCourseInfoBean.getCourse());
    }

    @Bindable
    public String getCourseSrcCStringId() {
        return CoursePicIdGetUtil.getCourseSrcCStringId(liveCourseInfoBean.getCourse());
    }

    /**
     * 获取直播课id
     */
    public String getLessonId() {
        return liveCourseInfoBean.getLive_lesson_id();
    }

    /**
     * 获取学生角色标识
     */
    @Bindable
    public boolean isStudentRole() {
        // Checks the current user's role, not anything stored in the lesson bean.
        return UserInfoBiz.getInstance().isMatchingRole("STUDENT");
    }

    @Bindable
    public String getAttention() {
        String attention =  liveCourseInfoBean.getAttention();
        // An empty attention text produces "" rather than a label with no content.
        return TextUtils.isEmpty(attention) ? "" : String.format(resources.getString(R.string.slp_ar_detail_attention_text),attention);
    }

    @Bindable
    public String getKnowledgeNames() {
        StringBuilder knowledgeNames = new StringBuilder();
        // With no name map or no knowledge codes, the result is a bare empty string without the
        // label.
        if (mapKnowledgeCodeName == null || liveCourseInfoBean.getKnowledges() == null || liveCourseInfoBean.getKnowledges().isEmpty()){
            return knowledgeNames.toString();
        }

        for (String knowledgeCode : liveCourseInfoBean.getKnowledges()) {
            String knowledgeName = mapKnowledgeCodeName.get(knowledgeCode);
            // A code with no mapped name is shown as the raw code.
            if (TextUtils.isEmpty(knowledgeName)){
                knowledgeName = knowledgeCode;
            }

            // Joins the names with ", ". For example, codes A and B, where only A maps to "X",
            // give "X, B" before the result is wrapped in the label.
            if (knowledgeNames.toString().isEmpty()) {
                knowledgeNames.append(knowledgeName);
            }else{
                knowledgeNames.append(", ").append(knowledgeName);
            }
        }
        return String.format(resources.getString(R.string.slp_ar_detail_knowledge_text),knowledgeNames.toString());
    }
}
