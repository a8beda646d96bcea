/*
 * Bridges the album UI to the IM component through synchronous app events: it queries group info
 * and group members and turns the loosely typed reply maps into GroupBaseInfo, GroupRole and
 * GroupMember beans. getGroupMembersFromIM first builds a role table with loadRoleInfos, then
 * attaches roles in loadMemberInfos. The role with the largest numeric id is flagged as the
 * minimum role, and generateGroupMemberNameTags shows no tag for it. Group avatars are resolved
 * inside an Rx Observable and shown through AvatarDisplaySubscriber, which falls back to a default
 * drawable.
 */
package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.group.GroupBaseInfo;
import com.nd.module_cloudalbum.sdk.bean.group.GroupMember;
import com.nd.module_cloudalbum.sdk.bean.group.GroupRole;
import com.nd.module_cloudalbum.ui.widget.RoundedBackgroundSpan;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

import utils.DisplayUtil;

public class ImGroupUtil {

    /**
     * Both values are in dp and are converted to pixels in getSpan.
     */
    public static final int GROUP_MEMBER_NAME_TAG_BG_PADDING = 3;
    public static final int GROUP_MEMBER_NAME_TAG_BG_RADIUS = 2;

    private static final String COMPONENT_ID_IM = "com.nd.social.im";

    private static final String KEY_GIDS = "gids";
    private static final String KEY_GID = "gid";
    private static final String KEY_GNAME = "gName";
    private static final String KEY_GAVATAR = "gAvatar";

    private static final String KEY_GROUP_MEMBERINFOS = "gMemberInfos";
    private static final String KEY_ROLEINFOS = "roleInfos";

    private static final String KEY_RETCODE = "retCode";
    private static final String KEY_UID = "uid";
    private static final String KEY_ROLEID = "roleId";
    private static final String KEY_ROLENAME = "roleName";
    private static final String KEY_PERMISSION = "permission";

    private ImGroupUtil() {
    }

