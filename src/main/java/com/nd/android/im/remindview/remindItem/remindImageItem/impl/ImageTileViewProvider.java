/*
 * Describes tiles that show remind images: it creates a DefaultImageTokeTileView, recognises
 * RemindImageTile instances, and reports type 1.
 */
package com.nd.android.im.remindview.remindItem.remindImageItem.impl;

import android.content.Context;
import android.view.View;

import com.nd.android.im.remindview.remindItem.remindImageItem.IRemindImageViewProvider;
import com.nd.android.im.remindview.remindItem.remindImageItem.tile.RemindImageTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl.DefaultImageTokeTileView;

public class ImageTileViewProvider implements IRemindImageViewProvider {

    @Override
    public View getImageView(Context context) {
        return new DefaultImageTokeTileView(context);
    }

    @Override
    public boolean isCurrentType(ITile tile) {
        return tile instanceof RemindImageTile;
    }

    @Override
    public int getType() {
        // Type 1 separates image tiles from the add tile handled by AddTileViewProvider, which
        // reports 0.
        return 1;
    }
}
