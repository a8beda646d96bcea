/*
 * Saves each creative-work attachment in a subfolder named after its id, and treats an existing
 * file there as already downloaded.
 */
package com.nd.slp.exam.teacher.biz.download;

import com.nd.slp.exam.teacher.entity.AttachInfo;

import java.io.File;

public class CreativeworkStrategy extends BaseStrategy {


    public CreativeworkStrategy(String path, AttachInfo attachInfo) {
        super(path, attachInfo);
    }

    @Override
    public boolean fileExists() {
        File file = new File(getFilePath() + getFileName());
        return file.exists();
    }

    @Override
    public String getFilePath() {
        // For base path "/sdcard/dl/" and id 42 the folder is "/sdcard/dl/42/". The id goes
        // through the same segment cleaning as file names.
        return super.getFilePath() + pathSegment(String.valueOf(mAttachInfo.getId())) + "/";
    }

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
}
