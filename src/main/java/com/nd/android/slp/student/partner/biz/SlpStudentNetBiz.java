/*
 * Gives the UI static, asynchronous entry points for the partner module's server calls. Every
 * method follows the same path: create a fresh request object, copy the arguments onto it, wrap it
 * in a command that knows the result type, and call post with the caller's callback wrapped in a
 * CallbackConvertor. Single results use HttpCmd with the result class, and list results use
 * HttpListResponseCmd with the element class. The class holds no fields, so calls share no state
 * here and need no particular order. No argument is checked, so nulls and any paging numbers reach
 * the request as given.
 */
package com.nd.android.slp.student.partner.biz;

import com.nd.android.slp.student.partner.entity.AttachSessionInfo;
import com.nd.slp.exam.teacher.net.request.GetSessionInfoRequest;

import com.nd.android.component.mafnet.CallbackConvertor;
import com.nd.android.component.mafnet.HttpCmd;
import com.nd.android.component.mafnet.HttpListResponseCmd;
import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.android.slp.student.partner.entity.AnswerSummaryInfo;
import com.nd.android.slp.student.partner.entity.CodeTitleInfo;
import com.nd.android.slp.student.partner.entity.MyQuestionInfo;
import com.nd.android.slp.student.partner.entity.QuestionDetailInfo;
import com.nd.android.slp.student.partner.entity.QuestionModifyInfo;
import com.nd.android.slp.student.partner.entity.QuestionPostInfo;
import com.nd.android.slp.student.partner.net.request.AcceptAnswerRequest;
import com.nd.android.slp.student.partner.net.request.DeleteQuestionRequest;
import com.nd.android.slp.student.partner.net.request.GetCodeTypeDataRequest;
import com.nd.android.slp.student.partner.net.request.GetMyQuestionsRequest;
import com.nd.android.slp.student.partner.net.request.GetQuestionRequest;
import com.nd.android.slp.student.partner.net.request.GetUserAnswersRequest;
import com.nd.android.slp.student.partner.net.request.PostQuestionRequest;
import com.nd.android.slp.student.partner.net.request.PutQuestionRequest;
import com.nd.android.slp.student.partner.entity.AnswerPostInfo;
import com.nd.android.slp.student.partner.entity.CoursePartnerInfo;
import com.nd.android.slp.student.partner.entity.EvaluateInfo;
import com.nd.android.slp.student.partner.entity.MicrocourseQuestionInfo;
import com.nd.android.slp.student.partner.net.request.DeleteOpposeAnswerRequest;
import com.nd.android.slp.student.partner.net.request.DeleteSupportAnswerRequest;
import com.nd.android.slp.student.partner.net.request.GetMicrocourseQuestionAnswersRequest;
import com.nd.android.slp.student.partner.net.request.GetMicrocourseQuestionRequest;
import com.nd.android.slp.student.partner.net.request.GetMyMicroCoursesRequest;
import com.nd.android.slp.student.partner.net.request.GetPartnerDynamicsRequest;
import com.nd.android.slp.student.partner.net.request.GetPartnerMicroCoursesRequest;
import com.nd.android.slp.student.partner.net.request.GetPartnerSeachDynamicsRequest;
import com.nd.android.slp.student.partner.net.request.GetRecommendPartnersRequest;
import com.nd.android.slp.student.partner.net.request.GetSchoolConfigRequest;
import com.nd.android.slp.student.partner.net.request.GetStudentDynamicsRequest;
import com.nd.android.slp.student.partner.net.request.GetUserInfoRequest;
import com.nd.android.slp.student.partner.net.request.GetUserNameRequest;
import com.nd.android.slp.student.partner.net.request.OpposeAnswerRequest;
import com.nd.android.slp.student.partner.net.request.PostAnswerRequest;
import com.nd.android.slp.student.partner.net.request.PostEvaluatesRequest;
import com.nd.android.slp.student.partner.net.request.SupportAnswerRequest;
import com.nd.android.slp.student.partner.net.response.MicroCoursesResponse;
import com.nd.android.slp.student.partner.net.response.MicrocourseAnswersResponse;
import com.nd.android.slp.student.partner.net.response.PartnerDynamicResponse;
import com.nd.android.slp.student.partner.net.response.PersonSeachResponse;
import com.nd.android.slp.student.partner.net.response.SchoolConfigResponse;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;

