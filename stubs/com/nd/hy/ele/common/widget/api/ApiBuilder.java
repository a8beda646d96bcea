// Stand-in for the maker's e-learning common widgets: builds a service's Retrofit client (JSON through Jackson,
// answers as RxJava Observables). When the setting app.server holds a base URL, the client points at that server,
// with the service's host as the first path segment, as every service URL of the app does.
package com.nd.hy.ele.common.widget.api;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.appfactory.AppFactory;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

public final class ApiBuilder {
    private ApiBuilder() {
    }

    public static <T> T build(String baseUrl, Class<T> api) {
        String server = System.getProperty(AppFactory.SERVER_SETTING);
        return new RestAdapter.Builder()
                .setEndpoint(server == null ? baseUrl : baseUrl.replaceFirst("^https?://", server + "/"))
                .setConverter(new JacksonConverter(new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)))
                .build()
                .create(api);
    }
}
