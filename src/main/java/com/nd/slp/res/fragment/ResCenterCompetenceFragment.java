/*
 * Shows a competence tree for one course and education period, and reports the row the user picks
 * to the host activity. onCreate reads the course, the period and the preselected knowledge and
 * quota codes from the arguments. onCreateView sets the loading state and asks KnowledgeCache for
 * the tree, and the cache callback hands the result to setViewModel. setViewModel puts an "all"
 * entry first, turns the data into TreeNode objects through buildKnowledge and buildQuotas, and
 * places a fresh TreeView's RecyclerView in the container. Row clicks come back through
 * mOnQuotasItemListener, which builds the KnowledgeChildRealm passed to onCompetenceSelected.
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
import com.nd.slp.res.databinding.SlpFragmentResCenterCompetenceBinding;
import com.nd.slp.res.fragment.nodeview.ChildChildKnowledgeView;
import com.nd.slp.res.fragment.nodeview.ChildCompetenceView;
import com.nd.slp.res.fragment.nodeview.QuotasView;
import com.nd.slp.res.fragment.nodeview.RootCompetenceView;
import com.nd.slp.res.listener.OnQuotasItemClickListener;
import com.nd.slp.exam.teacher.widget.nodeview.TreeNode;
import com.nd.slp.exam.teacher.widget.nodeview.TreeView;
import com.nd.slp.exam.teacher.widget.nodeview.BaseNodeViewBinder;
import com.nd.slp.exam.teacher.widget.nodeview.BaseNodeViewFactory;

import java.util.List;

import io.realm.RealmList;

import rx.subscriptions.CompositeSubscription;

/**
 * 知识分类选择页面
 */
public class ResCenterCompetenceFragment extends BaseBindingFragment {

  // the fragment initialization parameters
  private static final String ARG_COURSE_CODE = "course_code";
  /**
   * Argument keys written by newInstance and read back in onCreate; both sides must use the same
   * strings.
   */
  private static final String ARG_EDU_PERIOD = "edu_period";
  private static final String ARG_SELECT_QUOATS_CODE = "select_quoats_code";
  private static final String ARG_SELECT_KNOWLEDGE_CODE = "select_knowledge_code";

  /**
   * Rebuilt on each successful load. mRecyclerView is the view taken from mTreeView and is removed
   * from the container before a new one is added.
   */
  private TreeView mTreeView;
  private RecyclerView mRecyclerView;
  private TreeNode mTreeNode;

  private String mCourseCode;
  private String mEduPeriod;
  /**
   * Preselection codes from the arguments, either of which may be null; buildKnowledge and
   * buildQuotas compare node codes against them to mark rows as selected.
   */
  private String mQuoateCoe;
  private String mKnowledgeCode;

  /**
   * Set in onAttachToContext and used as the TreeView's context.
   */
  private Context mContext;

  /**
   * The attached context itself; onAttachToContext refuses any context that does not implement the
   * interface.
   */
  private OnCompetenceFragmentListener mListener;

  private CompositeSubscription mCompositeSubscription;
  private SlpFragmentResCenterCompetenceBinding mBinding;

  /**
   * Drives the state stub: LOADING while the cache is queried, EMPTY when no children come back,
   * FINISHED once the tree is shown.
   */
  private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

