// Stand-in for the maker's IM edit widget: told when the user taps the add tile.
package com.nd.sdp.im.editwidget.tilePlatter.tile;

import android.view.View;

public interface ITileAddListener {
    void onAddNewTile(View view);
}
