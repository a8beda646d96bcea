/*
 * Shows toasts with a custom layout through AppFactory's application context. Every show path ends
 * in showMessageAt, which inflates a new tips layout each time, puts the text in tips_msg and sets
 * gravity and offset. The error helpers show a non-blank exception message first and fall back to
 * a string resource.
 */
package com.nd.android.store.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.store.R;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * content: Toast显示工具(通用封装)
 */
public class ToastUtil2 {
	/**
	 * Holds the most recently created toast; each show replaces it.
	 */
	private static Toast toast;
	/**
	 * A 30 dp bottom offset is used only if a context already exists when the class loads;
	 * otherwise it is 0, meaning no offset.
	 */
	private static int yOffset = 0;

	static {
		if (AppFactory.instance().getApplicationContext() != null) {
			yOffset = 30;
		}
	}

	private static Toast createToastView(){
		Context context = AppFactory.instance().getApplicationContext();
		toast = new Toast(context);
		LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent for every message, so no view is reused between toasts.
		View layout = inflater.inflate(R.layout.store_view_toast_tips, null);
		toast.setView(layout);
		return toast;
	}
	
	public static void showResId(int resId) {
		showResIdAt(resId, Toast.LENGTH_SHORT, Gravity.BOTTOM, yOffset);
	}
	
	public static void showMessage(CharSequence msg) {
		showMessageAt(msg, Toast.LENGTH_SHORT, Gravity.BOTTOM, yOffset);
	}
	
	public static void showResIdWithDuration(int resId, int dur) {
		showResIdAt(resId, dur, Gravity.BOTTOM, yOffset);
	};
	
	/**
	 * 显示异常的message, 没有message时显示网络不可用的提示
	 */
	public static void showError(Throwable e) {
		showErrorOrRes(e, R.string.store_network_unavailable);
	}
	
	public static void showErrorOrRes(Throwable e, Integer resId) {
		// A null or whitespace-only message falls back to resId. A null resId shows nothing.
		if (e!=null && e.getMessage()!=null && e.getMessage().trim().length()>0) {
			ToastUtil2.showMessage(e.getMessage());
		}else if (resId!=null) {
			ToastUtil2.showResId(resId);
		}
	}
	
	public static void showResIdAt(int resId, int dur, int gravity, int yOff) {
		// Without an application context nothing is shown, because the string cannot be resolved.
		if (AppFactory.instance().getApplicationContext() != null) {
			String msg = AppFactory.instance().getApplicationContext().getString(resId);
			showMessageAt(msg, dur, gravity, yOff);
		}
	}
	
	public static void showMessageAt(CharSequence msg, int dur, int gravity, int yOff) {
		// Null or empty text is ignored silently.
		if (msg!=null && msg.length()>0) {
			Toast t = createToastView();
			if (t != null) {
				((TextView) t.getView().findViewById(R.id.tips_msg)).setText(msg);
				t.setDuration(dur);
				if (yOff != 0) {
					// yOff is in dp and converted to pixels, and CENTER is combined with the given
					// gravity, e.g. BOTTOM.
					t.setGravity(Gravity.CENTER | gravity, 0, DensityUtils.dpToPx(AppFactory.instance().getApplicationContext(), yOff));
				} else {
					t.setGravity(Gravity.CENTER | gravity, 0, 0);
				}
				t.show();
			}
		}
	}

	public static void showExceptionOr(Exception e, int id) {
		if (e != null && e.getMessage() != null && e.getMessage().trim().length() > 0) {
			ToastUtil2.showMessage(e.getMessage());
		} else if (id != 0) {
			ToastUtil2.showResId(id);
		}
	}

}
