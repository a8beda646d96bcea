/*
 * Shows one tree node as a one-group expandable list: the group row is the node itself and its
 * children are the child rows. A node with no children and each child row open StudyResActivity
 * through getKBIntent on tap, passing the course from setCourse, the node's code and that code's
 * status from the code status map. Status icons come from setUtsStatusView, which maps the five
 * known status keys to icons and anything else to the unknown icon. Each group bind also writes
 * the expanded state back into the node through setUnExpland.
 */
package com.nd.sdp.component.slp.student.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.StudyResActivity;
import com.nd.sdp.component.slp.student.model.TagDetailBean;
import com.nd.sdp.component.slp.student.utils.StringUtil;

import java.util.HashMap;

public class SecondKTreeAdapter extends BaseExpandableListAdapter {

    private Context context;
    private TagDetailBean.ChildrenBean mChildBean;
    /**
     * Code to status key, replaced by the constructor's map; a code with no entry gives a null
     * status, shown with the unknown icon.
     */
    private HashMap<String, String> codeStatusMap = new HashMap<>();
    /**
     * Read only when a row is tapped, so a course set after binding still reaches the intents.
     */
    private String mCourse;

    /**
     * Instantiates a new second k tree adapter.
     *
     * @param context       the context
     * @param childrenBean  the children bean
     * @param codeStatusMap the code status map
     */
    public SecondKTreeAdapter(Context context, TagDetailBean.ChildrenBean childrenBean, HashMap codeStatusMap) {
        this.context = context;
        this.mChildBean = childrenBean;
        this.codeStatusMap = codeStatusMap;
    }

    public void setCourse(String course) {
        this.mCourse = course;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as zero, so the group then has no child rows.
        return mChildBean.getChildren() != null ? mChildBean.getChildren().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        // Always exactly one group, the node held in mChildBean; groupPosition is not used to look
        // anything up.
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GrpupViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.kb_tree_row_second, null);
            holder = new GrpupViewHolder();
            holder.ivIndicator = (ImageView) convertView.findViewById(R.id.iv_indicator);
            holder.divLine = convertView.findViewById(R.id.iv_divline);
            holder.tvName = (TextView) convertView.findViewById(R.id.eventsListEventRowText);
            convertView.setTag(holder);
        } else {
            holder = (GrpupViewHolder) convertView.getTag();
        }

        // A null or empty children list, as in getChildrenCount, means no children. A node with no children opens
        // its own resources, and its indicator shows a status icon instead of an arrow.
        if (mChildBean.getChildren() == null || mChildBean.getChildren().size() == 0) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is looked up again at tap time; an empty code sends an empty
                    // status.
                    String code = mChildBean.getCode();
                    String utsStatus = "";
                    if (!TextUtils.isEmpty(code)) {
                        utsStatus = codeStatusMap.get(code);
                    }
                    Intent kbResIntent = StudyResActivity.getKBIntent(context, mCourse, code, utsStatus);
                    context.startActivity(kbResIntent);
                }
            });
            String code = mChildBean.getCode();
            String utsStatus = "";
            if (!TextUtils.isEmpty(code)) {
                utsStatus = codeStatusMap.get(code);
            }
            // For a childless node the indicator ImageView shows the status icon instead of an
            // arrow.
            setUtsStatusView(holder.ivIndicator, utsStatus);
            holder.tvName.setSingleLine(false);
        } else if (isExpanded) {
            holder.ivIndicator.setImageResource(R.drawable.ic_res_expland);
            holder.tvName.setSingleLine(false);

        } else {
            holder.tvName.setSingleLine(true);
            holder.ivIndicator.setImageResource(R.drawable.ic_res_unexpland);
        }
        // Writes the collapsed state onto the shared model bean, so anything else holding this
        // bean sees it.
        mChildBean.setUnExpland(!isExpanded);
        holder.divLine.setVisibility(View.VISIBLE);
        holder.tvName.setText(StringUtil.subString(mChildBean.getName(), 120));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.kb_tree_row_third, null);
            holder = new ChildViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_title);
            holder.divLine = convertView.findViewById(R.id.iv_divline);
            holder.ivStatus = (ImageView) convertView.findViewById(R.id.iv_status);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        final TagDetailBean.ChildrenBean childrenBean = mChildBean.getChildren().get(childPosition);
        // A new listener is set on every bind and captures this position's bean, so a recycled row
        // opens the node it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = childrenBean.getCode();
                String utsStatus = "";
                if (!TextUtils.isEmpty(code)) {
                    utsStatus = codeStatusMap.get(code);
                }
                Intent kbResIntent = StudyResActivity.getKBIntent(context, mCourse, code, utsStatus);
                context.startActivity(kbResIntent);
            }
        });
        holder.tvName.setText(StringUtil.subString(childrenBean.getName(), 120));

        String code = childrenBean.getCode();
        String utsStatus = "";
        if (!TextUtils.isEmpty(code)) {
            utsStatus = codeStatusMap.get(code);
        }
        setUtsStatusView(holder.ivStatus, utsStatus);

        return convertView;
    }

    /**
     * Example: "good" gives the fine icon and "up" the qualified icon, while "unknown", any other
     * key, null or empty all give the unknown icon.
     */
    private void setUtsStatusView(ImageView ivStatus, String utsStatus) {
        if (!TextUtils.isEmpty(utsStatus)) {
            switch (utsStatus) {
                case "excellence":
                    ivStatus.setImageResource(R.drawable.iconfont_quote_excellent);
                    break;
                case "outstanding":
                    ivStatus.setImageResource(R.drawable.iconfont_quote_outstanding);
                    break;
                case "good":
                    ivStatus.setImageResource(R.drawable.iconfont_quote_fine);
                    break;
                case "up":
                    ivStatus.setImageResource(R.drawable.iconfont_quote_qualified);
                    break;
                case "not_up":
                    ivStatus.setImageResource(R.drawable.iconfont_quote_unqualified);
                    break;
                default:
                    ivStatus.setImageResource(R.drawable.iconfont_quote_unknow);
                    break;
            }
        } else {
            ivStatus.setImageResource(R.drawable.iconfont_quote_unknow);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The Class GrpupViewHolder.
     */
    public static class GrpupViewHolder {

        /**
         * The iv indicator.
         */
        ImageView ivIndicator;
        /**
         * The tv name.
         */
        TextView tvName;
        /**
         * The div line.
         */
        View divLine;
    }

    /**
     * The Class ChildViewHolder.
     */
    public static class ChildViewHolder {

        /**
         * The div line.
         */
        View divLine;
        /**
         * The tv name.
         */
        TextView tvName;

        /**
         * The iv status.
         */
        ImageView ivStatus;
    }
}
