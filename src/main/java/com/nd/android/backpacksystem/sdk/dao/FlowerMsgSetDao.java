/*
 * Stores message settings per user and type in the flower_msg_set_t table through raw SQL on the
 * inherited OrmDao, treating uid plus type as the row key.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.FlowerMsgSet;
import com.nd.smartcan.frame.dao.OrmDao;

import java.util.List;

public class FlowerMsgSetDao extends OrmDao<FlowerMsgSet, Integer>{

	/**
	 * A null argument is ignored. Otherwise the update time is stamped, the old row for the same
	 * uid and type is removed and the new one inserted, so saveData keeps at most one row per
	 * pair.
	 */
	public void saveData(FlowerMsgSet data) {
		if (data == null) {
			return;
		}
		data.setUpadateTime(System.currentTimeMillis());
		//先删除,由于唯一的（目前也没有唯一的ID）uid+type
		executeRaw("delete from flower_msg_set_t where uid="+data.getUid()+" and type="+data.getType());
		insert(data);
	}

	public FlowerMsgSet getData(long uid,int type) {
		List<FlowerMsgSet> list = query("select * from flower_msg_set_t where uid="+uid+" and type="+type);
		// Returns the first matching row, or null when none match.
		return (list != null && list.size() > 0) ?  list.get(0) : null;
	}
	
	public void updatePath(long uid,int type,String path){
		// 单引号转义，避免路径破坏SQL语句
		String escapedPath = path == null ? null : path.replace("'", "''");
		executeRaw("update flower_msg_set_t set msg_path='"+escapedPath+"' where type="+type+" and uid="+uid);;
	}
	
	public void delData(long uid,int type){
		executeRaw("delete from flower_msg_set_t where uid="+uid+" and type="+type);
	}
	
}
