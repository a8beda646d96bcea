/*
 * Progress dialog operations that DownloadBiz implements: show for a URL and file, hide, and
 * update progress.
 */
package com.nd.slp.exam.teacher.biz.download;

public interface IDownloadDialog {

    public void showDownloagDialog(String url, String fileName);

    public void dismissDownLoadDialog();

    public void updateDownloadProgress(long current, long total);
}
