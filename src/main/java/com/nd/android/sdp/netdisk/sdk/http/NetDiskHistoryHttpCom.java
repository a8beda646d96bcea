/*
 * Implements INetDiskHttpCom against the user-scoped API at base URL 2, putting the current user
 * id into each path where the tenant variant uses a tenant id. Each method builds a URL, and for
 * deletes a JSON body, then gets a configured ClientResource from NetDiskClientResourceFactory. It
 * then performs a GET or POST that returns the parsed result type, or throws ResourceException.
 * The singleton keeps the uid in a field that every path-building call refreshes, so a change of
 * user takes effect on the next request.
 */
package com.nd.android.sdp.netdisk.sdk.http;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.sdp.netdisk.sdk.NetDiskConfig;
import com.nd.android.sdp.netdisk.sdk.http.token.INetDiskHttpCom;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.result.ResultPostDelete;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultFile;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultGetFileList;
import com.nd.android.sdp.netdisk.sdk.model.result.root.ResultGetRoot;
import com.nd.android.sdp.netdisk.sdk.model.result.search.ResultGetSearch;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesOrder;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesSort;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史版本HTTP接口调用封装
 */
public class NetDiskHistoryHttpCom implements INetDiskHttpCom {

	/**
	 * getInstance returns whatever this field currently holds.
	 */
	public static NetDiskHistoryHttpCom instance = new NetDiskHistoryHttpCom();
	/**
	 * Refreshed from the current user each time a URL is built.
	 */
	private String mUid = "" + UCManager.getInstance().getCurrentUserId();

	private NetDiskHistoryHttpCom() {}

	/**
	 * Re-reads the uid on each call and caches it in mUid, so "/user/${uid}/files" becomes, for
	 * example, "/user/123/files" for user 123.
	 */
	private String currentUid() {
		mUid = "" + UCManager.getInstance().getCurrentUserId();
		return mUid;
	}

	/**
	 * Null or empty input gives an empty string; the callers here check for emptiness before
	 * calling it.
	 */
	private static String encodeString(final String string) {
		if (TextUtils.isEmpty(string)) {
			return "";
		}

		/* 统一使用utf-8编码 */
		return Uri.encode(string, "utf-8");
	}

	public static NetDiskHistoryHttpCom getInstance() {
		return instance;
	}

	private ResultGetSearch searchFile(final String keyword, final String updateTime, final int limit)
			throws ResourceException {
		// Produces, for example, base2/user/123/files/actions/search, with the query string
		// appended below.
		StringBuffer sb = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(2)
				+ "/user/${uid}/files/actions/search".replace("${uid}", currentUid()));

		// seprator starts as ? and switches to & after the first parameter is written. With all
		// three parameters present the query reads ?keyword=a&update_time=b&$limit=20, and with
		// only a limit it reads ?$limit=20.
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
		// Wraps the single id in a list so both overloads go through one request path.
		List<Long> ids = new ArrayList<Long>();
		ids.add(id);
		return deleteFile(parentId, ids);
	}

	@Override
	public ResultPostDelete deleteFile(final long parentId, final List<Long> idList) throws ResourceException {
		StringBuffer sb = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(2)
				+ "/user/${uid}/files/actions/remove".replace("${uid}", currentUid()));

		final ClientResource res = NetDiskClientResourceFactory.build(sb);
		// Body shape is {"source_id":parentId,"item_ids":[...]}. A JSONException is only printed,
		// and the POST is still sent.
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("source_id", parentId);
			JSONArray jsonArray = new JSONArray();
			// A null element throws NullPointerException on longValue. An empty list sends an
			// empty item_ids array.
			for (Long curId : idList) {
				jsonArray.put(curId.longValue());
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
		StringBuffer sb = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(2)
				+ "/user/${uid}/files".replace("${uid}", currentUid()));

		// Gives, for example, base2/user/123/files/456 for file 456.
		sb.append("/").append(id);

		final ClientResource res = NetDiskClientResourceFactory.build(sb);
		return res.get(ResultFile.class);
	}

	@Override
	public ResultGetFileList getFileList(final long parentId, final GetFilesOrder order, final GetFilesSort sort,
			final int offset, final int limit) throws ResourceException {
		StringBuffer sb = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(2)
				+ "/user/${uid}/files".replace("${uid}", currentUid()));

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
	public ResultGetFileList getFileList(final String fileType, final GetFilesOrder order, final GetFilesSort sort,
			final int offset, final int limit) throws ResourceException {
		StringBuffer sb = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(2)
				+ "/user/${uid}/files".replace("${uid}", currentUid()));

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

		// The roots path contains no uid. bizId is appended without encoding, and only when it is
		// non-empty.
		StringBuffer sb = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(2) + "/roots");
		/* 添加业务ID参数 */
		if (!TextUtils.isEmpty(bizId)) {
			sb.append("?");
			sb.append("biz_id").append('=').append(bizId);
		}

		final ClientResource res = NetDiskClientResourceFactory.build(sb);

		// A null parse result makes this method return null rather than throw.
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
			// Entries whose conversion yields null are dropped, so the list can be shorter than
			// the response's item list.
			if (dentry != null) {
				resultList.add(dentry);
			}
		}

		return resultList;
	}

}
