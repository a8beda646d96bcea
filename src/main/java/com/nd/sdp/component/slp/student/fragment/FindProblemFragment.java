/*
 * Lists a course's problem knowledge points in a pull-to-refresh RecyclerView and keeps them
 * between visits. loadData chooses between a network request and redrawing what is already held:
 * the first load and every pull-to-refresh call requestProblems, while later reloads only refresh
 * the adapter and restore the tip image last shown. requestProblems fills problemList, the list
 * the adapter was built on, with a header string followed by the models. loadKnowledgeCodes then
 * fetches a code-to-status map and hands it to the adapter. The course comes from the arguments
 * set by newInstance.
 */
package com.nd.sdp.component.slp.student.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.ProblemAdapter;
import com.nd.sdp.component.slp.student.service.ResourceCenterApi;
import com.nd.sdp.component.slp.student.service.ResponseSubscriber;
import com.nd.sdp.component.slp.student.model.PFKnowledgModel;
import com.nd.slp.student.baselibrary.BaseFragment;
import com.nd.slp.student.network.RequestClient;
import com.nd.slp.student.network.datastore.ActionCodeStore;
import com.nd.slp.student.network.datastore.IStoreLoadBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class FindProblemFragment extends BaseFragment {
    /**
     * Colors the refresh spinner cycles through while loading.
     */
    public static final int[] colorSchemes = new int[]{
            android.R.color.holo_blue_light, android.R.color.holo_red_light,
            android.R.color.holo_orange_light, android.R.color.holo_green_light};
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ProblemAdapter adapter;
    private ImageView tipsView;
    /**
     * Shared with ProblemAdapter, so it has to be changed in place with clear and add rather than
     * reassigned; it holds a String header first and then PFKnowledgModel items, hence the raw
     * type.
     */
    private List problemList = new ArrayList<>();
    /**
     * Set only after a successful response; until then every loadData call goes to the network.
     */
    private boolean loaded = false;
    /**
     * These two remember whether a tip is shown and which kind, so loadData can restore it without
     * a new request.
     */
    private boolean showingTip = false;
    private boolean emptyTip;
    private String course;

    public static FindProblemFragment newInstance(String course) {
        FindProblemFragment fragment = new FindProblemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_COURSE", course);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            course = arguments.getString("KEY_COURSE");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_problem;
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = (SwipeRefreshLayout) findView(R.id.fp_swipy_refresh_layout);
        recyclerView = (RecyclerView) findView(R.id.fp_core_recycler);
        tipsView = (ImageView) findView(R.id.iv_tips);
        refreshLayout.setColorSchemeResources(colorSchemes);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // course must already be read from the arguments when this runs, or the adapter is built
        // with null.
        adapter = new ProblemAdapter(problemList, course);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();

    }


    public void reload() {
        loadData(false);
    }

    /**
     * With refresh false and data already loaded, no request is made: the adapter redraws the held
     * list, and the tip is shown again only if one was visible, with the same empty or error
     * image. For example, after a failed first load, loaded is still false, so the next reload
     * requests again.
     */
    public void loadData(boolean refresh) {
        if (refresh || !loaded) {
            hideTip();
            requestProblems();
        } else {
            adapter.notifyDataSetChanged();
            if (showingTip) {
                showTip(emptyTip);
            } else {
                hideTip();
            }
        }

    }

    /**
     * Records the tip state as it shows it, so loadData can replay it later.
     */
    private void showTip(boolean isEmptyTip) {
        if (isEmptyTip) {
            tipsView.setImageResource(R.drawable.slp_ic_empty);
        } else {
            tipsView.setImageResource(R.drawable.slp_ic_error);
        }
        tipsView.setVisibility(View.VISIBLE);
        showingTip = true;
        emptyTip = isEmptyTip;
    }

    private void hideTip() {
        tipsView.setVisibility(View.GONE);
        showingTip = false;
    }

    private void requestProblems() {
        final ResourceCenterApi clientService = RequestClient.buildService(ResourceCenterApi.class);
        Observable<List<PFKnowledgModel>> problemCoreObservable = clientService
                .getProblemCores(course);
        RequestClient.ioToMainThread(problemCoreObservable,
                new ResponseSubscriber<List<PFKnowledgModel>>() {
                    @Override
                    public void onNext(List<PFKnowledgModel> pfKnowledgModels) {
                        super.onNext(pfKnowledgModels);
                        loaded = true;
                        refreshLayout.setRefreshing(false);
                        problemList.clear();
                        // A null or empty result leaves problemList empty and shows the empty tip;
                        // the knowledge codes are not fetched in that case.
                        if (pfKnowledgModels == null || pfKnowledgModels.size() == 0) {
                            showTip(true);
                        } else {
                            // The header string goes first, so the list is one entry longer than
                            // the response; for three models the adapter sees four entries.
                            problemList.add(getResources().getString(R.string.core_concept));
                            problemList.addAll(pfKnowledgModels);
                            hideTip();
                            loadKnowledgeCodes();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.setRefreshing(false);
                        super.onError(e);
                        problemList.clear();
                        adapter.notifyDataSetChanged();
                        showTip(false);
                    }
                }
        );
    }

    private void loadKnowledgeCodes() {
        ActionCodeStore actionCodeStore = new ActionCodeStore(course);
        // The store reports the map through this callback; its error path does nothing, so on
        // failure the adapter is never given a new status map.
        actionCodeStore.getKnodledgeCodeMap(new IStoreLoadBack<HashMap>() {
            @Override
            public void loadBack(HashMap data) {
                applyCodeMap(data);
            }

            @Override
            public void onError(String errorMsg) {

            }

            // Receives the raw map from loadBack as a String-to-String map; the entry types are
            // not checked here.
            public void applyCodeMap(HashMap<String, String> data) {
                adapter.setCodeStatusMap(data);
            }
        });
    }
}
