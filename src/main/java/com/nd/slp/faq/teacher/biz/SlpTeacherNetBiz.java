/*
 * Static entry points for the teacher FAQ network calls. Each one follows the same sequence: fill
 * a typed request object from the arguments, build an HttpCmd (or an HttpListResponseCmd for list
 * payloads) with fresh headers from HeadUtils and the expected response class, then post it with
 * the caller's callback wrapped in a CallbackConvertor. Results are delivered only through that
 * callback; no method returns data or keeps state between calls. Endpoints that return no
 * structured body use String as the response type.
 */
package com.nd.slp.faq.teacher.biz;

import com.nd.android.component.mafnet.CallbackConvertor;
import com.nd.android.component.mafnet.HttpCmd;
import com.nd.android.component.mafnet.HttpListResponseCmd;
import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.network.IBizFaqCallback;
import com.nd.sdp.slp.sdk.network.utils.HeadUtils;
import com.nd.slp.faq.teacher.entity.AnswerPostInfo;
import com.nd.slp.faq.teacher.entity.AreaInfo;
import com.nd.slp.faq.teacher.entity.ComplaintPostInfo;
import com.nd.slp.faq.teacher.net.request.GetFaqCenterDetailRequest;
import com.nd.slp.faq.teacher.net.request.GetFaqCenterDistrictFilterRequest;
import com.nd.slp.faq.teacher.net.request.GetFaqCenterQuestionRequest;
import com.nd.slp.faq.teacher.net.request.GetPeriodQuestionPointRequest;
import com.nd.slp.faq.teacher.net.request.GetTeacherAnswersCountRequest;
import com.nd.slp.faq.teacher.net.request.GetTeacherAnswersRequest;
import com.nd.slp.faq.teacher.net.request.PostFaqCenterAnswerRequest;
import com.nd.slp.faq.teacher.net.request.PostFaqCenterComplaintRequest;
import com.nd.slp.faq.teacher.net.request.PostFaqCenterOpposeRequest;
import com.nd.slp.faq.teacher.net.request.PostFaqCenterSupportRequest;
import com.nd.slp.faq.teacher.net.request.PostFaqCenterVoteRequest;
import com.nd.slp.faq.teacher.net.request.PutFaqCenterEditAnswerRequest;
import com.nd.slp.faq.teacher.net.response.FaqCenterPeriodQuestionPointResponse;
import com.nd.slp.faq.teacher.net.response.FaqCenterQuestionDetailResponse;
import com.nd.slp.faq.teacher.net.response.FaqCenterQuestionListResponse;
import com.nd.slp.faq.teacher.net.response.FaqCenterVoteResponse;
import com.nd.slp.faq.teacher.net.response.TeacherAnswersCountResponse;
import com.nd.slp.faq.teacher.net.response.TeacherAnswersListResponse;

import java.util.List;

public class SlpTeacherNetBiz {

    /**
     * Searches and pages the FAQ question list. Offset and limit select the page. For example,
     * offset 20 with limit 10 asks for the third page of ten.
     */
    public static void getFaqCenterQuestion(String word, String course, int offset, int limit,
            String question_type, String status, String area_code, String grade, int high_quality,
            int is_valid, IBizFaqCallback<FaqCenterQuestionListResponse, ? extends IToastView> callback) {
        GetFaqCenterQuestionRequest request = new GetFaqCenterQuestionRequest();
        request.setWord(word);
        request.setCourse(course);
        request.setOffset(offset);
        request.setHighQuality(high_quality);
        request.setIsValid(is_valid);
        // An empty status, area_code or grade leaves that field unset, so the request does not
        // filter on it. A null value fails the empty check and is still set.
        if (!"".equals(status)) {
            request.setStatus(status);
        }
        if (!"".equals(area_code)) {
            request.setArea_code(area_code);
        }
        if (!"".equals(grade)) {
            request.setGrade(grade);
        }

        request.setLimit(limit);
        request.setQuestion_type(question_type);

        // The callback receives the request it came from, presumably so it can refer to the
        // request parameters again. A null callback skips this step but is still passed on to the
        // command.
        if (callback != null) {
            callback.setCommonRequest(request);
        }

        HttpCmd<FaqCenterQuestionListResponse> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(),
                FaqCenterQuestionListResponse.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Loads the child areas of parent_code. HttpListResponseCmd parses the response as a list of
     * AreaInfo.
     */
    public static void GetFaqCenterDistrictFilter(String parent_code,
            IBizCallback<List<AreaInfo>, ? extends IToastView> callback) {
        GetFaqCenterDistrictFilterRequest request = new GetFaqCenterDistrictFilterRequest();
        request.setParent_code(parent_code);
        HttpListResponseCmd<AreaInfo> cmd = new HttpListResponseCmd<>(request,
                HeadUtils.getHeaders(), AreaInfo.class);
        cmd.post(new CallbackConvertor<>(
                callback));
    }

    /**
     * Lists the current teacher's answers. orderby is sent as the request's target field. The
     * numeric tab is turned into a status/accept pair below.
     */
    public static void getTeacherAnswers(String word, int offset, int limit, int tab, String course,
            String orderby, IRestfulCallback<TeacherAnswersListResponse> callback) {
        GetTeacherAnswersRequest request = new GetTeacherAnswersRequest();
        request.setWord(word);
        request.setCourse(course);
        request.setOffset(offset);
        request.setLimit(limit);
        request.setTarget(orderby);
        // Tab 3 gives status "all" and an empty accept value. Tab 2 gives status "delete" and an
        // empty accept value. Any other tab keeps status empty and sends the tab number as text:
        // tab 0 gives accept "0", tab 1 gives accept "1".
        String strTab = String.valueOf(tab);
        String status = "";
        if (strTab.equals("3")) {
            status = "all";
            strTab = "";
        } else if (strTab.equals("2")) {
            status = "delete";
            strTab = "";
        }

        request.setStatus(status);
        request.setAccept(strTab);
        HttpCmd<TeacherAnswersListResponse> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(),
                TeacherAnswersListResponse.class);
        cmd.post(new CallbackConvertor<>(
                callback));
    }

