/*
 * Implements INetDiskHttpCom, plus static create, share, move and rename operations, against the
 * tenant-scoped API at base URL 1. Most paths contain the ${tenant_id} placeholder, which
 * NetDiskClientResourceFactory binds from the current netdisk root when it builds each
 * ClientResource; if there is no current root, nothing is bound. Write operations put a JSON body
 * on the resource with addField and then POST or PATCH it, while read operations GET and return
 * the parsed result type. Request failures surface as ResourceException, and argument checks throw
 * IllegalArgumentException before any request is built.
 */
package com.nd.android.sdp.netdisk.sdk.http;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.sdp.netdisk.sdk.NetDiskConfig;
import com.nd.android.sdp.netdisk.sdk.http.token.INetDiskHttpCom;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.result.ResultPostDelete;
import com.nd.android.sdp.netdisk.sdk.model.result.ResultPostMove;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultFile;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultGetFileList;
import com.nd.android.sdp.netdisk.sdk.model.result.root.ResultGetRoot;
import com.nd.android.sdp.netdisk.sdk.model.result.search.ResultGetSearch;
import com.nd.android.sdp.netdisk.sdk.model.result.share.ResultPostCreateShares;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesOrder;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesSort;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetDiskHttpCom implements NetDiskRequestConst, INetDiskHttpCom {

	/**
	 * Created eagerly when the class loads. The static operations do not use this instance; only
	 * the interface methods run on it.
	 */
	private static NetDiskHttpCom instance = new NetDiskHttpCom();

	private NetDiskHttpCom() {}

	/**
	 * POSTs to the tenant files collection. parent_id, secret and option are always in the body,
	 * while dentry_id, name and md5 are added only when non-empty.
	 */
	public static ResultFile createFile(final boolean ignoreDentryId, final long parentId, final String dentryId, final String name, final String md5, final int secret,
			final int option) throws JSONException, ResourceException {

		// ignoreDentryId=true lets an empty dentryId through, and in that case dentry_id is left
		// out of the body.
		if (!ignoreDentryId && TextUtils.isEmpty(dentryId)) {
			throw new IllegalArgumentException("Dentry id must NOT empty");
		}
		if (TextUtils.isEmpty(name)) {
			throw new IllegalArgumentException("Name must NOT empty");
		}

		StringBuffer sb = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/tenants/${tenant_id}/files");
		final ClientResource res = NetDiskClientResourceFactory.build(sb);

		JSONObject jsonParams = new JSONObject();
		jsonParams.put("parent_id", parentId);
		if (!TextUtils.isEmpty(dentryId)) {
			jsonParams.put("dentry_id", dentryId);
		}
		if (!TextUtils.isEmpty(name)) {
			jsonParams.put("name", name);
		}
		if (!TextUtils.isEmpty(md5)) {
			jsonParams.put("md5", md5);
		}
		jsonParams.put("secret", secret);
		jsonParams.put("option", option);
		res.addField(jsonParams.toString());

		return res.post(ResultFile.class);
	}

	/**
	 * Shares one file with is_anonymous set to 0 for the given period, by delegating to
	 * createShares.
	 */
	public static ResultPostCreateShares createPublicShares(final long fileId, final long period) throws ResourceException, JSONException {
		List<Long> shareIds = new ArrayList<Long>();
		shareIds.add(fileId);
		return createShares(shareIds, false, period);
	}

	public static ResultPostCreateShares createShares(final List<Long> fileIds, final boolean isAnonymous, final long period) throws JSONException,
			ResourceException {

		StringBuffer sb = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/shares");

		final ClientResource res = NetDiskClientResourceFactory.build(sb);

		JSONObject jsonParams = new JSONObject();
		// A null or empty fileIds leaves file_ids out of the body entirely instead of sending an
		// empty array.
		if (fileIds != null && fileIds.size() > 0) {
			JSONArray jsonArray = new JSONArray();
			for (Long fileId : fileIds) {
				jsonArray.put(fileId.longValue());
			}
			jsonParams.put("file_ids", jsonArray);
		}
		// The boolean is sent as a number, so true becomes "is_anonymous":1 and false becomes 0.
		jsonParams.put("is_anonymous", isAnonymous ? 1 : 0);
		jsonParams.put("period", period);
		res.addField(jsonParams.toString());

		return res.post(ResultPostCreateShares.class);
	}

	private static String encodeString(final String string) {
		if (TextUtils.isEmpty(string)) {
			return "";
		}

		/* 统一使用utf-8编码 */
		return Uri.encode(string, "utf-8");
	}

	public static NetDiskHttpCom getInstance() {
		return instance;
	}

	public static ResultPostMove moveFile(final long toId, final long parentId, final long id) throws JSONException, ResourceException {

		// Wraps the single id in a list so both move overloads build the same body.
		List<Long> ids = new ArrayList<Long>();
		ids.add(id);
		return moveFile(toId, parentId, ids);
	}

	/**
	 * Body shape is {"target_id":toId,"source_id":parentId,"item_ids":[...]}. Unlike deleteFile, a
	 * JSONException propagates to the caller, and a null idList throws NullPointerException in the
	 * loop.
	 */
	public static ResultPostMove moveFile(final long toId, final long parentId, final List<Long> idList) throws JSONException, ResourceException {
		StringBuffer sb = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/tenants/${tenant_id}/files/actions/move");
		final ClientResource res = NetDiskClientResourceFactory.build(sb);

		JSONObject jsonParams = new JSONObject();
		jsonParams.put("target_id", toId);
		jsonParams.put("source_id", parentId);
		JSONArray jsonArray = new JSONArray();
		for (Long idItem : idList) {
			jsonArray.put(idItem.longValue());
		}
		jsonParams.put("item_ids", jsonArray);

		res.addField(jsonParams.toString());

		return res.post(ResultPostMove.class);
	}

	/**
	 * Sends only the new name as a PATCH to the file's own path. An empty or null name is rejected
	 * before any request is built.
	 */
	public static ResultFile renameFile(final long fileId, final String name) throws JSONException, ResourceException {
		if (TextUtils.isEmpty(name)) {
			throw new IllegalArgumentException("Name must NOT empty");
		}

		// For example, fileId 456 gives base1/tenants/${tenant_id}/files/456, with the placeholder
		// bound by the factory.
		StringBuffer sb = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/tenants/${tenant_id}/files" + "/" + String.valueOf(fileId));
		final ClientResource res = NetDiskClientResourceFactory.build(sb);

		JSONObject jsonParams = new JSONObject();
		jsonParams.put("name", name);
		res.addField(jsonParams.toString());

		return res.patch(ResultFile.class);
	}

	private ResultGetSearch searchFile(final String keyword, final String updateTime, final int limit) throws ResourceException {
		StringBuffer sb = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/tenants/${tenant_id}/files/actions/search");

		// The query is built the same way as the user-scoped search: ? before the first parameter
		// and & before each later one, so the result reads, for example, ?keyword=a&$limit=20.
		String seprator = "?";
		/* 添加关键词参数 */
		if (!TextUtils.isEmpty(keyword)) {
			sb.append(seprator);
			sb.append("keyword").append('=').append(encodeString(keyword));

			seprator = "&";
		}

		/* 添加更新时间参数 */
		if (!TextUtils.isEmpty(updateTime)) {
			sb.append(seprator);
			sb.append("update_time").append('=').append(encodeString(updateTime));

			seprator = "&";
		}

		/* 搜索返回条数 */
		if (limit >= 0) {
			sb.append(seprator);
			sb.append("$limit").append('=').append(limit);
		}

		final ClientResource res = NetDiskClientResourceFactory.build(sb);
		return res.get(ResultGetSearch.class);
	}

	@Override
	public ResultPostDelete deleteFile(final long parentId, final long id) throws ResourceException {
		// Wraps the single id in a list so both delete overloads share one request path.
		List<Long> ids = new ArrayList<Long>();
		ids.add(id);
		return deleteFile(parentId, ids);
	}

	@Override
	public ResultPostDelete deleteFile(final long parentId, final List<Long> idList) throws ResourceException {
		StringBuffer sb = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/tenants/${tenant_id}/files/actions/remove");
		final ClientResource res = NetDiskClientResourceFactory.build(sb);

		// A JSONException here is only printed, and the POST below is still sent. An empty idList
		// sends an empty item_ids array.
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("source_id", parentId);
			JSONArray jsonArray = new JSONArray();
			for (Long id : idList) {
				jsonArray.put(id.longValue());
			}
			jsonParams.put("item_ids", jsonArray);
			res.addField(jsonParams.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return res.post(ResultPostDelete.class);
	}

	@Override
	public ResultFile getFile(final long id) throws ResourceException {
		StringBuffer sb = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/tenants/${tenant_id}/files");

		// Appends the numeric id, for example /456, to the tenant files path.
		sb.append("/").append(id);

		final ClientResource res = NetDiskClientResourceFactory.build(sb);
		return res.get(ResultFile.class);
	}

	@Override
	public ResultGetFileList getFileList(final long parentId, final GetFilesOrder order, final GetFilesSort sort, final int offset, final int limit)
			throws ResourceException {
		StringBuffer sb = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/tenants/${tenant_id}/files");

		String seprator = "?";
		/* 添加父目录ID参数 */
		if (parentId >= 0) {
			sb.append(seprator);
			sb.append("parent_id").append('=').append(parentId);

			seprator = "&";
		}

		/* 添加排序字段参数 */
		if (order != null && !TextUtils.isEmpty(order.value)) {
			sb.append(seprator);
			sb.append("$order").append('=').append(order.value);

			seprator = "&";
		}

		/* 添加排序方式 */
		if (sort != null && !TextUtils.isEmpty(sort.value)) {
			sb.append(seprator);
			sb.append("$sort").append('=').append(sort.value);

			seprator = "&";
		}

		/* 添加偏移量参数 */
		if (offset >= 0) {
			sb.append(seprator);
			sb.append("$offset").append('=').append(offset);

			seprator = "&";
		}

		/* 仅合法的范围才做处理 */
		if (limit > 0) {
			int correctLimit = limit;

			if (correctLimit < 5) {
				correctLimit = 5;

			} else if (correctLimit > 200) {
				correctLimit = 200;
			}
			sb.append(seprator);
			sb.append("limit").append('=').append(correctLimit);
		}

		final ClientResource res = NetDiskClientResourceFactory.build(sb);
		return res.get(ResultGetFileList.class);
	}

	@Override
	public ResultGetFileList getFileList(final String fileType, final GetFilesOrder order, final GetFilesSort sort, final int offset, final int limit)
			throws ResourceException {
		StringBuffer sb = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/tenants/${tenant_id}/files");

		String seprator = "?";
		/* 添加文件类型参数 */
		if (!TextUtils.isEmpty(fileType)) {
			sb.append(seprator);
			sb.append("file_type").append('=').append(fileType);

			seprator = "&";
		}

		/* 添加排序字段参数 */
		if (order != null && !TextUtils.isEmpty(order.value)) {
			sb.append(seprator);
			sb.append("$order").append('=').append(order.value);

			seprator = "&";
		}

		/* 添加排序方式 */
		if (sort != null && !TextUtils.isEmpty(sort.value)) {
			sb.append(seprator);
			sb.append("$sort").append('=').append(sort.value);

			seprator = "&";
		}

		/* 添加偏移量参数 */
		if (offset >= 0) {
			sb.append(seprator);
			sb.append("$offset").append('=').append(offset);

			seprator = "&";
		}

		/* 仅合法的范围才做处理 */
		if (limit > 0) {
			int correctLimit = limit;

			if (correctLimit < 5) {
				correctLimit = 5;

			} else if (correctLimit > 200) {
				correctLimit = 200;
			}
			sb.append(seprator);
			sb.append("limit").append('=').append(correctLimit);
		}

		final ClientResource res = NetDiskClientResourceFactory.build(sb);
		return res.get(ResultGetFileList.class);
	}

	@Override
	public NetDiskRoot getRoot(final String bizId) throws ResourceException {

		// The roots endpoint has no tenant placeholder. bizId is appended unencoded when present.
		StringBuffer sb = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/roots");
		/* 添加业务ID参数 */
		if (!TextUtils.isEmpty(bizId)) {
			sb.append("?");
			sb.append("biz_id").append('=').append(bizId);
		}

		final ClientResource res = NetDiskClientResourceFactory.build(sb);

		// A null parse result yields null; otherwise ResultGetRoot builds the NetDiskRoot.
		ResultGetRoot r = res.get(ResultGetRoot.class);
		if (r != null) {
			return r.buildNetDiskRoot();
		}

		return null;
	}

	@Override
	public List<NetDiskDentry> searchFile(final String keyword, final String updateTime) throws ResourceException {
		// Search results are always requested with a limit of 20.
		ResultGetSearch r = searchFile(keyword, updateTime, 20);
		/* 返回的数据为空 */
		if (r == null || r.getItems() == null || r.getItems().isEmpty()) {
			return null;
		}

		List<NetDiskDentry> resultList = new ArrayList<NetDiskDentry>();
		for (ResultFile file : r.getItems()) {
			NetDiskDentry dentry = file.buildNetDiskDentry();
			// Results that convert to a null dentry are skipped, so the returned list can hold
			// fewer entries than the response.
			if (dentry != null) {
				resultList.add(dentry);
			}
		}

		return resultList;
	}

}
