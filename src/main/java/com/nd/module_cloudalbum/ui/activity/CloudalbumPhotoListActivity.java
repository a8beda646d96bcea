/*
 * Displays one cloud album as a list of photos and lets the user sort them, switch layouts, select
 * several photos to delete or download, upload new pictures and read a monthly statistics card.
 * onCreate gets the Album from the intent, or fetches it by id. It then calls
 * initAfterAlbumAcquired, which builds the toolbar, views, adapter and presenters in that order.
 * The two presenters report back through the View callbacks below, such as setPhotoExtList,
 * setAlbumInteractions, setMultDeleteDone and multiUploadDone, and these write into the shared
 * mData list and mAlbumInteraction counts. Flags set along the way, such as mRefreshAlbumList and
 * mIsAlbumChanged, decide in setFinishResult what result the caller gets back. An EventBus
 * receiver is registered once the album is known and is unregistered in onDestroy.
 */
package com.nd.module_cloudalbum.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.PhotoDeleteHint;
import com.nd.module_cloudalbum.album.PilotAlbumOperator;
import com.nd.module_cloudalbum.binding.AnalyticsEvent;
import com.nd.module_cloudalbum.censor.SensitiveHelper;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.dao.PilotAlbumExtDao;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.AlbumInteraction;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PhotoInteraction;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.PilotBanner;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper;
import com.nd.module_cloudalbum.sdk.group.GroupMemberPermission;
import com.nd.module_cloudalbum.sdk.group.GroupPermissionCache;
import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpComRx;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.adapter.WorksAdapter;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.constants.SortType;
import com.nd.module_cloudalbum.ui.constants.ViewTypePortfolios;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumMultiUploadPresenter;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumPhotoListPresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseAction;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumMultiUploadPresenterImpl;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumPhotoListPresenterImpl;
import com.nd.module_cloudalbum.ui.util.AccessibilityUtils;
import com.nd.module_cloudalbum.ui.util.AddAlbumDialogClickListener;
import com.nd.module_cloudalbum.ui.util.DialogFactory;
import com.nd.module_cloudalbum.ui.util.DimenUtils;
import com.nd.module_cloudalbum.ui.util.ImGroupUtil;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.module_cloudalbum.ui.util.NetWorkUtils;
import com.nd.module_cloudalbum.ui.util.PhotoPickerHelper;
import com.nd.module_cloudalbum.ui.util.PreferenceUtil;
import com.nd.module_cloudalbum.ui.util.ThemeUtils;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.ui.widget.Banner.Banner;
import com.nd.module_cloudalbum.ui.widget.CustomDividerGridItemDecoration;
import com.nd.module_cloudalbum.ui.widget.DialogGotoErpClaimPoints;
import com.nd.module_cloudalbum.ui.widget.ImageCrop.UCropIntent;
import com.nd.module_cloudalbum.ui.widget.Statistic.Scrap.StatisticScrap;
import com.nd.module_cloudalbum.ui.widget.easyrecyclerview.EasyRecyclerView;
import com.nd.module_cloudalbum.ui.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nd.module_popup.util.AccessibilityUtil;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.sdp.android.common.permission.outinterface.PermissionExternalUseUtils;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.core.restful.ResourceException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as its own click listener for the tabs and the select-menu buttons, as the refresh listener
 * for both swipe layouts, and as the view for both presenters; BaseAction lets static launch
 * helpers start it for a result from another screen. onCheckedChanged is an empty implementation.
 */
