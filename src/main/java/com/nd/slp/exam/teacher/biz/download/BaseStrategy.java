/*
 * Derives an attachment's save folder, file name and URL from an AttachInfo; subclasses override
 * the folder, name, setup step or existence check.
 */
package com.nd.slp.exam.teacher.biz.download;

import com.nd.slp.exam.teacher.entity.AttachInfo;

import java.io.File;

public class BaseStrategy {

    protected AttachInfo mAttachInfo;

    protected String mDownloadPath;


    public BaseStrategy(String path, AttachInfo attachInfo) {
        mDownloadPath = path;
        // The fields are set before init() because overrides such as ReportStrategy's read them
        // during construction.
        mAttachInfo = attachInfo;
        init();
    }

    public String getFilePath() {
        return mDownloadPath;
    }

    public String getFileName() {
        return pathSegment(mAttachInfo.getSource_file_name());
    }

    /**
     * Keeps only the last path segment and turns "." or ".." into "_" or "__", so "a/../b.pdf"
     * becomes "b.pdf".
     */
    private static String pathSegment(String name) {
        if (name == null) {
            return null;
        }
        String segment = new File(name).getName();
        if (".".equals(segment) || "..".equals(segment)) {
            return segment.replace('.', '_');
        }
        return segment;
    }

    public String getFileFullName() {
        // No separator is added here, so the folder path must end with one.
        return getFilePath() + getFileName();
    }

    public String getFileUrl() {
        return mAttachInfo.getUrl();
    }

    protected void init() {

    }

    public boolean fileExists() {
        return false;
    }
}
