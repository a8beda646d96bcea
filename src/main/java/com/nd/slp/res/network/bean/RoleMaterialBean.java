/*
 * Wraps the role material list under the key role_material; the matching JsonProperty and
 * SerializedName annotations let both Jackson and Gson map that key to the camelCase field, so the
 * two must be changed together.
 */
package com.nd.slp.res.network.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;
import com.nd.slp.res.FilterConditions;

import java.io.Serializable;
import java.util.List;

/**
 * 角色材料
 *
 */
public class RoleMaterialBean implements Serializable {


    @JsonProperty("role_material")
    @SerializedName("role_material")
    private List<FilterConditions.ClassBookChapter> roleMaterial;

    public List<FilterConditions.ClassBookChapter> getRoleMaterial() {
        return roleMaterial;
    }

    public void setRoleMaterial(List<FilterConditions.ClassBookChapter> roleMaterial) {
        this.roleMaterial = roleMaterial;
    }

}
