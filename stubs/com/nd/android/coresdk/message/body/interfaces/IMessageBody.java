// Stand-in for the maker's IM core SDK: the body of a message.
package com.nd.android.coresdk.message.body.interfaces;

public interface IMessageBody {
}
