/*
 * Shows a group album's photos as a paged timeline in a RecyclerView and lets the user select,
 * download and delete them. The presenter fetches pages of 50 photos and reports back through
 * gotTimeLine, cleanPending, errorToast and the multi-photo callbacks. The fragment then switches
 * between the list and an empty-state refresh layout, and updates the host page activity's
 * selection label, cancel button and add-photo button. Selection state is read through the
 * adapter's static members by the click handlers, the bottom operation popup and the delete
 * dialog. initView must run before initData, and mInited keeps cancelSelection from running until
 * the views exist.
 */
package com.nd.module_cloudalbum.ui.fragments.group;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.PhotoDeleteHint;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.TimeLineItems;
import com.nd.module_cloudalbum.sdk.group.GroupPermissionCache;
import com.nd.module_cloudalbum.ui.activity.CloudalbumScanPhotoActivity;
import com.nd.module_cloudalbum.ui.activity.group.CloudalbumGroupPageActivity;
import com.nd.module_cloudalbum.ui.adapter.TimeLineAdapter;
import com.nd.module_cloudalbum.ui.fragments.abs.CloudalbumAbsFragment;
import com.nd.module_cloudalbum.ui.presenter.group.CloudalbumGroupTimeLinePresenter;
import com.nd.module_cloudalbum.ui.presenter.impl.group.CloudalbumGroupTimeLinePresenterImpl;
import com.nd.module_cloudalbum.ui.util.NetWorkUtils;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;
import com.nd.sdp.android.common.permission.outinterface.PermissionExternalUseUtils;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 照片模块
 * <p>
 * 照片页面
 */
