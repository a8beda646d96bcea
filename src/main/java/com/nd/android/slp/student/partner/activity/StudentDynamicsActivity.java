/*
 * Shows one student's dynamics in a swipe-to-refresh, load-more list and forwards every user
 * action to the presenter. onCreate only hands the intent extras to the presenter's init. The
 * view-interface methods build the screen when they are called: initComponent sets the title and
 * list layout, initData attaches an adapter, and onLoadData passes the load result to the layout.
 * Pull-to-refresh calls refresh, load-more calls getData, and an item tap calls clickItem with the
 * row position.
 */
package com.nd.android.slp.student.partner.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.nd.android.slp.student.partner.activity.base.BasePActivity;
import com.nd.android.slp.student.partner.adapter.StudentDynamicsAdapter;
import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.entity.PartnerDynamicInfo;
import com.nd.android.slp.student.partner.presenter.StudentDynamicsPresenter;
import com.nd.android.slp.student.partner.presenter.viewintf.IStudentDynamicsView;
import com.nd.android.slp.student.partner.widget.recyclerview.BaseSwipePullAdapter;
import com.nd.android.slp.student.partner.widget.recyclerview.ListItemDecoration;
import com.nd.android.slp.student.partner.widget.recyclerview.SwipePullLayout;
import com.nd.android.slp.student.partner.widget.recyclerview.SwipePullLayoutWithEmpty;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.List;

public class StudentDynamicsActivity extends BasePActivity<IStudentDynamicsView, StudentDynamicsPresenter>
    implements IStudentDynamicsView {

    private SwipePullLayoutWithEmpty mSplDynamics;

    /**
     * Created with the activity but only attached in initComponent, so swipe and load events start
     * once that method has run.
     */
    private SwipePullLayout.OnSwipePullListener onSwipePullListener = new SwipePullLayout.OnSwipePullListener() {
        @Override
        public void onRefresh() {
            mPresenter.refresh();
        }

        @Override
        public void onLoad() {
            mPresenter.getData();
        }
    };
    /**
     * Attached in initData after the adapter is set; the tapped position is passed unchanged to
     * the presenter.
     */
    private BaseSwipePullAdapter.OnItemClickListener onItemClickListener = (v, position) -> {
        mPresenter.clickItem(position);
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_dynamics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        mPresenter.init(getIntent().getExtras());
    }

    @Override
    public void initComponent(String name) {
        // The student's name fills the placeholder in the title string resource.
        setTitleText(getString(R.string.slp_student_dynacims, name));
        mSplDynamics = (SwipePullLayoutWithEmpty) findViewById(R.id.spl_dynamics);

        LinearLayoutManager manager = new LinearLayoutManager(getViewActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        mSplDynamics.setLayoutManager(manager);
        // Vertical divider, one unit thick, in the d5d5d5 color, also drawn with the footer
        // enabled.
        ListItemDecoration listItemDecoration = new ListItemDecoration(this)
            .withOrientation(OrientationHelper.VERTICAL)
            .withDividerUnit(1)
            .withDividerColor(getResources().getColor(R.color.slp_color_d5d5d5))
            .withFooter(true);

        mSplDynamics.addItemDecoration(listItemDecoration);

        mSplDynamics.setSwipePullListener(onSwipePullListener);
    }

    @Override
    protected StudentDynamicsPresenter createPresenter() {
        return new StudentDynamicsPresenter();
    }

    @Override
    public void initData(List<PartnerDynamicInfo> list) {
        // Each call builds a new adapter around the given list and replaces the previous one. The
        // footer is enabled to match the decoration, and the item click listener is attached
        // again.
        StudentDynamicsAdapter studentDynamicsAdapter = new StudentDynamicsAdapter(this, list);
        studentDynamicsAdapter.setFooter(true);
        mSplDynamics.setAdapter(studentDynamicsAdapter);
        mSplDynamics.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onLoadData(ELoadDataStatus eLoadDataStatus, boolean hasMore) {
        // Passes the load status and the has-more flag to the layout unchanged.
        mSplDynamics.onLoadData(eLoadDataStatus, hasMore);
    }
}
