/*
 * Builds URLs and query strings for the base API given by UrlManager.getNdrBaseApi() by reading
 * the annotated fields of the concrete request subclass via reflection. getRealUrl fills ${name}
 * placeholders from BIND fields and appends non-null PARAMS fields unencoded after '?'.
 * getParamsString emits those PARAMS fields encoded by parseValue, with no '?'. No state is kept
 * between calls.
 */
package com.nd.sdp.slp.sdk.network.request;

import android.net.Uri;

import com.nd.android.component.mafnet.BaseRequest;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.Field;
import java.util.List;

/**
 * ndr平台网络请求基类
 *
 * @deprecated 已过期
 */
@Deprecated
public class CommonNdrRequest extends BaseRequest {

    /**
     * 组拼 url
     *
     * @return 返回组装好的 url
     */
    @Override
    public String getUrl() {
        // Base and BaseRequest path are joined as-is, so the '/' between them has to come from one
        // side.
        return UrlManager.getNdrBaseApi() + super.getUrl();
    }

    /**
     * 获取真实用于网络请求的 url
     *
     * @return request 中未绑定的数据以拼接的方式到 url 中去
     */
    public String getRealUrl() {
        String url = getUrl();
        // Reflection over getClass() covers only the concrete subclass's declared fields, not
        // superclass ones, and parameters come out in reflection's order.
        Field[] fields = getClass().getDeclaredFields();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            try {
                field.setAccessible(true);
                RestfulFieldProvider fieldProvider = field.getAnnotation(RestfulFieldProvider.class);
                Object valueObj = field.get(this);
                if (fieldProvider == null || fieldProvider.ignoreField()) {
                    continue;
                }
                FieldType fieldType = fieldProvider.type();
                switch (fieldType) {
                    case BIND:
                        // All ${fieldName} occurrences are replaced, e.g. resId = 5 turns
                        // .../res/${resId} into .../res/5.
                        url = url.replace("${" + field.getName() + "}", valueObj.toString());
                        break;
                    case PARAMS:
                        if (valueObj == null) {
                            break;
                        }
                        // '?' precedes the first non-null parameter and '&' the later ones, so
                        // page = 1 and size = 20 give ?page=1&size=20, raw values included.
                        if (sb.length() == 0) {
                            sb.append("?");
                        } else {
                            sb.append("&");
                        }
                        sb.append(field.getName());
                        sb.append("=");
                        sb.append(valueObj);
                        break;
                    default:
                        break;
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read is logged and skipped, and the loop continues.
                Logger.e("CommonRequest", e.getMessage());
            }
        }

        // url拼接参数
        if (sb.length() > 0) {
            // With no PARAMS value present, the URL keeps the form getUrl and BIND substitution
            // produced.
            url = url.concat(sb.toString());
        }
        return url;
    }

    /**
     * Returns non-null PARAMS fields as '&'-separated name=encoded value pairs, such as
     * page=1&size=20; BIND fields are not included.
     */
    @Override
    public String getParamsString() {
        StringBuilder sb = new StringBuilder();
        Field[] fields = getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            try {
                field.setAccessible(true);
                RestfulFieldProvider fieldProvider = field.getAnnotation(RestfulFieldProvider.class);
                Object valueObj = field.get(this);
                if (fieldProvider == null || fieldProvider.ignoreField()) {
                    continue;
                }
                FieldType fieldType = fieldProvider.type();
                switch (fieldType) {
                    case PARAMS:
                        if (valueObj == null) {
                            break;
                        }
                        if (sb.length() != 0) {
                            sb.append("&");
                        }
                        sb.append(parseValue(field, valueObj));
                        break;
                    default:
                        break;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * joined turns true after the first String element, so commas go only between kept items: tags
     * = ["a", 3, "b c"] becomes tags=a%2Cb%20c after Uri.encode. An empty list gives tags=.
     */
    private String parseValue(Field field, Object value) {
        String valueString = "";
        if (value == null) {
            return "";
        }
        if (value instanceof String) {
            valueString = value.toString();
        } else if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            int size = list.size();
            boolean joined = false;
            for (int i = 0; i < size; i++) {
                Object item = list.get(i);
                if (item instanceof String) {
                    if (joined) {
                        valueString = valueString + ",";
                    }
                    valueString = valueString + item.toString();
                    joined = true;
                }
            }
        } else {
            valueString = value.toString();
        }
        return field.getName() + "=" + Uri.encode(valueString);
    }
}
