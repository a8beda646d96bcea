/*
 * Shows one textbook's chapters as an expandable tree and hands the chapters the user checked back
 * to the host activity. The textbook bean and course come in through the arguments, and onCreate
 * turns them into a request service and a preselected chapter id. When the bean already names a
 * textbook, onCreateView calls initBookChapter, which fetches chapters on the io scheduler and
 * delivers them on the main thread to setViewModel, initTree, initChildTree and then initAdapter.
 * The select button walks the tree, writes the checked ids and the ids beneath them into the bean,
 * and passes it to the listener. mCommonLoadingState switches the page between empty, loading and
 * finished.
 */
package com.nd.slp.faq.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.sdp.ele.android.video.common.util.ToastUtil;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.faq.R;
import com.nd.slp.faq.databinding.SlpFragmentFaqCenterChapterBinding;
import com.nd.slp.faq.network.FaqNdrRequestService;
import com.nd.slp.faq.network.bean.RoleMaterialBean;
import com.nd.slp.faq.network.bean.TagViewChapterBean;
import com.nd.slp.faq.util.HostUtils;
import com.nd.slp.faq.weiget.BranchNode;
import com.nd.slp.faq.weiget.BranchViewBinder;
import com.nd.slp.faq.weiget.LayoutItem;
import com.nd.slp.faq.weiget.LeafNode;
import com.nd.slp.faq.weiget.LeafViewBinder;
import com.nd.slp.faq.weiget.RootNode;
import com.nd.slp.faq.weiget.RootViewBinder;
import com.nd.slp.faq.weiget.TreeNode;
import com.nd.slp.faq.weiget.TreeViewAdapter;
import com.nd.slp.faq.weiget.TreeViewBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The host activity must implement OnChapterFragmentListener, because onAttachToContext throws
 * otherwise. The filter-listener callbacks implemented here have empty bodies.
 */
public class FaqCenterBookChapterFragment extends BaseBindingFragment implements FaqClassSettingBookChapterFilterFragment.OnFilterFragmentListener {

    private static final String ARG_CLASS_BOOK_CHAPTER = "class_book_chapter";
    private static final String ARG_COURSE="course";

    /**
     * Shared chapter bean: it is read from the arguments, rewritten by initBookChapter, filled
     * with the selection in onClickChapterSelect, and passed to both the filter fragment and the
     * listener.
     */
    private RoleMaterialBean.ClassBookChapter mClassBookChapter;

    private Context mContext;
    private FragmentManager mFragmentManager;
    private FaqClassSettingBookChapterFilterFragment mSettingBookFragment;

    private SlpFragmentFaqCenterChapterBinding mBinding;

    /**
     * Last chapter list received from the server; it is only stored here.
     */
    private List<TagViewChapterBean> mTagCascadesBean;
    private OnChapterFragmentListener mListener;
    private FaqNdrRequestService mNdrRequestService;

    /**
     * Ids collected by the last select click; duplicates are skipped as they are added.
     */
    private List<String> mListCodes = new ArrayList<>();

    private TreeViewAdapter mTreeAdapter;
    /**
     * Top-level rows handed to the adapter. Index 0 is always the "all" root, whose code is empty.
     */
    private List<TreeNode> mTreeNodeList = new ArrayList<>();

    /**
     * Id of the chapter to preselect; an empty string when the bean or its id is missing, so the
     * equals checks in initChildTree never see null.
     */
    private String mChapterId;
    private String mCourse;
    private CompositeSubscription mCompositeSubscription;

    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    /**
     * Bundles the bean as Serializable and the course as a string, so both are available again
     * when the system recreates the fragment.
     */
    public static FaqCenterBookChapterFragment newInstance(RoleMaterialBean.ClassBookChapter classBookChapter, String course) {
        FaqCenterBookChapterFragment fragment = new FaqCenterBookChapterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_CLASS_BOOK_CHAPTER, classBookChapter);
        bundle.putString(ARG_COURSE,course);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onAttachToContext(Context context) {
        mContext = context;
        if (context instanceof OnChapterFragmentListener) {
            mListener = (OnChapterFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnChapterFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mClassBookChapter = (RoleMaterialBean.ClassBookChapter) getArguments().getSerializable(ARG_CLASS_BOOK_CHAPTER);
            mCourse = getArguments().getString(ARG_COURSE);
            // The service is built only when arguments exist, so without arguments it stays null.
            mNdrRequestService = RequestClient.buildFaqService(HostUtils.getGaojjNdrServiceHost(), FaqNdrRequestService.class);

            mChapterId = (mClassBookChapter == null || TextUtils.isEmpty(mClassBookChapter.getChapterId()))?"":mClassBookChapter.getChapterId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // onDestroyView unsubscribes the composite, which cannot be reused, so a fresh one is made
        // before getChapters adds to it.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }

        // The binding is inflated once and kept, so a recreated view returns the same root and the
        // same tree.
        if (null == mBinding) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_fragment_faq_center_chapter, container, false);
            mBinding.setFragment(this);
        }

        mFragmentManager = getActivity().getSupportFragmentManager();

        mCommonLoadingState.setEmptyMessge(getString(R.string.slp_res_center_setting_chapter_empty));
        mBinding.setLoadingState(mCommonLoadingState);
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> mBinding.swipeRefreshLayout.setRefreshing(false));

