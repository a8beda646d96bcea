/*
 * Serializable holder for a school class: a string id, a name and a graduation flag kept as a
 * string, not a boolean. Each accessor only reads or writes its field, with no checks.
 */
package com.nd.sdp.component.slp.student.network.entity;

import java.io.Serializable;

public class SchoolClassBean implements Serializable {
    private String id;
    private String is_graduate;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_graduate() {
        return is_graduate;
    }

    public void setIs_graduate(String is_graduate) {
        this.is_graduate = is_graduate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
