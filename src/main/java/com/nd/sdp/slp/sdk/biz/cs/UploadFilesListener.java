/*
 * Callback contract for a file upload: uploadSuccess receives the resulting Dentry list and
 * uploadFail receives an error message.
 */
package com.nd.sdp.slp.sdk.biz.cs;

import com.nd.smartcan.content.base.bean.Dentry;

import java.util.List;

/**
 * 文件上传监听
 */
public interface UploadFilesListener {
    /**
     * 文件上传成功
     */
    public void uploadSuccess(List<Dentry> result);

    public void uploadFail(String errMessage);
}
