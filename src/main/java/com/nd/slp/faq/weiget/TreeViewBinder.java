package com.nd.slp.faq.weiget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates and fills the rows of one node type. Its layout id is matched against the layout id of
 * a node's value to pick the binder for that node.
 */
public abstract class TreeViewBinder<VH extends RecyclerView.ViewHolder> implements LayoutItem {

    /**
     * @param padding the row's indent in pixels, from the node's depth
     */
    public abstract void bindViewHolder(VH holder, int padding, TreeNode node);

    public abstract VH creatViewHolder(View itemView);

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public <T extends View> T findViewById(int id) {
            return itemView.findViewById(id);
        }
    }
}
