/*
 * Lists the psychology report modules returned by QualityModuleStore and opens the report screen
 * for the module the user taps. onCreate sets up pull-to-refresh and the RecyclerView with its
 * adapter, then calls loadModules. Pull-to-refresh and a tap on the content area call the same
 * method. loadModules refills mData in place and notifies the adapter. The adapter holds that same
 * list object, so mData is exactly what the rows show.
 */
package com.nd.sdp.component.slp.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.component.slp.student.adapter.SingleViewBindAdapter;
import com.nd.sdp.component.slp.student.adapter.ViewHolder;
import com.nd.sdp.slp.datastore.IStoreLoadBack;
import com.nd.sdp.slp.datastore.QualityModuleStore;
import com.nd.sdp.slp.datastore.realmdata.PsychologyModule;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.adapter.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 心理质量报告模块列表
 */
public class PsychologyModuleHomeActivity extends TitleActivity {

    private RecyclerView mModuleRecyclerView;
    private ModuleAdatper mAdapter;
    /**
     * The adapter is given this same list instance, so it must be changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<PsychologyModule> mData = new ArrayList<>();

    private SwipeRefreshLayout mSwipeRefreshLayout;

    // 刷新回调监听
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> loadModules();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psychology_module);
        setTitleText(R.string.title_psychology_module);

        mSwipeRefreshLayout = findView(R.id.psychology_module_swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
        mSwipeRefreshLayout.setOnRefreshListener(mRefreshListener);


        mModuleRecyclerView = findView(R.id.recycler_view);
        mModuleRecyclerView.setHasFixedSize(true);
        mModuleRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mModuleRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.slp_divider)));
        mAdapter = new ModuleAdatper(mData);
        mModuleRecyclerView.setAdapter(mAdapter);

        // A tap on the content area hides it and reloads, the same load that pull-to-refresh runs.
        setLayoutContentClick(v -> {
            hideContentView();
            loadModules();
        });

        loadModules();
    }

    private void loadModules() {
        // The spinner is turned on here, and both callbacks turn it off again, on success and on
        // error.
        mSwipeRefreshLayout.setRefreshing(true);
        QualityModuleStore.getModules(getApplicationContext(), new IStoreLoadBack<List<PsychologyModule>>() {
            @Override
            public void loadBack(List<PsychologyModule> psychologyModules) {
                mSwipeRefreshLayout.setRefreshing(false);
                // A null or empty result shows the empty view and returns early, so mData and the
                // adapter keep whatever they held from the previous load.
                if (psychologyModules == null || psychologyModules.size() == 0) {
                    showEmptyView();
                    return;
                }
                mData.clear();
                mData.addAll(psychologyModules);
                mAdapter.notifyDataSetChanged();
                showContentView();

            }

            @Override
            public void onError(String message) {
                showErrorView();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, "qom");
    }

    /**
     * Binds each entry of mData to the module item layout. onBindView casts every entry to
     * PsychologyModule, so the list may hold only that type.
     */
    private class ModuleAdatper extends SingleViewBindAdapter {

        public ModuleAdatper(List<?> data) {
            super(data);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.slp_stu_item_psychology_module;
        }

        @Override
        public void onBindView(ViewHolder holder, Object data, int position) {
            PsychologyModule module = (PsychologyModule) data;
            TextView titleTv = holder.getTextView(R.id.tv_title);
            titleTv.setText(module.getName());
            titleTv.setGravity(Gravity.CENTER_VERTICAL);

            // The listener is set again on every bind, so a recycled row opens the module it shows
            // now, not the one it showed before.
            holder.getConvertView().setOnClickListener(v -> startReport(module));
        }
    }

    /**
     * Passes the module's code and name on; the report screen builds its URL from the code and
     * uses the name as its title.
     */
    private void startReport(PsychologyModule module){
        String qomCode = module.getCode();
        String qomName = module.getName();
        Intent intent = PsychologyModuleReportActivity.getIntent(getApplicationContext(), qomCode, qomName);
        startActivity(intent);
    }


}
