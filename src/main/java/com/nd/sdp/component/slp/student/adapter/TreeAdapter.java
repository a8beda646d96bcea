/*
 * Expandable-list adapter in which the groups are rateList's nodes and the children are each
 * node's getChildren. Both levels share bindNode, which sets the name and picks a colour by
 * looking up the node's code in codeStatusMap and mapping that status through statusColor. Tapping
 * a child starts StudyResActivity with the course from setCourse and the child's code and status,
 * so setCourse must run before any tap or the course goes as null.
 */
package com.nd.sdp.component.slp.student.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.StudyResActivity;
import com.nd.sdp.component.slp.student.model.TagDetailBean;

import java.util.HashMap;
import java.util.List;

/**
 * A course's knowledge tree in two levels: the top knowledge points and their children, each
 * coloured by the study status that codeStatusMap holds for its code. A child opens its study
 * resources.
 */
public class TreeAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<TagDetailBean.ChildrenBean> rateList;
    /**
     * Maps a knowledge code to its status string. It is the caller's map and is read both at bind
     * and at tap time, so changes show at the next bind or tap.
     */
    private final HashMap<String, String> codeStatusMap;
    private final LayoutInflater inflater;
    /**
     * Null until setCourse is called.
     */
    private String course;

    public TreeAdapter(Context context, List<TagDetailBean.ChildrenBean> rateList, HashMap<String, String> codeStatusMap) {
        this.context = context;
        this.rateList = rateList;
        this.codeStatusMap = codeStatusMap;
        this.inflater = LayoutInflater.from(context);
    }

    public void setCourse(String course) {
        this.course = course;
    }

    @Override
    public int getGroupCount() {
        return rateList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as empty, so the group expands to nothing.
        List<TagDetailBean.ChildrenBean> children = rateList.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public TagDetailBean.ChildrenBean getGroup(int groupPosition) {
        return rateList.get(groupPosition);
    }

    @Override
    public TagDetailBean.ChildrenBean getChild(int groupPosition, int childPosition) {
        // No null check here; it relies on only being asked for positions below getChildrenCount,
        // which is 0 for a null list.
        return rateList.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false: the ids shift whenever
        // rateList changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of this platform layout is a TextView, so the cast in bindNode holds; a
            // recycled view is rebound in place.
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        bindNode((TextView) convertView, getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Also a TextView root, which the cast below needs.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        final TagDetailBean.ChildrenBean child = getChild(groupPosition, childPosition);
        bindNode((TextView) convertView, child);
        // Each bind sets a new listener that captures this position's child, replacing the one a
        // recycled view had for its previous child.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = child.getCode();
                // A code missing from the map passes a null status.
                context.startActivity(StudyResActivity.getKBIntent(context, course, code, codeStatusMap.get(code)));
            }
        });
        return convertView;
    }

    private void bindNode(TextView textView, TagDetailBean.ChildrenBean node) {
        textView.setText(node.getName());
        // A code absent from the map yields null, which statusColor turns into the unknown colour.
        textView.setTextColor(context.getResources().getColor(statusColor(codeStatusMap.get(node.getCode()))));
    }

    /**
     * Example: "good" gives slp_uts_good. "Good" falls to default and gives slp_uts_unknown,
     * because a switch on a String compares exactly.
     */
    private static int statusColor(String utsStatus) {
        // This check is needed before the switch, since a switch on a null String throws. It also
        // covers the empty string.
        if (TextUtils.isEmpty(utsStatus)) {
            return R.color.slp_uts_unknown;
        }
        switch (utsStatus) {
            case "excellence":
                return R.color.slp_uts_excellence;
            case "outstanding":
                return R.color.slp_uts_outstanding;
            case "good":
                return R.color.slp_uts_good;
            case "up":
                return R.color.slp_uts_up;
            case "not_up":
                return R.color.slp_uts_notup;
            default:
                return R.color.slp_uts_unknown;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for their click listeners to receive taps.
        return true;
    }
}
