/*
 * Sizes a video tile as a square from a dimension resource and otherwise relies on its superclass;
 * initData only delegates.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg.platter.view;

import android.content.Context;
import android.content.res.Resources;
import android.widget.AbsListView;

import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.im.editwidget.tilePlatter.defaultTile.DefaultIMVideoTileView;

/**
 * 视频消息
 *  View
 */

public class VideoTileView extends DefaultIMVideoTileView {

    public VideoTileView(Context context) {
        super(context);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void initViewSize() {
        Resources res = getResources();
        int gvItemNormalWidth = res.getDimensionPixelOffset(R.dimen.important_msg_plugin_msg_view_normal_size);
        // The cast requires any existing layout params to be AbsListView params, as in a grid;
        // null params are replaced with new square ones.
        AbsListView.LayoutParams layoutPams = (AbsListView.LayoutParams) getLayoutParams();
        if (layoutPams == null) {
            layoutPams = new AbsListView.LayoutParams(gvItemNormalWidth, gvItemNormalWidth);
        } else {
            layoutPams.width = gvItemNormalWidth;
            layoutPams.height = gvItemNormalWidth;
        }
        setLayoutParams(layoutPams);
    }
}
