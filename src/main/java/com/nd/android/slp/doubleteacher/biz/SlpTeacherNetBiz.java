/*
 * Static entry points for the module's web requests. Each method fills a request object from its
 * arguments, wraps it in an HttpCmd for a single response object or an HttpListResponseCmd for a
 * list, and calls post with the caller's callback adapted through CallbackConvertor, so results
 * and errors reach the caller only through that callback. All but getSystemConfig attach
 * HeadUtils.getHeaders(). The response class given to each command decides how the body is parsed,
 * with Void.class where no body is read.
 */
package com.nd.android.slp.doubleteacher.biz;

import com.nd.android.slp.doubleteacher.model.PaperSummaryInfo;

import com.nd.android.component.mafnet.CallbackConvertor;
import com.nd.android.component.mafnet.HttpCmd;
import com.nd.android.component.mafnet.HttpListResponseCmd;
import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.android.slp.doubleteacher.model.CancelStuSubscribeParam;
import com.nd.android.slp.doubleteacher.model.CollectionInfo;
import com.nd.android.slp.doubleteacher.model.GetSubscribeRangeHistory;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeBean1;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeBodyListEntity;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeRanggeListEntity;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeTimeLimitBean;
import com.nd.android.slp.doubleteacher.model.StuMarkInfo;
import com.nd.android.slp.doubleteacher.model.question.QuestionInfo;
import com.nd.android.slp.doubleteacher.network.request.GetCollectionRequest;
import com.nd.android.slp.doubleteacher.network.request.GetDoubleTeacherPerformanceRequest;
import com.nd.android.slp.doubleteacher.network.request.GetMarkStatRequest;
import com.nd.android.slp.doubleteacher.network.request.GetQuestionListRequest;
import com.nd.android.slp.doubleteacher.network.request.GetSubscribeRangeRequest;
import com.nd.android.slp.doubleteacher.network.request.GetSubscribeTimeLimitRequest;
import com.nd.android.slp.doubleteacher.network.request.GetSubscribeWorkdayRequest;
import com.nd.android.slp.doubleteacher.network.request.GetSystemConfigByKeyRequest;
import com.nd.android.slp.doubleteacher.network.request.GetTeacherMicroCoursesRequest;
import com.nd.android.slp.doubleteacher.network.request.GetUserNameRequest;
import com.nd.android.slp.doubleteacher.network.request.PostCancelStudentSubscribeRequest;
import com.nd.android.slp.doubleteacher.network.request.PostMicroCourseBatchActionRequest;
import com.nd.android.slp.doubleteacher.network.request.PutSubscribeRangeRequest;
import com.nd.android.slp.doubleteacher.network.response.DoubleTeacherPerformanceResponse;
import com.nd.android.slp.doubleteacher.network.response.MicroCourseResponse;
import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.biz.teacher.entity.UserInfo;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.network.utils.HeadUtils;

import java.util.List;
import com.nd.slp.exam.teacher.entity.SystemConfigInfo;
import com.nd.slp.exam.teacher.net.request.GetPaperSummaryInfoRequest;

public class SlpTeacherNetBiz {

