/*
 * Shows a swipeable pager of album photos, one fragment per photo, with the current photo's title,
 * description, task name, time, download count and praise, comment and download buttons below it.
 * The static launch methods pass the photos in one of several ways: a photo id that is fetched
 * through the scan presenter or, when offline, read from the sync cache; a parcelable list; a
 * singleton holder; or PhotoCache. initData picks the source and initUIData builds the adapter.
 * mPhotoExtList and mCurrentPosition are the state shared by every click handler and presenter
 * callback. The change flags are turned into a result intent or EventBus events by setFinishResult
 * before the screen closes, and per-photo view counts gathered while paging are posted in
 * onDestroy.
 */
package com.nd.module_cloudalbum.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.cache.PhotoCache;
import com.nd.module_cloudalbum.share.AlbumShareHelper;
import com.nd.module_cloudalbum.util.GlobalExecutor;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Comment;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PhotoInteraction;
import com.nd.module_cloudalbum.sdk.bean.Praise;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper;
import com.nd.module_cloudalbum.sdk.group.GroupMemberPermission;
import com.nd.module_cloudalbum.sdk.group.GroupPermissionCache;
import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpComRx;
import com.nd.module_cloudalbum.sdk.http.cache.query.AlbumListCacheDao;
import com.nd.module_cloudalbum.sdk.http.cache.query.TimelineCacheDao;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncMarkDao;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncPhotoImageDao;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.activity.org.CloudalbumOrgPlayPhotoActivity;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.fragments.CloudalbumScanPhotoFragment;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumPhotoInteractionPresenter;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumScanPhotoOrgPresenter;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumScanPhotoPresenter;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumPhotoInteractionPresenterImpl;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumScanPhotoOrgPresenterImpl;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumScanPhotoPresenterImpl;
import com.nd.module_cloudalbum.ui.util.AccessibilityDelegateDialogImpl;
import com.nd.module_cloudalbum.ui.util.CloudalbumInstance;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.LocalFileUtil;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.module_cloudalbum.ui.util.SharedPreferenceUtil;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.ui.widget.DialogGotoErpClaimPoints;
import com.nd.module_cloudalbum.ui.widget.ImageCrop.UCropIntent;
import com.nd.module_cloudalbum.ui.widget.ViewPagerFixed;
import com.nd.module_popup.util.AccessibilityUtil;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.sdp.android.common.permission.outinterface.PermissionExternalUseUtils;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.frame.util.NetWorkMonitor;
import com.nd.social3.im.blacklist.support.BlackListTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/*******************************************************
 * 检视图片的Activity
 *******************************************************/
