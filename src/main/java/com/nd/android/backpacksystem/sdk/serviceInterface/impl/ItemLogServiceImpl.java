/*
 * Reads item logs through an ItemLogDao created for each call. One form filters by a list of item
 * names with a type and count; the other filters by item id or group, with paging, time range and
 * an extended flag.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface.impl;

import com.nd.android.backpacksystem.sdk.bean.ItemLog;
import com.nd.android.backpacksystem.sdk.dao.ItemLogDao;
import com.nd.android.backpacksystem.sdk.dao.ItemLogList;
import com.nd.android.backpacksystem.sdk.serviceInterface.IItemLogService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class ItemLogServiceImpl implements IItemLogService {

	@Override
	public List<ItemLog> getMyItemAddLogList(String[] items, int type, int count)
			throws DaoException {
		ItemLogDao dao = new ItemLogDao();
		return dao.getItemLogList(items, type, count);
	}
	@Override
	public ItemLogList getItemLogList(int itemId,
			boolean itemGroup, int pageSize, int pageNo, boolean isExtended,
			String startTime, String endTime) throws DaoException {
		ItemLogDao dao = new ItemLogDao();
		// All seven arguments are forwarded in the same order, including the paging values and the
		// start and end time strings.
		ItemLogList result =   dao.getItemLogList( itemId,
				itemGroup, pageSize, pageNo, isExtended,
				startTime, endTime) ; 
		return  result;
	}

}
