// Stand-in for the content-service SDK: progress and outcome of one download task.
package com.nd.smartcan.content.obj.listener;

import java.io.File;

public interface IDownLoadProcessListener {
    void onNotifyProgress(String taskId, long currentSize, long totalSize, float percent);

    void onNotifySuccess(String taskId, File file);

    void onNotifyFail(String taskId, Exception e);
}
