/*
 * Request body for reporting photo view counts, built through RequestViewsBuilder. Each add call
 * records one photo's id and view count as a JSONObject. build then copies the accumulated entries
 * into a new RequestViews, whose items list Jackson writes under "items".
 */
package com.nd.module_cloudalbum.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浏览计数的请求参数
 * 
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RequestViews {
    /**
     * Package-private and starts empty, so an instance built with no entries carries an empty list
     * rather than null.
     */
    @JsonProperty("items")
    List<JSONObject> items = new ArrayList<JSONObject>();

    /**
     * builder
     * 
     *
     * @class RequestViewsBuilder
     */
    public static class RequestViewsBuilder {
        /**
         * Accumulates entries across add calls and is never cleared. A second build therefore
         * includes everything added before the first.
         */
        List<JSONObject> list = new ArrayList<JSONObject>();

        /**
         * add
         *
         * @param photoId
         * @param view
         * @return RequestViewsBuilder this
         * @throws JSONException
         */
        public RequestViewsBuilder add(long photoId, int view)
                throws JSONException {
            // Each entry becomes {"photo_id": photoId, "view": view}, for example add(7, 3) gives
            // {"photo_id":7,"view":3}. JSONObject.put declares JSONException, which is why this
            // method throws it.
            JSONObject json = new JSONObject();
            json.put("photo_id", photoId);
            json.put("view", view);
            list.add(json);
            return this;
        }

        /**
         * build
         *
         * @return RequestViews
         */
        public RequestViews build() {
            RequestViews rv = new RequestViews();
            // Copies the entry references into the new object's list. Entries added to the builder
            // afterwards do not show up in an already built RequestViews, but the JSONObjects
            // themselves are shared.
            rv.items.addAll(list);
            return rv;
        }
    }
}
