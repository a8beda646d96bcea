/*
 * Item log queries: recent add logs filtered by item strings, a type and a count, and a paged log
 * list for one item between start and end times given as strings.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface;

import com.nd.android.backpacksystem.sdk.bean.ItemLog;
import com.nd.android.backpacksystem.sdk.dao.ItemLogList;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.List;

/**
 * 物品日志服务
 */
public interface IItemLogService {
    List<ItemLog> getMyItemAddLogList(String[] items, int type, int count) throws DaoException;
    ItemLogList getItemLogList(int itemId, boolean itemGroup, int pageSize, int pageNo, boolean isExtended, String startTime, String endTime) throws DaoException;
}
