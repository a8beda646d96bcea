/*
 * Wraps the net disk HTTP components and the CSClient transfer client behind one set of calls for
 * folders, files, moves, deletes, renames, listings, downloads and uploads. A single eager
 * instance holds two INetDiskHttpCom handles, and `source == 1` picks the net disk handle while
 * any other value picks the history handle. Create, move and rename always go through the static
 * NetDiskHttpCom calls, whatever the source. The batch delete and move group entries by parent id
 * and send one request per parent. Uploads build their remote path from the root that
 * NetDiskRootManager holds for the given key.
 */
package com.nd.android.sdp.netdisk.sdk.common.util;

import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.nd.android.sdp.netdisk.sdk.NetDiskConfig;
import com.nd.android.sdp.netdisk.sdk.http.NetDiskHistoryHttpCom;
import com.nd.android.sdp.netdisk.sdk.http.NetDiskHttpCom;
import com.nd.android.sdp.netdisk.sdk.http.token.INetDiskHttpCom;
import com.nd.android.sdp.netdisk.sdk.http.token.NetDiskGetTokenDownload;
import com.nd.android.sdp.netdisk.sdk.http.token.NetDiskGetTokenUpload;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.result.ResultPostDelete;
import com.nd.android.sdp.netdisk.sdk.model.result.ResultPostMove;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultFile;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultGetFileList;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesOrder;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesSort;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRootManager;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

public class NetDiskDaoManager implements NetDiskDaoManagerConfig{
	private static final String LOG_TAG = "NetDiskDaoManager";

	/**
	 * Built when the class loads, so the static delete methods and every instance method share the
	 * same two handles.
	 */
	private static NetDiskDaoManager instance = new NetDiskDaoManager();

	private INetDiskHttpCom mNetDisk;
	private INetDiskHttpCom mHistory;
	/**
	 * Scope passed to every upload and quick-upload call; nothing in this class assigns it.
	 */
	private static int DEFAULT_UPLOAD_SCOPE = 0;


	private NetDiskDaoManager() {
		mNetDisk = NetDiskHttpCom.getInstance();
		mHistory = NetDiskHistoryHttpCom.getInstance();
	}

	public static NetDiskDentry addNewDir(long parentId, String dirName)
			throws ResourceException, JSONException {

		// A folder is created with the directory flag set, no md5 or storage path, and zero
		// picture size; a null server result gives null.
		ResultFile file = NetDiskHttpCom.createFile(true, parentId, null, dirName,
				null,0,0);
		if (file != null) {
			return file.buildNetDiskDentry();
		}
		return null;
	}

	public static NetDiskDentry addNewFile(long parentId, String md5,
										   String name, String csPath) throws ResourceException,
			JSONException {
		// Non-picture files are sent with width and height 0.
		return addNewFile(parentId, md5, name, csPath, 0, 0);
	}

	public static NetDiskDentry addNewFile(long parentId, String md5,
										   String name, String csPath,
										   int pic_width, int pic_height) throws ResourceException,
			JSONException {
		ResultFile file = NetDiskHttpCom.createFile(false, parentId, md5, name,
				csPath,pic_width,pic_height);
		if (file != null) {
			return file.buildNetDiskDentry();
		}
		return null;
	}

	/**
	 * Maps each parent id to the ids of its children, keeping input order. For example, entries
	 * (parent 5, id 1), (5, 2) and (7, 3) give {5: [1, 2], 7: [3]}. Null entries are skipped.
	 */
	private static ArrayMap<Long, List<Long>> buildNetDiskDentryListMultiSourceMap(
			List<NetDiskDentry> tempList) {

		ArrayMap<Long, List<Long>> multiSourceMap = new ArrayMap<Long, List<Long>>();

		for (NetDiskDentry entity : tempList) {
			if (entity != null) {
				long parentId = entity.getParentId();
				long id = entity.getId();
				List<Long> sameSourceList = null;
				if (!multiSourceMap.containsKey(parentId)) {
					sameSourceList = new ArrayList<Long>();
				} else {
					sameSourceList = multiSourceMap.get(parentId);
				}

				sameSourceList.add(id);
				// Putting back a list that is already stored is harmless, so one put covers both
				// the new and the existing key.
				multiSourceMap.put(parentId, sameSourceList);
			}
		}

		return multiSourceMap;
	}

