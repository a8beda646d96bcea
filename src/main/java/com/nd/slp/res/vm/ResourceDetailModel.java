/*
 * Supplies the resource detail screen's bound values from one of two sources, a micro-course bean
 * or a professional resource bean, depending on which constructor is used. Most getters branch on
 * isMicroCourse() and read the matching bean. When an optional section such as a unit test,
 * question, discussion or vote is absent, they fall back to a shared "no data" string. Favorite
 * state and the recommendation list arrive later through setters that call notifyChange(), so
 * every bound property is re-read after each update. The origin string from the previous screen
 * and the course code copied from the bean drive several visibility flags.
 */
package com.nd.slp.res.vm;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.slp.res.R;
import com.nd.slp.res.network.bean.MicroCourseBean;
import com.nd.slp.res.network.bean.ResourceDetailBean;
import com.nd.slp.res.network.bean.ResourceItemBean;
import com.nd.slp.res.network.bean.favorite.FavoriteQueryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源详情Model
 */
public class ResourceDetailModel extends BaseObservable {
    /**
     * Used by the label getters for string and color lookups, so it must be set for
     * getIntroduction and the "no data" fallbacks.
     */
    private Resources resources;
    private ResourceDetailBean resourceDetailBean;
    private MicroCourseBean microCourseBean;
    private String mOrigin;
    private String mCourse;
    private List<ResourceItemBean> recordItemBeanList = new ArrayList<>();
    private FavoriteQueryBean favoriteQueryBean;
    /**
     * Computed once in a constructor and never changed afterwards; it stays false when the bean
     * has no content or an empty catalog.
     */
    private boolean h5orThirdRes;

    /**
     * @param resources           系统资源
     * @param microCourseBean     微课详情. <b>当前二者(本参数和{@code resourceDetailBean})必有且仅有一个非null</b>
     * @param origin              上个界面的来源.
     * @see ResourceDetailBean
     */
    public ResourceDetailModel(Resources resources, MicroCourseBean microCourseBean, String origin) {
        this.resources = resources;
        this.microCourseBean = microCourseBean;
        mOrigin = origin;
        // The course code is copied at construction, and getCourseShowActivity reads this copy
        // rather than the bean.
        mCourse = microCourseBean.getCourse();

        if (microCourseBean != null && microCourseBean.getContent() != null) {
            // Only the exact content type "h5" sets the flag; any other type leaves it false.
            h5orThirdRes = "h5".equals(microCourseBean.getContent().getType());
        }
    }

    /**
     * @param resources           系统资源
     * @param resourceDetailBean  专业资源详情. <b>当前二者(本参数和{@code microCourseBean})必有且仅有一个非null</b>
     * @param origin              上个界面的来源
     * @see MicroCourseBean
     */
    public ResourceDetailModel(Resources resources, ResourceDetailBean resourceDetailBean, String origin) {
        this.resources = resources;
        this.resourceDetailBean = resourceDetailBean;
        mOrigin = origin;
        mCourse = resourceDetailBean.getCourse();

        if (resourceDetailBean != null && resourceDetailBean.getCatalog() != null && !resourceDetailBean.getCatalog().isEmpty()) {
            // Only the first catalog entry's type decides the flag; later entries are ignored.
            h5orThirdRes = "h5".equals(resourceDetailBean.getCatalog().get(0).getType());
        }
    }

    public MicroCourseBean getMicroCourseBean() {
        return microCourseBean;
    }

    public ResourceDetailBean getResourceDetailBean() {
        return this.resourceDetailBean;
    }

    /**
     * 是否是微课
     *
     * @return true, 若当前显示的是微课
     */
    @Bindable
    public boolean isMicroCourse() {
        return microCourseBean != null;
    }

    /**
     * 是否是微课或日常课程.
     *
     * @return true, 若来源于微课或日常课程
     */
    @Bindable
    public boolean isMicroCourseAndCityCourse() {
        // Every micro-course yields true whatever its origin; a professional resource yields true
        // only when the origin is exactly "citycourse".
        return microCourseBean != null || mOrigin.equals("citycourse");
    }

    /**
     * 是否是物理或心理学.
     *
     * @return 1.物理或心理学课程. 2.无课程. 0.其他
     */
    @Bindable
    public int getCourseShowActivity() {
        // Example: "PHYSICAL" or "PSYCHOLOGY" gives 1, "NONE" gives 2, and any other code, or an
        // empty or null one, gives 0.
        int showActivity = 0;
        if (!TextUtils.isEmpty(mCourse)) {
            if (mCourse.equals("PHYSICAL") || mCourse.equals("PSYCHOLOGY")) {
                showActivity = 1;
            } else if (mCourse.equals("NONE")) {
                showActivity = 2;
            }
        }
        return showActivity;
    }

    public void setRecordItemBeanList(List<ResourceItemBean> recordItemBeanList) {
        this.recordItemBeanList = recordItemBeanList;
        // notifyChange refreshes every bindable property, so isRecommendRecommend is re-evaluated
        // against the new list.
        notifyChange();
    }

