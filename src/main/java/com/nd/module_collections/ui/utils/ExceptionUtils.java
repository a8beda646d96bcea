/*
 * Turns a failure into a message string to show the user. getExceptionMessage picks a handler by
 * exception type. Each handler first maps a few status codes to the network-unavailable text, and
 * otherwise looks up the server's extra error code in a fixed code-to-string table. Any case that
 * yields no text falls back to the caller's resource id. All strings are resolved against the
 * application context from AppFactory, so callers pass no context.
 */
package com.nd.module_collections.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_collections.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

public class ExceptionUtils {
	/**
	 * 获取异常显示信息
	 * @param exception 异常
	 * @param resId 默认显示信息
	 * @return
	 */
	public static String getExceptionMessage(Throwable exception, int resId) {
		Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
		String message = null;
		if (exception instanceof ResourceException) {
			message = getDisplayMessage(context, (ResourceException) exception);
		} else if (exception instanceof DaoException) {
			message = getDisplayMessage(context, (DaoException) exception);
		}

		// Any throwable other than the two handled types, including null, leaves message null here
		// and gets the default resource string; an empty string from a handler is treated the same
		// way.
		if (TextUtils.isEmpty(message)) {
			message = context.getString(resId);
		}
		return message;
	}

	private static String getDisplayMessage(Context context, ResourceException e) {
		if (e != null && e.getStatus() != null) {
			// Status codes 1001, 1002 and 1101 all give the network-unavailable text before the
			// extra error code is looked at; other codes fall through to that lookup.
			switch (e.getStatus().getCode()) {
				case 1001:
				case 1002:
				case 1101:
					return context.getString(R.string.collections_network_unavailable);
				default:
					break;
			}
		}

		// The extra code is only looked up when it is non-empty, because switching on a null
		// String throws a NullPointerException.
		if (e != null && e.getExtraErrorInfo() != null
				&& !TextUtils.isEmpty(e.getExtraErrorInfo().getCode())) {
			return getDisplayMessage(context, e.getExtraErrorInfo().getCode());
		}
		return null;
	}

	/**
	 * Follows the ResourceException overload step for step, so a change to one mapping usually
	 * belongs in both.
	 */
	private static String getDisplayMessage(Context context, DaoException e) {
		if (e != null && e.getStatus() != null) {
			switch (e.getStatus().getCode()) {
				case 1001:
				case 1002:
				case 1101:
					return context.getString(R.string.collections_network_unavailable);
				default:
					break;
			}
		}
		if (e != null && e.getExtraErrorInfo() != null
				&& !TextUtils.isEmpty(e.getExtraErrorInfo().getCode())) {
			return getDisplayMessage(context, e.getExtraErrorInfo().getCode());
		}
		return null;
	}

	/**
	 * Maps a server error code to a localized string by exact, case-sensitive match; an unlisted
	 * code returns null, so getExceptionMessage uses its default.
	 */
	private static String getDisplayMessage(Context context, String code) {
		String message = null;
		switch (code) {
			case "IMFAV/INVALID_ARGUMENT":
				message = context.getString(R.string.collections_code_invalid_argument);
				break;
			case "IMFAV/FAV_NOT_FOUND":
				message = context.getString(R.string.collections_code_fav_not_fount);
				break;
			case "IMFAV/FAV_READ_ONLY":
				message = context.getString(R.string.collections_code_fav_read_only);
				break;
			case "IMFAV/TAG_NOT_FOUND":
				message = context.getString(R.string.collections_code_tag_not_found);
				break;
			case "IMFAV/CONTENT_TYPE_NOT_MATCH":
				message = context.getString(R.string.collections_code_content_type_not_match);
				break;
			case "IMFAV/CONTENT_TOO_LARGE":
				message = context.getString(R.string.collections_code_content_too_large);
				break;
			case "IMFAV/CATALOG_NOT_FOUND":
				message = context.getString(R.string.collections_code_catalog_not_found);
				break;
			case "IMFAV/CATALOG_EXISTED":
				message = context.getString(R.string.collections_code_catalog_existed);
				break;
			case "IMFAV/CATALOG_READ_ONLY":
				message = context.getString(R.string.collections_code_catalog_read_only);
				break;
			case "IMSCollection_UNKNOWN_ERROR":
				message = context.getString(R.string.collections_code_unknow_error);
				break;
			default:
				break;
		}
		return message;
	}
}
