/*
 * Holds one client_agent field fixed to android, with no getter or setter.
 */
package com.nd.sdp.component.slp.student.model;

import com.nd.sdp.imapp.fix.Hack;

public class HeartbeatBody {
    private String client_agent = "android";

    public HeartbeatBody() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
