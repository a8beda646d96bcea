/*
 * Posts a heartbeat to the server every 60 seconds, first one second after creation, until the
 * service is destroyed. Each tick checks whether this app's package owns the top running task: in
 * front it always posts, in back only twice more until it returns. No post is sent without a
 * signed-in user.
 */
package com.nd.sdp.component.slp.student.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.component.slp.student.model.HeartbeatBody;
import com.nd.sdp.component.slp.student.network.SLPClientService;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.smartcan.accountclient.UCManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HeartBeatService extends Service {
    private static final String TAG = HeartBeatService.class.getSimpleName();

    private Timer heartTimer;
    /**
     * Ticks in a row spent in the background; reset to 0 whenever the app is found on top.
     */
    private int loopInBackTime;
    /**
     * In seconds; scaled by 1000 because Timer takes milliseconds.
     */
    private static final int LOOP_PEROID_TIME = 60;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        heartTimer = new Timer();
        // Ticks run one after another on the Timer's own background thread, not the main thread.
        heartTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.i(TAG, "定时轮询任务");
                timerScheduleTask();
            }
        }, 1000, LOOP_PEROID_TIME * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (heartTimer != null) {
            // Stops all future ticks; nulling the field makes a repeated onDestroy harmless.
            heartTimer.cancel();
            heartTimer = null;
        }
    }

    private void timerScheduleTask() {
        // Catching here keeps one bad tick, such as an empty task list, from throwing out of run()
        // and ending the Timer thread for good.
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            String topActivity = taskInfo.get(0).topActivity.getPackageName();
            String neweastActivity = getApplicationContext().getPackageName();
            // Trace after the app leaves: count 0 posts and becomes 1, count 1 posts and becomes
            // 2, then later ticks do nothing until a foreground tick resets it.
            if (!TextUtils.isEmpty(topActivity) && !TextUtils.isEmpty(neweastActivity) && topActivity.equalsIgnoreCase(neweastActivity)) {
                loopInBackTime = 0;
                postHeartBeat();
            } else if (loopInBackTime < 2) {
                // 应用在后台时最多再提交两次心跳
                postHeartBeat();
                loopInBackTime++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postHeartBeat() {
        if (null != UCManager.getInstance().getCurrentUser()) {
            SLPClientService slpClientService = RequestClient.buildService(getApplicationContext(), SLPClientService.class);
            Call<Void> call = slpClientService.postHeartbeat(new HeartbeatBody());
            // Sent asynchronously; the result and any failure are ignored, with no retry beyond
            // the next tick.
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                }
            });
        } else {
            Log.i(TAG, "当然用户未登陆，不进行心跳提交");
        }
    }
}
