/*
 * Shows short toasts, either plain text or an icon with text, through one shared instance. Every
 * showToast overload ends in the five-argument String version. That version posts its work to the
 * main looper, where the previous toast is cancelled and a new one is made. For icon types,
 * initIconTextToast then replaces the new toast's view with a LinearLayout. The toast field keeps
 * the last toast so that the next call and cancel can dismiss it.
 */
package com.nd.slp.exam.teacher.widget.toast;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.slp.teacher.exam.R;

public class ToastManager {

	/**
	 * Last toast shown; written only inside the posted Runnable.
	 */
	private Toast toast;
	public static final int TOAST_TYPE_TEXT = 0;
	public static final int TOAST_TYPE_TEXT_ICON_VERTICAL = 1;
	public static final int TOAST_TYPE_TEXT_ICON_HORIZONTAL = 2;

	private static ToastManager mToastManager;
	private Context m_context;

	public ToastManager() {

	}

	public static ToastManager getInstance() {
		if (mToastManager == null) {
			mToastManager = new ToastManager();
		}
		return mToastManager;
	}


	public void showToast(final Context context, final int type, final String content, final int iconResId,
			final int toastPosition) {
        // Each call is posted to the main thread's Looper, so it works from any thread and no
        // thread is left looping.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
                switch (type) {
                    case TOAST_TYPE_TEXT:
                        // For plain text only Gravity.CENTER moves the toast; any other value,
                        // including the 0 passed by the short overloads, keeps the default
                        // position.
                        if (Gravity.CENTER == toastPosition) {
                            toast.setGravity(toastPosition, 0, 0);
                        }
                        break;
                    case TOAST_TYPE_TEXT_ICON_VERTICAL:
                        // 图标在上，文字在下
                        initIconTextToast(context, iconResId, LinearLayout.VERTICAL, content, toastPosition);
                        break;
                    case TOAST_TYPE_TEXT_ICON_HORIZONTAL:
                        // 图标在左，文字在右
                        initIconTextToast(context, iconResId, LinearLayout.HORIZONTAL, content, toastPosition);
                        break;
                    // An unknown type still shows the plain text toast built above.
                    default:
                        break;
                }
                toast.show();
            }
        });
	}


	public void showToast(Context context, int contentResId) {
		showToast(context, context.getString(contentResId));
	}

	public void showToast(Context context, String content) {
		// Type TEXT with position 0 gives a plain toast at the default position.
		showToast(context, TOAST_TYPE_TEXT, content, 0, 0);
	}


	public void showToast(Context context, int type, int contentResId, int iconResId, int toastPosition) {
		Resources resources = context.getResources();
		String content = resources.getString(contentResId);
		showToast(context, type, content, iconResId, toastPosition);
	}


	/**
	 * 初始化图标文字的Toast
	 *
	 * @param orientation
	 *             :LinearLayout.HORIZONTAL，LinearLayout.VERTICAL两种
	 * @param toastPosition
	 *             : CENTER，TOP，BOTTOM种Toast显示位置
	 */
  	@SuppressWarnings("deprecation")
	private void initIconTextToast(Context context, int iconResId, int orientation, String content, int toastPosition) {

		// For icon toasts the position is applied as gravity with no check, so the caller supplies
		// a Gravity value.
		toast.setGravity(toastPosition, 0, 0);
		// Reuses the default toast's background so the custom layout keeps the standard look; the
		// cast expects the default view to be a LinearLayout.
		Drawable background = ((LinearLayout) toast.getView()).getBackground();
		LinearLayout linearLayout = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout.setLayoutParams(params);

		linearLayout.setOrientation(orientation);
		if (orientation == LinearLayout.HORIZONTAL) {
			linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		} else {
			linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		}

		// setBackground exists from API 16; older devices fall back to the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			linearLayout.setBackground(background);
		} else {
			linearLayout.setBackgroundDrawable(background);
		}

		ImageView imageView = new ImageView(context);
		imageView.setImageResource(iconResId);

		TextView tv = new TextView(context);
		// getDimension already returns pixels, so the unit is PX to avoid scaling the size a
		// second time.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.slp_font_14));
		tv.setTextColor(context.getResources().getColor(R.color.slp_color_white));
		tv.setText(content);
		if (orientation == LinearLayout.HORIZONTAL) {
			tv.setGravity(Gravity.CENTER_VERTICAL);
			// 10 raw pixels of padding on the side facing the icon separate it from the text.
			tv.setPadding(10, 0, 0, 0);
		} else {
			tv.setPadding(0, 10, 0, 0);
			tv.setGravity(Gravity.CENTER_HORIZONTAL);
		}

		linearLayout.addView(imageView);
		linearLayout.addView(tv);

		toast.setView(linearLayout);

	}

	/**
	 * 去除toast
	 */
	public void cancel(){
	    // Calling cancel before any toast has been shown does nothing.
	    if (null != toast) {
	        toast.cancel();
	    }
	}
}
