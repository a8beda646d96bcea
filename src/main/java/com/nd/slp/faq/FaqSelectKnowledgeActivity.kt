/*
 * Lets the user pick between one and five knowledge points from a knowledge tree and returns the
 * picks to the caller as an activity result. Callers build the launch Intent with getIntent.
 * onCreate reads the course, the education period, an optional earlier tree and optional earlier
 * picks. It then either reuses the passed tree or fills a fresh root from KnowledgeCache before
 * initTreeView renders it. The tree's check listener, removeSelectedKnowledge and the recycler
 * adapter all act on the shared selectedKnowledge list, so the list, the adapter and the nodes'
 * selection flags have to be changed together.
 */
package com.nd.slp.faq

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nd.sdp.slp.datastore.cache.KnowledgeCache
import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm
import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar
import com.nd.slp.faq.databinding.SlpFaqSelectKnowledgeActivityBinding
import com.nd.slp.faq.knowledge.KnowledgeNodeFactory
import com.nd.slp.faq.knowledge.KnowledgeTreeNodeView
import com.nd.slp.faq.knowledge.SimpleKnowledgeData
import com.nd.slp.faq.teacher.adapter.SlpFaqTeacherTouchAdapter
import com.nd.slp.exam.teacher.widget.nodeview.TreeNode
import com.nd.slp.exam.teacher.widget.nodeview.TreeView
import com.nd.smartcan.appfactory.utils.StatusBarUtils

/**
 * 提出问题，选取关联知识点的activity
 * 使用此activity请使用Intent中带的参数来启动
 */
class FaqSelectKnowledgeActivity : BaseBindingActivity() {
    companion object {
        private const val TAG = "FaqSelectKnowledge"

        /**
         * These extra keys are shared by getIntent, onCreate and the result Intent built in
         * onClickTitleRight, so the result carries the same keys the launch Intent uses.
         */
        const val INTENT_KEY_COURSE = "course"
        const val INTENT_KEY_EDU_PERIOD = "edu_period"
        const val INTENT_KEY_ROOT_NODE = "root_node"
        const val INTENT_KEY_SELECTED_KNOWLEDGE = "selected_knowledge"

        /**
         * These are inclusive bounds on the number of picks. Confirming needs at least
         * LOWER_LIMIT, and the check listener refuses a new pick once UPPER_LIMIT are held.
         */
        private const val LOWER_LIMIT = 1
        private const val UPPER_LIMIT = 5

        /**
         * SelectKnowledgeActivity 的入口
         * @param context  context
         * @param course  当前用户正在学习的学科
         * @param eduPeriod 当前用户正在学习的教育阶段
         * @return Intent for SelectKnowledgeActivity
         */
        @JvmStatic
        fun getIntent(context: Context, course: String, eduPeriod: String): Intent{
            // Passes no earlier tree and no earlier picks, so onCreate loads a fresh tree from the
            // cache.
            return getIntent(context, course, eduPeriod, null, null)
        }

        /**
         * @param context  context
         * @param course  当前用户正在学习的学科
         * @param eduPeriod 当前用户正在学习的教育阶段
         * @param lastTreeNode 上次查看的treeNodeContainer，如果不为空，打开时渲染数据为此TreeNodeContainer
         * @return Intent for SelectKnowledgeActivity
         */
        @JvmStatic
        fun getIntent(context: Context, course: String, eduPeriod: String, lastTreeNode: TreeNode?): Intent{
            return getIntent(context, course, eduPeriod, lastTreeNode, null)
        }

        /**
         * @param context  context
         * @param course  当前用户正在学习的学科
         * @param eduPeriod 当前用户正在学习的教育阶段
         * @param lastTreeNode 上次查看的treeNodeContainer，如果不为空，打开时渲染数据为此TreeNodeContainer
         * @param selectedData 上次选中的知识点数据集合，如果不为空，再次进入FaqSelectKnowledge页面，依然会展示已选中的knowledge
         * @return Intent for SelectKnowledgeActivity
         */
        @JvmStatic
        fun getIntent(context: Context, course: String, eduPeriod: String,
                      lastTreeNode: TreeNode?, selectedData: List<SimpleKnowledgeData>?): Intent {
            // Course and period are always stored. The tree and the picks are put only when they
            // are non-null, so onCreate's hasExtra checks decide which path it takes.
            val bundle = Bundle().apply {
                putString(INTENT_KEY_COURSE, course)
                putString(INTENT_KEY_EDU_PERIOD, eduPeriod)
                if(lastTreeNode != null) {
                    putSerializable(INTENT_KEY_ROOT_NODE, lastTreeNode)
                }
                if(selectedData != null){
                    // The cast requires the passed list to be an ArrayList at runtime.
                    putParcelableArrayList(INTENT_KEY_SELECTED_KNOWLEDGE, selectedData as ArrayList<out Parcelable>)
                }
            }

            return Intent(context, FaqSelectKnowledgeActivity::class.java).apply { putExtras(bundle) }
        }
    }
    /**
     * Deselects the first selected node whose value has the same name as data, redraws the tree
     * and drops data from selectedKnowledge. If no selected node matches, nothing changes. It
     * needs treeView to exist, so initTreeView must have run first.
     */
    fun removeSelectedKnowledge(data: SimpleKnowledgeData){
        for(node in treeView.selectedNodes){
            if(data.name == (node.value as SimpleKnowledgeData).name){
                node.isSelected = false
                treeView.refreshTreeView()
                selectedKnowledge.remove(data)
                break
            }
        }
    }

