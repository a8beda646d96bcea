/*
 * Shows one image full screen, either a Photo's remote image or a local file given by path.
 * onCreate validates the intent extras, sets up the toolbar and views, then initData picks the
 * source and hands the URL to ImageUtils.showBigImage. mLoadImgListener drives the NdLoading
 * indicator from the load's start, progress and end callbacks.
 */
package com.nd.module_cloudalbum.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.sdp.android.common.res.widget.NdLoading;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadResult;

import uk.co.senab.photoview.PhotoView;

public class CloudalbumBigPhotoActivity extends CloudalbumAnalyzeActivity {
    public static final String EXTRA_PHOTO = "photo";
    public static final String EXTRA_PHOTO_URL = "url";
    public static final String EXTRA_PHOTO_TITLE = "title";

    private PhotoView mPhotoView;
    private NdLoading mNdLoading;
    private Photo mPhoto;
    private Toolbar mToolbar;
    private String mUrl;
    private String mTitle;

    /**
     * Shared by the single load started in initData. After an exception or finish, later start and
     * progress callbacks are ignored, so the indicator is not restarted once loading has ended.
     */
    private final ImageUtils.LoadImageListener mLoadImgListener = new ImageUtils.LoadImageListener() {

        // Set on either terminal callback and never reset.
        private boolean loadFinished = false;


        @Override
        public void onStart() {
            if (loadFinished) {
                return;
            }
            mNdLoading.startLoading();
        }

        /**
         * Invoked when the async request fails.
         */
        @Override
        public void onException(LoadException exception) {
            loadFinished = true;
            mNdLoading.finishLoading(false, null);
        }

        /**
         * Invoked when the load is progress.
         */
        @Override
        public void onProgress(long current, long total) {
            if (loadFinished) {
                return;
            }
            // Progress is shown only when the total size is known, that is, greater than zero.
            if(total>0){
                mNdLoading.updateProgress(current, total);
            }
        }

        /**
         * Invoked when the load is finished.
         */
        @Override
        public void onFinish(LoadResult result) {
            loadFinished = true;
            mNdLoading.finishLoading(false, null);
        }
    };


    /**
     * Passes the Photo as a Parcelable under EXTRA_PHOTO; initData prefers it over a URL.
     */
    public static void launch(Context context, Photo photo, String bizContextId) {
        Intent intent = new Intent(context, CloudalbumBigPhotoActivity.class);
        intent.putExtra(EXTRA_PHOTO, photo);
        intent.putExtra("bizContextId", bizContextId);
        context.startActivity(intent);
    }

    /**
     * 展示本地图片大图
     */
    public static void launch(Context context, String url, String title, String bizContextId) {
        Intent intent = new Intent(context, CloudalbumBigPhotoActivity.class);
        intent.putExtra(EXTRA_PHOTO_URL, url);
        intent.putExtra(EXTRA_PHOTO_TITLE, title);
        intent.putExtra("bizContextId", bizContextId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudalbum_activity_photo_detail);
        if (getIntent() == null) {
            finish();
            return;
        }
        mPhoto = (Photo) getIntent().getParcelableExtra(EXTRA_PHOTO);
        mUrl = getIntent().getStringExtra(EXTRA_PHOTO_URL);
        mTitle = getIntent().getStringExtra(EXTRA_PHOTO_TITLE);
        // The activity closes only when all three extras are missing. A title alone passes this
        // check, but initData then finds no source and loads nothing.
        if (mPhoto == null && TextUtils.isEmpty(mUrl) && TextUtils.isEmpty(mTitle)) {
            finish();
            return;
        }
        initToolBar();
        initView();
        initData();
    }


    @Override
    public void onBackPressed() {
        finish();
    }


    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void initView() {
        mPhotoView = (PhotoView) findViewById(R.id.pv_photoview);
        mNdLoading = (NdLoading)findViewById(R.id.pv_ndLoading);
    }

    private void initData() {
        String photoUrl = "";
        // A Photo with an image takes precedence over mUrl. If its normal-size URL is empty,
        // nothing is loaded and the local path is not tried.
        if(mPhoto!=null && mPhoto.getImage()!=null){
            String src = CommonUtils.getImageNormalUrl(mPhoto.getImage().getSrc());
            if(TextUtils.isEmpty(src)){
                return;
            }
            photoUrl = src;
        }else if(!TextUtils.isEmpty(mUrl)){
            photoUrl = "file://" + mUrl;
            mUrl = photoUrl;
        }else {
            return;
        }

        ImageUtils.showBigImage(mPhotoView, photoUrl, mLoadImgListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so menu selections are never passed to the superclass.
        return true;
    }
}
