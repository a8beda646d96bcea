package com.nd.sdp.android.ndvotesdk.service;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteListDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 投票列表相关服务
 */
public interface IVoteListService {
    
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
    public VoteInfoList getVoteList(String userId, String scopeType, String folderId, int type, int start, int count) throws DaoException;
    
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
    public VoteInfoList getVoteList(String userId, int start, int count, String scopeType, int type, String folderId) throws DaoException;

    /**
     * 拉取指定id列表的投票
     * 
     * @param appId App唯一标识
     * @param voteIds 投票id列表
     * 
     * @throws DaoException SDK异常
     */
    public VoteInfoList getVoteListByIds(String appId, List<String> voteIds) throws DaoException;

    /**
     * 拉取指定id列表的投票
     * 
     * @param appId App唯一标识
     * @param voteIds 投票id列表
     * @param beginTime 投票开始时间
     * @param endTime 投票结束时间
     * 
     * @throws DaoException SDK异常
     */
    public VoteInfoList getVoteListByIds(String appId, List<String> voteIds, long beginTime, long endTime) throws DaoException;

    /**
     * Pages through the members who chose one item. VoteListService passes firstMemberMinId, page,
     * pageSize and sortDescBy straight to VoteListDao.findItemMembers and returns its Items
     * unchanged. Unlike getVoteList, no publisher user is attached to the results.
     */
    public VoteListDao.Items findItemMembers(String appId, String itemId, Long firstMemberMinId, int page, int pageSize, boolean sortDescBy) throws DaoException;

    /**
     * 查询用户参与的投票列表
     *
     * @param start 起始位置
     * @param count 查询条数
     *
     * @throws DaoException SDK异常
     */
    public VoteInfoList getUserJoinVoteList(String scopeType, int start, int count) throws DaoException;

    /**
     * 查询用户参与的投票列表
     *
     * @param start 起始位置
     * @param count 查询条数
     *
     * @throws DaoException SDK异常
     */
    public VoteInfoList getUserJoinVoteList(String scopeType, int start, int count, long beginTime, long endTime) throws DaoException;
}
