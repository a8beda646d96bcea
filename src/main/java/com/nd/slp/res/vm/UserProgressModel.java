/*
 * Holds four String fields that are filled one by one through setters; name, className and
 * progress are read back through getters. progress stays a String, the same type ResProgressBean
 * uses.
 */
package com.nd.slp.res.vm;

import java.io.Serializable;

public class UserProgressModel implements Serializable {
    private String progress;

    public void setProgress(String progress) {
        this.progress = progress;
    }

    private String id;
    private String name;
    private String className;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }

    public String getProgress() {
        return progress;
    }
}
