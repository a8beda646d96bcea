/*
 * Compact card that shows a draft vote's title, whether it is single or multi select, and its
 * number of participants. Tapping the close icon deletes the saved draft for the current user and
 * then calls the delete listener. Tapping the card calls the go-publish listener. setVoteInfo
 * stores the vote and redraws the card, and a null vote leaves the card as it is.
 */
package com.nd.sdp.android.ndvote.module.votepublish.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.module.votepublish.PublishHelper;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

import java.util.Locale;

/**
 * 创建投票预览页
 */
public class VotePreviewView extends LinearLayout {

    private static final String TAG = VotePreviewView.class.getSimpleName();
    private Context mContext;
    private View mViewRoot;//容器
    private TextView mTitle;//标题
    private TextView mVoteType;//投票类型
    private TextView mJoinNumber;//投票参与人数
    private ImageView mPreviewClose;//预览关闭
    private VoteInfo mVoteInfo;
    private OnClickListener mOnDeleteClickListener;
    private OnClickListener mOnGoPublishClickListener;

    public VotePreviewView(Context context) {
        this(context, null);
    }

    public VotePreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.NdVoteView);
    }

    public VotePreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is true, so the layout becomes this view's children and the findViewById
        // calls below find them.
        inflater.inflate(R.layout.ndvote_vote_publish_preview_view, this, true);
        mTitle = (TextView) findViewById(R.id.preview_title);
        mVoteType = (TextView) findViewById(R.id.vote_type);
        mJoinNumber = (TextView) findViewById(R.id.join_number);

        mPreviewClose = (ImageView) findViewById(R.id.preview_close);
        mPreviewClose.setOnClickListener(v -> {
            // The draft is removed for the current user id before the listener runs, and it is
            // removed even when no listener is set.
            PublishHelper.removeDraft(mContext, GlobalHelper.getUid());
            if (mOnDeleteClickListener != null) {
                mOnDeleteClickListener.onClick(v);
            }
        });

        mViewRoot = findViewById(R.id.votelist_item_root);
        mViewRoot.setOnClickListener(v -> {
            if (mOnGoPublishClickListener != null) {
                mOnGoPublishClickListener.onClick(v);
            }
        });
    }

    public void setVoteInfo(VoteInfo voteInfo) {
        this.mVoteInfo = voteInfo;
        updateView();
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the close icon
     * only.
     */
    public void setPreviewCloseVisibility(int visibility){
        if(mPreviewClose != null)
            mPreviewClose.setVisibility(visibility);
    }

    protected void updateView() {
        if (mVoteInfo == null)
            return;
        String title = this.mVoteInfo.getTitle();
        // A null or empty title leaves the previous text in place, so a reused card can still show
        // an older title.
        if (!TextUtils.isEmpty(title))
            mTitle.setText(title);
        if (this.mVoteInfo.isMutilSelect())
            mVoteType.setText(getResources().getString(R.string.ndvote_vote_multiSelect));
        else
            mVoteType.setText(getResources().getString(R.string.ndvote_vote_singleSelect));
        // Locale.US keeps the digits in ASCII whatever the device language is. For example, a join
        // count of 12 fills the string's placeholder with "12".
        mJoinNumber.setText(String.format(Locale.US, getResources().getString(R.string.ndvote_list_vote_number_of_participants), mVoteInfo.getJoinNum()));
    }

    public void setOnDeleteClickListener(OnClickListener listener){
        mOnDeleteClickListener = listener;
    }

    public void setOnGoPublishClickListener(OnClickListener listener){
        mOnGoPublishClickListener = listener;
    }
}
