/*
 * Handles a tapped avatar for the user id given in the uid extra. onCreate reads the id, then
 * isShowBigAvatar compares it with the signed-in user's id. For another user, showBigAvatar opens
 * the full-screen gallery and finishes. For the signed-in user, initViews shows a bottom menu to
 * change the avatar, view it large or cancel. Each of the three menu items, a cancel and a touch
 * outside all end by finishing this activity, so no empty page is left behind.
 */
package com.nd.sdp.uc.avataredit.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.ActivityStartWrapper;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.uc.avataredit.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击头像调出的操作界面.
 */
public class AvatarHandlerActivity extends AppCompatActivity {

    private static final String TAG = AvatarHandlerActivity.class.getSimpleName();

    private static final String KEY_UID = "uid";

    private AlertDialog mAvatarDialog;

    private String mUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUid = getIntent().getStringExtra(KEY_UID);
        LogHandler.i(TAG, "uid = " + mUid);

        if (TextUtils.isEmpty(mUid)) {
            LogHandler.e(TAG, "uid is null!!!");
            finish();
        }

        // For a uid other than the signed-in user's, the big avatar opens straight away and this
        // page closes. The menu is only for the user's own avatar.
        isShowBigAvatar();
        // This is true once finish() has run, either because the uid was empty or because
        // showBigAvatar has already handed off to the gallery; the menu is then not built.
        if (!isFinishing()) {
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            mUid = null;
            mAvatarDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void initViews() {
        // The item order fixes the which values in onClick: 0 is change, 1 is view big and 2 is
        // cancel.
        String[] subList = new String[]{
                getResources().getString(R.string.uc_avatar_edit_component_change_avatar),
                getResources().getString(R.string.uc_avatar_edit_component_view_big_avatar),
                getResources().getString(R.string.uc_avatar_edit_component_cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mAvatarDialog = builder.setItems(subList, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = null;
                switch (which) {
                    case 0:// 修改头像
                        dialog.dismiss();
                        intent = new Intent();
                        intent.setClass(AvatarHandlerActivity.this, ChangeAvatarActivity.class);
                        startActivity(intent);
                        // Finishing right after the start means pressing back on the change screen
                        // skips this menu.
                        finish();
                        break;

                    case 1:// 查看大图
                        dialog.dismiss();
                        showBigAvatar();
                        break;

                    case 2:
                        dialog.dismiss();
                        finish();
                        break;

                    default:

                        break;

                }

            }

        }).create();
        // Cancelling the dialog, by a touch outside or by back, goes through the cancel listener
        // below and so finishes the activity.
        mAvatarDialog.setCanceledOnTouchOutside(true);
        if (mAvatarDialog.getWindow() != null) {
            mAvatarDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
        mAvatarDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        mAvatarDialog.show();
    }

    private void isShowBigAvatar() {
        // The signed-in id is turned into decimal text and compared by exact text equality. For
        // current id 123, the uid "123" matches and shows the menu, but "0123" does not and opens
        // the gallery.
        final String currentUid = Long.toString(UCManager.getInstance().getCurrentUserId());
        if (!currentUid.equals(mUid)) {
            showBigAvatar();
        }
    }

    private void showBigAvatar() {
        // An id that does not parse becomes 0 and is passed to the avatar URL lookup as it is.
        long uid = StringUtils.parseStringToLong(mUid, 0);
        Uri uri = Uri.parse(UCManager.getInstance().getAvatarWithUid(uid, null, 0));
        List<GalleryData> gallery = new ArrayList<>();
        GalleryImage galleryImage = GalleryImage.newImage(uri, uri);// newImage(thumbnailUri,sourceUri);
        // Marking the cache invalid makes the gallery load the avatar again instead of showing a
        // copy cached before a change.
        galleryImage.invalidateCache = true;
        gallery.add(galleryImage);
        ActivityStartWrapper.start(this, Gallery.with(this).data(gallery));
        // Finishing right after starting the gallery leaves the gallery on top, with nothing of
        // this activity to return to.
        finish();
    }

}
