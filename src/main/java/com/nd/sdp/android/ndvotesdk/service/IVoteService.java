package com.nd.sdp.android.ndvotesdk.service;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.cshelper.TokenRequestEntity;

import java.util.List;

/**
 * 投票服务
 */
public interface IVoteService {
    /**
     * 删除投票
     * 
     * @param appId App唯一标识
     * @param voteId 投票id
     * 
     * @throws DaoException SDK异常
     */
    public void deleteVote(String appId, String voteId) throws DaoException;

    /**
     * 删除投票
     *
     * @param appId App唯一标识
     * @param voteId 投票id
     * @param beginTime 投票开始时间
     * @param endTime 投票结束时间
     *
     * @throws DaoException SDK异常
     */
    public void deleteVote(String appId, String voteId, long beginTime, long endTime) throws DaoException;
    
    /**
     * 投票
     * @param appId App唯一标识
     * @return 投票结果
     * @throws DaoException SDK异常
     */
    public VoteResult doVote(String appId, String voteId, List<Long> itemIds) throws DaoException;

    /**
     * 投票
     * @param appId App唯一标识
     * @return 投票结果
     * @throws DaoException SDK异常
     */
    public VoteResult doVote(String appId, String voteId, List<Long> itemIds, long beginTime, long endTime) throws DaoException;
    
    /**
     * 完结投票
     * 
     * @param appId App唯一标识
     * @param voteId 投票id
     * 
     * @throws DaoException SDK异常
     */
    public void finishVote(String appId, String voteId) throws DaoException;
    
    /**
     * 向服务请求Token。
     * 
     * @param appId App唯一标识
     * 
     * @param entity 请求Token可选参数。
     *            {@link com.nd.social3.cshelper.TokenRequestEntity}
     *            其中公共关注的有expiresIn （有效期以秒为单位，默认为30分钟,不允许设置过短或者过长的时间），scopeType为投票type。
     *            只有投票的发起人可申请token
     * 
     * @throws DaoException SDK异常
     * 
     * @see com.nd.social3.cshelper.TokenRequestEntity
     */
    public String getToken(String appId, TokenRequestEntity entity) throws DaoException;

    /**
     * 获取指定消息的投票信息。
     * 支持开始、结束时间
     *
     * @param appId App唯一标识
     * @param voteId 投票消息id。
     *
     * @throws DaoException SDK异常
     */
    public VoteInfo getVoteInfo(String appId, String voteId, long beginTime, long endTime) throws DaoException;

    /**
     * 获取指定消息的投票信息。
     * 
     * @param appId App唯一标识
     * @param voteId 投票消息id。
     * 
     * @throws DaoException SDK异常
     */
    public VoteInfo getVoteInfo(String appId, String voteId) throws DaoException;
    
    /**
     * 获取起始投票信息list。
     * 
     * @param appId App唯一标识
     * @param voteIds 投票消息id。
     * 
     * @throws DaoException SDK异常
     */
    public List<VoteInfo> getVoteInfoList(String appId, List<String> voteIds) throws DaoException;

    /**
     * 发布投票
     * 
     * @param appId App唯一标识
     * @param vote 投票信息
     * 
     * @throws DaoException SDK异常
     */
    public VoteInfo publishVote(String appId, VoteInfo vote) throws DaoException;

    /**
     * 发布投票
     *
     * @param appId App唯一标识
     * @param vote 投票信息
     * @param beginTime 投票开始时间
     * @param endTime 投票结束时间
     *
     * @throws DaoException SDK异常
     */
    public VoteInfo publishVote(String appId, VoteInfo vote, long beginTime, long endTime) throws DaoException;

    /**
     * 投票统计
     *
     * @param start 起始位置
     * @param count 查询条数
     * @param type 拉取方式
     * @param folderId 收藏夹id
     * @throws DaoException SDK异常
     */
    public VoteInfoList queryGroupStatistics(String userId, int start, int count, String folderId, int type) throws DaoException;
}
