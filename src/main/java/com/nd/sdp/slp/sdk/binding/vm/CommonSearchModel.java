/*
 * Holds the state behind the search box: the typed text, the hint, the instant-search and history
 * flags, and a history list loaded from SearchRecordDao under the current bizType. A search runs
 * through agentSearch: it hides both panels, stores non-blank text as history, passes the text to
 * the IHandlerSearchStub and asks the attached ISearchView to hide the keyboard. The view must be
 * attached with attachView; without it, clearing history, instantSearch() and onSearch's button
 * click do nothing.
 */
package com.nd.sdp.slp.sdk.binding.vm;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.nd.sdp.slp.datastore.realmdata.SearchRecord;
import com.nd.sdp.slp.datastore.realmdata.SearchRecordDao;
import com.nd.sdp.slp.sdk.binding.BR;
import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub;
import com.nd.sdp.slp.sdk.binding.intf.ISearchView;

import java.util.List;

/**
 * slpsdk binding search实现
 *
 */
public class CommonSearchModel extends BaseObservable {

    /**
     * 是否展示实时搜索结果页面
     */
    public final ObservableBoolean isDisplayInstantSearch = new ObservableBoolean(false);
    /**
     * 存储历史搜索记录
     */
    public final ObservableList<SearchRecord> searchRecords = new ObservableArrayList<>();

    /**
     * 业务类型: 用来区分缓存中唯一性
     */
    public final ObservableField<String> bizType = new ObservableField<>();

    /**
     * 历史记录数目
     */
    public final ObservableField<Integer> maxHistoryRecordLimit = new ObservableField<>(10);

    /**
     * Shows or hides the history panel. Searching and clearing history both reset it to false.
     */
    public final ObservableBoolean isDisplayHistoryRecord = new ObservableBoolean(false);

    /**
     * Binding variable ids exposed as fields so layout expressions can refer to them.
     */
    public final int itemBRId = BR.model;
    public final int viewModelBRId = BR.viewModel;

    private String searchText;
    private boolean supportInstantSearch;

    private ISearchView view;
    private int hintString;

    @Bindable
    public String getSearchText() {
        // Never returns null; an unset text reads as "".
        return searchText == null ? "" : searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
        this.notifyChange();
    }

    /**
     * 获取提示文本
     */
    @Bindable
    public int getHintString() {
        // Zero means no hint was set, so the default search hint is used.
        return hintString == 0 ? R.string.slp_search_hint : hintString;
    }

    public void setHintString(@StringRes int hintString) {
        this.hintString = hintString;
        this.notifyChange();
    }

    @Bindable
    public boolean isSupportInstantSearch() {
        return supportInstantSearch;
    }

    public void setSupportInstantSearch(boolean supportInstantSearch) {
        // No notification is sent, so bound views see the change only at the next notifyChange.
        this.supportInstantSearch = supportInstantSearch;
    }

    @Bindable
    public int getClearBtnVisibility() {
        // Checks the raw field, so both null and "" hide the clear button. INVISIBLE keeps the
        // button's space in the layout.
        return TextUtils.isEmpty(searchText) ? View.INVISIBLE :
                View.VISIBLE;
    }

    /**
     * 添加查询记录
     */
    public void addRecord(String searchText) {
        // After storing, the record is followed by a full reload, so the list reflects whatever
        // the store kept under the limit.
        SearchRecordDao.add(searchText, bizType.get(), maxHistoryRecordLimit.get());
        updateRecord();
    }

    public void updateRecord() {
        List<SearchRecord> records = SearchRecordDao.queryRecords(bizType.get());
        // Clearing and refilling replaces the whole list with the stored records.
        this.searchRecords.clear();
        this.searchRecords.addAll(records);
    }

    /**
     * 清空查询记录
     */
    public void clearRecords() {

        // Nothing is cleared unless a view is attached and the user confirms the dialog.
        if (this.view != null) {
            this.view.alertForClearRecord(new ISearchView.CallBack() {
                @Override
                public void onConfirm() {
                    SearchRecordDao.clearRecords(bizType.get());
                    searchRecords.clear();
                    isDisplayHistoryRecord.set(false);
                }
            });
        }
    }

    public void agentSearch(IHandlerSearchStub handler) {

        isDisplayHistoryRecord.set(false);
        isDisplayInstantSearch.set(false);
        // Blank text such as "  " is not stored, while other text is stored untrimmed. The handler
        // is still notified even when the text is empty.
        if (!TextUtils.isEmpty(getSearchText().trim())) {
            addRecord(getSearchText());
        }
        if (handler != null) {
            handler.onSearchTextChanged(new SpannableStringBuilder(getSearchText()));
        }
        if (this.view != null) {
            this.view.hideSoftInput();
        }
    }

    public void instantSearch(IHandlerSearchStub handler) {
        if (handler != null) {
            handler.onAfterSearchTextChanged(new SpannableStringBuilder(getSearchText()));
        }
    }

    public void instantSearch() {
        if (this.view != null) {
            this.view.performInstantSearch();
        }
    }

    public void agentClickSearchClear(View v, IHandlerSearchStub handler) {
        // With SlpSearchView's default listener the text is first cleared, so the search that
        // follows stores nothing and reports "" to the handler.
        if (handler != null) {
            handler.onClickSearchClear(v);
            agentSearch(handler);
        }
    }

    /**
     * 历史跳转直接执行search
     */
    public void onSearch(String searchText) {
        isDisplayHistoryRecord.set(false);
        isDisplayInstantSearch.set(false);
        // A null or unchanged text keeps the current text and skips the change notification.
        if (searchText != null && !searchText.equals(this.searchText)) {
            setSearchText(searchText);
        }
        if (this.view != null) {
            this.view.performSearchBtnClick();
        }
    }

    public void attachView(ISearchView view) {
        this.view = view;
    }
}
