/*
 * Posts a system notification through NotificationCompat, with overloads that fill in defaults
 * before calling one full method. The defaults are a shared default ID, cancel-last set to true,
 * and no custom view. The full method maps ID 0 to the default ID, can remove an existing
 * notification with that ID, and wraps the launch intent in a one-shot PendingIntent. It then
 * posts a big-text notification whose expanded body repeats the content text, and posting under an
 * ID already in use replaces that notification.
 */
package com.nd.android.Helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.nd.sdp.imapp.fix.Hack;

public class NotificationHelper {

	/**
	 * 如果没有传入ID（或ID为0），用该ID
	 */
	private static int NOTIFICATION_DEFAULT_ID = Helper.createIntTag();

	public NotificationHelper() {
		if (Boolean.FALSE) { System.out.println(Hack.class); }
	}

	public static void showNotification(Context pContext, int pIcon, CharSequence pTickerText,
			CharSequence pContentTitle, CharSequence pContentText, Intent pLaunchIntent) {
		showNotification(pContext, NOTIFICATION_DEFAULT_ID, pIcon, pTickerText, pContentTitle, pContentText,
				pLaunchIntent);
	}

	public static void showNotification(Context pContext, int pId, int pIcon, CharSequence pTickerText,
			CharSequence pContentTitle, CharSequence pContentText, Intent pLaunchIntent) {
		showNotification(pContext, pId, pIcon, pTickerText, pContentTitle, pContentText, pLaunchIntent, true);
	}

	public static void showNotification(Context pContext, int pId, int pIcon, CharSequence pTickerText,
			CharSequence pContentTitle, CharSequence pContentText, Intent pLaunchIntent, boolean pCancelLast) {
		showNotification(pContext, pId, pIcon, pTickerText, pContentTitle, pContentText, null, pLaunchIntent,
				pCancelLast);
	}
	
	/**
	 * 显示通知
	 * 
	 * @param pContext
	 *            : 上下文
	 * @param pId
	 *            : 通知ID
	 * @param pIcon
	 *            ：图标
	 * @param pTickerText
	 *            ：概要，最上面显示的
	 * @param pContentTitle
	 *            ：通知标题，显示在下拉列表里
	 * @param pContentText
	 *            ：通知内容，显示在下拉列表里
	 * @param pContentView
	 *            ：自定义通知布局，可为null
	 * @param pLaunchIntent
	 *            ：点击通知图标启动事件
	 * @param pCancelLast
	 *            ：是否先取消同ID的通知
	 */
	public static void showNotification(Context pContext, int pId, int pIcon, CharSequence pTickerText,
			CharSequence pContentTitle, CharSequence pContentText, RemoteViews pContentView, Intent pLaunchIntent, boolean pCancelLast) {
		// An ID of 0 is treated as "no ID given".
		if (pId == 0)
			pId = NOTIFICATION_DEFAULT_ID;

		NotificationManager notificationManager = (NotificationManager) pContext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		if (pCancelLast) {
			// When pCancelLast is set, any notification showing under pId is removed before the
			// new one is posted.
			notificationManager.cancel(pId);
		}

		// The request code is the current time cut to an int, so calls made at different moments
		// get separate PendingIntents rather than matching an earlier one; FLAG_ONE_SHOT lets each
		// be sent only once.
		PendingIntent pendingIntent = PendingIntent.getActivity(pContext, (int) System.currentTimeMillis(), pLaunchIntent, PendingIntent.FLAG_ONE_SHOT);

		 NotificationCompat.Builder builder = new NotificationCompat.Builder(pContext);
		 // Tapping the notification removes it.
		 builder.setAutoCancel(true);
		 // Applies the default sound, vibration and lights.
		 builder.setDefaults(Notification.DEFAULT_ALL);
		 builder.setSmallIcon(pIcon);
		 builder.setTicker(pTickerText);
		 builder.setContentTitle(pContentTitle);
		 builder.setContentText(pContentText);
		 builder.setContentIntent(pendingIntent);
		 // The custom layout is used only when one is passed; otherwise the standard title and
		 // text layout applies.
		 if(Helper.isNotNull(pContentView))
			 builder.setContent(pContentView);
		 
		 NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle(); 
		 // The style builds through the builder it is attached to, so the notification keeps every
		 // setting above plus the expanded text.
		 bigStyle.setBuilder(builder);
		 bigStyle.bigText(pContentText);
		 Notification notification = bigStyle.build();
		
		notificationManager.notify(pId, notification);
	}

}
