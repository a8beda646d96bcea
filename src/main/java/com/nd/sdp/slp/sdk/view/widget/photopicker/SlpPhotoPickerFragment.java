/*
 * Shows the device's images and/or videos in a paged three-column grid and lets the user select
 * items, switch folders, take a new photo, reorder the selection and open items in a full-screen
 * pager. onCreate reads the PickerConfig, picks a selection strategy and starts two background
 * loads that deliver on the main thread: the folder list, and the first page of the current folder
 * zipped with any preselected items. onCreateView wires the grid, the folder popup, the bottom
 * preview strip and the host's done button, which moves between this layout and the pager's bottom
 * bar. Selection state lives in mPhotoGridAdapter, and the preview button, strip, sort button and
 * pager check boxes are refreshed from it after each change. The media-loading subscriptions are
 * kept in fields so a reload can cancel the previous one and onDestroy can cancel them.
 */
package com.nd.sdp.slp.sdk.view.widget.photopicker;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.transition.tracker.SimpleTracker;
import com.nd.android.sdp.common.photopicker.DragImageActivity;
import com.nd.android.sdp.common.photopicker.ExtendGalleryVideoViewBinder;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.Scheme;
import com.nd.android.sdp.common.photopicker.adapter.IExtItemBinder;
import com.nd.android.sdp.common.photopicker.adapter.PhotoGridAdapter;
import com.nd.android.sdp.common.photopicker.adapter.PhotoPreviewListAdapter;
import com.nd.android.sdp.common.photopicker.adapter.PhotoTypeBinder;
import com.nd.android.sdp.common.photopicker.adapter.PopupDirectoryListAdapter;
import com.nd.android.sdp.common.photopicker.cameraext.CameraTypeBinder;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.android.sdp.common.photopicker.event.OnItemCheckListener;
import com.nd.android.sdp.common.photopicker.event.OnPhotoClickListener;
import com.nd.android.sdp.common.photopicker.event.OnPhotoSelectListener;
import com.nd.android.sdp.common.photopicker.event.OnPreviewCloseListener;
import com.nd.android.sdp.common.photopicker.fragment.callback.IPhotoPickerCallback;
import com.nd.android.sdp.common.photopicker.strategy.IStrategy;
import com.nd.android.sdp.common.photopicker.strategy.OnlyImageStrategy;
import com.nd.android.sdp.common.photopicker.strategy.OnlyVideoStrategy;
import com.nd.android.sdp.common.photopicker.strategy.VideoAndImageStrategy;
import com.nd.android.sdp.common.photopicker.utils.EndlessRecyclerOnScrollListener;
import com.nd.android.sdp.common.photopicker.utils.FileTooBigException;
import com.nd.android.sdp.common.photopicker.utils.GalleryUtil;
import com.nd.android.sdp.common.photopicker.utils.ImageCaptureManager;
import com.nd.android.sdp.common.photopicker.utils.MediaStoreHelper;
import com.nd.android.sdp.common.photopicker.utils.NoDoubleClickUtils;
import com.nd.android.sdp.common.photopicker.utils.OverRangeException;
import com.nd.android.sdp.common.photopicker.utils.PermissionsUtils;
import com.nd.android.sdp.common.photopicker.utils.PictureOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.RxUtils;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.android.sdp.common.photopicker.utils.VideoOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.VideoTooLongException;
import com.nd.android.sdp.common.photopicker.widget.ConstrainHeightListView;
import com.nd.android.sdp.common.photopicker.widget.SpacesItemDecoration;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.slp.common.utils.NdPermissions;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 主界面的Fragment，展示图片
 */
public final class SlpPhotoPickerFragment extends Fragment {
    private static final String TAG = "SlpPhotoPickerFragment";

    /**
     * Bundle key under which newInstance stores the serialized PickerConfig and onCreate reads it
     * back.
     */
    public static final String EXTRA_KEY_CONFIG = "CONFIG";

    /**
     * Sentinel photo id: the pager hides the select check box for a photo with this id, and the
     * original-size toggle does not add such a photo to the selection.
     */
    public static final int PHOTO_ID_BY_CAMERA = -333;

    /**
     * Request code for DragImageActivity; onActivityResult reads the reordered selection from
     * "photo_list" when a result arrives with this code.
     */
    public static final int REQUEST_SORT_IMAGE = 112;

    /**
     * Items per media-store page. The first load asks for offset 0, and load-more page n asks for
     * offset n * PAGE_SIZE, so page 2 starts at item 100.
     */
    public static final int PAGE_SIZE = 50;


    /**
     * Holds grid data and the selection. It is created in onCreate, before any view exists, so the
     * initial loads have somewhere to put their results.
     */
    private PhotoGridAdapter mPhotoGridAdapter;

    /**
     * The host's done button, obtained from the callback; addDoneBtnToLayout moves it between the
     * title container and the pager's bottom bar.
     */
    private View btnLayoutView;

    // 图片宫格控件和管理器
    private RecyclerView mRecyclerView;
    /**
     * Also handed to the endless-scroll listener, which uses it to decide when the next page is
     * needed.
     */
    private GridLayoutManager mGridLayoutManager;

    // 显示当前文件夹名的标题TextView
    private TextView mBtSwitchDirectory;

    //文件夹列表
    private PopupDirectoryListAdapter mDirectoryListAdapter;

    //文件夹列表的遮罩层，点击后隐藏列表
    private LinearLayout mDirectoryListClickLn;
    //文件夹列表控件
    private ConstrainHeightListView mDirectoryList;

    //预览按钮
    private TextView mPreviewBtn;

    //排序按钮
    private TextView mSortBtn;


    //底部预览集合
    private RecyclerView mRvPreviewList;
    //预览集合Adapter
    private PhotoPreviewListAdapter mPreviewListAdapter;

    // 完成按钮的容器
    private LinearLayout mFragmentBtnLn;

    //图片拍照处理
    private ImageCaptureManager mImageCaptureManager;

    // 当前父目录ID
    private int mCurrentParentId;
    // 当前父目录path. 若为null, 表示全部文件
    private String mCurrentParentPath;

    //是否返回原图
    private boolean mNeedOriginal;

    // 是否是第一进入
    private boolean isInit;

    // 刷新图片目录列表的订阅
    private Subscription mRefreshDirSubscription;
    // 响应滑动加载的订阅
    private Subscription mScrollSubscription;
    // 刷新拍照后的图片列表
    private Subscription mRefreshAfterTakingPhotoSubscription;
    // 检查拍照后媒体库是否刷新特定图片列表
    private Subscription mCheckNewCaptureSubscription;
    //获取文件夹列表订阅
    private Subscription mGetDirSubscription;

    // 当前选择模式的策略
    private IStrategy mStrategy;

    // 配置信息
    private PickerConfig mPickerConfig;

    /**
     * Set in onAttach from the host activity; supplies the done button and toolbar and receives
     * the selected count after each change.
     */
    private IPhotoPickerCallback mPhotoPickerCallback;

