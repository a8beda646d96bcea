/*
 * Shows district names in a ListView for address selection: setDistricts keeps the given list,
 * turning null into an empty list, and refreshes. getView fills one text row per DistrictInfo and
 * reuses rows through a view holder.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.storesdk.bean.address.DistrictInfo;

import java.util.ArrayList;
import java.util.List;

  public class SelectAddressAdapter2 extends BaseAdapter {

    private Context context;
    private List<DistrictInfo> districts;

    public SelectAddressAdapter2(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return districts != null ? districts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getDistrict(position);
    }

    @Override
    public long getItemId(int position) {
        return districts != null ? position : 0;
    }

    public DistrictInfo getDistrict(int position) {
        // Returns null when the list is null or empty or the position is negative; otherwise
        // position 0 of a three-entry list gives the first district.
        return (districts != null && districts.size() > 0) && position >= 0 ? districts.get(position) : null;
    }

    public void setDistricts(List<DistrictInfo> districts) {
        if (districts == null) {
            this.districts = new ArrayList<DistrictInfo>();
        } else {
            // Stores the caller's list by reference, not a copy.
            this.districts = districts;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        AddressViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new AddressViewHolder();
            // Inflated without a parent, so layout params declared on the row's root element are
            // not applied.
            view = LayoutInflater.from(context).inflate(R.layout.store_select_address_adapter, null);
            holder.nameView = (TextView) view.findViewById(R.id.txt_name);
            view.setTag(holder);
        } else {
            holder = (AddressViewHolder) view.getTag();
        }

        DistrictInfo district = getDistrict(i);
        holder.nameView.setText(district.getName());

        return view;
    }

    private class AddressViewHolder {
        TextView nameView;
    }
}
