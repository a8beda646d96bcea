/*
 * Renders section search results on top of CommonPageCtrlAdapter, which holds the result list and
 * handles merging. setSearchResults hands the new list to the base class and stores the search
 * keyword. getView then uses that keyword to highlight matches in the name, in an excerpt of the
 * intro cut around the keyword, and in the first tag equal to the keyword. A tap on a row opens
 * CommunityHomeActivity with the section id, started from the activity that StyleUtils resolves
 * from the context.
 */
package com.nd.schoollife.ui.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.media.TextFormatUtils;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageCtrlAdapter;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageInfo;
import com.nd.schoollife.ui.community.activity.CommunityHomeActivity;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.List;

import lib.dependency.nd.com.forumui.R;

public class SearchCommunityAdapter extends CommonPageCtrlAdapter<ForumSectionInfo> {
    /**
     * Kept alongside the base class's context and used for inflation, resources and starting the
     * activity.
     */
    private Context context;

    @Override
    protected boolean isDuplicate(ForumSectionInfo data1, ForumSectionInfo data2) {
        return isSameSection(data1, data2);
    }

    private static class SearchCommunityViewHolder {
        public ImageView headerImage;
        public TextView nameText;
        public TextView infoText;
        public TextView tagText;
        public TextView postNumText;
    }

    /**
     * Null until setSearchResults runs. Afterwards it is never null, since setKeyword turns a null
     * or empty search key into an empty string.
     */
    private String keyword;

    public SearchCommunityAdapter(Context context, CommonPageInfo pageInfo) {
        super(context, pageInfo);
        this.context = context;
    }

    @Override
    public int getCount() {
        return getList().size();
    }

    @Override
    public Object getItem(int position) {
        return getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SearchCommunityViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_search_community_result_item, null);

            holder = new SearchCommunityViewHolder();

            holder.headerImage = (ImageView) convertView.findViewById(R.id.iv_search_community_result_header);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_search_community_result_name);
            holder.infoText = (TextView) convertView.findViewById(R.id.tv_search_community_result_info);
            holder.tagText = (TextView) convertView.findViewById(R.id.tv_search_community_result_tag);
            holder.postNumText = (TextView) convertView.findViewById(R.id.tv_square_hot_community_post_num);
            convertView.setTag(holder);
        } else {
            holder = (SearchCommunityViewHolder) convertView.getTag();
        }

        final ForumSectionInfo info = getList().get(position);
        final String id;
        // For a null element none of the binding below runs, and the row is returned as it was.
        if (info != null) {
            MediaUtils.displayImage4(info.getFid(), info.getImageId(), holder.headerImage);

            CharSequence sequenceName = TextFormatUtils.highlightKeyword(info.getName(), keyword, context.getResources().getColor(R.color.forum_cor_search_community_red));
            // 带上查询关键字
            holder.nameText.setText(sequenceName);

            holder.nameText.setText(sequenceName);

            // 描述
            if (TextUtils.isEmpty(info.getIntro()) == false) {
                // 自动截取
                // 最多显示字符串数
                int maxCount = TextFormatUtils.getMaxCharCount(context, 114, holder.infoText.getTextSize(), 1);
                // The character budget comes from the intro view's current text size. The excerpt
                // is cut to that budget around the keyword and then highlighted with the search
                // highlight color.
                String ellipsizeString = TextFormatUtils.ellipsizeAroundKeyword(info.getIntro(), keyword, maxCount);
                CharSequence sequence = TextFormatUtils.highlightKeyword(ellipsizeString, keyword, context.getResources().getColor(R.color.forum_cor_search_community_red));
                holder.infoText.setText(sequence);
            } else {
                // Cleared for an empty intro so a recycled row drops the previous section's text.
                holder.infoText.setText("");
            }

            // 主题
            int postNum = 0;
            postNum = info.getPostNum();
            // Zero or negative counts hide the post line; otherwise it shows the label, a space
            // and the count.
            if (postNum <= 0) {
                holder.postNumText.setVisibility(View.GONE);
            } else {
                holder.postNumText.setVisibility(View.VISIBLE);
                holder.postNumText.setText(context.getString(R.string.forum_str_square_search_item_post_type) + " " + postNum);
            }

            // 标签
            String tagList = info.getTagList();
            // Hidden first so a recycled row loses an old tag unless a tag of this section
            // matches.
            holder.tagText.setVisibility(View.GONE);
            if (TextUtils.isEmpty(tagList) == false) {
                String[] tagArray = tagList.split(",");
                for (int i = 0; i < tagArray.length; i++) {
                    String tag = tagArray[i];
                    // Only the first tag equal to the keyword, ignoring case, is shown, wrapped in
                    // #. For example, tags "art,Music" with keyword "music" show "#Music#".
                    if (tag.equalsIgnoreCase(keyword)) {
                        CharSequence sequenceTag = TextFormatUtils.highlightKeyword("#" + tag + "#", keyword, context.getResources().getColor(R.color.forum_cor_search_community_red));
                        holder.tagText.setText(sequenceTag);
                        holder.tagText.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

            // Copied to a final local so the click listener, replaced on every bind, opens the
            // section this row now shows.
            id = info.getId();
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(context, CommunityHomeActivity.class);
                    intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", id);
                    StyleUtils.contextThemeWrapperToActivity(context).startActivity(intent);
                }
            });
        }

        return convertView;
    }

    public void setSearchResults(List<ForumSectionInfo> allNewSectionList, String searchKey) {
        super.updateData(allNewSectionList, false);
        // The keyword is stored after the base update; rows pick it up when they are next bound.
        setKeyword(searchKey);
    }

    private void setKeyword(String searchKey) {
        if (TextUtils.isEmpty(searchKey) == false) {
            keyword = searchKey;
        } else {
            keyword = "";
        }
    }

    /**
     * Returns false for every pair, so duplicate checks passed through isDuplicate never match;
     * subclasses can override it.
     */
    protected boolean isSameSection(ForumSectionInfo info1, ForumSectionInfo info2) {
        return false;
    }
}
