/*
 * Process-wide singleton that sends vote create, join and finish events to registered observers
 * and clears stored group-statistics messages per conversation. Observers sit in a
 * CopyOnWriteArrayList, so an observer may register or remove itself during a notify loop without
 * a ConcurrentModificationException; the loop walks the snapshot taken when it began. Both clear
 * methods run their database work on an IO pool through RxUtils, so callers return before the
 * deletion finishes.
 */
package com.nd.sdp.android.ndvote.groupstatistics;

import com.nd.android.im.extend.im.recent_contact.ItemActionRefreshHelper;
import com.nd.sdp.android.ndvote.util.RxUtils;
import com.nd.sdp.android.ndvotesdk.bean.groupmsg.GroupStatisticsDBMsg;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.db.GroupStatisticsMsgDbService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 集合统计会话消息操作的管理集合
 */
public class GroupStatisticsManager {

    private static GroupStatisticsManager sInstance = new GroupStatisticsManager();
    /**
     * Duplicates are allowed: registering the same observer twice delivers each event to it twice,
     * and one removeObserver call drops only one entry.
     */
    private List<IGroupStatisticsObserver> mObservers = new CopyOnWriteArrayList<>();
    private GroupStatisticsMsgDbService mDbService = GroupStatisticsMsgDbService.instance();

    public static GroupStatisticsManager getInstance() {
        return sInstance;
    }

    public void registerObserver(IGroupStatisticsObserver observer) {
        mObservers.add(observer);
    }

    public void removeObserver(IGroupStatisticsObserver observer) {
        mObservers.remove(observer);
    }

    public void clearObservers() {
        mObservers.clear();
    }

    /**
     * 通知集合统计消息有新增
     *
     * @param convId 新增消息的会话id
     * @param data   新增消息的数据
     */
    public void notifyCreateVote(String convId, VoteInfo data) {
        for (IGroupStatisticsObserver observer : mObservers) {
            observer.onCreate(convId, data);
        }
    }

    /**
     * 通知集合统计消息有更新
     *
     * @param convId 更新消息的会话id
     * @param data   更新消息的数据
     */
    public void notifyJoinVote(String convId, VoteInfo data) {
        for (IGroupStatisticsObserver observer : mObservers) {
            observer.onChange(convId, data);
        }
    }

    /**
     * 通知集合统计已结束
     *
     * @param convId 结束消息的会话id
     * @param data   结束消息的数据
     */
    public void notifyFinishVote(String convId, VoteInfo data) {
        for (IGroupStatisticsObserver observer : mObservers) {
            observer.onFinish(convId, data);
        }
    }

    /**
     * 开始清除集合的会话消息，并更新会话列表
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void startClearGSMListActionAndUpdateRecvItem(String convId) {
        // The delete runs only when the conversation has stored messages, but the conversation
        // list item is refreshed either way, after the delete inside the same background task, so
        // the list sees the cleared state.
        RxUtils.startActionOnIoPool(() -> {
            List<GroupStatisticsDBMsg> list = mDbService.getListFromConvId(convId);
            if (list != null && !list.isEmpty()) {
                mDbService.deleteByConvId(convId);
            }
            ItemActionRefreshHelper.refresh(convId);
        });
    }

    /**
     * 开始清除集合的会话消息
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void startClearGSMListAction(String convId) {
        // Unlike the method above, this deletes unconditionally and does not refresh the
        // conversation list item.
        RxUtils.startActionOnIoPool(() -> {
            mDbService.deleteByConvId(convId);
        });
    }
}
