/*
 * Reads an OkHttp ResponseBody into a String without consuming it. The whole body is buffered, a
 * charset is chosen, and a clone of the buffer is decoded. The result is null on IOException or
 * when the declared length is zero.
 */
package com.nd.sdp.slp.sdk.network.okhttp;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.logging.Logger;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 适用于okhttp3的responseBody的工具类
 *
 * @deprecated 已过期
 */
@Deprecated
public class ResponseBodyUtil {

    private static final String TAG = ResponseBodyUtil.class.getName();

    @Deprecated
    private static final String SDP_MEDIA_TYPE = "application";

    @Deprecated
    private static final String SDP_MEDIA_SUB_TYPE = "json";

    @Deprecated
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 获取responseBody内容
     *
     * @param responseBody 响应体
     * @return 响应内容，读取失败或内容为空时返回 null
     * @deprecated 已过期
     */
    @Deprecated
    public static String getResponseBodyContent(ResponseBody responseBody) {
        String content = null;
        try {
            long contentLength = responseBody.contentLength();
            BufferedSource source = responseBody.source();
            // Reading from a clone of this buffer leaves the original bytes in place, so the body
            // can still be read afterwards.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            // The charset comes from the header only for application/json, matched
            // case-insensitively; text/plain;charset=ISO-8859-1, for example, is still decoded as
            // UTF-8.
            if (contentType != null
                    && SDP_MEDIA_TYPE.equalsIgnoreCase(contentType.type())
                    && SDP_MEDIA_SUB_TYPE.equalsIgnoreCase(contentType.subtype())) {
                try {
                    // This falls back to UTF8 when the header has no charset parameter; for an
                    // unsupported name the exception is logged and charset stays UTF-8.
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    Logger.getLogger(TAG).info("");
                    Logger.getLogger(TAG).info("Couldn't decode the response body; charset is likely malformed.");
                    Logger.getLogger(TAG).info("<-- END HTTP by ResponseBodyUtil");
                }
            }

            // OkHttp reports -1 for an unknown length, so only an explicit 0 skips decoding.
            if (contentLength != 0) {
                content = buffer.clone().readString(charset);
            }
        } catch (IOException ignore) {
        }
        // null if the length was 0 or reading threw IOException.
        return content;
    }
}
