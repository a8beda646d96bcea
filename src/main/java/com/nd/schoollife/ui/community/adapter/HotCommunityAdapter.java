/*
 * Lists forum sections on top of GhostPageCtrlAdapter, which owns the row list, paging and
 * duplicate filtering during load more. Each row shows the section's name, intro, header image,
 * member count and post count. A tap on the row opens CommunityHomeActivity with the section id.
 * Duplicate checks go to isSameSection.
 */
package com.nd.schoollife.ui.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.view.widget.pagination.GhostPageCtrlAdapter;
import com.nd.schoollife.ui.common.view.widget.pagination.GhostPageInfo;
import com.nd.schoollife.ui.community.activity.CommunityHomeActivity;

import java.util.List;

import lib.dependency.nd.com.forumui.R;

public class HotCommunityAdapter extends GhostPageCtrlAdapter<ForumSectionInfo> {

    /**
     * Field initializers run after the superclass constructor, so mCtx is already set when this
     * inflater is created.
     */
    private LayoutInflater
    inflater = LayoutInflater.from(mCtx);

    public HotCommunityAdapter(Context ctx, GhostPageInfo pageInfo) {
        super(ctx, pageInfo);
    }

    private static class HotCommunityViewHolder {
        RelativeLayout itemLayout;
        ImageView headerImage;
        TextView nameText;
        LinearLayout joinLayout;
        RelativeLayout connectLayout;
        TextView joinText;
        TextView introText;
        TextView connectText;
        TextView contentText;
        TextView postNumText;
    }

    @Override
    public int getCount() {
        return getList().size();
    }

    /**
     * Returns null; rows are read from getList by position instead.
     */
    @Override
    public Object getItem(int index) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HotCommunityViewHolder holder = null;
        if (convertView == null) {
            holder = new HotCommunityViewHolder();

            convertView = inflater.inflate(R.layout.forum_community_square_hot_community_item, null);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_square_hot_community_item);
            holder.headerImage = (ImageView) convertView.findViewById(R.id.iv_square_hot_community_header);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_square_hot_community_name);
            holder.joinLayout = (LinearLayout) convertView.findViewById(R.id.ll_square_hot_community_join);
            holder.connectLayout = (RelativeLayout) convertView.findViewById(R.id.ll_square_hot_community_connect);
            holder.joinText = (TextView) convertView.findViewById(R.id.tv_square_hot_community_join);
            holder.introText = (TextView) convertView.findViewById(R.id.tv_square_hot_community_intro);
            holder.connectText = (TextView) convertView.findViewById(R.id.tv_square_hot_community_connect);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_square_hot_community_content);
            holder.postNumText = (TextView) convertView.findViewById(R.id.tv_square_hot_community_post_num);
        } else {
            holder = (HotCommunityViewHolder) convertView.getTag();
        }

        bindView(position, holder);

        // The tag is set here, after binding and on both paths, so a freshly inflated row, which
        // got no tag in the inflate branch, carries its holder when it is recycled.
        convertView.setTag(holder);

        return convertView;
    }

    private void bindView(final int position, HotCommunityViewHolder holder) {

        final ForumSectionInfo section = getList().get(position);

        holder.nameText.setText(section.getName());
        holder.introText.setText(section.getIntro());
        MediaUtils.displayImage4(section.getFid(), section.getImageId(), holder.headerImage);

        // Every row shows the join layout and hides the connect layout, resetting whatever a
        // recycled row showed before.
        holder.joinLayout.setVisibility(View.VISIBLE);
        holder.connectLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(section.getMemberNum() + "")) {
            holder.joinText.setText(section.getMemberNum() + "");
        }

        // A new listener is attached on each bind, capturing the final section, so a recycled row
        // opens the section it now shows.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mCtx, CommunityHomeActivity.class);
                intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", section.getId());
                mCtx.startActivity(intent);
            }
        });

        // 主题
        if (section.getPostNum() == 0) {
            holder.postNumText.setVisibility(View.GONE);
        } else {
            holder.postNumText.setVisibility(View.VISIBLE);
            // A nonzero count shows the post label, a space and the number; for example, 7 shows
            // the label followed by " 7". A zero count hides the line so a recycled row does not
            // keep an old count.
            holder.postNumText.setText(mCtx.getString(R.string.forum_str_square_search_item_post_type) + " " + section.getPostNum());
        }
    }

    @Override
    protected boolean isDuplicate(ForumSectionInfo info1, ForumSectionInfo info2) {
        return isSameSection(info1, info2);
    }

    /**
     * Returns the same list object as getList, not a copy.
     */
    public List<ForumSectionInfo> getSections() {
        return getList();
    }


    /**
     * Returns false for every pair, so the load-more filter treats no two sections as duplicates;
     * subclasses can override this protected method to compare sections.
     */
    protected boolean isSameSection(ForumSectionInfo info1,
                                    ForumSectionInfo info2) {
        return false;
    }
}
