/*
 * Sends the teacher-side exam service's HTTP calls from one static class that holds no fields.
 * Each method fills a fresh request object from its arguments, pairs it with a response class and
 * posts it, and the result reaches the caller only through a callback wrapped in a
 * CallbackConvertor. Methods whose result is a List use HttpListResponseCmd with the element
 * class. The rest use HttpCmd with the whole response class. Most pass HeadUtils.getHeaders();
 * getSingleMark, getSystemConfig and getSession use the constructor without that headers argument.
 * A few methods read the current course or education period from caches at call time, so the
 * values sent are whatever those caches hold then.
 */
package com.nd.slp.exam.teacher.biz;

import android.text.TextUtils;

import com.nd.android.component.mafnet.CallbackConvertor;
import com.nd.android.component.mafnet.HttpCmd;
import com.nd.android.component.mafnet.HttpListResponseCmd;
import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.sdp.slp.sdk.biz.teacher.entity.UserInfo;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.network.utils.HeadUtils;
import com.nd.slp.exam.teacher.entity.AttachSessionInfo;
import com.nd.slp.exam.teacher.entity.CollectionInfo;
import com.nd.slp.exam.teacher.entity.ConsultInfo;
import com.nd.slp.exam.teacher.entity.ExamStudentListInfo;
import com.nd.slp.exam.teacher.entity.MarkQuestionListInfo;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.entity.PaperSummaryInfo;
import com.nd.slp.exam.teacher.entity.PostConsultInfo;
import com.nd.slp.exam.teacher.entity.StuExamInfo;
import com.nd.slp.exam.teacher.entity.StudentStatistucsInfo;
import com.nd.slp.exam.teacher.entity.SystemConfigInfo;
import com.nd.slp.exam.teacher.entity.mark.ClassStuMarkInfo;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.exam.teacher.entity.mark.ExamReportStatus;
import com.nd.slp.exam.teacher.entity.mark.MarkCommentInfo;
import com.nd.slp.exam.teacher.entity.mark.QuestionMarkResultInfo;
import com.nd.slp.exam.teacher.entity.mark.StuMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.entity.report.ExamReportInfo;
import com.nd.slp.exam.teacher.entity.report.UtsStudentInfo;
import com.nd.slp.exam.teacher.entity.resource.DocumentUrlInfo;
import com.nd.slp.exam.teacher.entity.resource.VideoInfo;
import com.nd.slp.exam.teacher.entity.resource.VideoUrlInfo;
import com.nd.slp.exam.teacher.entity.service.UnittestInfo;
import com.nd.slp.exam.teacher.net.request.AddCollectionRequest;
import com.nd.slp.exam.teacher.net.request.CancelCollectionRequest;
import com.nd.slp.exam.teacher.net.request.CompleteBatchMarkRequest;
import com.nd.slp.exam.teacher.net.request.CompleteBatchQuestionMarkRequest;
import com.nd.slp.exam.teacher.net.request.CompleteMarkRequest;
import com.nd.slp.exam.teacher.net.request.FavoritesDeleteRequest;
import com.nd.slp.exam.teacher.net.request.FavoritesGetExamAnswerRequest;
import com.nd.slp.exam.teacher.net.request.FavoritesTopCancelRequest;
import com.nd.slp.exam.teacher.net.request.FavoritesTopRequest;
import com.nd.slp.exam.teacher.net.request.GetAllConsultsRequest;
import com.nd.slp.exam.teacher.net.request.GetCollectionRequest;
import com.nd.slp.exam.teacher.net.request.GetDocumentUrlRequest;
import com.nd.slp.exam.teacher.net.request.GetExamMarkRequest;
import com.nd.slp.exam.teacher.net.request.GetExamReportStatusRequest;
import com.nd.slp.exam.teacher.net.request.GetExamStudentListRequest;
import com.nd.slp.exam.teacher.net.request.GetMarkListRequest;
import com.nd.slp.exam.teacher.net.request.GetMarkStatRequest;
import com.nd.slp.exam.teacher.net.request.GetMarkUnStatRequest;
import com.nd.slp.exam.teacher.net.request.GetMyConsultsRequest;
import com.nd.slp.exam.teacher.net.request.GetPaperSummaryInfoRequest;
import com.nd.slp.exam.teacher.net.request.GetQuestionListRequest;
import com.nd.slp.exam.teacher.net.request.GetQuestionMarkListRequest;
import com.nd.slp.exam.teacher.net.request.GetRealNamesRequest;
import com.nd.slp.exam.teacher.net.request.GetRecommendUnitTestsRequest;
import com.nd.slp.exam.teacher.net.request.GetSessionInfoRequest;
import com.nd.slp.exam.teacher.net.request.GetSingleMarkRequest;
import com.nd.slp.exam.teacher.net.request.GetStuExamInfoRequest;
import com.nd.slp.exam.teacher.net.request.GetStudentMarkRequest;
import com.nd.slp.exam.teacher.net.request.GetStudentStatisticsRequest;
import com.nd.slp.exam.teacher.net.request.GetStudentUtsListRequest;
import com.nd.slp.exam.teacher.net.request.GetSystemConfigByKeyRequest;
import com.nd.slp.exam.teacher.net.request.GetTermTestReportRequest;
import com.nd.slp.exam.teacher.net.request.GetUnitTestReportRequest;
import com.nd.slp.exam.teacher.net.request.GetUserInfoRequest;
import com.nd.slp.exam.teacher.net.request.GetUserNameRequest;
import com.nd.slp.exam.teacher.net.request.GetVideoRequest;
import com.nd.slp.exam.teacher.net.request.GetVideoUrlRequest;
import com.nd.slp.exam.teacher.net.request.PostConsultRequest;
import com.nd.slp.exam.teacher.net.request.PostHeartBeatRequest;
import com.nd.slp.exam.teacher.net.request.PutMarkCommentRequest;
import com.nd.slp.exam.teacher.net.request.PutMarkRequest;
import com.nd.slp.exam.teacher.net.response.GetFavoritesExamAnswerResponse;
import com.nd.slp.exam.teacher.net.response.MarkListResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 针对该服务的网络请求统一管理Biz
 */