public class CloudalbumGroupTimeLineFragment extends CloudalbumAbsFragment implements View.OnClickListener, CloudalbumGroupTimeLinePresenter.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle key under which mAlbumList is saved in onSaveInstanceState and read back in onCreate.
     */
    private static final String KEY_INSTANCESTATE_ALBUMLIST = "cloudalbum_key_instancestate_albumlist";

    /**
     * Created in initView with this fragment as its view and released in onDestroy; every data
     * request and download or delete goes through it.
     */
    private CloudalbumGroupTimeLinePresenter mTimeLinePresenter;

    private TextView mTvDownload;
    private TextView mTvDelete;

    private RecyclerView mRecyclerView;
    /**
     * Public so outside code can reach the adapter; it is created once in initView and later only
     * receives new data through setData.
     */
    public TimeLineAdapter mAdapter;
    /**
     * Current timeline, replaced in full by each gotTimeLine call; the scroll listener reads its
     * counts and its last section to decide whether to page and from where.
     */
    private TimeLineItems mData;
    /**
     * Built lazily on the first showOperation and then reused, so the button visibility chosen
     * from permissions at that time stays fixed for the fragment's life.
     */
    private PopupWindow mOperationPopup;
    /**
     * Albums known to the host; onOpenPhotoScanPage turns them into an id-keyed map for the photo
     * viewer, and they survive re-creation through the saved state.
     */
    public ArrayList<Album> mAlbumList;

    /**
     * Progress dialog from pending; cleanPending dismisses it.
     */
    private MaterialDialog mProgressDlg;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Refresh layout for the empty state; gotTimeLine shows exactly one of it and
     * mSwipeRefreshLayout, and onRefresh starts the spinner on whichever one is visible.
     */
    private SwipeRefreshLayout mSrlEmpty;
    private View mViewLine;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Set only after onCreateView has built the views and started loading; cancelSelection does
     * nothing while it is false.
     */
    private boolean mInited;

    /**
     * 获得com.nd.module_cloudalbum.ui.fragments.group.CloudalbumGroupTimeLineFragment的实例
     *
     * @param bizContextId 业务上下文ID
     * @return 新的实例
     */
    public static CloudalbumGroupTimeLineFragment newInstance(String bizContextId) {
        // The id goes into the arguments bundle, which the framework restores when it re-creates
        // the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("bizContextId", bizContextId);
        CloudalbumGroupTimeLineFragment fragment = new CloudalbumGroupTimeLineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * mAlbumList is replaced only when a saved list exists, so a list given through setAlbumList
     * before creation is kept on a fresh start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 还原专辑列表
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList(KEY_INSTANCESTATE_ALBUMLIST) != null) {
            mAlbumList = savedInstanceState.getParcelableArrayList(KEY_INSTANCESTATE_ALBUMLIST);
        }
    }

    /**
     * initView must come first, because initData uses the refresh layout, adapter and presenter
     * that initView creates; mInited is set last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cloudalbum_fragment_time_line, null);
        initView(view);
        initData();
        mInited = true;
        return view;
    }

    /**
     * Lets the presenter release its work when the fragment is destroyed; the null check covers a
     * destroy that happens before initView ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimeLinePresenter != null) {
            mTimeLinePresenter.onDestroy();
        }
    }

    /**
     * Passes the adapter's static selected list to the presenter, which later reports back through
     * multiPhotosDownloaded.
     */
    private void downloadSelectedPhotos(){
        mTimeLinePresenter.multiDownloadPhotos(TimeLineAdapter.mSelectedPhotoExts);
    }

    /**
     * The denied list and state are ignored; any denial gives the same single toast.
     */
    private static void showPermissionDeniedToast(List deniedList, PermissionState state){
        ToastUtils.display(R.string.cloudalbum_permission_toast);
    }

    /**
     * One handler serves four views: the host activity's selection and cancel labels, wired in
     * initView, and the popup's download and delete labels, wired in showOperation.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (R.id.tv_main_selection == viewId) { // 选择
            if (mAdapter == null) {
                return;
            }

            if (!mAdapter.getSelectedPhotos().isEmpty()) { // 如果本身已经有选择项，不会进入这里
                return;
            }

            // Entering selection mode with nothing picked yet, so the label below shows a count of
            // 0 until onSelectionChanged updates it.
            mAdapter.setSelecting(true);

            FragmentActivity parentActivity = getActivity();
            if (parentActivity instanceof CloudalbumGroupPageActivity) {
                CloudalbumGroupPageActivity mainActivity = (CloudalbumGroupPageActivity) parentActivity;
                TextView tvSelection = mainActivity.mTvSelection;
                if (tvSelection != null) {
                    tvSelection.setText(String.format(getActivity().getString(R.string.cloudalbum_timeline_selectedcount), mAdapter.getSelectedPhotos().size()));
                    mainActivity.showOrHideCancel(true); // 显示取消按钮
                }
            }

            showOperation(); // 显示操作菜单
        } else if (R.id.tv_main_cancelselection == viewId) { // 从选择状态回到普通状态
            if (mAdapter == null) {
                return;
            }

            // Cancel is ignored unless the adapter is in selection mode, which is read from its
            // static state.
            if (TimeLineAdapter.isSelecting() == false) {
                return;
            }

            cancelSelection();

        } else if (R.id.tv_timelineoperation_download == viewId) { // 下载
            // An empty or null selection does nothing; otherwise the download runs only after the
            // write-storage permission is granted, and a denial shows the generic toast.
            if (TimeLineAdapter.mSelectedPhotoExts == null || TimeLineAdapter.mSelectedPhotoExts.isEmpty()) {
                return;
            }
            // 申请存储权限
            PermissionExternalUseUtils.requestPermission(getActivity(),
                    "android.permission.WRITE_EXTERNAL_STORAGE", () -> downloadSelectedPhotos(),
                    (deniedList, state) -> showPermissionDeniedToast(deniedList, state));
        } else if (R.id.tv_timelineoperation_delete == viewId) { // 删除
            // Deleting needs at least one selected photo; the actual delete happens only from the
            // confirm dialog's button.
            if (TimeLineAdapter.mSelectedPhotoExts == null || TimeLineAdapter.mSelectedPhotoExts.isEmpty()) {
                return;
            }

            showDeleteConfirm(); // 显示删除确认框
        }
    }

    /**
     * 取消选择
     */
    public void cancelSelection() {
        // 时间轴还未初始化好，返回
        if (!mInited) {
            return;
        }
        // Adapter state is cleared first, then the popup and its overlay are hidden and the add
        // button comes back, then the host label returns to its plain text and the cancel button
        // is hidden.
        mAdapter.setSelecting(false); // 状态更新

        dismissOperation(); // 操作菜单消失掉

        CloudalbumGroupPageActivity mainActivity = (CloudalbumGroupPageActivity) getActivity();
        mainActivity.mTvSelection.setText(R.string.cloudalbum_select);
        mainActivity.showOrHideCancel(false);
    }

    /**
     * Only a non-null album list is stored, and onCreate restores it under the same key.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存专辑列表
        if (mAlbumList != null) {
            outState.putParcelableArrayList(KEY_INSTANCESTATE_ALBUMLIST, mAlbumList);
        }
    }

    private void initView(View view) {
        // mBizContextId is not declared here and comes from the base fragment.
        mTimeLinePresenter = new CloudalbumGroupTimeLinePresenterImpl(this, mBizContextId);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_timeline);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // Starts with an empty, non-null item list so the adapter and the scroll listener have
        // something to read before the first response arrives.
        mData = new TimeLineItems();
        mData.setItems(new ArrayList<>());
        // Each selection change rewrites the host label with the new count, announces it for
        // accessibility, and enables the popup buttons only while at least one photo is selected.
        mAdapter = new TimeLineAdapter(getActivity(), mData, new TimeLineAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                FragmentActivity parentActivity = getActivity();
                if (parentActivity instanceof CloudalbumGroupPageActivity) {
                    CloudalbumGroupPageActivity mainActivity = (CloudalbumGroupPageActivity) parentActivity;
                    if (mainActivity.mTvSelection != null) {
                        String realShow = String.format(getActivity().getString(R.string.cloudalbum_timeline_selectedcount), mAdapter.getSelectedPhotos().size());
                        mainActivity.mTvSelection.setText(realShow);
                        mainActivity.mTvSelection.announceForAccessibility(realShow);
                    }
                }
                setDrawableState(!mAdapter.getSelectedPhotos().isEmpty());
            }
        }, mOwnerType);

        mAdapter.addOnOpenPhotoScanPageListener(new TimeLineAdapter.OnOpenPhotoScanPageListener() {
            @Override
            public void onOpenPhotoScanPage(ArrayList<PhotoExt> curPhotoList, int curIndex, int curSection) {
                // Flattens every section into one list and turns the tapped section and position
                // into a global index; with section sizes 3, 5 and 2, curSection 2 and curIndex 1
                // give 3 + 5 + 1 = 9 in a list of 10.
                ArrayList<PhotoExt> photoList = new ArrayList<>();
                int photoIndex = 0;
                for (int i = 0; i < mData.getItems().size(); i++) {
                    ArrayList<PhotoExt> phExtList = mData.getItems().get(i).getPhotos();
                    if (i < curSection) {
                        photoIndex = photoIndex + phExtList.size();
                    }
                    photoList.addAll(phExtList);
                }
                photoIndex = photoIndex + curIndex;
                // The viewer gets a bare Album that carries only the tapped photo's album id,
                // along with a map of all known albums keyed by their ids, which stays empty when
                // mAlbumList is null.
                Album album  = new Album();
                HashMap<String, Album> albumMap = new HashMap<String, Album>();
                if (mAlbumList != null) {
                    for (Album al : mAlbumList) {
                        albumMap.put(al.getAlbumId(), al);
                    }
                }
                album.setAlbumId((photoList.get(photoIndex)).getPhoto().getAlbumId());
                // Opens the viewer for a result with request code 1111, passing the flat list, the
                // global index and the owner and context fields from the base fragment.
                CloudalbumScanPhotoActivity.launchForResultFromTimeLine(getActivity(),
                        album, albumMap, photoList, photoIndex, 1111,
                        mOwnerUri, mOwnerType, getPhotoTask(), mBizContextId, mGroupId);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // The scroll-state override only calls super; paging is driven entirely by onScrolled.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Paging starts only when the adapter is idle, the last row is visible, the user
                // is scrolling down, and curTotal is still below total; for example 50 loaded of
                // 120 with the last row on screen triggers a load.
                int lastItemPosition = mLinearLayoutManager.getItemCount() - 1;
                int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                if (mAdapter.getmLoadStatus() == 0 // 当前未在加载
                        && lastItemPosition == lastVisibleItemPosition //是最后一个
                        && dy > 0 // 是上滑
                        && mData != null // 数据不为空
                        && mData.getCurTotal() < mData.getTotal()) { //还有数据
                    // Marking the adapter as loading before the request keeps further scroll
                    // events from sending duplicate page requests until gotTimeLine resets the
                    // status.
                    mAdapter.setLoadStatus(1);
                    // The cursor for the next page is the photo id of the first photo in the last
                    // loaded section, and each page asks for 50.
                    mTimeLinePresenter.getTimeLine(mData, mData.getItems().get(mData.getItems().size() - 1).getPhotos().get(0).getPhoto().getPhotoId(), String.valueOf(50), false);
                }
            }
        });
        // Registers this fragment as the click listener on the host's selection and cancel labels,
        // but only when the host is the group page activity and the views exist.
        FragmentActivity parentActivity = getActivity();
        if (parentActivity instanceof CloudalbumGroupPageActivity) {
            CloudalbumGroupPageActivity mainActivity = (CloudalbumGroupPageActivity) parentActivity;
            if (mainActivity.mTvSelection != null) {
                mainActivity.mTvSelection.setOnClickListener(this);
            }
        }
        if (parentActivity instanceof CloudalbumGroupPageActivity) {
            CloudalbumGroupPageActivity mainActivity = (CloudalbumGroupPageActivity) parentActivity;
            if (mainActivity.mTvCancelSelect != null) {
                mainActivity.mTvCancelSelect.setOnClickListener(this);
            }
        }

        mViewLine = view.findViewById(R.id.view_line);
        // Both refresh layouts share the same color, listener and spinner offset, so a pull on
        // either one reaches onRefresh.
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_timeline);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color14));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));

        mSrlEmpty = (SwipeRefreshLayout) view.findViewById(R.id.srl_timeline_emptyview);
        mSrlEmpty.setColorSchemeColors(getResources().getColor(R.color.color14));
        mSrlEmpty.setOnRefreshListener(this);
        mSrlEmpty.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));
        // The empty-state layout starts hidden; gotTimeLine decides which layout is shown after
        // the first response.
        mSrlEmpty.setVisibility(View.GONE);
    }

    private void initData() {
        // The first load shows the list's spinner, marks the adapter idle, and asks for the first
        // page of 50 with no cursor and false as the last argument, while onRefresh passes the
        // current network state there.
        mSwipeRefreshLayout.setRefreshing(true);
        mAdapter.setLoadStatus(0);
        mTimeLinePresenter.getTimeLine(null, null, String.valueOf(50), false);
    }

    /**
     * 显示操作选项
     */
    public void showOperation() {
        // Creation happens only once; the views found here are kept in fields so that
        // setDrawableState can change them later.
        if (mOperationPopup == null) {
            View operationView = LayoutInflater.from(getActivity()).inflate(R.layout.cloudalbum_layout_timelineoperation, null);
            mTvDownload = (TextView) operationView.findViewById(R.id.tv_timelineoperation_download);
            mTvDownload.setOnClickListener(this);
            mTvDelete = (TextView) operationView.findViewById(R.id.tv_timelineoperation_delete);
            mTvDelete.setOnClickListener(this);
            View viewDivider = operationView.findViewById(R.id.view_timelineoperation_divider);
            View downLL = operationView.findViewById(R.id.ll_timelineoperation_download);
            View delLL = operationView.findViewById(R.id.ll_timelineoperation_delete);
            // For the current user's own album or any group, the buttons follow the permissions;
            // outside groups, hasPermission is always true, so both buttons show. With only
            // download permission, download shows alone with no divider.
            if (ImUtil.isCurrentUser(mOwnerUri)||"OWNER_TYPE_GROUP".equals(mOwnerType)) {
                if (hasPermission("GRP_ALBUM_DOWNLOAD") && hasPermission("GRP_ALBUM_DELETE")) {
                    downLL.setVisibility(View.VISIBLE);
                    viewDivider.setVisibility(View.VISIBLE);
                    delLL.setVisibility(View.VISIBLE);
                } else if (hasPermission("GRP_ALBUM_DOWNLOAD")) {
                    downLL.setVisibility(View.VISIBLE);
                    viewDivider.setVisibility(View.GONE);
                    delLL.setVisibility(View.GONE);
                } else if (hasPermission("GRP_ALBUM_DELETE")) {
                    delLL.setVisibility(View.VISIBLE);
                    viewDivider.setVisibility(View.GONE);
                    downLL.setVisibility(View.GONE);
                } else {
                    downLL.setVisibility(View.GONE);
                    viewDivider.setVisibility(View.GONE);
                    delLL.setVisibility(View.GONE);
                }
            } else {
                // Another user's non-group album hides delete and the divider and leaves the
                // download row as the layout defines it.
                viewDivider.setVisibility(View.GONE);
                delLL.setVisibility(View.GONE);
            }
            mOperationPopup = new PopupWindow(operationView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Syncs the buttons with the current selection, so they start disabled when selection mode
        // has just begun with nothing picked.
        setDrawableState(!mAdapter.getSelectedPhotos().isEmpty());
        // The activity's timeline area view is shown while the popup is up, and dismissOperation
        // hides it again.
        getActivity().findViewById(R.id.view_timeline_area).setVisibility(View.VISIBLE);
        mOperationPopup.setAnimationStyle(R.style.popwin_anim_style);
        mOperationPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored at the bottom of the host's main timeline layout with full width; the floating
        // add button is hidden while the popup is shown.
        mOperationPopup.showAtLocation((View) getActivity().findViewById(R.id.layout_timeline_main), Gravity.BOTTOM, 0, 0);
        showAddPhoto(false);
    }

    /**
     * 隐藏操作选项
     */
    public void dismissOperation() {
        // Needs a live activity; the area view is hidden only if the popup was showing, but the
        // cancel button is hidden and the add button restored either way.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            if (mOperationPopup != null && mOperationPopup.isShowing()) {
                mOperationPopup.dismiss();
                getActivity().findViewById(R.id.view_timeline_area).setVisibility(View.GONE);
            }
            if (fragmentActivity instanceof CloudalbumGroupPageActivity) {
                CloudalbumGroupPageActivity mainActivity = (CloudalbumGroupPageActivity) fragmentActivity;
                mainActivity.showOrHideCancel(false);
            }
            showAddPhoto(true);
        }
    }

    @Override
    public void errorToast(String error) {
        // Stops both spinners, so a failed refresh from either the list or the empty state does
        // not keep spinning.
        ToastUtils.display(getActivity(), error);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mSrlEmpty.isRefreshing()) {
            mSrlEmpty.setRefreshing(false);
        }
    }

    @Override
    public void toast(int res) {
    }

    @Override
    public void loading(boolean show) {
    }

    /**
     * Builds a new non-cancelable indeterminate dialog with the given text on every call and keeps
     * the latest one for cleanPending.
     */
    @Override
    public void pending(int res) {
        mProgressDlg = new MaterialDialog.Builder(getActivity())
                .progress(true, 0)
                .cancelable(false)
                .content(res)
                .build();
        mProgressDlg.show();
    }

    @Override
    public void cleanPending() {
        // Besides closing the dialog and spinners, this enables the host's selection label only
        // when the timeline holds at least one section.
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mSrlEmpty.isRefreshing()) {
            mSrlEmpty.setRefreshing(false);
        }

        if (mData == null || mData.getItems() == null || mData.getItems().isEmpty()) {
            FragmentActivity parentActivity = getActivity();
            if (parentActivity instanceof CloudalbumGroupPageActivity) {
                CloudalbumGroupPageActivity mainActivity = (CloudalbumGroupPageActivity) parentActivity;
                if (mainActivity.mTvSelection != null) {
                    mainActivity.mTvSelection.setEnabled(false);
                }
            }
        } else {
            FragmentActivity parentActivity = getActivity();
            if (parentActivity instanceof CloudalbumGroupPageActivity) {
                CloudalbumGroupPageActivity mainActivity = (CloudalbumGroupPageActivity) parentActivity;
                if (mainActivity.mTvSelection != null) {
                    mainActivity.mTvSelection.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void gotTimeLine(TimeLineItems timeLineItems) {
        // A null result is treated as an empty timeline, so the empty-state layout is shown and
        // selection is disabled.
        if (timeLineItems == null) {
            timeLineItems = new TimeLineItems();
        }

        mData = timeLineItems;

        // Non-empty data shows the list and divider line and enables selection; in both branches
        // the host's cancel button is hidden.
        if (mData != null && mData.getItems() != null && !mData.getItems().isEmpty()) {
            mSrlEmpty.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
            FragmentActivity parentActivity = getActivity();
            if (parentActivity instanceof CloudalbumGroupPageActivity) {
                CloudalbumGroupPageActivity mainActivity = (CloudalbumGroupPageActivity) parentActivity;
                mainActivity.showOrHideCancel(false);
                if (mainActivity.mTvSelection != null) {
                    mainActivity.mTvSelection.setEnabled(true);
                }
            }
        } else {
            mSrlEmpty.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            FragmentActivity parentActivity = getActivity();
            if (parentActivity instanceof CloudalbumGroupPageActivity) {
                CloudalbumGroupPageActivity mainActivity = (CloudalbumGroupPageActivity) parentActivity;
                mainActivity.showOrHideCancel(false);
                if (mainActivity.mTvSelection != null) {
                    mainActivity.mTvSelection.setEnabled(false);
                }
            }
        }

        // Makes sure the item list is non-null before the adapter and the scroll listener read it.
        if (mData.getItems() == null) {
            mData.setItems(new ArrayList<TimeLineItems.TimeLineItem>());
        }
        mAdapter.setData(mData);
        // The load status stays 0, meaning more pages can be fetched, while curTotal is below
        // total, and becomes 2 once it is reached; with 120 of 120 the scroll listener stops
        // paging.
        if (mData.getCurTotal() < mData.getTotal()) {
            mAdapter.setLoadStatus(0);
        } else {
            mAdapter.setLoadStatus(2);
        }

        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mSrlEmpty.isRefreshing()) {
            mSrlEmpty.setRefreshing(false);
        }
    }

    @Override
    public void multiPhotosDownloaded(boolean isSuccess) {
        // Whether or not the download worked, selection mode ends and the popup closes before the
        // result toast.
        doSelecting(false);

        if (isSuccess) {
            ToastUtils.display(getActivity(), R.string.cloudalbum_download_success);
        } else {
            ToastUtils.display(getActivity(), R.string.cloudalbum_download_photo_failed);
        }
    }

    @Override
    public void multiPhotosDeleted(boolean isSuccess) {
        // Selection mode ends on either result, and the refresh event is posted only when the
        // delete succeeded.
        doSelecting(false);

        ToastUtils.display(getActivity(), isSuccess ? R.string.cloudalbum_delete_success : R.string.cloudalbum_delete_photo_failed);
        if (isSuccess) {
            EventBus.postEvent("action_refresh_main"); // 发消息通知刷新
        }
    }

    /**
     * 显示删除确认框
     */
    private void showDeleteConfirm() {
        // The list reference is taken when the dialog opens, and the confirm button passes that
        // same reference to the presenter.
        final ArrayList<PhotoExt> selectedList = TimeLineAdapter.mSelectedPhotoExts;
        Pair<Boolean, String> pair = PhotoDeleteHint.buildDeleteTaskTip(getActivity(), selectedList);
        String tip = null;

        // When the hint builder returns true in its first value, its own text is used; otherwise
        // the generic delete question is shown.
        if (pair.first.booleanValue()) {
            tip = pair.second;
        } else {
            tip = getString(R.string.cloudalbum_sure_to_delete_photos);
        }

        NDStandardDialogBuilder builder = new NDStandardDialogBuilder(getActivity());
        builder.titleRes(R.string.cloudalbum_remind).content(tip).addButton(new NDDialogButtonConfig(R.string.imcommon_confirm) {
            @Override
            public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                mTimeLinePresenter.multiDeletePhotos(selectedList);
                dialog.dismiss();
            }
        }).addButton(new NDDialogButtonConfig(R.string.imcommon_cancel) {
            @Override
            public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * True writes the current count into the host label and shows the popup; false resets the
     * label and dismisses the popup. In both cases the adapter's mode is set last, and nothing
     * happens without an adapter.
     */
    private void doSelecting(boolean isSelecting) {
        if (mAdapter != null) {
            FragmentActivity parentActivity = getActivity();
            if (isSelecting) {
                if (parentActivity instanceof CloudalbumGroupPageActivity) {
                    CloudalbumGroupPageActivity mainActivity = (CloudalbumGroupPageActivity) parentActivity;
                    TextView tvSelection = mainActivity.mTvSelection;
                    if (tvSelection != null) {
                        tvSelection.setText(String.format(getActivity().getString(R.string.cloudalbum_timeline_selectedcount), mAdapter.getSelectedPhotos().size()));
                    }
                }
                showOperation(); // 显示操作栏
            } else {
                if (parentActivity instanceof CloudalbumGroupPageActivity) {
                    CloudalbumGroupPageActivity mainActivity = (CloudalbumGroupPageActivity) parentActivity;
                    TextView tvSelection = mainActivity.mTvSelection;
                    if (tvSelection != null) {
                        tvSelection.setText(R.string.cloudalbum_select);
                    }
                }
                dismissOperation(); // 取消操作栏
            }
            if (isSelecting) {
                mAdapter.setSelecting(true); // 设置选择状态
            } else {
                mAdapter.setSelecting(false); // 设置选择状态
            }
        }
    }

    /**
     * Stored as given and used later when the photo viewer opens and when state is saved.
     */
    public void setAlbumList(ArrayList<Album> albumList) {
        mAlbumList = albumList;
    }

    public void setDrawableState(boolean isAble) {
        // Does nothing until showOperation has built the popup buttons, so selection changes
        // before that only update the label.
        if (mTvDownload == null || mTvDelete == null) {
            return;
        }

        Resources resources = getResources();
        mTvDelete.setEnabled(isAble);
        mTvDownload.setEnabled(isAble);
        Drawable drawable = null;
        int resId = 0;

        // True enables both buttons with the pressed icons and false disables them with the normal
        // icons; a selection that goes from 1 photo to 0 switches to the normal icons.
        if (isAble) {
            resId = R.drawable.cloudalbum_icon_delete_pressed;
            drawable = resources.getDrawable(resId);
        } else {
            resId = R.drawable.cloudalbum_icon_delete_normal;
            drawable = resources.getDrawable(resId);
        }

        // setCompoundDrawables uses the drawable's existing bounds, so the bounds are set to the
        // minimum size first or the icon would not show at the right size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvDelete.setCompoundDrawables(drawable, null, null, null);

        if (isAble) {
            resId = R.drawable.cloudalbum_icon_download_pressed;
        } else {
            resId = R.drawable.cloudalbum_icon_download_normal;
        }

        drawable = resources.getDrawable(resId);

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvDownload.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 显示SwipeRefreshLayout刷新控件并重新加载时间轴
     */
    @Override
    public void onRefresh() {
        // Both layouts must exist, which is true only after initView.
        if (mSwipeRefreshLayout == null || mSrlEmpty == null) {
            return;
        }

        SwipeRefreshLayout sl = null;
        // The spinner is started on the layout that is showing; when the list is hidden, the
        // empty-state layout is the one the user pulled.
        if (mSwipeRefreshLayout.getVisibility() == View.VISIBLE) {
            sl = mSwipeRefreshLayout;
        } else {
            sl = mSrlEmpty;
        }
        sl.setRefreshing(true);

        // A refresh ends selection mode and resets paging before the first page is requested
        // again.
        doSelecting(false);
        mAdapter.setLoadStatus(0);

        // The network check decides the last argument of the request, unlike initData, which
        // always passes false.
        boolean isFromNet = NetWorkUtils.isNetConnect(getContext());
        mTimeLinePresenter.getTimeLine(null, null, String.valueOf(50), isFromNet);

        // Selection stays disabled until gotTimeLine or cleanPending enables it again based on the
        // new data.
        FragmentActivity parentActivity = getActivity();
        if (parentActivity instanceof CloudalbumGroupPageActivity) {
            CloudalbumGroupPageActivity mainActivity = (CloudalbumGroupPageActivity) parentActivity;
            if (mainActivity.mTvSelection != null) {
                mainActivity.mTvSelection.setEnabled(false);
            }
        }
    }

    /**
     * 是否时间轴适配器状态为选择
     */
    public boolean isAdapterSelecting() {
        // The answer comes from the adapter's static state, but it is reported only once this
        // fragment has an adapter.
        if (mAdapter != null) {
            return TimeLineAdapter.isSelecting();
        }
        return false;
    }

    /**
     * 重置选择状态
     */
    public void resetSelected() {
        // Cancels only while selection mode is active, so calling it in normal mode changes
        // nothing.
        if (mAdapter != null && TimeLineAdapter.isSelecting()) {
            cancelSelection();
        }
    }

    /**
     * 判断是否有指定权限
     */
    public boolean hasPermission(String permission){
        // Non-group owner types always pass; group albums check the cached permissions for the
        // owner uri and the current user id.
        if (mOwnerType.equals("OWNER_TYPE_GROUP")) {
            return GroupPermissionCache.getInstance().hasPermission(mOwnerUri, ImUtil.getCurrentUidStr(),permission);
        }
        return true;
    }

    /**
     * 判断是否有所需权限中的任一权限
     *
     * @param permissions 所需权限
     */
    public boolean hasAnyPermissionsOf(String... permissions){
        // Same owner-type rule as hasPermission, but it passes if any one of the given permissions
        // is held.
        if (mOwnerType.equals("OWNER_TYPE_GROUP")) {
            return GroupPermissionCache.getInstance().hasAnyPermission(mOwnerUri,ImUtil.getCurrentUidStr(),permissions);
        }
        return true;
    }

    /**
     * 是否有上传权限时显示添加按钮
     *
     * @param add 是否希望显示添加按钮
     */
    public void showAddPhoto(boolean add) {
        // The add button shows only when add is true and the upload permission is held; with add
        // true but no upload permission it stays hidden.
        Activity parentActivity = getActivity();
        if (parentActivity != null && parentActivity instanceof CloudalbumGroupPageActivity) {
            View fabAddPhoto = parentActivity.findViewById(R.id.fab_select_photo);
            fabAddPhoto.setVisibility(add&&hasPermission("GRP_ALBUM_UPLOAD") ? View.VISIBLE : View.GONE);
        }
    }
}
