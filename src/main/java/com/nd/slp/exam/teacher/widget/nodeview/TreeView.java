/*
 * Flattens a tree of TreeNode into a RecyclerView. refreshTreeView walks the root's children depth
 * first, listing every child but descending only into expanded ones, and the adapter shows that
 * list. Row view types are node levels, so the factory supplies one binder kind per level. Clicks
 * change a node's expanded or selected flag, and an expand toggle rebuilds the list from the tree.
 * The root itself is never shown, and the list appears only once getView has been called.
 */
package com.nd.slp.exam.teacher.widget.nodeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree of nodes as a list: the root's descendants whose ancestors are all expanded, each
 * row made by the factory's binder for its level. A click on a row whose node allows it opens or
 * closes the node.
 */
public class TreeView {
    private final TreeNode mRoot;
    private final Context mContext;
    private final BaseNodeViewFactory mFactory;
    /**
     * The flattened rows, which refreshTreeView rebuilds whole; adapter positions index into this
     * list.
     */
    private final List<TreeNode> mVisibleNodes = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private final RecyclerView.Adapter<BaseNodeViewBinder> mAdapter = new RecyclerView.Adapter<BaseNodeViewBinder>() {
        @Override
        public int getItemViewType(int position) {
            // Using the level as the view type lets rows at different depths use different layouts
            // and binders.
            return mVisibleNodes.get(position).getLevel();
        }

        @NonNull
        @Override
        public BaseNodeViewBinder onCreateViewHolder(@NonNull ViewGroup parent, int level) {
            // The factory is asked twice: first with a throwaway view, only to learn the layout
            // id, and then with the inflated row to make the binder that is kept.
            int layoutId = mFactory.getNodeViewBinder(new View(mContext), level).getLayoutId();
            View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            BaseNodeViewBinder binder = mFactory.getNodeViewBinder(view, level);
            binder.setTreeView(TreeView.this);
            return binder;
        }

        @Override
        public void onBindViewHolder(@NonNull final BaseNodeViewBinder binder, int position) {
            final TreeNode node = mVisibleNodes.get(position);
            // A trigger id of 0 makes the whole row the toggle; otherwise the view with that id is
            // the toggle, and if it is not found no listener is set or cleared.
            int triggerId = binder.getToggleTriggerViewId();
            View trigger = triggerId == 0 ? binder.itemView : binder.itemView.findViewById(triggerId);
            binder.bindView(node);
            if (node.isItemClickEnable() && trigger != null) {
                trigger.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag, tells the binder and rebuilds the list, so an opened
                        // node's children appear right below it: expanding B in rows A, B, C,
                        // where B has children b1 and b2, gives A, B, b1, b2, C.
                        node.setExpanded(!node.isExpanded());
                        binder.onNodeToggled(node, node.isExpanded());
                        refreshTreeView();
                    }
                });
            } else if (trigger != null) {
                // Rows are recycled, so a listener left over from another node is removed when
                // this node does not allow clicks.
                trigger.setOnClickListener(null);
            }
            if (binder instanceof CheckableNodeViewBinder) {
                // The row's check box shows the node's selection, and a click on it selects or
                // clears the node and tells the binder.
                final View checkable = binder.itemView.findViewById(((CheckableNodeViewBinder) binder).getCheckableViewId());
                // A missing view, or one that is not Checkable, gets neither a state nor a
                // listener.
                if (checkable instanceof Checkable) {
                    ((Checkable) checkable).setChecked(node.isSelected());
                    checkable.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the box after the click has already toggled it and copies that
                            // state into the node; a selection change does not rebuild the list.
                            node.setSelected(((Checkable) checkable).isChecked());
                            ((CheckableNodeViewBinder) binder).onNodeSelectedChanged(node, node.isSelected());
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return mVisibleNodes.size();
        }
    };

    public TreeView(TreeNode root, Context context, BaseNodeViewFactory factory) {
        mRoot = root;
        mContext = context;
        mFactory = factory;
    }

    public View getView() {
        // Builds the RecyclerView on the first call only, and later calls return the same view.
        if (mRecyclerView == null) {
            mRecyclerView = new RecyclerView(mContext);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(mAdapter);
            refreshTreeView();
        }
        return mRecyclerView;
    }

    /**
     * Rebuilds the whole list and redraws every row, so a toggle costs as much as a full refresh.
     */
    public void refreshTreeView() {
        mVisibleNodes.clear();
        addVisible(mRoot);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Each child is added before its descendants, so an expanded node's subtree follows it
     * directly; the subtree of a collapsed node is skipped, even where nodes inside it are
     * expanded.
     */
    private void addVisible(TreeNode node) {
        for (TreeNode child : node.getChildren()) {
            mVisibleNodes.add(child);
            if (child.isExpanded()) {
                addVisible(child);
            }
        }
    }

    /** Every node below the root, expanded or not. */
    public List<TreeNode> getAllNodes() {
        // Walks the whole tree whatever the expanded flags are, in the same depth-first order as
        // the visible list.
        List<TreeNode> nodes = new ArrayList<>();
        addAll(mRoot, nodes);
        return nodes;
    }

    /** The nodes below the root that are selected. */
    public List<TreeNode> getSelectedNodes() {
        // Keeps the depth-first order of getAllNodes, and gives an empty list when nothing is
        // selected.
        List<TreeNode> nodes = new ArrayList<>();
        for (TreeNode node : getAllNodes()) {
            if (node.isSelected()) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    /**
     * Recursion depth equals the tree's depth.
     */
    private void addAll(TreeNode node, List<TreeNode> nodes) {
        for (TreeNode child : node.getChildren()) {
            nodes.add(child);
            addAll(child, nodes);
        }
    }
}
