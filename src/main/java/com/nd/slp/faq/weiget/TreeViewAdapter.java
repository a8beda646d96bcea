/*
 * Flattens the roots into the shown list by a depth-first walk that descends only into expanded
 * nodes, and that list backs every position, view type and row. A row's layout id picks both the
 * layout to inflate and the binder whose getLayoutId matches it. A toggle click only records the
 * node, holder and view and asks the subclass through toggleClick; the subclass must then call
 * lastToggleClickToggle to flip the node, rebuild the list and get toggled back. A check click
 * flips the flag at once and reports through checked.
 */
package com.nd.slp.faq.weiget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree of TreeNodes as a flat list: a node's children follow it while it is expanded.
 * A click on a row's toggle view is reported through toggleClick, and the node opens or closes
 * only when lastToggleClickToggle is called; its check view flips the node's checked state.
 */
public abstract class TreeViewAdapter extends RecyclerView.Adapter<TreeViewBinder.ViewHolder> {

    private final List<TreeNode> roots;
    private final List<? extends TreeViewBinder> binders;
    /**
     * Rows in display order. refresh rebuilds it whole after each expand change, so the positions
     * of later rows shift when a node opens or closes.
     */
    private final List<TreeNode> shown = new ArrayList<>();
    /**
     * These three are set by the last toggle click and kept after it. lastToggleClickToggle acts
     * on them and does nothing before the first click.
     */
    private TreeNode lastToggleNode;
    private TreeViewBinder.ViewHolder lastToggleHolder;
    private View lastToggleView;

    public TreeViewAdapter(List<TreeNode> roots, List<? extends TreeViewBinder> binders) {
        this.roots = roots;
        this.binders = binders;
        // Builds the shown list before the first layout, so the item count is right from the
        // start; nodes already marked expanded appear open.
        refresh();
    }

    public abstract void checked(TreeViewBinder.ViewHolder holder, View v, boolean ischecked, TreeNode treeNode);

    public abstract void toggleClick(TreeViewBinder.ViewHolder viewHolder, View v, boolean ex, TreeNode treeNode);

    public abstract void toggled(TreeViewBinder.ViewHolder holder, View v, boolean expand, TreeNode treeNode);

    public abstract void itemClick(TreeViewBinder.ViewHolder holder, View v, TreeNode treeNode);

    /** Expands every node. */
    public void openAll() {
        for (TreeNode root : roots) {
            expandAll(root);
        }
        // expandAll only sets flags; the rows appear only once refresh rebuilds the list.
        refresh();
    }

    private void expandAll(TreeNode node) {
        node.setExpanded(true);
        if (node.getChildNodes() != null) {
            for (Object child : node.getChildNodes()) {
                expandAll((TreeNode) child);
            }
        }
    }

    /** Opens or closes the node whose toggle view was clicked last. */
    public void lastToggleClickToggle() {
        if (lastToggleNode == null) {
            return;
        }
        // The new state is computed before refresh so the rebuilt list uses it, and toggled
        // receives that new state.
        lastToggleNode.setExpanded(!lastToggleNode.isExpanded());
        refresh();
        toggled(lastToggleHolder, lastToggleView, lastToggleNode.isExpanded(), lastToggleNode);
    }

    private void refresh() {
        shown.clear();
        for (TreeNode root : roots) {
            add(root);
        }
        notifyDataSetChanged();
    }

    private void add(TreeNode node) {
        shown.add(node);
        // A collapsed node hides its whole subtree even where descendants are expanded; their
        // flags are kept, so they reappear open when this node opens again.
        if (node.isExpanded() && node.getChildNodes() != null) {
            for (Object child : node.getChildNodes()) {
                add((TreeNode) child);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, so rows with the same layout share
        // recycled holders, and onCreateViewHolder can inflate viewType directly.
        return shown.get(position).getValue().getLayoutId();
    }

    private TreeViewBinder binderFor(int layoutId) {
        for (TreeViewBinder binder : binders) {
            if (binder.getLayoutId() == layoutId) {
                return binder;
            }
        }
        // Every layout id used in the tree needs a binder with the same id; otherwise creating or
        // binding that row throws.
        throw new IllegalStateException("no binder for layout " + layoutId);
    }

    @NonNull
    @Override
    public TreeViewBinder.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return (TreeViewBinder.ViewHolder) binderFor(viewType).creatViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull final TreeViewBinder.ViewHolder holder, int position) {
        final TreeNode node = shown.get(position);
        final TreeViewBinder binder = binderFor(node.getValue().getLayoutId());
        // The indent is 30 pixels per level: a node two levels below a root gets 60 pixels of left
        // padding, and the binder gets the same value.
        holder.itemView.setPadding(node.getHeight() * 30, 0, 0, 0);
        binder.bindViewHolder(holder, node.getHeight() * 30, node);
        // When a binder's layout lacks the toggle, check or click view, findViewById returns null
        // and that listener is skipped.
        View toggle = holder.findViewById(binder.getToggleId());
        if (toggle != null) {
            toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastToggleNode = node;
                    lastToggleHolder = holder;
                    lastToggleView = v;
                    // This passes the state the node would take, !isExpanded, but nothing changes
                    // until the subclass calls lastToggleClickToggle.
                    toggleClick(holder, v, !node.isExpanded(), node);
                }
            });
        }
        View check = holder.findViewById(binder.getCheckedId());
        if (check != null) {
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this node's flag flips; children keep theirs. The whole list is
                    // notified so that every visible row redraws.
                    node.setChecked(!node.isChecked());
                    notifyDataSetChanged();
                    checked(holder, v, node.isChecked(), node);
                }
            });
        }
        View click = holder.findViewById(binder.getClickId());
        if (click != null) {
            click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick(holder, v, node);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }
}
