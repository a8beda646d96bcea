// Stand-in for the maker's IM core SDK: a message as the IM server keeps it.
package com.nd.android.coresdk.message.impl;

import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;

public class IMMessage {
    private static final AtomicLong sMsgId = new AtomicLong();

    private final IMessageBody mBody;
    private final String mLocalMsgId = UUID.randomUUID().toString();
    private final long mMsgId = sMsgId.incrementAndGet();
    private final long mTime = (IMServerTimeUtil.getInstance().computeServerTime() << 32) | (mMsgId & 0xffffffffL);
    private final Map<String, String> mExtras = new ConcurrentHashMap<>();
    private String mConversationId;
    private String mSender = "";
    private boolean mFromSelf;
    private int mFlag;
    private int mRecallFlag;
    private boolean mRead;
    private boolean mBurn;
    private MessageStatus mStatus = MessageStatus.RECEIVED;

    public IMMessage(IMessageBody body) {
        mBody = body;
    }

    public IMessageBody getBody() {
        return mBody;
    }

    public String getConversationId() {
        return mConversationId;
    }

    public void setConversationId(String conversationId) {
        mConversationId = conversationId;
    }

    public String getLocalMsgId() {
        return mLocalMsgId;
    }

    public long getMsgId() {
        return mMsgId;
    }

    /** Server seconds in the high 32 bits, the sequence in the low ones. */
    public long getTime() {
        return mTime;
    }

    public String getSender() {
        return mSender;
    }

    public void setSender(String sender, boolean fromSelf) {
        mSender = sender;
        mFromSelf = fromSelf;
        mStatus = fromSelf ? MessageStatus.SEND_SUCCESS : MessageStatus.RECEIVED;
    }

    public boolean isFromSelf() {
        return mFromSelf;
    }

    public int getFlag() {
        return mFlag;
    }

    public void setFlag(int flag) {
        mFlag = flag;
    }

    public int getRecallFlag() {
        return mRecallFlag;
    }

    public void setRecallFlag(int recallFlag) {
        mRecallFlag = recallFlag;
    }

    public boolean isRead() {
        return mRead;
    }

    public void setRead(boolean read) {
        mRead = read;
    }

    public boolean isBurn() {
        return mBurn;
    }

    public MessageStatus getStatus() {
        return mStatus;
    }

    public Map<String, String> getExtras() {
        return mExtras;
    }
}
