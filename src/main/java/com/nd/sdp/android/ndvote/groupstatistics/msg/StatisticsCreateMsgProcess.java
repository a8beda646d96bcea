package com.nd.sdp.android.ndvote.groupstatistics.msg;

import android.util.Log;

import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsCacheManager;
import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsManager;
import com.nd.sdp.android.ndvotesdk.bean.groupmsg.GroupStatisticsDBMsg;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.db.GroupStatisticsMsgDbService;
import com.nd.sdp.android.ndvotesdk.db.VoteDbService;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投票创建消息处理类
 */
public class StatisticsCreateMsgProcess implements ISysMsgProcessProxy {

    private static final String TAG = "GS_CreateMsgProcess";
    private VoteDbService mVoteDbService;
    private GroupStatisticsMsgDbService mDbService;
    private IVoteService mVoteService;
    private String mMessage;
    private JSONObject mMessageObject;

    public StatisticsCreateMsgProcess() {
        mVoteDbService = VoteDbService.instance();
        mDbService = GroupStatisticsMsgDbService.instance();
        mVoteService = VoteServiceFactory.getInstance().getVoteService();
    }

    @Override
    public void setContent(String message) {
        Log.i(TAG, "StatisticsCreateMsgProcess setContent, message:  " + message);
        try {
            mMessageObject = new JSONObject(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mMessageObject == null) {
            mMessageObject = new JSONObject();
        }
        mMessage = message;
    }

    @Override
    public void procBusiness() {

        try {
            // 解析消息
            GroupStatisticsDBMsg msg = JsonUtils.json2pojo(mMessage, GroupStatisticsDBMsg.class);

            String voteId = msg.getVoteId();
            String groupId = msg.getScopeId();

            if (StringUtils.isEmpty(groupId) || StringUtils.isEmpty(voteId)) {
                Log.e(TAG, "Process finish message groupId is null or voteId is null, groupId = " + groupId + ", voteId = " + voteId);
                return;
            }

            // 首先查找缓存
            VoteInfo voteInfo = GroupStatisticsCacheManager.getInstance().getVote(groupId, voteId);

            // 查找http
            if (voteInfo == null) {

                Log.d(TAG, "Load vote from http, groupId = " + groupId + ", voteId = " + voteId);

                voteInfo = mVoteService.getVoteInfo(null, voteId);

                if (voteInfo == null) {
                    Log.e(TAG, "Process finish message fail, groupId = " + groupId + ", voteId = " + voteId);
                    return;
                }

                GroupStatisticsCacheManager.getInstance().addVote(groupId, voteInfo);
            }

            // 保存
            mDbService.save(msg);
            voteInfo = mVoteDbService.createVote(voteInfo);
            GroupStatisticsCacheManager.getInstance().addVote(groupId, voteInfo);
            GroupStatisticsManager.getInstance().notifyCreateVote(msg.getConvId(), voteInfo);
            Log.e(TAG, "ProcBusiness success");
        } catch (IOException e) {
            Log.e(TAG, "procBusiness fail, message: " + mMessage + ", cause " + e);
        } catch (DaoException e) {
            Log.e(TAG, "procBusiness fail, message: " + mMessage + ", cause " + e);
        }
    }

    @Override
    public String getCommand() {
        return "ND_VOTE_GROUP_CREATE";
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean needStore() {
        return true;
    }
}
