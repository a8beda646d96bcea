/*
 * Uploads a local file to the content service through CSHelper, either synchronously returning a
 * Dentry or through the token-based call with a progress listener, each time pairing the shared
 * CSHelperAuth and CSHelperProperty singletons with the configured service name.
 */
package com.nd.module_cloudalbum.auth;

import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.social3.cshelper.CSHelper;

public class CSUploader {

    public static Dentry uploadFile(String localPath, String cataLogUrl){
        // The lambda returns cataLogUrl unchanged, so getToken sends that string as the access
        // token.
        return CSHelper.uploadSync(localPath,
                CloudalbumConfig.INSTANCE.getCsServerName(),
                CSHelperAuth.getInstance(()-> echoFileName(cataLogUrl)),
                CSHelperProperty.getInstance());
    }

    private static String echoFileName(String name){
        return name;
    }

    private static String echoPath(String path){
        return path;
    }

    public static String uploadFileWithToken(String localPath, IUploadProcessListener uploadProcessListener,String cataLogUrl){
        // The configured service name is passed for both of the two name arguments.
        return CSHelper.uploadFileByToken(localPath,
                CloudalbumConfig.INSTANCE.getCsServerName(),
                CloudalbumConfig.INSTANCE.getCsServerName(),
                uploadProcessListener,
                CSHelperAuth.getInstance(()-> echoPath(cataLogUrl)),
                CSHelperProperty.getInstance());
    }
}