public class SlpTeacherNetBiz {

    //获取批阅列表
    public static void getMarkList(String ydsTestType, String mark_mode, String class_id, int limit, int offset, String title, String status, IRestfulCallback<MarkListResponse> callback) {
        // Limit and offset are forwarded as given, with no bounds check here, so zero or negative
        // values reach the request unchanged; nothing is returned, and the page arrives through
        // the callback.
        GetMarkListRequest request = new GetMarkListRequest();
        request.setTest_type(ydsTestType);
        request.setMark_mode(mark_mode);
        request.setLimit(limit);
        request.setOffset(offset);
        request.setTitle(title);
        // The course is not a parameter: it is read from the UserInfoCacheBiz singleton at the
        // moment of the call, so two calls with equal arguments can send different courses if the
        // cached course changes between them.
        request.setCourse(UserInfoCacheBiz.instance().getCurCourse());
        request.setClass_id(class_id);
        // Status is written only when non-null, so a null argument leaves the request's initial
        // status untouched instead of overwriting it with null; an empty string is not filtered
        // out and is still set.
        if (status != null) {
            request.setStatus(status);
        }
        // Headers are fetched per call rather than stored, and MarkListResponse is decoded as one
        // object, so paging details travel inside that response rather than as a bare list.
        HttpCmd<MarkListResponse> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), MarkListResponse.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //按学年和学期查询
    public static void getMarkListWithSchoolYear(String ydsTestType, String mark_mode, String class_id, int limit, int offset, String title, String status, String year_start_date, String year_end_date, IRestfulCallback<MarkListResponse> callback) {
        // Both formatters are created per call instead of shared, since SimpleDateFormat keeps
        // mutable parsing state and is not thread-safe; format reads the day-only input and
        // pattern writes the day with a time part.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat pattern = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String startDate = null;
        String endDate = null;
        // TextUtils.isEmpty is true for both null and a zero-length string, so either skips
        // conversion and startDate stays null.
        if (!TextUtils.isEmpty(year_start_date)) {
            try {
                // An input shaped yyyy-MM-dd parses to midnight of that day in the default time
                // zone, and pattern prints it back as the same day followed by 00:00:00; both
                // formatters share that zone, so the day does not shift. Parsing starts at the
                // beginning of the string, so trailing text after the day is ignored.
                startDate = pattern.format(format.parse(year_start_date));//将time的格式转换成yyyy-MM-dd HH:mm:ss
            } catch (ParseException e) {
                // A ParseException is only printed; startDate remains null and the request is
                // still sent, so a malformed start date does not stop the call.
                e.printStackTrace();
            }
        }
        // The end date follows the same rules, so it too becomes 00:00:00 of its day, not the last
        // second of that day.
        if (!TextUtils.isEmpty(year_end_date)) {
            try {
                endDate = pattern.format(format.parse(year_end_date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Apart from the two converted dates, the request is filled the same way as in
        // getMarkList, including the course read from UserInfoCacheBiz.
        GetMarkListRequest request = new GetMarkListRequest();
        request.setTest_type(ydsTestType);
        request.setMark_mode(mark_mode);
        request.setLimit(limit);
        request.setOffset(offset);
        request.setTitle(title);
        request.setCourse(UserInfoCacheBiz.instance().getCurCourse());
        request.setClass_id(class_id);
        // Unlike status, the dates are set without a null guard, so an empty or unparseable input
        // is sent as null in that field.
        request.setYear_start_date(startDate);
        request.setYear_end_date(endDate);
        if (status != null) {
            request.setStatus(status);
        }
        HttpCmd<MarkListResponse> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), MarkListResponse.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //发布帖子
    public static void postConsults(PostConsultInfo postConsultInfo, IRestfulCallback<String> callback) {
        // The caller's PostConsultInfo becomes the request body as a whole object; the reply is
        // decoded as a plain String.
        PostConsultRequest request = new PostConsultRequest();
        request.setPostConsultInfo(postConsultInfo);
        HttpCmd<String> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), String.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //搜索所有帖子
    public static void getAllConsults(String word, int offset, int limit, IRestfulCallback<ConsultInfo> callback) {
        // The search word is forwarded as given, with no trimming or empty check.
        GetAllConsultsRequest request = new GetAllConsultsRequest();
        request.setWord(word);
        request.setStatus("1"); //0表示草稿，1表示已发布
        request.setLimit(limit);
        request.setOffset(offset);
        HttpCmd<ConsultInfo> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), ConsultInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //获取我的帖子
    public static void getMyConsults(String word, int offset, int limit, IRestfulCallback<ConsultInfo> callback) {
        // Unlike getAllConsults, no status is set here, so this request carries no draft or
        // published filter from this method.
        GetMyConsultsRequest request = new GetMyConsultsRequest();
        request.setWord(word);
        request.setLimit(limit);
        request.setOffset(offset);
        HttpCmd<ConsultInfo> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), ConsultInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //获取试卷
    public static void getPaperSummaryInfo(String paper_id, IRestfulCallback<PaperSummaryInfo> callback) {
        // Only the paper id is sent; the summary comes back as a single PaperSummaryInfo.
        GetPaperSummaryInfoRequest request = new GetPaperSummaryInfoRequest();
        request.setPaper_id(paper_id);
        HttpCmd<PaperSummaryInfo> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), PaperSummaryInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //获取试题
    public static void getQuestionList(String paper_id, List<String> qids, IRestfulCallback<List<QuestionInfo>> callback) {
        // The question ids go into the request as the caller's List; HttpListResponseCmd gets the
        // element class QuestionInfo, so the callback receives a List<QuestionInfo>.
        GetQuestionListRequest request = new GetQuestionListRequest();
        request.setPaper_id(paper_id);
        request.setQids(qids);
        HttpListResponseCmd<QuestionInfo> cmd = new HttpListResponseCmd<>(request, HeadUtils.getHeaders(), QuestionInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //获取考试参与学生
    public static void getExamStudentList(String examId, String schoolClassId, int offset, int limit, IRestfulCallback<ExamStudentListInfo> callback) {
        // This method takes offset before limit, while getMarkList takes limit before offset;
        // callers must match each signature, since both are plain ints and a swap compiles
        // silently.
        GetExamStudentListRequest request = new GetExamStudentListRequest();
        request.setExam_id(examId);
        request.setSchool_class_id(schoolClassId);
        request.setOffset(offset);
        request.setLimit(limit);
        HttpCmd<ExamStudentListInfo> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), ExamStudentListInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //获取批阅列表
    public static void getExamMark(String exam_id, String session_id, List<String> qid, IRestfulCallback<List<ExamMarkInfo>> callback) {
        // Narrows the marks by exam, one answer session and a list of question ids; the list goes
        // through setQid despite its singular name.
        GetExamMarkRequest request = new GetExamMarkRequest();
        request.setExam_id(exam_id);
        request.setSession_id(session_id);
        request.setQid(qid);
        HttpListResponseCmd<ExamMarkInfo> cmd = new HttpListResponseCmd<>(request, HeadUtils.getHeaders(), ExamMarkInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //获取批阅列表
    public static void getMarkStat(String exam_id, String class_id, String range, IRestfulCallback<List<StuMarkInfo>> callback) {
        // This three-argument overload leaves session_id unset; the overload taking session_id
        // differs only by that one extra setter.
        GetMarkStatRequest request = new GetMarkStatRequest();
        request.setExam_id(exam_id);
        request.setClass_id(class_id);
        request.setRange(range);
        HttpListResponseCmd<StuMarkInfo> cmd = new HttpListResponseCmd<>(request, HeadUtils.getHeaders(), StuMarkInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //获取未批阅的考试列表
    public static void getMarkUnStat(String exam_id, String teacher_id, IRestfulCallback<List<StuMarkInfo>> callback) {
        // The teacher id comes from the caller rather than from a cache, unlike the course used by
        // the mark-list methods.
        GetMarkUnStatRequest request = new GetMarkUnStatRequest();
        request.setExam_id(exam_id);
        request.setTeacher_id(teacher_id);
        HttpListResponseCmd<StuMarkInfo> cmd = new HttpListResponseCmd<>(request, HeadUtils.getHeaders(), StuMarkInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //获取批阅列表
    public static void getMarkStat(String exam_id, String class_id, String session_id, String range, IRestfulCallback<List<StuMarkInfo>> callback) {
        // Same request as the shorter getMarkStat overload plus session_id; both return a
        // List<StuMarkInfo>.
        GetMarkStatRequest request = new GetMarkStatRequest();
        request.setExam_id(exam_id);
        request.setClass_id(class_id);
        request.setSession_id(session_id);
        request.setRange(range);
        HttpListResponseCmd<StuMarkInfo> cmd = new HttpListResponseCmd<>(request, HeadUtils.getHeaders(), StuMarkInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //完成批阅
    public static void completeMark(String exam_id, String session_id, IRestfulCallback<String> callback) {
        // Completes marking for one session of one exam; completeBatchMark below covers many
        // sessions of a class in a single request.
        CompleteMarkRequest request = new CompleteMarkRequest();
        request.setExam_id(exam_id);
        request.setSession_id(session_id);
        HttpCmd<String> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), String.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //批量完成批阅
    public static void completeBatchMark(String exam_id, String class_id, List<String> session_ids, IRestfulCallback<String> callback) {
        // All session ids travel in one request, so one callback reports on the whole batch; an
        // empty list is forwarded as is.
        CompleteBatchMarkRequest request = new CompleteBatchMarkRequest();
        request.setExam_id(exam_id);
        request.setClass_id(class_id);
        request.setSession_ids(session_ids);
        HttpCmd<String> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), String.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //按小题批阅
    public static void markQuestionList(String exam_id, List<MarkQuestionListInfo> mark_question_list, IRestfulCallback<String> callback) {
        // Per-question marks for one exam go up together as MarkQuestionListInfo objects, answered
        // by a single String reply.
        CompleteBatchQuestionMarkRequest request = new CompleteBatchQuestionMarkRequest();
        request.setExam_id(exam_id);
        request.setMark_question_list(mark_question_list);
        HttpCmd<String> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), String.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //答案本收藏
    public static void addAnswerCollection(String owner, String exam_id, String paper_id, String session_id, String question_id, String name, String type, IRestfulCallback<String> callback) {
        // The owner is supplied by the caller rather than read from a cache; name and type are
        // forwarded unchecked.
        AddCollectionRequest request = new AddCollectionRequest();
        request.setOwner(owner);
        request.setExam_id(exam_id);
        request.setPaper_id(paper_id);
        request.setSession_id(session_id);
        request.setQuestion_id(question_id);
        request.setName(name);
        request.setType(type);
        HttpCmd<String> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), String.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //取消收藏
    public static void cancelAnswerCollection(String owner, String exam_id, String session_id, String question_id, IRestfulCallback<String> callback) {
        // Cancelling identifies the entry by owner, exam, session and question only, without the
        // paper id, name or type sent when adding it.
        CancelCollectionRequest request = new CancelCollectionRequest();
        request.setOwner(owner);
        request.setExam_id(exam_id);
        request.setSession_id(session_id);
        request.setQuestion_id(question_id);
        HttpCmd<String> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), String.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //获取收藏
    public static void getAnswerCollection(String exam_id, IRestfulCallback<CollectionInfo> callback) {
        // Collections are looked up by exam id alone and returned as one CollectionInfo.
        GetCollectionRequest request = new GetCollectionRequest();
        request.setExam_id(exam_id);
        HttpCmd<CollectionInfo> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), CollectionInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //获取姓名
    public static void getUserName(List<String> user_ids, IRestfulCallback<List<UserInfo>> callback) {
        // Both this method and getRealNameInfos turn a list of user ids into a List<UserInfo>, but
        // through different request classes.
        GetUserNameRequest request = new GetUserNameRequest();
        request.setUser_ids(user_ids);
        HttpListResponseCmd<UserInfo> cmd = new HttpListResponseCmd<>(request, HeadUtils.getHeaders(), UserInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //提交评分
    public static void putMark(String exam_id, List<QuestionMarkResultInfo> questionMarkResultInfos, IRestfulCallback<String> callback) {
        // All question scores for one exam are sent together in one request; the reply is a
        // String.
        PutMarkRequest request = new PutMarkRequest();
        request.setExam_id(exam_id);
        request.setQuestionMarkResultInfos(questionMarkResultInfos);
        HttpCmd<String> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), String.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //获取批阅参考数据
    public static void getQuestionMarkList(String exam_id, String session_id, List<String> qids, IRestfulCallback<List<QuestionEleanMarkInfo>> callback) {
        // Takes the same exam, session and question-id triple as getExamMark but returns
        // QuestionEleanMarkInfo elements.
        GetQuestionMarkListRequest request = new GetQuestionMarkListRequest();
        request.setExam_id(exam_id);
        request.setSession_id(session_id);
        request.setQids(qids);
        HttpListResponseCmd<QuestionEleanMarkInfo> cmd = new HttpListResponseCmd<>(request, HeadUtils.getHeaders(), QuestionEleanMarkInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }


    //获取视频详细信息
    public static void getVideo(String video_id, IRestfulCallback<VideoInfo> callback) {
        // Fetches one video's details as a single VideoInfo.
        GetVideoRequest request = new GetVideoRequest();
        request.setVideo_id(video_id);
        HttpCmd<VideoInfo> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), VideoInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //获取视频URL
    public static void getVideoUrl(String video_id, String quality, String audio_index, String types, IRestfulCallback<List<VideoUrlInfo>> callback) {
        // Quality, audio index and types are plain strings forwarded without parsing; several
        // VideoUrlInfo entries can come back as a list.
        GetVideoUrlRequest request = new GetVideoUrlRequest();
        request.setVideo_id(video_id);
        request.setQuality(quality);
        request.setAudio_index(audio_index);
        request.setTypes(types);
        HttpListResponseCmd<VideoUrlInfo> cmd = new HttpListResponseCmd<>(request, HeadUtils.getHeaders(), VideoUrlInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //获取文档URL
    public static void getDocumentUrl(String document_id, IRestfulCallback<DocumentUrlInfo> callback) {
        // One document id maps to one DocumentUrlInfo reply.
        GetDocumentUrlRequest request = new GetDocumentUrlRequest();
        request.setDocument_id(document_id);
        HttpCmd<DocumentUrlInfo> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), DocumentUrlInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //获取期末考试报告信息
    public static void getTermTestReport(String exam_id, String user_id, IRestfulCallback<ExamReportInfo> callback) {
        // Term and unit reports take identical arguments and decode to the same ExamReportInfo;
        // only the request class differs, so choosing the method chooses the endpoint.
        GetTermTestReportRequest request = new GetTermTestReportRequest();
        request.setExam_id(exam_id);
        request.setUser_id(user_id);
        HttpCmd<ExamReportInfo> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), ExamReportInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //获取单元考试报告信息
    public static void getUnitTestReport(String exam_id, String user_id, IRestfulCallback<ExamReportInfo> callback) {
        // Same arguments and result type as getTermTestReport, differing only in request class.
        GetUnitTestReportRequest request = new GetUnitTestReportRequest();
        request.setExam_id(exam_id);
        request.setUser_id(user_id);
        HttpCmd<ExamReportInfo> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), ExamReportInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * 获取用户信息
     *
     * @param callback
     */
    public static void getUserInfo(IRestfulCallback<UserInfo> callback) {
        // No request fields are set here; only the HeadUtils headers go with the request.
        GetUserInfoRequest request = new GetUserInfoRequest();
        HttpCmd<UserInfo> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), UserInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * The education period is not a parameter: it is read from EduPeriodCacheBiz at call time and
     * sent along with knowledge, user id and limit.
     */
    public static void getRecommendUnitTests(String knowledge, String user_id, int limit, IRestfulCallback<List<UnittestInfo>> callback) {
        GetRecommendUnitTestsRequest request = new GetRecommendUnitTestsRequest();
        request.setKnowledge(knowledge);
        request.setUser_id(user_id);
        request.setLimit(limit);
        request.setEdu_period(EduPeriodCacheBiz.getInstance().getCurrentEduPeriod());
        HttpListResponseCmd<UnittestInfo> cmd = new HttpListResponseCmd<>(request, HeadUtils.getHeaders(), UnittestInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //获取学生答题信息
    public static void getStuExamInfo(String exam_id, String session_id, IRestfulCallback<StuExamInfo> callback) {
        // Fetches one student's answers for an exam session as a single StuExamInfo.
        GetStuExamInfoRequest request = new GetStuExamInfoRequest();
        request.setExam_id(exam_id);
        request.setSession_id(session_id);
        HttpCmd<StuExamInfo> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), StuExamInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //获取学生答题统计汇总信息
    public static void getStudentStatistics(String user_id, IRestfulCallback<StudentStatistucsInfo> callback) {
        // Aggregate statistics are requested for one user id only.
        GetStudentStatisticsRequest request = new GetStudentStatisticsRequest();
        request.setUser_id(user_id);
        HttpCmd<StudentStatistucsInfo> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), StudentStatistucsInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //心跳接口
    public static void postHeartBeat(IRestfulCallback<String> callback) {
        // The client agent is a fixed literal rather than an argument, so every heartbeat from
        // this method sends the same value.
        PostHeartBeatRequest request = new PostHeartBeatRequest();
        request.setClient_agent("apad");
        HttpCmd<String> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), String.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    //获取用户的详细信息
    public static <T> void getRealNameInfos(List<String> userIds, IRestfulCallback<List<UserInfo>> callback) {
        // The whole id list goes into setUser_id in one request.
        GetRealNamesRequest request = new GetRealNamesRequest();
        request.setUser_id(userIds);
        HttpListResponseCmd<UserInfo> cmd = new HttpListResponseCmd<>(request, HeadUtils.getHeaders(), UserInfo.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Report status for several exams is requested in one call and returned as a
     * List<ExamReportStatus>.
     */
    public static void getExamReportStatus(List<String> exam_ids, IRestfulCallback<List<ExamReportStatus>> callback) {
        GetExamReportStatusRequest request = new GetExamReportStatusRequest();
        request.setExamIds(exam_ids);
        HttpListResponseCmd<ExamReportStatus> cmd = new HttpListResponseCmd<>(request, HeadUtils.getHeaders(), ExamReportStatus.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Here status is set even when null, unlike the guarded status in getMarkList.
     */
    public static void getStudentMark(String examId, String classId, String status, IRestfulCallback<List<ClassStuMarkInfo>> callback) {
        GetStudentMarkRequest request = new GetStudentMarkRequest();
        request.setExam_id(examId);
        request.setClass_id(classId);
        request.setStatus(status);
        HttpListResponseCmd<ClassStuMarkInfo> cmp = new HttpListResponseCmd<>(request, HeadUtils.getHeaders(), ClassStuMarkInfo.class);
        cmp.post(new CallbackConvertor<>(callback));
    }

    /**
     * Test type and class id are forwarded as given; students come back as UtsStudentInfo
     * elements.
     */
    public static void getStudentUtsList(String examId, String testType, String classId, IRestfulCallback<List<UtsStudentInfo>> callback) {
        GetStudentUtsListRequest request = new GetStudentUtsListRequest();
        request.setExam_id(examId);
        request.setTest_type(testType);
        request.setClass_id(classId);
        HttpListResponseCmd<UtsStudentInfo> cmp = new HttpListResponseCmd<>(request, HeadUtils.getHeaders(), UtsStudentInfo.class);
        cmp.post(new CallbackConvertor<>(callback));
    }

    //获取试卷
    public static void getSingleMark(String examId, String classId, IRestfulCallback<PaperInfo> callback) {
        // HttpCmd is built with the two-argument constructor here, without HeadUtils.getHeaders();
        // the reply is a single PaperInfo.
        GetSingleMarkRequest request = new GetSingleMarkRequest();
        request.setExam_id(examId);
        request.setClass_id(classId);
        HttpCmd<PaperInfo> cmp = new HttpCmd<>(request, PaperInfo.class);
        cmp.post(new CallbackConvertor<>(callback));
    }

    /**
     * Looks up one configuration entry by key, also built without the HeadUtils headers argument.
     */
    public static void getSystemConfig(String key, IRestfulCallback<SystemConfigInfo> callback) {
        GetSystemConfigByKeyRequest request = new GetSystemConfigByKeyRequest();
        request.setConfig_key(key);
        HttpCmd<SystemConfigInfo> cmp = new HttpCmd<>(request, SystemConfigInfo.class);
        cmp.post(new CallbackConvertor<>(callback));
    }

    //获取Session信息
    public static void getSession(IRestfulCallback<AttachSessionInfo> callback) {
        // Sets no request fields and passes no HeadUtils headers; the reply is one
        // AttachSessionInfo.
        GetSessionInfoRequest request = new GetSessionInfoRequest();
        HttpCmd<AttachSessionInfo> cmp = new HttpCmd<>(request, AttachSessionInfo.class);
        cmp.post(new CallbackConvertor<>(callback));
    }

    /**
     * 获取收藏的答案列表
     *
     * @param keyword
     * @param offset
     * @param limit
     * @param callback
     */
    public static void favoritesGetExamAnswerList(String keyword, int offset, int limit, IRestfulCallback<GetFavoritesExamAnswerResponse> callback) {
        // The favorites page comes back as one GetFavoritesExamAnswerResponse object rather than a
        // bare list, with keyword, offset and limit forwarded unchanged.
        FavoritesGetExamAnswerRequest request = new FavoritesGetExamAnswerRequest();
        request.setKeyword(keyword);
        request.setOffset(offset);
        request.setLimit(limit);
        HttpCmd<GetFavoritesExamAnswerResponse> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), GetFavoritesExamAnswerResponse.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Several favorites are removed in one request, with their ids passed as a list through
     * setFavorite_id.
     */
    public static void favoritesDelete(List<String> favoriteIds, IRestfulCallback<String> callback) {
        FavoritesDeleteRequest request = new FavoritesDeleteRequest();
        request.setFavorite_id(favoriteIds);
        HttpCmd<String> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), String.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * favoritesTop and favoritesTopCancel take the same single id and differ only in request
     * class.
     */
    public static void favoritesTop(String favoriteId, IRestfulCallback<String> callback) {
        FavoritesTopRequest request = new FavoritesTopRequest();
        request.setFavorite_id(favoriteId);
        HttpCmd<String> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), String.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Counterpart of favoritesTop, sending the same single favorite id through a different request
     * class.
     */
    public static void favoritesTopCancel(String favoriteId, IRestfulCallback<String> callback) {
        FavoritesTopCancelRequest request = new FavoritesTopCancelRequest();
        request.setFavorite_id(favoriteId);
        HttpCmd<String> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), String.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * 提交主观题评语
     * @param examId
     * @param session
     * @param qid
     */
    public static void PutMarkComment(String examId, String session, String qid, String content, IBizCallback<Void,? extends IToastView> callback){
        // Exam, session and question ids are set on the request itself, while the comment text is
        // wrapped in a MarkCommentInfo body. The reply is typed Void, and the callback is an
        // IBizCallback bound to a toast view type instead of an IRestfulCallback.
        PutMarkCommentRequest request = new PutMarkCommentRequest();
        request.setExam_id(examId);
        request.setSession_id(session);
        request.setQuestion_id(qid);
        MarkCommentInfo info = new MarkCommentInfo();
        info.setComment(content);
        request.setMarkCommentInfo(info);
        HttpCmd<Void> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), Void.class);
        cmd.post(new CallbackConvertor<>(callback));
    }
}
