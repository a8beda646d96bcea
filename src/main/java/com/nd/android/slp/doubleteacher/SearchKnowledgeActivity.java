/*
 * Shows a knowledge tree for one course, lets the user narrow it by keyword, and returns the
 * picked knowledge point to the calling activity. The tree comes either from the intent, as passed
 * back by an earlier result, or from KnowledgeCache, and is converted into nested
 * SimpleKnowledgeCollection nodes. Rendering flattens the tree depth-first into TableRows of one
 * TableLayout, and each row carries tags for its position, depth, expanded flag and node. Collapse
 * and expand work by scanning the rows after a clicked row, and search rebuilds the rows from a
 * pruned copy of the tree. The result intent returns the chosen bean, the keyword and the whole
 * tree, so the caller can relaunch with the same progress.
 */
package com.nd.android.slp.doubleteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherActivitySearchKnowledgeBinding;
import com.nd.android.slp.doubleteacher.network.OnlineTeacherService;
import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 知识点search UI
 */
public class SearchKnowledgeActivity extends BaseBindingActivity {
    private static final String TAG = "SearchKnowledgeActivity";
    /**
     * Bound to the layout and the state view stub; loadData, setViewModel and searchKnowledge move
     * it between LOADING, EMPTY and FINISHED.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private SlpDoubleTeacherActivitySearchKnowledgeBinding mBinding;
    private CompositeSubscription mCompositeSubscription;
    private OnlineTeacherService mRequestService;
    private CommonSearchModel mSearchModel;
    private String mCourseCode;
    /**
     * Empty means the full tree is shown; non-empty means only the matching third-level paths are
     * shown. It holds the trimmed search text and starts empty, so with no keyword extra the full
     * tree is chosen.
     */
    private String searchKeyword = "";
    /**
     * Result extra key for the SimpleKnowledgeBean the user picked.
     */
    public static final String ARG_KEY_SELECTED_KNOWLEDGE = "arg_key_selected_knowledge";
    /**
     * Used both as a launch extra and as a result extra, so the caller can hand back the keyword
     * it received.
     */
    public static final String ARG_KEY_SEARCH_KEYWORD = "arg_key_search_keyword";
    //一级知识树
    private final List<SimpleKnowledgeCollection> mSimpleKnowledgeCollections = new ArrayList<>();
    /**
     * Used both to pass the tree in at launch and to return it in the result.
     */
    public static final String ARG_KEY_KNOWLEDGE_CACHE = "arg_key_knowledge_cache";
    private static final String ARG_KEY_COURSE = "arg_key_course";

