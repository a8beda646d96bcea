package com.nd.android.store.view.callback;

import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;

/**
 * What a row of the address list asks its screen to do.
 */
public interface AddressItemCallback {
    void onSetDefault(String addressId);

    void onEdit(ReceiptAddressInfo address);

    void onChoose(ReceiptAddressInfo address);

    void onDelete(String addressId);
}
