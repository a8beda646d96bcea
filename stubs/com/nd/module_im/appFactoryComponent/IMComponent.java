// Stand-in for the maker's IM module's component (com.nd.social.im): the group queries that other components send
// it as events, answered from the IM SDK stand-in's groups, members and roles (the IM group service); its contact
// chooser page.
package com.nd.module_im.appFactoryComponent;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.contactChoose.ContactChooseActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public class IMComponent extends ComponentBase {
    private static final String MEMBER_COUNT = "im_event_query_group_member_count";
    private static final String GROUPS_INFO = "im_event_query_groups_info";
    private static final String GROUP_MEMBERS = "im_event_query_group_members";

    @Override
    public void onInit() {
        super.onInit();
        for (String event : new String[]{MEMBER_COUNT, GROUPS_INFO, GROUP_MEMBERS}) {
            AppFactory.instance().registerEvent(getContext(), event, getId(), event, true);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return "contact_choose".equals(pageUri.getPageName()) ? new PageWrapper(ContactChooseActivity.class.getName()) : null;
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable params) {
        MapScriptable result = new MapScriptable();
        try {
            if (GROUPS_INFO.equals(methodName)) {
                List<Map<String, Object>> infos = new ArrayList<>();
                for (Object gid : (List) params.get("gids")) {
                    Group group = group(String.valueOf(gid));
                    Map<String, Object> info = new HashMap<>();
                    info.put("gid", String.valueOf(group.getGid()));
                    info.put("gName", group.getGroupName());
                    infos.add(info);
                }
                result.put("gInfos", infos);
            } else {
                long gid = Long.parseLong(String.valueOf(params.get("gid")));
                MyGroups.INSTANCE.updateGroupMember(gid);
                List<GroupMember> members = MyGroups.INSTANCE.getLocalMembers(gid);
                if (MEMBER_COUNT.equals(methodName)) {
                    result.put("count", members.size());
                } else {
                    List<Map<String, Object>> memberInfos = new ArrayList<>();
                    Map<Integer, Map<String, Object>> roleInfos = new HashMap<>();
                    for (GroupMember member : members) {
                        Map<String, Object> info = new HashMap<>();
                        info.put("uid", member.getMemberUri());
                        info.put("roleId", String.valueOf(member.getRoleId()));
                        memberInfos.add(info);
                        RoleInfo role = roleInfos.containsKey(member.getRoleId()) ? null
                                : GroupRoleManager.INSTANCE.getRoleById(context, String.valueOf(gid), member.getRoleId());
                        if (role != null) {
                            Map<String, Object> roleInfo = new HashMap<>();
                            roleInfo.put("roleId", String.valueOf(role.getRoleId()));
                            roleInfo.put("roleName", role.getName());
                            roleInfo.put("permission", TextUtils.join(",", role.getPermList()));
                            roleInfos.put(role.getRoleId(), roleInfo);
                        }
                    }
                    result.put("gMemberInfos", memberInfos);
                    result.put("roleInfos", new ArrayList<>(roleInfos.values()));
                }
            }
            result.put("retCode", 0);
        } catch (Exception e) {
            result.put("retCode", -1);
            if (e.getMessage() != null) {
                result.put("retMsg", e.getMessage());
            }
        }
        return result;
    }

    private static Group group(String gid) throws Exception {
        Group group = MyGroups.INSTANCE.getLocalGroupByGid(Long.parseLong(gid));
        if (group == null) {
            MyGroups.INSTANCE.updateGroupMember(Long.parseLong(gid));
            group = MyGroups.INSTANCE.getLocalGroupByGid(Long.parseLong(gid));
        }
        return group;
    }
}
