// Stand-in for the maker's virtual-organisation SDK (com.nd.android.smartcan.vorg): the virtual organisation of the
// app (its name) and, at its service (setBaseUrl), its organisations (vorgs/{name}/organizations/...), nodes and users,
// lists answering {"items": [...]}.
package com.nd.android.smartcan.vorg;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JavaType;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class VORGManager {
    private static final VORGManager INSTANCE = new VORGManager();
    private volatile String vorgName;
    private volatile String baseUrl = "";
    private volatile boolean loginOnVorg;

    public static VORGManager getInstance() {
        return INSTANCE;
    }

    public void initVORGManager(String vorgName) {
        this.vorgName = vorgName;
    }

    public String getVORGName() {
        return vorgName;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public void setLoginOnVORG(boolean loginOnVorg) {
        this.loginOnVorg = loginOnVorg;
    }

    public List<Organization> getSubOrganization(long orgId, int offset, int limit) throws DaoException {
        return list("organizations/" + orgId + "/sub_orgs" + page(offset, limit), Organization.class);
    }

    public List<Organization> searchOrganizations(String name, int offset, int limit) throws DaoException {
        return list("organizations" + page(offset, limit) + "&name=" + name, Organization.class);
    }

    public List<OrgNode> getSubOrgNodes(long orgId, long nodeId, int offset, int limit) throws DaoException {
        return list("organizations/" + orgId + "/nodes/" + nodeId + "/sub_nodes" + page(offset, limit), OrgNode.class);
    }

    public User getUserById(long uid, String realm, boolean force) throws DaoException {
        try {
            return resource("users/" + uid).get(User.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    /** Asks the service whether the signed-in user's token is valid in the virtual organisation; failures are dropped. */
    public void validToken() {
        try {
            resource("tokens/valid").post();
        } catch (ResourceException ignored) {
            // the caller does not expect an answer
        }
    }

    private static String page(int offset, int limit) {
        return "?offset=" + Math.max(offset, 0) + "&limit=" + (limit <= 0 ? 100 : limit);
    }

    private ClientResource resource(String path) {
        return new ClientResource(baseUrl + "vorgs/" + vorgName + "/" + path);
    }

    private <T> List<T> list(String path, Class<T> type) throws DaoException {
        try {
            String body = resource(path).get();
            JavaType items = Json2Std.getObectMapper().getTypeFactory().constructParametricType(Items.class, type);
            Items<T> answer = Json2Std.getObectMapper().readValue(body, items);
            return answer.items == null ? Collections.<T>emptyList() : answer.items;
        } catch (ResourceException e) {
            throw new DaoException(e);
        } catch (IOException e) {
            throw new DaoException(0, e.getMessage());
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    static class Items<T> {
        @JsonProperty("items")
        List<T> items;
    }
}
