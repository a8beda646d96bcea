/*
 * Shows a search box with the stored search history for one business type and returns the keyword
 * the user submits. onCreate binds the layout and validates the SearchPreviewRequest extra,
 * finishing if it or its bizType is missing. It then loads the records for that bizType and
 * prefills the box with the request's keyword. Submitting a non-blank keyword from the keyboard
 * stores it through SearchRecordDao and finishes with a SearchPreviewResponse; cancel finishes
 * with RESULT_CANCELED. Typing sets isHideRecord true while the box holds non-blank text.
 */
package com.nd.sdp.slp.sdk.binding.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.SearchRecord;
import com.nd.sdp.slp.datastore.realmdata.SearchRecordDao;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.binding.bean.SearchPreviewRequest;
import com.nd.sdp.slp.sdk.binding.bean.SearchPreviewResponse;
import com.nd.sdp.slp.sdk.binding.databinding.CommonSearchPreviewStubBinding;
import com.nd.sdp.slp.sdk.binding.databinding.SlpActivitySearchPreviewBinding;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.binding.vm.SearchPreviewViewModel;

import java.util.List;

/**
 * 搜索预览，展示用户的搜索历史记录，并返回用于搜索的关键字
 */
public class SearchPreviewActivity extends BaseBindingActivity {

    private static final String TAG = SearchPreviewActivity.class.getSimpleName();

    private SearchPreviewViewModel mViewModel;
    private SearchPreviewRequest mRequest;
    private SlpActivitySearchPreviewBinding mBinding;
    private CommonSearchModel mSearchModel;
    private CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    /**
     * onCreate reads the request back with getSerializableExtra; an intent without it closes the
     * screen at once.
     */
    public static Intent getIntent(Context context, SearchPreviewRequest bean) {
        Intent intent = new Intent(context, SearchPreviewActivity.class);
        intent.putExtra(INTENT_KEY_SEARCH_PREVIEW_REQUEST, bean);
        return intent;
    }

    public static String INTENT_KEY_SEARCH_PREVIEW_REQUEST = "INTENT_KEY_SEARCH_PREVIEW_REQUEST";
    public static String INTENT_KEY_SEARCH_PREVIEW_RESPONSE = "INTENT_KEY_SEARCH_PREVIEW_RESPONSE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_search_preview);
        mSearchModel = new CommonSearchModel();
        ((SlpSearchView)findViewById(R.id.search_view)).initView(mSearchModel, this);
        mViewModel = new SearchPreviewViewModel();
        mBinding.setViewModel(mViewModel);
        mBinding.setLoadingState(mCommonLoadingState);
        // This runs before the request is checked, so the search bar is inflated even on the paths
        // that finish right away.
        setSearchBar(mBinding.searchViewStub, mSearchModel);

        mRequest = (SearchPreviewRequest) getIntent().getSerializableExtra
                (INTENT_KEY_SEARCH_PREVIEW_REQUEST);
        if (mRequest == null) {
            Log.w(TAG, "in SearchPreviewActivity request param bean SearchPreviewRequest is null");
            finish();
            return;
        }
        // An empty bizType is rejected like a null one, because history records are stored and
        // queried by it.
        if (mRequest.getBizType() == null || "".equals(mRequest.getBizType())) {
            Log.w(TAG, "in SearchPreviewActivity  request param bizType is empty");
            finish();
            return;
        }
        mViewModel.bizType.set(mRequest.getBizType());
        ((EditText) findViewById(R.id
                .et_search)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Also accepts IME_ACTION_UNSPECIFIED, which is what a plain enter key reports.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo
                        .IME_ACTION_UNSPECIFIED) {
                    String key = mSearchModel.getSearchText();
                    // Whitespace-only input only shows a toast. The untrimmed text is what gets
                    // stored and returned, so " math" keeps its leading space.
                    if (key != null && !"".equals(key.trim())) {

                        // The keyword is stored before the screen finishes, with
                        // MAX_HISTORY_RECORD_LIMIT passed along; how the cap is applied is up to
                        // SearchRecordDao.
                        SearchRecordDao.add(key, mViewModel.bizType.get(), MAX_HISTORY_RECORD_LIMIT);
                        updateRecord();
                        //初始化返回参数

                        SearchPreviewResponse response = new SearchPreviewResponse
                                ();
                        response.setKeyword(key);
                        Intent intent = new Intent();
                        intent.putExtra(INTENT_KEY_SEARCH_PREVIEW_RESPONSE, response);
                        setResult(RESULT_OK, intent);

                        finish();
                    } else {
                        showToast(getString(R.string
                                .slp_search_preview_input_keyword_first));
                    }
                    // Both branches return true, so any search or enter action is consumed, even
                    // when it only shows the toast.
                    return true;
                }
                return false;
            }
        });
        updateRecord();
        // The box is prefilled from the request only after the history list has been loaded.
        mSearchModel.setSearchText(mRequest.getKeywrod());
    }

    @Override
    public void onSearchTextChanged(Editable s) {
        super.onSearchTextChanged(s);
        // Requires the model's text to be non-null. Blank text such as "  " sets isHideRecord
        // false; any other text sets it true.
        if ("".equals(mSearchModel.getSearchText().trim())) {
            mViewModel.isHideRecord.set(false);
        } else {
            mViewModel.isHideRecord.set(true);
        }
    }

    private void loadData(int count) {
    }

    @Override
    public void setSearchBar(ViewStubProxy searchViewStub, CommonSearchModel search) {
        // The parent gets null for the stub, so only this override inflates it and binds the
        // preview-specific layout.
        super.setSearchBar(null, search);
        if (searchViewStub != null) {
            // The listener is registered before inflating, so the new binding receives this
            // activity as handler and the shared search model.
            searchViewStub.setOnInflateListener((stub, inflated) -> {
                CommonSearchPreviewStubBinding binding = DataBindingUtil.bind(inflated);

                binding.setHandler(this);
                binding.setSearch(this.mSearchModel);
            });
            // This check prevents a second inflate, which a ViewStub does not allow.
            if (!searchViewStub.isInflated()) {
                searchViewStub.getViewStub().inflate();
            }
        }
    }

    public void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void updateRecord() {
        // Reloads the history for the current bizType, both at start and after each add, so the
        // list shows the new entry.
        List<SearchRecord> list = SearchRecordDao.queryRecords(mViewModel.bizType.get());
        mViewModel.initRecordData(list);
    }

    private int MAX_HISTORY_RECORD_LIMIT = 10;
}
