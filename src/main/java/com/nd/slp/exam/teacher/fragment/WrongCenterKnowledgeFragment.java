/*
 * Shows a knowledge-point tree for one course and education period, and reports the point the user
 * picks to the hosting Activity. onCreateView sets the loading state and asks KnowledgeCache for
 * the data. The callback hands the result to setViewModel, which builds a TreeNode tree with
 * buildKnowledge (levels 0 to 2) and, in quota mode, with buildQuotas (level 3). It then puts the
 * TreeView's RecyclerView into the layout. TreeViewFactory picks a row view for each level and
 * gives mOnQuotasItemListener to the clickable rows. That listener turns a click into a
 * KnowledgeChildRealm and passes it to OnKnowledgeFragmentListener.onKnowledgeSelected.
 */
package com.nd.slp.exam.teacher.fragment;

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
import com.nd.slp.exam.teacher.widget.nodeview.BaseNodeViewBinder;
import com.nd.slp.exam.teacher.widget.nodeview.BaseNodeViewFactory;
import com.nd.slp.exam.teacher.widget.nodeview.ChildChildKnowledgeView;
import com.nd.slp.exam.teacher.widget.nodeview.ChildKnowledgeView;
import com.nd.slp.exam.teacher.widget.nodeview.QuotasView;
import com.nd.slp.exam.teacher.widget.nodeview.RootKnowledgeView;
import com.nd.slp.exam.teacher.widget.nodeview.TreeNode;
import com.nd.slp.exam.teacher.widget.nodeview.TreeView;
import com.nd.slp.teacher.exam.R;
import com.nd.slp.teacher.exam.databinding.SlpFragmentWrongCenterKnowledgeBinding;

