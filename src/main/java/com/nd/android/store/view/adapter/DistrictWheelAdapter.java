/*
 * Feeds district names to a wheel picker, reading each entry from a list of DistrictInfo. A null
 * list counts as zero items, and an index outside the list shows as empty text.
 */
package com.nd.android.store.view.adapter;

import com.nd.android.storesdk.bean.address.DistrictInfo;
import com.nd.ent.widget.wheel.adapter.AbstractWheelTextAdapter;

import java.util.List;

/**
 * 地区选择器的地区列表适配器
 */
public class DistrictWheelAdapter extends AbstractWheelTextAdapter {
    private List<DistrictInfo> districts;

    protected DistrictWheelAdapter() {
        // No context is passed up to the wheel text adapter.
        super(null);
    }

    @Override
    public CharSequence getItemText(int index) {
        DistrictInfo entry = getDistrict(index);
        if (entry != null) {
            return entry.getName();
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        if (districts == null) {
            return 0;
        }
        return districts.size();
    }

    public DistrictInfo getDistrict(int index) {
        // Indices below 0 or at or past the size return null, which getItemText turns into an
        // empty string.
        if (districts == null || index < 0 || index >= districts.size()) {
            return null;
        }
        return districts.get(index);
    }
}
