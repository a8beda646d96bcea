// Stand-in for the maker's IM extension points: the tag shown before a conversation's last message.
package com.nd.android.im.extend.im.recent_contact;

public class MsgHeaderTag {
    private final CharSequence mTag;
    private final long mMsgId;

    public MsgHeaderTag(CharSequence tag, long msgId) {
        mTag = tag;
        mMsgId = msgId;
    }

    public CharSequence getTag() {
        return mTag;
    }

    public long getMsgId() {
        return mMsgId;
    }
}
