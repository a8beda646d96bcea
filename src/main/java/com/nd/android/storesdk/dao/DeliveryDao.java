/*
 * Confirms receipt of a delivery by POSTing with no body to deliveries/{id}/receive and returning
 * the response as a String.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.common.RequireUrl;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class DeliveryDao extends RestDao<String> {

    public String receiveGoods(String id) throws DaoException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        // The id is appended into the path as given, without encoding.
        builder.append("/").append(id).append("/").append("receive");
        return this.post(builder.toString(), null, null,
                String.class);
    }

    @Override
    protected String getResourceUri() {
        return RequireUrl.DELIVERY_URL;
    }
}
