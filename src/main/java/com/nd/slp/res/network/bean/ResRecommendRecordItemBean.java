/*
 * An empty Serializable type with no fields or methods of its own.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;

public class ResRecommendRecordItemBean implements Serializable {
}
