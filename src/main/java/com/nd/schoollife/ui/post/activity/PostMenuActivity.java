/*
 * Translucent pop-up menu for a post detail screen that reports which action was picked rather
 * than performing it. onCreate reads button labels and permission flags from the intent extras,
 * and initButtons then sets each button's text, visibility and click handler. Every button, and a
 * tap on the surrounding container, ends in finishWithBusiCode. That returns RESULT_OK with an
 * integer code under "POST_DETAIL_TO_MENU_BUSICODE", and the caller acts on the code.
 */
package com.nd.schoollife.ui.post.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.common.toast.DisplayUtils2;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.nd.social.rbac.aspect.annotation.RbacUpdate;

import lib.dependency.nd.com.forumui.R;

import utils.SocialShareUtils;

/**
 * 帖子详情弹出的操作菜单
 */

public class PostMenuActivity extends SocialBaseCompatActivity {

    /**
     * Labels supplied by the caller. A missing key makes getString return null, which replaces the
     * empty default.
     */
    private String topText = "";
    private String recommendText = "";
    private String praiseText = "";
    /**
     * Every flag defaults to false, so a missing extra hides or disables the matching button.
     */
    private boolean canDelete = false;
    private boolean canTop = false;
    private boolean canReport = false;
    private boolean canRecommend = false;

