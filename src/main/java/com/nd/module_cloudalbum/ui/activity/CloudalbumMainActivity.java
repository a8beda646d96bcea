/*
 * Hosts a cloud album screen with two tabs, an album fragment and a timeline fragment, that share
 * one container and are swapped by hiding and showing them. The current tab is kept in
 * mCurrentPos, saved across recreation, and indexes both mFragmentMap and FRAGMENT_TAG. The
 * add-photo button opens a photo picker. A single picked photo goes to an upload screen, and
 * several go straight to the multi-upload presenter. Event-bus messages and activity results
 * trigger fragment refreshes. The presenters call back through the View methods to drive a
 * progress dialog, a result toast and a claim-points dialog.
 */
package com.nd.module_cloudalbum.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.binding.AnalyticsEvent;
import com.nd.module_cloudalbum.binding.AnalyzerUtil;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper;
import com.nd.module_cloudalbum.sdk.http.cache.CacheExpireConfig;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.adapter.TimeLineAdapter;
import com.nd.module_cloudalbum.ui.fragments.CloudalbumMainFragment;
import com.nd.module_cloudalbum.ui.fragments.CloudalbumTimeLineFragment;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumMainPresenter;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumMultiUploadPresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseAction;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumMainPresenterImpl;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumMultiUploadPresenterImpl;
import com.nd.module_cloudalbum.ui.util.DialogFactory;
import com.nd.module_cloudalbum.ui.util.PhotoPickerHelper;
import com.nd.module_cloudalbum.ui.util.ReflUtils;
import com.nd.module_cloudalbum.ui.util.SharedPreferenceUtil;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.ui.widget.DialogGotoErpClaimPoints;
import com.nd.module_cloudalbum.ui.widget.tab.TabData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Main Activity for the cloud album
 */
public class CloudalbumMainActivity extends CloudalbumAnalyzeActivity implements View.OnClickListener, CloudalbumMainPresenter.View, CloudalbumMultiUploadPresenter.View, BaseAction {
    /**
     * 事件
     */
    public static final String EXT_REFRESH_ALBUM_LIST= "refreshAlbumList";
    /**
     * Event name that refreshes only the album fragment, whereas "action_refresh_main" refreshes
     * both fragments.
     */
    public static final String EVENT_MAIN_FRAGMENT_REFRESH = "event_main_fragment_refresh";

    /**
     * Saved-state key for mCurrentPos, so a recreated activity reopens on the same tab.
     */
    private static final String BUNDLEKEY_POSITION = "bundlekey_position";

    /**
     * Extra key and value that launchClassmate writes to mark that launch path.
     */
    private static final String KEY_LAUNCH_MODE = "key_launch_mode";
    private static final String LAUNCH_MODE_CLASSMATE = "launch_mode_classmate";

    /**
     * Indexed by POS_ALBUM and POS_TIME_LINE. The same strings serve as fragment tags for
     * findFragmentByTag and as tab ids in onTabSelected, so index 0 must stay the album entry and
     * index 1 the timeline entry.
     */
    private final static String[] FRAGMENT_TAG = new String[]{"albumFrag", "timeLineFrag"};
    /**
     * Request code passed to the photo picker; onActivityResult matches it to handle the picked
     * photos.
     */
    private final int REQUEST_CODE_CHOOSE_PICTURE = 0x13;

    /**
     * Positions double as keys of mFragmentMap and as indexes into FRAGMENT_TAG.
     */
    private final int POS_ALBUM = 0;
    private final int POS_TIME_LINE = 1;

    /**
     * Position of the fragment now shown. replaceFragment changes it only after committing the
     * transaction, and both onSaveInstanceState overloads store it.
     */
    private int mCurrentPos = POS_ALBUM;
    /**
     * Filled by initData with both fragments. Until then get returns null, so replaceFragment and
     * onActivityResult rely on initData having run.
     */
    private final Map<Integer, Fragment> mFragmentMap = new HashMap<>();
    private CloudalbumMainFragment mCloudalbumMainFragment = null;
    private CloudalbumTimeLineFragment mCloudalbumTimeLineFragment = null;
    private Toolbar mToolbar;
    private CloudalbumMultiUploadPresenter mMultiUploadPresenter;
    /**
     * Built lazily by the first multi-upload and reused afterwards. The upload-success event
     * rewrites its text only while it is showing.
     */
    private MaterialDialog mProgressDlg;
    private CloudalbumMainPresenter mMainPresenter;
    /**
     * Kept so a second multi-photo result does not stack another remind dialog while one is still
     * showing.
     */
    private Dialog mUploadRemindDialog;

