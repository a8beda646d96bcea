/*
 * Add-tile view for the assignment platter that keeps DefaultAddTileView's behavior unchanged.
 */
package com.nd.sdp.im.assignment.ui.widget.filePlatter.platter;

import android.content.Context;

import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.DefaultAddTileView;

public class AssignmentAddTileView extends DefaultAddTileView {
    public AssignmentAddTileView(Context context) {
        super(context);
    }
}
