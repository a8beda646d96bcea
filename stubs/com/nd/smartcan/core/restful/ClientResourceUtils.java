// Stand-in for the maker's REST helpers (com.nd.smartcan.core): JSON conversion with the shared Jackson mapper, and the request language (the app's, from AppFactory).
package com.nd.smartcan.core.restful;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.Json2Std;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

public final class ClientResourceUtils {
    private ClientResourceUtils() {
    }

    public static <T> T stringToObj(String json, Class<T> clazz) throws ResourceException {
        try {
            return Json2Std.getObectMapper().readValue(json, clazz);
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public static String turnObjectToJsonParams(Object object) throws ResourceException {
        try {
            return Json2Std.getObectMapper().writeValueAsString(object);
        } catch (IOException e) {
            throw failure(e);
        }
    }

    /** The object's JSON fields as a map. */
    public static Map<String, Object> turnObjToMap(Object object) {
        return Json2Std.getObectMapper().convertValue(object, new TypeReference<Map<String, Object>>() {
        });
    }

    /** The JSON object as a map; null when the text is not one. */
    public static Map<String, Object> turnJsonStringToMap(String json) {
        try {
            return Json2Std.getObectMapper().readValue(json, new TypeReference<Map<String, Object>>() {
            });
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The app's language as a language tag, such as "zh-CN": the one picked on the language screen, else the system's. */
    public static String getAppMafAcceptLanguage() {
        String language = AppFactory.instance().getAppLanguage();
        return "default".equals(language) ? Locale.getDefault().toLanguageTag() : language;
    }

    public static String getMafAcceptLanguage() {
        return getAppMafAcceptLanguage();
    }

    /** The user agent with one more product token, unless it holds it already. */
    public static String appendUserAgent(String userAgent, String product) {
        if (product == null || product.isEmpty() || (userAgent != null && userAgent.contains(product))) {
            return userAgent;
        }
        return userAgent == null || userAgent.isEmpty() ? product : userAgent + " " + product;
    }

    private static ResourceException failure(Exception cause) {
        ResourceException e = new ResourceException(Status.CONNECTOR_ERROR_UNKNOWN);
        e.initCause(cause);
        return e;
    }
}
