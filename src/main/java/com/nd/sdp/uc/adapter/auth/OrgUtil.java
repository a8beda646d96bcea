/*
 * Helpers for organization login. They record the selected org and user, pick an org node from a
 * node path, add org login parameters to a request map, and split an account typed as name@org
 * into a login name and an org code. getLoginName and getOrgCode use the same split test, so for
 * any input they agree on whether a split happens.
 */
package com.nd.sdp.uc.adapter.auth;

import android.text.TextUtils;

import com.nd.sdp.uc.adapter.UcComponentConst;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodePath;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;

import java.util.HashMap;
import java.util.Map;

public class OrgUtil {

    private final static String TAG = OrgUtil.class.getSimpleName();

    private static final char SEPARATOR_ACCOUNT = '@';
    private static final char DOT = '.';

    public static void setOrgUserId(long orgId, long uid) throws OrgException {
        // Stores the selection under the fixed key com.nd.sdp.uc_component; any OrgException
        // propagates to the caller.
        Org.getIOrgManager().setBizSelected("com.nd.sdp.uc_component", orgId, uid);
    }

    /**
     * Walks the path from index 0 and returns the node id of the first node whose type is ORG. It
     * returns 0 when the path is null or empty or has no ORG node.
     */
    public static long getLastOrgNodeId(NodePath nodePath) {
        if (nodePath != null && nodePath.getPath() != null && !nodePath.getPath().isEmpty()) {
            for (int i = 0; i < nodePath.getPath().size(); i++) {
                NodeInfo nodeInfo = nodePath.getPath().get(i);
                if ("ORG".equals(nodeInfo.getNodeType())) {
                    return nodeInfo.getNodeId();
                }
            }
        }
        return 0;
    }

    public static Map<String, Object> addOrgLoginInfo(Map<String, Object> params, String orgName, boolean forceOrgLogin) {
        // The org_code param comes from the orgName argument, or from the configured org name when
        // that is empty, and is left out if both are empty. A null params map is replaced with a
        // new map, which is then returned.
        int ucLoginScene = UcComponentUtils.getUcLoginScene();
        if (params == null) {
            params = new HashMap<>();
        }
        if (TextUtils.isEmpty(orgName)) {
            orgName = UcComponentUtils.getPropertyOrgName();
        }
        if (!TextUtils.isEmpty(orgName)) {
            params.put("org_code", orgName);
        }
        // is_org_login is set only in the org authentication scene, and only when it is forced or
        // enabled in the login page config.
        if (ucLoginScene == UcComponentConst.UC_MAF_AUTHENTICATION_TYPE_ORG
                && (forceOrgLogin || UcComponentUtils.getLoginPageConfig().getPropertyBool("is_org_login", false))) {
            params.put("is_org_login", true);
            long nodeId = StringUtils.parseStringToLong(UcComponentUtils.getProperty("org_node_id", ""), -1);
            // Values below 1, including the -1 fallback passed to the parser, add no node_id.
            if (nodeId >= 1) {
                params.put("node_id", nodeId);
            }
        }
        return params;
    }

    public static String getLoginName(String rawName) {
        String loginName = rawName;
        // 处理带机构id的登录名
        if (!TextUtils.isEmpty(loginName)) {
            int atIndex = loginName.lastIndexOf(SEPARATOR_ACCOUNT);
            if (atIndex >= 1 && atIndex > loginName.lastIndexOf(DOT)) {
                loginName = loginName.substring(0, atIndex);
            }
        }
        return loginName;
    }

    public static String getOrgCode(String rawName, String orgCode) {
        String loginName = rawName, _orgCode = orgCode;
        // 处理带机构id的登录名
        if (!TextUtils.isEmpty(loginName)) {
            // Uses the same test as getLoginName and returns the text after the @, so user@org1
            // gives org1. Otherwise the given orgCode is returned unchanged, which may be null.
            int atIndex = loginName.lastIndexOf(SEPARATOR_ACCOUNT);
            if (atIndex >= 1 && atIndex > loginName.lastIndexOf(DOT)) {
                _orgCode = loginName.substring(atIndex + 1, loginName.length());
            }
        }
        return _orgCode;
    }
}
