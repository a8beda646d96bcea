/*
 * Implements the reminder HTTP service as a thin, stateless layer over DAOs. RemindDao built with
 * a reminder id handles actions on a single reminder. RemindDao built with no id handles
 * account-level queries such as counts, tokens, orders and supported types. RemindListDao handles
 * creation and list queries, and DefaultRemindConfigDao supplies the default configuration. Each
 * call creates its own DAO, so nothing is shared between calls. Many methods write a
 * REMIND_BUSINESS debug line before the request. Errors reach the caller as DaoException, or as
 * Exception for the two list queries.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.impl;

import android.util.Log;

import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.DefaultRemindConfigDao;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.RemindDao;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.RemindListDao;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.CreateRemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.FreeRemindCountBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBeanList;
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
import com.nd.android.im.remind.sdk.utils.StringUtils;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 提醒 http 服务的实现类
 */
public class RemindHttpServiceImpl implements IRemindHttpService {

    /**
     * finish and rollback send the state change through a RemindDao keyed by the id and pass its
     * RemindResult back unchanged.
     */
    @Override
    public RemindResult finish(String RemindId) throws DaoException {
        Log.d("REMIND_BUSINESS", "finish:remind:server: " + RemindId);
        RemindDao dao = new RemindDao(RemindId);
        return dao.finish();
    }

    @Override
    public RemindResult rollback(String RemindId) throws DaoException {
        Log.d("REMIND_BUSINESS", "rollback:remind:server: " + RemindId);
        RemindDao dao = new RemindDao(RemindId);
        return dao.rollback();
    }

    /**
     * Fetches one reminder's full bean by id through a new RemindDao.
     */
    @Override
    public RemindBean get(String RemindId) throws DaoException {
        Log.d("REMIND_BUSINESS", "get:remind:server: " + RemindId);
        RemindDao dao = new RemindDao(RemindId);
        return dao.get();
    }

    /**
     * Deletes a single reminder; the batch variant below sends many ids at once.
     */
    @Override
    public RemindResult delete(String RemindId) throws DaoException {
        Log.d("REMIND_BUSINESS", "delete:remind:server: " + RemindId);
        RemindDao dao = new RemindDao(RemindId);
        return dao.delete();
    }

    /**
     * StringUtils joins the ids into one string, and a single RemindDao is built from it. The
     * whole batch therefore goes out as one deleteBatch request rather than one call per id.
     * Unlike the single delete, it writes no log line.
     */
    @Override
    public RemindResult deleteBatch(List<String> RemindIds) throws DaoException {
        String Ids = StringUtils.transferListToString(RemindIds);
        RemindDao dao = new RemindDao(Ids);
        return dao.deleteBatch();
    }

    /**
     * Simplest modify: sends a new title, contents and strategies for one reminder, with no paging
     * arguments.
     */
    @Override
    public RemindResult modify(String RemindId, String title, List<BaseAlarmContent> contents, List<BaseRemindStrategy> strategies) throws DaoException {

        Log.d("REMIND_BUSINESS", "modify:remind:server: " + RemindId);
        RemindDao dao = new RemindDao(RemindId);
        return dao.modify(title, contents, strategies);
    }


    /**
     * 修改提醒的接口
     */
    @Override
    public RemindResult modify(String RemindId, String title, List<BaseAlarmContent> contents, List<BaseRemindStrategy> strategies, int offset, int num) throws DaoException {

        // Passes offset and num to RemindDao.modify together with the new data; how they are used
        // is up to the DAO.
        Log.d("REMIND_BUSINESS", "modify:remind:server: " + RemindId);
        RemindDao dao = new RemindDao(RemindId);
        return dao.modify(title, contents, strategies, offset, num);
    }

    /**
     * Targets one reminder and also hands relatedRemindIds to the DAO in the same call. Unlike the
     * other modify overloads, it writes no log line.
     */
    @Override
    public RemindResult modify(String targetRemindId, String title,
            List<BaseAlarmContent> contents, List<BaseRemindStrategy> strategies,
            List<String> relatedRemindIds, int offset, int num) throws DaoException {
        RemindDao dao = new RemindDao(targetRemindId);
        return dao.modify(title, contents, strategies, relatedRemindIds, offset, num);
    }

