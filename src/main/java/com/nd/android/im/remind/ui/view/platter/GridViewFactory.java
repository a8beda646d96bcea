/*
 * Supplies views for the grid platter. A view is chosen by instanceof checks on the tile, while
 * the view type number comes from AlarmFileViewType, which matches exact classes. The two agree
 * for tiles of exactly the four listed classes. instanceof also accepts subclasses, which getType
 * maps to Image.
 */
package com.nd.android.im.remind.ui.view.platter;

import android.content.Context;
import android.view.View;

import com.nd.android.im.remind.ui.view.platter.tile.AudioTile;
import com.nd.android.im.remind.ui.view.platter.tile.FileTile;
import com.nd.android.im.remind.ui.view.platter.tile.ImageTile;
import com.nd.android.im.remind.ui.view.platter.tile.VideoTile;
import com.nd.android.im.remind.ui.view.platter.view.AudioTileView;
import com.nd.android.im.remind.ui.view.platter.view.FileTileView;
import com.nd.android.im.remind.ui.view.platter.view.ImageTileView;
import com.nd.android.im.remind.ui.view.platter.view.VideoTileView;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IViewFactory;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

public class GridViewFactory implements IViewFactory<BaseTile> {

    @Override
    public int getViewTypeCount() {
        return AlarmFileViewType.values().length;
    }

    @Override
    public View getViewByType(BaseTile tile, Context context) {
        // Checks run in the order audio, image, video, file and the first match wins; a tile of
        // none of these classes gets null.
        if (tile instanceof AudioTile) {
            return new AudioTileView(context);
        } else if (tile instanceof ImageTile) {
            return new ImageTileView(context);
        } else if (tile instanceof VideoTile) {
            return new VideoTileView(context);
        } else if (tile instanceof FileTile) {
            return new FileTileView(context);
        }
        return null;
    }

    @Override
    public int getViewType(BaseTile tile) {
        // Unknown tiles report type 0, the Image value.
        return AlarmFileViewType.getType(tile).getValue();
    }

}
