/*
 * Serves vote-list queries for the SDK through one VoteListDao shared by the singleton. Both
 * getVoteList variants fetch a page of votes and then attach each vote's publisher, gathering
 * every uid first so that a single VoteUserDao.getUserList call covers the whole page. The
 * id-based and joined-vote queries go straight to the DAO. Their shorter overloads forward to the
 * timed versions with -1 for both beginTime and endTime.
 */
package com.nd.sdp.android.ndvotesdk.service.impl;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteUser;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteListDao;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteUserDao;
import com.nd.sdp.android.ndvotesdk.service.IVoteListService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 投票列表相关服务
 */
public class VoteListService implements IVoteListService {
    /**
     * One DAO instance handles every call made on the singleton.
     */
    private VoteListDao mVoteDao = new VoteListDao();
    
    private static class SingletonHolder {
        static final VoteListService INSTANCE = new VoteListService();
    }
    
    public static VoteListService getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    /**
     * 查询投票列表
     * 
     * @param scopeType 投票对象类型
     * @param folderId 收藏夹id
     * @param type 拉取方式
     * @param start 起始位置
     * @param count 查询条数
     * 
     * @throws DaoException SDK异常
     */
    @Override
    public VoteInfoList getVoteList(String userId, String scopeType, String folderId, int type, int start, int count) throws DaoException {
        // Passes null in the third slot; VoteService.queryGroupStatistics fills that same slot
        // with a list of group sub-types.
        VoteInfoList result = mVoteDao.getVoteList(userId, scopeType, null, folderId, type, start, count);
        // A null DAO result is passed back as null, not as an empty list, so callers must check
        // for it.
        if (result == null) {
            return null;
        }

        List<VoteInfo> items = result.getItems();
        // Null or empty items skip the user lookup, and the result is returned unchanged.
        if (items != null && !items.isEmpty()) {
            int itemCount = items.size();
        
            // Uids are added in item order, with duplicates kept; for three votes by users 7, 7
            // and 9 the list is [7, 7, 9].
            List<Long> uids = new ArrayList<>();
            for (int i = 0; i < itemCount; i++) {
                VoteInfo voteInfo = items.get(i);
                
                uids.add(voteInfo.getUid());
            }
            
            // One batch lookup covers the whole page instead of one request per vote.
            Map<Long, VoteUser> voteUsers = VoteUserDao.getUserList(uids);
            for (int i = 0; i < itemCount; i++) {
                VoteInfo voteInfo = items.get(i);
                
                // A uid missing from the map makes Map.get return null, so that vote's user is set
                // to null.
                voteInfo.setUser(voteUsers.get(voteInfo.getUid()));
            }
        }
        
        return result;
    }

    @Override
    public VoteListDao.Items findItemMembers(String appId, String itemId, Long firstMemberMinId, int page, int pageSize, boolean sortDescBy) throws DaoException {
        return mVoteDao.findItemMembers(appId, itemId, firstMemberMinId, page, pageSize, sortDescBy);
    }

    /**
     * 查询投票列表
     * 
     * @param start 起始位置
     * @param count 查询条数
     * @param scopeType 投票对象类型
     * @param type 拉取方式
     * @param folderId 收藏夹id
     * 
     * @throws DaoException SDK异常
     */
    @Override
    public VoteInfoList getVoteList(String userId, int start, int count, String scopeType, int type, String folderId) throws DaoException {
        // Uses the DAO overload that takes type before scopeType. The publisher attachment below
        // is the same as in the other getVoteList.
        VoteInfoList result = mVoteDao.getVoteList(userId, type, scopeType, start, count, folderId);
        if (result == null) {
            return null;
        }

        List<VoteInfo> items = result.getItems();
        if (items != null && !items.isEmpty()) {
            int itemCount = items.size();
        
            List<Long> uids = new ArrayList<>();
            for (int i = 0; i < itemCount; i++) {
                VoteInfo voteInfo = items.get(i);
                
                uids.add(voteInfo.getUid());
            }
            
            Map<Long, VoteUser> voteUsers = VoteUserDao.getUserList(uids);
            for (int i = 0; i < itemCount; i++) {
                VoteInfo voteInfo = items.get(i);
                
                voteInfo.setUser(voteUsers.get(voteInfo.getUid()));
            }
        }
        
        return result;
    }
    
    /**
     * 拉取指定id列表的投票
     * 
     * @param appId App唯一标识
     * @throws DaoException SDK异常
     */
    @Override
    public VoteInfoList getVoteListByIds(String appId, List<String> voteIds) throws DaoException {
        // Forwards with -1 for both beginTime and endTime.
        return getVoteListByIds(appId, voteIds, -1, -1);
    }

    /**
     * 查询用户参与的投票列表
     *
     * @param start 起始位置
     * @param count 查询条数
     *
     * @throws DaoException SDK异常
     */
    @Override
    public VoteInfoList getUserJoinVoteList(String scopeType, int start, int count) throws DaoException {
        return getUserJoinVoteList(scopeType, start, count, -1, -1);
    }

    /**
     * 查询用户参与的投票列表
     *
     * @param start 起始位置
     * @param count 查询条数
     *
     * @throws DaoException SDK异常
     */
    @Override
    public VoteInfoList getUserJoinVoteList(String scopeType, int start, int count, long beginTime, long endTime) throws DaoException {
        // Returns the DAO result as is; no publisher users are attached here, unlike getVoteList.
        return mVoteDao.getUserJoinVoteList(scopeType, start, count, beginTime, endTime);
    }

    /**
     * 拉取指定id列表的投票
     *
     * @param appId App唯一标识
     * @throws DaoException SDK异常
     */
    @Override
    public VoteInfoList getVoteListByIds(String appId, List<String> voteIds, long beginTime, long endTime) throws DaoException {
        return mVoteDao.getVoteListByIds(appId, voteIds, beginTime, endTime);
    }
}
