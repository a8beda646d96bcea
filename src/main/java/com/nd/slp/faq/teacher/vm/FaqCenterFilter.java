/*
 * Serializable observable holder for one filter's display name, item name and status string.
 */
package com.nd.slp.faq.teacher.vm;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class FaqCenterFilter extends BaseObservable implements Serializable {

    public String filterName;

    public String itemName;

    public String status;
}
