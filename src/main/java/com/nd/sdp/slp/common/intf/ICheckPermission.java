package com.nd.sdp.slp.common.intf;

import java.util.List;

/**
 * 类描述：验证权限
 *
 * 属权限的验证，需要UI处理，在此定义统一接口
 *
 */
public interface ICheckPermission {

    /**
     * 检测必要权限
     *
     * @param denyList
     *            禁止列表
     * @param requestCode
     *            请求码
     */
    void checkEssentialPermission(List<String> denyList, int requestCode);
    
    /**
     * 设置监听方法
     * 
     * @param checkPermissionListener
     *            监听方法
     */
    void setCheckPermissionListener(ICheckPermissionListener checkPermissionListener);

}
