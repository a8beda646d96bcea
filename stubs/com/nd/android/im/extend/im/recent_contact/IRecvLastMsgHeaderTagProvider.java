// Stand-in for the maker's IM extension points: gives the tag for a conversation's last received message.
package com.nd.android.im.extend.im.recent_contact;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IRecvLastMsgHeaderTagProvider {
    MsgHeaderTag getMsgHeaderTag(Context context, ISDPMessage message);
}
