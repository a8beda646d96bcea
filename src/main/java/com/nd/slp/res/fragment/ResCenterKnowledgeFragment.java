/*
 * Shows a three-level knowledge tree for one course and education period, and reports the user's
 * choice to the host activity. Arguments are read in onCreate, onCreateView starts a
 * KnowledgeCache query, and setViewModel builds TreeNode objects through buildKnowledge and
 * buildQuotas before placing a new TreeView's RecyclerView in the container. Two listeners handle
 * clicks: one for third-level knowledge rows and one for the quota rows below them. Each listener
 * rewrites the quota list of the chosen KnowledgeChildRealm and passes that object to
 * onKnowledgeSelected.
 */
package com.nd.slp.res.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeQuotaRealm;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.res.R;
import com.nd.slp.res.databinding.SlpFragmentResCenterKnowledgeBinding;
import com.nd.slp.res.fragment.nodeview.ChildChildKnowledgeView;
import com.nd.slp.res.fragment.nodeview.ChildKnowledgeView;
import com.nd.slp.res.fragment.nodeview.QuotasView;
import com.nd.slp.res.fragment.nodeview.RootKnowledgeView;
import com.nd.slp.res.listener.OnKonwledgeLevelThreeItemClickListener;
import com.nd.slp.res.listener.OnQuotasItemClickListener;
import com.nd.slp.exam.teacher.widget.nodeview.TreeNode;
import com.nd.slp.exam.teacher.widget.nodeview.TreeView;
import com.nd.slp.exam.teacher.widget.nodeview.BaseNodeViewBinder;
import com.nd.slp.exam.teacher.widget.nodeview.BaseNodeViewFactory;
import com.nd.smartcan.frame.util.AppContextUtils;

import io.realm.RealmList;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 知识分类选择页面
 */
public class ResCenterKnowledgeFragment extends BaseBindingFragment {

    // the fragment initialization parameters
    private static final String ARG_COURSE_CODE = "course_code";
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_EDU_PERIOD = "edu_period";
    private static final String ARG_SELECT_QUOATS_CODE = "select_quoats_code";
    private static final String ARG_SELECT_KNOWLEDGE_CODE = "select_knowledge_code";

    /**
     * Replaced on each successful load; the old RecyclerView is taken out of the container before
     * the new one is added.
     */
    private TreeView mTreeView;
    private RecyclerView mRecyclerView;
    private TreeNode mTreeNode;

    private String mCourseCode;
    private String mEduPeriod;
    /**
     * Preselection codes. A node whose code equals mKnowledgeCode is marked selected, and under it
     * so is the quota row whose code equals mQuoateCoe, or the "all" row when mQuoateCoe is empty.
     */
    private String mQuoateCoe;
    private String mKnowledgeCode;

    private Context mContext;

    /**
     * Host activity; onAttachToContext throws when the context does not implement the interface.
     */
    private OnKnowledgeFragmentListener mListener;

    private CompositeSubscription mCompositeSubscription;
    private SlpFragmentResCenterKnowledgeBinding mBinding;

    /**
     * LOADING while querying, EMPTY for a null or childless result, FINISHED once the tree is in
     * place.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    /**
     * Handles a click on a row under a third-level item: a quota row, the AllEntity row or the
     * header string. The parent node must hold a KnowledgeChildRealm, or the cast throws. A quota
     * leaves the parent with that one quota, and any other row leaves it with none. The parent
     * object in the tree is changed in place and then passed on.
     */
    private OnQuotasItemClickListener mOnQuotasItemListener = (node) -> {
        // Redraws every row before the choice is reported.
        mRecyclerView.getAdapter().notifyDataSetChanged();
        Object item = node.getValue();
        KnowledgeChildRealm paretntItem = (KnowledgeChildRealm) node.getParent().getValue();
        if (item instanceof KnowledgeQuotaRealm) {
            KnowledgeQuotaRealm quotasRealm = (KnowledgeQuotaRealm) node.getValue();
            RealmList<KnowledgeQuotaRealm> quotesRealms = new RealmList<>();
            quotesRealms.add(quotasRealm);
            paretntItem.setQuotas(quotesRealms);
        } else {
            paretntItem.setQuotas(new RealmList<>());
        }

        if (null != mListener) {
            mListener.onKnowledgeSelected(paretntItem);
        }
    };

