/*
 * Typed page of receipt addresses that inherits count and items from StoreListBean, with
 * ReceiptAddressInfo as the element type.
 */
package com.nd.android.storesdk.bean.address;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.bean.common.StoreListBean;
import java.io.Serializable;

public class ReceiptAddressInfoList extends StoreListBean<ReceiptAddressInfo> {
    private static final long serialVersionUID = 1L;

}
