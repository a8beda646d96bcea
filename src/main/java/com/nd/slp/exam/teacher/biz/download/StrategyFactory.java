/*
 * Maps a download type code to the strategy that decides the attachment's save location and file
 * name.
 */
package com.nd.slp.exam.teacher.biz.download;

import com.nd.slp.exam.teacher.entity.AttachInfo;

public class StrategyFactory {
    public static BaseStrategy  createStrategy (int type, String path, AttachInfo attachInfo)
    {
        switch (type)
        {
            case DownloadConstant.DOWNLOAD_TYPE_CREATIVEWORK:
                return new CreativeworkStrategy(path, attachInfo);
            case DownloadConstant.DOWNLOAD_TYPE_REPORT:
                return new ReportStrategy(path, attachInfo);
            case DownloadConstant.DOWNLOAD_TYPE_MICROCOURSE:
                return new MicroCourseStrategy(path, attachInfo);
            // Any type other than the three DownloadConstant codes yields null.
            default:
                break;
        }
        return null;
    }
}
