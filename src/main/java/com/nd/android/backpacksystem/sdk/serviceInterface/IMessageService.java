/*
 * Stores the user's Message settings, reads them by uid, and deletes them by id and type; each
 * call may throw DaoException.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface;

import com.nd.android.backpacksystem.sdk.bean.Message;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 留言服务
 */
public interface IMessageService {
    void setMessage(Message message) throws DaoException;
    Message getMessage(long uid) throws DaoException;
    void deleteMessage(int id, int type) throws DaoException;
}
