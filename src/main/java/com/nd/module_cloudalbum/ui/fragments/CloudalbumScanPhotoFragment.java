/*
 * Shows one album photo at full size in a zoomable PhotoView inside the photo scanning activity.
 * onCreate reads the photo from the arguments after the base fragment has filled in the owner.
 * onCreateView binds the views before initData loads the image and hooks up the gestures. The
 * image source is chosen in a fixed order: a synced local file, then a saved copy on disk, then
 * the remote URL. Only the last two paths report progress to the NdLoading indicator, through a
 * listener that ignores callbacks once the fragment is detached.
 */
package com.nd.module_cloudalbum.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.sync.util.SyncUtil;
import com.nd.module_cloudalbum.ui.activity.CloudalbumScanPhotoActivity;
import com.nd.module_cloudalbum.ui.constants.CloudAlbumConfig;
import com.nd.module_cloudalbum.ui.fragments.abs.CloudalbumAbsFragment;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.LocalFileUtil;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.sdp.android.common.res.widget.NdLoading;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadResult;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看大图
 */
public class CloudalbumScanPhotoFragment extends CloudalbumAbsFragment {

    private static final String PARAM_PHOTO = "params_photo";
    private static final String PARAM_POSITION = "position";

    private Photo mPhoto;
    private PhotoView mPhotoView;
    private int mPosition = -1;
    private NdLoading mNdLoading;

    public CloudalbumScanPhotoFragment() {
        super();
    }

    private void initData() {
        loadImage();
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                FragmentActivity activity = getActivity();
                // A tap flips the activity's full-screen flag before asking it to apply the
                // change; in any other host, or with no activity, the tap does nothing.
                if (activity instanceof CloudalbumScanPhotoActivity) {
                    ((CloudalbumScanPhotoActivity) activity).mShouldFullScreen = !((CloudalbumScanPhotoActivity) activity).mShouldFullScreen;
                    ((CloudalbumScanPhotoActivity) activity).photoFullScreen();
                }
            }
        });
        //仅本人可长按弹出更多菜单
        if (ImUtil.isCurrentUser(mOwnerUri)) {
            mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof CloudalbumScanPhotoActivity) {
                        ((CloudalbumScanPhotoActivity) activity).showMoreMenu();
                        // Returning true consumes the long press once the menu is shown; in any
                        // other host, false lets the press pass on.
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public static CloudalbumScanPhotoFragment newInstance(String onwerUri, String ownerType, Photo photo, int position, String bizContextId) {
        CloudalbumScanPhotoFragment fragment = new CloudalbumScanPhotoFragment();
        // Owner uri and type go into fields rather than the arguments; after a rebuild they come
        // back through the base fragment's saved state or the activity's intent.
        fragment.setOwnerUri(onwerUri);
        fragment.setOwnerType(ownerType);
        Bundle args = new Bundle();
        args.putParcelable(PARAM_PHOTO, photo);
        args.putInt(PARAM_POSITION, position);
        args.putString(CloudAlbumConfig.BIZ_CONTEXT_ID, bizContextId);
        fragment.setArguments(args);
        return fragment;
    }

    public void loadImage() {
        // Without a photo or its image, nothing is loaded and the loading indicator is never
        // started.
        if (mPhoto == null || mPhoto.getImage() == null) {
            return;
        }
        Image image = mPhoto.getImage();
        String mime = image.getMime();
        AlbumOwner owner = getAlbumOwner();

        //同步的本地文件可用时直接显示
        if (SyncUtil.isImageFileAvailable(image.getSyncLocalPath())) {
            String path = ImageDownloader.Scheme.FILE.wrap(image.getSyncLocalPath());
            // This path shows the file without the progress listener, so the loading indicator
            // stays untouched.
            ImageUtils.showImage(mPhotoView, path);
            return;
        }

        //本地已 保存
        File savedFile = LocalFileUtil.getSavedPhotoFile(mPhoto, GlobalParam.getEnvironmentName(), owner);
        String path;
        // getSavedPhotoFile may return null, and a saved file is used only when it exists on disk.
        if (savedFile != null && savedFile.exists()) {
            String rowPath = savedFile.getAbsolutePath();
            Log.i("Morgan", "查看大图，本地图片存在-->" + rowPath);
            path = ImageDownloader.Scheme.FILE.wrap(rowPath);
        } else if (!"image/gif".equalsIgnoreCase(mime) && !"gif".equalsIgnoreCase(mime)) {
            path = CommonUtils.getImageNormalUrl(image.getSrc(), CommonUtils.DEFAULT_BIG_SIZE);
        } else {
            path = CommonUtils.getImageNormalUrl(image.getSrc());
        }

        ImageUtils.showBigImage(mPhotoView, path, mLoadImageListener);
    }

    private ImageUtils.LoadImageListener mLoadImageListener = new ImageUtils.LoadImageListener() {
        @Override
        public void onStart() {
            // Each callback returns early once the fragment reports itself detached, so a late
            // load does not touch the indicator.
            if(CloudalbumScanPhotoFragment.this.isDetached()) {
                return;
            }

            mNdLoading.startLoading();
        }

        @Override
        public void onProgress(long current, long total) {
            if(CloudalbumScanPhotoFragment.this.isDetached()) {
                return;
            }

            // Progress is updated only when total is positive, which keeps a zero or negative
            // total out of the indicator.
            if (total > 0) {
                mNdLoading.updateProgress(current, total);
            }
        }

        @Override
        public void onFinish(LoadResult result) {
            if(CloudalbumScanPhotoFragment.this.isDetached()) {
                return;
            }

            // Success and failure end the same way, finishing the indicator with the same
            // arguments.
            mNdLoading.finishLoading(false, null);
        }

        @Override
        public void onException(LoadException e) {
            if(CloudalbumScanPhotoFragment.this.isDetached()) {
                return;
            }

            mNdLoading.finishLoading(false, null);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so the base fragment has restored the owner before any load
        // needs it.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPhoto = getArguments().getParcelable(PARAM_PHOTO);
            mPosition = getArguments().getInt(PARAM_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cloudalbum_fragment_scan_photo, container, false);
        mNdLoading = (NdLoading) view.findViewById(R.id.ndLoading);
        mPhotoView = (PhotoView) view.findViewById(R.id.photoview);
        // initData needs both views to be found first, since loadImage and the listeners use them.
        initData();
        return view;
    }

}
