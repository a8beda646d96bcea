/*
 * Broadcast receiver that reads a post id and its new comment count from the intent and forwards
 * them to the listener given at construction.
 */
package com.nd.schoollife.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 评论 数量变化的监听事件广播接收器
 */
public class ThreadNumChangeReceiver extends BroadcastReceiver {

    private ThreadNumChangeListener listener = null;

    public interface ThreadNumChangeListener {
        void onThreadNumChange(String postId, int threadNum);
    }

    public ThreadNumChangeReceiver(ThreadNumChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            String postId = intent.getStringExtra("INT_POST_ID");
            // A missing count extra arrives as 0, and a missing post id as null.
            int threadNum = intent.getIntExtra("thread_num_change", 0);
            listener.onThreadNumChange(postId, threadNum);
        }
    }

}
