// Stand-in for the maker's RBAC (role-based access) client, com.nd.social.rbac. The permission service is the RBAC_URL
// setting of the rbaccmp component (com.nd.sdp.component.rbaccmp); it is read there, and what is read is kept until
// RbacCheckManager updates or clears it:
// - components: {"items": [component ids]}, the components whose RBAC is switched on (none there: RBAC is off for all);
// - users/{uid}/resources/{component id}?biz_type={biz type}: {"items": [resource codes]}, the codes that the signed-in user
//   holds in the component for that business (the document without ?biz_type when there is none for it);
// - users/{uid}/roles: {"items": [{"name": ...}]}, the signed-in user's roles.
// A document that is not there reads as an empty list.
package com.nd.social.rbac;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.social.rbac.bean.RbacResult;
import com.nd.social.rbacsdk.bean.RbacRoleList;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

public final class RbacManager {
    private static final RbacManager INSTANCE = new RbacManager();
    private final ResourceManager resourceManager = new ResourceManager();

    public static RbacManager instance() {
        return INSTANCE;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public static final class ResourceManager {
        /** The components whose RBAC is switched on, null until read. */
        private volatile Set<String> switchedOn;
        /** The user's codes, by the path that they were read from. */
        private final Map<String, Set<String>> resources = new ConcurrentHashMap<>();

        /** The component's RBAC switch and the signed-in user's codes there. */
        public Observable<RbacResult> getResourcesWithCmpNameObservable(final String componentName) {
            return Observable.fromCallable(() -> getResult(componentName, null, false));
        }

        /** The signed-in user's roles. */
        public Observable<RbacRoleList> getMyRbacRoleList(boolean withInherited, boolean withOrg, boolean withNode,
                                                         String bizType, long orgId) {
            return Observable.fromCallable(() -> {
                RbacRoleList roles = read("users/" + UCManager.getInstance().getCurrentUserId() + "/roles", RbacRoleList.class);
                return roles == null ? new RbacRoleList() : roles;
            });
        }

        /** Whether RBAC is switched on for any component. */
        public boolean isSwitchedOnAnywhere() throws ResourceException {
            return !switchedOn(false).isEmpty();
        }

        /** The component's switch and the user's codes for the business, read again when fresh or never read. */
        public RbacResult getResult(String componentId, String bizType, boolean fresh) throws ResourceException {
            String path = "users/" + UCManager.getInstance().getCurrentUserId() + "/resources/" + componentId
                    + (TextUtils.isEmpty(bizType) ? "" : "?biz_type=" + URLEncoder.encode(bizType, StandardCharsets.UTF_8));
            Set<String> codes = fresh ? null : resources.get(path);
            if (codes == null) {
                codes = items(path);
                resources.put(path, codes);
            }
            return new RbacResult(switchedOn(fresh).contains(componentId) ? RbacResult.CODE_ENABLED : RbacResult.CODE_DISABLED, codes);
        }

        /** Forgets what was read. */
        public void clear() {
            switchedOn = null;
            resources.clear();
        }

        private Set<String> switchedOn(boolean fresh) throws ResourceException {
            Set<String> components = fresh ? null : switchedOn;
            if (components == null) {
                components = items("components");
                switchedOn = components;
            }
            return components;
        }

        private static Set<String> items(String path) throws ResourceException {
            Items items = read(path, Items.class);
            return items == null || items.items == null ? new HashSet<String>() : new HashSet<>(items.items);
        }

        /** The document at the path, null when there is none. */
        private static <T> T read(String path, Class<T> type) throws ResourceException {
            String host = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.rbaccmp").getProperty("RBAC_URL", "");
            try {
                return new ClientResource(host + "/" + path).get(type);
            } catch (ResourceException e) {
                if (e.getStatus() != null && e.getStatus().getCode() == 404) {
                    return null;
                }
                throw e;
            }
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    static class Items {
        @JsonProperty("items")
        List<String> items = new ArrayList<>();
    }
}
