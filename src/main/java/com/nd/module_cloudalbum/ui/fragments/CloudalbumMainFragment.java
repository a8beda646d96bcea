/*
 * Shows one owner's cloud albums in a two-column grid with pull-to-refresh, a header pager of
 * category-special albums, and dialogs to create, rename and delete albums.
 * CloudalbumListPresenterImpl loads and changes the data and reports back through the View
 * callbacks here, which update mAlbumList in place and notify AlbumDisplayAdapter. The adapter's
 * long-click position is shared state: it marks the album whose operate shade is showing, and
 * taps, dialog dismissal, errors, pause and refresh set it back to -1. A one-time guide overlay is
 * shown for normal albums, and whether it has been seen is kept in SharedPreferences.
 */
package com.nd.module_cloudalbum.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.nd.android.commons.bus.EventBus;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.censor.SensitiveHelper;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPhotoListActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPortraitActivity;
import com.nd.module_cloudalbum.ui.adapter.AlbumDisplayAdapter;
import com.nd.module_cloudalbum.ui.adapter.ProfoliosPagerAdapter;
import com.nd.module_cloudalbum.ui.fragments.abs.CloudalbumAbsFragment;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumListPresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseAction;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumListPresenterImpl;
import com.nd.module_cloudalbum.ui.util.AddAlbumDialogClickListener;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.DialogFactory;
import com.nd.module_cloudalbum.ui.util.DimenUtils;
import com.nd.module_cloudalbum.ui.util.NetWorkUtils;
import com.nd.module_cloudalbum.ui.util.SharedPreferenceUtil;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.ui.widget.CircleIndicator;
import com.nd.module_cloudalbum.ui.widget.GridSpacingItemDecoration;
import com.nd.module_cloudalbum.ui.widget.HighLight.HighLight;
import com.nd.module_cloudalbum.ui.widget.VolumeProgressBar;
import com.nd.module_popup.util.AccessibilityUtil;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Album main view
 *
 */
