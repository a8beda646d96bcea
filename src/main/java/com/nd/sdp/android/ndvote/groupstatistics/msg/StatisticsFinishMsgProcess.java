package com.nd.sdp.android.ndvote.groupstatistics.msg;

import android.util.Log;

import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsCacheManager;
import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsManager;
import com.nd.sdp.android.ndvote.groupstatistics.entity.StatisticsFinishMsg;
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

/**
 * 投票结束消息处理类
 */
public class StatisticsFinishMsgProcess implements ISysMsgProcessProxy {

    private static final String TAG = "GS_FinishMsgProcess";
    private VoteDbService mVoteDbService;
    private GroupStatisticsMsgDbService mDbService;
    private IVoteService mVoteService;
    private String mMessage;

    public StatisticsFinishMsgProcess() {
        mVoteDbService = VoteDbService.instance();
        mVoteService = VoteServiceFactory.getInstance().getVoteService();
        mDbService = GroupStatisticsMsgDbService.instance();
    }

    @Override
    public void setContent(String message) {
        Log.i(TAG, "StatisticsFinishMsgProcess setContent, message:  " + message);
        mMessage = message;
    }

    @Override
    public void procBusiness() {

        try {

            // 解析消息
            StatisticsFinishMsg msg = JsonUtils.json2pojo(mMessage, StatisticsFinishMsg.class);

            String groupId = msg.getScopeId();
            String voteId = msg.getVoteId();

            if (StringUtils.isEmpty(groupId) || StringUtils.isEmpty(voteId)) {
                Log.e(TAG, "Process finish message groupId is null or voteId is null, groupId = " + groupId + ", voteId = " + voteId);
                return;
            }

            // 查找http
            VoteInfo voteInfo = mVoteService.getVoteInfo(null, voteId);

            if (voteInfo == null) {
                Log.e(TAG, "Process finish message fail, groupId = " + groupId + ", voteId = " + voteId);
                return;
            }

            // 保存到本地数据库
            GroupStatisticsDBMsg dbMsg = mDbService.getByVoteId(voteId);
            if (dbMsg == null) {
                dbMsg = new GroupStatisticsDBMsg(voteInfo);
            }
            dbMsg.setConvId(msg.getConvId());
            dbMsg.setMsgId(msg.getMsgId());
            dbMsg.setStatus(5);

            mDbService.save(dbMsg);

            voteInfo.setNeedProcessFinish(true);
            mVoteDbService.updateVote(voteInfo);

            // 更新缓存
            GroupStatisticsCacheManager.getInstance().remove(groupId, voteId);

            // 通知改变
            GroupStatisticsManager.getInstance().notifyFinishVote(msg.getConvId(), voteInfo);

            Log.i(TAG, "ProcBusiness success");

        } catch (IOException e) {
            Log.e(TAG, "procBusiness fail, message: " + mMessage + ", cause " + e);
        } catch (DaoException e) {
            Log.e(TAG, "procBusiness fail, message: " + mMessage + ", cause " + e);
        }
    }

    @Override
    public String getCommand() {
        return "ND_VOTE_GROUP_FINISH";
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
