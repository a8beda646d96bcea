// Stand-in for the maker's search widget SDK: its search screen. The keyword typed in the box is searched by each
// provider of the portal; each one's results follow its section header, in the rows that the provider makes.
package com.nd.sdp.android.common.search_widget;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchActivity extends Activity {
    static final String PORTAL = "portal";
    private static final int PAGE_SIZE = 20;
    private static final int HEADER = -1;
    private final List<ISearchProvider> mProviders = new ArrayList<>();
    /** The rows shown: a provider stands for its section header, anything else is one of its results. */
    private final List<Object> mRows = new ArrayList<>();
    private final List<ISearchProvider> mRowProviders = new ArrayList<>();
    private final CompositeSubscription mSearches = new CompositeSubscription();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            ISearchProvider provider = mRowProviders.get(position);
            return mRows.get(position) == provider ? HEADER : mProviders.indexOf(provider) * 1000 + provider.getItemViewType(mRows.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == HEADER ? new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            } : mProviders.get(viewType / 1000).onCreateViewHolder(parent, viewType % 1000);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ISearchProvider provider = mRowProviders.get(position);
            if (mRows.get(position) == provider) {
                ((TextView) holder.itemView).setText(provider.getSectionHeaderStringResId());
            } else {
                provider.onBindViewHolder(holder, mRows.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (Class<?> type : SearchManager.INSTANCE.getProviders(getIntent().getStringExtra(PORTAL))) {
            try {
                mProviders.add((ISearchProvider) type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
        }
        final EditText keyword = new EditText(this);
        keyword.setId(android.R.id.edit);
        keyword.setSingleLine();
        keyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        keyword.setOnEditorActionListener((view, actionId, event) -> {
            search(keyword.getText().toString().trim());
            return true;
        });
        RecyclerView results = new RecyclerView(this);
        results.setId(android.R.id.list);
        results.setLayoutManager(new LinearLayoutManager(this));
        results.setAdapter(mAdapter);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(keyword);
        root.addView(results, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void search(final String keyword) {
        mSearches.clear();
        mRows.clear();
        mRowProviders.clear();
        mAdapter.notifyDataSetChanged();
        if (keyword.isEmpty()) {
            return;
        }
        ISearchCondition condition = new ISearchCondition() {
            @Override
            public String getKeyword() {
                return keyword;
            }

            @Override
            public int getOffset() {
                return 0;
            }

            @Override
            public int getCount() {
                return PAGE_SIZE;
            }
        };
        for (final ISearchProvider provider : mProviders) {
            mSearches.add(provider.getSearchObservable(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<?>>() {
                        @Override
                        public void onNext(List<?> found) {
                            if (found != null && !found.isEmpty()) {
                                mRows.add(provider);
                                mRowProviders.add(provider);
                                for (Object item : found) {
                                    mRows.add(item);
                                    mRowProviders.add(provider);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.w("SearchActivity", provider.getSearchSourceCode() + " failed", e);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    }));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSearches.unsubscribe();
        for (ISearchProvider provider : mProviders) {
            provider.onDestroy();
        }
    }
}
