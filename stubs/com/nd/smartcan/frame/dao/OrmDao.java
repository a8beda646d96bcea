// Stand-in for the maker's SDK class com.nd.smartcan.frame.dao.OrmDao.
package com.nd.smartcan.frame.dao;

public abstract class OrmDao<T,ID> {
}
