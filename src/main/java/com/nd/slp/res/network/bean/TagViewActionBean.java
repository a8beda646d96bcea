/*
 * Holds a single code string, with a getter and no setter.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;

public class TagViewActionBean implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

}
