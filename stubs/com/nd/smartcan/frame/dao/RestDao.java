// Stand-in for the maker's REST data-access base (com.nd.smartcan.frame): each call sends one ClientResource request; failures become DaoException.
package com.nd.smartcan.frame.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.Map;

/**
 * The params of each call are the URL's ${name} arguments; the entity is the JSON body. The
 * calls without a URL use getResourceUri() and read the answer into T.
 */
public abstract class RestDao<T> {

    protected abstract String getResourceUri();

    /** One request on a ClientResource. */
    private interface RestCall<R> {
        R send(ClientResource resource) throws ResourceException;
    }

    private <R> R send(String url, Map<String, Object> params, Map<String, Object> options, RestCall<R> request) throws DaoException {
        ClientResource resource = new ClientResource(url);
        resource.bindArgument(params);
        resource.setOptions(options);
        try {
            return request.send(resource);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    protected <R> R get(String url, Map<String, Object> params, Class<R> clazz) throws DaoException {
        return get(url, params, clazz, null);
    }

    protected <R> R get(String url, Map<String, Object> params, Class<R> clazz, Map<String, Object> options) throws DaoException {
        return send(url, params, options, r -> r.get(clazz));
    }

    protected <R> R get(String url, Map<String, Object> params, TypeReference<R> typeRef) throws DaoException {
        return read(get(url, params, String.class), Json2Std.getObectMapper().getTypeFactory().constructType(typeRef));
    }

    protected <R> R post(String url, Object entity, Map<String, Object> params, Class<R> clazz) throws DaoException {
        return send(url, params, null, r -> r.post(entity, clazz));
    }

    protected <R> R put(String url, Object entity, Map<String, Object> params, Class<R> clazz) throws DaoException {
        return send(url, params, null, r -> r.put(entity, clazz));
    }

    protected <R> R patch(String url, Object entity, Map<String, Object> params, Class<R> clazz) throws DaoException {
        return send(url, params, null, r -> r.patch(entity, clazz));
    }

    protected <R> R patch(String url, Object entity, Map<String, Object> params, TypeReference<R> typeRef) throws DaoException {
        return read(patch(url, entity, params, String.class), Json2Std.getObectMapper().getTypeFactory().constructType(typeRef));
    }

    protected <R> R delete(String url, Map<String, Object> params, Class<R> clazz) throws DaoException {
        return delete(url, params, clazz, null);
    }

    protected <R> R delete(String url, Map<String, Object> params, Class<R> clazz, Map<String, Object> options) throws DaoException {
        return send(url, params, options, r -> r.delete(clazz));
    }

    /** GETs getResourceUri() into T. */
    public T get(Map<String, Object> params) throws DaoException {
        return read(get(getResourceUri(), params, String.class), entityType());
    }

    public String post(T t, Map<String, Object> params) throws DaoException {
        return post(getResourceUri(), t, params, String.class);
    }

    public <R> R post(T t, Map<String, Object> params, Class<R> clazz) throws DaoException {
        return post(getResourceUri(), t, params, clazz);
    }

    public String put(T t, Map<String, Object> params) throws DaoException {
        return put(getResourceUri(), t, params, String.class);
    }

    public <R> R put(T t, Map<String, Object> params, Class<R> clazz) throws DaoException {
        return put(getResourceUri(), t, params, clazz);
    }

    /** T as the subclass binds it. */
    protected JavaType entityType() {
        JavaType[] types = Json2Std.getObectMapper().getTypeFactory().constructType(getClass()).findTypeParameters(RestDao.class);
        return types.length == 0 ? Json2Std.getObectMapper().getTypeFactory().constructType(Object.class) : types[0];
    }

    protected static <R> R read(String json, JavaType type) throws DaoException {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return Json2Std.getObectMapper().readValue(json, type);
        } catch (IOException e) {
            throw new DaoException(e.getMessage());
        }
    }

    protected <R> R post(String url, Object entity, Map<String, Object> params, TypeReference<R> typeRef) throws DaoException {
        return read(post(url, entity, params, String.class), Json2Std.getObectMapper().getTypeFactory().constructType(typeRef));
    }

    protected <R> R put(String url, Object entity, Map<String, Object> params, TypeReference<R> typeRef) throws DaoException {
        return read(put(url, entity, params, String.class), Json2Std.getObectMapper().getTypeFactory().constructType(typeRef));
    }

    /** PATCHes the entity to getResourceUri(). */
    public String patch(Map<String, Object> params, Object entity) throws DaoException {
        return patch(getResourceUri(), entity, params, String.class);
    }

    /** DELETEs getResourceUri(). */
    public String delete(Map<String, Object> params) throws DaoException {
        return delete(getResourceUri(), params, String.class);
    }

    /** GETs getResourceUri() into T, with request options (headers). */
    public T get(Map<String, Object> params, Map<String, Object> options) throws DaoException {
        return read(get(getResourceUri(), params, String.class, options), entityType());
    }

    protected <R> R post(String url, Object entity, Map<String, Object> params, Class<R> clazz, Map<String, Object> options) throws DaoException {
        return send(url, params, options, r -> r.post(entity, clazz));
    }

    protected <R> R post(String url, Object entity, Map<String, Object> params, TypeReference<R> typeRef, Map<String, Object> options) throws DaoException {
        return read(post(url, entity, params, String.class, options), Json2Std.getObectMapper().getTypeFactory().constructType(typeRef));
    }

    protected <R> R put(String url, Object entity, Map<String, Object> params, Class<R> clazz, Map<String, Object> options) throws DaoException {
        return send(url, params, options, r -> r.put(entity, clazz));
    }

    private String mObjId;

    /** The object that delete(params, clazz) acts on: getResourceUri()/objId. */
    public void setObjId(String objId) {
        mObjId = objId;
    }

    /** DELETEs getResourceUri()/objId, read into R. */
    public <R> R delete(Map<String, Object> params, Class<R> clazz) throws DaoException {
        return delete(getResourceUri() + "/" + mObjId, params, clazz);
    }
}
