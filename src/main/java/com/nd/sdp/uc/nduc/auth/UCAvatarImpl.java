/*
 * Uploads a user's avatar image and returns where it ended up, and looks up avatar URLs by user
 * id. setAvatar writes the bytes to a cache file, then tries the account SDK upload and stores the
 * returned URL on the current org user. If that SDK upload throws, it uploads the same file to the
 * content service under a random per-user path, fetching tokens from a cs_token endpoint. It then
 * reports the new dentry id to avatar_info. getAvatar delegates to the org manager, and
 * getRealAvatar always returns null.
 */
package com.nd.sdp.uc.nduc.auth;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.smartcan.accountclient.UCAvatar;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * ucclient avatar实现类
 */
public class UCAvatarImpl implements UCAvatar {
    private static final String TAG = "UCAvatarImpl";

    /**
     * Does nothing when getOrgUser returns null, so an upload can succeed without any user record
     * being updated.
     */
    private void updateAvatarWithUrl(String avatarUrl) {
        ICurrentUser oICurrentUser = NdUc.getIAuthenticationManager().getOrgUser();
        if (oICurrentUser == null) {
            return;
        }
        try {
            oICurrentUser.updateAvatarInfo("", 2, avatarUrl);
        } catch (NdUcSdkException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final String setAvatar(long userId, byte[] iconBytes, String sex) throws Exception {
        // Every call overwrites the same cache file, which is left on disk after the upload.
        String addr = AppContextUtils.getContext().getCacheDir() + File.separator + "upload_tmp.jpg";
        // Write errors are logged and rethrown here, so no upload runs on a bad file.
        getFileFromBytes(iconBytes, addr);

        String avatarUrl;
        // Only a failed uploadAvatarWithUrl reaches the fallback below, because
        // updateAvatarWithUrl rethrows its NdUcSdkException as an unchecked exception.
        try {
            avatarUrl = NdUc.getIOtherManager().uploadAvatarWithUrl(addr);
            updateAvatarWithUrl(avatarUrl);
        } catch (NdUcSdkException e) {
            // For user 42 this gives "/S/avatar/42/<random uuid>.jpg", where S is the server name,
            // so each fallback upload gets a fresh object name.
            String avatarPath = generatePath(UCManager.getInstance().getCurrentUserId());
            // CSClient calls this to authorize the upload; path and dentry_id are sent only when
            // non-empty, and the user id always goes in params.
            IGetToken pubTokenGetter = new IGetToken() {

                @Override
                public TokenInfo getToken(TokenType tokenType, String objectKey, String dentryId, String userid) throws Exception {
                    //获取填写的服务器地址即可
                    ClientResource client = new ClientResource("${BaseUrl}/cs_token");
                    client.addField("token_type", tokenType.toString());
                    if (!TextUtils.isEmpty(objectKey))
                    {
                        client.addField("path", objectKey);
                    }
                    if (!TextUtils.isEmpty(dentryId))
                    {
                        client.addField("dentry_id", dentryId);
                    }
                    client.addField("params", userid);
                    TokenInfo info = client.post(TokenInfo.class);
                    return info;
                }
            };
            // Runs synchronously, so setAvatar blocks until the content service answers or throws;
            // a thrown exception leaves setAvatar unhandled.
            Dentry dentry = CSClient.uploadCoverByPathSync(getAvatarServerName(), addr, avatarPath, "", 1, pubTokenGetter, null);

            if (dentry != null) {
                //获取填写的服务器地址即可
                ClientResource client = new ClientResource("${BaseUrl}/avatar_info");
                client.addField("dentry_id", dentry.getDentryId().toString());
                client.put();
                avatarUrl = dentry.getPath();
            } else {
                avatarUrl = "";
            }
        }
        return avatarUrl;
    }

    @Override
    public String getAvatar(long userId, String sex, int size) {
        // size is passed through unchanged and sex is ignored.
        return NdUc.getIOrgManager().getAvatarUrl(userId, size);
    }

    @Override
    public String getRealAvatar(long userId, String sex) {
        return null;
    }

    /**
     * The same instance name is both the upload target and the first segment of generatePath's
     * result.
     */
    private static String getAvatarServerName(){
        return ConfigPropertyHelper.getCSFileInstance();
    }

    /**
     * Replaces any existing file content with all of b; an empty path returns without writing.
     * Close failures in finally are only logged, so they never hide a successful write.
     */
    private static void getFileFromBytes(byte[] b, String outputFile) {
        BufferedOutputStream stream = null;
        FileOutputStream fstream = null;
        File file = null;
        try {
            if(TextUtils.isEmpty(outputFile)){
                return;
            }
            file = new File(outputFile);
            fstream = new FileOutputStream(file);
            stream = new BufferedOutputStream(fstream);
            stream.write(b);
            stream.flush();
        } catch (FileNotFoundException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            throw new IllegalStateException(e);
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            throw new IllegalStateException(e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e1) {
                    Log.e(TAG, Log.getStackTraceString(e1));
                }
            }
            // 关闭FileOutputStream
            if (fstream != null) {
                try {
                    fstream.close();
                } catch (IOException e1) {
                    Log.e(TAG, Log.getStackTraceString(e1));
                }
            }
        }
    }

    private static String generatePath(long userid) {
        String path = "/" + getAvatarServerName() + "/avatar/" + userid + "/"
                                + UUID.randomUUID().toString() + ".jpg";
        return path;
    }
}
