/*
 * Shows comments in a RecyclerView, one row per Comment in the supplied list, with the author's
 * name and avatar, the emotion-aware text and a human-readable time. The author name is the group
 * nickname when a group id was given, and the plain user name otherwise. A text watcher on the
 * name view refreshes the avatar's content description whenever the name changes. Long presses are
 * forwarded, with the bound position, to the listener registered through
 * addOnItemLongClickListener.
 */
package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Comment;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.Locale;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder>{

    /**
     * Held by reference, so getItemCount and binding always read the caller's current list.
     */
    private @NonNull
    final ArrayList<Comment> data;
    private final Context mContext;
    private final String mGroupId;

    private OnItemLongClickListener mOnItemLongClickListener;


    public CommentAdapter( Context context, @NonNull ArrayList<Comment> data, String groupId) {
        this.mContext = context;
        this.data = data;
        this.mGroupId = groupId;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater does not apply the layout_* attributes of
        // the item's root view.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudalbum_item_comment, null);
        CommentViewHolder viewHolder = new CommentViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, final int position) {
        final Comment c = data.get(position);
        getUserFromUC(holder, c);

        CommonUtils.setTextWithEmotion(holder.content, c.getDescription());

        String createTime = c.getCreateTime();
        String humanTime = CommonUtils.format2HumanTime(mContext, createTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // An empty result falls back to the raw string: a string of ten or more characters is cut
        // to its first ten, which for the expected pattern is the year-month-day part, and shorter
        // strings are shown whole.
        if (TextUtils.isEmpty(humanTime)) {
            // fall back to the date part of the raw timestamp
            String date = createTime.length() > 9 ? createTime.substring(0, 10) : createTime;
            holder.time.setText(date);
        } else {
            holder.time.setText(humanTime);
        }

        // The lambda captures the position at bind time, so it is replaced on every bind.
        // Returning false from handleLongClick marks the long press as not consumed.
        holder.itemView.setOnLongClickListener((View v) -> handleLongClick(position, v));
    }

    /**
     * Requires a listener to have been set through addOnItemLongClickListener before any long
     * press.
     */
    private  boolean handleLongClick (int position, View view){
        mOnItemLongClickListener.longClick(position, view);

        return false;
    }

    /**
     * Rows with no author are left as bound before. The author string must parse as a long,
     * because Long.parseLong uses it for the avatar lookup.
     */
    private void getUserFromUC(CommentViewHolder holder, Comment c){
        if (holder == null || c == null) {
            return;
        }

        String uid = c.getAuthor();

        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // An empty group id selects the plain user name; otherwise the nickname within that group
        // is shown.
        if (TextUtils.isEmpty(mGroupId)) {
            ImUtil.displayUserNameRx(uid, holder.userName);
        } else {
            ImUtil.displayGroupNickNameRX(mGroupId,uid,holder.userName);
        }

        holder.avatar.setContentDescription(String.format(Locale.getDefault(),(mContext.getString(R.string.cloudalbum_user_icon_header)), holder.userName.getText()));
        ContentServiceAvatarManager.displayAvatar(Long.parseLong(uid), holder.avatar, true, CsManager.CS_FILE_SIZE.SIZE_320);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView userName;
        TextView content;
        TextView time;

        CommentViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView)itemView.findViewById(R.id.iv_item_comment_avatar);
            userName = (TextView)itemView.findViewById(R.id.tv_item_comment_name);
            // Keeps the avatar's content description in step with the name whenever the name text
            // is filled in or changed later.
            userName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    avatar.setContentDescription(String.format(Locale.getDefault(), mContext.getString(R.string.cloudalbum_user_icon_header), s));
                }
            });
            content = (TextView)itemView.findViewById(R.id.tv_item_comment_content);
            time = (TextView)itemView.findViewById(R.id.tv_item_comment_time);
        }
    }

    public interface OnItemLongClickListener {
        void longClick(int pos, View view);
    }

    public void addOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }
}
