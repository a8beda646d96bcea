/*
 * Shows a single audio or video message inside a vertical scrolling platter. initView sets up the
 * platter with a VerticalScrollViewFactory before initData adds a tile, so the platter is ready
 * when the tile arrives. createTileByMessage chooses the tile from the message's runtime type, and
 * any other type leaves the platter empty. When the view is detached the platter is destroyed and
 * the reference dropped.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.platter.VerticalScrollPlatter;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.platter.VerticalScrollViewFactory;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.platter.tile.AudioTile;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.platter.tile.VideoTile;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;

import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

public class ImportantMsgView_Platter extends LinearLayout {

    private ISDPMessage mMessage;

    /**
     * Null after detachment; onDetachedFromWindow checks for this.
     */
    private VerticalScrollPlatter mPlatter;

    public ImportantMsgView_Platter(Context context, ISDPMessage message) {
        super(context);
        mMessage = message;
        LayoutInflater.from(context).inflate(R.layout.important_msg_plugin_msg_view_platter, this, true);
        init();
    }

    private void init() {
        initView();
        initData();
    }

    private void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);

        mPlatter = (VerticalScrollPlatter) findViewById(R.id.vertical_platter);
        mPlatter.init(new VerticalScrollViewFactory());
    }

    private void initData() {
        BaseTile tile = createTileByMessage(getContext(), mPlatter, mMessage);
        // No tile is added for unsupported message types, so the view stays empty.
        if (null != tile) {
            mPlatter.addTile(tile);
        }
    }

    /**
     * 根据message创建相应的Tile
     * @param context   context
     * @param platter   平台
     * @param msg       消息
     * @return 返回对应的Tile, 当platter为null, msg为null, context为null, 或者消息无法识别,
     *         返回null
     */
    private BaseTile createTileByMessage(Context context, IPlatter platter, ISDPMessage msg) {
        if (null == context || null == platter || null == msg) {
            return null;
        }

        BaseTransmittableTile tile = null;
        // Audio is checked first, so a message that is both audio and video gets an AudioTile.
        if (msg instanceof IAudioMessage) {
            tile = new AudioTile(context, platter, (IAudioMessage) msg);
        } else if (msg instanceof IVideoMessage) {
            tile = new VideoTile(context, platter, (IVideoMessage) msg);
        }
        return tile;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check means a second detach skips onDestroy, since the first one cleared the
        // field.
        if (null != mPlatter) {
            mPlatter.onDestroy();
            mPlatter = null;
        }

    }
}
