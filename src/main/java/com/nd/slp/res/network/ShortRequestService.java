/*
 * Posts a ShareBean and receives a ShareBean back through a single Retrofit endpoint.
 */
package com.nd.slp.res.network;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.res.network.bean.favorite.ShareBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@RequestMapping("v1/")
@Service
public interface ShortRequestService {
    /**
     * Under Retrofit's URL rules, "/" targets the host root.
     */
    @POST("/")
    Observable<ShareBean> postShareHttp(@Body ShareBean body);
}
