/*
 * Reads the server's reminder settings with one GET to the settings path under the shared base
 * URL, deserialized into RemindConfig.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.smartcan.frame.exception.DaoException;

public class DefaultRemindConfigDao extends BaseRemindDao<RemindConfig> {
    public RemindConfig getRemindConfig() throws DaoException {
        String uri = new StringBuilder(this.getResourceUri()).append("/reminders/settings").toString();

        return super.get(uri, null, RemindConfig.class);
    }
}
