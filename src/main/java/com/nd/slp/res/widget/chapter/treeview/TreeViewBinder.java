/*
 * Abstract binder for one kind of tree row: subclasses create a RecyclerView holder from an item
 * view, then fill it from a TreeNode and a padding value.
 */
package com.nd.slp.res.widget.chapter.treeview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TreeViewBinder<VH extends RecyclerView.ViewHolder> implements LayoutItem {

    /**
     * @param holder 一般创建一个继承ViewHolder的内部类{@link ViewHolder}
     * @param node   节点
     */
    public abstract void bindViewHolder(VH holder, final int padding, final TreeNode node);

    public abstract VH creatViewHolder(View itemView);

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }


        /**
         * Shortcut that searches for the view only inside this row's itemView.
         */
        public <T extends View> T findViewById(int id) {
            return itemView.findViewById(id);
        }
    }
}
