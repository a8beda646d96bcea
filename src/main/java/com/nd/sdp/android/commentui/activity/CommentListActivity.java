/*
 * Hosts CommentListFragment in flContainer. Its CommentListParamInfo comes either from a
 * serialized param extra or from separate biz_type, object_id, org_id and vorg_id extras. The
 * activity also forwards activity results to that fragment and closes on the up button.
 */
package com.nd.sdp.android.commentui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.nd.sdp.android.commentui.R;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamExtraParamInfo;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamInfo;
import com.nd.sdp.android.commentui.fragment.CommentListFragment;

/**
 * 评论列表页面：参数 param（CommentListParamInfo），或 biz_type、object_id、org_id、vorg_id
 */
public class CommentListActivity extends CommentBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity_comment_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.comment_list_title);
        // On recreation the fragment manager restores the list fragment itself, and adding it
        // again would stack a second one.
        if (savedInstanceState != null) {
            return;
        }
        Object param = getIntent().getSerializableExtra("param");
        CommentListParamInfo info;
        // An extra of any other type, or no extra at all, falls back to the separate extras;
        // missing org and vorg ids default to 0.
        if (param instanceof CommentListParamInfo) {
            info = (CommentListParamInfo) param;
        } else {
            info = new CommentListParamInfo();
            info.setBizType(getIntent().getStringExtra("biz_type"));
            info.setObjectId(getIntent().getStringExtra("object_id"));
            CommentListParamExtraParamInfo extra = new CommentListParamExtraParamInfo();
            extra.setOrgId(getIntent().getLongExtra("org_id", 0L));
            extra.setVorgId(getIntent().getLongExtra("vorg_id", 0L));
            info.setExtraParam(extra);
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flContainer, CommentListFragment.getInstance(info))
                .commit();
    }

    /** The list starts the comment page through this page (its send button, a reply): the comment goes back to the list. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for requests started through this activity arrive here, so they are passed on to
        // the fragment that sits in flContainer.
        super.onActivityResult(requestCode, resultCode, data);
        Fragment list = getSupportFragmentManager().findFragmentById(R.id.flContainer);
        if (list != null) {
            list.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes this page instead of navigating to a parent.
        finish();
        return true;
    }
}
