/*
 * Bridges app-factory events and the vote module. receiveEvent routes an incoming method name to
 * one handler, which reads its inputs from a MapScriptable and answers with a new MapScriptable.
 * The trigger methods send publish, vote and delete results back out as events. The vote lookup,
 * publish and delete handlers block the calling thread on a CountDownLatch until background work
 * has filled the reply map, so callers get a finished result rather than a callback. The view
 * handlers either reuse a view passed in the request or build a new one, and return it under a key
 * in the reply.
 */
package com.nd.sdp.android.ndvote;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nd.sdp.android.ndvote.module.VoteExtPresenter;
import com.nd.sdp.android.ndvote.module.VoteManager;
import com.nd.sdp.android.ndvote.module.votelist.view.VoteView;
import com.nd.sdp.android.ndvote.module.votepublish.PublishHelper;
import com.nd.sdp.android.ndvote.module.votepublish.view.VotePreviewView;
import com.nd.sdp.android.ndvote.util.VoteUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class EventProcessor {
    public static final String TAG = "EventProcessor";

    public static final String EVENT_PARAM_VOTE_VIEW = "voteView";
    public static final String EVENT_PARAM_VOTE_INFO = "voteInfo";
    public static final String EVENT_PARAM_VOTE_ID = "voteId";
    private static final String EVENT_PUBLISH_VOTE = "publishVote";
    private static final String EVENT_DO_VOTE = "doVote";
    private static final String EVENT_DELETE_VOTE = "deleteVote";

    /**
     * Do-vote and delete payloads use the same errorCode and isSuccess key strings, so listeners
     * read both event types with one set of keys.
     */
    private static final String PARAM_DO_VOTE_ERROR_CODE = "errorCode";
    private static final String PARAM_DO_VOTE_IS_SUCCESS = "isSuccess";

    private static final String PARAM_DELETE_VOTE_ERROR_CODE = "errorCode";
    private static final String PARAM_DELETE_VOTE_IS_SUCCESS = "isSuccess";
    private static final String PARAM_VOTE_ID = "voteId";

    /**
     * Method names that receiveEvent accepts; the two _OLD names route to handlers that use
     * different request and reply keys.
     */
    public static final String HANDLER_VOTE_GET_REFRESH_VOTE_VIEW = "event_ndvote_get_refresh_vote_view";
    public static final String HANDLER_VOTE_DELETE_VOTES = "event_ndvote_delete_votes";
    public static final String HANDLER_VOTE_CREATE_VOTE = "event_ndvote_create_vote";
    public static final String HANDLER_VOTE_GET_VOTES = "event_ndvote_get_votes";

    public static final String HANDLER_VOTE_GET_REFRESH_VOTE_VIEW_OLD = "onGetVoteViewMethod";
    public static final String HANDLER_VOTE_DELETE_VOTES_OLD = "onDeleteVoteMethod";

    /**
     * Returns null for a null context, an empty method name or an unknown name. It also returns
     * null for an _OLD delete whose voteId is missing or not a String. Any other request reaches
     * exactly one handler. bizContextId is read once here for the handlers that take it as a
     * parameter; the view handlers and the newer delete handler read it from the map themselves.
     */
    static MapScriptable receiveEvent(Context context, String methodName, MapScriptable result) {

        Logger.d(TAG, "receiveEvent: methodName:" + methodName + ", thread name: " + Thread.currentThread().getName());

        if (context == null || TextUtils.isEmpty(methodName)) {
            return null;
        }

        final String bizContextId = getBizContextId(result);

        if (HANDLER_VOTE_GET_REFRESH_VOTE_VIEW.equals(methodName)) {
            return onGetVoteViewEvent(context, result);
        }

        if (HANDLER_VOTE_DELETE_VOTES.equals(methodName)) {
            return onDeleteVoteEvent(context, result);
        }

        if (HANDLER_VOTE_CREATE_VOTE.equals(methodName)) {
            return publishVoteEvent(bizContextId, context, result);
        }

        if (HANDLER_VOTE_GET_VOTES.equals(methodName)) {
            return onGetVoteInfos(bizContextId, context, result);
        }

        if (HANDLER_VOTE_GET_REFRESH_VOTE_VIEW_OLD.equals(methodName)) {
            return onGetVoteViewEventOld(context, result);
        }

        if (HANDLER_VOTE_DELETE_VOTES_OLD.equals(methodName)) {
            // The type check guards the String cast in onDeleteVoteEventOld, which also reads the
            // map without its own null check.
            if (result != null) {
                if (result.get("voteId") instanceof String) {
                    return onDeleteVoteEventOld(bizContextId, context, result);
                }
            }
        }

        return null;
    }

    /**
     * Fetches the votes listed under voteIds and returns them under two keys: voteList maps each
     * id to the vote's JSON text, and voteList_object maps it to the VoteInfo itself. Returns an
     * empty map when param is null or voteIds is absent. It is also empty when the fetch throws
     * DaoException, because the maps are added only after a successful fetch. Ids the service does
     * not return are simply absent from the maps.
     */
    private static MapScriptable onGetVoteInfos(final String bizContextId, final Context context, MapScriptable param) {
        final MapScriptable scriptable = new MapScriptable<>();
        if (param == null) {
            return scriptable;
        }

        // When present, the value must be a String[]; any other type fails this cast.
        String ids[] = (String[]) param.get("voteIds");
        if (ids != null) {
            final Map<String, Object> voteObjectList = new HashMap<>();
            final Map<String, String> voteList = new HashMap<>();
            CountDownLatch latch = new CountDownLatch(1);

            // Thread on which the subscriber's callbacks run: the current thread's Looper when it
            // has one, otherwise the main thread.
            final Scheduler scheduler;
            if (Looper.myLooper() == null) {
                scheduler = AndroidSchedulers.mainThread();
            } else {
                scheduler = AndroidSchedulers.from(Looper.myLooper());
            }

            // The fetch runs on the io scheduler, so the reply maps are filled off the calling
            // thread.
            Observable.create((Observable.OnSubscribe<List<VoteInfo>>) subscriber -> {
                try {
                    List<VoteInfo> voteInfos = VoteServiceFactory.getInstance().getVoteService().getVoteInfoList(bizContextId, Arrays.asList(ids));
                    if (voteInfos != null) {
                        for (VoteInfo voteInfo : voteInfos) {
                            String voteJsonStr = VoteUtil.obj2json(voteInfo);
                            voteList.put(voteInfo.getId(), voteJsonStr);
                            voteObjectList.put(voteInfo.getId(), voteInfo);
                        }
                    }
                    // Stored before countDown, so the waiting caller sees the filled maps once
                    // await returns.
                    scriptable.put("voteList", voteList);
                    scriptable.put("voteList_object", voteObjectList);
                    subscriber.onNext(voteInfos);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    subscriber.onError(e);
                } finally {
                    // Counting down in finally releases the caller whether the fetch succeeded or
                    // threw.
                    latch.countDown();
                }
            }).subscribeOn(Schedulers.io()).observeOn(scheduler).subscribe(new Subscriber<List<VoteInfo>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e(TAG, e.getMessage(), e);
                }

                @Override
                public void onNext(List<VoteInfo> voteInfos) {

                }
            });
            try {
                // Blocks until the background fetch finishes. The subscriber callbacks may run
                // later and do not change the returned map. If the wait is interrupted, the map is
                // returned with whatever it holds at that moment.
                latch.await();
            } catch (InterruptedException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        return scriptable;
    }

    /**
     * Publishes the vote named by voteId through VoteExtPresenter, handing it the reply map and a
     * latch, and returns only after that latch reaches zero. A null request or an empty voteId
     * returns an empty map without calling the presenter.
     */
    private static MapScriptable publishVoteEvent(String bizContextId, Context context, MapScriptable result) {
        final MapScriptable returnValue = new MapScriptable<>();
        if (result == null) {
            return returnValue;
        }
        String voteId = (String) result.get(EVENT_PARAM_VOTE_ID);
        if (TextUtils.isEmpty(voteId)) {
            return returnValue;
        }

        CountDownLatch latch = new CountDownLatch(1);
        new VoteExtPresenter(context).publishVote(bizContextId, voteId, returnValue, latch);

        try {
            latch.await();
        } catch (InterruptedException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return returnValue;
    }

    /**
     * Null when the map is null or its bizContextId entry is absent or not a String.
     */
    static String getBizContextId(MapScriptable result) {
        if (null != result) {
            Object bizContextId = result.get(Config.BIZ_CONTEXT_ID);
            if (bizContextId instanceof String) {
                return (String) bizContextId;
            }
        }

        return null;
    }

    /**
     * Handles the legacy vote view request.
     */
    private static MapScriptable onGetVoteViewEventOld(Context context, MapScriptable result) {
        // The reply is keyed voteView. The VoteView passed in is reused, or a new one is created
        // when none is given; it then receives the biz context and the vote under voteInfo. A
        // supplied view that is not a VoteView fails the cast below.
        if (result == null) {
            return new MapScriptable();
        }
        View view = (View)result.get(EVENT_PARAM_VOTE_VIEW);
        // Under this key the value is a VoteInfo object, whereas onGetVoteViewEvent reads JSON
        // text under the same key.
        VoteInfo voteInfo = (VoteInfo) result.get(EVENT_PARAM_VOTE_INFO);
        final String bizContextId = getBizContextId(result);

        if (null == view) {
            view = new VoteView(context, null);
        }

        VoteView voteView = (VoteView) view;

        voteView.setBizContextId(bizContextId);
        voteView.setVoteInfo(voteInfo);

        MapScriptable scriptable = new MapScriptable();

        scriptable.put(EVENT_PARAM_VOTE_VIEW, view);
        return scriptable;
    }

    /**
     * Builds or reuses a VotePreviewView for one vote. The vote comes from a VoteInfo under vote,
     * or failing that from JSON text under voteInfo. When neither yields a vote, the empty map is
     * returned and no view is made. Listener entries that are absent or are not OnClickListener
     * leave the matching click unset.
     */
    private static MapScriptable onGetVoteViewEvent(Context context, MapScriptable result) {
        MapScriptable scriptable = new MapScriptable();
        if (result == null) {
            return scriptable;
        }

        VoteInfo voteInfo = null;
        Object vote = result.get("vote");
        if (vote != null && vote instanceof VoteInfo) {
            voteInfo = (VoteInfo) vote;
        }

        if (voteInfo == null) {
            // This cast requires voteInfo to be a String when present.
            String voteJsonStr = (String) result.get("voteInfo");
            voteInfo = PublishHelper.toObject(voteJsonStr, VoteInfo.class);
        }

        if (voteInfo == null) {
            return scriptable;
        }

        View.OnClickListener deleteListener = null;
        Object listener = result.get("deleteListener");
        if (listener instanceof View.OnClickListener) {
            deleteListener = (View.OnClickListener) listener;
        }

        listener = result.get("viewClickListener");
        View.OnClickListener viewClickListener = null;
        if (listener instanceof View.OnClickListener) {
            viewClickListener = (View.OnClickListener) listener;
        }

        VotePreviewView previewView;
        // A value under view that is not a VotePreviewView, including null, is ignored and a new
        // view is created.
        Object view = result.get("view");
        if (view instanceof VotePreviewView) {
            previewView = (VotePreviewView) view;
        } else {
            previewView = new VotePreviewView(context);
        }

        // Only a Boolean true shows the close control; a missing value or the string "true" hides
        // it.
        previewView.setPreviewCloseVisibility(Boolean.TRUE.equals(result.get("showDelete")) ? View.VISIBLE : View.GONE);
        previewView.setVoteInfo(voteInfo);
        previewView.setOnGoPublishClickListener(viewClickListener);
        previewView.setOnDeleteClickListener(deleteListener);

        scriptable.put("view", previewView);
        return scriptable;
    }

    /**
     * Deletes the ids in voteIds through VoteExtPresenter, passing the reply map and a latch, and
     * blocks until the latch reaches zero. A null request, or a missing or empty id array, returns
     * an empty map without contacting the presenter.
     */
    private static MapScriptable onDeleteVoteEvent(Context context, MapScriptable result) {
        MapScriptable scriptable = new MapScriptable();
        if (result == null) {
            return scriptable;
        }

        // Must be a String[] when present.
        String[] voteIds = (String[]) result.get("voteIds");
        if (voteIds == null || voteIds.length == 0) {
            return scriptable;
        }
        final String bizContextId = getBizContextId(result);
        VoteExtPresenter presenter = new VoteExtPresenter(context);
        CountDownLatch latch = new CountDownLatch(1);

        presenter.deleteVote(bizContextId, voteIds, scriptable, latch);

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return scriptable;
    }

    /**
     * Handles the legacy single vote deletion request.
     */
    public static MapScriptable onDeleteVoteEventOld(String bizContextId, Context context, MapScriptable result) {
        // Deletes one vote synchronously through VoteManager and replies with voteId and
        // isSuccess. A DaoException gives isSuccess false with the same voteId. The request map
        // must not be null.
        String voteId = (String) result.get("voteId");
        VoteManager voteManager = VoteManager.getInstance().init();
        MapScriptable returnValue = new MapScriptable();
        try {
            voteManager.deleteVote(bizContextId, voteId);
            returnValue.put(PARAM_VOTE_ID, voteId);
            returnValue.put(PARAM_DELETE_VOTE_IS_SUCCESS, true);
        } catch (DaoException e) {
            returnValue.put(PARAM_VOTE_ID, voteId);
            returnValue.put(PARAM_DELETE_VOTE_IS_SUCCESS, false);
        }
        return returnValue;
    }

    /**
     * Announces a published vote with its id and its JSON form; voteInfo must not be null because
     * its id is read directly.
     */
    public static void triggerPublishVoteEvent(Context context, VoteInfo voteInfo) {
        MapScriptable scriptable = new MapScriptable();
        scriptable.put(EVENT_PARAM_VOTE_ID, voteInfo.getId());
        scriptable.put(EVENT_PARAM_VOTE_INFO, PublishHelper.toJson(voteInfo));
        AppFactory.instance().getIApfEvent().triggerEvent(context, EVENT_PUBLISH_VOTE, scriptable);
    }

    /**
     * Sends the doVote event with the vote's id, its JSON, the success flag and the error code.
     */
    public static void triggerDoVoteEvent(Context context, String voteId, VoteInfo voteInfo, boolean voteIsSuccess, String errorCode) {
        MapScriptable scriptable = new MapScriptable();
        scriptable.put(EVENT_PARAM_VOTE_ID, voteId);
        scriptable.put(EVENT_PARAM_VOTE_INFO, PublishHelper.toJson(voteInfo));
        scriptable.put(PARAM_DO_VOTE_IS_SUCCESS, voteIsSuccess);
        scriptable.put(PARAM_DO_VOTE_ERROR_CODE, errorCode);

        Logger.d(TAG, "投票ID:" + voteId + "是否成功:" + voteIsSuccess);
        AppFactory.instance().getIApfEvent().triggerEvent(context, EVENT_DO_VOTE, scriptable);
    }

    /**
     * Sends the deleteVote event carrying voteId, isSuccess and errorCode, with no vote JSON.
     */
    public static void triggerDeleteVoteEvent(Context context, String voteId, boolean isSuccess, String errorCode) {
        Logger.d(TAG, "trigger event, event name: deleteVote, voteId: " + voteId + ", delete success: " + isSuccess);
        MapScriptable scriptable = new MapScriptable();
        scriptable.put(PARAM_VOTE_ID, voteId);
        scriptable.put(PARAM_DELETE_VOTE_IS_SUCCESS, isSuccess);
        scriptable.put(PARAM_DELETE_VOTE_ERROR_CODE, errorCode);
        AppFactory.instance().getIApfEvent().triggerEvent(context, EVENT_DELETE_VOTE, scriptable);
    }
}
