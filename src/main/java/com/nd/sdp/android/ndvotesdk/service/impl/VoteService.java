/*
 * Implements the SDK's vote operations: publishing, voting, deleting, finishing, reading single or
 * batch vote info, requesting a token and querying group statistics. Each method delegates to a
 * DAO. The shorter overloads pass -1 as beginTime and endTime to their timed versions. getVoteInfo
 * and publishVote also look up the vote's publisher by uid through VoteUserDao and set it on the
 * returned VoteInfo.
 */
package com.nd.sdp.android.ndvotesdk.service.impl;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteUser;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeType;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.android.ndvotesdk.dao.vote.TokenDao;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteDao;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteListDao;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteUserDao;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.cshelper.TokenRequestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票服务
 */
public class VoteService implements IVoteService {
    private VoteDao mVoteDao;
    private TokenDao mTokenDao;

    private static class SingletonHolder {
        static final VoteService INSTANCE = new VoteService();
    }

    /**
     * The package-private constructor builds the two DAOs that the singleton's methods share.
     */
    VoteService() {
        mVoteDao = new VoteDao();
        mTokenDao = new TokenDao();
    }

    public static VoteService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void deleteVote(String appId, String voteId) throws DaoException {
        deleteVote(appId, voteId, -1, -1);
    }

    @Override
    public VoteResult doVote(String appId, String voteId, List<Long> itemIds) throws DaoException {
        return doVote(appId, voteId, itemIds, -1, -1);
    }

    @Override
    public void finishVote(String appId, String voteId) throws DaoException {
        // Builds a new VoteDao for this call rather than using mVoteDao.
        VoteDao dao = new VoteDao();
        dao.finishVote(appId, voteId);
    }

    @Override
    public String getToken(String appId, TokenRequestEntity entity) throws DaoException {
        return mTokenDao.getToken(appId, entity);
    }

    @Override
    public VoteInfo getVoteInfo(String appId, String voteId) throws DaoException {
        return getVoteInfo(appId, voteId, -1, -1);
    }

    /**
     * 获取起始投票信息list。
     *
     * @param appId App唯一标识
     * @param voteIds 投票消息id。
     * @throws DaoException SDK异常
     */
    @Override
    public List<VoteInfo> getVoteInfoList(String appId, List<String> voteIds) throws DaoException {
        // A null result gives null; otherwise the DAO's item list is returned as is, with no
        // publishers attached.
        VoteDao.Result result = mVoteDao.getVoteInfoList(appId, voteIds);
        if (result != null) {
            return result.getItems();
        }

        return null;
    }

    @Override
    public VoteInfo publishVote(String appId, VoteInfo voteInfo) throws DaoException {
        return publishVote(appId, voteInfo, -1, -1);
    }

    @Override
    public VoteInfoList queryGroupStatistics(String userId, int start, int count, String scopeType, int type) throws DaoException {
        VoteListDao voteDao = new VoteListDao();
        // Limits the query to three group sub-types: sign-up, PK and vote.
        List<Integer> subTypes = new ArrayList<>();
        subTypes.add(ScopeTypeSub.GROUP_SIGN_UP.getType());
        subTypes.add(ScopeTypeSub.GROUP_PK.getType());
        subTypes.add(ScopeTypeSub.GROUP_VOTE.getType());

        // The scope type is ScopeType.GROUP turned into a string. The caller's fourth argument,
        // named scopeType here, goes into the slot where VoteListService passes folderId. No users
        // are attached to the result.
        return voteDao.getVoteList(userId, String.valueOf(ScopeType.GROUP.getType()), subTypes, scopeType, type, start, count);
    }

    @Override
    public void deleteVote(String appId, String voteId, long beginTime, long endTime) throws DaoException {
        mVoteDao.deleteVote(appId, voteId, beginTime, endTime);
    }

    @Override
    public VoteResult doVote(String appId, String voteId, List<Long> itemIds, long beginTime, long endTime) throws DaoException {
        return mVoteDao.doVote(appId, voteId, itemIds, beginTime, endTime);
    }

    @Override
    public VoteInfo getVoteInfo(String appId, String voteId, long beginTime, long endTime) throws DaoException {
        VoteInfo result = mVoteDao.getVoteInfo(appId, voteId, beginTime, endTime);
        // A null result skips the user lookup.
        if (result == null) {
            return null;
        }

        // Makes one user request per call, keyed by the vote's uid.
        VoteUser user = VoteUserDao.getUser(result.getUid());
        result.setUser(user);

        return result;
    }

    @Override
    public VoteInfo publishVote(String appId, VoteInfo voteInfo, long beginTime, long endTime) throws DaoException {
        // The DAO's returned VoteInfo replaces the argument, so the caller gets the DAO's object.
        // A null return skips the user lookup and comes back as null.
        voteInfo = mVoteDao.publish(appId, voteInfo, beginTime, endTime);
        if (voteInfo != null) {
            VoteUser user = VoteUserDao.getUser(voteInfo.getUid());
            voteInfo.setUser(user);
        }

        return voteInfo;
    }
}