    /**
     * Requests the summary of one paper, parsed as a single PaperSummaryInfo.
     */
    public static void getPaperSummaryInfo(String paper_id, IRestfulCallback<PaperSummaryInfo> callback) {
        GetPaperSummaryInfoRequest request = new GetPaperSummaryInfoRequest();
        request.setPaper_id(paper_id);
        HttpCmd<PaperSummaryInfo> httpCmd = new HttpCmd<>(request, HeadUtils.getHeaders(), PaperSummaryInfo.class);
        httpCmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Requests the questions of one paper for the ids in qidList and delivers them as a list of
     * QuestionInfo.
     */
    public static void getQuestionList(String paper_id, List<String> qidList, IRestfulCallback<List<QuestionInfo>> callback) {
        GetQuestionListRequest request = new GetQuestionListRequest();
        request.setPaper_id(paper_id);
        request.setQids(qidList);
        HttpListResponseCmd<QuestionInfo> httpCmd = new HttpListResponseCmd<>(request, HeadUtils.getHeaders(), QuestionInfo.class);
        httpCmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Requests per-student mark statistics for an exam, class and range; no session id is set on
     * this request.
     */
    public static void getMarkStat(String exam_id, String class_id, String range, IRestfulCallback<List<StuMarkInfo>> callback) {
        GetMarkStatRequest request = new GetMarkStatRequest();
        request.setExam_id(exam_id);
        request.setClass_id(class_id);
        request.setRange(range);
        HttpListResponseCmd<StuMarkInfo> httpCmd = new HttpListResponseCmd<>(request, HeadUtils.getHeaders(), StuMarkInfo.class);
        httpCmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Same request as the overload above, with session_id also set before range.
     */
    public static void getMarkStat(String exam_id, String class_id, String session_id, String range, IRestfulCallback<List<StuMarkInfo>> callback) {
        GetMarkStatRequest request = new GetMarkStatRequest();
        request.setExam_id(exam_id);
        request.setClass_id(class_id);
        request.setSession_id(session_id);
        request.setRange(range);
        HttpListResponseCmd<StuMarkInfo> httpCmd = new HttpListResponseCmd<>(request, HeadUtils.getHeaders(), StuMarkInfo.class);
        httpCmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Requests the answer collection for one exam, parsed as a single CollectionInfo.
     */
    public static void getAnswerCollection(String examId, IRestfulCallback<CollectionInfo> callback) {
        GetCollectionRequest request = new GetCollectionRequest();
        request.setExam_id(examId);
        HttpCmd<CollectionInfo> httpCmd = new HttpCmd<>(request, HeadUtils.getHeaders(), CollectionInfo.class);
        httpCmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Resolves user ids to a list of UserInfo records; such a list can be passed to
     * RealNameCacheBiz.putAll.
     */
    public static void getUserName(List<String> user_ids, IRestfulCallback<List<UserInfo>> callback) {
        GetUserNameRequest request = new GetUserNameRequest();
        request.setUser_ids(user_ids);
        HttpListResponseCmd<UserInfo> httpCmd = new HttpListResponseCmd<>(request, HeadUtils.getHeaders(), UserInfo.class);
        httpCmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Takes no arguments besides the callback; this and the other subscribe calls take an
     * IBizCallback tied to an IToastView type instead of an IRestfulCallback.
     */
    public static void getSubscribeTimeLimit(IBizCallback<MasterSubscribeTimeLimitBean, ? extends IToastView> callback) {
        GetSubscribeTimeLimitRequest request = new GetSubscribeTimeLimitRequest();
        HttpCmd<MasterSubscribeTimeLimitBean> httpCmd = new HttpCmd<>(request, HeadUtils.getHeaders(), MasterSubscribeTimeLimitBean.class);
        httpCmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * The request carries no parameters; the response is parsed as one
     * DoubleTeacherPerformanceResponse.
     */
    public static void getDoubleTeacherPerformance(IRestfulCallback<DoubleTeacherPerformanceResponse> callback) {
        GetDoubleTeacherPerformanceRequest request = new GetDoubleTeacherPerformanceRequest();
        HttpCmd<DoubleTeacherPerformanceResponse> httpCmd = new HttpCmd<>(request, HeadUtils.getHeaders(), DoubleTeacherPerformanceResponse.class);
        httpCmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Built without the HeadUtils headers, unlike every other call here; configKey selects which
     * configuration entry is asked for.
     */
    public static void getSystemConfig(String configKey, IRestfulCallback<SystemConfigInfo> callback){
        GetSystemConfigByKeyRequest request = new GetSystemConfigByKeyRequest();
        request.setConfig_key(configKey);
        HttpCmd<SystemConfigInfo> httpCmd = new HttpCmd<>(request, SystemConfigInfo.class);
        httpCmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Fetches the subscribe range settings as one MasterSubscribeBean1.
     */
    public static void getSubscribeRange(IBizCallback<MasterSubscribeBean1, ? extends IToastView> callback) {
        GetSubscribeRangeRequest request = new GetSubscribeRangeRequest();
        HttpCmd<MasterSubscribeBean1> httpCmd = new HttpCmd<>(request, HeadUtils.getHeaders(), MasterSubscribeBean1.class);
        httpCmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Sends one action for a whole batch of micro course ids in a single request; the response
     * body is read as a String.
     */
    public static void postMicroCourseBatchAction(String action, List<String> ids, IRestfulCallback<String> callback) {
        PostMicroCourseBatchActionRequest request = new PostMicroCourseBatchActionRequest();
        request.setAction(action);
        request.setMicro_course_ids(ids);
        HttpCmd<String> httpCmd = new HttpCmd<>(request, HeadUtils.getHeaders(), String.class);
        httpCmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Paged query: limit and offset are passed through as given, together with the title and
     * status filters.
     */
    public static void getTeacherMicroCourses(String title, String status, int limit, int offset, IRestfulCallback<MicroCourseResponse> callback) {
        GetTeacherMicroCoursesRequest request = new GetTeacherMicroCoursesRequest();
        request.setTitle(title);
        request.setStatus(status);
        request.setLimit(limit);
        request.setOffset(offset);
        HttpCmd<MicroCourseResponse> httpCmd = new HttpCmd<>(request, HeadUtils.getHeaders(), MicroCourseResponse.class);
        httpCmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Posts the cancel parameters as one object; Void.class means the callback receives no parsed
     * body.
     */
    public static void postCancelStudentSubscribeRequest(CancelStuSubscribeParam param, IBizCallback<Void, ? extends IToastView> callback) {
        PostCancelStudentSubscribeRequest request = new PostCancelStudentSubscribeRequest();
        request.setCancelStuSubscribeParam(param);
        HttpCmd<Void> httpCmd = new HttpCmd<>(request, HeadUtils.getHeaders(), Void.class);
        httpCmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Sends the whole list of range beans in one request; Void.class means no parsed body.
     */
    public static void putSubscribeRangeRequest(List<MasterSubscribeRangeBean1> masterSubscribeRangeBeans, IBizCallback<Void, ? extends IToastView> callback) {
        PutSubscribeRangeRequest request = new PutSubscribeRangeRequest();
        request.setMasterSubscribeRangeBeans(masterSubscribeRangeBeans);
        HttpCmd<Void> httpCmd = new HttpCmd<>(request, HeadUtils.getHeaders(), Void.class);
        httpCmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Fetches workday range data as one MasterSubscribeRanggeListEntity.
     */
    public static void getSubscribeWorkday(IBizCallback<MasterSubscribeRanggeListEntity,? extends IToastView> callback) {
        GetSubscribeWorkdayRequest request = new GetSubscribeWorkdayRequest();
        HttpCmd<MasterSubscribeRanggeListEntity> momment = new HttpCmd<>(request, HeadUtils.getHeaders(), MasterSubscribeRanggeListEntity.class);
        momment.post(new CallbackConvertor<>(callback));
    }

    /**
     * Paged history query filtered by status, with limit and offset passed through unchanged.
     */
    public static void getSubscribeRangeHistory(String status, int offset, int limit, String date, IBizCallback<MasterSubscribeBodyListEntity,? extends IToastView> callback) {
        GetSubscribeRangeHistory request = new GetSubscribeRangeHistory();
        request.setStatus(status);
        request.setOffset(offset);
        request.setLimit(limit);
        // A given date becomes both start and end, limiting the query to that one day; with null
        // the fixed start and end bounds, centuries apart, are used instead.
        if (date != null) {
            request.setStart_date(date);
            request.setEnd_date(date);
        } else {
            request.setStart_date("1900-01-01");
            request.setEnd_date("2300-01-01");
        }
        HttpCmd<MasterSubscribeBodyListEntity> httpCmd = new HttpCmd<>(request, HeadUtils.getHeaders(), MasterSubscribeBodyListEntity.class);
        httpCmd.post(new CallbackConvertor<>(callback));
    }
}
