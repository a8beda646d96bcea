package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UserBriefInfo;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UserBriefInfoList;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UserListInfo;
import com.nd.android.im.remind.sdk.basicService.enumConst.UserType;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;

/**
 * Reads and edits the white and black lists for one biz code. Every request carries the code given
 * to the constructor.
 */
public class UserListDao extends BaseRemindDao<UserBriefInfo>{

    private String mBizCode = "";

    public UserListDao(String bizCode){
        mBizCode = bizCode;
    }

    /**
     * 根据用户列表添加到白名单中
     * @param userList 用户ID列表
     * @return 操作结果
     * @throws DaoException 请求失败原因
     */
    public UserListInfo addToWhiteList(List<Long> userList) throws DaoException {
        // Adding sends policy, biz code and user IDs in the body to the shared /policies path, so
        // both lists use one add URI.
        HashMap<String, Object> dataMap = getData(UserType.White.getValue(), userList);
        return this.post(getAddUri(), dataMap, null, UserListInfo.class);
    }

    /**
     * 根据用户列表从白名单中移除指定用户
     * @param userList 用户ID列表
     * @return 操作结果
     * @throws DaoException 请求失败原因
     */
    public UserListInfo delFromWhiteList(List<Long> userList) throws DaoException {
        // Removal puts the policy and biz code in the URI instead, so the body holds only the user
        // list.
        String uri = getDelUri(UserType.White.getValue());
        UserListInfo data = new UserListInfo();
        data.setUsers(userList);
        return this.post(uri, data, null, UserListInfo.class);
    }

    /**
     * 根据用户列表添加到黑名中
     * @param userList 用户ID列表
     * @return 操作结果
     * @throws DaoException 请求失败原因
     */
    public UserListInfo addToBlackList(List<Long> userList) throws DaoException {
        HashMap<String, Object> dataMap = getData(UserType.Black.getValue(), userList);
        return this.post(getAddUri(), dataMap, null, UserListInfo.class);
    }

    /**
     * 根据用户列表从黑名单中移除指定用户
     * @param userList 用户ID列表
     * @return 操作结果
     * @throws DaoException 请求失败原因
     */
    public UserListInfo delFromBlackList(List<Long> userList) throws DaoException {
        String uri = getDelUri(UserType.Black.getValue());
        UserListInfo data = new UserListInfo();
        data.setUsers(userList);
        return this.post(uri, data, null, UserListInfo.class);
    }

    /**
     * 白名单分页获取
     * @param offSet 偏移量
     * @param limit 拉取数量
     * @return 白名单列表
     * @throws DaoException 请求失败原因
     */
    public UserBriefInfoList getWhiteList(int offSet,int limit) throws DaoException {
        // offSet and limit go into the query as given; no range check is made here.
        String uri = getUserListUri(UserType.White.getValue(), offSet,limit);
        return this.get(uri, null, UserBriefInfoList.class);
    }

    /**
     * 黑名单分页获取
     * @param offSet 偏移量
     * @param limit 拉取数量
     * @return 黑名单列表
     * @throws DaoException 请求失败原因
     */
    public UserBriefInfoList getBlackList(int offSet, int limit) throws DaoException {
        String uri = getUserListUri(UserType.Black.getValue(), offSet,limit);
        return this.get(uri, null, UserBriefInfoList.class);
    }

    /**
     * 拿Post Data
     * @param policy 名单类型
     * @param userList 用户列表
     * @return Data
     */
    private HashMap<String, Object> getData(String policy, List<Long> userList){
        // The keys must match the request field names exactly. A HashMap keeps no order, but the
        // body does not depend on order.
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("biz", mBizCode);
        dataMap.put("user_ids", userList);
        dataMap.put("policy",policy);

        return dataMap;
    }

    /**
     * 生成GetUri
     * @param policy 名单类型
     * @param offSet 偏移量
     * @param limit 拉取数量
     * @return uri
     */
    private String getUserListUri(String policy, int offSet, int limit){
        // mBizCode and policy are appended without URL encoding, so they must already be URL-safe.
        // For example, offset 20 and limit 10 give
        // ".../policies/<policy>?biz=<code>&offset=20&limit=10".
        StringBuilder sb = new StringBuilder(getResourceUri())
                .append("/policies/")
                .append(policy)
                .append("?biz=").append(mBizCode)
                .append("&offset=").append(offSet)
                .append("&limit=").append(limit);

        return sb.toString();
    }

    /**
     * 生成添加的Uri
     * @return uri
     */
    private String getAddUri(){
        // The add URI has no query string, because the biz code travels in the body.
        StringBuilder sb = new StringBuilder(getResourceUri())
                .append("/policies");

        return sb.toString();
    }

    /**
     * 生成删除的Uri
     * @param policy 名单类型
     * @return uri
     */
    private String getDelUri(String policy){
        // This builds ".../policies/<policy>/actions/remove?biz=<code>", which is a POST and not a
        // DELETE.
        StringBuilder sb = new StringBuilder(getResourceUri())
                .append("/policies/")
                .append(policy)
                .append("/actions/remove")
                .append("?biz=").append(mBizCode);

        return sb.toString();
    }
}