    /*===========================================================================  
     * 视图绑定 
     *===========================================================================*/
    public TextView mTvSelection;// 图标上选择按钮
    /**
     * Shown only while the timeline is in selection mode; showOrHideCancel toggles it together
     * with the toolbar's up arrow.
     */
    public TextView mTvCancelSelect; // toolbar取消按钮
    public ImageView mFabSelectPhoto;

    /*===========================================================================  
     * 事件注册区
     *===========================================================================*/
    public void registerEvents() {
        // The receiver branches on exactly these three names; any other name registered here would
        // be ignored.
        String[] eventNames = new String[]
                {"action_refresh_main", "action_upload_photo_success",
                        EVENT_MAIN_FRAGMENT_REFRESH};
        // Registered in onCreate and unregistered in onDestroy, so the receiver lives as long as
        // the activity.
        EventBus.registerReceiver(mEventReceiver, eventNames);
    }

    /* 刷新与上传进度事件处理*/
    private final EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(String eventType, Object eventObj) {
            // Events arriving while the activity is finishing are dropped, because they would
            // touch fragments and dialogs that are being torn down.
            if (CloudalbumMainActivity.this == null || CloudalbumMainActivity.this.isFinishing() || eventType == null) {
                return;
            }
            if ("action_refresh_main".equals(eventType)) {
                if (mCloudalbumMainFragment != null) {
                    mCloudalbumMainFragment.onRefresh();
                }
                if (mCloudalbumTimeLineFragment != null) {
                    mCloudalbumTimeLineFragment.onRefresh();
                }
            } else if ("action_upload_photo_success".equals(eventType)) {
                // The payload is cast to String without a type check, so senders of this event
                // must pass a String name. It is applied only while the progress dialog is
                // visible.
                if (null != eventObj && null != mProgressDlg && mProgressDlg.isShowing()) {
                    String name = (String) eventObj;
                    //重设刷新内容
                    mProgressDlg.setContent(String.format(getResources().getString(R.string.cloudalbum_multi_photos_uploading), name));
                }
            } else if (EVENT_MAIN_FRAGMENT_REFRESH.equals(eventType)) {
                // Only the album fragment reloads for this event; the timeline keeps its data.
                if (mCloudalbumMainFragment != null) {
                    mCloudalbumMainFragment.onRefresh();
                }
            }
        }
    };

    /*===========================================================================  
     * 事件注销区
     *===========================================================================*/
    public void unregisterEvents() {
        EventBus.unregisterReceiver(mEventReceiver);
    }

    //----------------------------------------------------------md生命周期方法区--------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudalbum_activity_main);
        //判断是否需要强制获取
        if (getIntent() != null) {
            // The force-request flag comes from the launch extra and defaults to false when the
            // extra is absent.
            mForceRequestWhenInit = getIntent().getBooleanExtra("cloudalbum_key_force_request_when_init", false);
            Context context = getApplicationContext();
            try {
                // When cache expiry is enabled and the stored flag is true, the first load is
                // forced and the flag is cleared at once. The preference therefore forces exactly
                // one entry and later entries fall back to the extra.
                boolean enabled = CacheExpireConfig.getInstance().isEnabled();
                if (enabled && SharedPreferenceUtil.getBooleanPreference(context, "cachedao_force_refresh_when_enter", "force_refresh_main", false)) {
                    mForceRequestWhenInit = true;
                    SharedPreferenceUtil.saveBooleanPreference(context, "cachedao_force_refresh_when_enter", "force_refresh_main", false);
                }
            } catch (Exception e) {
                // A failure from the cache config or the preferences is only logged, and the flag
                // keeps the value read from the extra.
                Log.i("云相册", "getBooleanPreference CACHEDAO_FORCE_REFRESH_WHEN_ENTER FORCE_REFRESH_MAIN", e);
            }
        }
        // Order matters: initView sets the title on mToolbar, and initData uses mTvSelection and
        // showOrHideCancel, which need the views that initView looks up.
        initToolBar();
        registerEvents();
        initView();
        initData(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Back is handled in layers. On the album tab, an active long-click state is cleared
        // first. On the timeline tab, selection mode is left through the cancel button. Only when
        // neither applies does the activity reset its state and finish.
        if (mCurrentPos == POS_ALBUM) {
            if (null != mCloudalbumMainFragment) {
                boolean needReset = mCloudalbumMainFragment.isLongClickPositionEnable();
                if (needReset) {
                    mCloudalbumMainFragment.resetLongClickPosition();
                    return;
                }
            }
        } else if (mCurrentPos == POS_TIME_LINE) {
            if (null != mCloudalbumTimeLineFragment) {
                boolean selecting = mCloudalbumTimeLineFragment.isAdapterSelecting();
                if (selecting) {
                    // performClick goes through onClick, so leaving selection by back uses the
                    // same path as tapping cancel.
                    final TextView cancel = mTvCancelSelect;
                    if (null != cancel) {
                        cancel.performClick();
                        return;
                    }
                }
            }
        }
        // Runs the selection cleanup before finish.
        resetSelectedOnBackPressed();
        this.finish();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // This click listener is attached only when showAddPhotoButton allowed adding, so this
        // branch runs only for users who may upload.
        if (vId == R.id.fab_select_photo) {
            //添加图片到相册
            PhotoPickerManger.startPhotoPicker(this, REQUEST_CODE_CHOOSE_PICTURE, PhotoPickerHelper.buildPicker(100));
            // The upload analytics event fires when the picker opens, whether or not anything is
            // uploaded afterwards.
            AnalyticsEvent.onEvent(CloudalbumMainActivity.this, "cloudalbum_photo_upload", "个人相册");
        } else if (vId == R.id.tv_main_cancelselection) {
            // Acts only while TimeLineAdapter reports selecting, a static check. It turns
            // selection off, hides the operation bar, resets the label text, and hides cancel,
            // which also restores the up arrow.
            if (null != mCloudalbumTimeLineFragment && null != mCloudalbumTimeLineFragment.mAdapter) {
                if (TimeLineAdapter.isSelecting()) {
                    mCloudalbumTimeLineFragment.mAdapter.setSelecting(false);
                    mCloudalbumTimeLineFragment.dismissOperation();
                    mTvSelection.setText(R.string.cloudalbum_select);
                    showOrHideCancel(false);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenters are released after super.onDestroy, and the event receiver is unregistered
        // last.
        if (null != mMainPresenter) {
            mMainPresenter.onDestroy();
        }
        if (null != mMultiUploadPresenter) {
            mMultiUploadPresenter.onDestroy();
        }
        this.unregisterEvents();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow takes the same layered back path, then the method still returns
            // whatever the superclass returns.
            case android.R.id.home:
                this.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Reports album access once per creation, after onCreate has finished.
        AnalyzerUtil.reportAlbumAccess(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both save overloads store the position. This one writes it after super, and the
        // persistable one writes it before calling super.
        outState.putInt(BUNDLEKEY_POSITION, mCurrentPos);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putInt(BUNDLEKEY_POSITION, mCurrentPos);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * 启动相册页面
     *
     * @param mpresent     获取数据是否强制刷新
     * @param owneruri     需要访问的相册拥有者
     */
    public static void launch(Context context, boolean mpresent, String owneruri, String albumOwnerId,
                              PhotoTask mPhotoTask, String bizContextId) {
        // The force flag is read back in onCreate. Photo task extras are written only when a task
        // is given, so without a task those keys are absent from the intent.
        Intent intent = new Intent(context, CloudalbumMainActivity.class);
        intent.putExtra("cloudalbum_key_force_request_when_init", mpresent);
        intent.putExtra("cloudalbum_key_owner_uri", owneruri);
        intent.putExtra("cloudalbum_key_owner_type", albumOwnerId);
        if (null != mPhotoTask) {
            intent.putExtra("cloudalbum_key_photo_task_id", mPhotoTask.getTaskId());
            intent.putExtra("cloudalbum_key_photo_task_name", mPhotoTask.getTaskName());
            intent.putExtra("cloudalbum_key_photo_task_name_multi", mPhotoTask.getTaskNameMulti());
        }
        intent.putExtra("bizContextId", bizContextId);
        context.startActivity(intent);
    }

    public static void launchClassmate(Context context, String owneruri, String albumOwnerId,
                                       PhotoTask mPhotoTask, String bizContextId,String  albumGroupId) {
        // Unlike launch, no force-request extra is written here, so onCreate falls back to false
        // unless the stored preference forces a load. The group id is added only when non-empty.
        Intent intent = new Intent(context, CloudalbumMainActivity.class);
        intent.putExtra(KEY_LAUNCH_MODE, LAUNCH_MODE_CLASSMATE);
        intent.putExtra("cloudalbum_key_owner_uri", owneruri);
        intent.putExtra("cloudalbum_key_owner_type", albumOwnerId);
        if (!TextUtils.isEmpty(albumGroupId)) {
            intent.putExtra("album_group_id", albumGroupId);
        }
        if (null != mPhotoTask) {
            intent.putExtra("cloudalbum_key_photo_task_id", mPhotoTask.getTaskId());
            intent.putExtra("cloudalbum_key_photo_task_name", mPhotoTask.getTaskName());
            intent.putExtra("cloudalbum_key_photo_task_name_multi", mPhotoTask.getTaskNameMulti());
        }
        intent.putExtra("bizContextId", bizContextId);
        context.startActivity(intent);
    }

    /*===========================================================================  
     * 初始化UI内容区（这部分内容偏向于不含业务逻辑）
     *===========================================================================*/
    private void initToolBar() {
        // The default title is turned off because initView sets the title on the toolbar itself,
        // including an asynchronous owner name.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void initView() {
        // showAddPhotoButton runs right after the lookup, because it sets the visibility and
        // listener of mFabSelectPhoto.
        mFabSelectPhoto = (ImageView) findViewById(R.id.fab_select_photo);
        showAddPhotoButton();
        mTvSelection = (TextView) findViewById(R.id.tv_main_selection);
        // The selection label and the cancel button start hidden; tab switches and initData reveal
        // them when needed.
        mTvSelection.setVisibility(View.GONE);
        mTvCancelSelect = (TextView) findViewById(R.id.tv_main_cancelselection);
        mTvCancelSelect.setVisibility(View.GONE);
        mTvCancelSelect.setOnClickListener(this);
        //初始化标题
        if("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwnerType)){
            // Community albums get the generic album title. Another user's album gets a name
            // looked up asynchronously, and the current user's album gets the own-album title.
            mToolbar.setTitle(getString(R.string.cloudalbum_album));
        } else if (!ImUtil.isCurrentUser(String.valueOf(mOwnerUri))) {
            // Captured so that onNext can fall back to the owner uri when the looked-up name is
            // empty.
            String tempUri = mOwnerUri;
            (TextUtils.isEmpty(mGroupId) ? ImUtil.getDisplayUserNameByIdRx(mOwnerUri) : ImUtil.getGroupUserNickNameById(mGroupId, mOwnerUri)).subscribe(new Subscriber<CharSequence>() {
                // Errors and completion are ignored, so on a failed lookup the toolbar simply
                // keeps its earlier title. A group id switches the lookup from display name to
                // group nickname.
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(CharSequence s) {
                    String ownname;
                    String format = getString(R.string.cloudalbum_xxxs_album);
                    // An empty name falls back to the raw owner uri in the same format string.
                    if (TextUtils.isEmpty(s)) {
                        ownname = String.format(format, tempUri);
                    } else {
                        ownname = String.format(format, s);
                    }

                    // Guarded because the callback can arrive after the lookup completes
                    // asynchronously.
                    if (null != mToolbar) {
                        mToolbar.setTitle(ownname);
                    }
                }
            });
        } else {
            if (null != mToolbar) {
                mToolbar.setTitle(getString(R.string.cloudalbum_my_album));
            }
        }


        //初始化tabPage
        final List<TabData> tabDatas = new ArrayList<>();
        // Tab ids are FRAGMENT_TAG values; onTabSelected matches them to choose which switch
        // method to run.
        tabDatas.add(new TabData(FRAGMENT_TAG[0], getString(R.string.cloudalbum_album)));
        tabDatas.add(new TabData(FRAGMENT_TAG[1], getString(R.string.cloudalbum_timeline)));

        TabLayout mainTab = (TabLayout) this.findViewById(R.id.tabs);
        // Clears any tabs already present before the two tabs are added.
        mainTab.removeAllTabs();
        //填充tab数据
        for (TabData tabData : tabDatas) {
            TabLayout.Tab tab = mainTab.newTab().setText(tabData.title);
            tab.setTag(tabData);
            mainTab.addTab(tab);
        }
        // Attached after the tabs are added, so adding the tabs does not invoke the switch
        // methods.
        mainTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a TabData tag are ignored.
                if (tab == null || !(tab.getTag() instanceof TabData)) {
                    return;
                }
                TabData tabData = (TabData) tab.getTag();
                String id = tabData.id;
                if (FRAGMENT_TAG[POS_ALBUM].equals(id)) {
                    switchTabAlbuum();
                } else if (FRAGMENT_TAG[POS_TIME_LINE].equals(id)) {
                    switchTabTimeLine();
                }
            }

            // Reselecting a tab does nothing; replaceFragment would also ignore a switch to the
            // current position.
            @Override public void onTabUnselected(TabLayout.Tab tab) { }

            @Override public void onTabReselected(TabLayout.Tab tab) { }
        });
    }

    private void showAddPhotoButton() {
        // Community albums need the add-photo permission in the business context. For any other
        // owner, only the current user may add.
        boolean showAddPhotoButton = false;
        if ("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwnerType)) {
            showAddPhotoButton = RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_add");
        } else {
            showAddPhotoButton = ImUtil.isCurrentUser(mOwnerUri);
        }
        if (showAddPhotoButton) {
            mFabSelectPhoto.setVisibility(View.VISIBLE);
            // The listener is set only in the visible case, so a hidden button never reaches
            // onClick.
            mFabSelectPhoto.setOnClickListener(this);
        } else {
            mFabSelectPhoto.setVisibility(View.GONE);
        }
    }

    /*===========================================================================  
     * 初始化数据区
     *===========================================================================*/
    private void initData(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // On recreation, the fragments already held by the FragmentManager are found by tag and
        // reused instead of creating duplicates, and the saved tab is restored.
        if (savedInstanceState != null) {
            mCloudalbumMainFragment = (CloudalbumMainFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[0]);
            mCloudalbumTimeLineFragment = (CloudalbumTimeLineFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[1]);
            if (savedInstanceState.containsKey(BUNDLEKEY_POSITION)) {
                mCurrentPos = savedInstanceState.getInt(BUNDLEKEY_POSITION);
            }
        }
        if (mCloudalbumMainFragment == null) {
            // Only newly created fragments receive the owner, group and task fields; restored ones
            // keep their own state. Only the album fragment gets the force-request flag.
            mCloudalbumMainFragment = CloudalbumMainFragment.newInstance(mBizContextId);
            mCloudalbumMainFragment.setGroupId(mGroupId);
            mCloudalbumMainFragment.setOwnerUri(mOwnerUri);
            mCloudalbumMainFragment.setOwnerType(mOwnerType);
            //专题
            mCloudalbumMainFragment.setPhotoTaskId(mPhotoTaskId);
            mCloudalbumMainFragment.setPhotoTaskName(mPhotoTaskName);
            mCloudalbumMainFragment.setPhotoTaskNameMulti(mPhotoTaskNameMulti);
            mCloudalbumMainFragment.setForceRequestWhenInit(mForceRequestWhenInit);
        }
        mFragmentMap.put(POS_ALBUM, mCloudalbumMainFragment);
        if (mCloudalbumTimeLineFragment == null) {
            mCloudalbumTimeLineFragment = CloudalbumTimeLineFragment.newInstance(mBizContextId);
            mCloudalbumTimeLineFragment.setGroupId(mGroupId);
            mCloudalbumTimeLineFragment.setOwnerUri(mOwnerUri);
            mCloudalbumTimeLineFragment.setOwnerType(mOwnerType);
            //专题
            mCloudalbumTimeLineFragment.setPhotoTaskId(mPhotoTaskId);
            mCloudalbumTimeLineFragment.setPhotoTaskName(mPhotoTaskName);
            mCloudalbumTimeLineFragment.setPhotoTaskNameMulti(mPhotoTaskNameMulti);
        }
        mFragmentMap.put(POS_TIME_LINE, mCloudalbumTimeLineFragment);
        Fragment showFragment = mFragmentMap.get(mCurrentPos);
        // Only a fragment not yet added is attached, so after recreation the restored fragment is
        // not replaced a second time. It is tagged with FRAGMENT_TAG of the current position so a
        // later restore finds it.
        if (!showFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, showFragment, FRAGMENT_TAG[mCurrentPos]).commit();
        }
        // When restoring onto the timeline, the selection label is shown but the operation bar and
        // cancel start hidden.
        if (POS_TIME_LINE == mCurrentPos) {
            mTvSelection.setVisibility(View.VISIBLE);
            mCloudalbumTimeLineFragment.dismissOperation();
            showOrHideCancel(false);
        }
        // Presenters are created last and take this activity as their view.
        mMainPresenter = new CloudalbumMainPresenterImpl(this, mBizContextId);


        mMultiUploadPresenter = new CloudalbumMultiUploadPresenterImpl(this, mBizContextId);
    }

    private void multiUploadToAlbum(ArrayList<String> photos, PhotoIncludeVideoResult result) {
        // Always uploads to the first album in the album fragment's list. The only caller checks
        // that the list is non-empty and its first entry is not null. The picker's
        // original-quality flag is passed along.
        String albumId = mCloudalbumMainFragment.getAlbumList().get(0).getAlbumId();
        mMultiUploadPresenter.multiUpload(this, albumId, photos, result.isOriginal());
    }

    //----------------------------------------------------------通信方法实现区--------------------------------------------------------------

    @Override
    public void addAlbumForPilot(Album album, ArrayList<String> photos, boolean isOriginal) {
    }

    @Override
    public void getErpSelfiesSuccess(ResultGetTaskStatus taskStatus) {
        if (GlobalParam.isEnabledByDefault() && taskStatus != null && taskStatus.getStatus() == 1) {
            new DialogGotoErpClaimPoints(mBizContextId).show(getSupportFragmentManager(),"DialogGotoErpClaimPoints");
        }
    }


    @Override
    public void startMultiUploading(int count) {
        // For a count of 12, "（0/12)" is inserted into the uploading format. The upload-success
        // event later reuses the same format with its own text.
        String uploadContent = String.format(getResources().getString(R.string.cloudalbum_multi_photos_uploading), "（0/" + count + ")");
        if (null == mProgressDlg) {
            // Indeterminate progress that the user cannot cancel; cleanMultiUploading dismisses
            // it.
            mProgressDlg = new MaterialDialog.Builder(this).progress(true, 0).cancelable(false).content(uploadContent).build();
        } else {
            mProgressDlg.setContent(uploadContent);
        }
        mProgressDlg.show();
    }

    @Override
    public void multiUploadDone(int all, ArrayList<String> refused) {
        // With all = 5 and refused holding 2 entries, the toast reports 3 uploaded and 2 refused.
        // refused must not be null.
        String result = String.format(getResources().getString(R.string.cloudalbum_multi_photos_upload_done), all - refused.size(), refused.size());
        ToastUtils.display(CloudalbumMainActivity.this, result);
        // Refresh and the status check run only when at least one photo was accepted; when all are
        // refused, nothing reloads.
        if (refused.size() < all) {
            mMainPresenter.getErpSelfiesStatus();
            if (null != mCloudalbumMainFragment) {
                mCloudalbumMainFragment.onRefresh();
            }
            if (null != mCloudalbumTimeLineFragment) {
                mCloudalbumTimeLineFragment.onRefresh();
            }
        }
    }

    @Override
    public void cleanMultiUploading() {
        // Only dismissed, not cleared, so the next multi-upload reuses the same dialog.
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result is ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE_PICTURE) {
            if (data == null) {
                return;
            }
            PhotoIncludeVideoResult resultEntity = PhotoPickerManger.getPickerResultFromActivityResult(data);
            // A null result, a null list or an empty list all end here without any upload.
            if (null == resultEntity || null == resultEntity.getPickerDataList() || 0 == resultEntity.getPickerDataList().size()) {
                return;
            }
            // One photo opens the upload screen where an album can be chosen. Several photos go
            // directly to the first album.
            if (resultEntity.getPickerDataList().size() == 1) {
                List<? extends IPickerData> pickData = resultEntity.getPickerDataList();
                String uri = pickData.get(0).getUri().toString();
                boolean isOrigin = resultEntity.isOriginal();
                // Key 0 is POS_ALBUM, so this is the album fragment.
                CloudalbumMainFragment mainFragment = (CloudalbumMainFragment) mFragmentMap.get(0);
                ArrayList<Album> albums = mainFragment.getAlbumList();
                ArrayList<Album> tempAlbums = null;
                //过滤掉第一个类别为3的相册
                if (null != albums) {
                    // Works on a copy so the fragment's own list is untouched. Only the first
                    // album with category 3 is removed, then the loop stops.
                    tempAlbums = new ArrayList<>(albums);
                    for (int i = 0; i < tempAlbums.size(); i++) {
                        Album temp = tempAlbums.get(i);
                        if (temp.getCategory() == 3) {
                            tempAlbums.remove(i);
                            break;
                        }
                    }
                }
                ArrayList<PilotAlbumExt> pilotExts = mainFragment.getPilotAlbumExts();
                if (null == pilotExts) {
                    pilotExts = null;
                }
                // 0x3E9 equals 1001, so the result of this screen comes back to the requestCode ==
                // 1001 branch below.
                CloudalbumUploadPhotoActivity.launchForResult(this, uri, isOrigin, tempAlbums, pilotExts, 0x3E9, mOwnerUri, mOwnerType, getPhotoTask(), mBizContextId);
            } else {
                ArrayList<String> mListPhotos = new ArrayList<>();
                //收集选中图片
                for (IPickerData data1 : resultEntity.getPickerDataList()) {
                    mListPhotos.add(data1.getUri().toString());
                }
                // Several photos are uploaded only when the album list exists and its first entry
                // is non-null. Otherwise the selection is dropped silently.
                if (null != mCloudalbumMainFragment && mCloudalbumMainFragment.getAlbumList() != null && !mCloudalbumMainFragment.getAlbumList().isEmpty() && mCloudalbumMainFragment.getAlbumList().get(0) != null) {
                    final CloudalbumMainActivity thisActivity = CloudalbumMainActivity.this;
                    // Wrapped in a Runnable so a photo-task remind dialog can run it later;
                    // without a task id it runs at once.
                    Runnable uploadRunnable = () -> thisActivity.multiUploadToAlbum(mListPhotos, resultEntity);
                    if (!TextUtils.isEmpty(mPhotoTaskId)) {
                        // A new remind dialog is created only when none is showing, so repeated
                        // results do not stack dialogs.
                        if (null == mUploadRemindDialog || !mUploadRemindDialog.isShowing()) {
                            mUploadRemindDialog = DialogFactory.createPhotoTaskMultiUploadDialog(this, uploadRunnable);
                            mUploadRemindDialog.show();
                        }
                    } else {
                        uploadRunnable.run();
                    }
                }
            }
        } else if (requestCode == 1001) {
            if (data == null) {
                return;
            }
            // A returned photo triggers the status check on its own; the album refresh depends
            // separately on EXT_REFRESH_ALBUM_LIST.
            Photo photo = data.getParcelableExtra("photoInfo");
            if (photo != null) {
                mMainPresenter.getErpSelfiesStatus();
            }
            boolean needRefresh = data.getBooleanExtra(EXT_REFRESH_ALBUM_LIST, false);
            if (!needRefresh) {
                return;
            }
            if (null != mCloudalbumMainFragment) {
                mCloudalbumMainFragment.onRefresh();
            }
            if (null != mCloudalbumTimeLineFragment) {
                mCloudalbumTimeLineFragment.onRefresh();
            }
        } else if (1111 == requestCode) {
            if (data == null) {
                return;
            }
            // Either flag refreshes both fragments, not just the one named.
            boolean shouldRefreshAlbum = data.getBooleanExtra("bundlekey_shouldrefresh_album", false);
            boolean shouldRefreshTimeline = data.getBooleanExtra("bundlekey_shouldrefresh_timeline", false);
            if (shouldRefreshAlbum || shouldRefreshTimeline) {
                if (null != mCloudalbumMainFragment) {
                    mCloudalbumMainFragment.onRefresh();
                }
                if (null != mCloudalbumTimeLineFragment) {
                    mCloudalbumTimeLineFragment.onRefresh();
                }
            }
        }

    }

    /*===========================================================================  
     * 私有方法区（这部分内容为一般用于控制的语义的方法）
     *===========================================================================*/

    /**
     * 通过反射直接修改Toolbar的导航按钮，升级时非常容易挂
     */
    private void hackTopBarNavBtn(int visi) {
        if (mToolbar == null) return; //还没初始化
        try {
            Field ndv = ReflUtils.getDeclaredField(mToolbar, "mNavButtonView");
            ndv.setAccessible(true);
            Object button = ndv.get(mToolbar);
            // A null field value or one that is not a View is left untouched. Only
            // IllegalAccessException is caught here.
            if (button != null && button instanceof View) {
                ((View) button).setVisibility(visi);
            }
        } catch (IllegalAccessException e) {
            Log.e("CloudalbumMainActivity", "Exception: ", e);
        }
    }

    /**
     * 当前状态时进行返回键操作的清理\检查操作
     */
    private void resetSelectedOnBackPressed() {
        // On the album tab, when the cancel view exists, the click goes through onClick and the
        // method returns before resetLongClickPosition. The reset is reached on the timeline tab
        // or when cancel is null.
        if (mCurrentPos == POS_ALBUM) {
            final TextView cancel = mTvCancelSelect;
            //检查相册界面的选中状态
            if (null != cancel) {
                cancel.performClick();
                return;
            }
        }
        if (null != mCloudalbumMainFragment) {
            mCloudalbumMainFragment.resetLongClickPosition();
        }
    }

    private void switchTabAlbuum() {
        // Leaving the timeline hides the selection label and cancel, and dismisses the timeline
        // operation bar so it does not stay over the album tab.
        replaceFragment(POS_ALBUM);
        mTvSelection.setVisibility(View.GONE);
        showOrHideCancel(false);
        if (mCloudalbumTimeLineFragment != null) {
            mCloudalbumTimeLineFragment.dismissOperation();
        }
    }

    private void switchTabTimeLine() {
        replaceFragment(POS_TIME_LINE);
        if (mCloudalbumTimeLineFragment != null) {
            // The timeline takes the album fragment's list only when it has none yet, so an
            // existing list is not replaced.
            if (null == mCloudalbumTimeLineFragment.mAlbumList && null != mCloudalbumMainFragment) {
                mCloudalbumTimeLineFragment.setAlbumList(mCloudalbumMainFragment.getAlbumList());
            }
        }
        mTvSelection.setVisibility(View.VISIBLE);
        // For community albums the selection label stays hidden unless RBACHelper.contains accepts
        // the delete and download permissions for this context.
        if("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwnerType)){
            List<String> pilotRbacs = new ArrayList<>();
            pilotRbacs.add("com.nd.social.cloudalbum.community_photo_delete");
            pilotRbacs.add("com.nd.social.cloudalbum.community_photo_download");
            if(!RBACHelper.contains(mBizContextId, pilotRbacs)){
                mTvSelection.setVisibility(View.GONE);
            }
        }
        // Brings the operation bar and cancel back in line with the static selecting state, which
        // persists across tab switches.
        if (mCloudalbumTimeLineFragment != null && mCloudalbumTimeLineFragment.mAdapter != null) {
            if (TimeLineAdapter.isSelecting()) {
                mCloudalbumTimeLineFragment.showOperation();
                showOrHideCancel(true);
            } else {
                mCloudalbumTimeLineFragment.dismissOperation();
                showOrHideCancel(false);
            }
        }
    }

    private void replaceFragment(int pos) {
        // Switching to the current position is a no-op. The old fragment is hidden rather than
        // removed so it keeps its state, and a fragment visited for the first time is added with
        // its tag.
        if (pos != mCurrentPos) {// 切换显示的fragment
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            Fragment fromFragment = mFragmentMap.get(mCurrentPos);
            ft.hide(fromFragment);
            Fragment toFragment = mFragmentMap.get(pos);
            if (toFragment.isAdded()) {// show隐藏hide的fragment
                ft.show(toFragment);
            } else {// 添加尚未加入的fragment
                ft.add(R.id.container, toFragment, FRAGMENT_TAG[pos]);
            }
            ft.commit();
            // Updated only after the commit, so mFragmentMap.get(mCurrentPos) above still referred
            // to the outgoing fragment.
            mCurrentPos = pos;
        }
    }

    public void showOrHideCancel(boolean needShow) {
        // Called before initToolBar has run, this returns without touching the cancel view.
        if (mToolbar == null) return; //还没初始化
        if (needShow) {
            if (getSupportActionBar() != null) {
                // While cancel is visible, the up arrow is made invisible; hiding cancel makes the
                // arrow visible again.
                hackTopBarNavBtn(View.INVISIBLE);
            }
            mTvCancelSelect.setVisibility(View.VISIBLE);
        } else {
            if (getSupportActionBar() != null) {
                hackTopBarNavBtn(View.VISIBLE);
            }
            mTvCancelSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContextAction() {
        // Returns getContext() for code that works through the BaseAction interface.
        return getContext();
    }

    @Override
    public void startActivityForResultAction(Intent intent, int code, Bundle option) {
        // Routes through the activity, so results come back to onActivityResult with the given
        // code.
        startActivityForResult(intent, code, option);
    }

    @Override
    public boolean isActivityAlive() {
        // On API 17 and later this returns false when the activity is destroyed or
        // finishing. Earlier versions check finishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {     //判断是否版本>4.2
            return !(isDestroyed() || isFinishing());
        } else {
            return !this.isFinishing();
        }
    }

}
