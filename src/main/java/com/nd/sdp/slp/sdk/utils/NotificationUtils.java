/*
 * Builds and posts one notification from the values fixed in the constructor. notify creates the
 * channel, wraps the intent in a PendingIntent keyed by the id and posts with that same id. A
 * later notify with the same id therefore replaces the earlier notification.
 */
package com.nd.sdp.slp.sdk.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

/**
 * One notification of a push: its id, icon, title and text; a tap starts the given intent.
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "slp_push";

    private final Context mContext;
    private final int mId;
    private final int mIcon;
    private final String mTitle;
    private final String mContent;

    public NotificationUtils(Context context, int id, int icon, String title, String content) {
        mContext = context;
        mId = id;
        mIcon = icon;
        mTitle = title;
        mContent = content;
    }

    public void notify(Intent intent) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The platform accepts creating a channel that already exists, so each call registers it
        // again. The package name is used as the channel's visible name.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, mContext.getPackageName(),
                NotificationManager.IMPORTANCE_DEFAULT));
        // The intent is started from a notification rather than from an activity, so it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // mId is also the request code. With FLAG_UPDATE_CURRENT, a matching PendingIntent with
        // the same code has its extras replaced by this intent's. FLAG_IMMUTABLE keeps other apps
        // from changing the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, mId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(mId, new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(mIcon)
                .setContentTitle(mTitle)
                .setContentText(mContent)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build());
    }
}
