/*
 * Shows a list of strings, one per row inflated from store_select_address_adapter. A recycled
 * convertView is reused, with a holder that caches its name view.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.store.R;

public class SelectAddressAdapter extends BaseListAdapter3<String> {
    public SelectAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AddressViewHolder holder = null;
        if (view == null) {
            holder = new AddressViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.store_select_address_adapter, null);
            holder.nameView = view.findViewById(R.id.txt_name);
            view.setTag(holder);
        } else {
            holder = (AddressViewHolder) view.getTag();
        }
        // The row text is the base adapter's item at this index.
        holder.nameView.setText(getItem(i));
        return view;
    }

    private class AddressViewHolder {
        TextView nameView;
    }

}
