/*
 * Provides one shared ORMLite access object for Catalog rows in the database opened by DBHelper.
 * getInstance builds it lazily with double-checked locking, and the constructor takes the DBHelper
 * singleton's runtime-exception DAO and reads the table name from Catalog's DatabaseTable
 * annotation. releaseInstance empties the table through that DAO and then drops the singleton, so
 * the next getInstance binds to whichever helper DBHelper holds at that point.
 */
package com.nd.module_collections.sdk.db.dao;

import android.util.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;
import com.nd.module_collections.sdk.bean.Catalog;
import com.nd.module_collections.sdk.db.DBHelper;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.sql.SQLException;
import java.util.List;

public class CatalogBadgeDao {

    private RuntimeExceptionDao<Catalog, String> mDao;
    private String tableName;
    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully built object.
     */
    private static volatile CatalogBadgeDao sInstance;

    /**
     * When called from getInstance this runs under the CatalogBadgeDao class lock, and
     * DBHelper.getInstance then takes the DBHelper class lock inside it.
     */
    private CatalogBadgeDao() {
        DBHelper dbHelper = DBHelper.getInstance(AppContextUtils.getContext());
        mDao = dbHelper.getRuntimeExceptionDao(Catalog.class);
        tableName = mDao.getDataClass().getAnnotation(DatabaseTable.class).tableName();
    }

    public static synchronized void releaseInstance() {
        // A null instance means no DAO was built, so nothing is cleared.
        if (sInstance != null) {
            sInstance.deleteAllData();
            sInstance = null;
        }
    }

    public static CatalogBadgeDao getInstance() {
        if (sInstance == null) {
            synchronized (CatalogBadgeDao.class) {
                if (sInstance == null) {
                    sInstance = new CatalogBadgeDao();
                }
            }
        }
        return sInstance;
    }

    public String getTableName() {
        return tableName;
    }

    public RuntimeExceptionDao<Catalog, String> getDao() {
        return mDao;
    }

    /**
     * 更新数据库
     */
    public void createOrUpdate(Catalog item) {
        mDao.createOrUpdate(item);
    }



    /**
     * @return 查询数据库列表
     */
    public List<Catalog> queryAll() {
        return mDao.queryForAll();
    }

    /**
     * 删除单条数据
     */
    public int delete(Catalog bean) {
        return mDao.delete(bean);
    }

    /**
     * 删除列表数据
     */
    public int delete(List<Catalog> beanList) {
        return mDao.delete(beanList);
    }

    /**
     * 按id删除列表数据
     */
    public int deleteByIds(List<String> ids) {
        return mDao.deleteIds(ids);
    }

    /**
     * 删除所有数据
     */
    public Boolean deleteAllData() {
        try {
            // Clears the whole Catalog table through this DAO's own connection source. A
            // SQLException is only logged, and the method returns true either way.
            TableUtils.clearTable(getDao().getConnectionSource(), Catalog.class);
        } catch (SQLException e) {
            Log.e("GroupDao", "deleteAllData: " + e);
        }
        return true;
    }
    public boolean queryNewState() {
        List<Catalog> catalogs = mDao.queryForAll();
        // False for an empty table; the loop stops at the first row whose isExistNew is true.
        boolean isNew = false;
        for (Catalog catalog : catalogs) {
            if (catalog.isExistNew()) {
                isNew = true;
                break;
            }
        }
        return isNew;
    }
}
