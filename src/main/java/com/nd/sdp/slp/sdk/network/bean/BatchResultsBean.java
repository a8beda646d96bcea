/*
 * Batch result holder with getters only and no setters, so only field-based deserialisation can
 * fill it. Its nested ResultBean mirrors the http_status and result pair.
 */
package com.nd.sdp.slp.sdk.network.bean;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class BatchResultsBean implements Serializable {

    private List<ResultBean> results;

    public List<ResultBean> getResults() {
        return results;
    }

    public static class ResultBean implements Serializable {

        private String http_status;
        private Object result;

        public String getHttp_status() {
            return http_status;
        }

        public Object getResult() {
            return result;
        }
    }
}
