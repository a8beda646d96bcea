/*
 * Static wrappers around CSClient that download, look up and upload files on the content server
 * named by CollectionsConfig. Each call passes an IGetToken callback, which builds a
 * RequestTokenBody from the token type, path, dentry id and extra params and fetches the token
 * through the TokenManager singleton. Upload callbacks add scope "1" and ask for upload tokens,
 * while download and lookup callbacks ask for download tokens. Uploads target the path from
 * TokenManager.getPath(). Lookup and upload failures are caught and logged, not thrown.
 */
package com.nd.module_collections.sdk.transmitters;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_collections.sdk.http.CollectionsConfig;
import com.nd.module_collections.sdk.token.RequestTokenBody;
import com.nd.module_collections.sdk.token.TokenManager;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.UUID;

public class TransmitDaoManager {
    private static final String TAG = "TransmitDaoManager";

    /**
     * 文件下载完成
     */
    public static final int STATE_DOWNLOAD_lOADED = 1;
    /**
     * 下载文件
     */
    public static final int STATE_DOWNLOAD_lOADING = 1 << 1;
    /**
     * 下载失败
     */
    public static final int STATE_DOWNLOAD_FAILED = -1;
    /**
     * 未下载
     */
    public static final int STATE_DOWNLOAD_UNLOAD = 0;
    /**
     * 下载暂停
     */
    public static final int STATE_DOWNLOAD_PAUSE = 3;

    /**
     * 下载文件
     * @param localUri
     * @param dentryId
     * @param id
     * @param listener 文件下载监听
     */
    public static String doDownload(final String localUri,
                                  final UUID dentryId,
                                  final String id, final IDataProcessListener listener) {
      // Wraps CSClient's download callbacks to report to the caller's IDataProcessListener, always
      // passing localUri as the second argument and true as the third. The string from CSClient is
      // returned unchanged.
      return CSClient.downloadById(CollectionsConfig.INSTANCE.getCsServerName(),
              dentryId,
              localUri,
              "",
              0,
              new IDownLoadProcessListener(){

                  @Override
                  public void onNotifyProgress(String s, long l, long l1, float v) {
                      // The two long values keep their order. The float argument is not forwarded.
                      listener.onNotifyProgress(s, localUri, true, l, l1);
                  }

                  @Override
                  public void onNotifySuccess(String s, File file) {
                      // The downloaded File goes to onNotifyPostExecute.
                      listener.onNotifyPostExecute(s, localUri, true, file);
                  }

                  @Override
                  public void onNotifyFail(String s, Exception e) {
                      // The exception goes to onNotifyPostFail.
                      listener.onNotifyPostFail(s, localUri, true, e);
                  }
              },
              new IGetToken() {
                  @Override
                  public TokenInfo getToken(TokenType type, String path, String dentryId, String extParam) throws Exception {
                      // Download tokens are requested with no scope, unlike the upload callbacks
                      // below.
                      TokenInfo info = TokenManager.getInstance().getDownloadToken(
                              new RequestTokenBody.Builder().dentryId(dentryId).tokenType(type.name())
                                      .path(path).params(extParam).build());
                      return info;
                  }
              },null);
    }

    /**
     * 根据dentryId获取dentry对象
     * @param dentryId
     * @return
     * @throws DaoException
     */
    public static Dentry getDentryById(final String dentryId) throws DaoException{

        // Default Dentry that is returned when the lookup throws, so callers get an object rather
        // than an exception.
        Dentry dentry = new Dentry.DentryBuilder().build();
        try{
            // Any exception from the lookup or its token request is caught below, so the default
            // Dentry is kept.
            dentry= CSClient.getById(CollectionsConfig.INSTANCE.getCsServerName(),
                dentryId, new IGetToken() {
                    @Override
                    public TokenInfo getToken(TokenType type, String path, String id, String extParam) throws Exception {
                        TokenInfo info = TokenManager.getInstance().getDownloadToken(
                                new RequestTokenBody.Builder().dentryId(id).tokenType(type.name())
                                        .path(path).params(extParam).build());
                        return info;
                    }
                },null );
                } catch (Exception e) {
                e.printStackTrace();
        }

        return dentry;
    }

