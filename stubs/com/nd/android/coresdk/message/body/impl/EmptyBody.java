// Stand-in for the maker's IM core SDK: a message body with no content.
package com.nd.android.coresdk.message.body.impl;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;

public class EmptyBody implements IMessageBody {
}
