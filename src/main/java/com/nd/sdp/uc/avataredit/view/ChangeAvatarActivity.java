/*
 * Lets the signed-in user replace their avatar with a cropped photo. onCreate opens the
 * pick-and-crop screen at once. onActivityResult reads the crop file into bytes with getBytes and
 * checks for a network with JudgeNetWorkStatus. It then runs a RequestCommand that uploads the
 * bytes through the current User and clears the cached avatar. A progress dialog, created once by
 * showDialog and hidden by dismissDialog, covers the upload. Success, upload failure, cancel, a
 * missing result and having no network all end with finish(), and success also fires the
 * uc_on_change_avatar_success app event with empty params.
 */
package com.nd.sdp.uc.avataredit.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.android.sdp.common.ChooseACropImageActivity;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.event.OnPhotoPermissionErrorCallBack;
import com.nd.android.sdp.common.photoviewpager.iml.ImageLoaderIniter;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.urlfactory.AccountAvatarUrlFactory;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UserAvatarUrlFactory;
import com.nd.sdp.uc.avataredit.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 修改头像Activity.
 */
public class ChangeAvatarActivity extends AppCompatActivity {

    private static final String TAG = "ChangeAvatarActivity";
    private static final int REQUEST_PICK = 1;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageLoaderIniter.INSTANCE.init();
        // The result comes back to onActivityResult under REQUEST_PICK. If the photo permission is
        // refused, the callback finishes this screen, which never sets a content view of its own.
        ChooseACropImageActivity.start(ChangeAvatarActivity.this, REQUEST_PICK, new OnPhotoPermissionErrorCallBack() {
            @Override
            public void onFail(boolean b) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        try {
            // Dismissing here stops a progress dialog that is still showing from outliving the
            // activity window.
            dismissDialog();
            mProgressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Log.d(TAG, "onActivityResult : requestCode = " + requestCode + ", resultCode = " + resultCode + ", data " +
                "is null : " + (intent == null));

        // Result codes other than OK and CANCELED, and an OK for any other request code, leave the
        // activity open with nothing done.
        if (resultCode == RESULT_OK) {// 成功
            if (requestCode == REQUEST_PICK) {// 图片选取

                if (null != intent) {

                    String path = PhotoPickerManger.getCropResultFromActivityResult(intent).getCropPath();
                    if (!TextUtils.isEmpty(path)) {

                        byte[] stream = getBytes(new File(path));

                        final User user = UCManager.getInstance().getCurrentUser().getUser();

                        // The network check comes after the file is read but before the dialog and
                        // the upload. When offline, the user sees a toast and the screen closes.
                        if (!JudgeNetWorkStatus(this)) {
                            String message = getString(R.string.uc_avatar_edit_component_network_unavailable);
                            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }

                        final byte[] avatar = stream;
                        showDialog();
                        // execute holds the upload: setAvatar sends the bytes for the current user
                        // and returns the new avatar URL. The local avatar cache is cleared only
                        // after setAvatar returns, so if the upload throws, the cache is left as
                        // it was and the error reaches onFail.
                        RequestCommand<String> avatarCommand = new RequestCommand<String>() {
                            @Override
                            public String execute() throws Exception {

                                String url = user.setAvatar(null, avatar);
                                invalidateAvatarCache(ChangeAvatarActivity.this);
                                return url;
                            }
                        };
                        // post hands the command to the command framework, which calls onSuccess
                        // with the URL or onFail with the exception.
                        avatarCommand.post(new CommandCallback<String>() {
                            @Override
                            public void onSuccess(String avatarUrl) {
                                dismissDialog();
                                MapScriptable params = new MapScriptable();
                                // The event carries empty params, so the new URL is not passed on
                                // to listeners.
                                AppFactory.instance().triggerEvent(ChangeAvatarActivity.this, "uc_on_change_avatar_success", params);
                                LogHandler.i(TAG, "uc change avatar success");
                                finish();
                            }

                            @Override
                            public void onFail(Exception e) {
                                String message = getString(R.string.uc_avatar_edit_component_upload_avatar_fail);
                                Toast.makeText(ChangeAvatarActivity.this, message, Toast.LENGTH_SHORT).show();
                                dismissDialog();
                                finish();
                            }
                        });
                    } else {
                        Log.e(TAG, "onActivityResult failed : path is null");
                        finish();
                    }
                } else {
                    Log.e(TAG, "onActivityResult failed : data is null");
                    finish();
                }

            }

        } else if (resultCode == RESULT_CANCELED) {
            finish();
        }

    }

    private static void invalidateAvatarCache(Context context) {
        UrlFactory avatarUrlFactory;
        // Accounts of type person use the account avatar URL scheme and all other types use the
        // user scheme. The cache entry for the current user id is dropped under whichever scheme
        // matches.
        if (TextUtils.equals(UCManager.getInstance().getCurrentUser().getAccountType(), "person")) {
            avatarUrlFactory = new AccountAvatarUrlFactory();
        } else {
            avatarUrlFactory = new UserAvatarUrlFactory();
        }
        NDAvatarLoader.invalidateAvatar(context, UCManager.getInstance().getCurrentUserId(), avatarUrlFactory);
    }

    private void dismissDialog() {
        // Does nothing when no upload has shown the dialog yet, so onDestroy and onFail can call
        // it at any point.
        if (null == mProgressDialog) {
            return;
        }
        mProgressDialog.dismiss();
    }

    private void showDialog() {
        // The dialog is created on first use and reused afterwards, so a second upload shows the
        // same dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.uc_avatar_edit_component_uploading_avatar));
        }

        mProgressDialog.show();
    }

    private void tryDeleteDstFile(String path) {
        File destFile = new File(path);
        if (destFile.exists()) {
            destFile.delete();
        }
    }

    /**
     * Reads the whole file into memory in 1000-byte chunks. Returns null if opening or reading
     * throws an IOException. The stream is closed in finally either way, and an error on close is
     * only logged.
     */
    private static byte[] getBytes(File file) {
        byte[] buffer = null;
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = stream.read(b)) != -1)
                baos.write(b, 0, n);
            buffer = baos.toByteArray();
            baos.close();
        } catch (IOException e) {
            Logger.w(TAG, "getBytes:" + e.getMessage());
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Logger.w(TAG, "getBytes:" + e.getMessage());
                }
            }
        }
        return buffer;
    }

    private static boolean JudgeNetWorkStatus(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null context or no active network counts as offline; otherwise the result is the
        // active network's isAvailable flag.
        NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            return activeNetInfo.isAvailable();
        } else {
            return false;
        }
    }
}
