/*
 * Wraps android.util.Log behind one process-wide switch that starts as true. When the switch is
 * off, each method returns -1 without logging. When it is on, the call goes to the matching
 * platform method and that method's result is returned. A null message is replaced by the text
 * "null", so the platform call always receives a non-null string.
 */
package com.nd.sdp.slp.common.utils;

/**
 * 类描述：
 * <p>
 * 支持开关控制的Log工具类
 */
public final class Log {
	/** flag to control the log function */
	private static boolean loggable = true;

	/**
	 * loggable之setter
	 * 
	 * @param loggable
	 *            loggable
	 */
	public static void setLoggable(boolean loggable) {
		// The switch is static and set without synchronization; it affects every later call in the
		// process.
		Log.loggable = loggable;
	}

	/**
	 * loggable之getter
	 * 
	 * @return loggable
	 */
    public static boolean isLoggable() {
        return loggable;
    }

	public static int d(String tag, String msg) {
		if (!loggable) {
			// The return value of -1 tells the caller that the message was skipped; the platform
			// methods return the number of bytes written.
			return -1;
		}
		return android.util.Log.d(tag, msg == null ? "null" : msg);
	}

	public static int d(String tag, String msg, Throwable tr) {
		if (!loggable) {
			return -1;
		}
		return android.util.Log.d(tag, msg == null ? "null" : msg, tr);
	}

	public static int e(String tag, String msg) {
		if (!loggable) {
			return -1;
		}
		return android.util.Log.e(tag, msg == null ? "null" : msg);
	}

	public static int e(String tag, String msg, Throwable tr) {
		if (!loggable) {
			return -1;
		}
		return android.util.Log.e(tag, msg == null ? "null" : msg, tr);
	}

	public static int w(String tag, String msg, Throwable tr) {
		if (!loggable) {
			return -1;
		}
		return android.util.Log.w(tag, msg == null ? "null" : msg, tr);
	}

	public static int w(String tag, String msg) {
		if (!loggable) {
			return -1;
		}
		return android.util.Log.w(tag, msg == null ? "null" : msg);
	}

    public static int i(String tag, String msg) {
        if (!loggable) {
            return -1;
        }
        return android.util.Log.i(tag, msg == null ? "null" : msg);
    }

    public static int v(String tag, String msg) {
        if (!loggable) {
            return -1;
        }
        return android.util.Log.v(tag, msg == null ? "null" : msg);
    }

}
