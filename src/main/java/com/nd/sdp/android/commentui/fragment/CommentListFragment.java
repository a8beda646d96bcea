/*
 * Fragment that shows a paged list of comments for one object, under a send-comment button whose
 * label carries a running comment count. Arguments arrive as a CommentListParamInfo, or as JSON
 * parsed into one, and onCreate reads them, attaches a list presenter and a counter presenter,
 * builds the adapter and registers a local broadcast receiver. Each page from the list presenter
 * goes through onSetCommentInfoList into the base class's list state, then its comment ids go to
 * the counter presenter, whose results onSetSignleData merges into the adapter. Comments written
 * on the create screen are added to the list at once, and a later broadcast marks them sent or
 * failed. The count in mCommentCounter is shared by page loads, deletions and that broadcast, and
 * setCounter shows it.
 */
package com.nd.sdp.android.commentui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounterList;
import com.nd.sdp.android.commentui.GlobalSetting;
import com.nd.sdp.android.commentui.R;
import com.nd.sdp.android.commentui.activity.presenter.CommentCounterPresenter;
import com.nd.sdp.android.commentui.activity.presenter.CommentListPresenter;
import com.nd.sdp.android.commentui.activity.viewInterface.ICommentList;
import com.nd.sdp.android.commentui.activity.viewInterface.ISignleCommon;
import com.nd.sdp.android.commentui.adapter.CommentListAdapter;
import com.nd.sdp.android.commentui.bean.CommentInfo;
import com.nd.sdp.android.commentui.bean.PostParam;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamExtraParamInfo;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamInfo;
import com.nd.sdp.android.commentui.business.CommentMenuManager;
import com.nd.sdp.android.commentui.utils.comment.CommentActivityUtils;
import com.nd.sdp.android.commentui.utils.comment.CommentUtils;
import com.nd.sdp.android.commentui.utils.comment.ConvertTweetListUtils;
import com.nd.sdp.android.commentui.utils.comment.TextSizeUtil;
import com.nd.sdp.android.commentui.widget.DefaultAdatperItemClickListener;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import utils.EventAspect;
import utils.LogUtils;

/**
 * 评论列表页面
 */
