/*
 * Declares a fetch of the default contact, which may throw DaoException, and a cache DAO factory
 * that takes one string argument.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.contact.ContactInfo;
import com.nd.android.storesdk.dao.ContactCacheDao;
import com.nd.android.storesdk.dao.ContactDao;
import com.nd.smartcan.frame.exception.DaoException;

public interface IContactService {
    ContactInfo getDefaultContact() throws DaoException;
    ContactCacheDao getContactCacheDao(String re);
}
