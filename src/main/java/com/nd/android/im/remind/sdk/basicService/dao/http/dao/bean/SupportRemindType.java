/*
 * Reads the permissions array of a JSON reply into a list of strings and renders it through
 * toString as one comma-separated string, ignoring unknown keys.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SupportRemindType {

    @JsonProperty("permissions")
    private List<String> mPermissions;

    public SupportRemindType(){
    }

    public String getPermissions(){
        return "";
    }

    /**
     * Joins the entries in order with a comma between them and none after the last, so
     * ["a","b","c"] gives "a,b,c" and one entry gives just that entry, while a null or empty list
     * gives "".
     */
    public String toString(){
        String permissions = "";

        if(mPermissions != null){
            int count = mPermissions.size();

            for(int i = 0; i < count; i++){
                permissions = permissions.concat(mPermissions.get(i));

                if(i != count -1){
                    permissions = permissions.concat(",");
                }
            }
        }

        return permissions;
    }
}
