package permissioncheck;

/**
 * Told the result of PermissionUtil.request, like IPermissionClient.
 */
public interface OnPermissionResultListener extends IPermissionClient {
}