    /**
     * Handles a click on a third-level knowledge row. The value is cast to KnowledgeChildRealm
     * first, so a row holding any other type throws here. A null quota list is replaced by an
     * empty one before the "all" entry is considered.
     */
    private OnKonwledgeLevelThreeItemClickListener mOnKonwledgeLevelThreeItemClickListener = (node) -> {
        mRecyclerView.getAdapter().notifyDataSetChanged();

        KnowledgeChildRealm item = (KnowledgeChildRealm) node.getValue();
        if (item instanceof KnowledgeChildRealm) {
            if (item.getQuotas() != null) {
                item.setQuotas(item.getQuotas());
            } else {
                item.setQuotas(new RealmList<>());
            }

        }else {
            item.setQuotas(new RealmList<>());
        }

        // An "all" quota with empty level, code and biz code is put at index 0 of the item's list,
        // unless the list already starts with one, before the item is handed to the listener.
        KnowledgeQuotaRealm quotaRealm = new KnowledgeQuotaRealm();
        quotaRealm.setLevel("");
        quotaRealm.setCode("");
        quotaRealm.setBizCode("");
        quotaRealm.setDescription(AppContextUtils.getContext().getResources().getString(R.string.slp_res_all));
        List<KnowledgeQuotaRealm> quotas = item.getQuotas();
        // Example: quotas coded "a" and "b" become [all, a, b]. A list already shaped [all, a, b]
        // is left as it is, so repeated clicks add nothing. An empty list becomes [all].
        if (quotas.isEmpty() || !TextUtils.isEmpty(quotas.get(0).getCode())) {
            quotas.add(0, quotaRealm);
        }

        if (null != mListener) {
            mListener.onKnowledgeSelected(item);
        }

    };

    public ResCenterKnowledgeFragment() {
    }

    /**
     * @param courseCode 课程code
     * @param eduPeriod  学段code
     * @return A new instance of fragment ResCenterKnowledgeFragment.
     */
    public static ResCenterKnowledgeFragment newInstance(String courseCode, String eduPeriod, String selectQuoatsCode,
                                                      String selectKnowledgeCode) {
        // The values go into a Bundle so the framework can recreate the fragment through the empty
        // constructor and still find them.
        ResCenterKnowledgeFragment fragment = new ResCenterKnowledgeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COURSE_CODE, courseCode);
        args.putString(ARG_EDU_PERIOD, eduPeriod);
        args.putString(ARG_SELECT_QUOATS_CODE, selectQuoatsCode);
        args.putString(ARG_SELECT_KNOWLEDGE_CODE, selectKnowledgeCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onAttachToContext(Context context) {
        mContext = context;
        if (context instanceof OnKnowledgeFragmentListener) {
            mListener = (OnKnowledgeFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnKnowledgeFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every code stays null: the query runs with a null course and period,
        // and no node's code equals the null knowledge code.
        if (getArguments() != null) {
            mCourseCode = getArguments().getString(ARG_COURSE_CODE);
            mEduPeriod = getArguments().getString(ARG_EDU_PERIOD);
            mQuoateCoe = getArguments().getString(ARG_SELECT_QUOATS_CODE);
            mKnowledgeCode = getArguments().getString(ARG_SELECT_KNOWLEDGE_CODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Made again when the previous view's onDestroyView has unsubscribed the old group.
        if (null == mCompositeSubscription || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }

        // The binding survives view recreation: inflate and setFragment run once, while the
        // loading state is bound again on each call.
        if (null == mBinding) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_fragment_res_center_knowledge, container, false);
            mBinding.setFragment(this);
        }
        mBinding.setLoadingState(mCommonLoadingState);

        setState(mBinding.stateViewStub, mCommonLoadingState);

        // A refresh colour is set, but the refresh listener does nothing and the layout is
        // disabled once data arrives.
        mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);

        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // nothing todo
        });

        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        // 查询学科分类
        getTags(mCourseCode, mEduPeriod);

        return mBinding.getRoot();
    }

