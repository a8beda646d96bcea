/*
 * Supplies the base URL that every reminder DAO puts in front of its paths, read from the
 * BusinessConfig singleton on each call.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.smartcan.frame.dao.RestDao;

public class BaseRemindDao<T> extends RestDao<T> {

    @Override
    protected String getResourceUri() {
        String ret = BusinessConfig.getInstance().getBaseUrl();

        return ret;
    }
}
