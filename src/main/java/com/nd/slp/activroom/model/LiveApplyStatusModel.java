/*
 * Holds the state behind a live-lesson filter screen: the list of apply statuses to pick from, a
 * start and end date, and whether the user is a student. Bindable getters feed a layout, and
 * setDateRange is the one mutator, so it must fire change events for every bindable value derived
 * from the two dates. The older parallel code and name arrays are still loaded for callers that
 * use them.
 */
package com.nd.slp.activroom.model;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.slp.activroom.BR;
import com.nd.slp.activroom.R;

import java.util.Arrays;
import java.util.List;

public class LiveApplyStatusModel extends BaseObservable {
    private Resources resources;
    @Deprecated
    private List<String> codes;
    @Deprecated
    private List<String> names;
    private List<CommonCodeItemBean> itemBeans;

    private String startDate;
    private String endDate;

    public LiveApplyStatusModel(Resources resources) {
        this.resources = resources;
        // The code and name arrays are read from resources and paired by index, so both arrays
        // must stay the same length and order.
        codes = Arrays.asList(resources.getStringArray(R.array.slp_ar_classroom_status_code));
        names = Arrays.asList(this.resources.getStringArray(R.array.slp_ar_classroom_status_name));
        itemBeans = SlpDataStoreFactory.getCodeList(CodeTable.LIVE_LESSON_APPLY_STATUS);
        // Inserts an "all statuses" entry at index 0 of the list from the data store, so it is the
        // first choice shown. The list itself is changed, so that store call must return a list
        // that accepts add.
        itemBeans.add(0,new CommonCodeItemBean(this.resources.getString(R.string.slp_all_status_name), this.resources.getString(com.nd.sdp.slp.sdk.binding.R.string.slp_all_status_code)));
    }

    @Deprecated
    public List<String> getCodes() {
        return codes;
    }

    @Bindable @Deprecated
    public List<String> getNames() {
        return names;
    }

    @Bindable
    public List<CommonCodeItemBean> getStatuses() {
        return itemBeans;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Both dates are set together and both derived properties are notified; leaving out either
     * notify would keep a stale date label or visibility binding on screen.
     */
    public void setDateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        notifyPropertyChanged(BR.dateRangeValue);
        notifyPropertyChanged(BR.dateRange);
    }

    @Bindable
    public String getDateRange() {
        // The label is shown only when both dates are non-empty; with one or neither date set, an
        // empty string clears it.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            return String.format(resources.getString(R.string.slp_ar_start_end_date_value), startDate, endDate);
        }
        return "";
    }

    @Bindable
    public boolean isDateRangeValue() {
        return !TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate);
    }

    @Bindable
    public boolean isStudentRole() {
        // Read on each binding evaluation with no change event of its own, so a role change is
        // only picked up when the binding is refreshed.
        return UserInfoBiz.getInstance().isMatchingRole("STUDENT");
    }
}
