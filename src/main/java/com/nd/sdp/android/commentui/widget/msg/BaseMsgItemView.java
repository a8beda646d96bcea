/*
 * The shared layout for message list items. initView inflates comment_list_item_msg into this view
 * and finds its four child views. Subclasses pass a uid, name, time and content to show, which
 * fills the avatar, name and time through BaseItemView helpers and sets the content text. show
 * uses the fields set in initView, so it must run after initView.
 */
package com.nd.sdp.android.commentui.widget.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.android.commentui.R;
import com.nd.sdp.android.commentui.widget.BaseItemView;

import org.json.JSONObject;

/**
 * 消息项（@我的、赞我的）：用户头像、名字、时间与评论内容
 */
public abstract class BaseMsgItemView<T> extends BaseItemView<T> {

    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvContent;

    public BaseMsgItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // The base initView runs before this layout is inflated.
        super.initView();
        // attachToRoot is true, so the returned root is this view itself.
        View root = LayoutInflater.from(mContext).inflate(R.layout.comment_list_item_msg, this, true);
        mIvAvatar = (ImageView) root.findViewById(R.id.ivAvatar);
        mTvName = (TextView) root.findViewById(R.id.tvName);
        mTvTime = (TextView) root.findViewById(R.id.tvTime);
        mTvContent = (TextView) root.findViewById(R.id.content);
    }

    @Override
    protected void initEvents() {
    }

    protected void show(long uid, String displayName, long time, CharSequence content) {
        defaultAvatarLoader(uid, mIvAvatar);
        // The last argument passed to the name helper is false.
        defaultUserNameShowDealWidth(uid, displayName, mTvName, false);
        defaultTimeShowDealWidth(time, mTvTime);
        mTvContent.setText(content);
    }

    /**
     * JSON binding does nothing in this class.
     */
    @Override
    public void bindView(JSONObject info) {
    }
}
