// Stand-in for the maker's IM edit widget: told of a platter's tiles changing.
package com.nd.sdp.im.editwidget.tilePlatter.tile;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

public interface IPlatterEventListener {
    void onTileChanged(BaseTile tile);
}
