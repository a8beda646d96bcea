/*
 * Retrofit interface with one GET call to "commonapi/get_upload_url" under the "v1/" mapping,
 * returning AttachSessionInfo as an RxJava Observable.
 */
package com.nd.slp.student.baselibrary;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.student.baselibrary.model.AttachSessionInfo;

import retrofit2.http.GET;

import rx.Observable;

@RequestMapping("v1/")
@Service
public interface SessionRequestService {
    @GET("commonapi/get_upload_url")
    Observable<AttachSessionInfo> getSession();

}
