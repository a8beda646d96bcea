/*
 * Shows the user's albums in a two-column RecyclerView grid under a swipe-to-refresh layout. An
 * AlbumPresenter fetches the data and reports back through the AlbumView callbacks: showAlbums
 * fills the albums list the AlbumAdapter renders, and showPageAlbums fills pageAlbums and builds a
 * header ViewPager that spans the first row. Long-press selection lives in the adapter's selected
 * position, and once a header view is set every adapter position is the list index plus one.
 * Create, rename and delete dialogs pass input to the presenter, whose callbacks patch the list,
 * and results from the album screens opened on click update or reload it.
 */
package com.nd.module_cloudalbum.ui.Fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.module_cloudalbum.CloudalbumResources;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.config.CloudalbumConfig;
import com.nd.module_cloudalbum.ui.mvp.presenter.AlbumPresenter;
import com.nd.module_cloudalbum.ui.mvp.AlbumContract;
import com.nd.module_cloudalbum.ui.activity.CloudalbumMainActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPortraitActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumlPhotoListActivity;
import com.nd.module_cloudalbum.ui.adapter.AlbumAdapter;
import com.nd.module_cloudalbum.ui.adapter.FragmentPageAdapter;
import com.nd.module_cloudalbum.ui.util.AlbumPreferences;
import com.nd.module_cloudalbum.ui.util.AlbumTextUtils;
import com.nd.module_cloudalbum.ui.util.DensityUtils;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.widget.CircleIndicator;
import com.nd.module_cloudalbum.ui.widget.VolumeProgressBar;
import com.nd.module_cloudalbum.ui.widget.ErrorTipsTextWatcher;
import com.nd.module_cloudalbum.ui.widget.GridItemDecoration;
import com.nd.module_cloudalbum.ui.widget.guide.GuideView;
import com.nd.sdp.android.common.res.CommonBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册首页面，用于展示相册列表
 */
public class CloudalbumMainFragment extends CommonBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AlbumContract.AlbumView {

    /**
     * Created in setupRecyclerView before the first fetch; loadAlbums does nothing while it is
     * null, and onDestroy releases it.
     */
    private AlbumPresenter presenter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView renameErrorTips;
    private TextView createErrorTips;
    /**
     * The adapter is built over this list, so every add, remove or set here is followed by a
     * notify call on the adapter before the grid shows it.
     */
    private List<Album> albums = new ArrayList<>();
    private AlbumAdapter albumAdapter;
    /**
     * Albums for the header pager; cleared and refilled on each showPageAlbums, and its size sets
     * the pager height, the page count and whether the indicator shows.
     */
    private List<Album> pageAlbums;
    private VolumeProgressBar volumeProgress;
    /**
     * Albums per pager page; setupPager divides the page album count by this and rounds up.
     */
    private final int pageSize = 8;
    private ViewPager viewPager;
    private FragmentPageAdapter pagerAdapter;
    /**
     * List index of the album whose delete dialog was opened by long click; onAlbumDeleted removes
     * that row and then resets this to -1.
     */
    private int selectedPosition = -1;
    private View headerView;
    private GuideView tipsGuide;
    private GuideView albumGuide;
    /**
     * Adapter position of the row the guide highlights, kept so the guide's dismiss listener
     * redraws that same row.
     */
    private int guidePosition = -1;
    /**
     * Set to false after the first non-empty page album list, so the item decoration is swapped
     * only once.
     */
    private boolean firstLoad = true;
    private GridItemDecoration itemDecoration;
    private MaterialDialog createDialog;        // 创建专辑输入框对话框
    private MaterialDialog renameDialog;        // 重命名专辑输入框对话框
    /**
     * Shared by the rename and create dialogs; each rebinds it to the title view of its own
     * freshly inflated layout.
     */
    private TextView        renameTitle;        // 专辑对话框标题
    private View containerView;   // 整个 Fragment 的 contains view
    private final int layoutMode = 1;

    public CloudalbumMainFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound first because setupRecyclerView reads recyclerView and refreshLayout.
        View view = inflater.inflate(CloudalbumResources.Layout.cloudalbum_fragment_main, container, false);
        bindViews(view);
        setupRecyclerView();

