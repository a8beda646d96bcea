/*
 * Shared helpers for remind image tiles: the remind service name from BusinessConfig, image
 * download URLs for a dentry and size, and a conversion of the download manager's record for a URL
 * into a DownloadProgress.
 */
package com.nd.android.im.remindview.remindItem.remindImageItem.tile;

import android.content.Context;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.sdp.android.common.urlfactory.image.csclient.ClientImageUrl;
import com.nd.sdp.im.editwidget.fileTokenTransmit.TokenDownloadProgress;
import com.nd.sdp.im.editwidget.fileTokenTransmit.download.common.DataConverter;
import com.nd.sdp.im.editwidget.fileTokenTransmit.download.token.TokenDownloadable;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

public class TileCommon {

    public static DownloadProgress getProgress(Context context, TokenDownloadable data) {
        IDownloadInfo iDownloadInfo = getDownloadInfo(context, data.getDownloadUrl());
        TokenDownloadProgress dp = new TokenDownloadProgress();
        dp.setData(data);
        // No record, or a lookup that threw, is reported as stopped at 0 percent with no sizes or
        // path.
        if (iDownloadInfo == null) {
            dp.setProgress(0);
            dp.setTransmitStatus(TransmitStatus.STOP);
            return dp;
        }
        // A zero total would divide by zero, so progress stays 0.
        if (iDownloadInfo.getTotalSize() == 0) {
            dp.setProgress(0);
        } else {
            // The 100L makes the product long so large byte counts cannot overflow int before
            // dividing; e.g. 30 of 120 bytes gives 3000 / 120 = 25.
            dp.setProgress((int) (100L * iDownloadInfo.getCurrentSize() / iDownloadInfo.getTotalSize()));
        }
        dp.setDownloaded(iDownloadInfo.getCurrentSize());
        dp.setTotal(iDownloadInfo.getTotalSize());
        dp.setFinalPath(iDownloadInfo.getFilePath());
        dp.setTransmitStatus(DataConverter.convertStatus(iDownloadInfo));
        return dp;
    }

    public static IDownloadInfo getDownloadInfo(Context context, String url) {
        try {
            // Exceptions from the download manager are swallowed and become null.
            return DownloadManager.INSTANCE.getDownloadInfo(context, BaseDownloadInfo.class, url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getImageDownloadUrl(String dentryId, int size, String biz) throws Exception {
        return ClientImageUrl.downUrl(getServiceName())
                .dentryId(dentryId)
                .size(size)
                .url();
    }

    public static String getServiceName() {
        // The same name that GetRemindToken strips from the front of token paths.
        return BusinessConfig.getInstance().getRemindServiceName();
    }

}
