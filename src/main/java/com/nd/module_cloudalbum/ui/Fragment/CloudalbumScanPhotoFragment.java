/*
 * Displays one Photo in a zoomable PhotoView and drives an NdLoading indicator from the image
 * loader's callbacks. The photo's formatted URL is loaded from the Universal Image Loader disk
 * cache when a valid cached file exists, and otherwise through the default options. newInstance
 * stores the photo and position in the arguments and onCreate reads them back. onCreateView then
 * binds the views and starts the load, so the photo must be set before the view exists. Taps
 * toggle the host activity's full-screen flag. Long clicks, when CloudalbumConfig enables them,
 * are passed to the host's onPhotoLongClick.
 */
package com.nd.module_cloudalbum.ui.Fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.sdp.im.common.lib.FileValidityUtil;
import com.nd.module_cloudalbum.CloudalbumResources;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.config.CloudalbumConfig;
import com.nd.module_cloudalbum.ui.activity.CloudalbumScanPhotoActivity;
import com.nd.module_cloudalbum.ui.util.AlbumTextUtils;
import com.nd.module_cloudalbum.ui.util.ImageLoadHelper;
import com.nd.module_cloudalbum.ui.widget.loading.NdLoading;
import com.nd.sdp.android.common.res.CommonBaseFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class CloudalbumScanPhotoFragment extends CommonBaseFragment {
    private PhotoView photoView;
    private Photo photo;
    private NdLoading loading;
    /**
     * Stays -1 when the fragment has no arguments.
     */
    private int position = -1;
    /**
     * Every callback uses loading, which is only assigned in onCreateView before the load starts.
     */
    ImageLoadHelper.ImageLoadListener imageLoadListener = new ImageLoadHelper.ImageLoadListener() {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            loading.startLoading();
        }

        @Override
        public void onProgress(long current, long total) {

        }

        @Override
        public void onLoadingFailed(String s, View view, FailReason failReason) {
            loading.stopLoading(false, null);
        }

        @Override
        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
            // The cache lookup runs again after the load, since the finished download may now be
            // on disk. The photo is shown again with no listener, so this callback does not fire a
            // second time.
            loading.stopLoading(false, null);

            if (photo == null || photo.getImage() == null) {
                return;
            }
            String url = photo.getImage().getUrl();
            url = AlbumTextUtils.formatUrl(url);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            File cacheFile = DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());
            boolean isWallPaperPic = false;
            if (cacheFile != null && FileValidityUtil.isValidFile(cacheFile.getAbsolutePath())) {
                isWallPaperPic = true;
            }
            if (isWallPaperPic) {
                ImageLoadHelper.displayCachedImage(photoView, url, null);
            } else {
                ImageLoadHelper.displayImage(photoView, url, ImageLoadHelper.defaultOptions, null);
            }
        }

        @Override
        public void onProgressUpdate(String s, View view, long progress, long total){
            // Updates are skipped unless total is positive, so the indicator never gets a zero or
            // negative total.
            if (total > 0L) {
                loading.updateProgress(progress, total);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            loading.stopLoading(false, null);
        }

    };

    //获取实例的静态方法
    public static CloudalbumScanPhotoFragment newInstance(Photo photo, int position) {
        CloudalbumScanPhotoFragment fragment = new CloudalbumScanPhotoFragment();
        Bundle args = new Bundle();
        args.putParcelable("params_photo", photo);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            photo = getArguments().getParcelable("params_photo");
            // newInstance always stores this key; without arguments the -1 default is kept.
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(CloudalbumResources.Layout.cloudalbum_fragment_scan_photo, container, false);
        loading = (NdLoading) view.findViewById(CloudalbumResources.Id.ndLoading);
        photoView = (PhotoView) view.findViewById(CloudalbumResources.Id.photoview);
        setupPhotoView();
        return view;
    }

    private void setupPhotoView() {
        if(photo != null && photo.getImage() != null ){
            String url = photo.getImage().getUrl();
            url = AlbumTextUtils.formatUrl(url);
            // When the formatted URL is empty no load starts and the indicator is never started,
            // but the tap and long-click listeners are still attached below.
            if (!TextUtils.isEmpty(url)) {
                File cacheFile = DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());
                boolean isWallPaperPic = false;
                // A cached file counts only if it also passes FileValidityUtil. In that case
                // displayCachedImage is used; otherwise displayImage loads with
                // ImageLoadHelper.defaultOptions.
                if (cacheFile != null && FileValidityUtil.isValidFile(cacheFile.getAbsolutePath())) {
                    isWallPaperPic = true;
                }
                if (isWallPaperPic) {
                    ImageLoadHelper.displayCachedImage(photoView, url, imageLoadListener);
                } else {
                    ImageLoadHelper.displayImage(photoView, url, ImageLoadHelper.defaultOptions, imageLoadListener);
                }
            }
        }

        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                Activity ac = getActivity();
                // Only a CloudalbumScanPhotoActivity host reacts; with any other host, or none,
                // the tap does nothing.
                if (ac != null && ac instanceof CloudalbumScanPhotoActivity) {
                    CloudalbumScanPhotoActivity bac = (CloudalbumScanPhotoActivity) ac;
                    // The flag is flipped before updateFullScreen so that method sees the new
                    // state.
                    bac.isFullScreen = !bac.isFullScreen;
                    bac.updateFullScreen();
                }
            }
        });
        if(CloudalbumConfig.isLongClickEnabled()) {
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        try {
                            // With a host of any other type this cast throws. The exception is
                            // caught and the method returns false, leaving the long click
                            // unconsumed.
                            CloudalbumScanPhotoActivity bacActivity = (CloudalbumScanPhotoActivity) activity;
                            if (bacActivity != null) {
                                bacActivity.onPhotoLongClick();
                                // Returning true consumes the long click so no other handler gets
                                // it.
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return false;
                }
            });
        }
    }


}
