/*
 * Shows one course's knowledge points as an expandable tree annotated with the student's mastery
 * rates. onCreate requires a course code from the intent, and loadData then fetches in two steps.
 * The knowledge tree comes from KnowledgeCache, and only inside its callback are the course rates
 * requested from the network. With both results held in fields, initTreeView has
 * KnowledgeMapHelper build a TreeNode hierarchy filtered by the status filters and puts it into a
 * fresh TreeView. A filter change rebuilds the tree from the held data without reloading. A click
 * on a node opens its resource page and posts a user event. mCommonLoadingState drives the
 * loading, empty, error and finished views, and empty or error retries rerun the whole load.
 */
package com.nd.sdp.component.slp.student.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.component.slp.student.KnowledgeResActivity;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.databinding.SlpStudentActivityKnowledgeMapBinding;
import com.nd.sdp.component.slp.student.helper.KnowledgeMapHelper;
import com.nd.sdp.component.slp.student.network.SLPClientService;
import com.nd.sdp.component.slp.student.wigdet.KnowledgeUtsStatusFilterView;
import com.nd.sdp.component.slp.student.wigdet.nodeview.RootKnowledgeView;
import com.nd.sdp.component.slp.student.wigdet.nodeview.SecondKnowledgeView;
import com.nd.sdp.component.slp.student.wigdet.nodeview.ThirdKnowledgeView;
import com.nd.sdp.slp.datastore.bean.CourseRatesBean;
import com.nd.sdp.slp.datastore.bean.RateCodeItemBean;
import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm;
import com.nd.sdp.slp.datastore.realmdata.ActionTagModel;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.UserEventBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.widget.treeview.TreeNode;
import com.nd.sdp.slp.sdk.view.widget.treeview.TreeView;
import com.nd.sdp.slp.sdk.view.widget.treeview.base.BaseNodeViewBinder;
import com.nd.sdp.slp.sdk.view.widget.treeview.base.BaseNodeViewFactory;
import com.nd.sdp.slp.sdk.view.widget.treeview.helper.TreeHelper;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;

import rx.Subscriber;

/**
 * 知识地图页面
 */
public class KnowledgeMapActivity extends BaseBindingActivity {
    public static final String KEY_INTENT_COURSE_CODE = "key_intent_course_code";
    public static final String KEY_INTENT_COURSE_NAME = "key_intent_course_name";

    /**
     * Bound into the layout; each load attempt moves it through LOADING to EMPTY, ERROR or
     * FINISHED.
     */
    final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    SlpStudentActivityKnowledgeMapBinding mBinding;
    private SLPClientService mSLPClientService = RequestClient.buildService(AppContextUtils.getContext(), SLPClientService.class);
    /**
     * Kept together with mCourseRatesBean after a load, so filter changes can rebuild the tree
     * without another request.
     */
    KnowledgeRealm mKnowledgeRealm;
    CourseRatesBean mCourseRatesBean;
    private RecyclerView mRecyclerView;


    /**
     * 构建知识地图页面跳转的Intent
     *
     * @param context        上下文Context对象
     * @param courseCode     科目Code
     * @param courseCodeName 科目名称
     * @return 知识地图Intent
     */
    public static Intent getIntent(Context context, String courseCode, String courseCodeName) {
        Intent intent = new Intent(context, KnowledgeMapActivity.class);
        intent.putExtra(KEY_INTENT_COURSE_CODE, courseCode);
        intent.putExtra(KEY_INTENT_COURSE_NAME, courseCodeName);

        return intent;
    }

