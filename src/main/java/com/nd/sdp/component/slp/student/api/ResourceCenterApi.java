package com.nd.sdp.component.slp.student.api;

import com.nd.sdp.component.slp.student.model.CoureTagsBean;
import com.nd.sdp.component.slp.student.model.KbMapItemBean;
import com.nd.sdp.component.slp.student.model.ProblemKnowledgeRes;
import com.nd.sdp.component.slp.student.model.StudyResBean;
import com.nd.sdp.component.slp.student.model.TagDetailBean;
import com.nd.sdp.slp.datastore.bean.CourseRatesBean;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The resource centre's requests, relative to the student service's base URL (RequestClient).
 */
public interface ResourceCenterApi {

    /** The student's rate in each course: the knowledge map. */
    @GET("m/uts_rates")
    Observable<List<KbMapItemBean>> getKbMap();

    /** The rates of one course's knowledge points, by code. */
    @GET("m/uts_rates/{course}")
    Observable<CourseRatesBean> getCourseRates(@Path("course") String course);

    /** The knowledge tags of a course. */
    @GET("tags?tag_type=knowledge")
    Observable<CoureTagsBean> getCourseTags(@Query("course") String course);

    /** A tag with its tree of children. */
    @GET("tags/{id}")
    Observable<TagDetailBean> getTagDetail(@Path("id") String id);

    /** The QR code image of a report; the URL goes Base64-encoded. */
    @GET("qrcodes")
    Call<ResponseBody> getReportQrCode(@Query("content") String content);

    /** A problem knowledge point of the student, with the resources recommended for each of its quotas. */
    @GET("m/problem_knowledges/resources")
    Observable<ProblemKnowledgeRes> getProblemKnowledgeResources(@Query("user_id") String userId, @Query("course") String course,
                                                                 @Query("curriculum_criteria") String curriculumCriteria,
                                                                 @Query("code") String knowledgeCode, @Query("quota_code") String quotaCode);

    /** The study resources recommended for a knowledge point's quota. */
    @GET("m/recommend_resources")
    Observable<List<StudyResBean>> getStudyResources(@Query("course") String course, @Query("code") String code,
                                                     @Query("quota_code") String quotaCode, @Query("uts_status") String utsStatus,
                                                     @Query("limit") int limit);
}
