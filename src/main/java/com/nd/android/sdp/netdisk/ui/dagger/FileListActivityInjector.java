/*
 * Declares one entry point that injects dependencies into a FileListActivity.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.ui.activity.FileListActivity;

public interface FileListActivityInjector {
    FileListActivity inject(FileListActivity activity);
}
