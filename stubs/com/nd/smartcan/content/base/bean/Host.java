// Stand-in for the content-service SDK: the host list that the content service answers for a service name.
package com.nd.smartcan.content.base.bean;

import java.util.List;

public class Host {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