    private lateinit var course: String
    private lateinit var eduPeriod: String
    private lateinit var titleBar: CommonTitleBar
    private lateinit var rootNode: TreeNode
    private lateinit var treeView: TreeView
    /**
     * Holds the current picks in the order they were made; it is seeded from the Intent and kept
     * in step with mAdapter by the check listener.
     */
    private val selectedKnowledge = mutableListOf<SimpleKnowledgeData>()
    private val mAdapter = SlpFaqTeacherTouchAdapter(mutableListOf<SimpleKnowledgeData>(), this)
    private var helper: ItemTouchHelper? = null

    private val mBinding: SlpFaqSelectKnowledgeActivityBinding by lazy {
        DataBindingUtil.setContentView<SlpFaqSelectKnowledgeActivityBinding>(this, R.layout.slp_faq_select_knowledge_activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setDefaultWindowStatusBarColor(this)

        // This first access of the lazy mBinding calls setContentView, and every findViewById
        // below depends on the layout already being set.
        mBinding.activity = this

        titleBar = CommonTitleBar(resources, R.string.slp_faq_plus_knowledge)
        titleBar.setRightText(getString(R.string.slp_confirm))
        setTitleBar(mBinding.titleViewStub, titleBar)

        course = intent.getStringExtra(INTENT_KEY_COURSE)
        eduPeriod = intent.getStringExtra(INTENT_KEY_EDU_PERIOD)
        if (intent.hasExtra(INTENT_KEY_SELECTED_KNOWLEDGE)){
            selectedKnowledge.clear()
            selectedKnowledge.addAll(intent.getParcelableArrayListExtra<SimpleKnowledgeData>(INTENT_KEY_SELECTED_KNOWLEDGE))
        }

        //点击键盘搜索时驱动的事件
        findViewById<EditText>(R.id.edit_seach).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var handled: Boolean = false
                // DONE is consumed with no change. Every other action returns false and reapplies
                // the search text through resetTreeView.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    handled = true
                } else {
                    resetTreeView()
                }
                return handled
            }
        })

        if (intent.hasExtra(INTENT_KEY_ROOT_NODE)) {
            // A passed tree is shown at once with its own selection and expansion state. Otherwise
            // an empty root is created first and filled when the cache answers.
            rootNode = intent.getSerializableExtra(INTENT_KEY_ROOT_NODE) as TreeNode
            initTreeView()
        } else {
            rootNode = TreeNode.root()
            KnowledgeCache.getKnowledge(course, eduPeriod, "2011", true, object : KnowledgeCache.OnKnowledgeResultListener {
                override fun onResult(knowledgeRealm: KnowledgeRealm?) {
                    // If the cache yields null, the root stays empty but initTreeView still runs
                    // and shows it.
                    knowledgeRealm?.let { buildTree(knowledgeRealm) }
                    initTreeView()
                }
            })
        }

        //初始化列表
        findViewById<RecyclerView>(R.id.slp_faq_knowledge_recycler)?.apply {
            layoutManager = LinearLayoutManager(this@FaqSelectKnowledgeActivity)
        }

        findViewById<RecyclerView>(R.id.slp_faq_knowledge_recycler)?.apply {
            adapter = mAdapter
        }
        // Picks from the Intent appear in the list before any tree callback fires.
        mAdapter?.addDataAll(selectedKnowledge)

        //初始化拖动事件
        helper = ItemTouchHelper(SlpFaqTeacherTouchAdapter.MyItemTouchHelperCallback(mAdapter,this))
        // Attaches the adapter's drag callback to the same recycler that shows the picks.
        helper?.attachToRecyclerView(findViewById<RecyclerView>(R.id.slp_faq_knowledge_recycler))

    }

    private fun initTreeView() {
        // Each call builds a new TreeView over the same rootNode, so node selection, expansion and
        // level carry over between calls. resetTreeView empties the container first so that the
        // views do not stack.
        treeView = TreeView(rootNode, this,
                KnowledgeNodeFactory(object : KnowledgeTreeNodeView.OnItemCheckListener {
                    override fun onCheckListener(treeNode: TreeNode) {
                        if (treeNode.isSelected) {
                            // For example, with five picks held, checking a sixth shows the tip
                            // and unchecks that node again, so the list never grows past
                            // UPPER_LIMIT.
                            if (selectedKnowledge.size >= UPPER_LIMIT) {
                                showToast(R.string.slp_faq_plus_knowledge_upper_limit_tips)
                                treeNode.isSelected = false
                                treeView.refreshTreeView()
                            } else {
                                // contains and remove rely on SimpleKnowledgeData equality, while
                                // the restore loop below and removeSelectedKnowledge match by
                                // name.
                                if (!selectedKnowledge.contains(treeNode.value as SimpleKnowledgeData)) {
                                    selectedKnowledge.add(treeNode.value as SimpleKnowledgeData)
                                    mAdapter?.addData(treeNode.value as SimpleKnowledgeData)
                                } else {
                                    Log.e(TAG, "不应该有重复的treeNode，如果进入此分支，代码可能有BUG！")
                                }
                            }
                        } else {
                            // Unchecking removes the value from both the list and the adapter; a
                            // false result only logs.
                            val remove = selectedKnowledge.remove(treeNode.value as SimpleKnowledgeData)
                            mAdapter?.removeData(treeNode.value as SimpleKnowledgeData)
                            if (!remove) {
                                Log.e(TAG, "remove treeNode时返回false，如果进入此分支，代码可能有BUG！")
                            }
                        }
                    }
                }))

        // 初始化 已选中的数据以展示已选中状态
        for(treeNode in treeView.allNodes){
            val knowledge = treeNode.value as SimpleKnowledgeData
            for(selected in selectedKnowledge){
                if(knowledge.name == selected.name){
                    treeNode.isSelected = true
                }
            }
        }
        // Makes the tree fill the container it is added to.
        treeView.view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mBinding.treeContainer.addView(treeView.view)
    }

    private fun resetTreeView() {
        // Drops the old tree view before the asynchronous reload adds a new one.
        mBinding.treeContainer.removeAllViews()
        KnowledgeCache.getKnowledge(course, eduPeriod, "2011", true, object : KnowledgeCache.OnKnowledgeResultListener {
            override fun onResult(knowledgeRealm: KnowledgeRealm?) {
                // Only the search text matters here: the fetched realm is not rebuilt into
                // rootNode, and the existing nodes are re-expanded instead.
                knowledgeRealm?.let { buildTree(knowledgeRealm, findViewById<EditText>(R.id.edit_seach).text.toString()) }

                initTreeView()
            }
        })
    }

    /**
     * Adds each top-level entry of the realm under rootNode at level 0 and recurses into non-empty
     * children. It appends, so calling it again on the same root adds the nodes again.
     */
    private fun buildTree(knowledgeRealm: KnowledgeRealm) {
        knowledgeRealm.children.forEach {
            val childNode = TreeNode(SimpleKnowledgeData(it.code, it.name, it.knowledgeType))
            childNode.level = 0

            if (!it.children.isEmpty()) {
                buildTree(it, childNode)
            }

            rootNode.addChild(childNode)
        }
    }

    private fun buildTree(children: KnowledgeChildRealm, node: TreeNode) {
        children.children.forEach {
            val childNode = TreeNode(SimpleKnowledgeData(it.code, it.name, it.knowledgeType))
            // For example, a child of a level-0 node gets level 1, and its child gets level 2.
            childNode.level = node.level + 1

            if (!it.children.isEmpty()) {
                buildTree(it, childNode)
            }

            node.addChild(childNode)
        }
    }

    /**
     * 搜索对应节点
     */
    private fun buildTree(knowledgeRealm: KnowledgeRealm, name: String) {
        // Walks only the first three levels of the existing rootNode. A level-two node is expanded
        // when any of its children's names contains name, and its level-one parent is expanded
        // with it. Other level-one nodes, and other level-two nodes that have children, are
        // collapsed. For example, in A > B > "C search", searching "search" expands B and A.
        // Deeper levels and the knowledgeRealm argument are not used.
        var l1Expanded = false
        var l2Expanded = false
        rootNode.children.forEach levelOne@ {
            if (!it.children.isEmpty()) {
                it.children.forEach levelSecond@ {
                    if (!it.children.isEmpty()) {
                        it.children.forEach levelThird@ {
                            if ((it.value as SimpleKnowledgeData).name.contains(name)) {
                                l2Expanded = true
                                l1Expanded = true
                            }
                        }
                        if (l2Expanded) {
                            it.isExpanded = true
                            // Resetting the flag per level-two node keeps one match from expanding
                            // the next sibling. l1Expanded is reset the same way per level-one
                            // node.
                            l2Expanded = false
                        } else {
                            it.isExpanded = false
                        }
                    }
                }
            }
            if (l1Expanded) {
                it.isExpanded = true
                l1Expanded = false
            } else {
                it.isExpanded = false
            }
        }
    }

    override fun onClickTitleRight(view: View?) {
        // Confirming is allowed only with 1 to 5 picks. With zero picks, for example, the
        // lower-limit tip is shown and the screen stays open.
        if (selectedKnowledge.size < LOWER_LIMIT) {
            showToast(R.string.slp_faq_plus_knowledge_lower_limit_tips)
        } else if (selectedKnowledge.size > UPPER_LIMIT) {
            showToast(R.string.slp_faq_plus_knowledge_upper_limit_tips)
        } else {
            val bundle = Bundle().apply {
                // Returning the tree along with the picks matches getIntent's parameters, so both
                // can be passed back to reopen the screen in the same state.
                putSerializable(INTENT_KEY_ROOT_NODE, rootNode)
                putParcelableArrayList(INTENT_KEY_SELECTED_KNOWLEDGE, selectedKnowledge as java.util.ArrayList<out Parcelable>)
            }
            val intent = Intent().apply {
                putExtras(bundle)
            }

            setResult(android.app.Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onBackPressed() {
        //取消答疑
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
