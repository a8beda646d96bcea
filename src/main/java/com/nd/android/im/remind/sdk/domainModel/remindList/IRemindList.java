package com.nd.android.im.remind.sdk.domainModel.remindList;

import com.nd.android.im.remind.sdk.domainModel.base.IRemind;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

import rx.Observable;

/**
 * 
 * Remind列表接口
 *
 * @param <T> 闹钟类型
 */
public interface IRemindList<T extends IRemind> {

    /**
     * 根据条件从db中查询数据
     * @param pOffset 初始位置
     * @param pLimit 结束位置
     * @return 结果集
     */
    Observable<List<T>>  getFromDb(int pOffset, int pLimit);

    /**
     * 同步根据条件从db中查询数据
     * @param pOffset offset
     * @param pLimit limit
     * @return 结果集
     */
    List<T> getFromDbSync(int pOffset, int pLimit);

    /**
     * 根据RemindID查询
     * @param pRemindID remindId
     * @return 结果
     */
    Observable<T> getFromDb(String pRemindID);

    /**
     * 同步根据RemindID查询
     * @param pRemindID remindID
     * @return 结果集
     */
    T getFromDbSync(String pRemindID);

    /**
     * 根据条件从server中查询数据
     * @param pOffset 初始位置
     * @param pLimit 结束位置
     * @return 结果
     */
    Observable<List<T>> getFromServer(int pOffset, int pLimit);

    /**
     * 同步根据条件从server中查询数据
     * @param pOffset 初始位置
     * @param pLimit 结束位置
     * @return 结果集
     */
    List<T> getFromServerSync(int pOffset, int pLimit) throws Exception;

    /**
     * 根据RemindID查询
     * @param pRemindID remindId
     * @return 结果
     */
    Observable<T> getFromServer(String pRemindID);

    /**
     * 同步根据RemindID查询
     * @param pRemindID remindId
     * @return 结果
     */
    T getFromServerSync(String pRemindID) throws DaoException;

    /**
     * 删除闹钟
     * @param pRemindID remindID
     * @return 操作结果
     */
    Observable<Boolean> delete(String pRemindID);

    /**
     * 批量删除闹钟
     * @param pRemidnIDs list of remindID
     * @return 操作结果
     */
    Observable<Boolean> deleteBatch(List<String> pRemidnIDs);
}