public class CommentListFragment extends BaseCommentListFragment<CommentInfo>
        implements ICommentList<CommentInfo>, ISignleCommon<CmtIrtObjectCounterList> {

    //发布评论或者回复评论请求
    public static final int REQUEST_WRITE_COMMENT = 1;

    //bizType + id
    private CommentListParamInfo mCommentListParamInfo;

    //'评论列表页面'和'评论数据请求'间的中介
    private CommentListPresenter mPresenter;
    /**
     * Sends batch counter requests for the comments on the current page; its results come back
     * through onSetSignleData and onError(Throwable).
     */
    private CommentCounterPresenter mCounterPresenter;

    //评论对象id
    private String mObjectId;

    private LinearLayout mLlHasNoCommentTips;
    private TextView mTvSendComment;
    /**
     * Count shown on the send button: set from the presenter's count when canPull is true,
     * decreased on delete but never below 0, and increased on each successful send broadcast.
     */
    private int mCommentCounter = 0;

    //删除评论后的回调接口
    public interface onDeleteCommentCallback {
        void deleteComment(CommentInfo commentInfo);
    }

    static {
        // Runs once when the class loads, before any instance exists, so the menu items from the
        // component config are set up before getCounterData asks CommentMenuManager for
        // getAllCountObjectType.
        CommentMenuManager.INSTANCE.initCommentMenuItems(AppFactory.instance()
                .getComponent("com.nd.social.commentsocialcomponent").getComponentConfigBean());
    }

    /**
     * 构造函数
     * @param commentListParamInfo
     * @return
     */
    public static CommentListFragment getInstance(CommentListParamInfo commentListParamInfo) {
        CommentListFragment fragment = new CommentListFragment();
        // The parameter is stored in the fragment arguments under "param", the same key getArgs
        // reads back, so a fragment that Android re-creates still gets it.
        Bundle args = new Bundle();
        args.putSerializable("param", commentListParamInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 构造函数
     * @param jsonParamStr
     * @return
     */
    public static CommentListFragment getInstance(String jsonParamStr) {
        CommentListParamInfo param = null;
        // paramCheck is inside the try as well, so a ResourceException from either parsing or
        // checking becomes IllegalArgumentException; other exceptions pass through unchanged.
        try {
            param = ClientResourceUtils.stringToObj(jsonParamStr, CommentListParamInfo.class);
            CommentUtils.paramCheck(param);
        } catch (ResourceException e) {
            throw new IllegalArgumentException("Param is error !");
        }
        return getInstance(param);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initAdapter, which reads mCommentListParamInfo.
        getArgs();
        //初始化'评论列表页面'和'评论数据请求'间的中介
        mPresenter = new CommentListPresenter();
        // Both presenters report back to this fragment through its view interfaces and are
        // detached again in onDestroy.
        mPresenter.attach(this);

        mCounterPresenter = new CommentCounterPresenter();
        mCounterPresenter.attach(this);

        // The adapter is built here, before the view exists; initView attaches it to mRvExtList
        // later.
        initAdapter();
        //接收本地评论刷新广播
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRefreshComment,
                new IntentFilter("com.nd.sdp.android.commentui.refresh-local-comment"));

        //统计进入评论列表的事件
        EventAspect.statisticsEvent(getContext(), "social_comment_view_comment_list", null);
    }

    /**
     * 得到fragment的根view
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    protected View getSelfView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comment_fragment_comment_list, container, false);
    }

    /**
     * 得到页面初始化参数
     */
    @Override
    protected void getArgs() {
        //1.获取传递进来的参数

        Object param = getArguments().get("param");
        // A missing argument, or one of another type, leaves the field null and ends in the
        // exception below.
        if (param instanceof CommentListParamInfo) {
            mCommentListParamInfo = (CommentListParamInfo) param;
        }
        if (mCommentListParamInfo == null) {
            throw new IllegalArgumentException();
        }

        //2.提前赋值orgID
        if (mCommentListParamInfo.getExtraParam() == null) {
            // Fills in a default extra parameter with org and vorg ids of 0, so the
            // getExtraParam() calls below never see null.
            CommentListParamExtraParamInfo commentListParamExtraParamInfo = new CommentListParamExtraParamInfo();
            commentListParamExtraParamInfo.setOrgId(0L);
            commentListParamExtraParamInfo.setVorgId(0L);
            mCommentListParamInfo.setExtraParam(commentListParamExtraParamInfo);
        }

        //3.提取参数值方便接下来判断赋值使用
        mBizType = mCommentListParamInfo.getBizType();
        mObjectId = mCommentListParamInfo.getObjectId();
        mOrgId = mCommentListParamInfo.getExtraParam().getOrgId();
        mVorgId = mCommentListParamInfo.getExtraParam().getVorgId();
    }

    private void initAdapter() {
        mAdapter = new CommentListAdapter(getActivity());
        // The adapter gets the object returned by generateParamInfo, with edit type 1, while
        // mCommentListParamInfo itself goes to the create-comment screen.
        CommentListParamInfo commentListParamInfo = mCommentListParamInfo.generateParamInfo();
        commentListParamInfo.setEditType(1);
        mAdapter.setParamInfo(commentListParamInfo);

        // 头像名称、文本点击
        ((CommentListAdapter) mAdapter).setAdatperOnClickListener(new DefaultAdatperItemClickListener());

        // 删除回复后刷新回复列表
        ((CommentListAdapter) mAdapter).setmDeleteCallback(new onDeleteCommentCallback() {
            @Override
            public void deleteComment(CommentInfo commentInfo) {
                // The empty-state tip replaces the list only once the last item is gone; the null
                // checks cover a delete that arrives before initView has found the views.
                if (mAdapter.getListSize() == 0 && mLlHasNoCommentTips != null && mRvExtList != null) {
                    mLlHasNoCommentTips.setVisibility(View.VISIBLE);
                    mRvExtList.setVisibility(View.GONE);
                }
                // Floored at zero: a delete while the count is 0 would give -1, which is reset to
                // 0 before the label is redrawn.
                mCommentCounter--;
                if (mCommentCounter < 0) {
                    mCommentCounter = 0;
                }
                setCounter();
            }
        });
    }

    /**
     * 数据加载
     */
    @Override
    protected void initData() {
        //1.开始加载
        startLoading(mSrfLayout);
        //2.拉取数据：先读取缓存，然后再请求服务器数据
        mPresenter.getDataFromServerOrCache(getActivity(),
                mPresenter.getPostParams(mBizType,
                        mObjectId,
                        Long.MAX_VALUE,
                        mOrgId,
                        mVorgId),
                true);
    }

    /**
     * Asks for more only while the presenter's count is above what the adapter holds. With a count
     * of 25 and 20 shown, it requests the page after the last comment's cmtId, passing false,
     * where initial load and pull refresh pass Long.MAX_VALUE and true; once the two are equal
     * nothing happens and mLoadStatus stays as it was.
     */
    @Override
    protected void onLoadMoreData() {
        //没有更多评论了，就不去请求了
        if (mPresenter.getCount() > mAdapter.getListSize()) {
            //1.当前状态为正在加载
            mLoadStatus = State.LOADING;
            //2.加载更多数据
            mPresenter.getDataFromServerOrCache(getActivity(),
                    mPresenter.getPostParams(mBizType,
                            mObjectId,
                            ((CommentInfo) mAdapter.getLastItem()).getCmtId(),
                            mOrgId,
                            mVorgId),
                    false);
        }
    }

    @Override
    protected void onPullRefreshData() {
        //下拉刷新数据
        mPresenter.getDataFromServerOrCache(getActivity(),
                mPresenter.getPostParams(mBizType, mObjectId, Long.MAX_VALUE, mOrgId, mVorgId), true);
    }

    @Override
    protected int getItemsCount() {
        return mPresenter.getCount();
    }

    @Override
    protected boolean getIsCacheData() {
        return mPresenter.isCacheData();
    }


    @Override
    protected void initView(View root) {
        super.initView(root);
        // mRvExtList is set up by super.initView, so the adapter can only be attached after that
        // call.
        mRvExtList.setAdapter(mAdapter);
        mTvSendComment = (TextView) root.findViewById(R.id.tvSendComment);
        mLlHasNoCommentTips = (LinearLayout) root.findViewById(R.id.rlNoComment);
        // The list starts visible and the empty tip hidden until the first result decides between
        // them.
        mLlHasNoCommentTips.setVisibility(View.GONE);
        mRvExtList.setVisibility(View.VISIBLE);

        // Shows the initial count of 0 before any data arrives; this needs mTvSendComment, found
        // just above.
        setCounter();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        //跳转到发布评论
        mTvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the create screen with REQUEST_WRITE_COMMENT, whose result is handled in
                // onActivityResult.
                CommentActivityUtils.toCommentCreateActvity(getActivity(),
                        mCommentListParamInfo,
                        REQUEST_WRITE_COMMENT,
                        true);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //退出页面，将presenter中的mView置空，以免内存泄漏
        mPresenter.detach();
        // The receiver registered in onCreate is removed here, paired with that registration.
        mCounterPresenter.detach();

        /**
         * 取消注册评论列表刷新Receiver
         */
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRefreshComment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, leaves the list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_WRITE_COMMENT) {
            PostParam postParam = (PostParam) data.getSerializableExtra("postParam");
            if (postParam == null) {
                return;
            }
            // Builds a local entry from the post parameter, owned by the current user, so the new
            // comment appears before the server confirms it.
            CommentInfo commentInfo = new CommentInfo();
            commentInfo.setContent(postParam.getContent());
            commentInfo.setUid(GlobalSetting.getUid());
            commentInfo.setmPostParam(postParam);
            commentInfo.setObjectId(postParam.getObjectId());
            // When can_send is false the entry is still shown but marked as failed, and no post
            // service is started for it.
            boolean isCanSend = data.getBooleanExtra("can_send", false);
            if (!isCanSend) {
                postParam.setIsFailToSend(true);
            }

            // Prepares the entry for display at the current comment text size before it joins the
            // adapter.
            ConvertTweetListUtils.convertReply(commentInfo, false, TextSizeUtil.getCommentTextSize(getActivity
                    ()));
            mAdapter.addData(commentInfo);
            mAdapter.notifyDataSetChanged();
            if (isCanSend) {
                CommentActivityUtils.startPostService(getActivity(), postParam);
            }
            // The list now holds at least this entry, so the empty tip is hidden; the count itself
            // is raised only when the success broadcast arrives.
            mRvExtList.setVisibility(View.VISIBLE);
            mLlHasNoCommentTips.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSetCommentInfoList(List<CommentInfo> commentInfoList, boolean canPull, boolean isCacheData) {
        // The base class takes the page first, then the counters for the same page are requested.
        setItemListAndStatus(commentInfoList, canPull, isCacheData);
        getCounterData(commentInfoList);

        // The count and the choice between list and empty tip change only when canPull is true;
        // otherwise only the label is redrawn with the current count.
        if (canPull) {
            mCommentCounter = mPresenter.getCount();
            if (commentInfoList == null || commentInfoList.isEmpty()) {
                mRvExtList.setVisibility(View.GONE);
                mLlHasNoCommentTips.setVisibility(View.VISIBLE);
            } else {
                mRvExtList.setVisibility(View.VISIBLE);
                mLlHasNoCommentTips.setVisibility(View.GONE);
            }
        }
        setCounter();
    }


    /**
     * 拉取单一型数据：批量请求 -》考虑不做缓存，加快普通评论状态的显示
     *
     */
    private void getCounterData(List<CommentInfo> commentInfoList) {
        // Each guard returns without a request, including for an empty page, so an empty result
        // sends no counter call.
        if (mCounterPresenter == null) {
            return;
        }

        if (mCommentListParamInfo == null) {
            return;
        }

        if (commentInfoList == null || commentInfoList.isEmpty()) {
            return;
        }

        List<String> commentIdList = new ArrayList<>();

        // Counters are keyed by getId, while load-more uses getCmtId as its position.
        for (CommentInfo commentInfo : commentInfoList) {
            commentIdList.add(commentInfo.getId());
        }

        // Defaults of 0 match the values getArgs fills in when no extra parameter was given.
        long orgId = 0;
        long vorgId = 0;

        if (mCommentListParamInfo.getExtraParam() != null) {
            orgId = mCommentListParamInfo.getExtraParam().getOrgId();
            vorgId = mCommentListParamInfo.getExtraParam().getVorgId();
        }

        //批量获取评论的统计数据
        mCounterPresenter.getSingleDataFromServer(getContext(),
                mCounterPresenter.getPostParams(
                        mCommentListParamInfo.getBizType(),
                        commentIdList,
                        CommentMenuManager.INSTANCE.getAllCountObjectType(),
                        orgId,
                        vorgId));
    }


    @Override
    public void onOpFinish(boolean isRefresh) {
        // Hands completion to the base class; isRefresh tells it whether this was a refresh or a
        // load-more.
        finishStatus(isRefresh);
    }


    @Override
    public void onError(Throwable error, boolean isRefresh) {
        // List load failures go to the base class's error state, split the same way by isRefresh.
        errorStatus(error, isRefresh);
    }

    @Override
    public void onFinish() {

    }

    /**
     * 评论当前页面上点赞，评论统计型数据返回接口
     * @param signleData
     */
    @Override
    public void onSetSignleData(CmtIrtObjectCounterList signleData) {

        // Merges the returned counters into the adapter's own data list, then redraws it.
        if (mAdapter != null) {
            CommentUtils.addCounterInfos(mAdapter.getMsgDataLists(), signleData);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 评论当前页面上点赞，评论统计型数据返回失败接口
     * @param error
     */
    @Override
    public void onError(Throwable error) {
        // A counter failure is only logged; the comments stay on screen without their counters.
        LogUtils.d(CommentListFragment.class.getSimpleName(), "Counter get: " + error.getMessage());
    }

    private BroadcastReceiver mRefreshComment = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter == null) {
                return;
            }

            if (intent == null) {
                return;
            }

            // Identifies the pending local entry; it is 0 when the broadcast has no such extra.
            long localCreateAt = intent.getLongExtra("localCreateAt", 0L);
            CommentInfo commentInfo = (CommentInfo) intent.getSerializableExtra("comment");
            // A broadcast with no comment marks the entry with this localCreateAt as failed; one
            // with a comment converts it for display, marks it sent and adds one to the count.
            if (commentInfo == null) {
                ((CommentListAdapter) mAdapter).setSendCommentFail(localCreateAt);
            } else {
                ConvertTweetListUtils.convertReply(
                        commentInfo,
                        false,
                        TextSizeUtil.getCommentTextSize(getActivity()));

                ((CommentListAdapter) mAdapter).setSendCommentSuccess(commentInfo, localCreateAt);
                mCommentCounter++;
                setCounter();
            }

            // Redraws in both cases, since either branch changes adapter data.
            mAdapter.notifyDataSetChanged();
        }
    };

    private void setCounter() {
        // Fills the count into the string resource, so a count of 3 is formatted into the label
        // with 3; this needs the fragment attached and mTvSendComment already found by initView.
        String counter = String.format(getResources().getString(R.string.comment_list_header_send_comment), mCommentCounter);
        mTvSendComment.setText(counter);
    }

}
