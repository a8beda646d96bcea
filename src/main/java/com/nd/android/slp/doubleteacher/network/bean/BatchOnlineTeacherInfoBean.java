/*
 * Holds a batched reply as a list of result entries, each pairing a status string with its own
 * list of online teacher records; with no setters or constructor, fields stay null unless set
 * reflectively.
 */
package com.nd.android.slp.doubleteacher.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 在线老师信息返回数据实体
 */

public class BatchOnlineTeacherInfoBean implements Serializable {

    private List<ResultBean> results;

    public List<ResultBean> getResults() {
        return results;
    }

    public static class ResultBean implements Serializable {

        private String http_status;
        private List<OnlineTeacherInfoBean> result;

        public String getHttp_status() {
            return http_status;
        }

        public List<OnlineTeacherInfoBean> getResult() {
            return result;
        }


    }


}
