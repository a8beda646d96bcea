/*
 * Holds one student found by a name search. Jackson binds the userId and realName properties
 * through the camel-case accessors; other properties in the reply are ignored, and any that are
 * absent leave their field null.
 */
package com.nd.android.slp.student.partner.net.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 搜索到的学生
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonSeachResponse {
    private String userId;
    private String realName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
