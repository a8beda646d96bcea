/*
 * Binds a paged list of praise records to rows showing avatar, user name and praise time. Inflated
 * rows keep their child views in a PraiseViewHolder stored as the view tag, so recycled rows skip
 * the lookups. Name and avatar are looked up by the uid of each record's interaction, and the time
 * is formatted from its operation time.
 */
package com.nd.schoollife.ui.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.schoollife.bussiness.bean.PraiseUser;
import com.nd.schoollife.common.helper.TimeFormatter;
import com.nd.schoollife.ui.common.media.AvatarHelper;
import com.nd.module_cloudalbum.ui.widget.CircleImageView;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageCtrlAdapter;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageInfo;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;

import lib.dependency.nd.com.forumui.R;

/**
 * 点赞列表展示适配器
 */
public class PraiseListAdapter extends CommonPageCtrlAdapter {

    /**
     * Kept for inflating rows and formatting times.
     */
    private Context context;

    public PraiseListAdapter(Context ctx, CommonPageInfo pageInfo, Object o) {
        super(ctx, pageInfo);
        this.context = ctx;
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
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given; otherwise its holder is read back
        // from the tag.
        PraiseViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            holder = new PraiseViewHolder();
            LayoutInflater li = LayoutInflater.from(context);
            view = li.inflate(R.layout.forum_post_praise_list_item, null);
            holder.avatar = (CircleImageView) view.findViewById(R.id.civ_praise_head);
            holder.nameText = (TextView) view.findViewById(R.id.tv_praise_name);
            holder.timeText = (TextView) view.findViewById(R.id.tv_praise_time);
            view.setTag(holder);
        } else {
            holder = (PraiseViewHolder) convertView.getTag();
        }

        PraiseUser item = (PraiseUser) getList().get(position);
        // A null entry returns the row without binding, leaving any recycled content in place.
        if (item == null) {
            return view;
        }

        UserAdapterHelper.displayUser(item.getInterAction().getUid(), holder.nameText);

        CmtIrtInterAction bean = item.getInterAction();
        // The time is set only when the interaction is present.
        if (bean != null) {
            holder.timeText.setText(TimeFormatter.formatTime(context, bean.getOpTime().getTime()));
        }
        AvatarHelper.loadAvatar(context, item.getInterAction().getUid(), holder.avatar);

        return view;
    }

    @Override
    protected boolean isDuplicate(Object a, Object b) {
        return isSamePraiseUser((PraiseUser) a, (PraiseUser) b);
    }

    /**
     * Reports every pair as distinct, so isDuplicate matches nothing.
     */
    protected boolean isSamePraiseUser(PraiseUser bean0, PraiseUser bean1) {
        return false;
    }


    private static class PraiseViewHolder {
        CircleImageView avatar;
        TextView nameText;
        TextView timeText;
    }

}