    private String mCourseCode;
    private String mCourseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_student_activity_knowledge_map);

        Intent intent = getIntent();
        mCourseCode = intent.getStringExtra(KEY_INTENT_COURSE_CODE);
        mCourseName = intent.getStringExtra(KEY_INTENT_COURSE_NAME);

        // An empty or missing course code ends the activity with a RuntimeException, so callers
        // must go through getIntent with a real code.
        if (TextUtils.isEmpty(mCourseCode)) {
            throw new RuntimeException(getString(R.string.slp_student_knowledge_map_error_course_code_empty));
        }

        // The course name is formatted into the title string; a null name is formatted as the text
        // "null".
        String title = getString(R.string.slp_student_knowledge_map_title, mCourseName);
        CommonTitleBar commonTitleBar = new CommonTitleBar(getResources(), title);
        setTitleBar(mBinding.titleViewStub, commonTitleBar);
        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        // Filter selections made before both the knowledge tree and the rates have loaded are
        // ignored.
        mBinding.knowledgeMapFilterLayout.setOnFilterSelectedListener(filterList -> {
            if (mKnowledgeRealm != null && mCourseRatesBean != null) {
                initTreeView(mKnowledgeRealm.getChildren(), mCourseRatesBean.getChildren(), filterList);
            }
        });
        loadData();
    }

    /**
     * Shared by every tree node binder. The course-level id is the rate's code, and the display
     * name comes from the knowledge tag. Status and validity are derived from the rate by
     * KnowledgeMapHelper. The same code is logged as a CLICK_KNOWLEDGE_MAP_END_NODE event.
     */
    private OnItemClickListener mItemClickListener = envelope -> {
        String id = envelope.getRate().getCode();
        String name = envelope.getTag().getName();
        String utsStatus = KnowledgeMapHelper.getUtsStatus(envelope.rate);
        String validity = KnowledgeMapHelper.getValidity(envelope.rate);
        startActivity(KnowledgeResActivity.getIntent(this, name, mCourseCode, id, utsStatus, validity));
        UserEventBiz.userEventPost(this, id, null, "CLICK_KNOWLEDGE_MAP_END_NODE");
    };

    public static class CombineResp {
        private ActionTagModel tags;
        private CourseRatesBean rates;

        public CombineResp(ActionTagModel tags, CourseRatesBean rates) {
            this.tags = tags;
            this.rates = rates;
        }
    }

    /**
     * The rates request starts only inside the knowledge callback, so mKnowledgeRealm has been
     * assigned by the time onNext checks it.
     */
    private void loadData() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        // Every link in this chain (user info, student info) must be non-null when loading starts.
        String edu_period = UserInfoBiz.getInstance().getUserInfo().getStudent_info().getEdu_period();

        // A null result here is not rejected at this point; it is assigned and later turns onNext
        // into the EMPTY state.
        KnowledgeCache.getKnowledge(mCourseCode, edu_period, "2011", true, knowledgeRealm -> {
            mKnowledgeRealm = knowledgeRealm;
            RequestClient.ioToMainThread(mSLPClientService
                    .getCourseRates(mCourseCode), new Subscriber<CourseRatesBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // An IndexOutOfBoundsException is shown as no data; every other failure shows
                    // the error view, whose click reloads.
                    if (e instanceof IndexOutOfBoundsException) {
                        mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                    } else {
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    }
                }

                @Override
                public void onNext(CourseRatesBean courseRatesBean) {
                    // Rates alone are not enough; without the knowledge tree the page shows empty.
                    if (mKnowledgeRealm == null) {
                        mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                        return;
                    }

                    mCourseRatesBean = courseRatesBean;

                    if (mCourseRatesBean != null) {
                        // The first build uses every filter the filter layout offers, so the
                        // initial tree reflects all of them.
                        initTreeView(mKnowledgeRealm.getChildren(), mCourseRatesBean.getChildren(),
                                mBinding.knowledgeMapFilterLayout.getAllFilters());
                    }
                }
            });
        });


    }

    private TreeNode mTreeNode;
    private TreeView mTreeView;

    /**
     * Each call starts from a new level-0 expanded root, so nodes from an earlier build never
     * carry over. KnowledgeMapHelper attaches the nodes that match the tags, rates and filters. No
     * children means the no-data message and the EMPTY state. Otherwise the whole tree is expanded
     * and shown.
     */
    final void initTreeView(List<KnowledgeChildRealm> tags, List<RateCodeItemBean> rateList, List<KnowledgeUtsStatusFilterView.Filter> filterList) {
        mTreeNode = TreeNode.root();
        mTreeNode.setLevel(0);
        mTreeNode.setExpanded(true);
        TreeNode root = mTreeNode;
        KnowledgeMapHelper.buildKnowledge(root, root.getLevel(), tags, rateList, filterList);

        if (mTreeNode.getChildren().isEmpty()) {
            mCommonLoadingState.setEmptyMessge(getResources().getString(R.string.slp_so_sorry_master_nodata));
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        } else {
            TreeHelper.expandAll(mTreeNode);
            // The container is looked up on every build because the tree view is recreated each
            // time.
            ViewGroup treeContainer = (ViewGroup) mBinding.getRoot().findViewById(R.id.knowledge_tree_container);
            mTreeView = new TreeView(mTreeNode, getApplicationContext(),
                    new TreeViewFactory());
            mRecyclerView = (RecyclerView) mTreeView.getView();
            mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Clears the previous tree before adding the new one; without this, each filter change
            // would stack another RecyclerView.
            treeContainer.removeAllViews();
            treeContainer.addView(mRecyclerView);
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        }
    }

    @Override
    public void onClickEmptyState(View _view) {
        loadData();
    }

    @Override
    public void onClickErrorState(View _view) {
        loadData();
    }


    /**
     * Pairs a knowledge node with its rate entry; this pair is what node binders hand to
     * OnItemClickListener.
     */
    public static class KnowledgeMapItemData {
        private KnowledgeChildRealm tag;
        private RateCodeItemBean rate;

        public KnowledgeMapItemData(KnowledgeChildRealm tag, RateCodeItemBean rate) {
            this.tag = tag;
            this.rate = rate;
        }

        public KnowledgeChildRealm getTag() {
            return tag;
        }

        public RateCodeItemBean getRate() {
            return rate;
        }
    }

    /**
     * View type 0 gives RootKnowledgeView, 1 gives SecondKnowledgeView, and 2 gives
     * ThirdKnowledgeView. Any other value, for example 3, falls back to RootKnowledgeView. Every
     * binder receives the same mItemClickListener.
     */
    public class TreeViewFactory extends BaseNodeViewFactory {

        @Override
        public BaseNodeViewBinder getNodeViewBinder(View view, int viewType) {
            if (viewType == 0) {
                return new RootKnowledgeView(view, mItemClickListener);
            } if (viewType == 1) {
                return new SecondKnowledgeView(view, mItemClickListener);
            } if (viewType == 2) {
                return new ThirdKnowledgeView(view, mItemClickListener);
            }

            return new RootKnowledgeView(view, mItemClickListener);
        }
    }

    /**
     * Receives the tag and rate pair of the clicked node.
     */
    public interface OnItemClickListener {
        void onItemClick(KnowledgeMapItemData envelope);
    }

}
