/*
 * Shows a pull-to-refresh list of forum posts for one of six list kinds, chosen by an int
 * argument. Pages are requested through MessageCenterTask and come back in processOnPostExecute,
 * keyed by task id and CallStyle. Kinds 1, 2 and 6 first show a cached page and fall back to an
 * online load when the cache is missing or empty; the other kinds go straight online. The paging
 * cursors mCurrnetPage and mMaxActive are reset on INIT and REFLASH and advanced after each page.
 * Local broadcasts, registered in onCreateView and initView and unregistered in onDestroy, edit
 * the adapter's list in place for praises, comment counts, comment switches, rewards and locally
 * sent posts.
 */
package com.nd.schoollife.ui.square.view.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.section.ForumSectionSummary;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.bussiness.HasMoreDataJudge;
import com.nd.schoollife.bussiness.RewardManager;
import com.nd.schoollife.bussiness.bean.ForumImageInfo;
import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.bussiness.bean.PostInfoBeanList;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.bussiness.service.ForumPostBeanService;
import com.nd.schoollife.common.bean.SquareErrorBean;
import com.nd.schoollife.common.data.PostUtils;
import com.nd.schoollife.common.data.PreferenceStore;
import com.nd.schoollife.common.receiver.PostChangeReceiver;
import com.nd.schoollife.common.receiver.PraiseChangeReceiver;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.common.toast.DisplayUtils2;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.ui.common.base.listener.ReloadListener;
import com.nd.schoollife.ui.common.base.listener.ResultListener;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.process.InputContentViewManager;
import com.nd.schoollife.ui.common.process.PraiseListener;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.common.view.RefreshBtn;
import com.nd.schoollife.ui.common.view.widget.CustomPullToRefreshListView;
import com.nd.schoollife.ui.common.view.widget.pagination.ActivePageCtrlAdapter;
import com.nd.schoollife.ui.common.view.widget.pagination.ActivePageInfo;
import com.nd.schoollife.ui.community.activity.CommunityHomeActivity;
import com.nd.schoollife.ui.post.adapter.SubscribePostAdapter;
import com.nd.schoollife.ui.post.bean.AttachInfo;
import com.nd.schoollife.ui.square.compat.SdkVersion;
import com.nd.schoollife.ui.square.base.SquareBasePage;
import com.nd.schoollife.ui.square.task.MessageCenterTask;
import com.nd.social.rbac.aspect.annotation.RbacUpdate;
import com.nd.uc.ucsdkadapter.UCManager;

import java.util.ArrayList;
import java.util.List;

import lib.dependency.nd.com.forumui.R;

/**
 * 帖子列表Fragment，按列表类型展示热门、订阅、我发送、我参与、版块同城及版块所有帖子
 */