    /**
     * 调用方提供 学科code 以及上一个界面搜索的关键字 和 一级知识树
     * 方便调用方记录上次搜索进度
     *
     * @param activity             调用方 activity
     * @param requestCode          请求码
     * @param courseCode           学科code
     * @param keyword              search 文本
     * @param knowledgeCollections 一级知识树
     */
    public static void launchForResult(Activity activity, int requestCode,
                                       String courseCode,
                                       String keyword,
                                       List<SimpleKnowledgeCollection> knowledgeCollections) {
        // The keyword extra is written only when non-empty, and a null list is left out, so
        // onCreate then falls back to loading from KnowledgeCache. The list object itself must be
        // Serializable, such as an ArrayList, or the cast throws ClassCastException.
        Intent intent = new Intent(activity, SearchKnowledgeActivity.class);
        intent.putExtra(ARG_KEY_COURSE, courseCode);
        if (!TextUtils.isEmpty(keyword)) {
            intent.putExtra(ARG_KEY_SEARCH_KEYWORD, keyword);
        }
        if (knowledgeCollections != null) {
            intent.putExtra(ARG_KEY_KNOWLEDGE_CACHE, (Serializable) knowledgeCollections);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_double_teacher_activity_search_knowledge);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // Gives the layout a reference to this activity for its bindings.
        mBinding.setActivity(this);
        mRequestService = RequestClient.buildService(getApplicationContext(), OnlineTeacherService.class);
        mCompositeSubscription = new CompositeSubscription();
        if (getIntent() != null) {
            if (getIntent().hasExtra(ARG_KEY_COURSE)) {
                mCourseCode = getIntent().getStringExtra(ARG_KEY_COURSE);
            }

            if (getIntent().hasExtra(ARG_KEY_SEARCH_KEYWORD)) {
                searchKeyword = getIntent().getStringExtra(ARG_KEY_SEARCH_KEYWORD);
            }
            // The tree is replaced, not merged, and the extra is cast unchecked to a collection of
            // SimpleKnowledgeCollection.
            if (getIntent().hasExtra(ARG_KEY_KNOWLEDGE_CACHE)) {
                mSimpleKnowledgeCollections.clear();
                mSimpleKnowledgeCollections.addAll((Collection<? extends SimpleKnowledgeCollection>)
                        getIntent().getSerializableExtra(ARG_KEY_KNOWLEDGE_CACHE));
            }
        }

        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);
        CommonTitleBar commonTitleBar = new CommonTitleBar(getResources(), R.string.online_teacher_research_teacher);
        setTitleBar(mBinding.titleViewStub, commonTitleBar);
        mSearchModel = new CommonSearchModel();
        mSearchModel.setHintString(R.string.slp_ot_search_knowledge_hint);
        setSearchBar(mBinding.searchViewStub, mSearchModel);
        // With no tree, loadData fetches it and then picks full tree or search by keyword itself.
        // With a tree and no keyword, the full tree is drawn at once; with a keyword, the search
        // bar is filled and the filtered tree is drawn.
        if (CollectionUtils.isEmpty(mSimpleKnowledgeCollections)) {
            loadData();
        } else {
            if (TextUtils.isEmpty(searchKeyword)) {
                setViewModel();
            } else {
                mSearchModel.setSearchText(searchKeyword);
                searchKnowledge();
            }
        }
    }

    /**
     * load知识点数据
     */
    public void loadData() {
        // Shows LOADING, then asks KnowledgeCache for the course tree at the user's education
        // period taken from the student info. In the callback the root's children are converted
        // and appended to mSimpleKnowledgeCollections. The callers in this class reach this method
        // when that list is empty.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        final String level = UserInfoBiz.getInstance().getUserInfo().getStudent_info().getEdu_period();
        KnowledgeCache.getKnowledge(mCourseCode, level, "2011", true, new KnowledgeCache.OnKnowledgeResultListener() {
            @Override
            public void onResult(KnowledgeRealm knowledgeRealm) {
                // A null result or a root without children shows the EMPTY state, and a click on
                // it calls loadData again.
                if (knowledgeRealm != null && !knowledgeRealm.getChildren().isEmpty()) {
                    convert2Simple(knowledgeRealm.getChildren(), mSimpleKnowledgeCollections);
                    if (TextUtils.isEmpty(searchKeyword)) {
                        setViewModel();
                    } else {
                        searchKnowledge();
                    }
                } else {
                    mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                }
            }
        });

    }

    /**
     * 遍历知识树 数据 构建视图
     */
    private void setViewModel() {
        // Removing all rows first makes the root row index 0, so the index tags set afterwards
        // match each row's position in knowledgeList. The top-level nodes start at level 1, under
        // the level-0 root row.
        mBinding.knowledgeList.removeAllViews();
        setRootKnowledgeItem();
        List<SimpleKnowledgeCollection> collections = new ArrayList<>();
        collections.addAll(mSimpleKnowledgeCollections);
        setKnowledgeTree(collections, 1);
        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
    }

    /**
     * Adds one row per node in depth-first pre-order, recursing right after each parent's row so
     * that a subtree's rows always follow their parent in one unbroken run. onClickCollapse
     * depends on that order. Example: root(index 0), A(level 1, index 1), A1(level 2, index 2),
     * A1a(level 3, index 3), B(level 1, index 4).
     */
    private void setKnowledgeTree(List<SimpleKnowledgeCollection> tree, int level) {
        for (int i = 0; i < tree.size(); i++) {
            final SimpleKnowledgeCollection collection = tree.get(i);
            TableRow tableRow = (TableRow) getLayoutInflater().inflate(R.layout.slp_double_teacher_search_knowledge_item, null);
            final View itemLayout = tableRow.findViewById(R.id.knowledge_item_layout);
            final ImageView itemImgArrow = (ImageView) tableRow.findViewById(R.id.iv_item_arrow);
            final TextView nameView = (TextView) tableRow.findViewById(R.id.tv_knowledge_name);
            nameView.setText(collection.getName());
            itemImgArrow.setImageResource(R.drawable.slp_double_teacher_icon_expand);
            // The child count before addView is the index this row will get.
            itemLayout.setTag(R.id.tag_item_index, mBinding.knowledgeList.getChildCount());
            itemLayout.setTag(R.id.tag_item_level, level);
            // Every row starts expanded and visible, with the expand icon.
            itemLayout.setTag(R.id.tag_item_is_expanded, true);
            itemLayout.setTag(R.id.tag_item_object, collection);
            tableRow.setVisibility(View.VISIBLE);
            // INVISIBLE hides a leaf's arrow but keeps its space, so names stay aligned; only
            // nodes with children get the collapse toggle.
            if (CollectionUtils.isEmpty(collection.getItems())) {
                itemImgArrow.setVisibility(View.INVISIBLE);
            } else {
                itemImgArrow.setVisibility(View.VISIBLE);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickCollapse(v, itemImgArrow);
                    }
                });
            }
            // Only leaves at level 3 or deeper become selectable. Leaves at levels 1 and 2 get no
            // click listener at all, because the branch above attaches none to a leaf.
            if (level >= 3 && CollectionUtils.isEmpty(collection.getItems())) {
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLastItem(v);
                    }
                });
            }
            // Indents the name by 80 pixels per level, so level 1 gets 80 and level 3 gets 240.
            nameView.setPadding(80 * level, 0, 0, 0);
            TableLayout.LayoutParams params =
                    new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBinding.knowledgeList.addView(tableRow, params);
            if (!CollectionUtils.isEmpty(collection.getItems())) {
                setKnowledgeTree(collection.getItems(), level + 1);
            }
        }

    }

    /**
     * Reads the clicked row's tags and then walks forward from the next row until it meets a row
     * at the same or a shallower level, which ends the subtree. Collapsing hides every deeper row
     * and marks each one collapsed. Expanding shows only the direct children, at level + 1, and
     * leaves them collapsed, so grandchildren stay hidden. Example: collapsing A (level 1, index
     * 1) hides indices 2 and 3 and stops at B (level 1, index 4).
     */
    private void onClickCollapse(View container, ImageView itemImgArrow) {
        Boolean isExpanded = (Boolean) container.getTag(R.id.tag_item_is_expanded);
        int curIndex = (Integer) container.getTag(R.id.tag_item_index);
        int curLevel = (Integer) container.getTag(R.id.tag_item_level);
        if (isExpanded) {
            itemImgArrow.setImageResource(R.drawable.slp_double_teacher_icon_un_expand);
            for (int i = curIndex + 1; i < mBinding.knowledgeList.getChildCount(); i++) {
                View childView = mBinding.knowledgeList.getChildAt(i);
                View childItemView = childView.findViewById(R.id.knowledge_item_layout);
                ImageView arrowView = (ImageView) childView.findViewById(R.id.iv_item_arrow);
                int level = (Integer) childItemView.getTag(R.id.tag_item_level);
                if (level <= curLevel) {
                    break;
                } else if (level > curLevel) {
                    childView.setVisibility(View.GONE);
                    childItemView.setTag(R.id.tag_item_is_expanded, false);
                    arrowView.setImageResource(R.drawable.slp_double_teacher_icon_un_expand);
                }
            }
        } else {
            itemImgArrow.setImageResource(R.drawable.slp_double_teacher_icon_expand);
            for (int i = curIndex + 1; i < mBinding.knowledgeList.getChildCount(); i++) {
                View childView = mBinding.knowledgeList.getChildAt(i);
                View childItemView = childView.findViewById(R.id.knowledge_item_layout);
                ImageView arrowView = (ImageView) childView.findViewById(R.id.iv_item_arrow);
                int level = (Integer) childItemView.getTag(R.id.tag_item_level);
                if (level <= curLevel) {
                    break;
                } else if (level == curLevel + 1) {
                    childView.setVisibility(View.VISIBLE);
                    childItemView.setTag(R.id.tag_item_is_expanded, false);
                    arrowView.setImageResource(R.drawable.slp_double_teacher_icon_un_expand);
                }
            }
        }
        // The row's own flag is flipped last; the loops above used the value read before any
        // change.
        container.setTag(R.id.tag_item_is_expanded, !isExpanded);

    }

    /**
     * Set only when a selectable row is clicked, right before the result is returned.
     */
    private SimpleKnowledgeBean mSelectedKnowledge;

    /**
     * The root row has no node tag, so a null node means the root was chosen, and it yields code
     * "" with the default text as its name. The result also carries the keyword and the full tree,
     * which the caller can pass back through launchForResult.
     */
    private void onClickLastItem(View container) {
        SimpleKnowledgeCollection collection = (SimpleKnowledgeCollection) container.getTag(R.id.tag_item_object);
        mSelectedKnowledge = new SimpleKnowledgeBean();
        if (collection == null) {
            mSelectedKnowledge.setCode("");
            mSelectedKnowledge.setName(getString(R.string.slp_ot_search_knowledge_default_text));
        } else {
            mSelectedKnowledge.setCode(collection.getCode());
            mSelectedKnowledge.setName(collection.getName());
        }
        Intent intent = new Intent();
        // A null keyword is sent as an empty string so the caller always gets a String.
        intent.putExtra(ARG_KEY_SEARCH_KEYWORD, searchKeyword != null ? searchKeyword : "");
        intent.putExtra(ARG_KEY_SELECTED_KNOWLEDGE, mSelectedKnowledge);
        intent.putExtra(ARG_KEY_KNOWLEDGE_CACHE, (Serializable) mSimpleKnowledgeCollections);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 代表根元素的view item
     */
    private void setRootKnowledgeItem() {
        // Builds the level-0 "all" row with no divider and no arrow; a click on it selects it as
        // the default. It sets no node tag, which onClickLastItem reads as the root.
        TableRow tableRow = (TableRow) getLayoutInflater().inflate(R.layout.slp_double_teacher_search_knowledge_item, null);
        View listDivider = tableRow.findViewById(R.id.list_item_divider);
        View itemLayout = tableRow.findViewById(R.id.knowledge_item_layout);
        ImageView itemImgArrow = (ImageView) tableRow.findViewById(R.id.iv_item_arrow);
        TextView nameView = (TextView) tableRow.findViewById(R.id.tv_knowledge_name);
        listDivider.setVisibility(View.GONE);
        itemImgArrow.setVisibility(View.INVISIBLE);
        nameView.setText(R.string.slp_ot_search_knowledge_default_text);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLastItem(v);
            }
        });
        itemLayout.setTag(R.id.tag_item_index, mBinding.knowledgeList.getChildCount());
        itemLayout.setTag(R.id.tag_item_level, 0);
        itemLayout.setTag(R.id.tag_item_is_expanded, true);
        TableLayout.LayoutParams params =
                new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.knowledgeList.addView(tableRow, params);
    }

    /**
     * 匹配知识点的关键字 构建一颗树结构 动态构建
     */
    private void searchKnowledge() {
        // Matches only third-level nodes, by case-insensitive substring on the name; names at
        // levels 1, 2 or deeper than 3 are not tested. Each matching path is copied into fresh
        // nodes that carry only code and name, so mSimpleKnowledgeCollections stays unchanged. A
        // match's own children are dropped, so it renders as a level-3 leaf and can be selected.
        List<SimpleKnowledgeCollection> searchList = new ArrayList<>();
        for (int i = 0; i < mSimpleKnowledgeCollections.size(); i++) {
            SimpleKnowledgeCollection collection = mSimpleKnowledgeCollections.get(i);
            if (!CollectionUtils.isEmpty(collection.getItems())) {
                for (int j = 0; j < collection.getItems().size(); j++) {
                    SimpleKnowledgeCollection collection2 = collection.getItems().get(j);
                    if (!CollectionUtils.isEmpty(collection2.getItems())) {
                        for (int k = 0; k < collection2.getItems().size(); k++) {
                            SimpleKnowledgeCollection collection3 = collection2.getItems().get(k);
                            if (collection3.getName().toLowerCase().contains(searchKeyword.toLowerCase())) {
                                SimpleKnowledgeCollection newCollection1 = new SimpleKnowledgeCollection(collection.getCode(), collection.getName());
                                SimpleKnowledgeCollection newCollection2 = new SimpleKnowledgeCollection(collection2.getCode(), collection2.getName());
                                SimpleKnowledgeCollection newCollection3 = new SimpleKnowledgeCollection(collection3.getCode(), collection3.getName());
                                putMatchChild(searchList, newCollection1, newCollection2, newCollection3);
                            }

                        }
                    }
                }
            }
        }

        // With no match, only the root row remains, and the state is still FINISHED rather than
        // EMPTY.
        mBinding.knowledgeList.removeAllViews();
        setRootKnowledgeItem();
        setKnowledgeTree(searchList, 1);
        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
    }

    /**
     * Merges one matched path into searchList. Lookups use equals, which compares code only, so a
     * fresh copy finds an existing node with the same code. If the level-1 node is absent, the
     * chain colOne, colTwo, colThree is appended. If it is present with the same level-2 node,
     * colThree is added to that node; if that level-2 node is absent, colTwo is attached holding
     * colThree. Example: matches X/Y/z1 and X/Y/z2 give one X holding one Y with [z1, z2].
     */
    private void putMatchChild(List<SimpleKnowledgeCollection> searchList,
                               SimpleKnowledgeCollection colOne, SimpleKnowledgeCollection colTwo, SimpleKnowledgeCollection colThree) {
        if (searchList.contains(colOne)) {
            SimpleKnowledgeCollection knowledgeCollection = searchList.get(searchList.indexOf(colOne));
            if (knowledgeCollection.getItems().contains(colTwo)) {
                knowledgeCollection.getItems().get(knowledgeCollection.getItems().indexOf(colTwo)).getItems().add(colThree);
            } else {
                colTwo.getItems().add(colThree);
                knowledgeCollection.getItems().add(colTwo);
            }
        } else {
            colTwo.getItems().add(colThree);
            colOne.getItems().add(colTwo);
            searchList.add(colOne);
        }
    }

    /**
     * Copies the realm tree at every depth while keeping its order. Children are filled into the
     * new node's items before the node is added to target.
     */
    private void convert2Simple(List<KnowledgeChildRealm> tree, List<SimpleKnowledgeCollection> target) {
        for (int i = 0; i < tree.size(); i++) {
            KnowledgeChildRealm knowledgeChildRealm = tree.get(i);
            SimpleKnowledgeCollection collection = new SimpleKnowledgeCollection(knowledgeChildRealm.getCode(), knowledgeChildRealm.getName());
            if (!CollectionUtils.isEmpty(knowledgeChildRealm.getChildren())) {
                convert2Simple(knowledgeChildRealm.getChildren(), collection.items);
            }
            target.add(collection);
        }
    }

    @Override
    public void onSearchTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(searchKeyword)) {
            searchKeyword = "";
            if (CollectionUtils.isEmpty(mSimpleKnowledgeCollections)) {
                loadData();
            } else {
                setViewModel();
            }
        } else if (!TextUtils.isEmpty(s.toString()) && !s.toString().trim().equals(searchKeyword)) {
            searchKeyword = s.toString().trim();
            if (CollectionUtils.isEmpty(mSimpleKnowledgeCollections)) {
                loadData();
            } else {
                searchKnowledge();
            }
        }
    }

    @Override
    public void onClickEmptyState(View view) {
        loadData();
    }

    @Override
    public void onClickErrorState(View view) {
        loadData();
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the subscription group created in onCreate if it is still subscribed.
        super.onDestroy();
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * 一个实体树结构  id name
     */
    public static class SimpleKnowledgeCollection implements Serializable {
        /**
         * Knowledge code; the only field equals compares.
         */
        private String code;
        private String name;
        /**
         * Package-visible so convert2Simple can fill it directly; the constructor starts it as an
         * empty list.
         */
        List<SimpleKnowledgeCollection> items;

        public SimpleKnowledgeCollection(String code, String name) {
            this.code = code;
            this.name = name;
            items = new ArrayList<>();
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SimpleKnowledgeCollection> getItems() {
            return items;
        }

        public void setItems(List<SimpleKnowledgeCollection> items) {
            this.items = items;
        }

        /**
         * Equality uses code alone, and the search merge depends on that. A non-matching type or a
         * null code on this node raises an exception, which is caught, so the result is false.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            } else if (this == obj) {
                return true;
            }
            try {
                SimpleKnowledgeCollection o = (SimpleKnowledgeCollection) obj;
                if (this.getCode().equals(o.getCode())) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {

            }
            return false;
        }
    }

    /**
     * 知识点bean
     */
    public static class SimpleKnowledgeBean implements Serializable {
        /**
         * Code of the chosen point; an empty code paired with the default text stands for the root
         * "all" row.
         */
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
