/*
 * ORM data access for CacheData rows looked up by the request_key column; the lookup, delete and
 * insertOrUpdate methods each act on the first matching row only.
 */
package com.nd.android.component.mafnet.db;

import com.nd.smartcan.frame.dao.OrmDao;

import java.util.List;

public class CacheDao extends OrmDao<CacheData,Integer> {
    @Override
    public boolean insert(CacheData entity) {
        return super.insert(entity);
    }

    @Override
    public int update(CacheData entity) {
        return super.update(entity);
    }

    public CacheData queryByRequestKey(String requestKey){
        List<CacheData> records = super.query(CacheData.COLUMN_REQUEST_KEY,requestKey);
        if(records != null && records.size() > 0){
            return records.get(0);
        }
        return null;
    }

    public boolean delete(String requestKey){
        List<CacheData> records = super.query(CacheData.COLUMN_REQUEST_KEY,requestKey);
        if(records != null && records.size() > 0){
            delete(records.get(0).getId());
            return true;
        }
        return false;
    }

    /**
     * Replaces the row rather than updating it: the old row is deleted and the new one inserted,
     * so the new row gets a new generated id; a null argument is ignored.
     */
    public void insertOrUpdate(CacheData data){
        if(data == null){
            return;
        }
        CacheData record = queryByRequestKey(data.getRequestKey());
        if(record == null){
            super.insert(data);
        }else{
            delete(record.getId());
            super.insert(data);
        }

    }
}
