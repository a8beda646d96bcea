// Stand-in for the maker's IM module: what a chat row tells a plug-in (its message and views).
package com.nd.module_im.plugin.context;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IChatItemContext {
    Context getContext();

    ISDPMessage getMessage();

    ViewGroup getContentParentView();

    TextView getContentView();

    TextView getTitleView();

    TextView getReadTipView();

    View getProgressBarView();

    void setContentColor(int color);
}
