package com.nd.social.commonsdk.cs;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class SocialCSUtils {
	

	/**
	 * 获取内容服务上传token
	 * 
	 * @param url 请求地址
	 * @param tokenType token种类
	 * @param scope 权限范围
	 * @param path 文件地址
	 * @param dentryId 文件id
	 * @param params 附加参数
	 * @return token信息
	 * @throws DaoException
	 */
	public static TokenInfo getCSUploadToken(final String url,
                                             final IGetToken.TokenType tokenType, int scope,
                                             String path, String dentryId, String params) throws DaoException {
		// tokenType is sent as its toString() value.
		final SocialCSGetUploadToken getDownloadToken = new SocialCSGetUploadToken();
		getDownloadToken.setScope(scope);
		getDownloadToken.setTokenType(tokenType.toString());
		getDownloadToken.setPath(path);
		getDownloadToken.setDentryId(dentryId);
		getDownloadToken.setParams(params);
		// An anonymous RestDao posts the body to the given url and parses the reply as TokenInfo.
		// Failures surface as DaoException.
		return new RestDao<SocialCSGetUploadToken>() {

			@Override
			protected String getResourceUri() {
				return url;
			}
		}.post(getDownloadToken, null, TokenInfo.class);
	}

}
