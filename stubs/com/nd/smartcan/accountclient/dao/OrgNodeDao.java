// Stand-in for the maker's organisation-node data access (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public interface OrgNodeDao {
    List<OrgNode> list(long orgId, long nodeId, int size, int page) throws DaoException;

    long getSubNodeAmount(long orgId, long nodeId) throws DaoException;

    long getUserAmount(long orgId, long nodeId) throws DaoException;
}
