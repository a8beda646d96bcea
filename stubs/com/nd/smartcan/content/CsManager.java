// Stand-in for the content-service SDK's address helper: the addresses of stored files and of users'
// avatars on the content service (the cscom ContentBaseUrl setting, pointed at the stand-in server).
package com.nd.smartcan.content;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.content.base.CsBaseManager;

public class CsManager {
    /** The thumbnail widths the content service makes. */
    public enum CS_FILE_SIZE {
        SIZE_80(80), SIZE_120(120), SIZE_160(160), SIZE_240(240), SIZE_320(320), SIZE_480(480), SIZE_640(640), SIZE_960(960);

        private final int mSize;

        CS_FILE_SIZE(int size) {
            mSize = size;
        }

        public int getSize() {
            return mSize;
        }

        /** The width as the content service names it in a query ("size=80"). */
        @Override
        public String toString() {
            return String.valueOf(mSize);
        }
    }

    /** The avatar of a user at the given width; realm names the user's organisation when not empty. */
    public static String getRealAvatar(long uid, String realm, int size) {
        StringBuilder url = new StringBuilder(CsBaseManager.baseUrl()).append("avatars/").append(uid);
        url.append("?size=").append(size);
        if (!TextUtils.isEmpty(realm)) {
            url.append("&realm=").append(Uri.encode(realm));
        }
        return url.toString();
    }

    public static String getDownCsUrlByRangeDen(String dentryId) {
        return getDownCsUrlByRangeDen(dentryId, 0);
    }

    public static String getDownCsUrlByRangeDen(String dentryId, CS_FILE_SIZE size) {
        return getDownCsUrlByRangeDen(dentryId, size, null);
    }

    public static String getDownCsUrlByRangeDen(String dentryId, CS_FILE_SIZE size, String ext) {
        return getDownCsUrlByRange(dentryId, null, null, size == null ? null : String.valueOf(size.getSize()), ext, null, null);
    }

    public static String getDownCsUrlByRangeDen(String dentryId, int size) {
        return getDownCsUrlByRange(dentryId, null, null, size > 0 ? String.valueOf(size) : null, null, null, null);
    }

    /**
     * The address of a stored file, by dentry id or else by path; each other argument that is given is
     * asked for in the query: the session, the thumbnail size, the file extension, the attachment name
     * and the image format.
     */
    public static String getDownCsUrlByRange(String dentryId, String path, String session, String size, String ext,
                                             String attachment, String format) {
        StringBuilder url = new StringBuilder(CsBaseManager.baseUrl());
        if (!TextUtils.isEmpty(dentryId)) {
            url.append("dentries/").append(dentryId);
        } else {
            url.append("paths").append(path != null && path.startsWith("/") ? "" : "/").append(path);
        }
        String[][] query = {{"session", session}, {"size", size}, {"ext", ext}, {"attachment", attachment}, {"format", format}};
        char separator = '?';
        for (String[] param : query) {
            if (!TextUtils.isEmpty(param[1])) {
                url.append(separator).append(param[0]).append('=').append(Uri.encode(param[1]));
                separator = '&';
            }
        }
        return url.toString();
    }
}
