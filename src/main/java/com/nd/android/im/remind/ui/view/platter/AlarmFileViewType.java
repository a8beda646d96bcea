/*
 * Maps each attachment kind to an integer view type, the tile class that represents it and the
 * view class that draws it. GridViewFactory and HorzScrollViewFactory use it to turn a tile into a
 * type number, and HorzScrollViewFactory also turns the number back into a view.
 */
package com.nd.android.im.remind.ui.view.platter;

import com.nd.android.im.remind.ui.view.platter.tile.AudioTile;
import com.nd.android.im.remind.ui.view.platter.tile.FileTile;
import com.nd.android.im.remind.ui.view.platter.tile.ImageTile;
import com.nd.android.im.remind.ui.view.platter.tile.VideoTile;
import com.nd.android.im.remind.ui.view.platter.view.AudioTileView;
import com.nd.android.im.remind.ui.view.platter.view.FileTileView;
import com.nd.android.im.remind.ui.view.platter.view.ImageTileView;
import com.nd.android.im.remind.ui.view.platter.view.VideoTileView;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

public enum AlarmFileViewType {
    /**
     * Values 0 to 3 follow declaration order; getViewTypeCount in both factories reports the
     * number of entries, 4.
     */
    Image(0, ImageTile.class, ImageTileView.class),
    Audio(1, AudioTile.class, AudioTileView.class),
    Video(2, VideoTile.class, VideoTileView.class),
    Collection(3, FileTile.class, FileTileView.class);

    private int mValue;
    private Class mTile;
    private Class mView;

    AlarmFileViewType(int value, Class tile, Class view) {
        mValue = value;
        mTile = tile;
        mView = view;
    }

    public int getValue(){
        return mValue;
    }
    public static AlarmFileViewType getType(int viewType){
        // Returns null for an unknown number, e.g. -1, so callers must check.
        for (AlarmFileViewType type : AlarmFileViewType.values()){
            if (type.mValue == viewType){
                return type;
            }
        }
        return null;
    }

    public static AlarmFileViewType getType(BaseTile tile){
        for (AlarmFileViewType type : AlarmFileViewType.values()){
            // Compares exact classes, so tile subclasses fall through to the Image default; a null
            // tile throws NullPointerException.
            if (type.mTile.equals(tile.getClass())){
                return type;
            }
        }
        return Image;
    }

    public Class getTileClass(){
        return mTile;
    }

    public Class getViewClass(){
        return mView;
    }
}
