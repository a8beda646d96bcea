/*
 * Builds, and creates on disk, the sync folder tree for album data: base path, .sync, an optional
 * environment name, the current user id, the owner hash, the catalog and the album.
 * getAlbumSyncFolder extends getCatalogSyncFolder, which extends the private getSyncFolder, and
 * each level creates its own directory. An empty catalog, album or owner id makes the public
 * methods return null.
 */
package com.nd.module_cloudalbum.ui.util;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;

import java.io.File;
import java.io.IOException;

public final class LocalPathUtil {
	
	private static final String SYNC_FOLDER_NAME = ".sync";

	private static LocalPathUtil sInstance;
	
	private LocalPathUtil() { }
	
	/**
	 * Empty paths are ignored, and an existing directory is left alone.
	 */
	private static void createFolderIfNecessary(String path) {
		if (TextUtils.isEmpty(path)) {
			return ;
		}
		File dir = new File(path);
		if (!(dir.exists() && dir.isDirectory())) {
			dir.mkdirs();
		}
	}
	
	/**
	 * Lazily created singleton guarded by the class lock; the instance itself holds no state.
	 */
	public static synchronized LocalPathUtil getInstance() {
		if (sInstance == null) {
			sInstance = new LocalPathUtil();
		}
		return sInstance;
	}
	
	private final String getSyncFolder() {
		String env = GlobalParam.getEnvironmentName();
		// An empty environment name adds no segment, so no double separator appears.
		env = TextUtils.isEmpty(env) ? "" : File.separator + env;
		
		String path = LocalFileUtil.getBasePath().getAbsolutePath() +
				File.separator + SYNC_FOLDER_NAME +
				env +
				File.separator + ImUtil.getCurrentUid();
		
		createFolderIfNecessary(path);
		
		//这里对于每个sync文件夹，主动添加一个.nomedia的文件。
		//其目的是避免sync出来的文件被添加到系统相册。
		File nomedia = new File(path + "/.nomedia");
		if (!nomedia.exists() || nomedia.isDirectory()) {
			try { nomedia.createNewFile(); } catch (IOException e) {
				Log.e("LocalPathUtil", "Exception: ", e);
			}
		}
		
		return path;
	}
	
	public String getAlbumSyncFolder(String catalog, String album, AlbumOwner owner) {
		if (TextUtils.isEmpty(catalog) ||
				TextUtils.isEmpty(album) ||
				owner == null || TextUtils.isEmpty(owner.getCompletedOwner())) {
			return null;
		}
		String catalogSyncFolder = getCatalogSyncFolder(catalog, owner);
		if (TextUtils.isEmpty(catalogSyncFolder)) {
			return null;
		}
		String result = catalogSyncFolder + File.separator + album;
		
		createFolderIfNecessary(result);
		return result;
	}
	
	public String getCatalogSyncFolder(String catalog, AlbumOwner owner) {
		if (TextUtils.isEmpty(catalog) || owner == null || TextUtils.isEmpty(owner.getCompletedOwner())) {
			return null;
		}
		String syncFolder = getSyncFolder();
		if (TextUtils.isEmpty(syncFolder)) {
			return null;
		}
		//以所有者标识的哈希值作为目录名。
		syncFolder += File.separator + Integer.valueOf(owner.getCompletedOwner().hashCode());
		
		createFolderIfNecessary(syncFolder);
		
		syncFolder += File.separator + catalog;
		
		createFolderIfNecessary(syncFolder);
		
		return syncFolder;
	}

}
