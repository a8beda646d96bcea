/*
 * Static helpers shared by the assignment tiles. They turn a download-manager record into a
 * progress snapshot, fetch download tokens as an Rx Observable, and resolve content-service
 * download URLs for a dentry. The URL and token helpers each use a new AssignmentTokenTaker, and
 * the URL helpers take the service name from the business config.
 */
package com.nd.sdp.im.assignment.ui.widget.filePlatter;

import android.content.Context;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.sdp.im.assignment.basicService.BasicServiceFactory;
import com.nd.sdp.im.editwidget.fileTokenTransmit.TokenDownloadProgress;
import com.nd.sdp.im.editwidget.fileTokenTransmit.download.common.DataConverter;
import com.nd.sdp.im.editwidget.fileTokenTransmit.download.token.TokenDownloadable;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.obj.CSClient;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

import rx.Observable;
import rx.Subscriber;

public class TileCommon {

    /**
     * The download record is found by the tile's download URL. When there is no record, the tile
     * is reported as STOP at 0 percent, with no sizes or path set.
     */
    public static DownloadProgress getProgress(Context pContext, TokenDownloadable pTile) {
        IDownloadInfo downloadInfo = getDownloadInfo(pContext, pTile.getDownloadUrl());

        TokenDownloadProgress downloadProgress = new TokenDownloadProgress();
        downloadProgress.setData(pTile);


        if (downloadInfo == null) {
            downloadProgress.setProgress(0);
            downloadProgress.setTransmitStatus(TransmitStatus.STOP);
            return downloadProgress;
        }

        // The zero check avoids a division by zero. Otherwise the result is an integer percentage:
        // for example, 300 of 1200 bytes gives 300 * 100 / 1200 = 25.
        if (downloadInfo.getTotalSize() == 0) {
            downloadProgress.setProgress(0);
        } else {
            downloadProgress.setProgress((int)(downloadInfo.getCurrentSize() * 100 / downloadInfo
                    .getTotalSize()));
        }

        downloadProgress.setDownloaded(downloadInfo.getCurrentSize());
        downloadProgress.setTotal(downloadInfo.getTotalSize());
        downloadProgress.setFinalPath(downloadInfo.getFilePath());
        downloadProgress.setTransmitStatus(DataConverter.convertStatus(downloadInfo));

        return downloadProgress;
    }

    /**
     * Any exception from the download manager is printed and becomes null, which getProgress
     * treats as no download record.
     */
    public static IDownloadInfo getDownloadInfo(Context pContext, String pUrl) {
        try {
            return DownloadManager.INSTANCE.getDownloadInfo(pContext, BaseDownloadInfo.class,
                    pUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The token is fetched only when the Observable is subscribed, and again for each
     * subscription. The empty path makes AssignmentTokenTaker send the dentry-only request. A
     * subscriber gets one TokenInfo followed by completion, or gets onError.
     */
    public static Observable<TokenInfo> getDownloadTokenObservable(final String pDentryID, final String pTokenParam) {
        return Observable.create(new Observable.OnSubscribe<TokenInfo>() {
            @Override
            public void call(Subscriber<? super TokenInfo> subscriber) {
                try {
                    AssignmentTokenTaker tokenTaker = new AssignmentTokenTaker();
                    TokenInfo tokenInfo = tokenTaker.getToken(IGetToken.TokenType.DOWNLOAD_ID, "", pDentryID,
                            pTokenParam);
                    subscriber.onNext(tokenInfo);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

            }
        });
    }

    /**
     * The caller's size goes straight to CSClient, while getFileDownloadUrl passes 0. Exceptions
     * from CSClient reach the caller.
     */
    public static String getImageDownloadUrl(String pDentryId, int pSize) throws Exception {
        AssignmentTokenTaker tokenTaker = new AssignmentTokenTaker();
        return CSClient.getDownloadUrlByDentryId(getServiceName(), pDentryId, pSize, tokenTaker, null);
    }

    public static String getFileDownloadUrl(String pDentryId) throws Exception {
        AssignmentTokenTaker tokenTaker = new AssignmentTokenTaker();
        return CSClient.getDownloadUrlByDentryId(getServiceName(), pDentryId, 0, tokenTaker, null);
    }

    /**
     * The name is read from the business config on each call and is not cached.
     */
    public static String getServiceName() {
        return BasicServiceFactory.getInstance().getBusinessConfig()
                .getCsServiceName();
    }


}
