/*
 * Shows the photos of one album, passed in through the launching intent, as a two-column staggered
 * grid or a three-column grid, with a header of comment, like and photo counts, sort tabs, a
 * selection mode for batch delete and download, and toolbar actions to add photos, rename or
 * delete the album. onCreate validates the intent, then builds the toolbar, event receiver, views
 * and adapter in that order; setupAdapter creates AlbumPresenter2, asks it to check the album and
 * load photos, and the presenter answers through the AlbumView.AlbumViewCallback methods such as
 * onPhotosLoaded and onPhotosDeleted. photoList is the same list object the PhotoListAdapter was
 * built with, so changes to it are followed by notify calls on the adapter. Flags gathered while
 * the screen is open (albumModified, albumListChanged, photoListChanged, praiseChanged) are turned
 * into an activity result or an EventBus event by finishWithResult when the user backs out.
 */
package com.nd.module_cloudalbum.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.contentService.AvatarLoader;
import com.nd.module_cloudalbum.CloudalbumResources;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.AlbumStats;
import com.nd.module_cloudalbum.sdk.bean.Comment;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PhotoInteraction;
import com.nd.module_cloudalbum.sdk.config.CloudalbumConfig;
import com.nd.module_cloudalbum.sdk.result.TaskStatusResult;
import com.nd.module_cloudalbum.ui.adapter.PhotoListAdapter;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.constants.SortType;
import com.nd.module_cloudalbum.ui.constants.ViewTypePortfolios;
import com.nd.module_cloudalbum.ui.presenter.AlbumView;
import com.nd.module_cloudalbum.ui.presenter.impl.AlbumPresenter2;
import com.nd.module_cloudalbum.ui.utils.AlbumTextUtils;
import com.nd.module_cloudalbum.ui.utils.DensityUtils;
import com.nd.module_cloudalbum.ui.utils.MenuIconUtils;
import com.nd.module_cloudalbum.ui.utils.ToastUtils;
import com.nd.module_cloudalbum.ui.widget.DialogGotoErpClaimPoints;
import com.nd.module_cloudalbum.ui.widget.ErrorTipsTextWatcher;
import com.nd.module_cloudalbum.ui.widget.ImageCrop.ImageCropLauncher;
import com.nd.module_cloudalbum.ui.widget.SegmentedGroup;
import com.nd.module_cloudalbum.ui.widget.SpaceItemDecoration;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CloudalbumlPhotoListActivity extends CommonBaseCompatActivity implements SwipeRefreshLayout
        .OnRefreshListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, AlbumView.AlbumViewCallback {

    /**
     * The album being shown; replaced by onAlbumRenamed or by a request-code 1111 result carrying
     * bundlekey_album, and returned to the caller when albumModified is set.
     */
    private Album album;
    /**
     * Position read from the "album_position" extra, -1 when absent; echoed back in the result of
     * finishWithResult and onAlbumDeleted.
     */
    private int albumPosition;
    /**
     * Header statistics; created empty on demand, replaced wholesale by onAlbumStatsLoaded, and
     * adjusted locally on like changes, deletes and uploads.
     */
    private AlbumStats albumStats;
    /**
     * Shared with photoAdapter from construction and never reassigned; it is only cleared,
     * refilled, appended to, removed from and sorted in place, so the adapter sees every change
     * once notified.
     */
    private ArrayList<PhotoExt> photoList = new ArrayList<>();
    private RecyclerView recyclerView;
    private PhotoListAdapter photoAdapter;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Both layout managers are created lazily on first use and reused on every later switch
     * between the two view types.
     */
    private StaggeredGridLayoutManager waterfallLayoutManager;
    private GridLayoutManager thumbnailLayoutManager;
    private AlbumView presenter;
    /**
     * Holds the progress dialog built by showProgressDialog; each call replaces the reference, so
     * dismissProgressDialog only closes the most recent one.
     */
    private MaterialDialog deleteConfirmDialog;
    private MaterialDialog renameDialog;
    /**
     * True while the user is picking photos; onPrepareOptionsMenu, updateSelectionMode and
     * onBackPressed all branch on it.
     */
    private boolean selectionMode = false;
    private LinearLayout selectMenuLayout;
    private LinearLayout deleteLayout;
    private LinearLayout downloadLayout;
    private LinearLayout emptyView;
    private TextView addPhotoButton;
    private TextView commentCountView;
    private TextView photoCountView;
    private ImageView faceImageView;
    private TextView nameView;
    private TextView likeCountView;
    private ImageView switchViewButton;
    /**
     * Set when the album object itself changed (rename or a returned album); finishWithResult then
     * sends the album and its position back.
     */
    private boolean albumModified = false;
    /**
     * Set after uploads, deletes or an added portrait; finishWithResult gives it priority over
     * albumModified and asks the caller to refresh its whole album list.
     */
    private boolean albumListChanged = false;
    /**
     * Together with praiseChanged, only read by finishWithResult for type-3 albums, where either
     * one triggers the action_refresh_portrait event.
     */
    private boolean photoListChanged;
    private boolean praiseChanged;
    /**
     * Photo id from the "album_photoid_portrait" extra; handed to the adapter and compared with
     * deleted and downloaded photos to decide whether portrait events must be posted.
     */
    private String portraitPhotoId;
    /**
     * Created by each showRenameDialog call and null before the first one, which makes
     * showErrorTips a no-op until a rename dialog has been opened.
     */
    private TextView errorTipsView;
    private TextView renameTitleView;
    private SwipeRefreshLayout emptySwipeRefresh;
    /**
     * The initial ByComment value is overwritten with ByTime in bindViews before any photos
     * arrive, so loaded photos are first sorted by time.
     */
    private SortType sortType = SortType.ByComment;
    private TextView deleteButton;
    private TextView downloadButton;

    /**
     * Both subscriptions are kept only so onDestroy can unsubscribe them.
     */
    private Subscription ownerNameSubscription;
    private Subscription otherPortraitSubscription;
    private Toolbar toolbar;
    /**
     * Event names are matched with contains, so any registered name that includes one of these
     * substrings triggers the branch; all three branches end in reloadPhotos, and the Boolean
     * payload, when present, overwrites the matching flag.
     */
    private EventReceiver eventReceiver = new EventReceiver() {
        @Override
        public void onEvent(String name, Object data) {
            if (CloudalbumlPhotoListActivity.this != null && !CloudalbumlPhotoListActivity.this.isFinishing()) {
                if (name.contains("action_add_portrait")) {
                    albumListChanged = true;
                    reloadPhotos();
                } else if (name.contains("action_refresh_photolist")) {
                    if (data != null) {
                        photoListChanged = (Boolean) data;
                    }
                    reloadPhotos();
                } else if (name.contains("action_ispraise_photolist")) {
                    if (data != null) {
                        praiseChanged = (Boolean) data;
                    }
                    reloadPhotos();
                }
            }
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CloudalbumResources.Layout.cloudalbum_activity_photolist);
        // The activity needs a parcelable "album" with a non-empty id; otherwise it finishes and
        // returns before any view or presenter exists, and onDestroy still runs later with
        // presenter and both subscriptions null, which its null checks cover.
        if ((getIntent() != null) && getIntent().getParcelableExtra("album") != null && !TextUtils.isEmpty
                (((Album) getIntent().getParcelableExtra("album")).getId())) {
            album = (Album) getIntent().getParcelableExtra("album");
            albumPosition = getIntent().getIntExtra("album_position", -1);
            if (getIntent().hasExtra("album_photoid_portrait")) {
                portraitPhotoId = getIntent().getStringExtra("album_photoid_portrait");
            }
        } else {
            finish();
            return;
        }
        // Order matters: initToolbar must run before anything sets the title, and bindViews must
        // run before setupAdapter, which uses recyclerView, switchViewButton and the header views.
        if (album != null) {
            initToolbar();
            registerEventReceiver();
            bindViews();
            setupAdapter();
        } else {
            finish();
        }
    }

    private void setupAdapter() {
        // The adapter starts in WaterFall mode; switchViewType then installs the staggered
        // manager, because the freshly bound RecyclerView has no layout manager yet and the early
        // return does not fire.
        photoAdapter = new PhotoListAdapter(this, photoList, album, ViewTypePortfolios.WaterFall, portraitPhotoId);
        switchViewType(ViewTypePortfolios.WaterFall);
        // The button shows the icon of the mode a tap would switch to, so in WaterFall mode it
        // shows the thumbnail icon.
        switchViewButton.setImageResource(CloudalbumResources.Drawables.cloudalbum_icon_thumb);
        recyclerView.setAdapter(photoAdapter);
        // The presenter is created after photoAdapter because callbacks such as onPhotosLoaded use
        // the adapter directly.
        presenter = new AlbumPresenter2(this);
        presenter.checkAlbum(album.getId());
        // Photos are always requested by time descending; onPhotosLoaded then re-sorts them
        // locally with the current sortType.
        presenter.loadPhotos(album.getId(), OrderTypePhotos.PhotosType.time, OrderTypePhotos.OrderType.desc);
        photoAdapter.setOnSelectionChangedListener(new PhotoListAdapter.OnSelectionChangedListener() {
            @Override
            public boolean onSelectionChanged() {
                updateSelectionTitle(photoAdapter.hasSelection());
                return true;
            }
        });
        // Likes toggled in the list change only the local count: with 5 likes, a like gives 6 and
        // an unlike gives 4, then the header is redrawn.
        photoAdapter.setOnLikeChangedListener(new PhotoListAdapter.OnLikeChangedListener() {
            @Override
            public boolean onLikeChanged(boolean add) {
                if (albumStats == null) {
                    albumStats = new AlbumStats();
                }
                albumStats.setLikeCount(albumStats.getLikeCount() + (add ? 1 : -1));
                refreshStats();
                return true;
            }
        });
        // Starts outside selection mode; updateSelectionMode hides the bottom menu, enables
        // pull-to-refresh and rebuilds the menu.
        selectionMode = false;
        albumModified = false;
        loadOwnerFace();
        updateSelectionMode();
    }

    /**
     * Redraws the toolbar title with the selected count and enables the bottom actions only when
     * something is selected.
     */
    private void updateSelectionTitle(boolean enabled) {
        toolbar.setTitle(String.format(getResources().getString(CloudalbumResources.Strings
                        .cloudalbum_selected_count),
                photoAdapter.getSelectedCount()));
        deleteLayout.setEnabled(enabled);
        downloadLayout.setEnabled(enabled);
        final Menu menu = toolbar.getMenu();
        MenuItem selectAllItem = menu.findItem(CloudalbumResources.Id.menu_select_all);
        // When every photo is selected the item offers "unselect all" and the bottom icons switch
        // to the pressed variant: with 4 photos and 4 selected that branch runs, with 3 selected
        // the else branch restores "select all" and the normal icons.
        if (photoList != null && photoAdapter.getSelectedCount() == photoList.size()) {
            selectAllItem.setTitle(CloudalbumResources.Strings.cloudalbum_unselect_all);
            updateBottomButtons(false);
        } else {
            selectAllItem.setTitle(CloudalbumResources.Strings.cloudalbum_select_all);
            updateBottomButtons(true);
        }
    }

    /**
     * Loads the avatar and name of the target user, whose id is parsed from
     * CloudalbumConfig.getTargetUid.
     */
    private void loadOwnerFace() {
        try {
            // A non-numeric uid throws NumberFormatException here, which skips both the avatar and
            // loadOwnerName; refreshStats below still runs after the catch.
            AvatarLoader.displayAvatar(Long.valueOf(CloudalbumConfig.getTargetUid()).longValue(), faceImageView,
                    CsManager.CS_FILE_SIZE.SIZE_80);
            loadOwnerName();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        refreshStats();
    }

    /**
     * Fills the three header counters from albumStats, creating an empty one first so the header
     * always shows numbers.
     */
    private void refreshStats() {
        if (albumStats == null) {
            albumStats = new AlbumStats();
        }
        if (albumStats != null) {
            commentCountView.setText(String.format(getResources().getString(CloudalbumResources.Strings
                            .cloudalbum_comment_count),
                    albumStats.getCommentCount()));
            likeCountView.setText(String.format(getResources().getString(CloudalbumResources.Strings
                    .cloudalbum_like_count), albumStats.getLikeCount()));
            photoCountView.setText(String.format(getResources().getString(CloudalbumResources.Strings
                            .cloudalbum_photo_count),
                    albumStats.getPhotoCount()));
        }
    }

    private void bindViews() {
        recyclerView = (RecyclerView) findViewById(CloudalbumResources.Id.recycleView);
        // The list and the empty view each have their own SwipeRefreshLayout with the same colour,
        // offset and listener; setRefreshing later routes the spinner to whichever one is visible.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this));
        swipeRefresh = (SwipeRefreshLayout) findViewById(CloudalbumResources.Id.swipe_container);
        swipeRefresh.setColorSchemeColors(getResources().getColor(CloudalbumResources.Color.color14));
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setProgressViewOffset(true, 0, getResources()
                .getDimensionPixelSize(CloudalbumResources.Dimen.cloudalbum_srlayout_offset));
        commentCountView = (TextView) findViewById(CloudalbumResources.Id.staggered_header_comments_count);
        photoCountView = (TextView) findViewById(CloudalbumResources.Id.staggered_header_compositions_count);
        faceImageView = (ImageView) findViewById(CloudalbumResources.Id.staggered_header_img_face);
        nameView = (TextView) findViewById(CloudalbumResources.Id.staggered_header_name);
        likeCountView = (TextView) findViewById(CloudalbumResources.Id.staggered_header_praise_count);
        switchViewButton = (ImageView) findViewById(CloudalbumResources.Id.iv_switch);
        // The icon is chosen from the current type before switching: if the adapter is in
        // Thumbnail mode the icon becomes the thumbnail icon and the list becomes WaterFall, and
        // the reverse otherwise.
        switchViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (photoAdapter != null) {
                    switchViewButton.setImageResource(photoAdapter.getViewType() == ViewTypePortfolios.Thumbnail ?
                            CloudalbumResources.Drawables.cloudalbum_icon_thumb : CloudalbumResources.Drawables
                            .cloudalbum_icon_waterfall);
                    switchViewType(photoAdapter.getViewType() == ViewTypePortfolios.Thumbnail ? ViewTypePortfolios
                            .WaterFall :
                            ViewTypePortfolios.Thumbnail);
                }
            }
        });
        SegmentedGroup segmentGroup = (SegmentedGroup) findViewById(CloudalbumResources.Id.sg_photo_list);
        segmentGroup.setOnCheckedChangeListener(this);
        // The listener is attached before rb_newest is checked, so any change dispatched by
        // setChecked reaches onCheckedChanged while photoList is still empty and sorts nothing.
        sortType = SortType.ByTime;
        ((RadioButton) findViewById(CloudalbumResources.Id.rb_newest)).setChecked(true);
        selectMenuLayout = (LinearLayout) findViewById(CloudalbumResources.Id.ll_selcect_menu);
        deleteLayout = (LinearLayout) findViewById(CloudalbumResources.Id.ll_delete);
        downloadLayout = (LinearLayout) findViewById(CloudalbumResources.Id.ll_download);
        deleteLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        emptySwipeRefresh = (SwipeRefreshLayout) findViewById(CloudalbumResources.Id.swipe_empty_container);
        emptySwipeRefresh.setColorSchemeColors(getResources().getColor(CloudalbumResources.Color.color14));
        emptySwipeRefresh.setOnRefreshListener(this);
        emptySwipeRefresh.setProgressViewOffset(true, 0, getResources()
                .getDimensionPixelSize(CloudalbumResources.Dimen.cloudalbum_srlayout_offset));
        emptyView = (LinearLayout) findViewById(CloudalbumResources.Id.empty_view);
        // Hidden until updateEmptyState decides, after the first load or failure, whether the
        // album is empty.
        emptyView.setVisibility(View.GONE);
        deleteButton = (TextView) findViewById(CloudalbumResources.Id.tv_delete);
        downloadButton = (TextView) findViewById(CloudalbumResources.Id.tv_download);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode; only a second back finishes the screen.
        if (selectionMode) {
            selectionMode = false;
            updateSelectionMode();
        } else {
            // The result must be set before super.onBackPressed finishes the activity, or the
            // caller would not receive it.
            finishWithResult();
            super.onBackPressed();
        }
    }

    /**
     * Builds the result for the caller; for type-3 albums nothing is set and an EventBus event is
     * posted instead.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        if (album.getType() == 3) {
            if (this.photoListChanged || praiseChanged) {
                EventBus.postEvent("action_refresh_portrait");
            }
        } else {
            // albumListChanged wins over albumModified; when neither is set no result is set, and
            // the caller receives the default RESULT_CANCELED.
            if (albumListChanged) {
                intent.putExtra("refreshAlbumList", true);
                setResult(RESULT_OK, intent);
            } else if (albumModified) {
                intent.putExtra("album_position", albumPosition);
                intent.putExtra("album", album);
                setResult(RESULT_OK, intent);
            }
        }
    }

    private void loadOwnerName() {
        // Looks up the target user on the io scheduler and delivers the nickname on the main
        // thread; a missing user is reported as an error.
        ownerNameSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    User info = UCManager.getInstance().getUserById(Long.valueOf(CloudalbumConfig.getTargetUid()),
                            null);
                    if (info == null) {
                        subscriber.onError(new Throwable(""));
                        return;
                    }

                    subscriber.onNext(info.getNickName());
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>
                () {
            @Override
            public void call(String name) {
                // Empty names are skipped, and the error handler below does nothing, so on any
                // failure nameView keeps whatever text it already had.
                if (!TextUtils.isEmpty(name)) {
                    nameView.setText(name);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Navigation up behaves like the back key and then resets the bottom icons to their normal
        // variant.
        if (id == android.R.id.home) {
            onBackPressed();
            updateBottomButtons(true);
        } else if (id == CloudalbumResources.Id.menu_delete_album) {
            // The confirmation text is filled in after show through AlbumTextUtils, using the
            // album name or a single space when the name is empty; confirming calls
            // presenter.deleteAlbum and the outcome arrives in onAlbumDeleted.
            if (!TextUtils.isEmpty(album.getId())) {
                String albumName = " ";
                if (!TextUtils.isEmpty(album.getName())) {
                    albumName = album.getName();
                }

                MaterialDialog dialog = new MaterialDialog.Builder(this).content("")
                        .contentColorRes(CloudalbumResources.Color.color1)
                        .positiveText(CloudalbumResources.Strings.imcommon_confirm)
                        .negativeText(android.R.string.cancel).callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                presenter.deleteAlbum(album.getId());
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                            }
                        }).positiveColorRes(CloudalbumResources.Color.color3)
                        .negativeColorRes(CloudalbumResources.Color.color3).show();
                TextView contentView = dialog.getContentView();
                AlbumTextUtils.setText(contentView, String.format(getResources().getString(CloudalbumResources
                        .Strings.cloudalbum_sure_to_delete_album), albumName));
            }
        } else if (id == CloudalbumResources.Id.menu_select ||
                id == CloudalbumResources.Id.menu_select_him) {
            // Both selection entries, for one's own albums and for someone else's, lead into the
            // same selection mode.
            selectionMode = true;
            updateSelectionMode();
        } else if (id == CloudalbumResources.Id.menu_add_photo) {
            launchPhotoPicker();

        } else if (id == CloudalbumResources.Id.menu_edit_album) {
            showRenameDialog(album);

        } else if (id == CloudalbumResources.Id.menu_action) {
            // Opening the overflow re-checks the select entry against the current list, so it
            // stays hidden when the album has no photos.
            final Menu menu = toolbar.getMenu();
            MenuItem selectItem = menu.findItem(CloudalbumResources.Id.menu_select);
            if (photoList != null && photoList.size() > 0) {
                selectItem.setVisible(true);
            } else {
                selectItem.setVisible(false);
            }

        } else if (id == CloudalbumResources.Id.menu_select_all) {
            // Toggles between selecting all and none, then redraws the title, enabled states and
            // select-all label.
            photoAdapter.toggleSelectAll();
            updateSelectionTitle(photoAdapter.hasSelection());
        }
        // Every branch falls through to the superclass result rather than returning true itself.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(CloudalbumResources.Menus.cloudalbum_menu_list, menu);
        MenuItem menu_action = menu.findItem(CloudalbumResources.Id.menu_action);
        // Replaces the overflow item's icon with the shared "more" drawable.
        MenuIconUtils.setIcon(menu_action, CloudalbumResources.Drawables.general_top_icon_more);
        return true;
    }

    /**
     * Re-run after each invalidateOptionsMenu, as called from updateSelectionMode and
     * onPhotosLoaded, so visibility always reflects the current mode, owner and photo count.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem action = menu.findItem(CloudalbumResources.Id.menu_action);
        MenuItem select = menu.findItem(CloudalbumResources.Id.menu_select);
        MenuItem selectHim = menu.findItem(CloudalbumResources.Id.menu_select_him);
        MenuItem deleteAlbum = menu.findItem(CloudalbumResources.Id.menu_delete_album);
        MenuItem editAlbum = menu.findItem(CloudalbumResources.Id.menu_edit_album);
        MenuItem addPhoto = menu.findItem(CloudalbumResources.Id.menu_add_photo);
        MenuItem selectAll = menu.findItem(CloudalbumResources.Id.menu_select_all);
        // In selection mode only select-all is shown among these items; the overflow and the
        // select entry for other users' albums are hidden.
        if (selectionMode) {
            action.setVisible(false);
            selectHim.setVisible(false);
            selectAll.setVisible(true);
        } else {
            selectAll.setVisible(false);
            // For one's own albums: add photo is hidden only for type 2, delete and edit appear
            // only for type 0, and select needs at least one photo.
            if (CloudalbumConfig.isSelf()) {
                selectHim.setVisible(false);
                action.setVisible(true);
                if (album.getType() != 2) {
                    addPhoto.setVisible(true);
                } else {
                    addPhoto.setVisible(false);
                }
                if (album.getType() == 0) {
                    deleteAlbum.setVisible(true);
                    editAlbum.setVisible(true);
                } else {
                    deleteAlbum.setVisible(false);
                    editAlbum.setVisible(false);
                }
                if (photoList != null && photoList.size() > 0) {
                    select.setVisible(true);
                } else {
                    select.setVisible(false);
                    // For a type-2 album with no photos, add, delete, edit and select are all
                    // hidden, so the overflow itself is hidden.
                    if (album.getType() == 2) {
                        action.setVisible(false);
                    }
                }
            } else {
                // For someone else's album the overflow is hidden and only the select entry for
                // other users' albums is offered, and only when photos exist.
                action.setVisible(false);
                if (photoList != null && photoList.size() > 0) {
                    selectHim.setVisible(true);
                } else {
                    selectHim.setVisible(false);
                }
            }
        }
        return true;
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(CloudalbumResources.Id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar's own title is switched off; all titles are written straight onto the
        // toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        updateTitle();
    }

    /**
     * Picks the toolbar title from the album; an album with an empty name gets a blank title
     * whatever its type.
     */
    private void updateTitle() {
        if ((album != null) && !TextUtils.isEmpty(album.getName())) {
            String title = album.getName();
            // Type 1 shows the default-album string instead of the stored name, and that string
            // still goes through emoticon decoding below.
            if (album.getType() == 1) {
                title = getString(CloudalbumResources.Strings.cloudalbum_default_album);
            }
            if (album.getType() == 3) {
                // For type 3 the title is fixed for the owner, while for another user it is
                // fetched asynchronously and the toolbar keeps its previous title until then.
                if (!CloudalbumConfig.isSelf()) {
                    loadOtherPortraitTitle();
                } else {
                    toolbar.setTitle(getString(CloudalbumResources.Strings.cloudalbum_portrait_all_my_portraits));
                }

            } else {
                SpannableString span = new SpannableString(title);
                // Emoticon codes in the name are decoded into images sized 18dp, converted to
                // pixels for this screen's density.
                int size = DensityUtils.dp2px(this, 18.0F);
                EmotionManager.getInstance().decode(span, size, size);
                toolbar.setTitle(span);
            }
        } else {
            toolbar.setTitle("");
        }
    }

    /**
     * Builds the other user's portrait title from the "real_name" entry of their organisation info
     * on the io scheduler; String.valueOf turns a missing entry into the text "null".
     */
    private void loadOtherPortraitTitle() {
        otherPortraitSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    User info = UCManager.getInstance().getUserById(Long.parseLong(CloudalbumConfig.getTargetUid()),
                            null);
                    if (info == null) {
                        subscriber.onError(new Throwable(""));
                        return;
                    }
                    String title = String.format(getString(CloudalbumResources.Strings
                                    .cloudalbum_portrait_other_portrait),
                            String.valueOf(info.getOrgExInfo().get("real_name")));

                    subscriber.onNext(title);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>
                () {
            @Override
            public void call(String name) {
                if (!TextUtils.isEmpty(name)) {
                    toolbar.setTitle(name);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any failure, including a missing user, falls back to the album's own name.
                toolbar.setTitle(album.getName());
            }
        });
    }


    /**
     * Applies selectionMode to the bottom menu, adapter, title, refresh gesture and menu.
     */
    public void updateSelectionMode() {
        if (selectionMode) {
            selectMenuLayout.setVisibility(View.VISIBLE);
            photoAdapter.setSelectionMode(true);
            toolbar.setTitle(String.format(getResources().getString(CloudalbumResources.Strings
                            .cloudalbum_selected_count),
                    photoAdapter.getSelectedCount()));
            // Only the owner may delete, so the delete action and its divider are hidden for other
            // users while download stays available.
            if (CloudalbumConfig.isSelf()) {
                deleteLayout.setVisibility(View.VISIBLE);
                findViewById(CloudalbumResources.Id.view_photolist_divider).setVisibility(View.VISIBLE);
            } else {
                deleteLayout.setVisibility(View.GONE);
                findViewById(CloudalbumResources.Id.view_photolist_divider).setVisibility(View.GONE);
            }
            deleteLayout.setEnabled(photoAdapter.hasSelection());
            downloadLayout.setEnabled(photoAdapter.hasSelection());
            // Pull-to-refresh is disabled while selecting, so a reload cannot refill photoList
            // while photos are selected.
            swipeRefresh.setEnabled(false);
        } else {
            selectMenuLayout.setVisibility(View.GONE);
            photoAdapter.setSelectionMode(false);
            // Leaving selection mode restores the album title that the count title replaced.
            updateTitle();
            swipeRefresh.setEnabled(true);
        }
        (getSupportActionBar()).invalidateOptionsMenu();
    }

    /**
     * Switches between the three-column grid and the two-column staggered grid, keeping the
     * adapter's view type in step with the layout manager.
     */
    public void switchViewType(ViewTypePortfolios pViewType) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        switch (pViewType) {
            case Thumbnail:
                // If the matching manager is already installed nothing happens;
                // StaggeredGridLayoutManager is not a GridLayoutManager, so each check matches
                // only its own mode.
                if (layoutManager != null && (layoutManager instanceof GridLayoutManager)) {
                    return;
                }
                if (thumbnailLayoutManager == null) {
                    thumbnailLayoutManager = new GridLayoutManager(this, 3);
                }
                recyclerView.setLayoutManager(thumbnailLayoutManager);
                // The adapter is set again after swapping the manager, then told its new view type
                // and notified so every item is rebound in the new layout.
                recyclerView.setAdapter(photoAdapter);

                photoAdapter.setViewType(ViewTypePortfolios.Thumbnail);

                photoAdapter.notifyDataSetChanged();
                break;
            case WaterFall:
                if (layoutManager != null && (layoutManager instanceof StaggeredGridLayoutManager)) {
                    return;
                }
                if (waterfallLayoutManager == null) {
                    waterfallLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                            .VERTICAL);
                    // GAP_HANDLING_NONE stops the staggered manager from moving items around to
                    // fill gaps between columns.
                    waterfallLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                }
                recyclerView.setLayoutManager(waterfallLayoutManager);
                recyclerView.setAdapter(photoAdapter);

                photoAdapter.setViewType(ViewTypePortfolios.WaterFall);

                photoAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }

    @Override
    public void setRefreshing(boolean val) {
        // The empty-state layout is checked first; if neither layout is visible the spinner change
        // is dropped.
        if (emptySwipeRefresh.getVisibility() == View.VISIBLE) {
            emptySwipeRefresh.setRefreshing(val);
        } else {
            if (swipeRefresh.getVisibility() == View.VISIBLE) {
                swipeRefresh.setRefreshing(val);
            }
        }
    }

    @Override
    public void showProgressDialog(int pStringRes) {
        // Indeterminate and not cancelable, so it stays until the presenter calls
        // dismissProgressDialog.
        deleteConfirmDialog = new MaterialDialog.Builder(this).progress(true, 0).cancelable(false)
                .content(pStringRes).build();
        deleteConfirmDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (deleteConfirmDialog != null) {
            deleteConfirmDialog.dismiss();
        }
    }

    @Override
    public void showToast(int pStringRes) {
        ToastUtils.show(this, pStringRes);
    }

    @Override
    public void showToast(String pString) {
        ToastUtils.show(this, pString);
    }

    @Override
    public void onAlbumStatsLoaded(final AlbumStats pInteraction) {
        if (photoAdapter != null) {
            albumStats = pInteraction;
            refreshStats();
        }
    }

    @Override
    public void onAlbumDeleted() {
        ToastUtils.show(this, CloudalbumResources.Strings.cloudalbum_delete_success);
        // The result carries only album_position, which lets the caller drop that entry; no album
        // is sent back.
        if (!isFinishing()) {
            Intent intent = new Intent();
            intent.putExtra("album_position", albumPosition);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 查询相册下照片list
     */
    @Override
    public void onPhotosLoaded(List<PhotoExt> data) {
        // A null result is treated as an empty album.
        List<PhotoExt> list;
        if (data == null) {
            list = new ArrayList<>();
        } else {
            list = data;
        }

        photoList.clear();
        photoList.addAll(list);
        // The empty state depends only on the size, so it is set before sorting.
        updateEmptyState(photoList.size() <= 0, null);
        // The time-descending server order is replaced by the current tab's order.
        Collections.sort(photoList, sortType.getComparator());
        photoAdapter.notifyDataSetChanged();
        if (albumStats == null) {
            albumStats = new AlbumStats();
        }
        // The photo count is taken from the list itself, overriding any count delivered by
        // onAlbumStatsLoaded.
        albumStats.setPhotoCount(photoList.size());
        photoCountView.setText(String.format(getResources().getString(CloudalbumResources.Strings
                        .cloudalbum_photo_count),
                photoList.size()));
        // Menu visibility depends on whether photos exist, so the menu is rebuilt after every
        // load.
        getSupportActionBar().invalidateOptionsMenu();
    }

    @Override
    public void onPhotosLoadFailed(String errorMsg) {
        // Shows the error message in the empty view with the loading-failure image and no add
        // button.
        updateEmptyState(true, errorMsg);
    }

    @Override
    public void onAlbumRenamed(Album rData) {
        // Success needs a returned album and an existing toolbar; albumModified makes
        // finishWithResult send the new album back.
        if (rData != null && toolbar != null) {
            album = rData;
            albumModified = true;
            updateTitle();
        } else {
            ToastUtils.show(this, CloudalbumResources.Strings.cloudalbum_rename_album_failure);
        }

        // The rename dialog is built with autoDismiss(false), so it is closed here on both success
        // and failure.
        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
        }
    }

    /**
     * 批量移除照片回调
     */
    @Override
    public void onPhotosDeleted(boolean val) {
        // On success each selected photo is removed and its comment and like counts are
        // subtracted; with 10 comments and 7 likes, deleting a photo with 3 comments and 2 likes
        // leaves 7 and 5.
        if (val) {
            // The selection is read before the trailing updateSelectionMode leaves selection mode.
            List<PhotoExt> mDeleteList = photoAdapter.getSelectedPhotos();
            if (mDeleteList != null) {
                for (int i = 0; i < mDeleteList.size(); i++) {
                    // to refresh portrait, if delete portrait.
                    if (!TextUtils.isEmpty(portraitPhotoId)
                            && mDeleteList.get(i).getPhoto().getPhotoId().equals(portraitPhotoId)) {
                        // Deleting the portrait photo marks the photo list as changed, so
                        // finishWithResult posts the portrait refresh event for type-3 albums.
                        photoListChanged = true;
                    }
                    photoList.remove(mDeleteList.get(i));
                    long commentCnt = albumStats.getCommentCount() - mDeleteList.get(i).getInteraction().getComment();
                    long praiseCnt = albumStats.getLikeCount() - mDeleteList.get(i).getInteraction().getLike();
                    albumStats.setCommentCount(commentCnt);
                    albumStats.setLikeCount(praiseCnt);
                }
            }
            photoAdapter.notifyDataSetChanged();
            albumStats.setPhotoCount(photoList.size());
            refreshStats();
            // The caller's album list must refresh because the album's contents changed.
            albumListChanged = true;
            updateEmptyState(photoList.size() <= 0, null);
            ToastUtils.show(this, CloudalbumResources.Strings.cloudalbum_delete_success);
        }
        // Selection mode is left whether or not the delete succeeded.
        selectionMode = false;
        updateSelectionMode();
    }

    /**
     * 批量下载照片回调
     */
    @Override
    public void onPhotosDownloaded(boolean val) {
        // On success each selected photo's download count goes up by one, so a photo downloaded 4
        // times shows 5.
        if (val) {
            List<PhotoExt> mDownloadList = photoAdapter.getSelectedPhotos();
            if (mDownloadList != null) {
                for (int i = 0; i < mDownloadList.size(); i++) {
                    if (mDownloadList.get(i).getInteraction() == null) {
                        // Photos without interaction data get an empty one first, so the increment
                        // starts from that object's initial count.
                        mDownloadList.get(i).setInteraction(new PhotoInteraction());
                    }

                    mDownloadList.get(i).getInteraction().setDownload(mDownloadList.get(i).getInteraction()
                            .getDownload() + 1L);
                    int position = photoList.indexOf(mDownloadList.get(i));
                    // The updated interaction is copied onto the matching photoList entry, found
                    // by indexOf.
                    photoList.get(position).setInteraction(mDownloadList.get(i).getInteraction());
                    if (!TextUtils.isEmpty(portraitPhotoId)
                            && photoList.get(position).getPhoto().getPhotoId().equals(portraitPhotoId)) {
                        // Downloading the portrait photo posts its new download count on the
                        // EventBus.
                        EventBus.postEvent("action_download_portrait", Long.valueOf(mDownloadList.get(i)
                                .getInteraction().getDownload()));
                    }
                }

            }
        }
        selectionMode = false;
        updateSelectionMode();
        // The toast is shown after selection mode has been left, for both outcomes.
        if (val) {
            ToastUtils.show(this, CloudalbumResources.Strings.cloudalbum_download_success);
        } else {
            ToastUtils.show(this, CloudalbumResources.Strings.cloudalbum_download_photo_failed);
        }
    }

    /**
     * 单独下载照片回调
     */
    @Override
    public void onPhotoDownloaded(PhotoExt photoExt) {
        // Handles a single-photo download: indexOf gives -1 for a photo not in the list, and the
        // range check skips it.
        int position = photoList.indexOf(photoExt);
        if (position >= 0 && position < photoList.size()) {
            photoList.get(position).getInteraction().setDownload(photoList.get(position).getInteraction()
                    .getDownload() + 1L);
            // Only the changed item is rebound, not the whole list.
            photoAdapter.notifyItemChanged(position);
            // Here the portrait match uses the photo id stored in the interaction, not the one in
            // the photo.
            if (!TextUtils.isEmpty(portraitPhotoId) && portraitPhotoId.equals(photoList.get(position)
                    .getInteraction().getPhotoId())) {
                EventBus.postEvent("action_download_portrait", Long.valueOf(photoList.get(position)
                        .getInteraction().getDownload()));
            }

        }
    }

    @Override
    public void showErrorTips(String pStringRes) {
        if (errorTipsView != null) {
            errorTipsView.setVisibility(View.VISIBLE);
            errorTipsView.setText(pStringRes);
        }
    }

    @Override
    public void onTaskStatusLoaded(TaskStatusResult resultGetTaskStatus) {
        // Only status 1 opens the points dialog; a null result or any other status does nothing.
        if (resultGetTaskStatus != null && resultGetTaskStatus.getStatus() == 1) {
            DialogGotoErpClaimPoints dialogGotoErpClaimPoints = new DialogGotoErpClaimPoints();
            dialogGotoErpClaimPoints.show(getSupportFragmentManager(), "DialogGotoErpClaimPoints");
        }
    }

    /**
     * Lets the user pick one image, camera allowed, no video and no original-size option; request
     * code 258 is matched in onActivityResult.
     */
    public void launchPhotoPicker() {
        PickerConfig config = new PickerConfig.Builder().setMaxCount(1).setNeedOriginal(false).setShowCamera(true)
                .setVideo(false).setDoneTextRes(CloudalbumResources.Strings.cloudalbum_select).build();
        PhotoPickerActivity.startWithConfig(this, 258, config);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 258) {
                if (data != null) {
                    PhotoPickerResult selectedImageResult = data.getParcelableExtra("SELECTED_PHOTOS_V2");
                    if (selectedImageResult != null && selectedImageResult.getPathList() != null &&
                            selectedImageResult
                                    .getPathList().size() > 0) {
                        // Only the first picked path is used, which matches the picker's limit of
                        // one image.
                        String path = selectedImageResult.getPathList().get(0);
                        // Type-3 albums send the picked image to cropping with request code 1001;
                        // other albums open the upload screen with request code 259.
                        if (album.getType() == 3) {
                            String uriPath = "file://" + selectedImageResult.getPathList().get(0);

                            Uri selectedImage = Uri.parse(uriPath);
                            //头像相册，这里调用crop
                            Photo photo = new Photo();
                            photo.setAlbumId(album.getId());
                            photo.setUserId(CloudalbumConfig.getCurrentUid());
                            Image image = new Image();
                            image.setPath(path);
                            photo.setImage(image);
                            ImageCropLauncher.start(this, photo, 1001);
                        } else {
                            Intent intent = new Intent(this, CloudalbumUploadPhotoActivity.class);
                            intent.putExtra("imagePath", path);
                            intent.putExtra("albumInfo", album);
                            startActivityForResult(intent, 259);
                        }
                    }
                }
            } else if (requestCode == 259) {
                if (data != null) {
                    // The upload screen returns the uploaded photo, which is wrapped with empty
                    // interaction and comments, appended and re-sorted with the current tab's
                    // order.
                    Photo rData = data.getParcelableExtra("photoInfo");

                    if (rData != null) {
                        PhotoExt photoExt = new PhotoExt();
                        photoExt.setPhoto(rData);
                        photoExt.setInteraction(new PhotoInteraction());
                        photoExt.setComments(new ArrayList<Comment>());
                        photoList.add(photoExt);
                        Collections.sort(photoList, sortType.getComparator());
                        if (rData.getImage() != null) {
                            // An uploaded photo with an image becomes the album's cover in the
                            // local album object.
                            album.setCover(rData.getImage());
                        }
                        photoAdapter.notifyDataSetChanged();
                        updateEmptyState(photoList.size() <= 0, null);
                        if (albumStats == null) {
                            albumStats = new AlbumStats();
                        }
                        albumStats.setPhotoCount(photoList.size());
                        refreshStats();
                        // finishUpload asks the presenter for the task status, whose answer may
                        // open the points dialog in onTaskStatusLoaded.
                        finishUpload();
                        albumListChanged = true;
                    }
                }
            } else if (requestCode == 1111) {
                if (data != null) {
                    // The three keys are checked independently, so one result may reload photos,
                    // replace the album and flag the album list at once.
                    if (data.getExtras().containsKey("bundlekey_photoextlist_changed")) {
                        reloadPhotos();
                    }
                    if (data.getExtras().containsKey("bundlekey_album")) {
                        albumModified = true;
                        album = data.getParcelableExtra("bundlekey_album");
                    }
                    if (data.getExtras().containsKey("refreshAlbumList")) {
                        albumListChanged = true;
                    }
                }
            } else if (requestCode == 2002) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null && bundle.containsKey("bundlekey_iscomment_changed")) {
                        // Reloads only when the result says comments changed.
                        reloadPhotos();
                    }
                }
            } else if (requestCode == 1001) {
                if (data != null) {
                    // Any returned crop data triggers a reload.
                    reloadPhotos();
                }
            }
        }
    }

    /**
     * Builds a new dialog view on each call, so errorTipsView always points at the tip line of the
     * latest rename dialog.
     */
    private void showRenameDialog(final Album album) {
        View view = getLayoutInflater().inflate(CloudalbumResources.Layout.cloudalbum_add_album, null);
        errorTipsView = (TextView) view.findViewById(CloudalbumResources.Id.tv_error_tips);
        renameTitleView = (TextView) view.findViewById(CloudalbumResources.Id.tv_title);
        renameTitleView.setVisibility(View.VISIBLE);
        renameTitleView.setText(CloudalbumResources.Strings.cloudalubm_rename);
        final EmotionAppcompatEditText albumTitle = (EmotionAppcompatEditText) view.findViewById(CloudalbumResources
                .Id.edt_titile);
        // Prefills the current name and puts the cursor at its end; the parameter shadows the
        // field, so the callbacks use the album as it was when the dialog opened.
        albumTitle.setText(String.valueOf(album.getName()));
        albumTitle.setSelection(albumTitle.getText().length());
        albumTitle.addTextChangedListener(new ErrorTipsTextWatcher(errorTipsView));

        MaterialDialog dialog = new MaterialDialog.Builder(this).customView(view, false)
                .positiveText(android.R.string.ok).negativeText(android.R.string
                .cancel).callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                errorTipsView.setVisibility(View.GONE);
                errorTipsView.setText("");
                // Because autoDismiss is off, a blank name after trimming shows the tip and keeps
                // the dialog open; otherwise the trimmed name is sent, so "  Trip " becomes
                // "Trip", and onAlbumRenamed closes the dialog.
                if (TextUtils.isEmpty(albumTitle.getText().toString().trim())) {
                    errorTipsView.setVisibility(View.VISIBLE);
                    errorTipsView.setText(CloudalbumResources.Strings.cloudalbum_add_album_tips);
                } else {
                    if (album != null) {
                        presenter.renameAlbum(album, albumTitle.getText().toString().trim(), null);
                    } else {
                        ToastUtils.show(CloudalbumlPhotoListActivity.this,
                                CloudalbumResources.Strings.cloudalbum_rename_album_failure);
                    }
                }
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                // With autoDismiss off, cancel must close the dialog itself.
                dialog.dismiss();
            }
        }).positiveColorRes(CloudalbumResources.Color.color3).negativeColorRes(CloudalbumResources.Color.color3)
                .autoDismiss(false).show();
        renameDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Deleting selected photos asks for confirmation first and the outcome arrives in
        // onPhotosDeleted; downloading starts at once and reports through onPhotosDownloaded.
        if (id == CloudalbumResources.Id.ll_delete) {
            if (album != null) {
                MaterialDialog dialog = new MaterialDialog.Builder(this).content(CloudalbumResources.Strings
                        .cloudalbum_sure_to_delete_photos).contentColorRes(CloudalbumResources.Color.color1)
                        .positiveText(CloudalbumResources.Strings.imcommon_confirm)
                        .negativeText(android.R.string.cancel).callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        presenter.deletePhotos(photoAdapter.getSelectedPhotos());
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                    }
                }).positiveColorRes(CloudalbumResources.Color.color3)
                        .negativeColorRes(CloudalbumResources.Color.color3).show();
            }
        } else if (id == CloudalbumResources.Id.ll_download) {
            presenter.downloadPhotos(photoAdapter.getSelectedPhotos());
        } else if (id == CloudalbumResources.Id.tv_go_add_photo) {
            launchPhotoPicker();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb_hotest sorts by comments; any other checked id sorts by time.
        if (checkedId == CloudalbumResources.Id.rb_hotest) {
            sortType = SortType.ByComment;
        } else {
            sortType = SortType.ByTime;
        }
        // The loaded list is re-sorted in place, with no new request to the presenter.
        if (photoList != null && photoList.size() > 0) {
            if (photoAdapter != null) {
                Collections.sort(photoList, sortType.getComparator());
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        reloadPhotos();
    }

    /**
     * Repeats the initial requests: album check and photo load by time descending, whose results
     * replace photoList in onPhotosLoaded.
     */
    public void reloadPhotos() {
        if (album != null) {
            presenter.checkAlbum(album.getId());
            presenter.loadPhotos(album.getId(), OrderTypePhotos.PhotosType.time, OrderTypePhotos.OrderType.desc);
        }
    }

    public void finishUpload() {
        presenter.getTaskStatus();
    }

    public void updateEmptyState(boolean isEmpty, String defaultText) {
        // Views are looked up and the add button's listener set again on every call.
        LinearLayout mHeader = (LinearLayout) findViewById(CloudalbumResources.Id.photolist_header);
        LinearLayout llContent = (LinearLayout) findViewById(CloudalbumResources.Id.ll_content);
        addPhotoButton = (TextView) findViewById(CloudalbumResources.Id.tv_go_add_photo);
        addPhotoButton.setOnClickListener(this);
        TextView tvEmptyTips = (TextView) findViewById(CloudalbumResources.Id.tv_empty_tips);
        ImageView ivEmptyImage = (ImageView) findViewById(CloudalbumResources.Id.iv_empty_image);
        // The empty state shows the empty refresh layout and hides the header and content;
        // setRefreshing relies on these visibilities to pick its spinner.
        if (isEmpty) {
            emptySwipeRefresh.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            mHeader.setVisibility(View.GONE);
            llContent.setVisibility(View.GONE);

            // Without a message the generic empty text is shown, and the add button appears only
            // for one's own album of a type other than 2.
            if (TextUtils.isEmpty(defaultText)) {
                tvEmptyTips.setText(CloudalbumResources.Strings.cloudalbum_photo_list_empty_text);
                if (CloudalbumConfig.isSelf() && album.getType() != 2) {
                    addPhotoButton.setVisibility(View.VISIBLE);
                } else {
                    addPhotoButton.setVisibility(View.GONE);
                }
                ivEmptyImage.setImageResource(CloudalbumResources.Drawables.cloudalbum_icon_photolist_empty);
            } else {
                // With a message, as from onPhotosLoadFailed, the text and failure image are shown
                // and adding is not offered.
                tvEmptyTips.setText(defaultText);
                ivEmptyImage.setImageResource(CloudalbumResources.Drawables.general_not_icon_loading);
                addPhotoButton.setVisibility(View.GONE);
            }
        } else {
            emptySwipeRefresh.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            mHeader.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Delegates a single-photo delete to the presenter; this method does not touch photoList
     * itself.
     */
    public void deletePhoto(PhotoExt photoExt) {
        presenter.deletePhoto(photoExt);
    }

    /**
     * true selects the normal delete and download icons, false the pressed ones, as chosen by
     * updateSelectionTitle and the up action.
     */
    public void updateBottomButtons(boolean isNormal) {
        Resources res = getResources();
        if (isNormal) {
            Drawable tv_del = res.getDrawable(CloudalbumResources.Drawables.cloudalbum_icon_delete_normal);
            // setCompoundDrawables draws using the drawable's current bounds, so bounds are set
            // from its minimum size first or the icon would not be drawn.
            tv_del.setBounds(0, 0, tv_del.getMinimumWidth(), tv_del.getMinimumHeight());
            deleteButton.setCompoundDrawables(tv_del, null, null, null);

            Drawable tv_download = res.getDrawable(CloudalbumResources.Drawables.cloudalbum_icon_download_normal);
            tv_download.setBounds(0, 0, tv_download.getMinimumWidth(), tv_download.getMinimumHeight());
            downloadButton.setCompoundDrawables(tv_download, null, null, null);
        } else {
            Drawable  tv_del_focus = res.getDrawable(CloudalbumResources.Drawables.cloudalbum_icon_delete_pressed);
            tv_del_focus.setBounds(0, 0, tv_del_focus.getMinimumWidth(), tv_del_focus.getMinimumHeight());
            deleteButton.setCompoundDrawables(tv_del_focus, null, null, null);

            Drawable tv_download_focus = res.getDrawable(CloudalbumResources.Drawables.cloudalbum_icon_download_pressed);
            tv_download_focus.setBounds(0, 0, tv_download_focus.getMinimumWidth(), tv_download_focus.getMinimumHeight());
            downloadButton.setCompoundDrawables(tv_download_focus, null, null, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and unsubscribes both user lookups so their main-thread callbacks
        // are not delivered to the destroyed activity, then leaves the event bus.
        if (presenter != null) {
            this.presenter.detach();
        }
        if (ownerNameSubscription != null) {
            ownerNameSubscription.unsubscribe();
        }
        if (otherPortraitSubscription != null) {
            otherPortraitSubscription.unsubscribe();
        }
        unregisterEventReceiver();
    }

    public void registerEventReceiver() {
        // The receiver compares incoming names with contains against these same three names.
        String[] action = {"action_add_portrait", "action_ispraise_photolist", "action_refresh_photolist"};
        EventBus.registerReceiver(eventReceiver, action);
    }

    public void unregisterEventReceiver() {
        EventBus.unregisterReceiver(eventReceiver);
    }


}
