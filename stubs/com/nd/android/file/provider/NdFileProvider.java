// Stand-in for the maker's file-provider SDK: a file:// Uri for a local file.
package com.nd.android.file.provider;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class NdFileProvider {
    public static Uri getProviderUriForFile(Context context, File file) {
        return Uri.fromFile(file);
    }
}