import java.util.List;

/**
 * The biz of slp student net. it use net request & response to communicate with server.it supply control callback to ui layer.
 *
 */
public class SlpStudentNetBiz {
	
	/**
	 * post answer to question 
	 * @param questionId
	 * @param answerPostInfo
	 * @param callback
	 */
	public static void postQuestionAnswer(String questionId, AnswerPostInfo answerPostInfo, IRestfulCallback<String> callback){
		// Both the question id and the answer body go on one request, so the target question and
		// the content travel together.
		PostAnswerRequest request = new PostAnswerRequest();
		request.setQuestion_id(questionId);
		request.setAnswerPostInfo(answerPostInfo);
		// String.class makes the callback receive the response as a String; the class literal is
		// needed because T is erased at runtime.
		HttpCmd<String> httpCmd = new HttpCmd<String>(request, String.class);
		// The method returns at once; success or failure reaches the caller only through the
		// callback.
		httpCmd.post(new CallbackConvertor<String>(callback));
	}
	
	/**
	 * support answer
	 * @param answerId
	 * @param callback
	 */
	public static void postSupportAnswer(String answerId, IRestfulCallback<String> callback){
		// Only the answer id is sent; any user identity must come from outside this call.
		SupportAnswerRequest request = new SupportAnswerRequest();
		request.setAnswer_id(answerId);
		HttpCmd<String> httpCmd = new HttpCmd<String>(request, String.class);
		httpCmd.post(new CallbackConvertor<String>(callback));
	}	
	
	/**
	 * cancel support answer
	 * @param answerId
	 * @param callback
	 */
	public static void deleteSupportAnswer(String answerId, IRestfulCallback<String> callback){
		// This is the undo of postSupportAnswer and takes the same answer id, yet it also goes
		// through httpCmd.post.
		DeleteSupportAnswerRequest request = new DeleteSupportAnswerRequest();
		request.setAnswer_id(answerId);
		HttpCmd<String> httpCmd = new HttpCmd<String>(request, String.class);
		httpCmd.post(new CallbackConvertor<String>(callback));
	}
	
	/**
	 * oppose answer
	 * @param answerId
	 * @param callback
	 */
	public static void postOpposeAnswer(String answerId, IRestfulCallback<String> callback){
		// Oppose mirrors support: it uses the same answer-id argument and String result, but a
		// different request class.
		OpposeAnswerRequest request = new OpposeAnswerRequest();
		request.setAnswer_id(answerId);
		HttpCmd<String> httpCmd = new HttpCmd<String>(request, String.class);
		httpCmd.post(new CallbackConvertor<String>(callback));
	}		
	
	/**
	 * cancel oppose answer
	 * @param answerId
	 * @param callback
	 */
	public static void deleteOpposeAnswer(String answerId, IRestfulCallback<String> callback){
		// This undoes postOpposeAnswer with the same answer id.
		DeleteOpposeAnswerRequest request = new DeleteOpposeAnswerRequest();
		request.setAnswer_id(answerId);
		HttpCmd<String> httpCmd = new HttpCmd<String>(request, String.class);
		httpCmd.post(new CallbackConvertor<String>(callback));
	}
	
	/**
	 * get userName infos
	 * @param userIds
	 * @param callback
	 */
	public static void getUserName(List<String> userIds, IRestfulCallback<List<UserInfo>> callback){
		// The whole id list goes into one request, so names for many users come back in a single
		// call.
		GetUserNameRequest request = new GetUserNameRequest();
		request.setUser_ids(userIds);
		// HttpListResponseCmd gets the element class UserInfo and delivers List<UserInfo>, the
		// shape RealNameCacheBiz.putAll takes.
		HttpListResponseCmd<UserInfo> httpCmd = new HttpListResponseCmd<UserInfo>(request, UserInfo.class);
		httpCmd.post(new CallbackConvertor<List<UserInfo>>(callback));
	}
	
	/**
	 * get user info
	 * @param callback
	 */
	public static void getUserInfo(IRestfulCallback<UserInfo> callback){
		// There are no arguments, so the request decides whose info is fetched.
		GetUserInfoRequest request = new GetUserInfoRequest();
		HttpCmd<UserInfo> httpCmd = new HttpCmd<UserInfo>(request, UserInfo.class);
		httpCmd.post(new CallbackConvertor<UserInfo>(callback));
	}
	