	public static Map<String, Boolean> delete(List<NetDiskDentry> tempList,
			int source) throws ResourceException, JSONException {

		// Null or empty input gives null, not an empty map, so callers must check for null.
		if (tempList == null || tempList.isEmpty())
			return null;

		ArrayMap<Long, List<Long>> multiSourceMap = buildNetDiskDentryListMultiSourceMap(tempList);
		// Empty only when every entry in the list was null.
		if (multiSourceMap.isEmpty())
			return null;

		Map<String, Boolean> result = new HashMap<String, Boolean>();
		for (Long parentId : multiSourceMap.keySet()) {
			List<Long> fileIds = multiSourceMap.get(parentId);
			NetDiskDaoManager manager = getInstance();
			ResultPostDelete delete = (source == 1 ? manager.mNetDisk : manager.mHistory)
					.deleteFile(parentId, fileIds);
			for (long fileId : fileIds) {
				// An id counts as deleted only when the response exists and the id is not in its
				// fail ids. A null response marks the whole parent group as failed. An exception
				// from one group ends the loop and discards the results gathered so far.
				boolean isDeleteSucceed = delete != null
						&& !CommonUtil.inCollection(delete.getFail_ids(),
								fileId);
				// Keys are ids as strings, so an id listed twice ends up as a single entry.
				result.put(String.valueOf(fileId), isDeleteSucceed);
			}
		}

		return result;
	}

	public static boolean delete(NetDiskDentry tempNetDiskDentry, int source)
			throws ResourceException, JSONException {

		if (tempNetDiskDentry != null) {

			long parentId = tempNetDiskDentry.getParentId();
			long fileId = tempNetDiskDentry.getId();

			ResultPostDelete delete = (source == 1 ? getInstance().mNetDisk : getInstance().mHistory)
					.deleteFile(parentId, fileId);
			// A null response counts as failure, and so does the id appearing in the fail ids.
			return delete == null ? false : !CommonUtil.inCollection(
					delete.getFail_ids(), fileId);
		}
		return false;
	}

	public static String doDownload(long netdiskId, String costId, int source,
			String localPath, String token, IDownLoadProcessListener listener) {
		Log.i(LOG_TAG,
				"doDownload :: id-->" + netdiskId + " , dentryId-->" + costId
						+ " , localPath-->" + localPath);
		// costId must be a UUID string, or UUID.fromString throws before any transfer starts. The
		// returned task id is the handle that pause and stop expect.
		String taskId = CSClient.downloadById(
				NetDiskConfig.INSTANCE().getCsServerName(source),
				UUID.fromString(costId), localPath, "", 0, listener,
				new NetDiskGetTokenDownload(token, source), null);
		Log.i(LOG_TAG, "doDownload-->" + taskId);
		return taskId;
	}

	public static String doUpload(String localFile, String csKey,
			String token, IUploadProcessListener listener) {

		Log.i(LOG_TAG, "doDownload :: localPath-->" + localFile + " , fileName-->"
				+ csKey);

		// Uploads always use the server name for source 1. The remote path is the root's storage
		// path followed by csKey.
		String taskId = CSClient.upload(
				NetDiskConfig.INSTANCE().getCsServerName(1), localFile,
				getCurrentCsUploadPath(token) + csKey, "", DEFAULT_UPLOAD_SCOPE,
				listener, new NetDiskGetTokenUpload(token), null);

		Log.i(LOG_TAG, "doUpload-->" + taskId);
		return taskId;
	}

	/**
	 * Returns the root's storage path with a trailing separator, or "" when there is no root. For
	 * example, "/a/b" becomes "/a/b/", and "/a/b/" is left as it is.
	 */
	private static String getCurrentCsUploadPath(String userId) {
		String path = "";
		NetDiskRoot root = NetDiskRootManager.INSTANCE().getRoot(userId);
		if (root != null) {
			path = root.getCs_path();
			if (!path.endsWith(File.separator)) {
				path += File.separator;
			}
		}
		return path;
	}

