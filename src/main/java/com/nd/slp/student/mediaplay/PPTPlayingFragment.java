/*
 * Shows a document as swipeable page images with a horizontal thumbnail strip, switches between a
 * portrait inline view and a landscape full-screen view, and reports which pages were viewed to a
 * learning-log store. initData wires the adapters and calls getPpt. Its result fills the image and
 * thumbnail URL lists, then starts getLearningLog, the log timer and updateView. Page numbers in
 * lastStartPos4Log and lastEndPos4Log are 1-based, while ViewPager and strip positions are
 * 0-based, so conversions add or subtract one. Each page change, the delayed timer and onPause
 * call updateLog, which sends the range from start to end and, on success, moves the start to the
 * end.
 */
package com.nd.slp.student.mediaplay;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.slp.datastore.LearingLogStore;
import com.nd.sdp.slp.datastore.bean.LearningLogModel;
import com.nd.sdp.slp.datastore.bean.ObtainLearningLogModel;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.BaseFragment;
import com.nd.slp.sdk.networkx.data.PPTResourceInfo;
import com.nd.slp.student.mediaplay.network.BaseSubscriber;
import com.nd.slp.student.mediaplay.network.ClientService;
import com.nd.module_cloudalbum.ui.widget.ViewPagerFixed;
import com.nd.slp.student.mediaplay.pptindicator.PPTRecyclerViewAdapter;
import com.nd.slp.student.mediaplay.utils.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * ppt播放页面
 */