	/**
	 * get recommend partner teams
	 * @param course
	 * @param callback
	 */
	public static void getRecommendPartners(String course, IRestfulCallback<List<CoursePartnerInfo>> callback){
		GetRecommendPartnersRequest request = new GetRecommendPartnersRequest();
		request.setCourse(course);
		// The element class must match the callback's list type, because the generic check cannot
		// cover the class literal.
		HttpListResponseCmd<CoursePartnerInfo> httpCmd = new HttpListResponseCmd<CoursePartnerInfo>(request, CoursePartnerInfo.class);
		httpCmd.post(new CallbackConvertor<List<CoursePartnerInfo>>(callback));
	}
	
	/**
	 * get partner's micro courses
	 * @param course
	 * @param partnerId
	 * @param callback
	 */
	public static void getPartnerMicroCourses(String course, String partnerId, int limit, int offset, IRestfulCallback<MicroCoursesResponse> callback){
		// limit and offset are copied unchecked; zero or negative values are sent as passed.
		GetPartnerMicroCoursesRequest request = new GetPartnerMicroCoursesRequest();
		request.setCourse(course);
		request.setPartner_id(partnerId);
		request.setLimit(limit);
		request.setOffset(offset);
		// This shares MicroCoursesResponse with getMyMicroCourses, so a change to that response
		// type affects both lists.
		HttpCmd<MicroCoursesResponse> httpCmd = new HttpCmd<MicroCoursesResponse>(request, MicroCoursesResponse.class);
		httpCmd.post(new CallbackConvertor<MicroCoursesResponse>(callback));
	}	
	
	/**
	 * get my micro courses
	 * @param course
	 * @param title
	 * @param status
	 * @param limit
	 * @param offset
	 * @param callback
	 */
	public static void getMyMicroCourses(String course, String title, String status, int limit, int offset, IRestfulCallback<MicroCoursesResponse> callback){
		// title and status are copied as plain strings, so nothing here ties status to
		// EMicroCourseStatus names.
		GetMyMicroCoursesRequest request = new GetMyMicroCoursesRequest();
		request.setCourse(course);
        request.setTitle(title);
        request.setStatus(status);
		request.setLimit(limit);
		request.setOffset(offset);
		HttpCmd<MicroCoursesResponse> httpCmd = new HttpCmd<MicroCoursesResponse>(request, MicroCoursesResponse.class);
		httpCmd.post(new CallbackConvertor<MicroCoursesResponse>(callback));
	}	
	
	/**
	 * get partner's dynamic
	 * @param userId
	 * @param limit
	 * @param offset
	 * @param callback
	 */
	public static void getPartnerDynamics(String userId,int limit, int offset, IRestfulCallback<PartnerDynamicResponse> callback){
		// This takes the same arguments and result type as getStudentDynamics; only the request
		// class differs.
		GetPartnerDynamicsRequest request = new GetPartnerDynamicsRequest();
		request.setUser_id(userId);
		request.setLimit(limit);
		request.setOffset(offset);
		HttpCmd<PartnerDynamicResponse> httpCmd = new HttpCmd<PartnerDynamicResponse>(request, PartnerDynamicResponse.class);
		httpCmd.post(new CallbackConvertor<PartnerDynamicResponse>(callback));	
	}
	
	/**
	 * get partner's seach dynamic
	 * @param name
	 * @param callback
	 */
	public static void getPartnerSeachDynamics(String name,IRestfulCallback<List<PersonSeachResponse>> callback){
		// The search name is the only criterion, and results come back as a list with no paging.
		GetPartnerSeachDynamicsRequest request = new GetPartnerSeachDynamicsRequest();
		request.setName(name);
		HttpListResponseCmd<PersonSeachResponse> httpCmd = new HttpListResponseCmd<PersonSeachResponse>(request,PersonSeachResponse.class);
		httpCmd.post(new CallbackConvertor<List<PersonSeachResponse>>(callback));
	}
	
