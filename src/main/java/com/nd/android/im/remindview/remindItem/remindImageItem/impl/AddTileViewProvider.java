/*
 * Describes the add-entry tile for the remind image list: it creates a DefaultAddTileView,
 * recognises tiles that are BaseAddTile instances, and reports type 0.
 */
package com.nd.android.im.remindview.remindItem.remindImageItem.impl;

import android.content.Context;
import android.view.View;

import com.nd.android.im.remindview.remindItem.remindImageItem.IRemindImageViewProvider;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseAddTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.DefaultAddTileView;

public class AddTileViewProvider implements IRemindImageViewProvider {

    @Override
    public View getImageView(Context context) {
        return new DefaultAddTileView(context);
    }

    @Override
    public boolean isCurrentType(ITile tile) {
        return tile instanceof BaseAddTile;
    }

    @Override
    public int getType() {
        // Type 0 keeps this provider apart from ImageTileViewProvider, which reports 1.
        return 0;
    }
}