    /**
     * Emits exactly one URI and then completes. The URI is the group's avatar, "" when no group
     * info is found, or the default drawable URI if the lookup throws NullPointerException. The
     * subscriber then displays it and falls back to the default drawable if loading fails.
     */
    public static void displayGroupAvatar(final Context context, final String gid, final ImageView iv,
                                          final int defaultImageRes, final DisplayImageOptions options, final String bizContextId) {
        // Image-loader scheme for an app drawable resource id, used both when the lookup throws
        // and as the fallback after a failed load.
        final String defaultUri = "drawable://" + defaultImageRes;
        final AvatarDisplaySubscriber subscriber = new AvatarDisplaySubscriber(iv, options, defaultUri);
        Observable
                .create(new Observable.OnSubscribe<String>() {

                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        String uri;
                        try {
                            GroupBaseInfo gbi = getGroupBaseInfoFromIM(context, gid, bizContextId);
                            // A null result becomes an empty URI, which is still passed to the
                            // subscriber.
                            uri = (gbi != null) ? gbi.getGavatar() : "";
                        } catch (NullPointerException e) {
                            uri = defaultUri;
                        }

                        subscriber.onNext(uri);
                        subscriber.onCompleted();
                    }
                })
                .compose(RxUtil.<String>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Uses the content-service circular default avatar and the display options built for it.
     */
    public static void displayGroupAvatar(Context context, String gid, ImageView iv, String bizContextId) {
        int defaultImageRes = R.drawable.contentservice_ic_circle_default;
        DisplayImageOptions options = ContentServiceAvatarManager.getDisplayOptions(true, defaultImageRes);
        displayGroupAvatar(context, gid, iv, defaultImageRes, options, bizContextId);
    }

    /**
     * Returns a colored rounded tag holding the member's role name. It returns null when context
     * or member is null, uid or role name is empty, the member holds the minimum role, or the role
     * number is 0 or below. Example: role "2" gets the second color; role "9" reuses the sixth
     * color.
     */
    public static CharSequence generateGroupMemberNameTags(Context context, GroupMember member) {
        if (context == null || member == null) {
            return null;
        }

        if (TextUtils.isEmpty(member.getUid()) || TextUtils.isEmpty(member.getRoleName())) {
            return null;
        }

        if (member.isMinRole()) {
            return null;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // getRole must hold a decimal integer; any other text throws NumberFormatException.
        switch (Integer.parseInt(member.getRole())) {

            case 1:
                ssb.append(getSpan(context, R.color.cloudalbum_group_role_color_first,
                        R.color.cloudalbum_group_member_name_fg, member.getRoleName()));
                break;
            case 2:
                ssb.append(getSpan(context, R.color.cloudalbum_group_role_color_second,
                        R.color.cloudalbum_group_member_name_fg, member.getRoleName()));
                break;
            case 3:
                ssb.append(getSpan(context, R.color.cloudalbum_group_role_color_third,
                        R.color.cloudalbum_group_member_name_fg, member.getRoleName()));
                break;
            case 4:
                ssb.append(getSpan(context, R.color.cloudalbum_group_role_color_fourth,
                        R.color.cloudalbum_group_member_name_fg, member.getRoleName()));
                break;
            case 5:
                ssb.append(getSpan(context, R.color.cloudalbum_group_role_color_fifth,
                        R.color.cloudalbum_group_member_name_fg, member.getRoleName()));
                break;
            case 6:
                ssb.append(getSpan(context, R.color.cloudalbum_group_role_color_sixth,
                        R.color.cloudalbum_group_member_name_fg, member.getRoleName()));
                break;
            default:
                // Values of 0 and below append nothing, so the builder stays empty and the method
                // returns null.
                if (Integer.parseInt(member.getRole()) > 6) {

                    ssb.append(getSpan(context, R.color.cloudalbum_group_role_color_sixth,
                            R.color.cloudalbum_group_member_name_fg, member.getRoleName()));
                }
                break;

        }

        if (ssb.length() == 0) {
            return null;
        }

        return ssb;
    }

    /**
     * Asks the IM component about one group and returns the first entry with a usable gid, copying
     * name and avatar only when they are Strings. Returns null for an empty gid, when the IM
     * component is absent, or when nothing usable comes back.
     */
    public static GroupBaseInfo getGroupBaseInfoFromIM(Context context, String gid, String bizContextId) {

        if (TextUtils.isEmpty(gid)) {
            return null;
        }

        if (AppFactory.instance().getComponent(COMPONENT_ID_IM) == null) {
            return null;
        }

        MapScriptable mapScriptable = new MapScriptable();
        List<String> gids = new ArrayList<>();
        gids.add(gid);
        mapScriptable.put(KEY_GIDS, gids);
        mapScriptable.put("bizContextId", bizContextId);
        // Blocks until the IM handler answers; only the first result map is read.
        MapScriptable[] msArray = AppFactory.instance().triggerEventSync(context, "im_event_query_groups_info",
                mapScriptable);

        if (msArray == null || msArray.length <= 0) {
            return null;
        }

        List gInfos = (List) msArray[0].get("gInfos");
        if (gInfos == null || gInfos.isEmpty()) {
            return null;
        }

        for (Object gInfo : gInfos) {
            @SuppressWarnings("unchecked")
            Map<String, Object> gInfoMap = (Map<String, Object>) gInfo;
            // Entries that are null or lack a non-empty String gid are skipped, and the first
            // valid entry is returned.
            if (gInfoMap == null
                    || !gInfoMap.containsKey(KEY_GID)
                    || !(gInfoMap.get(KEY_GID) instanceof String)
                    || TextUtils.isEmpty((String) gInfoMap.get(KEY_GID))) {
                continue;
            }

            GroupBaseInfo groupBaseInfo = new GroupBaseInfo();
            groupBaseInfo.setGid((String) gInfoMap.get(KEY_GID));

            // 获取String类型的gName
            if (gInfoMap.containsKey(KEY_GNAME)
                    && (gInfoMap.get(KEY_GNAME) instanceof String)) {
                groupBaseInfo.setGname((String) gInfoMap.get(KEY_GNAME));
            }

            // 获取String类型的gAvatar
            if (gInfoMap.containsKey(KEY_GAVATAR)
                    && (gInfoMap.get(KEY_GAVATAR) instanceof String)) {
                groupBaseInfo.setGavatar((String) gInfoMap.get(KEY_GAVATAR));
            }

            return groupBaseInfo;
        }

        return null;
    }

    /**
     * Returns null when gid is 0, the IM component is absent, the reply has no Integer retCode
     * equal to 0, or a NullPointerException occurs while reading it.
     */
    public static List<GroupMember> getGroupMembersFromIM(Context context, long gid, String bizContextId) {

        try {
            if (gid == 0) {
                return null;
            }

            if (AppFactory.instance().getComponent(COMPONENT_ID_IM) == null) {
                return null;
            }

            MapScriptable msIn = new MapScriptable();
            msIn.put(KEY_GID, String.valueOf(gid));
            msIn.put("bizContextId", bizContextId);
            MapScriptable[] msArray = AppFactory.instance().triggerEventSync(context,
                    "im_event_query_group_members", msIn);

            if (msArray == null
                    || msArray.length <= 0
                    || !(msArray[0].get(KEY_RETCODE) instanceof Integer)
                    || (Integer) msArray[0].get(KEY_RETCODE) != 0) {
                return null;
            }

            // Roles are loaded first because each member entry carries only a role id and needs
            // the table to resolve name, permission and the minimum-role flag.
            Pair<ArrayMap<String, GroupRole>, String> roleInfos = loadRoleInfos(msArray[0]);
            List<GroupMember> gMembers = loadMemberInfos(msArray[0], roleInfos);

            return gMembers;
        } catch (NullPointerException e) {
            Log.e("ImGroupUtil", "getGroupMembersFromIM error: ", e);
        }

        return null;
    }

    /**
     * Appends the role and a trailing space and sets the span only over the role, so the rounded
     * background stops before the space. Example: "Admin" becomes "Admin " with the span over
     * indices 0 to 5, end exclusive.
     */
    private static SpannableStringBuilder getSpan(Context context, int bgColor, int fgColor, String role) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(role);
        ssb.append(" ");
        RoundedBackgroundSpan span = new RoundedBackgroundSpan(context.getResources().getColor(bgColor),
                context.getResources().getColor(fgColor));
        span.setPadding(DisplayUtil.dip2px(context, GROUP_MEMBER_NAME_TAG_BG_PADDING));
        span.setCornerRadius(DisplayUtil.dip2px(context, GROUP_MEMBER_NAME_TAG_BG_RADIUS));
        ssb.setSpan(span, 0, ssb.length() - 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Builds one GroupMember per entry that has a uid key; uid is set only when it is a String.
     * Members whose roleId is not a String or not in the role table are still added, with no role
     * data. Returns null when the member list is missing or empty.
     */
    private static List<GroupMember> loadMemberInfos(MapScriptable res, Pair<ArrayMap<String, GroupRole>, String> roleInfos) {

        if (res == null || !res.containsKey(KEY_GROUP_MEMBERINFOS)) {
            return null;
        }

        List gMemberInfos = (List) res.get(KEY_GROUP_MEMBERINFOS);
        if (gMemberInfos == null || gMemberInfos.isEmpty()) {
            return null;
        }

        List<GroupMember> gMembers = new ArrayList<>();
        for (Object gMemberInfo : gMemberInfos) {
            @SuppressWarnings("unchecked")
            Map<String, Object> gMemberInfoMap = (Map<String, Object>) gMemberInfo;
            if (!gMemberInfoMap.containsKey(KEY_UID)) {
                continue;
            }
            GroupMember gMember = new GroupMember();

            // 获取String类型的uid
            if (gMemberInfoMap.get(KEY_UID) instanceof String) {
                gMember.setUid(String.valueOf(gMemberInfoMap.get(KEY_UID)));
            }

            // 获取String类型的roleId
            if (roleInfos != null && roleInfos.first != null && !roleInfos.first.isEmpty()) {
                if (gMemberInfoMap.get(KEY_ROLEID) instanceof String && roleInfos.first.containsKey((String) gMemberInfoMap.get(KEY_ROLEID))) {
                    GroupRole gRole = roleInfos.first.get((String) gMemberInfoMap.get(KEY_ROLEID));
                    if (gRole != null) {
                        gMember.setRole(gRole.getRoleId());
                        gMember.setRoleName(gRole.getRoleName());
                        // The minimum-role flag is set when this role id equals the largest
                        // numeric id found by loadRoleInfos.
                        gMember.setMinRole((roleInfos.second != null) && roleInfos.second.equals(gRole.getRoleId()));
                        gMember.setPermission(gRole.getPermission());
                    }
                }
            }

            gMembers.add(gMember);
        }

        return gMembers;
    }

    /**
     * Returns a table of roles keyed by non-empty String roleId, paired with the largest numeric
     * roleId as a String, or "" when no id parses as an integer. Example: ids "1", "3", "x" give
     * keys 1, 3 and x with second value "3". A later entry with the same id replaces the earlier
     * one. Returns null when roleInfos is missing or empty.
     */
    private static Pair<ArrayMap<String, GroupRole>, String> loadRoleInfos(MapScriptable res) {

        if (res == null || !res.containsKey(KEY_ROLEINFOS)) {
            return null;
        }

        List roleInfos = (List) res.get(KEY_ROLEINFOS);
        if (roleInfos == null || roleInfos.isEmpty()) {
            return null;
        }

        // Holds the largest parsed id; -1 means none parsed yet, so only ids of 0 or above are
        // reported.
        int minRoleIdInt = -1;
        ArrayMap<String, GroupRole> gRoleMap = new ArrayMap<>();
        for (Object roleInfo : roleInfos) {
            @SuppressWarnings("unchecked")
            Map<String, Object> roleInfoMap = (Map<String, Object>) roleInfo;
            if (!roleInfoMap.containsKey(KEY_ROLEID)) {
                continue;
            }

            GroupRole gRole = new GroupRole();

            // 获取String类型的roleId
            String roleId = null;
            if (roleInfoMap.get(KEY_ROLEID) instanceof String) {
                roleId = String.valueOf(roleInfoMap.get(KEY_ROLEID));
                gRole.setRoleId(roleId);

                if (!TextUtils.isEmpty(roleId)) {
                    try {
                        int roleIdInt = Integer.parseInt(roleId);
                        if (roleIdInt > minRoleIdInt) {
                            minRoleIdInt = roleIdInt;
                        }
                    } catch (Exception e) {
                        Log.e("loadRoleInfos", "error", e);
                    }
                }
            }

            // 获取String类型的roleName
            if (roleInfoMap.get(KEY_ROLENAME) instanceof String) {
                gRole.setRoleName(String.valueOf(roleInfoMap.get(KEY_ROLENAME)));
            }

            // 获取String类型的permission
            if (roleInfoMap.get(KEY_PERMISSION) instanceof String) {
                gRole.setPermission(String.valueOf(roleInfoMap.get(KEY_PERMISSION)));
            }

            if (!TextUtils.isEmpty(roleId)) {
                gRoleMap.put(roleId, gRole);
            }
        }

        return new Pair<>(gRoleMap, minRoleIdInt >= 0 ? String.valueOf(minRoleIdInt) : "");
    }

}