  /**
   * Runs when a row bound through QuotasView or ChildCompetenceView is clicked. The adapter is
   * refreshed first so selection changes are redrawn. The node's parent must hold a
   * KnowledgeChildRealm, or the cast throws. If the clicked value is not a KnowledgeChildRealm (an
   * AllEntity, a quota or a header string), the parent is passed on instead, as the knowledge
   * picker does: with the clicked quota as its only quota, or with none for any other row.
   */
  private OnQuotasItemClickListener mOnQuotasItemListener = (node) -> {

    // Redraws every row before the choice is reported.
    mRecyclerView.getAdapter().notifyDataSetChanged();
    Object value = node.getValue();
    KnowledgeChildRealm paretntItem = (KnowledgeChildRealm) node.getParent().getValue();
    KnowledgeChildRealm item;
    if (value instanceof KnowledgeChildRealm) {
      KnowledgeChildRealm childRealm = (KnowledgeChildRealm) node.getValue();
      item = childRealm;
    } else if (value instanceof KnowledgeQuotaRealm) {
      RealmList<KnowledgeQuotaRealm> quotesRealms = new RealmList<>();
      quotesRealms.add((KnowledgeQuotaRealm) value);
      // This changes the parent object held by the tree node in place, so its quota list stays
      // replaced after this click.
      paretntItem.setQuotas(quotesRealms);
      item = paretntItem;
    } else {
      paretntItem.setQuotas(new RealmList<>());
      item = paretntItem;
    }

    if (null != mListener) {
      mListener.onCompetenceSelected(item);
    }

  };


  public ResCenterCompetenceFragment() {
  }

  /**
   * @param courseCode 课程code
   * @param eduPeriod  学段code
   * @return A new instance of fragment ResCenterCompetenceFragment.
   */
  public static ResCenterCompetenceFragment newInstance(String courseCode, String eduPeriod, String selectQuoatsCode,
                                                        String selectKnowledgeCode) {
    // The values go into a Bundle so the framework can recreate the fragment through the empty
    // constructor and still find them.
    ResCenterCompetenceFragment fragment = new ResCenterCompetenceFragment();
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
    // A host that does not implement the listener fails here, at attach time, rather than later
    // when a row is clicked.
    if (context instanceof OnCompetenceFragmentListener) {
      mListener = (OnCompetenceFragmentListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnKnowledgeFragmentListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments all four codes stay null: getTags then queries with a null course and
    // period, and no row is preselected.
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
    // A view can be created again after onDestroyView has unsubscribed the old group, so a new
    // group is made in that case.
    if (null == mCompositeSubscription || mCompositeSubscription.isUnsubscribed()) {
      mCompositeSubscription = new CompositeSubscription();
    }

    // The binding is kept when the view is recreated, so inflation and setFragment run only the
    // first time; the loading state is bound again on each call.
    if (null == mBinding) {
      mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_fragment_res_center_competence, container, false);
      mBinding.setFragment(this);
    }
    mBinding.setLoadingState(mCommonLoadingState);

    setState(mBinding.stateViewStub, mCommonLoadingState);
    // Pull-to-refresh does nothing here, and the layout is disabled once data arrives.
    mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
      // nothing todo
    });

    mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
    // 查询学科分类
    getTags(mCourseCode, mEduPeriod);

