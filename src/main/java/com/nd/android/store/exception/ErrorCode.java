/*
 * Fixed set of server error codes, each paired with a Chinese description, with a static map for
 * reverse lookup from the code string to the constant.
 */
package com.nd.android.store.exception;

import java.util.HashMap;
import java.util.Map;

public enum ErrorCode {

	/**
	 * 无网络
	 */
	APP_NO_NETWORK("APP/NO_NETWORK", ""),
	/**
	 * 操作权限不够
	 */
	NO_PERMISSION("NO_PERMISSION", "没有权限"),
	/**
	 * 查询参数无效或值无效
	 */
	INVALID_QUERY("INVALID_QUERY_VALUE", "查询参数无效或值无效"),
	/**
	 * 缺少参数
	 */
	REQUIRE_ARGUMENT("REQUIRE_ARGUMENT", "缺少参数"),
	/**
	 * 服务不可用
	 */
	SERVICE_UNAVAILABLE("SERVICE_UNAVAILABLE", "服务不可用，可能是删除或已暂停"),
	/**
	 * 服务未开通
	 */
	TENANT_NOT_FOUND("SERVICE_NOT_FOUND", "服务未开通"),
	/**
	 * 开通服务失败
	 */
	ADD_TENANT_NG("OPEN_SERVICE_NG", "开通服务失败"),
	/**
	 * 用户不存在
	 */
	USER_NOT_EXIST("USER_NOT_EXIST", "用户不存在"),
	/**
	 * 用户未登录
	 */
	USER_NOT_LOGIN("USER_NOT_LOGIN", "用户未登录"),
	/**
	 * 获取不到orgId参数
	 */
	MISSING_ORGID("MISSING_ORGID", "获取不到orgId参数"),
	/**
	 * 数据不存在
	 */
	DATA_NOT_FOUND("DATA_NOT_FOUND", "数据不存在"),
	/**
	 * 删除数据失败
	 */
	DEL_DATA_NG("DEL_DATA_NG", "删除数据失败"),
	/**
	 * 更新数据失败
	 */
	UPD_DATA_NG("UPD_DATA_NG", "更新数据失败"),
	/**
	 * 添加数据失败
	 */
	ADD_DATA_NG("ADD_DATA_NG", "添加数据失败"),

	/**
	 * 服务端接口调用，缺少参数suid或为空
	 */
	MSSING_SUID("MSSING_SUID", "服务端接口调用，缺少参数suid或为空"),
	/**
	 * 内容服务session请求失败
	 */
	CS_SESSION_NG("CS_SESSION_NG", "内容服务session请求失败");

	private String mCode;
	private String mDescription;
	/**
	 * Filled once in the static initializer after all constants exist; it is keyed by code string,
	 * not by constant name, so TENANT_NOT_FOUND is found under SERVICE_NOT_FOUND.
	 */
	private static final Map<String, ErrorCode> codeMap = new HashMap<String, ErrorCode>();

	static {
		for (ErrorCode status : values()) {
			// Codes are unique today; if two constants ever shared one, the later constant would
			// replace the earlier in the map.
			codeMap.put(status.getCode(), status);
		}
	}

	ErrorCode(String code, String description) {
		mCode = code;
		mDescription = description;
	}

	public String getCode() {
		return mCode;
	}

	public String getDescription() {
		return mDescription;
	}

	public static boolean contains(String code) {
		return codeMap.containsKey(code);
	}

	public static ErrorCode parse(String code) {
		// Returns null for any unknown code, including null; call contains first or check the
		// result.
		return codeMap.get(code);
	}
}
