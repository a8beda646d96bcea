/*
 * Declares one entry point that injects dependencies into a FileListContent view.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.ui.view.FileListContent;

public interface FileListContentInjector {
    FileListContent inject(FileListContent content);
}
