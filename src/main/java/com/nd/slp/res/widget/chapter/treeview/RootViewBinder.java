/*
 * Supplies the layout and control ids for root rows of the chapter tree and paints each row from
 * its TreeNode. bindViewHolder takes the name from the node's RootNode value, picks the name
 * colour and check icon from the checked state, and rotates the toggle arrow from the expanded
 * state.
 */
package com.nd.slp.res.widget.chapter.treeview;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.slp.res.R;

/**
 * Root (根节点) 的 Binder
 * Building Level: Root
 */
public class RootViewBinder extends TreeViewBinder<RootViewBinder.ViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.slp_res_chapter_item_root;
    }

    @Override
    public int getToggleId() {
        // The arrow view ivNode expands or collapses the root's children.
        return R.id.ivNode;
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

        ((TextView)holder.findViewById(R.id.tvName)).setText(((RootNode)node.getValue()).getName());

        ((TextView)holder.findViewById(R.id.tvName)).setTextColor(Color.parseColor(node.isChecked() ? "#3fd1ad" : "#333333"));

        // The arrow is rotated 180 degrees when expanded and 0 otherwise, so reused rows are reset
        // on each bind.
        holder.findViewById(R.id.ivNode).setRotation(node.isExpanded() ? 180 : 0);

        ((ImageView)holder.findViewById(R.id.ivCheck)).setImageResource(node.isChecked() ? R.drawable.slp_res_ic_checked : R.drawable.slp_res_ic_uncheck);

    }

    class ViewHolder extends TreeViewBinder.ViewHolder{
        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
