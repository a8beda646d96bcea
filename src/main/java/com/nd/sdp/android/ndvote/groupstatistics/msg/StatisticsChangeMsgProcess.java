package com.nd.sdp.android.ndvote.groupstatistics.msg;

import android.util.Log;

import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsCacheManager;
import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsManager;
import com.nd.sdp.android.ndvote.groupstatistics.entity.StatisticsChangeMsg;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.db.VoteDbService;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;

/**
 * 投票变化消息处理类
 */
public class StatisticsChangeMsgProcess implements ISysMsgProcessProxy {

    private static final String TAG = "GS_ChangeMsgProcess";
    private String mMessage;
    private VoteDbService mVoteDbService;
    private IVoteService mVoteService;

    public StatisticsChangeMsgProcess() {
        mVoteDbService = VoteDbService.instance();
        mVoteService = VoteServiceFactory.getInstance().getVoteService();
    }

    @Override
    public void setContent(String message) {
        Log.i(TAG, "StatisticsChangeMsgProcess setContent, message:  " + message);
        mMessage = message;
    }

    @Override
    public void procBusiness() {

        try {
            // 解析消息
            StatisticsChangeMsg msg = JsonUtils.json2pojo(mMessage, StatisticsChangeMsg.class);

            String voteId = msg.getVoteId();
            String groupId = msg.getScopeId();

            if (StringUtils.isEmpty(groupId) || StringUtils.isEmpty(voteId)) {
                Log.e(TAG, "Process finish message groupId is null or voteId is null, groupId = " + groupId + ", voteId = " + voteId);
                return;
            }

            //获取投票数据
            VoteInfo voteInfo = mVoteService.getVoteInfo(null, voteId);

            if (voteInfo == null) {
                Log.e(TAG, "Process change message fail, groupId = " + groupId + ", voteId = " + voteId);
            } else {
                GroupStatisticsCacheManager.getInstance().addVote(groupId, voteInfo);
                mVoteDbService.updateVote(voteInfo);
                GroupStatisticsCacheManager.getInstance().updateVote(groupId, voteInfo);
                GroupStatisticsManager.getInstance().notifyJoinVote(msg.getConvId(), voteInfo);
                Log.i(TAG, "ProcBusiness success");
            }
        } catch (IOException e) {
            Log.e(TAG, "procBusiness fail, message: " + mMessage + ", cause " + e);
        } catch (DaoException e) {
            Log.e(TAG, "procBusiness fail, message: " + mMessage + ", cause " + e);
        }
    }

    @Override
    public String getCommand() {
        return "ND_VOTE_GROUP_JOIN";
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean needStore() {
        return false;
    }
}
