package com.nd.sdp.android.ndvote.groupstatistics.msg;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;

import com.nd.android.im.extend.im.recent_contact.IRecvLastMsgHeaderTagProvider;
import com.nd.android.im.extend.im.recent_contact.MsgHeaderTag;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.utils.RoundBackgroundColorSpan;
import com.nd.sdp.android.ndvote.util.SkinUtil;
import com.nd.sdp.android.ndvote.util.ViewUtil;
import com.nd.sdp.android.ndvotesdk.bean.groupmsg.GroupStatisticsDBMsg;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.android.ndvotesdk.db.GroupStatisticsMsgDbService;

import java.util.List;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class RecvLastMsgHeaderGroupStaticsTagProvider implements IRecvLastMsgHeaderTagProvider {

    private GroupStatisticsMsgDbService mDbService;

    @Override
    public MsgHeaderTag getMsgHeaderTag(Context context, ISDPMessage sdpMessage) {
        if (context == null || sdpMessage == null) {
            return null;
        }

        if (mDbService == null) {
            mDbService = GroupStatisticsMsgDbService.instance();
        }

        if (sdpMessage.isRead()) {
            mDbService.deleteByConvId(sdpMessage.getConversationId());
            return null;
        }

        List<GroupStatisticsDBMsg> list = mDbService.getListFromConvId(sdpMessage.getConversationId());
        if (list == null || list.isEmpty()) {
            return null;
        }

        // 取最新一条未结束（状态不为 5）的消息
        GroupStatisticsDBMsg msg = null;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getStatus() != 5) {
                msg = list.get(i);
                break;
            }
        }

        if (msg == null) {
            return null;
        }

        IConversation conversation = _IMManager.instance.getConversation(sdpMessage.getConversationId());
        long readCursor = 0;
        if (conversation instanceof ConversationImpl) {
            readCursor = ((ConversationImpl) conversation).getBean().getReadCursor();
        }

        if (readCursor >= msg.getMsgId()) {
            mDbService.deleteByConvId(sdpMessage.getConversationId());
            return null;
        }

        String tagText;
        if (msg.getScopeTypeSub() == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
            tagText = context.getString(R.string.ndvote_group_publish_create_signup);
        } else if (msg.getScopeTypeSub() == ScopeTypeSub.GROUP_PK.getType()) {
            tagText = context.getString(R.string.ndvote_group_publish_create_pk);
        } else {
            tagText = context.getString(R.string.ndvote_group_publish_create_vote);
        }

        SpannableString ss = new SpannableString(tagText);

        int tagColor = SkinUtil.getColor(context, R.color.color14);
        int textColor = SkinUtil.getColor(context, R.color.color7);
        RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(tagColor,
                textColor,
                10,
                ViewUtil.dip2px(context, 2)
        );
        ss.setSpan(span, 0, tagText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new MsgHeaderTag(ss, msg.getMsgId());
    }

}
