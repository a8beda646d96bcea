package com.nd.android.im.remind.sdk.domainModel;

import android.content.Context;

/**
 * A view provider that names its reminds and their list.
 */
public interface ITitledViewProvider extends ICheckShowViewProvider {
    String getRemindTitle(Context context);

    String getRemindListTitle(Context context);

    boolean showAddMenu();
}
