/*
 * Video tile for dialogs whose click handling can be switched on or off at any time through
 * IAlarmTile.setClickable, with the download prompt raised as a system alert. When the video file
 * already exists locally it opens the photo-view pager with a single video entry, using the
 * thumbnail for both previews, then marks the shared finish listener as coming from a dialog and
 * notifies the open listener.
 */
package com.nd.android.im.remind.ui.view.platter.tile;

import android.content.Context;
import android.view.View;

import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentVideo;
import com.nd.android.im.remind.ui.ImageViewerFinishListener;
import com.nd.android.im.remind.ui.view.platter.IAlarmTile;
import com.nd.android.im.remind.ui.view.platter.ITileOpenListener;
import com.nd.android.sdp.common.photoviewpager.PhotoViewOptions;
import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.android.sdp.common.photoviewpager.pojo.VideoInfo;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;

public class VideoDialogTile extends VideoTile implements IAlarmTile {
    // 是否响应点击
    private boolean mAllowClick = false;
    private ITileOpenListener mOpenListener = null;

    public VideoDialogTile(Context context, IPlatter platter, AlarmContentVideo data, boolean clickable,
            ITileOpenListener openListener) {
        super(context, platter, data);
        mAllowClick = clickable;
        mOpenListener = openListener;
    }

    @Override
    public void setClickable(boolean allowClick) {
        // Changes only the flag onClick checks, so clicks can be enabled after construction.
        mAllowClick = allowClick;
    }

    @Override
    public void onClick(View v) {
        if (mAllowClick) {
            super.onClick(v);
        }
    }

    @Override
    protected boolean isSystemAlert() {
        return true;
    }

    @Override
    protected void procClickOnExistFile(String filePath) {
        // file path
        String videoUrl = ImageDownloader.Scheme.FILE.wrap(filePath);
        // wrap prefixes the path with the image loader's file scheme, giving a file URL the pager
        // can load; the same thumbnail path serves as thumb and bigthumb.
        VideoInfo video = VideoInfo.newBuilder().videoUrl(videoUrl).thumb(getThumbFile().getPath())
                .bigthumb(getThumbFile().getPath()).build();
        ArrayList videos = new ArrayList<>();
        videos.add(video);

        // The pager reports finishing to the shared ImageViewerFinishListener, the same instance
        // whose dialog flag is set below once the pager is started.
        PhotoViewOptions options = new PhotoViewOptions.Builder()
                .onFinishListener(ImageViewerFinishListener.getInstance()).build();
        PhotoViewPagerManager.startView(getContext(), videos, options);

        if (mOpenListener != null) {
            ImageViewerFinishListener.getInstance().setFromDialog(true);
            mOpenListener.onOpen(this);
        }
    }
}