    @RbacUpdate(componentIds = "com.nd.social.forum")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_popmenu_change_usrimg);

        // An exception while reading extras is only printed, and the menu is still built with
        // whatever values were read before it.
        try {
            if (getIntent() != null) {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    praiseText = extras.getString("POST_DETAIL_TO_MENU_PRAISESTR");
                    canTop = extras.getBoolean("IS_NEED_TOP", false);
                    topText = extras.getString("POST_DETAIL_TO_MENU_TOP");
                    recommendText = extras.getString("POST_DETAIL_TO_MENU_RECOMMAND");
                    canDelete = extras.getBoolean("ROLE_POSTDETAIL_DELETE_POST");
                    canReport = extras.getBoolean("ROLE_POSTDETAIL_REPORT_POST");
                    canRecommend = extras.getBoolean("IS_NEED_RECOMMAND");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initButtons();
    }

    private void initButtons() {
        RelativeLayout rl_container = (RelativeLayout) findViewById(R.id.rl_chage_usr_img_popmenu);
        ViewGroup.LayoutParams paramContainer = rl_container.getLayoutParams();
        // Stretches the container to the full screen width. A tap on it outside the buttons closes
        // the menu with code 3, the same as Cancel.
        paramContainer.width = DisplayUtils2.getScreenWidth(this);
        rl_container.setLayoutParams(paramContainer);
        rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithBusiCode(Activity.RESULT_OK, 3);// 什么都不做
            }
        });

        Button btn_send_post = (Button) findViewById(R.id.btn_send_post);
        // The new-thread button is always shown and returns code 6.
        btn_send_post.setVisibility(View.VISIBLE);
        btn_send_post.setOnClickListener(new View.OnClickListener() {
            @RbacCheck(code = "com.nd.social.forum.post_thread_button", componentId = "com.nd.social.forum")
            @Override
            public void onClick(View v) {
                finishWithBusiCode(Activity.RESULT_OK, 6);
            }
        });


        Button btn_report = (Button) findViewById(R.id.btn_report_post);
        btn_report.setText(getString(R.string.forum_report_post));
        // The listener is attached only when reporting is allowed. Otherwise the button keeps the
        // layout's visibility and has no click action.
        if (canReport) {
            btn_report.setVisibility(View.VISIBLE);
            btn_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.getInstance().reportEvent(PostMenuActivity.this, "social_forum_action_post_report");
                    finishWithBusiCode(Activity.RESULT_OK, 5);// 举报
                }
            });
        }


        Button btn_top = (Button) findViewById(R.id.btn_top_post);
        btn_top.setText(topText);
        // Made visible here and hidden below when canTop is false. The recommend button (code 7)
        // follows the same pattern with canRecommend.
        btn_top.setVisibility(View.VISIBLE);
        btn_top.setOnClickListener(new View.OnClickListener() {
            @RbacCheck(code = "com.nd.social.forum.post_top_button", componentId = "com.nd.social.forum")
            @Override
            public void onClick(View v) {
                finishWithBusiCode(Activity.RESULT_OK, 4);// 置顶
            }
        });
        if (!canTop) {
            btn_top.setVisibility(View.GONE);
        }

        Button btn_recommand = (Button) findViewById(R.id.btn_recommand_post);
        btn_recommand.setText(recommendText);
        btn_recommand.setVisibility(View.VISIBLE);
        btn_recommand.setOnClickListener(new View.OnClickListener() {
            @RbacCheck(code = "com.nd.social.forum.post_fine_button", componentId = "com.nd.social.forum")
            @Override
            public void onClick(View v) {
                finishWithBusiCode(Activity.RESULT_OK, 7);// 推荐
            }
        });

        if (!canRecommend) {
            btn_recommand.setVisibility(View.GONE);
        }

        Button btn_cancel = (Button) findViewById(R.id.btn_chage_img_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithBusiCode(Activity.RESULT_OK, 3);// 什么都不做
            }
        });

        //赞
        Button btn_click = (Button) findViewById(R.id.btn_chage_img_from_camera);
        // The praise button (code 1) has no flag and keeps the layout's visibility; its text is
        // the caller's label.
        btn_click.setText(praiseText);
        btn_click.setOnClickListener(new View.OnClickListener() {
            @RbacCheck(code = "com.nd.social.forum.post_praise_button", componentId = "com.nd.social.forum")
            @Override
            public void onClick(View v) {
                finishWithBusiCode(Activity.RESULT_OK, 1);// 喜欢1
            }
        });

        // Delete (code 2), like report (code 5), logs an event before finishing.
        Button btn_delete = (Button) findViewById(R.id.btn_chage_img_from_photos);

        btn_delete.setText(getString(R.string.forum_str_post_deletepost));
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.getInstance().reportEvent(PostMenuActivity.this, "social_forum_action_post_delete");
                finishWithBusiCode(Activity.RESULT_OK, 2);// 删除
            }
        });

        if (canDelete) {
            btn_delete.setVisibility(View.VISIBLE);
        } else {
            btn_delete.setVisibility(View.GONE);
        }
        // Share (code 8) is shown only when sharing is enabled and a share web URL is set; its
        // listener is attached either way.
        View btn_share = findViewById(R.id.btn_share);
        //分享按钮是否显示
        if (SocialShareUtils.showShareBtnAble(this)
                && !TextUtils.isEmpty(ForumComponent.PROPERTY_SHARE_WEBURL)) {
            btn_share.setVisibility(View.VISIBLE);
        } else {
            btn_share.setVisibility(View.GONE);
        }
        btn_share.setOnClickListener(new View.OnClickListener() {
            @RbacCheck(code = "com.nd.social.forum.post_share_button", componentId = "com.nd.social.forum")
            @Override
            public void onClick(View v) {
                finishWithBusiCode(Activity.RESULT_OK, 8);// 分享
            }
        });
    }

    @Override
    protected void initTheme() {
        super.initTheme();
        // The translucent forum style is set after the base theme has been applied.
        setTheme(R.style.forum_translucent);
    }

    /**
     * Codes are 1 praise, 2 delete, 3 none, 4 top, 5 report, 6 new post, 7 recommend, 8 share.
     * Every call passes RESULT_OK, so the caller must read the code to tell a cancel from an
     * action.
     */
    private void finishWithBusiCode(int resultCode, int busicode) {
        Intent intent = new Intent();
        intent.putExtra("POST_DETAIL_TO_MENU_BUSICODE", busicode);
        setResult(resultCode, intent);
        finish();
    }
}
