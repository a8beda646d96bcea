// Stand-in for the maker's organisation data access (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.frame.exception.DaoException;

public interface OrganizationDao {
    long getSubNodeAmount(long orgId) throws DaoException;

    long getUserAmount(long orgId) throws DaoException;
}
