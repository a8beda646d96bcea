/*
 * Backs an address list with receipt addresses kept by id in insertion order and hands each row to
 * an AddressListItem, which reports user actions through the shared AddressItemCallback. The add,
 * remove and default-marking calls change the map and then notify the list, so rows are rebuilt.
 * Positions are resolved by walking the map. The selected id is tracked separately and reset when
 * that address is removed. release drops the map entirely, after which getCount reports zero.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.android.store.view.callback.AddressItemCallback;
import com.nd.android.store.view.itemview.AddressListItem;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AddressListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Keyed by address id, so an id appears at most once; iteration order is insertion order, and
     * that order is the row order on screen.
     */
    private LinkedHashMap<String, ReceiptAddressInfo> addressMap = new LinkedHashMap<String, ReceiptAddressInfo>();
    private AddressItemCallback listener;
    /**
     * Empty string means no selection; removeAddress resets it to this when the selected address
     * goes away.
     */
    private String selectedId = "";

    public AddressListAdapter(Context context, AddressItemCallback listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void addAddresses(List<ReceiptAddressInfo> addresses) {
        if (addresses == null) {
            return;
        }
        for (ReceiptAddressInfo address : addresses) {
            // Re-putting an existing id replaces the stored object but keeps its original
            // position, because LinkedHashMap keeps insertion order on re-insert.
            addressMap.put(address.getId(), address);
        }
        notifyDataSetChanged();
    }

    public void clearAddresses() {
        if (addressMap != null) {
            addressMap.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Clears and nulls the map; from then on getCount returns 0 through its null check.
     */
    public void release() {
        if (addressMap != null) {
            addressMap.clear();
            addressMap = null;
        }
    }

    public void removeAddress(String id) {
        if(addressMap.containsKey(id)) {
            addressMap.remove(id);
            if(id.equals(selectedId)) {
                selectedId = "";
            }
        }
        // Notifies even when the id was not present, so the list is refreshed either way.
        notifyDataSetChanged();
    }

    public void addAddress(ReceiptAddressInfo address) {
        if (address != null) {
            addressMap.put(address.getId(), address);
            notifyDataSetChanged();
        }
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * Makes the given id the only default: it gets isDefault 1 and every other entry gets 0. An
     * empty or unknown id leaves all flags untouched and sends no notification.
     */
    public void setDefaultAddress(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (addressMap.containsKey(id)) {
            ReceiptAddressInfo rai;
            for (Map.Entry<String, ReceiptAddressInfo> entry : addressMap.entrySet()) {
                rai = entry.getValue();
                if (id.equals(rai.getId())) {
                    rai.setIsDefault(1);
                } else {
                    rai.setIsDefault(0);
                }
            }
            notifyDataSetChanged();
        }
    }

    public int getAddressCount() {
        return getCount();
    }

    @Override
    public int getCount() {
        if (addressMap == null) {
            return 0;
        }
        return addressMap.size();
    }

    /**
     * Walks the entries until the counter matches, so position 2 returns the third address
     * inserted; each call costs time linear in the position. Out-of-range positions fall through
     * to null.
     */
    private ReceiptAddressInfo getAddressAt(int position) {
        if (addressMap.isEmpty()) {
            return null;
        }
        int index = 0;
        for (Map.Entry<String, ReceiptAddressInfo> entry : addressMap.entrySet()) {
            if (index == position) {
                return entry.getValue();
            }
            index++;
        }
        return null;
    }

    public ReceiptAddressInfo getAddressById(String id) {
        if (addressMap.isEmpty()) {
            return null;
        }
        return addressMap.get(id);
    }

    @Override
    public Object getItem(int position) {
        return getAddressAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when an earlier address is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressListItem item;
        // A recycled row is assumed to be an AddressListItem created by this adapter; it is
        // rebound instead of inflating a new one.
        if (convertView == null) {
            item = new AddressListItem(context, listener);
        } else {
            item = (AddressListItem) convertView;
        }
        item.setData(getAddressAt(position));
        return item;
    }
}
