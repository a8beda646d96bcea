/*
 * Looks up one configuration entry by building a new ConfigsDao for the given key and returning
 * the ConfigResult its getConfig call yields.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface.impl;

import com.nd.android.backpacksystem.sdk.dao.ConfigsDao;
import com.nd.android.backpacksystem.sdk.serviceInterface.IConfigsService;
import com.nd.smartcan.frame.exception.DaoException;

public class ConfigsServiceImpl implements IConfigsService {

	@Override
	public ConfigsDao.ConfigResult getConfig(String key) throws DaoException {

		ConfigsDao dao = new ConfigsDao(key);
		ConfigsDao.ConfigResult config = dao.getConfig();
		return config;
	}
}
