/*
 * Fetches the current user's data. It builds the templated path and appends the uid and the
 * requested field list as a query string. It binds the organization id as the appName path
 * variable, then lets RestDao run the GET and map the response to PBLUserInfo.
 */
package com.nd.android.pblsdk.dao;

import com.nd.android.pblsdk.PBLConfigManager;
import com.nd.android.pblsdk.bean.PBLUserInfo;
import com.nd.android.pblsdk.common.ConstDefine;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * pbl用户信息获取
 */
public class PBLUserDao extends RestDao<PBLUserInfo> {

    @Override
    protected String getResourceUri() {
        // Yields "${pblbaseURL}${appName}/data"; the base URL comes from the global argument and
        // appName from the per-call map built below.
        return ConstDefine.UrlResourceConst.URL_RESOURCE_CONTENT +
                "${" + ConstDefine.UrlResourceConst.URL_RESOURCE_KEY_APPNAME + "}/data";
    }

    /**
     * 获取pbl用户信息
     *
     * @param params url参数数组
     * @return pbl用户信息
     * @throws DaoException
     */
    public PBLUserInfo getPBLUserInfo(String... params) throws DaoException {
        //url参数字符串
        StringBuilder paramsSb = new StringBuilder(getResourceUri());
        paramsSb.append("?");
        // 设置用户id
        paramsSb.append(ConstDefine.ParamKeyConst.UID);
        paramsSb.append("=");
        paramsSb.append(PBLConfigManager.INSTANCE.getCurrentUid());
        // 设置返回参数
        if (params != null && params.length > 0) {
            // Example: params {"gold","vip"} with uid 42 give ...?uid=42&field=gold,vip; with no
            // params only uid is sent.
            paramsSb.append("&");
            paramsSb.append(ConstDefine.ParamKeyConst.FIELDS);
            paramsSb.append("=");
            paramsSb.append(params[0]);
            for (int i = 1, length = params.length; i < length; i++) {
                paramsSb.append(",");
                paramsSb.append(params[i]);
            }
        }
        //bind url参数
        Map<String, Object> uriArgs = new HashMap<>();
        // The appName variable is filled with the organization id, a long, read at call time.
        uriArgs.put(ConstDefine.UrlResourceConst.URL_RESOURCE_KEY_APPNAME,
                PBLConfigManager.INSTANCE.getCurrentOrgId());
        return get(paramsSb.toString(), uriArgs, PBLUserInfo.class);
    }
}
