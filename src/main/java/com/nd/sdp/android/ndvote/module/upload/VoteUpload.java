/*
 * Uploads local image files through CSHelper and turns them into server dentry ids. uploadImage
 * rewrites the ids inside a list of vote items, and uploadImageList returns a joined id string.
 * Each upload builds its auth object from the given uid and waits for the returned Dentry before
 * it starts the next.
 */
package com.nd.sdp.android.ndvote.module.upload;

import android.text.TextUtils;

import com.nd.sdp.android.ndvote.module.CSHelperGetProperty;
import com.nd.sdp.android.ndvote.module.CSHelperGetTokenAuth;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.social3.cshelper.CSHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VoteUpload {

    /**
     * Each item's dentry id is read as a local path. Items whose path is not an existing file are
     * left as they are. The first failed upload throws a plain Exception, and items handled before
     * it keep their new ids.
     */
    public static void uploadImage(String uid, List<VoteItem> items) throws Exception {
        if (items == null || items.isEmpty()) {
            return;
        }

        for (VoteItem item : items) {
            File file = new File(item.getDentryId());
            if(!file.exists()){
                // only entries that point to an existing local file are uploaded
                continue;
            }

            Dentry dentry = CSHelper.uploadSync(item.getDentryId(), CSHelperGetTokenAuth.getInstance(() -> uid), CSHelperGetProperty.getInstance());
            if (dentry == null || TextUtils.isEmpty(dentry.getDentryId().toString())) {
                throw new Exception();
            }
            // The local path is replaced in place, so the caller's items now hold server ids.
            item.setDentryId(dentry.getDentryId().toString());

        }
    }

    /**
     * Returns "" for a null or empty list and null if any upload fails. Otherwise it returns the
     * ids joined by commas, e.g. two paths give "idA,idB". Unlike uploadImage, no path is checked
     * for an existing file.
     */
    public static String uploadImageList(String uid, ArrayList<String> list) {
        if (list == null || list.size() == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (String path : list) {

            Dentry dentry = CSHelper.uploadSync(path, CSHelperGetTokenAuth.getInstance(() -> uid), CSHelperGetProperty.getInstance());
            if (dentry == null || TextUtils.isEmpty(dentry.getDentryId().toString())) {
                return null;
            }
            String dentryId = dentry.getDentryId().toString();

            if (!TextUtils.isEmpty(dentryId)) {
                // index counts the ids already appended, so a comma goes only between entries.
                if (index > 0) {
                    builder.append(",");
                }
                builder.append(dentryId);
                index++;
            } else {
                return null;
            }
        }
        return builder.toString();
    }
}
