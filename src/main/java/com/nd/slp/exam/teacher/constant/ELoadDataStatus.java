package com.nd.slp.exam.teacher.constant;

public enum ELoadDataStatus
{
    status_init,     //初始化状态
    status_loading,  //加载中
    status_failed,   //网络错误状态
    /**
     * An empty result has its own state; success implies data present.
     */
    status_nodata,   // 数据为空空状态
    status_success;  //成功状态（有数据）
}
