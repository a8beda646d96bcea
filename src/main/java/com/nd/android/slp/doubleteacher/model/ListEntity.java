/*
 * Serializable base carrying a list response's total count, zero by default.
 */
package com.nd.android.slp.doubleteacher.model;

import java.io.Serializable;

public class ListEntity implements Serializable {


    /**
     * total : 0
     */
    public int total;
}