	/**
	 * post Evaluates
	 * @param evaluateType
	 * @param target
	 * @param targetOwner
	 * @param items
	 * @param callback
	 */
	public static void postEvaluates(String evaluateType, String target, String targetOwner, List<EvaluateInfo> items, IRestfulCallback<String> callback){
		// evaluateType is a plain string, so the caller decides the value; the EEvaluateType enum
		// is not used here.
		PostEvaluatesRequest request = new PostEvaluatesRequest();
		request.setEvaluate_type(evaluateType);
		request.setTarget(target);
		request.setTarget_owner(targetOwner);
		// The items list is set as given; an empty list is not rejected before sending.
		request.setItems(items);
		
		HttpCmd<String> httpCmd = new HttpCmd<String>(request, String.class);
		httpCmd.post(new CallbackConvertor<String>(callback));
	}
	
	/**
	 * get micro course question by questionId.
	 * @param questionId
	 * @param callback
	 */
	public static void getMicrocourseQuestion(String questionId, IRestfulCallback<MicrocourseQuestionInfo> callback){
		// This uses a request class apart from getQuestion's, and the two return different types
		// for a question id.
		GetMicrocourseQuestionRequest request = new GetMicrocourseQuestionRequest();
		request.setQuestion_id(questionId);
		
		HttpCmd<MicrocourseQuestionInfo> httpCmd = new HttpCmd<MicrocourseQuestionInfo>(request, MicrocourseQuestionInfo.class);
		httpCmd.post(new CallbackConvertor<MicrocourseQuestionInfo>(callback));
	}
	
	/**
	 * get school config
	 * @param schoolId
	 * @param callback
	 */
	public static void getSchoolConfig(String schoolId, IRestfulCallback<SchoolConfigResponse> callback){
		// The school id is set as given; an empty or null id is not intercepted.
		GetSchoolConfigRequest request = new GetSchoolConfigRequest();
		request.setSchool_id(schoolId);
		HttpCmd<SchoolConfigResponse> httpCmd = new HttpCmd<SchoolConfigResponse>(request, SchoolConfigResponse.class);
		httpCmd.post(new CallbackConvertor<SchoolConfigResponse>(callback));
	}
	
	/**
	 * get micro course's question's answer.
	 */
	public static void getMicrocourseQuestionAnswers(String questionId, String word, int limit, int offset, IRestfulCallback<MicrocourseAnswersResponse> callback){
		// word is copied without checks, and a null word is passed along like any other value.
		GetMicrocourseQuestionAnswersRequest request = new GetMicrocourseQuestionAnswersRequest();
		request.setQuestion_id(questionId);
		request.setWord(word);
		request.setLimit(limit);
		request.setOffset(offset);
		HttpCmd<MicrocourseAnswersResponse> httpCmd = new HttpCmd<MicrocourseAnswersResponse>(request, MicrocourseAnswersResponse.class);
		httpCmd.post(new CallbackConvertor<MicrocourseAnswersResponse>(callback));		
	}
	
	/**
	 * The arguments match getPartnerDynamics and the result type is the same
	 * PartnerDynamicResponse, but GetStudentDynamicsRequest builds a different request.
	 */
	public static void getStudentDynamics(String userId,int limit, int offset, IRestfulCallback<PartnerDynamicResponse> callback){
		GetStudentDynamicsRequest request = new GetStudentDynamicsRequest();
		request.setUser_id(userId);
		request.setLimit(limit);
		request.setOffset(offset);
		HttpCmd<PartnerDynamicResponse> httpCmd = new HttpCmd<PartnerDynamicResponse>(request, PartnerDynamicResponse.class);
		httpCmd.post(new CallbackConvertor<PartnerDynamicResponse>(callback));		
	}

	/**
	 * GetSessionInfoRequest comes from the exam teacher package and takes no arguments; the result
	 * is parsed as AttachSessionInfo.
	 */
	public static void getSession(IRestfulCallback<AttachSessionInfo> callback){
		GetSessionInfoRequest request = new GetSessionInfoRequest();
		HttpCmd<AttachSessionInfo> httpCmd = new HttpCmd<AttachSessionInfo>(request, AttachSessionInfo.class);
		httpCmd.post(new CallbackConvertor<AttachSessionInfo>(callback));
	}

