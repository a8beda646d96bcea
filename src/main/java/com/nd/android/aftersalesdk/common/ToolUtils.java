/*
 * Builds request URLs by appending a query of $-prefixed keys with URI-encoded values to a base
 * path.
 */
package com.nd.android.aftersalesdk.common;

import android.net.Uri;

import java.util.Iterator;
import java.util.Map;

public class ToolUtils {

    public static String getUrlFormat(String baseUrl, Map<String, String> param){

        // A null or empty map returns the base unchanged, with no '?' added.
        if (param == null || param.isEmpty()){
            return baseUrl;
        }

        StringBuilder url = new StringBuilder(baseUrl);
        // A '?' is added only when the base lacks one.
        if (!baseUrl.contains("?")){
            url.append("?");
        }

        url.append(ToolUtils.getParamString(param));

        return url.toString();

    }

    /**
     * Joins the entries as $key=value with '&' between them, in the map's iteration order; a map
     * holding only limit=20 gives "$limit=20".
     */
    public static String getParamString(Map<String, String> param){
        StringBuilder sb = new StringBuilder();
        boolean start = true;
        for(Iterator<Map.Entry<String,String>> it = param.entrySet().iterator();it.hasNext();){
            if(!start){
                sb.append("&");
            }
            start = false;
            Map.Entry<String,String> entry = it.next();
            String values =  getURLParam(entry.getValue());
            sb.append("$");
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(values);
        }

        return sb.toString();
    }

    public static String getURLParam(String text){
        try {
            // Any exception during encoding yields an empty string, so that pair appears as key=
            // with nothing after it.
            return Uri.encode(text, "utf-8");
        } catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
}
