/*
 * Fetches the logistics record for one order by appending the id to logistics/order/, which
 * already ends in a slash, and parsing the GET result as LogisticsInfo.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.logistics.LogisticsInfo;
import com.nd.android.storesdk.common.RequireUrl;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class LogisticDao extends RestDao<LogisticsInfo> {

    public LogisticsInfo getLogisticsInfo(String id)
            throws DaoException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        // No separator is added here, so id 42 gives ${logisticBaseURL}logistics/order/42.
        builder.append(id);
        return this.get(builder.toString(), null, LogisticsInfo.class);
    }

    @Override
    protected String getResourceUri() {
        return RequireUrl.LOGISTIC_INFO_URL;
    }
}
