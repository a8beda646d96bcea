// Stand-in for the maker's IM edit widget: a recording tile's view, with its duration.
package com.nd.sdp.im.editwidget.tilePlatter.defaultTile;

import android.content.Context;

import com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl.AbsAudioTokenTileView;

public class DefaultIMAudioTileView extends AbsAudioTokenTileView {
    public DefaultIMAudioTileView(Context context) {
        super(context);
    }
}
