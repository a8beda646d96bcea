/*
 * Wraps the permission library for callers. The request overloads pass the permission names to
 * PermissionExternalUseUtils.requestPermission and relay its success or failure, with the
 * Activity, to an IPermissionClient or an OnPermissionResultListener. The Context overload
 * forwards only when the context is an Activity. getPermissionObservable instead queries each
 * permission's current state without prompting and emits a single Boolean.
 */
package permissioncheck;

import android.app.Activity;
import android.content.Context;

import com.nd.sdp.android.common.permission.outinterface.OnPermissionFailCallBack;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionCheckManager;
import com.nd.sdp.android.common.permission.outinterface.PermissionExternalUseUtils;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;

import java.util.List;

import rx.Observable;

/**
 * 权限工具类
 * 供其余类调用获取权限
 *
 */

public class PermissionUtil {

    /**
     * 申请权限
     *
     * @param context    上下文（必须是Activity类型）
     * @param client     权限结果客户端
     * @param authorities 权限组
     */
    public static void request(Context context,
                               IPermissionClient client,
                               String... authorities) {
        // The null check runs before the Activity test, so a null client throws even for a
        // non-Activity context. A non-null client with a non-Activity context gets no callback at
        // all.
        if (client == null) {
            throw new IllegalArgumentException("client is null");
        }
        if (context instanceof Activity) {
            // The cast selects the Activity overload at compile time instead of recursing into
            // this method.
            request((Activity)context,
                    client,
                    authorities);
        }
    }

    /**
     * 申请权限
     *
     * @param client     权限结果客户端
     * @param authorities 权限组
     */
    public static void request(final Activity activity,
                               final IPermissionClient client,
                               String... authorities) {
        if (client == null) {
            throw new IllegalArgumentException("client is null");
        }

        PermissionExternalUseUtils.requestPermission(activity, authorities, new OnPermissionSuccessCallBack() {
            @Override
            public void onSuccess() {
              client.onSuccess(activity);
            }
        }, new OnPermissionFailCallBack() {
            @Override
            public void onFail(List<String> permissions, PermissionState state) {
                // The denied permissions list and state are dropped, so the client only learns
                // that the request failed and not which permission was refused.
                client.onFailure(activity);
            }
        });
    }

    /**
     * 申请权限
     *
     * @param onPermissionResultListener     权限结果回调
     * @param authorities 权限组
     */
    public static void request(final Activity activity,
                               final OnPermissionResultListener onPermissionResultListener,
                               String... authorities) {
        if (onPermissionResultListener == null) {
            throw new IllegalArgumentException("onPermissionResultListener is null");
        }

        PermissionExternalUseUtils.requestPermission(activity, authorities, new OnPermissionSuccessCallBack() {
            @Override
            public void onSuccess() {
                onPermissionResultListener.onSuccess(activity);
            }
        }, new OnPermissionFailCallBack() {
            @Override
            public void onFail(List<String> permissions, PermissionState state) {
                onPermissionResultListener.onFailure(activity);
            }
        });
    }

    /**
     * 是否已经授权
     *
     * @param context 上下文
     * @param authorities  权限组
     * @return 是否已经授权
     */
    private static boolean isGrant(Context context, String... authorities) {
        // Returns false at the first permission not GRANTED; an empty authorities array skips the
        // loop and yields true.
        for (String permission : authorities) {
            PermissionState state = PermissionCheckManager.getInstance().
                    queryPermissionState(context, permission);
            if (state != PermissionState.GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取权限结果
     *
     * @param context 上下文
     * @param authorities  权限组
     * @return 权限授权结果
     */
    public static Observable<Boolean> getPermissionObservable(Context context,
                                                              String... authorities) {
        // isGrant is evaluated when this method is called, not on subscription, so every
        // subscriber receives the state as it was at call time.
        return Observable.just(isGrant(context, authorities));
    }
}
