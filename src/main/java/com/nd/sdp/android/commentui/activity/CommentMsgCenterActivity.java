/*
 * Message center with two tabs, @-me comments and praise-me comments, each shown as a new fragment
 * that replaces the content of flContainer. The biz type and org ids are read from the intent once
 * in onCreate and passed to every fragment the activity creates.
 */
package com.nd.sdp.android.commentui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.nd.sdp.android.commentui.R;
import com.nd.sdp.android.commentui.fragment.msg.AtMeCommentListFragment;
import com.nd.sdp.android.commentui.fragment.msg.PraiseMeCommentListFragment;

/**
 * 评论消息中心：@我的评论与赞我的评论两页；参数 biz_type、org_id、vorg_id
 */
public class CommentMsgCenterActivity extends CommentBaseActivity implements View.OnClickListener {

    private String mBizType;
    private long mOrgId;
    private long mVorgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity_msg_center);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mBizType = getIntent().getStringExtra("biz_type");
        mOrgId = getIntent().getLongExtra("org_id", 0L);
        mVorgId = getIntent().getLongExtra("vorg_id", 0L);
        findViewById(R.id.tvAtMe).setOnClickListener(this);
        findViewById(R.id.tvPraiseMe).setOnClickListener(this);
        // Opens on the @-me list only on first creation; after recreation the restored fragment
        // stays.
        if (savedInstanceState == null) {
            show(AtMeCommentListFragment.getInstance(null, mBizType, mOrgId, mVorgId));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvAtMe) {
            // Each click builds a new fragment, even for the tab already shown, so the shown list
            // is replaced by a new instance.
            show(AtMeCommentListFragment.getInstance(null, mBizType, mOrgId, mVorgId));
        } else if (v.getId() == R.id.tvPraiseMe) {
            show(PraiseMeCommentListFragment.getInstance(null, mBizType, mOrgId, mVorgId));
        }
    }

    private void show(Fragment fragment) {
        // replace drops the fragment the container held, so one list shows at a time; no back
        // stack entry is added.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, fragment).commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
