package com.nd.slp.res.listener;

import com.nd.slp.exam.teacher.widget.nodeview.TreeNode;

/** 搜索配置项各个二级节点条目监听事件 */
public interface OnQuotasItemClickListener {
    /**被选中的项*/
    void onSelected(TreeNode treeNode);
}
