package com.nd.sdp.slp.sdk.view.widget.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.sdk.view.widget.treeview.base.BaseNodeViewBinder;
import com.nd.sdp.slp.sdk.view.widget.treeview.base.BaseNodeViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree as a list: the root's descendants whose ancestors are all expanded, each row made by
 * the factory's binder for its level. A click on a row with children opens or closes it; a row
 * without children keeps the click that its binder gives it.
 */
public class TreeView {
    private final TreeNode mRoot;
    private final Context mContext;
    private final BaseNodeViewFactory mFactory;
    private final List<TreeNode> mVisibleNodes = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private final RecyclerView.Adapter<BaseNodeViewBinder> mAdapter = new RecyclerView.Adapter<BaseNodeViewBinder>() {
        @Override
        public int getItemViewType(int position) {
            return mVisibleNodes.get(position).getLevel();
        }

        @NonNull
        @Override
        public BaseNodeViewBinder onCreateViewHolder(@NonNull ViewGroup parent, int level) {
            int layoutId = mFactory.getNodeViewBinder(new View(mContext), level).getLayoutId();
            View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            return mFactory.getNodeViewBinder(view, level);
        }

        @Override
        public void onBindViewHolder(@NonNull final BaseNodeViewBinder binder, int position) {
            final TreeNode node = mVisibleNodes.get(position);
            // A reused row drops its last node's listener; a row without children keeps the binder's.
            binder.itemView.setOnClickListener(null);
            binder.bindView(node);
            if (!node.getChildren().isEmpty()) {
                binder.itemView.setOnClickListener(v -> {
                    node.setExpanded(!node.isExpanded());
                    binder.onNodeToggled(node, node.isExpanded());
                    refreshTreeView();
                });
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

    /** The list of the tree, made on the first call. */
    public View getView() {
        if (mRecyclerView == null) {
            mRecyclerView = new RecyclerView(mContext);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(mAdapter);
            refreshTreeView();
        }
        return mRecyclerView;
    }

    public void refreshTreeView() {
        mVisibleNodes.clear();
        addVisible(mRoot);
        mAdapter.notifyDataSetChanged();
    }

    private void addVisible(TreeNode node) {
        for (TreeNode child : node.getChildren()) {
            mVisibleNodes.add(child);
            if (child.isExpanded()) {
                addVisible(child);
            }
        }
    }
}
