/*
 * Places micro-course attachments the same way as creative works: one subfolder per attachment id,
 * with an existing file opened instead of downloaded again.
 */
package com.nd.slp.exam.teacher.biz.download;

import com.nd.slp.exam.teacher.entity.AttachInfo;

import java.io.File;

public class MicroCourseStrategy extends BaseStrategy
{

    public MicroCourseStrategy(String path, AttachInfo attachInfo)
    {
        super( path, attachInfo);
    }

    @Override
    public boolean fileExists()
    {
        File file = new File( getFilePath() + getFileName());
        return file.exists();
    }

    @Override
    public String getFilePath()
    {
        // The trailing slash lets getFileFullName append the file name directly: id 7 under "/dl/"
        // gives "/dl/7/", then "/dl/7/a.mp4".
        return super.getFilePath() + pathSegment(String.valueOf(mAttachInfo.getId())) + "/";
    }

    private static String pathSegment(String name)
    {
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
