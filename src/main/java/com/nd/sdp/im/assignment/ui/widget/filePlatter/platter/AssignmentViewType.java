/*
 * Maps each tile kind to a fixed integer plus the tile class and view class that draw it. Lookups
 * run back from an integer, or from a tile instance's class, to the constant.
 */
package com.nd.sdp.im.assignment.ui.widget.filePlatter.platter;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

public enum AssignmentViewType {
    Image(0, AssignmentImageTile.class, AssignmentImageTileView.class),
    Audio(1, AssignmentAudioTile.class, AssignmentAudioTileView.class),
    Add(2, AssignmentAddTile.class, AssignmentAddTileView.class);


    private int mValue;
    private Class mTile;
    private Class mView;

    AssignmentViewType(int value, Class tile, Class view) {
        this.mValue = value;
        this.mTile = tile;
        this.mView = view;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Returns null when no constant carries the given value.
     */
    public static AssignmentViewType getType(int value) {
        for (AssignmentViewType type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    /**
     * Compares exact runtime classes, so a subclass of a listed tile class matches nothing. When
     * no constant matches, Image is returned rather than null.
     */
    public static AssignmentViewType getType(BaseTile tile) {
        for (AssignmentViewType type : values()) {
            if (type.getTileClass().equals(tile.getClass())) {
                return type;
            }
        }
        return Image;
    }

    public Class getTileClass() {
        return mTile;
    }

    public Class getViewClass() {
        return mView;
    }


}
