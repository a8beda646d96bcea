/*
 * Opens a local file in an installed app that handles its type. The extension from fileExt is
 * turned into a MIME type, the file is exposed as a content URI through NdFileProvider, and a VIEW
 * intent is started. A missing extension, or no app to handle the intent, shows an error toast
 * instead.
 */
package com.nd.module_collections.ui.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.nd.android.file.provider.NdFileProvider;
import com.nd.module_collections.R;

import java.io.File;

public class FileUtil {
	public static void openFile(Context context, File file) {
		try {
			//按照附件后缀名，通过系统的MimeTypeMap得到mimeType
			MimeTypeMap map = MimeTypeMap.getSingleton();
			String ext = fileExt(file.getAbsolutePath());

            // fileExt keeps the leading dot, so length > 1 means at least one character follows
            // it; e.g. "/sdcard/Report.PDF" gives ".pdf", then "pdf".
            if (ext != null && ext.length() > 1) {
                String mimeType = map.getMimeTypeFromExtension(ext.substring(1));
                Intent intent = new Intent(Intent.ACTION_VIEW);

				intent.setDataAndType(NdFileProvider.getProviderUriForFile(context, file), mimeType);

                // NEW_TASK lets a non-Activity context start the activity, and the read grant lets
                // the receiving app open the content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            } else {
                Toast.makeText(context, R.string.collections_file_explorer_file_info_error, Toast.LENGTH_SHORT).show();
            }

		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(context, R.string.collections_file_explorer_file_info_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Cuts any query, then trims the extension at the first "%" or "/", so "x.y/file" yields ".y".
	 * Returns "" for empty input and null when there is no dot.
	 */
	public static String fileExt(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		String ext = "";
		if (url.contains("?")) {
			int ext1 = url.indexOf("?");
			url = url.substring(0, ext1);
		}

		if (url.lastIndexOf(".") == -1) {
			return null;
		} else {
			ext = url.substring(url.lastIndexOf("."));
			if (ext.contains("%")) {
				ext = ext.substring(0, ext.indexOf("%"));
			}

			if (ext.contains("/")) {
				ext = ext.substring(0, ext.indexOf("/"));
			}

			return ext.toLowerCase();
		}
	}

}
