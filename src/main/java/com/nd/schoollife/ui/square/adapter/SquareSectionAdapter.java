/*
 * List adapter for forum sections, each row opening that section's community page. The section
 * list changes only through setSections, appendSections, addSection and removeSection. Each of
 * these notifies the list, except removeSection when nothing matched. A row shows the name, intro,
 * header image and post count. A shield icon appears when the user's role in the section is
 * creator or admin.
 */
package com.nd.schoollife.ui.square.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.schoollife.common.enums.RoleAuthority;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.community.activity.CommunityHomeActivity;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;

import lib.dependency.nd.com.forumui.R;

public class SquareSectionAdapter extends BaseAdapter {
    private List<ForumSectionInfo> sections = new ArrayList<ForumSectionInfo>();

    private Context context;

    private LayoutInflater inflater;

    private int mode;

    public SquareSectionAdapter(Context context, int mode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mode = mode;
    }

    /**
     * Replaces all contents. A null or empty list leaves the adapter empty.
     */
    public void setSections(List<ForumSectionInfo> sections) {
        this.sections.clear();
        if (sections != null && !sections.isEmpty()) {
            this.sections.addAll(sections);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds to the end. It notifies even when nothing was added.
     */
    public void appendSections(List<ForumSectionInfo> sections) {
        if (sections != null && !sections.isEmpty()) {
            this.sections.addAll(sections);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加section 添加在最前面
     */
    public void addSection(ForumSectionInfo section) {
        // Null is ignored. The new section becomes row 0 and shifts the rest down by one.
        if (section == null) {
            return;
        }
        if (sections == null) {
            sections = new ArrayList<ForumSectionInfo>();
        }
        sections.add(0, section);
        notifyDataSetChanged();
    }

    /**
     * Matches by id with equals rather than by object identity, and removes only the first match.
     * For ids [5, 7, 7], removing id 7 leaves [5, 7]. A stored section with a null id throws
     * NullPointerException when compared.
     */
    public void removeSection(ForumSectionInfo section) {
        if (section == null || sections == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).getId().equals(section.getId())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            sections.remove(index);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position. Rows are bound straight from the sections list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Same view holder pattern as other list adapters: views are found once per inflated row
        // and reused through the tag.
        SectionViewHolder item = null;
        if (convertView == null) {
            item = new SectionViewHolder();
            convertView = inflater.inflate(R.layout.forum_square_group_sub_item, null);
            item.nameView = (TextView) convertView.findViewById(R.id.tv_square_mygroup_name);
            item.typeView = (TextView) convertView.findViewById(R.id.tv_square_mygroup_type);
            item.typeIcon = (ImageView) convertView.findViewById(R.id.iv_square_mygroup_type);
            item.introView = (TextView) convertView.findViewById(R.id.tv_square_mygroup_info);
            item.headerView = (ImageView) convertView.findViewById(R.id.iv_square_mygroup_header);
            item.postNumView = (TextView) convertView.findViewById(R.id.tv_square_hot_community_post_num);
            item.shieldView = (ImageView) convertView.findViewById(R.id.iv_square_mygroup_header_shield);
            item.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_square_mygroup);
            item.typeLayout = (LinearLayout) convertView.findViewById(R.id.ll_square_mygroup_type);
        } else {
            item = (SectionViewHolder) convertView.getTag();
        }
        bindView(position, item);
        convertView.setTag(item);
        return convertView;
    }

    private void bindView(int position, SectionViewHolder item) {
        bindSectionView(position, item);
    }

    private void bindSectionView(int position, SectionViewHolder item) {
        // The type row is hidden on every bind. This adapter never shows it.
        item.typeLayout.setVisibility(View.GONE);

        final ForumSectionInfo section = sections.get(position);
        item.nameView.setText(section.getName());
        item.introView.setText(section.getIntro());

        MediaUtils.displayImage4(section.getFid(), section.getImageId(), item.headerView);

        // INVISIBLE rather than GONE keeps the shield's space, so the header layout does not shift
        // between rows.
        if (RoleAuthority.CommunityRole.CREATOR.val() == section.getRole()
                || RoleAuthority.CommunityRole.ADMIN.val() == section.getRole()) {
            item.shieldView.setVisibility(View.VISIBLE);
        } else {
            item.shieldView.setVisibility(View.INVISIBLE);
        }

        item.rootLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the section id under "LONG_TEAM_OR_COMMUNITY_ID". The activity is started
                // on the context that StyleUtils.contextThemeWrapperToActivity returns, not on the
                // stored context directly.
                Intent intent = new Intent(context, CommunityHomeActivity.class);
                intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", section.getId());
                StyleUtils.contextThemeWrapperToActivity(context).startActivity(intent);
            }
        });

        // A count of 0 hides the label. Otherwise the label text, a space and the count are shown,
        // so 12 posts give "<label> 12".
        if (section.getPostNum() == 0) {
            item.postNumView.setVisibility(View.GONE);
        } else {
            item.postNumView.setVisibility(View.VISIBLE);
            item.postNumView.setText(context.getString(R.string.forum_str_square_search_item_post_type) + " "
                    + section.getPostNum());
        }
    }

    private static class SectionViewHolder {
        ImageView headerView;
        TextView nameView;
        TextView typeView;
        ImageView typeIcon;
        TextView introView;
        TextView postNumView;
        ImageView shieldView;
        RelativeLayout rootLayout;
        LinearLayout typeLayout;
    }
}
