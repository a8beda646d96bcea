package com.nd.module_cloudalbum.share;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.util.ToastUtils;

import java.util.Map;

public class AlbumShareHelper {
    /**
     * Does nothing when context, album or owner is null. When the share component is missing it
     * shows a toast instead.
     */
    public static void shareAlbum(Context context, Album album, String catalogId, AlbumOwner owner) {
        if (context == null || album == null || owner == null) {
            return;
        }

        if (!ShareComponentBridge.isShareAvailable()) {
            ToastUtils.display(context, R.string.cloudalbum_share_component_is_not_available);
            return;
        }

        // An empty string means no image, and the bridge then leaves the image key out.
        String imgDentryId = "";
        if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
            imgDentryId = album.getImage().getSrc();
            if (imgDentryId.startsWith("dentry://")) {
                imgDentryId = imgDentryId.substring(imgDentryId.indexOf("dentry://") + "dentry://".length(), imgDentryId.length());
            }
        }

        String shareTitle = context.getString(R.string.cloudalbum_share_album);
        String shareContent = album.getTitle();
        // No web link or extension map is sent; only the cmp link is used to open the album.
        String jumpWebUrl = null;
        String jumpCmpUrl = buildAlbumUrl(album.getAlbumId(), catalogId, owner);
        Map<String, Object> extend = null;
        ShareComponentBridge.triggerShare(context, imgDentryId, shareTitle, shareContent, jumpWebUrl, jumpCmpUrl, extend);
    }

    public static void sharePhoto(Context context, Photo photo, AlbumOwner owner) {
        // Unlike shareAlbum, the availability check runs before the null check, so a missing
        // component shows a toast even for a null photo. Context and owner are not null-checked
        // here.
        if (!ShareComponentBridge.isShareAvailable()) {
            ToastUtils.display(context, R.string.cloudalbum_share_component_is_not_available);
            return;
        }

        if (photo == null) {
            return;
        }
        String imgDentryId = "";
        if (photo.getImage() != null && !TextUtils.isEmpty(photo.getImage().getSrc())) {
            imgDentryId = photo.getImage().getSrc();
            if (imgDentryId.startsWith("dentry://")) {
                imgDentryId = imgDentryId.substring(imgDentryId.indexOf("dentry://") + "dentry://".length(), imgDentryId.length());
            }
        }

        // A photo without an id stops sharing silently, after the image id has already been
        // computed.
        if (photo.getPhotoId() == null || TextUtils.isEmpty(photo.getPhotoId())) {
            return;
        }

        String shareTitle = context.getString(R.string.cloudalbum_share_photo);
        String shareContent = photo.getTitle();
        String jumpWebUrl = null;
        String jumpCmpUrl = buildPhotoUrl(photo.getPhotoId(), photo.getAlbumId(), owner);
        Map<String, Object> extend = null;
        ShareComponentBridge.triggerShare(context, imgDentryId, shareTitle, shareContent, jumpWebUrl, jumpCmpUrl, extend);
    }


    static String buildAlbumUrl(String albumId, String catalogId, AlbumOwner owner) {
        String cmpPath;
        if ("OWNER_TYPE_ORG".equals(owner.getType())) {
            cmpPath = "cmp://com.nd.social.cloudalbum/cloudalbum_album_page_org";
        } else {
            cmpPath = "cmp://com.nd.social.cloudalbum/cloudalbum_album_page";
        }
        StringBuilder sb = new StringBuilder(cmpPath);
        String sign = "?";
        if (!TextUtils.isEmpty(owner.getUri())) {
            String uidParam = "u";
            // The owner type selects the prefix u, g, o or c, which is placed before the owner
            // uri.
            switch(owner.getType()) {
                case "OWNER_TYPE_USER":
                    uidParam = uidParam + "=u:";
                    break;
                case "OWNER_TYPE_GROUP":
                    uidParam = uidParam + "=g:";
                    break;
                case "OWNER_TYPE_ORG":
                    uidParam = uidParam + "=o:";
                    break;
                case "OWNER_TYPE_COMMUNITY":
                    uidParam = uidParam + "=c:";
                    break;
                default:
                    // unknown owner types add no owner parameter
                    uidParam = null;
                    break;
            }
            if (uidParam != null) {
                uidParam = sign + uidParam + owner.getUri();
                sb.append(uidParam);
            }
            // The separator switches to & whenever a uri is present, even when the default branch
            // added no owner parameter.
            sign = "&";
        }

        if (!TextUtils.isEmpty(albumId)) {
            String param =  "album_id" + "=" + albumId;
            param = sign + param;
            sign = "&";
            sb.append(param);
        }
        // catalog_id takes whichever separator is current, so it becomes the first parameter when
        // neither a uri nor an album id was added.
        if (!TextUtils.isEmpty(catalogId)) {
            String param = "catalog_id" + "=" + catalogId;
            param = sign + param;
            sb.append(param);
        }

        return sb.toString();
    }

    /**
     * Follows the same scheme as buildAlbumUrl, but for the photo page, with photo_id before
     * album_id. For example, a group owner with uri 7 and photo p1 in album a1 gives
     * cloudalbum_photo_page?u=g:7&photo_id=p1&album_id=a1.
     */
    static String buildPhotoUrl(String photoId, String albumId, AlbumOwner owner) {
        String cmpPath;
        if ("OWNER_TYPE_ORG".equals(owner.getType())) {
            cmpPath = "cmp://com.nd.social.cloudalbum/cloudalbum_photo_page_org";
        } else {
            cmpPath = "cmp://com.nd.social.cloudalbum/cloudalbum_photo_page";
        }
        StringBuilder sb = new StringBuilder(cmpPath);
        String sign = "?";
        if (!TextUtils.isEmpty(owner.getUri())) {
            String uidParam = "u";
            switch(owner.getType()) {
                case "OWNER_TYPE_USER":
                    uidParam = uidParam + "=u:";
                    break;
                case "OWNER_TYPE_GROUP":
                    uidParam = uidParam + "=g:";
                    break;
                case "OWNER_TYPE_ORG":
                    uidParam = uidParam + "=o:";
                    break;
                case "OWNER_TYPE_COMMUNITY":
                    uidParam = uidParam + "=c:";
                    break;
                default:
                    // unknown owner types add no owner parameter
                    uidParam = null;
                    break;
            }
            if (uidParam != null) {
                uidParam = sign + uidParam + owner.getUri();
                sb.append(uidParam);
            }
            sign = "&";
        }

        if (!TextUtils.isEmpty(photoId)) {
            String param =  "photo_id" + "=" + photoId;
            param = sign + param;
            sign = "&";
            sb.append(param);
        }
        if (!TextUtils.isEmpty(albumId)) {
            String param = "album_id" + "=" + albumId;
            param = sign + param;
            sb.append(param);
        }

        return sb.toString();
    }
}
