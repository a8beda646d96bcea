/*
 * Callbacks for a batch upload: the collected upload records on success, or an error message for
 * an upload or session failure.
 */
package com.nd.android.slp.student.partner.intf;

import com.nd.android.slp.student.partner.entity.AttachUploadInfo;

import java.util.List;

/**
 * 上传图片回调接口
 */
public interface UploadFilesListener {

    void uploadSuccess(List<AttachUploadInfo> result);

    void uploadFail(String err);
    void getSessionInfoErr(String err);
}