    /**
     * Logs the biz code taken from the request bean, so requestBean must not be null. It is then
     * posted through RemindListDao, which returns the new reminder's id.
     */
    @Override
    public RemindResult create(CreateRemindBean requestBean) throws DaoException {
        Log.d("REMIND_BUSINESS", "create:remind:server: " + requestBean.getBizCode());
        RemindListDao dao = new RemindListDao();
        return dao.create(requestBean);
    }

    /**
     * pause and restart call the DAO directly on a new RemindDao; their log lines leave out the
     * reminder id.
     */
    @Override
    public RemindResult pause(String remindId) throws DaoException {
        Log.d("REMIND_BUSINESS", "pause:remind:server: ");
        return new RemindDao(remindId).pause();
    }

    @Override
    public RemindResult restart(String remindId) throws DaoException {
        Log.d("REMIND_BUSINESS", "restart:remind:server: ");
        return new RemindDao(remindId).restart();
    }

    /**
     * Returns null when the DAO gives back no list object, and otherwise the items of the page
     * chosen by offset and limit. Callers must handle both outcomes.
     */
    @Override
    public List<RemindBean> getCreated(String userId, int offset, int limit) throws Exception {
        Log.d("REMIND_BUSINESS", "getCreated:remind:server: " + userId);
        RemindListDao dao = new RemindListDao();
        RemindBeanList ret = dao.getCreated(userId, offset, limit);
        if (ret == null) {
            return null;
        }

        return ret.getItems();
    }

    /**
     * Same null rule as getCreated, applied to reminders the user received.
     */
    @Override
    public List<RemindBean> getReceived(String userId, int offset, int limit) throws Exception {
        Log.d("REMIND_BUSINESS", "getReceived:remind:server: " + userId);
        RemindListDao dao = new RemindListDao();
        RemindBeanList ret = dao.getReceived(userId, offset, limit);
        if (ret == null) {
            return null;
        }

        return ret.getItems();
    }

    /**
     * getRemindHistories on the status result returns a fresh copy, which is empty rather than
     * null when the response had no items.
     */
    @Override
    public List<RemindHistory> getRemindHistory(String remindId) throws DaoException {
        RemindListDao dao = new RemindListDao();
        return dao.getStatus(remindId).getRemindHistories();
    }

    /**
     * This and the following account-level queries use RemindDao's no-argument constructor, since
     * no reminder id is involved.
     */
    @Override
    public FreeRemindCountBean getFreeRemindCount() throws DaoException {
        RemindDao remindDao = new RemindDao();
        return remindDao.getFreeRemindCount();
    }

    /**
     * queryUid and authStatus go to the DAO as given, and it returns the count of reminders not
     * yet finished.
     */
    @Override
    public UnfinishedRemindCountBean getUnFinishedRemindCount(String queryUid, int authStatus)
            throws DaoException {
        RemindDao remindDao = new RemindDao();
        return remindDao.getUnFinishedRemindCount(queryUid, authStatus);
    }

    /**
     * Passes duration and the token request to the DAO and returns the platform TokenInfo it
     * yields.
     */
    @Override
    public TokenInfo getRemindTokenInfo(String duration, RemindTokenRequest request)
            throws DaoException {
        RemindDao remindDao = new RemindDao();
        return remindDao.getRemindTokenInfo(duration, request);
    }

    /**
     * Payment order creation also goes through RemindDao, with the parameter object passed along
     * unchanged.
     */
    @Override
    public OrderInfo createOrder(CreateOrderParam createOrderParam) throws DaoException {
        RemindDao remindDao = new RemindDao();
        return remindDao.createOrder(createOrderParam);
    }

    @Override
    public SupportRemindType getSupportRemindType() throws DaoException {
        RemindDao remindDao = new RemindDao();
        return remindDao.getSupportRemindType();
    }

    /**
     * The default configuration comes from a separate DefaultRemindConfigDao rather than from
     * RemindDao.
     */
    @Override
    public RemindConfig getDefaultRemindConfig() throws DaoException {
        DefaultRemindConfigDao dao = new DefaultRemindConfigDao();
        return dao.getRemindConfig();
    }


}
