/*
 * Lets the user pick one label from a list passed in the intent and returns the chosen index.
 * start packs the title, the labels and the current index, then opens the screen for a result. The
 * activity keeps the selection in mCurSelect and serves it through ILabelSelectListener. It
 * redraws only the rows that change and returns RESULT_OK with the index on back or home.
 */
package com.nd.android.im.remindview.activity.remindActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.activity.remindActivity.adapter.LabelsAdapter;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

import java.util.ArrayList;

public class SelectLabelActivity extends CommonBaseCompatActivity implements ILabelSelectListener {

    public static final String KEY_LABELS = "labels";
    public static final String KEY_TITLE = "title";
    public static final String KEY_INDEX = "index";

    private RecyclerView mRvLabels;
    private LabelsAdapter mAdapter;

    private int mCurSelect;

    /**
     * request comes back to the caller's onActivityResult; curIndex becomes the initially selected
     * row.
     */
    public static void start(Activity activity, int request, String title, ArrayList<String> labels, int curIndex) {

        Intent intent = new Intent(activity, SelectLabelActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_LABELS, labels);
        intent.putExtra(KEY_INDEX, curIndex);
        activity.startActivityForResult(intent, request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_remind_activity_select_label);
        // Defaults to 0, the first label, when no index extra is present.
        mCurSelect = getIntent().getIntExtra(KEY_INDEX, 0);
        setToolbar();


        initViews();

        setAdapter(getIntent().getStringArrayListExtra(KEY_LABELS));

    }

    private void initViews() {
        mRvLabels = (RecyclerView) findViewById(R.id.rv_labels);
    }

    private void setAdapter(ArrayList<String> list) {
        mAdapter = new LabelsAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvLabels.setLayoutManager(manager);
        mRvLabels.setAdapter(mAdapter);


        RecyclerView.RecycledViewPool pool = mRvLabels.getRecycledViewPool();
        // Keeps up to 20 recycled views for view type 0.
        pool.setMaxRecycledViews(0, 20);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(KEY_INDEX, mCurSelect);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so all menu selections are consumed here.
        return true;
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        toolbar.setTitle(getIntent().getStringExtra(KEY_TITLE));
    }

    @Override
    public void onLabelSelect(int selectIndex) {

        if (selectIndex == mCurSelect) {
            return;
        }

        int oldSelect = mCurSelect;
        mCurSelect = selectIndex;

        mAdapter.notifyItemChanged(oldSelect);
        mAdapter.notifyItemChanged(mCurSelect);
    }

    @Override
    public int getCurSelect() {
        return mCurSelect;
    }
}
