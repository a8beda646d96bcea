/*
 * Refreshes the progress of the study resource last opened for play. registerAdapter stores the
 * adapter and context and subscribes to the default EventBus. clickPlayVideo records the played
 * bean and its position. A matching UpdateProgressEvent schedules a refresh 500 ms later, and that
 * refresh fetches the learning log, sets the bean's progress and redraws the adapter.
 */
package com.nd.sdp.component.slp.student.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nd.sdp.component.slp.student.adapter.ViewBindAdapter;
import com.nd.sdp.component.slp.student.itemview.UpdateProgressEvent;
import com.nd.sdp.component.slp.student.model.ResCatalogItem;
import com.nd.sdp.component.slp.student.model.StudyResBean;
import com.nd.sdp.component.slp.student.network.BaseSubscriber;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.LearingLogStore;
import com.nd.sdp.slp.datastore.bean.LearningLogModel;
import com.squareup.otto.Subscribe;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

/**
 * 处理课程资源进度
 */
public class StudyResProgressHelper {

    private static final String TAG = "StudyResProgressHelper";
    private ViewBindAdapter studyResAapter;
    /**
     * The handler holds this helper only weakly, so a pending message is dropped once the helper
     * has been collected.
     */
    private Handler mHandler = new MyHandler(this);
    private Context mContext;

    public void registerAdapter(Context context, ViewBindAdapter adapter) {
        this.studyResAapter = adapter;
        this.mContext = context;
        EventBus.getDefault().register(this);
    }

    public void unRegisterUpdate(){
        EventBus.getDefault().unregister(this);
    }

    private static class MyHandler extends Handler {
        WeakReference<StudyResProgressHelper> wf = null;

        public MyHandler(StudyResProgressHelper reference) {
            wf = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message code is not inspected, so every message sent here triggers one refresh.
            if (null != wf && null != wf.get()) {
                Log.d("updateProgress","StudyResProgressHelper request learing log ");
                wf.get().processMsg();
            }

        }
    }

    private void processMsg() {
        Log.d("updateProgress","StudyResProgressHelper request learing log ");
        // Uses the bean stored by clickPlayVideo rather than the adapter item, so clickPlayVideo
        // must run before any refresh.
        getLearingLog(studyResBean);
    }

    private void getLearingLog(final StudyResBean studyResBean) {
        // Only the first catalog entry is read, and an empty catalog throws here.
        ResCatalogItem resCatalogItem = studyResBean.getCatalog().get(0);
        LearingLogStore learingLogStore = new LearingLogStore(mContext);
        learingLogStore.getLearingLog(studyResBean.getId(), resCatalogItem.getType(), resCatalogItem.getAsset_id(), new BaseSubscriber<LearningLogModel>() {
            @Override
            public void onNext(LearningLogModel model) {
                super.onNext(model);
                if (model != null) {
                    ResCatalogItem mResCatalogItem = studyResBean.getCatalog().get(0);
                    String type = mResCatalogItem.getType();
                    // An h5 resource counts as finished once any log exists. Audio and video scale
                    // videoProgress from percent, so 45 becomes 0.45, and documents do the same
                    // with PPTProgress. Any other type keeps its old progress, though the list
                    // still redraws.
                    if ("h5".equalsIgnoreCase(type)) {
                        studyResBean.setProgress(1);

                    } else if ("audio".equalsIgnoreCase(type) || "video".equalsIgnoreCase(type)) {
                        studyResBean.setProgress((float)(model.getVideoProgress() / 100.0));
                    } else if ("document".equalsIgnoreCase(type)) {
                        studyResBean.setProgress((float)(model.getPPTProgress() / 100.0));
                    }

                    studyResAapter.notifyDataSetChanged();
                }
            }
        });

    }


    private StudyResBean studyResBean;
    private int postion;

    public void clickPlayVideo(final StudyResBean studyResBean, int position) {
        this.studyResBean = studyResBean;
        this.postion = position;
    }

    @Subscribe
    public void onEventMainThread(UpdateProgressEvent event) {
        if (event != null) {
            // An event counts only when the adapter item at the recorded position is a
            // StudyResBean with the event's package id.
            if (studyResAapter != null
                    && studyResAapter.getDataSource() != null
                    && studyResAapter.getDataSource().size() > this.postion
                    && studyResAapter.getDataSource().get(this.postion) instanceof StudyResBean
                    && ((StudyResBean) studyResAapter.getDataSource().get(this.postion)).getId().equals(event.resPkgId)) {
                // Pending messages are not cleared, so several matching events within 500 ms each
                // cause a fetch.
                mHandler.sendEmptyMessageDelayed(777, 500);
            }
        }
    }


}
