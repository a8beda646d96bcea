/*
 * Flattens the roots into displayNodes with a depth-first walk that goes down only into expanded
 * nodes, and refresh rebuilds that list and redraws every row after any change in expansion. Each
 * row's view type is its value's layout id, which binderOf maps back to the binder that creates
 * and fills its holder. The node, holder and view of the last toggle tap are kept, so a subclass
 * can perform that toggle later by calling lastToggleClickToggle.
 */
package com.nd.slp.res.widget.chapter.treeview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a chapter tree as a list: the visible nodes in order, each bound by the binder whose
 * layout its value names. A tap on a row's toggle view reports toggleClick, and the toggle itself
 * happens when the listener calls lastToggleClickToggle; a tap on its check view checks it, a tap
 * on its click view reports itemClick.
 */
public abstract class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as given and not copied; every refresh walks this list again.
     */
    private final List<TreeNode> roots;
    private final List<? extends TreeViewBinder> binders;
    /**
     * Holds the visible rows in display order, so an index in this list is the adapter position.
     */
    private final List<TreeNode> displayNodes = new ArrayList<>();
    /**
     * Set by a toggle tap on a non-leaf row and read by lastToggleClickToggle; it is null until
     * the first such tap, and until then that method does nothing.
     */
    private TreeNode lastToggleNode;
    private TreeViewBinder.ViewHolder lastToggleHolder;
    private View lastToggleView;

    public TreeViewAdapter(List<TreeNode> nodes, List<? extends TreeViewBinder> binders) {
        this.roots = nodes;
        this.binders = binders;
        // Builds the visible list at once, so getItemCount is correct before the first layout.
        refresh();
    }

    public abstract void toggleClick(TreeViewBinder.ViewHolder holder, View view, boolean isExpand, TreeNode node);

    public abstract void toggled(TreeViewBinder.ViewHolder holder, View view, boolean isExpand, TreeNode node);

    public abstract void checked(TreeViewBinder.ViewHolder holder, View view, boolean isSelected, TreeNode node);

    public abstract void itemClick(TreeViewBinder.ViewHolder holder, View view, TreeNode node);

    /** Expands every node. */
    public void openAll() {
        // The flags are set on the whole tree first, so a single refresh rebuilds the list only
        // once.
        setExpanded(roots);
        refresh();
    }

    /** Expands or collapses the node whose toggle was tapped last. */
    public void lastToggleClickToggle() {
        if (lastToggleNode == null) {
            return;
        }
        // The flag is flipped before refresh, so displayNodes already holds the new rows when
        // toggled reports the new state.
        lastToggleNode.setExpanded(!lastToggleNode.isExpanded());
        refresh();
        toggled(lastToggleHolder, lastToggleView, lastToggleNode.isExpanded(), lastToggleNode);
    }

    /**
     * Sets the flag on each node and then on its children, so every level below is opened, leaves
     * included.
     */
    private void setExpanded(List<TreeNode> nodes) {
        for (TreeNode node : nodes) {
            node.setExpanded(true);
            setExpanded(node.getChildNodes());
        }
    }

    private void refresh() {
        // Each refresh is a full rebuild. Collapsing a node hides its whole subtree even if its
        // children are still marked expanded, so when it reopens those children show their own
        // rows again.
        displayNodes.clear();
        addVisible(roots);
        notifyDataSetChanged();
    }

    /**
     * Walks in pre-order: a node is added before its children, and the children only when it is
     * expanded. Example: root R, expanded, with children A (collapsed, one child) and B gives R,
     * A, B.
     */
    private void addVisible(List<TreeNode> nodes) {
        for (TreeNode node : nodes) {
            displayNodes.add(node);
            if (node.isExpanded()) {
                addVisible(node.getChildNodes());
            }
        }
    }

    /**
     * Searches the binders in order by layout id and takes the first match; a layout with no
     * binder throws, which surfaces as a crash while that row is created or bound.
     */
    private TreeViewBinder binderOf(int layoutId) {
        for (TreeViewBinder binder : binders) {
            if (binder.getLayoutId() == layoutId) {
                return binder;
            }
        }
        throw new IllegalStateException("No binder for layout " + layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout id itself, so onCreateViewHolder can inflate it directly.
        return displayNodes.get(position).getValue().getLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binderOf(viewType).creatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TreeNode node = displayNodes.get(position);
        final TreeViewBinder binder = binderOf(node.getValue().getLayoutId());
        // This cast throws ClassCastException if a binder's creatViewHolder returns a holder that
        // is not a TreeViewBinder.ViewHolder.
        final TreeViewBinder.ViewHolder treeHolder = (TreeViewBinder.ViewHolder) holder;
        // Each level is indented by its depth.
        holder.itemView.setPadding(node.getLevel() * 30, 0, 0, 0);
        // The listeners are set again on every bind and capture the node for this position, so a
        // recycled row never acts on the node it showed before.
        View toggle = holder.itemView.findViewById(binder.getToggleId());
        if (toggle != null) {
            toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A leaf has nothing to open, so its toggle tap is ignored and does not
                    // replace the last toggle target.
                    if (node.isLeaf()) {
                        return;
                    }
                    lastToggleNode = node;
                    lastToggleHolder = treeHolder;
                    lastToggleView = v;
                    // Passes the state the node would take, the opposite of its current one,
                    // without changing anything yet.
                    toggleClick(treeHolder, v, !node.isExpanded(), node);
                }
            });
        }
        View check = holder.itemView.findViewById(binder.getCheckedId());
        if (check != null) {
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this node's flag flips; its parent and children keep theirs.
                    // notifyDataSetChanged rebinds every row so the binders see the new flag.
                    node.setChecked(!node.isChecked());
                    notifyDataSetChanged();
                    checked(treeHolder, v, node.isChecked(), node);
                }
            });
        }
        View click = holder.itemView.findViewById(binder.getClickId());
        if (click != null) {
            click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick(treeHolder, v, node);
                }
            });
        }
        // The binder fills the row last, after the listeners are set, with the position and node.
        binder.bindViewHolder(treeHolder, position, node);
    }

    @Override
    public int getItemCount() {
        // Counts visible rows only; collapsed subtrees add nothing.
        return displayNodes.size();
    }
}
