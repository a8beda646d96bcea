/*
 * Declares a GET request for base bonus point data that has no fields of its own; the URL comes
 * from the annotation and everything else comes from CommonDoubleTeacherRequest.
 */
package com.nd.android.slp.doubleteacher.network.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonDoubleTeacherRequest;

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/master_info/actions/base_bonus_point")
public class GetDoubleTeacherPerformanceRequest extends CommonDoubleTeacherRequest{
}