    /**
     * 拍照的点击事件
     **/
    private View.OnClickListener mOnCameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // A camera that cannot be opened stops the flow before any permission prompt.
            if (!PermissionsUtils.cameraIsCanUse(getActivity())) {
                Toast.makeText(v.getContext(), R.string.picker_no_camera_permission, Toast.LENGTH_SHORT).show();
                return;
            }
            // The grant callback may run after the host is gone, so it re-checks the activity
            // before touching the adapter or starting an activity.
            NdPermissions.request(getActivity(), Manifest.permission.CAMERA, () -> {
                if (!parentActivityValid()) {
                    return;
                }
                // When the adapter's total cap is reached no capture starts, since the new photo
                // could not be selected.
                if (mPhotoGridAdapter.isMax()) {
                    Toast.makeText(getActivity(), getActivity().
                            getString(R.string.picker_over_max_count_tips, mPhotoGridAdapter.getMaxCount()), Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    Intent takePictureIntent = mImageCaptureManager.dispatchTakePictureIntent();
                    // Request code 1 is matched in onActivityResult, which then registers the file
                    // through the capture manager and refreshes the grid.
                    startActivityForResult(takePictureIntent, 1);
                } catch (ActivityNotFoundException | IOException | IllegalStateException e) {
                    // Missing camera app, file creation failure and a bad manager state all end
                    // with the same no-camera toast.
                    Toast.makeText(v.getContext(), R.string.picker_no_camera_permission, Toast.LENGTH_SHORT).show();
                }

            }, () -> Toast.makeText(v.getContext(), R.string.picker_no_camera_permission, Toast.LENGTH_SHORT).show());
        }
    };


    /**
     * Fragments are recreated through a public no-argument constructor, so configuration travels
     * through newInstance arguments instead.
     */
    public SlpPhotoPickerFragment() {
    }

    /**
     * The config must be Serializable because it is stored with putSerializable and read back in
     * onCreate.
     */
    public static Fragment newInstance(PickerConfig photoConfig) {
        Fragment fragment = new SlpPhotoPickerFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_KEY_CONFIG, photoConfig);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement IPhotoPickerCallback; any other context fails during
        // attach.
        if (!(context instanceof IPhotoPickerCallback)) {
            throw new IllegalArgumentException("Activity must be implements IPhotoPickerCallback");
        }
        mPhotoPickerCallback = (IPhotoPickerCallback) context;
    }

    // 初始化参数
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments produce a config built from the builder's defaults.
        mPickerConfig = (PickerConfig) getArguments().getSerializable(EXTRA_KEY_CONFIG);
        if (mPickerConfig == null) {
            mPickerConfig = new PickerConfig.Builder().build();
        }
        //策略模式
        if (mPickerConfig.isOnlyVideo()) {
            // Video-only takes precedence over the mixed mode; only the two image-capable
            // strategies receive the camera flag.
            mStrategy = new OnlyVideoStrategy();
        } else if (mPickerConfig.isVideo()) {
            mStrategy = new VideoAndImageStrategy(mPickerConfig.isShowCamera());
        } else {
            mStrategy = new OnlyImageStrategy(mPickerConfig.isShowCamera());
        }
        // Built here so onViewStateRestored can restore its state before a camera result arrives.
        mImageCaptureManager = new ImageCaptureManager(getActivity());
        // The loads start before any view exists; their results are delivered later on the main
        // thread.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment returns to the foreground the adapter runs filterInvalidPhoto
        // over what it holds.
        if (mPhotoGridAdapter == null) {
            return;
        }
        mPhotoGridAdapter.filterInvalidPhoto();
    }

    private void initData() {
        mPhotoGridAdapter = new PhotoGridAdapter();
        // Marks the first load, so regetDirData merges the configured preselected items exactly
        // once.
        isInit = true;
        // The starting folder id depends on the mode: -2 for video-only, -1 otherwise, with a null
        // path; the same id later goes to mStrategy.showCamera to decide whether the camera cell
        // appears.
        if (mPickerConfig.isOnlyVideo()) {
            regetDirData(-2, null);
        } else {
            regetDirData(-1, null);
        }
        initDir();
    }

    private void initDir() {
        // Folders are queried on the io scheduler and appended to the popup adapter on the main
        // thread; a failure is only logged, leaving the popup empty.
        mGetDirSubscription = MediaStoreHelper.getPhotoDirs(getActivity(), mStrategy).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<PhotoDirectory>>() {
                    @Override
                    public void call(List<PhotoDirectory> photoDirectories) {
                        mDirectoryListAdapter.addDirs(photoDirectories);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "initDir: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Reloads the grid for one folder. It clears the adapter, records the folder id and path that
     * load-more queries read, cancels any reload still running, then fetches the first page and
     * pairs it with the preselected items.
     */
    private void regetDirData(final int dirId, String folderUrl) {

        //清除数据
        mPhotoGridAdapter.clear();

        mCurrentParentPath = folderUrl;
        mCurrentParentId = dirId;

        // Without this cancel, a slower earlier folder load could append its page after the newly
        // chosen folder's items.
        if(mRefreshDirSubscription != null){
            mRefreshDirSubscription.unsubscribe();
        }

        // Stays null on every load after the first, so the configured selection is merged only
        // once.
        ArrayList<String> selectUriList = null;
        //首次进入时加载配置中已选中的文件
        if (isInit) {
            selectUriList = mPickerConfig.getSelectImages();
            isInit = false;
        }
        // toList collapses the page into one list so zipWith can pair it with the single list of
        // selected photos; the pair is emitted once both sides have produced.
        mRefreshDirSubscription = MediaStoreHelper.getMedias(getActivity(), dirId, folderUrl,
                mPickerConfig.getCannotSelectImages(), mStrategy, 0, PAGE_SIZE).toList().zipWith(
                MediaStoreHelper.toPhotos(getActivity(), selectUriList), new Func2<List<Photo>,
                        List<Photo>, Pair<List<Photo>, List<Photo>>>() {

                    @Override
                    public Pair<List<Photo>, List<Photo>> call(List<Photo> photos,
                                                               List<Photo> selectedPhotos) {
                        return Pair.create(photos, selectedPhotos);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Action1<Pair<List<Photo>, List<Photo>>>() {
            @Override
            public void call(Pair<List<Photo>, List<Photo>> pair) {
                List<Photo> photos = pair.first;
                // Grid items are added before the selection so the selected photos can match cells
                // already present.
                mPhotoGridAdapter.addPhotos(photos);
                List<Photo> selectedPhotos = pair.second;
                // Selected photos arrive null on later loads, which skip this step.
                if (selectedPhotos != null) {
                    mPhotoGridAdapter.addSelectedPhotos(selectedPhotos);
                }
            }
        },new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, "regetDirData: "+ throwable.getMessage());
            }
        }, new Action0() {
            // Runs only when the reload completes; after an error none of these steps happen. The
            // grid returns to the top, the preview button is refreshed, and subscribeScroll
            // attaches a fresh load-more listener for the new folder. The camera cell is shown
            // only where the strategy allows it for this folder id.
            @Override
            public void call() {
                mRecyclerView.scrollToPosition(0);
                setPreviewBtnState();
                //注册底部滑动
                subscribeScroll();
                //是否显示拍照按钮
                mPhotoGridAdapter.setShowCamera(mStrategy.showCamera(dirId));
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained fragment keeps this instance, its adapter and subscriptions across
        // configuration changes, and onCreate does not run again, so only the views are rebuilt
        // here around the existing adapter.
        setRetainInstance(true);
        View rootView = inflater.inflate(R.layout.picker_fragment_photo_picker, container, false);
        // Read on each view creation; it decides whether the pager offers the original-size check
        // box.
        mNeedOriginal = mPickerConfig.isNeedOriginal();

        // Limits are pushed into the adapter on every view creation, before any selection can
        // happen.
        mPhotoGridAdapter.setMaxCount(mPickerConfig.getMaxCount());
        mPhotoGridAdapter.setVideoMaxCount(mPickerConfig.getVideoMaxCount());
        mPhotoGridAdapter.setPictureMaxCount(mPickerConfig.getPictureMaxCount());
        mPhotoGridAdapter.setIsOriginal(mPickerConfig.isSelectImagesOriginal());
        mPhotoGridAdapter.setMaxVideoSecond(mPickerConfig.getMaxVideoSecond());

        // The folders are loaded once, in onCreate, so a view rebuilt for a rotation keeps the
        // adapter that holds them.
        if (mDirectoryListAdapter == null) {
            mDirectoryListAdapter = new PopupDirectoryListAdapter(getActivity());
        }
        mFragmentBtnLn = rootView.findViewById(R.id.picker_title_done_ln);

        // The host supplies the button and addDoneBtnToLayout moves it into this fragment's title
        // container.
        btnLayoutView = mPhotoPickerCallback.getCompleteButtonView();
        addDoneBtnToLayout(mFragmentBtnLn);

        mBtSwitchDirectory = (TextView) rootView.findViewById(R.id.tvTitle);

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // The host installs the toolbar from this layout.
        mPhotoPickerCallback.setToolbar(toolbar);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_photos);
        mPreviewBtn = (TextView) rootView.findViewById(R.id.preview);
        mSortBtn = (TextView) rootView.findViewById(R.id.sort_image);
        mDirectoryList = (ConstrainHeightListView) rootView.findViewById(R.id.directory_list);
        mRvPreviewList = (RecyclerView) rootView.findViewById(R.id.photo_choose_preview);
        mDirectoryListClickLn = (LinearLayout) rootView.findViewById(R.id.ll_click_dismiss);

        //设置Listview的Adapter
        mDirectoryList.setAdapter(mDirectoryListAdapter);

        //预览按钮
        RxUtils.getClickObservable(mPreviewBtn).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                // The preview covers only the selected items and opens at the first; a new
                // listener is created per click, so it snapshots the selection at that moment.
                new PreviewOnClickListener().onClick(view, mPhotoGridAdapter.getSelectedPhotos());
            }
        });
        // Sets the button's state before any load result has arrived.
        setPreviewBtnState();

        //GridLayoutManager
        mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // The same spacing is used for the grid and the preview strip.
        int itemMarginPix = getResources().getDimensionPixelSize(R.dimen.picker_image_item_margin);

        //列表设置
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mPhotoGridAdapter);
        // No item animations run when cells are inserted or changed.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(itemMarginPix));

        //添加选图的类型
        if(mPickerConfig.isOnlyVideo()){
            mBtSwitchDirectory.setText(R.string.picker_all_video);
        } else if(mPickerConfig.isVideo()){
            mBtSwitchDirectory.setText(R.string.picker_video_image);
        } else {
            mBtSwitchDirectory.setText(R.string.picker_all_image);
        }

        //预览的集合
        initPreviewList(itemMarginPix);

        //一些点击事件的初始化
        initEvent(rootView);

        return rootView;
    }

    /**
     * 改变当前按钮的父布局，让按钮能显示在当前的fragment
     */
    private void addDoneBtnToLayout(ViewGroup viewGroup) {
        if (!parentActivityValid()) {
            return;
        }

        // A view may have only one parent, so the button is detached before being added to
        // viewGroup. removeAllViews empties the whole old container, not just the button.
        ViewGroup parentView = (ViewGroup) btnLayoutView.getParent();
        if (parentView != null) {
            parentView.removeAllViews();
        }
        viewGroup.addView(btnLayoutView);
    }

    /**
     * 初始化预览图片集合
     * @param itemMarginPix:间距
     */
    private void initPreviewList(int itemMarginPix) {
        //item动画
        mRvPreviewList.setItemAnimator(null);
        //列表间距
        mRvPreviewList.addItemDecoration(new SpacesItemDecoration(itemMarginPix));
        //设置水平的LinearManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        // Horizontal strip of the selected items, shown below the grid.
        mRvPreviewList.setLayoutManager(linearLayoutManager);

        // Seeded with the adapter's selected list; later changes are pushed in through resetData
        // in notifyPreviewList.
        mPreviewListAdapter = new PhotoPreviewListAdapter(getActivity(),
                mPhotoGridAdapter.getSelectedPhotos());

        //设置关闭的监听
        mPreviewListAdapter.setCloseListener(new OnPreviewCloseListener() {
            @Override
            public void onClose(Photo photo) {
                // Closing an item in the strip deselects it in the grid only if it is still
                // selected, then rebuilds the strip and hides it when nothing is left.
                if (mPhotoGridAdapter.isSelected(photo)) {
                    mPhotoGridAdapter.removePhoto(photo);
                }
                notifyPreviewList();
                setPreviewListVisibility();
            }
        });

        //设置Adapter
        mRvPreviewList.setAdapter(mPreviewListAdapter);
    }

    /**
     * 初始化事件
     */
    private void initEvent(View view) {
        //文件夹点击事件
        mDirectoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the popup, shows the chosen folder's name, then reloads the grid with that
                // folder's id and path.
                directoryListVisib(false);
                PhotoDirectory photoDirectory = mDirectoryListAdapter.getItem(position);
                String folderUrl = photoDirectory.getDirPath();
                mBtSwitchDirectory.setText(photoDirectory.getName());
                regetDirData(photoDirectory.getId(), folderUrl);
            }
        });

        // Attaches load-more for the first folder; regetDirData attaches a new one after each
        // reload.
        subscribeScroll();

        //绑定自定义的ItemBinder
        initExtBinderEvent();

        //根据选中的数量变化而修改按钮状态
        mPhotoGridAdapter.setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean OnItemCheck() {
                // Runs after each selection change in the grid. It refreshes the preview button,
                // the strip's visibility and contents, and reports the new count to the host. When
                // the count drops to zero the button is re-added to the container it already sits
                // in, leaving that container holding only the button.
                setPreviewBtnState();
                setPreviewListVisibility();
                notifyPreviewList();
                mPhotoPickerCallback.onSelectChange(mPhotoGridAdapter.getChoosePhotoCount());
                if (mPhotoGridAdapter.getChoosePhotoCount() == 0) {
                    addDoneBtnToLayout((ViewGroup) btnLayoutView.getParent());
                }
                return true;
            }
        });

        //切换文件夹列表的显示
        mBtSwitchDirectory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay's visibility is the open/closed state of the popup, so one click
                // toggles it.
                if (mDirectoryListClickLn.getVisibility() == View.VISIBLE) {
                    directoryListVisib(false);
                } else {
                    //检测当前Fragment或者所属activity是否失效
                    if (!parentActivityValid()) {
                        return;
                    }

                    // Caps the popup at 65% of the screen height, e.g. 2000 px becomes 1300 px.
                    int screenHeight = Math.round(Utils.getScreenHeight(getActivity()) * 0.65F);
                    mDirectoryList.setMaxHeight(screenHeight);
                    directoryListVisib(true);
                }
            }
        });

        //按钮消失事件
        mDirectoryListClickLn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directoryListVisib(false);
            }
        });

        //排序按钮
        RxUtils.getClickObservable(mSortBtn).subscribe(new Action1<View>() {
            public void call(View view) {

                // The sort screen opens only with a non-empty selection and a live activity; its
                // result comes back under REQUEST_SORT_IMAGE.
                if (!parentActivityValid()) {
                    return;
                }

                List<Photo> photos = mPhotoGridAdapter.getSelectedPhotos();
                if (photos != null && !photos.isEmpty() && parentActivityValid()) {
                    DragImageActivity.start(getActivity(), REQUEST_SORT_IMAGE, (ArrayList) photos);
                }
            }
        });
    }

    /**
     * 初始化绑定自定义的ItemBinder
     */
    private void initExtBinderEvent() {
        try {
            // Photo cells share the adapter's selected list, and a tap on a cell opens the
            // full-screen pager through BigPhotoClickListener.
            PhotoTypeBinder photoTypeBinder = new PhotoTypeBinder(mPhotoGridAdapter.getSelectedPhotos(), new OnPhotoSelectListener
                    (mPhotoGridAdapter), mPhotoGridAdapter.showCamera());
            photoTypeBinder.setOnPhotoClickListener(new BigPhotoClickListener());
            mPhotoGridAdapter.setPhotoTypeBinder(photoTypeBinder);
            // showCamera is read only here, when the view is created; a later change made by
            // regetDirData does not rerun this method.
            if (mPhotoGridAdapter.showCamera()) {
                IExtItemBinder extItemBinder = null;
                if (mPickerConfig.getExtItemBinder() != null) {
                    // The configured binder is a class created reflectively through its
                    // no-argument constructor; if that fails the error is printed and no extra
                    // cell binder is set.
                    IExtItemBinder binder = (IExtItemBinder) mPickerConfig.getExtItemBinder().newInstance();
                    extItemBinder = binder;
                } else {
                    // Default extra cell: the camera cell, wired to mOnCameraClickListener.
                    extItemBinder = new CameraTypeBinder(mOnCameraClickListener);
                }
                mPhotoGridAdapter.setExtItemBinder(extItemBinder);
            }
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知预览列表变化
     */
    private void notifyPreviewList() {
        // The strip is rebuilt from the current selection and scrolled to its last item, where the
        // newest selection appears.
        mPreviewListAdapter.resetData(mPhotoGridAdapter.getSelectedPhotos());
        //注意：这里需要跳转到集合的最后
        mRvPreviewList.scrollToPosition(mPhotoGridAdapter.getSelectedPhotos().size() - 1);
        // Sorting needs at least two items, so one or zero leaves the button disabled.
        mSortBtn.setEnabled(mPhotoGridAdapter.getSelectedPhotos().size() > 1);
    }

    /**
     * 设置图片预览列表显示状态
     */
    private void setPreviewListVisibility() {
        // Shows the strip when the selection becomes non-empty and hides it when it becomes empty;
        // a state already matching is left alone.
        if (mPhotoGridAdapter.getSelectedPhotos().isEmpty()) {
            if (mRvPreviewList.getVisibility() == RecyclerView.VISIBLE) {
                mRvPreviewList.setVisibility(RecyclerView.GONE);
            }
        } else {
            if (mRvPreviewList.getVisibility() == RecyclerView.GONE) {
                mRvPreviewList.setVisibility(RecyclerView.VISIBLE);
                // When the strip first appears and the latest selected cell is near the bottom of
                // the screen, the grid scrolls by the strip's height. post waits for layout so
                // getHeight returns the strip's real height rather than zero.
                if (isVisBottom(mRecyclerView)) {
                    mRvPreviewList.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.smoothScrollBy(0, mRvPreviewList.getHeight());
                        }
                    });
                }
            }
        }
    }


    /**
     * 检测Item是否被预览列表遮住
     */
    private boolean isVisBottom(RecyclerView recyclerView) {
        // The grid's GridLayoutManager extends LinearLayoutManager, so this cast holds for
        // mRecyclerView.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取可视的最后一个view
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        // Counts attached child views, not adapter items.
        int itemCount = layoutManager.getChildCount();
        //最近选中的item位置
        int lastCompletelyPosition = mPhotoGridAdapter.getSelectIndex();
        // True only with more than 12 cells attached and the latest selection among the last three
        // visible positions. Last visible 40: selection 38 gives 38 > 37 and 38 <= 40, true;
        // selection 37 gives false.
        return itemCount > 12
                && (lastCompletelyPosition > (lastItemPosition - 3)
                && lastCompletelyPosition <= lastItemPosition);
    }

    /**
     * 监听滑动
     */
    private void subscribeScroll() {
        // A previous load-more subscription is cancelled before a new one is made.
        if (mScrollSubscription != null) {
            mScrollSubscription.unsubscribe();
        }

        mScrollSubscription = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                // Each onLoadMore page number is pushed into the stream.
                mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mGridLayoutManager) {
                    @Override
                    public void onLoadMore(int currentPage) {
                        subscriber.onNext(currentPage);
                    }
                });
            }
        }).observeOn(Schedulers.io()).flatMap(new Func1<Integer, Observable<List<Photo>>>() {
            @Override
            public Observable<List<Photo>> call(Integer position) {
                // The folder id and path are read when the page is requested, so pages follow the
                // latest regetDirData. Page n asks for offset n * PAGE_SIZE, and buffer groups the
                // results into lists of up to PAGE_SIZE so each page reaches the adapter in one
                // addPhotos call.
                return MediaStoreHelper.getMedias(getActivity(),
                        mCurrentParentId, mCurrentParentPath, mPickerConfig.getCannotSelectImages(), mStrategy,
                        position * PAGE_SIZE, PAGE_SIZE)
                        .buffer(PAGE_SIZE);
            }
        }).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<List<Photo>>() {
                    @Override
                    public void call(List<Photo> photos) {
                        // Pages are appended on the main thread after the query ran on the io
                        // scheduler.
                        mPhotoGridAdapter.addPhotos(photos);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "subscribeScroll: "+throwable.getMessage() );
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        setPreviewBtnState();
                    }
                });
    }

    /***
     * 预览按钮状态，是否可以预览和发送
     */
    public void setPreviewBtnState() {
        // The button is null before onCreateView; its enabled state and label both come from the
        // adapter.
        if (mPreviewBtn != null && parentActivityValid()) {
            mPreviewBtn.setEnabled(mPhotoGridAdapter.isSendEnable());
            mPreviewBtn.setText(mPhotoGridAdapter.getPreviewBtnText(getActivity()));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // After a rotation an open popup gets a new cap from the new screen height; a closed one
        // is capped again when it next opens.
        if (mDirectoryList != null && mDirectoryListClickLn != null) {
            if (mDirectoryListClickLn.getVisibility() == View.VISIBLE) {
                int screenHeight = Math.round(Utils.getScreenHeight(getActivity()) * 0.65F);
                mDirectoryList.setMaxHeight(screenHeight);
            }
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                //调用系统拍照UI
                if (mImageCaptureManager.galleryAddPic()) {
                    refreshAfterTakingPhoto(mImageCaptureManager.getCurrentPhotoPath(), mImageCaptureManager.getmCurrentPhotoUri());
                }
            } else if (requestCode == 2) {
                //调用自定义扩展的UI
                String path = data.getStringExtra("captureImagePath");
                if (!GalleryUtil.galleryAddPic(getActivity(), path)) {
                    throw new RuntimeException("Extended photo path cannot be null or empty.");
                }
                // Only a path is available here, so the later lookups depend on it being
                // non-empty.
                refreshAfterTakingPhoto(path, null);
            } else if (requestCode == REQUEST_SORT_IMAGE) {
                //触发拖动排序
                ArrayList<Photo> photoList = data.getParcelableArrayListExtra("photo_list");
                if (photoList != null && !photoList.isEmpty()) {
                    // The reordered list replaces the selection; a null or empty result keeps the
                    // old order.
                    mPhotoGridAdapter.setSelectedPhotos(photoList);
                    mPreviewListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 拍照后的处理：
     * 1.若当前没有已选中的图片，等待媒体库中出现拍摄的图片后直接预览
     * 2.刷新媒体文件列表，并自动选中拍摄的图片
     */
    private void refreshAfterTakingPhoto(final String path, final Uri uri) {

        //如果现在列表没有一个已经选择了的图片，则预览拍照的图片
        if (mPhotoGridAdapter.getSelectedPhotos().size() == 0) {
            // With nothing selected yet, the new photo is polled for every 150 ms until a lookup
            // returns it, then opened alone in the preview. The interval runs on its own scheduler
            // and the result is handled on the main thread.
            mRefreshAfterTakingPhotoSubscription = Observable.interval(150, TimeUnit.MILLISECONDS).map(new Func1<Long, Photo>() {
                @Override
                public Photo call(Long aLong) {
                    // The path takes precedence; the URI is used only when the path is empty.
                    if (!TextUtils.isEmpty(path)) {
                        return Photo.fromPath(getActivity(), path);
                    } else {
                        return Photo.fromUri(getActivity(), uri.toString());
                    }

                }
            }).filter(new Func1<Photo, Boolean>() {
                @Override
                public Boolean call(Photo photo) {
                    return photo != null;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<Photo>() {
                @Override
                public void call(Photo photo) {
                    // Marked not selectable so the pager hides its select check box during this
                    // preview.
                    photo.setCannotSelect(true);
                    List<Photo> photoList = new ArrayList<>();
                    photoList.add(photo);
                    new PreviewOnClickListener().onClick(null, photoList);
                    // The interval never ends on its own, so it is cancelled after the first photo
                    // is found.
                    if (mRefreshAfterTakingPhotoSubscription != null && !mRefreshAfterTakingPhotoSubscription.isUnsubscribed()) {
                        mRefreshAfterTakingPhotoSubscription.unsubscribe();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.e(TAG, "refreshAfterTakingPhoto:onError "+ throwable.getMessage());
                }
            });
        }
        // Runs in both cases, so the grid is refreshed whether or not the preview opened.
        freshPictureList(path, uri);
    }

    /**
     * 扫描媒体文件，刷新媒体文件列表
     */
    private void freshPictureList(final String path, final Uri uri) {
        // Polls every 500 ms until the captured file can be looked up. The field is assigned when
        // subscribe returns, well before the first tick, so the callback can read it to stop
        // polling.
        mCheckNewCaptureSubscription = Observable.interval(500, TimeUnit.MILLISECONDS).map(new Func1<Long, Photo>() {
            @Override
            public Photo call(Long aLong) {
                if (!TextUtils.isEmpty(path)) {
                    return Photo.fromPath(getActivity(), path);
                } else {
                    return Photo.fromUri(getActivity(), uri.toString());
                }

            }
        }).filter(new Func1<Photo, Boolean>() {
            @Override
            public Boolean call(Photo photo) {
                return photo != null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<Photo>() {
            @Override
            public void call(Photo photo) {
                // The new photo goes to the top of the grid, and the first folder entry takes it
                // as its cover.
                mPhotoGridAdapter.addPhoto(0, photo);
                if (mDirectoryListAdapter.getCount() != 0) {
                    mDirectoryListAdapter.getItem(0).setCoverId(photo.getId());
                    mDirectoryListAdapter.notifyDataSetChanged();
                }

                // Selects the photo only if it is not already selected; a refused selection is
                // logged or shown as a toast.
                if (!mPhotoGridAdapter.isContains(photo)) {
                    try {
                        mPhotoGridAdapter.selectPhoto(getContext(), photo);
                    } catch (OverRangeException | VideoOverRangeException | PictureOverRangeException e) {
                        Log.e(TAG, "freshPictureList: " + e.getMessage());
                    } catch (FileTooBigException e) {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.picker_file_too_big), Toast.LENGTH_LONG).show();
                    } catch (FileNotFoundException e) {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.picker_file_not_exist), Toast.LENGTH_SHORT).show();
                    } catch (VideoTooLongException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), getActivity().getString(R.string.picker_video_too_long_exception, String.valueOf(mPickerConfig.getMaxVideoSecond())), Toast.LENGTH_SHORT).show();
                    }
                    // The grid and preview button are refreshed whether selection succeeded or
                    // failed.
                    mPhotoGridAdapter.notifyDataSetChanged();
                    setPreviewBtnState();
                }
                // One hit is enough; without this the lookup would repeat every 500 ms.
                mCheckNewCaptureSubscription.unsubscribe();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, "freshPictureList:onError "+throwable.getMessage());
            }
        });
    }


    /**
     * 文件夹列表的状态是否为消失状态
     */
    public boolean isDirectoryGone() {
        // Starts closing an open popup and returns false; returns true only when the popup is
        // already closed, so a caller can use the result to decide whether it still has work to
        // do.
        if (mDirectoryListClickLn.getVisibility() == View.VISIBLE) {
            directoryListVisib(false);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The two capture polls may already have stopped themselves, hence the isUnsubscribed
        // checks; the other three are cancelled as they are.
        if (mCheckNewCaptureSubscription != null && !mCheckNewCaptureSubscription.isUnsubscribed()) {
            mCheckNewCaptureSubscription.unsubscribe();
        }
        if (mRefreshAfterTakingPhotoSubscription != null && !mRefreshAfterTakingPhotoSubscription.isUnsubscribed()) {
            mRefreshAfterTakingPhotoSubscription.unsubscribe();
        }
        if (mScrollSubscription != null) {
            mScrollSubscription.unsubscribe();
        }
        if(mRefreshDirSubscription != null){
            mRefreshDirSubscription.unsubscribe();
        }

        if(mGetDirSubscription != null){
            mGetDirSubscription.unsubscribe();
        }
    }

    /**
     * 文件夹列表的显示和消失
     */
    private void directoryListVisib(boolean state) {
        // Opening shows the up arrow, slides the list down from one full list height above, and
        // fades the overlay in over 300 ms. Closing fades the overlay out, slides the list up and
        // shows the down arrow.
        if (state) {
            Drawable drawable = null;
            try {
                drawable = CommonSkinUtils.getDrawable(getActivity(), R.drawable.general_top_icon_top);
            } catch (Exception e) {
                Logger.w(TAG, "getDrawable error e=" + e.getMessage());
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // On API 17 and above the icon is placed at the text's end, which follows layout
            // direction.
            if (Build.VERSION.SDK_INT >= 17) {
                mBtSwitchDirectory.setCompoundDrawablesRelative(null, null, drawable, null);
            } else {
                mBtSwitchDirectory.setCompoundDrawables(null, null, drawable, null);
            }
            TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            mShowAction.setDuration(300);
            mShowAction.setInterpolator(new FastOutSlowInInterpolator());
            mDirectoryList.startAnimation(mShowAction);
            // The overlay becomes visible before its fade starts so the fade can be seen.
            mDirectoryListClickLn.setVisibility(View.VISIBLE);
            mDirectoryListClickLn.animate().alpha(1.0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    }).setInterpolator(new AccelerateInterpolator()).start();
        } else {
            mDirectoryListClickLn.animate().alpha(0.0f).setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The overlay becomes GONE only after its fade ends; until then it
                            // still reads VISIBLE, so a toggle click during the fade closes it
                            // again.
                            mDirectoryListClickLn.setVisibility(View.GONE);
                        }
                    }).setInterpolator(new AccelerateInterpolator()).start();
            TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f);
            mHiddenAction.setDuration(300);
            mHiddenAction.setInterpolator(new FastOutSlowInInterpolator());
            mDirectoryList.startAnimation(mHiddenAction);
            Drawable drawable = null;
            try {
                drawable = CommonSkinUtils.getDrawable(getActivity(), R.drawable.general_top_icon_down);
            } catch (Exception e) {
                Logger.w(TAG, "getDrawable error e=" + e.getMessage());
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (Build.VERSION.SDK_INT >= 17) {
                mBtSwitchDirectory.setCompoundDrawablesRelative(null, null, drawable, null);
            } else {
                mBtSwitchDirectory.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    public ArrayList<IPickerData> getSelectPhotoList() {
        // A new list, so the caller's changes do not alter the adapter's selection; the element
        // type widens Photo to IPickerData.
        return new ArrayList<>(mPhotoGridAdapter.getSelectedPhotos());
    }

    //是否返回原图
    public boolean getOriginal() {
        // This is the user's toggle held by the adapter, not the config flag in mNeedOriginal.
        return mPhotoGridAdapter.isOriginal();
    }


    /**
     * Opens the pager over a snapshot of a given list rather than the grid, always starting at
     * index 0 and with no camera offset. Page changes pass isTouch false so the grid does not
     * scroll, since snapshot positions are not grid positions.
     */
    class PreviewOnClickListener extends BigPhotoClickListener {

        private List<Photo> mSelectedPhotos = new ArrayList<>();
        private int mSize;

        public void onClick(View view, List<Photo> selectedPhotos) {
            // The copy keeps the pager's list fixed while the selection changes under it; an empty
            // list opens nothing.
            mSelectedPhotos.clear();
            mSelectedPhotos.addAll(selectedPhotos);
            mSize = mSelectedPhotos.size();
            if (mSize == 0) {
                return;
            }
            // A null or non-ImageView view opens the pager without the animation from a grid cell.
            onClick(view, 0, false);
        }
        @Override
        protected List<Photo> getPhotoUrlList() {
            return mSelectedPhotos;
        }

        @Override
        protected Photo getCurrentPhoto(int index) {
            // An index past the snapshot's end returns null, which pageSelected treats as nothing
            // to show.
            if (mSelectedPhotos != null && mSelectedPhotos.size() > index) {
                return mSelectedPhotos.get(index);
            } else {
                return null;
            }
        }

        @Override
        protected int getPhotoSize() {
            return mSize;
        }

        @Override
        public void onPageSelected(int position) {
            pageSelected(position, false);
        }
    }

    /**
     * Opens the full-screen pager over the grid's current photos and keeps its title counter,
     * check boxes and size labels in step with the page shown. It also listens for page changes,
     * and PreviewOnClickListener reuses it over a selection snapshot.
     */
    class BigPhotoClickListener implements OnPhotoClickListener, ViewPager.OnPageChangeListener {

        static final int ROW_COUNT = 1;
        private ViewPager mViewPager;
        /**
         * Index into the photo list, which differs from the adapter position when a camera cell
         * comes first.
         */
        private int mCurrentIndex;
        private CheckBox mOriginalCheck;
        private CheckBox mBigImageCheck;
        private TextView mImageSizeTv;

        private LinearLayout mLnSend;
        private TextView mVideoSize;
        private TextView mTitleCountIv;


        @Override
        public void onClick(final View view, int position, boolean showCamera) {
            // A second tap in quick succession is ignored, so only one pager opens.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            showGallery(view, position, showCamera);

        }

        private void showGallery(final View view, int position, final boolean showCamera) {

            if (!parentActivityValid()) {
                return;
            }

            // With a camera cell at adapter position 0, photo index = position - 1: a tap at
            // position 5 opens index 4. getViewAt below reverses this, mapping index 4 back to
            // position 5.
            mCurrentIndex = showCamera ? position - 1 : position;

            List<GalleryData> list = getGalleryDataList();
            SimpleTracker tracker = new SimpleTracker() {
                @Override
                protected View getViewAt(int position) {

                    int pos = showCamera ? position + 1 : position;

                    // A cell that is off screen has no holder, so the tracker returns null for it;
                    // other holders are taken to be photo cells.
                    RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(pos);
                    if (holder == null) {
                        return null;
                    }

                    return ((PhotoTypeBinder.ViewHolder) holder).ivPhoto;

                }
            };

            Gallery gallery = Gallery.with(getActivity())
                    .loader(Loader.with(getActivity())
                            .register(LocalGalleryVideo.class, new ExtendGalleryVideoViewBinder<>())
                    )
                    .data(list)
                    .position(mCurrentIndex)
                    .immersive(false);

            // The transition from the grid cell is used only when the tap came from an image view.
            if (view instanceof ImageView) {
                gallery.tracker(mRecyclerView, tracker);
            }

            final GalleryPager galleryPager = gallery.start();
            // Adds the title and bottom overlays that initExtView wires up.
            galleryPager.addExtView(R.layout.picker_override_title);
            galleryPager.addExtView(R.layout.picker_override_bottom_view);
            galleryPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Pairs with initExtView moving the button into the pager's bottom bar: when
                    // the pager leaves the window the button returns to this fragment's title
                    // container.
                    addDoneBtnToLayout(mFragmentBtnLn);
                }
            });

            mViewPager = galleryPager.getViewPager();
            // PreviewOnClickListener overrides onPageSelected so snapshot pages do not scroll the
            // grid.
            mViewPager.addOnPageChangeListener(this);

            initExtView(galleryPager);

        }

        private void initExtView(final GalleryPager galleryPager) {
            View extView = galleryPager.getExtViewContainer();

            if (extView != null) {
                ImageView ivBack = extView.findViewById(R.id.back_iv);
                ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Exits the pager and puts the done button back in the fragment's title
                        // container.
                        galleryPager.exit();
                        addDoneBtnToLayout(mFragmentBtnLn);
                    }
                });

                mLnSend = extView.findViewById(R.id.bottom_done_ln);
                addDoneBtnToLayout(mLnSend);
                mTitleCountIv = extView.findViewById(R.id.photo_count);
                // Counter as current/total: current is the pager's item plus one, total comes from
                // getPhotoSize, which is the grid's count or the snapshot size.
                mTitleCountIv.setText(getActivity().getString(
                        R.string.picker_image_index,
                        getShowCurrentPosition(),
                        getPhotoSize()
                ));
                mOriginalCheck = extView.findViewById(R.id.bottom_original);
                // The original-size check box is offered only when the config asks for it.
                if (isOriginal()) {
                    mOriginalCheck.setVisibility(View.VISIBLE);
                } else {
                    mOriginalCheck.setVisibility(View.GONE);
                }
                mBigImageCheck = extView.findViewById(R.id.done_iv);
                mImageSizeTv = extView.findViewById(R.id.bottom_size_tv);
                mVideoSize = extView.findViewById(R.id.video_size);

                // mCurrentIndex must be within the list, or get throws; a null photo makes
                // setValues throw.
                setValues(getPhotoUrlList().get(mCurrentIndex));
            }
        }

        /**
         * Grid photos by default; PreviewOnClickListener returns its snapshot instead.
         */
        protected List<Photo> getPhotoUrlList() {
            return mPhotoGridAdapter.getCurrentPhotos();
        }

        protected int getPhotoSize() {
            return mPhotoGridAdapter.photoSize();
        }

        /**
         * One-based page number, or 0 when no pager exists.
         */
        protected int getShowCurrentPosition() {
            if (mViewPager != null) {
                return mViewPager.getCurrentItem() + 1;
            }
            return 0;
        }

        private void setValues(Photo photo) {
            // A null photo is treated as a programming error.
            if (photo == null) {
                throw new IllegalArgumentException("Photo is null");
            }

            // Overlay views are null until initExtView has found them, and nothing is updated
            // before that.
            if (mOriginalCheck == null || mBigImageCheck == null) {
                return;
            }
            // Videos show their file size and never the original-size toggle; images show the
            // toggle only when the config allows it.
            if (photo.isVideo()) {
                mVideoSize.setVisibility(View.VISIBLE);
                mVideoSize.setText(getActivity().getResources().getString(R.string.picker_video_size, getOriginalImageSize(photo)));
                mOriginalCheck.setVisibility(View.GONE);
            } else {
                if (isOriginal()) {
                    mVideoSize.setVisibility(View.GONE);
                    mOriginalCheck.setVisibility(View.VISIBLE);
                } else {
                    // Leaves the toggle's visibility as initExtView set it, which is GONE when the
                    // config disallows originals.
                    mVideoSize.setVisibility(View.GONE);
                }
            }

            setOriginalSizeTv(photo);
            mOriginalCheck.setChecked(mPhotoGridAdapter.isOriginal());
            // New listeners are bound for each page with that page's photo, replacing the previous
            // page's listeners.
            mOriginalCheck.setOnClickListener(new OriginalCheckListener(photo));
            mBigImageCheck.setOnClickListener(new ImageCheckListener(photo));

            // A photo marked not selectable gets a hidden, disabled, unchecked box, and the
            // remaining checks are skipped.
            if (photo.isCannotSelect()) {
                mBigImageCheck.setVisibility(View.GONE);
                mBigImageCheck.setEnabled(false);
                mBigImageCheck.setChecked(false);
                return;
            }

            mBigImageCheck.setEnabled(true);
            if (photo.getId() == PHOTO_ID_BY_CAMERA) {
                mBigImageCheck.setVisibility(View.GONE);
            } else {
                mBigImageCheck.setVisibility(View.VISIBLE);
                // The box shows whether this photo is already selected.
                mBigImageCheck.setChecked(mPhotoGridAdapter.isContains(photo));
            }
        }


        /**
         * Config flag; the user's current choice is held by mPhotoGridAdapter.isOriginal.
         */
        protected boolean isOriginal() {
            return SlpPhotoPickerFragment.this.mNeedOriginal;
        }

        /**
         * Looks up by index in the grid's current photos; an index past the end returns null.
         */
        protected Photo getCurrentPhoto(int index) {

            List<Photo> photoUrlList = mPhotoGridAdapter.getCurrentPhotos();

            if (photoUrlList != null && photoUrlList.size() > index) {
                return photoUrlList.get(index);
            } else {
                return null;
            }
        }

        /**
         * Toggles original-size sending for the whole selection, not just this photo. Turning it
         * on for an unselected photo also selects it, except for the camera sentinel. A refusal
         * surfaces as IllegalArgumentException after its toast, and is swallowed here.
         */
        public final class OriginalCheckListener implements View.OnClickListener {
            private Photo photo;

            public OriginalCheckListener(Photo photo) {
                this.photo = photo;
            }

            @Override
            public void onClick(View v) {
                if (v instanceof CheckBox) {
                    CheckBox cb = (CheckBox) v;
                    // The flag is stored before the photo check, so the toggle applies even with
                    // no photo.
                    mPhotoGridAdapter.setIsOriginal(cb.isChecked());
                    if (photo == null) {
                        return;
                    }
                    setOriginalSizeTv(photo);


                    if (photo.getId() == PHOTO_ID_BY_CAMERA) {
                        return;
                    }

                    try {
                        if (cb.isChecked() && !mPhotoGridAdapter.isContains(photo)) {
                            addPhotoWhenChecked(true, photo);
                        }
                    } catch (IllegalArgumentException e) {
                    }
                }
            }
        }

        /**
         * Selects or deselects the page's photo to match the check box; a refused selection has
         * already been shown as a toast.
         */
        final class ImageCheckListener implements View.OnClickListener {
            private Photo photo;


            public ImageCheckListener(Photo photo) {
                this.photo = photo;
            }

            @Override
            public void onClick(View v) {
                if (v instanceof CheckBox) {
                    CheckBox cb = (CheckBox) v;
                    try {
                        addPhotoWhenChecked(cb.isChecked(), photo);
                    } catch (IllegalArgumentException e) {
                    }
                }
            }
        }

        /**
         * Mirrors the check box into the selection. When the adapter refuses, each case unchecks
         * the box and shows a toast; size and count limit cases also throw
         * IllegalArgumentException so callers stop. Those throws skip setPreviewBtnState; every
         * other path refreshes the preview button.
         */
        private void addPhotoWhenChecked(boolean isChecked, Photo photo) throws IllegalArgumentException {

            mBigImageCheck.setChecked(isChecked);
            if (isChecked) {
                try {
                    mPhotoGridAdapter.selectPhoto(getContext(), photo);
                } catch (FileTooBigException e) {
                    mBigImageCheck.setChecked(false);
                    showToast(getString(R.string.picker_file_too_big));
                    throw new IllegalArgumentException();
                } catch (OverRangeException e) {
                    mBigImageCheck.setChecked(false);
                    showToast(getString(R.string.picker_over_max_count_tips, mPhotoGridAdapter.getMaxCount()));
                    throw new IllegalArgumentException();
                } catch (VideoOverRangeException e) {
                    mBigImageCheck.setChecked(false);
                    showToast(getString(R.string.picker_video_over_max_count_tips, mPhotoGridAdapter.getVideoMaxCount()));
                    throw new IllegalArgumentException();
                } catch (FileNotFoundException e) {
                    mBigImageCheck.setChecked(false);
                    showToast(getString(R.string.picker_file_not_exist));
                    e.printStackTrace();
                } catch (VideoTooLongException e) {
                    mBigImageCheck.setChecked(false);
                    e.printStackTrace();
                    showToast(getString(R.string.picker_video_too_long_exception, String.valueOf(mPickerConfig.getMaxVideoSecond())));
                } catch (PictureOverRangeException e) {
                    mBigImageCheck.setChecked(false);
                    e.printStackTrace();
                    showToast(getString(R.string.picker_picture_over_max_count_tips, mPhotoGridAdapter.getPictureMaxCount()));
                }
            } else {
                // Unchecking removes the photo from the selection.
                mPhotoGridAdapter.removePhoto(photo);
            }
            setPreviewBtnState();
        }

        private void showToast(String msg) {
            // No toast once the activity is gone or finishing.
            if (!parentActivityValid()) {
                return;
            }
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Updates the overlay for the page at position, refreshes the counter and reloads the
         * pager's data. When the change came from a swipe, it scrolls the grid to keep the next
         * cell on screen.
         */
        public void pageSelected(final int position, boolean isTouch) {
            Activity context = getActivity();
            // Page events arriving after detach are ignored.
            if (null == context || mPhotoGridAdapter == null) return;

            Photo photo = getCurrentPhoto(position);
            if (photo == null) {
                return;
            }

            setValues(photo);
            if (mTitleCountIv != null) {
                mTitleCountIv.setText(context.getString(
                        R.string.picker_image_index,
                        getShowCurrentPosition(),
                        getPhotoSize()
                ));
            }

            if (mViewPager != null) {
                // The pager's data is replaced by a list rebuilt from getPhotoUrlList on every
                // page change, so it picks up changes to that list since the pager opened.
                List<GalleryData> list = getGalleryDataList();
                RecyclePagerAdapter adapter = (RecyclePagerAdapter) mViewPager.getAdapter();
                adapter.setDatas(list);
                adapter.notifyDataSetChanged();
            }

            //如果需要主动滑动的话
            if (!isTouch) {
                return;
            }

            // The next index is clamped to the adapter's last position, and one is added for a
            // camera cell: position 9 of 50 with a camera scrolls to 11.
            int nextPosition = position + 1 >= mPhotoGridAdapter.getItemCount() ?
                    mPhotoGridAdapter.getItemCount() - 1 :
                    position + 1;
            if (mPhotoGridAdapter.showCamera()) {
                mRecyclerView.scrollToPosition(nextPosition + 1);
            } else {
                mRecyclerView.scrollToPosition(nextPosition);
            }
        }

        /**
         * Builds one pager entry per photo in list order, so pager page i is photo i. Each URI
         * comes from Scheme.FILE.wrapApi29; images use it for both arguments of newImage, and
         * videos become local video entries.
         */
        private List<GalleryData> getGalleryDataList() {
            List<Photo> photos = getPhotoUrlList();

            List<GalleryData> galleryDataList = new ArrayList<>();

            for (int index = 0, size = photos.size(); index < size; index++) {
                Photo photo = photos.get(index);
                String uri = Scheme.FILE.wrapApi29(getContext(), photo);

                if (!photo.isVideo()) {
                    galleryDataList.add(GalleryImage.newImage(Uri.parse(uri), Uri.parse(uri)));
                } else {
                    galleryDataList.add(LocalGalleryVideo.newLocalVideo(Uri.parse(uri)));
                }
            }
            return galleryDataList;
        }

        @Override
        public void onPageSelected(int position) {
            pageSelected(position, true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


        private void setOriginalSizeTv(Photo photo) {
            // The size label appears only when the config allows originals, the user turned them
            // on and the photo is an image.
            if (mPhotoGridAdapter.isOriginal() && isOriginal()) {
                if (!photo.isVideo()) {
                    mImageSizeTv.setVisibility(View.VISIBLE);
                    mImageSizeTv.setText("(" + getOriginalImageSize(photo) + ")");
                } else {
                    mImageSizeTv.setVisibility(View.GONE);
                }
            } else {
                mImageSizeTv.setVisibility(View.GONE);
            }
        }

        private String getOriginalImageSize(Photo photo) {
            // Returns an empty string when the file is missing or the activity is gone; otherwise
            // the length is formatted with a size unit.
            File file = new File(photo.getPath());
            if (file.exists() && parentActivityValid()) {
                return Formatter.formatFileSize(SlpPhotoPickerFragment.this.getActivity(), file.length());
            }
            return "";
        }
    }

    /**
     * 检测所属activity是否存在且未结束
     */
    private boolean parentActivityValid() {
        // Returns false when the fragment is detached or the activity is finishing; callbacks that
        // can arrive late check this first.
        Activity activity = getActivity();
        if (activity == null) return false;
        if (activity.isFinishing()) return false;
        return true;
    }




    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved before super and restored in onViewStateRestored, so the capture manager keeps its
        // state across recreation between starting the camera and receiving its result.
        mImageCaptureManager.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // On a first creation the bundle is null and is passed to the manager as is.
        mImageCaptureManager.onRestoreInstanceState(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

}
