/*
 * Static helpers for the forum UI. They show avatar thumbnails through Universal Image Loader and
 * write the built-in default avatar to internal storage, rewriting it only when its MD5 no longer
 * matches the stored one. They also provide a watcher that trims an EditText to a maximum length,
 * and they turn DaoException into SquareErrorBean and pick which message a toast shows.
 */
package com.nd.schoollife.ui.common.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.nd.schoollife.SchoolLifeUtil;
import com.nd.schoollife.bussiness.ErrorMessageHelper;
import com.nd.schoollife.common.bean.SquareErrorBean;
import com.nd.schoollife.common.data.PreferenceStore;
import com.nd.schoollife.common.toast.ActivityTracker;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.ui.paths.VideoUrlHelper;
import com.nd.smartcan.content.utils.Md5;
import com.nd.smartcan.frame.exception.DaoException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;

import lib.dependency.nd.com.forumui.R;

public final class MediaUtils {

	/**
	 * 加载头像缩略图到View中
	 */
	public static void displayImage4(long uid, String headImgUrl, ImageView view) {
		displayImage3(uid, headImgUrl, view, null);
	}


	/**
	 * 加载头像缩略图到View中，并回调加载监听
	 */

	public static void displayImage3(long uid, String headImgUrl, ImageView view, ImageLoadingListener listener) {
		// 小尺寸
        String avatarURL = VideoUrlHelper.getThumbUrl(headImgUrl);

		// The thumbnail URL comes from VideoUrlHelper, and the shared ActivityTracker.photoOptions
		// set the display options; a null listener means no load callbacks.
		ImageLoader.getInstance().displayImage(avatarURL, view, ActivityTracker.photoOptions, listener);
	}

	/**
	 * Preference key for the MD5 of the default avatar file last written.
	 */
	private static final String DEFAULT_HEADER_MD5 = "def_header_md5";
	private static final String DEFAULT_HEADER = "forum_ic_community_header.png";

	public static String getDefaultHeaderPath(Context cxt) {

		File imageFile = new File(cxt.getFilesDir().getPath(), DEFAULT_HEADER);

		// Starts true, so a missing file is always written.
		boolean isUpdate = true;

		if (imageFile.exists()) {

			String originMD5 = Md5.getFileMD5(imageFile);
			String lastMD5 = PreferenceStore.getInstance(cxt).getString(DEFAULT_HEADER_MD5, "");
			// The file is rewritten unless its MD5 is non-empty and equals the stored one; for
			// example, after preferences are cleared the stored value is "" and the file is
			// written again.
			isUpdate = !TextUtils.isEmpty(originMD5) && MessageDigest.isEqual(originMD5.getBytes(), lastMD5.getBytes())
					? false : true;
		}

		if (isUpdate) {
			// 更新默认文件
			OutputStream out = null;

			try {
				Bitmap bitmap = BitmapFactory.decodeResource(cxt.getResources(), R.drawable.forum_ic_community_header);
				out = new FileOutputStream(imageFile);
				// PNG is lossless, so the quality value of 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();

				String currMD5 = Md5.getFileMD5(imageFile);
				// The MD5 of the bytes actually written is stored, so the next call can skip the
				// rewrite.
				PreferenceStore.getInstance(cxt).putString2(DEFAULT_HEADER_MD5, currMD5);

			} catch (IOException e) {
				// On IOException the path is still returned even though the file may be missing or
				// partly written.
				e.printStackTrace();
			}

		}

		return imageFile.getAbsolutePath();
	}

	/**
	 * Trims the EditText to maxLength characters on each change, shows a toast naming the limit,
	 * and keeps the cursor inside the new text.
	 */
	public static class MaxLengthWatcher implements TextWatcher {
		private int maxLength = 0;
		private EditText editText = null;
		private Context context;

		public MaxLengthWatcher(Context context, int maxLength, EditText editText) {
			this.context = context;
			this.maxLength = maxLength;
			this.editText = editText;
		}

		public void afterTextChanged(Editable arg0) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			Editable editable = editText.getText();
			// Length counts UTF-16 chars, so a character outside the BMP uses two.
			int len = editable.toString().length();
			if (len > this.maxLength) {
				ToastUtil2.showMessage(context, String.format(context.getString(R.string.forum_not_exceed_string_num), maxLength));
				int selEndIndex = Selection.getSelectionEnd(editable);
				String str = editable.toString();
				// 截取新字符串
				String newStr = str.substring(0, this.maxLength);
				// setText fires onTextChanged again, but the new length equals maxLength, so the
				// trim does not repeat.
				editText.setText(newStr);
				editable = editText.getText();

				// 新字符串的长度
				int newLen = editable.length();
				// 旧光标位置超过字符串长度
				if (selEndIndex > newLen) {
					// Example: a cursor at 7 in "abcdefg" is moved to 5 after the trim to "abcde".
					selEndIndex = editable.length();
				}
				// 设置新光标所在的位置
				Selection.setSelection(editable, selEndIndex);
			}
		}
	};

	/**
	 * 将SDP相关的异常信息转换为错误Bean对象，方便统一显示
	 * @param e
	 * @return
	 */
	public static SquareErrorBean toErrorBean(DaoException e){
		e.printStackTrace();
		SquareErrorBean error = new SquareErrorBean();
		// The numeric code becomes a string, e.g. 404 gives "404", so it can be compared with
		// string codes such as "network_not_connection".
		error.setErrorCode("" + e.getCode());
		try {
			error.setMsg(ErrorMessageHelper.getErrorMessage(SchoolLifeUtil.appContext, e));
		}catch (Exception e1){
			// If the helper fails, the raw exception message is used instead.
			error.setMsg(e.getMessage());
		}
		return error;
	}

	/**
	 * 弹出异常信息
	 * @param context
	 * @param obj
	 * @param defaultMessage
	 */
	public static void showErrorToast(Context context, Object obj, String defaultMessage){
		// The bean's message is shown when its code is "network_not_connection" or its message is
		// non-empty; any other object, null, or a bean with an empty message and another code
		// shows defaultMessage.
		if (obj != null
				&&  (obj instanceof SquareErrorBean)
				&& ("network_not_connection".equals (  ( (SquareErrorBean)obj ).getErrorCode()) || !TextUtils.isEmpty(( (SquareErrorBean)obj).getMsg()))){
			ToastUtil2.showMessage(context, ( (SquareErrorBean)obj).getMsg());
		} else {
			ToastUtil2.showMessage(context, defaultMessage);
		}
	}
}