public class PPTPlayingFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private static final String TAG = "PPTPlayingFragment";

    /**
     * Argument key; initData only makes the full-screen button visible when it is true, otherwise
     * the layout's visibility is kept.
     */
    private static final String KEY_SWITCH_FULL = "key_switch_full";  //true时，全屏切换按钮显示

    /**
     * Set from the container passed to onCreateView, so initView and updateOrientation read and
     * change the parent's layout params, not the inflated layout's.
     */
    private ViewGroup mVpContainer; // 播放器布局容器
    private ViewPagerFixed mVpPPT;//全屏的ppt
    private RecyclerView mRecyclerView;
    private TextView tvVpCurrentPosition;//显示位置的
    private View mRlBack;//activity的回退键，
    private RelativeLayout mRlTop;//上面，用来判断是否显示返回键的
    private LinearLayout mLlDownFailed;
    private PPTRecyclerViewAdapter mRecyclerViewAdapter; //所有文档的页面
    private PptAdapter mPPTAdapter;
    private ImageView ivFullScreen;
    private ImageView tvTitleRightBtn;

    private String mResourceId;
    private String mDocumentId;
    /**
     * Stays null until getLearningLog receives a log; while it is empty updateLog sends nothing.
     */
    private String mSessionId;  //学习日志模块返回的session id值，用于更新日志时使用
    private boolean isStartByMicro;

    private List<String> imgPptUrl = new ArrayList<>();
    private List<String> imgThumbNailPptUrl = new ArrayList<>();

    /**
     * 1-based first page of the range not yet logged; it starts at 0 and updateLog clamps that to
     * 1.
     */
    private int lastStartPos4Log;   //ViewPager上次开始浏览位置
    /**
     * 1-based page most recently shown, used as the end of the next logged range.
     */
    private int lastEndPos4Log = 1;     //ViewPager上次结束浏览位置

    private Date playStartDate4Log = new Date(System.currentTimeMillis());  //上次开始浏览时间
    private Date playEndDate4Log;  //上次结束浏览时间

    private Timer mUpdateLogTimer;

    /**
     * The timer fires once after this delay of 30 000 ms; it does not repeat, and initLogTimer
     * schedules it again.
     */
    private static final int DURATION_UPDATE_LOG = 30 * 1000;  //定时器启动30s后更新一次日志
    private static int MSG_UPDATE_LOG = 1;  //定时器更新

    /**
     * Receives the timer's message so updateLog runs on the handler's thread instead of the
     * Timer's own thread.
     */
    private Handler mHandler = new MyHandler(this);


    // 动画
    private Animation mExitFromBottomAnimation;
    private Animation mEnterFromBottomAnimation;
    private Animation mExitFromTopAnimation;
    private Animation mEnterFromTopAnimation;
    /**
     * Container height read in initView and restored on return to portrait; it can be a negative
     * layout constant, hence the fallback in updateOrientation.
     */
    private float mContainerHeight;

    public static PPTPlayingFragment getInstance(String documentId, String resourceId, int originType) {
        return getInstance(documentId, resourceId, originType, false);
    }

    /**
     * Stores the ids, origin type and full-screen flag in the arguments Bundle; initData reads
     * them back under the same keys.
     */
    public static PPTPlayingFragment getInstance(String documentId, String resourceId, int originType, boolean isSwitchFull1) {
        PPTPlayingFragment fragment = new PPTPlayingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PPT_ID", documentId);
        bundle.putString("KEY_RESOURCE_ID", resourceId);
        bundle.putInt("key_origin_type", originType);
        bundle.putBoolean(KEY_SWITCH_FULL, isSwitchFull1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_res_fragment_ppt_playing;
    }

    /**
     * Handles back by toggling the orientation, the same as the full-screen button.
     */
    public void clickBackPressed() {
        onSwitchPageType();
    }

    @Override
    protected void initView() {
        mVpPPT = (ViewPagerFixed) findView(R.id.media_viewpager_ppt);
        tvVpCurrentPosition = (TextView) findView(R.id.tv_pptpreview_number);
        mRlBack = findView(R.id.pptpreview_back);
        mRlTop = (RelativeLayout) findView(R.id.layout_ppttop);
        mLlDownFailed = (LinearLayout) findView(R.id.down_agagin);
        mRecyclerView = (RecyclerView) findView(R.id.recycle_tab);
        ivFullScreen = (ImageView) findView(R.id.btn_fullscreen);
        ivFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchPageType();
            }
        });
        tvTitleRightBtn = (ImageView) findView(R.id.tv_title_right_btn);

        // mVpContainer must already be set by onCreateView; a value of zero or less here
        // (MATCH_PARENT is -1) triggers the 200dp fallback later.
        mContainerHeight = mVpContainer.getLayoutParams().height;
        setScreenOrientationUI();
    }

    /**
     * 切换竖屏/横屏
     */
    public void onSwitchPageType() {
        // Uses the requested orientation, not the current configuration; anything other than
        // landscape, including unspecified, switches to landscape.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setScreenOrientationUI();
        // 刷新多文档展示列表
        mRecyclerView.smoothScrollToPosition(lastEndPos4Log - 1);
        mRecyclerViewAdapter.notifyItemChanged(lastEndPos4Log - 1);
    }

    /**
     * 设置横竖屏时的UI效果
     */
    private void setScreenOrientationUI() {
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {  //全屏
            mRlBack.setVisibility(View.VISIBLE);
            ivFullScreen.setImageResource(R.drawable.slp_res_biz_ppt_shrink);
            tvTitleRightBtn.setVisibility(View.VISIBLE);
        } else {  //未全屏
            mRlBack.setVisibility(View.GONE);
            ivFullScreen.setImageResource(R.drawable.slp_res_biz_ppt_expand);
            tvTitleRightBtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mVpContainer = container;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Unlike setScreenOrientationUI, this reads the actual configuration orientation; landscape
     * hides the status bar and sizes the container to the screen, portrait restores the bar and
     * the saved height. Any other orientation value only updates the icons.
     */
    public void updateOrientation() {
        FragmentActivity context = getActivity();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {  //横屏
            context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //隐藏状态栏
            context.getWindow().getDecorView().invalidate();

            float width = DensityUtil.getWidthInPx(context);
            float height = DensityUtil.getHeightInPx(context);
            mVpContainer.getLayoutParams().height = (int) height;
            mVpContainer.getLayoutParams().width = (int) width;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {  //竖屏
            WindowManager.LayoutParams params = context.getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            context.getWindow().setAttributes(params);
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            //普通状态，宽度为屏幕宽度，高度恢复为原容器高度
            float width = DensityUtil.getWidthInPx(context);
            // A saved height of zero or less has no pixel size, so 200dp is used instead and kept
            // for later switches.
            if (mContainerHeight <= 0) {
                mContainerHeight = DensityUtil.dip2px(context, 200.0F);
            }
            mVpContainer.getLayoutParams().height = (int) mContainerHeight;
            mVpContainer.getLayoutParams().width = (int) width;
        }
        setScreenOrientationUI();
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        mDocumentId = bundle.getString("KEY_PPT_ID");
        mResourceId = bundle.getString("KEY_RESOURCE_ID");
        int originType = bundle.getInt("key_origin_type", 0);
        boolean isSwitchFull = bundle.getBoolean(KEY_SWITCH_FULL);

        // Origin type 1 marks entry from a micro course, which selects the log's resource type in
        // getLearningLog.
        isStartByMicro = originType == 1;
        if (isSwitchFull) {
            ivFullScreen.setVisibility(View.VISIBLE);
        }

        mPPTAdapter = new PptAdapter(getChildFragmentManager());
        mVpPPT.setAdapter(mPPTAdapter);
        mVpPPT.setOnPageChangeListener(this);
        mRecyclerViewAdapter = new PPTRecyclerViewAdapter(getActivity(), imgThumbNailPptUrl);
        ScrollSpeedLinearLayoutManger scrollLinearLayoutManger = new ScrollSpeedLinearLayoutManger(getActivity());
        scrollLinearLayoutManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(scrollLinearLayoutManger);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerView.setHasFixedSize(true);
        // Highlights the first thumbnail before any data arrives.
        mRecyclerViewAdapter.setSelect(0);
        lastEndPos4Log = 1;  //先设置默认为第一页，请求接口后revert

        // Without a document id no request is made, so the lists stay empty, mSessionId stays null
        // and no log is written.
        if (TextUtils.isEmpty(mDocumentId)) {
            Toast.makeText(getActivity(), R.string.slp_res_ppt_address_error, Toast.LENGTH_SHORT).show();
        } else {
            getPpt();
        }
        initAnimation();
    }

    /**
     * 获取学习日志
     */
    private void getLearningLog() {
        if (TextUtils.isEmpty(mResourceId)) {  //没有资源id，无法获取日志mSessionId，直接从头开始播放
            return;
        }

        ObtainLearningLogModel obtainLearningLogModel = new ObtainLearningLogModel(mResourceId,
                "document", mDocumentId);
        // The page count is known only after getPpt has filled imgPptUrl, which is why this runs
        // from its success path.
        obtainLearningLogModel.setTotal(imgPptUrl.size());
        if (isStartByMicro) {  //从微课程进入的
            obtainLearningLogModel.setResType(ObtainLearningLogModel.RES_TYPE.MICRO_COURSE);
        } else {
            obtainLearningLogModel.setResType(ObtainLearningLogModel.RES_TYPE.RESOURCE_PACKAGE);
        }

        LearingLogStore store = new LearingLogStore(getActivity().getApplicationContext());
        store.getLearningLogOrCreate(obtainLearningLogModel, new BaseSubscriber<LearningLogModel>() {
            @Override
            public void onNext(LearningLogModel learningLogModel) {
                super.onNext(learningLogModel);
                if (learningLogModel == null) {
                    return;
                }
                mSessionId = learningLogModel.getId();  //保存，可用于更新日志
                // player_pos is a 1-based page, so page 4 becomes ViewPager index 3;
                // setCurrentPagePos clamps a 0 or too-large value for the strip.
                lastStartPos4Log = learningLogModel.getPlayer_pos();
                mVpPPT.setCurrentItem(lastStartPos4Log - 1);
                setCurrentPagePos(lastStartPos4Log - 1);
            }
        });
    }

    /**
     * 请求获取ppt图片
     */
    private void getPpt() {
        // The request runs on the IO scheduler and results arrive on the main thread, so both
        // callbacks may touch views.
        RequestClient.buildService(getActivity(), ClientService.class).getPptInfo(mDocumentId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PPTResourceInfo>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows the retry row; its click handler in initEvent hides it and calls
                        // getPpt again.
                        mLlDownFailed.setVisibility(View.VISIBLE);
                    }

                    // 在资源平台中获取播放路径
                    @Override
                    public void onNext(PPTResourceInfo resourceInfo) {
                        super.onNext(resourceInfo);
                        if (mLlDownFailed.getVisibility() == View.VISIBLE) {
                            mLlDownFailed.setVisibility(View.GONE);
                        }

                        List<PPTResourceInfo.FilesEntity> docList = resourceInfo.getFiles();
                        // Only the first host is used; each URL is built as host + path + '/' +
                        // file name.
                        String host = (String) resourceInfo.getHosts().get(0);
                        // Each entry of type image or thumbnail replaces the matching list when it
                        // yields URLs, so the last matching entry wins.
                        for (PPTResourceInfo.FilesEntity filesEntity : docList) {
                            List<String> imgUrlList1 = getImgUrlList(filesEntity, "image", host);
                            List<String> imgUrlList2 = getImgUrlList(filesEntity, "thumbnail", host);
                            if (imgUrlList1.size() > 0) {
                                imgPptUrl = imgUrlList1;
                            }
                            if (imgUrlList2.size() > 0) {
                                imgThumbNailPptUrl = imgUrlList2;
                            }
                        }

                        // With no images, neither the log nor the timer is started, and the views
                        // keep their empty state.
                        if (imgPptUrl.size() > 0) {
                            getLearningLog();
                            initLogTimer();
                            updateView();  //获取到了播放路径
                        } else {
                            Toast.makeText(getActivity(), R.string.slp_res_ppt_address_empty, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 初始化日志相关
     */
    private void initLogTimer() {
        // The viewing time starts now; any previous timer is cancelled first, so a resume or a
        // retried request never leaves two timers queued.
        playStartDate4Log = new Date(System.currentTimeMillis());
        stopUpdateLogTimer();
        mUpdateLogTimer = new Timer();
        mUpdateLogTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = MSG_UPDATE_LOG;
                mHandler.sendMessage(msg);
            }
        }, DURATION_UPDATE_LOG);
    }

    /**
     * Sends the range lastStartPos4Log..lastEndPos4Log with its start and end times for the
     * current session; called on each page change, by the timer and in onPause.
     */
    public void updateLog() {
        if (TextUtils.isEmpty(mSessionId)) {
            com.nd.sdp.slp.common.utils.Log.d(TAG, "updateLog mSessionId is empty, return");
            return;
        }
        if (lastEndPos4Log == -1) {  // 没有结束位置时，取当前位置
            int firstTimePos = getCurrentPptPos();
            lastEndPos4Log = firstTimePos + 1; // 实际结束位置是+1
        }

        playEndDate4Log = new Date(System.currentTimeMillis());  //每次更新日志之前，都先设置一下结束浏览时间
        // Example with 10 pages: start 0 becomes 1 and end 12 becomes 10; with an empty list both
        // become 1.
        if (lastStartPos4Log <= 1) {  // 开始位置限制在1到总页数之间
            lastStartPos4Log = 1;
        } else if (lastStartPos4Log >= imgPptUrl.size()) {
            lastStartPos4Log = imgPptUrl.size();
        }
        if (lastEndPos4Log <= 1) {  // 结束位置限制在1到总页数之间
            lastEndPos4Log = 1;
        } else if (lastEndPos4Log >= imgPptUrl.size()) {
            lastEndPos4Log = imgPptUrl.size();
        }

        LearingLogStore store = new LearingLogStore(getActivity());
        store.updateDocumentLearingLog(mSessionId, lastStartPos4Log, lastEndPos4Log, playStartDate4Log, playEndDate4Log, new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                lastStartPos4Log = lastEndPos4Log;  //更新上次浏览开始位置为当前浏览结束位置
                playStartDate4Log = playEndDate4Log; //更新上次浏览开始时间为当前浏览结束时间
            }
        });
    }

    /**
     * Cancelling drops the pending one-shot task; clearing the field lets initLogTimer and onPause
     * call this repeatedly.
     */
    private void stopUpdateLogTimer() {
        if (mUpdateLogTimer != null) {
            mUpdateLogTimer.cancel();
            mUpdateLogTimer = null;
        }
    }

    /**
     * 从file to list中获取图片信息
     */
    private List<String> getImgUrlList(PPTResourceInfo.FilesEntity fileEntities, String type, String host) {
        List<String> imgList = new ArrayList<>();
        if (!TextUtils.isEmpty(fileEntities.getType())) {
            if (fileEntities.getType().equals(type)) {
                List<?> filelist = fileEntities.getFile_names();
                String path = fileEntities.getPath();
                for (int i = 0; i < filelist.size(); i++) {
                    imgList.add(host + path + '/' + filelist.get(i));
                }
            }
        }
        return imgList;
    }

    /**
     * 刷新界面
     */
    private void updateView() {
        // PptAdapter reads the imgPptUrl field, so it sees the new list through the reassignment
        // alone.
        mPPTAdapter.notifyDataSetChanged();

        // The strip adapter was built with the old thumbnail list object and the field now points
        // to a new list, so the new one is passed explicitly.
        mRecyclerViewAdapter.refrushList(imgThumbNailPptUrl);
        mRecyclerViewAdapter.notifyDataSetChanged();
        tvVpCurrentPosition.setText(parseString(lastEndPos4Log, imgPptUrl.size()));
        // Jumps without animation; on first load initData set lastEndPos4Log to 1, giving index 0
        // until the learning log moves it.
        mVpPPT.setCurrentItem(lastEndPos4Log - 1, false);
    }

    @Override
    protected void initEvent() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // ppt没下载好时,手动刷新
        mLlDownFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlDownFailed.setVisibility(View.GONE);
                getPpt();
            }
        });

        mRecyclerViewAdapter.setOnGalleryItemListener(new PPTRecyclerViewAdapter.GalleryItemClick() {
            @Override
            public void garryClick(int pos) {
                // 设置lastEndPos4Log为当前页的位置,用于日志
                lastEndPos4Log = mVpPPT.getCurrentItem() + 1;
                // Changing the item fires onPageSelected, which logs the range ending at the page
                // recorded just above and then sets lastEndPos4Log to pos + 1.
                mVpPPT.setCurrentItem(pos);

                // false leaves the strip where the user tapped instead of scrolling it.
                setCurrentPagePos(pos, false);
            }
        });
    }

    @Override
    public void onPageScrolled(int pos, float v, int i1) {
    }

    @Override
    public void onPageSelected(int pos) {
        // Logging comes first so the sent range ends at the page that was left: with start 1 and
        // end 3, selecting index 5 logs 1..3 and then marks page 6.
        updateLog();
        // 设置lastEndPos4Log为选中页的位置,用于日志
        lastEndPos4Log = pos + 1;
        setCurrentPagePos(pos);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void setCurrentPagePos(int pos, boolean scroll) {
        // Clamps only the strip index; the label uses lastEndPos4Log. With an empty list, pos
        // becomes -1 and then 0.
        if (pos >= imgPptUrl.size()) {  //防止pos越界
            pos = imgPptUrl.size() - 1;
        }
        if (pos < 0) {
            pos = 0;
        }
        tvVpCurrentPosition.setText(parseString(lastEndPos4Log, imgPptUrl.size()));  //设置显示当前页码
        // 更新多文档列表
        if (scroll) {
            mRecyclerViewAdapter.updateItem(pos);
            mRecyclerView.smoothScrollToPosition(pos);
        }
    }

    private void setCurrentPagePos(int pos) {
        setCurrentPagePos(pos, true);
    }

    /**
     * Toggles the top bar and strip on a page tap; hiding keeps them visible until the exit
     * animations end and set GONE, while showing cancels running animations and makes them visible
     * before the entry animations start.
     */
    private void setVisibleOrNot() {
        if (mRlTop.getVisibility() == View.VISIBLE) {
            mRlTop.startAnimation(mExitFromTopAnimation);
            mRecyclerView.startAnimation(mExitFromBottomAnimation);
        } else {
            mRecyclerView.clearAnimation();
            mRlTop.clearAnimation();
            mRlTop.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRlTop.startAnimation(mEnterFromTopAnimation);
            mRecyclerView.startAnimation(mEnterFromBottomAnimation);
        }
    }

    private void initAnimation() {
        mExitFromBottomAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_exit_from_bottom);
        mEnterFromBottomAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_enter_from_bottom);
        mExitFromTopAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_exit_from_top);
        mEnterFromTopAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_enter_from_top);

        mExitFromBottomAnimation.setAnimationListener(new AnimationImp() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                mRecyclerView.setVisibility(View.GONE);
            }
        });

        mExitFromTopAnimation.setAnimationListener(new AnimationImp() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                mRlTop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 拼接index  A /B
     */
    private String parseString(int mPotion, int mCount) {
        if (mPotion <= 0) {
            mPotion = 1;
        } else if (mPotion >= mCount) {
            mPotion = mCount;
        }

        return mPotion + "/" + mCount;
    }

    /**
     * 返回当前位置信息
     */
    public int getCurrentPptPos() {
        // 0-based index of the shown page.
        return lastEndPos4Log - 1;  //+1处理过，需要-1
    }

    /**
     * 返回总页数
     */
    public int getTotalPage() {
        return imgPptUrl == null ? 0 : imgPptUrl.size();  //防止为空
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is stopped before logging, so it cannot send a second update for the same
        // range after the fragment is paused.
        stopUpdateLogTimer();
        updateLog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the 30 s delay and the viewing start time on every resume.
        initLogTimer();
    }

    /**
     * PPT播放界面的Adapter
     */
    class PptAdapter extends FragmentStatePagerAdapter {
        public PptAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each page fragment gets its image URL and a tap callback that toggles the overlays; i
         * must be below getCount, which follows the current imgPptUrl.
         */
        @Override
        public Fragment getItem(int i) {
            PPTItemFragment fragment = new PPTItemFragment();
            fragment.sendImgResource(imgPptUrl.get(i));
            fragment.setOnViewpagerItemClicklistener(new PPTItemFragment.IViewPagerItemClick() {
                @Override
                public void itemClick() {
                    setVisibleOrNot();
                }
            });
            return fragment;
        }

        @Override
        public int getCount() {
            return imgPptUrl != null ? imgPptUrl.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return imgPptUrl != null ? imgPptUrl.get(position) : "";
        }
    }

    //动画监听器的实现类
    class AnimationImp implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Static and holding only a weak reference, so a queued message does not keep the fragment
     * alive; once the fragment is collected the message is ignored.
     */
    private static class MyHandler extends Handler {

        private WeakReference<PPTPlayingFragment> wf = null;

        public MyHandler(PPTPlayingFragment fragment) {
            wf = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            PPTPlayingFragment fragment = wf.get();
            if (fragment == null) {
                return;
            }

            if (msg.what == MSG_UPDATE_LOG) {
                fragment.updateLog();
            }
        }
    }

    /**
     * Changes how fast smoothScrollToPosition moves the thumbnail strip by replacing the
     * scroller's per-pixel speed.
     */
    public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

        // 这里可以根据自己需要修改滑动速度
        private float MILLISECONDS_PER_INCH = 0.3F;
        private Context contxt;

        public ScrollSpeedLinearLayoutManger(Context context) {
            super(context);
            contxt = context;
        }


        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller linearSmoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {
                        @Override
                        public PointF computeScrollVectorForPosition(int targetPosition) {
                            return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                        }

                        //This returns the milliseconds it takes to
                        //scroll one pixel.
                        @Override
                        protected float calculateSpeedPerPixel
                        (DisplayMetrics displayMetrics) {
                            // Milliseconds per pixel: with density 3 this is 0.1, so a 1000-pixel
                            // scroll takes about 100 ms.
                            return MILLISECONDS_PER_INCH / displayMetrics.density;
                        }
                    };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }

}
