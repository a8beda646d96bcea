package com.nd.sdp.slp.sdk.network;

import com.nd.sdp.slp.sdk.network.bean.SlpSdkQuestionBean;
import com.nd.sdp.slp.sdk.network.bean.SlpSdkQuestionnaireBean;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 问卷调查的服务
 */
@Deprecated
@Service
public interface SdkQuestionNaireRequestService {

    /**
     * 登陆问卷调查
     */
    @POST("oauth/token")
    Observable<SlpSdkQuestionnaireBean> getAuthToken(@Header("Authorization") String Authorization, @Query("grant_type") String granttype);

    /**
     * 登陆问卷调查
     */
    @POST("oauth/token")
    Observable<SlpSdkQuestionnaireBean> getQuestionApi(@Header("Authorization") String Authorization, @Query("grant_type") String granttype, @Query("username") String username, @Query("password") String paw);

    /**
     * 问卷调查通过用户 登录伴学平台
     */
    @POST("questionnaire/login/xueban")
    Observable<SlpSdkQuestionnaireBean> loginSlp(@Header("Authorization") String Authorization, @Body SlpSdkQuestionnaireBean questionnaireBean);

    /**
     * 获取加密密钥
     */
    @GET("encode/secret/key")
    rx.Observable<SlpSdkQuestionnaireBean> getRsa(@Header("Authorization") String Authorization);

    /**
     * 搜索问卷
     */
    @GET("questionnaire/search")
    Observable<SlpSdkQuestionBean> getQuestions(@Header("Authorization") String Authorization, @Query("surveyStatus") int status, @Query("course") String subjectCode, @Query("page") int page, @Query("size") int pageSize);

}