        return view;
    }

    /**
     * 设置列表控件RecyclerView，并加载数据
     */
    private void setupRecyclerView() {
        // Two spans per row; setupPager later makes the header item take both.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Kept in a field so showPageAlbums can remove it when it adds the decoration built with
        // true.
        itemDecoration = new GridItemDecoration(getActivity(), false);
        recyclerView.addItemDecoration(itemDecoration);

        pageAlbums = new ArrayList<>();
        albumAdapter = new AlbumAdapter(getActivity(), albums);
        recyclerView.setAdapter(albumAdapter);

        // The presenter has to exist before loadAlbums below, or the fetch is skipped.
        presenter = new AlbumPresenter(CloudalbumMainFragment.this);

        // The spinner is started directly here; hideLoading or showGuide turns it off.
        refreshLayout.setRefreshing(true);
        loadAlbums();

        // Only in portrait mode does the adapter show its create entry, whose click listener below
        // opens the create dialog.
        if(CloudalbumConfig.isPortraitMode()) {
            albumAdapter.setShowCreate(true);
        } else {
            albumAdapter.setShowCreate(false);
        }

        albumAdapter.setOnItemClickListener(new AlbumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Read before clearLongClickSelection, which resets the adapter's selection to -1.
                int prevPosition = albumAdapter.getSelectedPosition();

                clearLongClickSelection();  // 消除长按效果，如果有

                // 如果上次长按没有取消并返回，那么直接取消，忽略本次点击
                if (prevPosition == position) {
                    return;
                }
                // Positions outside the albums list are ignored.
                if(position >= 0 && position < albums.size()) {
                    // A type 3 album opens the portrait screen with request code 16385 in portrait
                    // mode and the photo list with 257 otherwise; every other type opens the photo
                    // list with 257. The album and its index go along so onActivityResult can find
                    // the row again.
                    if (albums.get(position).getType() == 3) {
                        // 个人相册处理
                        if (CloudalbumConfig.isPortraitMode()) {
                            Intent intent = new Intent(getActivity(), CloudalbumPortraitActivity.class);
                            intent.putExtra("album", (Parcelable) albums.get(position));
                            intent.putExtra("album_position", position);
                            startActivityForResult(intent, 16385);
                        } else {
                            Intent intent = new Intent(getActivity(), CloudalbumlPhotoListActivity.class);
                            intent.putExtra("album", (Parcelable) albums.get(position));
                            intent.putExtra("album_position", position);
                            startActivityForResult(intent, 257);
                        }
                    } else {
                        // 普通相册处理
                        Intent intent = new Intent(getActivity(), CloudalbumlPhotoListActivity.class);
                        intent.putExtra("album", (Parcelable) albums.get(position));
                        intent.putExtra("album_position", position);
                        startActivityForResult(intent, 257);
                    }
                }

            }

            // Only highlights: stores the new selection, then redraws the new row and the previous
            // one, each shifted by one when a header exists. Example: with a header, moving from
            // index 2 to index 4 notifies adapter positions 5 and 3. Rows of any type other than 0
            // are left as they are.
            @Override
            public void onItemSelect(View view, int position) {
                if (albums != null) {
                    // 只能长按普通相册
                    if (albums.get(position).getType() == 0) {
                        // 保存当前选中的位置
                        int lastSelectedPos = albumAdapter.getSelectedPosition();
                        albumAdapter.setSelectedPosition(position);
                        // 通知属性更新之后发生改变的项
                        if (albumAdapter.getHeaderView() != null) {
                            albumAdapter.notifyItemChanged(position + 1);
                        } else {
                            albumAdapter.notifyItemChanged(position);
                        }

                        // 如果存在上次选择将其旧属性还原
                        if (lastSelectedPos >= 0 && lastSelectedPos < albums.size()) {
                            // 通知属性更新之后发生改变的项
                            if (albumAdapter.getHeaderView() != null) {
                                albumAdapter.notifyItemChanged(lastSelectedPos + 1);
                            } else {
                                albumAdapter.notifyItemChanged(lastSelectedPos);
                            }
                        }
                    }

                }
            }
        });

        albumAdapter.setOnItemLongClickListener(new AlbumAdapter.OnItemLongClickListener() {
            // The index is kept so onAlbumDeleted removes this row once the presenter reports the
            // deletion.
            @Override
            public void onItemLongClick(View view, int position) {
                if (albums != null) {
                    selectedPosition = position;
                    showDeleteDialog(albums.get(position));
                }
            }
        });

        albumAdapter.setOnRenameListener(new AlbumAdapter.OnRenameListener() {
            @Override
            public void onRename(View view, int position) {
                if (albums != null) {
                    showRenameDialog(albums.get(position));
                }
            }
        });

        albumAdapter.setOnCreateClickListener(new AlbumAdapter.OnCreateClickListener() {
            @Override
            public void onCreateClick() {
                // Drops any long-press highlight before the create dialog opens.
                clearLongClickSelection();
                showCreateAlbumDialog();
            }
        });
    }

    /**
     * 设置头部的ViewPager
     */
    private void setupPager() {
        // 添加headerView
        albumAdapter.setHeaderView(headerView);
        // The header is handed to the adapter and its widgets are bound before the empty check, so
        // with no page albums the header is set but no pager adapter is built.
        viewPager = (ViewPager) headerView.findViewById(CloudalbumResources.Id.viewpager);
        CircleIndicator indicator = (CircleIndicator) headerView.findViewById(CloudalbumResources.Id.indicator);
        volumeProgress = (VolumeProgressBar) headerView.findViewById(CloudalbumResources.Id.volumeProgress);
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        if (pageAlbums == null || pageAlbums.size() == 0) {
            return;
        }

        int dataSize = pageAlbums.size();
        // Ceiling division of the page album count by the field pageSize; the local with the same
        // name holds the page count. Example: 8 albums give 1 page, 9 give 2, 17 give 3.
        int pageSize = dataSize % CloudalbumMainFragment.this.pageSize == 0 ? (dataSize / CloudalbumMainFragment.this.pageSize) : (dataSize / CloudalbumMainFragment.this.pageSize + 1);

        // 填充
        for (int i = 0; i < pageSize; i++) {
            // Each page fragment gets the whole page album list plus its page index.
            fragmentList.add(new CloudalbumProfoliosFragment(pageAlbums, i));
        }
        // 设置数据
        pagerAdapter = new FragmentPageAdapter(getChildFragmentManager(), fragmentList);
        // 调整ViewPager的高度
        adjustPagerHeight(indicator);

        // The pager height has already been fixed by adjustPagerHeight before the adapter is
        // attached.
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);

        // 头部的ViewPager占一整行的空间
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // Adapter position 0 is the header, which takes both spans; every other item takes one, so
        // the header has to stay at position 0.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                return pos == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Sizes the pager for one row of cells a quarter of the screen wide when there are at most 4
     * page albums, or two rows otherwise, each row also getting dip2px of 22. Example: on a
     * 1080px-wide screen where dip2px(22) gives 66, one row is 66 + 270 = 336px and two rows
     * 672px. More than 8 albums means more than one page, and only then is the indicator shown.
     * Nothing changes while the fragment has no activity.
     */
    private void adjustPagerHeight(CircleIndicator indicator) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        if (getActivity() != null) {
            int childWidth = DensityUtils.getScreenWidth(getActivity()) / 4;

            if (pageAlbums.size() <= 4) {
                layoutParams.height = DensityUtils.dip2px(getActivity(), 22.0F) + childWidth;
            } else {
                layoutParams.height = (DensityUtils.dip2px(getActivity(), 22.0F) + childWidth) * 2;
            }
            if (pageAlbums.size() <= 8) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }
            viewPager.setLayoutParams(layoutParams);

        }
    }

    /**
     * 绑定控件
     * @param rootView 界面根View
     */
    private void bindViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(CloudalbumResources.Id.recyclerview_albums);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(CloudalbumResources.Id.swipe_container);
        refreshLayout.setColorSchemeColors(getResources().getColor(CloudalbumResources.Color.color14));
        refreshLayout.setOnRefreshListener(this);
        // This offset is zeroed while the guide is placed and then restored from the same
        // dimension in showGuide.
        refreshLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(CloudalbumResources.Dimen.cloudalbum_srlayout_offset));
        // The header is inflated without attaching it; setupPager later gives it to the adapter.
        headerView = LayoutInflater.from(getActivity()).inflate(CloudalbumResources.Layout.cloudalbum_activity_main_head, (ViewGroup) rootView.findViewById(android.R.id.content), false);
        containerView = rootView.findViewById(CloudalbumResources.Id.id_container);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // showLoading is empty, so this is the only loading callback that changes the spinner.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(int messageRes) {
        ToastUtils.showToast(getActivity(), getString(messageRes));
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(getActivity(), message);

        // Errors reported as text also drop any long-press highlight left from a rename or delete.
        clearLongClickSelection();
    }

    @Override
    public void showAlbums(ArrayList<Album> list) {
        // A null or empty list empties albums and notifies the adapter before returning.
        albumAdapter.setLoaded(true);
        albums.clear();
        if (list != null && list.size() > 0) {
            albums.addAll(list);

            albumAdapter.notifyDataSetChanged();

            // The guide flags read true when never written and are set to false when the guide is
            // dismissed or the fragment is destroyed after building it, so true means the guide is
            // still pending.
            if(isGuideShown() && CloudalbumConfig.isPortraitMode()) {
                showGuideIfNeeded();
            }

            // In portrait mode the id of each type 3 album is stored as the cached owner; with
            // several such albums the last one wins.
            for(Album album : albums) {
                if(album.getType() == 3 && CloudalbumConfig.isPortraitMode()) {
                    setCachedOwner(album.getAlbumId());
                }
            }
        } else {
            albumAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示引导页逻辑
     */
    private void showGuideIfNeeded() {
        // 判断是否有普通相册
        if (hasNormalAlbum() && isSecondGuideShown() && CloudalbumConfig.isPortraitMode()) {
            // Needs at least one type 0 album, the kind the guide points at.
            showGuide();
        }
    }

    /**
     * 显示引导页
     */
    private void showGuide() {
        // A refresh may still be running when the guide starts, so its spinner is stopped first.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // Needs at least two items, because the guide targets list index 1.
        if (albumAdapter != null && albumAdapter.getItems() != null && albumAdapter.getItems().size() > 1) {
            refreshLayout.setProgressViewOffset(true, 0, 0);
            // 选中第一个普通相册
            guidePosition = 1;
            if (albumAdapter.getHeaderView() != null) {
                guidePosition = guidePosition + 1;
            }
            // The adapter selection takes the list index 1, while guidePosition holds the adapter
            // position: 1 without a header, 2 with one.
            albumAdapter.setSelectedPosition(1);
            albumAdapter.notifyItemChanged(guidePosition);

            // Runs after 200ms so the row redrawn above exists as a child view; getChildAt counts
            // visible children, so the child index matches the adapter position only while the
            // list starts at its first row.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View targetView = null;
                    int targetPosition = 1;

                    if (albumAdapter.getHeaderView() != null) {
                        targetPosition = 2;
                    }
                    if (targetPosition < recyclerView.getChildCount()) {
                        targetView = recyclerView.getLayoutManager().getChildAt(targetPosition);
                    }

                    if (targetView != null) {
                        // The fragment can be detached during the delay, and the guide needs an
                        // activity.
                        if (getActivity() == null) {
                            return;
                        }

                        albumGuide = new GuideView(getActivity());
                        albumGuide.attachTo(targetView, CloudalbumResources.Layout.cloudalbum_layout_guide_normal_album, new GuideView.OnGuideMarginListener() {
                                    @Override public void onMarginCalculated(float x, float y, RectF rect, GuideView.GuideMargin margin) {
                                        int itemViewHeightPadding = DensityUtils.dip2px(getActivity(), 90.0F);
                                        margin.topMargin = 0;
                                        // The first guide layout's bottom margin is the supplied y
                                        // less 90dp in pixels, with no top margin.
                                        margin.bottomMargin = y - itemViewHeightPadding;
                                    }
                                }
                                , null);
                        // Only this second layout has a dismiss listener; it clears the
                        // second-guide flag, closes the whole guide and removes the highlight at
                        // guidePosition.
                        albumGuide.attachTo(targetView, CloudalbumResources.Layout.cloudalbum_layout_guide_tips, new GuideView.OnGuideMarginListener() {
                                    @Override public void onMarginCalculated(float x, float y, RectF rect, GuideView.GuideMargin margin) {
                                        margin.topMargin = 0;
                                        margin.bottomMargin = 2;
                                        margin.rightMargin = 0;
                                    }
                                }
                                , new GuideView.OnGuideDismissListener() {
                                    @Override public void onGuideDismiss() {
                                        // With the flag false, neither showAlbums nor
                                        // onAlbumCreated show the guide again.
                                        setSecondGuideShown(false);
                                        albumGuide.dismiss();
                                        albumAdapter.setSelectedPosition(-1);
                                        albumAdapter.notifyItemChanged(guidePosition);
                                    }
                                });
                        if(isAdded()) {
                            albumGuide.show();
                        }
                    }

                    // getResources needs the fragment attached, so a fixed 60px offset is used
                    // when it is not.
                    if (isAdded()) {
                        refreshLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(CloudalbumResources.Dimen.cloudalbum_srlayout_offset));
                    } else {
                        refreshLayout.setProgressViewOffset(true, 0, 60);
                    }
                }
            }, 200);
        }
    }

    @Override
    public void showPageAlbums(ArrayList<Album> list) {
        // Cleared before the null check, so an empty result empties the pager data without
        // rebuilding the pager.
        pageAlbums.clear();
        if (list != null && list.size() > 0) {
            // On the first non-empty result the decoration built with false is replaced by one
            // built with true.
            if (firstLoad) {
                firstLoad = false;
                if (itemDecoration != null) {
                    recyclerView.removeItemDecoration(itemDecoration);
                }
                recyclerView.addItemDecoration(new GridItemDecoration(getActivity(), true));
            }
            pageAlbums.addAll(list);

            // The pager is built the first time. Later calls notify the existing pagerAdapter and
            // rebuild the pager so page count, height and indicator follow the new data.
            if (albumAdapter.getHeaderView() == null) {
                setupPager();
            } else {
                pagerAdapter.notifyDataSetChanged();
                setupPager();
            }
        }
    }

    @Override public void onAlbumDeleted() {
        // The index may be -1, or past the end if the list was reloaded meanwhile, so it is
        // checked before removal.
        if (selectedPosition >= 0 && selectedPosition < albums.size()) {
            albums.remove(selectedPosition);
        }
        selectedPosition = -1;

        if (albumAdapter != null) {
            albumAdapter.notifyDataSetChanged();
        }

        // The host is cast to CloudalbumMainActivity and told about the deletion after the list is
        // updated.
        CloudalbumMainActivity activity = (CloudalbumMainActivity) getActivity();
        activity.onAlbumDeleted();
    }

    @Override
    public void onAlbumRenamed(Album album) {
        // Fallback when no album matches by id: the row still selected by the long press is
        // redrawn.
        int renamedPosition = albumAdapter.getSelectedPosition();

        if (album != null && albums.size() > 0) {
            int size = albums.size();
            for (int i = 0; i < size; i++) {
                // Albums are matched by id, and the first match is replaced by the album the
                // presenter returned.
                if (album.getAlbumId().equals(albums.get(i).getAlbumId())) {
                    albums.set(i, album);
                    renamedPosition = i;
                    break;
                }
            }

            albumAdapter.setSelectedPosition(-1);

            if (albumAdapter != null && albumAdapter.getHeaderView() != null) {
                albumAdapter.notifyItemChanged(renamedPosition + 1);
            } else {
                albumAdapter.notifyItemChanged(renamedPosition);
            }
        }
        // The rename dialog stays open on failure, where showRenameError writes into it, and
        // closes only here.
        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
        }

    }

    @Override
    public void onAlbumCreated(Album album) {
        if (createDialog != null && createDialog.isShowing()) {
            createDialog.dismiss();
        }

        // Inserted at index 1 plus the number of type 1 albums, or at 0 when the list is empty.
        albums.add(getNewAlbumPosition(), album);

        // 引导页尚未关闭过时，显示引导页
        if (isSecondGuideShown() && CloudalbumConfig.isPortraitMode()) {
            // The adapter is set again before showGuide so the list rebinds every row.
            recyclerView.setAdapter(albumAdapter);
            albumAdapter.notifyDataSetChanged();

            showGuide();
        } else {
            albumAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCreateError(String messageRes) {
        // The tip view belongs to the last create dialog opened and stays null until one has been
        // opened.
        if (createErrorTips != null) {
            createErrorTips.setVisibility(View.VISIBLE);
            createErrorTips.setText(messageRes);
        }
    }

    @Override
    public void showRenameError(String messageRes) {
        // Writes into the tip view of the last rename dialog opened; null until one has been
        // opened.
        if (renameErrorTips != null) {
            renameErrorTips.setVisibility(View.VISIBLE);
            renameErrorTips.setText(messageRes);
        }
    }

    /**
     * Resets the adapter selection and redraws only the previously selected row, shifted by one
     * when a header is present; does nothing when no valid row is selected. Called on item clicks,
     * create clicks, dialog dismissal, text errors and pause.
     */
    private void clearLongClickSelection() {
        int prevPosition = albumAdapter.getSelectedPosition();
        // 如果存在长按选中的相册，取消选中
        if (prevPosition >= 0 && prevPosition < albums.size()) {
            albumAdapter.setSelectedPosition(-1);

            if (albumAdapter != null && albumAdapter.getHeaderView() != null) {
                albumAdapter.notifyItemChanged(prevPosition + 1);
            } else {
                albumAdapter.notifyItemChanged(prevPosition);
            }
        }
    }

    /**
     * The fetch is only started; the selection reset and full redraw happen right away, without
     * waiting for the new data.
     */
    @Override
    public void onRefresh() {
        loadAlbums();
        // 如果当前选中长按相册，取消长按
        albumAdapter.setSelectedPosition(-1);
        albumAdapter.notifyDataSetChanged();

    }

    /**
     * The cast holds because albums starts as an ArrayList and is never reassigned; callers get
     * the live list that the grid shows.
     */
    public ArrayList<Album> getAlbums() {
        return (ArrayList<Album>) albums;
    }

    /**
     * Only RESULT_OK results with data are handled; anything else leaves the list as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // For 257, the refreshAlbumList flag reloads everything. Otherwise a returned album
            // updates the title of the row at album_position, and its cover when the cover id is
            // non-empty. With no album returned, that row is removed. An album_position that is
            // missing (-1) or out of range changes nothing.
            if (requestCode == 257) {
                if (data != null) {
                    Album newAlbum = data.getParcelableExtra("album");
                    int position = data.getIntExtra("album_position", -1);
                    boolean refresh = data.getBooleanExtra("refreshAlbumList", false);
                    if (refresh) {
                        onRefresh();
                    } else if (newAlbum != null) {
                        if (position >= 0 && albums != null && position < albums.size()) {
                            albums.get(position).setTitle(AlbumTextUtils.toSafeString((Object) newAlbum.getTitle()));
                            if (newAlbum.getCover() != null && !TextUtils.isEmpty(newAlbum.getCover().getId())) {
                                albums.get(position).setCover(newAlbum.getCover());
                            }
                            if (albumAdapter.hasHeader()) {
                                albumAdapter.notifyItemChanged(position + 1);
                            } else {
                                albumAdapter.notifyItemChanged(position);
                            }
                        }
                    } else {
                        if (position >= 0 && albums != null && position < albums.size()) {
                            albums.remove(position);
                            albumAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (requestCode == 16385) {
                // For 16385 only the refresh flag is used.
                if (data != null) {
                    boolean refresh = data.getBooleanExtra("refreshAlbumList", false);
                    if (refresh) {
                        onRefresh();
                    }
                }
            }
        }
    }

    /**
     * 重命名dialog，只提供输入框
     */
    private void showRenameDialog(final Album album) {
        // The layout is inflated again on each call, and renameErrorTips and renameTitle are
        // pointed at its views.
        View customView = getActivity().getLayoutInflater().inflate(CloudalbumResources.Layout.cloudalbum_add_album, null);
        renameErrorTips = (TextView) customView.findViewById(CloudalbumResources.Id.tv_error_tips);
        renameTitle = (TextView) customView.findViewById(CloudalbumResources.Id.tv_title);
        renameTitle.setVisibility(View.VISIBLE);
        final EmotionAppcompatEditText albumTitle = (EmotionAppcompatEditText) customView.findViewById(CloudalbumResources.Id.edt_titile);
        albumTitle.setSelection(albumTitle.getText().length());
        albumTitle.addTextChangedListener(new ErrorTipsTextWatcher(renameErrorTips));
        // The field is prefilled only with a non-empty title, and the cursor goes after it.
        if(!TextUtils.isEmpty(album.getTitle())){
            AlbumTextUtils.setTextSafely(albumTitle, album.getTitle());
            albumTitle.setSelection(album.getTitle().length());
        }

        renameTitle.setText(CloudalbumResources.Strings.cloudalubm_rename);

        renameDialog = new MaterialDialog.Builder(getActivity()).a(customView, false).f(android.R.string.ok)
                .i(android.R.string.cancel).a(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void b(MaterialDialog dialog) {
                        super.b(dialog);

                        renameErrorTips.setVisibility(View.GONE);
                        renameErrorTips.setText("");
                        // Names that are empty after trimming show a tip and leave the dialog
                        // open; otherwise the trimmed name goes to the presenter, and
                        // onAlbumRenamed closes the dialog.
                        if(TextUtils.isEmpty(albumTitle.getText().toString().trim())) {
                            renameErrorTips.setVisibility(View.VISIBLE);
                            renameErrorTips.setText(CloudalbumResources.Strings.cloudalbum_add_album_tips);
                        } else {
                            if (album != null) {
                                presenter.renameAlbum(album, albumTitle.getText().toString().trim(), null);
                            } else {
                                ToastUtils.showToast(getActivity(), CloudalbumResources.Strings.cloudalbum_rename_album_failure);
                            }
                        }
                    }

                    @Override
                    public void c(MaterialDialog dialog) {
                        super.c(dialog);

                        dialog.dismiss();
                    }
                }).g(CloudalbumResources.Color.color3).h(CloudalbumResources.Color.color3).c(false).d();
        // However the dialog is dismissed, the long-press highlight is cleared.
        if (renameDialog != null) {
            renameDialog.setOnDismissListener(new DialogDismissListener());
        }

    }

    /**
     * Shared by the rename and delete dialogs so that closing either one clears the long-press
     * highlight.
     */
    class DialogDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            clearLongClickSelection();
        }
    }

    /**
     * 删除相册确认dialog
     */
    private void showDeleteDialog(final Album album) {
        // The dialog text is replaced after it is built by a formatted message carrying the album
        // title.
        MaterialDialog mDialogDeleteAlbum = new MaterialDialog.Builder(getActivity())
                .b("")
                .d(CloudalbumResources.Color.color1)
                .f(CloudalbumResources.Strings.imcommon_confirm)
                .i(android.R.string.cancel)
                .a(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void b(MaterialDialog dialog) {
                        super.b(dialog);
                        // Deletes by id; the row is removed later in onAlbumDeleted using
                        // selectedPosition.
                        presenter.deleteAlbum(album.getAlbumId());
                    }

                    @Override
                    public void c(MaterialDialog dialog) {
                        super.c(dialog);
                    }
                })
                .g(CloudalbumResources.Color.color3)
                .h(CloudalbumResources.Color.color3)
                .d();
        TextView contentView = mDialogDeleteAlbum.h();

        // 格式化文本
        AlbumTextUtils.setTextSafely(contentView, String.format(getString(CloudalbumResources.Strings.cloudalbum_sure_to_delete_album), AlbumTextUtils.toSafeString((Object) album.getTitle())));

        mDialogDeleteAlbum.setOnDismissListener(new DialogDismissListener());
    }

    /**
     * Uses the same layout as the rename dialog with the create title; confirming with a blank
     * name shows the tip and leaves the dialog open.
     */
    public void showCreateAlbumDialog() {
        // 定义对话框布局
        View customView = LayoutInflater.from(getActivity()).inflate(CloudalbumResources.Layout.cloudalbum_add_album, null);
        createErrorTips = (TextView) customView.findViewById(CloudalbumResources.Id.tv_error_tips);
        renameTitle = (TextView) customView.findViewById(CloudalbumResources.Id.tv_title);
        renameTitle.setVisibility(View.VISIBLE);
        final EmotionAppcompatEditText albumTitle = (EmotionAppcompatEditText) customView.findViewById(CloudalbumResources.Id.edt_titile);
        albumTitle.setSelection(albumTitle.getText().length());
        albumTitle.addTextChangedListener(new ErrorTipsTextWatcher(createErrorTips));
        renameTitle.setText(CloudalbumResources.Strings.cloudalbum_create_album);

        // 创建Material Dialog对话框
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .a(customView, false).f(android.R.string.ok)
                .i(android.R.string.cancel)
                .a(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void b(MaterialDialog dialog) {
                        super.b(dialog);
                        createErrorTips.setVisibility(View.GONE);
                        createErrorTips.setText("");
                        if(TextUtils.isEmpty(albumTitle.getText().toString().trim())) {
                            createErrorTips.setVisibility(View.VISIBLE);
                            createErrorTips.setText(CloudalbumResources.Strings.cloudalbum_add_album_tips);
                        } else {
                            // The name is sent without trimming; onAlbumCreated dismisses the
                            // dialog and inserts the album.
                            presenter.createAlbum(albumTitle.getText().toString());
                        }
                    }

                    @Override
                    public void c(MaterialDialog dialog) {
                        super.c(dialog);
                        dialog.dismiss();
                    }
                });
        // Kept so onAlbumCreated can dismiss it.
        createDialog = builder.c(false).g(CloudalbumResources.Color.color3).h(CloudalbumResources.Color.color3).d();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 取消长按选择
        if (albumAdapter != null) {

            // Pausing drops any long-press highlight.
            clearLongClickSelection();
        }
    }

    /**
     * 获取新建专辑的位置
     * @return int position 创建专辑的位置
     */
    public int getNewAlbumPosition() {
        // Counts type 1 albums and adds one. Example: a list holding two type 1 albums gives 3; an
        // empty or null list gives 0.
        if(albums != null && !albums.isEmpty()) {
            int pos = 1;
            for(Album album : albums) {
                if(album != null && album.getType() == 1) {
                    pos++;
                }
            }
            return pos;
        } else {
            return 0;
        }
    }

    /**
     * Returns true at the first type 0 album; null entries are skipped, and a null or empty list
     * gives false.
     */
    public boolean hasNormalAlbum() {
        boolean hasNormal = false;
        if(albums != null && !albums.isEmpty()) {
            for(Album album : albums) {
                if(album != null && album.getType() == 0) {
                    hasNormal = true;
                    break;
                }
            }
        }

        return hasNormal;
    }

    /**
     * Results arrive later through showAlbums and showPageAlbums.
     */
    public void loadAlbums() {
        if (presenter != null) {
            presenter.fetchAlbums();
        }
    }

    public boolean isGuideShown() {
        // Returns true when the key has never been written.
        return AlbumPreferences.getBoolean(getActivity(), AlbumPreferences.PREFS_NAME, AlbumPreferences.KEY_GUIDE_SHOWN, true);
    }

    public boolean isSecondGuideShown() {
        return AlbumPreferences.getBoolean(getActivity(), AlbumPreferences.PREFS_NAME, AlbumPreferences.KEY_SECOND_GUIDE_SHOWN, true);
    }

    public void setGuideShown(boolean shown) {
        AlbumPreferences.put(getActivity(), AlbumPreferences.PREFS_NAME, AlbumPreferences.KEY_GUIDE_SHOWN, shown);
    }

    public void setSecondGuideShown(boolean secondShown) {
        AlbumPreferences.put(getActivity(), AlbumPreferences.PREFS_NAME, AlbumPreferences.KEY_SECOND_GUIDE_SHOWN, secondShown);
    }

    public void setCachedOwner(String owner) {
        AlbumPreferences.put(getActivity(), AlbumPreferences.PREFS_NAME, AlbumPreferences.KEY_CACHED_OWNER, owner);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if(tipsGuide != null) {
            setGuideShown(false);
        }

        // Once the album guide was built, destroying the fragment marks the second guide as done
        // even if it was never dismissed.
        if(albumGuide != null) {
            setSecondGuideShown(false);
        }

        if(presenter != null) {
            // Presenter resources are released last, after the guide flags are stored.
            presenter.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
