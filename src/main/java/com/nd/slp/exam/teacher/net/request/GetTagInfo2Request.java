/*
 * Marked deprecated; it declares no HTTP method, URL or fields of its own.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.sdp.slp.sdk.network.request.CommonRequest;

@Deprecated
public class GetTagInfo2Request extends CommonRequest {

}
