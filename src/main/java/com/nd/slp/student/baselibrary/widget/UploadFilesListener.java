/*
 * Callback contract for a file upload: a list of upload results on success, or an error string.
 */
package com.nd.slp.student.baselibrary.widget;

import com.nd.slp.student.baselibrary.model.AttachUploadInfo;

import java.util.List;

public interface UploadFilesListener {
    void uploadSuccess(List<AttachUploadInfo> uploadListResults);
    void uploadFail(String error);
    void getSessionInfoErr(String error);
}
