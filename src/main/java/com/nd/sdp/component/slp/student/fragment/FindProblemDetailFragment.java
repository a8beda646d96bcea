/*
 * Shows a course's knowledge points in a pull-to-refresh list with loading, error and empty
 * states. The binding and adapter are created on the first onCreateView and reused afterwards.
 * onViewCreated asks for data, and that request is skipped once a load has succeeded. A successful
 * response puts a header string followed by the models into the adapter, while refresh and the
 * error and empty state clicks force a reload. A code-to-name map is fetched once and handed to
 * the adapter separately from the list data.
 */
package com.nd.sdp.component.slp.student.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.FindProblemKnowledgeCoreAdapter;
import com.nd.sdp.component.slp.student.databinding.FragmentFindProblemBinding;
import com.nd.sdp.component.slp.student.model.PFKnowledgeModel;
import com.nd.sdp.component.slp.student.network.BaseSubscriber;
import com.nd.sdp.component.slp.student.network.SLPClientService;
import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：知识盲点详情页
 */
public class FindProblemDetailFragment extends BaseBindingFragment {
    private static final String KEY_COURSE = "KEY_COURSE"; //课程编号
    private String mCourseCode;
    private FindProblemKnowledgeCoreAdapter mAdapter;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private FragmentFindProblemBinding mBinding;
    private boolean mLoaded; //是否加载过数据
    /**
     * 建议调用此方法获取实列
     * @param courseCode 学科
     */
    public static FindProblemDetailFragment getInstance(String courseCode) {
        // Stores the course code in the arguments, where onCreateView reads it; a fragment built
        // without them has a null course code.
        FindProblemDetailFragment fragment = new FindProblemDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_COURSE, courseCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read on every view creation, but the adapter and the name lookup below only see the
            // value from the first inflation.
            mCourseCode = arguments.getString(KEY_COURSE);
        }
        // A kept binding is returned again, so the list, adapter and loaded data survive the view
        // being destroyed and re-created.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_find_problem, container, false);
            mBinding.setLoadingState(mCommonLoadingState);
            setState(mBinding.stateViewStub,mCommonLoadingState);
            mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
            // Pull-to-refresh always forces a reload by resetting the loaded flag.
            mBinding.swipeRefreshLayout.setOnRefreshListener(() -> loadData(true));
            mAdapter = new FindProblemKnowledgeCoreAdapter(mCourseCode);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mBinding.recyclerView.setLayoutManager(linearLayoutManager);
            mBinding.recyclerView.setAdapter(mAdapter);
            getKnowledgeName(mCourseCode);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Passes false so that a view re-created after a successful load does not request the same
        // data again.
        loadData(false);
    }

    /**
     * 重新加载数据
     * @param resetLoad 是否重置加载标识，如果重置，就会重新加载数据
     */
    public void loadData(boolean resetLoad) {
        // Example: after a successful load, loadData(false) returns at once, while loadData(true)
        // clears mLoaded and requests again. After a failure mLoaded is still false, so either
        // call requests.
        if(resetLoad){
            //如果重置以下,就必须重新加载
            mLoaded=false;
        }
        if(mLoaded){
            //如果以及加载过
            return;
        }
        getServiceData();
    }

    private void getServiceData() {
        //加载数据
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        // The service is built again for each request; results arrive in the subscriber below.
        RequestClient.ioToMainThread(RequestClient.buildService(getActivity(), SLPClientService.class).problemKnowledges(mCourseCode), new BaseSubscriber<List<PFKnowledgeModel>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the list is emptied and mLoaded stays false, so the error-state click
                // can load again.
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
            }

            @Override
            public void onNext(List<PFKnowledgeModel> pfKnowledgeModels) {
                super.onNext(pfKnowledgeModels);
                // Marked loaded before the data is shown, so even an empty result counts as loaded
                // for loadData(false).
                mLoaded=true; //标识已经加载过
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                //刷新数据
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
                // A null list is treated like an empty one and switches the state to EMPTY,
                // replacing the FINISHED set above.
                int dataSize = pfKnowledgeModels != null ? pfKnowledgeModels.size() : 0;
                if (dataSize == 0) {
                    mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                } else {
                    //加入核心概念title
                    List items = new ArrayList();
                    // Example: 3 models give the adapter 4 items, the core concept title string
                    // first and then the models in response order.
                    items.add(getResources().getString(R.string.core_concept));
                    items.addAll(pfKnowledgeModels);
                    mAdapter.addAll(items);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getKnowledgeName(String courseCode) {
        // Looks up names for the course's codes using the user's period and fixed arguments. The
        // map reaches the adapter through setCodeMap whenever the callback runs, independent of
        // the list load.
        KnowledgeCache.getCodeNameMap(courseCode, UserInfoBiz.getInstance().getPeriod(), "2011", true, map -> {
            //设置名称
            mAdapter.setCodeMap(map);
        });
    }

    @Override
    public void onClickErrorState(View v) {
        loadData(true);
    }

    @Override
    public void onClickEmptyState(View v) {
        loadData(true);
    }
}
