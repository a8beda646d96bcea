// Stand-in for the maker's IM edit widget: a picture tile whose thumbnail the view shows.
package com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl;

public interface IImageTokenTile {
    /** The thumbnail's uri, "" while there is none on this device. */
    String getThumbFilePath();
}