    private void getTags(String subject, String edu) {
        // The callback gets the knowledge tree or null; null shows the empty state at once.
        KnowledgeCache.getKnowledge(subject, edu, "2011",
                true, (realm) -> {
                    if (null == realm) {
                        mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                        return;
                    }
                    mBinding.swipeRefreshLayout.setEnabled(false);
                    setViewModel(realm);

                });
    }

    private void setViewModel(KnowledgeRealm realm) {
        if (null == realm || realm.getChildren().isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            return;
        }
        // An "all" chain three levels deep, each entry with an empty code, is put first. As a
        // result the top list, the list under it and the list under that each open with an "all"
        // row. It is added to the list the cache returned.
        KnowledgeChildRealm firstKnowledge = new KnowledgeChildRealm();
        firstKnowledge.setCode("");
        firstKnowledge.setName(getString(R.string.slp_res_center_filter_all_text));

        KnowledgeChildRealm firstKnowledgeChild = new KnowledgeChildRealm();
        firstKnowledgeChild.setCode("");
        firstKnowledgeChild.setName(getString(R.string.slp_res_center_filter_all_text));

        KnowledgeChildRealm firstKnowledgeChildTwo = new KnowledgeChildRealm();
        firstKnowledgeChildTwo.setCode("");
        firstKnowledgeChildTwo.setName(getString(R.string.slp_res_center_filter_all_text));

        firstKnowledge.getChildren().add(firstKnowledgeChild);
        firstKnowledge.getChildren().get(0).getChildren().add(firstKnowledgeChildTwo);

        realm.getChildren().add(0, firstKnowledge);

        // The root and the top items are both level 0, so the three knowledge levels are 0, 1 and
        // 2, and the quota rows are level 3.
        mTreeNode = TreeNode.root();
        mTreeNode.setLevel(0);
        mTreeNode.setExpanded(true);
        buildKnowledge(mTreeNode, mTreeNode.getLevel(), realm.getChildren());

        // Taking out the old RecyclerView first leaves one tree in the container after a reload.
        ViewGroup parent = (ViewGroup) mBinding.getRoot().findViewById(R.id.treeview_container);
        if (null != mRecyclerView) {
            parent.removeView(mRecyclerView);
        }
        mTreeView = new TreeView(mTreeNode, mContext, new TreeViewFactory());
        mRecyclerView = (RecyclerView) mTreeView.getView();
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(mRecyclerView);

        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);

    }


    /**
     * Builds depth first. Each item becomes a TreeNode at the given level, its children are built
     * one level deeper, and the node is attached to rootNode last. Levels 0 and 1 start expanded;
     * level-2 nodes, which own the quota rows, start collapsed.
     */
    private void buildKnowledge(TreeNode rootNode, int level, List<KnowledgeChildRealm> children) {

        for (KnowledgeChildRealm child : children) {

            TreeNode treeNode = new TreeNode(child);
            treeNode.setLevel(level);
            if (level < 2) {
                treeNode.setExpanded(true);
            }

            // Every node is set selected or unselected from mKnowledgeCode. The "all" rows have an
            // empty code, so they are selected only when mKnowledgeCode is empty.
            if (child.getCode().equals(mKnowledgeCode)) {
                treeNode.setSelected(true);
            } else {
                treeNode.setSelected(false);
            }

            // 处理子节点
            if (!child.getChildren().isEmpty() && child.getChildren().size() > 0) {
                buildKnowledge(treeNode, level + 1, child.getChildren());
            }
            // Quota rows exist only under level-2 items, and they are added after those items'
            // children.
            if (level == 2) {
                // 添加 学习目标、全部

                if (!child.getQuotas().isEmpty() && child.getQuotas().size() > 0) {
                    buildQuotas(treeNode, level + 1, child.getQuotas());
                }
            }

            rootNode.addChild(treeNode);
        }
    }

    /**
     * 生成quotas数据
     */
    private void buildQuotas(TreeNode rootNode, int level, List<KnowledgeQuotaRealm> quotas) {
        // buildKnowledge passes level 3, so this guard only turns away calls made from other
        // levels.
        if (level != 3) {
            return;
        }
        // Adds, all at level 3 and in this order: a learning-objectives header row, an AllEntity
        // row, then one row per quota. The cast needs rootNode to hold a KnowledgeChildRealm.
        KnowledgeChildRealm parentItem = (KnowledgeChildRealm) rootNode.getValue();
        String learningObjectives = getContext().getResources().getString(R.string.slp_res_learning_objectives);
        TreeNode topNode = new TreeNode(learningObjectives);
        topNode.setLevel(level);
        topNode.setExpanded(false);
        rootNode.addChild(topNode);

        String all = getContext().getResources().getString(R.string.slp_res_all);
        AllEntity allEntity = new AllEntity(all);

        TreeNode chidTopNode = new TreeNode(allEntity);
        chidTopNode.setLevel(level);
        chidTopNode.setExpanded(false);
        rootNode.addChild(chidTopNode);

        // For the preselected item, the "all" row is selected when no quota code was given;
        // otherwise the matching quota row below is selected. The owning node is not expanded
        // here.
        if (parentItem.getCode().equals(mKnowledgeCode)) {
            if (TextUtils.isEmpty(mQuoateCoe)) {
                chidTopNode.setSelected(true);
            }
        }


        for (KnowledgeQuotaRealm child : quotas) {
            TreeNode treeNode = new TreeNode(child);
            treeNode.setLevel(level);
            treeNode.setExpanded(false);
            if (parentItem.getCode().equals(mKnowledgeCode)) {
                if (!TextUtils.isEmpty(mQuoateCoe)) {
                    if (mQuoateCoe.equals(child.getCode())) {
                        treeNode.setSelected(true);
                    }
                }

            }

            rootNode.addChild(treeNode);
        }

    }

    private void expandNode(TreeNode node) {
        node.setExpanded(true);
        TreeNode parentNode = node.getParent();
        if (parentNode != null) {
            expandNode(parentNode);
        }
    }

    /**
     * 返回知识节点（章、节）列表
     */
    public void onClickKnowledgeGoBack(View view) {
        // mListener is set on attach, so the check matters only for calls made before that.
        if (null != mListener) {
            mListener.onKnowledgeGoBack();
        }
    }

    /**
     * 取消知识节点选择返回
     */
    public void onClickKnowledgeCancel(View view) {
        if (null != mListener) {
            mListener.onKnowledgeCancel();
        }
    }

    @Override
    public void onDestroyView() {
        if (null != mCompositeSubscription && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }


    /**
     * 默认 TreeViewFactory，提供基础NodeView类型
     */
    public class TreeViewFactory extends BaseNodeViewFactory {
        @Override
        public BaseNodeViewBinder getNodeViewBinder(View view, int viewType) {
            // Picks a binder by view type: type 2 gets the third-level listener, type 3 gets the
            // quota listener, and any type outside 0 to 3 returns null.
            switch (viewType) {
                case 0:
                    return new RootKnowledgeView(view);
                case 1:
                    return new ChildKnowledgeView(view);
                case 2:
                    return new ChildChildKnowledgeView(view, mOnKonwledgeLevelThreeItemClickListener);
                case 3:
                    return new QuotasView(view, mOnQuotasItemListener);
            }
            return null;
        }

    }

    /**
     * 知识节点 - 全部 Entity
     */
    public class AllEntity {

        /**
         * The "all" label is wrapped in its own type so the quota listener's instanceof check
         * sends it down the branch that clears the parent's quotas.
         */
        private String name;

        public AllEntity(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * Implemented by the host activity. onKnowledgeSelected receives a KnowledgeChildRealm whose
     * quota list was rewritten by whichever click listener fired.
     */
    public interface OnKnowledgeFragmentListener {
        /**
         * 返回知识节点（章、节）列表
         */
        void onKnowledgeGoBack();

        /**
         * 取消知识节点选择返回
         */
        void onKnowledgeCancel();

        /**
         * 选择知识节点
         */
        void onKnowledgeSelected(KnowledgeChildRealm child);
    }

}
