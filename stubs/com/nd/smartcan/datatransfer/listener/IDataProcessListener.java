// Stand-in for the maker's transfer listener (com.nd.smartcan.datatransfer): the stages of an upload or download.
package com.nd.smartcan.datatransfer.listener;

public interface IDataProcessListener {
    void onNotifyBeginExecute(String remote, String local, boolean isDownload);

    void onNotifyProgress(String remote, String local, boolean isDownload, long current, long total);

    void onNotifyPostExecute(String remote, String local, boolean isDownload, Object result);

    void onNotifyPostFail(String remote, String local, boolean isDownload, Exception e);
}