    @Bindable
    public boolean isRecommendRecommend() {
        // Needs a non-null list with at least one item; passing null through the setter gives
        // false rather than an error.
        return recordItemBeanList != null && recordItemBeanList.size() > 0;
    }

    /**
     * 是否是创建类型是城市课程管理员,区县课程管理员,学校课程管理员，教师 微课,
     *
     * @return true, 若创建类型不是心理管理员且为上述类型之一
     */
    @Bindable
    public boolean isOriginCityCourse() {
        // Professional resources always give false. A micro-course gives true only when its
        // creator type is one of the four listed values.
        if (microCourseBean != null && microCourseBean.getCreator_type() != null
                && !(microCourseBean.getCreator_type().equals("psychology_course_admin"))
                && (microCourseBean.getCreator_type().equals("city_course_admin")
                || microCourseBean.getCreator_type().equals("teacher")
                || microCourseBean.getCreator_type().equals("area_course_admin")
                || microCourseBean.getCreator_type().equals("school_course_admin")
        )) {
            return true;
        } else {
            return false;
        }
    }

    @Bindable
    public boolean isPhysicalResource() {
        if(resourceDetailBean == null) {
            return false;
        }
        // Reads the no_course_type field rather than the course field used by
        // getCourseShowActivity.
        return "PHYSICAL".equals(resourceDetailBean.getNo_course_type());
    }

    @Bindable
    public String getPlayCount() {
        // The count is rendered as a plain decimal string; for example, 42 becomes "42".
        if (isMicroCourse()) {
            return String.valueOf(microCourseBean.getPlay_count());
        } else {
            return String.valueOf(resourceDetailBean.getPlay_count());
        }
    }

    @Bindable
    public boolean isShowDlnaIcon() {
        // The casting icon needs both a non-empty asset id and the content type "video". For
        // professional resources, the type comes from the first catalog entry.
        if (isMicroCourse()) {
            return !TextUtils.isEmpty(microCourseBean.getGehua_asset_id())
                    && microCourseBean.getContent() != null
                    && "video".equals(microCourseBean.getContent().getType());
        } else {
            return !TextUtils.isEmpty(resourceDetailBean.getGehua_asset_id())
                    && resourceDetailBean.getCatalog() != null && !resourceDetailBean.getCatalog().isEmpty()
                    && "video".equals(resourceDetailBean.getCatalog().get(0).getType());
        }
    }

    @Bindable
    public String getTitle() {
        if (isMicroCourse()) {
            return microCourseBean.getTitle();
        } else {
            return resourceDetailBean.getTitle();
        }
    }


