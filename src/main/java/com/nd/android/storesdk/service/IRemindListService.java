/*
 * Declares paging reminder entries, with page and size passed as strings, and adding or deleting a
 * reminder by goods id; the add and delete replies are plain strings.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.secondkill.SmsRemindInfo;
import com.nd.android.storesdk.dao.RemindListDao;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.List;

public interface IRemindListService {
    List<SmsRemindInfo> getRemindInfoList(String page, String pageSize) throws DaoException;
    String deleteRemindInfo(String goodsId) throws DaoException;
    String addRemindInfo(String goodsId) throws DaoException;
}
