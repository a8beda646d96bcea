/*
 * Audio tile view that, after the base class loads its data, sets its editable state to match its
 * tile. It casts the bound tile to AssignmentAudioTile without checking.
 */
package com.nd.sdp.im.assignment.ui.widget.filePlatter.platter;

import android.content.Context;

import com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl.AbsAudioTokenTileView;

public class AssignmentAudioTileView extends AbsAudioTokenTileView {
    public AssignmentAudioTileView(Context context) {
        super(context);
    }

    @Override
    public void initData() {
        super.initData();
        setEditable(getTile().isEditable());
    }

    private AssignmentAudioTile getTile() {
        return (AssignmentAudioTile) mTile;
    }
}
