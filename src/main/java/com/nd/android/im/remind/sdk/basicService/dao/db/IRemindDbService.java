/*
 * Declares the stored-remind database operations: save or update, delete one or many by remind ID,
 * look up by ID, and paged queries by sender or by receiver that each take a type, a count and an
 * offset.
 */
package com.nd.android.im.remind.sdk.basicService.dao.db;

import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;

import java.util.List;

public interface IRemindDbService {
    /**
     * 保存或更新
     */
    Boolean saveOrUpdate(RemindEntity entity);

    /**
     * 根据主键删除
     */
    Boolean delete(String remindID);

    /**
     * 根据主键获取
     */
    RemindEntity get(String remindID);

    /**
     * 根据制定的条件、分页获取entities
     */
    List<RemindEntity> getBySender(String userID, long type, int count, int offset);

    /**
     * 根据receiver、type等查询数据库
     */
    List<RemindEntity> getByReceiver(String receiver, long type, int count, int offset);

    /**
     * 根据主键查找
     */
    RemindEntity getByRemindID(String remindID);

    /**
     * 根据主键批量删除
     */
    Boolean deleteBatch(List<String> remindIDs);
}
