/*
 * Renders an AudioTile in a grid cell: it listens for its own clicks, mirrors the tile's editable
 * flag, shows the duration in whole seconds and forces a square size from a dimension resource.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg.platter.view;

import android.content.Context;
import android.content.res.Resources;
import android.widget.AbsListView;

import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.platter.tile.AudioTile;
import com.nd.sdp.im.editwidget.tilePlatter.defaultTile.DefaultIMAudioTileView;

/**
 * 音频消息
 *  View
 */

public class AudioTileView extends DefaultIMAudioTileView {

    public AudioTileView(Context context) {
        super(context);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registers the view itself as its click listener once the base event setup is done.
        setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();

        // Copies the tile's editable flag, which AudioTile sets to false.
        setEditable(mTile.isEditable());

        // The cast requires mTile to be an AudioTile. The duration is in milliseconds and is
        // divided with integer division, so 5999 ms shows as 5.
        int milliTime = ((AudioTile) mTile).getAudioContent().getAudioFile().getDuration();
        String showTime = String.format(getResources().getString(R.string.editwidget_audio_duration), milliTime / 1000);
        mTv_duration.setText(showTime);
    }

    @Override
    protected void initViewSize() {
        Resources res = getResources();
        int gvItemNormalWidth = res.getDimensionPixelOffset(R.dimen.important_msg_plugin_msg_view_normal_size);
        AbsListView.LayoutParams layoutPams = (AbsListView.LayoutParams) getLayoutParams();
        // With no params yet, new list params are created; existing params must be AbsListView
        // params or the cast above throws.
        if (layoutPams == null) {
            layoutPams = new AbsListView.LayoutParams(gvItemNormalWidth, gvItemNormalWidth);
        } else {
            layoutPams.width = gvItemNormalWidth;
            layoutPams.height = gvItemNormalWidth;
        }
        setLayoutParams(layoutPams);
    }
}