        setState(mBinding.stateViewStub, mCommonLoadingState);

        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            mBinding.swipeRefreshLayout.setRefreshing(false);
        });

        // EMPTY is the default; initBookChapter switches to LOADING right away when the bean names
        // a textbook.
        mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);

        // Only a non-empty textbook id triggers a load; otherwise the page stays on the empty
        // message until initBookChapter is called from outside.
        if(mClassBookChapter != null && !TextUtils.isEmpty(mClassBookChapter.getTextbook_id())) {
            initBookChapter(mClassBookChapter.getTextbook_id(),null, mClassBookChapter.getTextbook_name(),mClassBookChapter.getCourse(),mClassBookChapter.getEdu_period(),mClassBookChapter.getTitle());
        }

        return mBinding.getRoot();
    }

    /**
     * Overwrites the bean's textbook fields, but not its chapter id, so the mChapterId
     * preselection still applies. It uses mBinding, so it must run only after onCreateView has
     * inflated it.
     */
    public void initBookChapter(String id,String containerId,String name,String course,String edu_period,String chapterName){
        if(mClassBookChapter == null){
            mClassBookChapter = new RoleMaterialBean.ClassBookChapter();
        }

        mClassBookChapter.setContainerId(containerId);
        mClassBookChapter.setTextbook_id(id);
        mClassBookChapter.setTextbook_name(name);
        mClassBookChapter.setTitle(chapterName);
        mClassBookChapter.setEdu_period(edu_period);
        mClassBookChapter.setCourse(course);

        mBinding.slpResTvChapter.setText(mClassBookChapter.getTitle());
        // The chapter title is shown in a fixed accent colour once a textbook is set.
        mBinding.slpResTvChapter.setTextColor(Color.parseColor("#3fd1ad"));

        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        getChapters();
    }

    /**
     * The try/catch only covers exceptions thrown while the request is built and subscribed.
     * Network failures arrive in onError instead.
     */
    public void getChapters(){
        try {

            mCompositeSubscription.add(mNdrRequestService.getChapters(mClassBookChapter.getTextbook_id(), true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<TagViewChapterBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            // A failed request shows the empty state with a chapter-specific
                            // message that replaces the one set in onCreateView.
                            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                            mCommonLoadingState.setEmptyMessge(getString(R.string.slp_res_center_empty_chapter));

                        }

                        @Override
                        public void onNext(List<TagViewChapterBean> tagViewChapterBeen) {

                            mTagCascadesBean = tagViewChapterBeen;

                            setViewModel(tagViewChapterBeen);

                        }
                    }));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A null list shows the empty state. An empty list still reaches FINISHED, showing only the
     * "all" row.
     */
    private void setViewModel(List<TagViewChapterBean> tagViewChapterBeens) {

        if(tagViewChapterBeens == null){
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            mCommonLoadingState.setEmptyMessge(getString(R.string.slp_res_center_empty_chapter));
            return;
        }

        // The list is replaced rather than cleared, so each response rebuilds the tree from
        // scratch.
        mTreeNodeList = new ArrayList<>();
        TreeNode<RootNode> rootNode = new TreeNode<>(new RootNode(getString(R.string.slp_res_center_filter_all_text),""));
        mTreeNodeList.add(rootNode);

        initTree(tagViewChapterBeens);

        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
    }

    /**
     * Each top-level bean becomes a RootNode titled with its zh-CN title and keyed by its id.
     * These roots are never preselected; only descendants are compared with mChapterId.
     */
    private void initTree(List<TagViewChapterBean> tagViewChapterBeans) {

        for(TagViewChapterBean tagViewChapterBean : tagViewChapterBeans){

            TreeNode<RootNode> rootNode = new TreeNode<>(new RootNode(tagViewChapterBean.getGlobalTitle().getZhCN(),tagViewChapterBean.getId()));

            if(tagViewChapterBean.getChildNodes() != null) {

                initChildTree(rootNode, tagViewChapterBean.getChildNodes());
            }

            mTreeNodeList.add(rootNode);
        }

        initAdapter();
    }

    /**
     * Second-level beans become branches and third-level beans become leaves. A node starts
     * checked only when its id equals mChapterId. For A > B > C > D, D is added to C as a branch,
     * so every level stays under its own parent.
     */
    private void initChildTree(TreeNode<RootNode> rootNode,List<TagViewChapterBean> tagViewChapterBeans){

        for(TagViewChapterBean tagViewChapterBean : tagViewChapterBeans){

            TreeNode<BranchNode> branchNode = new TreeNode<>(new BranchNode(tagViewChapterBean.getGlobalTitle().getZhCN(),tagViewChapterBean.getId()));
            // Example: with mChapterId "c2", only the node whose id is "c2" starts checked; with
            // "" no node matches.
            branchNode.setChecked(mChapterId.equals(tagViewChapterBean.getId()));
            rootNode.addChild(branchNode);

            if(tagViewChapterBean.getChildNodes() != null) {

                List<TagViewChapterBean> tagViewChapterBeanTemps = tagViewChapterBean.getChildNodes();

                for(TagViewChapterBean tagViewChapterBeanTemp : tagViewChapterBeanTemps){

                    TreeNode<LeafNode> leafNode = new TreeNode<>(new LeafNode(tagViewChapterBeanTemp.getGlobalTitle().getZhCN(),tagViewChapterBeanTemp.getId()));
                    leafNode.setChecked(mChapterId.equals(tagViewChapterBeanTemp.getId()));
                    branchNode.addChild(leafNode);

                    if(tagViewChapterBeanTemp.getChildNodes() != null) {

                        // deeper levels are attached to their own leaf as further branches
                        initChildTree((TreeNode) leafNode, tagViewChapterBeanTemp.getChildNodes());
                    }
                }
            }
        }
    }


    /**
     * A new adapter is made for every response, with binders for root, branch and leaf rows, and
     * openAll expands every level at the start.
     */
    private void initAdapter() {
         mTreeAdapter = new TreeViewAdapter(
                mTreeNodeList, Arrays.asList(new RootViewBinder(), new BranchViewBinder(), new LeafViewBinder())) {

            @Override
            public void checked(TreeViewBinder.ViewHolder holder, View v, boolean ischecked, TreeNode treeNode) {

            }

            @Override
            public void toggleClick(TreeViewBinder.ViewHolder viewHolder, View v, boolean ex, TreeNode treeNode) {

                // Expanding re-toggles the last clicked node after a 100 ms delay through
                // addNewNode; collapsing re-toggles it at once.
                if(ex){
                    addNewNode(treeNode);
                }else{
                    mTreeAdapter.lastToggleClickToggle();
                }
            }

            @Override
            public void toggled(TreeViewBinder.ViewHolder holder, View v, boolean expand,TreeNode treeNode) {

                // Rotates the row's arrow to 90 degrees when expanded and back to 0 when
                // collapsed.
                holder.findViewById(R.id.ivNode).setRotation(expand ? 90 : 0);
            }

            @Override
            public void itemClick(TreeViewBinder.ViewHolder holder, View v, TreeNode treeNode) {

                // A tap on a row only shows the node's name in a toast; it does not change what is
                // selected.
                String name = null;

                LayoutItem treeNodeValue = (LayoutItem) treeNode.getValue();

                if (treeNodeValue instanceof RootNode) {
                    RootNode rootNode = (RootNode) treeNodeValue;
                    name = rootNode.getName();
                } else if (treeNodeValue instanceof BranchNode) {
                    BranchNode branchNode = (BranchNode) treeNodeValue;
                    name = branchNode.getName();
                } else if (treeNodeValue instanceof LeafNode) {
                    LeafNode leafNode = (LeafNode) treeNodeValue;
                    name = leafNode.getName();
                }

                ToastUtil.showShort(name);

            }
        } ;

        mBinding.slpResChapterRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.slpResChapterRecycler.setAdapter(mTreeAdapter);

        mTreeAdapter.openAll();
    }

    /**
     * Walks the tree depth-first. A checked node adds its own code and the codes of everything
     * below it, and the walk does not look further into that subtree. An unchecked node is passed
     * through so checked descendants are still found. Example: A unchecked, B checked under A,
     * with leaves L1 and L2 under B, gives [B, L1, L2], and the bean's chapter id and name become
     * B's.
     */
    private void initChildCodes(List<TreeNode> childNodes){

        for(TreeNode childNode : childNodes){

            if(childNode.isChecked()){

                String id = null;

                LayoutItem treeNodeValue = (LayoutItem) childNode.getValue();

                if (treeNodeValue instanceof RootNode) {
                    RootNode rootNode = (RootNode) treeNodeValue;
                    id = rootNode.getCode();
                    mClassBookChapter.setChapterName(rootNode.getName());
                } else if (treeNodeValue instanceof BranchNode) {
                    BranchNode branchNode = (BranchNode) treeNodeValue;
                    id = branchNode.getCode();
                    mClassBookChapter.setChapterName(branchNode.getName());
                } else if (treeNodeValue instanceof LeafNode) {
                    LeafNode leafNode = (LeafNode) treeNodeValue;
                    id = leafNode.getCode();
                    mClassBookChapter.setChapterName(leafNode.getName());
                }

                if(!mListCodes.contains(id)) {
                    mListCodes.add(id);
                }

                // Each checked node overwrites the id and name, so the bean ends with the last
                // checked node in walk order.
                mClassBookChapter.setChapterId(id);

                if(childNode.getChildNodes() != null){

                    initChildrenCodes(childNode.getChildNodes());
                }

            }else if(childNode.getChildNodes() != null){

                initChildCodes(childNode.getChildNodes());
            }
        }
    }

    /**
     * Adds the code of every node beneath a checked node, checked or not, skipping codes already
     * collected.
     */
    private void initChildrenCodes(List<TreeNode> childNodes){

        for(TreeNode childNode : childNodes){

            String id = null;

            LayoutItem treeNodeValue = (LayoutItem) childNode.getValue();

            if (treeNodeValue instanceof RootNode) {
                RootNode rootNode = (RootNode) treeNodeValue;
                id = rootNode.getCode();
            } else if (treeNodeValue instanceof BranchNode) {
                BranchNode branchNode = (BranchNode) treeNodeValue;
                id = branchNode.getCode();
            } else if (treeNodeValue instanceof LeafNode) {
                LeafNode leafNode = (LeafNode) treeNodeValue;
                id = leafNode.getCode();
            }

            if(!mListCodes.contains(id)) {
                mListCodes.add(id);
            }

            if(childNode.getChildNodes() != null){

                initChildrenCodes(childNode.getChildNodes());
            }
        }
    }

    // re-toggles the last clicked node after a short delay
    private void addNewNode(TreeNode treeNodeSelected) {

        Handler handler = new Handler();
        // The Handler is created on the calling thread, the main thread for click callbacks, so
        // the re-toggle runs there after 100 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                mTreeAdapter.lastToggleClickToggle();
            }
        }, 100);
    }

    /**
     * Opens the textbook/chapter filter in filter_container and puts it on the back stack, so back
     * returns here. commitAllowingStateLoss lets the commit go through even after the activity's
     * state has been saved.
     */
    public void onClickChapterSetting(View view) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        mSettingBookFragment = FaqClassSettingBookChapterFilterFragment.newInstance(mClassBookChapter,mCourse);
        transaction.replace(R.id.filter_container, mSettingBookFragment, FaqClassSettingBookChapterFilterFragment.class.getName());
        transaction.addToBackStack(FaqClassSettingBookChapterFilterFragment.class.getName());
        transaction.commitAllowingStateLoss();
    }

    public void onClickChapterGoBack(View view) {
        if(mClassBookChapter != null) {
            // Blanks the textbook id and name on the bean before telling the host; go-back and
            // cancel differ only in which callback runs.
            mClassBookChapter.setTextbook_id("");
            mClassBookChapter.setTextbook_name("");
        }

        if (null != mListener) {
            mListener.onChapterGoBack();
        }
    }

    public void onClickChapterCancel(View view) {
        if(mClassBookChapter != null) {
            mClassBookChapter.setTextbook_id("");
            mClassBookChapter.setTextbook_name("");
        }

        if (null != mListener) {
            mListener.onChapterCancel();
        }
    }

    /**
     * Does nothing without a listener. The id list is rebuilt on each click and set on the bean
     * before the empty check, so an empty selection leaves an empty list on the bean, shows a
     * toast and skips onChapterSelected.
     */
    public void onClickChapterSelect(View view) {
        if (null != mListener) {
            mListCodes = new ArrayList<>();
            initChildCodes(mTreeNodeList);

            mClassBookChapter.setChapterIds(mListCodes);

            if(mListCodes.size() <= 0){
                ToastUtil.showShort(R.string.slp_faq_recommend_select_cheapter);
                return;
            }
            mListener.onChapterSelected(mClassBookChapter);
        }
    }

    @Override
    public void onFilterClassBookChapterConfirm(RoleMaterialBean.ClassBookChapter classBookChapter) {

    }

    @Override
    public void onFilterClassBookChapterCancel() {

    }

    @Override
    public void onDestroyView() {

        // Stops any pending chapter request, so its callbacks no longer touch this view once it is
        // destroyed.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }

        super.onDestroyView();
    }

    /**
     * Callbacks the host activity must provide for the three exit paths: cancel, selected and go
     * back.
     */
    public interface OnChapterFragmentListener {
        void onChapterCancel();

        void onChapterSelected(RoleMaterialBean.ClassBookChapter classBookChapter);

        void onChapterGoBack();
    }
}
