/*
 * Registers each message tile type with its tile class, its view class and a numeric view-type
 * value. It maps back from either the value or a tile instance's exact class by a linear scan over
 * values().
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg.platter;

import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.platter.tile.AudioTile;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.platter.tile.VideoTile;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.platter.view.AudioTileView;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.platter.view.VideoTileView;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

/**
 * 消息Tile及View注册
 *
 */
public enum MsgViewType {
    /**
     * Values 0 and 1 are used as RecyclerView view types, so they must stay distinct.
     */
    Audio(0, AudioTile.class, AudioTileView.class),
    Video(1, VideoTile.class, VideoTileView.class);

    private int mValue;
    private Class mTile;
    private Class mView;

    MsgViewType(int value, Class tile, Class view) {
        this.mValue = value;
        this.mTile = tile;
        this.mView = view;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * Returns null for an unregistered value, e.g. 2.
     */
    public static MsgViewType getType(int value) {
        for (MsgViewType type : MsgViewType.values()) {
            if (type.mValue == value) {
                return type;
            }
        }

        return null;
    }

    /**
     * Matches the exact runtime class with equals, so a subclass of AudioTile finds no entry; no
     * match returns null.
     */
    public static MsgViewType getType(BaseTile tile) {
        for (MsgViewType type : MsgViewType.values()) {
            if (type.mTile.equals(tile.getClass())) {
                return type;
            }
        }

        return null;
    }

    public Class getTileClass() {
        return mTile;
    }

    public Class getViewClass() {
        return mView;
    }

}
