/*
 * Describes one attachment as a token download target. MD5 and store name come straight from the
 * attachment, while the download URL (from the dentry ID) and the store folder (the video folder)
 * are each looked up on first use and cached in a field. getFileExistPath joins folder and name
 * and returns that path only when the file is already on disk, so a caller can skip the download.
 */
package com.nd.sdp.im.assignment.ui.assignment.recv;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.ui.utils.AssignmentPathManager;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.TileCommon;
import com.nd.sdp.im.editwidget.fileTokenTransmit.download.token.TokenDownloadable;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;

import java.io.File;

import rx.Observable;

/**
 *
 * token网盘专用
 */
public class AudioTokenDownloadObject implements TokenDownloadable {

    protected Attachment mAttachment = null;
    protected String mFolderName = "";
    protected String mFileName = "";
    protected Context mContext = null;
    protected String mDownloadUrl = "";

    public AudioTokenDownloadObject(Context context, Attachment attachment){
        mContext = context;
        mAttachment = attachment;
        mFileName = attachment.getFileName();
    }

    @Override
    public String getMD5() {
        return mAttachment.getMd5();
    }

    @Override
    public String getDownloadUrl() {
        // An empty string means "not resolved yet"; if the lookup throws, the field stays empty
        // and the next call tries again.
        if(!TextUtils.isEmpty(mDownloadUrl)){
            return mDownloadUrl;
        }
        try {
            mDownloadUrl = TileCommon.getFileDownloadUrl(mAttachment.getDentryID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDownloadUrl;
    }
    
    public String getFileExistPath(){
        // For example, folder "/data/video" and name "a.amr" give "/data/video/a.amr".
        String path = getStoreFolder() + File.separator + getStoreName();
        try{
            if(new File(path).exists()){
                return path;
            }
        }catch (Exception e){
        }
        // Empty means the file is not present; an exception from the check is treated the same
        // way.
        return "";
    }

    @Override
    public String getStoreFolder() {
        if(!TextUtils.isEmpty(mFolderName)){
            return mFolderName;
        }
        try {
            // Audio files are stored in the video folder; on failure the field is reset to empty,
            // so the next call retries.
            mFolderName = AssignmentPathManager.getVideoFolder(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            mFolderName = "";
        }
        return mFolderName;
    }

    @Override
    public String getStoreName() {
        // The stored file name is the attachment's own file name, so two attachments with the same
        // name map to one path.
        return mFileName;
    }

    @Override
    public Observable<DownloadProgress> getDownloadObservable(Context context) {
        return null;
    }

    @Override
    public Observable<CSSession> getDownloadSessionObservable() {
        return null;
    }

    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public void pause(Context context) {

    }

}
