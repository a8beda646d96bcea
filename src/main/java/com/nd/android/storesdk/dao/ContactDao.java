/*
 * Uncached read of the default contact: a GET on contacts/default, parsed as ContactInfo.
 * ContactCacheDao reads the same path through the cache.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.contact.ContactInfo;
import com.nd.android.storesdk.common.RequireUrl;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class ContactDao extends RestDao<ContactInfo> {

    public ContactInfo getDefaultContact()
            throws DaoException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/").append("default");
        return this.get(builder.toString(), null, ContactInfo.class);
    }

    @Override
    protected String getResourceUri() {
        return RequireUrl.CONTACT_TAG;
    }
}
