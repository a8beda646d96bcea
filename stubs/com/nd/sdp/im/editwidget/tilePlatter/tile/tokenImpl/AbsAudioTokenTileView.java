// Stand-in for the maker's IM edit widget: a recording tile's view.
package com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl;

import android.content.Context;
import android.widget.TextView;

import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseTileView;

public class AbsAudioTokenTileView extends BaseTileView {
    protected final TextView mTv_duration;

    public AbsAudioTokenTileView(Context context) {
        super(context);
        mTv_duration = new TextView(context);
        addView(mTv_duration);
    }
}
