/*
 * Supplies the layout and control ids for leaf rows of the chapter tree and paints each row from
 * its TreeNode. bindViewHolder takes the name from the node's LeafNode value and picks the name
 * colour and check icon from the checked state. Leaves have no toggle: getToggleId returns 0, and
 * the arrow view in the layout is hidden on every bind.
 */
package com.nd.slp.res.widget.chapter.treeview;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.slp.res.R;

/**
 * Leaf (叶子节点) 的 Binder
 * Building Level: Leaf
 */
public class LeafViewBinder extends TreeViewBinder<LeafViewBinder.ViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.slp_res_chapter_item_leaf;
    }

    @Override
    public int getToggleId() {
        // Zero stands for no toggle control, since a leaf has no children to expand.
        return 0;
    }

    @Override
    public int getCheckedId() {
        return R.id.ivCheck;
    }

    @Override
    public int getClickId() {
        return R.id.tvName;
    }

    @Override
    public ViewHolder creatViewHolder(View itemView) {
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position, TreeNode node) {
        ((TextView) holder.findViewById(R.id.tvName)).setText(((LeafNode) node.getValue()).getName());
        ((TextView) holder.findViewById(R.id.tvName)).setTextColor(Color.parseColor(node.isChecked() ? "#3fd1ad" : "#333333"));
        holder.findViewById(R.id.ivNode).setRotation(node.isExpanded() ? 180 : 0);
        // Hiding the arrow on each bind keeps it hidden even when a row view is reused.
        holder.findViewById(R.id.ivNode).setVisibility(View.GONE);
        ((ImageView) holder.findViewById(R.id.ivCheck)).setImageResource(node.isChecked() ? R.drawable.slp_res_ic_checked : R.drawable.slp_res_ic_uncheck);
    }

    class ViewHolder extends TreeViewBinder.ViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
