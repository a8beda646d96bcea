/*
 * Hosts a group cloud album screen with two child fragments, an album list and a timeline,
 * switched by a two-tab TabLayout and kept in a position-keyed map. onCreateView registers
 * event-bus receivers, builds the tabs and upload button, then creates the children and shows the
 * saved or default tab. A picked set of photos goes one of two ways: a single photo opens an
 * upload screen, and several photos go to the multi-upload presenter, which reports progress back
 * through the View callbacks that drive a progress dialog and a result toast. Activity results and
 * bus events both end in refreshing one or both children.
 */
package com.nd.module_cloudalbum.ui.fragments.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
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
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.group.GroupPermissionCache;
import com.nd.module_cloudalbum.ui.activity.CloudalbumUploadPhotoActivity;
import com.nd.module_cloudalbum.ui.activity.group.CloudalbumGroupPageActivity;
import com.nd.module_cloudalbum.ui.adapter.TimeLineAdapter;
import com.nd.module_cloudalbum.ui.fragments.abs.CloudalbumAbsFragment;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumMultiUploadPresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseAction;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumMultiUploadPresenterImpl;
import com.nd.module_cloudalbum.ui.util.DialogFactory;
import com.nd.module_cloudalbum.ui.util.PhotoPickerHelper;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.ui.widget.tab.TabData;
import com.nd.module_popup.widget.toast.NDToastManager;

import java.util.ArrayList;
import java.util.List;

