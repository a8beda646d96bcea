/*
 * Singleton that caches the content service path and gets upload and download tokens. It posts a
 * RequestTokenBody to the matching DAO and reads the reply as a TokenInfo.
 */
package com.nd.module_collections.sdk.token;

import android.text.TextUtils;

import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.exception.DaoException;

public class TokenManager {

    /**
     * Marked volatile so the double-checked locking in getInstance gives other threads a fully
     * built instance.
     */
    private static volatile TokenManager instance = null;
    private String mPath;

    public static TokenManager getInstance(){
        if(instance == null){
            synchronized (TokenManager.class){
                if(instance == null){
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    private TokenManager(){
    }

    public String getPath(){
        // The path is fetched only while the cache is empty. If the request throws, the error is
        // printed and the current value is returned, and the next call tries again.
        if(TextUtils.isEmpty(mPath)){
            GetCsPathDao getCsPathDao = new GetCsPathDao();
            try {
                mPath = getCsPathDao.get(null).path;
            } catch (DaoException e) {
                e.printStackTrace();
            }
        }
        return mPath;
    }

    /**
     * Each call makes a new DAO. Failures reach the caller as DaoException rather than being
     * caught here.
     */
    public TokenInfo getUploadToken(RequestTokenBody body) throws DaoException{
        GetUploadTokenDao uploadTokenDao =  new GetUploadTokenDao();
        return uploadTokenDao.post(body,null,TokenInfo.class);
    }


    public TokenInfo getDownloadToken(RequestTokenBody body) throws DaoException{
        GetDownloadTokenDao downloadTokenDao =  new GetDownloadTokenDao();

        return downloadTokenDao.post(body,null,TokenInfo.class);
    }




}
