/*
 * Builds the local cache file for a favorite under the collection component's data directory and
 * opens it. getPath chooses a file name from the favorite's title, MIME suffix, dentry id or md5,
 * and every choice goes through getChildFile, which keeps the name to a single path component.
 * openFile resolves the same path and passes it to FileUtil.openFile.
 */
package com.nd.module_collections.sdk.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.utils.FileUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;

/**
 * 本地缓存文件路径
 */
public class LocalFileUtil {
	public static final String TAG = "LocalFileUtil";
	private static final String PATH_UNDERLINE = "_";

	private LocalFileUtil(){

	}
	
	public static File getBasePath(Context context)
	{
		String rootPath = AppFactory.instance().getIApfApplication().getDataDir("com.nd.social.collection");

		if(rootPath == null || rootPath.length() == 0) {
			Log.e(TAG, "Get root path fail. component id:" + "com.nd.social.collection");
		} else {
			Log.d(TAG, "Root path: " + rootPath);
		}

		return new File(rootPath);
	}
	
	public static File getPath(Context context, Favorite favorite) {
		// A null favorite gives "_no_name"; a favorite without content gives its dentry id string
		// followed by "_no_name".
		if(favorite == null || favorite.content == null){
			
			String source = "";
			
			if(favorite != null){
				source = Favorite.getDentryIdString(favorite);
			}
			
			return getChildFile(getBasePath(context), source + PATH_UNDERLINE + "no_name");
		}
		
		String title = favorite.content.title;
		if(TextUtils.isEmpty(title)){
			return getChildFile(getBasePath(context), Favorite.getDentryIdString(favorite) + "." + favorite.content.mime);
		}
		// Keeps the last 30 characters rather than the first, so an extension at the end survives
		// the cut.
		if(title.length() > 30){
			title = title.substring(title.length() - 30, title.length());
		}
		// Appends the MIME value when it is shorter than 10 characters and not already the suffix:
		// title "report" with mime "pdf" gives "report.pdf".
		if( !TextUtils.isEmpty(favorite.content.mime) && favorite.content.mime.length() < 10
				&& !title.endsWith("." + favorite.content.mime)){//非正常格式配图片后缀
			return getChildFile(getBasePath(context), title + "." + favorite.content.mime);
		}
		if (title.contains("no_name")) {
			return getChildFile(getBasePath(context),favorite.content.md5);
		}
		return getChildFile(getBasePath(context), title);
	}

	private static File getChildFile(File base, String name) {
		if (name == null) {
			return new File(base, name);
		}
		// Slashes become underscores, so "a/b" yields the single file "a_b" rather than a
		// subdirectory; "." and ".." become "_" and "__".
		String fileName = name.replace('/', '_').replace('\\', '_');
		if (".".equals(fileName) || "..".equals(fileName)) {
			fileName = fileName.replace('.', '_');
		}
		return new File(base, fileName);
	}
	
	public static void openFile(Context context, Favorite favorite) {
		if(favorite == null){
			return;
		}
		try {
			FileUtil.openFile(context, getPath(context, favorite));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
