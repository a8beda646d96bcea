/*
 * Binds a leaf row of the tree. It uses the same check and click ids as the branch and root
 * binders but has no expand toggle, and it fills the name and check state from the node's LeafNode
 * value.
 */
package com.nd.slp.faq.weiget;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.slp.faq.R;

public class LeafViewBinder extends TreeViewBinder<LeafViewBinder.ViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.slp_res_chapter_item_leaf;
    }

    @Override
    public int getToggleId() {
        // 0 marks that leaf rows have no toggle view.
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
    public ViewHolder creatViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * The node value must be a LeafNode, otherwise the cast throws ClassCastException. Text color
     * and check icon follow the node's checked state.
     */
    @Override
    public void bindViewHolder(ViewHolder holder, int position, TreeNode node) {
        ((TextView) holder.findViewById(R.id.tvName)).setText(((LeafNode) node.getValue()).getName());
        ((TextView) holder.findViewById(R.id.tvName)).setTextColor(Color.parseColor(node.isChecked() ? "#3fd1ad" : "#333333"));
        holder.findViewById(R.id.ivNode).setRotation(node.isExpanded() ? 180.0f : 0.0f);
        // The arrow view is hidden for leaves, so the rotation set just before it has no visible
        // effect.
        holder.findViewById(R.id.ivNode).setVisibility(View.GONE);
        ((ImageView) holder.findViewById(R.id.ivCheck)).setImageResource(node.isChecked() ? R.drawable.slp_res_ic_checked : R.drawable.slp_res_ic_uncheck);
    }

    class ViewHolder extends TreeViewBinder.ViewHolder{

        public ViewHolder(View view) {
            super(view);
        }
    }
}
