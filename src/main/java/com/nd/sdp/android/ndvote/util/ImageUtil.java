/*
 * Shows vote images in ImageViews through the Monet loader and uploads local images to the content
 * service. getImageUrl turns a dentry id into a download URL through CsManager. The display
 * methods fall back to a placeholder drawable without starting a load when the id or path is
 * empty. displayPublishImage decides whether its input is a local file path, a content Uri or a
 * dentry id before choosing how to load it.
 */
package com.nd.sdp.android.ndvote.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.sdp.android.common.ui.avatar.transformation.CircleTransformation;
import com.nd.sdp.android.common.ui.avatar.transformation.RoundCornerTransformation;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.module.CSHelperGetProperty;
import com.nd.sdp.android.ndvote.module.CSHelperGetTokenAuth;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.social3.cshelper.CSHelper;
import com.velsavan.android.monet.wrapper.Monet;

import java.io.File;

/**
 * 图像显示辅助类
 */
public class ImageUtil {


    /**
     * 通过dentryId显示图片
     * @param dentryId 对应CS服务器的图片
     * @param iv 显示图片的ImageView
     */
    public static void displayIconByDentryId(String dentryId, ImageView iv) {
        // An empty dentry id gives "", which shows the placeholder directly.
        String imageUrl = getImageUrl(dentryId);

        if (TextUtils.isEmpty(imageUrl)) {
            iv.setImageResource(R.drawable.general_picture_place_normal);
            return;
        }

        // checkModify is set for server images; the image is drawn with 8-pixel rounded corners, a
        // loading placeholder and an error drawable.
        Monet.with(iv.getContext())
                .load(imageUrl)
                .checkModify()
                .transformation(new RoundCornerTransformation(8f))
                .placeHolder(R.drawable.general_picture_place_normal)
                .error(R.drawable.general_picture_place_error)
                .into(iv);
    }

    /**
     * 显示发布时候添加的图片
     *
     * @param iconPath 图片地址或者dentryId
     */
    public static void displayPublishImage(String iconPath, ImageView iv) {

        // An empty path shows the "add image" button drawable instead of a picture.
        if (TextUtils.isEmpty(iconPath)) {
            // case 1 默认图片
            iv.setImageResource(R.drawable.ndvote_publish_image_button_add_normal);
            return;
        }

        // The order of the checks matters: an existing file comes first, then a "content:" Uri,
        // then anything else is treated as a dentry id. A path to a local file that no longer
        // exists therefore ends up in the dentry branch.
        if (new File(iconPath).exists()) {
            // case 2 本地文件
            Monet.with(iv.getContext())
                    .load("file:" + iconPath)
                    .transformation(new RoundCornerTransformation(8f))
                    .placeHolder(R.drawable.general_picture_place_normal)
                    .error(R.drawable.general_picture_place_error)
                    .into(iv);
        } else if (iconPath.startsWith("content:")) {

            // A content Uri is passed to the loader unchanged.
            Monet.with(iv.getContext())
                    .load(iconPath)
                    .transformation(new RoundCornerTransformation(8f))
                    .placeHolder(R.drawable.general_picture_place_normal)
                    .error(R.drawable.general_picture_place_error)
                    .into(iv);

        } else {
            // case 3 .. 假设挂着dentryId
            displayIconByDentryId(iconPath, iv);
        }
    }

    /**
     * 显示圆形图片
     */
    public static void displayCircleImage(String dentryId, ImageView iv, CsManager.CS_FILE_SIZE size) {
        String imageUrl = getImageUrl(dentryId);
        if (TextUtils.isEmpty(imageUrl)) {
            iv.setImageResource(R.drawable.general_picture_place_normal);
            return;
        }

        // Circular crop, with the same loading-circle drawable used as both placeholder and error
        // image.
        Monet.with(iv.getContext())
                .load(imageUrl)
                .checkModify()
                .transformation(new CircleTransformation())
                .placeHolder(R.drawable.ndvote_image_loading_cicle)
                .error(R.drawable.ndvote_image_loading_cicle)
                .into(iv);
    }

    public static String getImageUrl(String dentryId) {
        // Passes a null size through to CsManager.
        return getImageUrl(dentryId, null);
    }

    public static String getImageUrl(String dentryId, CsManager.CS_FILE_SIZE size) {
        // Returns "" rather than null for an empty id, so callers can test the result with
        // TextUtils.isEmpty.
        if (TextUtils.isEmpty(dentryId)) {
            return "";
        }
        return CsManager.getDownCsUrlByRangeDen(dentryId, size);
    }


    /**
     * 上传图片
     *
     * @param path 待上传图片所在本地路径
     * @return dentry
     */
    public static Dentry uploadFile(String token, String path) {
        // The token supplier passed to the content helper always returns the token given to this
        // call.
        return CSHelper.uploadSync(path,
                CSHelperGetTokenAuth.getInstance(() -> {
                    return token;
                }), CSHelperGetProperty.getInstance());
    }

}
