/*
 * Shows the user's available courses as a three-column grid, where each cell opens the knowledge
 * map screen for its course. Creating the view records a statistics event, sets up the grid and
 * starts loading the system config, which the adapter receives. One CommonLoadingState object
 * drives the loading, error, empty and finished displays, and tapping the error state reloads.
 * When the config arrives, the course list is re-read and the grid's height is split evenly across
 * the rows.
 */
package com.nd.sdp.component.slp.student.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.KnowledgeMapCourseAdapter;
import com.nd.sdp.component.slp.student.databinding.SlpFragmentKnowledgeMapBinding;
import com.nd.sdp.component.slp.student.view.activity.KnowledgeMapActivity;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.CourseLogoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig;
import com.nd.sdp.slp.sdk.view.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeMapHomeFragment extends BaseBindingFragment {
    private static final String TAG = KnowledgeMapHomeFragment.class.getSimpleName();

    private static final int GRID_SPAN_COUNT = 3;

    /**
     * A single state object is bound both to the layout and to the state stub through setState, so
     * changing its state switches what is displayed.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    private SlpFragmentKnowledgeMapBinding mBinding;
    /**
     * The application context, so the loader and adapter hold no reference to the activity.
     */
    private Context mContext;
    /**
     * The same list instance is cleared and refilled on each load; the adapter and the click
     * handler both read it.
     */
    private List<CommonCodeItemBean> mCourses = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity().getApplicationContext();
        mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_fragment_knowledge_map, container, false);
        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        // 统计：分析 -> 知识地图
        SlpAtlas.platformFunctionEvent(getActivity().getApplicationContext(), PlatformFunctionEvents.Student.getFenXi_ZhiShiDiTu());

        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.addItemDecoration(new DividerGridItemDecoration(mContext, R.drawable.slp_divider_item));
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, GRID_SPAN_COUNT));
        loadSystemConfig();

        return mBinding.getRoot();
    }

    @Override
    public void onClickErrorState(View view) {
        // 点击错误页面时，重试
        loadSystemConfig();
    }

    // 加载学科logo配置
    private void loadSystemConfig() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        CourseLogoBiz.loadSlpSystemConfig(mContext, new CourseLogoBiz.CallBack() {
            @Override
            public void onError(Throwable e) {
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
            }

            @Override
            public void loadBack(SlpSystemConfig systemConfig) {
                // FINISHED is set before showGrid, which may still switch the state to EMPTY when
                // the user has no courses.
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                showGrid(systemConfig);
            }
        });
    }

    private void showGrid(SlpSystemConfig systemConfig) {
        // A null config is replaced by a default instance, so the adapter always receives a
        // non-null config.
        if (systemConfig == null) {
            systemConfig = new SlpSystemConfig();
        }

        mCourses.clear();
        mCourses.addAll(UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo()));
        if (mCourses.size() == 0) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            return;
        }

        // Rounds the row count up; for example, 7 courses give 7 / 3.0 = 2.33, which becomes 3
        // rows, and 3 courses give 1 row. The empty case returns earlier, so this is never zero
        // when used as a divisor.
        int lineCount = (int) Math.ceil(mCourses.size() / (GRID_SPAN_COUNT * 1.0f));

        // 按行数平分列表高度
        int height = mBinding.recyclerView.getHeight() / lineCount;
        KnowledgeMapCourseAdapter adapter = new KnowledgeMapCourseAdapter(mCourses, systemConfig, height);
        // pos indexes mCourses, which is the list the adapter was built from. The course's code
        // and name are passed to the knowledge map screen.
        adapter.setOnItemClickListener((holder, pos) -> {
            CommonCodeItemBean item = mCourses.get(pos);
            startActivity(KnowledgeMapActivity.getIntent(mContext, item.getCode(), item.getName()));
        });
        mBinding.recyclerView.setAdapter(adapter);
    }
}
