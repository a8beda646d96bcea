package com.nd.android.slp.doubleteacher.model;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;

/**
 * One entry of a code table, such as a micro-course status: its code and its display name.
 */
public class CodeTitleInfo {
    private final String code;
    private final String name;

    public CodeTitleInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public CodeTitleInfo(CommonCodeItemBean bean) {
        this(bean.getCode(), bean.getName());
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
