/*
 * Wraps the learning-log endpoints of SlpStoreService: fetching a log session, creating one plus a
 * learning task when it is missing, and reporting watched video positions or document pages with
 * start and end times. Each method builds the service through RequestClient and hands an
 * Observable and a subscriber to RequestClient.ioToMainThread. Results and errors reach the
 * caller's raw Subscriber. getLearningLogOrCreate chains into createLearningLog and
 * createLearningTask, so the caller gets either the existing log or the new session data through
 * the same subscriber.
 */
package com.nd.sdp.slp.datastore;

import android.content.Context;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.bean.CreateLearnModel;
import com.nd.sdp.slp.datastore.bean.LearningLogModel;
import com.nd.sdp.slp.datastore.bean.LearningTaskBody;
import com.nd.sdp.slp.datastore.bean.ObtainLearningLogModel;
import com.nd.sdp.slp.datastore.bean.PostLearnBody;
import com.nd.sdp.slp.datastore.bean.UpdateLearnBody;
import com.nd.sdp.slp.sdk.network.RequestClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;

public class LearingLogStore {


    private static final String TAG = LearingLogStore.class.getSimpleName();
    private Context mContext;

    /**
     * parse2ServerTime uses this pattern with Locale.US for the time_start and time_end fields of
     * log updates.
     */
    public static final String SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";

    public LearingLogStore(Context context) {
        mContext = context;
    }

    /**
     * This is a plain lookup: nothing is created on error, and the caller's subscriber receives
     * the result directly.
     */
    public void getLearingLog(String resId, String assetType, String assetId, Subscriber subscriber) {

        SlpStoreService slpStoreService = RequestClient.buildService(mContext, SlpStoreService.class);

        Observable<LearningLogModel> observable = slpStoreService.getLearningLogs(assetType, assetId, resId);

        RequestClient.ioToMainThread(observable, subscriber);
    }

