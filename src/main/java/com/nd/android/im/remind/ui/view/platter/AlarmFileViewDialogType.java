/*
 * Maps each attachment kind in the dialog's horizontal list to an integer view type, a tile class
 * and a view class. It pairs with HorzScrollViewDialogFactory, which turns a tile into a type
 * number and a type number into a view. It matches AlarmFileViewType except that image, video and
 * file use the dialog tile classes, while audio shares AudioTile.
 */
package com.nd.android.im.remind.ui.view.platter;

import com.nd.android.im.remind.ui.view.platter.tile.AudioTile;
import com.nd.android.im.remind.ui.view.platter.tile.FileDialogTile;
import com.nd.android.im.remind.ui.view.platter.tile.ImageDialogTile;
import com.nd.android.im.remind.ui.view.platter.tile.VideoDialogTile;
import com.nd.android.im.remind.ui.view.platter.view.AudioTileView;
import com.nd.android.im.remind.ui.view.platter.view.FileTileView;
import com.nd.android.im.remind.ui.view.platter.view.ImageTileView;
import com.nd.android.im.remind.ui.view.platter.view.VideoTileView;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

public enum AlarmFileViewDialogType {
    /**
     * The values 0 to 3 follow declaration order and are the numbers the factory gets back as view
     * types.
     */
    Image(0, ImageDialogTile.class, ImageTileView.class),
    Audio(1, AudioTile.class, AudioTileView.class),
    Video(2, VideoDialogTile.class, VideoTileView.class),
    Collection(3, FileDialogTile.class, FileTileView.class);

    private int mValue;
    private Class mTile;
    private Class mView;

    AlarmFileViewDialogType(int value, Class tile, Class view) {
        mValue = value;
        mTile = tile;
        mView = view;
    }

    public int getValue(){
        return mValue;
    }
    public static AlarmFileViewDialogType getType(int viewType){
        // Linear search; a number with no entry, such as 4, gives null.
        for (AlarmFileViewDialogType type : AlarmFileViewDialogType.values()){
            if (type.mValue == viewType){
                return type;
            }
        }
        return null;
    }

    public static AlarmFileViewDialogType getType(BaseTile tile){
        for (AlarmFileViewDialogType type : AlarmFileViewDialogType.values()){
            // Uses exact class equality, so a subclass of a listed tile does not match. Unmatched
            // tiles fall back to Image, and a null tile throws NullPointerException.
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
