/*
 * Handles one reminder request, a task whose ID is fixed at construction. get reads it from
 * "/tasks/{id}". accept and refuse both post to the same authorize-action URI through operate,
 * differing only in the body class they send.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindRequestBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.RemindRequestOperation;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.RemindRequestOperationAccept;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.RemindRequestOperationRefuse;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindRequestResult;
import com.nd.smartcan.frame.exception.DaoException;

public class RemindRequestDao extends BaseRemindDao<RemindRequestResult> {
    /**
     * Overwritten by the constructor; with a null ID the URIs would contain the text "null".
     */
    private String mRequestID = "";

    public RemindRequestDao(String requestID) {
        this.mRequestID = requestID;
    }

    /**
     * Returns a RemindRequestBean rather than the class's type parameter, because the target class
     * is passed to the get call.
     */
    public RemindRequestBean get() throws DaoException {
        String uri = new StringBuilder(this.getResourceUri()).append("/tasks/").append(mRequestID).toString();

        return super.get(uri, null, RemindRequestBean.class);
    }

    public RemindRequestResult accept() throws DaoException {
        RemindRequestOperationAccept requestBody = new RemindRequestOperationAccept();

        return this.operate(requestBody);
    }

    public RemindRequestResult refuse() throws DaoException {
        RemindRequestOperationRefuse requestBody = new RemindRequestOperationRefuse();

        return this.operate(requestBody);
    }

    /**
     * One URI serves both decisions; what is posted differs only by the RemindRequestOperation
     * subclass handed in.
     */
    private RemindRequestResult operate(RemindRequestOperation operationBody) throws DaoException {
        String uri = new StringBuilder(this.getResourceUri()).append("/tasks/" + mRequestID + "/actions/authorize").toString();

        return super.post(uri, operationBody, null, RemindRequestResult.class);
    }
}
