/*
 * One stick view source: business code, enable flags, priority, a view per group and conversation,
 * and a destroy hook.
 */
package com.nd.sdp.android.im.plugin.groupstick.api;

import android.content.Context;
import android.view.View;

public interface IGroupStickViewProvider {

    String getBizCode();

    @Deprecated
    String getBizName(Context context);

    boolean isDefaultEnabled();

    boolean isManualEnabled();

    View getStickView(Context context, String groupId, String conversationId);

    void onDestroy();

    int getPriority();
}
