/*
 * Record of an order that is waiting for payment, stored by ORMLite in its own table and also read
 * from JSON.
 */
package com.nd.android.store.businiss.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

@DatabaseTable(tableName = "pay_wait_over_time")
public class PayWaitOverTime implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this key on insert; it has no accessor here.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * The same name serves as the database column and as the JSON key.
     */
    @DatabaseField(columnName = "order_id")
    @JsonProperty("order_id")
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
