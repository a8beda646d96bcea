/*
 * An empty Serializable type with no fields, so its instances carry no data.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;

public class BoxBindingInfoBean implements Serializable {
}