public class CloudalbumMainFragment extends CloudalbumAbsFragment implements View.OnClickListener, BaseAction,
        CloudalbumListPresenter.View,  SwipeRefreshLayout
        .OnRefreshListener {

    private RecyclerView mRecyclerView;
    /**
     * Handed to AlbumDisplayAdapter at construction and afterwards changed only in place (clear,
     * addAll, add, remove, set), each time followed by an adapter notify call.
     */
    private List<Album> mAlbumList = new ArrayList<>();
    /**
     * Pilot album extras from the presenter. They are replaced only by a non-null, non-empty list
     * and are searched by pilot album id when a category 4 album is tapped.
     */
    private List<PilotAlbumExt> mPilotAlbumExts = new ArrayList<>();
    private CloudalbumListPresenter mListPresenter;
    private AlbumDisplayAdapter mAlbumDisplayAdapter;
    /**
     * Albums per header pager page. For example, 10 special albums give 2 pages.
     */
    private final int PER_PAGE_COUNT = 8;
    private NDStandardDialog mDialogAddAlbum;
    private NDStandardDialog mDialogEditAlbum;
    private NDStandardDialog mDialogDeleteAlbum;
    /**
     * List index of the album waiting for delete confirmation, or -1. The delete listener sets it,
     * and setDeleteAlbum reads and resets it.
     */
    private int tempLongClickPosition = -1;
    private SwipeRefreshLayout mSwipeLayout;
    private View headerView;
    private ProfoliosPagerAdapter mPagerAdapter;
    /**
     * Category-special albums shown by the header pager. The list is created in initData and
     * cleared and refilled by setCategorySpecialAlbumList.
     */
    private List<Album> mPortfoliosList;
    /**
     * Spacing decoration for a grid without a header. It is swapped once for the header variant
     * when special albums first arrive.
     */
    private GridSpacingItemDecoration mGridSpacingItemCollection;
    private TextView tvAddDialogErrorTips;
    private TextView tvEditDialogErrorTips;
    private HighLight mHighLightNormalAlbum;
    private HighLight mHighLightDefaultAlbum;
    /**
     * Adapter position of the album the guide highlights. It is DEFAULT_ALBUM_COUNT, plus one when
     * the header row is present.
     */
    private int tempNormalAlbumListFirstPosition = -1;
    /**
     * Stays true until the first non-empty special-album list arrives, so the decoration swap
     * happens only once.
     */
    private boolean isFistGetData = true;

    private ViewPager mViewPager;

    /**
     * default album count
     */
    private final int DEFAULT_ALBUM_COUNT = 1;
    /**
     * Maps each created dialog to whether it is currently showing. DialogDismissListener flips the
     * entry to false, and the rename and delete dialogs check it so that only one of them is open
     * at a time.
     */
    private HashMap<DialogInterface, Boolean> isShown = new HashMap<DialogInterface, Boolean>(2);

    public CloudalbumMainFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // initView must run before initData, because initData uses mRecyclerView and mSwipeLayout.
        View rootView = inflater.inflate(R.layout.cloudalbum_fragment_main, container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sets up the grid, adapter and presenter, starts the first load with the refresh spinner
     * visible, then registers the tap, long-press, delete, rename and footer listeners.
     */
    private void initData() {
        //recyclerView将整个屏幕分两列
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mGridSpacingItemCollection = new GridSpacingItemDecoration(getActivity(), false);
        mRecyclerView.addItemDecoration(mGridSpacingItemCollection);
        mPortfoliosList = new ArrayList<>();
        mAlbumDisplayAdapter = new AlbumDisplayAdapter(getActivity(), mAlbumList, getAlbumOwner(),mBizContextId);
        mRecyclerView.setAdapter(mAlbumDisplayAdapter);
        mListPresenter = new CloudalbumListPresenterImpl(this,mBizContextId);
        // The spinner stays visible until the presenter calls cleanPending.
        mSwipeLayout.setRefreshing(true);
        // mForceRequestWhenInit comes from the base fragment and is passed as the presenter's
        // isNetConnected flag.
        refreshData(mForceRequestWhenInit);
        mAlbumDisplayAdapter.setOnItemClickLitener(new AlbumDisplayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The mark is read before notifyLongClickItem clears it. Tapping the album that is
                // already marked only dismisses its shade. For example, with album 2 marked,
                // tapping album 2 just clears the mark, while tapping album 5 clears it and opens
                // album 5.
                int currLongClickPosition = mAlbumDisplayAdapter.getLongClickPosition();
                notifyLongClickItem();
                if (currLongClickPosition != position) {
                    if (position >= 0 && position < mAlbumList.size()) {
                        // Category 3 opens the portrait screen with request code 16385 for the
                        // current user, and the plain photo list with 257 for anyone else.
                        // onActivityResult handles both codes.
                        if (mAlbumList.get(position).getCategory() == 3) {//个人头像album
                            if (ImUtil.isCurrentUser(mOwnerUri)){
                                CloudalbumPortraitActivity.launchForResult(CloudalbumMainFragment.this, mAlbumList.get
                                        (position), position, 16385, mOwnerUri, mOwnerType,
                                        getPhotoTask(), mBizContextId);
                            } else {
                                CloudalbumPhotoListActivity.launchForResult(CloudalbumMainFragment.this, mAlbumList
                                                .get(position),
                                        position, 257, mOwnerUri, mOwnerType,
                                        getPhotoTask(), mBizContextId);
                            }
                        } else if (mAlbumList.get(position).getCategory() == 4) {//试点Album
                            // Linear search with no break, so the last matching extra wins. If
                            // nothing matches, null is passed to the photo list.
                            PilotAlbumExt pilotAlbumExt = null;
                            for (int i = 0; i < mPilotAlbumExts.size(); i++) {
                                PilotAlbumExt pilotAlbumExtTemp = mPilotAlbumExts.get(i);
                                if (pilotAlbumExtTemp == null || pilotAlbumExtTemp.getPilotAlbum() == null) {
                                    continue;
                                }
                                if (mAlbumList.get(position) == null) {
                                    continue;
                                }
                                if (pilotAlbumExtTemp.getPilotAlbum().getPilotAlbumId().equals
                                        (mAlbumList.get(position).getPilotAlbumId())) {
                                    pilotAlbumExt = pilotAlbumExtTemp;
                                }
                            }
                            CloudalbumPhotoListActivity.launchForResult(CloudalbumMainFragment.this, mAlbumList.get
                                            (position), position, pilotAlbumExt,
                                    257, mOwnerUri, mOwnerType,
                                    getPhotoTask(), mBizContextId);
                        } else {//普通Album
                            // Only the normal-album launch also passes mGroupId.
                            CloudalbumPhotoListActivity.launchForResult(CloudalbumMainFragment.this, mAlbumList
                                            .get(position),
                                    position, 257, mOwnerUri, mOwnerType,
                                    getPhotoTask(), mBizContextId,mGroupId);
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // showAlbumOperateShade ignores every category except 0.
                showAlbumOperateShade(position);
            }
        });
        mAlbumDisplayAdapter.setOnItemDeleteListener((view, position) -> {
            if (mAlbumList != null) {
                // Remembers the row so that setDeleteAlbum can remove it once the presenter
                // reports a successful delete.
                tempLongClickPosition = position;
                showDeleteAlbumDialog(mAlbumList.get(position));
            }
        });
        mAlbumDisplayAdapter.setmOnItemRenameListener((view, position) -> {
            if (mAlbumList != null) {
                showEditAlbumDialog(mAlbumList.get(position));
            }

        });
        // The footer acts as the add-album button. Any existing mark is cleared before the dialog
        // opens.
        mAlbumDisplayAdapter.setOnFooterViewClickInterface(() -> {
            notifyLongClickItem();
            showAddAlbumDialog();
        });
        addAlbumLongClick();
    }

    /**
     * For a user owner, long-press is enabled only on the current user's own albums. For a
     * community owner, it is enabled when RBACHelper.contains accepts the rename and delete
     * permission list for mBizContextId. Any other owner type returns early and leaves the
     * adapter's setting untouched.
     */
    private void addAlbumLongClick() {
        boolean longClickEnable = false;
        if ("OWNER_TYPE_USER".equalsIgnoreCase(mOwnerType)) {
            if (ImUtil.isCurrentUser(mOwnerUri)) {
                longClickEnable = true;
            }
        } else if ("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwnerType)) {
            List<String> permissionList = new ArrayList<>(2);
            permissionList.add("com.nd.social.cloudalbum.community_album_rename");
            permissionList.add("com.nd.social.cloudalbum.community_album_delete");
            if (RBACHelper.contains(mBizContextId,permissionList)) {
                longClickEnable = true;
            }
        } else {
            return;
        }
        mAlbumDisplayAdapter.setLongClickable(longClickEnable);
    }

    private void initView(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_albums);
        mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);

        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.color14));
        mSwipeLayout.setOnRefreshListener(this);
        // 设置下拉偏移
        mSwipeLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen
                .cloudalbum_srlayout_offset));
        //headerView
        headerView =
                LayoutInflater.from(getActivity()).inflate(R.layout.cloudalbum_activity_main_head,
                        (ViewGroup) rootView.findViewById(android.R.id.content),
                        false);
        rootView.findViewById(R.id.id_container);

    }

    /**
     * Returns true only for a non-null dialog whose map entry is true.
     */
    private boolean isShown(Dialog dialog) {
        return dialog != null && isShown.get(dialog);
    }

    public static CloudalbumMainFragment newInstance(String bizContextId) {
        // The business context id is stored in the fragment arguments under the key
        // "bizContextId".
        Bundle args = new Bundle();
        args.putString("bizContextId", bizContextId);
        CloudalbumMainFragment fragment = new CloudalbumMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void pending() {
    }


    @Override
    public void cleanPending() {
        // Stops the spinner that initData or a pull started.
        mSwipeLayout.setRefreshing(false);

    }


    @Override
    public void toast(int resId) {
        ToastUtils.display(getActivity(), getString(resId));
    }


    @Override
    public void errorToast(String message) {
        ToastUtils.display(getActivity(), message);
        // Also clears the long-click mark, so a failed rename or delete leaves no album marked.
        notifyLongClickItem();
    }


    @Override
    public Context getContextAction() {
        return getContext();
    }

    @Override
    public void setAlbumList(List<Album> albumList) {
        // The footer is enabled even for an empty result, so the add-album button always remains
        // reachable.
        mAlbumDisplayAdapter.setIsShowFooterView(true);
        mAlbumList.clear();
        if (albumList != null && !albumList.isEmpty()) {
            mAlbumList.addAll(albumList);
            mAlbumDisplayAdapter.notifyDataSetChanged();
            // The guide runs only after the new rows are bound. It is shown only while the saved
            // flag is unset and the viewer owns the albums.
            if (isShowDefaultAlbumGuide() && ImUtil.isCurrentUser(mOwnerUri)) {
                showDefaultAlbumGuide();
            }
            for (Album album : mAlbumList) {
                // For the current user, the id of each category 3 album is saved under one
                // preference key, so the last one in the list wins.
                if (album.getCategory() == 3 && ImUtil.isCurrentUser(mOwnerUri)) {//保存头像的albumId
                    savePortraitAlbumId(album.getAlbumId());
                }
            }
        } else {
            mAlbumDisplayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPilotAlbumExtList(List<PilotAlbumExt> pilotAlbumExts) {
        // A null or empty result keeps the previous extras.
        if (pilotAlbumExts != null && !pilotAlbumExts.isEmpty()) {
            mPilotAlbumExts = pilotAlbumExts;
        }
    }

    public ArrayList<Album> getAlbumList() {
        return (ArrayList<Album>) mAlbumList;
    }

    public ArrayList<PilotAlbumExt> getPilotAlbumExts() {
        return (ArrayList<PilotAlbumExt>) mPilotAlbumExts;
    }


    @Override
    public void addAlbum(Album album) {
        if (mDialogAddAlbum != null && mDialogAddAlbum.isShowing()) {
            mDialogAddAlbum.dismiss();
        }
        mAlbumList.add(getNormalAlbumListFirstPosition(), album);
        if (isShowNormalAlbumGuide() && ImUtil.isCurrentUser(mOwnerUri)) {
            // The adapter is re-attached and refreshed before the guide runs. The guide later
            // looks up a child view of the RecyclerView after a delay.
            mRecyclerView.setAdapter(mAlbumDisplayAdapter);
            mAlbumDisplayAdapter.notifyDataSetChanged();
            showNormalAlbumGuide();
        } else {
            mAlbumDisplayAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void setDeleteAlbum() {
        // The bounds check skips removal if the recorded row is gone or was never set.
        if (tempLongClickPosition >= 0 && tempLongClickPosition < mAlbumList.size()) {
            mAlbumList.remove(tempLongClickPosition);
        }
        // Reset so that a later delete cannot reuse a stale index.
        tempLongClickPosition = -1;
        if (mAlbumDisplayAdapter != null) {
            mAlbumDisplayAdapter.notifyDataSetChanged();
        }

        // Posted on every call, whether or not a row was removed.
        EventBus.postEvent("action_force_refresh_timeline");
    }


    @Override
    public boolean isActivityAlive() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isDestroyed() && !activity.isFinishing();
        } else {
            return !activity.isFinishing();
        }
    }

    @Override
    public void loading(boolean isLoading) {

    }

    @Override
    public void startActivityForResultAction(Intent intent, int requestCode, Bundle options) {
        startActivityForResult(intent, requestCode, options);
    }


    @Override
    public void sensitiveErrorCallback(Throwable throwable) {
        SensitiveHelper.handleServerSensitive(getActivity(), throwable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 257) {
            if (data == null) {
                return;
            }
            Album album = data.getParcelableExtra("album");
            int position = data.getIntExtra("album_position", -1);
            if (data.getBooleanExtra("refreshAlbumList", false)) {
                onRefresh();
                return;
            }
            if (album == null) {
                //相册已被删除
                if (position >= 0 && mAlbumList != null && position < mAlbumList.size()) {
                    mAlbumList.remove(position);
                    mAlbumDisplayAdapter.notifyDataSetChanged();
                }
                return;
            }
            if (position >= 0 && mAlbumList != null && position < mAlbumList.size()) {
                // Only the title and image change, so the row keeps its other fields and its place
                // in the list.
                mAlbumList.get(position).setTitle(CommonUtils.valueOf(album.getTitle()));
                if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
                    mAlbumList.get(position).setImage(album.getImage());
                }
                // The header occupies adapter position 0, so a list index maps to index + 1. For
                // example, list index 3 becomes notifyItemChanged(4).
                if (mAlbumDisplayAdapter.hasHeadView()) {
                    position++;
                }
                mAlbumDisplayAdapter.notifyItemChanged(position);
            }
        } else if (requestCode == 16385) {
            // The portrait screen can only request a full reload. Other returned data is ignored.
            if (data != null && data.getBooleanExtra("refreshAlbumList", false)) {
                onRefresh();
            }
        }
    }

    /**
     * Only category 0 counts as a normal album. Null entries are skipped.
     */
    public boolean hasNormalAlbum() {
        if (mAlbumList != null && !mAlbumList.isEmpty()) {
            for (Album album : mAlbumList) {
                if(album == null){
                    continue;
                }
                if (album.getCategory() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showAlbumOperateShade(int longClickPosition) {
        if (mAlbumList != null && !mAlbumList.isEmpty()) {
            // Only category 0 albums can be marked. Long-pressing any other category does nothing.
            if (mAlbumList.get(longClickPosition).getCategory() == 0) {
                mAlbumDisplayAdapter.setLongClickPosition(longClickPosition);
                mAlbumDisplayAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Does nothing while the rename dialog is showing. The previous delete dialog's map entry is
     * dropped before it is replaced, so the map holds only the current instances. Confirm asks the
     * presenter to delete, and the row itself is removed later, in setDeleteAlbum.
     */
    private void showDeleteAlbumDialog(final Album album) {
        if (isShown(mDialogEditAlbum)) {
            return;
        }
        isShown.remove(mDialogDeleteAlbum);
        mDialogDeleteAlbum = new NDStandardDialogBuilder(getActivity())
                .content(String.format(getString(R.string.cloudalbum_sure_to_delete_album), CommonUtils.valueOf(album
                        .getTitle())))
                .addButton(new NDDialogButtonConfig(getString(R.string.imcommon_confirm)) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog ndAbstractDialog, NDDialogButton ndDialogButton) {
                        mListPresenter.deleteAlbum(album.getAlbumId());
                        ndAbstractDialog.dismiss();
                    }
                }).addButton(new NDDialogButtonConfig(getString(android.R.string.cancel)) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog ndAbstractDialog, NDDialogButton ndDialogButton) {
                        ndAbstractDialog.dismiss();
                    }
                }).show();

        // Recorded after show(). The dismiss listener sets the entry back to false and clears the
        // long-click mark.
        isShown.put(mDialogDeleteAlbum, true);
        mDialogDeleteAlbum.setOnDismissListener(new DialogDismissListener());

    }

    /**
     * Does nothing while the delete dialog is showing. The rename dialog is prefilled with the
     * current title. The entered text goes to the presenter's editAlbum, and the dialog's error
     * TextView is captured for setEditAlbumErrTip.
     */
    private void showEditAlbumDialog(final Album album) {
        if (isShown(mDialogDeleteAlbum)) {
            return;
        }
        isShown.remove(mDialogEditAlbum);
        mDialogEditAlbum = DialogFactory.createAddAlbumDialog(getActivity(),
                getString(R.string.cloudalubm_rename), album.getTitle(), new
                        AddAlbumDialogClickListener() {
                    @Override
                    public void contentCallback(String content) {
                        mListPresenter.editAlbum(album, content, null);
                    }

                    @Override
                    public void errorTextViewCallback(TextView tvErrorTips) {
                        tvEditDialogErrorTips = tvErrorTips;
                    }
                });
        isShown.put(mDialogEditAlbum, true);
        if (mDialogEditAlbum != null) {
            mDialogEditAlbum.setOnDismissListener(new DialogDismissListener());
        }
    }

    @Override
    public void onDestroy() {
        // A guide created during this fragment's life is saved as seen, so it does not appear
        // again. The presenter is released last.
        super.onDestroy();
        if (mHighLightDefaultAlbum != null) {
            saveDefaultAlbumGuideInfo(false);
        }
        if (mHighLightNormalAlbum != null) {
            saveNormalAlbumGuideInfo(false);
        }
        if (mListPresenter != null) {
            mListPresenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 置空当前显示的相册的长按位置
     */
    private void notifyLongClickItem() {
        int longClickPosition = mAlbumDisplayAdapter.getLongClickPosition();
        if (longClickPosition >= 0 && longClickPosition < mAlbumList.size()) {
            mAlbumDisplayAdapter.setLongClickPosition(-1);
            mAlbumDisplayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared by the rename and delete dialogs. It keeps isShown accurate and removes the operate
     * shade once a dialog closes.
     */
    class DialogDismissListener implements DialogInterface.OnDismissListener{
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            isShown.put(dialogInterface, false);
            notifyLongClickItem();
        }
    }

    /**
     * One pager row is a quarter of the window width plus 21dp. More than 4 special albums need
     * two rows. For example, on a 1080px-wide window one row is 270px + dip2px(21). The indicator
     * is hidden for 8 or fewer albums, since they fit on one page. The ViewPager's parent must
     * give it LinearLayout.LayoutParams.
     */
    private void setViewPagerHeight(CircleIndicator indicator){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPager
                .getLayoutParams();
        if (getActivity() != null) {
            int windowWidth = DimenUtils.getWindowWidth(getActivity()) / 4;
            if(mPortfoliosList.size() <= 4){
                layoutParams.height = (windowWidth + DimenUtils.dip2px(getActivity(), 21f));
            } else {
                layoutParams.height = (windowWidth + DimenUtils.dip2px(getActivity(), 21f)) * 2;
            }
            if(mPortfoliosList.size() <= 8){
                indicator.setVisibility(View.GONE);
            }
            mViewPager.setLayoutParams(layoutParams);
        }
    }

    /**
     * Adds the header row and builds one page fragment per PER_PAGE_COUNT albums, rounding up: 17
     * albums give 2 pages with remainder 1, so 3 pages. Each page gets the whole list plus its
     * page index, together with the owner and photo-task settings. The span lookup makes position
     * 0 (the header) span both grid columns and every other row span one.
     */
    private void setupRecyclerViewHeader(){
        mAlbumDisplayAdapter.addHeaderView(headerView);
        mViewPager = (ViewPager) headerView.findViewById(R.id.viewpager);
        CircleIndicator indicator = (CircleIndicator) headerView.findViewById(R.id.indicator);
        VolumeProgressBar volumeProgressBar = (VolumeProgressBar) headerView.findViewById(R
                .id.volumeProgress);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        if (mPortfoliosList == null || mPortfoliosList.isEmpty()) {
            return;
        }
        int actualSize = mPortfoliosList.size();

        // Ceiling division: the integer quotient, plus one page when a remainder exists.
        int modulous = actualSize % PER_PAGE_COUNT;
        int page = actualSize / PER_PAGE_COUNT;
        if (modulous != 0) {
            page += 1;
        }
        for (int index = 0; index < page; index++) {
            CloudalbumAbsFragment cloudalbumProfoliosFragment = CloudalbumProfoliosFragment
                    .newInstance(mPortfoliosList, index,mBizContextId);
            cloudalbumProfoliosFragment.setOwnerUri(mOwnerUri);
            cloudalbumProfoliosFragment.setOwnerType(mOwnerType);
            cloudalbumProfoliosFragment.setPhotoTaskId(mPhotoTaskId);
            cloudalbumProfoliosFragment.setPhotoTaskName(mPhotoTaskName);
            cloudalbumProfoliosFragment.setPhotoTaskNameMulti(mPhotoTaskNameMulti);
            fragmentList.add(cloudalbumProfoliosFragment);
        }
        mPagerAdapter = new ProfoliosPagerAdapter(getChildFragmentManager(),
                fragmentList);
        // The pager height is set before the adapter is attached.
        setViewPagerHeight(indicator);
        mViewPager.setAdapter(mPagerAdapter);
        // 选中指示器
        indicator.setViewPager(mViewPager);
        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            //跨度为2
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {//跨度设置
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? 2 : 1;
                }
            });
            mRecyclerView.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void setCategorySpecialAlbumList(List<Album> albumList) {
        mPortfoliosList.clear();
        if (albumList == null || albumList.isEmpty()) {
            return;
        }
        if(isFistGetData){ //第一次进来更改recycleview的间隔
            isFistGetData = false;
            if(mGridSpacingItemCollection != null) {
                mRecyclerView.removeItemDecoration(mGridSpacingItemCollection);
            }
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(getActivity(),true));
        }
        mPortfoliosList.addAll(albumList);
        if(mAlbumDisplayAdapter.getHeaderView() == null) {
            setupRecyclerViewHeader();
        } else {
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateAlbum(Album album) {
        //改变某条数据
        int updatePosition = mAlbumDisplayAdapter.getLongClickPosition();
        if (album != null && !mAlbumList.isEmpty()) {
            int albumListSize = mAlbumList.size();
            for (int i = 0; i < albumListSize; i++) {
                if (album.getAlbumId().equals(mAlbumList.get(i).getAlbumId())) {
                    mAlbumList.set(i, album);
                    updatePosition = i;
                    break;
                }
            }
            mAlbumDisplayAdapter.setLongClickPosition(-1);
            //有头部时位置偏移1
            if (mAlbumDisplayAdapter.getHeaderView() == null) {
                mAlbumDisplayAdapter.notifyItemChanged(updatePosition);
            } else {
                mAlbumDisplayAdapter.notifyItemChanged(updatePosition + 1);
            }
        }
        if (mDialogEditAlbum != null && mDialogEditAlbum.isShowing()) {
            mDialogEditAlbum.dismiss();
        }

    }

    @Override
    public void setEditAlbumErrTip(String tips) {
        if (tvEditDialogErrorTips != null) {
            tvEditDialogErrorTips.setVisibility(View.VISIBLE);
            tvEditDialogErrorTips.setText(tips);
            AccessibilityUtil.announceForAccessibility(tvEditDialogErrorTips, tips, 0);
        }
    }

    @Override
    public void setAddAlbumErrTip(String tips) {
        if (tvAddDialogErrorTips != null) {
            tvAddDialogErrorTips.setVisibility(View.VISIBLE);
            tvAddDialogErrorTips.setText(tips);
            AccessibilityUtil.announceForAccessibility(tvAddDialogErrorTips, tips, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAlbumDisplayAdapter != null) {
            notifyLongClickItem();
        }
    }

    /**
     * The dialog comes from DialogFactory. The entered name goes to the presenter's addAlbum,
     * which reports back through addAlbum(Album) and setAddAlbumErrTip.
     */
    public void showAddAlbumDialog() {
        mDialogAddAlbum = DialogFactory.createAddAlbumDialog(getActivity(), getString(R.string
                .cloudalbum_create_album), "", new
                AddAlbumDialogClickListener() {
                    @Override
                    public void contentCallback(String content) {
                        mListPresenter.addAlbum(content);
                    }

                    @Override
                    public void errorTextViewCallback(TextView tvErrorTips) {
                        tvAddDialogErrorTips = tvErrorTips;
                    }
                });

    }

    /**
     * Counts the albums of categories 1, 3 and 4 anywhere in the list, skipping nulls. The count
     * equals the insertion point used by addAlbum only while those albums come first in the list.
     */
    public int getNormalAlbumListFirstPosition() {

        int pos = 0;
        if (mAlbumList == null || mAlbumList.isEmpty()) {
            return pos;
        }
        for (Album album : mAlbumList) {
            if(album == null){
                continue;
            }
            if (album.getCategory() == 1 || album.getCategory() == 3 || album.getCategory() == 4) {
                pos++;
            }
        }

        return pos;
    }

    /**
     * 下拉框刷新
     */
    @Override
    public void onRefresh() {
        // Passes the live network state, unlike the first load, which passes
        // mForceRequestWhenInit. Any mark is cleared at the same time.
        refreshData(NetWorkUtils.isNetConnect(getContext()));
        if (mAlbumDisplayAdapter != null) {
            mAlbumDisplayAdapter.setLongClickPosition(-1);
            mAlbumDisplayAdapter.notifyDataSetChanged();
        }
    }

    public void refreshData(boolean isNetConnected){
        // Does nothing before initData has created the presenter.
        if (mListPresenter != null){
            mListPresenter.getCloudalbumList(isNetConnected);

        }
    }

    /**
     * 判断相册列表是否长按
     */
    public boolean isLongClickPositionEnable() {
        return (mAlbumDisplayAdapter != null && mAlbumDisplayAdapter.getLongClickPosition() != -1);
    }

    /**
     * 重置长按状态
     */
    public void resetLongClickPosition() {
        // Also removes a guide overlay that is currently showing, and saves it as seen.
        if (mAlbumDisplayAdapter != null && mAlbumDisplayAdapter.getLongClickPosition() != -1) {
            if (mHighLightNormalAlbum != null && mHighLightNormalAlbum.isShowing()) {
                saveNormalAlbumGuideInfo(false);
                mHighLightNormalAlbum.remove();
            }
            mAlbumDisplayAdapter.setLongClickPosition(-1);
            mAlbumDisplayAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 显示默认相册引导
     */
    private void showDefaultAlbumGuide() {
        // Shows the normal-album guide, but only when a category 0 album exists, the guide has not
        // been saved as seen, and the owner is the current user.
        if (hasNormalAlbum() && isShowNormalAlbumGuide() && ImUtil.isCurrentUser(mOwnerUri)) {
            showNormalAlbumGuide();
        }
    }

    public void saveDefaultAlbumGuideInfo(boolean isShowDefaultAlbumGuide) {
        // All guide flags and the portrait album id share the "guide_info" preferences file.
        SharedPreferenceUtil.saveBooleanPreference(getActivity(), "guide_info", "is_show_defaultalbum_guide", isShowDefaultAlbumGuide);
    }

    public void saveNormalAlbumGuideInfo(boolean isShowNormalAlbumGuide) {
        SharedPreferenceUtil.saveBooleanPreference(getActivity(), "guide_info", "is_show_normalalbum_guide", isShowNormalAlbumGuide);
    }

    public void savePortraitAlbumId(String albumId){
        SharedPreferenceUtil.saveStringPreference(getActivity(), "guide_info", "get_portrait_album_id_guide", albumId);
    }

    public boolean isShowNormalAlbumGuide() {
        // Defaults to true, so the guide stays pending until it is saved as false.
        return SharedPreferenceUtil.getBooleanPreference(getActivity(), "guide_info", "is_show_normalalbum_guide", true);
    }

    public boolean isShowDefaultAlbumGuide() {
        return SharedPreferenceUtil.getBooleanPreference(getActivity(), "guide_info", "is_show_defaultalbum_guide", true);
    }

    /**
     * Stops the spinner and needs more than DEFAULT_ALBUM_COUNT items. The refresh indicator
     * offset is zeroed, then list index 1 is marked so its operate shade is drawn (adapter
     * position 2 with a header). The overlay is added 200 ms later, after that row has been
     * rebound.
     */
    private void showNormalAlbumGuide() {
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) { //关闭下拉刷新
            mSwipeLayout.setRefreshing(false);
        }
        if (mAlbumDisplayAdapter != null && mAlbumDisplayAdapter.getData() != null && mAlbumDisplayAdapter.getData().size() > DEFAULT_ALBUM_COUNT) {
            if (mSwipeLayout != null) {
                mSwipeLayout.setProgressViewOffset(true, 0, 0);
            }
            tempNormalAlbumListFirstPosition = DEFAULT_ALBUM_COUNT;
            if (mAlbumDisplayAdapter.getHeaderView() != null) {
                tempNormalAlbumListFirstPosition++;
            }
            mAlbumDisplayAdapter.setLongClickPosition(DEFAULT_ALBUM_COUNT);
            mAlbumDisplayAdapter.notifyItemChanged(tempNormalAlbumListFirstPosition);
            mRecyclerView.postDelayed(() -> {
                showNormalAlbumHighLight();
            }, 200);
        }
    }

    /**
     * Looks up the guided cell by child index among the attached views: 1 without a header, 2 with
     * one. Two overlays anchor to the same view: the guide layout, and a tips layer whose callback
     * dismisses the guide. Nothing is shown if the view is missing or the fragment is detached.
     */
    private void showNormalAlbumHighLight() {
        //add headerView的offset
        int offset = 0;
        if (mAlbumDisplayAdapter.getHeaderView() == null) {
            offset = 1;
        } else {
            offset = 2;
        }
        View view;
        if (offset < mRecyclerView.getChildCount()) {
            view = mRecyclerView.getLayoutManager().getChildAt(offset);
        } else {
            view = null;
        }
        if (view != null) {
            if (getActivity() == null) {
                return;
            }
            mHighLightNormalAlbum = new HighLight(getActivity());
            mHighLightNormalAlbum.addHighLight(view, R.layout.cloudalbum_layout_guide_normal_album, this::applyNormalAlbumGuideMargin, null);
            mHighLightNormalAlbum.addHighLight(view, R.layout.cloudalbum_layout_guide_tips, CloudalbumMainFragment::applyGuideTipsMargin, () -> {
                dismissNormalAlbumGuide();
            });
            if (isAdded()) {
                mHighLightNormalAlbum.show();
            }
        }
        //还原下拉刷新位移
        if (isAdded()) {
            // getResources needs an attached fragment, so when it is detached a fixed 60px offset
            // is used instead.
            mSwipeLayout.setProgressViewOffset(true, 0, getResources()
                    .getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));
        } else {
            mSwipeLayout.setProgressViewOffset(true, 0, 60);
        }
    }

    /**
     * Fixed margins that ignore the anchor's position and size.
     */
    private static void applyGuideTipsMargin(float rightMar, float bottomMar, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.rightMargin = 0;
        marginInfo.bottomMargin = 2;
        marginInfo.leftMargin = 0;
    }

    private void applyNormalAlbumGuideMargin(float rightMar, float bottomMar, RectF rectF, HighLight.MarginInfo marginInfo) {
        // The bottom margin is shifted by one 90dp cell. For example, with bottomMar 500 and a
        // density of 3, cellHeight is 270 and the margin is 230.
        int cellHeight = DimenUtils.dip2px(getActivity(), 90f);
        marginInfo.rightMargin = 0;
        marginInfo.bottomMargin = bottomMar - cellHeight;
    }

    /**
     * 取消显示普通相册的引导
     */
    private void dismissNormalAlbumGuide() {
        // Saved before removal, so the guide does not return even if later steps fail. The mark
        // set by showNormalAlbumGuide is cleared.
        saveNormalAlbumGuideInfo(false);
        mHighLightNormalAlbum.remove();
        mAlbumDisplayAdapter.setLongClickPosition(-1);
        mAlbumDisplayAdapter.notifyDataSetChanged();
    }

    /**
     * 停止下拉刷新
     */
    private void swipeLayoutStopRefresh() {
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }

    }

}
