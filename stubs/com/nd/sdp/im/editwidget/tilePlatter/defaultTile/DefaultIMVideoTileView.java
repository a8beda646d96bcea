// Stand-in for the maker's IM edit widget: a video tile's view, its preview picture and download progress.
package com.nd.sdp.im.editwidget.tilePlatter.defaultTile;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileViewDownloadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseTileView;

/**
 * A 200-pixel-high preview sits above a hidden horizontal bar, which is reset and shown when a
 * download starts and hidden again on completion or error.
 */
public class DefaultIMVideoTileView extends BaseTileView implements ITileViewDownloadProgress {
    protected final ImageView mPreview;
    protected final ProgressBar mProgress;

    public DefaultIMVideoTileView(Context context) {
        super(context);
        mPreview = new ImageView(context);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, 200));
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgress.setVisibility(GONE);
        addView(mProgress);
    }

    @Override
    public void onDownloadStart() {
        mProgress.setProgress(0);
        mProgress.setVisibility(VISIBLE);
    }

    @Override
    public void onDownloadProgress(int progress) {
        mProgress.setProgress(progress);
    }

    @Override
    public void onDownloadCompleted() {
        mProgress.setVisibility(GONE);
    }

    @Override
    public void onDownloadError(Throwable e) {
        mProgress.setVisibility(GONE);
    }
}
