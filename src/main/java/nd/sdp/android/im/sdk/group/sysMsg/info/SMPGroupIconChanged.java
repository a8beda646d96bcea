/*
 * Handles the GRP_ICON_CHANGED push. procSelfBusiness reads the group id and new avatar version
 * from mMessageObject. onGroupIconChange then drops the cached icon, writes the version into the
 * cached Group and forwards it to MyGroupsProxy. The cache update and the proxy update catch their
 * failures separately, so one failing does not stop the other.
 */
package nd.sdp.android.im.sdk.group.sysMsg.info;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupCacheManager;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

/**
 * 推送消息：群图标修改
 *
 */
public class SMPGroupIconChanged extends BaseGroupSysMsgProcessor {

    public final static String Command = "GRP_ICON_CHANGED";

    /**
     * 读取消息中的 "gid" 和 "version"
     */
    @Override
    public void procSelfBusiness() {
        // -- parse data
        String groupID3 = mMessageObject.optString("gid");        // gid
        long avatarVersion = mMessageObject.optLong("version");    // version

        // -- event
        if (!TextUtils.isEmpty(groupID3)) {
            // An empty or missing gid skips all processing, including the icon cache removal.
            onGroupIconChange(groupID3, avatarVersion);
        }
    }

    /**
     * 群图标改变
     *
     * @param groupID    群id
     * @param avatarVersion 群头像版本号
     */
    public void onGroupIconChange(final String groupID, final long avatarVersion) {
        // 删除本地该群的图标缓存
        GroupFactory.removeGroupIconCache(groupID);

        //更新本地群的cache
        updateLocalCache(groupID, avatarVersion);

        try {
            // Long.parseLong throws on a non-numeric gid; the catch only logs it, so the push
            // handling never propagates the error.
            MyGroupsProxy.getInstance().updateGroupAvatarVersion(Long.parseLong(groupID), avatarVersion);
        } catch (Throwable e) {
            Logger.e("SMPGroupIconChanged", e.getMessage());
        }
    }

    /**
     * 更新本地缓存中的群头像版本号
     *
     * @param groupId 群id
     * @param avatarVersion 群头像版本号
     */
    private void updateLocalCache(final String groupId, final long avatarVersion){
        // Any failure here, such as a non-numeric gid or a lookup that yields no group, ends
        // silently and leaves the cache as it was.
        try {
            //获取本地群的cache
            Group group = GroupCacheManager.getInstance().getGroupById(Long.parseLong(groupId));
            //设置群头像版本号
            group.setAvatarVersion(avatarVersion);
            //更新本地cache
            GroupCacheManager.getInstance().update(group);
        } catch (Throwable e) {
            //不做校验，正常
        }
    }

    @Override
    public String getCommand() {
        return Command;
    }
}
