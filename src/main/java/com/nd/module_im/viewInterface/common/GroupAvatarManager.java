/*
 * Supplies group avatars to the shared avatar component: default images, click handling and image
 * URLs. URLs are built from the group avatar service and the group's avatar path. The avatar
 * version of the locally cached group is appended as a v parameter, so a new version yields a new
 * URL. The UrlFactory returned by getUrlFactory routes its requests through the same getDisplayUri
 * logic.
 */
package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.os.Bundle;

import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.activity.GroupSettingJumpHelper;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.common.urlfactory.image.csclient.ClientImageUrl;
import com.nd.smartcan.content.CsManager;
import com.sdp.nd.social.avatarext.AvatarSupportManager;
import com.sdp.nd.social.avatarext.Type;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.EnvironmentConfig;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

public class GroupAvatarManager extends AbstractAvatarManager {

    public GroupAvatarManager(int avatarResId) {
        super(avatarResId);
    }


    @Override
    protected int getDefaultAvatarRes(String id) {
        // A support-supplied resource is used only when it is non-zero; otherwise the parent's
        // default is used.
        if (AvatarSupportManager.INSTANCE.getDefaultAvatarResSupport() != null) {
            int resId = AvatarSupportManager.INSTANCE.getDefaultAvatarResSupport().getDefaultAvatar(Type.GROUP.getType(), id);
            if (resId != 0) {
                return resId;
            }
        }
        return super.getDefaultAvatarRes(id);
    }

    @Override
    public void clickAvatar(Context context, String id, Bundle params) {
        if (CompPage_GroupDetail.isSupportAvatarClick()) {
            // An id that yields 0 is rejected with a toast showing the raw id, and group settings
            // are not opened.
            long gid = StringUtils.getLong(id);
            if (gid == 0L) {
                ToastUtils.display(context,"error gid:" + id);
                return;
            }
            GroupSettingJumpHelper.start(StyleUtils.contextThemeWrapperToActivity(context),gid);
        }
    }

    @Override
    public String getDisplayUri(String id) {
        return getDisplayUri(id, CsManager.CS_FILE_SIZE.SIZE_120);
    }

    @Override
    public String getDisplayUri(String id, CsManager.CS_FILE_SIZE size) {

        // No size means the original image, which is returned without the version parameter.
        if (size == null) {
            return ClientImageUrl.downOriginUrl(EnvironmentConfig.getGroupAvatarService())
                    .path(GroupFactory.getGroupAvatarPath(id)).url();
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append(ClientImageUrl.downUrl(EnvironmentConfig.getGroupAvatarService())
                .path(GroupFactory.getGroupAvatarPath(id)).size(size.getSize()).url());
        try {
            // A non-numeric id makes parseLong throw. The catch below then lets the sized URL be
            // returned without a version.
            Long gid = Long.parseLong(id);
            Group localGroupByGid = MyGroups.getInstance().getLocalGroupByGid(gid);
            if (localGroupByGid == null) {
                return buffer.toString();
            }
            // The separator depends on the URL built so far. A URL that already has a query gets
            // &v=, so version 5 appends &v=5; otherwise ?v=5 is appended.
            if (buffer.toString().contains("?")) {
                buffer.append("&v=");
            } else {
                buffer.append("?v=");
            }
            buffer.append(localGroupByGid.getAvatarVersion());
        } catch (Throwable e) {

        }
        return buffer.toString();
    }

    @Override
    protected CsManager.CS_FILE_SIZE getDefaultAvatarSize() {
        return CsManager.CS_FILE_SIZE.SIZE_120;
    }

    @Override
    protected UrlFactory getUrlFactory() {
        return new UrlFactory() {
            @Override
            public String getUrl(String id, int fileSize) {
                // Converts the component's integer size with getCSFileSize before building the
                // URL.
                return getDisplayUri(id, getCSFileSize(fileSize));
            }

            @Override
            public String getId() {
                return "com.nd.android.sdp.im.module_im.avatar.group";
            }
        };
    }
}
