/*
 * Covers single-vote calls: fetching one vote or a batch by ids, publishing, deleting, finishing
 * and casting votes. Every call builds its own URI from VoteRequireUrl, and most also route it
 * through VirtualOrgHelper with the caller's org id and type. Each call sends the business context
 * through getOptions.
 */
package com.nd.sdp.android.ndvotesdk.dao.vote;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.ndvotesdk.VirtualOrgHelper;
import com.nd.sdp.android.ndvotesdk.VoteRequireUrl;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.android.ndvotesdk.dao.BasicRestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投票详情Dao
 */
public class VoteDao extends BasicRestDao<VoteInfo> {

    /**
     * Response shape for the batch lookup, holding a count and the list of VoteInfo items.
     */
    public static class Result {
        @JsonProperty("count")
        private int count;
        @JsonProperty("items")
        private List<VoteInfo> items;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<VoteInfo> getItems() {
            return items;
        }

        public void setItems(List<VoteInfo> items) {
            this.items = items;
        }
    }

    /**
     * 获取投票信息
     */
    public VoteInfo getVoteInfo(String bizContext, String id, long orgId, long orgType) throws DaoException {
        // The vote id is appended to the votes path, and the URI then goes through addVirtualOrg
        // with the org id and type before the GET.
        return super.get(
                VirtualOrgHelper.addVirtualOrg(
                        VoteRequireUrl.getResourceUri("votes/") + id,
                        orgId,
                        orgType
                ),
                null,
                VoteInfo.class,
                getOptions(bizContext)
        );
    }

    /**
     * 根据ids 批量获取投票
     */
    public Result getVoteInfoList(String bizContext, List<String> objectIds) throws DaoException {
        // This path gets no virtual-org parameters, unlike the single-vote lookup.
        String uri = VoteRequireUrl.getResourceUri("/votes/infos");
        Map<String, Object> body = new HashMap<>();
        // The ids are sent in the JSON body under object_ids rather than in the URL.
        body.put("object_ids", objectIds);
        return super.post(uri, body, null, Result.class, getOptions(bizContext));
    }

    /**
     * 发布VoteInfo
     */
    public VoteInfo publish(String bizContext, VoteInfo voteEntity, long orgId, long orgType) throws DaoException {
        // Posts the whole VoteInfo to the votes collection and returns the VoteInfo the server
        // sends back.
        return super.post(
                VirtualOrgHelper.addVirtualOrg(VoteRequireUrl.getResourceUri("votes"), orgId, orgType),
                voteEntity,
                null,
                VoteInfo.class,
                getOptions(bizContext)
        );
    }

    /**
     * 删除投票
     */
    public void deleteVote(String bizContext, String voteId, long orgId, long orgType) throws DaoException {
        // Sends a DELETE to the vote's own URI, with the org id and type added, and passes no
        // body.
        super.delete(
                VirtualOrgHelper.addVirtualOrg(VoteRequireUrl.getResourceUri("votes/") + voteId, orgId, orgType),
                null,
                null,
                getOptions(bizContext)
        );
    }

    /**
     * 结束投票
     */
    public void finishVote(String bizContext, String voteId) throws DaoException {
        // The ${vote_id} placeholder is filled from pathParam by the put call.
        String uri = VoteRequireUrl.getResourceUri("votes/${vote_id}/finish");
        Map<String, Object> pathParam = new HashMap<>();
        pathParam.put("vote_id", voteId);
        // The PUT has no body, and its response, read as Result, is ignored, so the method only
        // signals failure through DaoException.
        super.put(uri, null, pathParam, Result.class, getOptions(bizContext));
    }

    /**
     * 批量投票
     */
    public VoteResult doVote(String bizContext, String voteId, List<Long> itemIds, long orgId, long orgType) throws DaoException {
        // Votes are posted to the vote's own URI, the same one used for lookup and delete.
        String uri = VirtualOrgHelper.addVirtualOrg(VoteRequireUrl.getResourceUri("votes/") + voteId, orgId, orgType);
        Map<String, Object> options = getOptions(bizContext);
        // Wrapping the list serialises it as it_ids; for example, [3, 7] becomes the body
        // {"it_ids":[3,7]}.
        ItemIds itemIdList = new ItemIds(itemIds);
        return super.post(
                uri,
                itemIdList,
                null,
                VoteResult.class,
                options
        );
    }

    /**
     * No shared resource path exists, since every method passes a full URI.
     */
    @Override
    protected String getResourceUri() {
        return null;
    }

    /**
     * Request body for doVote, whose one field is written under the JSON key it_ids.
     */
    private static class ItemIds {

        @JsonProperty("it_ids")
        public List<Long> itemIds;

        ItemIds(List<Long> itemIds) {
            this.itemIds = itemIds;
        }

    }
}
