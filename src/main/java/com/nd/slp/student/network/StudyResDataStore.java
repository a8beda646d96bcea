/*
 * Wraps the NetClientService calls made while a student studies a resource. They fetch recommended
 * resources for errors, find or create a learning log, register a learning task and upload watch
 * or page records. Each method builds the service through RequestClient and passes the Observable
 * and a Subscriber to ioToMainThread, so results come back through callbacks and not return
 * values. getLearningLogOrCreate falls back to createLearningLog and createLearningTask when no
 * usable log exists, and forwards whichever result arrives to the caller's subscriber. The update
 * overloads all end in one method that checks its input and picks the record shape from the asset
 * type.
 */
package com.nd.slp.student.network;

import android.util.Log;
import com.nd.sdp.component.slp.student.model.ResCatalogItem;
import com.nd.sdp.component.slp.student.model.StudyResBean;
import com.nd.sdp.slp.datastore.bean.LearningTaskBody;
import com.nd.sdp.slp.datastore.bean.PostLearnBody;
import com.nd.sdp.slp.datastore.bean.UpdateLearnBody;

import com.nd.slp.student.network.bean.CreateLearnModel;
import com.nd.slp.student.network.bean.LearningLogModel;
import com.nd.slp.student.network.bean.ObtainLearningLogModel;
import com.nd.slp.student.network.bean.StudyResListItem;
import com.nd.slp.student.network.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class StudyResDataStore {
    private static final String TAG = "StudyResDataStore";
    /**
     * Fetches recommended resources for the given course, code, quote and status. It flattens
     * every resource's catalog entries into resListItem and copies each resource's title onto its
     * own entries; errors are only printed.
     */
    public void requestErrorStudyRes(String course,String mCodeId,String mQuoteId,String utsStatus){
        NetClientService clientService = RequestClient.buildService(NetClientService.class);
        Observable<List<StudyResBean>> observable = clientService.getErrorRecomendRes(course,mCodeId,mQuoteId,utsStatus);
        // Final so the anonymous subscriber below can add to it, and its catalog starts as an
        // empty list created on first read.
        final StudyResListItem resListItem = new StudyResListItem();
        RequestClient.ioToMainThread(observable, new Subscriber<List<StudyResBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(List<StudyResBean> studyResBeanList) {
               for (StudyResBean studyResBean : studyResBeanList) {
                   // Resources with a null or empty catalog add nothing, so beans holding 2 and 0
                   // entries contribute 2 items in total.
                   if(studyResBean.getCatalog() != null && studyResBean.getCatalog().size() > 0){
                       for (ResCatalogItem catalogItem : studyResBean.getCatalog()) {
                            catalogItem.setResTitle(studyResBean.getTitle());
                           resListItem.getCatalog().add(catalogItem);
                       }
                   }
               }
                // When no resource contributed an entry, a fresh list gets one placeholder item
                // flagged as empty, so the catalog never has zero entries.
                if(resListItem.getCatalog() == null || resListItem.getCatalog().size() < 1){
                    resListItem.setCatalog(new ArrayList<ResCatalogItem>());
                    ResCatalogItem emptyItem = new ResCatalogItem();
                    emptyItem.setTitle("暂无数据"); emptyItem.setEmpty(true);
                    resListItem.getCatalog().add(emptyItem);
                }
            }
        });
    }

    /**
     * Queries the log for one resource with no fallback; the service takes type, asset id and
     * resource id in that order, which differs from this method's parameter order.
     */
    public static void getLearingLog(String resId,String resType,String assetId,Subscriber subscriber){
        NetClientService clientService = RequestClient.buildService(NetClientService.class);
        Observable<LearningLogModel> observable = clientService.getLearningLogs(resType, assetId, resId);
        RequestClient.ioToMainThread(observable, subscriber);
    }

    /**
     * Looks up the learning log and creates a new log plus a learning task when the lookup fails
     * or returns null. An existing log that has made no progress still gets a task registered
     * before it is passed on.
     */
    public static void getLearningLogOrCreate(final ObtainLearningLogModel obLogModel,final Subscriber subscriber){
        NetClientService clientService = RequestClient.buildService(NetClientService.class);
        Observable<LearningLogModel> observable = clientService.getLearningLogs(obLogModel.getAssetType(), obLogModel.getAssetId(), obLogModel.getResId());
        RequestClient.ioToMainThread(observable, new Subscriber<LearningLogModel>() {
            // Set when the null branch starts a create, so this lookup's completion is not
            // forwarded and the caller's onCompleted comes from createLearningLog instead.
            private boolean creatingLog;

            @Override
            public void onCompleted() {
                if (!creatingLog) {
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError----------------:");
                e.printStackTrace();
                // After an error, the caller receives the created log's data, or the create call's
                // own error, through createLearningLog instead of this error.
                createLearningLog(obLogModel, subscriber);
                createLearningTask(obLogModel.getResId());
            }

            @Override
            public void onNext(LearningLogModel learningLogModel) {
                if(null == learningLogModel){
                    creatingLog = true;
                    createLearningLog(obLogModel, subscriber);
                    createLearningTask(obLogModel.getResId());
                }else{
                    // Unique seconds and unique pages both 0 means no progress yet, so a task is
                    // registered, and the log itself still goes to the caller.
                    if(learningLogModel.getWatched_uniq_seconds() == 0 && learningLogModel.getWatched_uniq_pages() == 0){
                        createLearningTask(obLogModel.getResId());
                    }
                    subscriber.onNext(learningLogModel);
                }
            }
        });
    }

    /**
     * Posts a new log built from asset id, resource id, total and resType, and passes asset type
     * and resType to the service call. resType stays null unless setResType was called on the
     * model.
     */
    public static void createLearningLog(ObtainLearningLogModel obLogModel,final Subscriber  subscriber){
        Log.d(TAG, "没有学习记录需要，创建会话");
        NetClientService clientService = RequestClient.buildService(NetClientService.class);
        PostLearnBody createLearnModel = new PostLearnBody(obLogModel.getAssetId(),obLogModel.getResId(),obLogModel.getTotal(),obLogModel.getResType());
        Observable<CreateLearnModel> observable = clientService.createLearningLog(obLogModel.getAssetType(), obLogModel.getResType(), createLearnModel);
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
            public void onNext(CreateLearnModel learnModel) {
                // The caller gets the LearningLogModel inside the response, or null when the
                // response is null, so onNext consumers must handle null.
                if(null == learnModel){
                    subscriber.onNext(null);
                }else{
                    subscriber.onNext(learnModel.getData());
                }
            }
        });
    }

    /**
     * Success and failure are only logged and never reach any caller's subscriber.
     */
    public static void createLearningTask(String resId){
        Log.d(TAG, "没有创建学习任务,创建创建学习任务");
        NetClientService clientService = RequestClient.buildService(NetClientService.class);
        LearningTaskBody learningTaskBody = new LearningTaskBody(resId);
        Observable<Void> observable = clientService.updateLearingTask(learningTaskBody);
        RequestClient.ioToMainThread(observable, new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "学习任务 - 添加失败");

            }

            @Override
            public void onNext(Void learnModel) {
                Log.d(TAG, "学习任务 - 添加成功");

            }
        });
    }

    /**
     * 更新学习日志
     * @param sessionId ：学习会话 id
     * @param startPosition ：起始位置
     * @param endPosition  : 终止位置
     * @param playStartDate   播放时间点
     * @param playEndDate  播放结束时间
     * @param subscriber  ：回调监听
     */
    public static void updateVideoLearingLog(String sessionId,int startPosition,int endPosition,Date playStartDate,Date playEndDate,Subscriber subscriber){
         updateLearingLog("video",sessionId,startPosition,endPosition,playStartDate,playEndDate,subscriber);
    }

    public static void updateDocumentLearingLog(String sessionId,int startPosition,int endPosition,Date playStartDate,Date playEndDate,Subscriber subscriber){
        updateLearingLog("document",sessionId,startPosition,endPosition,playStartDate,playEndDate,subscriber);
    }

    /**
     * Uses true for isFirstUpload.
     */
    public static void updateLearingLog(String assetType,String sessionId,int startPosition,int endPosition,Date playStartDate,Date playEndDate,Subscriber subscriber){
        updateLearingLog(assetType,sessionId,startPosition,endPosition,playStartDate,playEndDate,true,subscriber);
    }

    /**
     * Bad input is logged and the method returns without calling the subscriber, so the caller
     * gets no callback. The end position must be at least the start and above 0, so start 5 with
     * end 3, or end 0, is rejected. Both dates must be non-null and different.
     */
    public static void updateLearingLog(String assetType,String sessionId,int startPosition,int endPosition,Date playStartDate,Date playEndDate,boolean isFirstUpload,Subscriber subscriber){
        if(endPosition < startPosition || endPosition <= 0){
            Log.e(TAG, "updateLearingLog  play position is iilegality startPosition:"+ startPosition+ " endPosition:" + endPosition);
        }else if(playStartDate == null || playEndDate == null || playStartDate.equals(playEndDate)){
            Log.e(TAG, "updateLearingLog  play date  is iilegality playStartDate:"+ playStartDate + " playEndDate:"+playEndDate);
        }else{
            NetClientService clientService = RequestClient.buildService(NetClientService.class);
            UpdateLearnBody updateLearnBody = new UpdateLearnBody();
            List<UpdateLearnBody.LearningRecordsBean> recordsBeanList = new ArrayList<>();

            // document builds a page record and video or audio builds a position record; both
            // convert their times with DateUtil.parse2ServerTime.
            if ("document".equals(assetType)) {
                UpdateLearnBody.PptRecordeBean recordeBean = new UpdateLearnBody.PptRecordeBean();
                recordeBean.setPage_start(startPosition);
                recordeBean.setPage_end(endPosition);
                recordeBean.setTime_start(DateUtil.parse2ServerTime(playStartDate));
                recordeBean.setTime_end(DateUtil.parse2ServerTime(playEndDate));
                recordsBeanList.add(recordeBean);
            } else if ("video".equals(assetType) || "audio".equals(assetType)) {
                UpdateLearnBody.VideoRecordeBean recordeBean = new UpdateLearnBody.VideoRecordeBean();
                recordeBean.setPosition_start(startPosition);
                recordeBean.setPosition_end(endPosition);
                recordeBean.setTime_start(DateUtil.parse2ServerTime(playStartDate));
                recordeBean.setTime_end(DateUtil.parse2ServerTime(playEndDate));
                recordsBeanList.add(recordeBean);
            }

            // Any other asset type leaves learning_records unset, so the update is sent without
            // records.
            if (recordsBeanList.size() > 0) {
                updateLearnBody.setLearning_records(recordsBeanList);
            }
            // retry(2) resubscribes after a failure up to two more times, so up to three attempts
            // run before onError reaches the subscriber.
            Observable<Void> observable = clientService.updateLearningLog(assetType, sessionId, updateLearnBody).retry(2);
            RequestClient.ioToMainThread(observable, new Subscriber<Void>() {
                @Override
                public void onCompleted() {
                    subscriber.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    Log.d(TAG, "日志上报提交失败");
                    subscriber.onError(e);
                }

                @Override
                public void onNext(Void learnModel) {
                    subscriber.onNext(learnModel);
                }
            });
        }
    }
}
