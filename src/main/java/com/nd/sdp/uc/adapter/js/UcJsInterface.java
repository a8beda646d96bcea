/*
 * Exposes user-center data to JavaScript as module methods. Synchronous methods return a string
 * directly. Asynchronous ones read their JSON arguments on the calling thread, run the lookup on
 * the network executor, and answer through context.success or context.fail. Results are JSON text
 * from the shared Jackson mapper, plain numbers as strings, or ProtocolUtils envelopes for the MAC
 * call. Missing JSON keys fall back to the org.json opt defaults (0, empty string, false), which
 * several methods treat as absent values.
 */
package com.nd.sdp.uc.adapter.js;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.sdp.android.common.ui.avatar.urlfactory.AccountAvatarUrlFactory;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.utils.DeviceInfoUtil;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UcJsInterface implements IJsModule {

    /**
     * Returned by getEntryName as the name under which the script side finds this module.
     */
    private final static String MODULE_NAME = "sdp.uc,UC";

    private static final String TAG = UcJsInterface.class.getSimpleName();


    /**
     * Signs a request for the given url and method and returns a MAC header string inside a
     * success envelope. It returns an error envelope for a null param, an empty url or method, an
     * unknown method, or any failure while signing or parsing.
     */
    @JsMethod(sync = true)
    public String getMACContent(INativeContext context, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            return ProtocolUtils.getErrorMessage(false, "param is null");
        }
        String url = param.optString("url");
        String method = param.optString("method");
        Logger.w(TAG, "MACContentJsInterface getMACContent" + url + " method " + method);
        if (TextUtils.isEmpty(url)) {
            return ProtocolUtils.getErrorMessage(false, "url param  is null");
        }
        if (TextUtils.isEmpty(method)) {
            return ProtocolUtils.getErrorMessage(false, "method param  is null");
        }
        try {
            // request method codes passed to RequestDelegateImpl
            int m;
            // Matching ignores case, so "post" gives 1 just like "POST". Any name not listed
            // returns an error envelope before a request is built.
            if ("DEPRECATED_GET_OR_POST".equalsIgnoreCase(method)) {
                m = -1;
            } else if ("GET".equalsIgnoreCase(method)) {
                m = 0;
            } else if ("POST".equalsIgnoreCase(method)) {
                m = 1;
            } else if ("PUT".equalsIgnoreCase(method)) {
                m = 2;
            } else if ("DELETE".equalsIgnoreCase(method)) {
                m = 3;
            } else if ("HEAD".equalsIgnoreCase(method)) {
                m = 4;
            } else if ("OPTIONS".equalsIgnoreCase(method)) {
                m = 5;
            } else if ("TRACE".equalsIgnoreCase(method)) {
                m = 6;
            } else if ("PATCH".equalsIgnoreCase(method)) {
                m = 7;
            } else {
                Logger.e(TAG, "invalid method : " + method);
                return ProtocolUtils.getErrorMessage(false, "invalid method valid method[GET,POST,PUT,DELETE,HEAD,OPTIONS,PATCH,DEPRECATED_GET_OR_POST]");
            }
            RequestDelegateImpl requestDelegate = new RequestDelegateImpl(new ClientResource(url), m);
            // The returned string is parsed as a JSON object. A malformed string throws
            // JSONException, which the catch below turns into an error envelope.
            String mac = UCManager.getInstance().getMACContent(requestDelegate, false);
            JSONObject obj = new JSONObject(mac);
            // Each field gets a trailing backslash-quote, and missing fields become empty, so the
            // three values slot between the literal prefixes below. Example: access_token a, nonce
            // n and mac m yield MAC id=\"a\",nonce=\"n\",mac=\"m\", with the quotes kept
            // backslash-escaped.
            String accessToken = obj.optString("access_token", "") + "\\\"";
            String nonce = obj.optString("nonce", "") + "\\\"";
            String macStr = obj.optString("mac", "") + "\\\"";
            return ProtocolUtils.getSuccessMessage(true, "returnMessage", "MAC id=\\\"" + accessToken + ",nonce=\\\"" + nonce + ",mac=\\\"" + macStr);
        } catch (Exception e) {
            Logger.e(TAG, "getMACContent" + e.getMessage());
            return ProtocolUtils.getErrorMessage(false, "调用出错" + e.getMessage());
        }
    }


    /**
     * Looks up a user by uid and realm on the network executor, passing force through unchanged.
     * Absent keys become 0, an empty string and false. A null user is reported as the empty object
     * {} rather than as a failure.
     */
    @JsMethod(sync = false)
    public void getUserById(final INativeContext context, final JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail("param is null");
            return;
        }
        final long uid = param.optLong("uid");
        final String realm = param.optString("realm");
        final boolean force = param.optBoolean("force");
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    User user = UCManager.getInstance().getUserById(uid, realm, force);
                    String result = "{}";
                    if (user != null) {
                        result = Json2Std.getObectMapper().writeValueAsString(user);
                    }
                    context.success(result);
                } catch (DaoException | JsonProcessingException e) {
                    context.fail(e.getMessage());
                }
            }
        });
    }


    /**
     * Returns the current user id as decimal text straight from UCManager; param is not read.
     */
    @JsMethod(sync = true)
    public String getCurrentUserId(INativeContext context, JSONObject param) {
        return String.valueOf(UCManager.getInstance().getCurrentUserId());
    }

    /**
     * Lists the users of an organization node page by page. orgId, nodeId, size and pageNum
     * default to 0 when absent and reach the DAO as they are. A null list becomes the empty array
     * [].
     */
    @JsMethod(sync = false)
    public void getUsers(final INativeContext context, final JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail("param is null");
            return;
        }
        final long orgId = param.optLong("orgId");
        final long nodeId = param.optLong("nodeId");
        final int size = param.optInt("size");
        final int pageNum = param.optInt("pageNum");

        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<User> list = UCDaoFactory.getInstance().newUserDao().list(orgId, nodeId, size, pageNum);
                    String result = "[]";
                    if (list != null) {
                        result = Json2Std.getObectMapper().writeValueAsString(list);
                    }
                    context.success(result);
                } catch (DaoException | JsonProcessingException e) {
                    context.fail(e.getMessage());
                }
            }
        });

    }

    /**
     * Same paging flow as getUsers, but lists child org nodes through the org node DAO.
     */
    @JsMethod(sync = false)
    public void getSubOrgNodes(final INativeContext context, final JSONObject param) {

        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail("param is null");
            return;
        }

        final long orgId = param.optLong("orgId");
        final long nodeId = param.optLong("nodeId");
        final int size = param.optInt("size");
        final int pageNum = param.optInt("pageNum");

        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<OrgNode> list = UCDaoFactory.getInstance().newOrgNodeDao().list(orgId, nodeId, size, pageNum);
                    String result = "[]";
                    if (list != null) {
                        result = Json2Std.getObectMapper().writeValueAsString(list);
                    }
                    context.success(result);
                } catch (DaoException | JsonProcessingException e) {
                    context.fail(e.getMessage());
                }
            }
        });
    }

    /**
     * Counts child nodes. A positive nodeId counts under that node, while a missing, zero or
     * negative nodeId counts at the organization level. Example: {orgId:5} has nodeId 0, so the
     * organization DAO is used with orgId 5 alone.
     */
    @JsMethod(sync = false)
    public void getSubNodeAmount(final INativeContext context, final JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail("param is null");
            return;
        }
        final long orgId = param.optLong("orgId");
        final long nodeId = param.optLong("nodeId");
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    long count;
                    if (nodeId > 0) {
                        count = UCDaoFactory.getInstance().newOrgNodeDao().getSubNodeAmount(orgId, nodeId);
                    } else {
                        count = UCDaoFactory.getInstance().newOrganizationDao().getSubNodeAmount(orgId);
                    }
                    context.success(String.valueOf(count));
                } catch (DaoException e) {
                    context.fail(e.getMessage());
                }
            }
        });
    }

    /**
     * Counts users with the same node-or-organization choice as getSubNodeAmount and answers the
     * count as decimal text.
     */
    @JsMethod(sync = false)
    public void getUserAmount(final INativeContext context, final JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail("param is null");
            return;
        }
        final long orgId = param.optLong("orgId");
        final long nodeId = param.optLong("nodeId");
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    long count;
                    if (nodeId > 0) {
                        count = UCDaoFactory.getInstance().newOrgNodeDao().getUserAmount(orgId, nodeId);
                    } else {
                        count = UCDaoFactory.getInstance().newOrganizationDao().getUserAmount(orgId);
                    }
                    context.success(String.valueOf(count));
                } catch (DaoException e) {
                    context.fail(e.getMessage());
                }
            }
        });
    }

    /**
     * Reuses getUserById for the signed-in user, replacing a null param with an empty object. The
     * current uid is written into the caller's param, overriding any uid it held, so realm and
     * force from the script still apply. A uid of 0 or below fails at once with "current user is
     * null".
     */
    @JsMethod(sync = false)
    public void getCurrentUser(final INativeContext context, JSONObject param) {
        if (param == null) {
            param = new JSONObject();
        }
        long uid = UCManager.getInstance().getCurrentUserId();
        if (uid > 0) {
            try {
                param.put("uid", uid);
                getUserById(context, param);
            } catch (JSONException e) {
                context.fail(e.getMessage());
            }
        } else {
            context.fail("current user is null");
        }
    }

    /**
     * Answers 1 for a guest, 0 otherwise, and 2 when the check throws, so callers must handle
     * three values.
     */
    @JsMethod(sync = true)
    public String isGuest(INativeContext ctx, JSONObject param) {
        try {
            return UCManager.getInstance().isGuest() ? "1" : "0";
        } catch (Exception e) {
            Logger.e(TAG, "isGuest" + e.getMessage());
            return "2";
        }
    }

    /**
     * Returns the device id, or an empty string when reading it throws.
     */
    @JsMethod(sync = true)
    public String getUcDeviceId(INativeContext context, JSONObject param) {
        try {
            return DeviceInfoUtil.getUcDeviceId();
        } catch (Exception e) {
            Logger.e(TAG, "getUcDeviceId" + e.getMessage());
            return "";
        }
    }

    /**
     * Resolves an avatar URL for a user id. An absent uid reads as 0 and returns the empty string
     * without a lookup. realm and size are optional and default to an empty string and 0, and an
     * exception also leaves the empty result.
     */
    @JsMethod(sync = true)
    public String getAvatarWithUid(INativeContext context, JSONObject param) {
        String result = "";
        if (param == null) {
            Logger.w(TAG, "param is null");
            return result;
        }
        long uid = param.optLong("uid");
        if (uid == 0) {
            Logger.w(TAG, "uid param is null");
            return result;
        }
        String realm = param.optString("realm");
        int size = param.optInt("size");
        try {
            result = CsManager.getRealAvatar(uid, realm, size);
        } catch (Exception e) {
            Logger.e(TAG, "" + e.getMessage());
        }
        return result;
    }

    /**
     * Builds an avatar URL from an account id through AccountAvatarUrlFactory, passing the id as
     * text. A null param, a missing or zero accountId, or an exception all yield the empty string.
     */
    @JsMethod(sync = true)
    public String getAvatarWithAccountId(INativeContext context, JSONObject param) {
        String result = "";
        if (param == null) {
            Logger.w(TAG, "param is null");
            return result;
        }
        long accountId = param.optLong("accountId");
        if (accountId == 0) {
            Logger.w(TAG, "accountId param is null");
            return result;
        }
        int size = param.optInt("size");
        try {
            AccountAvatarUrlFactory accountAvatarUrlFactory = new AccountAvatarUrlFactory();
            result = accountAvatarUrlFactory.getUrl(String.valueOf(accountId),size);
        } catch (Exception e) {
            Logger.e(TAG, "" + e.getMessage());
        }
        return result;
    }



    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }
}
