/*
 * Shows a toast describing a failure, with text from ExceptionUtils and the unknown-error string
 * as its default.
 */
package com.nd.module_collections.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_collections.R;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;

public class ToastExceptionUtils extends ToastUtils{
	/**
	 * 提示错误信息
	 * @param context
	 * @param exception 异常
	 */
	public static void toastException(Context context, Throwable exception) {
		// A null context, or a task pause or stop exception, produces no toast at all.
		if(context == null || exception instanceof TaskPauseException || exception instanceof TaskStopException) {
			return;
		}

		String message = ExceptionUtils.getExceptionMessage(exception, R.string.collections_code_unknow_error);
		if(!TextUtils.isEmpty(message)) {
			show(context, message);
		} else {
			show(context, context.getString(R.string.collections_network_unavailable));
		}
	}
}
