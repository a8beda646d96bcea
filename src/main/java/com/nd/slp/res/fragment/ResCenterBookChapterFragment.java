/*
 * Shows the chapter tree of one textbook, loaded from a network service, and reports the chapters
 * the user picks back to the host activity. onCreate reads the arguments and builds the service,
 * and onCreateView binds the layout; when a textbook id is known, initBookChapter starts
 * getChapters, whose result flows through setViewModel, initTree and initChildTree into a
 * TreeViewAdapter. On confirm, onClickChapterSelect walks the tree, collects the codes of checked
 * nodes and their descendants into mListCodes, and passes the filled chapter object to the
 * listener. Requests live in mCompositeSubscription, which onDestroyView cancels and onCreateView
 * recreates.
 */
package com.nd.slp.res.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.sdp.ele.android.video.common.util.ToastUtil;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.res.FilterConditions;
import com.nd.slp.res.R;
import com.nd.slp.res.databinding.SlpFragmentResCenterChapterBinding;
import com.nd.slp.res.network.ResNdrRequestService;
import com.nd.slp.res.network.bean.TagViewChapterBean;
import com.nd.slp.res.utils.HostUtils;
import com.nd.slp.res.widget.chapter.treeview.BranchNode;
import com.nd.slp.res.widget.chapter.treeview.BranchViewBinder;
import com.nd.slp.res.widget.chapter.treeview.LayoutItem;
import com.nd.slp.res.widget.chapter.treeview.LeafNode;
import com.nd.slp.res.widget.chapter.treeview.LeafViewBinder;
import com.nd.slp.res.widget.chapter.treeview.RootNode;
import com.nd.slp.res.widget.chapter.treeview.RootViewBinder;
import com.nd.slp.res.widget.chapter.treeview.TreeNode;
import com.nd.slp.res.widget.chapter.treeview.TreeViewAdapter;
import com.nd.slp.res.widget.chapter.treeview.TreeViewBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ResCenterBookChapterFragment extends BaseBindingFragment implements ResClassSettingBookChapterFilterFragment.OnFilterFragmentListener{
    /**
     * Bundle keys used by newInstance to write the arguments and by onCreate to read them back.
     */
    private static final String ARG_CLASS_BOOK_CHAPTER = "class_book_chapter";
    private static final String ARG_COURSE = "course";
    private SlpFragmentResCenterChapterBinding mBinding;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Chapter filter being edited. initBookChapter overwrites its textbook fields, and
     * onClickChapterSelect fills in chapterName and chapterIds before handing it to the listener.
     */
    private FilterConditions.ClassBookChapter mClassBookChapter;
    private ResNdrRequestService mNdrRequestService;
    private List<TagViewChapterBean> mTagCascadesBean;
    private FragmentManager mFragmentManager;
    private ResClassSettingBookChapterFilterFragment mSettingBookFragment;
    private Context mContext;
    private OnChapterFragmentListener mListener;
    /**
     * Codes gathered by initChildCodes and initChildrenCodes. Each confirm replaces it with a new
     * list, and a code is added only if it is not already present.
     */
    private List<String> mListCodes = new ArrayList<>();
    /**
     * Top-level rows of the tree. A synthetic "all" root with an empty code comes first, followed
     * by one root per top-level chapter bean; deeper nodes hang off these.
     */
    private List<TreeNode> mTreeNodeList = new ArrayList<>();
    private TreeViewAdapter mTreeAdapter;
    /**
     * Single loading state bound to the layout. It moves between EMPTY, LOADING and FINISHED as
     * the chapter request progresses.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * Id of the chapter to show as pre-checked. It is "" when none is given, so no node id
     * normally matches it in initChildTree.
     */
    private String mChapterId;
    private String mCourse;
    /**
     * Must be implemented by the hosting activity; onAttachToContext enforces this.
     */
    public interface OnChapterFragmentListener{
        void onChapterGoBack();
        void onChapterCancel();
        void onChapterSelected(FilterConditions.ClassBookChapter classBookChapter);
    }
    /**
     * The chapter is stored as a Serializable, so the fragment gets a restored copy rather than
     * the caller's instance.
     */
    public static ResCenterBookChapterFragment newInstance(FilterConditions.ClassBookChapter chapter, String course) {

        Bundle args = new Bundle();
        ResCenterBookChapterFragment fragment = new ResCenterBookChapterFragment();
        args.putSerializable(ARG_CLASS_BOOK_CHAPTER, chapter);
        args.putString(ARG_COURSE, course);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onAttachToContext(Context context) {
        this.mContext = context;
        // Fails fast at attach time, so the click handlers can later rely on mListener being set.
        if (!(context instanceof OnChapterFragmentListener)) {
            throw new RuntimeException(context.toString() + " must implement OnChapterFragmentListener");
        }else{
            mListener = (OnChapterFragmentListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mClassBookChapter = (FilterConditions.ClassBookChapter) getArguments().getSerializable(ARG_CLASS_BOOK_CHAPTER);
            mCourse= getArguments().getString(ARG_COURSE);
            // The request service is created only when arguments exist, so getChapters depends on
            // the fragment having been built through newInstance.
            mNdrRequestService = RequestClient.buildFaqService(HostUtils.getGaojjNdrServiceHost(), ResNdrRequestService.class);
            // Example: a null chapter, or one with an empty chapter id, gives "", which matches no
            // real chapter id.
            mChapterId = (mClassBookChapter != null && !TextUtils.isEmpty(mClassBookChapter.getChapterId())) ? mClassBookChapter.getChapterId() : "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // onDestroyView unsubscribes the composite, and an unsubscribed RxJava 1
        // CompositeSubscription immediately cancels anything added to it later, so a fresh one is
        // needed whenever the view is rebuilt.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // The binding survives view destruction, so it is inflated only once and then reused.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_fragment_res_center_chapter, container, false);
            mBinding.setFragment(this);
        }

        mFragmentManager = getActivity().getSupportFragmentManager();
        mCommonLoadingState.setEmptyMessge(getString(R.string.slp_res_center_setting_chapter_empty));
        mBinding.setLoadingState(mCommonLoadingState);
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> mBinding.swipeRefreshLayout.setRefreshing(false));
        setState(mBinding.stateViewStub, mCommonLoadingState);
        // This listener replaces the one set above. Pulling to refresh only hides the spinner and
        // does not reload chapters.
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            mBinding.swipeRefreshLayout.setRefreshing(false);
        });
        // The view starts EMPTY and switches to LOADING only if a textbook id lets a load start
        // below.
        mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        if(mClassBookChapter!=null&&!TextUtils.isEmpty(mClassBookChapter.getTextbook_id())){
            initBookChapter(mClassBookChapter.getTextbook_id(),null,mClassBookChapter.getTextbook_name(),mClassBookChapter.getCourse(),mClassBookChapter.getEdu_period(),mClassBookChapter.getTitle());
        }
        return mBinding.getRoot();
    }
    /**
     * Needs mBinding, so it may only run after onCreateView. It overwrites the textbook fields,
     * shows the title highlighted, switches the state to LOADING and fires the request. The
     * containerId argument is null on the onCreateView path.
     */
    public void initBookChapter(String textbookId,String containerId,String textBookName,String course,String eduPeriod,String title) {
        if(mClassBookChapter==null){
            mClassBookChapter = new FilterConditions.ClassBookChapter();
        }
        mClassBookChapter.setContainerId(containerId);
        mClassBookChapter.setTextbook_id(textbookId);
        mClassBookChapter.setTextbook_name(textBookName);
        mClassBookChapter.setTitle(title);
        mClassBookChapter.setEdu_period(eduPeriod);
        mClassBookChapter.setCourse(course);
        mBinding.slpResTvChapter.setText(mClassBookChapter.getTitle());
        mBinding.slpResTvChapter.setTextColor(Color.parseColor("#3fd1ad"));
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        getChapters();
    }
    public void getChapters() {
        try {
            // The request runs on the io scheduler and is observed on the main thread, and it is
            // added to the composite so onDestroyView can cancel it. The catch covers only
            // exceptions thrown while building the chain; request failures arrive in onError.
            mCompositeSubscription.add(mNdrRequestService.getChapters(mClassBookChapter.getTextbook_id(), true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<TagViewChapterBean>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed request falls back to the empty state with the "no chapters"
                    // message.
                    mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                    mCommonLoadingState.setEmptyMessge(getString(R.string.slp_res_center_empty_chapter));
                }

                @Override
                public void onNext(List<TagViewChapterBean> tagPeriodsBean) {
                    // The raw list is kept, and the tree and adapter are rebuilt from it.
                    mTagCascadesBean = tagPeriodsBean;
                    setViewModel(tagPeriodsBean);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setViewModel(List<TagViewChapterBean> tagPeriodsBean) {
        // Only a null list counts as empty. A non-null empty list still reaches FINISHED, showing
        // just the "all" row.
        if (tagPeriodsBean == null) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            mCommonLoadingState.setEmptyMessge(getString(R.string.slp_res_center_empty_chapter));
            return;
        }
        // A fresh list is used so a second load does not append to the previous tree.
        mTreeNodeList = new ArrayList<>();
        TreeNode root = new TreeNode<>(new RootNode(getString(R.string.slp_res_center_filter_all_text), ""));
        mTreeNodeList.add(root);
        initTree(tagPeriodsBean);
        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
    }

    private void initTree(List<TagViewChapterBean> tagCourses) {
        for (TagViewChapterBean tagVew : tagCourses) {
            // Top-level chapters become RootNode rows. Unlike deeper nodes, they are never
            // compared with mChapterId, so they are never pre-checked.
            TreeNode root = new TreeNode<>(new RootNode(tagVew.getGlobalTitle().getZhCN(), tagVew.getId()));
            if (tagVew.getChildNodes() != null) {
                initChildTree(root, tagVew.getChildNodes());
            }
            mTreeNodeList.add(root);
        }
        initAdapter();
    }

    /**
     * Node types alternate by depth: children of a root become BranchNode and their children
     * become LeafNode. Leaves recurse through this method, so the next level is BranchNode again
     * (depth 1 Branch, 2 Leaf, 3 Branch, 4 Leaf). A node starts checked only when its id equals
     * mChapterId.
     */
    private void initChildTree(TreeNode<RootNode> root, List<TagViewChapterBean> childNodes) {
        for (TagViewChapterBean tagVew : childNodes) {
            TreeNode node = new TreeNode<>(new BranchNode(tagVew.getGlobalTitle().getZhCN(), tagVew.getId()));
            node.setChecked(mChapterId.equals(tagVew.getId()));
            root.addChild(node);
            if (tagVew.getChildNodes() != null) {
                List<TagViewChapterBean> tagCouses = tagVew.getChildNodes();
                for (TagViewChapterBean mData : tagCouses) {
                    TreeNode node2 = new TreeNode<>(new LeafNode(mData.getGlobalTitle().getZhCN(), mData.getId()));
                    node2.setChecked(mChapterId.equals(mData.getId()));
                    node.addChild(node2);
                    if (mData.getChildNodes() != null) {
                        initChildTree(node2, mData.getChildNodes());
                    }
                }
            }
        }
    }

    private void initAdapter() {
        // Three binders are passed, one each for the RootNode, BranchNode and LeafNode rows.
        mTreeAdapter = new TreeViewAdapter(mTreeNodeList, Arrays.asList(new RootViewBinder(), new BranchViewBinder(), new LeafViewBinder())) {
            @Override
            public void toggleClick(TreeViewBinder.ViewHolder holder, View view, boolean isExpand, TreeNode node) {
                // Expanding defers the adapter's toggle by 100 ms through addNewNode, while
                // collapsing toggles at once.
                if (isExpand) {
                    addNewNode(node);
                } else {
                    mTreeAdapter.lastToggleClickToggle();
                }
            }

            @Override
            public void toggled(TreeViewBinder.ViewHolder holder, View view, boolean isExpand, TreeNode node) {
                View imageView = holder.findViewById(R.id.ivNode);
                // The arrow icon points sideways when collapsed and turns 90 degrees when
                // expanded.
                imageView.setRotation(isExpand ? 90 : 0);
            }

            @Override
            public void checked(TreeViewBinder.ViewHolder holder, View view, boolean isSelected, TreeNode node) {

            }

            @Override
            public void itemClick(TreeViewBinder.ViewHolder holder, View view, TreeNode node) {
                // A row tap only shows the node's name as a toast; it does not change the checked
                // state that onClickChapterSelect reads.
                LayoutItem dataBean = (LayoutItem) node.getValue();
                String name = null;
                if (dataBean instanceof RootNode) {
                    name = ((RootNode) dataBean).getName();
                } else if (dataBean instanceof BranchNode) {
                    name = ((BranchNode) dataBean).getName();
                } else if (dataBean instanceof LeafNode) {
                    name = ((LeafNode) dataBean).getName();
                }
                ToastUtil.showShort(name);
            }
        };
        mBinding.slpResChapterRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.slpResChapterRecycler.setAdapter(mTreeAdapter);
        // The whole tree starts expanded.
        mTreeAdapter.openAll();
    }

    /**
     * Depth-first walk of the tree. A checked node adds its own code and then every descendant's
     * code through initChildrenCodes, while an unchecked node only has its children searched.
     * Example: a checked Branch B with leaves L1 and L2 gives [B, L1, L2]. chapterName ends up as
     * the name of the last checked node visited.
     */
    private void initChildCodes(List<TreeNode> childNodes) {
        for (TreeNode node : childNodes) {
            if (node.isChecked()) {
                LayoutItem dataBean = (LayoutItem) node.getValue();
                String code = null;
                if (dataBean instanceof RootNode) {
                    code = ((RootNode) dataBean).getCode();
                    mClassBookChapter.setChapterName(((RootNode) dataBean).getName());
                } else if (dataBean instanceof BranchNode) {
                    code = ((BranchNode) dataBean).getCode();
                    mClassBookChapter.setChapterName(((BranchNode) dataBean).getName());
                } else if (dataBean instanceof LeafNode) {
                    code = ((LeafNode) dataBean).getCode();
                    mClassBookChapter.setChapterName(((LeafNode) dataBean).getName());
                }
                // The list lookup is linear, but it keeps a code reached through more than one
                // path from being added twice.
                if (!mListCodes.contains(code)) {
                    mListCodes.add(code);
                }
                if (node.getChildNodes() != null)
                    initChildrenCodes(node.getChildNodes());
            } else {
                if (node.getChildNodes() != null)
                    initChildCodes(node.getChildNodes());
            }
        }

    }

    /**
     * Unlike initChildCodes, this adds every node below a checked ancestor whether or not the node
     * itself is checked.
     */
    private void initChildrenCodes(List<TreeNode> childNodes) {
        for (TreeNode node : childNodes) {
            LayoutItem dataBean = (LayoutItem) node.getValue();
            String code = null;
            if (dataBean instanceof RootNode) {
                code = ((RootNode) dataBean).getCode();
            } else if (dataBean instanceof BranchNode) {
                code = ((BranchNode) dataBean).getCode();
            } else if (dataBean instanceof LeafNode) {
                code = ((LeafNode) dataBean).getCode();
            }
            if (!mListCodes.contains(code)) {
                mListCodes.add(code);
            }
            if (node.getChildNodes() != null) {
                initChildrenCodes(node.getChildNodes());
            }
        }

    }

    private void addNewNode(TreeNode node) {
        // The Handler is created on the main thread, so the toggle runs there after the 100 ms
        // delay.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTreeAdapter.lastToggleClickToggle();
            }
        }, 100);

    }

    /**
     * Swaps the filter_container content for the textbook and chapter settings screen and pushes
     * it on the back stack, so Back returns here. commitAllowingStateLoss does not throw after the
     * state is saved, but the transaction can then be lost on restore.
     */
    public void onClickChapterSetting(View view) {
        FragmentTransaction transaction = mFragmentManager
                .beginTransaction();
        mSettingBookFragment = ResClassSettingBookChapterFilterFragment.newInstance(mClassBookChapter,mCourse);
        transaction.replace(R.id.filter_container, mSettingBookFragment, ResClassSettingBookChapterFilterFragment.class.getName());
        transaction.addToBackStack(ResClassSettingBookChapterFilterFragment.class.getName());
        transaction.commitAllowingStateLoss();
    }
    public void onClickChapterGoBack(View view){
        if(mListener!=null){
            mListener.onChapterGoBack();
        }
    }
    public void onClickChapterCancel(View view){
        if(mListener!=null){
            mListener.onChapterCancel();
        }
    }
    public void onClickChapterSelect(View view){
        if(mListener!=null){
            // Nothing happens without a listener. When there is one, the chapter is created if
            // still missing so a result can always be delivered.
            if (mClassBookChapter == null) {
                mClassBookChapter = new FilterConditions.ClassBookChapter();
            }
            // chapterName and the code list are reset first, so an empty selection yields an empty
            // name and no ids instead of leftovers from an earlier confirm.
            mClassBookChapter.setChapterName("");
            mListCodes = new ArrayList<>();
            initChildCodes(mTreeNodeList);
            mClassBookChapter.setChapterIds(mListCodes);
            mListener.onChapterSelected(mClassBookChapter);
        }
    }

    @Override
    public void onFilterClassBookChapterCancel() {
    }

    @Override
    public void onFilterClassBookChapterConfirm(FilterConditions.ClassBookChapter classBookChapter) {
    }

    @Override
    public void onDestroyView() {
        // Cancels pending chapter requests so their callbacks do not update a view that no longer
        // exists.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