public class SubscribeView extends Fragment implements View.OnClickListener, PostChangeReceiver.PostChangeListener,
        ResultListener, ReloadListener, RefreshBtn.RefreshBtnOnClickListener,
        CustomPullToRefreshListView.PullToActionListener, ActivePageCtrlAdapter.CtrlViewCallBack {

    /**
     * Used only as the log tag for the fragmentInfo debug line written after each online page.
     */
    public static final String TAG = SubscribeView.class.getSimpleName();

    /**
     * The framework re-creates fragments through this no-argument constructor, so all
     * configuration travels in the arguments bundle built by the newInstance factories.
     */
    public SubscribeView(){}

    /**
     * CITY_CODE and FORUM_ID serve both as argument keys and as the extra names read by
     * mRefreshSameCityReceiver.
     */
    public static final String CITY_CODE = "city_code";
    public static final String FORUM_ID = "forum_id";
    public static final String TYPE = "listtype";
    /**
     * The key keeps its own spelling, and every put and get in this class uses the constant, so
     * they stay consistent.
     */
    public static final String IS_NEED_TOP_AND_RECOMENT = "is_need_top_and_recommend";

    /**
     * Has-more rule passed to the adapter only for the hot list (task 514). More data is assumed
     * while the last page is non-empty, and pageSize is ignored. For example, a page of 3 posts
     * with a page size of 20 still counts as "has more", while a null or empty page ends paging.
     */
    private static HasMoreDataJudge mHotJudge = new HasMoreDataJudge() {

        @Override
        @SuppressWarnings("rawtypes")
        public boolean judgeHasMoreData(final List list, final int pageSize) {
            return !(list == null || list.size() == 0);
        }
    };
    /**
     * onCreateView resets this to 2 and then overwrites it from the TYPE argument. It is not
     * changed after that, which keeps the receiver registrations and onDestroy's unregistrations
     * in step.
     */
    private int mListType = 2; // hot:1, subscribe:2, mine:3, participate:4, same city:5, forum all:6
    private Activity mActivity;
    private RelativeLayout mRootView;
    private RefreshBtn mRefreshBtn;
    private CustomPullToRefreshListView mCustomListView;// 自定义的下拉刷新ListView
    /**
     * Owns the displayed list. Several methods below change mPostAdapter.getList() directly and
     * then call notifyDataSetChanged.
     */
    private SubscribePostAdapter mPostAdapter;

    /**
     * True from the end of initView until the first INIT online result or the cache result
     * arrives. It is passed to callPullDownToRefresh by onRefreshOnClick and by the pull-down
     * broadcast.
     */
    private boolean isInit = false;

    /**
     * After each successful online page this holds the list returned by mPostAdapter.getList().
     * insertPost, insertSendingLocalPost and localPostSendFailed work on it.
     */
    private List<PostInfoBean> mPostInfoBeans;

    private InputContentViewManager mInputContentManager;

    /**
     * Page index sent for list kinds 1, 3 and 4. It is reset to 0 on INIT and REFLASH and
     * incremented after each page whose list is non-null.
     */
    private int mCurrnetPage = 0;
    /**
     * Cursor sent for list kinds 2, 5 and 6. It starts at Long.MAX_VALUE and is reset to it on
     * INIT and REFLASH. After each page it becomes the result's getMinActive, so the next
     * load-more continues from where that page ended.
     */
    private long mMaxActive = Long.MAX_VALUE;
    /**
     * Holds the last PostInfoBeanList received from any list, cache or online result.
     */
    private PostInfoBeanList postsResult = null;
    private View mNoDataView;
    private ImageView mNoDataIV;
    private TextView mNoDataTopTV, mNoDataBottomTV;
    /**
     * A label set per list kind in getSubPostListOnLine and getSubPostListCache, and logged when
     * an online page finishes.
     */
    String fragmentInfo = "";
    /**
     * 是否需要保存数据
     */
    private boolean isNeedSaveData = false;

    private ProgressBar mProgressBar;
    /**
     * initView sets this to a fixed id and hands it to the adapter.
     */
    private String cmpId;
    private PraiseChangeReceiver mPraiseChangeReceiver; // 注册赞改变的广播接收
    private BroadcastReceiver mIsCommentChangeReceiver;
    private SquareBasePage mPresenter;

    /**
     * Posts still being sent, or that failed, in list kind 6. The list is created lazily by
     * insertSendingLocalPost and is prepended to every INIT or REFLASH page so these posts stay at
     * the top.
     */
    private List<PostInfoBean> mLocalPostInfoBeans;

    /**
     * Sent as a request parameter for kinds 5 and 6. mSendLocalMicroblogReceiver compares it with
     * the forum id of each send broadcast.
     */
    private String mForumId;
    private String mCityCode;
    /**
     * Read from the arguments and passed unchanged to the adapter.
     */
    boolean isNeedTopAndRecommend = false;

    /**
     * When arguments are present, onCreateView replaces this value with the FORUM_ID argument. For
     * fragments built with newInstance(int) that argument is absent, so the field becomes null.
     */
    public void setForumId(String forumId) {
        mForumId = forumId;
    }

    /**
     * 新实例
     *
     * @return
     */
    public static SubscribeView newInstance(int listType) {
        // Carries only the list type, so mForumId and mCityCode stay null in onCreateView.
        SubscribeView view = new SubscribeView();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, listType);
        view.setArguments(bundle);
        return view;
    }

    /**
     * 创建同城版块Fragment
     *
     * @param cityCode
     * @param forumId
     * @return
     */
    public static SubscribeView newInstance(String cityCode, String forumId, boolean isNeedTopAndRecommed) {
        // Fixes the list type to 5, whose request takes the city code and forum id as its first
        // two parameters.
        SubscribeView view = new SubscribeView();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, 5);
        bundle.putString(FORUM_ID, forumId);
        bundle.putString(CITY_CODE, cityCode);
        bundle.putBoolean(IS_NEED_TOP_AND_RECOMENT, isNeedTopAndRecommed);
        view.setArguments(bundle);
        return view;
    }

    /**
     * 创建版块所有帖子Fragment
     *
     * @param forumId
     * @return
     */
    public static SubscribeView newInstance(String forumId, boolean isNeedTopAndRecommed) {
        // Fixes the list type to 6. Requests for this type take only the forum id and the cursor.
        SubscribeView view = new SubscribeView();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, 6);
        bundle.putString(FORUM_ID, forumId);
        bundle.putBoolean(IS_NEED_TOP_AND_RECOMENT, isNeedTopAndRecommed);
        view.setArguments(bundle);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The receivers and tasks created below all use this activity, so it must be captured
        // before any of them are registered.
        mActivity = getActivity();
        mListType = 2;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to the subscribe list (2) when TYPE is missing.
            mListType = bundle.getInt(TYPE, 2);
            mForumId = bundle.getString(FORUM_ID);
            mCityCode = bundle.getString(CITY_CODE);
            isNeedTopAndRecommend = bundle.getBoolean(IS_NEED_TOP_AND_RECOMENT, false);
        }

        // Inflated with attachToRoot false and cast to RelativeLayout. initView then looks up
        // every child view from this root.
        mRootView = (RelativeLayout) inflater.inflate(R.layout.forum_fragment_square_subscribe, container, false);
        // The receivers depend on the list type: 3 and 6 each react to "BROADCAST_SENDPOST_ACTION"
        // in their own way, and 1 and 2 use it only to count comments. The conditions must match
        // those in onDestroy, or a receiver stays registered or an unregistered one is removed.
        if (mListType == 3) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(mRefreshLocalMicroblogReceiver,
                    new IntentFilter("BROADCAST_SENDPOST_ACTION"));
        }
        if (mListType == 5) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(mRefreshSameCityReceiver,
                    new IntentFilter("BROADCAST_REFRESH_SAME_CITY_POST_LIST"));
        }
        // Registered for every list type. The receiver itself drops broadcasts whose "list_type"
        // extra names another type.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mPullDownRefresh,
                new IntentFilter("BROADCAST_PULL_DOWN_TO_REFRESH_SUBSCRIBVIEW"));
        if (mListType == 6) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(mSendLocalMicroblogReceiver,
                    new IntentFilter("BROADCAST_SENDPOST_ACTION"));
        }
        if (mListType == 1 || mListType == 2) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(mPostNumDelReceiver,
                    new IntentFilter("com.nd.schoollife.threadnumchange"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(mPostNumAddReceiver,
                    new IntentFilter("BROADCAST_SENDPOST_ACTION"));
        }

        // initView needs mListType and the arguments read above. It registers the remaining
        // receivers and starts the first load.
        initView();
        return mRootView;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Paired with removePostChangeListener in onDestroy, which lets onDeletePost be called on
        // this fragment.
        PostChangeReceiver.INSTANCE.addPostChangeListener(this);
        registerReceiver();

        mNoDataView = mRootView.findViewById(R.id.rl_square_subscribe_nodata);
        // A tap on the empty or error view runs an INIT reload through onClick.
        mNoDataView.setOnClickListener(this);
        mNoDataTopTV = (TextView) mRootView.findViewById(R.id.tv_square_subscribe_nodata_top);
        mNoDataBottomTV = (TextView) mRootView.findViewById(R.id.tv_square_subscribe_nodata_bottom);
        mNoDataIV = (ImageView) mRootView.findViewById(R.id.iv_square_subscribe_nodata);
        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.pb_baseview_loading);
        mRootView.findViewById(R.id.btn_square_subscribe_find_group).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_square_subscribe_find_community).setOnClickListener(this);

        mCustomListView = (CustomPullToRefreshListView) mRootView.findViewById(R.id.plv_square_subscribe);
        ListView lv = (ListView) mCustomListView.getRefreshableView();
        // Sets a transparent cache colour hint on the inner ListView.
        lv.setCacheColorHint(mActivity.getResources().getColor(R.color.forum_cor_common_transparent));

        mCustomListView.setPullToActionListerner(this);
        // BOTH enables pull-down, which calls onPullDownToRefresh, and pull-up, which calls
        // onPullUpToLoadMore.
        mCustomListView.setActionMode(CustomPullToRefreshListView.ActionMode.BOTH);
        TextView textView = mCustomListView.getNoMoreDataToLoadText();
        // The top padding is 10 raw pixels and the bottom padding is 20dp converted to pixels.
        textView.setPadding(0, 10, 0, DisplayUtils2.dpToPx(mActivity, 20.0F));
        textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        mCustomListView.setOnItemClickListener(null);
        // 为列表添加滑动监听，实现滑动时隐藏输入面板功能

        mCustomListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {

                if (mInputContentManager != null) {
                    mInputContentManager.hideInputBox();
                }
            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                                 final int totalItemCount) {

            }
        });
        cmpId = "A27";
        // The page size of 20 in ActivePageInfo matches the "20" sent as the page size in every
        // online request.
        mPostAdapter = new SubscribePostAdapter(mActivity, new ActivePageInfo(20), isNeedHideForumItemInfo(),
                isNeedTopAndRecommend, cmpId, true);
        mCustomListView.setAdapter(mPostAdapter);

        mRefreshBtn = (RefreshBtn) mRootView.findViewById(R.id.refresh_btn);
        // The button stays hidden but still tracks refreshes: onPullDownToRefresh starts its
        // rotation and stopRefreshBtn ends it.
        mRefreshBtn.setVisibility(View.GONE);
        isInit = true;
        // Cache task ids exist only for kinds 1, 2 and 6. Those kinds load the cache first, and
        // every other kind goes online with INIT, which shows the progress bar.
        if (mListType != 1 && mListType != 2 && mListType != 6) {
            getSubPostListOnLine(CallStyle.CALL_STYLE_INIT);
        } else {
            getSubPostListCache();
        }
    }

    /**
     * 注册赞改变的广播接收，以及评论是否可用开关
     */
    private void registerReceiver() {
        // Any receivers from an earlier call are unregistered first, so a second call does not
        // leave the old instances registered beside the new ones.
        if (mPraiseChangeReceiver != null) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mPraiseChangeReceiver);
        }
        if (mIsCommentChangeReceiver != null) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mIsCommentChangeReceiver);
        }
        mPraiseChangeReceiver = getPraiseReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nd.schoollife.praisechange");
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mPraiseChangeReceiver, filter);

        mIsCommentChangeReceiver = getIsCommentChangeReceiver();
        IntentFilter commentFilter = new IntentFilter();
        commentFilter.addAction("lib.dependency.nd.com.forumui.change_is_comment");
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mIsCommentChangeReceiver, commentFilter);

        // Registered only when rewards are supported. onDestroy checks the same condition before
        // unregistering.
        if (RewardManager.INSTANCE.isRewardSupported()) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("lib.dependency.nd.com.forumui.refresh_post_info");
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(mUpdatePostInfo, intentFilter);
        }
    }

    /**
     * 是否隐藏帖子的版块信息
     *
     * @return true 不显示
     */
    public boolean isNeedHideForumItemInfo() {

        // 列表类型，hot :1, subscribe:2, mine:3, participate:4
        switch (mListType) {
            // Kinds 1 to 4 follow the component-wide property, kinds 5 and 6 always hide the forum
            // info, and any other type returns false.
            case 1:
            case 2:
            case 3:
            case 4:
                boolean isHide = ForumComponent.PROPERTY_FORUM_INFO_HIDE;
                return isHide;
            case 5:
            case 6:
                return true;
        }
        return false;
    }

    /**
     * Does nothing unless the button is currently rotating, so calling it twice is harmless.
     */
    private void stopRefreshBtn() {
        if (mRefreshBtn != null && mRefreshBtn.isRoting()) {
            mRefreshBtn.stopRoting();
        }
    }

    /**
     * 获取在线数据
     */
    public void getSubPostListOnLine(final CallStyle callStyle) {
        // Cleared on every request and set again in processOnPostExecute only for INIT and REFLASH
        // results.
        isNeedSaveData = false;
        CallStyle newCallStyle = callStyle;
        // 判断是否从服务器获取我订阅的信息
        if (PreferenceStore.getInstance(mActivity).getBoolean("FLAG_GET_MYRSS_INT", false)) {
            // A pending "FLAG_GET_MYRSS_INT" preference turns the next request of any style into
            // INIT and clears the flag, so only one reload from the first page is forced.
            newCallStyle = CallStyle.CALL_STYLE_INIT;
            PreferenceStore.getInstance(mActivity).putBoolean2("FLAG_GET_MYRSS_INT", false);
        }
        // Tells the list which action is in progress before the task starts.
        mCustomListView.setPageCtrlAction(newCallStyle);
        // Only INIT and REFLASH restart paging; LOADMORE keeps the cursors. For example, after two
        // hot-list pages mCurrnetPage is 2 and load-more sends "2", while a pull-down resets it
        // and sends "0".
        if (newCallStyle == CallStyle.CALL_STYLE_INIT || newCallStyle == CallStyle.CALL_STYLE_REFLASH) {
            mCurrnetPage = 0;
            mMaxActive = Long.MAX_VALUE;
        }
        MessageCenterTask task = null;
        String[] params = null;
        int id = 0;
        // The first "20" is the page size. Kinds 1, 3 and 4 page by index, and kinds 2, 5 and 6
        // page by the mMaxActive cursor. A list type outside 1 to 6 leaves id at 0 and params
        // null.
        switch (mListType) {
            case 1:
                id = 514;
                params = new String[]{"20", "" + mCurrnetPage};
                fragmentInfo = " 热门帖子列表  ";
                break;
            case 2:
                id = 513;
                params = new String[]{"20", "" + mMaxActive};
                fragmentInfo = " 我订阅的帖子列表  ";
                break;
            case 3:
                id = 515;
                params = new String[]{"20", "" + mCurrnetPage};
                fragmentInfo = " 我发送的帖子列表  ";
                break;
            case 4:
                id = 516;
                params = new String[]{"20", "" + mCurrnetPage};
                fragmentInfo = " 我参与的帖子列表  ";
                break;
            case 5:
                id = 517;
                params = new String[]{mCityCode, mForumId, "20", "" + mMaxActive};
                fragmentInfo = " 版块的同城帖子列表  ";
                break;
            case 6:
                id = 518;
                params = new String[]{mForumId, "20", "" + mMaxActive};
                fragmentInfo = " 版块的所有帖子列表  ";
                break;
        }
        // The progress bar appears only for INIT; dismissLoading hides it when the online result
        // arrives.
        if (newCallStyle == CallStyle.CALL_STYLE_INIT) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        // This fragment is passed as the listener, and processOnPostExecute receives the task id
        // together with the chosen call style.
        task = new MessageCenterTask(mActivity, id, newCallStyle, this);
        task.execute2(params);
    }

    /**
     * 从本地数据库获取缓存数据
     */
    public void getSubPostListCache() {
        // Only kinds 1, 2 and 6 get a cache task id, and the cache load always runs as INIT with
        // no parameters.
        int id = 0;

        switch (mListType) {
            case 1:
                id = 6357010;
                fragmentInfo = " 热门帖子列表  ";
                break;
            case 2:
                id = 6357009;
                fragmentInfo = " 我订阅的帖子列表  ";
                break;
            case 6:
                id = 6357011;
                fragmentInfo = " 版块的所有帖子列表  ";
                break;
        }
        // The result arrives in the 6357009 to 6357011 branch of processOnPostExecute.
        MessageCenterTask task = new MessageCenterTask(mActivity, id, CallStyle.CALL_STYLE_INIT, this);
        task.execute2(new String[0]);
    }

    @Override
    public void processOnPostExecute(final int taskId, final CallStyle callStyle, final Object obj) {

        // isError decides whether an empty INIT shows the reload prompt (true) or the no-data view
        // (false).
        boolean isError = true;
        switch (taskId) {
            // Shows the returned list, binds reward info and then starts an online REFLASH, so
            // cached content is followed by fresh data.
            case 512:
                if (obj != null && obj instanceof PostInfoBeanList
                        && (postsResult = (PostInfoBeanList) obj).getList() != null) {
                    List<PostInfoBean> list = postsResult.getList();
                    mPostAdapter.updateData(list, 0L, postsResult.getMinActive(), true);
                    bindWithRewardInfo(list);
                }
                if (callStyle == CallStyle.CALL_STYLE_REFLASH) {
                    stopRefreshBtn();
                    mCustomListView.onRefreshComplete();
                }
                if (callStyle == CallStyle.CALL_STYLE_INIT) {
                    isInit = false;
                    mCustomListView.onRefreshComplete();
                }
                else {
                    mCustomListView.onLoadMoreComplate();
                }
                getSubPostListOnLine(CallStyle.CALL_STYLE_REFLASH);
                break;
            // Online page results for list kinds 1 to 6, in the order of the ids chosen in
            // getSubPostListOnLine.
            case 513:
            case 514:
            case 515:
            case 516:
            case 517:
            case 518:
                if (callStyle == CallStyle.CALL_STYLE_REFLASH || callStyle == CallStyle.CALL_STYLE_INIT) {
                    isNeedSaveData = true;
                }
                // Any result that is not a PostInfoBeanList shows an error toast. isError stays
                // true only for a SquareErrorBean whose code is "network_not_connection". For
                // example, a server error on INIT with an empty adapter therefore shows the
                // no-data view, not the reload prompt.
                if (obj == null || !(obj instanceof PostInfoBeanList)) {
                    MediaUtils.showErrorToast(mActivity, obj, mActivity.getString(R.string.forum_get_list_fail));
                    if ((obj != null && obj instanceof SquareErrorBean)
                            && ((SquareErrorBean) obj).getErrorCode() != null
                            && ((SquareErrorBean) obj).getErrorCode().equals("network_not_connection")) {
                        isError = true;
                    } else {
                        isError = false;
                    }
                } else {
                    isError = false;
                    postsResult = (PostInfoBeanList) obj;
                    List<PostInfoBean> list = postsResult.getList();
                    // The hot list adjusts the adapter's page size to the page just received: an
                    // empty or null page sets it to 20, and a page of 15 posts sets it to 14.
                    if (taskId == 514) {
                        if (list == null || list.isEmpty()) {
                            list = new ArrayList<>();
                            mPostAdapter.setPageSize(20);
                        }
                        else {
                            mPostAdapter.setPageSize(list.size() - 1);
                        }
                    }
                    // The cursors advance only for a non-null list. A null list is replaced by an
                    // empty one, and the same cursors are sent again on the next load-more.
                    if (list != null) {
                        mCurrnetPage++;
                        mMaxActive = postsResult.getMinActive();
                    } else {
                        list = new ArrayList<>();
                    }
                    // For kind 6, an INIT or REFLASH page gets the local sending or failed posts
                    // added in front, so a refresh does not drop them from view.
                    if (this.mListType == 6) {
                        if (callStyle == CallStyle.CALL_STYLE_REFLASH || callStyle == CallStyle.CALL_STYLE_INIT) {
                            if (mLocalPostInfoBeans != null && !mLocalPostInfoBeans.isEmpty()) {
                                list.addAll(0, mLocalPostInfoBeans);
                            }
                        }
                    }
                    // Only the hot list passes mHotJudge; the other kinds use the adapter's own
                    // has-more rule.
                    if (514 == taskId) {
                        mPostAdapter.updateData(list, postsResult.getMinActive(), 0L, false, mHotJudge);
                    } else {
                        mPostAdapter.updateData(list, postsResult.getMinActive(), 0L, false);
                    }
                    bindWithRewardInfo(list);
                    // Refreshed after every successful page so that the local-post helpers work on
                    // the list now shown.
                    mPostInfoBeans = mPostAdapter.getList();
                }
                // REFLASH also stops the refresh button. Every style other than INIT, REFLASH
                // included, then falls into the load-more completion branch.
                if (callStyle == CallStyle.CALL_STYLE_REFLASH) {
                    stopRefreshBtn();
                    mCustomListView.onRefreshComplete(); // 如果是下拉刷新则去除下拉刷新显示
                }
                if (callStyle == CallStyle.CALL_STYLE_INIT) {
                    isInit = false;
                    mCustomListView.onRefreshComplete();
                }
                else {
                    mCustomListView.onLoadMoreComplate();
                }
                // The view is chosen after the page is applied. An INIT with a network error and
                // an empty adapter shows the reload prompt. An INIT with an empty adapter for any
                // other reason shows the no-data tip. Every other case shows the list.
                if (callStyle == CallStyle.CALL_STYLE_INIT && isError
                        && (mPostAdapter == null || mPostAdapter.getCount() <= 0)) {
                    showNetworkErrorView();
                }
                else if (callStyle == CallStyle.CALL_STYLE_INIT
                        && (mPostAdapter == null || mPostAdapter.getCount() <= 0)) {
                    showNoDataView();
                }
                else {
                    mNoDataView.setVisibility(View.INVISIBLE);
                    mCustomListView.setVisibility(View.VISIBLE);
                }
                dismissLoading();
                AppLogger.debug(TAG, fragmentInfo);
                break;
            // Cache results end the initial state. A missing result or an empty cached list falls
            // back to an online INIT load. Otherwise the cached posts are shown and the list is
            // put into its refreshing state.
            case 6357009:
            case 6357010:
            case 6357011:
                isInit = false;
                if (obj == null || !(obj instanceof PostInfoBeanList)) {
                    getSubPostListOnLine(CallStyle.CALL_STYLE_INIT);
                } else {
                    postsResult = (PostInfoBeanList) obj;
                    List<PostInfoBean> list = postsResult.getList();
                    if (list == null || list.isEmpty()) {
                        getSubPostListOnLine(CallStyle.CALL_STYLE_INIT);
                        // Leaves the switch at once, so the cached page is not shown and no reward
                        // lookup is made.
                        break;
                    }
                    mPostAdapter.updateData(list, postsResult.getMinActive(), 0L, false);
                    mNoDataView.setVisibility(View.INVISIBLE);
                    mCustomListView.setVisibility(View.VISIBLE);
                    mCustomListView.setRefreshing();
                    bindWithRewardInfo(list);
                }
                break;
            // Comment-send result. Success shows a toast, hides loading and broadcasts
            // "com.nd.schoollife.changemainbottom" with true. Failure shows an error toast.
            case 12:
                if (obj != null && obj instanceof ThreadInfoBean) {
                    final ThreadInfoBean bean = (ThreadInfoBean) obj;
                    ToastUtil2.showToastText(mActivity, mActivity.getString(R.string.forum_str_do_comment_success));
                    dismissLoading();
                    isError = false;
                    Intent intent = new Intent("com.nd.schoollife.changemainbottom");
                    intent.putExtra("BOOL_MAIN_BOTTOM_CHANGE", true);
                    LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
                }
                else {
                    MediaUtils.showErrorToast(mActivity, obj, mActivity.getString(R.string.forum_str_do_comment_fail));
                    isError = true;
                }
                // The input manager learns whether the send succeeded, as !isError.
                if (mInputContentManager != null) {
                    mInputContentManager.onSendFinished(!isError);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 错误提示，如果是网络异常出现此提示
     */
    protected void showNetworkErrorView() {
        // Reload prompt: the top tip shows the reload text on its tip background, and the bottom
        // text is hidden.
        mCustomListView.setVisibility(View.INVISIBLE);
        mNoDataView.setVisibility(View.VISIBLE);
        mNoDataTopTV.setText(getString(R.string.forum_common_no_data_click_to_reload));
        mNoDataTopTV.setBackgroundResource(R.drawable.forum_bg_square_message_nodata_tv_tip);
        mNoDataTopTV.setVisibility(View.VISIBLE);
        mNoDataBottomTV.setVisibility(View.GONE);
        mNoDataIV.setImageResource(R.drawable.forum_ic_square_message_nodata);
    }

    /**
     * 错误提示，如果没有消息的时出现此提示
     */
    protected void showNoDataView() {
        // No-data tip: the bottom text shows the tip, and the top text is hidden with its
        // background cleared.
        mCustomListView.setVisibility(View.INVISIBLE);
        mNoDataView.setVisibility(View.VISIBLE);
        mNoDataBottomTV.setText(getString(R.string.forum_str_square_subscribe_nodata_tip1));
        mNoDataBottomTV.setVisibility(View.VISIBLE);
        // setBackground exists from API level 16; older levels use setBackgroundDrawable for the
        // same effect.
        if (SdkVersion.isSdkLevelAtLeast(16)) {
            mNoDataTopTV.setBackground(null);
        } else {
            mNoDataTopTV.setBackgroundDrawable(null);
        }
        mNoDataTopTV.setVisibility(View.INVISIBLE);
        mNoDataIV.setImageResource(R.drawable.forum_ic_square_subscribe_nodata);
    }

    /**
     * 隐藏正在加载
     */
    private void dismissLoading() {

        mProgressBar.setVisibility(View.GONE);

    }

    /**
     * Hides the input box, starts the refresh-button rotation only if it is not already spinning,
     * then reloads from the first page or cursor with REFLASH.
     */
    @RbacUpdate(componentIds = {"com.nd.social.forum"})
    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        if (mInputContentManager != null) {
            mInputContentManager.hideInputBox();
        }
        if (!mRefreshBtn.isRoting()) {
            mRefreshBtn.performClick();// 刷新按钮旋转
        }
        getSubPostListOnLine(CallStyle.CALL_STYLE_REFLASH);// 更新数据

    }

    /**
     * Requests the next page with the current mCurrnetPage or mMaxActive, which the last
     * successful page advanced.
     */
    @Override
    public void onPullUpToLoadMore(final PullToRefreshBase<ListView> refreshView) {
        if (mInputContentManager != null) {
            mInputContentManager.hideInputBox();
        }

        getSubPostListOnLine(CallStyle.CALL_STYLE_LOADMORE); // 更新旧数据
    }

    /**
     * Asks the list to run a pull-down refresh with the current isInit value, then clears isInit
     * so later taps pass false. It always returns true.
     */
    @Override
    public boolean onRefreshOnClick(final RefreshBtn btn) {
        mCustomListView.callPullDownToRefresh(isInit);
        if (isInit) {
            isInit = false;
        }
        return true;
    }

    /**
     * Only the no-data or error view is handled here; a tap on it reloads with INIT.
     */
    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.rl_square_subscribe_nodata) {
            getSubPostListOnLine(CallStyle.CALL_STYLE_INIT);
        }
    }

    /**
     * Triggers a pull-down refresh when another component broadcasts this fragment's list type. A
     * missing "list_type" extra reads as -1, which matches none of the types used here.
     */
    private BroadcastReceiver mPullDownRefresh = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            int type = intent.getIntExtra("list_type", -1);
            if (mListType != type) {
                return;
            }
            mCustomListView.callPullDownToRefresh(isInit);
        }
    };

    /**
     * The result is handled here first and then forwarded to super.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        result(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 处理Activity返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void result(final int requestCode, final int resultCode, final Intent data) {
        // Results other than RESULT_OK are ignored. Request 101 passes picked images to the input
        // manager and 102 passes the chosen @ users. Exceptions from either handler are caught and
        // printed.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
                try {
                    if (mInputContentManager != null) {
                        mInputContentManager.handlePickedImages(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 102:
                try {
                    if (mInputContentManager != null) {
                        // 处理选择@好友的结果
                        mInputContentManager.handleAtResult(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 查找帖子位置
     *
     * @param postID
     * @return
     */
    private int findPost(final String postID) {

        // A linear scan of the adapter's list that skips null entries and compares each main
        // post's id. It returns the first matching index, or -1 when nothing matches.
        for (int i = 0; i < mPostAdapter.getList().size(); i++) {
            PostInfoBean bean = (PostInfoBean) mPostAdapter.getList().get(i);
            if (bean == null) {
                continue;
            }
            if (bean.getMainPost().getId().equals(postID)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取赞改变的广播接收
     *
     * @return
     */
    public PraiseChangeReceiver getPraiseReceiver() {
        // Each call builds a new receiver. registerReceiver stores the latest one, which onDestroy
        // unregisters.
        return new PraiseChangeReceiver(new PraiseListener() {

            // Updates the praised flag and count of the post found by id, ignoring unknown ids and
            // posts without a counter. Outside LIST, isSelf true marks the post praised and adds 1
            // once; for example, 5 not praised becomes 6 praised, and a repeated event changes
            // nothing. isSelf false clears the flag and subtracts 1, not below 0. In LIST, isSelf
            // false clears the flag and subtracts whenever the count is above 0.
            @Override
            public void onPraise(final String postId, final boolean isSelf, final PRAISE_TYPE type) {
                if (TextUtils.isEmpty(postId)) {
                    return;
                }
                int position = findPost(postId);
                if (position == -1) {
                    return;
                }
                PostInfoBean postbean = (PostInfoBean) mPostAdapter.getList().get(position);
                CmtIrtObjectCounter counter = postbean.getCounter();
                if (counter == null) {
                    return;
                }
                if (type != PRAISE_TYPE.LIST) {
                    if (isSelf) {
                        if (!counter.isPraised()) {
                            counter.setPraised(true);
                            counter.setPraise(counter.getPraise() + 1);
                        }
                    } else {
                        if (counter.isPraised()) {
                            counter.setPraised(false);
                            int num = counter.getPraise();
                            counter.setPraise(num > 0 ? num - 1 : num);
                        }
                    }
                } else {
                    if (!isSelf) {
                        counter.setPraised(false);
                        int num = counter.getPraise();
                        counter.setPraise(num > 0 ? num - 1 : num);
                    } else {
                        if (!counter.isPraised()) {
                            counter.setPraised(true);
                            counter.setPraise(counter.getPraise() + 1);
                        }
                    }
                }
                mPostAdapter.notifyDataSetChanged();
            }

            // Mirrors onPraise: outside LIST, isSelf true un-praises and subtracts 1, not below 0,
            // and isSelf false praises and adds 1, each only on a flag change. In LIST, isSelf
            // false always marks the post praised and adds 1.
            @Override
            public void onCancelPraise(final String postId, final boolean isSelf, final PRAISE_TYPE type) {
                if (TextUtils.isEmpty(postId)) {
                    return;
                }
                int position = findPost(postId);
                if (position == -1) {
                    return;
                }
                PostInfoBean postbean = (PostInfoBean) mPostAdapter.getList().get(position);
                CmtIrtObjectCounter counter = postbean.getCounter();
                if (type != PRAISE_TYPE.LIST) {
                    if (isSelf) {
                        if (counter.isPraised()) {
                            counter.setPraised(false);
                            int num = counter.getPraise();
                            counter.setPraise(num > 0 ? num - 1 : num);
                        }
                    } else {
                        if (!counter.isPraised()) {
                            counter.setPraised(true);
                            counter.setPraise(counter.getPraise() + 1);
                        }
                    }
                } else {
                    if (!isSelf) {
                        counter.setPraised(true);
                        counter.setPraise(counter.getPraise() + 1);
                    } else {
                        if (counter.isPraised()) {
                            counter.setPraised(false);
                            int num = counter.getPraise();
                            counter.setPraise(num > 0 ? num - 1 : num);
                        }
                    }
                }
                mPostAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取评论是否可用开关接收者
     *
     * @return
     */
    public BroadcastReceiver getIsCommentChangeReceiver() {

        // Passes the "post_id" extra and the "isEnable" flag, which defaults to true, to the
        // adapter, which updates that post's comment switch.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                String postId = intent.getStringExtra("post_id");
                boolean isComment = intent.getBooleanExtra("isEnable", true);
                mPostAdapter.updateCommentSwitch(postId, isComment);
            }
        };
    }

    /**
     * The reload action starts a fresh INIT load, resetting the paging cursors.
     */
    @Override
    public void onReloadClicked() {

        getSubPostListOnLine(CallStyle.CALL_STYLE_INIT);
    }

    /**
     * Each unregister mirrors a registration in onCreateView, initView or registerReceiver under
     * the same list-type or reward condition.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mListType == 3) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mRefreshLocalMicroblogReceiver);
        }
        if (mListType == 5) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mRefreshSameCityReceiver);
        }
        if (mListType == 6) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mSendLocalMicroblogReceiver);
        }
        if (mListType == 1 || mListType == 2) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mPostNumDelReceiver);
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mPostNumAddReceiver);
        }
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mPullDownRefresh);
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mPraiseChangeReceiver);
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mIsCommentChangeReceiver);
        PostChangeReceiver.INSTANCE.removePostChangeListener(this);
        if (RewardManager.INSTANCE.isRewardSupported()) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mUpdatePostInfo);
        }
        if (mPresenter != null) {
            mPresenter.release();
        }
    }

    /**
     * 更新评论数
     *
     * @param postId
     * @param delta
     */
    private void changeThreadNum(final String postId, final int delta) {
        // Ignores an empty id, a zero delta or a post that is not in the list. The new count is
        // clamped at 0: a count of 0 with delta -1 stays 0, and a count of 3 becomes 2.
        if (TextUtils.isEmpty(postId)) {
            return;
        }

        if (delta == 0) {
            return;
        }

        int position = findPost(postId);
        if (position == -1) {
            return;
        }

        PostInfoBean postbean = (PostInfoBean) mPostAdapter.getList().get(position);
        if (postbean == null) {
            return;
        }

        ForumPostInfo mainFloor = postbean.getMainPost();
        if (mainFloor == null) {
            return;
        }
        int threadNumber = mainFloor.getThreadNum() + delta;
        mainFloor.setThreadNum(threadNumber < 0 ? 0 : threadNumber);
        mPostAdapter.notifyDataSetChanged();
    }

    /**
     * Marks every bean with this post id as failed (status 2) in both the displayed list and the
     * local list, then redraws.
     */
    private void localPostSendFailed(final String postId) {
        if (TextUtils.isEmpty(postId)) {
            return;
        }

        for (int i = 0; i < mPostInfoBeans.size(); i++) {
            PostInfoBean postInfoBean = mPostInfoBeans.get(i);
            if (postId.equals(postInfoBean.getPostId())) {
                postInfoBean.setSendStatus(2);
            }
        }
        if (mLocalPostInfoBeans != null) {
            for (int i = 0; i < mLocalPostInfoBeans.size(); i++) {
                PostInfoBean postInfoBean = mLocalPostInfoBeans.get(i);
                if (postId.equals(postInfoBean.getPostId())) {
                    postInfoBean.setSendStatus(2);
                }
            }
        }
        mPostAdapter.notifyDataSetChanged();
    }

    /**
     * 发送成功
     *
     * @param postId
     * @param postJson
     */
    private void postSendSuccess(final String postId, final String postJson, final boolean commentSwitch) {

        // Parses the sent post from JSON and removes its local placeholder from
        // mLocalPostInfoBeans and from the adapter list. It then inserts the converted post with a
        // new counter that carries only the comment switch.
        if (TextUtils.isEmpty(postJson)) {
            return;
        }
        ForumPostInfo postInfo = new Gson().fromJson(postJson, ForumPostInfo.class);
        if (postInfo == null) {
            return;
        }

        // 删除本地缓存
        deleteLocalPost(postId);

        // 删除列表本地
        int position = findPost(postId);
        // Only the first match found by findPost is removed from the displayed list.
        if (position >= 0) {
            try {
                mPostAdapter.getList().remove(position);// 移除本地帖子
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 插入新的正式发送内容
        try {
            PostInfoBean postInfoBean = new ForumPostBeanService().toPostInfoBean(postInfo, false, false, false);
            CmtIrtObjectCounter counter = new CmtIrtObjectCounter();
            counter.setCommentSwitch(commentSwitch);
            postInfoBean.setCounter(counter);
            insertPost(postInfoBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 查找本地帖子索引
     *
     * @param postId
     * @return
     */
    private int findLocalPost(String postId) {
        // Returns -1 when no local list exists yet. Null and invalid beans are skipped before the
        // main post id is compared.
        if (mLocalPostInfoBeans == null) {
            return -1;
        }

        for (int i = 0; i < mLocalPostInfoBeans.size(); i++) {
            PostInfoBean bean = mLocalPostInfoBeans.get(i);
            if (bean == null) {
                continue;
            }
            if (!bean.isValidObject()) {
                continue;
            }
            if (bean.getMainPost().getId().equals(postId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 插入帖子
     *
     * @param postInfoBean
     * @return
     */
    private void insertPost(PostInfoBean postInfoBean) {
        // The new post goes at the index of the first valid, non-local bean that has neither flag
        // bit 1 nor bit 2 set. For example, in [top, featured, local sending, normal A] it lands
        // at index 3, in front of A. If every bean is skipped, or the list is empty, it goes to
        // index 0.
        if (postInfoBean == null) {
            return;
        }

        int inertPosition = 0;// 默认插入到第一个位置
        for (int i = 0; i < mPostInfoBeans.size(); i++) {
            PostInfoBean postInfoBean2 = mPostInfoBeans.get(i);
            if (postInfoBean2 == null) {
                continue;
            }
            if (!postInfoBean2.isValidObject()) {
                continue;
            }

            if (postInfoBean2.isLocalPost()) {
                continue;
            }
            // The two bits are tested separately, so a flag of 3 is skipped by the first test.
            if ((postInfoBean2.getMainPost().getFlag() & 1) == 1) {// 置顶
                continue;
            }
            if ((postInfoBean2.getMainPost().getFlag() & 2) == 2) {// 精华
                continue;
            }
            // 插入到第一个非本地、非置顶、非精华帖子的位置
            inertPosition = i;
            break;
        }

        mPostInfoBeans.add(inertPosition, postInfoBean);
        mPostAdapter.notifyDataSetChanged();
    }

    /**
     * 删除已经成功发送的本地帖子
     *
     * @param postId
     */
    private void deleteLocalPost(String postId) {
        // Removes only the first local bean whose getPostId matches, and does nothing when no
        // local list exists or the id is empty.
        if (mLocalPostInfoBeans == null) {
            return;
        }
        if (TextUtils.isEmpty(postId)) {
            return;
        }
        int position = -1;
        for (int i = 0; i < mLocalPostInfoBeans.size(); i++) {
            PostInfoBean bean = mLocalPostInfoBeans.get(i);
            if (postId.equals(bean.getPostId())) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            try {
                mLocalPostInfoBeans.remove(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建本地的帖子消息
     *
     * @param forumId
     * @param postId
     * @param content
     * @param imagePaths
     * @param commentSwitch
     * @param attachInfo
     * @return
     */
    private PostInfoBean createPostInfoBean(String forumId, String postId, String content, ArrayList<String> imagePaths,
                                            final boolean commentSwitch, AttachInfo attachInfo) {
        // Builds a placeholder for a post that is still sending, with the current user's id, a
        // forum summary holding only the forum id, and the content as both article and summary. It
        // is marked local with send status 1.
        ForumPostInfo postInfo = new ForumPostInfo();
        postInfo.setUid(UCManager.getInstance().getCurrentUserId());
        postInfo.setId(postId);

        ForumSectionSummary forumSectionSummary = new ForumSectionSummary();
        forumSectionSummary.setId(forumId);
        postInfo.setForumSummary(forumSectionSummary);

        postInfo.setArticle(content);
        postInfo.setSummary(content);

        PostInfoBean postInfoBean = new PostInfoBean();
        postInfoBean.setMainPost(postInfo);
        postInfoBean.setSendStatus(1);
        postInfoBean.setIsLocalPost(true);

        CmtIrtObjectCounter counter = new CmtIrtObjectCounter();
        counter.setCommentSwitch(commentSwitch);
        postInfoBean.setCounter(counter);

        // A null or empty path list leaves the bean's image list unset. Each path becomes a
        // ForumImageInfo holding only a local image URL.
        if (imagePaths != null && !imagePaths.isEmpty()) {
            ArrayList<ForumImageInfo> imageList = new ArrayList<ForumImageInfo>();
            for (String url : imagePaths) {
                ForumImageInfo imageInfo = new ForumImageInfo();
                imageInfo.setLocalImgUrl(url);
                imageList.add(imageInfo);
            }
            postInfoBean.setImageList(imageList);
        }

        postInfoBean.setAttachInfo(attachInfo);

        return postInfoBean;
    }

    /**
     * 插入正在发送的本地帖子消息
     *
     * @param postId
     * @param postInfoBean
     */
    private void insertSendingLocalPost(String postId, PostInfoBean postInfoBean) {
        // If the id is already listed, for example when a failed post is sent again, its status
        // returns to 1 in both lists. Otherwise the placeholder is put first in the local list,
        // which is created if needed, and first in the displayed list.
        if (postInfoBean == null) {
            return;
        }

        int position = findPost(postId);
        // This falls back to the adapter's list when no online page has set mPostInfoBeans yet,
        // such as when only the cache has loaded.
        if (mPostInfoBeans == null) {
            mPostInfoBeans = mPostAdapter.getList();
        }
        if (position >= 0) {
            // 更新列表
            PostInfoBean bean = mPostInfoBeans.get(position);
            bean.setSendStatus(1);

            // 更新本地列表
            int localBeanPosition = findLocalPost(postId);
            if (localBeanPosition >= 0) {
                PostInfoBean localBean = mLocalPostInfoBeans.get(localBeanPosition);
                localBean.setSendStatus(1);
            }

            mPostAdapter.notifyDataSetChanged();
        } else {
            // 添加到本地列表
            if (mLocalPostInfoBeans == null) {
                mLocalPostInfoBeans = new ArrayList<PostInfoBean>();
            }
            mLocalPostInfoBeans.add(0, postInfoBean);
            mPostInfoBeans.add(0, postInfoBean);
            mPostAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The local copy is always dropped. The displayed entry is removed only when isAll is true;
     * otherwise the list is just redrawn.
     */
    @Override
    public void onDeletePost(boolean isAll, PostInfoBean post) {
        if (post == null || mPostAdapter == null) {
            return;
        }

        deleteLocalPost(post.getPostId());

        int position = findPost(post.getPostId());
        if (position < 0) {
            return;
        }
        if (isAll) {
            try {
                mPostAdapter.getList().remove(position);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        mPostAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新同城版块的帖子
     */
    private BroadcastReceiver mRefreshSameCityReceiver = new BroadcastReceiver() {
        // Replaces the city and forum with the broadcast's values, even when they are null, and
        // reloads with INIT, which resets the paging cursors.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mListType != 5) {
                return;
            }
            if (intent == null) {
                return;
            }
            String forumId = intent.getStringExtra(FORUM_ID);
            String cityCode = intent.getStringExtra(CITY_CODE);
            mForumId = forumId;
            mCityCode = cityCode;
            getSubPostListOnLine(CallStyle.CALL_STYLE_INIT);
        }
    };

    /**
     * 本地添加微博消息
     */
    private BroadcastReceiver mRefreshLocalMicroblogReceiver = new BroadcastReceiver() {
        // Registered only for list kind 3. The sent post arrives as JSON in "post" and is put
        // first in the adapter's list with its comment switch taken from "isEnable". Any parse or
        // conversion exception is caught and printed.
        @Override
        public void onReceive(Context context, Intent intent) {
            String postString = intent.getStringExtra("post");
            if (TextUtils.isEmpty(postString)) {
                return;
            }

            try {
                ForumPostInfo postInfo = new Gson().fromJson(postString, ForumPostInfo.class);
                if (postInfo != null) {
                    PostInfoBean postInfoBean = new ForumPostBeanService().toPostInfoBean(postInfo, false, false, true);

                    boolean isEnable = intent.getBooleanExtra("isEnable", true);
                    CmtIrtObjectCounter counter = new CmtIrtObjectCounter();
                    counter.setCommentSwitch(isEnable);
                    postInfoBean.setCounter(counter);

                    mPostAdapter.getList().add(0, postInfoBean);
                    mPostAdapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 通过广播接收本地微博发送信息，更新发送进度
     */
    private BroadcastReceiver mSendLocalMicroblogReceiver = new BroadcastReceiver() {
        // Registered only for list kind 6. It handles only broadcasts whose forum id equals
        // mForumId and whose "service_send_type" is 0.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            // 只处理本版块的消息
            String forumId = intent.getStringExtra("LONG_TEAM_OR_COMMUNITY_ID");
            if (TextUtils.isEmpty(forumId)) {
                return;
            }
            if (!forumId.equals(mForumId)) {
                return;
            }

            // 只处理帖子发送消息
            int type = intent.getIntExtra("service_send_type", -1);
            if (type != 0) {
                return;
            }

            // 如果列表中已经存在发送中的或者发送失败的本地消息，重新更新列表

            int status = intent.getIntExtra("service_send_status", 0);
            String postId = intent.getStringExtra("INT_POST_ID");


            // Status 1 adds a sending placeholder and 2 marks the post failed. Any other value,
            // including a missing extra that reads as 0, is handled as success.
            if (status == 1) {// 开始发送，添加到列表
                ArrayList<String> mSelectedPictureList = intent
                        .getStringArrayListExtra("service_image_list");
                String content = intent.getStringExtra("service_content");
                boolean commentSwitch = intent.getBooleanExtra("isEnable", true);
                AttachInfo attachInfo = (AttachInfo) intent.getSerializableExtra("service_forum_attachinfo");
                PostInfoBean bean = createPostInfoBean(forumId, postId, content, mSelectedPictureList, commentSwitch, attachInfo);
                insertSendingLocalPost(postId, bean);
            }
            else if (status == 2) {// 发送失败，更新发送状态
                localPostSendFailed(postId);
            }
            else {// 发送成功，更新布局
                String messageString = intent.getStringExtra("service_forum_post");
                boolean commentSwitch = intent.getBooleanExtra("isEnable", true);
                postSendSuccess(postId, messageString, commentSwitch);
            }
        }
    };

    /**
     * 帖子删除后更新帖子列表的评论数
     */
    private BroadcastReceiver mPostNumDelReceiver = new BroadcastReceiver() {
        // The signed change comes from "thread_num_change"; a missing extra reads as 0, and
        // changeThreadNum then ignores it.
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.nd.schoollife.threadnumchange".equals(intent.getAction())) {
                int flag = intent.getIntExtra("thread_num_change", 0);
                String postID = intent.getStringExtra("INT_POST_ID");
                changeThreadNum(postID, flag);
            }
        }
    };

    /**
     * 评论发送成功后更新帖子列表的评论数
     */
    private BroadcastReceiver mPostNumAddReceiver = new BroadcastReceiver() {
        // Shares its action with post sending, so only send type 1 with status 0 counts. Each such
        // broadcast adds exactly 1 to that post's comment count.
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("BROADCAST_SENDPOST_ACTION".equals(intent.getAction())) {
                int type = intent.getIntExtra("service_send_type", -1);
                if (type != 1) {
                    return;
                }
                int status = intent.getIntExtra("service_send_status", 0);
                if (status != 0) {
                    return;
                }
                String postID = intent.getStringExtra("INT_POST_ID");
                changeThreadNum(postID, 1);
            }
        }
    };

    /**
     * Registered only when rewards are supported. The adapter reads the reward update from the
     * intent itself.
     */
    private BroadcastReceiver mUpdatePostInfo = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("lib.dependency.nd.com.forumui.refresh_post_info".equals(intent.getAction())) {
                if (mPostAdapter == null) {
                    return;
                }
                mPostAdapter.addRewardFromIntent(intent);
            }
        }
    };

    /**
     * The parameter, not the field of the same name, supplies the posts. Nothing happens when
     * rewards are unsupported or the list is null; otherwise reward persons for the extracted post
     * ids are fetched asynchronously and given to a callback that holds the adapter.
     */
    private void bindWithRewardInfo(List<PostInfoBean> mPostInfoBeans) {
        if (!RewardManager.INSTANCE.isRewardSupported()) {
            return;
        }

        if (mPostInfoBeans == null) {
            return;
        }

        RewardManager.INSTANCE.getRewardPersonAsync(PostUtils.extractPostIds(mPostInfoBeans),
                new CommunityHomeActivity.RewardCallback(mPostAdapter));

    }

    /**
     * 没有更多数据要增加
     */
    @Override
    public void processNoMoreData() {
    }

    /**
     * 有更多数据要增加
     */
    @Override
    public void processHasMoreData() {

    }

}
