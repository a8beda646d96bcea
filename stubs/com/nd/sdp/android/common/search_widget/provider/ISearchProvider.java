// Stand-in for the maker's search widget SDK: one source of search results and the rows that show them.
package com.nd.sdp.android.common.search_widget.provider;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.search_widget.SearchMode;

import java.util.List;

import rx.Observable;

public interface ISearchProvider<T> {
    SearchMode getSearchMode();

    Observable<List<T>> getSearchObservable(ISearchCondition searchCondition);

    String getSearchSourceCode();

    int getSectionHeaderStringResId();

    int getSectionFooterStringResId();

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerView.ViewHolder holder, T item);

    void onViewRecycled(RecyclerView.ViewHolder holder);

    void onDestroy();

    int getItemViewType(T item);

    View getSearchNoneView(ViewGroup parent, String defaultText);
}
