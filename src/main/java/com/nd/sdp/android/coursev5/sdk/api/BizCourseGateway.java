/*
 * Declares GET endpoints on the business course service, and each one returns an rx Observable of
 * the decoded response. ServiceManager builds an implementation against the host from
 * CourseV5Url.getBizCourseGatewayUrl. Path parameters fill the placeholders in the URL, and query
 * parameters are appended to it.
 */
package com.nd.sdp.android.coursev5.sdk.api;

import com.nd.sdp.android.coursev5.data.model.ActionRule;
import com.nd.sdp.android.coursev5.data.model.BizCourseInfo;
import com.nd.sdp.android.coursev5.data.model.PagerResultCourseUserVo;
import com.nd.sdp.android.coursev5.data.model.TenantConfig;
import com.nd.sdp.android.coursev5.data.model.UserCourseInfo;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Every method is a GET with no request body. getActionRule sends its type argument under the
 * query name action.
 */
public interface BizCourseGateway {

    /**
     * 自动生成的业务课程ID (格式：资源类型_输入的课程ID)
     *
     * @param course_id v1专业课/v23专业班/v3培训课/v5自主课程
     * @param type      取值归属 me（我，默认为此值）
     * @return 动作
     */
    @GET("/v1/business_courses/{course_id}/action_rules")
    Observable<ActionRule> getActionRule(@Path("course_id") String course_id, @Query("action") String type);

    /**
     * 自动生成的业务课程ID (格式：资源类型_输入的课程ID)
     *
     * @param course_id v1专业课/v23专业班/v3培训课/v5自主课程
     * @return 课程信息
     */
    @GET("/v2/business_courses/{course_id}/course_relative_infos")
    Observable<BizCourseInfo> getCourseInfo(@Path("course_id") String course_id,
                                            @Query("type") String type);

    /**
     * 自动生成的业务课程ID (格式：资源类型_输入的课程ID)
     *
     * @param course_id v1专业课/v23专业班/v3培训课/v5自主课程
     * @return 用户课程信息
     */
    @GET("/v2/business_courses/{course_id}/user_relative_infos")
    Observable<UserCourseInfo> getCourseUserInfo(@Path("course_id") String course_id);


    /**
     * @param courseId     课程ID
     * @param needProgress 是否需要查询用户的学习进度，true返回，false不返回。返回进度后响应较慢，建议按需求
     * @param offset       分页起始
     * @param limit        分页数量
     */
    @GET("/v1/business_courses/{course_id}/users")
    Observable<PagerResultCourseUserVo> getCourseUsers(@Path("course_id") String courseId,
                                                       @Query("need_progress") boolean needProgress,
                                                       @Query("offset") int offset,
                                                       @Query("limit") int limit);

    /**
     * Takes no parameters and reads tenant-wide configuration that is not tied to any course id.
     */
    @GET("/v2/business_courses/config")
    Observable<TenantConfig> getConfig();
}
