/*
 * Manages reminders per goods item: list, add and delete all forward to one RemindListDao created
 * with the service, which holds no other state.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.secondkill.SmsRemindInfo;
import com.nd.android.storesdk.dao.RemindListDao;
import com.nd.android.storesdk.service.IRemindListService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class RemindListService implements IRemindListService{
    RemindListDao remindListDao = new RemindListDao();

    /**
     * Page and size arrive as strings and are passed on unparsed.
     */
    @Override
    public List<SmsRemindInfo> getRemindInfoList(String page, String pageSize) throws DaoException {
        return remindListDao.getRemindList(page, pageSize);
    }

    @Override
    public String deleteRemindInfo(String goodsId) throws DaoException {
        return remindListDao.deleteRemindList(goodsId);
    }

    @Override
    public String addRemindInfo(String goodsId) throws DaoException {
        return remindListDao.addRemindList(goodsId);
    }
}