import io.realm.RealmList;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Activities that contain this fragment must implement the
 * {@link WrongCenterKnowledgeFragment.OnKnowledgeFragmentListener} interface
 * to handle interaction events.
 * Use the {@link WrongCenterKnowledgeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WrongCenterKnowledgeFragment extends BaseBindingFragment {
    /**
     * Bundle keys for the newInstance parameters; onCreate reads each value back with the same
     * key, so the two sides must keep matching.
     */
    private static final String ARG_COURSE_CODE = "course_code";
    private static final String ARG_EDU_PERIOD = "edu_period";
    private static final String ARG_SELECT_QUOATS_CODE = "select_quoats_code";
    private static final String ARG_SELECT_KNOWLEDGE_CODE = "select_knowledge_code";
    private static final String ARG_IS_SELECT_QUOTAS = "is_select_quotas";

    private String mCourseCode;
    private String mEduPeriod;
    /**
     * Preselection inputs: when a level-2 node's code equals mKnowledgeCode, its branch is
     * expanded and either the matching quota node or, if mQuoateCoe is empty, the "All" node is
     * marked selected.
     */
    private String mQuoateCoe;
    private String mKnowledgeCode;
    /**
     * Decides whether level-3 quota nodes are built, which row view level 3 gets, and how the
     * click listener builds its result.
     */
    private boolean mIsSelectQuotas;
    private SlpFragmentWrongCenterKnowledgeBinding mBinding;
    private OnKnowledgeFragmentListener mListener;
    private Context mContext;
    private TreeNode mTreeNode;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private CompositeSubscription mCompositeSubscription;
    private TreeView mTreeView;
    /**
     * Kept so a later load can remove the old tree view before adding a new one, and so the click
     * listener can refresh the adapter.
     */
    private RecyclerView mRecyclerView;

    /**
     * Android recreates fragments through this no-argument constructor, so all inputs travel in
     * the arguments Bundle set by newInstance.
     */
    public WrongCenterKnowledgeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param courseCode Parameter 1.
     * @param eduPeriod  Parameter 2.
     * @return A new instance of fragment WrongCenterKnowledgeFragment.
     */
    public static WrongCenterKnowledgeFragment newInstance(String courseCode, String eduPeriod,
                                                           String quotasCode, String knowledgeCode,
                                                           boolean isSelectQuotas) {
        // Inputs go into fragment arguments rather than fields, so they are still available to
        // onCreate after the framework recreates the fragment.
        WrongCenterKnowledgeFragment fragment = new WrongCenterKnowledgeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COURSE_CODE, courseCode);
        args.putString(ARG_EDU_PERIOD, eduPeriod);
        args.putString(ARG_SELECT_QUOATS_CODE, quotasCode);
        args.putString(ARG_SELECT_KNOWLEDGE_CODE, knowledgeCode);
        args.putBoolean(ARG_IS_SELECT_QUOTAS, isSelectQuotas);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onAttachToContext(Context context) {
        mContext = context;
        // A host that does not implement the listener fails at attach time, instead of failing
        // later on the first click.
        if (context instanceof OnKnowledgeFragmentListener) {
            mListener = (WrongCenterKnowledgeFragment.OnKnowledgeFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnKnowledgeFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, every code stays null and quota mode stays off.
        if (getArguments() != null) {
            mCourseCode = getArguments().getString(ARG_COURSE_CODE);
            mEduPeriod = getArguments().getString(ARG_EDU_PERIOD);
            mQuoateCoe = getArguments().getString(ARG_SELECT_QUOATS_CODE);
            mKnowledgeCode = getArguments().getString(ARG_SELECT_KNOWLEDGE_CODE);
            mIsSelectQuotas = getArguments().getBoolean(ARG_IS_SELECT_QUOTAS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onDestroyView unsubscribes the composite, and an unsubscribed one cannot be reused, so a
        // fresh one is made when the view is created again.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // The binding is inflated only once and reused when the view is recreated; the loading
        // state and the data request below still run on every call.
        if (mBinding == null) {
            // Inflate the layout for this fragment
            mBinding = DataBindingUtil.inflate(inflater,
                    R.layout.slp_fragment_wrong_center_knowledge, container,
                    false);
            mBinding.setFragment(this);
        }

        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);
        // Stays LOADING until setViewModel switches it to EMPTY or FINISHED.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);

        //获取知识点数据
        getTags(mCourseCode, mEduPeriod);

        return mBinding.getRoot();
    }

    //获取知识点
    private void getTags(String courseCode, String eduPeriod) {
        // Passes the literal string and the true flag unchanged; whatever KnowledgeRealm the
        // callback receives, including null, goes straight to setViewModel.
        KnowledgeCache.getKnowledge(
                courseCode,
                eduPeriod,
                "2011",
                true, realm -> {
                    setViewModel(realm);
                }
        );
    }

    private void setViewModel(final KnowledgeRealm knowledge) {
        // Null data or a root without children shows the empty state, and no tree is built.
        if (knowledge == null || knowledge.getChildren().isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            return;
        }

        //tree root
        mTreeNode = TreeNode.root();
        mTreeNode.setLevel(0);
        mTreeNode.setExpanded(true);

        buildKnowledge(mTreeNode, mTreeNode.getLevel(), knowledge.getChildren());
        //add view
        ViewGroup buildContainer = (ViewGroup) mBinding.getRoot().findViewById(R.id.treeview_container);
        // Without this removal, each reload would stack another RecyclerView in the container.
        if (mRecyclerView != null) {
            buildContainer.removeView(mRecyclerView);
        }
        mTreeView = new TreeView(mTreeNode, mContext, new TreeViewFactory());
        mRecyclerView = (RecyclerView) mTreeView.getView();
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        buildContainer.addView(mRecyclerView);

        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
    }

    /**
     * Adds one node per entry at the given level and expands it if the level is below 2. Recursion
     * stops at level 2, so a chain of top, child and grandchild gets levels 0, 1 and 2, and
     * anything deeper is dropped. Each node is attached to the parent only after its own subtree
     * is filled.
     */
    private void buildKnowledge(TreeNode parent, int level, List<KnowledgeChildRealm> entities) {
        for (KnowledgeChildRealm entry : entities) {
            TreeNode node = new TreeNode(entry);
            node.setLevel(level);

            if (level < 2) {
                node.setExpanded(true);
            }

            if (!entry.getChildren().isEmpty() && entry.getChildren().size() > 0 && level < 2) {
                buildKnowledge(node, level + 1, entry.getChildren());
            }
            // Quota nodes hang only under level-2 entries that have quotas, and only in quota
            // mode.
            if (mIsSelectQuotas) {
                if (level == 2 && !entry.getQuotas().isEmpty() && entry.getQuotas().size() > 0) {
                    buildQuotas(node, 3, entry.getQuotas());
                }
            }
            parent.addChild(node);
        }
    }

    /**
     * Under one level-2 knowledge node it adds, in order, a "learning objectives" label node, an
     * "All" node, and one node per quota, all at level 3 and collapsed. Any level other than 3
     * adds nothing.
     */
    private void buildQuotas(TreeNode parent, int level, List<KnowledgeQuotaRealm> entity) {
        //仅处理2级知识点下的学习目标
        if (level != 3) {
            return;
        }
        // The parent must hold a KnowledgeChildRealm, which holds for every call made from
        // buildKnowledge.
        KnowledgeChildRealm parentent = (KnowledgeChildRealm) parent.getValue();
        //增加"学习目标"
        TreeNode objectivenode = new TreeNode(getContext().getResources().getString(R.string.slp_exam_learning_objectives));
        objectivenode.setLevel(level);
        objectivenode.setExpanded(false);
        parent.addChild(objectivenode);
        //增加全部-方便去掉知识点限制
        AllEntity allEntity = new AllEntity(getContext().getResources().getString(R.string.slp_exam_all));
        TreeNode allNode = new TreeNode(allEntity);
        allNode.setLevel(level);
        allNode.setExpanded(false);
        parent.addChild(allNode);
        // When the parent is the preselected point, every node from it up to the root is expanded
        // so the selection is visible. An empty quota code means "no quota filter", so the "All"
        // node is selected.
        if (parentent.getCode().equals(mKnowledgeCode)) {
            expandNode(parent);
            if (TextUtils.isEmpty(mQuoateCoe)) {
                allNode.setSelected(true);
            }
        }
        for (KnowledgeQuotaRealm quotasEnty : entity) {
            TreeNode node = new TreeNode(quotasEnty);
            node.setLevel(level);
            node.setExpanded(false);
            if (parentent.getCode().equals(mKnowledgeCode)) {
                // Only a quota under the preselected knowledge point can be marked, and only when
                // its code equals mQuoateCoe.
                if (!TextUtils.isEmpty(mQuoateCoe) && mQuoateCoe.equals(quotasEnty.getCode())) {
                    node.setSelected(true);
                }
            }
            parent.addChild(node);
        }
    }

    /**
     * expand all of the parent group until the root
     */
    private void expandNode(TreeNode currentNode) {
        // Walks up through getParent, expanding each node, and stops at the root, whose parent is
        // null.
        currentNode.setExpanded(true);
        TreeNode parentNode = currentNode.getParent();
        if (parentNode != null) {
            expandNode(parentNode);
        }
    }


    /**
     * mListener is null only before onAttachToContext has run, so an early click does nothing.
     */
    public void onClickKnowledgeGoBack(View view) {
        if (mListener != null) {
            mListener.onKnowledgeGoBack();
        }
    }

    public void onClickKnowledgeCancel(View view) {
        if (mListener != null) {
            mListener.onKnowledgeCancel();
        }
    }

    /**
     * Callback used by the row views built in TreeViewFactory when a node is chosen.
     */
    public interface OnQuotasItemClickListener {
        void onSelected(TreeNode node);
    }

    public class TreeViewFactory extends BaseNodeViewFactory {

        /**
         * Level 0 and 1 rows get no click listener. A level-2 row gets one only outside quota
         * mode, and a level-3 row is built only in quota mode; every other case returns null.
         */
        @Override
        public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
            if (level == 0) {
                return new RootKnowledgeView(view);
            } else if (level == 1) {
                return new ChildKnowledgeView(view);
            } else if (level == 2) {
                return new ChildChildKnowledgeView(view, mIsSelectQuotas ? null : mOnQuotasItemListener);
            } else if (level == 3 && mIsSelectQuotas) {
                return new QuotasView(view, mOnQuotasItemListener);
            }
            return null;
        }
    }

    //增加“全部”
    public class AllEntity {
        /**
         * Display text for the "All" node. The click listener relies only on this value not being
         * a KnowledgeQuotaRealm, and then clears the quota filter.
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

    //用来处理treenode点击的回调
    private OnQuotasItemClickListener mOnQuotasItemListener = node -> {
        //更新treeview
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // The rows are redrawn first so that the new selection shows, even though the result is
        // built afterwards.
        Object object = node.getValue();
        KnowledgeChildRealm knowledgeq;
        // In quota mode the clicked node sits at level 3, so its parent holds the level-2
        // knowledge point. That point's quotas are replaced with only the clicked quota, or with
        // an empty list for the "All" and label nodes.
        if (mIsSelectQuotas) {
            knowledgeq = (KnowledgeChildRealm) node.getParent().getValue();
            if (object instanceof KnowledgeQuotaRealm) {
                KnowledgeQuotaRealm quoatEntity = (KnowledgeQuotaRealm) node.getValue();
                RealmList<KnowledgeQuotaRealm> quotas= new RealmList<>();
                quotas.add(quoatEntity);
                knowledgeq.setQuotas(quotas);
            } else {
                knowledgeq.setQuotas(new RealmList<>());
            }
        } else {
            // Outside quota mode a knowledge node is returned as is; any other value yields a new
            // KnowledgeChildRealm.
            if (object instanceof KnowledgeChildRealm) {
                knowledgeq = (KnowledgeChildRealm) object;
            } else {
                //去除学习目标限制
                knowledgeq = new KnowledgeChildRealm();
            }
        }

        if (mListener != null) {
            mListener.onKnowledgeSelected(knowledgeq);
        }
    };

    /**
     * Implemented by the host Activity (enforced in onAttachToContext) to receive the chosen point
     * and the back and cancel buttons.
     */
    public interface OnKnowledgeFragmentListener {

        void onKnowledgeSelected(KnowledgeChildRealm knowledgePonit);

        void onKnowledgeGoBack();

        void onKnowledgeCancel();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the check in onCreateView, which creates a new composite once this one is
        // unsubscribed.
        if (mCompositeSubscription != null
                && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
