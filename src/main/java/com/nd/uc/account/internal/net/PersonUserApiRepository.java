package com.nd.uc.account.internal.net;

import com.fasterxml.jackson.databind.JsonNode;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.AuthUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The person account's users on the sign-in server.
 */
public class PersonUserApiRepository {

    /**
     * The org users associated with the person account, a page of them (${BaseUrl}/person_accounts/{id}/users, as
     * {"items": [...]}); the parameters (the verification's type and code among them) go as the query.
     */
    public List<? extends User> getAssociateUsers(long userId, int limit, int offset, Map<String, Object> params) throws NdUcSdkException {
        StringBuilder path = new StringBuilder("${BaseUrl}/person_accounts/" + userId + "/users?limit=" + limit + "&offset=" + offset);
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                path.append('&').append(param.getKey()).append('=').append(android.net.Uri.encode(String.valueOf(param.getValue())));
            }
        }
        ClientResource clientResource = new ClientResource(path.toString());
        AuthUtil.addAuthHeader(clientResource, NdUcDagger.instance.getCommonCmp().getAccountType(), "GET");
        try {
            List<User> users = new ArrayList<>();
            for (JsonNode item : Json2Std.getObectMapper().readTree(clientResource.get()).path("items")) {
                users.add(Json2Std.getObectMapper().treeToValue(item, User.class));
            }
            return users;
        } catch (Exception e) {
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }
}
