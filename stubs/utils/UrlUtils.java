// Stands in for the maker's shared URL helper utils.UrlUtils: the signed-in user's organisation name, the
// pattern of a web address.
package utils;

import com.nd.smartcan.accountclient.UCManager;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static String getNewOrgName() {
        String name = UCManager.getInstance().getOrgName();
        return name == null ? "" : name;
    }

    /** A web address in a text. */
    public static final java.util.regex.Pattern WEB_URL = android.util.Patterns.WEB_URL;
}