    /**
     * 尝试根据md5快速上传
     * @param md5
     * @param mime
     * @return
     * @throws DaoException
     */
    public static Dentry quickUploadByMd5(final String md5,final String mime) throws DaoException{

        try {
            // Tries the md5-based upload into TokenManager's cached path. Any exception, including
            // one from the token or path request, is logged and yields null.
            final Dentry dentry = CSClient.tryQuickUploadByMd5(CollectionsConfig.INSTANCE.getCsServerName(),md5,
                    TokenManager.getInstance().getPath(), 1, new IGetToken() {
                        @Override
                        public TokenInfo getToken(TokenType type, String path, String dentryId, String extParam) throws Exception {
                            // Upload tokens carry scope "1", as in the other two upload methods.
                            TokenInfo info = TokenManager.getInstance().getUploadToken(
                                    new RequestTokenBody.Builder().dentryId(dentryId).scope("1").tokenType(type.name()).path(path).params(extParam).build());
                            return info;
                        }
                    }, null);

            return dentry;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG,String.valueOf(e.getMessage()));
        }

        return null;
    }

    /**
     * 上传文件到cs服务器
     * @param path
     * @param mime
     */

    public static Dentry quickUpload(String path,final String mime) throws DaoException{
        try {
            // The local path is resolved first. An empty result from getFormatFilePath is still
            // passed on to uploadSync.
            path = getFormatFilePath(path,mime);
            // Makes the same uploadSync call as normalUploadSync, with the same target path and
            // scope "1" token callback.
            final Dentry dentry = CSClient.uploadSync(CollectionsConfig.INSTANCE.getCsServerName(),path,
                    TokenManager.getInstance().getPath(), "", 1,
                    new IGetToken() {
                        @Override
                        public TokenInfo getToken(TokenType type, String path, String dentryId, String extParam) throws Exception {
                            TokenInfo info = TokenManager.getInstance().getUploadToken(
                                    new RequestTokenBody.Builder().dentryId(dentryId).scope("1").tokenType(type.name()).path(path).params(extParam).build());
                            return info;
                        }
                    }, null);

            return dentry;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG,String.valueOf(e.getMessage()));
        }

          return null;
    }

    /**
     * 直接上传文件到cs服务器
     * @param localPath
     * @param mime
     * @return
     * @throws DaoException
     */
    public static  Dentry normalUploadSync(String localPath,final String mime) throws DaoException{

        try {
            // The path is resolved the same way as in quickUpload. On any exception the error is
            // logged and null is returned.
            String filePath = getFormatFilePath(localPath,mime);
            final String finalPath = filePath;
            final Dentry dentry = CSClient.uploadSync(CollectionsConfig.INSTANCE.getCsServerName(),finalPath,
                    TokenManager.getInstance().getPath(), "", 1,
                    new IGetToken() {
                        @Override
                        public TokenInfo getToken(TokenType type, String path, String dentryId, String extParam) throws Exception {
                            TokenInfo info = TokenManager.getInstance().getUploadToken(
                                    new RequestTokenBody.Builder().dentryId(dentryId).tokenType(type.name()).path(path).scope("1").params(extParam).build());
                            return info;
                        }
                    },null
                 );
            return dentry;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG,String.valueOf(e.getMessage()));
        }

        return  null;

    }

    /**
     * 停止上传和下载
     * @param url
     */
    public static void stopTransmit(String url){
        // Hands the given url straight to CSClient.stop.
        CSClient.stop(url);
    }

    /**
     * 暂停上传和下载
     * @param url
     */
    public static boolean pauseTransmit(String url){
      // Returns the boolean from CSClient.pause unchanged.
      return CSClient.pause(url);
    }

    /**
     * Returns the absolute path for an existing file, or the path joined with mime as the file
     * name for an existing directory. Empty, null or missing paths give "". For example, directory
     * "/data/up" with mime "x" gives "/data/up" + separator + "x".
     */
    public static String getFormatFilePath(String path,String mime){
        String pathFile = "";
        if(!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if(file.isFile()){
                pathFile = file.getAbsolutePath();
            }else if(file.isDirectory()){
                // The mime argument is used directly as the file name inside the directory.
                String fileName = mime;
                pathFile = path+File.separator+fileName;

            }
        }

        // The resolved path is logged, even when it is empty.
        Log.i(TAG,"上传cs的file path== "+pathFile);
        return pathFile;
    }
}
