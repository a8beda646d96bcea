/*
 * An empty type: it declares no fields or methods and holds no data.
 */
package com.nd.android.slp.doubleteacher.model;

public class MasterSubscribeHistoryBean {
}
