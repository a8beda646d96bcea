/*
 * Download type codes that StrategyFactory maps to one strategy class each.
 */
package com.nd.slp.exam.teacher.biz.download;

public class DownloadConstant
{
    public static final int DOWNLOAD_TYPE_CREATIVEWORK = 1;
    public static final int DOWNLOAD_TYPE_REPORT = 2;
    public static final int DOWNLOAD_TYPE_MICROCOURSE = 3;
}
