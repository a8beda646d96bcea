/*
 * Plays an album's photos as a full-screen slideshow. launch puts the photo list in PhotoCache and
 * the album, catalog id and owner in the intent. onCreate builds the views and animations, then
 * initData reads the cached list, puts an entry for the album in front of it and asks the
 * presenter to download the images. The presenter's photoDownloaded callback fills mFileUrlList
 * and shows the first image. A background PhotoPlayThread then posts a message every 2200 ms to
 * mHandler, which calls playPhoto on the main thread to advance mPhotoIndex while mIsPlaying is
 * set; onDestroy stops the thread through mInterrupurThread and clears the album's local play
 * files.
 */
package com.nd.module_cloudalbum.ui.activity.org;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.cache.PhotoCache;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.presenter.impl.org.CloudalbumOrgPhotoPlayPresenterImpl;
import com.nd.module_cloudalbum.ui.presenter.org.CloudalbumOrgPhotoPlayPresenter;
import com.nd.module_cloudalbum.ui.util.LocalFileUtil;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.widget.ExtendImageSwitcher;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * 业务接口-全屏播放业务接口相册
 */
public class CloudalbumOrgPlayPhotoActivity extends CloudalbumAnalyzeActivity implements CloudalbumOrgPhotoPlayPresenter.View, View.OnClickListener {

    /**
     * Message code the play thread sends to mHandler on each tick; handleMessage acts on no other
     * value.
     */
    private static final int MESSAGE_PLAY_PHOTO = 0x02;

    public static final String BUNDLEKEY_PHOTO_POSITION = "bundlekey_photo_position";
    /**
     * 相册详情
     */
    public static final String BUNDLEKEY_ALBUM = "bundlekey_album";
    public static final int REQUESTCODE_PHOTODETAIL = 1111;
    /**
     * 是否可以播放图片
     */
    private boolean mCanPlayPhoto;
    /**
     * 当前播放图片
     */
    private int mPhotoIndex;
    /**
     * Album from the intent. When it is non-null, an entry built from it becomes index 0 of
     * mPhotoExtList, and playPhoto leaves that entry out of the counter.
     */
    public Album mAlbum;
    /**
     * Photo metadata copied from PhotoCache. playPhoto reads title and description at the same
     * mPhotoIndex it uses for mFileUrlList.
     */
    public ArrayList<PhotoExt> mPhotoExtList = new ArrayList<>();
    private TextView mTvTitle;
    /**
     * 是否正在播放
     */
    private boolean mIsPlaying;
    /**
     * 当前线程ID
     */
    private long mCurrentThreadId;
    /**
     * 播放进度条
     */
    private MaterialDialog mProgressDlg;
    /**
     * 当前选择图片
     */
    public int mCurrentPosition;
    /**
     * 播放线程
     */
    private PhotoPlayThread mPlayPhotoThread;
    /**
     * 图片切换间隔时间
     */
    private final long mPlayInterval = 2200;
    /**
     * 控制图片切换时的5种不同的进入出去动画
     */
    private ArrayList<Animation> mInAnimations, mOutAnimations;
    /**
     * 图片播放控件
     */
    private ExtendImageSwitcher mSwImgePaly;
    /**
     * 播放状态图标
     */
    private ImageView mImPaly;
    /**
     * 是否中断线程
     */
    private boolean mInterrupurThread;
    private Toolbar mToolbar;
    /**
     * 全屏
     */
    public boolean mShouldFullScreen;
    /**
     * Images returned by the presenter. playPhoto does nothing while this is empty, and its size
     * minus the cover is the counter's total.
     */
    private final ArrayList<Image> mFileUrlList = new ArrayList<Image>();
    private TextView mCurNum;
    private TextView mTvName;
    private TextView mContent;
    private View mLlBottom;
    private View mRlBottom;
    /**
     * Read from the "album_catalog_id" extra and 0 when that extra is absent; downloadPhoto
     * receives it as a decimal string.
     */
    private long mCatalogId;
    private CloudalbumOrgPhotoPlayPresenter mBusinessPhotoPlayPresenter;


