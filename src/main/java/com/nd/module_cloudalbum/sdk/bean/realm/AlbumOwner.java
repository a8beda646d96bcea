/*
 * Names an album owner as a uri plus one of four owner type constants, defaulting to a user.
 * Jackson reads and writes both fields, and the class is Serializable so it can also move as a
 * Java object. getCompletedOwner joins type and uri into one tagged string.
 */
package com.nd.module_cloudalbum.sdk.bean.realm;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AlbumOwner implements Serializable {
    public static final String OWNER_TYPE_USER = "OWNER_TYPE_USER";
    public static final String OWNER_TYPE_GROUP = "OWNER_TYPE_GROUP";
    public static final String OWNER_TYPE_ORG = "OWNER_TYPE_ORG";
    public static final String OWNER_TYPE_COMMUNITY = "OWNER_TYPE_COMMUNITY";
        @JsonProperty("uri")
        private String uri;

        @JsonProperty("type")
        private String type = OWNER_TYPE_USER;


        /**
         * Sets both fields directly, so the given type replaces the user default even when it is
         * null.
         */
        public static AlbumOwner build(String uri, String type){
            AlbumOwner albumOwner = new AlbumOwner();
            albumOwner.uri = uri;
            albumOwner.type = type;
            return albumOwner;
        }

        // Prefixes the uri with a one-letter owner type tag, e.g. "u:" for a user
        public String getCompletedOwner(){
            // A null or empty uri gives null rather than a bare prefix.
            if (TextUtils.isEmpty(uri)) return null;

            StringBuilder uriBuilder = new StringBuilder();
            // A String switch dereferences type, so type must not be null here. A type outside the
            // four constants adds no prefix: for example, OWNER_TYPE_GROUP with uri "42" gives
            // "g:42", while type "X" with uri "42" gives just "42".
            switch (type){
                case OWNER_TYPE_USER:
                    uriBuilder.append("u:");
                    break;

                case OWNER_TYPE_GROUP:
                    uriBuilder.append("g:");
                    break;

                case OWNER_TYPE_ORG:
                    uriBuilder.append("o:");
                    break;

                case OWNER_TYPE_COMMUNITY:
                    uriBuilder.append("c:");
                    break;
            }
            uriBuilder.append(uri);
            return uriBuilder.toString();
        }

        public String getType() {
            return type;
        }

        public String getUri() {
            return uri;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
}