	public static String getDownloadUrl(String userId, String dentryId,
			int source) throws Exception {
		// Builds the URL from the dentry id string, using the same server selection and token type
		// as doDownload.
		return CSClient.getDownloadUrlByDentryId(NetDiskConfig.INSTANCE().getCsServerName(source), dentryId,
				0, new NetDiskGetTokenDownload(userId, source),null);
	}

	public static NetDiskDaoManager getInstance() {
		return instance;
	}

	public static NetDiskDentry getRoot() {
		NetDiskDentry root = new NetDiskDentry();

		root.setId(0L);
		root.setParentId(0L);
		root.setIsDir(1);

		return root;
	}

	public static boolean isRoot(NetDiskDentry dentry) {
		return dentry != null && 1 == dentry.getIsDir()
				&& dentry.getId() == 0
				&& (dentry.getParentId() == 0 || dentry.getParentId() == -1);
	}
	
	public static NetDiskDentry move(NetDiskDentry tempResultObject,
			long targetParentId) throws ResourceException, JSONException {

		if (tempResultObject != null) {
			long parentId = tempResultObject.getParentId();
			long id = tempResultObject.getId();

			// A failed move returns null. Otherwise the same instance is returned with its
			// parent id set to the target.
			ResultPostMove move = NetDiskHttpCom.moveFile(targetParentId, parentId, id);
			if (move == null || CommonUtil.inCollection(move.getFail_ids(), id)) {
				return null;
			}
			// Only the local object is changed, and only after the server reports success for this
			// id.
			tempResultObject.setParentId(targetParentId);

		}

		return tempResultObject;
	}

	public static Map<String, Boolean> move(List<NetDiskDentry> tempList,
			long targetParentId) throws ResourceException, JSONException {
		

		// Follows the same grouping and result rules as the batch delete, but always uses
		// NetDiskHttpCom.moveFile, whatever the source.
		if (tempList == null || tempList.isEmpty())
			return null;

		ArrayMap<Long, List<Long>> multiSourceMap = buildNetDiskDentryListMultiSourceMap(tempList);
		if (multiSourceMap.isEmpty())
			return null;

		Map<String, Boolean> result = new HashMap<String, Boolean>();
		for (Long parentId : multiSourceMap.keySet()) {
			List<Long> fileIds = multiSourceMap.get(parentId);
			ResultPostMove move = NetDiskHttpCom.moveFile(targetParentId,
					parentId, fileIds);
			for (long fileId : fileIds) {
				boolean isMoveSucceed = move != null
						&& !CommonUtil.inCollection(move.getFail_ids(), fileId);
				result.put(String.valueOf(fileId), isMoveSucceed);
			}
		}

		return result;
	}

	public static boolean pause(String taskId) {
		Log.i(LOG_TAG, "pause :: taskId-->" + taskId);
		// A null or empty task id returns false without calling CSClient.
		if (!TextUtils.isEmpty(taskId)) {
			return CSClient.pause(taskId);
		}
		return false;
	}

