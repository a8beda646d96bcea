/*
 * Pulls one double-quoted attribute value out of the first matching HTML tag using a regular
 * expression.
 */
package com.nd.hy.android.ele.exam.media.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlTagAttrUtils {

    public static String getHtmlTagAttr(String htmlMsg, String tagName, String attrName){
        // tagName and attrName are inserted as regex fragments. Example: tag video, attr src on
        // <video src="a.mp4"> captures a.mp4. Single-quoted or unquoted values do not match.
        String pattern = "<" + tagName + "[^<>]*?\\s*" + attrName + "\\s*=\\s*\"(.*?)\"(.*?)>";

        Pattern pt = Pattern.compile(pattern);
        Matcher mt = pt.matcher(htmlMsg);
        // If no match is found, group(1) throws IllegalStateException. That exception is caught,
        // so the method returns null.
        mt.find();
        try {
            String attr = mt.group(1);
            return attr;
        } catch (IllegalStateException e){
            e.printStackTrace();
        }
        return null;
    }
}
