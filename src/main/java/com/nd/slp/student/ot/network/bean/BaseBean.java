/*
 * Package-private base whose no-argument constructor has a guarded branch that never executes.
 */
package com.nd.slp.student.ot.network.bean;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 返回给网络请求开放出来的数据，用于屏蔽不混淆bean对象
 */
class BaseBean {
    BaseBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
