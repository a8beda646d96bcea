/*
 * Offers one shared OrmDao for locally stored ForumSectionInfo rows keyed by String, plus a helper
 * that removes one user's stored section rows.
 */
package com.nd.android.forum.dao.section;

import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.smartcan.frame.dao.OrmDao;

public class ForumSectionOrmDao extends OrmDao<ForumSectionInfo, String> {
	public static final ForumSectionOrmDao dao = new ForumSectionOrmDao();
	
	public static void clearCurrentUserCacheData(long currentUid){
		// Deletes the section_info rows whose current_uid column matches the given id, which is
		// compared as quoted text.
		dao.executeRaw("delete from section_info where current_uid ='" + currentUid + "'");
	}
	
}
