/*
 * Loads country and region codes from the config service and shows them sorted by section letter,
 * with a SlideBar index and a search filter. Tapping a row returns its numeric code and its name
 * as the result. onCreate binds SortAdapter to mSortList, then initData fetches on the io
 * scheduler. The result is delivered on the main thread into mSortList. filterData and the
 * SlideBar work on that list, and onDestroy unsubscribes the request.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.ui.adapter.SortAdapter;
import com.nd.sdp.uc.adapter.ui.bean.SortModel;
import com.nd.sdp.uc.adapter.ui.view.SlideBar;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.accountclient.UCUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 选择国家(地区)代码Activity
 */
public class UcChooseRegionCodeActivity extends UcBaseActivity {
    private static final String TAG = "UcChooseRegionCodeActivity";
    private ListView mListView;
    private SortAdapter sortAdapter;
    /**
     * For example, "@" against "A" gives -1 and "B" against "#" gives -1, while "K" against "M"
     * falls to a spell comparison.
     */
    private Comparator<SortModel> comparator = new Comparator<SortModel>() {
        @Override
        public int compare(SortModel model1, SortModel model2) {
            // Entries lettered "@" go before everything and "#" after everything. All others are
            // ordered by their upper-cased spell, as are entries within one section.
            if (TextUtils.equals(model1.getFirstLetter(), model2.getFirstLetter())) {
                return model1.getSpell().compareTo(model2.getSpell());
            } else if ("@".equals(model1.getFirstLetter()) || "#".equals(model2.getFirstLetter())) {
                // "@" on the left is tested before "#" on the left, so an "@" entry always sorts
                // ahead of a "#" entry.
                return -1;
            } else if ("#".equals(model1.getFirstLetter()) || "@".equals(model2.getFirstLetter())) {
                return 1;
            } else {
                return model1.getSpell().compareTo(model2.getSpell());
            }
        }
    };
    /**
     * This is the full, unfiltered list, and the adapter was built over it. Loads clear and refill
     * it in place.
     */
    private List<SortModel> mSortList = new ArrayList<>();
    private Subscription mGetRegionCodeSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_choose_region_code);

        initViews();
        initData();
    }

    /**
     * 实例化组件
     */
    private void initViews() {
        setTitle(R.string.uc_component_choose_region);
        SlideBar slideBar = (SlideBar) findViewById(R.id.sb);
        slideBar.setOnTouchingLetterChangedListener(new SlideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter's first character is looked up. A result of -1 means no
                // section starts with it, so the list is not moved.
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });
        TextView mDialogText = (TextView) findViewById(R.id.module_wallet_country_select_tip);
        slideBar.setTextView(mDialogText);

        mListView = (ListView) findViewById(android.R.id.list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SortModel model = (SortModel) sortAdapter.getItem(position);
                Intent intent = new Intent();
                // The plus sign is stripped before parsing, so "+44" is returned as the Integer
                // 44.
                intent.putExtra("RegionCode", Integer.valueOf(model.getValue().replace("+", "")));
                intent.putExtra("RegionDisplayName", model.getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The click listener reads sortAdapter only at click time, so creating the adapter after
        // the listener is fine.
        sortAdapter = new SortAdapter(this, mSortList);
        mListView.setAdapter(sortAdapter);
    }

    /**
     * 实例化数据
     */
    private void initData() {
        // The dialog is dismissed in both the success callback and the error callback.
        showDialog();
        mGetRegionCodeSubscription = Observable.create(new Observable.OnSubscribe<List<SortModel>>() {

            @Override
            public void call(Subscriber<? super List<SortModel>> subscriber) {
                SortModel model;
                List<SortModel> data = new ArrayList<SortModel>();
                String url = UcComponentUtils.getServiceProperty("UCConfigBaseUrl", "") + "country_codes";
                ClientResource cr = new ClientResource(url);
                // The request uses no-auth options, so the list loads without a logged-in user.
                cr.setOptions(UCUtil.getNoAuthOption());
                UCUtil.addUcColl(cr);
                try {
                    String rs = cr.get();
                    JSONArray countryCodes = new JSONArray(rs);
                    JSONObject item;
                    String name, code, pinyin, letter;
                    for (int i = 0; i < countryCodes.length(); i++) {
                        item = countryCodes.getJSONObject(i);
                        name = item.getString("name");
                        code = item.getString("country_code");
                        pinyin = item.getString("order");
                        // An empty "order" gives "#". Otherwise the first upper-cased character is
                        // used, and anything outside A-Z becomes "#". For example, "zhong" gives
                        // "Z" and "1abc" gives "#".
                        letter = TextUtils.isEmpty(pinyin) ? "#" : pinyin.toUpperCase();
                        letter = letter.substring(0, 1);
                        if (!letter.matches("[A-Z]")) {
                            letter = "#";
                        }
                        // The upper-cased "order" value becomes the spell that the comparator and
                        // the search both use.
                        model = new SortModel(name, letter, code, pinyin.toUpperCase());
                        data.add(model);
                    }
                    // Sorting runs on the io thread, before the data reaches the main thread.
                    Collections.sort(data, comparator);
                } catch (ResourceException | JSONException e) {
                    Logger.e(TAG, e.getMessage() + "");
                    // Rethrowing routes request and parse failures to the error callback below.
                    throw new RuntimeException(e);
                }
                subscriber.onNext(data);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<SortModel>>() {
            @Override
            public void call(List<SortModel> sortModels) {
                // Cleared and refilled rather than replaced, because the adapter and filterData
                // both refer to this same list.
                mSortList.clear();
                if (sortModels != null && !sortModels.isEmpty()) {
                    mSortList.addAll(sortModels);
                }
                sortAdapter.updateListView(mSortList);
                dismissDialog();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissDialog();
                GlobalToast.showToast(UcChooseRegionCodeActivity.this, getString(R.string.uc_component_failed_to_load_data),
                        Toast.LENGTH_SHORT);
                // A load failure closes the screen instead of leaving an empty list.
                finish();
                Logger.e(TAG, throwable.getMessage() + "");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.uc_component_activity_choose_region_code_menu, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submit is not handled, because filtering already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                filterData(s);
                return false;
            }
        });

        return true;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty query shows the whole list again.
            filterDateList = mSortList;
        } else {
            filterDateList.clear();
            for (SortModel containsModel : mSortList) {
                String name = containsModel.getName();
                // A row matches when its name contains the raw text, or its spell or sort letters
                // start with the upper-cased query. For example, "ch" matches a spell starting
                // "CH".
                if (name.contains(filterStr) || containsModel.getSpell().startsWith(filterStr.toUpperCase())
                        || containsModel.getSortLetters().startsWith(filterStr.toUpperCase())) {
                    filterDateList.add(containsModel);
                }
            }
        }
        sortAdapter.updateListView(filterDateList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGetRegionCodeSubscription != null) {
            // Unsubscribing stops a pending load from delivering results to a destroyed activity.
            mGetRegionCodeSubscription.unsubscribe();
            mGetRegionCodeSubscription = null;
        }
    }
}