	// 文件夹或文件重命名
	public static NetDiskDentry rename(NetDiskDentry tempResultObject,
			String newname) throws ResourceException, JSONException {

		if (tempResultObject != null) {

			long id = tempResultObject.getId();

			ResultFile rename = NetDiskHttpCom.renameFile(id, newname);

			// The name and raw update string are taken from the server reply rather than from
			// newname.
			tempResultObject.setName(rename.getName());
			tempResultObject.setUpdateTimeStamp(rename.getUpdate_time());

			String format = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

			SimpleDateFormat sdf = new SimpleDateFormat(format);

			try {
				// If parsing fails, the name and update string are already set and the numeric
				// update time keeps its old value.
				tempResultObject.setUpdateTime(sdf.parse(
						rename.getUpdate_time()).getTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}

		return tempResultObject;
	}

	public static boolean stop(String taskId) {
		Log.i(LOG_TAG, "stop :: taskId-->" + taskId);
		if (!TextUtils.isEmpty(taskId)) {
			return CSClient.stop(taskId);
		}
		return false;
	}

	public static Dentry tryQuickUploadByMd5(String md5, String fileName,
			String userId) throws Exception {
		Log.i(LOG_TAG, "tryQuickUploadByMd5 :: md5-->" + md5 + " , fileName-->"
				+ fileName);

		// Without both md5 and file name this returns null and makes no request. Otherwise the
		// path is built as in doUpload.
		if (!TextUtils.isEmpty(md5) && !TextUtils.isEmpty(fileName)) {
			return CSClient.tryQuickUploadByMd5(
					NetDiskConfig.INSTANCE().getCsServerName(1), md5,
					getCurrentCsUploadPath(userId) + fileName,
					DEFAULT_UPLOAD_SCOPE, new NetDiskGetTokenUpload(userId), null);
		} else  {
			return null;
		}
		
	}

	public NetDiskDentry getDir(long id, int source) throws ResourceException {
		// A null server result gives null; otherwise the file record is turned into a dentry.
		ResultFile resultFile = (source == 1 ? mNetDisk : mHistory).getFile(id);
		if (resultFile != null) {
			return resultFile.buildNetDiskDentry();
		}
		return null;
	}

	public ResultFile getFile(long fileId, int source)
			throws ResourceException {
		return (source == 1 ? mNetDisk : mHistory).getFile(fileId);

	}

	public ResultGetFileList getFileList(long directoryKey,
			GetFilesOrder sortBy, GetFilesSort sortType, int skip, int take, int source)
			throws ResourceException {
		return (source == 1 ? mNetDisk : mHistory).getFileList(directoryKey, sortBy, sortType, skip, take);
	}

	public ResultGetFileList getFileList(String directoryKey,
			GetFilesOrder sortBy, GetFilesSort sortType, int skip, int take, int source)
			throws ResourceException {
		return (source == 1 ? mNetDisk : mHistory).getFileList(directoryKey, sortBy, sortType, skip, take);
	}

	/**
	 * Fetches a folder's listing in pages of 200 until all items are read; no request for a
	 * subfolder is made here. For example, with a total of 450 the skips are 0, 200 and 400, and
	 * after the third page skip reaches 450 and the loop ends. A null or empty page also ends it.
	 */
	public List<NetDiskDentry> getListNetRecursion(long folderId,
			GetFilesOrder sortBy, GetFilesSort sortType, int source)
			throws ResourceException {

		List<NetDiskDentry> result = new ArrayList<NetDiskDentry>();

		int skip = 0;
		final int take = 200;
		boolean isQueryNext = false;
		do {

			isQueryNext = false;

			ResultGetFileList fileList = (source == 1 ? mNetDisk : mHistory).getFileList(folderId, sortBy, sortType, skip, take);

			boolean isFileListResultSucceed = fileList != null;
			if (isFileListResultSucceed) {
				int total = fileList.getTotal();
				List<ResultFile> dentries = fileList.getItems();
				boolean isDentrysSucceed = dentries != null
						&& !dentries.isEmpty();
				if (isDentrysSucceed) {

					isQueryNext = true;

					for (ResultFile tempResultObject : dentries) {
						if (fileList != null) {
							NetDiskDentry netDiskDentry = tempResultObject
									.buildNetDiskDentry();
							if (netDiskDentry != null) {
								result.add(netDiskDentry);
							}
						}
					}

					// Advancing by the real page size keeps short pages from skipping items.
					skip += dentries.size();

					if (skip >= total) {
						isQueryNext = false;
					}
				}
			}

		} while (isQueryNext);

		return result;
	}

	public NetDiskRoot getRoot(String mUserId, int source) {
		// Unlike the other lookups, a ResourceException here is swallowed and turned into null.
		INetDiskHttpCom httpCom = source == 1 ? mNetDisk : mHistory;
		try {
			return httpCom.getRoot(mUserId);
		} catch (ResourceException e) {
			return null;
		}
	}

	public List<NetDiskDentry> searchFile(String fileName, String directoryKey, int source) throws ResourceException {
		// The search is passed straight to the handle chosen by source.
		return (source == 1 ? mNetDisk : mHistory).searchFile(fileName, directoryKey);
	}
}
