/*
 * Builds the GET request for subscribe_range_history. The mafnet annotations fix the method and
 * the path, and they mark all five fields as request parameters. A caller fills the status, the
 * date range and the paging values through the setters before the request is sent.
 */
package com.nd.android.slp.doubleteacher.model;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonDoubleTeacherRequest;

/**
 * Lists the bookings of the signed-in user between two dates, filtered by status, one page at a time.
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/master_infos/actions/subscribe_range_history")
public class GetSubscribeRangeHistory extends CommonDoubleTeacherRequest {

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String status;

    /**
     * offset and limit are ints, so either one that is left unset holds 0 when the request is
     * built; the three strings stay null until they are set.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int offset;

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int limit;

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String start_date;

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String end_date;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
