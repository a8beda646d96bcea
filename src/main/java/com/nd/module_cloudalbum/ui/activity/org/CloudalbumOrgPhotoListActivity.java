/*
 * Shows one organisation cloud album as a two-column staggered photo grid, with pull to refresh,
 * praise, comments, single-photo download, album sharing and a whole-album offline download.
 * onCreate validates the launch intent and gets the album, either from a passed Album or by
 * loading it by id on an Rx chain, then initAfterAlbumAcquired builds the toolbar, views and data
 * in that order. A CloudalbumOrgPhotoListPresenter does the loading and reports back through the
 * View callbacks. Whole-album sync runs through CloudalbumSyncOperator, and its local broadcasts
 * drive the progress circle and the download menu icon; mAlbum, mData, mMenu_down and mPrDown are
 * shared by all these paths.
 */
package com.nd.module_cloudalbum.ui.activity.org;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.album.AlbumService;
import com.nd.module_cloudalbum.share.AlbumShareHelper;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.AlbumInteraction;
import com.nd.module_cloudalbum.sdk.bean.Capacity;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.exceptions.GetUserOrgNodeException;
import com.nd.module_cloudalbum.sdk.sync.CloudalbumSyncConstants;
import com.nd.module_cloudalbum.sdk.sync.CloudalbumSyncOperator;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncAlbumDao;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncMarkDao;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncPhotoImageDao;
import com.nd.module_cloudalbum.sdk.sync.setting.SyncSettingPreferences;
import com.nd.module_cloudalbum.sdk.sync.util.SyncUtil;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPhotoInteractionActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumUploadPhotoActivity;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.adapter.WorksAdapter;
import com.nd.module_cloudalbum.ui.adapter.org.OrgWorksAdapter_waterfall;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.constants.SortType;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseAction;
import com.nd.module_cloudalbum.ui.presenter.impl.org.CloudalbumOrgPhotoListPresenterImpl;
import com.nd.module_cloudalbum.ui.presenter.org.CloudalbumOrgPhotoListPresenter;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.DimenUtils;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.module_cloudalbum.ui.util.ThemeUtils;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.ui.widget.CustomCircleProgress;
import com.nd.module_cloudalbum.ui.widget.GridStaggeredSpacingItemDecoration;
import com.nd.module_cloudalbum.ui.widget.ImageCrop.UCropIntent;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;
import com.nd.sdp.android.common.permission.outinterface.PermissionExternalUseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class CloudalbumOrgPhotoListActivity extends CloudalbumAnalyzeActivity
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener,
        CloudalbumSyncConstants, BaseAction, CloudalbumOrgPhotoListPresenter.View {

    /**
     * Intent extra key for the photo count. launch writes the same literal text directly, so the
     * two must stay identical.
     */
    public static final String EXTRA_ALBUM_PHOTO_NUM = "album_PHOTO_NUM";
    public static final String EXTRA_PHOTOID_PORTRAIT = "album_photoid_portrait";
    /**
     * Read in onCreate only when a full Album parcel was passed; otherwise mPilotAlbumExt stays
     * null when it is forwarded to the upload screen.
     */
    public static final String EXTRA_PILOT_ALBUM_INFO = "pilot_album_info";
    public static final int REQUEST_CODE_PHOTO_LIST = 257;
    private static final String TAG = "CloudalbumOrgPhotoListA";
    /**
     * Request code for the photo picker. onActivityResult acts on it only when the result is
     * RESULT_OK and data is non-null.
     */
    private static final int REQUEST_CODE_CHOOSE_PICTURE = 258;
    private static final int REQUEST_CODE_UPLOAD_PHOTO = 259;

    /**
     * Backing list for the grid, handed to the adapter when it is built. setPhotoExtList refills
     * this same instance in place; the field is final and is never reassigned.
     */
    private final ArrayList<PhotoExt> mData = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private Toolbar mToolbar;
    private ImageButton mToolBarIb;
    private View mToolbarDivider;
    private OrgWorksAdapter_waterfall mAdapter;
    private CloudalbumOrgPhotoListPresenter mBusinessPhotoListPresenter;
    private Album mAlbum;
    private AlbumInteraction mAlbumInteraction;
    private SwipeRefreshLayout mSwipeLayout;
    private LinearLayout mEmptyView;
    private SwipeRefreshLayout mEmptySwipeLayout;
    private LinearLayout bnMultiDelete;
    private LinearLayout bnMultiDownload;

    /**
     * Comparator source for sorting mData in setPhotoExtList. initView resets it to ByTime, so
     * every screen starts in time order.
     */
    private SortType mSortType = SortType.ByTime;
    /**
     * Photo count used to build the adapter. It comes from the intent, from the local sync
     * database, or from the server interaction, depending on how the album was obtained.
     */
    private long mPhotoNum;
    /**
     * Catalog id passed to every sync and presenter call as a string. It stays -1 when the intent
     * has no album_catalog_id.
     */
    private long mCataLogId = -1;
    /**
     * Starts true, so the first loading(true) on the main list is turned into false. onRefresh
     * sets it true again before each refresh.
     */
    private boolean mIsRefresh = true;

    private View mLlDelete;
    private String mAlbumId;
    private PilotAlbumExt mPilotAlbumExt;
    /**
     * When set, setFinishResult asks the caller to reload its whole album list, and this wins over
     * mIsAlbumChanged.
     */
    private boolean mRefreshAlbumList;

    /**
     * Set when another screen returns a changed album. initData clears it, and setFinishResult
     * reads it when the screen closes.
     */
    private boolean mIsAlbumChanged;
    /**
     * Index of this album in the caller's list, sent back with the changed album. It is -1 when
     * the intent did not carry it.
     */
    private int mPosition;

    private TextView tvAddPhoto;
    /**
     * True once a whole-album download has finished or was found running. refreshMenu then hides
     * the progress circle and shows the download item again.
     */
    private boolean mIsDowned;
    private MyBroadcastReceiver mMyBroadcastReceiver;
    private CompositeSubscription mObservers;
    private CustomCircleProgress mPrDown;
    private MenuItem mMenu_down;
    /**
     * Set by checkDownState during initData and read by the first onCreateOptionsMenu. It is
     * cleared only when a sync was found running.
     */
    private boolean mIsFistIn;
    /**
     * Sync state read once in checkDownState. onCreateOptionsMenu treats the values 1, 2 and 3 as
     * a running sync.
     */
    private int mAlbumSyncState;
    private MaterialDialog mProgressDlg;
    private TextView mToolbarTv;
    /**
     * Set by the presenter through setAlbumCapacity, and only fetched when the network is up at
     * start. doDown shows no dialog while this is null.
     */
    private Capacity mCapacity;
    private NDStandardDialog mCapacityAlbumDialog;
    private View mShowMoreView;
    private Dialog mDlgMoreMenu;
    private NDStandardDialog mDialog;

    /**
     * Starts the screen with an already loaded Album. photoNum is written into the passed album
     * itself before it is parcelled. A null context returns silently, and SINGLE_TOP reuses an
     * instance already on top of the task.
     */
    public static final void launch(Context context, Album album, long catalogId, long photoNum, int position,
                                    String ownerUri, String ownerType, PhotoTask task, String bizContextId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CloudalbumOrgPhotoListActivity.class);
        // The count is also put into the album so the receiving side sees it even without the
        // separate extra.
        album.setPhotosNum(photoNum);
        intent.putExtra("album", album);
        intent.putExtra("album_catalog_id", catalogId);
        intent.putExtra("album_PHOTO_NUM", photoNum);
        intent.putExtra("album_position", position);
        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);
        // Task extras are optional. The receiver reads them back through getPhotoTask, whose code
        // is not part of this class.
        if (task != null) {
            intent.putExtra("cloudalbum_key_photo_task_id", task.getTaskId());
            intent.putExtra("cloudalbum_key_photo_task_name", task.getTaskName());
            intent.putExtra("cloudalbum_key_photo_task_name_multi", task.getTaskNameMulti());
        }
        intent.putExtra("bizContextId", bizContextId);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with only an album id. onCreate then loads the album on a background
     * chain, and that branch runs only when the catalog id extra is present too.
     */
    public static final void launch(Context context, String albumId, long catalogId, String
            ownerUri, String ownerType, PhotoTask task, String bizContextId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CloudalbumOrgPhotoListActivity.class);
        intent.putExtra("album_id", albumId);
        intent.putExtra("album_catalog_id", catalogId);
        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);
        if (task != null) {
            intent.putExtra("cloudalbum_key_photo_task_id", task.getTaskId());
            intent.putExtra("cloudalbum_key_photo_task_name", task.getTaskName());
            intent.putExtra("cloudalbum_key_photo_task_name_multi", task.getTaskNameMulti());
        }
        intent.putExtra("bizContextId", bizContextId);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudalbum_activity_org_photolist);

        Intent intent = getIntent();
        // Rejects the launch when no album id can be found: no non-empty album_id string, and no
        // Album parcel with a non-empty id. An Album parcel of category 4 still passes with an
        // empty id. A null intent always fails here.
        if ((intent == null || (TextUtils.isEmpty(intent.getStringExtra("album_id"))
                && (intent.getParcelableExtra("album") == null || TextUtils.isEmpty(((Album) intent.getParcelableExtra
                ("album")).getAlbumId()))))
                && (intent == null || intent.getParcelableExtra("album") == null
                || (((Album) intent.getParcelableExtra("album")).getCategory() != 4))) {
            ToastUtils.display(this, R.string.cloudalbum_err_invalid_album_id);
            finish();
            return;
        }

        // Registered before any branch, so sync broadcasts are caught even while the album is
        // still loading. onDestroy unregisters it.
        registerBroadcastReceiver();
        // Every Rx subscriber created below is added here so onDestroy can unsubscribe them
        // together.
        this.mObservers = new CompositeSubscription();//初始化，把rx事件保存起来

        final String SIX_W_G_CURRENT_UID = String.valueOf(ImUtil.getCurrentUid());
        final String SIX_W_G_CURRENT_ENVIRON = GlobalParam.getEnvironmentName();
        // A passed Album is used right away, so the views are built at once. Only the sync check
        // runs in the background.
        if (intent.getParcelableExtra("album") instanceof Album) {
            this.mAlbum = intent.getParcelableExtra("album");
            this.mAlbumId = this.mAlbum.getAlbumId();
            this.mPosition = intent.getIntExtra("album_position", -1);

            if (intent.getParcelableExtra(EXTRA_PILOT_ALBUM_INFO) != null) {
                this.mPilotAlbumExt = intent.getParcelableExtra(EXTRA_PILOT_ALBUM_INFO);
            }
            if (intent.hasExtra("album_catalog_id")) {
                this.mCataLogId = intent.getLongExtra("album_catalog_id", -1);
            }

            if (intent.hasExtra("album_PHOTO_NUM")) {
                this.mPhotoNum = intent.getLongExtra("album_PHOTO_NUM", 0);
            }

            // Builds the UI before the sync-mark lookup, so the grid can load while the check
            // runs.
            initAfterAlbumAcquired();

            // Receives whether this album has a local sync mark. If it does, the presenter is
            // asked whether sync is switched on.
            Subscriber<Boolean> syncMarkSubscriber = new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (e instanceof GetUserOrgNodeException) {
                        ToastUtils.display(getContext(), R.string.cloudalbum_get_user_node_info_failure);
                    }
                }

                @Override
                public void onNext(Boolean isExist) {
                    boolean hasSyncFunc = isExist;
                    // An album flagged as upgraded skips the sync check when auto sync is turned
                    // off in the settings, even if a sync mark exists.
                    if (CloudalbumOrgPhotoListActivity.this.mAlbum.isHasUpgrade() && !SyncSettingPreferences
                            .getsInstance().isAutoSyncEnable()) {
                        hasSyncFunc = false;
                    }
                    if (hasSyncFunc) {
                        mBusinessPhotoListPresenter
                                .getIsOpenSync(mCataLogId, CloudalbumOrgPhotoListActivity.this.mAlbum);
                    }
                }
            };
            mObservers.add(syncMarkSubscriber);

            // Background check for a local sync mark. It first fills mOwnerUri from the org node
            // when it is empty, because getAlbumOwner relies on it.
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    try {
                        if (TextUtils.isEmpty(mOwnerUri)) {
                            try {
                                mOwnerUri = ImUtil.getOrgNodeId();
                            } catch (Exception e) {
                                // An org-node failure becomes GetUserOrgNodeException, which the
                                // subscriber turns into its own toast.
                                subscriber.onError(new GetUserOrgNodeException());
                                subscriber.onCompleted();
                                return;
                            }
                        }
                        AlbumOwner albumOwner = getAlbumOwner();
                        String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
                        boolean isExist = CloudalbumSyncMarkDao.hasAlbumSyncMark(CloudalbumOrgPhotoListActivity.this,
                                mAlbumId, String.valueOf(mCataLogId), albumOwner, SIX_W_G_CURRENT_UID,
                                SIX_W_G_CURRENT_ENVIRON, bizType);
                        subscriber.onNext(isExist);
                    } catch (Exception e) {
                        subscriber.onError(e);
                    } finally {
                        subscriber.onCompleted();
                    }
                }
            }).compose(RxUtil.applySchedulers()).subscribe(syncMarkSubscriber);
        } else if (intent.hasExtra("album_id") && intent.hasExtra("album_catalog_id")) {
            mAlbumId = intent.getStringExtra("album_id");
            mCataLogId = intent.getLongExtra("album_catalog_id", -1);

            Subscriber<Boolean> albumSubscriber = new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // An org-node failure only shows a toast and keeps the screen open. Any other
                    // error shows a load failure and finishes.
                    if (e instanceof GetUserOrgNodeException) {
                        ToastUtils.display(getContext(), R.string.cloudalbum_get_user_node_info_failure);
                    } else {
                        ToastUtils.display(getContext(), R.string.cloudalbum_err_load_album_failure);
                        finish();
                    }
                }

                @Override
                public void onNext(Boolean hasSyncFunc) {

                    // Runs on the subscriber side after the background step has set mAlbum. If
                    // mAlbum is still null, this shows a toast and finishes, and
                    // mBusinessPhotoListPresenter stays null.
                    initAfterAlbumAcquired();

                    if (mBusinessPhotoListPresenter == null) {
                        return;
                    }

                    if (hasSyncFunc) {
                        mBusinessPhotoListPresenter.getIsOpenSync(mCataLogId, CloudalbumOrgPhotoListActivity.this.mAlbum);
                    }
                }
            };
            mObservers.add(albumSubscriber);

            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    try {
                        if (TextUtils.isEmpty(mOwnerUri)) {
                            try {
                                mOwnerUri = ImUtil.getOrgNodeId();
                            } catch (Exception e) {
                                subscriber.onError(new GetUserOrgNodeException());
                                subscriber.onCompleted();
                                return;
                            }
                        }
                        AlbumOwner albumOwner = getAlbumOwner();
                        String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
                        boolean isExist = CloudalbumSyncMarkDao.hasAlbumSyncMark(CloudalbumOrgPhotoListActivity.this,
                                mAlbumId, String.valueOf(mCataLogId), albumOwner, SIX_W_G_CURRENT_UID,
                                SIX_W_G_CURRENT_ENVIRON, bizType);
                        // A synced album is read from the local database together with a locally
                        // counted photo total. Otherwise it is fetched from the server, which
                        // needs a network connection.
                        if (isExist) {
                            bizType = NDAppFactoryUtil.getBizType(mBizContextId);
                            mAlbum = CloudalbumSyncAlbumDao.queryAlbum(CloudalbumOrgPhotoListActivity.this,
                                    mAlbumId, String.valueOf(mCataLogId), true, albumOwner, SIX_W_G_CURRENT_UID,
                                    SIX_W_G_CURRENT_ENVIRON, bizType);
                            // The local path builds a fresh interaction that carries only the
                            // photo count and the album id.
                            mAlbumInteraction = new AlbumInteraction();
                            mPhotoNum = CloudalbumSyncPhotoImageDao.queryPhotoSize(getApplicationContext(),
                                    mAlbumId, albumOwner, SIX_W_G_CURRENT_UID,
                                    SIX_W_G_CURRENT_ENVIRON, bizType);
                            mAlbum.setPhotosNum(mPhotoNum);
                            mAlbumInteraction.setPhoto(mPhotoNum);
                            mAlbumInteraction.setAlbumId(mAlbumId);
                        } else {
                            if (CommonUtils.isNetworkConnected(CloudalbumOrgPhotoListActivity.this)) {
                                // Source value passed to AlbumService.getAlbum as a string.
                                int source = 5;
                                mAlbum = CloudalbumOrgPhotoListActivity.this.mAlbum =
                                        AlbumService.getAlbum(mAlbumId, String.valueOf(source),
                                                String.valueOf(mCataLogId), albumOwner, mBizContextId);
                                if (mAlbum != null) {
                                    mAlbumInteraction = AlbumService.getAlbumInteraction(mAlbumId, albumOwner, mBizContextId);
                                    if (mAlbumInteraction != null) {
                                        mPhotoNum = mAlbumInteraction.getPhoto();
                                    }
                                    mAlbum.setPhotosNum(mPhotoNum);
                                } else {
                                    // finish must run on the main thread. onNext still fires
                                    // afterwards, so initAfterAlbumAcquired also sees the null
                                    // album.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    });
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                });
                            }
                        }
                        // Passes the sync-mark result on, so the subscriber asks for the sync
                        // state only for albums that have a local mark.
                        subscriber.onNext(isExist);
                    } catch (Exception e) {
                        subscriber.onError(e);
                    } finally {
                        subscriber.onCompleted();
                    }
                }
            }).compose(RxUtil.applySchedulers()).subscribe(albumSubscriber);
        }

    }

    /**
     * Listens for the five sync actions through LocalBroadcastManager, so only broadcasts from
     * inside this app arrive. MyBroadcastReceiver maps them to UI updates.
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("sync.ACTION_START");
        filter.addAction("sync.ACTION_SYNCING");
        filter.addAction("sync.ACTION_CANCEL");
        filter.addAction("sync.ACTION_PRE_COMPELETE");
        filter.addAction("sync.ACTION_COMPELETED");
        mMyBroadcastReceiver = new MyBroadcastReceiver();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMyBroadcastReceiver, filter);
    }

    /**
     * Single gate for building the UI. A null album gives a failure toast and finishes; otherwise
     * toolbar, views and data are set up in this order, because initData uses views made by
     * initView.
     */
    private void initAfterAlbumAcquired() {
        if (mAlbum == null) {
            ToastUtils.display(CloudalbumOrgPhotoListActivity.this, R.string.cloudalbum_err_load_album_failure);
            finish();
        } else {
            initToolBar();
            initView();
            initData();
        }
    }

    /**
     * Creates the adapter and the presenter and starts the first photo load. The capacity request
     * runs only when the network is up. Finally it reads the current sync state for the first
     * options menu.
     */
    private void initData() {
        mAdapter = new OrgWorksAdapter_waterfall(this, mData, mAlbum, mCataLogId,
                mPhotoNum, getAlbumOwner(), getPhotoTask(), mBizContextId);
        setViewType();
        mRecyclerView.setAdapter(mAdapter);
        mBusinessPhotoListPresenter = new CloudalbumOrgPhotoListPresenterImpl(this, this.mBizContextId);
        // An album without an id goes straight to the empty view and makes no presenter request.
        if (mAlbum.getAlbumId() == null) {
            setEmptyView(true, null);
        } else {
            mBusinessPhotoListPresenter.getPhotoExtList(mAlbum, mCataLogId, mAlbum.getAlbumId(), OrderTypePhotos
                            .PhotosType
                            .time,
                    OrderTypePhotos.OrderType.desc, false);
            if (CommonUtils.isNetworkConnected(this)) {
                mBusinessPhotoListPresenter
                        .getAlbumCapacity(mAlbum.getAlbumId());
            }
        }
        // Wires adapter events back to this screen: like counting, praise posting, opening
        // comments with request code 2002, and single-photo download.
        mAdapter.setOnPraiseItemCheckListener(new WorksAdapter.OnInteractionItemCheckListener() {
            @Override
            public boolean onItemCheck(boolean isChecked) {
                if (mAlbumInteraction == null) {
                    mAlbumInteraction = new AlbumInteraction();
                }
                // Keeps a local like counter in step with the toggle. For example, with 4 likes,
                // checking gives 5 and unchecking gives 3.
                mAlbumInteraction.setLike(isChecked ? mAlbumInteraction.getLike() + 1 :
                        mAlbumInteraction.getLike() - 1);
                return true;
            }

            @Override
            public void onPostPraise(String uri, PraiseAction newAction, PhotoExt itemData,
                                     String praiseLastIds) {
                // The presenter can still be null in the id-only path if the album failed to load,
                // so the praise is dropped then.
                if (mBusinessPhotoListPresenter != null) {
                    mBusinessPhotoListPresenter.postPraise(uri, newAction,
                            itemData, praiseLastIds);
                }
            }

            @Override
            public void toAlbumCommentPage(PhotoExt data) {
                final AlbumOwner albumOwner = getAlbumOwner();
                CloudalbumPhotoInteractionActivity
                        .launchForResult(CloudalbumOrgPhotoListActivity.this, albumOwner.getUri(),
                                albumOwner.getType(), data.getPhoto(), 2002, CloudalbumOrgPhotoListActivity.this
                                        .mBizContextId);
            }

            @Override
            public void onDownloadPhoto(PhotoExt photoExt) {
                downloadPhoto(photoExt);
            }
        });
        mAdapter.setUpdatePhotoListener(new OrgWorksAdapter_waterfall.OnUpdatePhotoListener() {
            @Override
            public boolean onClickUpdatePhotoTip(final View updatePicView) {
                final Context applicationContext = CloudalbumOrgPhotoListActivity.this;
                boolean allowedDownload;
                if (SyncSettingPreferences.getsInstance().isAutoSyncEnable()) {
                    if (SyncUtil.isUseMobileNetwork(applicationContext)) {
                        if (SyncSettingPreferences.getsInstance().isAutoSyncAllowMobileNetworkEnable()) {
                            allowedDownload = true;
                        } else {
                            allowedDownload = false;
                        }
                    } else {
                        allowedDownload = true;
                    }
                } else {
                    if (SyncUtil.isUseMobileNetwork(applicationContext)) {
                        allowedDownload = false;
                    } else {
                        updatePicView.setVisibility(View.GONE);
                        startDown();
                        allowedDownload = true;

                        // Posts the event by name so that list screens listening for it reload
                        // when they resume.
                        EventBus.postEvent("need_refresh_business_list_when_resume");
                    }
                }

                if (!allowedDownload) {
                    showSyncConfirmDialog(applicationContext, updatePicView);
                }
                return true;
            }
        });

        mIsAlbumChanged = false;
        checkDownState();
    }

    /**
     * Uses the toolbar as the action bar with its built-in title turned off. The title is then set
     * on the toolbar through setToolBarTitle.
     */
    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarDivider = findViewById(R.id.toolbar_divider);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolBarTitle();
        setTitle(mToolbar.getTitle());
    }

    /**
     * Finds and configures the grid, both swipe layouts, the bottom buttons and the sync progress
     * circle. Both swipe layouts send refreshes to onRefresh.
     */
    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycleView);
        mRecyclerView.setHasFixedSize(true);
        // Spacing decoration for a two-column grid, matching the span count used in setViewType.
        GridStaggeredSpacingItemDecoration decoration = new GridStaggeredSpacingItemDecoration(CloudalbumOrgPhotoListActivity.this, 2, true);
        mRecyclerView.addItemDecoration(decoration);

        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.color14));
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen
                .cloudalbum_srlayout_offset));
        mSwipeLayout.setRefreshing(false);
        mSortType = SortType.ByTime;

        bnMultiDelete = (LinearLayout) findViewById(R.id.ll_delete);
        bnMultiDownload = (LinearLayout) findViewById(R.id.ll_download);
        bnMultiDelete.setOnClickListener(this);
        bnMultiDownload.setOnClickListener(this);

        mEmptySwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_empty_container);
        mEmptySwipeLayout.setColorSchemeColors(getResources().getColor(R.color.color14));
        mEmptySwipeLayout.setOnRefreshListener(this);
        mEmptySwipeLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen
                .cloudalbum_srlayout_offset));
        mEmptySwipeLayout.setRefreshing(false);
        mEmptyView = (LinearLayout) findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.GONE);

        mPrDown = (CustomCircleProgress) findViewById(R.id.pr_down);
        // Only the first tap in each one-second window is acted on, so quick double taps cannot
        // start and cancel a sync together.
        RxView.clicks(mPrDown)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mPrDown.getStatus() == CustomCircleProgress.Status.Starting) {//若是正在同步就先取消同步，在停止同步
                            dispatchViewWhenDownloadCancel();
                            cancelAlbumSync();
                        } else {
                            // Sets the Starting status before the sync call, so the next tap takes
                            // the cancel branch.
                            mPrDown.setStatus(CustomCircleProgress.Status.Starting);
                            startAlbumSync();
                        }
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the album id under the same key the id-only launch uses. Nothing is stored when
        // the id is empty.
        if (!TextUtils.isEmpty(mAlbumId)) {
            outState.putString("album_id", mAlbumId);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter, all Rx subscriptions and the sync receiver. Each is null-checked
        // because onCreate can finish before creating them.
        super.onDestroy();
        if (mBusinessPhotoListPresenter != null) {
            mBusinessPhotoListPresenter.onDestroy();
        }
        //观察者取消订阅
        if (null != mObservers) {
            mObservers.unsubscribe();
        }

        if (null != mMyBroadcastReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMyBroadcastReceiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result without data is ignored, including cancelled pickers.
        if (data == null) {
            return;
        }

        // The picker branch runs only with RESULT_OK. The 1111 and 2002 branches below are reached
        // only when resultCode is not RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PICTURE) {
                PhotoIncludeVideoResult photoIncludeVideoResult = PhotoPickerManger.getPickerResultFromActivityResult(data);
                if (photoIncludeVideoResult == null || photoIncludeVideoResult.getPickerDataList() == null
                        || photoIncludeVideoResult.getPickerDataList().size() == 0) {
                    return;
                }
                // Only the first picked item is used. Category 3 albums send it to the crop screen
                // with request 1001; all others go to the upload screen.
                if (mAlbum.getCategory() == 3) {
                    String url = ((IPickerData) photoIncludeVideoResult.getPickerDataList().get(0)).getUri().toString();
                    boolean isOriginal = photoIncludeVideoResult.isOriginal();
                    Photo photo = new Photo();
                    photo.setAlbumId(mAlbum.getAlbumId());
                    photo.setUserId(ImUtil.getCurrentUidStr());
                    Image image = new Image();
                    image.setSrc(url);
                    photo.setImage(image);
                    UCropIntent.startActivityForResult(this, photo, this.getPhotoTask(),
                            1001, isOriginal, mBizContextId);
                } else {
                    String url = ((IPickerData) photoIncludeVideoResult.getPickerDataList().get(0)).getUri().toString();
                    boolean isOriginal = photoIncludeVideoResult.isOriginal();
                    CloudalbumUploadPhotoActivity.launchForResult(this, url, isOriginal, mAlbum, mPilotAlbumExt, REQUEST_CODE_UPLOAD_PHOTO,
                            mOwnerUri, mOwnerType, this.getPhotoTask(), mBizContextId);
                }
            }
        } else if (requestCode == 1111) {
            // Results from request 1111 can ask for a list reload, replace the album, or mark the
            // album list for reload. setFinishResult passes the last two on to the caller.
            if (data != null) {
                if (data.getExtras().containsKey("bundlekey_photoextlist_changed")) {
                    refreshList();
                }
                if (data.getExtras().containsKey("bundlekey_album")) {
                    mIsAlbumChanged = true;
                    mAlbum = data.getParcelableExtra("bundlekey_album");
                }
                if (data.getExtras().containsKey("refreshAlbumList")) {
                    mRefreshAlbumList = true;
                }
            }
        } else if (requestCode == 2002) {
            if (data != null) {
                Bundle extras = data.getExtras();
                // Reloads the list only when the comment screen reports a change.
                if (extras != null && extras.containsKey("bundlekey_iscomment_changed")) {
                    refreshList();
                }
            }
        }
    }

    @Override
    public void setAlbumCapacity(Capacity capacity) {
        mCapacity = capacity;
    }

    /**
     * Inflates the menu, applies the skin icon, and sets the download icon from the sync mark. On
     * the first creation after initData, a running sync swaps the download item for the progress
     * circle.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cloudalbum_menu_org_photo_list, menu);
        this.mMenu_down = menu.findItem(R.id.menu_business_down);
        ThemeUtils.setMenuIconFromSkin(menu.findItem(R.id.menu_business_more), R.drawable.general_top_icon_more);
        dispatchSyncBtnBySyncState();
        if (mIsFistIn) {
            // States 1, 2 and 3 count as syncing. Any other value, including a state that was
            // never read, goes to refreshMenu.
            boolean isSyncing =
                    (mAlbumSyncState == 1)
                            || (mAlbumSyncState == 2)
                            || (mAlbumSyncState == 3);

            if (isSyncing) {
                mIsFistIn = false;
                mIsDowned = true;
                mPrDown.setVisibility(View.VISIBLE);
                mPrDown.setStatus(CustomCircleProgress.Status.Starting);
                if (mMenu_down != null)
                    mMenu_down.setVisible(false);

                // The download item was hidden, so the title margin must be recalculated.
                setToolBarMargin(mToolbar);
            } else {
                refreshMenu();
            }
        } else {
            refreshMenu();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.menu_business_down) {
            // A download needs the network. Albums with no local sync mark force the capacity
            // dialog path in showUseDataDialog.
            if (mData != null) {
                boolean noNetwork = !CommonUtils.isNetworkConnected(this);
                if (noNetwork) {
                    ToastUtils.display(this, R.string.cloudalbum_net_warn_no_network);
                } else {
                    AlbumOwner albumOwner = getAlbumOwner();
                    final String SIX_W_G_CURRENT_UID = String.valueOf(ImUtil.getCurrentUid());
                    final String SIX_W_G_CURRENT_ENVIRON = GlobalParam.getEnvironmentName();
                    String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
                    boolean isAlbumSynced = CloudalbumSyncMarkDao.hasAlbumSyncMark(this, mAlbumId,
                            String.valueOf(mCataLogId), albumOwner, SIX_W_G_CURRENT_UID,
                            SIX_W_G_CURRENT_ENVIRON, bizType);
                    showUseDataDialog(!isAlbumSynced);
                }
            }
        } else if (id == R.id.menu_business_more) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Keeps the menu item reference for later visibility changes when onCreateOptionsMenu has
        // not stored one yet.
        if (this.mMenu_down == null) {
            this.mMenu_down = menu.findItem(R.id.menu_business_down);
        }
        return true;
    }

    /**
     * forceDown true goes straight to the capacity dialog. Otherwise the download starts at once
     * when mobile data is allowed or not in use, and a confirm dialog is shown only on mobile data
     * that is not allowed. Inside that dialog forceDown is always false, so confirm always calls
     * startDown.
     */
    private void showUseDataDialog(final boolean forceDown) {
        final Context applicationContext = getApplicationContext();
        if (forceDown) {
            doDown();
        } else {
            if (SyncSettingPreferences.getsInstance().isAutoSyncAllowMobileNetworkEnable() ||
                    !SyncUtil.isUseMobileNetwork(applicationContext)) {
                startDown();
            } else {
                mDialog = new NDStandardDialogBuilder(this)
                        .content(getString(R.string.cloudalbum_business_use_data_hint))
                        .addButton(new NDDialogButtonConfig(getString(R.string.cloudalbum_confirm)) {
                            @Override
                            public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                                dialog.dismiss();
                                if (forceDown) {
                                    doDown();
                                } else {
                                    startDown();
                                }
                            }
                        })
                        .addButton(new NDDialogButtonConfig(getString(android.R.string.cancel)) {
                            @Override
                            public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                                dialog.dismiss();
                            }
                        }).build();
                mDialog.show();
            }
        }
    }

    /**
     * Confirm dialog for the update tip. Confirming hides the tip, starts the download and posts
     * the same refresh event as the direct path.
     */
    private void showSyncConfirmDialog(final Context applicationContext, final View updatePicView) {
        mDialog = new NDStandardDialogBuilder(applicationContext)
                .content(getString(R.string.cloudalbum_business_use_data_hint))
                .addButton(new NDDialogButtonConfig(getString(R.string.cloudalbum_confirm)) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                        dialog.dismiss();
                        updatePicView.setVisibility(View.GONE);
                        startDown();
                        EventBus.postEvent("need_refresh_business_list_when_resume");
                    }
                })
                .addButton(new NDDialogButtonConfig(getString(android.R.string.cancel)) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                        dialog.dismiss();
                    }
                })
                .build();
        mDialog.show();
    }

    /**
     * A removed album closes the screen. Any other cancel shows a cancel or failure message plus
     * counts. For example, total 10 and completed 7 shows a rest of 3; completed above total
     * clamps the rest to 0.
     */
    private void showWhenSyncCancel(final Context context, final String exceptionName,
                                    final int total, final int completed) {
        if ("sync.EXCEPTION_ALBUM_REMOVED".equals(exceptionName)) {
            ToastUtils.display(context, R.string.cloudalbum_has_been_deleted);
            finish();
            return;
        }

        StringBuilder sb = new StringBuilder();
        String failure = getString(R.string.cloudalbum_business_sync_failure);

        if ("sync.EXCEPTION_USER_CANCEL".equals(exceptionName)) {
            sb.append(getString(R.string.cloudalbum_business_sync_cancel));
        } else {
            sb.append(failure);
        }

        // The count line is added only when a total is known; a total of 0 shows the message
        // alone.
        if (total > 0 && completed >= 0) {
            int rest = Math.max(0, total - completed);
            String info = String.format(getString(R.string.cloudalbum_business_sync_info),
                    String.valueOf(total), String.valueOf(completed), String.valueOf(rest));
            sb.append("\n");
            sb.append(info);
        }

        ToastUtils.display(context, sb.toString());
    }

    /**
     * Marks the download as done, clears the album's upgrade flag and reloads the photo list with
     * the spinner on. It then shows a completion toast with the same count line as the cancel
     * case.
     */
    public void showWhenSyncCompleted(final Context context, final int total, final int completed) {
        mPrDown.setProgress(100);
        mIsDowned = true;
        // refreshMenu must run after mIsDowned is set, so that it hides the circle and shows the
        // menu item.
        refreshMenu();
        mPrDown.setStatus(CustomCircleProgress.Status.End);
        mAlbum.setHasUpgrade(false);
        this.mSwipeLayout.setRefreshing(true);
        mBusinessPhotoListPresenter.getPhotoExtList(this.mAlbum, mCataLogId, this.mAlbum.getAlbumId(), OrderTypePhotos
                        .PhotosType.time,
                OrderTypePhotos.OrderType.desc, false);
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.cloudalbum_business_sync_completed));
        if (total > 0 && completed >= 0) {
            int rest = Math.max(0, total - completed);
            String info = String.format(getString(R.string.cloudalbum_business_sync_info),
                    String.valueOf(total), String.valueOf(completed), String.valueOf(rest));
            sb.append("\n");
            sb.append(info);
        }
        ToastUtils.display(context, sb.toString());
    }

    /**
     * Asks the operator to stop the running sync. The call is skipped when any key value is empty;
     * catalogId is never empty because it comes from String.valueOf.
     */
    public void cancelAlbumSync() {
        final String albumId = mAlbum.getAlbumId();
        final String catalogId = String.valueOf(mCataLogId);
        final AlbumOwner albumOwner = getAlbumOwner();
        final String currentUid = String.valueOf(ImUtil.getCurrentUid());
        final String environment = GlobalParam.getEnvironmentName();
        if (!TextUtils.isEmpty(albumId) && !TextUtils.isEmpty(catalogId) && albumOwner
                != null && !TextUtils.isEmpty(currentUid) && !TextUtils.isEmpty(environment)) {
            CloudalbumSyncOperator.cancelSyncAlbum(this, albumId, catalogId, albumOwner,
                    currentUid, environment, mBizContextId);
        }
    }

    /**
     * Same guard as cancelAlbumSync, but it passes an extra true flag to the operator. The delete
     * confirmation uses it to drop the album's local copy.
     */
    public void disableAlbumSync() {
        final String albumId = mAlbum.getAlbumId();
        final String catalogId = String.valueOf(mCataLogId);
        final AlbumOwner albumOwner = getAlbumOwner();
        final String currentUid = String.valueOf(ImUtil.getCurrentUid());
        final String environment = GlobalParam.getEnvironmentName();

        if (!TextUtils.isEmpty(albumId) && !TextUtils.isEmpty(catalogId) && albumOwner
                != null && !TextUtils.isEmpty(currentUid) && !TextUtils.isEmpty(environment)) {
            CloudalbumSyncOperator.cancelSyncAlbum(this, albumId, catalogId, albumOwner, true,
                    currentUid, environment, mBizContextId);
        }
    }

    /**
     * 停止下载
     */
    private void dispatchViewWhenDownloadCancel() {
        // Hides the progress circle and brings back the download item. It is used both for a user
        // cancel and for a cancel broadcast.
        mIsDowned = false;
        mPrDown.setVisibility(View.INVISIBLE);
        if (mMenu_down != null)
            mMenu_down.setVisible(true);
        refreshMenu();
    }

    /**
     * 刷新菜单是否显示下载
     */
    public void refreshMenu() {
        // Falls back to the toolbar menu when no menu callback has stored the item yet.
        if (this.mMenu_down == null) {
            this.mMenu_down = mToolbar.getMenu().findItem(R.id.menu_business_down);
        }
        if (mIsDowned) {
            mPrDown.setVisibility(View.INVISIBLE);
            if (mMenu_down != null) {
                mMenu_down.setVisible(true);
            }
        }
        setToolBarMargin(mToolbar);
    }

    /**
     * Shows the album size before a first download, then starts it on confirm. A capacity whose
     * value divided by 1024 twice is above zero is shown in M, otherwise it is divided once and
     * shown in KB, and zero or less shows 0. For example, 3,145,728 divides to 3 and takes the M
     * form. Nothing is shown while mCapacity is null.
     */
    private void doDown() {
        if (mCapacity != null) {
            String capacity = "0";
            if (mCapacity.getCapacity() > 0) {
                capacity = (mCapacity.getCapacity() / 1024 / 1024 > 0) ?
                        (mCapacity.getCapacity() / 1024 / 1024 + "M") : (mCapacity.getCapacity() / 1024 + "KB");
            }
            String info = String.format(getString(R.string.cloudalbum_business_capacity), capacity);
            mCapacityAlbumDialog = new NDStandardDialogBuilder(this)
                    .content(info)
                    .addButton(new NDDialogButtonConfig(getString(R.string.cloudalbum_download)) {
                        @Override
                        public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                            dialog.dismiss();
                            startDown();
                        }
                    })
                    .addButton(new NDDialogButtonConfig(getString(android.R.string.cancel)) {
                        @Override
                        public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                            dialog.dismiss();
                        }
                    })
                    .build();
            mCapacityAlbumDialog.show();
        }
    }

    /**
     * Replaces the download item with a zeroed progress circle, marks the album version, and asks
     * for the sync. The title margin is recalculated because the menu item's visibility changed.
     */
    public void startDown() {
        mPrDown.setVisibility(View.VISIBLE);
        if (mMenu_down != null) {
            mMenu_down.setVisible(false);
        }
        mPrDown.setProgress(0);
        mPrDown.setStatus(CustomCircleProgress.Status.Starting);
        mAlbum.setVer("123");
        startAlbumSync();
        setToolBarMargin(mToolbar);
    }

    /**
     * Starts a sync only when every key value is non-empty and the operator reports state -100 or
     * 0. Any other state starts nothing, so a sync already under way is left alone.
     */
    public void startAlbumSync() {
        final String albumId = mAlbum.getAlbumId();
        final String catalogId = String.valueOf(mCataLogId);
        final AlbumOwner albumOwner = getAlbumOwner();
        final String currentUid = String.valueOf(ImUtil.getCurrentUid());
        final String environment = GlobalParam.getEnvironmentName();
        if (!TextUtils.isEmpty(albumId) && !TextUtils.isEmpty(catalogId) && albumOwner
                != null && !TextUtils.isEmpty(currentUid) && !TextUtils.isEmpty(environment)) {
            int syncState = CloudalbumSyncOperator.getAlbumSyncState(albumId, catalogId, albumOwner, currentUid, environment, mBizContextId);
            if (syncState == -100 || syncState == 0) {
                CloudalbumSyncOperator.startSyncAlbum(this, albumId, catalogId, albumOwner,
                        currentUid, environment, mBizContextId);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super finishes the activity, or the caller would not
        // receive it.
        setFinishResult();
        super.onBackPressed();
    }

    /**
     * Reloads photos from local storage. It is called after a sync completes so the grid shows the
     * downloaded copies.
     */
    public void getLocalPhotoList() {
        if (mAlbum != null && mAlbum.getAlbumId() != null) {
            mBusinessPhotoListPresenter.getPhotoExtLocalList(mAlbum.getAlbumId());
        }
    }

    /**
     * Sends a result only when something changed. A requested list reload wins. A changed album of
     * category 4 also asks for a full reload, and any other changed album returns itself together
     * with its list position.
     */
    private void setFinishResult() {
        if (mAlbum == null) {
            return;
        }
        Intent data = new Intent();
        if (mRefreshAlbumList) {
            data.putExtra("refreshAlbumList", true);
        } else if (mIsAlbumChanged) {
            if (mAlbum.getCategory() != 4) {
                data.putExtra("album_position", mPosition);
                data.putExtra("album", mAlbum);
            } else {
                data.putExtra("refreshAlbumList", true);
            }
        } else {
            return;
        }
        setResult(RESULT_OK, data);
    }

    /**
     * Progress is in percent, already scaled by the receiver.
     */
    public void showSyncingProgress(int progress) {
        mPrDown.setProgress(progress);
    }

    /**
     * Reads the sync state once and arms the first-menu check. It runs from initData, which comes
     * before the options menu is first built.
     */
    private void checkDownState() {
        this.mIsFistIn = true;
        final String SIX_W_G_CURRENT_UID = String.valueOf(ImUtil.getCurrentUid());
        final String SIX_W_G_CURRENT_ENVIRON = GlobalParam.getEnvironmentName();
        mAlbumSyncState =
                CloudalbumSyncOperator.getAlbumSyncState(this.mAlbumId, Long.toString(mCataLogId), getAlbumOwner(), SIX_W_G_CURRENT_UID,
                        SIX_W_G_CURRENT_ENVIRON, mBizContextId);
    }

    private void dismissMoreMenu() {
        if (mDlgMoreMenu != null && mDlgMoreMenu.isShowing()) {
            mDlgMoreMenu.dismiss();
        }
    }

    /**
     * Builds the bottom menu dialog on the first call, stretched to the full display width with
     * its own animation. Later calls dismiss it and show it again. Every call recomputes whether
     * the delete row is visible.
     */
    public void showMoreMenu() {
        if (mDlgMoreMenu == null) {
            mShowMoreView = LayoutInflater.from(this).inflate(R.layout.cloudalbum_menu_org_photo, null);
            mLlDelete = mShowMoreView.findViewById(R.id.ll_delete);
            mShowMoreView.findViewById(R.id.rl_photodetail_menu).setOnClickListener(this);
            mShowMoreView.findViewById(R.id.tv_share).setOnClickListener(this);
            mShowMoreView.findViewById(R.id.tv_delete).setOnClickListener(this);
            mShowMoreView.findViewById(R.id.tv_cancel).setOnClickListener(this);
            mDlgMoreMenu = new Dialog(this, R.style.CloudAlbumCustomDialog);
            mDlgMoreMenu.setCancelable(true);
            mDlgMoreMenu.show();
            Window window = mDlgMoreMenu.getWindow();
            window.setWindowAnimations(R.style.PopupAnimation);
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attributes = mDlgMoreMenu.getWindow().getAttributes();
            // full screen width
            attributes.width = display.getWidth();
            mDlgMoreMenu.getWindow().setAttributes(attributes);
            mDlgMoreMenu.setContentView(mShowMoreView);
        } else {
            if (mDlgMoreMenu.isShowing()) {
                mDlgMoreMenu.dismiss();
            }
            mDlgMoreMenu.show();
        }
        if (mLlDelete != null) {
            AlbumOwner albumOwner = getAlbumOwner();
            String currentUid = String.valueOf(ImUtil.getCurrentUid());
            String environment = GlobalParam.getEnvironmentName();
            String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
            // deleting the local copy is only offered for synced albums
            if (CloudalbumSyncMarkDao.hasAlbumSyncMark(this, mAlbumId, String.valueOf(mCataLogId), albumOwner,
                    currentUid, environment, bizType)) {
                mLlDelete.setVisibility(View.VISIBLE);
            } else {
                mLlDelete.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id. Only share, delete, cancel and the menu backdrop lead to any
        // action; ll_download does nothing here.
        int i = v.getId();
        if (i != R.id.ll_download) {
            if (i != R.id.rl_photodetail_menu && i != R.id.tv_cancel) {
                if (i == R.id.tv_share) {
                    dismissMoreMenu();
                    AlbumShareHelper.shareAlbum(CloudalbumOrgPhotoListActivity.this, mAlbum, String
                            .valueOf(mCataLogId), getAlbumOwner());

                } else if (i == R.id.tv_delete) {
                    dismissMoreMenu();
                    // Confirming the delete clears mIsDowned, drops the local sync and the album
                    // version, resets the download icon, and reloads the list through refreshList.
                    mCapacityAlbumDialog = new NDStandardDialogBuilder(this)
                            .content(getString(R.string.cloudalbum_business_delete))
                            .addButton(new NDDialogButtonConfig(getString(R.string.cloudalbum_confirm)) {
                                @Override
                                public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                                    dialog.dismiss();
                                    mIsDowned = false;
                                    disableAlbumSync();
                                    mAlbum.setVer("");
                                    if (mMenu_down == null)
                                        mMenu_down = mToolbar.getMenu().findItem(R.id.menu_business_down);
                                    if (mMenu_down != null)
                                        mMenu_down.setIcon(R.drawable.cloudalbum_icon_sync_download);
                                    refreshList();
                                }
                            })
                            .addButton(new NDDialogButtonConfig(getString(android.R.string.cancel)) {
                                @Override
                                public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                                    dialog.dismiss();
                                }
                            })
                            .build();
                    mCapacityAlbumDialog.show();

                }
            } else {
                dismissMoreMenu();
            }
        }
    }

    /**
     * Asks for storage write permission first. The presenter downloads only when it is granted; a
     * refusal shows a toast.
     */
    public void downloadPhoto(final PhotoExt photoExt) {
        PermissionExternalUseUtils.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE",
                () -> mBusinessPhotoListPresenter.downloadPhoto(photoExt),
                (list, state) -> ToastUtils.display(R.string.cloudalbum_permission_toast));
    }

    public void downloadPhotoByCache(final PhotoExt photoExt) {
        PermissionExternalUseUtils.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE",
                () -> mBusinessPhotoListPresenter.downloadPhotoByCache(photoExt),
                (list, state) -> ToastUtils.display(R.string.cloudalbum_permission_toast));
    }

    @Override
    public Context getContextAction() {
        return getContext();
    }

    @Override
    public void loading(boolean isLoading) {
        // Picks the spinner that is on screen: the empty layout's when visible, otherwise the main
        // one. When neither is visible it does nothing. For example, the first loading(true) after
        // onRefresh clears mIsRefresh and turns the main spinner off; a later loading(true) shows
        // it.
        SwipeRefreshLayout refreshLayout;
        if (mEmptySwipeLayout.getVisibility() == View.VISIBLE) {
            refreshLayout = mEmptySwipeLayout;
        } else {
            if (mSwipeLayout.getVisibility() != View.VISIBLE) {
                return;
            }
            // a pull-to-refresh already shows its own indicator once
            if (mIsRefresh) {
                isLoading = false;
                mIsRefresh = false;
            }
            refreshLayout = mSwipeLayout;
        }
        refreshLayout.setRefreshing(isLoading);
    }

    /**
     * Shares one non-cancelable, indeterminate progress dialog with the String overload. It is
     * built once and then only its text changes.
     */
    @Override
    public void pending(int messageResId) {
        if (this.mProgressDlg == null) {
            this.mProgressDlg = (new MaterialDialog.Builder(this)).progress(true, 0)
                    .cancelable(false).content(messageResId).build();
        } else {
            this.mProgressDlg.setContent(messageResId);
        }

        this.mProgressDlg.show();
    }

    public void pending(String message) {
        if (this.mProgressDlg == null) {
            this.mProgressDlg = (new MaterialDialog.Builder(this)).progress(true, 0)
                    .cancelable(false).content(message).build();
        } else {
            this.mProgressDlg.setContent(message);
        }

        this.mProgressDlg.show();
    }

    @Override
    public void cleanPending() {
        if (this.mProgressDlg != null) {
            this.mProgressDlg.dismiss();
        }
    }

    @Override
    public void notifyWhenAlbumHasUpdate(Album localAlbum) {
        if (SyncSettingPreferences.getsInstance().isAutoSyncEnable()) {
            if (!SyncUtil.isUseMobileNetwork(CloudalbumOrgPhotoListActivity.this)
                    || SyncSettingPreferences.getsInstance().isAutoSyncAllowMobileNetworkEnable()) {
                startDown();

                EventBus.postEvent("need_refresh_business_list_when_resume");
            }
        }
    }

    @Override
    public boolean isActivityAlive() {
        boolean isAlive;
        // isDestroyed exists only from API 17 on, so older devices check finishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isAlive = !isDestroyed() && !isFinishing();
        } else {
            isAlive = !isFinishing();
        }
        return isAlive;
    }

    @Override
    public void errorToast(String message) {
        ToastUtils.display(this, message);
        // Stops only the main list spinner. The empty layout's spinner is left as it is.
        this.mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void setPhotoExtList(List<PhotoExt> photoExts) {
        // A null list is treated as empty. The empty view is still hidden, because this path
        // always shows the grid.
        List<PhotoExt> list = (photoExts == null ? new ArrayList<>() : photoExts);

        this.mData.clear();
        this.mData.addAll(list);

        this.setEmptyView(false, null);
        Collections.sort(this.mData, this.mSortType.getComparator());
        // The album and interaction counts are set from the list size after loading, replacing any
        // count passed in at launch.
        this.mAlbum.setPhotosNum(this.mData.size());
        this.mAdapter.setUpdateAlbum(this.mAlbum);
        if (this.mToolbar != null) {
            this.mToolbar.setTitle(this.mAlbum.getTitle());
        }

        if (this.mAlbumInteraction == null) {
            this.mAlbumInteraction = new AlbumInteraction();
        }

        this.mAlbumInteraction.setPhoto(this.mData.size());
    }

    @Override
    public void setUpdateAlbum(Album album) {
        this.mAlbum = album;
        mAdapter.setUpdateAlbum(mAlbum);
        if (album != null) {
            mBusinessPhotoListPresenter.getAlbumBusinessSingle(this.mAlbum, mCataLogId, mAlbum.getAlbumId(),
                    OrderTypePhotos.PhotosType.time, OrderTypePhotos.OrderType.desc, TextUtils.isEmpty(album.getVer
                    ()));
        }
    }

    @Override
    public void startActivityForResultAction(Intent intent, int requestCode, Bundle options) {
        this.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void toast(int resId) {
        ToastUtils.display(this, resId);
    }

    @Override
    public void setRefreshAlbum(Album newAlbum) {
        if (newAlbum != null) {
            this.mAlbum = newAlbum;
        }
    }

    /**
     * 设置相册为空时页面
     */
    public void setEmptyView(final boolean isEmpty, @Nullable String emptyText) {
        // Views are looked up again on every call. In both empty cases the add-photo button stays
        // hidden.
        LinearLayout viewContent = (LinearLayout) findViewById(R.id.ll_content);
        tvAddPhoto = (TextView) findViewById(R.id.tv_go_add_photo);
        tvAddPhoto.setOnClickListener(this);

        TextView tvEmptyTips = (TextView) findViewById(R.id.tv_empty_tips);
        ImageView ivEmptyImage = (ImageView) findViewById(R.id.iv_empty_image);

        if (isEmpty) {
            mToolbarDivider.setVisibility(View.VISIBLE);
            mEmptySwipeLayout.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.VISIBLE);
            viewContent.setVisibility(View.GONE);
            if (TextUtils.isEmpty(emptyText)) {
                tvEmptyTips.setText(R.string.cloudalbum_photo_list_empty_text);
                boolean isCurrentUser = ImUtil.isCurrentUser(mOwnerUri);
                if (!isCurrentUser || mAlbum.getCategory() == 2) {
                    "OWNER_TYPE_GROUP".equals(mOwnerType);
                }
                tvAddPhoto.setVisibility(View.GONE);
                ivEmptyImage.setImageResource(R.drawable.cloudalbum_icon_photolist_empty);
            } else {
                tvEmptyTips.setText(emptyText);
                // A pilot-linked album of category 4, with a pilot id that is neither null nor
                // "0", gets the pilot error image; all others get the generic image.
                if (mAlbum != null && mAlbum.getPilotAlbumId() != null && !mAlbum.getPilotAlbumId().equals("0")
                        && mAlbum.getCategory() == 4) {
                    ivEmptyImage.setImageResource(R.drawable.cloudalbum_pilot_icon_photo_error);
                } else {
                    ivEmptyImage.setImageResource(R.drawable.general_not_icon_loading);
                }
                tvAddPhoto.setVisibility(View.GONE);
            }
        } else {
            mToolbarDivider.setVisibility(View.GONE);
            mEmptySwipeLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            viewContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setErrorView(@Nullable String emptyText) {
        this.setEmptyView(true, emptyText);
    }

    @Override
    public void setDownloadDone(PhotoExt photoExt) {
        // The item is matched with indexOf, so it depends on PhotoExt equality. Adapter positions
        // are the data index plus one.
        int index = mData.indexOf(photoExt);
        if (index >= 0 && index < mData.size()) {
            mData.get(index).getInteraction().setDownload(
                    mData.get(index).getInteraction().getDownload()
                            + 1);
            mAdapter.notifyItemChanged(index + 1);
        }
    }

    public void setViewType() {
        // Installs a two-column vertical staggered layout only when the RecyclerView has none of
        // that kind. One manager instance is created and reused.
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null || !(layoutManager instanceof StaggeredGridLayoutManager)) {
            if (mStaggeredGridLayoutManager == null) {
                mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                // GAP_HANDLING_NONE stops the layout from moving items between columns to fill
                // gaps.
                mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                mStaggeredGridLayoutManager.invalidateSpanAssignments();
            }
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }
            });
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    @Override
    public void onRefresh() {
        // A refresh needs the network; without it both spinners are stopped at once so they do not
        // spin forever.
        if (CommonUtils.isNetworkConnected(this)) {
            mIsRefresh = true;
            refreshList();
        } else {
            mSwipeLayout.setRefreshing(false);
            mEmptySwipeLayout.setRefreshing(false);
        }
    }


    /**
     * A refresh goes through the presenter's sync check rather than loading photos directly. An
     * album without an id does nothing.
     */
    public void refreshList() {
        if (mAlbum != null && mAlbum.getAlbumId() != null) {
            mBusinessPhotoListPresenter.getIsOpenSync(mCataLogId, mAlbum);
        }
    }

    /**
     * Finds the toolbar's title TextView and navigation ImageButton once and caches them. When the
     * download item is hidden, the title gets a right margin equal to the button's width;
     * otherwise the margin is 0.
     */
    public void setToolBarMargin(Toolbar toolBar) {
        if (toolBar == null) {
            return;
        }
        if (mToolBarIb == null) {
            // If the toolbar has several TextViews or ImageButtons, the last one of each kind is
            // kept.
            for (int i = 0; i < toolBar.getChildCount(); i++) {
                View v = toolBar.getChildAt(i);
                if (v != null && v instanceof TextView) {
                    mToolbarTv = (TextView) v;
                } else if (v != null && v instanceof ImageButton) {
                    mToolBarIb = (ImageButton) v;
                }
            }
        }
        if (mToolbarTv == null || mToolBarIb == null) {
            return;
        }

        ViewGroup.LayoutParams lp1 = mToolbarTv.getLayoutParams();
        if (lp1 instanceof Toolbar.LayoutParams) {
            Toolbar.LayoutParams p = (Toolbar.LayoutParams) lp1;
            if (mMenu_down != null && mMenu_down.isVisible()) {
                p.rightMargin = 0;
            } else {
                p.rightMargin = mToolBarIb.getWidth();
            }
            mToolbarTv.setLayoutParams(p);
        }
    }


    /**
     * Category 1 uses the default album name. Category 3 shows the owner's portraits title, which
     * needs an async name lookup for another user, and returns early. Other titles are decoded for
     * emotions at 18 dp. A missing title leaves the toolbar blank.
     */
    private void setToolBarTitle() {
        if (mAlbum != null && !TextUtils.isEmpty(mAlbum.getTitle())) {
            String title = mAlbum.getTitle();
            if (mAlbum.getCategory() == 1) {
                title = this.getString(R.string.cloudalbum_default_album);
            }
            if (mAlbum.getCategory() == 3) {
                boolean isCurrentUser = ImUtil.isCurrentUser(mOwnerUri);
                if (!isCurrentUser) {//photoOwner是其它用户
                    getUserRealName();
                } else {
                    mToolbar.setTitle(getString(R.string.cloudalbum_portrait_all_my_portraits));
                }
                return;
            }
            SpannableString spannable = new SpannableString(title);
            int size = DimenUtils.dip2px(this, 18);
            EmotionManager.getInstance().decode(spannable, size, size);
            mToolbar.setTitle(spannable);
        } else {
            mToolbar.setTitle("");
        }
    }

    /**
     * The lookup is added to mObservers so it is cancelled on destroy. An empty name leaves the
     * current title unchanged.
     */
    private void getUserRealName() {
        Subscription subscription = ImUtil.getDisplayUserNameByIdRx(mOwnerUri).compose(RxUtil.<CharSequence>applySchedulers()).subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                //如果获取失败设置成相册名
                mToolbar.setTitle(mAlbum.getTitle());
            }

            @Override
            public void onNext(CharSequence cs) {
                if (!TextUtils.isEmpty(cs)) {
                    String result = String.format(getString(R.string.cloudalbum_portrait_other_portrait), cs);
                    mToolbar.setTitle(result);
                }
            }
        });
        this.mObservers.add(subscription);
    }

    /**
     * The icon shows as synced when a non-empty sync version is stored locally for this album and
     * owner.
     */
    public void dispatchSyncBtnBySyncState() {
        String currentUid = String.valueOf(ImUtil.getCurrentUid());
        String environment = GlobalParam.getEnvironmentName();
        AlbumOwner albumOwner = getAlbumOwner();
        String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
        String markVer = CloudalbumSyncMarkDao.queryAlbumSyncVer(this, mAlbumId,
                String.valueOf(mCataLogId), albumOwner, currentUid, environment, bizType);
        boolean isAlbumSynced = !TextUtils.isEmpty(markVer);

        if (this.mMenu_down == null) {
            this.mMenu_down = mToolbar.getMenu().findItem(R.id.menu_business_down);
        }
        if (this.mMenu_down != null) {
            int iconResId = isAlbumSynced ? R.drawable.cloudalbum_icon_sync_download_completed :
                    R.drawable.cloudalbum_icon_sync_download;
            this.mMenu_down.setIcon(iconResId);
        }
    }

    /**
     * Maps each sync action to an id from 0 to 4 and updates the UI for syncing, completed and
     * cancelled. Unknown actions get -1 and fall through the switch.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                Log.i(TAG, "sync cloud album broadcast receiver action = " + action);
                float progress = intent.getFloatExtra("sync.PROGRESS", 0);
                // The float fraction becomes a whole percent. For example, 0.456 gives 45, and a
                // missing extra gives 0.
                int progressInt = (int) (progress * 100.0);
                int totalCount = intent.getIntExtra("sync.TOTAL_COUNT", 0);
                int completedCount = intent.getIntExtra("sync.COMPLETED_COUNT", 0);

                final AlbumOwner albumOwner = getAlbumOwner();
                final String currentUid = String.valueOf(ImUtil.getCurrentUid());
                final String environment = GlobalParam.getEnvironmentName();
                String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
                int actionId = -1;
                if ("sync.ACTION_START".equals(action)) {
                    actionId = 0;
                } else if ("sync.ACTION_SYNCING".equals(action)) {
                    actionId = 1;
                } else if ("sync.ACTION_PRE_COMPELETE".equals(action)) {
                    actionId = 2;
                } else if ("sync.ACTION_COMPELETED".equals(action)) {
                    actionId = 3;
                } else if ("sync.ACTION_CANCEL".equals(action)) {
                    actionId = 4;
                }
                switch (actionId) {
                    case 0:
                        break;
                    case 1:
                        showSyncingProgress(progressInt);
                        break;
                    case 2:
                        break;
                    case 3:
                        // Reloads the album from the local database first, so the completion view
                        // and the reload use the synced copy when it exists.
                        Album albumFromDB = CloudalbumSyncAlbumDao.queryAlbum(context, mAlbumId,
                                String.valueOf(mCataLogId), true, albumOwner, currentUid, environment, bizType);
                        if (albumFromDB != null) {
                            mAlbum = albumFromDB;
                        }
                        showWhenSyncCompleted(context, totalCount, completedCount);
                        // 同步完成显示按钮为已同步
                        dispatchSyncBtnBySyncState();
                        getLocalPhotoList();
                        break;
                    case 4:
                        // A cancel without an exception name changes nothing on screen.
                        if (intent.hasExtra("sync.EXCEPTION_NAME")) {

                            albumFromDB = CloudalbumSyncAlbumDao.queryAlbum(context, mAlbumId,
                                    String.valueOf(mCataLogId), true, albumOwner, currentUid, environment, bizType);
                            if (albumFromDB != null) {
                                mAlbum = albumFromDB;
                            }

                            String exceptionName = intent.getStringExtra("sync.EXCEPTION_NAME");
                            showWhenSyncCancel(context, exceptionName, totalCount, completedCount);
                            dispatchViewWhenDownloadCancel();

                            // 退出状态显示未同步
                            dispatchSyncBtnBySyncState();
                        }
                        break;
                }
            }
        }
    }

}
