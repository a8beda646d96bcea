/*
 * Looks up one configuration value by key, returning the ConfigsDao result type or throwing
 * DaoException.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface;

import com.nd.android.backpacksystem.sdk.dao.ConfigsDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 配置服务
 */
public interface IConfigsService {
    ConfigsDao.ConfigResult getConfig(String key) throws DaoException;
}
