/*
 * Shows one kind of message-center list in a pull-to-refresh ListView, the kind fixed by mType
 * when the view is built. A first load, a pull or the reload button calls startTask, which turns
 * mType into a request code and a paging cursor and runs a MessageCenterTask. Results come back to
 * processOnPostExecute, which puts the page into mAdapter and gathers the uids of items that have
 * no user attached. Those uids start a second task whose result goes through updateUser, which
 * fills in users on the same adapter list and redraws it.
 */
package com.nd.schoollife.ui.square.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.ui.common.base.BaseView;
import com.nd.schoollife.ui.common.base.listener.ReloadListener;
import com.nd.schoollife.ui.common.base.listener.ResultListener;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.common.view.widget.CustomPullToRefreshListView;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageCtrlAdapter;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageInfo;
import com.nd.schoollife.ui.square.adapter.AtMeAdapter;
import com.nd.schoollife.ui.square.adapter.MessageReplyAdapter;
import com.nd.schoollife.ui.square.adapter.PraiseMeAdapter;
import com.nd.schoollife.ui.square.adapter.ReplyMeAdapter;
import com.nd.schoollife.ui.square.bean.MessageAtMe;
import com.nd.schoollife.ui.square.bean.MessagePraiseMe;
import com.nd.schoollife.ui.square.bean.MessageReplyMe;
import com.nd.schoollife.ui.square.bean.MessageReplyMeThread;
import com.nd.schoollife.ui.square.task.MessageCenterTask;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.dependency.nd.com.forumui.R;

/**
 * 校园圈消息中心
 */