    /**
     * 隐藏顶部和底部的遮住图片的Widget
     *
     * @param dismiss true for hidden
     */
    private void dismissCover(boolean dismiss) {
        // GONE also frees the layout space. The cover is hidden while playing and shown again on a
        // touch or when playback ends.
        int visable = dismiss ? View.GONE : View.VISIBLE;
        mLlBottom.setVisibility(visable);
        mToolbar.setVisibility(visable);
        mImPaly.setVisibility(visable);
    }

    /**
     * 初始化presenter和获取intent中传进来的数据
     */
    private void initData() {
        // The presenter must exist before initUIData runs, because initPhotoInfo calls it to
        // download the photos.
        mBusinessPhotoPlayPresenter = new CloudalbumOrgPhotoPlayPresenterImpl(this, mBizContextId);
        Bundle bundle = this.getIntent().getExtras();

        // launch always sets this flag, so the list comes from PhotoCache; without it
        // mPhotoExtList stays empty and initUIData closes the activity.
        if (bundle.getBoolean("key_from_cache", false)) {
            //from cache.
            List<PhotoExt> photoExtList = PhotoCache.getInstance().getPhotos();
            if (photoExtList != null && !photoExtList.isEmpty()) {
                for (int i = 0; i < photoExtList.size(); i++) {
                    mPhotoExtList.add(photoExtList.get(i));
                }
            }
        }
        if (bundle.containsKey(BUNDLEKEY_ALBUM)) {
            mAlbum = bundle.getParcelable(BUNDLEKEY_ALBUM);
        }
        if (bundle.containsKey(BUNDLEKEY_PHOTO_POSITION)) {
            mCurrentPosition = bundle.getInt(BUNDLEKEY_PHOTO_POSITION);
        }
        // Runs last because it checks the list filled above and may finish the activity.
        initUIData();
    }

    /**
     * 初始化图片动画
     */
    private void initPhotoAnimation() {
        // mHandler only advances the slideshow once this flag is true, so the animations must load
        // before any tick.
        mCanPlayPhoto = true;
        mInAnimations = new ArrayList<Animation>();
        // Five entering and five leaving animations in matching order. playPhoto picks one random
        // index for both lists, so each in animation is paired with its own out animation.
        mInAnimations.add(AnimationUtils.loadAnimation(this, R.anim.cloudalbum_photo_play_in_1));
        mInAnimations.add(AnimationUtils.loadAnimation(this, R.anim.cloudalbum_photo_play_in_2));
        mInAnimations.add(AnimationUtils.loadAnimation(this, R.anim.cloudalbum_photo_play_in_3));
        mInAnimations.add(AnimationUtils.loadAnimation(this, R.anim.cloudalbum_photo_play_in_4));
        mInAnimations.add(AnimationUtils.loadAnimation(this, R.anim.cloudalbum_photo_play_in_5));

        mOutAnimations = new ArrayList<Animation>();
        mOutAnimations.add(AnimationUtils.loadAnimation(this, R.anim.cloudalbum_photo_play_out_1));
        mOutAnimations.add(AnimationUtils.loadAnimation(this, R.anim.cloudalbum_photo_play_out_2));
        mOutAnimations.add(AnimationUtils.loadAnimation(this, R.anim.cloudalbum_photo_play_out_3));
        mOutAnimations.add(AnimationUtils.loadAnimation(this, R.anim.cloudalbum_photo_play_out_4));
        mOutAnimations.add(AnimationUtils.loadAnimation(this, R.anim.cloudalbum_photo_play_out_5));
    }

