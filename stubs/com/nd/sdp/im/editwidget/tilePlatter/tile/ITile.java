// Stand-in for the maker's IM edit widget: a tile (a picture, recording, video or file) on a platter.
package com.nd.sdp.im.editwidget.tilePlatter.tile;

import android.content.Context;
import android.view.View;

public interface ITile {
    Context getContext();

    View getView();

    boolean isEditable();

    void setEditable(boolean editable);
}
