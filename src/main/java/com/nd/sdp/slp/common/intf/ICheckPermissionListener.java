package com.nd.sdp.slp.common.intf;

/**
 * 类描述：权限监听的方法
 * 
 */
public interface ICheckPermissionListener {

    /**
     * 允许
     * 
     * @param requestCode
     *            请求码
     */
    void onPermissionGranted(int requestCode);

    /**
     * 禁止
     * 
     * @param requestCode
     *            请求码
     */
    void onPermissionDenied(int requestCode);
    
    /**
     * 权限请求取消
     * 
     * @param requestCode
     *            请求码
     */
    void onPermissionRequestCancel(int requestCode);

}
