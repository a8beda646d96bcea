/*
 * Runs an action only once a runtime permission is granted, asking for it through RxPermissions
 * when needed.
 */
package com.nd.android.sdp.netdisk.ui.utils;

import android.content.Context;

import com.nd.android.sdp.netdisk.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * 运行时权限申请
 */
public class PermissionUtil {
    private PermissionUtil() {

    }

    public static void clickWithPermission(final Context context, String permission,
            final DealEvent dealEvent) {
        RxPermissions.getInstance(context).request(permission).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                // The result arrives in this subscription callback rather than before
                // clickWithPermission returns; on denial the action is skipped and a toast
                // explains why.
                if (granted) {
                    // 权限通过执行操作
                    dealEvent.deal();
                } else {
                    // 未获得权限提示用户
                    ToastUtils.display(context, R.string.netdisk_permission_toast);
                }
            }
        });
    }

    public interface DealEvent {
        void deal();
    }
}