public class CloudalbumScanPhotoActivity extends CloudalbumAnalyzeActivity implements ViewPager.OnPageChangeListener,
        CloudalbumScanPhotoPresenter.View, View.OnClickListener, CloudalbumPhotoInteractionPresenter.View,
        CloudalbumScanPhotoOrgPresenter.View {
    /**
     * Extra keys written by the launch methods and read back in initData; setFinishResult also
     * writes the list-changed, album and refresh keys into the result intent so the calling screen
     * can read them.
     */
    public static final String BUNDLEKEY_PHOTO_POSITION = "bundlekey_photo_position";
    public static final String BUNDLEKEY_ISFROM_TIMELINE = "bundlekey_isfrom_timeline";
    public static final String BUNDLEKEY_PHOTOEXTLIST_CHANGED = "bundlekey_photoextlist_changed";
    public static final String BUNDLEKEY_ALBUM = "bundlekey_album";
    public static final String BUNDLEKEY_ALBUMMAP = "bundlekey_albummap";
    public static final String BUNDLEKEY_SHOULDREFRESH_ALBUM = "bundlekey_shouldrefresh_album";
    public static final String BUNDLEKEY_SHOULDREFRESH_TIMELINE = "bundlekey_shouldrefresh_timeline";
    public static final String BUNDLEKEY_PHOTOEXT_LIST = "bundlekey_photoext_list";
    public static final String BUNDLEKEY_PHOTOEXT_LIST_TAG = "bundlekey_photoext_list_tag";
    public static final String BUNDLEKEY_PORTRAIT = "bundlekey_PORTRAIT";
    public static final String BUNDLEKEY_PHOTOID_PORTRAIT = "bundlekey_photoid_portrait";
    public static final int REQUESTCODE_PHOTODETAIL = 1111;

    /**
     * Set by initPhotoInfo when an org album's list carries no interaction data. The network
     * listener fetches interactions only while this is true, and gotPhotoInteractionSuccess clears
     * it after any non-null reply.
     */
    private boolean mNeedLoadPhotoInteraction;
    /**
     * Set once by registerNetWorkStatusChange, so that initPhotoInfo, which runs on every page
     * change, does not register the listener again.
     */
    private boolean mHasRegisterNetWorkListener;

    private Toolbar mToolbar;
    private TextView mTvTitle;
    private ViewPagerFixed mViewPager;

    private TextView mTvPhotoName;
    private TextView mTvPhotoDescription;
    private TextView mTvPhotoTaskName;
    private TextView mTvPhotoTime;
    private TextView mTvDownloadTimes;

    private TextView mTvComment;
    /**
     * Its selected state is the praise toggle. onPraise flips it before posting and then reads the
     * new state to choose the action, so the icon and the request always agree.
     */
    private TextView mCbPraise;
    private TextView mTvDownLoad;
    public Album mAlbum;
    public HashMap<String, Album> mCoveredAlbumMap;
    /**
     * Starts as an empty list, but initData may replace it with the bundle list or the singleton
     * list. The adapter holds this same list object, so in-place edits (remove, clear plus addAll,
     * add at 0) reach the pager after notifyDataSetChanged.
     */
    public ArrayList<PhotoExt> mPhotoExtList = new ArrayList<>();

    private PhotoPagerAdapter mAdapter;

    /**
     * Index into mPhotoExtList of the page on screen. Handlers call
     * mPhotoExtList.get(mCurrentPosition) directly, so every removal or insertion must keep it in
     * range: updateUIbyDelete clamps it and setPortraitData shifts it.
     */
    public int mCurrentPosition = 0; //当前图片索引
    private Dialog mDlgMoreMenu;

    /**
     * The three flags below are reset at the end of initData and are read only by setFinishResult
     * to decide what the calling screen must refresh.
     */
    private boolean mIsListChanged;
    private boolean mIsAlbumChanged;
    private boolean mShouldRefreshAlbumList;
    /**
     * Read by photoFullScreen: when true the toolbar and info panels are hidden, when false they
     * are shown.
     */
    public boolean mShouldFullScreen;

    /**
     * When set, the title shows the photo's creation time to the minute instead of the
     * "position/total" counter.
     */
    private boolean mIsFromTimeline;
    private boolean mIsFromPortrait;
    private String mAlbumId;
    /**
     * Starts as the id from the launch extras. initPhotoInfo then overwrites it with the shown
     * photo's id, and gotPhotoInteractionSuccess compares against it to decide whether to refresh
     * the visible praise and download views.
     */
    private String mPhotoId;
    /**
     * Set by the event receiver when it asks for a portrait refresh; setPortraitData then adopts
     * the new portrait's id as mPhotoId.
     */
    private boolean isAddPortrait;

    /**
     * Built lazily by loadingPhotoInteraction and reused for every later loading state.
     */
    private MaterialDialog mProgressDlg;
    private CloudalbumScanPhotoPresenter mScanPhotoPresenter;
    private CloudalbumPhotoInteractionPresenter mPhotoInteractionPresenter;
    private CloudalbumScanPhotoOrgPresenter mScanPhotoOrgPresenter;

    /**
     * The four flags below record praise and delete actions. setFinishResult turns them into
     * EventBus events for category 3 albums.
     */
    private boolean mIsPraise;
    private boolean mIsDeleted;
    private boolean mIsPortraitDelete;
    private boolean mIsPortraitPraise;
    /**
     * Holds the gallery-save subscriptions started from onClick and photoDownloaded and is
     * unsubscribed in onDestroy. It is created in initData, so those paths rely on initData having
     * run.
     */
    private CompositeSubscription mSubscriptions;
    private View mAreaPhotoInfo;
    private View mAreaTimeInfo;
    private View mAreaPhotoInteraction;
    private View mToolbarDivider;
    private View mLlBusiness;
    private TextView mTvPlay;

    /**
     * Read from the "album_type" extra, which only the album-list launchForResult sets. Only the
     * value 5 shows the business bar with the play button.
     */
    private int mAlbumType;

    /**
     * Used with the album id to look up the album's sync mark in onDownload, and passed to the
     * play screen.
     */
    private long mCatalogId;

    /**
     * 列表中没有任何图片带有互动信息时，需要加载互动信息
     */
    private boolean checkNeedLoadPhotoInteraction(@Nullable ArrayList<PhotoExt> photoExts) {
        // A null or empty list returns false, so no fetch is scheduled for an empty pager.
        // Example: if the second of two entries has an interaction with photo id "7", the loop
        // returns false; if neither has one, the method returns true.
        if (photoExts == null || photoExts.isEmpty()) return false;
        for (PhotoExt photoExt : photoExts) {
            if (photoExt != null && photoExt.getInteraction() != null && !TextUtils.isEmpty(photoExt.getInteraction().getPhotoId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 社区的权限需要在这里做控制
     */
    private void checkRbac4Community() {
        // Only community albums are restricted here. Each missing permission hides its button and,
        // for praise and comment, the divider beside it. This runs last in onCreate, after
        // initView has set the download visibility, so it can only hide buttons and never shows
        // them again.
        if ("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwnerType)) {
            if (!RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_praise")) {
                mCbPraise.setVisibility(View.GONE);
                findViewById(R.id.line_space_1).setVisibility(View.GONE);
            }
            if (!RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_comment")) {
                mTvComment.setVisibility(View.GONE);
                findViewById(R.id.line_space_2).setVisibility(View.GONE);
            }
            if (!RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_download")) {
                mTvDownLoad.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts one view of the photo at pos into mPhotoViewCounter. It counts only in user-owned
     * albums viewed by someone other than the owner. Example: paging onto photo "42" twice gives
     * {"42": 2}. Any exception is swallowed so that counting never disturbs paging.
     */
    private void countPhotoView(int pos) {
        try {
            if (mPhotoViewCounter == null) return;
            if (CloudalbumScanPhotoActivity.this.getAlbumOwner() == null || !"OWNER_TYPE_USER".equals(CloudalbumScanPhotoActivity.this.getAlbumOwner().getType()))
                return;
            //去除自己浏览自己的情况，能获取到这里的肯定是图片拥有者，不是群成员或者管理员
            if (CloudalbumScanPhotoActivity.this.getAlbumOwner().getUri().equals(String.valueOf(ImUtil.getCurrentUid())))
                return;
            // A pos past the end, for example one left over after a deletion, is ignored instead
            // of counted.
            if (mPhotoExtList == null || mPhotoExtList.isEmpty() || pos >= mPhotoExtList.size()) return;
            //统计除自己外的所有人对自己图片的浏览信息
            PhotoExt photoExt = mPhotoExtList.get(pos);
            if (photoExt == null || photoExt.getPhoto() == null || TextUtils.isEmpty(photoExt.getPhoto().getPhotoId()))
                return;
            String photoId = photoExt.getPhoto().getPhotoId();
            if (mPhotoViewCounter.containsKey(photoId)) {
                int count = mPhotoViewCounter.get(photoId);
                count++;
                mPhotoViewCounter.put(photoId, count);
            } else {
                mPhotoViewCounter.put(photoId, 1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing when the menu was never built or is already hidden. Every menu button calls it
     * before doing its own work.
     */
    private void dismissMoreMenu() {
        if (mDlgMoreMenu != null && mDlgMoreMenu.isShowing()) {
            mDlgMoreMenu.dismiss();
        }
    }

    /**
     * Returns the owner uri as a number, and only for user-owned albums. Any other owner type, or
     * a uri that does not parse, gives 0.
     */
    private long getUid() {
        try {
            if ("OWNER_TYPE_USER".equals(mOwnerType)) {
                return Long.parseLong(mOwnerUri);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * When the owner uid is 0 or is the current user, the action runs at once. Otherwise the
     * action is handed to a BlackListTask for that uid, which decides whether and when to call it.
     */
    private void inBlackList(@NonNull final Context context, @NonNull final Runnable action) {
        long uid = getUid();
        long currentUid = UCManager.getInstance().getCurrentUserId();
        if (uid > 0 && currentUid != uid) {
            new BlackListTask(context, uid).execute(action::run);
        } else {
            action.run();
        }
    }

    /**
     * 初始化数据操作
     */
    private void initData() {
        // The presenters and the subscription holder are created before the bundle is read,
        // because both branches below may call into a presenter or start subscriptions.
        mSubscriptions = new CompositeSubscription();
        mScanPhotoPresenter = new CloudalbumScanPhotoPresenterImpl(this, mBizContextId);
        mPhotoInteractionPresenter = new CloudalbumPhotoInteractionPresenterImpl(this, mBizContextId);
        mScanPhotoOrgPresenter = new CloudalbumScanPhotoOrgPresenterImpl(this, mBizContextId);
        // Every launch method puts extras, so a bundle is expected to be present here.
        Bundle bundle = getIntent().getExtras();
        // The "photo_id" path is used by both launch methods and by the albumId/photoId
        // launchForResult. The list is loaded instead of passed, and the title and praise views
        // wait for the load.
        if (bundle.containsKey("photo_id") && !TextUtils.isEmpty(bundle.getString("photo_id"))) {
            this.mPhotoId = bundle.getString("photo_id");
            mTvDownloadTimes.setText(String.format(getString(R.string.cloudalbum_download_times), 0));
            // When offline and an album id is known, the photo is read from the sync cache. A miss
            // closes the screen with a toast; a hit shows a one-photo list.
            if (!CommonUtils.isNetworkConnected(this) && bundle.containsKey("album_id") && !TextUtils.isEmpty(bundle.getString("album_id"))) {
                String albumId = bundle.getString("album_id");
                String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
                Photo photo = CloudalbumSyncPhotoImageDao.queryPhoto(getApplicationContext(), albumId
                        , this.mPhotoId, getAlbumOwner(), ImUtil.getCurrentUidStr(), GlobalParam.getEnvironmentName(), bizType);
                if (photo == null) {
                    ToastUtils.display(R.string.cloudalbum_err_invalid_photo);
                    finish();
                    return;
                }
                PhotoExt photoExt = new PhotoExt();
                photoExt.setPhoto(photo);
                ArrayList<PhotoExt> resultList = new ArrayList<>();
                resultList.add(photoExt);
                setCachePhotoExtList(resultList);
            } else if (mPhotoId != null) {
                // Online, or with no album id, the presenter loads the album and its photos newest
                // first. They arrive in setAlbumAndPhotoExtList, which builds the pager.
                mScanPhotoPresenter.getAlbumAndPhotoExtList(mPhotoId, OrderTypePhotos.PhotosType.time, OrderTypePhotos.OrderType.desc);
            }
        } else {
            // The list sources are tried in this order: the parcelable list (portrait launch), the
            // singleton holder (list and timeline launches), then PhotoCache (album-list launch).
            // PhotoCache entries are copied into this activity's own list; the other two sources
            // are used as given.
            if (bundle.containsKey(BUNDLEKEY_PHOTOEXT_LIST)) {
                mPhotoExtList = bundle.getParcelableArrayList(BUNDLEKEY_PHOTOEXT_LIST);
            } else if (bundle.containsKey(BUNDLEKEY_PHOTOEXT_LIST_TAG)) {
                mPhotoExtList = CloudalbumInstance.instance().photoList;
            } else if (getIntent().getBooleanExtra("key_from_cache", false)) {
                final List<PhotoExt> photos = PhotoCache.getInstance().getPhotos();
                if (photos != null && !photos.isEmpty()) {
                    mPhotoExtList.addAll(photos);
                }
            }
            if (bundle.containsKey(BUNDLEKEY_ALBUM)) {
                mAlbum = bundle.getParcelable(BUNDLEKEY_ALBUM);
            }
            if (bundle.containsKey(BUNDLEKEY_ALBUMMAP)) {
                mCoveredAlbumMap = (HashMap<String, Album>) bundle.getSerializable(BUNDLEKEY_ALBUMMAP);
            }
            // The start position is taken as given. If it is at or past the end of the list, the
            // first initPhotoInfo would index out of range.
            if (bundle.containsKey(BUNDLEKEY_PHOTO_POSITION)) {
                mCurrentPosition = bundle.getInt(BUNDLEKEY_PHOTO_POSITION);
            }
            if (bundle.containsKey(BUNDLEKEY_ISFROM_TIMELINE)) {
                mIsFromTimeline = bundle.getBoolean(BUNDLEKEY_ISFROM_TIMELINE);
            }
            if (bundle.containsKey(BUNDLEKEY_PORTRAIT)) {
                mIsFromPortrait = bundle.getBoolean(BUNDLEKEY_PORTRAIT);
            }

            if (bundle.containsKey(BUNDLEKEY_PHOTOID_PORTRAIT)) {
                mPhotoId = bundle.getString(BUNDLEKEY_PHOTOID_PORTRAIT);
            }

            // Runs only for passed-in lists. The photo_id path reaches initUIData later, through
            // setAlbumAndPhotoExtList or setCachePhotoExtList.
            initUIData();
        }
        // The flags are reset after setup so that loading the screen is never reported to the
        // caller as a change.
        mIsListChanged = false;
        mIsAlbumChanged = false;
        mShouldRefreshAlbumList = false;
    }

    /**
     * 初始化图片信息
     */
    private void initPhotoInfo() {
        // Refreshes the bottom panel and title from the photo at mCurrentPosition. It is called
        // after every page change, deletion, edit, download, praise and portrait insertion.
        if (mPhotoExtList != null && !mPhotoExtList.isEmpty()) {
            // Expects the current entry and its photo to be non-null.
            Photo photo = mPhotoExtList.get(mCurrentPosition).getPhoto();
            if (TextUtils.isEmpty(photo.getTitle())) {
                mTvPhotoName.setText("");
            } else {
                CommonUtils.setTextWithEmotion(mTvPhotoName, photo.getTitle());
            }

            if (TextUtils.isEmpty(photo.getDescription())) {
                mTvPhotoDescription.setText("");
            } else {
                CommonUtils.setTextWithEmotion(mTvPhotoDescription, photo.getDescription());
            }

            if (TextUtils.isEmpty(photo.getDisplayTaskName())) {
                mTvPhotoTaskName.setText("");
            } else {
                CommonUtils.setTextWithEmotion(mTvPhotoTaskName, photo.getDisplayTaskName());
            }

            // The bottom panel shows the creation time with the date format; the timeline title
            // below uses the minute format.
            String time = CommonUtils.formatServerTime(photo.getCreateTime(), DateUtil.NOW_DATE);
            mTvPhotoTime.setText(time);

            //赞
            if (mPhotoExtList.get(mCurrentPosition).getInteraction() == null) {
                // A photo with no interaction data is shown as not praised with 0 downloads.
                onPraiseSelected(false);
                mTvDownloadTimes.setText(String.format(getString(R.string.cloudalbum_download_times), 0));
            } else {
                // A liked value of 1 marks the current user's praise; any other value shows it as
                // not praised.
                onPraiseSelected(1 == mPhotoExtList.get(mCurrentPosition).getInteraction().getLiked());
                mTvDownloadTimes.setText(String.format(getString(R.string.cloudalbum_download_times),
                        mPhotoExtList.get(mCurrentPosition).getInteraction().getDownload()));
            }
            //组织相册缺少互动信息时，等网络连接后重新拉取
            if (getAlbumOwner() != null && "OWNER_TYPE_ORG".equals(getAlbumOwner().getType())
                    && !mHasRegisterNetWorkListener && checkNeedLoadPhotoInteraction(mPhotoExtList)) {
                // Happens at most once per activity, because the condition checks
                // mHasRegisterNetWorkListener. The listener then fetches interactions for every
                // photo in the list when the network comes up.
                mNeedLoadPhotoInteraction = true;
                registerNetWorkStatusChange();
            }
            if (mPhotoExtList.get(mCurrentPosition).getPhoto() != null && !TextUtils.isEmpty(mPhotoExtList.get(mCurrentPosition).getPhoto().getPhotoId())) {
                mPhotoId = mPhotoExtList.get(mCurrentPosition).getPhoto().getPhotoId();
            }
            if (mIsFromTimeline) {
                String timeStr = CommonUtils.formatServerTime(photo.getCreateTime(), DateUtil.NOW_TIME_MIN);
                mTvTitle.setText(timeStr);
            } else {
                // Example: the third photo of eight shows "3/8".
                mTvTitle.setText(String.valueOf(mCurrentPosition + 1) + "/" + mPhotoExtList.size());
            }
        } else {
            // An empty list clears the texts and the download count but leaves the title and the
            // praise state as they were.
            mTvDownloadTimes.setText(String.format(getString(R.string.cloudalbum_download_times), 0));
            mTvPhotoName.setText("");
            mTvPhotoDescription.setText("");
            mTvPhotoTaskName.setText("");
        }
    }

    /**
     * 初始化Toolbar
     */
    private void initToolBar() {
        // initPhotoInfo writes into mTvTitle, so this must run before initData, as onCreate orders
        // it.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.cloudalbum_icon_detail_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //使用自定义的View作为TitleView
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTvTitle = (TextView) mToolbar.findViewById(R.id.tv_photodetail_title);
    }

    /**
     * 初始化图片数据
     */
    private void initUIData() {
        // Needs mViewPager from initView. The adapter is given the shared list itself, not a copy.
        if (mPhotoExtList != null && !mPhotoExtList.isEmpty()) {
            mAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), mPhotoExtList);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setCurrentItem(mCurrentPosition, false);
            // This extra listener only counts views. The activity's own listener, set in initView,
            // moves mCurrentPosition and refreshes the panel.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    countPhotoView(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The start page is counted and shown here directly.
            countPhotoView(mCurrentPosition);
            initPhotoInfo();
        } else {
            // A null or empty list, from any source, ends in a toast and closes the screen.
            ToastUtils.display(R.string.cloudalbum_err_invalid_photo);
            finish();
        }
    }

    /**
     * 初始化UI组件
     */
    private void initView() {
        mViewPager = (ViewPagerFixed) findViewById(R.id.viewpager);

        mTvComment = (TextView) findViewById(R.id.tv_photodetail_comment);
        mTvComment.setOnClickListener(this);
        mCbPraise = (TextView) findViewById(R.id.tv_photodetail_praise);
        mCbPraise.setOnClickListener(this);
        mTvDownLoad = (TextView) findViewById(R.id.tv_photodetail_download);
        // For non-group owners hasPermission always returns true, so the download button is shown.
        // For group owners it needs GRP_ALBUM_DOWNLOAD.
        boolean hasPermission = hasPermission("GRP_ALBUM_DOWNLOAD");
        mTvDownLoad.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
        mTvDownLoad.setOnClickListener(this);
        // This is the listener that keeps mCurrentPosition in step with swipes, through
        // onPageSelected.
        mViewPager.setOnPageChangeListener(this);

        mTvPhotoName = (TextView) findViewById(R.id.tv_photodetail_name);
        mTvPhotoDescription = (TextView) findViewById(R.id.tv_photodetail_description);
        mTvPhotoTaskName = (TextView) findViewById(R.id.tv_photodetail_taskname);
        mTvPhotoTime = (TextView) findViewById(R.id.tv_photodetail_time);
        mTvDownloadTimes = (TextView) findViewById(R.id.tv_photodetail_downloadtimes);

        mAreaPhotoInfo = findViewById(R.id.ll_photodetail_info);
        mAreaTimeInfo = findViewById(R.id.ll_photodetail_timeinfo);
        mAreaPhotoInteraction = findViewById(R.id.ll_photodetail_interaction);
        mToolbarDivider = findViewById(R.id.view_photodetail_toolbardivider);

        mLlBusiness = findViewById(R.id.ll_business);
        // Only album type 5 shows the business bar. Otherwise it is made INVISIBLE, which keeps
        // its layout space, and mTvPlay stays null.
        if (mAlbumType == 5) {
            mLlBusiness.setVisibility(View.VISIBLE);
            mTvPlay = (TextView) findViewById(R.id.tv_photodetail_play);
            mTvPlay.setOnClickListener(this);
        } else {
            mLlBusiness.setVisibility(View.INVISIBLE);
        }

    }

    //当前图片属于头像相册时不显示编辑菜单
    private boolean isEditMenuVisiable() {
        // The portrait album id comes from shared preferences. When it is unset (null),
        // equals(null) returns false, so the edit entry stays visible.
        String PortraitAlbumId = SharedPreferenceUtil.getStringPreference(this, "guide_info",
                "get_portrait_album_id_guide", null);
        if (mPhotoExtList != null && !mPhotoExtList.isEmpty()
                && mPhotoExtList.get(mCurrentPosition).getPhoto().getAlbumId().equals(PortraitAlbumId)) {
            return false;
        }
        return true;
    }

    /**
     * 拉起图片浏览
     */
    public final static void launch(final Context context, final String photoId, final String ownerUri,
                                    final String ownerType, PhotoTask photoTask, String bizContextId) {
        // Does nothing for a null context or an empty photo id. For group-owned albums the screen
        // opens only when the group permission query emits a value; if it never emits, nothing
        // opens.
        if (context == null || TextUtils.isEmpty(photoId)) {
            return;
        }
        final Intent intent = new Intent(context, CloudalbumScanPhotoActivity.class);
        intent.putExtra("photo_id", photoId);
        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);
        if (photoTask != null) {
            intent.putExtra("cloudalbum_key_photo_task_id", photoTask.getTaskId());
            intent.putExtra("cloudalbum_key_photo_task_name", photoTask.getTaskName());
            intent.putExtra("cloudalbum_key_photo_task_name_multi", photoTask.getTaskNameMulti());
        }
        intent.putExtra("bizContextId", bizContextId);
        // SINGLE_TOP reuses an instance of this screen that is already on top instead of stacking
        // a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if ("OWNER_TYPE_GROUP".equals(ownerType)) {
            GroupPermissionCache.getInstance().queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId).
                    subscribe(new Action1<GroupMemberPermission>() {
                        @Override
                        public void call(GroupMemberPermission groupMemberPermission) {
                            context.startActivity(intent);
                        }
                    });
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 拉起图片浏览
     */
    public final static void launch(final Context context, final String photoId, final String albumId,
                                    final String ownerUri, final String ownerType, PhotoTask photoTask, String bizContextId) {
        if (context == null || TextUtils.isEmpty(photoId)) {
            return;
        }
        final Intent intent = new Intent(context, CloudalbumScanPhotoActivity.class);
        intent.putExtra("photo_id", photoId);
        // Adding album_id is what lets initData fall back to the offline sync cache when there is
        // no network.
        intent.putExtra("album_id", albumId);
        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);
        if (photoTask != null) {
            intent.putExtra("cloudalbum_key_photo_task_id", photoTask.getTaskId());
            intent.putExtra("cloudalbum_key_photo_task_name", photoTask.getTaskName());
            intent.putExtra("cloudalbum_key_photo_task_name_multi", photoTask.getTaskNameMulti());
        }
        intent.putExtra("bizContextId", bizContextId);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if ("OWNER_TYPE_GROUP".equals(ownerType)) {
            GroupPermissionCache.getInstance().queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId).
                    subscribe(new Action1<GroupMemberPermission>() {
                        @Override
                        public void call(GroupMemberPermission groupMemberPermission) {
                            context.startActivity(intent);
                        }
                    });
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 拉起图片浏览
     */
    public static final void launchForResult(final Activity activity, Album album, int albumType,
                                             long catalogId, int position,
                                             final ArrayList<PhotoExt> photoExtList, final int requestCode,
                                             final String ayncOwnerUri, final String ayncOwnerType, PhotoTask photoTask,
                                             String bizContextId) {
        if (activity == null) {
            return;
        }
        final Intent intent = new Intent(activity, CloudalbumScanPhotoActivity.class);
        intent.putExtra(BUNDLEKEY_ALBUM, album);
        // Only this launcher sets album_type and album_catalog_id, which drive the play button and
        // the sync-mark lookup in onDownload.
        intent.putExtra("album_type", albumType);
        intent.putExtra("album_catalog_id", catalogId);

        intent.putExtra(BUNDLEKEY_PHOTO_POSITION, position);
        intent.putExtra("cloudalbum_key_owner_uri", ayncOwnerUri);
        intent.putExtra("cloudalbum_key_owner_type", ayncOwnerType);
        if (photoTask != null) {
            intent.putExtra("cloudalbum_key_photo_task_id", photoTask.getTaskId());
            intent.putExtra("cloudalbum_key_photo_task_name", photoTask.getTaskName());
            intent.putExtra("cloudalbum_key_photo_task_name_multi", photoTask.getTaskNameMulti());
        }
        intent.putExtra("bizContextId", bizContextId);
        // The list travels through PhotoCache rather than the intent. initData copies it into its
        // own list, so later deletions here do not touch the caller's list.
        PhotoCache.getInstance().setPhotos(photoExtList);
        intent.putExtra("key_from_cache", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if ("OWNER_TYPE_GROUP".equals(ayncOwnerType)) {
            GroupPermissionCache.getInstance().queryPermission(ayncOwnerUri, ImUtil.getCurrentUidStr(), bizContextId).
                    subscribe(new Action1<GroupMemberPermission>() {
                        @Override
                        public void call(GroupMemberPermission groupMemberPermission) {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    });
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 拉起图片浏览
     */
    public static final void launchForResult(Activity activity, Album album, ArrayList<PhotoExt> mPhotoEx,
                                             int position, String photoId, int requestCode, String ayncOwnerUri,
                                             String ayncOwnerType, PhotoTask photoTask, String bizContextId) {
        // Delegates with an empty group id, so no "album_group_id" extra is added.
        launchForResult(activity, album, mPhotoEx, position, photoId, requestCode, ayncOwnerUri, ayncOwnerType, photoTask, bizContextId, "");

    }

    public static final void launchForResult(final Activity activity, final Album album, final ArrayList<PhotoExt> photoExtList, int position,
                                             String photoId, int requestCode, final String ayncOwnerUri,
                                             final String ayncOwnerType, PhotoTask photoTask, String bizContextId, final String groupId) {
        if (activity == null) {
            return;
        }
        final Intent intent = new Intent(activity, CloudalbumScanPhotoActivity.class);
        intent.putExtra(BUNDLEKEY_ALBUM, album);
        //图片列表通过单例传递，不放入intent
        CloudalbumInstance.instance().photoList = photoExtList;
        // initData assigns the singleton list to mPhotoExtList directly, so this screen and the
        // caller share one list object and deletions here also shrink the caller's list.
        intent.putExtra(BUNDLEKEY_PHOTOEXT_LIST_TAG, true);
        intent.putExtra(BUNDLEKEY_PHOTO_POSITION, position);
        // Stored under the portrait-id key; initData reads it into mPhotoId.
        intent.putExtra(BUNDLEKEY_PHOTOID_PORTRAIT, photoId);

        // The group id is added only when it is non-empty.
        if (!TextUtils.isEmpty(groupId)) {
            intent.putExtra("album_group_id", groupId);
        }

        intent.putExtra("cloudalbum_key_owner_uri", ayncOwnerUri);
        intent.putExtra("cloudalbum_key_owner_type", ayncOwnerType);
        if (photoTask != null) {
            intent.putExtra("cloudalbum_key_photo_task_id", photoTask.getTaskId());
            intent.putExtra("cloudalbum_key_photo_task_name", photoTask.getTaskName());
            intent.putExtra("cloudalbum_key_photo_task_name_multi", photoTask.getTaskNameMulti());
        }
        intent.putExtra("bizContextId", bizContextId);
        if ("OWNER_TYPE_GROUP".equals(ayncOwnerType)) {
            GroupPermissionCache.getInstance().queryPermission(ayncOwnerUri, ImUtil.getCurrentUidStr(), bizContextId).
                    subscribe(new Action1<GroupMemberPermission>() {
                        @Override
                        public void call(GroupMemberPermission groupMemberPermission) {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    });
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 拉起图片浏览
     */
    public final static void launchForResult(final Activity activity, final String albumId, final String photoId, int requestCode,
                                             String ownerUri, String ownerType, PhotoTask photoTask, String bizContextId) {
        if (activity == null || TextUtils.isEmpty(photoId)) {
            return;
        }
        final Intent intent = new Intent(activity, CloudalbumScanPhotoActivity.class);
        // Sends no list, so initData takes the photo_id path and loads the album and photos
        // itself.
        intent.putExtra("album_id", albumId);
        intent.putExtra("photo_id", photoId);
        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);
        if (photoTask != null) {
            intent.putExtra("cloudalbum_key_photo_task_id", photoTask.getTaskId());
            intent.putExtra("cloudalbum_key_photo_task_name", photoTask.getTaskName());
            intent.putExtra("cloudalbum_key_photo_task_name_multi", photoTask.getTaskNameMulti());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("bizContextId", bizContextId);
        if ("OWNER_TYPE_GROUP".equals(ownerType)) {
            GroupPermissionCache.getInstance().queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId).
                    subscribe(new Action1<GroupMemberPermission>() {
                        @Override
                        public void call(GroupMemberPermission groupMemberPermission) {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    });
        } else {
            activity.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * 拉起图片浏览（从头像进入）
     */
    public static final void launchForResultFromPortrait(final Activity activity, final Album album,
                                                         final ArrayList<PhotoExt> photoExtList,
                                                         int position, final int requestCode,
                                                         final String ayncOwnerUri, final String ayncOwnerType, PhotoTask photoTask, String bizContextId) {
        if (activity == null) {
            return;
        }
        final Intent intent = new Intent(activity, CloudalbumScanPhotoActivity.class);
        intent.putExtra(BUNDLEKEY_ALBUM, album);
        // The only launcher that parcels the list into the intent. BUNDLEKEY_PORTRAIT makes
        // setFinishResult post portrait events and makes setPortraitData replace the whole list.
        intent.putParcelableArrayListExtra(BUNDLEKEY_PHOTOEXT_LIST, photoExtList);

        intent.putExtra(BUNDLEKEY_PHOTO_POSITION, position);
        intent.putExtra(BUNDLEKEY_PORTRAIT, true);
        intent.putExtra("cloudalbum_key_owner_uri", ayncOwnerUri);
        intent.putExtra("cloudalbum_key_owner_type", ayncOwnerType);
        if (photoTask != null) {
            intent.putExtra("cloudalbum_key_photo_task_id", photoTask.getTaskId());
            intent.putExtra("cloudalbum_key_photo_task_name", photoTask.getTaskName());
            intent.putExtra("cloudalbum_key_photo_task_name_multi", photoTask.getTaskNameMulti());
        }
        intent.putExtra("bizContextId", bizContextId);
        if ("OWNER_TYPE_GROUP".equals(ayncOwnerType)) {
            GroupPermissionCache.getInstance().queryPermission(ayncOwnerUri, ImUtil.getCurrentUidStr(), bizContextId).
                    subscribe(new Action1<GroupMemberPermission>() {
                        @Override
                        public void call(GroupMemberPermission groupMemberPermission) {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    });
        } else {
            activity.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * 拉起图片浏览（从时间轴进入）
     */
    public static final void launchForResultFromTimeLine(final Activity activity, final Album album,
                                                         final HashMap coveredAlbumMap,
                                                         final ArrayList<PhotoExt> photoExtList, int position,
                                                         final int requestCode, final String ayncOwnerUri,
                                                         final String ayncOwnerType, PhotoTask photoTask, String bizContextId, final String groupId) {
        if (activity == null) {
            return;
        }
        final Intent intent = new Intent(activity, CloudalbumScanPhotoActivity.class);
        intent.putExtra(BUNDLEKEY_ALBUM, album);
        // The covered-album map travels as a Serializable extra. In the map-based check of
        // showMoreMenu, set-cover stays visible only when the map's cover image for the photo's
        // album differs from the photo; the album-cover check that follows can still hide it.
        if (coveredAlbumMap != null) {
            intent.putExtra(BUNDLEKEY_ALBUMMAP, coveredAlbumMap);
        }
        //图片列表通过单例传递，不放入intent
        CloudalbumInstance.instance().photoList = photoExtList;
        intent.putExtra(BUNDLEKEY_PHOTOEXT_LIST_TAG, true);
        intent.putExtra(BUNDLEKEY_PHOTO_POSITION, position);
        // Makes the title show the photo's time instead of the position counter.
        intent.putExtra(BUNDLEKEY_ISFROM_TIMELINE, true);

        if (!TextUtils.isEmpty(groupId)) {
            intent.putExtra("album_group_id", groupId);
        }

        intent.putExtra("cloudalbum_key_owner_uri", ayncOwnerUri);
        intent.putExtra("cloudalbum_key_owner_type", ayncOwnerType);
        if (photoTask != null) {
            intent.putExtra("cloudalbum_key_photo_task_id", photoTask.getTaskId());
            intent.putExtra("cloudalbum_key_photo_task_name", photoTask.getTaskName());
            intent.putExtra("cloudalbum_key_photo_task_name_multi", photoTask.getTaskNameMulti());
        }
        intent.putExtra("bizContextId", bizContextId);
        if ("OWNER_TYPE_GROUP".equals(ayncOwnerType)) {
            GroupPermissionCache.getInstance().queryPermission(ayncOwnerUri, ImUtil.getCurrentUidStr(), bizContextId).
                    subscribe(new Action1<GroupMemberPermission>() {
                        @Override
                        public void call(GroupMemberPermission groupMemberPermission) {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    });
        } else {
            activity.startActivityForResult(intent, requestCode);
        }

    }

    private static void showPermissionDeniedToast(List<String> permissions, PermissionState state) {
        // The denied permissions and the state are ignored; the same toast is shown in every case.
        ToastUtils.display(R.string.cloudalbum_permission_toast);
    }

    /***
     * 评论点击事件
     */
    private void onCommentButtonClick() {
        // The three click wrappers below only forward to onComment, onDownload and onPraise;
        // onClick runs them through the blacklist check or the storage permission request.
        onComment();
    }

    /**
     * 下载点击事件
     */
    private void onDownloadButtonClick() {
        onDownload();
    }

    /***
     * 点赞点击事件
     */
    private void onPraiseButtonClick() {
        onPraise();
    }

    /***
     * 评论
     */
    private void onComment() {
        // Commenting needs the network. The interaction screen is started with request code 2002,
        // whose result onActivityResult folds into mIsListChanged.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            NDToastManager.showToast(mContext, R.string.cloudalbum_net_warn_no_network, Toast.LENGTH_SHORT);
            return;
        }
        final String ayncOwnerUri = mOwnerUri;
        final String ayncOwnerType = mOwnerType;
        final String ayncBizContextId = mBizContextId;
        final String ayncGroupId = mGroupId;
        final Photo photo = mPhotoExtList.get(mCurrentPosition).getPhoto();
        CloudalbumPhotoInteractionActivity.launchForResult(CloudalbumScanPhotoActivity.this, ayncOwnerUri, ayncOwnerType,
                photo, 2002, ayncBizContextId, ayncGroupId);
    }

    /**
     * 下载操作
     */
    private void onDownload() {
        // Reads the photo at the current position; a null entry or a photo without an id does
        // nothing.
        final PhotoExt photoExt = mPhotoExtList.get(mCurrentPosition);
        if (photoExt == null) {
            return;
        }
        Photo photo = photoExt.getPhoto();
        if (photo == null || TextUtils.isEmpty(photo.getPhotoId())) return;
        // Needs mAlbum to be set; every launch path either passes it or builds it in
        // setAlbumAndPhotoExtList or setCachePhotoExtList.
        String albumId = mAlbum.getAlbumId();
        String photoId = photo.getPhotoId();
        AlbumOwner albumOwner = getAlbumOwner();
        String uid = String.valueOf(ImUtil.getCurrentUid());
        String env = GlobalParam.getEnvironmentName();
        String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
        // If the album carries a sync mark, the photo is saved from the local cache even when
        // online, and nothing happens if the cache lacks it. The network path below is skipped.
        if (CloudalbumSyncMarkDao.hasAlbumSyncMark(getApplicationContext(), albumId,
                String.valueOf(mCatalogId), albumOwner, uid, env, bizType)) {
            //预同步相册
            Photo cachePhoto = CloudalbumSyncPhotoImageDao.queryPhoto(getApplicationContext(), albumId, photoId, albumOwner, uid, env, bizType);
            if (cachePhoto != null) {
                mScanPhotoOrgPresenter.downloadPhotoByCache(cachePhoto);
            }
            return;
        }

        if (CommonUtils.isNetworkConnected(mContext)) {
            // Online download goes through the presenter, which later calls photoDownloaded or
            // downPhotoSuccess back into this activity.
            mScanPhotoPresenter.downloadPhoto(photo, mIsFromPortrait, null);
        } else {
            ToastUtils.display(mContext, R.string.cloudalbum_net_warn_no_network);
        }
    }

    /***
     * 点赞
     */
    private void onPraise() {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            NDToastManager.showToast(mContext, R.string.cloudalbum_net_warn_no_network, Toast.LENGTH_SHORT);
            return;
        }
        // The toggle flips before the request: from unselected it becomes selected and sends
        // action 1, from selected it sends 0. praisePosted then updates the stored counts.
        onPraiseSelected(!mCbPraise.isSelected());
        PraiseAction praiseAction = new PraiseAction();
        if (mCbPraise.isSelected()) {
            praiseAction.setAction(1);
        } else {
            praiseAction.setAction(0);
        }
        if (mPhotoInteractionPresenter != null) {
            final Photo photo = mPhotoExtList.get(mCurrentPosition).getPhoto();
            mPhotoInteractionPresenter.postPraise(photo, praiseAction);
        }
    }

    /***
     * 更新点赞时候的Drawable
     */
    private void onPraiseDrawableToggle() {
        Drawable drawable;
        if (mCbPraise.isSelected()) {
            drawable = getResources().getDrawable(R.drawable.cloudalbum_icon_detail_praised);
            // On API 17 and above the icon is placed at the start edge, which follows
            // right-to-left layouts. Older versions use setCompoundDrawables, which needs explicit
            // bounds, hence setBounds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mCbPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                return;
            }
        } else {
            drawable = getResources().getDrawable(R.drawable.cloudalbum_icon_detail_praise);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mCbPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                return;
            }
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mCbPraise.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 选中点赞
     *
     * @param isPraised
     */
    private void onPraiseSelected(boolean isPraised) {
        // Keeps the selected state and the icon changing together; every praise display change
        // goes through here.
        mCbPraise.setSelected(isPraised);
        onPraiseDrawableToggle();
    }

    /**
     * 上报图片浏览量
     */
    private void postPhotoViewStatistics() {
        try {
            // Without a network the counts are kept, not cleared. This runs only from onDestroy,
            // though, so they go no further.
            if (!CommonUtils.isNetworkConnected(this) || mPhotoViewCounter == null || mPhotoViewCounter.isEmpty())
                return;
            List<Pair<Long, Integer>> dataList = new ArrayList<Pair<Long, Integer>>();
            // Ids that do not parse as numbers are skipped. Example: {"42": 2, "abc": 1} posts
            // only (42, 2).
            for (String photoId : mPhotoViewCounter.keySet()) {
                if (!TextUtils.isEmpty(photoId)) {
                    int photoViewCount = mPhotoViewCounter.get(photoId);
                    try {
                        long id = Long.parseLong(photoId);
                        dataList.add(new Pair<Long, Integer>(id, photoViewCount));
                    } catch (Exception e) {
                        // 不处理
                    }
                }
            }
            if (!dataList.isEmpty()) {
                // Fire and forget: the reply and any error are ignored.
                CloudalbumHttpComRx.postPhotoViews(dataList, getAlbumOwner(), mBizContextId)
                        .subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {
                                // 不处理
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 不处理
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                // 不处理
                            }
                        });
            }
            // Cleared once the post is sent or when nothing could be posted, so the same views are
            // never sent twice.
            mPhotoViewCounter.clear();
        } catch (Exception e) {
            //do nothing
        }
    }

    private void setFinishResult() {
        Intent intent = new Intent();
        // For category 3 albums, events are posted first. The result intent then carries only the
        // list-changed and timeline-refresh extras, and only if the list changed.
        if (mAlbum != null && mAlbum.getCategory() == 3) {
            /***
             * 重要：因为个人相册和群组相册的特殊性，如果是从头像部分点进来的，就发送event状态的值，否则就更新本地缓存
             */
            if (mIsFromPortrait) {
                //只有是赞或者删除的操作才需要传值到上层
                if (!mIsDeleted && mIsPraise && mPhotoExtList != null && !mPhotoExtList.isEmpty()
                        && mPhotoExtList.get(mCurrentPosition).getInteraction() != null) {
                    // Posts the current photo's liked value (1 or 0) when a praise happened
                    // without a deletion.
                    EventBus.postEvent("action_ispraise_portrait", mPhotoExtList.get(mCurrentPosition).getInteraction().getLiked());
                } else if (mIsDeleted) {
                    EventBus.postEvent("action_delete_portrait");
                }
            } else {
                // The refresh event carries true when the praise or deletion touched the photo
                // held in mPhotoId, and false otherwise.
                if (mIsPraise || mIsDeleted) {
                    //如果是个人头像异步进来的，就发送Event
                    if (!mIsPortraitDelete && !mIsPortraitPraise) {
                        EventBus.postEvent("action_refresh_photolist", false);
                    } else {
                        EventBus.postEvent("action_refresh_photolist", true);
                    }
                }
            }
            if (!mIsListChanged) return;
            intent.putExtra(BUNDLEKEY_PHOTOEXTLIST_CHANGED, mIsListChanged);
            intent.putExtra(BUNDLEKEY_SHOULDREFRESH_TIMELINE, true);
        } else {
            if (mIsListChanged) {
                intent.putExtra(BUNDLEKEY_PHOTOEXTLIST_CHANGED, mIsListChanged);
                intent.putExtra(BUNDLEKEY_SHOULDREFRESH_TIMELINE, true);
            }
            if (mIsAlbumChanged) {
                intent.putExtra(BUNDLEKEY_ALBUM, mAlbum);
                intent.putExtra(BUNDLEKEY_SHOULDREFRESH_ALBUM, true);
            }
            if (mShouldRefreshAlbumList) {
                intent.putExtra("refreshAlbumList", mShouldRefreshAlbumList);
                intent.putExtra(BUNDLEKEY_SHOULDREFRESH_TIMELINE, true);
            }
            // With no change, setResult is not called, so the caller receives the default canceled
            // result.
            if (!mIsAlbumChanged && !mIsListChanged && !mShouldRefreshAlbumList) {
                return;
            }
        }
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * 显示删除确认窗口
     */
    private void showDeleteConfirm() {
        // The photo is captured when the dialog opens, and the confirm button deletes that photo.
        final Photo photo = mPhotoExtList.get(mCurrentPosition).getPhoto();
        NDStandardDialog dialog = new NDStandardDialogBuilder(this)
                .addButton(new NDDialogButtonConfig(getString(R.string.imcommon_confirm)) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                        mScanPhotoPresenter.deletePhoto(photo);
                        dismissMoreMenu();
                        dialog.dismiss();
                    }
                })
                .addButton(new NDDialogButtonConfig(getString(R.string.imcommon_cancel)) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                        dismissMoreMenu();
                        dialog.dismiss();
                    }
                })
                .build();
        String content;
        // A photo that belongs to a task gets the task-specific warning with the task name, using
        // an empty name when none is set.
        if (photo != null && !TextUtils.isEmpty(photo.getTask_id())) {
            String taskName = photo.getDisplayTaskName();
            if (taskName == null) {
                taskName = "";
            }
            content = getString(R.string.cloudalbum_remind_photo_task_delete_single, taskName);
        } else {
            content = getString(R.string.cloudalbum_confirm_delete);
        }
        dialog.setContent(content);
        dialog.show();
    }

    private void updateUI() {
        // The adapter returns POSITION_NONE, so this rebuilds every page with the edited data.
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(mCurrentPosition, true);
        // Used after an edit, so the caller is told that the list changed.
        mIsListChanged = true;
        initPhotoInfo();
    }

    private void updateUIbyDelete() {
        if (mPhotoExtList != null && !mPhotoExtList.isEmpty()) {
            // When the deleted photo is the one held in mPhotoId, the deletion is marked as a
            // portrait deletion for setFinishResult.
            if (!TextUtils.isEmpty(mPhotoId) && mPhotoId.equals(mPhotoExtList.get(mCurrentPosition).getPhoto().getPhotoId())) {
                mIsPortraitDelete = true;
            }
            mPhotoExtList.remove(mCurrentPosition);

        }
        mIsDeleted = true;
        mIsListChanged = true;
        mShouldRefreshAlbumList = true;
        if (mPhotoExtList != null && !mPhotoExtList.isEmpty()) {
            // Keeps the index in range. Example: with 5 photos, deleting index 4 leaves 4 photos
            // and moves the index to 3. Deleting index 2 keeps index 2, which now shows the former
            // fourth photo.
            if (mCurrentPosition > (mPhotoExtList.size() - 1)) {
                mCurrentPosition = mPhotoExtList.size() - 1;
            }
            mViewPager.getAdapter().notifyDataSetChanged();
            mViewPager.setCurrentItem(mCurrentPosition, true);
            initPhotoInfo();
        } else {
            // Deleting the last photo reports the change and closes the screen.
            setFinishResult();
            finish();
        }
    }

    @Override
    public void cleanPending() {

    }

    @Override
    public void commentAdded(Comment comment) {

    }

    @Override
    public void commentDeleted() {

    }

    @Override
    public void coverSuccess(Album album) {
        mAlbum = album;
        mIsAlbumChanged = true;
        if (album != null && album.getCategory() == 3) {
            EventBus.postEvent("action_refresh_main");
            // Updating the map keeps it consistent with the caller's data, and lets showMoreMenu
            // hide set-cover for the new cover's image.
            if (mCoveredAlbumMap != null) {
                //保持Map和上层数据的一致
                mCoveredAlbumMap.put(mAlbum.getAlbumId(), mAlbum);
            }
        }
        ToastUtils.display(this, R.string.cloudalbum_setcover_success);
    }

    @Override
    public void deletePhotoSuccessful() {
        ToastUtils.display(this, R.string.cloudalbum_delete_photo_successfully);
        updateUIbyDelete();
    }

    @Override
    public void dismissLoadingPhotoInteraction() {
        if (mProgressDlg != null && mProgressDlg.isShowing())
            mProgressDlg.dismiss();
    }

    @Override
    public void downPhotoSuccess() {
        // A photo with no interaction data starts at 1 download; otherwise the stored count goes
        // up by 1.
        if (mPhotoExtList.get(mCurrentPosition).getInteraction() == null) {
            PhotoInteraction photoInteraction = new PhotoInteraction();
            photoInteraction.setDownload(1);
            mPhotoExtList.get(mCurrentPosition).setInteraction(photoInteraction);
        } else {
            mPhotoExtList.get(mCurrentPosition).getInteraction().setDownload(
                    mPhotoExtList.get(mCurrentPosition).getInteraction().getDownload() + 1);
        }

        mIsListChanged = true;
        initPhotoInfo();
    }

    @Override
    public void errorToast(String errorToast) {
        ToastUtils.display(this, errorToast);
    }

    @Override
    public void getErpSelfiesSuccess(ResultGetTaskStatus taskSatus) {
        // The dialog appears only when the feature is enabled and the task status equals 1.
        if (GlobalParam.isEnabledByDefault()) {
            if (taskSatus != null && taskSatus.getStatus() == 1) {
                DialogGotoErpClaimPoints dialog = new DialogGotoErpClaimPoints(mBizContextId);
                dialog.show(getSupportFragmentManager(), "DialogGotoErpClaimPoints");
            }
        }
    }

    /**
     * 获取erp任务状态
     */
    public void getErpSelfiseTaskStatus() {
        mScanPhotoPresenter.getErpSelfiesStatus();
    }

    @Override
    public void gotCommentList(ArrayList<Comment> commentList) {

    }

    @Override
    public void gotPhotoInteractionFailure() {
        //do nothing
    }

    @Override
    public void gotPhotoInteractionSuccess(List<PhotoInteraction> photoInteractionList) {
        // A null reply keeps mNeedLoadPhotoInteraction set, so the next reconnect tries again. An
        // empty reply stops further fetches but changes nothing.
        if (photoInteractionList == null) return;
        mNeedLoadPhotoInteraction = false;
        if (photoInteractionList.isEmpty()) return;
        mIsListChanged = true;
        for (PhotoInteraction photoInteraction : photoInteractionList) {
            if (photoInteraction == null || TextUtils.isEmpty(photoInteraction.getPhotoId())) continue;
            // Matches by photo id. Each photo in the list must have a non-null id, because equals
            // is called on it.
            for (PhotoExt photo : mPhotoExtList) {
                if (photo != null && photo.getPhoto() != null
                        && photo.getPhoto().getPhotoId().equals(photoInteraction.getPhotoId())) {
                    photo.setInteraction(photoInteraction);
                }
            }
            // Only the visible page's views are refreshed. This relies on the current entry having
            // just received this interaction, since mPhotoId tracks the shown photo.
            if (photoInteraction.getPhotoId().equals(mPhotoId)) {
                onPraiseSelected(1 == mPhotoExtList.get(mCurrentPosition).getInteraction().getLiked());
                mTvDownloadTimes.setText(String.format(getString(R.string.cloudalbum_download_times),
                        mPhotoExtList.get(mCurrentPosition).getInteraction().getDownload()));
            }
        }
    }

    @Override
    public void gotPraiseList(ArrayList<Praise> praiseList) {

    }

    public boolean hasAnyPermissionsOf(@NonNull final String... permissions) {
        // Owners other than groups always pass. mOwnerType must be non-null, because equals is
        // called on it.
        if (mOwnerType.equals("OWNER_TYPE_GROUP"))
            return GroupPermissionCache.getInstance().hasAnyPermission(mOwnerUri, ImUtil.getCurrentUidStr(), permissions);
        return true;
    }

    public boolean hasPermission(final String permission) {
        if (mOwnerType.equals("OWNER_TYPE_GROUP"))
            return GroupPermissionCache.getInstance().hasPermission(mOwnerUri, ImUtil.getCurrentUidStr(), permission);
        return true;
    }

    @Override
    public void loading(boolean show) {

    }

    @Override
    public void loadingPhotoInteraction(int resId) {
        // The message is fixed by the first call's resId; later calls only show the same dialog
        // again.
        if (mProgressDlg == null) {
            mProgressDlg = new MaterialDialog.Builder(getContext())
                    .progress(true, 0).cancelable(true).content(getString(resId)).build();
        }
        if (!mProgressDlg.isShowing()) {
            mProgressDlg.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent returns before super, so parent handling is skipped as well.
        if (null == data) {
            return;
        }
        Bundle bundle;
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Request code 1001 is used both by the edit screen and by the crop screen
                // launched from set-portrait.
                case 1001://编辑或截图回调
                    Photo photo = data.getParcelableExtra("bundlekey_photo");
                    mShouldRefreshAlbumList = data.getBooleanExtra("refreshAlbumList",
                            false);
                    if (photo != null) {
                        if (mPhotoExtList != null && !mPhotoExtList.isEmpty()) {
                            // If the returned photo is in the same album, the title and
                            // description are copied in place. If the album id differs, the
                            // current photo is removed from this pager.
                            if (mPhotoExtList.get(mCurrentPosition).getPhoto().getAlbumId().equals(photo.getAlbumId())) {
                                mPhotoExtList.get(mCurrentPosition).getPhoto().setTitle(photo.getTitle());
                                mPhotoExtList.get(mCurrentPosition).getPhoto().setDescription(photo.getDescription());
                                updateUI();
                            } else {//个人设置头像到别的地方 会返回一个新相册相册id，需要删除老图片
                                updateUIbyDelete();
                            }
                        }
                    }
                    break;
                case 2002:
                    bundle = data.getExtras();
                    if (bundle != null && bundle.containsKey("bundlekey_iscomment_changed")) {
                        // A false result from the comment screen keeps an earlier change mark.
                        mIsListChanged = mIsListChanged || bundle.getBoolean("bundlekey_iscomment_changed", false);
                    }

                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super finishes the activity; results set after that are
        // not delivered.
        setFinishResult();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Every button here indexes the current photo, so all of them are ignored while the list
        // is empty.
        if (mPhotoExtList == null || mPhotoExtList.isEmpty())
            return;
        int id = v.getId();
        Runnable action;
        if (R.id.tv_photodetail_praise == id) {
            // Praise and comment are run through the blacklist check, which may call them later or
            // not at all.
            action = () -> onPraiseButtonClick();
            inBlackList(this, action);
            return;
        } else if (R.id.tv_photodetail_comment == id) {
            action = () -> onCommentButtonClick();
            inBlackList(this, action);
            return;
        } else if (R.id.tv_photodetail_download == id) {
            // Download first asks for storage write permission; a denial shows a toast.
            PermissionExternalUseUtils.requestPermission(CloudalbumScanPhotoActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> onDownloadButtonClick(), (list, state) -> showPermissionDeniedToast(list, state));
        } else if (R.id.rl_photodetail_menu == id) {//菜单
            dismissMoreMenu();
        } else if (R.id.tv_photodetail_menu_delete == id) {//删除图片
            dismissMoreMenu();
            showDeleteConfirm();
        } else if (R.id.tv_photodetail_menu_edit == id) {//编辑图片
            dismissMoreMenu();
            CloudalbumEditPhotoActivity.launchForResult(CloudalbumScanPhotoActivity.this,
                    mPhotoExtList.get(mCurrentPosition).getPhoto(), 1001,
                    mOwnerUri, mOwnerType, getPhotoTask(), mBizContextId);
        } else if (R.id.tv_photodetail_menu_setfirst == id) {//设为封面
            dismissMoreMenu();
            // The presenter sets the cover and reports back through coverSuccess.
            mScanPhotoPresenter.setCoverPhoto(this.mAlbum, mPhotoExtList.get(mCurrentPosition).getPhoto().getImage());
        } else if (R.id.tv_photodetail_menu_set_portrait == id) {//设置为头像
            dismissMoreMenu();
            // Set-portrait saves the photo to a local file, then starts the crop screen on a new
            // Photo. The new Photo points at that file and carries the portrait album id from
            // preferences and the current user id. The crop screen reports back under request code
            // 1001.
            loadingPhotoInteraction(R.string.cloudalbum_loading);
            Subscription subscription = LocalFileUtil.saveImageToGalleryAsync(mPhotoExtList.get(mCurrentPosition).getPhoto(),
                    false, new LocalFileUtil.OnImageSaveListener() {
                        @Override
                        public void onSavedFailed() {
                            dismissLoadingPhotoInteraction();
                        }

                        @Override
                        public void onSavedSuccessfully(Photo photo, File file) {
                            dismissLoadingPhotoInteraction();
                            if (file != null) {
                                photo = new Photo();
                                String photoAlbumId = SharedPreferenceUtil.getStringPreference(CloudalbumScanPhotoActivity.this,
                                        "guide_info", "get_portrait_album_id_guide", null);
                                photo.setAlbumId(photoAlbumId);
                                photo.setUserId(ImUtil.getCurrentUidStr());

                                Image image = new Image();
                                image.setSrc(file.getAbsolutePath());
                                photo.setImage(image);
                                UCropIntent.startActivityForResult(CloudalbumScanPhotoActivity.this,
                                        photo, getPhotoTask(), 1001, false, mBizContextId);
                            }
                        }
                    }, GlobalParam.getEnvironmentName(), getAlbumOwner());
            // Kept so that onDestroy can stop the save if the screen closes first.
            mSubscriptions.add(subscription);
        } else if (R.id.tv_photodetail_menu_cancel == id) {//取消
            dismissMoreMenu();
            return;
        } else if (R.id.tv_photodetail_play == id) {
            // The play screen gets the whole list and the catalog id.
            CloudalbumOrgPlayPhotoActivity.launch(CloudalbumScanPhotoActivity.this, mAlbum, mPhotoExtList,
                    mCatalogId, getAlbumOwner(), mBizContextId);
        } else if (R.id.tv_cancel == id) {
            dismissMoreMenu();
        } else if (R.id.tv_share == id) {
            dismissMoreMenu();
            AlbumShareHelper.sharePhoto(CloudalbumScanPhotoActivity.this, mPhotoExtList.get(mCurrentPosition).getPhoto(),
                    getAlbumOwner());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudalbum_activity_scan_photo);
        // The album type and catalog id must be read before initView, which uses the album type to
        // decide on the play button.
        if (getIntent() != null) {
            Intent intent = getIntent();
            if (intent.hasExtra("album_type")) {
                mAlbumType = intent.getIntExtra("album_type", 0);
            }

            if (intent.hasExtra("album_catalog_id")) {
                mCatalogId = intent.getLongExtra("album_catalog_id", 0);
            }
        }
        // The order matters: initData needs the title view and the pager, and checkRbac4Community
        // must run after initView so that its hiding wins.
        initToolBar();
        initView();
        initData();
        registerEvents();
        checkRbac4Community();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if ("OWNER_TYPE_COMMUNITY".equals(mOwnerType)) {//社区只显示删除编辑按钮
            List<String> currentActionList = new ArrayList<String>(2);
            currentActionList.add("com.nd.social.cloudalbum.community_photo_delete");
            currentActionList.add("com.nd.social.cloudalbum.community_photo_edit");
            boolean hasRbac = RBACHelper.contains(mBizContextId, currentActionList);
            if (!hasRbac) {
                return super.onCreateOptionsMenu(menu);
            }
            getMenuInflater().inflate(R.menu.cloudalbum_menu_photoscan, menu);
        } else if ("OWNER_TYPE_ORG".equals(mOwnerType) || "OWNER_TYPE_GROUP".equals(mOwnerType)
                && hasAnyPermissionsOf("GRP_ALBUM_CREATE", "GRP_ALBUM_EDIT", "GRP_ALBUM_DELETE")
                || ImUtil.isCurrentUser(mOwnerUri)) {
            getMenuInflater().inflate(R.menu.cloudalbum_menu_photoscan, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEvents();
        // Releases the shared list so the singleton no longer holds it after the screen closes.
        CloudalbumInstance.instance().photoList = null;
        // The view counts gathered while paging are sent here, once per screen.
        postPhotoViewStatistics();
        if (mScanPhotoPresenter != null) {
            mScanPhotoPresenter.onDestroy();
        }
        if (mPhotoInteractionPresenter != null) {
            mPhotoInteractionPresenter.onDestroy();
        }
        if (mScanPhotoOrgPresenter != null) {
            mScanPhotoOrgPresenter.onDestroy();
        }
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }

        unregisterNetWorkStatusChange();
        mNeedLoadPhotoInteraction = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home sets the result before finishing, as onBackPressed does. Every item returns true,
        // so none is passed on.
        if (android.R.id.home == id) {
            setFinishResult();
            finish();
        } else if (R.id.menu_photoscan_more == id) {//菜单
            showMoreMenu();
        }
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int rate) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This is the one place where a swipe moves mCurrentPosition.
        mCurrentPosition = position;
        initPhotoInfo();
    }

    @Override
    public void pending() {

    }

    @Override
    public void pending(int resId) {

    }

    @Override
    public void photoDownloaded() {
        // Runs after the presenter's download and saves the image to the gallery. The count goes
        // to whatever page is current when the save finishes.
        Subscription subscription = LocalFileUtil.saveImageToGalleryAsync(mPhotoExtList.get(mCurrentPosition).getPhoto(),
                true, new LocalFileUtil.OnImageSaveListener() {
            @Override
            public void onSavedFailed() {

            }

            @Override
            public void onSavedSuccessfully(Photo photo, File file) {
                if (mPhotoExtList.get(mCurrentPosition).getInteraction() == null) {
                    PhotoInteraction interactionNew = new PhotoInteraction();
                    interactionNew.setDownload(1);
                    mPhotoExtList.get(mCurrentPosition).setInteraction(interactionNew);
                } else {
                    mPhotoExtList.get(mCurrentPosition).getInteraction().setDownload(
                            mPhotoExtList.get(mCurrentPosition).getInteraction().getDownload() + 1);
                }
                mIsListChanged = true;
                initPhotoInfo();
                // Posts the new download count; this activity's own receiver ignores this event.
                EventBus.postEvent("action_download_portrait", mPhotoExtList.get(mCurrentPosition).getInteraction()
                        .getDownload());
                // Reloads the image in the page that is primary in the adapter.
                refreshCurrentFragment();
            }
        }, GlobalParam.getEnvironmentName(), getAlbumOwner());
        mSubscriptions.add(subscription);
    }

    /**
     * 是否全屏显示
     */
    public void photoFullScreen() {
        if (mToolbar == null || mAreaPhotoInteraction == null || mAreaPhotoInfo == null || mAreaTimeInfo == null) return;
        int visible;
        // Every listed view shares one visibility, so the chrome is all hidden or all shown.
        if (mShouldFullScreen) {
            visible = View.GONE;
        } else {
            visible = View.VISIBLE;
        }
        mToolbar.setVisibility(visible);
        mAreaPhotoInfo.setVisibility(visible);
        mAreaTimeInfo.setVisibility(visible);
        mAreaPhotoInteraction.setVisibility(visible);
        mToolbarDivider.setVisibility(visible);
    }

    @Override
    public void praisePosted(boolean selected) {
        // A photo with no interaction data gets one with like set to 1. Otherwise the count moves
        // by one. Example: 4 likes become 5 when selected and 3 when deselected.
        if (mPhotoExtList.get(mCurrentPosition).getInteraction() == null) {
            PhotoInteraction photoInteractionNew = new PhotoInteraction();
            photoInteractionNew.setLiked(selected ? 1 : 0);
            photoInteractionNew.setLike(1);
            mPhotoExtList.get(mCurrentPosition).setInteraction(photoInteractionNew);
        } else {
            mPhotoExtList.get(mCurrentPosition).getInteraction().setLiked(selected ? 1 : 0);
            mPhotoExtList.get(mCurrentPosition).getInteraction().setLike(
                    mPhotoExtList.get(mCurrentPosition).getInteraction().getLike() + (selected ? 1 : -1));
            //判断当前大图是否为头像
            if (!TextUtils.isEmpty(mPhotoId) && mPhotoId.equals(mPhotoExtList.get(mCurrentPosition).getPhoto().getPhotoId())) {
                mIsPortraitPraise = true;
            }
        }
        onPraiseSelected(selected);
        mIsListChanged = true;
        mIsPraise = true;
    }

    void refreshCurrentFragment() {
        // The current fragment is the one last passed to setPrimaryItem, so this needs the adapter
        // to exist and a page to have been shown.
        final CloudalbumScanPhotoFragment currentFragment = mAdapter.getCurrentFragment();
        currentFragment.loadImage();
    }

    public void registerEvents() {
        // action_ispraise_portrait and action_download_portrait are registered, but the receiver
        // returns early for both.
        EventBus.registerReceiver(mRefreshReceiver, "action_refresh_portrait", "action_ispraise_portrait", "action_add_portrait",
                "action_delete_portrait", "action_download_portrait");
    }

    /**
     * 监听网络连接状态监听器
     */
    private final NetWorkMonitor.INetWorkStatusChangeListener mNetWorkStatusChangeListener = new NetWorkMonitor.INetWorkStatusChangeListener() {
        @Override
        public void onNetWorkChange(boolean connected) {
            // Acts only on reconnection while interactions are still missing. It gathers the ids
            // of every photo that has one and asks the org presenter for their interactions.
            if (connected && mNeedLoadPhotoInteraction) {
                List<String> photoIds = new ArrayList<>();
                if (mPhotoExtList != null && !mPhotoExtList.isEmpty()) {
                    for (PhotoExt photoExt : mPhotoExtList) {
                        if (photoExt != null && photoExt.getPhoto() != null && !TextUtils.isEmpty(photoExt.getPhoto().getPhotoId())) {
                            photoIds.add(photoExt.getPhoto().getPhotoId());
                        }
                    }
                }
                if (!photoIds.isEmpty())
                mScanPhotoOrgPresenter.getPhotoInteraction(photoIds, getAlbumOwner());
            }
        }
    };

    /**
     * 头像相关事件接收器
     */
    private final EventReceiver mRefreshReceiver = new EventReceiver() {
        @Override
        public void onEvent(String eventName, Object data) {
            // Events arriving while the activity finishes, or with an empty name, are dropped.
            if (isFinishing() || TextUtils.isEmpty(eventName)) {
                return;
            }
            if (!eventName.equals("action_refresh_portrait") && !eventName.equals("action_add_portrait")
                    && !eventName.equals("action_delete_portrait")) {
                return;
            }
            // Portrait screens and category 3 albums ask the presenter for the portrait again, and
            // the answer arrives in setPortraitData. Other albums only ask the main screen to
            // refresh.
            if (mIsFromPortrait || (mAlbum != null && mAlbum.getCategory() == 3)) {
                mScanPhotoPresenter.refreshPortraitPhoto();
                isAddPortrait = true;
            } else if (mAlbum != null) {
                EventBus.postEvent("action_refresh_main");
            }
            if (eventName.equals("action_add_portrait")) {
                // A newly added portrait triggers the task status check, which may show the claim
                // dialog in getErpSelfiesSuccess.
                getErpSelfiseTaskStatus();
            }
            if ("action_add_portrait".equals(eventName) || "action_delete_portrait".equals(eventName)) {
                //头像变化后清除相册列表和时间轴的缓存
                GlobalExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The cache clearing runs on GlobalExecutor, off the event callback.
                        new AlbumListCacheDao(mBizContextId).clear();
                        new TimelineCacheDao(mBizContextId).clear();
                    }
                });
            }
        }
    };

    public void registerNetWorkStatusChange() {
        NetWorkMonitor.instance().registerNetWorkStatusChangeInform(mNetWorkStatusChangeListener);
        mHasRegisterNetWorkListener = true;
    }

    @Override
    public void sensitiveErrorCallback(Throwable err) {
    }

    @Override
    public void setAlbumAndPhotoExtList(Album album, List<PhotoExt> photoExtList) {
        // The list object is cleared and refilled rather than replaced, so an existing adapter
        // keeps seeing the same list.
        if (mPhotoExtList == null) {
            mPhotoExtList = new ArrayList<>();
        }
        mPhotoExtList.clear();
        mPhotoExtList.addAll(photoExtList);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // With no album from the presenter, a placeholder album is filled from the first photo's
        // album id, user id and creation time.
        if (album == null) {
            if (mAlbum == null) {
                mAlbum = new Album();
            }

            if (!mPhotoExtList.isEmpty()) {
                Photo photo = photoExtList.get(0).getPhoto();
                mAlbumId = photo.getAlbumId();
                mAlbum.setAlbumId(mAlbumId);
                mAlbum.setUserId(photo.getUserId());
                mAlbum.setCreateTime(photo.getCreateTime());
            }
        } else {
            mAlbum = album;
            mAlbumId = album.getAlbumId();
        }
        // Builds a new adapter and shows mCurrentPosition, which is 0 on this path unless it was
        // set before.
        initUIData();
    }

    public void setCachePhotoExtList(List<PhotoExt> photoExtList) {
        if (mPhotoExtList == null) {
            mPhotoExtList = new ArrayList<>();
        }
        mPhotoExtList.clear();
        mPhotoExtList.addAll(photoExtList);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mAlbum == null) {
            mAlbum = new Album();
        }

        // This path is the offline one; the album is always filled from the first photo, because
        // no album comes with the data.
        if (!mPhotoExtList.isEmpty()) {
            Photo photo = photoExtList.get(0).getPhoto();
            mAlbum.setAlbumId(photo.getAlbumId());
            mAlbum.setUserId(photo.getUserId());
            mAlbum.setCreateTime(photo.getCreateTime());
        }
        initUIData();
    }

    @Override
    public void setPortraitData(PhotoExt photoExt) {
        //从头像进入时替换整个列表，否则把新头像插入到头部
        if (mIsFromPortrait) {
            mPhotoExtList.clear();
            mPhotoExtList.add(0, photoExt);
            mCurrentPosition = 0;
        } else {
            // Inserting at the front shifts every index by one, so the position is raised to keep
            // the same photo on screen. Example: at position 3 the insert makes it 4.
            if (mCurrentPosition > 0) {
                mPhotoExtList.add(0, photoExt);
                mCurrentPosition++;
            } else if (mCurrentPosition == 0) {
                mPhotoExtList.add(0, photoExt);
            }
        }
        // After a refresh requested by the receiver, the new portrait becomes mPhotoId, which the
        // portrait flags compare against.
        if (isAddPortrait && photoExt != null) {
            mPhotoId = photoExt.getPhoto().getPhotoId();
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(mCurrentPosition, true);
        initPhotoInfo();
    }

    public void showMoreMenu() {
        RelativeLayout mLlPhotoDetailMenu;
        LayoutInflater mInflater;
        AlbumOwner albumOwner = getAlbumOwner();
        // Without an owner no menu is built.
        if (albumOwner == null) return;
        mInflater = LayoutInflater.from(this);
        // Org albums get only share and cancel; the delete row is hidden.
        if ("OWNER_TYPE_ORG".equals(albumOwner.getType())) {
            mLlPhotoDetailMenu = (RelativeLayout) mInflater.inflate(R.layout.cloudalbum_menu_org_photo, null);
            mLlPhotoDetailMenu.findViewById(R.id.ll_delete).setVisibility(View.GONE);
            mLlPhotoDetailMenu.findViewById(R.id.rl_photodetail_menu).setOnClickListener(this);
            mLlPhotoDetailMenu.findViewById(R.id.tv_share).setOnClickListener(this);
            mLlPhotoDetailMenu.findViewById(R.id.tv_cancel).setOnClickListener(this);
        } else {
            mLlPhotoDetailMenu = (RelativeLayout) mInflater.inflate(R.layout.cloudalbum_menu_photodetail, null);
            mLlPhotoDetailMenu.findViewById(R.id.rl_photodetail_menu).setOnClickListener(this);
            View deleteContainer = mLlPhotoDetailMenu.findViewById(R.id.tv_photodetail_menu_delete);
            // The delete entry needs GRP_ALBUM_DELETE for group owners; other owners always see
            // it.
            deleteContainer.setVisibility(hasPermission("GRP_ALBUM_DELETE") ? View.VISIBLE : View.GONE);
            if (deleteContainer != null) {
                deleteContainer.setOnClickListener(this);
            }
            View editContainer = mLlPhotoDetailMenu.findViewById(R.id.tv_photodetail_menu_edit);

            // The edit entry needs both the non-portrait-album check and GRP_ALBUM_EDIT.
            boolean isShowEdit = isEditMenuVisiable() && hasPermission("GRP_ALBUM_EDIT");
            if (isShowEdit) {
                editContainer.setVisibility(View.VISIBLE);
                editContainer.setOnClickListener(this);
            } else {
                editContainer.setVisibility(View.GONE);
            }

            //空图片不显示菜单
            if (mPhotoExtList == null || mPhotoExtList.isEmpty() || mPhotoExtList.get(mCurrentPosition) == null
                    || mPhotoExtList.get(mCurrentPosition).getPhoto() == null
                    || mPhotoExtList.get(mCurrentPosition).getPhoto().getImage() == null) {
                // Returning here means no dialog is shown for a photo without an image.
                return;
            }

            // Albums in category 2 never offer set-cover.
            boolean isMomentHaveSync = false;
            if (mAlbum != null && 2 == mAlbum.getCategory()) {
                isMomentHaveSync = true;
            }
            View setCoverContainer = mLlPhotoDetailMenu.findViewById(R.id.tv_photodetail_menu_setfirst);
            // The visibility from the permission check is then set again by the src comparison
            // below, so that comparison decides the final state.
            setCoverContainer.setVisibility(hasPermission("GRP_ALBUM_CREATE") ? View.VISIBLE : View.GONE);
            Photo photo = mPhotoExtList.get(mCurrentPosition).getPhoto();

            //当前图片已是封面时不显示设为封面
            if (!isMomentHaveSync) {
                // Set-cover stays hidden when the photo's image src matches the cover recorded in
                // the map for its album, or the current album's cover. Example: cover "a.jpg" and
                // photo "a.jpg" hide it.
                if (mCoveredAlbumMap == null || (mCoveredAlbumMap.get(photo.getAlbumId()) == null || mCoveredAlbumMap.get(photo.getAlbumId()).getImage() == null
                        || !photo.getImage().getSrc().equals(mCoveredAlbumMap.get(photo.getAlbumId()).getImage().getSrc()))) {
                    if (mAlbum == null || mAlbum.getImage() == null || !photo.getImage().getSrc().equals(mAlbum.getImage().getSrc())) {
                        setCoverContainer.setVisibility(View.VISIBLE);
                        setCoverContainer.setOnClickListener(this);
                    } else {
                        setCoverContainer.setVisibility(View.GONE);
                    }
                } else {
                    setCoverContainer.setVisibility(View.GONE);
                }
            } else {
                setCoverContainer.setVisibility(View.GONE);
            }

            // Albums in category 4 never offer set-cover, whatever was decided above.
            if (mAlbum != null && (4 == mAlbum.getCategory())) {
                setCoverContainer.setVisibility(View.GONE);
            }

            //设置为头像，群组不显示
            View setPortrait = mLlPhotoDetailMenu.findViewById(R.id.tv_photodetail_menu_set_portrait);
            // Group albums hide set-portrait; user albums show it only when
            // GlobalParam.isEnabledFirst is true. Other owner types keep the layout's default.
            if ("OWNER_TYPE_GROUP".equals(mOwnerType)) {
                setPortrait.setVisibility(View.GONE);
                setPortrait.setOnClickListener(this);
            } else if ("OWNER_TYPE_USER".equals(mOwnerType)) {

                if (!GlobalParam.isEnabledFirst()) {
                    setPortrait.setVisibility(View.GONE);
                } else {
                    setPortrait.setVisibility(View.VISIBLE);
                    setPortrait.setOnClickListener(this);
                }
            }

            mLlPhotoDetailMenu.findViewById(R.id.tv_photodetail_menu_cancel).setOnClickListener(this);

            // Community albums ignore the group checks: portrait and cover are hidden, and delete
            // and edit follow the community permissions.
            if ("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwnerType)) {
                setPortrait.setVisibility(View.GONE);
                setCoverContainer.setVisibility(View.GONE);
                if (RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_delete")) {
                    deleteContainer.setVisibility(View.VISIBLE);
                } else {
                    deleteContainer.setVisibility(View.GONE);
                }
                if (RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_edit")) {
                    editContainer.setVisibility(View.VISIBLE);
                } else {
                    editContainer.setVisibility(View.GONE);
                }
            }
        }

        // A new dialog is built each time the menu opens.
        mDlgMoreMenu = new Dialog(this, R.style.CloudAlbumCustomDialog);
        mDlgMoreMenu.setCancelable(true);
        mDlgMoreMenu.show();
        Window window = mDlgMoreMenu.getWindow();
        window.setWindowAnimations(R.style.PopupAnimation);

        Display display = window.getWindowManager().getDefaultDisplay();
        //设置显示窗口的宽度
        WindowManager.LayoutParams lp2 = mDlgMoreMenu.getWindow().getAttributes();
        // Widens the dialog to the full display width.
        lp2.width = display.getWidth();
        mDlgMoreMenu.getWindow().setAttributes(lp2);
        mDlgMoreMenu.setContentView(mLlPhotoDetailMenu);

        mLlPhotoDetailMenu.setAccessibilityDelegate(new AccessibilityDelegateDialogImpl(mLlPhotoDetailMenu));
        // Moves accessibility focus into the menu after a delay of 100 given to the helper.
        AccessibilityUtil.requestAccessibilityFocus(mLlPhotoDetailMenu, 100);//辅助功能
    }

    @Override
    public void toast(int resId) {
        ToastUtils.display(this, resId);
    }

    @Override
    public void toast(String toast) {
        ToastUtils.display(this, toast);
    }

    public void unregisterEvents() {
        EventBus.unregisterReceiver(mRefreshReceiver);
    }

    public void unregisterNetWorkStatusChange() {
        NetWorkMonitor.instance().unRegisterNetWorkStatusChangeInform(mNetWorkStatusChangeListener);
    }

    @Override
    public void updatePhoto(Photo photo) {
        //do nothing
    }

    /**
     * Maps a photo id to the views counted in this session. countPhotoView fills it and
     * postPhotoViewStatistics drains it.
     */
    private ArrayMap<String, Integer> mPhotoViewCounter = new ArrayMap<>();

    /**
     * 图片分页适配器
     */
    class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<PhotoExt> photos;
        private CloudalbumScanPhotoFragment currentFragment;

        public PhotoPagerAdapter(FragmentManager fm, ArrayList<PhotoExt> photoList) {
            super(fm);
            this.photos = photoList;
        }

        //数据变化时让所有页面重建
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every page rebuild on notifyDataSetChanged, which
            // deletions and front inserts need because they shift positions.
            return POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the page the pager treats as current, for refreshCurrentFragment.
            currentFragment = (CloudalbumScanPhotoFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public CloudalbumScanPhotoFragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its photo and its index. As a state pager, it may drop off-screen
            // fragments and recreate them through this method.
            return CloudalbumScanPhotoFragment.newInstance(mOwnerUri, mOwnerType, photos.get(position).getPhoto(), position
                    , mBizContextId);
        }

        @Override
        public int getCount() {
            // The count reads the shared list, so it follows in-place edits made by the activity.
            return photos.size();
        }
    }
}
