/*
 * Declares Retrofit endpoints for the NDR tag and search service under the v1.0 mapping. They
 * search actions in tag views, fetch tag cascades, list chapter tree nodes and post a book search.
 * Each call returns an RxJava Observable. Under Retrofit's usual rules, a null argument drops that
 * query parameter or header from the request.
 */
package com.nd.slp.res.network;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.res.network.bean.NdrInfoBean;
import com.nd.slp.res.network.bean.TagViewActionBean;
import com.nd.slp.res.network.bean.TagViewBookBean;
import com.nd.slp.res.network.bean.TagViewChapterBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * NDR有关资源服务
 */
@RequestMapping("/v1.0/")
@Service
public interface ResNdrRequestService {

    /**
     * NDR 搜索行为
     *
     * @param globalLang  语言
     * @param status      行为状态
     * @param offset      偏移量
     * @param limit       限制
     * @param targets     target（id、name、tag_path）搜索维度
     * @param containerId 行为容器（如书笔记）
     * @return 行为 item
     */
    @GET("1/tag_views/actions/search")
    Observable<List<TagViewActionBean>> seachActions(
            @Query("global_lang") String globalLang,
            @Query("status") int status,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("targets") String targets,
            @Query("container_id") String containerId);

    /**
     * Returns one TagCascadesBean for the given tag_path. Its hierarchies and children nest
     * further TagCascadesBean records. The boolean global_filter is sent as the text true or
     * false.
     */
    @GET("1/tag_cascades")
    Observable<TagCascadesBean> getNdrInfo(
            @Query("tag_path") String tagPath,
            @Query("global_filter") boolean gobalFilter
    );

    /**
     * The path starts with a slash and repeats the v1.0 prefix. Under Retrofit's relative-URL
     * rules, it resolves from the host root rather than from the base URL's path.
     */
    @GET("/v1.0/1/tree_nodes/none/children")
    Observable<List<TagViewChapterBean>> getChapters(
            @Query("tree_id") String tree_id,
            @Query("recursive") boolean recursive

    );

    /**
     * This is also a host-root path. The authorization header carries whatever string the caller
     * passes as appKey, unchanged. container_id goes in the query string, and NdrInfoBean is
     * serialized as the request body.
     */
    @POST("/v1.0/1/search/query")
    Observable<TagViewBookBean> postNdrBook(@Header("authorization") String appKey,
                                            @Query("container_id") String container_id,
                                            @Body NdrInfoBean ndrInfoBean);
}
