/*
 * Holds a search-history list as observable state for binding. initRecordData replaces the list
 * wholesale. clearRecords passes the current bizType to SearchRecordDao to clear stored records,
 * then empties the in-memory list.
 */
package com.nd.sdp.slp.sdk.binding.vm;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.nd.sdp.slp.datastore.realmdata.SearchRecord;
import com.nd.sdp.slp.datastore.realmdata.SearchRecordDao;
import com.nd.sdp.slp.sdk.binding.BR;

import java.util.List;

/**
 * 搜索预览viewModel
 */
public class SearchPreviewViewModel extends BaseObservable {

    public final ObservableList<SearchRecord> searchRecords = new ObservableArrayList<>();
    public final ObservableBoolean isHideRecord = new ObservableBoolean(false);
    public final ObservableField<String> bizType = new ObservableField<>();

    public final ObservableField<Integer> itemBRId = new ObservableField<>(BR.model);
    public final ObservableField<Integer> viewModelBRId = new ObservableField<>(BR.viewModel);

    public void initRecordData(List<SearchRecord> searchRecords) {
        // Clearing first means a null argument leaves an empty list rather than stale records.
        this.searchRecords.clear();
        if (searchRecords != null) {
            this.searchRecords.addAll(searchRecords);
        }
    }

    public void clearRecords() {
        // bizType is read at call time and handed to the DAO, so it needs to be set before
        // clearing.
        SearchRecordDao.clearRecords(bizType.get());
        this.searchRecords.clear();
    }


}
