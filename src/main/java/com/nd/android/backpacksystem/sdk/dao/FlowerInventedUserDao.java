/*
 * Reads the user amount of a virtual organization over REST and pages through the current user's
 * organization for users. Both methods take their base from arguments or UCManager rather than
 * getResourceUri, which returns null.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.model.UserAmount;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowerInventedUserDao extends RestDao<User>{

	
	private String baseUrl;
	
	/**
	 * 查询虚拟群成员数量 for All
	 * @param baseUrl
	 * @param v_org_id
	 * @param user_id
	 * @return 成员数量，无结果时为0
	 * @throws DaoException 
	 */
	public int getUserAmount(String baseUrl,long v_org_id, long user_id) throws DaoException {
		int count = 0;
		// getUrl joins baseUrl and the path with nothing between them, so baseUrl must end with
		// "/"; it also stores baseUrl in the field.
		String url = getUrl(baseUrl,"virtual_organizations/${v_org_id}/visual_nodes/users/amount?user_id=${user_id}");
		
		Map<String, Object> map = new HashMap<String, Object>(2);
		map.put("v_org_id", v_org_id);
		map.put("user_id", user_id);
		
		UserAmount amount = get(url, map, UserAmount.class);
		// A null reply leaves the count at 0.
		if (amount != null) {
			count = amount.getUserAmount();
		}
		return count;
	}
	
	/**流花许愿
	 * @param realUserCount
	 * @param invitedUserCount
	 * @throws DaoException 
	 */
	public List<User> getUsers(int realUserCount, int invitedUserCount) throws DaoException{
				
		// Integer division by 90 picks the page, so 185 real users gives page 2; the chained calls
		// need a current user with an organization.
		int page  = realUserCount / 90;
		
		return UCManager.getInstance().getCurrentUser().getUser().getOrganization().searchUsers("", invitedUserCount, page);
	}
	
	private String getUrl(String baseUrl, String url) {
		this.baseUrl = baseUrl;
		
		return this.baseUrl + url;
	}

	@Override
	protected String getResourceUri() {
		return null;
	}
}
