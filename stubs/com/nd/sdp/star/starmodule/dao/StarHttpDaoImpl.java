// Stand-in for the maker's star module (com.nd.sdp.star.starmodule.dao): StarHttpDao over the SDK's ClientResource.
package com.nd.sdp.star.starmodule.dao;

import com.nd.smartcan.core.restful.ClientResource;

import java.util.Map;

public class StarHttpDaoImpl implements StarHttpDao {
    private static final String HEADERS = "$headers";

    public interface ClientResourceFactory {
        ClientResource getClientResource(String url);
    }

    private ClientResourceFactory resourceFactory = new ClientResourceFactory() {
        @Override
        public ClientResource getClientResource(String url) {
            return new ClientResource(url);
        }
    };

    public void setResourceFactory(ClientResourceFactory resourceFactory) {
        this.resourceFactory = resourceFactory;
    }

    @Override
    public <T> T doGet(String url, Map<String, Object> params, Class<T> resultClass) throws Exception {
        return resource(url, params).get(resultClass);
    }

    @Override
    public <T> T doPost(String url, Object body, Map<String, Object> params, Class<T> resultClass) throws Exception {
        return resource(url, params).post(body, resultClass);
    }

    private ClientResource resource(String url, Map<String, Object> params) {
        ClientResource resource = resourceFactory.getClientResource(url);
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (HEADERS.equals(param.getKey()) && param.getValue() instanceof Map) {
                    for (Map.Entry<?, ?> header : ((Map<?, ?>) param.getValue()).entrySet()) {
                        if (header.getValue() != null) {
                            resource.addHeader(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                        }
                    }
                } else {
                    resource.bindArgument(param.getKey(), param.getValue());
                }
            }
        }
        return resource;
    }
}
