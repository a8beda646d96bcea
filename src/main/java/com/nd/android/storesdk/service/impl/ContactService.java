/*
 * Gives contact data: the default contact comes from one shared ContactDao, and each
 * getContactCacheDao call returns a new ContactCacheDao built from the given string.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.contact.ContactInfo;
import com.nd.android.storesdk.dao.ContactCacheDao;
import com.nd.android.storesdk.dao.ContactDao;
import com.nd.android.storesdk.service.IContactService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 联系人服务
 */
public class ContactService implements IContactService{
    private ContactDao mContactDao = new ContactDao();
    @Override
    public ContactInfo getDefaultContact() throws DaoException {
        return mContactDao.getDefaultContact();
    }

    @Override
    public ContactCacheDao getContactCacheDao(String re) {
        return new ContactCacheDao(re);
    }
}