    public void getLearningLogOrCreate(final ObtainLearningLogModel obtainLearningLogModel, Subscriber subscriber) {

        SlpStoreService slpStoreService = RequestClient.buildService(mContext, SlpStoreService.class);

        Observable<LearningLogModel> observable = slpStoreService.getLearningLogs(obtainLearningLogModel.getAssetType(), obtainLearningLogModel.getAssetId(), obtainLearningLogModel.getResId());

        // Wraps the caller's subscriber so that a missing log leads to a creation request instead
        // of being passed on.
        RequestClient.ioToMainThread(observable, new Subscriber<LearningLogModel>() {
            // Set when creation starts from onNext, so this stream's completion is not forwarded.
            // The caller then gets onCompleted from createLearningLog's subscriber, after the new
            // session data has arrived.
            private boolean mCreating;

            @Override
            public void onCompleted() {
                if (!mCreating) {
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Every fetch failure, including network errors, is treated as a missing log. A
                // session and a task are created, and the original error is not passed on.
                e.printStackTrace();
                createLearningLog(obtainLearningLogModel, subscriber);
                createLearningTask(obtainLearningLogModel);
            }

            @Override
            public void onNext(LearningLogModel learningLogModel) {

                if (learningLogModel == null) {
                    mCreating = true;
                    createLearningLog(obtainLearningLogModel, subscriber);
                    createLearningTask(obtainLearningLogModel);
                } else {
                    // A log with zero watched seconds and zero watched pages also gets a learning
                    // task, and the existing log is still delivered.
                    if (learningLogModel.getWatched_uniq_seconds() == 0 && learningLogModel.getWatched_uniq_pages() == 0) {
                        createLearningTask(obtainLearningLogModel);
                    }
                    subscriber.onNext(learningLogModel);
                }

            }
        });

    }

    /**
     * Posts a new session for the asset. The caller's subscriber receives the response's data, or
     * null when the response itself is null, and errors are passed through unchanged.
     */
    public void createLearningLog(final ObtainLearningLogModel obtainLearningLogModel, Subscriber subscriber) {
        Log.d(TAG, "没有学习记录需要，创建会话");
        SlpStoreService slpStoreService = RequestClient.buildService(mContext, SlpStoreService.class);
        PostLearnBody postLearnBody = new PostLearnBody(obtainLearningLogModel.getAssetId(), obtainLearningLogModel.getResId(), obtainLearningLogModel.getTotal(), obtainLearningLogModel.getResType());

        Observable<CreateLearnModel> observable = slpStoreService.createLearningLog(obtainLearningLogModel.getAssetType(), obtainLearningLogModel.getResType(), postLearnBody);

        RequestClient.ioToMainThread(observable, new Subscriber<CreateLearnModel>() {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(CreateLearnModel createLearnModel) {

                if (createLearnModel != null) {
                    subscriber.onNext(createLearnModel.getData());
                } else {
                    subscriber.onNext(null);
                }
            }
        });

    }

    /**
     * 创建一个学习任务
     */
    public void createLearningTask(ObtainLearningLogModel obtainLearningLogModel) {
        // The outcome is only logged and never reaches the caller. When called next to
        // createLearningLog, both requests run independently.
        Log.d(TAG, "没有创建学习任务,创建创建学习任务");

        SlpStoreService slpStoreService = RequestClient.buildService(mContext, SlpStoreService.class);
        LearningTaskBody learningTaskBody = new LearningTaskBody(obtainLearningLogModel.getResId());
        learningTaskBody.setResource_type(obtainLearningLogModel.getResType());
        Observable<Void> observable = slpStoreService.updateLearingTask(learningTaskBody);

        RequestClient.ioToMainThread(observable, new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "学习任务 - 添加失败");
            }

            @Override
            public void onNext(Void aVoid) {
                Log.d(TAG, "学习任务 - 添加成功");
            }
        });

    }

    /**
     * Video updates pass playback positions; the document variant passes page numbers in the same
     * parameters.
     */
    public void updateVideoLearingLog(String sessionId, int startPosition, int endPosition, Date playStartDate, Date playEndDate, Subscriber subscriber) {
        updateLearingLog("video", sessionId, startPosition, endPosition, playStartDate, playEndDate, subscriber);
    }

    public void updateDocumentLearingLog(String sessionId, int startPage, int endPage, Date playStartDate, Date playEndDate, Subscriber subscriber) {
        updateLearingLog("document", sessionId, startPage, endPage, playStartDate, playEndDate, subscriber);
    }

    /**
     * 更新log
     */
    public void updateLearingLog(String assetType, String sessionId, int startPosition, int endPosition, Date playStartDate, Date playEndDate, Subscriber subscriber) {
        // Delegates with isReDo set to true.
        updateLearingLog(assetType, sessionId, startPosition, endPosition, playStartDate, playEndDate, true, subscriber);
    }

    /**
     * 更新log
     */
    public void updateLearingLog(String assetType, String sessionId, int startPosition, int endPosition, Date playStartDate, Date playEndDate, boolean isReDo, Subscriber subscriber) {

        // Invalid ranges are dropped silently, and the subscriber gets neither onError nor
        // onCompleted. For example, start 5 with end 3 and start 0 with end 0 are both rejected,
        // while start 3 with end 3 passes.
        if (endPosition < startPosition || endPosition <= 0) {
            Log.e(TAG, "updateLearingLog  play position is iilegality startPosition:" + startPosition + " endPosition:" + endPosition);
            return;
        }

        // Equal start and end times are rejected as well as missing ones, again without notifying
        // the subscriber.
        if (playStartDate == null || playEndDate == null || playStartDate.equals(playEndDate)) {
            Log.e(TAG, "updateLearingLog  play date  is iilegality playStartDate:" + playStartDate + " playEndDate:" + playEndDate);
            return;
        }


        SlpStoreService slpStoreService = RequestClient.buildService(mContext, SlpStoreService.class);
        UpdateLearnBody updateLearnBody = new UpdateLearnBody();
        List<UpdateLearnBody.LearningRecordsBean> learningRecordsBeanList = new ArrayList<>();

        // "document" produces a page record, and "video" or "audio" a position record. Any other
        // asset type leaves the record list empty.
        if ("document".equals(assetType)) {
            UpdateLearnBody.PptRecordeBean pptRecordeBean = new UpdateLearnBody.PptRecordeBean();
            pptRecordeBean.setPage_start(startPosition);
            pptRecordeBean.setPage_end(endPosition);
            pptRecordeBean.setTime_start(parse2ServerTime(playStartDate));
            pptRecordeBean.setTime_end(parse2ServerTime(playEndDate));
            learningRecordsBeanList.add(pptRecordeBean);
        } else if ("video".equals(assetType) || "audio".equals(assetType)) {
            UpdateLearnBody.VideoRecordeBean videoRecordeBean = new UpdateLearnBody.VideoRecordeBean();
            videoRecordeBean.setPosition_start(startPosition);
            videoRecordeBean.setPosition_end(endPosition);
            videoRecordeBean.setTime_start(parse2ServerTime(playStartDate));
            videoRecordeBean.setTime_end(parse2ServerTime(playEndDate));
            learningRecordsBeanList.add(videoRecordeBean);
        }

        // With no record, learning_records is never set on the body, and the request is still
        // sent.
        if (learningRecordsBeanList.size() > 0) {
            updateLearnBody.setLearning_records(learningRecordsBeanList);
        }


        // retry(2) resubscribes up to twice after a failure, so the update is tried at most three
        // times before onError reaches the caller.
        Observable<Void> observable = slpStoreService.updateLearningLog(assetType, sessionId, updateLearnBody).retry(2L);
        RequestClient.ioToMainThread(observable, new Subscriber<Void>() {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                Log.d(LearingLogStore.class.getSimpleName(), "日志上报提交失败");
                subscriber.onError(e);
            }

            @Override
            public void onNext(Void aVoid) {
                subscriber.onNext(aVoid);
            }
        });

    }

    /**
     * Creates a new SimpleDateFormat on every call because instances are not thread-safe.
     * Locale.US keeps the output in ASCII digits whatever the device locale. A null date returns
     * null.
     */
    public static String parse2ServerTime(Date date) {

        if (date == null) {
            return null;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SERVER_DATE_PATTERN, Locale.US);
        return simpleDateFormat.format(date);

    }


}
