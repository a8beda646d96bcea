package com.nd.social3.sensitive.support;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 封装Toast
 */
public class ToastUtils {
    /**
     * Static helpers only; construction always throws, even through reflection.
     */
    private ToastUtils() {
        throw new AssertionError();
    }

    /**
     * 显示短暂消息Toast
     * 
     * @param context
     * @param message
     */
    public static void show(Context context, int message) {
        // An int message is a string resource id. show(context, id, n) resolves to the duration
        // overload, not to the varargs one, because Java prefers non-varargs matches.
        show(context, context.getResources().getText(message), Toast.LENGTH_SHORT);
    }

    /**
     * 显示消息Toast
     * 
     * @param context
     * @param message
     * @param duration
     */
    public static void show(Context context, int message, int duration) {
        show(context, context.getResources().getText(message), duration);
    }

    /**
     * 显示短暂消息Toast
     * 
     * @param context
     * @param message
     */
    public static void show(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * 显示消息Toast
     * 
     * @param context
     * @param message
     * @param duration
     */
    public static void show(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * 显示短暂消息Toast
     * 
     * @param context
     * @param message
     * @param args
     */
    public static void show(Context context, int message, Object... args) {
        // Args are formatted into the resource string with String.format in the default locale.
        show(context, String.format(context.getResources().getString(message), args), Toast.LENGTH_SHORT);
    }

    /**
     * 显示短暂消息Toast
     * 
     * @param context
     * @param message
     * @param args
     */
    public static void show(Context context, String message, Object... args) {
        // A call with a String and no args resolves to show(Context, String), which skips
        // formatting. A "%" in the message is therefore shown as it is there.
        show(context, String.format(message, args), Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast
     * 
     * @param context
     * @param message
     * @param duration
     * @param args
     */
    public static void show(Context context, int message, int duration, Object... args) {
        show(context, String.format(context.getResources().getString(message), args), duration);
    }

    /**
     * 显示Toast
     * 
     * @param context
     * @param message
     * @param duration
     * @param args
     */
    public static void show(Context context, String message, int duration, Object... args) {
        show(context, String.format(message, args), duration);
    }
    
    /**
     * A null or empty message shows nothing. The CharSequence overloads have no such check.
     */
    public static void  show(Context context,String message){
    	if(!TextUtils.isEmpty(message)){
			  Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
    	}
    }
}
