package com.nd.sdp.android.coursev5.sdk.api;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * 见产品行为ID映射
 */
public interface FrameSyncApi {

    /**
     * 新实例化的Id转为默认Id（判断id是否新id）
     *
     * @param instanceId 实例化的Id
     * @param type 默认id类型
     * @return 是否新id，false 非 true 是
     */
    @GET("/v1/instance_mappings/instance/{id}")
    String instance2Id(@Path("id") String instanceId,@Query("type") String type);

    /**
     * 默认Id转新实例化的Id
     *
     * @param id 默认id
     * @param type 默认id类型
     * @return 新实例化的固定之后的 id
     */
    @GET("/v1/instance_mappings/default/{id}")
    String id2Instance(@Path("id") String id,@Query("type") String type);
}
