// Stand-in for the maker's IM edit widget: told when the user removes a tile.
package com.nd.sdp.im.editwidget.tilePlatter.tile;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

public interface ITileRemovedListener {
    void onTileRemoved(BaseTile tile);
}
