package com.nd.module_cloudalbum.sdk.sync;

/**
 * 同步模块的公共约定：广播动作以 "sync.ACTION_" 开头，附加数据以 "sync." 开头
 * （sync.PARENT_ID、sync.PROGRESS、sync.TOTAL_COUNT、sync.COMPLETED_COUNT、sync.EXCEPTION_NAME），
 * 各处直接使用这些字符串。
 */
public interface CloudalbumSyncConstants {
}