public class MessageView extends BaseView implements ResultListener, ReloadListener,
                                                     CustomPullToRefreshListView.PullToActionListener {

    private Context mContext;

    private LinearLayout mNodataLL;          // 空View
    private CustomPullToRefreshListView mListView;        // 列表
    private CommonPageCtrlAdapter mAdapter;  // 消息列表适配器
    private TextView mTipTV;                 // 空View提示Tip

    // 消息中心类型: 0 回复我的回帖, 1 @我, 2 赞, 3 回复我的帖子
    private int mType = 1;
    /**
     * Lets initData send the first request only once; onReloadClicked and the pull callbacks call
     * startTask without checking it.
     */
    private boolean isFirstLoadData = true;

    /**
     * Page size given to whichever adapter is built; later requests read the size back from the
     * adapter's page info, for example 20 per page.
     */
    private int pageSize = 20;

    /**
     * Keeps the default mType of 1, so the list uses AtMeAdapter.
     */
    public MessageView(Context context) {
        super(context);
        initView();
    }

    /**
     * 构造函数
     * @param context activity上下文
     * @param type 类型
     */
    public MessageView(Context context, int type) {
        super(context);
        // Must be set before initView, which picks the adapter from mType.
        this.mType = type;
        initView();
    }

    /**
     * Built from XML; mType stays 1, as with the one-argument constructor.
     */
    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        mContext = getContext();
        View view = inflate(mContext, R.layout.forum_fragment_square_message, null);
        setContentView(view);

        // The reload click goes to onReloadClicked, which repeats the initial request.
        setOnReloadClickListener(this);

        mListView = (CustomPullToRefreshListView) view.findViewById(R.id.plv_square_message);
        mListView.setPullToActionListerner(this);
        // BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToLoadMore through the listener set just above.
        mListView.setActionMode(CustomPullToRefreshListView.ActionMode.BOTH);
        mListView.getRefreshableView().setDividerHeight(0);
        mListView.getRefreshableView().setCacheColorHint(getResources().getColor(R.color.forum_cor_common_transparent));

        mTipTV = (TextView) view.findViewById(R.id.tv_square_message_nodata_tip);
        mNodataLL = (LinearLayout) view.findViewById(R.id.ll_square_message_nodata);

        // 实例化adapter
        if (mType == 0) {
            mAdapter = new ReplyMeAdapter(mContext, new CommonPageInfo(pageSize));
        } else if (mType == 1) {
            mAdapter = new AtMeAdapter(mContext, new CommonPageInfo(pageSize));
        } else if (mType == 3) {
            mAdapter = new MessageReplyAdapter(mContext, new CommonPageInfo(pageSize));
        } else {
            // Every mType other than 0, 1 and 3, with 2 among them, gets PraiseMeAdapter;
            // updateUser uses the same fall-through and treats the list as praise messages.
            mAdapter = new PraiseMeAdapter(mContext, new CommonPageInfo(pageSize));
        }
        mListView.setAdapter(mAdapter);
    }

    /**
     * 更新用户信息
     * @param userInfos 用户信息列表
     */
    private void updateUser(List<UserInfo> userInfos) {
        // With no users there is nothing to attach, and items keep a null user.
        if (userInfos == null || userInfos.isEmpty()) {
            return;
        }

        // Keyed by whatever getUid returns; if the list holds the same uid twice, the later entry
        // wins.
        HashMap<Object, UserInfo> userInfoMap = new HashMap<Object, UserInfo>();
        for (UserInfo user : userInfos) {
            userInfoMap.put(user.getUid(), user);
        }

        // The list is cast to the bean type that matches mType; any exception in this block is
        // printed and skips notifyDataSetChanged.
        try {
            if (0 == mType) {
                ArrayList<MessageReplyMe> messages = (ArrayList<MessageReplyMe>)mAdapter.getList();
                for (MessageReplyMe m : messages) {
                    // Items that already hold a user keep it; a uid absent from the map sets the
                    // user to null.
                    if (m.getUser() != null) {
                        continue;
                    }

                    m.setUser(userInfoMap.get(m.getUid()));
                }
            } else if (1 == mType) {
                ArrayList<MessageAtMe> messages = (ArrayList<MessageAtMe>)mAdapter.getList();
                for (MessageAtMe m : messages) {
                    if (m.getUser() != null) {
                        continue;
                    }

                    m.setUser(userInfoMap.get(m.getUid()));
                }
            } else if (3 == mType) {
                ArrayList<MessageReplyMeThread> messages = (ArrayList<MessageReplyMeThread>)mAdapter.getList();
                for (MessageReplyMeThread m : messages) {
                    if (m.getUser() != null) {
                        continue;
                    }

                    // Type 3 items are matched by their thread info's uid, the same uid the 1539
                    // branch sends for lookup.
                    m.setUser(userInfoMap.get(m.getThreadInfo().getUid()));
                }
            } else {
                ArrayList<MessagePraiseMe> messages = (ArrayList<MessagePraiseMe>)mAdapter.getList();
                for (MessagePraiseMe m : messages) {
                    if (m.getUser() != null) {
                        continue;
                    }

                    m.setUser(userInfoMap.get(m.getUid()));
                }
            }
            // One redraw after all matched users are set.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // The flag is cleared after the first call whatever its value, so later calls do nothing.
        if (isFirstLoadData) {
            startTask(CallStyle.CALL_STYLE_INIT);
        }
        isFirstLoadData = false;
    }

    /**
     * 更新空View
     */
    private void showNodataView() {
        // Counts as empty when the adapter or its list is missing, or the list has no items.
        boolean hasData = (mAdapter != null && mAdapter.getList() != null && !mAdapter.getList().isEmpty());
        if (hasData) {
            mNodataLL.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            // The tip text follows mType; no branch covers other values, so the tip then keeps its
            // current text.
            if (mType == 1) {
                mTipTV.setText(R.string.forum_str_square_message_nodata_at);
            } else if (mType == 2) {
                mTipTV.setText(R.string.forum_str_square_message_nodata_like);
            } else if (mType == 0 || mType == 3) {
                mTipTV.setText(R.string.forum_str_square_message_nodata_reply);
            }
            mNodataLL.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    /**
     * 启动异步任务
     */
    private void startTask(CallStyle callStyle) {
        // The request code chosen here is the value processOnPostExecute later switches on; an
        // mType outside 0 to 3 keeps -1, which no case there handles.
        int type = -1;
        if (mType == 1) {
            type = 1536;
        } else if (mType == 2) {
            type = 1540;
        } else if (mType == 0) {
            type = 1538;
        } else if (mType == 3) {
            type = 1539;
        }

        // Init and refresh both start from Long.MAX_VALUE; load more passes the adapter's
        // getMaxId() instead.
        long id = Long.MAX_VALUE;
        if (callStyle == CallStyle.CALL_STYLE_INIT) {
            id = Long.MAX_VALUE;
        } else if (callStyle == CallStyle.CALL_STYLE_REFLASH) {
            id = Long.MAX_VALUE;
        } else if (callStyle == CallStyle.CALL_STYLE_LOADMORE) {
            id = mAdapter.getMaxId();
        }
        MessageCenterTask task = new MessageCenterTask(mContext, this, type, callStyle, this);
        // Sends two string parameters, cursor then page size, for example "9223372036854775807"
        // and "20" on the first load.
        task.executeTask(new String[] {String.valueOf(id), String.valueOf(mAdapter.getPageInfo().getSize())});
    }

    /**
     * Handles both list results and the user-info result. The three plain list branches add the
     * page with updateData(messages, false) and build a comma-joined uid string for items without
     * a user, with a trailing comma; uids 5 and 7 give "5,7,". If every item already has a user
     * the string is empty and startUserTask does nothing.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void processOnPostExecute(int type, CallStyle callStyle, Object res) {
        String tag = "";
        try {
            switch (type) {
                case 1536: {
                    tag = "@我的消息列表 ";
                    ArrayList<MessageAtMe> messages = (ArrayList<MessageAtMe>) res;
                    mAdapter.updateData(messages, false);

                    if (messages != null && !messages.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        for (MessageAtMe m : messages) {
                            if (m.getUser() == null) {
                                builder.append(m.getUid() + ",");
                            }
                        }
                        startUserTask(builder.toString());
                    }

                    break;
                }
                case 1540: {
                    tag = "赞消息列表 ";
                    ArrayList<MessagePraiseMe> messages = (ArrayList<MessagePraiseMe>) res;
                    mAdapter.updateData(messages, false);

                    if (messages != null && !messages.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        for (MessagePraiseMe m : messages) {
                            if (m.getUser() == null) {
                                builder.append(m.getUid() + ",");
                            }
                        }
                        startUserTask(builder.toString());
                    }

                    break;
                }
                case 1538: {
                    tag = "回复我的回帖消息列表 ";
                    ArrayList<MessageReplyMe> messages = (ArrayList<MessageReplyMe>) res;
                    mAdapter.updateData(messages, false);

                    if (messages != null && !messages.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        for (MessageReplyMe m : messages) {
                            if (m.getUser() == null) {
                                builder.append(m.getUid() + ",");
                            }
                        }
                        startUserTask(builder.toString());
                    }

                    break;
                }
                case 1539: {
                    tag = "回复我的帖子消息列表 ";
                    ArrayList<MessageReplyMeThread> messages = (ArrayList<MessageReplyMeThread>) res;

                    // Only the reply-thread adapter receives the page through setMessages, and it
                    // gets it before items are filtered out below.
                    if (mAdapter instanceof MessageReplyAdapter) {
                        ((MessageReplyAdapter) mAdapter).setMessages(messages);
                    }

                    // Decided before filtering, so dropped items still count: 20 results with a
                    // page size of 20 give true, 15 give false.
                    boolean hasMoreData = messages.size() < mAdapter.getPageInfo()
                            .getSize() ? false : true;

                    List<MessageReplyMeThread> deleteDatas = new ArrayList<MessageReplyMeThread>();

                    for (int i = 0; i < messages.size(); i++) {
                        MessageReplyMeThread m = messages.get(i);
                        // Items without post info are collected here and removed from the page
                        // below.
                        if (m.getPostInfo() == null) {
                            deleteDatas.add(m);
                        }
                    }
                    messages.removeAll(deleteDatas);

                    // 本页全部被过滤且还有更多数据时，继续加载下一页
                    if (messages.size() == 0 && hasMoreData) {
                        // The early return skips the completion calls and showNodataView, so the
                        // list stays in its loading state until the next page's result arrives
                        // here.
                        startTask(CallStyle.CALL_STYLE_LOADMORE);
                        return;
                    }

                    // The four-argument form passes hasMoreData, which the other branches do not
                    // supply.
                    mAdapter.updateData(messages, false, true, hasMoreData);

                    if (messages != null && !messages.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        for (MessageReplyMeThread m : messages) {
                            if (m.getUser() == null) {
                                // Uses the thread info's uid, matching the key updateUser uses for
                                // type 3.
                                builder.append(m.getThreadInfo().getUid() + ",");
                            }
                        }
                        startUserTask(builder.toString());
                    }

                    break;
                }
                case 6356999: {
                    // The inner catch keeps a bad user-info result from reaching the outer catch,
                    // so no error toast is shown for it.
                    if (res != null) {
                        try {
                            List<UserInfo> userInfos = (List<UserInfo>) res;
                            updateUser(userInfos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // A failure in any list branch is printed and reported through
            // MediaUtils.showErrorToast with res and the list-failure string.
            e.printStackTrace();
            MediaUtils.showErrorToast(mContext, res, mContext.getString(R.string.forum_get_list_fail));
        }

        // User-info results arrive with CALL_STYLE_NONE and so take the onRefreshComplete branch.
        if (callStyle == CallStyle.CALL_STYLE_LOADMORE) {
            mListView.onLoadMoreComplate();
        } else {
            mListView.onRefreshComplete();
        }

        // Runs after every result, user-info results included.
        showNodataView();

        // tag stays empty for the user-info result.
        AppLogger.debug(TAG, tag);
    }

    /**
     * 开启查询用户信息任务
     * @param uidStr 用户ids
     */
    public void startUserTask(String uidStr) {
        // Skips the request when no uid was collected.
        if (TextUtils.isEmpty(uidStr)) {
            return;
        }

        // Code 6356999 routes the result into the user-info branch of processOnPostExecute.
        MessageCenterTask task = new MessageCenterTask(mContext, 6356999, CallStyle.CALL_STYLE_NONE, this);
        task.executeTask(new String[] {uidStr});
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down starts again from Long.MAX_VALUE as cursor.
        startTask(CallStyle.CALL_STYLE_REFLASH);
    }

    @Override
    public void onPullUpToLoadMore(PullToRefreshBase<ListView> refreshView) {
        // Pull-up requests more with the adapter's getMaxId() as cursor.
        startTask(CallStyle.CALL_STYLE_LOADMORE);
    }

    @Override
    public void onReloadClicked() {
        // Repeats the initial request regardless of isFirstLoadData.
        startTask(CallStyle.CALL_STYLE_INIT);
    }
}
