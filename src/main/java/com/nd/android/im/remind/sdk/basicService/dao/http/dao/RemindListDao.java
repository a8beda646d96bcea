/*
 * Creates reminders and reads reminder lists and single-reminder status for a business. Each call
 * builds its URI from the shared base URL and asks the inherited REST call for the specific
 * response type it needs. Because of that, these methods return types other than the class's type
 * parameter.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBeanList;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.CreateRemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBeanList;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindResult;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindStatusResult;
import com.nd.smartcan.frame.exception.DaoException;

public class RemindListDao extends BaseRemindDao<AlarmBeanList> {
    private ObjectMapper mMapper = new ObjectMapper();

    public RemindListDao() {
        super();
        mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * POSTs the whole CreateRemindBean as the body to the reminders collection and returns the
     * server's RemindResult.
     */
    public RemindResult create(CreateRemindBean params) throws DaoException {
        String uri = new StringBuilder(this.getResourceUri()).append("/reminders").toString();

        return super.post(uri, params, null, RemindResult.class);
    }

    /**
     * Example: bizID "b1", offset 20 and limit 10 give base +
     * "/reminders/created?biz=b1&$offset=20&$limit=10"; bizID is appended as given, without
     * encoding.
     */
    public RemindBeanList getCreated(String bizID, int offset, int limit) throws DaoException {
        String urlTmpl = "/reminders/created?";
        StringBuilder uri = new StringBuilder(this.getResourceUri())
                .append(urlTmpl)
                .append("biz=")
                .append(bizID)
                .append("&$offset=").append(offset)
                .append("&$limit=").append(limit);

        return super.get(uri.toString(), null, RemindBeanList.class);
    }

    /**
     * Same paging scheme as getCreated, applied to the received list.
     */
    public RemindBeanList getReceived(String bizID, int offset, int limit) throws DaoException {
        String urlTmpl = "/reminders/received?";
        StringBuilder uri = new StringBuilder(this.getResourceUri())
                .append(urlTmpl)
                .append("biz=").append(bizID)
                .append("&$offset=").append(offset)
                .append("&$limit=").append(limit);

        return super.get(uri.toString(), null, RemindBeanList.class);
    }


    public RemindStatusResult getStatus(String remindId) throws DaoException {
        String uriTmpl = getResourceUri() + "/reminders/%s/status";

        // remindId fills %s, so "r1" gives ".../reminders/r1/status".
        String uri = String.format(uriTmpl, remindId);

        return super.get(uri, null, RemindStatusResult.class);
    }
}
