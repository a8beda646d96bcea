// Stand-in for the maker's organisation SDK, com.nd.social3.org.Org: reads users from the organisation service whose
// address is the "org_host" setting of com.nd.social3.orgs (GET {org_host}/users/{uid}).
package com.nd.social3.org;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class Org {
    private static final IOrgManager MANAGER = new IOrgManager();

    private Org() {
    }

    public static IOrgManager getIOrgManager() {
        return MANAGER;
    }

    public static final class IOrgManager {
        private final OkHttpClient client = new OkHttpClient();

        public UserInfo getUserInfo(long orgId, long uid) throws IOException {
            String host = AppFactory.instance().getConfigManager().getServiceBean("com.nd.social3.orgs").getProperty("org_host", "");
            try (Response response = client.newCall(new Request.Builder().url(host + "/users/" + uid).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("user " + uid + ": HTTP " + response.code());
                }
                return new ObjectMapper().readValue(response.body().string(), UserInfo.class);
            }
        }
    }
}