public class CloudalbumGroupContainerFragment extends CloudalbumAbsFragment implements View.OnClickListener,
        CloudalbumMultiUploadPresenter.View, BaseAction {

    /**
     * Request code for the photo picker started in onClick; onActivityResult matches it to tell
     * picker results apart from the other codes it handles.
     */
    private final int REQUEST_CODE_CHOOSE_PICTURE = 19;
    private static final String TAB_ID_ALBUM = "tab_id_album";
    private static final String TAB_ID_TIME_LINE = "tab_id_timeline";
    /**
     * Indexed by tab position, so index 0 tags the album fragment and 1 the timeline, matching
     * POS_ALBUM and POS_TIME_LINE.
     */
    private static final String[] FRAGMENT_TAG = new String[]{"albumFrag", "timeLineFrag"};

    /**
     * Filled once per view in initData with POS_ALBUM and POS_TIME_LINE as keys; replaceFragment
     * and the picker result both look children up here.
     */
    private final ArrayMap<Integer, Fragment> mFragmentMap = new ArrayMap<>();
    /**
     * Index of the child on screen; restored from the saved Bundle in initData and written back in
     * onSaveInstanceState.
     */
    private int mCurrentPos = 0;
    public static final String BUNDLEKEY_POSITION = "bundlekey_position";

    /**
     * TAB
     */
    private final int POS_ALBUM = 0;
    private final int POS_TIME_LINE = 1;
    private TabLayout mLayoutTab;
    private final List<TabData> mTabData = new ArrayList<>();

    private CloudalbumGroupMainAlbumFragment mGroupMainFragment = null;
    private CloudalbumGroupTimeLineFragment mGroupTimeLineFragment = null;
    private CloudalbumMultiUploadPresenter mMultiUploadPresenter;
    private ImageView mFabSelectPhoto;
    private MaterialDialog mProgressDlg;
    private Dialog mUploadRemindDialog;
    private boolean mIsShowSelect;
    public static final String EXT_REFRESH_ALBUM_LIST = "refreshAlbumList";
    private final EventReceiver mRefreshReceiver = new EventReceiver() {
        @Override
        public void onEvent(String topic, Object param) {
            // Events that arrive after the fragment is detached are dropped, so no child refresh
            // or resource lookup runs without a host.
            if (CloudalbumGroupContainerFragment.this == null || CloudalbumGroupContainerFragment.this.isDetached()) {
                return;
            }

            if (topic != null && topic.equals("action_refresh_main")) {
                refreshAlbumFragment();
            } else if (topic != null && topic.equals("action_refresh_class_time_line")) {
                refreshTimeLineFragment();
            } else if (topic != null && topic.contains("action_upload_photo_success") && param != null) {
                if (mProgressDlg != null) {
                    String photoName = (String) param;
                    mProgressDlg.setContent(String.format(getResources().getString(R.string.cloudalbum_multi_photos_uploading), photoName));
                }
            }
        }
    };
    public CloudalbumGroupContainerFragment() {
    }

    @Override
    public void addAlbumForPilot(Album album, ArrayList<String> listPhotoPath, boolean isPilot) {

    }

    @Override
    public void cleanMultiUploading() {
        // Only dismisses the progress dialog; the dialog object is kept so pending can reuse it
        // for the next batch.
        cleanPending();
    }

    /**
     * The caller must make sure the album list is non-empty, because get(0) is read without a
     * check; onActivityResult returns early on an empty list before building this call.
     */
    private void uploadMultiPhotos(CloudalbumGroupMainAlbumFragment fragment, ArrayList listPhotoPath, PhotoIncludeVideoResult photoIncludeVideoResult) {
        // 多选上传时统一上传到第一个相册
        Album targetAlbum = fragment.getAlbumList().get(0);
        String albumId = targetAlbum.getAlbumId();
        mMultiUploadPresenter.multiUpload(getActivity(), albumId, listPhotoPath, photoIncludeVideoResult.isOriginal());
    }
    private void cleanPending() {
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
        }
    }



    /**
     * initView must run first: mLayoutTab is used below when the saved position is the timeline.
     * Children are built only while their fields are null, and are then configured from the owner
     * and photo-task fields kept by the base class.
     */
    private void initData(Bundle bundle) {
        FragmentManager fm = getChildFragmentManager();

        if (bundle != null && bundle.containsKey(BUNDLEKEY_POSITION)) {
            mCurrentPos = bundle.getInt(BUNDLEKEY_POSITION);
        }

        if (mGroupMainFragment == null) {
            mGroupMainFragment = CloudalbumGroupMainAlbumFragment.newInstance(mBizContextId);
            mGroupMainFragment.setGroupId(mOwnerUri);
            mGroupMainFragment.setOwnerUri(mOwnerUri);
            mGroupMainFragment.setOwnerType(mOwnerType);
            mGroupMainFragment.setPhotoTaskId(mPhotoTaskId);
            mGroupMainFragment.setPhotoTaskName(mPhotoTaskName);
            mGroupMainFragment.setPhotoTaskNameMulti(mPhotoTaskNameMulti);
            mGroupMainFragment.setForceRequestWhenInit(mForceRequestWhenInit);
        }
        mFragmentMap.put(POS_ALBUM,mGroupMainFragment);

        if (mGroupTimeLineFragment == null) {
            mGroupTimeLineFragment = CloudalbumGroupTimeLineFragment.newInstance(mBizContextId);
            mGroupTimeLineFragment.setGroupId(mOwnerUri);
            mGroupTimeLineFragment.setOwnerUri(mOwnerUri);
            mGroupTimeLineFragment.setOwnerType(mOwnerType);
            mGroupTimeLineFragment.setPhotoTaskId(mPhotoTaskId);
            mGroupTimeLineFragment.setPhotoTaskName(mPhotoTaskName);
            mGroupTimeLineFragment.setPhotoTaskNameMulti(mPhotoTaskNameMulti);
        }
        mFragmentMap.put(POS_TIME_LINE, mGroupTimeLineFragment);


        FragmentTransaction beginTransaction = fm.beginTransaction();
        // The starting child is put in with replace; later switches in replaceFragment use hide,
        // show and add, so both children keep their state after they have been shown once.
        beginTransaction.replace(R.id.container, mFragmentMap.get(mCurrentPos), FRAGMENT_TAG[mCurrentPos]).commit();

        //1选中 子页
        if (1 == mCurrentPos) {
            // Selecting the tab runs the listener set in setupTab; its replaceFragment call does
            // nothing because mCurrentPos already equals 1, and the next two lines then show
            // select and hide cancel.
            mLayoutTab.getTabAt(mCurrentPos).select();
            showSelect(true);
            showCancel(false);
        }
        // Created after the children, on each view creation; onDestroyView calls onDestroy on it.
        mMultiUploadPresenter = new CloudalbumMultiUploadPresenterImpl(this, mBizContextId);

    }

    /**
     * Only group owners are checked against the permission cache for the current user; any other
     * owner type is granted every action.
     */
    public boolean hasPermission (String action) {
        if (mOwnerType.equals("OWNER_TYPE_GROUP")) {
            return GroupPermissionCache.getInstance().hasPermission(mOwnerUri, ImUtil.getCurrentUidStr(), action);
        }
        return true;
    }

    /**
     * Same rule as hasPermission, but it passes if the current user holds at least one of the
     * given actions.
     */
    public boolean hasAnyPermissionsOf (String... actions) {
        if (mOwnerType.equals("OWNER_TYPE_GROUP")) {
            return GroupPermissionCache.getInstance().hasAnyPermission(mOwnerUri, ImUtil.getCurrentUidStr(), actions);
        }
        return true;
    }

    private void initView(View view) {
        mFabSelectPhoto = (ImageView) view.findViewById(R.id.fab_select_photo);

        // Without upload permission the button is hidden and gets no click listener, so onClick
        // never sees it.
        if (hasPermission("GRP_ALBUM_UPLOAD")) {
            mFabSelectPhoto.setVisibility(View.VISIBLE);
            mFabSelectPhoto.setOnClickListener(this);
        } else {
            mFabSelectPhoto.setVisibility(View.GONE);
        }

        setupTab(view);
    }

    public static CloudalbumGroupContainerFragment newInstance(String bizContextId) {
        final Bundle bundle = new Bundle();
        // The id is stored under the "bizContextId" key; this class reads mBizContextId from its
        // base class rather than from this Bundle.
        bundle.putString("bizContextId", bizContextId);
        final CloudalbumGroupContainerFragment fragment = new CloudalbumGroupContainerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void pending(String title) {
        // One progress dialog is reused for all batches: built once as an indeterminate,
        // non-cancelable dialog, then only its text changes.
        if (mProgressDlg == null) {
            mProgressDlg = new MaterialDialog.Builder(getActivity()).progress(true, 0).cancelable(false).content(title).build();
        } else {
            mProgressDlg.setContent(title);
        }

        mProgressDlg.show();
    }

    private void refreshAlbumFragment() {
        if (mGroupMainFragment != null) {
            mGroupMainFragment.onRefresh();
        }
    }

    private void refreshTimeLineFragment() {
        if (mGroupTimeLineFragment != null) {
            mGroupTimeLineFragment.onRefresh();
        }
    }

    private void replaceFragment(int position) {
        // Choosing the tab that is already current does nothing. Otherwise the current child is
        // hidden, and the target is shown if it was added before or added with its tag on its
        // first visit.
        if (position != mCurrentPos) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction beginTransaction = fm.beginTransaction();
            beginTransaction.hide(mFragmentMap.get(mCurrentPos));
            Fragment fragment = mFragmentMap.get(position);
            if (fragment.isAdded()) {
                beginTransaction.show(fragment);
            } else {
                beginTransaction.add(R.id.container, fragment, FRAGMENT_TAG[position]);
            }
            beginTransaction.commit();
            // Updated only after commit, so the next switch hides the child that is now on screen.
            mCurrentPos = position;
        }
    }

    private void setupTab(View view) {
        // Both the data list and the tabs are cleared first, so a new view does not duplicate tabs
        // left from an earlier one.
        mTabData.clear();
        mTabData.add(new TabData(TAB_ID_ALBUM, getResources().getString(R.string.cloudalbum_album)));
        mTabData.add(new TabData(TAB_ID_TIME_LINE, getResources().getString(R.string.cloudalbum_timeline)));

        mLayoutTab = (TabLayout) view.findViewById(R.id.tabs);

        mLayoutTab.removeAllTabs();
        for (TabData data : mTabData) {
            TabLayout.Tab tab = mLayoutTab.newTab().setText(data.title);
            tab.setTag(data);
            mLayoutTab.addTab(tab);
        }
        mLayoutTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    // Each tab's TabData is kept in its tag, and the switch is chosen by the tab
                    // id rather than by the tab index.
                    if (tab.getTag() instanceof TabData) {
                        TabData data = ((TabData) tab.getTag());
                        String tabId = data.id;
                        if (TAB_ID_ALBUM.equals(tabId)) {
                            switchFragmentAlbum();
                        } else if (TAB_ID_TIME_LINE.equals(tabId)) {
                            switchFragmentTimeLine();
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void showCancel (boolean isShow){
        // Takes effect only when hosted by CloudalbumGroupPageActivity; under any other activity
        // the call is ignored.
        if (getActivity() instanceof CloudalbumGroupPageActivity) {
            ((CloudalbumGroupPageActivity)getActivity()).showOrHideCancel(isShow);
        }
    }

    private void showSelect(boolean isShow) {
        if (getActivity() instanceof CloudalbumGroupPageActivity) {
            ((CloudalbumGroupPageActivity)getActivity()).showOrHideSelect(isShow);
        }
        // Recorded even when the host activity is not CloudalbumGroupPageActivity, so
        // ismIsShowSelect reports the requested state either way.
        mIsShowSelect = isShow;
    }

    private void switchFragmentAlbum() {
        //隐藏活动按钮
        showSelect(false);
        //切换画面
        replaceFragment(POS_ALBUM);
        //恢复初始状态
        if (mGroupTimeLineFragment != null) {
            // Leaving the timeline closes its operation bar, but its selection state is not reset
            // here.
            mGroupTimeLineFragment.dismissOperation();
        }
    }

    private void switchFragmentTimeLine() {
        //显示活动按钮
        showSelect(true);
        //切换画面
        replaceFragment(POS_TIME_LINE);
        // The timeline gets its album list from the album fragment only when it has none, so a
        // list it already holds is not replaced on later switches.
        if (mGroupTimeLineFragment != null && mGroupTimeLineFragment.mAlbumList == null) {
            if (mGroupMainFragment != null) {
                mGroupTimeLineFragment.setAlbumList(mGroupMainFragment.getAlbumList());
            }
        }
        if (mGroupTimeLineFragment != null && mGroupTimeLineFragment.mAdapter != null) {
            boolean isSelecting = true;
            // The selection flag is read from TimeLineAdapter statically, not from the fragment's
            // own adapter; the timeline's operation bar and the host's cancel button are both set
            // from it.
            if (TimeLineAdapter.isSelecting()){
                mGroupTimeLineFragment.showOperation();
            }else {
                mGroupTimeLineFragment.dismissOperation();
                isSelecting = false;
            }
            //根据当前是否多选处理cancel键
            showCancel(isSelecting);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every cancelled or failed result is ignored, whatever its request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_CHOOSE_PICTURE) {
            if(data == null) {
                return;
            }

            PhotoIncludeVideoResult photoIncludeVideoResult = PhotoPickerManger.getPickerResultFromActivityResult(data);
            if(photoIncludeVideoResult == null || photoIncludeVideoResult.getPickerDataList() == null
                    || photoIncludeVideoResult.getPickerDataList().size() == 0) {
                return;
            }

            // One item opens the upload screen with request code 1001 and the whole album list;
            // two or more take the batch path below.
            if (photoIncludeVideoResult.getPickerDataList().size() == 1) {
                String photoPath = photoIncludeVideoResult
                        .getPickerDataList().get(0).getUri().toString();
                boolean isOriginal = photoIncludeVideoResult.isOriginal();

                CloudalbumGroupMainAlbumFragment fragment = (CloudalbumGroupMainAlbumFragment) mFragmentMap.get(POS_ALBUM);
                // If the album list has not loaded yet, the single picked photo is dropped with no
                // message.
                if (fragment != null && fragment.getAlbumList() != null) {
                    CloudalbumUploadPhotoActivity.launchForResult(this, photoPath, isOriginal,
                            fragment.getAlbumList(), 1001,
                            mOwnerUri, mOwnerType, getPhotoTask(), mBizContextId);
                }
            } else {
                ArrayList<String> listPaths = new ArrayList<>();
                for (IPickerData pickerData : photoIncludeVideoResult.getPickerDataList()) {
                    listPaths.add(pickerData.getUri().toString());
                }

                CloudalbumGroupMainAlbumFragment fragment = (CloudalbumGroupMainAlbumFragment) mFragmentMap.get(POS_ALBUM);
                // Guards the get(0) inside uploadMultiPhotos; with no albums the picked batch is
                // dropped.
                if (fragment == null || fragment.getAlbumList() == null || fragment.getAlbumList().isEmpty()) {
                    return;
                }

                // The lambda captures this fragment, the paths and the picker result, so it can
                // run at once or later from the reminder dialog.
                Runnable uploadRunnable = () -> uploadMultiPhotos(fragment, listPaths, photoIncludeVideoResult);
                // With no photo task the upload starts at once. Otherwise the reminder dialog runs
                // it. The dialog is built again for each new selection and is not shown a second
                // time while it is open.
                if (TextUtils.isEmpty(mPhotoTaskId)) {
                    uploadRunnable.run();
                } else {
                    if (mUploadRemindDialog == null || !mUploadRemindDialog.isShowing()) {
                        mUploadRemindDialog = DialogFactory.createPhotoTaskMultiUploadDialog(getActivity(), uploadRunnable);
                    }
                    if (!mUploadRemindDialog.isShowing()) {
                        mUploadRemindDialog.show();
                    }
                }
            }

        } else if (requestCode == 1001) {

            if (data == null) {
                return;
            }
            Photo photo = (Photo) data.getParcelableExtra("photoInfo");
            boolean isShouldRefresh = data.getBooleanExtra(EXT_REFRESH_ALBUM_LIST, false);

            // The upload screen's result causes a refresh only when it sets this flag to true.
            if (!isShouldRefresh) {
                return;
            }

            if (mGroupMainFragment != null) {
                // Both children are refreshed, since the new photo can appear in the album list
                // and in the timeline.
                mGroupMainFragment.onRefresh();
            }

            if (mGroupTimeLineFragment == null) {
                return;
            }

            mGroupTimeLineFragment.onRefresh();
        } else if (1111 == requestCode) {
            if (data == null) {
                return;
            }
            // The album flag wins: when both flags are true only the album fragment is refreshed
            // and the method returns before the timeline is checked.
            boolean isGroupMainFragment = data.getBooleanExtra("bundlekey_shouldrefresh_album", false);
            boolean isTimeline = data.getBooleanExtra("bundlekey_shouldrefresh_timeline", false);

            if (isGroupMainFragment) {
                if (mGroupMainFragment != null) {
                    mGroupMainFragment.onRefresh();
                }
                return;
            }

            if (!isTimeline) {
                return;
            }

            if (mGroupTimeLineFragment == null) {
                return;
            }

            mGroupTimeLineFragment.onRefresh();

        }else if (257 == requestCode){
            if (data == null) {
                return;
            }
            Album updateAlbum = data.getParcelableExtra("album");
            // A missing position arrives as -1; the album fragment decides how to use the album,
            // position and flag, while the timeline below refreshes whatever the flag says.
            int updatePosition = data.getIntExtra("album_position", -1);
            boolean isShouldRefresh = data.getBooleanExtra(EXT_REFRESH_ALBUM_LIST, false);

            if (mGroupMainFragment != null){
                mGroupMainFragment.refreshData(isShouldRefresh, updateAlbum, updatePosition);
            }

            if (mGroupTimeLineFragment == null) {
                return;
            }

            mGroupTimeLineFragment.onRefresh();
        }
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.fab_select_photo) {
            // The picked items come back to onActivityResult under REQUEST_CODE_CHOOSE_PICTURE.
            PhotoPickerManger.startPhotoPicker(this, REQUEST_CODE_CHOOSE_PICTURE,
                    PhotoPickerHelper.buildPicker(100));

            AnalyticsEvent.onEvent(getActivity(), "cloudalbum_photo_upload", "群相册");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters from XML are not applied
        // against the container.
        View view = inflater.inflate(R.layout.cloudalbum_fragment_group_container, null);
        // Order matters: receivers are registered first, initView must build mLayoutTab before
        // initData uses it, and the saved Bundle only supplies the starting tab position.
        registerEvent();
        initView(view);
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so each view has exactly one registration
        // of the receiver.
        unregisterEvent();
        if(mMultiUploadPresenter != null){
            mMultiUploadPresenter.onDestroy();
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so initData can reopen the same tab after the view is recreated.
        outState.putInt(BUNDLEKEY_POSITION, mCurrentPos);
        super.onSaveInstanceState(outState);
    }

    public void registerEvent() {
        // These topics are the same ones onEvent checks; the receiver gets no other topic.
        String[] filter = new String[]{"action_refresh_main",
                "action_refresh_class_time_line",
                "action_upload_photo_success"
        };

        EventBus.registerReceiver(mRefreshReceiver, filter);
    }

    /**
     * Clears only the album fragment's long-click state; resetSelectedStatus also clears the
     * timeline selection.
     */
    public void resetMainFragmentStatus() {
        if (mGroupMainFragment != null) {
            mGroupMainFragment.resetLongClickPosition();
        }
    }
    public void resetSelectedStatus() {
        if (mGroupTimeLineFragment != null) {
            mGroupTimeLineFragment.resetSelected();
        }
        if (mGroupMainFragment != null) {
            mGroupMainFragment.resetLongClickPosition();
        }
    }

    public void setRefreshMainAlbum (){
        refreshAlbumFragment();
    }

    public void setRefreshTimeLine(){
        refreshTimeLineFragment();
    }

    public void unregisterEvent() {
        EventBus.unregisterReceiver(mRefreshReceiver);
    }

    @Override
    public Context getContextAction() {
        return getContext();
    }

    @Override
    public void startActivityForResultAction(Intent intent, int requestCode, Bundle option) {
        startActivityForResult(intent, requestCode, option);
    }

    @Override
    public void startMultiUploading(int totalPhotos) {
        // The first progress text shows zero of the total; for 5 photos it reads "(0/5)", and
        // later upload events replace that part with their own text.
        pending(
                String.format(getResources().getString(R.string.cloudalbum_multi_photos_uploading), "(0/" + totalPhotos + ")")
        );
    }

    @Override
    public void multiUploadDone(int totalPhotos, ArrayList<String> listFailedPath) {
        // Children are refreshed only if at least one photo succeeded: with 5 total and 2 failed,
        // both refresh and the toast reports 3 done and 2 failed; with all 5 failed there is no
        // refresh.
        if (listFailedPath.size() < totalPhotos) {
            refreshAlbumFragment();
            refreshTimeLineFragment();
        }
        // The toast is shown here, but the progress dialog is not dismissed in this method;
        // cleanMultiUploading does that.
        String content = String.format(getString(R.string.cloudalbum_multi_photos_upload_done), totalPhotos - listFailedPath.size(), listFailedPath.size());
        NDToastManager.showToast(getActivity(),content,Toast.LENGTH_LONG);
    }

    public boolean ismIsShowSelect() {
        return mIsShowSelect;
    }

    @Override
    public boolean isActivityAlive() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        boolean result;
        // isDestroyed exists only from API 17, so older devices are judged by isFinishing alone.
        if (Build.VERSION.SDK_INT >= 17) {
            result = !activity.isDestroyed() && !activity.isFinishing();
        } else {
            result = !activity.isFinishing();
        }
        return result;
    }

    /**
     * 结束选择照片
     */
    public void hideSelectIcon() {
        // Delegates to the timeline, which ends its selection; the album tab is not touched.
        if (mGroupTimeLineFragment != null) {
            mGroupTimeLineFragment.cancelSelection();
        }
    }

    /**
     * 按下回退键时
     * @return 是否已处理回退事件
     */
    public boolean handleOnBackPressed() {
        // Only the tab on screen is checked: back first clears the album's long-click state or the
        // timeline's selection, and returns true when it did so.
        if (mCurrentPos == POS_ALBUM) {
            if (mGroupMainFragment != null && mGroupMainFragment.isLongClickPoitionEnable()) {
                mGroupMainFragment.resetLongClickPosition();
                return true;
            }
        }
        if (mCurrentPos == POS_TIME_LINE) {
            if (mGroupTimeLineFragment != null && mGroupTimeLineFragment.isAdapterSelecting()) {
                mGroupTimeLineFragment.resetSelected();
                return true;
            }
        }
        // False lets the host handle back normally, for example when nothing is selected on either
        // tab.
        return false;
    }
}
