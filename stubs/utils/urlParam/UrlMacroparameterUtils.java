// Stand-in for the maker's URL macro SDK: fills the ${uid} and ${displayname} macros of a link.
package utils.urlParam;

public class UrlMacroparameterUtils {

    /** Values that replace the macros. */
    public static class UrlParamValue {
        public long toUid;
        public String displayName;
    }

    public static String replaceUrlParam(String url, UrlParamValue value) {
        if (url == null || value == null) {
            return url;
        }
        String result = url.replace("${uid}", String.valueOf(value.toUid));
        if (value.displayName != null) {
            result = result.replace("${displayname}", value.displayName);
        }
        return result;
    }

    /** The link with the signed-in user's macros filled. */
    public static String getUrlReplaceResultFromComponent(android.content.Context context, String url) {
        UrlParamValue value = new UrlParamValue();
        value.toUid = com.nd.smartcan.accountclient.UCManager.getInstance().getCurrentUserId();
        return replaceUrlParam(url, value);
    }
}
