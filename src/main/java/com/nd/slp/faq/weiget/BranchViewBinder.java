/*
 * Binds a branch row of a tree list. It names the branch layout and the ids used as expand toggle
 * (ivNode), check mark (ivCheck) and click target (tvName), and it fills each row from the node's
 * BranchNode value.
 */
package com.nd.slp.faq.weiget;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.slp.faq.R;

public class BranchViewBinder extends TreeViewBinder<BranchViewBinder.ViewHolder> {
    @Override
    public int getLayoutId() {
        return R.layout.slp_res_chapter_item_branch;
    }

    @Override
    public int getToggleId() {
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
    public ViewHolder creatViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * The node's value must be a BranchNode, or the cast throws ClassCastException. A checked node
     * gets the highlight text color and the checked icon; an unchecked node gets the default color
     * and the unchecked icon.
     */
    @Override
    public void bindViewHolder(ViewHolder holder, int position, TreeNode node) {
        ((TextView) holder.findViewById(R.id.tvName)).setText(((BranchNode) node.getValue()).getName());
        ((TextView) holder.findViewById(R.id.tvName)).setTextColor(Color.parseColor(node.isChecked() ? "#3fd1ad" : "#333333"));
        // The arrow turns 180 degrees when the node is expanded and rests at 0 when it is
        // collapsed.
        holder.findViewById(R.id.ivNode).setRotation(node.isExpanded() ? 180.0f : 0.0f);
        ((ImageView) holder.findViewById(R.id.ivCheck)).setImageResource(node.isChecked() ? R.drawable.slp_res_ic_checked : R.drawable.slp_res_ic_uncheck);
    }

    class ViewHolder extends TreeViewBinder.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