public class CloudalbumPhotoListActivity extends CloudalbumAnalyzeActivity
        implements View.OnClickListener, BaseAction,
        SwipeRefreshLayout.OnRefreshListener,
        RadioGroup.OnCheckedChangeListener,
        CloudalbumPhotoListPresenter.View, CloudalbumMultiUploadPresenter.View {
    /**
     * Intent extra holding the portrait photo id; launchForResult writes it only when non-empty
     * and onCreate reads it only when present.
     */
    private static final String EXTRA_PHOTOID_PORTRAIT = "album_photoid_portrait";
    /**
     * Intent extra carrying the PilotAlbumExt parcel; onCreate reads it only on the path where a
     * full Album parcel was passed.
     */
    private static final String EXTRA_PILOT_ALBUM_INFO = "pilot_album_info";
    /**
     * Public so that callers can pass it as the requestCode of launchForResult and recognise the
     * result of this screen.
     */
    public static final int REQUEST_CODE_PHOTO_LIST = 0x101;
    /**
     * Result of the photo picker started by selectPicFromLocal; handled in onActivityResult, which
     * branches on the number of picked items.
     */
    private static final int REQUEST_CODE_CHOOSE_PICTURE = 0x102;
    /**
     * Result of the single-photo upload screen; onActivityResult appends the returned photo to
     * mData.
     */
    private static final int REQUEST_CODE_UPLOAD_PHOTO = 0x103;
    private static final String TAG = "PhotoListActivity";
    private LinearLayout mEmptyView;

    private GridLayoutManager mGridLayoutManager;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private TextView tvAddPhoto;
    private TextView tvCommentsCount;
    private TextView tvCompositionsCount;
    private ImageView imgFace;
    private TextView tvName;
    private TextView tvPraiseCount;
    private ImageButton ivSwitch;
    private LinearLayout llSelectMenu;
    private TextView mTvDel;
    private TextView mTvDowload;
    private LinearLayout bnMultiDelete;
    private LinearLayout bnMultiDownload;

    private EasyRecyclerView mEasyRecyclerView;
    private WorksAdapter mAdapter;
    private TextView mTvTabNewest;
    private TextView mTvTabHotest;

    private NDStandardDialog mDialogEditAlbum;
    private MaterialDialog mProgressDlg;
    private CloudalbumMultiUploadPresenter mMultiUploadPresenter;
    private SwipeRefreshLayout mSwipeLayout;
    private SwipeRefreshLayout mEmptySwipeLayout;

    /**
     * Shared with WorksAdapter, which is built over this same list, so every change here must be
     * followed by an adapter notify call or the grid shows stale rows.
     */
    private final ArrayList<PhotoExt> mData = new ArrayList<PhotoExt>();
    /**
     * When true, the bottom select menu and checkboxes are shown, swipe refresh is disabled and
     * onPrepareOptionsMenu shows only select-all; onBackPressed clears it before it will finish
     * the screen.
     */
    private boolean isSelectState = false;
    /**
     * Once true, setFinishResult returns refreshAlbumList=true so the caller reloads its album
     * list; set by uploads, deletes, events and by initPilotView for certain pilot statuses.
     */
    private boolean mRefreshAlbumList = false;
    /**
     * Set when the portrait photo is deleted here or when reported through an event; for category
     * 3 albums, setFinishResult posts action_refresh_portrait if this or mIsPraisePortrait is
     * true.
     */
    private boolean mIsDeletePortrait;
    private boolean mIsPraisePortrait;
    private String mPortraitPhotoId;
    /**
     * Index of this album in the caller's list, from album_position (-1 if absent), echoed back in
     * the result so the caller can update that row.
     */
    private int mPosition;
    /**
     * Marks a rename or an album replaced by a child screen; without mRefreshAlbumList it makes
     * setFinishResult return the changed album.
     */
    private boolean mIsAlbumChanged = false;
    /**
     * Totals shown in the header; kept non-null by several callers and adjusted locally on delete,
     * like and upload instead of being refetched.
     */
    private AlbumInteraction mAlbumInteraction;
    /**
     * Last month's figures from getAlbumInteractionByTime, passed to the statistics screen when
     * the card is clicked; stays null if that request fails.
     */
    private AlbumInteraction mLastMonthAlbumInteraction;
    private SortType mSortType = SortType.ByTime;
    private Album mAlbum;

    private CompositeSubscription mSubscriptions;
    private CloudalbumPhotoListPresenter mPhotoListPresenter;

    private String mAlbumId;

    private TextView tvEditDialogErrorTips;

    private TextView tvTitleDialog;
    private StatisticScrap mStatisticScrap;
    private int mLiked;

    /**
     * Set after a crop result (request 1001) so that the next setPhotoExtList takes the first
     * photo as the portrait; onRefresh clears it.
     */
    private boolean isAddPortrait;

    private String mPortraitPath;
    private Toolbar mToolbar;
    private View mToolbarDivider;
    private Dialog mUploadRemindDialog;
    private Dialog mUploadPilotRemindDialog;
    private PilotAlbumExt mPilotAlbumExt;
    /**
     * Index of the banner whose upload button was used, or -1 when none; once a later upload
     * completes, that banner is closed and the value is reset.
     */
    private int mBannerPosition = -1;
    private Banner mBanner;
    /**
     * mPaused is true between onPause and onResume; upload-success events received while paused
     * set mRefreshWhenResume, and refreshWhenResume runs one refresh for them.
     */
    private boolean mPaused = false;
    private boolean mRefreshWhenResume = false;

    /**
     * Manual close only flags the caller to reload its list; closing via upload remembers the
     * banner index and opens the picker so the upload can later close that banner.
     */
    private Banner.BannerCloseListener mBannerCloseListener = new Banner.BannerCloseListener() {
        @Override
        public void notifyManualClosed() {
            mRefreshAlbumList = true;
        }

        @Override
        public void notifyUploadClosed(int position) {
            mBannerPosition = position;
            selectPicFromLocal();
        }
    };

    /**
     * Receives the events named in registerEvents and updates flags or reloads the list; the names
     * are matched with contains, so a longer name that includes one of them takes the same branch.
     */
    private EventReceiver mRefreshReceiver = new EventReceiver() {
        @Override
        public void onEvent(String s, Object o) {
            if (CloudalbumPhotoListActivity.this == null || CloudalbumPhotoListActivity.this.isFinishing()) {
                return;
            }
            // Any name containing action_add_portrait flags the album list for reload, but only
            // the exact name also asks for the selfie task status.
            if (s.contains("action_add_portrait")) {
                mRefreshAlbumList = true;
                if (s.equals("action_add_portrait")) {
                    getErpSelfiseTaskStatus();
                }
            } else if (s.contains("action_refresh_photolist")) {
                if (o != null) {
                    // The payload is unboxed as a boolean, so a non-Boolean payload would throw
                    // ClassCastException here.
                    mIsDeletePortrait = (boolean) o;
                }
                // Forces a reload of the first page and scrolls to the top.
                refreshList(true,true);
            } else if (s.contains("action_ispraise_photolist")) {
                if (o != null) {
                    mIsPraisePortrait = (boolean) o;
                }
            }else if (s.contains("action_upload_photo_success")) {
                if (o != null && mProgressDlg != null) {
                    // The payload string fills the same uploading message that startMultiUploading
                    // shows as (0/n), so the open progress dialog advances in place.
                    String no = (String) o;
                    mProgressDlg.setContent(String.format(getResources().getString(R.string.cloudalbum_multi_photos_uploading), no));
                }
                // While paused the list is not reloaded at once; a single deferred refresh is
                // queued for onResume however many uploads finish.
                if (mPaused && !mRefreshWhenResume) {
                    mRefreshWhenResume = true;
                }
            }
        }


    };

    /**
     * Shows or hides the spinner only on whichever swipe layout is visible, the empty-state one
     * taking priority, so the indicator appears where the user pulled.
     */
    @Override
    public void loading(boolean pullToRefresh) {
        if(mEmptySwipeLayout.getVisibility() == View.VISIBLE){
            mEmptySwipeLayout.setRefreshing(pullToRefresh);
        }else if(mSwipeLayout.getVisibility() == View.VISIBLE){
            mSwipeLayout.setRefreshing(pullToRefresh);
        }
    }

    /**
     * Requests the next page with first argument 2, unlike the 0 used by initData and the tabs and
     * the 1 used by refreshList; the sort follows mSortType, hot for ByHot and time otherwise,
     * always descending.
     */
    private void loadMore(){
        mPhotoListPresenter.getPhotoExtList(2,
                false,
                mAlbumId,
                mSortType == SortType.ByHot ? OrderTypePhotos.PhotosType.hot : OrderTypePhotos.PhotosType.time,
                OrderTypePhotos.OrderType.desc);
    }

    /**
     * Flips between Thumbnail and WaterFall; the icon is set to the other layout, so it shows what
     * a tap will switch to: after a switch to WaterFall the thumb icon appears, matching
     * initData's starting state.
     */
    private void switchViewType(View view){
        if (mAdapter == null){
            return;
        }
        boolean isgrid = mAdapter.getViewType() == ViewTypePortfolios.Thumbnail;
        // Reads the type from before the switch: isgrid true means the list is in Thumbnail now
        // and is about to become WaterFall.
        ivSwitch.setImageResource(isgrid?R.drawable.cloudalbum_icon_thumb:R.drawable.cloudalbum_icon_waterfall);
        setViewType(isgrid?ViewTypePortfolios.WaterFall:ViewTypePortfolios.Thumbnail);
        String typeStr = String.format(Locale.getDefault(),getString(R.string.cloudalbum_current_arrangement_of_photo),getString(R.string.cloudalbum_type_waterfall));
        ivSwitch.announceForAccessibility(typeStr);
    }

    /**
     * Uploads into the album passed in rather than mAlbumId, so a pilot album just created in
     * addAlbumForPilot receives the photos even before mAlbumId is updated.
     */
    private void uploadAlbumPhotos(final Album album, final ArrayList<String> list, final boolean original) {
        mMultiUploadPresenter.multiUpload(getContext(), album.getAlbumId(), list, original);
    }

    private void doDownloadPhoto(PhotoExt photo) {
        mPhotoListPresenter.downloadPhoto(photo);
    }

    /**
     * Uploads into the current mAlbumId and keeps the picker's original-size choice.
     */
    private void uploadPickedPhotos(ArrayList<String> list, PhotoIncludeVideoResult r) {
        mMultiUploadPresenter.multiUpload(getContext(), mAlbumId, list, r.isOriginal());
    }

    /**
     * Shown when the storage permission for a single download is refused; the permission lists are
     * not inspected.
     */
    private static void onDownloadPermissionDenied(List<String> deniedPermissionList, PermissionState permissionState) {
        ToastUtils.display(R.string.cloudalbum_permission_toast);
    }

    /**
     * Passes the adapter's current selection to the presenter; setMultDownloadDone later reads the
     * selection again to update counts.
     */
    private void downloadSelectedPhotos() {
        List<PhotoExt> choosedList = mAdapter.getSelectedList();
        mPhotoListPresenter.multiDownloadPhoto(choosedList);
    }


    /**
     * Shown when the storage permission for a batch download is refused.
     */
    private static void onSelectedPermissionDenied(List<String> deniedPermissionList, PermissionState permissionState) {
        ToastUtils.display(R.string.cloudalbum_permission_toast);
    }

    /**
     * Run from setErrorView after a load-more failure, to pause the adapter's load-more footer.
     */
    private void pauseLoadMore() {
        mAdapter.pauseMore();
    }



    /**
     * Shows the batch buttons by group permission and the divider only when both are allowed;
     * hasPermission returns true for non-group owners, so for them all three views stay visible.
     */
    private void dispatchViewByPermission() {

        View view = findViewById(R.id.view_photolist_divider);

        if (view != null){
            view.setVisibility(hasPermission("GRP_ALBUM_DOWNLOAD") && hasPermission("GRP_ALBUM_DELETE") ? View.VISIBLE : View.GONE);
        }

        if (bnMultiDownload != null){
            bnMultiDownload.setVisibility(hasPermission("GRP_ALBUM_DOWNLOAD") ? View.VISIBLE : View.GONE);
        }

        if (bnMultiDelete != null){
            bnMultiDelete.setVisibility(hasPermission("GRP_ALBUM_DELETE") ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Fetches last month's interaction totals for the statistics card, using the album id, a null
     * second argument, the owner and the business context; shows the card and records the date on
     * success.
     */
    private void getAlbumInteractionByTime() {
        final Context context = getContext();
        CloudalbumHttpComRx.getAlbumInteractionByTime(mAlbumId, null, getAlbumOwner(), mBizContextId).subscribe(new Subscriber<AlbumInteraction>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A ResourceException whose extra code is IMALBUM/INTERACTION_NOT_FOUND is not
                // treated as an error: the card shows hot level 3 with all counts zero, and the
                // date is recorded so it is not fetched again this month.
                if (e instanceof ResourceException) {
                    ResourceException resourceException = (ResourceException) e;
                    if (resourceException.getExtraErrorInfo() != null
                            && "IMALBUM/INTERACTION_NOT_FOUND".equals(resourceException.getExtraErrorInfo().getCode())) {
                        mStatisticScrap.setHotLevelDisplay(3);
                        mStatisticScrap.setCounts(0, 0, 0, 0);
                        mStatisticScrap.setVisibility(View.VISIBLE);
                        writeCurrentDate();
                        return;
                    }
                }
                // Any other failure hides the card and leaves the stored date unchanged, so the
                // request is tried again on the next visit.
                mStatisticScrap.setVisibility(View.GONE);
            }

            @Override
            public void onNext(AlbumInteraction interaction) {
                if (interaction == null) {
                    return;
                }
                mLastMonthAlbumInteraction = interaction;
                // The long counts are cast to int before they are summed.
                int lookCount = (int) interaction.getView();
                int likeCount = (int) interaction.getLike();
                int commentCount = (int) interaction.getComment();
                int downloadCount = (int) interaction.getDownload();
                int total = lookCount + likeCount + commentCount + downloadCount;
                boolean isFirstHot;
                int hotLevel;
                // Hot level depends on the sum: 10 views, 15 likes, 3 comments and 2 downloads
                // make 30, which is level 1; a sum of 29 is level 2; a sum of 0 is level 3.
                if (total >= 30) {
                    // The flag is read before saveFirstHot clears it, so isFirstHot is true only
                    // the first time this album reaches level 1 on this device; swapping the two
                    // calls would always give false.
                    isFirstHot = loadFirstHot();
                    saveFirstHot();
                    hotLevel = 1;
                } else if (total > 0) {
                    isFirstHot = true;
                    hotLevel = 2;
                } else {
                    isFirstHot = true;
                    hotLevel = 3;
                }
                mStatisticScrap.setIsFirstHot(isFirstHot);
                mStatisticScrap.setHotLevelDisplay(hotLevel);
                mStatisticScrap.setLookCount(lookCount);
                mStatisticScrap.setLikeCount(likeCount);
                mStatisticScrap.setCommentCount(commentCount);
                mStatisticScrap.setDownloadCount(downloadCount);
                mStatisticScrap.setVisibility(View.VISIBLE);
                // Stores today's date so showStatisticScrap hides the card for the rest of the
                // calendar month.
                writeCurrentDate();
                // Chooses an analytics label for each hot level; every level has one, so the map
                // event is always sent before the plain display event.
                String s = "";
                switch (hotLevel) {
                    case 3:
                        s = "照片被操作总数为0";
                        break;
                    case 1:
                        s = "照片被操作总数大于等于30";
                        break;
                    case 2:
                        s = "照片被操作总数大于0且小于30";
                        break;
                }
                if (!TextUtils.isEmpty(s)){
                    Map<String, String> map = new HashMap<>();
                    map.put("相册月报 展示总数",s);
                    AnalyticsEvent.sendEventWithMap(context, "cloudalbum_access_month_report",map);
                }
                AnalyticsEvent.onEvent(context, "cloudalbum_access_month_report", "照片月报 展示次数");
            }
        });
    }

    // Key of the date the monthly report was last shown, per album, owner and environment
    private String getKeyOfFirstEnter() {
        // The environment name is part of the key so that stored dates from different server
        // environments do not affect each other.
        String environment = GlobalParam.getEnvironmentName();
        return "first_time_of_the_month_new_" + mAlbumId + "_" + mOwnerUri + "_" + environment;
    }

    /**
     * Defaults to true, so an album that has never reached level 1 counts as a first time.
     */
    private boolean loadFirstHot() {
        return PreferenceUtil.readBoolean(this, "first_hot" + mAlbumId, true);
    }

    /**
     * Written as soon as level 1 is reached, whether or not the card is then clicked.
     */
    private void saveFirstHot() {
        PreferenceUtil.writeBoolean(this, "first_hot" + mAlbumId, false);
    }

    /**
     * Returns true only for the current user's own personal album with a category in 0, 1, 3, 4 or
     * 6, and only when no date is stored or the stored date is in a different calendar month or
     * year; a stored value that cannot be parsed gives false.
     */
    private boolean showStatisticScrap() {
        AlbumOwner owner = getAlbumOwner();
        if (owner != null && owner.getUri().equals(String.valueOf(ImUtil.getCurrentUid()))
                && "OWNER_TYPE_USER".equals(owner.getType())) {
            if (mAlbum == null) {
                return false;
            }
            int category = mAlbum.getCategory();
            if (category == 0 || category == 1 || category == 3 || category == 4 || category == 6) {
                String lastDate = PreferenceUtil.readString(this, getKeyOfFirstEnter(), null);
                Calendar now = Calendar.getInstance();
                now.setTime(new Date());
                // Same yyyy-MM-dd pattern as writeCurrentDate, so the value written there parses
                // here.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                if (lastDate == null) {
                    return true;
                }
                try {
                    Date date = format.parse(lastDate);
                    Calendar last = Calendar.getInstance();
                    last.setTime(date);
                    // Comparing year as well as month makes a date from the same month in an
                    // earlier year show the card too.
                    return last.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                            || last.get(Calendar.MONTH) != now.get(Calendar.MONTH);
                } catch (ParseException e) {
                    Log.w(TAG, "showStatisticScrap Exception", e);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same owner and category checks as showStatisticScrap, so the key is written only
     * for albums where it is later read.
     */
    private void writeCurrentDate() {
        AlbumOwner owner = getAlbumOwner();
        if (owner != null && owner.getUri().equals(String.valueOf(ImUtil.getCurrentUid()))
                && "OWNER_TYPE_USER".equals(owner.getType())) {
            if (mAlbum == null) {
                return;
            }
            int category = mAlbum.getCategory();
            if (category == 0 || category == 1 || category == 3 || category == 4 || category == 6) {
                String key = getKeyOfFirstEnter();
                Calendar now = Calendar.getInstance();
                Date date = new Date();
                now.setTime(date);
                PreferenceUtil.writeString(this, key, new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        }
    }

    /**
     * Builds the intent from a full Album parcel plus owner, optional photo task and business
     * context; for group owners the activity starts only when the group permission query emits, so
     * nothing opens if it emits nothing.
     */
    public static void launch(final Context context,
                              final Album album,
                              final int position,
                              final String ownerUri,
                              final String ownerType,
                              PhotoTask task,
                              String bizContextId) {
        if (context == null) {
            return;
        }
        final Intent intent = new Intent(context, CloudalbumPhotoListActivity.class);
        intent.putExtra("album", album);
        intent.putExtra("album_position", position);
        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);
        if (task != null) {
            intent.putExtra("cloudalbum_key_photo_task_id", task.getTaskId());
            intent.putExtra("cloudalbum_key_photo_task_name", task.getTaskName());
            intent.putExtra("cloudalbum_key_photo_task_name_multi", task.getTaskNameMulti());
        }
        intent.putExtra("bizContextId", bizContextId);
        if ("OWNER_TYPE_GROUP".equals(ownerType)) {
            Action1<GroupMemberPermission> onNext = new Action1<GroupMemberPermission>() {
                @Override
                public void call(GroupMemberPermission groupMemberPermission) {
                    context.startActivity(intent);
                }
            };
            GroupPermissionCache.getInstance()
                    .queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId)
                    .subscribe(onNext);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Variant that passes only an album id; an empty id or null context starts nothing, and
     * onCreate then fetches the album before it builds the screen.
     */
    public static void launch(final Context context,
                              final String albumId,
                              final String ownerUri,
                              final String ownerType,
                              PhotoTask task,
                              String bizContextId) {
        if (context == null || TextUtils.isEmpty(albumId)) {
            return;
        }
        final Intent intent = new Intent(context, CloudalbumPhotoListActivity.class);
        intent.putExtra("album_id", albumId);
        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);
        if (task != null) {
            intent.putExtra("cloudalbum_key_photo_task_id", task.getTaskId());
            intent.putExtra("cloudalbum_key_photo_task_name", task.getTaskName());
            intent.putExtra("cloudalbum_key_photo_task_name_multi", task.getTaskNameMulti());
        }
        intent.putExtra("bizContextId", bizContextId);
        if ("OWNER_TYPE_GROUP".equals(ownerType)) {
            Action1<GroupMemberPermission> onNext = new Action1<GroupMemberPermission>() {
                @Override
                public void call(GroupMemberPermission groupMemberPermission) {
                    context.startActivity(intent);
                }
            };
            GroupPermissionCache.getInstance()
                    .queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId)
                    .subscribe(onNext);
        } else {
            context.startActivity(intent);
        }

    }

    /**
     * Convenience overloads that pass null for the portrait id and/or PilotAlbumExt and an empty
     * group id to the full launchForResult.
     */
    public static void launchForResult(BaseAction action, Album album, int position, int requestCode, String ownerUri, String ownerType, PhotoTask task, String bizContextId) {
        launchForResult(action, album, position, null, null, requestCode, ownerUri, ownerType, task, bizContextId, "");
    }

    public static void launchForResult(BaseAction action, Album album, int position, int requestCode, String ownerUri, String ownerType, PhotoTask task, String bizContextId, String groupId) {
        launchForResult(action, album, position, null, null, requestCode, ownerUri, ownerType, task, bizContextId, groupId);
    }

    public static void launchForResult(BaseAction action,
                                       Album album, int position,
                                       PilotAlbumExt pilotAlbumExt,
                                       int requestCode,
                                       String ownerUri,
                                       String ownerType,
                                       PhotoTask task,
                                       String bizContextId) {
        launchForResult(action, album, position, null, pilotAlbumExt, requestCode, ownerUri, ownerType, task, bizContextId,"");
    }

    public static void launchForResult(BaseAction activity, Album album, int position, String photoIdPortrait, int requestCode, String ownerUri, String ownerType, PhotoTask task, String bizContextId) {
        launchForResult(activity, album, position, photoIdPortrait, null, requestCode, ownerUri, ownerType, task, bizContextId, "");
    }

    /**
     * Starts this screen for a result through BaseAction; group id, portrait id and pilot info are
     * added only when present. For group owners, startActivityForResultInner runs once the
     * permission query emits, as in launch.
     */
    public static void launchForResult(BaseAction action,
                                       Album album, int position,
                                       String photoIdPortrait,
                                       PilotAlbumExt pilotAlbumExt,
                                       int requestCode,
                                       String ownerUri,
                                       String ownerType,
                                       PhotoTask task,
                                       String bizContextId,
                                       String groupId) {
        if (action == null){
            return;
        }
        final Intent intent = new Intent(action.getContextAction(), CloudalbumPhotoListActivity.class);
        intent.putExtra("album", album);
        intent.putExtra("album_position", position);
        if (!TextUtils.isEmpty(groupId)){
            intent.putExtra("album_group_id", groupId);
        }

        if (!TextUtils.isEmpty(photoIdPortrait)) {
            intent.putExtra(EXTRA_PHOTOID_PORTRAIT, photoIdPortrait);
        }
        if (pilotAlbumExt != null){
            // The cast picks the Parcelable overload of putExtra, matching the getParcelableExtra
            // read in onCreate.
            intent.putExtra(EXTRA_PILOT_ALBUM_INFO, (Parcelable) pilotAlbumExt);
        }

        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);

        if (task != null) {
            intent.putExtra("cloudalbum_key_photo_task_id", task.getTaskId());
            intent.putExtra("cloudalbum_key_photo_task_name", task.getTaskName());
            intent.putExtra("cloudalbum_key_photo_task_name_multi",task.getTaskNameMulti());
        }
        intent.putExtra("bizContextId",bizContextId);
        if ("OWNER_TYPE_GROUP".equals(ownerType)){
            Action1<GroupMemberPermission> onNext = new Action1<GroupMemberPermission>() {
                @Override
                public void call(GroupMemberPermission groupMemberPermission) {
                    action.startActivityForResultInner(intent, requestCode, null);
                }
            };
            GroupPermissionCache
                    .getInstance()
                    .queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId)
            .subscribe(onNext);
        }else {
            action.startActivityForResultInner(intent, requestCode, null);
        }
    }

    @Override
    public void errorToast(String errorMessages){
        ToastUtils.display(this, errorMessages);
    }
    @Override
    public void toast(int id){
        ToastUtils.display(this, id);
    }
    /**
     * Opens the progress dialog with zero done out of no, e.g. no = 5 gives (0/5) in the uploading
     * message; later upload events update the same dialog.
     */
    @Override
    public void startMultiUploading(int no) {

        String noStr = "(0/" + no + ")";
        String message = getResources().getString(R.string.cloudalbum_multi_photos_uploading);
        pending(String.format(message, noStr));
    }

    @Override
    public void cleanMultiUploading() {
        cleanPending();

    }

    /**
     * The refresh path runs only when the returned list is shorter than totalNum; with 5 uploads
     * and 2 entries it runs, and the toast gets 3 and 2 as its two numbers.
     */
    @Override
    public void multiUploadDone(int totalNum, ArrayList<String> picIdSizeString) {
        if(picIdSizeString.size() < totalNum){
            getErpSelfiseTaskStatus();
            // If the upload came from a pilot banner (mBannerPosition set), that banner is closed,
            // the pilot info is reloaded from local storage and the banner is rebuilt, then the
            // position is reset to -1.
            if (mAlbum.getCategory() == 4 && mPilotAlbumExt != null && mPilotAlbumExt.getBanners() != null && !mPilotAlbumExt.getBanners().isEmpty() && mBannerPosition > -1) {
                String type = NDAppFactoryUtil.getBizType(mBizContextId);
                PilotAlbumOperator.getInstance().closeBanner(getAlbumOwner(), mPilotAlbumExt.getBanners().get(mBannerPosition), 1, mBizContextId);
                mPilotAlbumExt = PilotAlbumExtDao.getPilotAlbumExtById(CloudalbumPhotoListActivity.this, mAlbum.getPilotAlbumId(), getAlbumOwner(), GlobalParam.getEnvironmentName(), type);
                mBanner.initData(mPilotAlbumExt.getBanners(),mBizContextId);
                mBanner.setmAlbumOwner(getAlbumOwner());
                mBanner.setBannerCloseListener(mBannerCloseListener);
                mBannerPosition = -1;
            }
            mRefreshAlbumList = true;

            refreshList(true,true);
        }
        // The message is shown whether or not the refresh ran.
        String message = String.format(getString(R.string.cloudalbum_multi_photos_upload_done),totalNum-picIdSizeString.size(),picIdSizeString.size());
        NDToastManager.showToast(CloudalbumPhotoListActivity.this, message, 1);
    }

    /**
     * Replaces the whole list with the presenter's result rather than appending; a null list is
     * treated as empty, which shows the empty view.
     */
    @Override
    public void setPhotoExtList(List<PhotoExt> photoExtList, boolean hasMore, boolean isUserView) {
        if(photoExtList == null){
            photoExtList = new ArrayList<>();
        }

        // The adapter's event delegate is cleared before the data changes and given the new count
        // after it.
        mData.clear();

        mAdapter.notifyEventDelegateClear();

        mData.addAll(photoExtList);

        setEmptyView(mData.isEmpty(), null);

        mAdapter.notifyEventDelegateCount(photoExtList.size());
        mAdapter.clear();
        // Reapplies the select-mode UI so its title count and buttons match the new data.
        setSelectState();

        if(mAlbumInteraction == null){
            mAlbumInteraction = new AlbumInteraction();

        }

        // Lets onPrepareOptionsMenu hide or show the select item according to whether mData is now
        // empty.
        getSupportActionBar().invalidateOptionsMenu();

        // After a crop upload the newest photo comes first, so its id becomes the portrait id
        // shown by the adapter.
        if (isAddPortrait && !mData.isEmpty()){
            PhotoExt photoExt = mData.get(0);
            if (photoExt != null && photoExt.getPhoto() != null){
                mPortraitPhotoId = photoExt.getPhoto().getPhotoId();
                mAdapter.setPortraitPhotoId(mPortraitPhotoId);
            }
        }


        // With no further pages the load-more footer is stopped; otherwise it stays active and
        // calls loadMore.
        if(!hasMore){
            mAdapter.stopMore();
        }

    }


    /**
     * Applies isSelectState to the UI: entering shows the menu, checkboxes and a selected-count
     * title and disables pull-to-refresh; leaving restores the album title and re-enables refresh.
     * The options menu is invalidated both ways.
     */
    public void setSelectState() {
        if (isSelectState) {
            llSelectMenu.setVisibility(View.VISIBLE);

            mAdapter.setCheckBox(true);
            mToolbar.setTitle(String.format(getResources().getString(R.string.cloudalbum_selected_count),
                    mAdapter.getChoosePhotoCount()));

            AccessibilityUtil.announceForAccessibility(mToolbar, mToolbar.getTitle().toString(), 100L);

            // Delete is offered for the user's own album or for a group with GRP_ALBUM_DELETE; the
            // divider follows the delete button.
            if (ImUtil.isCurrentUser(mOwnerUri) || ("OWNER_TYPE_GROUP".equals(mOwnerType) && hasPermission(
                    "GRP_ALBUM_DELETE"))) {
                bnMultiDelete.setVisibility(View.VISIBLE);
                findViewById(R.id.view_photolist_divider).setVisibility(View.VISIBLE);
            } else {
                bnMultiDelete.setVisibility(View.GONE);
                findViewById(R.id.view_photolist_divider).setVisibility(View.GONE);
            }

            // Community albums follow RBAC: the whole menu is hidden when neither action is held,
            // otherwise each button is shown by its own action and the divider is hidden if either
            // is missing.
            if ("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwnerType)) {
                List<String> actions = new ArrayList<>(2);
                actions.add("com.nd.social.cloudalbum.community_photo_delete");
                actions.add("com.nd.social.cloudalbum.community_photo_download");
                if (!RBACHelper.contains(mBizContextId,actions)) {
                    llSelectMenu.setVisibility(View.GONE);
                } else {
                    if (RBACHelper.hasRbac(mBizContextId,"com.nd.social.cloudalbum.community_photo_delete")) {
                        bnMultiDelete.setVisibility(View.VISIBLE);
                    } else {
                        bnMultiDelete.setVisibility(View.GONE);
                        findViewById(R.id.view_photolist_divider).setVisibility(View.GONE);
                    }

                    if (RBACHelper.hasRbac(mBizContextId,"com.nd.social.cloudalbum.community_photo_download")) {
                        bnMultiDownload.setVisibility(View.VISIBLE);
                    } else {
                        bnMultiDownload.setVisibility(View.GONE);
                        findViewById(R.id.view_photolist_divider).setVisibility(View.GONE);
                    }
                }
            }

            // Both buttons share the adapter's isDownloadEnable state, so delete is enabled or
            // disabled together with download.
            bnMultiDelete.setEnabled(mAdapter.isDownloadEnable());
            bnMultiDownload.setEnabled(mAdapter.isDownloadEnable());

            mSwipeLayout.setEnabled(false);

        } else {
            llSelectMenu.setVisibility(View.GONE);
            mAdapter.setCheckBox(false);
            setToolBarTitle();

            mSwipeLayout.setEnabled(true);
        }

        getSupportActionBar().invalidateOptionsMenu();
    }

    /**
     * Ignored until initData has created the adapter; afterwards replaces the header totals with
     * the presenter's values.
     */
    @Override
    public void setAlbumInteractions(AlbumInteraction photoInteraction) {
        if (mAdapter == null) {
            return;
        }
       mAlbumInteraction = photoInteraction;
       setHeaderAlbumInteraction();
    }

    @Override
    public void sensitiveErrorCallback(final Throwable e){
        SensitiveHelper.handleServerSensitive(this, e);
    }

    /**
     * Called after the presenter creates a normal album for a pilot album that had no id; with
     * picture paths it uploads into the new album, first asking through a task dialog when a photo
     * task is active, then adopts the new album id.
     */
    @Override
    public void addAlbumForPilot(Album newAlbum, ArrayList<String> picPaths, boolean isOriginalPic) {
        if (newAlbum != null && newAlbum.getAlbumId() != null) {
            if (picPaths == null) {
                cleanMultiUploading();
                ToastUtils.display(CloudalbumPhotoListActivity.this, R.string.cloudalbum_photo_info_error);
            } else {
                // Captures newAlbum itself, so the upload targets the new album even though
                // mAlbumId is assigned after this.
                Runnable runnable = () -> uploadAlbumPhotos(newAlbum, picPaths, isOriginalPic);
                if (!TextUtils.isEmpty(mPhotoTaskId)) {
                    if (mUploadPilotRemindDialog == null) {
                        mUploadPilotRemindDialog = DialogFactory.createPhotoTaskMultiUploadDialog(CloudalbumPhotoListActivity.this, runnable);
                    }
                    if(!mUploadPilotRemindDialog.isShowing()) {
                        mUploadPilotRemindDialog.show();
                    }
                } else {
                    runnable.run();
                }

            }
            // From here on refreshList and later uploads use the new server album id instead of
            // the pilot-only state.
            mAlbumId = newAlbum.getAlbumId();
            mAlbum.setAlbumId(mAlbumId);
            // Records locally which normal album now backs this pilot album.
            if (mPilotAlbumExt != null) {
                PilotAlbumOperator.getInstance().addNormalAlbum(getAlbumOwner(), mPilotAlbumExt, mAlbumId, mBizContextId);
            }
        } else {
            cleanMultiUploading();
            ToastUtils.display(CloudalbumPhotoListActivity.this, R.string.cloudalbum_upload_photo_failure);
        }
    }

    /**
     * Shows the server's message inside the rename dialog; it does nothing until that dialog has
     * handed over its error view through errorTextViewCallback.
     */
    @Override
    public void setEditAlbumErrTip(String copywriter) {
        if(tvEditDialogErrorTips != null){
            tvEditDialogErrorTips.setVisibility(View.VISIBLE);
            tvEditDialogErrorTips.setText(copywriter);

            AccessibilityUtils.announceForAccessibility(tvEditDialogErrorTips,
                    tvEditDialogErrorTips.getText().toString(), 0);
        }
    }
    /**
     * On a rename result, updates the album and title and flags the change for the caller; a null
     * album shows a failure toast. The dialog is dismissed in both cases.
     */
    @Override
    public void updateAlbum(Album album) {
        if (album != null && mToolbar != null) {
            mAlbum = album;
            mIsAlbumChanged = true;
            setToolBarTitle();
        } else {
            ToastUtils.display(CloudalbumPhotoListActivity.this, R.string.cloudalbum_rename_album_failure);
        }

        if (mDialogEditAlbum != null && mDialogEditAlbum.isShowing()) {
            mDialogEditAlbum.dismiss();
        }
    }

    /**
     * Also called directly for pilot albums with no server id; broadcasts action_delete_album,
     * removes the pilot record and returns the album position with RESULT_OK so the caller can
     * drop that row.
     */
    @Override
    public void setDeleteAlbum() {
        ToastUtils.display(CloudalbumPhotoListActivity.this, R.string.cloudalbum_delete_success);
        if(!isFinishing()){
            EventBus.postEvent("action_delete_album");
            if (mPilotAlbumExt != null) {
                PilotAlbumOperator.getInstance().deletePilotAlbum(getAlbumOwner(), mPilotAlbumExt,mBizContextId);
            }
            Intent intent = new Intent();
            intent.putExtra("album_position", mPosition);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * After a successful batch delete, each selected photo is removed from mData and its comments
     * and likes are subtracted from the header; e.g. 10 comments and 4 likes minus a photo with 3
     * and 1 leaves 7 and 3.
     */
    @Override
    public void setMultDeleteDone(boolean isSucess) {

        if (isSucess) {
            List<PhotoExt> choosedList = mAdapter.getSelectedList();
            if (choosedList != null) {
                for (int i = 0; i < choosedList.size(); i++) {
                    // Deleting the portrait photo is remembered so that closing a category 3 album
                    // posts a portrait refresh.
                    if (!TextUtils.isEmpty(mPortraitPhotoId) && choosedList.get(i).getPhoto().getPhotoId().equals(mPortraitPhotoId)) {
                        mIsDeletePortrait = true;
                    }
                    mData.remove(choosedList.get(i));
                    long mCommentCount = mAlbumInteraction.getComment() - choosedList.get(i).getInteraction().getComment();
                    long mLikeCount = mAlbumInteraction.getLike() - choosedList.get(i).getInteraction().getLike();
                    mAlbumInteraction.setComment(mCommentCount);
                    mAlbumInteraction.setLike(mLikeCount);
                }
            }
            mAdapter.notifyDataSetChanged();
            // The photo count is set to the remaining list size rather than decremented.
            mAlbumInteraction.setPhoto(mData.size());
            setHeaderAlbumInteraction();
            mRefreshAlbumList = true;
            // Online with nothing left, the footer stops and the list is reloaded without forcing;
            // offline, only the empty state is updated.
            if (NetWorkUtils.isNetConnect(this)) {
                if(mData == null || mData.isEmpty()){
                    mAdapter.stopMore();
                    refreshList(false,true);
                }
            } else {
                setEmptyView(mData.isEmpty(), null);
            }
            ToastUtils.display(CloudalbumPhotoListActivity.this, R.string.cloudalbum_delete_success);
        }
        // Select mode ends after the call whether the delete succeeded or not.
        isSelectState = false;
        setSelectState();
    }

    /**
     * On success each selected photo's download count goes up by one and is copied into its entry
     * in mData; if one of them is the portrait, its new count is broadcast.
     */
    @Override
    public void setMultDownloadDone(boolean isSucess) {

        if (isSucess) {
            List<PhotoExt> choosedList = mAdapter.getSelectedList();
            if (choosedList != null) {
                for (int i = 0; i < choosedList.size(); i++) {
                    choosedList.get(i).getInteraction().setDownload(choosedList.get(i).getInteraction().getDownload() + 1);
                    int index = mData.indexOf(choosedList.get(i));
                    mData.get(index).setInteraction(choosedList.get(i).getInteraction());
                    if (!TextUtils.isEmpty(mPortraitPhotoId) && mData.get(index).getPhoto().getPhotoId().equals(mPortraitPhotoId)) {
                        EventBus.postEvent("action_download_portrait", choosedList.get(i).getInteraction().getDownload());
                    }
                }
            }

        }
        // Select mode ends and a success or failure toast follows in both cases.
        isSelectState = false;
        setSelectState();
        ToastUtils.display(CloudalbumPhotoListActivity.this, isSucess ? R.string.cloudalbum_download_success : R.string.cloudalbum_download_photo_failed);
    }
    /**
     * Adds one to the download count of a single photo and redraws only that row; a photo not
     * found in mData (index -1) is ignored.
     */
    @Override
    public void setDownloadDone(PhotoExt photo) {
        int index = mData.indexOf(photo);
        if (index >= 0 && index < mData.size()) {
            mData.get(index).getInteraction().setDownload(mData.get(index).getInteraction().getDownload() + 1);
            mAdapter.notifyItemChanged(index);
            // Here the portrait id is compared with the interaction's photo id, whereas the batch
            // path compares it with the photo's own id.
            if (!TextUtils.isEmpty(mPortraitPhotoId) && mPortraitPhotoId.equals(mData.get(index).getInteraction().getPhotoId())) {
                EventBus.postEvent("action_download_portrait", mData.get(index).getInteraction().getDownload());
            }
        }

    }
    /**
     * Picks the normal icons when enabled and the pressed icons otherwise; setBounds is required
     * because setCompoundDrawables draws drawables at their existing bounds.
     */
    public void setDrawableState(boolean isDownloadEnable) {
        Resources resourceGrey = this.getResources();
        Drawable drawableDelete = resourceGrey.getDrawable(isDownloadEnable ? R.drawable.cloudalbum_icon_delete_normal
                : R.drawable.cloudalbum_icon_delete_pressed);
        drawableDelete.setBounds(0, 0, drawableDelete.getMinimumWidth(), drawableDelete.getMinimumHeight());
        mTvDel.setCompoundDrawables(drawableDelete, null, null, null);

        Drawable drawableDownload = resourceGrey
                .getDrawable(isDownloadEnable ? R.drawable.cloudalbum_icon_download_normal
                        : R.drawable.cloudalbum_icon_download_pressed);
        drawableDownload.setBounds(0, 0, drawableDownload.getMinimumWidth(), drawableDownload.getMinimumHeight());
        mTvDowload.setCompoundDrawables(drawableDownload, null, null, null);
    }

    /**
     * Accepts the intent when it has a non-empty album_id, an Album parcel with an id, or an Album
     * parcel of category 4 without an id; anything else shows an error and finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudalbum_activity_photolist);

        if (getIntent() != null && (!TextUtils.isEmpty(getIntent().getStringExtra("album_id"))
        		|| (getIntent().getParcelableExtra("album") != null
        		&& !TextUtils.isEmpty(((Album)getIntent().getParcelableExtra("album")).getAlbumId()))
                || (getIntent().getParcelableExtra("album") != null && ((Album)getIntent().getParcelableExtra("album")).getCategory() == 4))) {
        	mSubscriptions = new CompositeSubscription();
        	// A parcelled album is used at once; only an id triggers a network fetch, and the
        	// screen is built only after the fetch succeeds.
        	if (getIntent().getParcelableExtra("album") != null) {
                mAlbum = getIntent().getParcelableExtra("album");
                mAlbumId = mAlbum.getAlbumId();

                Log.i("Morgan","进入相册列表，mAlbumId-->" + mAlbumId);
                mPosition = getIntent().getIntExtra("album_position", -1);
                if (getIntent().hasExtra(EXTRA_PHOTOID_PORTRAIT)) {
                    mPortraitPhotoId = getIntent().getStringExtra(EXTRA_PHOTOID_PORTRAIT);
                }
                // Pilot info is read only on this branch; the id-only path starts with
                // mPilotAlbumExt null.
                if (getIntent().getParcelableExtra(EXTRA_PILOT_ALBUM_INFO) != null) {
                    mPilotAlbumExt = getIntent().getParcelableExtra(EXTRA_PILOT_ALBUM_INFO);
                }
                initAfterAlbumAcquired();
            } else if (!TextUtils.isEmpty(getIntent().getStringExtra("album_id"))) {
                mAlbumId = getIntent().getStringExtra("album_id");
                AlbumOwner owner = getAlbumOwner();

                // Finishes the screen when the fetch fails or returns an album without an id.
                Subscription subscribe = CloudalbumHttpComRx.getAlbumSingle(mAlbumId, owner, mBizContextId).subscribe(new Subscriber<Album>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.display(CloudalbumPhotoListActivity.this, R.string.cloudalbum_err_load_album_failure);
                        CloudalbumPhotoListActivity.this.finish();
                    }

                    @Override
                    public void onNext(Album album) {
                        if (album == null || TextUtils.isEmpty(album.getAlbumId())) {
                            ToastUtils.display(CloudalbumPhotoListActivity.this, R.string.cloudalbum_err_load_album_failure);
                            CloudalbumPhotoListActivity.this.finish();
                        } else {
                            mAlbum = album;
                            mAlbumId = album.getAlbumId();
                            initAfterAlbumAcquired();
                        }
                    }
                });
                // Kept in mSubscriptions so that onDestroy unsubscribes it.
                mSubscriptions.add(subscribe);
            }
        } else {
            ToastUtils.display(this, R.string.cloudalbum_err_invalid_album_id);
            finish();
        }
    }

    /**
     * The calls must run in this order: initView finds the views that initData and setToolBarTitle
     * use, initView creates mStatisticScrap for the branch below, and registerEvents comes after
     * initData because the receiver calls refreshList, which uses the presenter.
     */
    private void initAfterAlbumAcquired(){
        if (mAlbum == null) {
            ToastUtils.display(this, R.string.cloudalbum_err_load_album_failure);
            finish();
            return;
        }
        initToolBar();
        initView();
        initData();
        registerEvents();
        if (showStatisticScrap()) {
            getAlbumInteractionByTime();
        } else {
            mStatisticScrap.setVisibility(View.GONE);
        }
    }

    /**
     * The Toolbar draws the title, so the action bar's own title is turned off and setToolBarTitle
     * writes to mToolbar.
     */
    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarDivider = findViewById(R.id.toolbar_divider);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolBarTitle();
    }

    /**
     * Creates the adapter over mData in WaterFall mode with the thumb icon, wires load-more and
     * error footers, creates both presenters and asks for header totals and the first page; an
     * album without an id shows the empty view without loading.
     */
    private void initData() {
        ivSwitch.setImageResource(R.drawable.cloudalbum_icon_thumb);
        mAdapter = new WorksAdapter(CloudalbumPhotoListActivity.this, mData, mAlbum, ViewTypePortfolios.WaterFall, mPortraitPhotoId, getAlbumOwner(), getPhotoTask(),mBizContextId,mGroupId);
        setViewType(ViewTypePortfolios.WaterFall);
        mEasyRecyclerView.setAdapter(mAdapter);
        mAdapter.setMore(R.layout.cloudalbum_layout_loadmore, this::loadMore);
        // Showing or clicking the error footer resumes load-more, so the next scroll retries
        // loadMore.
        mAdapter.setError(R.layout.cloudalbum_layout_loadmore_failed, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                if(mAdapter != null){
                    mAdapter.resumeMore();
                }
            }

            @Override
            public void onErrorClick() {
                if(mAdapter != null){
                    mAdapter.resumeMore();
                }
            }
        });
        mPhotoListPresenter = new CloudalbumPhotoListPresenterImpl(this,mBizContextId);
        mMultiUploadPresenter = new CloudalbumMultiUploadPresenterImpl(this,mBizContextId);
        if (mAlbum.getAlbumId() == null){
            setEmptyView(true,null);
        }else {
            mPhotoListPresenter.patchAlbumInteractions(mAlbum.getAlbumId());
            mPhotoListPresenter.getPhotoExtList(0, false, mAlbum.getAlbumId(), mSortType == SortType.ByHot ? OrderTypePhotos.PhotosType.hot : OrderTypePhotos.PhotosType.time,OrderTypePhotos.OrderType.desc);
        }
        // Each checkbox change updates the button state, the count title and the select-all label.
        mAdapter.setOnItemCheckListener(new WorksAdapter.OnItemCheckListener() {
            @Override
            public boolean onItemCheck() {
                setSelectMenuState(mAdapter.isDownloadEnable());
                return true;
            }
        });
        mAdapter.setOnInteractionItemCheckListener(new WorksAdapter.OnInteractionItemCheckListener() {
            @Override
            public void onDownloadPhoto(PhotoExt photoExt) {
                downloadPhoto(photoExt);
            }

            // A like toggle changes the header total by one, e.g. 7 likes becomes 8 when checked
            // and 6 when unchecked.
            @Override
            public boolean  onItemCheck(boolean isChecked) {
                if (mAlbumInteraction == null){
                    mAlbumInteraction = new AlbumInteraction();
                }
                mAlbumInteraction.setLike(isChecked ? mAlbumInteraction.getLike() + 1 : mAlbumInteraction.getLike() - 1);

                setHeaderAlbumInteraction();
                return true;
            }

            @Override
            public void onPostPraise(String resourceId, PraiseAction action, PhotoExt photoExt,String bizContextId) {
                if (mPhotoListPresenter != null) {
                    mPhotoListPresenter.postPraise(resourceId, action, photoExt,bizContextId);
                }
            }

            @Override
            public void toAlbumCommentPage(PhotoExt photoExt) {
                AlbumOwner owner = getAlbumOwner();
                // Request 2002 makes onActivityResult reload the list without scrolling if the
                // comment screen reports changes.
                CloudalbumPhotoInteractionActivity.launchForResult(CloudalbumPhotoListActivity.this,owner.getUri(),owner.getType(),photoExt.getPhoto(), 2002, mBizContextId,mGroupId);
            }
        });
        // Resets both flags because the screen has just been built and nothing has changed yet.
        isSelectState = false;
        mIsAlbumChanged = false;
        setHeader();
        setSelectState();
    }

    /**
     * On a level 3 card (no activity), a click offers to upload photos; on other levels it opens
     * the statistics screen, but only once last month's data has arrived. Each click is also
     * logged by hot level.
     */
    private void initStatisiticScrap() {
        final CloudalbumPhotoListActivity pageActivity = this;
        mStatisticScrap = (StatisticScrap) findViewById(R.id.ss_statistic_reminder);
        mStatisticScrap.setOnStatisticScrapClickListener(new StatisticScrap.OnStatisticScrapClickListener() {

            @Override
            public void onClick(View view, int hotLevel) {
                if (hotLevel == 3) {
                    ignoreDialogEvent();
                } else {
                    if (mLastMonthAlbumInteraction != null) {
                        CloudalbumStatisticsActivity.launch(pageActivity, mAlbumId, mLastMonthAlbumInteraction, mOwnerUri, mOwnerType, getPhotoTask(),mBizContextId);
                    }
                }
                String s = "";
                switch (hotLevel) {
                    case 3:
                        s = "照片被操作总数为0";
                        break;
                    case 1:
                        s = "照片被操作总数大于等于30";
                        break;
                    case 2:
                        s = "照片被操作总数大于0且小于30";
                        break;
                }
                if (!TextUtils.isEmpty(s)){
                    Map<String, String> map = new HashMap<>();
                    map.put("相册月报 用户点击",s);
                    AnalyticsEvent.sendEventWithMap(pageActivity, "cloudalbum_access_month_report",map);
                }
                AnalyticsEvent.onEvent(pageActivity, "cloudalbum_access_month_report", "相册月报 打开次数");
            }

            @Override
            public void ignore(View view) {
                // Ignore only hides the card; the date was already stored when it was shown, so it
                // stays hidden this month.
                mStatisticScrap.setVisibility(View.GONE);
                AnalyticsEvent.onEvent(pageActivity, "cloudalbum_access_month_report", "相册月报 忽略");
            }
        });
    }

    /**
     * For category 4 albums with a pilot id other than "0", a status of 0 or 1 flags the caller's
     * list for refresh and marks the pilot album as no longer new; e.g. status 2 changes nothing.
     * Banners are shown only when the list is non-empty.
     */
    private void initPilotView() {
        mBanner = (Banner) findViewById(R.id.photolist_banner);
        if (mAlbum != null && mAlbum.getPilotAlbumId() != null && !mAlbum.getPilotAlbumId().equals("0") && mAlbum.getCategory() == 4) {
            if (mPilotAlbumExt != null) {
                mRefreshAlbumList = mPilotAlbumExt.getStatus() > -1 && mPilotAlbumExt.getStatus() < 2;
                if (mRefreshAlbumList){
                    PilotAlbumOperator.getInstance().makeUnpopular(getAlbumOwner(), mPilotAlbumExt, mBizContextId);
                }
                if (mPilotAlbumExt.getBanners() != null && !mPilotAlbumExt.getBanners().isEmpty()) {
                    mBanner.initData(mPilotAlbumExt.getBanners(),mBizContextId);
                    mBanner.setmAlbumOwner(getAlbumOwner());
                    mBanner.setBannerCloseListener(mBannerCloseListener);
                    mBanner.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void initView() {
        mEasyRecyclerView = (EasyRecyclerView) findViewById(R.id.easy_recycler_view);
        RecyclerView recyclerView = mEasyRecyclerView.getRecyclerView();
        recyclerView.setHasFixedSize(true);
        CustomDividerGridItemDecoration decoration = new CustomDividerGridItemDecoration(this);
        recyclerView.addItemDecoration(decoration);

        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.color14));
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setProgressViewOffset(true, 0, getResources()
                .getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));
        // While the staggered grid is in use, each scroll-state change resets span assignments
        // and, if the first column's first visible item is at position 2 or lower, rebinds the
        // first 10 items.
        mEasyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mStaggeredGridLayoutManager != null &&
                        mStaggeredGridLayoutManager == recyclerView.getLayoutManager()){
                    mStaggeredGridLayoutManager.invalidateSpanAssignments();
                    int[] firstItemPositions = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                    if(firstItemPositions != null){
                        if(mAdapter != null && firstItemPositions[0] <= 2){
                            mAdapter.notifyItemRangeChanged(0,10);
                        }
                    }
                 }

            }
        });

        tvCommentsCount = (TextView) findViewById(R.id.staggered_header_comments_count);
        tvCompositionsCount = (TextView) findViewById(R.id.staggered_header_compositions_count);
        imgFace = (ImageView) findViewById(R.id.staggered_header_img_face);
        tvName = (TextView) findViewById(R.id.staggered_header_name);
        tvPraiseCount = (TextView) findViewById(R.id.staggered_header_praise_count);
        ivSwitch = (ImageButton) findViewById(R.id.iv_switch);
        ivSwitch.setOnClickListener(v -> switchViewType(v));
        // Starts on time sorting to match the Newest tab.
        mSortType = SortType.ByTime;

        llSelectMenu = (LinearLayout) findViewById(R.id.ll_selcect_menu);

        bnMultiDelete = (LinearLayout) findViewById(R.id.ll_delete);
        bnMultiDownload = (LinearLayout) findViewById(R.id.ll_download);


        bnMultiDelete.setOnClickListener(CloudalbumPhotoListActivity.this);
        bnMultiDownload.setOnClickListener(CloudalbumPhotoListActivity.this);

        mEmptySwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_empty_container);
        mEmptySwipeLayout.setColorSchemeColors(getResources().getColor(R.color.color14));
        mEmptySwipeLayout.setOnRefreshListener(this);
        mEmptySwipeLayout.setProgressViewOffset(true, 0, getResources()
                .getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));
        mEmptyView = (LinearLayout) findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.GONE);
        mTvDel = (TextView) findViewById(R.id.tv_delete);
        mTvDowload = (TextView) findViewById(R.id.tv_download);
        mTvTabNewest = (TextView) findViewById(R.id.tab_tv_newest);
        mTvTabHotest = (TextView) findViewById(R.id.tab_tv_hotest);
        mTvTabHotest.setOnClickListener(this);
        mTvTabNewest.setOnClickListener(this);

        // Called after the batch buttons are found, since dispatchViewByPermission changes their
        // visibility.
        initStatisiticScrap();
        initPilotView();
        dispatchViewByPermission();
    }

    /**
     * Shown from the level 3 statistics card; confirming opens the photo picker just as the
     * add-photo button does.
     */
    private void ignoreDialogEvent() {
        String content = getResources().getString(R.string.cloudalbum_statistic_upload_dialog_label);

        NDStandardDialogBuilder builder = new NDStandardDialogBuilder(this);
        builder.content(content)
                .addButton(new NDDialogButtonConfig(getResources().getString(R.string.imcommon_confirm)) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                        selectPicFromLocal();
                        dialog.dismiss();
                    }
                })
                .addButton(new NDDialogButtonConfig(getResources().getString(android.R.string.cancel)) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * isEmpty swaps the content and header for the empty-state layout; copywriter null or empty
     * shows the default empty text and maybe an add button, otherwise the given error text with an
     * error or loading image. The views are looked up on each call.
     */
    public void setEmptyView(boolean isEmpty, String copywriter) {
        LinearLayout header = (LinearLayout) findViewById(R.id.photolist_header);
        LinearLayout llContent = (LinearLayout) findViewById(R.id.ll_content);
        tvAddPhoto = (TextView) findViewById(R.id.tv_go_add_photo);
        tvAddPhoto.setOnClickListener(this);

        TextView tvEmptyTips = (TextView) findViewById(R.id.tv_empty_tips);

        ImageView imgEmpty = (ImageView) findViewById(R.id.iv_empty_image);
        if (isEmpty) {
            AccessibilityUtil.requestAccessibilityFocus(imgEmpty, 100);
            mToolbarDivider.setVisibility(View.VISIBLE);
            mEmptySwipeLayout.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.VISIBLE);

            header.setVisibility(View.GONE);
            llContent.setVisibility(View.GONE);

            if (TextUtils.isEmpty(copywriter)) {
                tvEmptyTips.setText(R.string.cloudalbum_photo_list_empty_text);
                // The add button appears for the current user's own album unless its category is
                // 2, or for a group with GRP_ALBUM_UPLOAD; community albums then override this
                // with their RBAC action.
                if ((ImUtil.isCurrentUser(mOwnerUri) && mAlbum.getCategory() != 2)
                                || ("OWNER_TYPE_GROUP".equals(mOwnerType) && hasPermission(
                        "GRP_ALBUM_UPLOAD"))) {
                    tvAddPhoto.setVisibility(View.VISIBLE);
                } else {
                    tvAddPhoto.setVisibility(View.GONE);
                }

                if ("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwnerType)) {
                    if (RBACHelper.hasRbac(mBizContextId,"com.nd.social.cloudalbum.community_photo_add")) {
                        tvAddPhoto.setVisibility(View.VISIBLE);
                    } else {
                        tvAddPhoto.setVisibility(View.GONE);
                    }
                }


                imgEmpty.setImageResource(R.drawable.cloudalbum_icon_photolist_empty);
            } else {
                tvEmptyTips.setText(copywriter);
                tvAddPhoto.setVisibility(View.GONE);
                // Pilot albums (category 4 with a real pilot id) show the pilot error image;
                // others show the loading image.
                boolean isError = mAlbum != null && mAlbum.getPilotAlbumId() != null && !mAlbum.getPilotAlbumId().equals("0") && mAlbum.getCategory() == 4;
                imgEmpty.setImageResource(isError ? R.drawable.cloudalbum_pilot_icon_photo_error : R.drawable.general_not_icon_loading);
            }
        } else {

            mToolbarDivider.setVisibility(View.GONE);
            mEmptySwipeLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);

            header.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.VISIBLE);

            // Community albums keep the header's space but hide the avatar and name.
            if ("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwnerType)) {
                findViewById(R.id.staggered_header_img_face).setVisibility(View.INVISIBLE);
                findViewById(R.id.staggered_header_name).setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Switches the layout manager only when the current one is of another kind; managers are made
     * once and reused, the grid with 3 columns and the adapter's span lookup, the staggered grid
     * with 2 columns and no gap handling.
     */
    public void setViewType(ViewTypePortfolios type) {
        RecyclerView recyclerView = mEasyRecyclerView.getRecyclerView();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        switch (type) {
            case Thumbnail:
                if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
                    break;
                }
                if (mGridLayoutManager == null) {
                    mGridLayoutManager = new GridLayoutManager(CloudalbumPhotoListActivity.this, 3);
                    mGridLayoutManager.setSpanSizeLookup(mAdapter.obtainGridSpanSizeLookUp(3));
                }
                mEasyRecyclerView.setLayoutManager(mGridLayoutManager);
                // Setting the adapter again and notifying makes every row rebind in the new view
                // type.
                mEasyRecyclerView.setAdapter(mAdapter);
                mAdapter.setViewType(ViewTypePortfolios.Thumbnail);
                mAdapter.notifyDataSetChanged();
                break;
            case WaterFall:
                if (layoutManager != null && layoutManager instanceof StaggeredGridLayoutManager) {
                    break;
                }
                if (mStaggeredGridLayoutManager == null) {
                    mStaggeredGridLayoutManager =
                            new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                }
                mEasyRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);
                mEasyRecyclerView.setAdapter(mAdapter);
                mAdapter.setViewType(ViewTypePortfolios.WaterFall);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the owner's avatar by owner type, then the name; a user owner whose uri is not a
     * number throws NumberFormatException, which skips getUserFromUC as well, but the counts below
     * are still set.
     */
    private void setHeader() {
        try {
            switch (mOwnerType){
                case "OWNER_TYPE_USER":
                    ContentServiceAvatarManager.displayAvatar(Long.parseLong(mOwnerUri), imgFace, CsManager.CS_FILE_SIZE.SIZE_80);
                    break;
                case "OWNER_TYPE_GROUP":
                    ImGroupUtil.displayGroupAvatar(CloudalbumPhotoListActivity.this, mOwnerUri, imgFace, mBizContextId);
                    break;
            }

            getUserFromUC();
        } catch (NumberFormatException e) {
            Log.w(TAG, "setHeader Exception", e);
        }
        setHeaderAlbumInteraction();
    }

    /**
     * Chooses where the owner name comes from: the group nickname when mGroupId is set, the
     * display name otherwise, or the group name for group owners; community owners get none. An
     * empty name falls back to the raw uri, and errors leave the text unchanged.
     */
    private void getUserFromUC() {
        Observable<CharSequence> observable = null;
        switch (mOwnerType){
            case "OWNER_TYPE_USER":
                if(TextUtils.isEmpty(mGroupId)){
                    observable = ImUtil.getDisplayUserNameByIdRx(mOwnerUri);
                }else {
                    observable = ImUtil.getGroupUserNickNameById(mGroupId, mOwnerUri);
                }
                break;
            case "OWNER_TYPE_GROUP":
                observable = CloudalbumHttpComRx.getGroupName(this, mOwnerUri, mBizContextId);
                break;
            default:

                break;
        }
        if (observable != null) {
            Subscription subscribe = observable.subscribe(new Subscriber<CharSequence>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onNext(CharSequence charSequence) {
                    if (TextUtils.isEmpty(charSequence)) {
                        tvName.setText(mOwnerUri);

                    } else {
                        tvName.setText(charSequence);

                    }

                }
            });
            mSubscriptions.add(subscribe);
        }
    }

    /**
     * Formats comment, like and photo totals into the header, creating empty totals first so the
     * counts are never read from null.
     */
    private void setHeaderAlbumInteraction() {
        if (mAlbumInteraction == null) {
            mAlbumInteraction = new AlbumInteraction();
        }
        tvCommentsCount.setText(String.format(getResources().getString(R.string.cloudalbum_comment_count),
                mAlbumInteraction.getComment()));
        tvPraiseCount.setText(String.format(getResources().getString(R.string.cloudalbum_like_count),
                mAlbumInteraction.getLike()));
        tvCompositionsCount.setText(String.format(getResources().getString(R.string.cloudalbum_photo_count),
                mAlbumInteraction.getPhoto()));
    }

    /**
     * Updates the buttons and count title after a check change; once every photo is checked (e.g.
     * 5 of 5), the item becomes unselect-all and the icons switch to their disabled look.
     */
    private void setSelectMenuState(boolean enable) {
        bnMultiDelete.setEnabled(enable);
        bnMultiDownload.setEnabled(enable);
        mToolbar.setTitle(String.format(getResources().getString(R.string.cloudalbum_selected_count),
                mAdapter.getChoosePhotoCount()));
        AccessibilityUtil.announceForAccessibility(mToolbar, mToolbar.getTitle().toString(), 0);

        MenuItem item = mToolbar.getMenu().findItem(R.id.menu_select_all);
        int checkedCount = mAdapter.getChoosePhotoCount();
        if (checkedCount == mData.size()){
            item.setTitle(R.string.cloudalbum_unselect_all);
            setDrawableState(false);
        }else {
            item.setTitle(R.string.cloudalbum_select_all);
            setDrawableState(true);
        }
    }

    /**
     * Asks for storage permission first; the download runs only if it is granted.
     */
    public void downloadPhoto(final PhotoExt photo) {
        PermissionExternalUseUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                () -> doDownloadPhoto(photo), CloudalbumPhotoListActivity::onDownloadPermissionDenied);
    }

    /**
     * Category 1 uses the default album name and category 3 a portrait title, either fixed for the
     * current user or fetched for others; other albums show the title with emotion codes decoded
     * at 18dp. An empty title clears the toolbar.
     */
    private void setToolBarTitle() {
        if (mAlbum != null && !TextUtils.isEmpty(mAlbum.getTitle())) {
            String title = mAlbum.getTitle();
            if (mAlbum.getCategory() == 1) {
                title = getString(R.string.cloudalbum_default_album);
            }
            if (mAlbum.getCategory() == 3) {
                if (ImUtil.isCurrentUser(mOwnerUri)){
                    mToolbar.setTitle(getString(R.string.cloudalbum_portrait_all_my_portraits));
                }else {
                    getUserRealName();
                }
                // For another user's category 3 album this copies the toolbar's current text; the
                // fetched name is written to the toolbar later.
                setTitle(mToolbar.getTitle());
                return;
            }
            String name = title;
            SpannableString spanTitle = new SpannableString(name);
            int mEmotionSize = DimenUtils.dip2px(this, 18);
            EmotionManager.getInstance().decode(spanTitle, mEmotionSize, mEmotionSize);
            mToolbar.setTitle(spanTitle);

            setTitle(spanTitle);
        } else {
            mToolbar.setTitle("");
        }

    }

    /**
     * Sets a title built from the owner's name, or the album title when the name is empty or the
     * lookup fails.
     */
    private void getUserRealName() {
        Observable<CharSequence> observable;
        if(TextUtils.isEmpty(mGroupId)){
            observable = ImUtil.getDisplayUserNameByIdRx(this.mOwnerUri);
        }else {
            observable = ImUtil.getGroupUserNickNameById(mGroupId, mOwnerUri);
        }
        Subscription subscription = observable.subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mToolbar.setTitle(mAlbum.getTitle());
            }

            @Override
            public void onNext(CharSequence userName) {
                if(!TextUtils.isEmpty(userName)){
                    String title = String.format(CloudalbumPhotoListActivity.this.getString(R.string.cloudalbum_portrait_other_portrait), userName);
                    mToolbar.setTitle(title);

                }else{
                    mToolbar.setTitle(mAlbum.getTitle());
                }

            }
        });
        mSubscriptions.add(subscription);
    }

    /**
     * Community albums use RBAC checks; others inflate the menu when any of the four group
     * permissions is held, and since hasAnyPermissionsOf returns true for non-group owners they
     * always get it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwnerType)){
            onCreateMenuCommunity(menu);
        }else {
            if (hasAnyPermissionsOf("GRP_ALBUM_CREATE","GRP_ALBUM_UPLOAD","GRP_ALBUM_DELETE","GRP_ALBUM_DOWNLOAD")) {
                getMenuInflater().inflate(R.menu.cloudalbum_menu_list, menu);
                ThemeUtils.setMenuIconFromSkin(menu.findItem(R.id.menu_action), R.drawable.general_top_icon_more);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Inflates the menu only when RBACHelper.contains reports the five community actions for this
     * context; otherwise the menu stays empty.
     */
    private void onCreateMenuCommunity(Menu menu) {
        List<String> actions = new ArrayList<>(5);
        actions.add("com.nd.social.cloudalbum.community_photo_delete");
        actions.add("com.nd.social.cloudalbum.community_album_delete");
        actions.add("com.nd.social.cloudalbum.community_photo_add");
        actions.add("com.nd.social.cloudalbum.community_album_rename");
        actions.add("com.nd.social.cloudalbum.community_photo_download");

        if (!RBACHelper.contains(mBizContextId,actions)) {
            return;
        }
        getMenuInflater().inflate(R.menu.cloudalbum_menu_list, menu);
        ThemeUtils.setMenuIconFromSkin(menu.findItem(R.id.menu_action), R.drawable.general_top_icon_more);
    }

    /**
     * Runs after the generic rules in onPrepareOptionsMenu and only hides items, so a missing
     * community action overrides them.
     */
    private void onPrepareOptionsMenuCommunity(Menu menu) {
        if (!"OWNER_TYPE_COMMUNITY".equals(mOwnerType)) {
            return;
        }
        if (!RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_album_delete")) {
            MenuItem deleteAlbum = menu.findItem(R.id.menu_delete_album);
            if (deleteAlbum != null) {
                deleteAlbum.setVisible(false);
            }
        }
        if (!RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_add")) {
            MenuItem addPhoto = menu.findItem(R.id.menu_add_photo);
            if (addPhoto != null) {
                addPhoto.setVisible(false);
            }
        }
        if (!RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_album_rename")) {
            MenuItem editAlbum = menu.findItem(R.id.menu_edit_album);
            if (editAlbum != null) {
                editAlbum.setVisible(false);
            }
        }
        List<String> actionsPhotoAction = new ArrayList<>(2);
        actionsPhotoAction.add("com.nd.social.cloudalbum.community_photo_download");
        actionsPhotoAction.add("com.nd.social.cloudalbum.community_photo_delete");
        if (!RBACHelper.contains(mBizContextId, actionsPhotoAction)) {
            MenuItem selectItem = menu.findItem(R.id.menu_select);
            if (selectItem != null) {
                selectItem.setVisible(false);
            }
        }
    }

    /**
     * Routes menu actions; home goes through onBackPressed, which ends select mode before it
     * finishes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            setDrawableState(true);
        } else if (id == R.id.menu_delete_album) {
            // A pilot album with no server id is deleted locally through setDeleteAlbum; one with
            // an id goes to the presenter together with the loaded photo count.
            if (!TextUtils.isEmpty(mAlbum.getAlbumId()) || !TextUtils.isEmpty(mAlbum.getPilotAlbumId())){
                // A blank title is replaced by a space so that the message still formats.
                String albumName = !TextUtils.isEmpty(mAlbum.getTitle()) ? mAlbum.getTitle() : " ";
                NDStandardDialogBuilder builder = new NDStandardDialogBuilder(this);
                builder.content(String.format(getResources().getString(R.string.cloudalbum_sure_to_delete_album),
                        albumName))
                        .addButton(new NDDialogButtonConfig(getResources().getString(R.string.imcommon_confirm)) {
                            @Override
                            public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                                if (TextUtils.isEmpty(mAlbum.getAlbumId()) && !TextUtils.isEmpty(mAlbum.getPilotAlbumId())) {
                                    setDeleteAlbum();
                                } else if (!TextUtils.isEmpty(mAlbum.getAlbumId())){
                                    mPhotoListPresenter.deleteAlbum(mAlbum.getAlbumId(), mData.size());
                                }
                                dialog.dismiss();
                            }
                        })
                        .addButton(new NDDialogButtonConfig(getResources().getString(android.R.string.cancel)) {
                            @Override
                            public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        } else if (id == R.id.menu_select || id == R.id.menu_select_him) {
            isSelectState = true;
            setSelectState();
        } else if (id == R.id.menu_action){
            // Only invalidates the menu, so onPrepareOptionsMenu recomputes item visibility before
            // the overflow opens.
            invalidateOptionsMenu();
        }else if (id == R.id.menu_add_photo){
            selectPicFromLocal();
            AlbumOwner owner = getAlbumOwner();
            if (owner != null) {
                String type = "";
                if ("OWNER_TYPE_USER".equals(owner.getType())) {
                    type = "个人相册";
                } else if ("OWNER_TYPE_GROUP".equals(owner.getType())) {
                    type = "群相册";
                }
                if (!TextUtils.isEmpty(type)) {
                    AnalyticsEvent.onEvent(this, "cloudalbum_photo_upload", type);
                }
            }
        } else if (id == R.id.menu_edit_album) {
            showEditAlbumDialog(mAlbum);
        } else if (id == R.id.menu_select_all) {
            mAdapter.setSelectAll();
            setSelectMenuState(mAdapter.isDownloadEnable());
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Opens the rename dialog prefilled with the current title; the typed name goes to the
     * presenter, whose reply arrives in updateAlbum or setEditAlbumErrTip.
     */
    private void showEditAlbumDialog(final Album album) {
        String confirmName =getString(R.string.cloudalubm_rename);
        mDialogEditAlbum = DialogFactory.createAddAlbumDialog(this, confirmName, album.getTitle(), new AddAlbumDialogClickListener() {
            @Override
            public void contentCallback(String content) {

               mPhotoListPresenter.editAlbum(album,content,null);
            }

            @Override
            public void errorTextViewCallback(TextView tvErrorTips) {
                tvEditDialogErrorTips = tvErrorTips;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first leaves select mode; only the next back sets the result and closes.
        if (isSelectState) {
            isSelectState = false;
            setSelectState();
        } else {
            setFinishResult();
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPaused = false;
        refreshWhenResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
    }

    /**
     * Reloads the first page with the current sort and also refreshes header totals; without an
     * album id it only stops the spinner.
     */
    public void refreshList(boolean forceRefresh, boolean scrollToTop) {
            if (mAlbum != null && mAlbum.getAlbumId() != null) {
                if (scrollToTop) {
                    mEasyRecyclerView.scrollToPosition(0);
                }
                mPhotoListPresenter.getPhotoExtList(1, forceRefresh, mAlbum.getAlbumId(), mSortType == SortType.ByHot ? OrderTypePhotos.PhotosType.hot : OrderTypePhotos.PhotosType.time,OrderTypePhotos.OrderType.desc);
                mPhotoListPresenter.patchAlbumInteractions(mAlbum.getAlbumId());
            } else {
                loading(false);
            }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the album id when it is known.
        if (!TextUtils.isEmpty(mAlbumId)) {
            outState.putString("album_id", mAlbumId);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public Context getContextAction() {
        return getContext();
    }

    @Override
    public void startActivityForResultAction(Intent intent, int requestCode, Bundle options) {
        startActivityForResult(intent, requestCode, options);
    }

    /**
     * Reuses one indeterminate, non-cancellable dialog and only changes its text; it is not shown
     * once the activity is finishing.
     */
    public void pending(final String messageRes){
        if(mProgressDlg == null){
            mProgressDlg = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .content(messageRes)
                    .build();
        }else {
            mProgressDlg.setContent(messageRes);
        }
        if(!isFinishing()){
            mProgressDlg.show();
        }
    }
    @Override
    public void pending(final int messageRes) {

        if(mProgressDlg == null){
            mProgressDlg = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .content(messageRes)
                    .build();
        }else {
            mProgressDlg.setContent(messageRes);
        }
        mProgressDlg.show();


    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Builds the confirmation text from PhotoDeleteHint: if its first value is true, its
        // second is shown in place of the generic delete prompt. The selection captured here is
        // what gets deleted on confirm.
        if (id == R.id.ll_delete) {
            if (mAlbum != null) {
                final List<PhotoExt> selectedList = mAdapter.getSelectedList();

                final Pair<Boolean, String> deleteTaskTip = PhotoDeleteHint.buildDeleteTaskTip(this, selectedList);
                String content = deleteTaskTip.first
                        ? deleteTaskTip.second
                        : getString(R.string.cloudalbum_sure_to_delete_photos);

                NDStandardDialogBuilder builder = new NDStandardDialogBuilder(this);
                builder.titleRes(R.string.cloudalbum_remind)
                        .content(content)
                        .addButton(new NDDialogButtonConfig(R.string.imcommon_confirm) {
                            @Override
                            public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                                mPhotoListPresenter.multiDeletePhoto(selectedList);
                                dialog.dismiss();
                            }
                        }).addButton(new NDDialogButtonConfig(R.string.imcommon_cancel) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                        dialog.dismiss();
                    }
                }).show();
            }
        } else if (id == R.id.ll_download) {
            PermissionExternalUseUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    () -> downloadSelectedPhotos(), CloudalbumPhotoListActivity::onSelectedPermissionDenied);
        } else if (id == R.id.tv_go_add_photo) {
            selectPicFromLocal();
            AlbumOwner owner = getAlbumOwner();
            if (owner != null) {
                String type = "";
                if ("OWNER_TYPE_USER".equals(owner.getType())){
                    type = "个人相册";
                }else if ("OWNER_TYPE_GROUP".equals(owner.getType())){
                    type = "群相册";
                }
                if (!TextUtils.isEmpty(type)) {
                    AnalyticsEvent.onEvent(this, "cloudalbum_photo_upload", type);
                }
            }
        } else if (id == R.id.tab_tv_newest) {
            mTvTabNewest.setTextColor(getResources().getColor(R.color.color7));
            mTvTabNewest.setBackgroundResource(R.drawable.cloudalbum_shape_round_blue_tv_left);
            mTvTabHotest.setTextColor(getResources().getColor(R.color.cloudalbum_common_blue));
            mTvTabHotest.setBackgroundResource(R.color.cloudalbum_transparent);
            mSortType = SortType.ByTime;
            mEasyRecyclerView.scrollToPosition(0);

            mPhotoListPresenter.getPhotoExtList(0,
                    true,
                    mAlbum.getAlbumId(),
                    OrderTypePhotos.PhotosType.time,
                    OrderTypePhotos.OrderType.desc);

        } else if (id == R.id.tab_tv_hotest) {
            mTvTabHotest.setTextColor(getResources().getColor(R.color.color7));
            mTvTabHotest.setBackgroundResource(R.drawable.cloudalbum_shape_round_blue_tv_right);
            mTvTabNewest.setTextColor(getResources().getColor(R.color.cloudalbum_common_blue));
            mTvTabNewest.setBackgroundResource(R.color.cloudalbum_transparent);
            mSortType = SortType.ByHot;
            mEasyRecyclerView.scrollToPosition(0);

            mPhotoListPresenter.getPhotoExtList(0,
                    true,
                    mAlbum.getAlbumId(),
                    OrderTypePhotos.PhotosType.hot,
                    OrderTypePhotos.OrderType.desc);

        }
    }

    /**
     * Checks group permissions from GroupPermissionCache for the current user; for every other
     * owner type it returns true.
     */
    public boolean hasAnyPermissionsOf(String... actions){
        if (mOwnerType.equals("OWNER_TYPE_GROUP")){
            String currentUid = ImUtil.getCurrentUidStr();
            return GroupPermissionCache.getInstance().hasAnyPermission(mOwnerUri, currentUid, actions);
        }

        return true;
    }

    public boolean hasPermission(String action) {
        if (mOwnerType.equals("OWNER_TYPE_GROUP")){
            String currentUid = ImUtil.getCurrentUidStr();
            return GroupPermissionCache.getInstance().hasPermission(mOwnerUri, currentUid, action);
        }

        return true;
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

    }

    /**
     * The receiver matches these names with contains, so its branch order decides which branch an
     * event takes.
     */
    public void registerEvents() {
        String[] events = {"action_add_portrait", "action_ispraise_photolist", "action_refresh_photolist","action_upload_photo_success"
        };
        EventBus.registerReceiver(mRefreshReceiver, events);
    }

    /**
     * Category 3 albums post a portrait refresh and set no result; for others, no flag means no
     * result, mRefreshAlbumList returns refreshAlbumList, and a change alone returns the updated
     * album and position, or refreshAlbumList for category 4.
     */
    private void setFinishResult() {
        if(mAlbum == null){
            return;
        }
        final Intent intent = new Intent();
        if (mAlbum.getCategory() == 3) {
            if (mIsDeletePortrait || mIsPraisePortrait) {
                EventBus.postEvent("action_refresh_portrait");
            }
        } else {
            if(!mRefreshAlbumList){
                if (!mIsAlbumChanged) {
                    return;
                }

               if(mAlbum.getCategory() != 4){
                   intent.putExtra("album_position", mPosition);
                   intent.putExtra("album", mAlbum);
               }else {
                   intent.putExtra("refreshAlbumList", true);
               }
            }else{
                intent.putExtra("refreshAlbumList", true);
            }
            setResult(RESULT_OK, intent);
        }
    }

    public void unregisterEvents() {
        EventBus.unregisterReceiver(mRefreshReceiver);
    }

    /**
     * Releases the upload presenter, Rx subscriptions and banner listener, resets the banner index
     * and unregisters the EventBus receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMultiUploadPresenter != null){
            mMultiUploadPresenter.onDestroy();
        }
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        if (mBanner != null) {
            mBanner.releaseBannerCloseListener();
        }
        if (mBannerCloseListener != null) {
            mBannerCloseListener = null;
        }
        mBannerPosition = -1;
        unregisterEvents();
    }

    /**
     * In select mode only select-all is shown. Otherwise, for the current user's albums, groups
     * and communities the manage items are set by category and permission. For other users' albums
     * only select-him is shown, and only when photos are loaded.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem actionItem = menu.findItem(R.id.menu_action);
        MenuItem selectItem = menu.findItem(R.id.menu_select);
        MenuItem selectHimItem = menu.findItem(R.id.menu_select_him);
        MenuItem deleteAlbum = menu.findItem(R.id.menu_delete_album);
        MenuItem editAlbum = menu.findItem(R.id.menu_edit_album);
        MenuItem addPhoto = menu.findItem(R.id.menu_add_photo);
        MenuItem selectAll = menu.findItem(R.id.menu_select_all);



        if (isSelectState) {
            if (actionItem != null) {
                actionItem.setVisible(false);
            }

            if (selectHimItem != null) {
                selectHimItem.setVisible(false);
            }
            if (selectAll != null){
                selectAll.setVisible(true);
            }
        } else {

            if (selectAll != null){
                selectAll.setVisible(false);
            }

            if (ImUtil.isCurrentUser(mOwnerUri) || "OWNER_TYPE_GROUP".equals(mOwnerType)
                    || ("OWNER_TYPE_COMMUNITY".equals(mOwnerType))) {
                if (selectHimItem != null) {
                    selectHimItem.setVisible(false);
                }

                if (actionItem != null) {
                    actionItem.setVisible(true);
                }
                if (addPhoto != null) {
                    // Category 2 never shows add photo; other categories need GRP_ALBUM_UPLOAD,
                    // which is always true outside groups.
                    if (mAlbum.getCategory() == 2) {
                        addPhoto.setVisible(false);
                    } else {
                        addPhoto.setVisible(hasPermission("GRP_ALBUM_UPLOAD") );
                    }
                }

                if (deleteAlbum != null) {
                    // Album delete is offered for categories 0 and 4 with GRP_ALBUM_CREATE, and
                    // category 4 gets the pilot-specific title; rename is offered for category 0
                    // only.
                    if ((mAlbum.getCategory() == 0 || mAlbum.getCategory() == 4) && hasPermission("GRP_ALBUM_CREATE")) {
                        deleteAlbum.setVisible(true);
                    } else {
                        deleteAlbum.setVisible(false);
                    }
                    if (mAlbum.getCategory() == 4) {
                        deleteAlbum.setTitle(getResources().getString(R.string.cloudalbum_menu_delete_pilot_album));
                    }
                }

                if (editAlbum != null) {
                    if ((mAlbum.getCategory() == 0) && hasPermission("GRP_ALBUM_CREATE")) {
                        editAlbum.setVisible(true);
                    } else {
                        editAlbum.setVisible(false);
                    }
                }
                if (selectItem != null) {
                    // An empty list hides select, and in category 2 it hides the overflow as well,
                    // since add photo is already hidden there.
                    if (mData.isEmpty()) {
                        selectItem.setVisible(false);
                        if (mAlbum.getCategory() == 2 && actionItem != null)
                            actionItem.setVisible(false);
                    } else {
                        selectItem.setVisible(hasAnyPermissionsOf("GRP_ALBUM_DOWNLOAD", "GRP_ALBUM_DELETE"));
                    }
                }

                onPrepareOptionsMenuCommunity(menu);

            } else {

                if (actionItem != null) {
                    actionItem.setVisible(false);
                }

                if (selectHimItem != null) {
                    if (mData.isEmpty()) {
                        selectHimItem.setVisible(false);
                    } else {
                        selectHimItem.setVisible(true);
                    }
                }
            }
        }

        return true;
    }

    @Override
    public boolean isActivityAlive() {
        // From API 17 on, this returns false when the activity is destroyed or finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !(isDestroyed() || isFinishing());
        } else {
            return !isFinishing();
        }
    }

    /**
     * A load-more failure pauses the footer 100 ms later; other failures show the error text only
     * when no photos are loaded, so an existing list stays on screen.
     */
    @Override
    public void setErrorView(String str, boolean isLoadMore) {
        if (isLoadMore && mAdapter != null) {
            mEasyRecyclerView.postDelayed(this::pauseLoadMore,100);

        } else {
            if( mData == null || mData.isEmpty()){
                setEmptyView(true, str);
            }
        }
    }

    /**
     * Only RESULT_OK results are handled; the request code selects the update, from picker and
     * upload results to child screens that report changes through extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_PICTURE:
                if (data != null) {

                    PhotoIncludeVideoResult pickerResultFromActivityResult = PhotoPickerManger.getPickerResultFromActivityResult(data);
                    if (pickerResultFromActivityResult != null
                            && pickerResultFromActivityResult.getPickerDataList() != null
                            && pickerResultFromActivityResult.getPickerDataList().size() != 0) {
                        // A single pick in category 3 goes to the crop screen (request 1001);
                        // other categories open the single-upload screen.
                        if (pickerResultFromActivityResult.getPickerDataList().size() == 1) {
                            String videoOrPicUri = ((IPickerData) pickerResultFromActivityResult.getPickerDataList().get(0)).getUri().toString();
                            boolean isOriginal = pickerResultFromActivityResult.isOriginal();
                            if (mAlbum.getCategory() == 3) {
                                Photo photo = new Photo();
                                photo.setAlbumId(mAlbum.getAlbumId());
                                photo.setUserId(ImUtil.getCurrentUidStr());
                                Image image = new Image();
                                image.setSrc(videoOrPicUri);
                                photo.setImage(image);
                                UCropIntent.startActivityForResult(this, photo, getPhotoTask(), 1001, isOriginal, mBizContextId);

                            } else {
                                CloudalbumUploadPhotoActivity.launchForResult(this, videoOrPicUri, isOriginal, mAlbum, mPilotAlbumExt, REQUEST_CODE_UPLOAD_PHOTO, mOwnerUri, mOwnerType, getPhotoTask(),mBizContextId);
                            }
                        } else {
                            // This local list shadows the mData field; the displayed photos are
                            // not changed here.
                            ArrayList<String> mData = new ArrayList<>();
                            for (IPickerData iPickerData : pickerResultFromActivityResult.getPickerDataList()) {
                                mData.add(iPickerData.getUri().toString());
                            }
                            // A pilot album without an id must first be created; addAlbumForPilot
                            // then uploads these paths.
                            if (mAlbum.getCategory() == 4 && mAlbumId == null){
                                mMultiUploadPresenter.addAlbumForPilot(mAlbum.getTitle(),mAlbum.getPilotAlbumId(), mData, pickerResultFromActivityResult.isOriginal());

                            }else{
                                Runnable runnable = () -> uploadPickedPhotos(mData, pickerResultFromActivityResult);
                                if (!TextUtils.isEmpty(mPhotoTaskId)) {
                                    // The dialog is rebuilt unless it is showing, so it runs the
                                    // runnable for the latest pick.
                                    if (mUploadRemindDialog == null || !mUploadRemindDialog.isShowing())
                                        mUploadRemindDialog = DialogFactory.createPhotoTaskMultiUploadDialog(CloudalbumPhotoListActivity.this, runnable);
                                    if (!mUploadRemindDialog.isShowing()) {
                                        mUploadRemindDialog.show();
                                    }
                                } else {
                                    runnable.run();
                                }
                            }

                        }

                    }
                }
                break;
            case REQUEST_CODE_UPLOAD_PHOTO:

                // Appends the uploaded photo with empty interactions and comments, uses its image
                // as the album cover and updates the photo count; if the upload came from a
                // banner, that banner is closed as in multiUploadDone.
                if (data != null){
                    Photo photo = data.getParcelableExtra("photoInfo");
                    if (photo != null) {

                        PhotoExt photoExt = new PhotoExt();
                        photoExt.setPhoto(photo);
                        photoExt.setInteraction(new PhotoInteraction());
                        photoExt.setComment(new ArrayList<>());
                        mData.add(photoExt);
                        if(photo.getImage() != null){
                            mAlbum.setImage(photo.getImage());

                        }
                        mAdapter.notifyDataSetChanged();

                        setEmptyView(mData.isEmpty(),null);

                        if (mAlbumInteraction == null){
                            mAlbumInteraction = new AlbumInteraction();
                        }

                        mAlbumInteraction.setPhoto(mData.size());

                        setHeaderAlbumInteraction();

                        if(mAlbum.getCategory() == 4 && mPilotAlbumExt != null && mPilotAlbumExt.getBanners() != null && !mPilotAlbumExt.getBanners().isEmpty() && mBannerPosition > -1){
                            String type = NDAppFactoryUtil.getBizType(mBizContextId);
                            PilotAlbumOperator.getInstance().closeBanner(getAlbumOwner(),mPilotAlbumExt.getBanners().get(mBannerPosition),1,mBizContextId);
                            mPilotAlbumExt = PilotAlbumExtDao.getPilotAlbumExtById(CloudalbumPhotoListActivity.this, mAlbum.getPilotAlbumId(),getAlbumOwner(),GlobalParam.getEnvironmentName(), type);
                            mBanner.initData(mPilotAlbumExt.getBanners(),mBizContextId);
                            mBanner.setmAlbumOwner(getAlbumOwner());
                            mBanner.setBannerCloseListener(mBannerCloseListener);
                            mBannerPosition = -1;

                        }
                        getErpSelfiseTaskStatus();
                        mRefreshAlbumList = true;

                        // An upload into a pilot album without an id leaves the new album id here
                        // for later requests.
                        if(mAlbumId == null){
                            mAlbumId = photo.getAlbumId();
                        }


                    }
                }

                break;
            // Screens started with 1111 or 2333 report changes through extras: changed photos
            // reload the list, a returned album replaces mAlbum, and refreshAlbumList is passed
            // on.
            case 1111:
            case 2333:
                if (data != null) {
                    if (data.getExtras().containsKey("bundlekey_photoextlist_changed")) {
                        refreshList(true,true);
                    }
                    if (data.getExtras().containsKey("bundlekey_album")) {
                        mIsAlbumChanged = true;
                        mAlbum = data.getParcelableExtra("bundlekey_album");
                    }
                    if (data.getExtras().containsKey("refreshAlbumList")) {
                        mRefreshAlbumList = true;
                    }
                }
                break;
            // Comment changes reload the list without scrolling, so the user stays in place.
            case 2002:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null && extras.containsKey("bundlekey_iscomment_changed")) {
                        refreshList(true,false);
                    }
                }
                break;
            // A crop result reloads the list and sets isAddPortrait, so the newest photo becomes
            // the portrait.
            case 1001:
                if (data != null) {
                    isAddPortrait = true;
                    refreshList(true,true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs at most one deferred refresh and clears the flag so the next resume does not repeat it.
     */
    private void refreshWhenResume() {
        if (mRefreshWhenResume) {
            onRefresh();
            mRefreshWhenResume = false;
        }
    }

    /**
     * A pull refresh cancels pending portrait adoption and reloads without forcing, scrolling to
     * the top.
     */
    @Override
    public void onRefresh() {
        isAddPortrait = false;
        refreshList(false,true);
    }

    /**
     * Shows the claim-points dialog only when the global flag is enabled and the returned status
     * equals 1; null or other statuses show nothing.
     */
    @Override
    public void getErpSelfiesSuccess(ResultGetTaskStatus erpSelfiseTaskResult) {
        if (GlobalParam.isEnabledByDefault()) {
            if (erpSelfiseTaskResult != null) {
                if (erpSelfiseTaskResult.getStatus() == 1) {
                    new DialogGotoErpClaimPoints(mBizContextId).show(getSupportFragmentManager(),"DialogGotoErpClaimPoints");
                }
            }
        }
    }

    /**
     * The result comes back asynchronously through getErpSelfiesSuccess.
     */
    public void getErpSelfiseTaskStatus() {
        mPhotoListPresenter.getErpSelfiesStatus();
    }

    /**
     * Category 3 allows one picked item, so it goes down the crop path; other albums allow up to
     * 100.
     */
    public void selectPicFromLocal() {
        int selectValue = 100;
        if (mAlbum.getCategory() == 3){
            selectValue = 1;
        }
        PhotoPickerManger.startPhotoPicker(this, REQUEST_CODE_CHOOSE_PICTURE, PhotoPickerHelper.buildPicker(selectValue));
    }

    /**
     * Dismisses the progress dialog unless the activity is finishing.
     */
    @Override
    public void cleanPending() {
        if (!isFinishing()) {
            if (mProgressDlg != null) {
                mProgressDlg.dismiss();
            }
        }
    }
}
