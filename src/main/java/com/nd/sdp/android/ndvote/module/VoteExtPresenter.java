/*
 * Runs vote publishing and batch deletion off the main thread for a script bridge. Each operation
 * writes its outcome into a MapScriptable and counts down a CountDownLatch, so a caller can block
 * until the outcome is ready. The blocking work runs on the RxJava io scheduler. Results are
 * delivered to the calling thread's Looper, or to the main looper when the caller has none, and
 * there EventBus events are posted and EventProcessor is notified. The single mSubscription field
 * acts as a busy flag for both operations: while one is pending, another publish or delete call
 * returns at once, and onDestroy cancels the pending one.
 */
package com.nd.sdp.android.ndvote.module;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.nd.sdp.android.ndvote.EventProcessor;
import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.base.IPresenter;
import com.nd.sdp.android.ndvote.module.voteevent.DeleteEvent;
import com.nd.sdp.android.ndvote.module.voteevent.PublishEvent;
import com.nd.sdp.android.ndvote.module.votepublish.PublishHelper;
import com.nd.sdp.android.ndvote.util.ExceptionUtils;
import com.nd.sdp.android.ndvote.util.VoteUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import de.greenrobot.event.EventBus;

import java.util.concurrent.CountDownLatch;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoteExtPresenter implements IPresenter {

    private static final String TAG = "VoteExtPresenter";
    private Context mContext;
    private VoteManager mVoteManager;
    /**
     * Non-null from subscribe until onNext or onError runs on the observer thread, or until
     * onDestroy. Publish and delete share this field, so a pending publish also blocks a delete.
     */
    private Subscription mSubscription;

    /**
     * VoteManager is a singleton; calling init here refetches its services and returns that same
     * instance.
     */
    public VoteExtPresenter(Context context) {
        this.mContext = context;
        this.mVoteManager = VoteManager.getInstance().init();
    }

    /**
     * 发布投票
     * @param bizContextId
     * @param draftKey 本地建ID
     */
    public void publishVote(final String bizContextId, final String draftKey, final MapScriptable scriptable, CountDownLatch countDownLatch) {
        //防止重复执行发布操作
        if (mSubscription != null)
            return;
        // Looper.myLooper() is null on a plain worker thread, so results then go to the main
        // thread. Otherwise they go to this thread's looper, which must keep looping for onNext
        // and onError to run.
        Scheduler scheduler;
        if (Looper.myLooper() == null) {
            scheduler = AndroidSchedulers.mainThread();
        } else {
            scheduler = AndroidSchedulers.from(Looper.myLooper());
        }
        // The body of create runs on Schedulers.io(); the Subscriber below runs on the chosen
        // scheduler.
        mSubscription = Observable.create(new Observable.OnSubscribe<VoteInfo>() {
            @Override
            public void call(Subscriber<? super VoteInfo> subscriber) {
                try {
                    // Loads the local draft stored under the current user id and draftKey, then
                    // publishes it synchronously through VoteManager. That call can upload images
                    // first and throws DaoException when the server rejects the request.
                    VoteInfo voteInfo = PublishHelper.getDraft(mContext, GlobalHelper.getUid(), draftKey);
                    VoteInfo voteInfoRes = mVoteManager.publishVote(mContext, bizContextId, voteInfo);
                    // On success the scriptable gets code "0" and the new vote id before the
                    // result is emitted.
                    scriptable.put("code", "0");
                    scriptable.put("voteId", voteInfoRes.getId());
                    scriptable.put("voteInfo", VoteUtil.obj2json(voteInfoRes));
                    scriptable.put("voteInfo", voteInfoRes);
                    subscriber.onNext(voteInfoRes);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    e.printStackTrace();
                    // The server error code and message from the DaoException go into the
                    // scriptable under "code" and "message", so the script side can read them
                    // after the latch opens.
                    String code = ExceptionUtils.getDaoExceptionErrCode(e);
                    String msg = ExceptionUtils.getDaoExceptionErrMsg(e);
                    scriptable.put("code", code);
                    scriptable.put("message", msg);
                    subscriber.onError(e);
                } finally {
                    // The latch opens here on both success and DaoException, after the scriptable
                    // is filled but before onNext or onError runs on the observer thread. A
                    // waiting caller can therefore read the map before the events are posted.
                    countDownLatch.countDown();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(scheduler).subscribe(new Subscriber<VoteInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Clears the busy flag so that the next publish or delete is accepted.
                mSubscription = null;
                Log.e(TAG, e.getMessage(), e);
            }

            @Override
            public void onNext(VoteInfo voteInfo) {
                mSubscription = null;
                // The PublishEvent carries bizContextId along with the published VoteInfo;
                // EventProcessor is notified after the EventBus post.
                EventBus.getDefault().post(new PublishEvent(voteInfo, bizContextId));
                EventProcessor.triggerPublishVoteEvent(mContext, voteInfo);
            }
        });

    }

    /**
     * 删除投票
     * @param bizContextId
     * @param voteIds 投票ID
     */
    public void deleteVote(final String bizContextId, final String[] voteIds, final MapScriptable scriptable, CountDownLatch countDownLatch) {
        //防止重复执行删除操作
        if (mSubscription != null)
            return;

        Scheduler scheduler;
        if (Looper.myLooper() == null) {
            scheduler = AndroidSchedulers.mainThread();
        } else {
            scheduler = AndroidSchedulers.from(Looper.myLooper());
        }

        // This is the same singleton instance as mVoteManager; init runs again on it.
        final VoteManager voteManager = VoteManager.getInstance().init();
        // Holds one entry per id, in the same order as voteIds. The io thread fills it and onNext
        // reads it. Example: for ids {"a","b"} where only "b" fails, this holds [true, false] and
        // the error map holds {1: code}.
        final Boolean[] deleteResult = new Boolean[voteIds.length];

        mSubscription = Observable.create(new Observable.OnSubscribe<SparseArray<String>>() {

            @Override
            public void call(Subscriber<? super SparseArray<String>> subscriber) {

                // <下标, 错误code>
                SparseArray<String> voteIdsErrorInfo = new SparseArray<>();
                // Each id is deleted on its own; a DaoException for one id is recorded and the
                // loop goes on with the next id.
                for (int index = 0; index < voteIds.length; index++) {
                    String voteId = voteIds[index];
                    try {
                        voteManager.deleteVote(bizContextId, voteId);
                        deleteResult[index] = true;
                    } catch (DaoException e) {
                        deleteResult[index] = false;
                        String code = ExceptionUtils.getDaoExceptionErrCode(e);
                        voteIdsErrorInfo.put(index, code);
                        Logger.w(TAG, e.toString());
                    }
                }
                // The whole per-id result array is written before the latch is counted down.
                scriptable.put("deleteResult", deleteResult);
                subscriber.onNext(voteIdsErrorInfo);
                subscriber.onCompleted();
                // The latch is counted down only after onNext is handed off, and only on this
                // path, since the loop catches DaoException per id.
                countDownLatch.countDown();
            }
        }).subscribeOn(Schedulers.io()).observeOn(scheduler).subscribe(new Subscriber<SparseArray<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Clears the busy flag on failure just as onNext does on success.
                mSubscription = null;
                Log.e(TAG, e.getMessage(), e);
            }

            @Override
            public void onNext(SparseArray<String> keyErrors) {
                mSubscription = null;
                //删除失败时按下标取出错误码；投票不存在时也视为已删除
                for (int i = 0; i < voteIds.length; i++) {
                    String voteId = voteIds[i];
                    // A successful id posts a DeleteEvent to EventBus and reports success to
                    // EventProcessor.
                    if (deleteResult[i]) {
                        EventBus.getDefault().post(new DeleteEvent(voteId));
                        EventProcessor.triggerDeleteVoteEvent(mContext, voteId, true, null);
                        continue;
                    }
                    // SparseArray.get returns null when no code was stored for an index;
                    // TextUtils.isEmpty handles that null before equals is called.
                    String errorCode = keyErrors.get(i);
                    if (!TextUtils.isEmpty(errorCode) && errorCode.equals("VOTE/VOTEINFO_NOT_FOUND")) {
                        EventBus.getDefault().post(new DeleteEvent(voteId));
                    }
                    // Even a not-found id is reported to EventProcessor as a failure, with its
                    // error code, although it still gets a DeleteEvent.
                    EventProcessor.triggerDeleteVoteEvent(mContext, voteId, false, errorCode);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops delivery to the Subscriber above, so no events are posted after
        // destroy. Resetting the field lets this presenter accept a new operation.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }
}
