/*
 * Shows the user's photo timeline as a paged, pull-to-refresh list and lets the user select photos
 * to download or delete through a popup bar at the bottom. The fragment builds a
 * CloudalbumTimeLinePresenterImpl, asks it for pages of 50, and receives results through the View
 * callbacks gotTimeLine, multiPhotosDeleted, multiPhotosDownloaded, pending, cleanPending and
 * errorToast. The selection lives in the static TimeLineAdapter.mSelectedPhotoExts, which the
 * download, delete and confirm paths all read. When hosted in CloudalbumMainActivity, it also
 * drives that activity's selection label, cancel control and add-photo button. initView must run
 * before initData, and event registration is tied to the view's lifetime.
 */
package com.nd.module_cloudalbum.ui.fragments;

import android.Manifest;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.PhotoDeleteHint;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.TimeLineItems;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper;
import com.nd.module_cloudalbum.sdk.http.cache.query.AlbumListCacheDao;
import com.nd.module_cloudalbum.ui.activity.CloudalbumMainActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumScanPhotoActivity;
import com.nd.module_cloudalbum.ui.adapter.TimeLineAdapter;
import com.nd.module_cloudalbum.ui.fragments.abs.CloudalbumAbsFragment;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumTimeLinePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumTimeLinePresenterImpl;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_popup.util.AccessibilityUtil;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;
import com.nd.sdp.android.common.permission.outinterface.PermissionExternalUseUtils;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CloudalbumTimeLineFragment extends CloudalbumAbsFragment implements CloudalbumTimeLinePresenter.View,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Event name that other parts of the module post on EventBus to make this timeline reload its
     * first page.
     */
    public static final String ACTION_FORCE_REFRESH_TIMELINE = "action_force_refresh_timeline";
    /**
     * Bundle key under which mAlbumList survives recreation, written in onSaveInstanceState and
     * read in onCreate.
     */
    private static final String KEY_INSTANCESTATE_ALBUMLIST = "cloudalbum_key_instancestate_albumlist";

    /**
     * Indeterminate, non-cancelable progress dialog shown by pending; it is built lazily, so it is
     * null until the first pending call.
     */
    @Nullable
    private MaterialDialog mProgressDlg;
    /**
     * Built once in showDeleteConfirm and reused, with only its content text refreshed on each
     * show.
     */
    private NDStandardDialog mDeleteComfirmDialog;
    /**
     * Bottom bar with the download and delete actions; it is created by showOperation and reset to
     * null in onDestroyView so the next view gets fresh widgets.
     */
    private PopupWindow mOperationPopup;

    private CloudalbumTimeLinePresenter mTimeLinePresenter;
    public TimeLineAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SwipeRefreshLayout mSrlEmpty;
    private View mViewLine;
    @Nullable
    private TextView mTvDownload;
    private TextView mTvDelete;
    /**
     * Timeline loaded so far; gotTimeLine replaces it, and the scroll listener passes it back to
     * the presenter when asking for the next page.
     */
    private TimeLineItems mData;
    @Nullable
    public ArrayList<Album> mAlbumList;

    /**
     * Reloads on the force-refresh event. The isDetached check keeps a late event from touching a
     * fragment whose activity is gone.
     */
    private final EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(String event, Object object) {
            if (event != null && !isDetached() && ACTION_FORCE_REFRESH_TIMELINE.equals(event)) {
                onRefresh();
            }
        }
    };

    /**
     * Passes the shared static selection, not a copy, to the presenter for batch download.
     */
    private void downloadSelectedPhotos() {
        mTimeLinePresenter.multiDownloadPhotos(TimeLineAdapter.mSelectedPhotoExts);
    }

    /**
     * Throttled click handler for the download action. It asks for write access to external
     * storage only when something is selected; the download starts from the grant callback, and a
     * denial shows a toast.
     */
    private void requestDownloadPermission(Void view) {
        if (TimeLineAdapter.mSelectedPhotoExts != null && !TimeLineAdapter.mSelectedPhotoExts.isEmpty()) {
            PermissionExternalUseUtils.requestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    () -> downloadSelectedPhotos(), (p, state) -> showPermissionDenied(p, state));
        }
    }

    private static void showPermissionDenied(final List<String> permissions, final PermissionState state) {
        ToastUtils.display(R.string.cloudalbum_permission_toast);
    }

    /**
     * Throttled click handler for the delete action; it opens the confirm dialog only when at
     * least one photo is selected.
     */
    private void confirmDelete(Void view) {
        if (TimeLineAdapter.mSelectedPhotoExts != null && !TimeLineAdapter.mSelectedPhotoExts.isEmpty()) {
            showDeleteConfirm();
        }
    }

    /**
     * Enters or leaves selection mode. Entering writes the selected count into the host's label
     * and shows the action bar; leaving restores the plain select label and hides the bar. Either
     * way the adapter flag is set last. Nothing happens before initView has created the adapter.
     */
    private void doSelecting(boolean selecting) {
        if (mAdapter != null) {
            FragmentActivity activity = getActivity();
            boolean isAct = activity instanceof CloudalbumMainActivity;
            if (selecting) {
                if (isAct && ((CloudalbumMainActivity) activity).mTvSelection != null) {
                    ((CloudalbumMainActivity) activity).mTvSelection.
                            setText(String.format(getActivity().getString(R.string.cloudalbum_timeline_selectedcount), mAdapter.getSelectedPhotos().size()));
                }
                showOperation();
            } else {
                if (isAct && ((CloudalbumMainActivity) activity).mTvSelection != null) {
                    ((CloudalbumMainActivity) activity).mTvSelection.setText(R.string.cloudalbum_select);
                }
                dismissOperation();
            }
            mAdapter.setSelecting(selecting);
        }
    }

    /**
     * Requests the first page, with no prior data and no anchor photo id, and shows the spinner.
     * Load status 0 lets the scroll listener ask for more once the result arrives.
     */
    private void initData() {
        mSwipeRefreshLayout.setRefreshing(true);
        mAdapter.setLoadStatus(0);
        // Here the final flag is false; onRefresh and the post-delete reload pass true.
        mTimeLinePresenter.getTimeLine(null, null, String.valueOf(50), false);
    }

    /**
     * Builds the presenter, list, adapter and both refresh layouts. mSwipeRefreshLayout and
     * mSrlEmpty must exist before initData or any presenter callback uses them.
     */
    private void initView(View view) {
        mTimeLinePresenter = new CloudalbumTimeLinePresenterImpl(this, mBizContextId);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_timeline);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mData = new TimeLineItems();
        mData.setItems(new ArrayList<>());

        // Whenever the selection changes, the host's count label is updated and announced for
        // accessibility. The action bar icons are enabled only while the selection is non-empty.
        mAdapter = new TimeLineAdapter(getActivity(), mData, new TimeLineAdapter.OnSelectionChangedListener() {

            @Override
            public void onSelectionChanged() {
                FragmentActivity act = getActivity();
                if (act instanceof CloudalbumMainActivity &&
                        ((CloudalbumMainActivity) act).mTvSelection != null) {
                    String desc = String.format(getActivity().getString(R.string.cloudalbum_timeline_selectedcount), mAdapter.getSelectedPhotos().size());
                    ((CloudalbumMainActivity) act).mTvSelection.setText(desc);
                    /* 设置无障碍焦点 */
                    ((CloudalbumMainActivity) act).mTvSelection.announceForAccessibility(desc);
                }
                setDrawableState(!mAdapter.getSelectedPhotos().isEmpty());
            }
        }, mOwnerType);
        mAdapter.addOnOpenPhotoScanPageListener(new TimeLineAdapter.OnOpenPhotoScanPageListener() {
            @Override
            public void onOpenPhotoScanPage(ArrayList<PhotoExt> ignore, int position, int pos) {
                ArrayList<PhotoExt> phts = new ArrayList<>();
                int ipos = 0;
                // Flattens every group into one list and adds up the sizes of the groups before
                // pos. For example, with group sizes 3, 5 and 2, pos 2 and position 1, ipos is 3 +
                // 5 + 1 = 9.
                for (int i = 0; i < mData.getItems().size(); i++) {
                    ArrayList<PhotoExt> tmp = mData.getItems().get(i).getPhotos();
                    phts.addAll(tmp);
                    if (i < pos) {
                        ipos += tmp.size();
                    }
                }
                ipos += position;

                // The Album passed to the viewer carries only the id of the tapped photo's album.
                // The full albums go along as a map keyed by album id, which is empty when
                // mAlbumList is null.
                Album alb = new Album();
                HashMap<String, Album> abls = new HashMap<>();
                if (mAlbumList != null) {
                    for (Album album : mAlbumList) {
                        abls.put(album.getAlbumId(), album);
                    }
                }
                alb.setAlbumId(phts.get(ipos).getPhoto().getAlbumId());
                CloudalbumScanPhotoActivity.launchForResultFromTimeLine(getActivity(), alb, abls, phts, ipos, 1111, mOwnerUri, mOwnerType, getPhotoTask(), mBizContextId, "");
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page only when four things hold: no load is running (status 0),
                // the last item is visible, the user scrolled down, and fewer items are loaded
                // than the server total. Setting status 1 first stops repeated scroll events from
                // firing duplicate requests.
                if (mAdapter.getmLoadStatus() == 0 &&
                        mLinearLayoutManager.getItemCount() - 1 == mLinearLayoutManager.findLastVisibleItemPosition()
                        && dy > 0
                        && mData != null && mData.getCurTotal() < mData.getTotal()) {
                    mAdapter.setLoadStatus(1);
                    // The id of the last photo in the last group is the anchor for the next page,
                    // so the loaded list must be non-empty here; the curTotal/total check holds
                    // only after gotTimeLine has filled it.
                    ArrayList<PhotoExt> photos = mData.getItems().get(mData.getItems().size() - 1).getPhotos();
                    mTimeLinePresenter.getTimeLine(mData,
                            photos.get(photos.size() - 1).getPhoto().getPhotoId(), String.valueOf(50), false);
                }
            }
        });

        // The host's selection label opens selection mode through onClick.
        FragmentActivity act = getActivity();
        if (act instanceof CloudalbumMainActivity && ((CloudalbumMainActivity) act).mTvSelection != null) {
            ((CloudalbumMainActivity) act).mTvSelection.setOnClickListener(this);
        }

        mViewLine = view.findViewById(R.id.view_line);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_timeline);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color14));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Both layouts share colour and spinner offset. The empty-view layout starts hidden and is
        // shown by gotTimeLine only when there are no items.
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));

        mSrlEmpty = (SwipeRefreshLayout) view.findViewById(R.id.srl_timeline_emptyview);
        mSrlEmpty.setColorSchemeColors(getResources().getColor(R.color.color14));
        mSrlEmpty.setOnRefreshListener(this);
        mSrlEmpty.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));
        mSrlEmpty.setVisibility(View.GONE);
    }

    /**
     * The context id goes into the fragment arguments, so it survives recreation through the
     * standard argument bundle.
     */
    public static CloudalbumTimeLineFragment newInstance(String bizContextId) {
        CloudalbumTimeLineFragment fragment = new CloudalbumTimeLineFragment();
        Bundle args = new Bundle();
        args.putString("bizContextId", bizContextId);
        fragment.setArguments(args);
        return fragment;
    }

    private void showDeleteConfirm() {
        // The confirm button deletes whatever is in the shared selection at the moment it is
        // tapped, not when the dialog was built.
        if (mDeleteComfirmDialog == null) {
            mDeleteComfirmDialog = new NDStandardDialogBuilder(getActivity())
                    .titleRes(R.string.cloudalbum_remind)
                    .addButton(new NDDialogButtonConfig(getString(R.string.imcommon_confirm)) {
                        @Override
                        public void onDialogButtonClick(final NDAbstractDialog dialog, final NDDialogButton view) {

                            if (mTimeLinePresenter != null) {
                                mTimeLinePresenter.multiDeletePhotos(TimeLineAdapter.mSelectedPhotoExts);
                            }
                            dialog.dismiss();
                        }
                    }).addButton(new NDDialogButtonConfig(getString(R.string.imcommon_cancel)) {
                        @Override
                        public void onDialogButtonClick(final NDAbstractDialog dialog, final NDDialogButton view) {
                            dialog.dismiss();
                        }
                    }).build();
        }

        ArrayList<PhotoExt> photos = TimeLineAdapter.mSelectedPhotoExts;
        // PhotoDeleteHint decides whether the selection needs a specific warning. When its flag is
        // false, the generic confirmation text is used.
        Pair<Boolean, String> pair = PhotoDeleteHint.buildDeleteTaskTip(getActivity(), photos);
        String content;
        if (pair.first) {
            content = pair.second;
        } else {
            content = getString(R.string.cloudalbum_sure_to_delete_photos);
        }

        mDeleteComfirmDialog.setContent(content);
        mDeleteComfirmDialog.show();
    }

    @Override
    public void cleanPending() {
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mSrlEmpty.isRefreshing()) {
            mSrlEmpty.setRefreshing(false);
        }
        if (mData != null && mData.getItems() != null && !mData.getItems().isEmpty()) {
            FragmentActivity act = getActivity();
            if (act instanceof CloudalbumMainActivity) {
                TextView mTvFm = ((CloudalbumMainActivity) act).mTvSelection;
                if (mTvFm != null) {
                    mTvFm.setEnabled(true);
                }
            }
        } else {
            FragmentActivity act = getActivity();
            if (act instanceof CloudalbumMainActivity) {
                TextView mTvFm = ((CloudalbumMainActivity) act).mTvSelection;
                if (mTvFm != null) {
                    mTvFm.setEnabled(false);
                }
            }
        }
    }

    /**
     * Hides the action bar and the overlay area, and hides the host's cancel control. The
     * add-photo button comes back only when the album owner is the current user, matching the
     * owner check in showOperation.
     */
    public void dismissOperation() {
        FragmentActivity act = getActivity();
        if (act != null) {
            if (mOperationPopup != null && mOperationPopup.isShowing()) {
                mOperationPopup.dismiss();
                getActivity().findViewById(R.id.view_timeline_area).setVisibility(View.GONE);
            }
            if (act instanceof CloudalbumMainActivity) {
                ImageView mFab = ((CloudalbumMainActivity) act).mFabSelectPhoto;
                if (mFab != null && ImUtil.isCurrentUser(mOwnerUri)) {
                    ((CloudalbumMainActivity) act).mFabSelectPhoto.setVisibility(View.VISIBLE);
                }
                ((CloudalbumMainActivity) act).showOrHideCancel(false);
            }
        }
    }

    @Override
    public void errorToast(String errMsg) {
        ToastUtils.display(getActivity(), errMsg);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mSrlEmpty.isRefreshing()) {
            mSrlEmpty.setRefreshing(false);
        }
    }

    @Override
    public AlbumOwner getAlbumOwner() {
        // Builds the owner descriptor the presenter uses, from the owner URI and type held by the
        // base fragment.
        return AlbumOwner.build(mOwnerUri, mOwnerType);
    }

    @Override
    public void gotTimeLine(TimeLineItems data) {
        mData = (data == null) ? new TimeLineItems() : data;

        // An empty result swaps in the empty-view refresh layout and disables selection. A
        // non-empty one shows the list and divider and enables selection. Both paths hide the
        // host's cancel control.
        if (mData.getItems() == null || mData.getItems().isEmpty()) {
            mSrlEmpty.setVisibility(View.VISIBLE);
            /* 设置无障碍焦点 */
            AccessibilityUtil.requestAccessibilityFocus(mSrlEmpty, 100L);

            mSwipeRefreshLayout.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);

            FragmentActivity act = getActivity();
            if (act instanceof CloudalbumMainActivity) {
                CloudalbumMainActivity m = ((CloudalbumMainActivity) act);
                m.showOrHideCancel(false);
                TextView mTvFm = m.mTvSelection;
                if (mTvFm != null) {
                    mTvFm.setEnabled(false);
                }
            }

        } else {
            mSrlEmpty.setVisibility(View.GONE);

            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);

            FragmentActivity act = getActivity();
            if (act instanceof CloudalbumMainActivity) {
                CloudalbumMainActivity m = ((CloudalbumMainActivity) act);
                m.showOrHideCancel(false);
                TextView mTvFm = m.mTvSelection;
                if (mTvFm != null) {
                    mTvFm.setEnabled(true);
                }
            }
        }
        // The adapter is always handed a non-null item list, even when the presenter sent none.
        if (mData.getItems() == null) {
            mData.setItems(new ArrayList<>());
        }
        mAdapter.setData(mData);
        // Status 0 re-arms paging while curTotal is below total; status 2 marks that everything
        // has been loaded, so the scroll listener stops requesting.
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

    public boolean isAdapterSelecting() {
        // The selecting flag is static on TimeLineAdapter, but it is reported only once this
        // fragment has created its adapter.
        if (mAdapter != null) {
            return TimeLineAdapter.isSelecting();
        }
        return false;
    }

    @Override
    public void multiPhotosDeleted(boolean succeed) {
        doSelecting(false);

        if (succeed) {
            ToastUtils.display(getActivity(), R.string.cloudalbum_delete_success);
        } else {
            ToastUtils.display(getActivity(), R.string.cloudalbum_delete_photo_failed);
        }
        mAdapter.setLoadStatus(1);
        mTimeLinePresenter.getTimeLine(null, null, String.valueOf(50), true);
        new AlbumListCacheDao(mBizContextId).clearCacheAsync(new Runnable() {
            @Override
            public void run() {
                EventBus.postEvent("event_main_fragment_refresh");
            }
        });
    }

    @Override
    public void multiPhotosDownloaded(boolean succeed) {
        doSelecting(false);

        if (succeed) {
            ToastUtils.display(getActivity(), R.string.cloudalbum_download_success);
        } else {
            ToastUtils.display(getActivity(), R.string.cloudalbum_download_photo_failed);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_main_selection) {
            if (mAdapter != null) {
                if (mAdapter.getSelectedPhotos().isEmpty()) {
                    mAdapter.setSelecting(true);
                    FragmentActivity act = getActivity();
                    if (act instanceof CloudalbumMainActivity && ((CloudalbumMainActivity) act).mTvSelection != null) {
                        ((CloudalbumMainActivity) act).mTvSelection.
                                setText(String.format(getActivity().getString(R.string.cloudalbum_timeline_selectedcount), mAdapter.getSelectedPhotos().size()));
                        ((CloudalbumMainActivity) act).showOrHideCancel(true);
                    }
                    showOperation();
                }
            }
        } else if (id == R.id.tv_timelineoperation_download) {

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            ArrayList<Album> arr = savedInstanceState.getParcelableArrayList(KEY_INSTANCESTATE_ALBUMLIST);
            if (arr != null) {
                mAlbumList = savedInstanceState.getParcelableArrayList(KEY_INSTANCESTATE_ALBUMLIST);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; initView must come before initData because initData uses the
        // refresh layout, adapter and presenter it creates.
        View view = inflater.inflate(R.layout.cloudalbum_fragment_time_line, null);

        initView(view);

        initData();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimeLinePresenter != null) {
            mTimeLinePresenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEvents();
        if (mOperationPopup != null) {
            if (mOperationPopup.isShowing()) {
                mOperationPopup.dismiss();
            }
            mOperationPopup = null;
            mTvDownload = null;
            mTvDelete = null;
        }
    }

    @Override
    public void onRefresh() {
        if (mSwipeRefreshLayout != null && mSrlEmpty != null) {
            if (mSwipeRefreshLayout.getVisibility() == View.VISIBLE) {
                mSwipeRefreshLayout.setRefreshing(true);
            } else {
                mSrlEmpty.setRefreshing(true);
            }
            doSelecting(false);
            mAdapter.setLoadStatus(0);
            mTimeLinePresenter.getTimeLine(null, null, String.valueOf(50), true);

            FragmentActivity act = getActivity();
            if (act instanceof CloudalbumMainActivity) {
                CloudalbumMainActivity m = ((CloudalbumMainActivity) act);
                TextView mTvFm = m.mTvSelection;
                if (mTvFm != null) {
                    mTvFm.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mAlbumList != null) {
            outState.putParcelableArrayList(KEY_INSTANCESTATE_ALBUMLIST, mAlbumList);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registration happens once the view exists and is undone in onDestroyView, so each view
        // registers the receiver once.
        super.onViewCreated(view, savedInstanceState);
        registerEvents();
    }

    @Override
    public void pending(@StringRes int resid) {
        if (mProgressDlg == null) {
            mProgressDlg = new MaterialDialog.Builder(getActivity())
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        mProgressDlg.setContent(resid);
        mProgressDlg.show();
    }

    public void registerEvents() {
        String[] eventNames = {ACTION_FORCE_REFRESH_TIMELINE};
        EventBus.registerReceiver(mEventReceiver, eventNames);
    }

    public void setAlbumList(ArrayList<Album> albumList) {
        this.mAlbumList = albumList;
    }

    /**
     * Enables or disables both actions and swaps their icons. setBounds is needed because
     * setCompoundDrawables draws a drawable only within bounds already set; without it the icons
     * would have no size.
     */
    public void setDrawableState(boolean enabled) {
        if (mTvDownload == null || mTvDelete == null) {
            return;
        }

        Resources res = getResources();
        Drawable drawable;

        mTvDelete.setEnabled(enabled);
        mTvDownload.setEnabled(enabled);

        if (enabled) {
            drawable = res.getDrawable(R.drawable.cloudalbum_icon_delete_pressed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            mTvDelete.setCompoundDrawables(drawable, null, null, null);
            drawable = res.getDrawable(R.drawable.cloudalbum_icon_download_pressed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            mTvDownload.setCompoundDrawables(drawable, null, null, null);
        } else {
            drawable = res.getDrawable(R.drawable.cloudalbum_icon_delete_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            mTvDelete.setCompoundDrawables(drawable, null, null, null);
            drawable = res.getDrawable(R.drawable.cloudalbum_icon_download_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            mTvDownload.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * The action bar is built once per view. Both buttons use throttleFirst, so taps within a
     * second of the first are ignored, and visibility is settled by permission at build time.
     * Every call re-syncs the icons, shows the overlay and anchors the popup to the bottom of the
     * host layout. It needs the host's layout_timeline_main and view_timeline_area views.
     */
    public void showOperation() {
        if (mOperationPopup == null) {
            View itemMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.cloudalbum_layout_timelineoperation, null);

            mTvDownload = (TextView) itemMenuView.findViewById(R.id.tv_timelineoperation_download);
            RxView.clicks(mTvDownload).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::requestDownloadPermission);

            mTvDelete = (TextView) itemMenuView.findViewById(R.id.tv_timelineoperation_delete);
            RxView.clicks(mTvDelete).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::confirmDelete);

            View divider = itemMenuView.findViewById(R.id.view_timelineoperation_divider);
            View llDelete = itemMenuView.findViewById(R.id.ll_timelineoperation_delete);
            // Community albums check each action against its own RBAC permission. Missing either
            // permission also hides the divider between the two actions.
            if ("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwnerType)) {
                //社区RBAC
                if (!RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_download")) {
                    itemMenuView.findViewById(R.id.ll_timelineoperation_download).setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                } else {
                    itemMenuView.findViewById(R.id.ll_timelineoperation_download).setVisibility(View.VISIBLE);
                }

                if (!RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_delete")) {
                    llDelete.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                } else {
                    llDelete.setVisibility(View.VISIBLE);
                }
            } else {
                //个人RBAC
                if (!ImUtil.isCurrentUser(mOwnerUri)) {
                    divider.setVisibility(View.GONE);
                    llDelete.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                    llDelete.setVisibility(View.VISIBLE);
                }
            }

            mOperationPopup = new PopupWindow(itemMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        setDrawableState(!mAdapter.getSelectedPhotos().isEmpty());
        getActivity().findViewById(R.id.view_timeline_area).setVisibility(View.VISIBLE);
        mOperationPopup.setAnimationStyle(R.style.popwin_anim_style);
        mOperationPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mOperationPopup.showAtLocation((View) getActivity().findViewById(R.id.layout_timeline_main), Gravity.BOTTOM, 0, 0);
        FragmentActivity act = getActivity();
        // The add-photo button is hidden while the bar is up and shown again by dismissOperation.
        if (act != null && act instanceof CloudalbumMainActivity) {
            ImageView mFab = ((CloudalbumMainActivity) act).mFabSelectPhoto;
            if (mFab != null) {
                ((CloudalbumMainActivity) act).mFabSelectPhoto.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void toast(@StringRes int resid) {

    }

    /**
     * Pairs with registerEvents.
     */
    public void unregisterEvents() {
        EventBus.unregisterReceiver(mEventReceiver);
    }
}
