/*
 * An ORM data-access object for PayWaitOverTime records, keyed by Integer.
 */
package com.nd.android.store.businiss.dao;

import com.nd.android.store.businiss.bean.PayWaitOverTime;
import com.nd.smartcan.frame.dao.OrmDao;

import java.util.List;

public class PayWaitOverTimeDao extends OrmDao<PayWaitOverTime, Integer> {

    /**
     * 获取所有
     */
    public List<PayWaitOverTime> getPayWaitOverTimeList() {
        return queryForAll();
    }

    /**
     * Builds a record with only orderId set and delegates to the inherited insert(entity),
     * returning its boolean result.
     */
    public boolean insert(String orderId) {
        PayWaitOverTime payWaitOverTime = new PayWaitOverTime();
        payWaitOverTime.setOrderId(orderId);
        return insert(payWaitOverTime);
    }
}
