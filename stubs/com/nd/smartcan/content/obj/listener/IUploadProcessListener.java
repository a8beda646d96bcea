// Stand-in for the content-service SDK: progress and outcome of one upload task.
package com.nd.smartcan.content.obj.listener;

import com.nd.smartcan.content.base.bean.Dentry;

public interface IUploadProcessListener {
    void onNotifyProgress(String taskId, long currentSize, long totalSize, float percent);

    void onNotifySuccess(String taskId, Dentry dentry);

    void onNotifyFail(String taskId, Exception e);
}
