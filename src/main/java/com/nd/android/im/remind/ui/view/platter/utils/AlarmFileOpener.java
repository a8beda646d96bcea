/*
 * Opens tile content in the shared photo/video pager viewer. Each entry point wraps one picture or
 * video in a single-item list and starts PhotoViewPagerManager. The two image paths go through
 * openImageViewer, which adds the shared finish listener and a preview callback. Local video is
 * started with default options, without either of these.
 */
package com.nd.android.im.remind.ui.view.platter.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nd.android.im.remind.ui.ImageViewerFinishListener;
import com.nd.android.sdp.common.photoviewpager.Callback;
import com.nd.android.sdp.common.photoviewpager.PhotoViewOptions;
import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.android.sdp.common.photoviewpager.pojo.Info;
import com.nd.android.sdp.common.photoviewpager.pojo.PicInfo;
import com.nd.android.sdp.common.photoviewpager.pojo.VideoInfo;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;

public class AlarmFileOpener {

    /**
     * The preview and original URLs are passed as given. The callback returns the same ImageView
     * for any URL the viewer asks about, so that view is the only preview source.
     */
    public static void openCsImageFile(String origUrl, String previewUrl, ImageView view, Context ctx) {
        PicInfo info = PicInfo.newBuilder().previewUrl(previewUrl).url(origUrl).build();
        openImageViewer(info, new Callback() {

            @Override
            public ImageView getPreviewView(String url) {
                return view;
            }

        }, ctx);
    }

    public static void playLocalVideo(String videoPath, String thumbPath, Context ctx) {
        // The one thumbnail path fills both the small and the big thumbnail slots.
        VideoInfo info = VideoInfo.newBuilder().videoUrl(videoPath).thumb(thumbPath).bigthumb(thumbPath).build();
        ArrayList<Info> infolist = new ArrayList<Info>();
        infolist.add(info);
        PhotoViewPagerManager.startView(ctx, infolist, new PhotoViewOptions.Builder().build());
    }

    public static void openLocalImageFile(String imagePath, ImageView view, Context ctx) {
        String path = ImageDownloader.Scheme.FILE.wrap(imagePath);
        PicInfo info = PicInfo.newBuilder().previewUrl(path).origUrl(path).url(path).build();
        openImageViewer(info, new Callback() {

            @Override
            public ImageView getPreviewView(String url) {
                return view;
            }

        }, ctx);
    }

    /**
     * Any Info subtype is accepted. The viewer always gets a one-element list, so paging has
     * nothing to move to.
     */
    public static void openImageViewer(Info info, Callback callback, Context ctx) {
        ArrayList<Info> infolist = new ArrayList<Info>();
        infolist.add(info);
        PhotoViewPagerManager.startView(ctx, infolist,
                new PhotoViewOptions.Builder().onFinishListener(ImageViewerFinishListener.getInstance()).callback(callback).build());
    }

}
