// Stand-in for the maker's star module (com.nd.sdp.star.starmodule.dao): REST calls whose URL holds ${name}
// arguments taken from params; params' "$headers" map gives request headers.
package com.nd.sdp.star.starmodule.dao;

import java.util.Map;

public interface StarHttpDao {
    <T> T doGet(String url, Map<String, Object> params, Class<T> resultClass) throws Exception;

    <T> T doPost(String url, Object body, Map<String, Object> params, Class<T> resultClass) throws Exception;
}