	/**
	 * The question id alone selects the question; the full detail arrives as QuestionDetailInfo.
	 */
	public static void getQuestion(String questionId, IRestfulCallback<QuestionDetailInfo> callback){
		GetQuestionRequest request = new GetQuestionRequest();
		request.setQuestion_id(questionId);
		HttpCmd<QuestionDetailInfo> httpCmd = new HttpCmd<QuestionDetailInfo>(request, QuestionDetailInfo.class);
		httpCmd.post(new CallbackConvertor<QuestionDetailInfo>(callback));
	}

	/**
	 * Delete also goes through httpCmd.post, like every other call here, and its result is read as
	 * a String.
	 */
	public static void deleteQuestion(String questionId, IRestfulCallback<String> callback){
		DeleteQuestionRequest request = new DeleteQuestionRequest();
		request.setQuestion_id(questionId);
		HttpCmd<String> httpCmd = new HttpCmd<String>(request, String.class);
		httpCmd.post(new CallbackConvertor<String>(callback));
	}

	/**
	 * Accepting is keyed by answer id only, with no question id, so the request alone must
	 * identify the answer.
	 */
	public static void acceptAnswer(String answerId, IRestfulCallback<String> callback){
		AcceptAnswerRequest request = new AcceptAnswerRequest();
		request.setAnswer_id(answerId);
		HttpCmd<String> httpCmd = new HttpCmd<String>(request, String.class);
		httpCmd.post(new CallbackConvertor<String>(callback));
	}

	/**
	 * There is no user id, only paging, unlike getUserAnswers, so the request itself scopes the
	 * list.
	 */
	public static void getMyQuestions(int limit, int offset, IRestfulCallback<List<MyQuestionInfo>> callback){
		GetMyQuestionsRequest request = new GetMyQuestionsRequest();
		request.setLimit(limit);
		request.setOffset(offset);
		HttpListResponseCmd<MyQuestionInfo> httpCmd = new HttpListResponseCmd<MyQuestionInfo>(request, MyQuestionInfo.class);
		httpCmd.post(new CallbackConvertor<List<MyQuestionInfo>>(callback));
	}

	/**
	 * The user id and paging both go on the request, and the summaries return as a list.
	 */
	public static void getUserAnswers(String userId, int limit, int offset, IRestfulCallback<List<AnswerSummaryInfo>> callback){
		GetUserAnswersRequest request = new GetUserAnswersRequest();
		request.setUser_id(userId);
		request.setLimit(limit);
		request.setOffset(offset);
		HttpListResponseCmd<AnswerSummaryInfo> httpCmd = new HttpListResponseCmd<AnswerSummaryInfo>(request, AnswerSummaryInfo.class);
		httpCmd.post(new CallbackConvertor<List<AnswerSummaryInfo>>(callback));
	}

	/**
	 * Several code types can be fetched in one call, and the results come back as one list of
	 * CodeTitleInfo.
	 */
	public static void getCodes(List<String> codeTypes, IRestfulCallback<List<CodeTitleInfo>> callback){
		GetCodeTypeDataRequest request = new GetCodeTypeDataRequest();
		request.setCodeTypes(codeTypes);
		HttpListResponseCmd<CodeTitleInfo> httpCmd = new HttpListResponseCmd<CodeTitleInfo>(request, CodeTitleInfo.class);
		httpCmd.post(new CallbackConvertor<List<CodeTitleInfo>>(callback));
	}

	/**
	 * The whole QuestionPostInfo object is set on the request; no fields are read or checked here.
	 */
	public static void postQuestion(QuestionPostInfo questionPostInfo, IRestfulCallback<String> callback){
		PostQuestionRequest request = new PostQuestionRequest();
		request.setQuestionPostInfo(questionPostInfo);
		HttpCmd<String> httpCmd = new HttpCmd<String>(request, String.class);
		httpCmd.post(new CallbackConvertor<String>(callback));
	}

	/**
	 * The question id and the changes are set separately, so the id selects what the changes apply
	 * to.
	 */
	public static void putQuestion(String questionId, QuestionModifyInfo questionModifyInfo, IRestfulCallback<String> callback){
		PutQuestionRequest request = new PutQuestionRequest();
		request.setQuestion_id(questionId);
		request.setQuestionModifyInfo(questionModifyInfo);
		HttpCmd<String> httpCmd = new HttpCmd<String>(request, String.class);
		httpCmd.post(new CallbackConvertor<String>(callback));
	}
}
