/*
 * Walks a district hierarchy one level per tap and returns the chosen path to the caller as result
 * extras. AreaPresenter loads a district's children and calls addAreas, which fills the list and
 * pushes a DistrictNode onto mDistrictStack. Back or Up pops one node and redisplays the parent's
 * children from the cached list. When a start load returns no children, or isLastLevel holds on a
 * tap, setFinishData maps each stack depth to a SELECT_* key and finishes with RESULT_OK. The
 * stack is the only navigation state, and its depth decides the key each district is stored under.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.store.R;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.activity.presenter.AreaPresenter;
import com.nd.android.store.view.activity.view.SelectedAddressView;
import com.nd.android.store.view.adapter.SelectAddressAdapter2;
import com.nd.android.storesdk.bean.address.DistrictInfo;
import com.nd.android.storesdk.bean.address.DistrictList;

import java.util.Stack;

public class SelectAddressActivity extends NewStoreBaseActivity implements SelectedAddressView {

    private Handler mHandler = new Handler();
    private ListView mListView;
    private SelectAddressAdapter2 mAdapter;
    private Stack<DistrictNode> mDistrictStack;
    private Toolbar mToolbar;
    private AreaPresenter mAreaPresenter;
    /**
     * isLastLevel compares the stack size against this value.
     */
    private static final int MAX_LEVEL = Integer.MAX_VALUE;

    /**
     * One stack entry per visited level: the district whose children were loaded, plus that child
     * list, kept so going back needs no reload.
     */
    private class DistrictNode {
        DistrictInfo info;
        DistrictList list;
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectAddressActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_select_address_activity);
        initView();
        // Start from the root district
        DistrictInfo info = new DistrictInfo();
        info.setId(100000);
        mAreaPresenter.loadAreas(info, true);
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.store_select_address);

        mListView = (ListView) findViewById(R.id.list_view);
        mDistrictStack = new Stack<>();
        mAreaPresenter = new AreaPresenter();
        mAreaPresenter.onViewAttach(this);

        mAdapter = new SelectAddressAdapter2(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Taps during a load are ignored, so a second tap cannot start a parallel load.
                if (mAreaPresenter.isLoading()) {
                    return;
                }
                if (isLastLevel()) {
                    setFinishData(mAdapter.getDistrict(position));
                    finish();
                } else {
                    // Loads the tapped district's children; passing false tells addAreas this is
                    // not the start load.
                    mAreaPresenter.loadAreas(mAdapter.getDistrict(position), false);
                }
            }
        });
    }

    private void pushNode(DistrictInfo info, DistrictList list) {
        DistrictNode item = new DistrictNode();
        item.info = info;
        item.list = list;
        mDistrictStack.push(item);
    }

    /**
     * Stack entry i goes under the key for depth i, and the picked district goes under the key for
     * the current stack size. Depths with no key (0, or anything above 4) are skipped. Example
     * with nodes A, B, C (size 3): A gets no key, B goes under SELECT_COUNTRY, C under
     * SELECT_PROVINCE, and the pick under SELECT_CITY.
     */
    private void setFinishData(DistrictInfo districtInfo) {
        Intent data = new Intent();
        int size = mDistrictStack.size();
        for (int i = 0; i < size; i++) {

            String key = getSelectKey(i);
            if (!TextUtils.isEmpty(key)) {
                data.putExtra(key, mDistrictStack.get(i).info);
            }
        }
        String key = getSelectKey(mDistrictStack.size());
        if (!TextUtils.isEmpty(key)) {
            data.putExtra(key, districtInfo);
        }
        setResult(RESULT_OK, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDistrictStack.empty();
    }

    private boolean isLastLevel() {
        return mDistrictStack.size() == MAX_LEVEL;
    }

    private boolean isFirstLevel() {
        // One node or none counts as the top level, since there is no earlier list to go back to.
        return mDistrictStack.isEmpty() || mDistrictStack.size() == 1;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // At the top level, Up finishes without setting a result; otherwise it steps back one
        // level and consumes the event.
        if (isFirstLevel()) {
            finish();
            return super.onSupportNavigateUp();
        } else {
            returnLastLevelArea();
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press goes through the same level-by-level logic as Up; repeated key
        // events fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onSupportNavigateUp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void returnLastLevelArea() {
        if (isFirstLevel()) {
            return;
        }
        // peek after the pop finds a node because isFirstLevel has already ensured at least two
        // nodes.
        mDistrictStack.pop();
        DistrictNode lastNode = mDistrictStack.peek();
        // The parent list is redisplayed from the cached node without a reload, and the scroll
        // position resets to the top.
        if (lastNode.list != null) {
            mAdapter.setDistricts(lastNode.list.getItems());
            mListView.setSelection(0);
        }
    }

    private boolean isEmpty(DistrictList list) {
        return list == null || list.getItems() == null || list.getItems().isEmpty();
    }

    @Override
    public void addAreas(DistrictInfo districtInfo, DistrictList list, boolean isOnStart) {
        if (isFinishing()) {
            return;
        }
        // On the start load the list is shown even if it is empty. On later loads an empty result
        // leaves the current list in place.
        if (isOnStart || !isEmpty(list)) {

            mAdapter.setDistricts(list.getItems());
            mListView.setSelection(0);

            // Push when the stack is empty. Push when the loaded district is a different object
            // from the top node's info (a reference comparison) and has children. Otherwise
            // replace the top node if there are children; an empty later result changes nothing.
            if (mDistrictStack.isEmpty()) {//新增填充
                pushNode(districtInfo, list);
            } else if (mDistrictStack.peek().info != districtInfo && !isEmpty(list)) {//新增填充
                pushNode(districtInfo, list);
            } else if (!isEmpty(list)) {//更新填充
                mDistrictStack.pop();
                pushNode(districtInfo, list);
            }
        }
        // When the start load returns an empty item list, the stack holds only that one node, so
        // the district is stored under SELECT_COUNTRY and the screen closes.
        if (isOnStart && list != null &&
                (list.getItems() == null || list.getItems().isEmpty())) {
            setFinishData(districtInfo);
            finish();
        }
    }

    @Override
    public void showLoadFailMsg(Exception e) {
        ToastUtil2.showError(e);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Maps the presenter's show flag onto the base class lock and unlock calls.
     */
    @Override
    public void showProgress(boolean show) {
        if (show) {
            lockLoadData();
        } else {
            unLockLoadData();
        }
    }

    /**
     * Depths 1 to 4 map to SELECT_COUNTRY, SELECT_PROVINCE, SELECT_CITY and SELECT_COUNTY. Any
     * other depth returns an empty key, which setFinishData skips.
     */
    private String getSelectKey(int districtLevel) {
        String selectKey = "";
        switch (districtLevel) {
            case 4:
                selectKey = "SELECT_COUNTY";
                break;
            case 3:
                selectKey = "SELECT_CITY";
                break;
            case 2:
                selectKey = "SELECT_PROVINCE";
                break;
            case 1:
                selectKey = "SELECT_COUNTRY";
                break;
            default:
        }
        return selectKey;
    }
}
