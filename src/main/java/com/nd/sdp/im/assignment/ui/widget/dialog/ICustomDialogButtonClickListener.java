package com.nd.sdp.im.assignment.ui.widget.dialog;

import android.app.Dialog;

/**
 * 自定义的 Dialog 按钮点击接口
 * @param <T> 返回的数据类型
 */
public interface ICustomDialogButtonClickListener<T> {

	/**
	 * 确认
	 *
	 * @param dialog 弹出框
	 * @param data 选择的数据
	 */
	void onConfirm(Dialog dialog, T data);

}
