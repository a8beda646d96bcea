/*
 * Stores a time for each sender and receiver pair in the flower_send_status table, keyed by
 * from_uid plus to_uid.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.FlowerSendStatus;
import com.nd.smartcan.frame.dao.OrmDao;

import java.util.List;

public class FlowerSendStatusDao extends OrmDao<FlowerSendStatus, Integer>{

	/**
	 * The delete before the insert keeps one row per pair and replaces the earlier time.
	 */
	public void saveData(long fromuid,long touid,long time) {
		FlowerSendStatus up = new FlowerSendStatus();
		up.setFromUid(fromuid);
		up.setToUid(touid);
		up.setToTime(time);
		// 先删除，from_uid+to_uid 视为唯一
		executeRaw("delete from flower_send_status where from_uid=" + fromuid + " and to_uid=" + touid);
		insert(up);
	}

	public FlowerSendStatus getData(long fromuid,long touid) {
		List<FlowerSendStatus> list = query("select * from flower_send_status where from_uid=" + fromuid + " and to_uid=" + touid);
		return (list != null && !list.isEmpty()) ? list.get(0) : null;
	}
}