    @Bindable
    public SpannableStringBuilder getIntroduction() {
        // Professional resources get an empty builder, so no introduction text is shown.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (isMicroCourse()) {
            String headStr = resources.getString(R.string.slp_res_center_resource_detail_introduction_prefix);
            String description = microCourseBean.getIntroduction() != null ? microCourseBean.getIntroduction() : "";
            // Example: a 3-character prefix with a 10-character description gives 13 characters,
            // with the heading color on 0..3 and the description color on 3..13. A null
            // introduction becomes "", so only the prefix shows.
            String textStr = headStr + description;
            spannableStringBuilder.append(textStr);
            ForegroundColorSpan headForegroundColorSpan = new ForegroundColorSpan(resources.getColor(R.color.slp_black_text));
            ForegroundColorSpan descForegroundColorSpan = new ForegroundColorSpan(resources.getColor(R.color.slp_def_text));

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted exactly at a span boundary from taking
            // that span's color.
            spannableStringBuilder.setSpan(headForegroundColorSpan, 0, headStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(descForegroundColorSpan, headStr.length(), textStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }


    public String getImageUrl() {
        if (isMicroCourse()) {
            String url4Course = null;
            if (microCourseBean != null && microCourseBean.getContent() != null && microCourseBean.getContent().getCover() != null && !microCourseBean.getContent().getCover().equals("")) {
                url4Course = microCourseBean.getContent().getCover();
            }
            return url4Course;
        } else {
            String url4Special = null;
            if (resourceDetailBean != null  && resourceDetailBean.getCover() != null && !resourceDetailBean.getCover().equals("")) {
                url4Special = resourceDetailBean.getCover();
            }
            return url4Special;
        }
    }


    @Bindable
    public boolean isH5orThirdRes() {
        return h5orThirdRes;
    }


    @Bindable
    public boolean isHasUnitExam() {
        // Unit tests exist only for micro-courses; professional resources always give false.
        return isMicroCourse() && microCourseBean.getUnit_test() != null;
    }


    @Bindable
    public String getUnitExamTitle() {
        if (isHasUnitExam()) {
            return microCourseBean.getUnit_test().getTitle();
        }
        // The same "no data" string is the fallback for the unit test, question, discussion and
        // voting titles.
        return resources.getString(R.string.slp_res_center_resource_detail_course_ware_no_data);
    }


    @Bindable
    public boolean isHasQuestion() {
        return isMicroCourse() && microCourseBean.getQuestions() != null && !microCourseBean.getQuestions().isEmpty();
    }


    @Bindable
    public String getQuestionTitle() {
        if (isHasQuestion()) {
            // Only the first question's title is shown, even when the list holds several.
            return microCourseBean.getQuestions().get(0).getTitle();
        }
        return resources.getString(R.string.slp_res_center_resource_detail_course_ware_no_data);
    }


    @Bindable
    public boolean isHasDiscussion() {
        // Discussions are the only section read from either bean; unit tests, questions and votes
        // come from micro-courses only.
        return (isMicroCourse() && microCourseBean.getDiscussions() != null && !microCourseBean.getDiscussions().isEmpty())
                || (resourceDetailBean != null && resourceDetailBean.getDiscussions() != null && !resourceDetailBean.getDiscussions().isEmpty());
    }

    @Bindable
    public String getDiscussionTitle() {
        if (isHasDiscussion()) {
            // Picks the bean the same way the other getters do and shows only the first
            // discussion's title.
            if (isMicroCourse()) {
                return microCourseBean.getDiscussions().get(0).getTitle();
            } else {
                return resourceDetailBean.getDiscussions().get(0).getTitle();
            }
        }
        return resources.getString(R.string.slp_res_center_resource_detail_course_ware_no_data);
    }


    @Bindable
    public boolean isHasVoting() {
        return isMicroCourse() && microCourseBean.getVotes() != null && !microCourseBean.getVotes().isEmpty();
    }


    @Bindable
    public String getVotingTitle() {
        if (isHasVoting()) {
            return microCourseBean.getVotes().get(0).getTitle();
        }
        return resources.getString(R.string.slp_res_center_resource_detail_course_ware_no_data);
    }

    @Bindable
    public int getNoMicroCourseBuildingImage() {
        // Micro-courses get a transparent drawable, which hides the building illustration shown
        // for professional resources.
        return isMicroCourse() ? R.drawable.slp_res_center_transparent_ic : R.drawable.slp_res_center_resource_detail_building;
    }

    @Bindable
    public boolean isUnknownFavoriteStatus() {
        // A null query result means the favorite status has not been loaded yet. This keeps
        // "unknown" distinct from "not a favorite".
        return favoriteQueryBean == null;
    }

    @Bindable
    public boolean isFavorite() {
        return favoriteQueryBean != null && favoriteQueryBean.is_favorite();
    }

    @Bindable
    public String getFavoriteCountLabel() {
        // The count falls back to 0 while the status is unknown and is passed as a string argument
        // into the resource template.
        int favoriteCount = favoriteQueryBean != null ? favoriteQueryBean.getFavorite_num() : 0;
        return resources.getString(R.string.slp_res_center_collect_count, String.valueOf(favoriteCount));
    }

    public FavoriteQueryBean getFavoriteQueryBean() {
        return favoriteQueryBean;
    }

    public void setFavoriteQueryBean(FavoriteQueryBean favoriteQueryBean) {
        this.favoriteQueryBean = favoriteQueryBean;
        notifyChange();
    }

    @Bindable
    public boolean isExamClickable() {
        // Needs the current user to match the STUDENT role and a unit test on the micro-course.
        return isStudentRole() && isHasUnitExam();
    }

    @Bindable
    public boolean isOrigin() {
        // True only for micro-courses whose origin is one of three values; professional resources
        // always give false.
        return microCourseBean != null && ("master".equals(mOrigin) ||
                "teacher".equals(mOrigin) || "citycourse".equals(mOrigin));
    }

    /**
     * 日常课程是否是 教师。
     *
     * @return true, 是 教师 微课
     */
    @Bindable
    public boolean isOriginFromTeacher() {
        return microCourseBean != null && microCourseBean.getCreator_type() != null
                && microCourseBean.getCreator_type().equals("teacher");
    }

    /**
     *  非教师资源，或教师资源不是（物理/心理学）课程或者课程类型为空时返回 true
     */
    @Bindable
    public boolean isTeacherResoursePhysicalPsychology() {
        // Starts as true; only the teacher origin can turn it false.
        boolean isAbnormal = true;

        // Example: with origin "teacher", a course of "PHYSICAL" gives false, while "MATH" or a
        // null course gives true. Any other origin gives true whatever the course. The course is
        // read from the beans, not from the mCourse copy.
        if (mOrigin.equals("teacher")) {
            if(microCourseBean != null && microCourseBean.getCourse() != null
                    && (microCourseBean.getCourse().equals("PHYSICAL")
                    || microCourseBean.getCourse().equals("PSYCHOLOGY"))){
                isAbnormal = false;
            }else if(resourceDetailBean != null && resourceDetailBean.getCourse() != null
                    && (resourceDetailBean.getCourse().equals("PHYSICAL")
                    || resourceDetailBean.getCourse().equals("PSYCHOLOGY"))){
                isAbnormal = false;
            }else {
                isAbnormal = true;
            }
        }

        return isAbnormal;
    }

    private boolean isStudentRole() {
        // The role is queried on every call, so the result follows the current user rather than
        // the user at construction.
        return UserInfoBiz.getInstance().isMatchingRole("STUDENT");
    }
}
