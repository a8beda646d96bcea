/*
 * Builds the image view for one tile type and checks whether a tile is of that type.
 */
package com.nd.android.im.remindview.remindItem.remindImageItem;

import android.content.Context;
import android.view.View;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITile;

public interface IRemindImageViewProvider {
    View getImageView(Context context);

    int getType();

    boolean isCurrentType(ITile tile);
}