    /**
     * Takes no arguments; the request carries only the shared headers.
     */
    public static void getTeacherAnswersCount(IRestfulCallback<TeacherAnswersCountResponse> callback) {
        GetTeacherAnswersCountRequest request = new GetTeacherAnswersCountRequest();
        HttpCmd<TeacherAnswersCountResponse> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(),
                TeacherAnswersCountResponse.class);
        cmd.post(new CallbackConvertor<>(
                callback));
    }

    /**
     * Overload with the same name as the list search. It takes only a question id and fetches a
     * single question's detail.
     */
    public static void getFaqCenterQuestion(String question_id,
            IRestfulCallback<FaqCenterQuestionDetailResponse> callback) {
        GetFaqCenterDetailRequest request = new GetFaqCenterDetailRequest();
        request.setQuestion_id(question_id);
        HttpCmd<FaqCenterQuestionDetailResponse> cmd = new HttpCmd<>(request,
                HeadUtils.getHeaders(), FaqCenterQuestionDetailResponse.class);
        cmd.post(new CallbackConvertor<>(
                callback));
    }

    /**
     * Sends a support for one answer, identified by its id. The response body is handed over as a
     * raw String.
     */
    public static void postFaqCenterSupport(String id, IRestfulCallback<String> callback) {
        PostFaqCenterSupportRequest request = new PostFaqCenterSupportRequest();
        request.setAnswer_id(id);
        HttpCmd<String> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), String.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Mirror of postFaqCenterSupport, for opposing an answer.
     */
    public static void postFaqCenterOppose(String id, IRestfulCallback<String> callback) {
        PostFaqCenterOpposeRequest request = new PostFaqCenterOpposeRequest();
        request.setAnswer_id(id);
        HttpCmd<String> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), String.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * The type is passed through unchanged, and the parsed FaqCenterVoteResponse is delivered to
     * the callback.
     */
    public static void postFaqCenterVote(String id, int type, IRestfulCallback<FaqCenterVoteResponse> callback) {
        PostFaqCenterVoteRequest request = new PostFaqCenterVoteRequest();
        request.setAnswer_id(id);
        request.setType(type);
        HttpCmd<FaqCenterVoteResponse> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(),
                FaqCenterVoteResponse.class);
        cmd.post(new CallbackConvertor<>(
                callback));
    }

    /**
     * Submits a new answer to question_id. The content comes entirely from the AnswerPostInfo
     * object.
     */
    public static void postQuestionAnswer(String question_id, AnswerPostInfo info,
            IRestfulCallback<String> callback) {
        PostFaqCenterAnswerRequest request = new PostFaqCenterAnswerRequest();
        request.setQuestion_id(question_id);
        request.setAnswerPostInfo(info);
        HttpCmd<String> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), String.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * The complaint carries no separate id argument; everything it needs must already be set in
     * the ComplaintPostInfo.
     */
    public static void postComplaint(ComplaintPostInfo info, IRestfulCallback<String> callback) {
        PostFaqCenterComplaintRequest request = new PostFaqCenterComplaintRequest();
        request.setComplaintPostInfo(info);
        HttpCmd<String> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), String.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Edits an existing answer. It needs both the question id and the answer id, plus the
     * replacement content.
     */
    public static void putEditQuestionAnswer(String question_id, String answer_id,
            AnswerPostInfo info, IRestfulCallback<String> callback) {
        PutFaqCenterEditAnswerRequest request = new PutFaqCenterEditAnswerRequest();
        request.setQuestion_id(question_id);
        request.setAnswer_id(answer_id);
        request.setAnswerPostInfo(info);
        HttpCmd<String> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), String.class);
        cmd.post(new CallbackConvertor<>(callback));
    }

    /**
     * Fetches the question points linked to master_info_id and parses them into
     * FaqCenterPeriodQuestionPointResponse.
     */
    public static void getPeriodQuestionPointRequest(String master_info_id,
            IRestfulCallback<FaqCenterPeriodQuestionPointResponse> callback) {
        GetPeriodQuestionPointRequest request = new GetPeriodQuestionPointRequest();
        request.setMaster_info_id(master_info_id);
        HttpCmd<FaqCenterPeriodQuestionPointResponse> cmd = new HttpCmd<>(request, HeadUtils.getHeaders(), FaqCenterPeriodQuestionPointResponse.class);
        cmd.post(new CallbackConvertor<>(callback));
    }
}
