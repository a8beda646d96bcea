/*
 * Declares one entry point that injects dependencies into an UploadingActivity.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.ui.activity.UploadingActivity;

public interface UploadingActivityInjector {
    UploadingActivity inject(UploadingActivity activity);
}
