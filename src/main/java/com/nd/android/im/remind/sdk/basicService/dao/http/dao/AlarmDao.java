/*
 * Sends REST calls for a single alarm event whose ID is fixed at construction. Reading and
 * deleting go to the event URI, while finishing and rolling back post an operation body to the
 * event's react-action URI. Every URI is rebuilt on each call from the current base URL, so the
 * DAO holds no state beyond the ID.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.AlarmOperationFinish;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.AlarmOperationRollback;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.AlarmResult;
import com.nd.smartcan.frame.exception.DaoException;

public class AlarmDao extends BaseRemindDao<AlarmBean> {

    /**
     * Replaced by the constructor; a null ID would be appended to every URI as the text "null".
     */
    private String mAlarmID = "";

    public AlarmDao(String alarmID){
        mAlarmID = alarmID;
    }

    public AlarmBean get() throws DaoException {
        String uri = this.getEventUri().toString();

        return super.get(uri, null, AlarmBean.class);
    }

    public AlarmResult finish() throws DaoException {
        AlarmOperationFinish requestBody = new AlarmOperationFinish();

        // Finish and rollback share this URI and differ only in the body type posted.
        String uri = getOperationUri().toString();

        return super.post(uri, requestBody, null, AlarmResult.class);
    }

    public AlarmResult rollback() throws DaoException {
        AlarmOperationRollback requestBody = new AlarmOperationRollback();

        String uri = getOperationUri().toString();

        return super.post(uri, requestBody, null, AlarmResult.class);
    }

    public AlarmResult delete() throws DaoException {
        String uri = getEventUri().toString();

        return super.delete(uri, null, AlarmResult.class);
    }

    private StringBuilder getOperationUri() {
        StringBuilder uri = new StringBuilder(getResourceUri()).append("/events/").append(mAlarmID).append("/actions/react");

        return uri;
    }

    private StringBuilder getEventUri() {
        StringBuilder uri = new StringBuilder(getResourceUri()).append("/events/").append(mAlarmID);

        return uri;
    }
}
