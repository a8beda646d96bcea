/*
 * Names report files after the attachment's file_name field and deletes any earlier copy at
 * construction. The inherited fileExists result of false then always leads to a fresh download.
 */
package com.nd.slp.exam.teacher.biz.download;

import com.nd.slp.exam.teacher.entity.AttachInfo;

import java.io.File;

public class ReportStrategy extends BaseStrategy
{

    public ReportStrategy(String path, AttachInfo attachInfo)
    {
        super( path, attachInfo);
    }

    @Override
    public String getFileName()
    {
        return pathSegment(mAttachInfo.getFile_name());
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

    @Override
    protected void init()
    {
        File file = new File(getFileFullName());
        if(file.exists())
            file.delete();
    }


}
