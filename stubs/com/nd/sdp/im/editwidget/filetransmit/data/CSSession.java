// Stand-in for the maker's IM edit widget: a content-service session to upload into (its service and folder).
package com.nd.sdp.im.editwidget.filetransmit.data;

public class CSSession {
    private final String mServiceName;
    private final String mPath;
    private final String mSession;

    public CSSession(String serviceName, String path, String session) {
        mServiceName = serviceName;
        mPath = path;
        mSession = session;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public String getPath() {
        return mPath;
    }

    public String getSession() {
        return mSession;
    }
}