    /**
     * 获取相册封面
     */
    private void initPhotoInfo() {
        if (null != mPhotoExtList && !mPhotoExtList.isEmpty()) {
            mFileUrlList.clear();
            // With an album, a synthetic entry is built from its image, title and description,
            // using the album id as the photo id, so the album cover is the first image downloaded
            // and shown.
            if (mAlbum != null) {
                PhotoExt photoExt = new PhotoExt();
                Photo sharedPhoto = new Photo();
                sharedPhoto.setAlbumId(mAlbum.getAlbumId());
                sharedPhoto.setImage(mAlbum.getImage());
                sharedPhoto.setTitle(mAlbum.getTitle());
                sharedPhoto.setDescription(mAlbum.getDescription());
                sharedPhoto.setPhotoId(mAlbum.getAlbumId());
                photoExt.setPhoto(sharedPhoto);
                // Inserting at 0 shifts every real photo up by one index, which is why playPhoto
                // subtracts coverCount.
                mPhotoExtList.add(0, photoExt);
            }

            // The result comes back through photoDownloaded, which starts playback.
            mBusinessPhotoPlayPresenter.downloadPhoto(mPhotoExtList, Long.toString(mCatalogId));
        }
    }

    /**
     * 初始化标题栏
     */
    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.cloudalbum_top_icon_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // mTvTitle must already be bound, so onCreate calls initView before initToolBar.
        setTitle(mTvTitle.getText());
    }

    private void initUIData() {
        // A null or empty list shows an error toast and closes the activity before any download is
        // requested.
        if (null == mPhotoExtList || mPhotoExtList.isEmpty()) {
            ToastUtils.display(R.string.cloudalbum_err_invalid_photo_id);
            finish();
            return;
        }
        initPhotoInfo();
    }

    /**
     * 初始化界面元素
     */
    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_photodetail_title);
        mTvTitle.setText(R.string.cloudalbum_business_slide_play);
        mImPaly = (ImageView) findViewById(R.id.im_play);
        mImPaly.setOnClickListener(this);
        mSwImgePaly = (ExtendImageSwitcher) findViewById(R.id.imsw_playing);
        // The factory builds the views the switcher alternates between, each filling its parent
        // and fitting the image inside it.
        mSwImgePaly.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView iv = new ImageView(CloudalbumOrgPlayPhotoActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return iv;
            }
        });
        mSwImgePaly.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch-down shows the toolbar, bottom bar and play icon again. Returning
                // false leaves the event unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismissCover(false);
                }
                return false;
            }
        });
        mCurNum = (TextView) findViewById(R.id.tv_cur_num);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mContent = (TextView) findViewById(R.id.tv_content);
        mLlBottom = findViewById(R.id.ll_bottom);
        mRlBottom = findViewById(R.id.rl_bottom);

        initPhotoAnimation();
    }

    /**
     * 跳入播放页面
     *
     * @param srcActivity  当前调用的上下文-传入Activity 或者Fragment
     * @param album        相册内容
     * @param photoExtList 相册图片列表
     * @param catalogId    相册的分类ID
     */
    public static final void launch(Context srcActivity, Album album, ArrayList<PhotoExt> photoExtList, long catalogId, AlbumOwner albumOwner, String bizContextId) {
        // Nothing starts when the context or owner is null.
        if (null != srcActivity && null != albumOwner) {
            Intent intent = new Intent(srcActivity, CloudalbumOrgPlayPhotoActivity.class);
            intent.putExtra("cloudalbum_key_owner_uri", albumOwner.getUri());
            intent.putExtra("cloudalbum_key_owner_type", albumOwner.getType());
            intent.putExtra(BUNDLEKEY_ALBUM, album);
            intent.putExtra("album_catalog_id", catalogId);

            // The list is passed through the PhotoCache singleton rather than the intent, and
            // initData reads it back when key_from_cache is true.
            PhotoCache.getInstance().setPhotos(photoExtList);
            intent.putExtra("key_from_cache", true);
            intent.putExtra("bizContextId", bizContextId);

            srcActivity.startActivity(intent);
        }
    }

    /**
     * 开启播放线程
     */
    private void playPhoto() {
        // With no downloaded images the index resets and nothing is shown.
        if (null == mFileUrlList || mFileUrlList.isEmpty()) {
            mPhotoIndex = 0;
            return;
        }

        // A thread is started only when none is stored. Its id goes to mCurrentThreadId so that
        // only this thread's ticks reach the handler.
        if (null == mPlayPhotoThread || mPlayPhotoThread.isInterrupted()) {
            mPlayPhotoThread = new PhotoPlayThread();
            mPlayPhotoThread.start();
            mCurrentThreadId = mPlayPhotoThread.getId();
        }

        dismissCover(true);
        // listLength is the smaller of the two list sizes. For example, 5 images and 4 metadata
        // entries give 4, so mPhotoIndex is kept below the length of both lists.
        int listLength = mFileUrlList.size() - mPhotoExtList.size() > 0 ? mPhotoExtList.size() : mFileUrlList.size();

        // Past the end, playback stops. The interrupt wakes the thread's sleep so its loop breaks,
        // the index resets to 0 so the next play starts from the cover, and the cover controls
        // reappear.
        if (mFileUrlList.isEmpty() || listLength <= mPhotoIndex) {
            setPlayStatus(false);
            mPlayPhotoThread.interrupt();
            mPlayPhotoThread = null;
            mPhotoIndex = 0;
            dismissCover(false);
            return;
        }

        mIsPlaying = true;
        Image ui = mFileUrlList.get(mPhotoIndex);
        if (ui != null) {
            // Random index from 0 to 4, used for both the in and the out animation.
            int random = new SecureRandom().nextInt(mInAnimations.size());
            mSwImgePaly.setInAnimation(mInAnimations.get(random));
            mSwImgePaly.setOutAnimation(mOutAnimations.get(random));
            mSwImgePaly.setImage(ui);
            // With an album, index 0 is the album cover and shows its bar without a counter. Other
            // items show "index/total", where the total leaves out the cover, e.g. a cover plus 3
            // photos gives 1/3, 2/3, 3/3.
            if (mPhotoIndex == 0 && mAlbum != null) {
                mLlBottom.setVisibility(View.VISIBLE);
                mRlBottom.setVisibility(View.GONE);
            } else {
                mLlBottom.setVisibility(View.GONE);
                mRlBottom.setVisibility(View.VISIBLE);
                int coverCount = mAlbum != null ? 1 : 0;
                mCurNum.setText(String.valueOf(mPhotoIndex + 1 - coverCount) + "/"
                        + (mFileUrlList.size() - coverCount));
            }
            // A null metadata entry leaves the previous title and description on screen.
            if (mPhotoExtList.get(mPhotoIndex) != null) {
                mTvName.setText(mPhotoExtList.get(mPhotoIndex).getPhoto().getTitle());
                mContent.setText(mPhotoExtList.get(mPhotoIndex).getPhoto()
                        .getDescription());
            }
            // Advancing here means the next tick or play tap shows the following image.
            mPhotoIndex++;
        }
    }

    private void rePlayPhoto() {
        if (null == mPhotoExtList || mPhotoExtList.isEmpty()) {
            return;
        }

        if (null == mPlayPhotoThread || mPlayPhotoThread.isInterrupted()) {
            mPlayPhotoThread = new PhotoPlayThread();
            mPlayPhotoThread.start();
            mCurrentThreadId = mPlayPhotoThread.getId();
        }
    }

    /**
     * 设置播放状态
     *
     * @param isPlaying true for playing
     */
    private void setPlayStatus(boolean isPlaying) {
        // Both branches keep the icon visible. The icon and its spoken text name the action a tap
        // will take: the stop icon while playing, the start icon while paused.
        mIsPlaying = isPlaying;
        if (mIsPlaying) {
            mImPaly.setVisibility(View.VISIBLE);
            mImPaly.setImageResource(R.drawable.cloudalbum_icon_stop_play);
            mImPaly.setContentDescription(getString(R.string.cloudalbum_business_pause));
            mImPaly.announceForAccessibility(getString(R.string.cloudalbum_business_slide_pause));
        } else {
            mImPaly.setVisibility(View.VISIBLE);
            mImPaly.setImageResource(R.drawable.cloudalbum_icon_start_play);
            mImPaly.setContentDescription(getString(R.string.cloudalbum_business_play));
            mImPaly.announceForAccessibility(getString(R.string.cloudalbum_business_slide_play));
        }
    }

    @Override
    public void cleanPending() {
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
        }
    }

    @Override
    public void errorToast(String content) {
        ToastUtils.display(this, content);
    }

    @Override
    public void loading(boolean loading) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        int opt = v.getId();
        if (opt == R.id.im_play) {
            // Pausing only clears mIsPlaying, so the thread keeps ticking but the handler skips
            // playPhoto. Resuming calls playPhoto at once, which shows the next image without
            // waiting for a tick.
            setPlayStatus(!mIsPlaying);
            if (mIsPlaying) {
                dismissCover(true);
                playPhoto();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudalbum_activity_play_photo);
        if (getIntent() != null) {
            Intent intent = getIntent();
            // Read before initData, which passes mCatalogId to the download.
            if (intent.hasExtra("album_catalog_id")) {
                mCatalogId = intent.getLongExtra("album_catalog_id", 0);
            }
        }
        initView();
        initToolBar();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both the thread loop and the handler check this flag. The interrupt wakes a sleeping
        // thread so it exits without waiting out the interval.
        mInterrupurThread = true;
        if (null != mPlayPhotoThread && !mPlayPhotoThread.isInterrupted()) {
            mPlayPhotoThread.interrupt();
            mPlayPhotoThread = null;
        }

        if (mAlbum != null) {
            // Removes the files played for this album; nothing is removed when no album was
            // passed.
            LocalFileUtil.clearBusinessPlayFiles(mAlbum.getAlbumId());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
        }
        // Consumes every menu item, not only home.
        return true;
    }

    @Override
    public void pending(int resId) {
        // The dialog is built once and reused; later calls only change its text before showing it
        // again.
        if (mProgressDlg == null) {
            mProgressDlg = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(true)
                    .content(resId)
                    .build();
        } else {
            mProgressDlg.setContent(resId);
        }

        mProgressDlg.show();
    }

    @Override
    public void photoDownloaded(ArrayList<Image> fileUrlList) {
        // The list is replaced on each callback. A null or empty result leaves it empty and starts
        // nothing.
        mFileUrlList.clear();
        if (null != fileUrlList && !fileUrlList.isEmpty()) {
            mFileUrlList.addAll(fileUrlList);
            playPhoto();
        }
    }

    /**
     * Hides the toolbar when mShouldFullScreen is true and shows it otherwise; it does nothing
     * before initToolBar has bound it.
     */
    public void photoFullScreen() {
        if (mToolbar != null) {
            mToolbar.setVisibility(mShouldFullScreen ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void toast(final int res) {
    }

    private class PhotoPlayThread extends Thread {
        @Override
        public void run() {
            // Ticks every 2200 ms until the activity is destroyed. An interrupt is logged and
            // ends the loop.
            while (!mInterrupurThread) {
                try {
                    Thread.sleep(mPlayInterval);
                } catch (InterruptedException e) {
                    Log.e("CloudalbumBusinessPlay", "Exception: ", e);
                    break;
                }

                // Only the thread matching mCurrentThreadId posts, so an older thread that was
                // replaced stays silent until it ends.
                if (getId() == mCurrentThreadId) {
                    mHandler.sendEmptyMessage(MESSAGE_PLAY_PHOTO);
                }

            }
        }
    }

    /**
     * Built without a Looper argument while the activity is constructed, so it runs on the main
     * thread and playPhoto can update views safely from a background tick.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_PLAY_PHOTO:

                    // Advances only while the activity is alive, playback is on and the animations
                    // are loaded.
                    if (!mInterrupurThread && mIsPlaying && mCanPlayPhoto) {
                        playPhoto();
                    }
                    break;
            }
        }
    };

}
