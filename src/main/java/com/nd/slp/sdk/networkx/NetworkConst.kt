/*
 * Shared constants for the network layer: API version path segments, a login URL template, error
 * codes returned by the services, and the charset and media type used when decoding response
 * bodies.
 */
package com.nd.slp.sdk.networkx

//v1版本API路径
const val API_VERSION_V1 = "v1/"

//v1.1版本API路径
const val API_VERSION_V1_1 = "v1.1/"

//v1.2版本API路径
const val API_VERSION_V1_2 = "v1.2/"

//AutoLogin接口
const val URL_AUTO_LOGIN_TEMPLATE = "autologin?fromway=%1\$s&auth=%2\$s"

// 一些service中的固定错误码
const val SDP_ERROR_CODE_UNKNOWN = "UNKNOWN"

//访问被拒绝的错误码
const val SDP_ERROR_CODE_ACCESS_DENIED = "WAF/ACCESS_DENIED"


//===========================================以下为UC租户登录接口错误码=======================================================
// sign错误
const val SDP_ERROR_CODE_UC_NONCE_INVALID = "UC/NONCE_INVALID"
// 返回的timestamp错误
const val SDP_ERROR_CODE_UC_INVALID_TIMESTAMP = "UC/AUTH_INVALID_TIMESTAMP"
// token无效导致的错误码
const val SDP_ERROR_CODE_UC_INVALID_TOKEN = "UC/AUTH_INVALID_TOKEN"
/**
 * Reported when the login token has expired, as distinct from the invalid-token code above.
 */
const val SDP_ERROR_CODE_UC_TOKEN_EXPIRED = "UC/AUTH_TOKEN_EXPIRED"

//题目不存在
const val SDP_ERROR_CODE_QUESTION_NOT_EXIST = "FEP/QUESTION_NOT_EXIST"

const val SDP_ERROR_CODE_URI_NOT_FOUND = "WAF/URI_NOT_FOUND"

/**
 * 下行数据的默认解码字符集
 */
const val DEFAULT_CHARSET_NAME = "UTF-8"

/**
 * 数据的默认类型
 * 仅当 HTTP 响应类型为 json 才按其字符集解码
 */
const val SDP_HTTP_MEDIA_TYPE = "application"

/**
 * Together with SDP_HTTP_MEDIA_TYPE, the declared response charset is used only for
 * application/json bodies.
 */
const val SDP_HTTP_MEDIA_SUB_TYPE = "json"
