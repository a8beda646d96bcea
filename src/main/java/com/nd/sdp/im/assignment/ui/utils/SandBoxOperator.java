/*
 * Copies picked image URIs into sandbox files through AndroidMediaStoreHelper and keeps a static
 * list of the resulting copy items, so sandbox paths can later be mapped back to their source
 * URIs. copySandBox resets that list, copies each URI and records only copies that produced a
 * path, and getRealSelectImages uses the same list to swap sandbox paths for URIs. Because the
 * list is shared static state, any later copySandBox or clearAllCache call drops the mappings from
 * earlier batches.
 */
package com.nd.sdp.im.assignment.ui.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.android.file.AndroidMediaStoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 沙盒操作工具类
 */
public class SandBoxOperator {
    private static List<AndroidMediaStoreHelper.CopyItem> copyItems = new ArrayList();

    public static void addCopyCache(AndroidMediaStoreHelper.CopyItem copyItem) {
        if(copyItems == null){
            copyItems = new ArrayList<>();
        }
            copyItems.add(copyItem);
    }

    public static void clearAllCache() {
        if (copyItems != null) {
            copyItems.clear();
        }
    }

    /**
     * Each input path is compared with every cached sandbox path, and the URI of each match is
     * collected in input order.
     */
    public static ArrayList<String> getRealSelectImages(ArrayList<String> images) {
        if (copyItems != null && !copyItems.isEmpty()) {
            ArrayList<String> realImages = new ArrayList<>();

            for (String image : images) {
                for (AndroidMediaStoreHelper.CopyItem copyItem : copyItems) {
                    if (copyItem.getSandBoxPath().equals(image)) {
                        realImages.add(copyItem.getUri());
                    }
                }
            }

            // The swap is all-or-nothing on counts: with 3 paths and only 2 matches, the 3
            // original paths are returned rather than a mix of paths and URIs.
            if (realImages.size() == images.size()) {
                images = realImages;
            }
        }

        return images;
    }

    public static List<String> copySandBox(Context context, List<Uri> images) {
        // Clearing first makes the cache describe only this batch, so getRealSelectImages
        // afterwards maps against these copies alone.
        clearAllCache();
        List<String> copyImages = new ArrayList<>();

        for (Uri image : images) {
            AndroidMediaStoreHelper.CopyItem copyItem = AndroidMediaStoreHelper.copy2SandBox(context, image.toString(), Environment.DIRECTORY_PICTURES);
            String copyPath = copyItem.getSandBoxPath();
            // A copy with an empty sandbox path is left out of both the result and the cache, so
            // the returned list can be shorter than the input.
            if (!TextUtils.isEmpty(copyPath)) {
                copyImages.add(copyPath);
                addCopyCache(copyItem);
            }
        }

        return copyImages;
    }
}
