/*
 * Add tile for the assignment platter. It passes the context, platter and add listener to
 * BaseAddTile and adds no behavior of its own.
 */
package com.nd.sdp.im.assignment.ui.widget.filePlatter.platter;

import android.content.Context;

import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileAddListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseAddTile;

public class AssignmentAddTile extends BaseAddTile {

    public AssignmentAddTile(Context context, IPlatter pPlatter,
                             ITileAddListener pAddListener) {
        super(context, pPlatter, pAddListener);
    }

}
