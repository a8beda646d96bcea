/*
 * Injector that fills a DirectoryListActivity and returns that same instance.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.ui.activity.DirectoryListActivity;

public interface DirectoryListComponent {
    DirectoryListActivity inject(DirectoryListActivity mainActivity);
}
