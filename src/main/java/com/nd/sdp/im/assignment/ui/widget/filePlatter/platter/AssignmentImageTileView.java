/*
 * Image tile view that keeps DefaultImageTokeTileView's behavior unchanged.
 */
package com.nd.sdp.im.assignment.ui.widget.filePlatter.platter;

import android.content.Context;

import com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl.DefaultImageTokeTileView;

public class AssignmentImageTileView extends DefaultImageTokeTileView {
    public AssignmentImageTileView(Context context) {
        super(context);
    }
}
