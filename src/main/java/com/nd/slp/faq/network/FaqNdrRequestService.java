/*
 * Retrofit interface for chapter, tag and action search requests, each returning an RxJava
 * Observable of the parsed response.
 */
package com.nd.slp.faq.network;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.faq.network.bean.NdrInfoBean;
import com.nd.slp.faq.network.bean.TagCascadesBean;
import com.nd.slp.faq.network.bean.TagViewActionBean;
import com.nd.slp.faq.network.bean.TagViewBookBean;
import com.nd.slp.faq.network.bean.TagViewChapterBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 提问 请求接口
 *
 */
@Service
@RequestMapping("/v1.0/")
public interface FaqNdrRequestService {

    /**
     * Starts with a slash and repeats the v1.0 prefix, unlike the relative tag_cascades and search
     * paths that rely on the class's v1.0 mapping.
     */
    @GET("/v1.0/1/tree_nodes/none/children")
    Observable<List<TagViewChapterBean>> getChapters(@Query("tree_id") String tree_id, @Query("recursive") boolean recursive);

    @GET("1/tag_cascades")
    Observable<TagCascadesBean> getNdrInfo(@Query("tag_path") String tag_path, @Query("global_filter") boolean global_filter);

    /**
     * Paged search: offset and limit select the page, and the other arguments go into the query as
     * given.
     */
    @GET("1/tag_views/actions/search")
    Observable<List<TagViewActionBean>> seachActions(@Query("global_lang") String global_lang, @Query("status")int status,
                                                     @Query("offset")int offset, @Query("limit")int limit,
                                                     @Query("targets") String targets,  @Query("container_id") String container_id);

    /**
     * Sends the caller's authorization header value, container_id in the query and the NdrInfoBean
     * as the request body.
     */
    @POST("/v1.0/1/search/query")
    Observable<TagViewBookBean> postNdrBook(@Header("authorization")String authorization, @Query("container_id") String container_id, @Body NdrInfoBean ndrInfoBean);
}
