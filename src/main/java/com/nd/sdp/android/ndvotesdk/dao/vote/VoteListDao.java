/*
 * Builds list queries for votes: the members who picked an item, a batch lookup by ids, the
 * current user's votes, and filtered vote lists by scope or by range. Each method fills a URI
 * template whose ${name} placeholders are resolved from a variable map by the RestDao get or post
 * call. The business context comes from getOptions.
 */
package com.nd.sdp.android.ndvotesdk.dao.vote;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.sdp.android.ndvotesdk.VirtualOrgHelper;
import com.nd.sdp.android.ndvotesdk.VoteRequireUrl;
import com.nd.sdp.android.ndvotesdk.bean.VoteMember;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.sdp.android.ndvotesdk.dao.BasicRestDao;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投票列表Dao
 */
public class VoteListDao extends BasicRestDao<VoteInfo> {

    /**
     * Response wrapper for item members, read from the JSON items array.
     */
    public static class Items {

        @JsonProperty("items")
        private List<VoteMember> items;

        public List<VoteMember> getItems() {
            return items;
        }

        public void setItems(List<VoteMember> items) {
            this.items = items;
        }
    }

    /**
     * 返回此投票项参与的人
     */
    public Items findItemMembers(String bizContext, String voteId, Long itemId, int offset, int limit, boolean count)
            throws DaoException {
        // All five placeholders, from vote_id to count, are filled from uriVariables, so every key
        // below must match its placeholder name.
        String uri = VoteRequireUrl.getResourceUri("/votes/${vote_id}/${item_id}/users?$offset=${offset}&$limit=${limit}&$count=${count}");
        Map<String, Object> headers = getOptions(bizContext);
        Map<String, Object> uriVariables = new HashMap<>();
        uriVariables.put("vote_id", voteId);
        uriVariables.put("item_id", itemId);
        uriVariables.put("offset", offset);
        uriVariables.put("limit", limit);
        // The boolean goes into the $count parameter, which controls whether the server includes a
        // total.
        uriVariables.put("count", count);

        return super.get(uri, uriVariables, Items.class, headers);
    }

    /**
     * Request body for the batch lookup, serialised as {"object_ids":[...]}.
     */
    private static class VoteIds {
        @JsonProperty("object_ids")
        public List<String> ids;

        VoteIds(List<String> ids) {
            this.ids = ids;
        }
    }

    /**
     * 根据投票id数组批量获取投票
     */
    public VoteInfoList getVoteListByIds(String bizContext, List<String> voteIds, long orgId, long orgType) throws DaoException {
        // Unlike VoteDao.getVoteInfoList, this adds the caller's org id and type and parses the
        // reply as VoteInfoList.
        String url = VirtualOrgHelper.addVirtualOrg(VoteRequireUrl.getResourceUri("votes/infos"), orgId, orgType);
        Map<String, Object> options = getOptions(bizContext);
        // The anonymous TypeReference subclass keeps the generic target type available to Jackson
        // at runtime.
        return super.post(url, new VoteIds(voteIds), null, new TypeReference<VoteInfoList>() {
        }, options);
    }

    /**
     * 获取当前用户参与的投票列表
     */
    public VoteInfoList getUserJoinVoteList(String bizContext, int offset, int limit, long orgId, long orgType) throws DaoException {
        // $count is fixed to true in the template, and only offset and limit come from the
        // arguments.
        StringBuffer urlStr = new StringBuffer()
                .append(VoteRequireUrl.getResourceUri("votes/user_votes"))
                .append("?$count=true&$offset=${offset}&$limit=${limit}");
        String url = VirtualOrgHelper.addVirtualOrg(urlStr.toString(), orgId, orgType);
        Map<String, Object> pathParam = new HashMap<>();
        pathParam.put("offset", offset);
        pathParam.put("limit", limit);
        Map<String, Object> options = getOptions(bizContext);
        return super.get(url, pathParam, VoteInfoList.class, options);
    }

    /**
     * 获取投票列表
     */
    public VoteInfoList getVoteList(String bizContext, String scopeType, List<Integer> scopeSubType, String scopeId, int voteStatus, int offset, int limit) throws DaoException {
        // Filters by status and scope type always, by scope id if it is non-empty, and by subtypes
        // if the list is non-empty.
        StringBuffer urlSb = new StringBuffer().append(VoteRequireUrl.getResourceUri("votes"));
        urlSb.append("?$count=true&$offset=${offset}&$limit=${limit}&status=${status}&scope_type=${scopeType}");
        Map<String, Object> options = getOptions(bizContext);
        Map<String, Object> pathParam = new HashMap<>();
        pathParam.put("offset", offset);
        pathParam.put("limit", limit);
        // A voteStatus of 0 leaves status out of the variable map, while the ${status} placeholder
        // stays in the template.
        if (voteStatus != 0) {
            pathParam.put("status", voteStatus);
        }
        pathParam.put("scopeType", scopeType);

        // The scope id parameter and its value are added together, so the template and the map
        // stay in step.
        if (!TextUtils.isEmpty(scopeId)) {
            urlSb.append("&scope_id=${scopeId}");
            pathParam.put("scopeId", scopeId);
        }

        // Subtypes are joined with commas into one value; for example, [21, 22] gives
        // scope_type_sub=21,22, and a single [23] gives 23.
        if (null != scopeSubType && scopeSubType.size() > 0) {
            urlSb.append("&scope_type_sub=${scope_type_sub}");
            StringBuffer subBf = new StringBuffer();
            for (int i = 0, size = scopeSubType.size(); i < size; i++) {
                subBf.append(scopeSubType.get(i));
                if (i + 1 < size) {
                    subBf.append(",");
                }
            }
            pathParam.put("scope_type_sub", subBf.toString());
        }
        // Zero is passed for both org id and type here, rather than a value from the caller.
        String url = VirtualOrgHelper.addVirtualOrg(urlSb.toString(), 0, 0);
        return super.get(url, pathParam, VoteInfoList.class, options);
    }

    /**
     * 获取投票列表
     */
    public VoteInfoList getVoteList(String bizContext, int voteStatus, String scene, int offset, int limit, String rangeRoleType) throws DaoException {
        // Range variant: the scene string fills type, and status is always filled, even when it is
        // 0.
        StringBuffer urlStr = new StringBuffer()
                .append(VoteRequireUrl.getResourceUri("votes/range"))
                .append("?$count=true&$offset=${offset}&$limit=${limit}&status=${status}&type=${type}&range_role_type=${range_role_type}");

        Map<String, Object> pathParam = new HashMap<>();
        pathParam.put("offset", offset);
        pathParam.put("limit", limit);
        pathParam.put("status", voteStatus);
        pathParam.put("type", scene);
        // An empty rangeRoleType is left out of the map, although ${range_role_type} stays in the
        // template.
        if (!StringUtils.isEmpty(rangeRoleType)) {
            pathParam.put("range_role_type", rangeRoleType);
        }
        Map<String, Object> options = getOptions(bizContext);
        return super.get(urlStr.toString(), pathParam, VoteInfoList.class, options);
    }

    /**
     * Each method builds its own URI, so no default resource path is given.
     */
    @Override
    protected String getResourceUri() {
        return null;
    }

}