    return mBinding.getRoot();
  }

  private void getTags(String subject, String edu) {

    // The callback receives the competence tree or null; on null it returns at once and the state
    // stays LOADING.
    KnowledgeCache.getCompetence(subject, edu, "2011", true, (realm) -> {
      if (null == realm) {
        return;
      }

      mBinding.swipeRefreshLayout.setEnabled(false);
      setViewModel(realm);

    });
  }

  private void setViewModel(KnowledgeRealm realm) {
    // A null realm, or one with no children, shows the empty state and builds no tree.
    if (null == realm || realm.getChildren().isEmpty()) {
      mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
      return;
    }
    // An "all" entry with an empty code, holding one "all" child, is placed first so that each of
    // the first two levels opens with an "all" row. It is added to the list the cache returned, so
    // that object now carries the extra entry.
    KnowledgeChildRealm firstKnowledge = new KnowledgeChildRealm();
    firstKnowledge.setCode("");
    firstKnowledge.setName(getString(R.string.slp_res_center_filter_all_text));

    KnowledgeChildRealm firstKnowledgeChild = new KnowledgeChildRealm();
    firstKnowledgeChild.setCode("");
    firstKnowledgeChild.setName(getString(R.string.slp_res_center_filter_all_text));


    firstKnowledge.getChildren().add(firstKnowledgeChild);
    realm.getChildren().add(0, firstKnowledge);

    // The root is level 0 and expanded. The top-level items are also built at level 0, so with
    // this data level 0 is the top list, level 1 their children and level 2 the quota rows.
    mTreeNode = TreeNode.root();
    mTreeNode.setLevel(0);
    mTreeNode.setExpanded(true);


    buildKnowledge(mTreeNode, mTreeNode.getLevel(), realm.getChildren());

    // Removing the old RecyclerView first keeps a single tree in the container when the tree is
    // rebuilt.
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
   * Builds depth first. Each item becomes a TreeNode at the given level, and the node is attached
   * to rootNode only after its subtree and quota rows exist. Only level-0 nodes start expanded.
   */
  private void buildKnowledge(TreeNode rootNode, int level, List<KnowledgeChildRealm> children) {

    for (KnowledgeChildRealm child : children) {

      TreeNode treeNode = new TreeNode(child);
      treeNode.setLevel(level);
      if (level < 1) {
        treeNode.setExpanded(true);
      }

      // 处理子节点
      if (!child.getChildren().isEmpty() && child.getChildren().size() > 0) {
        buildKnowledge(treeNode, level + 1, child.getChildren());
      }

      // The null checks skip the comparison when either code is missing. The "all" rows have an
      // empty code, so they are selected only when mKnowledgeCode is also empty.
      if (child.getCode() != null && mKnowledgeCode != null) {
        if (child.getCode().equals(mKnowledgeCode)) {
          treeNode.setSelected(true);
        }
      }

      // Only level-1 items get quota rows, and they are added after that item's children, so they
      // follow the children in the node's list.
      if (level == 1) {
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
    // buildKnowledge passes level 2, so this guard only turns away calls made from other levels.
    if (level != 2) {
      return;
    }
    // Adds three kinds of rows at level 2, in order: a header holding the learning-objectives
    // string, an AllEntity row, then one row per quota. The cast relies on rootNode wrapping a
    // KnowledgeChildRealm, which buildKnowledge provides.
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

    // For the preselected item, the node is expanded together with those ancestors already linked.
    // buildKnowledge attaches this node to its own parent only after this method returns. Example:
    // with mKnowledgeCode "k1" and an empty quota code, the "all" row under k1 is selected; with
    // quota code "q2", only the quota row coded "q2" is selected.
    if (parentItem.getCode().equals(mKnowledgeCode)) {
      expandNode(rootNode);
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

  /**
   * Marks the node expanded and repeats for each parent reached through getParent, stopping at a
   * node with no parent.
   */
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
      mListener.onCompetenceGoBack();
    }
  }

  /**
   * 取消知识节点选择返回
   */
  public void onClickKnowledgeCancel(View view) {
    if (null != mListener) {
      mListener.onCompetenceCancel();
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
      // Picks a binder by view type: types 1 and 3 get the click listener, and any other type
      // outside 0 to 3 returns null.
      switch (viewType) {
        case 0:
          return new RootCompetenceView(view);
        case 1:
          return new ChildCompetenceView(view, mOnQuotasItemListener, getActivity());
        case 2:
          return new ChildChildKnowledgeView(view);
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
     * The "all" row has its own type so the click listener's instanceof checks treat it as neither
     * a child nor a quota and clear the parent's quotas.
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
   * Implemented by the host activity. onCompetenceSelected receives either the clicked child or
   * its parent with a rewritten quota list.
   */
  public interface OnCompetenceFragmentListener {
    /**
     * 返回知识节点（章、节）列表
     */
    void onCompetenceGoBack();

    /**
     * 取消知识节点选择返回
     */
    void onCompetenceCancel();

    /**
     * 选择知识节点
     */
    void onCompetenceSelected(KnowledgeChildRealm child);
  }

}
