/*
 * Maps platter tiles to their views. Image, audio and add tiles each get a new view of the
 * matching class, and any other tile gets null. The view type count and each tile's type number
 * both come from AssignmentViewType, so the numbers getViewType returns must stay below that
 * enum's size.
 */
package com.nd.sdp.im.assignment.ui.widget.filePlatter.platter;

import android.content.Context;
import android.view.View;

import com.nd.sdp.im.editwidget.tilePlatter.platter.IViewFactory;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

public class AssignmentViewFactory implements IViewFactory<BaseTile> {
    @Override
    public int getViewTypeCount() {
        return AssignmentViewType.values().length;
    }

    @Override
    public View getViewByType(BaseTile pTile, Context pContext) {
        if (pTile instanceof AssignmentImageTile) {
            return new AssignmentImageTileView(pContext);
        } else if (pTile instanceof AssignmentAudioTile) {
            return new AssignmentAudioTileView(pContext);
        } else if (pTile instanceof AssignmentAddTile) {
            return new AssignmentAddTileView(pContext);
        }

        return null;
    }

    @Override
    public int getViewType(BaseTile pTile) {
        // AssignmentViewType.getType is dereferenced directly, so it must return a value for every
        // tile handed to this factory.
        return AssignmentViewType.getType(pTile).getValue();
    }
}
