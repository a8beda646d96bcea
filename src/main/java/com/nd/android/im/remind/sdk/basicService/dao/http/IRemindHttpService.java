package com.nd.android.im.remind.sdk.basicService.dao.http;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.CreateRemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.FreeRemindCountBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindTokenRequest;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.SupportRemindType;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UnfinishedRemindCountBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindHistory;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindResult;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.payment.CreateOrderParam;
import com.nd.android.im.remind.sdk.payment.OrderInfo;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * Remote remind operations. Because this interface extends Serializable, every implementation is
 * serializable, and its non-transient fields must be serializable too, or writing it throws
 * NotSerializableException. Most calls report failure as DaoException, but getCreated and
 * getReceived declare plain Exception, so their callers must catch more broadly. The three modify
 * overloads differ only in the extra receivers, executeTime and remindTime; the times are passed
 * as int.
 */
public interface IRemindHttpService extends Serializable{

    /**
     * 获取默认提醒配置
     * @throws DaoException
     * @return RemindConfig 默认提醒配置
     */
    RemindConfig getDefaultRemindConfig() throws DaoException;


    /**
     * 创建提醒
     * @param remindBean 提醒
     * @return
     * @throws DaoException
     */
    RemindResult create(CreateRemindBean remindBean) throws DaoException;


    /**
     * 删除提醒
     * @param remindID 提醒ID
     * @return 是否删除成功
     * @throws DaoException
     */
    RemindResult delete(String remindID) throws DaoException;


    /**
     * 批量删除提醒
     * @param remindIDs 提醒ID
     * @return 是否删除成功
     * @throws DaoException
     */
    RemindResult deleteBatch(List<String> remindIDs) throws DaoException;


    /**
     * 完成提醒
     * @param remindID 提醒ID
     * @return 是否成功
     * @throws DaoException
     */
    RemindResult finish(String remindID) throws DaoException;


    /**
     * 暂停
     * @param remindID 提醒ID
     * @return 是否暂停成功
     * @throws DaoException
     */
    RemindResult pause(String remindID) throws DaoException;


    /**
     * 继续
     * @param remindID 提醒ID
     * @return 是否继续成功
     * @throws DaoException
     */
    RemindResult restart(String remindID) throws DaoException;


    /**
     * 获取 我创建的提醒
     * @param bizCode 业务类型
     * @return
     * @throws Exception
     */
    List<RemindBean> getCreated(String bizCode, int offset, int count) throws Exception;


    /**
     * 获取 我收到的提醒
     * @param bizCode 业务类型
     * @return
     */
    List<RemindBean> getReceived(String bizCode, int offset, int count) throws Exception;


    /**
     * 获取提醒
     * @param remindID 提醒ID
     * @return 提醒
     * @throws DaoException
     */
    RemindBean get(String remindID) throws DaoException;


    /**
     * 获取提醒的操作记录
     * @param remindID 提醒ID
     * @return 操作记录
     * @throws DaoException
     */
    List<RemindHistory> getRemindHistory(String remindID) throws DaoException;


    /**
     * 回退提醒
     * @param remindID 提醒ID
     * @return 是否回退成功
     * @throws DaoException
     */
    RemindResult rollback(String remindID) throws DaoException;


    /**
     * 获取提醒票据信息
     * @return 票据信息
     * @throws DaoException
     */
    TokenInfo getRemindTokenInfo(String uid, RemindTokenRequest action) throws DaoException;


    /**
     * 获取支持的提醒类型
     * @return 支持的提醒类型
     * @throws DaoException
     */
    SupportRemindType getSupportRemindType() throws DaoException;


    /**
     * 获取还可以免费创建的提醒条数
     * @return 还可以免费创建的提醒条数
     * @throws DaoException
     */
    FreeRemindCountBean getFreeRemindCount() throws DaoException;


    /**
     * 获取有效的待执行任务个数
     * @return 有效的待执行任务个数
     * @throws DaoException
     */
    UnfinishedRemindCountBean getUnFinishedRemindCount(String bizCode, int remindType) throws DaoException;


    /**
     * 创建订单
     * @param orderParam 创建订单参数
     * @return 订单
     * @throws DaoException
     */
    OrderInfo createOrder(CreateOrderParam orderParam) throws DaoException;


    /**
     * 提醒修改
     * @param remindID 提醒ID
     * @param bizType 业务类型
     * @param contents 修改的内容
     * @param strategies 修改的策略
     * @return RemindResult
     * @throws DaoException
     */
    RemindResult modify(String remindID, String bizType, List<BaseAlarmContent> contents, List<BaseRemindStrategy> strategies) throws DaoException;


    /**
     * 提醒修改
     * @param remindID 提醒ID
     * @param bizType 业务类型
     * @param contents 修改的内容
     * @param strategies 修改的策略
     * @param executeTime 执行时间
     * @param remindTime 提醒时间
     * @return RemindResult
     * @throws DaoException
     */
    RemindResult modify(String remindID, String bizType, List<BaseAlarmContent> contents, List<BaseRemindStrategy> strategies, int executeTime, int remindTime) throws DaoException;


    /**
     * 提醒修改
     * @param remindID 提醒ID
     * @param bizType 业务类型
     * @param contents 修改的内容
     * @param strategies 修改的策略
     * @param receivers 提醒接受者ID集合
     * @param executeTime 执行时间
     * @param remindTime 提醒时间
     * @return RemindResult
     * @throws DaoException
     */
    RemindResult modify(String remindID, String bizType, List<BaseAlarmContent> contents, List<BaseRemindStrategy> strategies, List<String> receivers, int executeTime, int remindTime) throws DaoException;
}
