/*
 * Exchanges a TokenDentryRequest for a TokenInfo by posting it to the tokens path under the base
 * URL.
 */
package com.nd.sdp.im.assignment.basicService.http.dao;

import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * token交换
 *
 */
public class AssignmentTokenDao extends BaseCollectionDao<TokenInfo>{
	
	public AssignmentTokenDao(String baseUrl) {
		super(baseUrl);
	}
	
	/**
	 * Overridden so every request of this dao targets base plus api/group/tokens; getToken takes
	 * its URI from here.
	 */
	@Override
	protected String getResourceUri() {
		return super.getResourceUri() + "api/group/tokens";
	}

	/**
	 * 获取上传文件的token
	 *
	 * @param request 上传文件token请求
	 *
	 * @return token
	 * @throws DaoException
	 */
	public TokenInfo getToken(TokenDentryRequest request) throws DaoException {
		return post(getResourceUri(), request, null, TokenInfo.class);
	}
}
